/*
 * push adds to the head of the deque under this object's lock, so the newest pushed action comes
 * first.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;

/** Actions waiting to be handled, the latest on top. */
public final class ActionQueue {
    public final Deque<String> actions = new ArrayDeque<>();

    public synchronized void push(String action) {
        actions.push(action);
    }
}
