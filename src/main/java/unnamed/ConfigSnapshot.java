/*
 * Keeps the map as given, so later changes to that map show here.
 */
package unnamed;

import java.util.Map;

/** The configuration values in force at one time, by key. */
public final class ConfigSnapshot {
    public final Map<String, String> values;

    public ConfigSnapshot(Map<String, String> values) {
        this.values = values;
    }
}
