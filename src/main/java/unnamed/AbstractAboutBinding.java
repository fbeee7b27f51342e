package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** The views of the About layout that its binding hands on. */
public abstract class AbstractAboutBinding extends ViewDataBinding {
    public final ImageView aboutLogo;
    public final TextView appCountry;
    public final TextView appName;
    public final ImageView buildDateIcon;
    public final TextView buildDateLabel;
    public final ImageView ceMark;
    public final TextView chRepAddress;
    public final ImageView chRepLogo;
    public final ImageView ecrepIcon;
    public final TextView last3sensors;
    public final TextView mailingAddress;
    public final TextView manufacturerAddress;
    public final ImageView medicalDeviceImage;
    public final TextView medicalDeviceLabel;
    public final TextView osVersion;
    public final TextView partOfFamilyText;
    public final TextView phoneModel;
    public final TextView productStandardNumberLabel;
    public final TextView productStandardNumberValue;
    public final TextView registrationNumberLabel;
    public final TextView registrationNumberValue;
    public final TextView skuNumber;
    public final TextView softwareFullVersion;
    public final TextView softwareReleaseVersion;
    public final TextView trademarkStatement;
    public final ImageView udiImage;
    public final TextView udiValue;
    public final ImageView ukcaMark;

    protected AbstractAboutBinding(Object bindingComponent, View root, ImageView aboutLogo, TextView appCountry, TextView appName,
            ImageView buildDateIcon, TextView buildDateLabel, ImageView ceMark, TextView chRepAddress, ImageView chRepLogo,
            ImageView ecrepIcon, TextView last3sensors, TextView mailingAddress, TextView manufacturerAddress,
            ImageView medicalDeviceImage, TextView medicalDeviceLabel, TextView osVersion, TextView partOfFamilyText,
            TextView phoneModel, TextView productStandardNumberLabel, TextView productStandardNumberValue,
            TextView registrationNumberLabel, TextView registrationNumberValue, TextView skuNumber, TextView softwareFullVersion,
            TextView softwareReleaseVersion, TextView trademarkStatement, ImageView udiImage, TextView udiValue, ImageView ukcaMark) {
        super(bindingComponent, root, 0);
        this.aboutLogo = aboutLogo;
        this.appCountry = appCountry;
        this.appName = appName;
        this.buildDateIcon = buildDateIcon;
        this.buildDateLabel = buildDateLabel;
        this.ceMark = ceMark;
        this.chRepAddress = chRepAddress;
        this.chRepLogo = chRepLogo;
        this.ecrepIcon = ecrepIcon;
        this.last3sensors = last3sensors;
        this.mailingAddress = mailingAddress;
        this.manufacturerAddress = manufacturerAddress;
        this.medicalDeviceImage = medicalDeviceImage;
        this.medicalDeviceLabel = medicalDeviceLabel;
        this.osVersion = osVersion;
        this.partOfFamilyText = partOfFamilyText;
        this.phoneModel = phoneModel;
        this.productStandardNumberLabel = productStandardNumberLabel;
        this.productStandardNumberValue = productStandardNumberValue;
        this.registrationNumberLabel = registrationNumberLabel;
        this.registrationNumberValue = registrationNumberValue;
        this.skuNumber = skuNumber;
        this.softwareFullVersion = softwareFullVersion;
        this.softwareReleaseVersion = softwareReleaseVersion;
        this.trademarkStatement = trademarkStatement;
        this.udiImage = udiImage;
        this.udiValue = udiValue;
        this.ukcaMark = ukcaMark;
    }
}
