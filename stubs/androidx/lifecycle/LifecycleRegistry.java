// Stand-in for androidx.lifecycle.LifecycleRegistry: a lifecycle its owner moves, walking each observer through the events between.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {

    private final LifecycleOwner owner;
    // Each observer with the state it has been told of
    private final Map<LifecycleObserver, State> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner provider) {
        owner = provider;
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        // AndroidX also takes other observer kinds, such as DefaultLifecycleObserver, which this
        // stub's cast to LifecycleEventObserver in sync rejects.
        if (!observers.containsKey(observer)) {
            observers.put(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
            sync(observer);
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    public void handleLifecycleEvent(Event event) {
        setCurrentState(event.getTargetState());
    }

    public void setCurrentState(State next) {
        state = next;
        // This stub notifies observers in the order they were added, even when moving down;
        // AndroidX notifies the newest first on the way down.
        for (LifecycleObserver observer : new ArrayList<>(observers.keySet())) {
            sync(observer);
        }
    }

    private void sync(LifecycleObserver observer) {
        State at = observers.get(observer);
        while (at != null && at != state) {
            Event event = at.compareTo(state) < 0 ? Event.upFrom(at) : Event.downFrom(at);
            if (event == null) {
                // Nothing leads from INITIALIZED to DESTROYED
                observers.put(observer, state);
                return;
            }
            observers.put(observer, event.getTargetState());
            ((LifecycleEventObserver) observer).onStateChanged(owner, event);
            at = observers.get(observer);
        }
    }
}
