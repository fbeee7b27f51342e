/*
 * Its whole view is one TextView built in code, with no layout.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvodor.app.core.App;

/** Shows the default serving size in grams that a new note's carbs servings count in. */
public class ServingSizeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(requireContext());
        // The default is read each time the view is made and formatted by EventDispatcher kind 3,
        // whose result must be a String or the cast throws.
        view.setText((String) new EventDispatcher(3, this).apply(App.appComponent.defaultGramsServingSize.get()));
        return view;
    }
}
