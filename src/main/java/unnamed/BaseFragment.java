/*
 * Fills a fragment's public service fields from the app component before the fragment's own
 * creation runs, so subclasses can use them from onCreate onward.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torvodor.app.core.App;

/** Base of the app's fragments: their dependencies are injected from App's component on create. */
public abstract class BaseFragment extends Fragment {

    public Resources resourceLoader;
    public SharedPreferences preferencesManager;
    public SessionManager sessionManager;
    public App appController;
    public SharedPreferences settings;
    public Analytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so the fields are set before anything the
        // superclass triggers can read them.
        inject(App.appComponent);
        super.onCreate(savedInstanceState);
    }

    public void inject(ComponentHolder holder) {
        // The holder must be an AppComponent; any other type makes this cast throw. Each provider
        // is asked once per injection.
        AppComponent component = (AppComponent) holder;
        resourceLoader = component.resourceLoaderProvider.get();
        preferencesManager = component.preferencesManagerProvider.get();
        sessionManager = component.sessionManagerProvider.get();
        appController = component.appControllerProvider.get();
        settings = component.settingsProvider.get();
        analytics = component.analyticsProvider.get();
    }
}
