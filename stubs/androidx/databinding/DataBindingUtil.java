// Stand-in for AndroidX data binding's DataBindingUtil: inflates a layout and builds the binding class named after it.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * The binding of layout "view_agreement_checkbox" is the first of unnamed.ViewAgreementCheckboxBinding,
 * AgreementCheckboxBinding and CheckboxBinding that exists, built with its (component, View)
 * constructor; the app's binding classes live in package unnamed.
 */
public final class DataBindingUtil {
    private static final String BINDING_PACKAGE = "unnamed.";
    private static final HashMap<String, Constructor<?>> CONSTRUCTORS = new HashMap<>();

    private DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        return bind(null, attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(null, content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(Object bindingComponent, View root, int layoutId) {
        try {
            return (T) constructorFor(root.getResources().getResourceEntryName(layoutId)).newInstance(bindingComponent, root);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized Constructor<?> constructorFor(String layout) {
        Constructor<?> found = CONSTRUCTORS.get(layout);
        String[] words = layout.split("_");
        for (int start = 0; found == null && start < words.length; start++) {
            StringBuilder name = new StringBuilder(BINDING_PACKAGE);
            for (int i = start; i < words.length; i++) {
                if (!words[i].isEmpty()) {
                    name.append(Character.toUpperCase(words[i].charAt(0))).append(words[i].substring(1));
                }
            }
            try {
                Class<?> type = Class.forName(name.append("Binding").toString(), true, DataBindingUtil.class.getClassLoader());
                if (ViewDataBinding.class.isAssignableFrom(type) && !Modifier.isAbstract(type.getModifiers())) {
                    for (Constructor<?> constructor : type.getConstructors()) {
                        if (constructor.getParameterCount() == 2 && constructor.getParameterTypes()[1] == View.class) {
                            found = constructor;
                        }
                    }
                }
            } catch (ClassNotFoundException e) {
                // not this name: try the shorter one
            }
        }
        if (found == null) {
            throw new IllegalArgumentException("No binding class for layout " + layout);
        }
        CONSTRUCTORS.put(layout, found);
        return found;
    }
}
