/*
 * Adapts a view's accessibility-heading flag to the tag converter base, keyed by
 * R.id.tag_accessibility_heading: getValue and setValue go through TagStorage, and two values
 * differ exactly when booleansEqual reports them unequal.
 */
package unnamed;

import android.view.View;

import com.freestylelibre.app.cl.R;

public final class AccessibilityHeadingTag extends AccessibilityHeadingHelper.TagConverter {
  public AccessibilityHeadingTag() {
    super(R.id.tag_accessibility_heading, Boolean.class, 0, 28);
  }

  @Override
  public final Object getValue(View view) {
    return AccessibilityHeadingHelper.TagStorage.isAccessibilityHeading(view);
  }

  @Override
  public final void setValue(View view, Object object) {
    AccessibilityHeadingHelper.TagStorage.setAccessibilityHeading(view, (Boolean)object);
  }

  @Override
  public final boolean valuesDiffer(Object first, Object second) {
    return !AccessibilityHeadingHelper.TagConverter.booleansEqual((Boolean)first, (Boolean)second);
  }
}
