/*
 * Base of the About layout's data binding. The constructor receives every view of the layout but
 * keeps only five text views as fields: the app country, app name, OS version, phone model and
 * software release version. Subclasses and callers reach only those five, and the other views
 * passed in are not kept anywhere.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** The views of the About layout that its binding hands on; the screen fills five of them. */
public abstract class AbstractAboutBinding extends ViewDataBinding {
    public final TextView appCountry;
    public final TextView appName;
    public final TextView osVersion;
    public final TextView phoneModel;
    public final TextView softwareReleaseVersion;

    protected AbstractAboutBinding(Object bindingComponent, View root, ImageView aboutLogo, TextView appCountry, TextView appName,
            ImageView buildDateIcon, TextView buildDateLabel, ImageView ceMark, TextView chRepAddress, ImageView chRepLogo,
            ImageView ecrepIcon, TextView last3sensors, TextView mailingAddress, TextView manufacturerAddress,
            ImageView medicalDeviceImage, TextView medicalDeviceLabel, TextView osVersion, TextView partOfFamilyText,
            TextView phoneModel, TextView productStandardNumberLabel, TextView productStandardNumberValue,
            TextView registrationNumberLabel, TextView registrationNumberValue, TextView skuNumber, TextView softwareFullVersion,
            TextView softwareReleaseVersion, TextView trademarkStatement, ImageView udiImage, TextView udiValue, ImageView ukcaMark) {
        // The 0 tells ViewDataBinding that this binding tracks no local observable fields.
        super(bindingComponent, root, 0);
        this.appCountry = appCountry;
        this.appName = appName;
        this.osVersion = osVersion;
        this.phoneModel = phoneModel;
        this.softwareReleaseVersion = softwareReleaseVersion;
    }
}
