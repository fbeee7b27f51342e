package unnamed;

/** The component that a binding's adapters would come from; the app's bindings need none (null). */
public interface BindingComponent {
}
