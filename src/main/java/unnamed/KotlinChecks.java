package unnamed;

/** Kotlin's checks under another name: see Intrinsics. */
public final class KotlinChecks extends Intrinsics {
}
