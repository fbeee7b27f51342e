/*
 * Reads the pen serial number from an argument bundle under "penSerialNumber". A null bundle and a
 * missing key both give a null serial number.
 */
package unnamed;

import android.os.Bundle;

/** The arguments of the pen help screen: which pen. */
public final class IPSettingsHelpArgs {
    public final String penSerialNumber;

    public IPSettingsHelpArgs(String penSerialNumber) {
        this.penSerialNumber = penSerialNumber;
    }

    public static IPSettingsHelpArgs fromBundle(Bundle bundle) {
        return new IPSettingsHelpArgs(bundle != null ? bundle.getString("penSerialNumber") : null);
    }
}
