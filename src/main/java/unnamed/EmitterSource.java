/*
 * One method that receives a stream's emitter to push values into.
 */
package unnamed;

/** Fills a stream through its emitter when the stream is subscribed to. */
public interface EmitterSource {
    void confirmSuccess(EventStream.Emitter emitter);
}
