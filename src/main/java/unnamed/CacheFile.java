/*
 * Pairs a cache file with the stream that writes it, so whoever holds the file can close the
 * writer.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/** A file written in the cache directory; finish closes what writes to it. */
public final class CacheFile {
    private final File file;
    private final OutputStream output;

    public CacheFile(File file, OutputStream output) {
        this.file = file;
        this.output = output;
    }

    public File getFile() {
        return file;
    }

    /**
     * A failed close is logged as a warning and not thrown, so callers cannot tell it apart from
     * success.
     */
    public void finish() {
        try {
            output.close();
        } catch (IOException e) {
            AppLogger.warn("Could not close %s: %s", file.getPath(), e);
        }
    }
}
