/*
 * Readers and a writer can share this across threads; it holds null until the first snapshot is
 * set.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the configuration currently in force; a newer snapshot replaces it. */
public final class ConfigHolder {
    public final AtomicReference<ConfigSnapshot> current = new AtomicReference<>();
}
