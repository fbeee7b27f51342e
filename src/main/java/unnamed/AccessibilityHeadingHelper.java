/*
 * Reads and writes an accessibility property of a view through a TagConverter. At or above the
 * converter's minimum API level it uses the subclass's getValue and setValue, and below that level
 * it uses a view tag keyed by tagKey. set writes only when valuesDiffer reports a change, then
 * tells the parent that the view's accessibility state changed. TagStorage gives the view's own
 * heading getter and setter, with null written as false.
 */
package unnamed;

import android.os.Build;
import android.view.View;

/** Accessibility properties of a view, kept by the view itself from their API level on and in a view tag before it. */
public final class AccessibilityHeadingHelper {
    private AccessibilityHeadingHelper() {}

    public abstract static class TagConverter {
        private final int tagKey;
        private final Class<?> type;
        /**
         * Passed to notifySubtreeAccessibilityStateChanged as the kind of change that happened.
         */
        private final int contentChangeType;
        private final int minApi;

        protected TagConverter(int tagKey, Class<?> type, int contentChangeType, int minApi) {
            this.tagKey = tagKey;
            this.type = type;
            this.contentChangeType = contentChangeType;
            this.minApi = minApi;
        }

        public abstract Object getValue(View view);

        public abstract void setValue(View view, Object value);

        public abstract boolean valuesDiffer(Object oldValue, Object newValue);

        public static boolean booleansEqual(Boolean a, Boolean b) {
            // Null counts as false, so booleansEqual(null, false) is true and booleansEqual(null,
            // true) is false.
            return (a != null && a) == (b != null && b);
        }

        public Object get(View view) {
            if (Build.VERSION.SDK_INT >= minApi) {
                return getValue(view);
            }
            Object value = view.getTag(tagKey);
            // A tag of the wrong type reads as null instead of throwing a cast error.
            return type.isInstance(value) ? value : null;
        }

        public void set(View view, Object value) {
            // Compares through get, so below minApi the old value is the tag value.
            if (!valuesDiffer(get(view), value)) {
                return;
            }
            if (Build.VERSION.SDK_INT >= minApi) {
                setValue(view, value);
            } else {
                view.setTag(tagKey, value);
            }
            // A view with no parent is updated with no notification sent.
            if (view.getParent() != null) {
                view.getParent().notifySubtreeAccessibilityStateChanged(view, view, contentChangeType);
            }
        }
    }

    public static final class TagStorage {
        private TagStorage() {}

        public static Boolean isAccessibilityHeading(View view) {
            return view.isAccessibilityHeading();
        }

        public static void setAccessibilityHeading(View view, Boolean heading) {
            view.setAccessibilityHeading(heading != null && heading);
        }
    }
}
