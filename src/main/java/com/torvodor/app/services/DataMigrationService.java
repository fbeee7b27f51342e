/*
 * Lets a bound migration screen fetch the older databases. Binding returns a MigrationBinder,
 * whose migrate locates both database files, hashes each one and passes the files, their hashes
 * and the completion Runnable to the screen's callback in a single MigrationDatabases. The hashing
 * happens on the thread that calls migrate.
 */
package com.torvodor.app.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.torvodor.app.ui.common.DataMigrationActivity;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import unnamed.MigrationDatabases;

/** Hands the databases of an earlier install to the migration screen, each with its SHA-1. */
public class DataMigrationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new MigrationBinder();
    }

    public final class MigrationBinder extends Binder {
        public void migrate(DataMigrationActivity.MigrationCallback callback, Runnable onComplete) {
            File sas = getDatabasePath("sas.db");
            File app = getDatabasePath("apollo.db");
            // Each sha1 call reads its whole file into memory before hashing it.
            callback.migrateDatabases(new MigrationDatabases(DataMigrationService.this, sas, sha1(sas), app, sha1(app), onComplete));
        }
    }

    /**
     * A missing file is hashed as zero bytes instead of failing, and read errors are rethrown as
     * IllegalStateException.
     */
    static String sha1(File file) {
        try {
            byte[] content = file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
            // Signum 1 keeps the digest non-negative, and %040x pads leading zeros so the result
            // is always 40 hex digits; a digest whose first byte is 0x00 would otherwise print
            // only 38.
            return String.format("%040x", new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(content)));
        } catch (IOException | NoSuchAlgorithmException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }
}
