// Stand-in for androidx.lifecycle.LiveData: hands each new value to its observers while their owners are started.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {

    private final Map<Observer<? super T>, Binding> observers = new LinkedHashMap<>();
    private T data;
    // Counts the values set; each observer remembers the last one it got
    private int version;

    public LiveData(T value) {
        data = value;
    }

    public LiveData() {
        version = -1;
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // An observer already bound to another owner is silently ignored here, where LiveData
        // throws IllegalArgumentException.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || observers.containsKey(observer)) {
            return;
        }
        Binding binding = new Binding(owner, observer);
        observers.put(observer, binding);
        owner.getLifecycle().addObserver(binding);
    }

    public void removeObserver(Observer<? super T> observer) {
        Binding binding = observers.remove(observer);
        if (binding != null) {
            binding.owner.getLifecycle().removeObserver(binding);
        }
    }

    public T getValue() {
        return data;
    }

    /**
     * No main-thread check here; LiveData throws IllegalStateException when setValue is called off
     * the main thread.
     */
    protected void setValue(T value) {
        version++;
        data = value;
        for (Binding binding : new ArrayList<>(observers.values())) {
            binding.deliver();
        }
    }

    private final class Binding implements LifecycleEventObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        int lastVersion = -1;

        Binding(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        void deliver() {
            if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED) && lastVersion < version
                    && observers.get(observer) == this) {
                lastVersion = version;
                observer.onChanged(data);
            }
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeObserver(observer);
            } else {
                deliver();
            }
        }
    }
}
