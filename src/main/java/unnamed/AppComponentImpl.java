/*
 * Gives App's component its concrete class and passes the App straight to AppComponent's
 * constructor.
 */
package unnamed;

import com.torvodor.app.core.App;

/** The component that App creates; screens that ask for the implementation cast to it. */
public final class AppComponentImpl extends AppComponent {

    public AppComponentImpl(App app) {
        super(app);
    }
}
