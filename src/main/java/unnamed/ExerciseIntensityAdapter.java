package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torvodor.app.ui.notes.NotesEntryActivity;

/** Lists the exercise intensities in declaration order, NONE first, each by its label. */
public final class ExerciseIntensityAdapter extends ArrayAdapter<ExerciseIntensity> {
    public ExerciseIntensityAdapter(NotesEntryActivity activity, Context context) {
        super(context, android.R.layout.simple_spinner_item, ExerciseIntensity.values());
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).labelRes);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(getItem(position).labelRes);
        return view;
    }
}
