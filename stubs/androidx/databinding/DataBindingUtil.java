// Stand-in for AndroidX data binding's DataBindingUtil: inflates a layout and builds the binding class named after it.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;

/** Layout "view_agreement_checkbox" binds to the first of unnamed.ViewAgreementCheckboxBinding, AgreementCheckboxBinding, CheckboxBinding that exists. */
public final class DataBindingUtil {

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // Only the last added child is bound here, where AndroidX binds every view the layout
        // added, since a merge layout may add several.
        return bind(null, attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(null, content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(Object bindingComponent, View root, int layoutId) {
        String[] words = root.getResources().getResourceEntryName(layoutId).split("_");
        for (int start = 0; start < words.length; start++) {
            StringBuilder name = new StringBuilder("unnamed.");
            for (int i = start; i < words.length; i++) {
                name.append(Character.toUpperCase(words[i].charAt(0))).append(words[i].substring(1));
            }
            try {
                for (Constructor<?> constructor : Class.forName(name.append("Binding").toString()).getConstructors()) {
                    if (constructor.getParameterCount() == 2 && constructor.getParameterTypes()[1] == View.class) {
                        return (T) constructor.newInstance(bindingComponent, root);
                    }
                }
            } catch (ClassNotFoundException e) {
                // try the shorter name
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No binding class for layout " + layoutId);
    }
}
