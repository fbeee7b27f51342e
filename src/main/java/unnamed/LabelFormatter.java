package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/** Lists the note types in declaration order, each shown by the label that toLabel gives. */
public abstract class LabelFormatter extends ArrayAdapter<NoteType> {

    public LabelFormatter(Context context) {
        super(context, android.R.layout.simple_spinner_item, NoteType.values());
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    public abstract String toLabel(Enum value);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(toLabel(getItem(position)));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(toLabel(getItem(position)));
        return view;
    }
}
