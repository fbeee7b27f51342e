/*
 * Binding base for the privacy notice layout. A subclass hands in the root view, its WebView and
 * its two buttons, and the final fields keep them for the binding's whole life.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/** The privacy notice layout's binding: its text and its accept and decline buttons. */
public abstract class PrivacyNoticeBindingBase extends ViewDataBinding {
    public final Button acceptRegular;
    public final WebView contentRegular;
    public final Button declineRegular;

    protected PrivacyNoticeBindingBase(Object bindingComponent, View root, Button acceptRegular, WebView contentRegular, Button declineRegular) {
        // ViewDataBinding's third argument counts the observed local fields; this binding has
        // none.
        super(bindingComponent, root, 0);
        this.acceptRegular = acceptRegular;
        this.contentRegular = contentRegular;
        this.declineRegular = declineRegular;
    }
}
