/*
 * Binds a list of BenefitItem into rows of the benefit layout, filling each row's icon and two
 * texts.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.freestylelibre.app.cl.R;

import java.util.List;

/** Shows each benefit as its icon, title and message. */
public final class BenefitsAdapter extends ArrayAdapter<BenefitItem> {
    public BenefitsAdapter(Context context, List<BenefitItem> items) {
        super(context, R.layout.list_item_benefit, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. A new row is inflated against parent to get its
        // layout params but is not attached, because the list attaches it.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.list_item_benefit, parent, false);
        // Every view is set on each call, so a reused row never keeps another item's content.
        BenefitItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.benefit_icon)).setImageResource(item.iconRes);
        ((TextView) view.findViewById(R.id.benefit_title)).setText(item.titleRes);
        ((TextView) view.findViewById(R.id.benefit_message)).setText(item.messageRes);
        return view;
    }
}
