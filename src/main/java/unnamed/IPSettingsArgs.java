/*
 * Reads the pen serial number from an argument bundle under "penSerialNumber". A null bundle and a
 * missing key both give a null serial number.
 */
package unnamed;

import android.os.Bundle;

/** The arguments of the pen settings screen: which pen. */
public final class IPSettingsArgs {
    public final String penSerialNumber;

    public IPSettingsArgs(String penSerialNumber) {
        this.penSerialNumber = penSerialNumber;
    }

    public static IPSettingsArgs fromBundle(Bundle bundle) {
        return new IPSettingsArgs(bundle != null ? bundle.getString("penSerialNumber") : null);
    }
}
