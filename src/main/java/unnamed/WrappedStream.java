package unnamed;

/** One subscription to the source shared by all observers, so a view that takes one listener serves several of them. */
public class WrappedStream<T> extends EventStream<T> {
    public WrappedStream(EventStream<T> source) {
        super(source.source.share());
    }
}
