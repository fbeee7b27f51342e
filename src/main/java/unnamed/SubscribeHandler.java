package unnamed;

/** Fills a stream when it is subscribed to. */
public interface SubscribeHandler {
    void setCompleted(Stream.Sink sink);
}
