/*
 * A null type yields an empty string instead of throwing. Any other type gives its own display
 * name for the context.
 */
package unnamed;

import android.content.Context;

import com.torvodor.app.insulinpens.models.InsulinType;

/** The label of an insulin type; "" for none. */
public final class InsulinLabels {

    public static String getLabel(Context context, InsulinType type) {
        return type != null ? type.getDisplayName(context) : "";
    }
}
