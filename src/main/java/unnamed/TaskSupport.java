/*
 * Holds ResultHandler, a callback that takes a finished task's ResultWrapper.
 */
package unnamed;

/** Steps that follow a finished task. */
public final class TaskSupport {

    public interface ResultHandler {
        Object deleteCachedFile(ResultWrapper result);
    }
}
