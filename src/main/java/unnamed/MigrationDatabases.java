/*
 * Carries two database files, each with its own SHA-1 string, plus the action that ends the
 * migration. Callers read the files and checksums through the getters. complete() then records
 * both checksums in the DataMigrationActivityPrefs preferences and runs that action. The stored
 * pair therefore always matches the last migration that reached complete().
 */
package unnamed;

import android.content.Context;

import java.io.File;

/** The databases to migrate with their checksums; complete records the checksums and ends the migration. */
public final class MigrationDatabases {
    private final Context context;
    private final File sasDatabase;
    private final String sasSha1;
    private final File appDatabase;
    private final String appSha1;
    private final Runnable onComplete;

    public MigrationDatabases(Context context, File sasDatabase, String sasSha1, File appDatabase, String appSha1, Runnable onComplete) {
        this.context = context;
        this.sasDatabase = sasDatabase;
        this.sasSha1 = sasSha1;
        this.appDatabase = appDatabase;
        this.appSha1 = appSha1;
        this.onComplete = onComplete;
    }

    public File getSasDatabase() {
        return sasDatabase;
    }

    public String getSasSha1() {
        return sasSha1;
    }

    public File getAppDatabase() {
        return appDatabase;
    }

    public String getAppSha1() {
        return appSha1;
    }

    public void complete() {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so both checksums are readable before onComplete runs. A null checksum removes its key
        // instead of storing a value.
        context.getSharedPreferences("DataMigrationActivityPrefs", Context.MODE_PRIVATE).edit()
                .putString("sasSha1", sasSha1).putString("appSha1", appSha1).apply();
        onComplete.run();
    }
}
