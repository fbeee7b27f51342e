package unnamed;

import kotlin.Unit;

/** Kotlin's Unit, the value a function returns when it has nothing to return. */
public final class KotlinUnit {

    public static final Unit INSTANCE = Unit.INSTANCE;
}
