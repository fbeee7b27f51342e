package com.torvodor.app.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.torvodor.app.ui.common.DataMigrationActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import unnamed.MigrationDatabases;

/**
 * Hands the databases of an earlier install (in the databases directory) to the migration screen,
 * each with the SHA-1 of its content.
 */
public class DataMigrationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new MigrationBinder();
    }

    public final class MigrationBinder extends Binder {
        /** Gives the callback the databases; onComplete runs when the migration is done. */
        public void migrate(DataMigrationActivity.MigrationCallback callback, Runnable onComplete) {
            File sas = getDatabasePath("sas.db");
            File app = getDatabasePath("apollo.db");
            callback.migrateDatabases(new MigrationDatabases(DataMigrationService.this, sas, sha1(sas), app, sha1(app), onComplete));
        }
    }

    /** The SHA-1 of a file's content in hex; a missing file counts as empty. */
    static String sha1(File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        digest.update(buffer, 0, n);
                    }
                }
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }
}
