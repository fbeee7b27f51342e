package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/** Takes each loaded result or failure of a screen's work. */
public interface m80 extends Consumer<Object> {
    @Override
    void accept(Object value);
}
