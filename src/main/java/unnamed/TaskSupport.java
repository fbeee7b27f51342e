package unnamed;

/** Steps that follow a finished task. */
public final class TaskSupport {
    private TaskSupport() {
    }

    /** Takes the outcome of a finished task. */
    public interface ResultHandler {
        Object deleteCachedFile(ResultWrapper result);
    }
}
