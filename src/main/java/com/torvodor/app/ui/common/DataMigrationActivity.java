/*
 * Runs the hand-over of an earlier install's data. onCreate binds to DataMigrationService, and the
 * connection stores the binder and passes it on through an EventDispatcher. startMigration then
 * calls migrate on that binder with two callbacks, so it needs the connection to be live first.
 * copyDatabase and replaceDatabase move single database files and only log their failures. proceed
 * opens the given intent, or home when none is given, and closes this screen.
 */
package com.torvodor.app.ui.common;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.services.DataMigrationService;
import com.torvodor.app.ui.HomeActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import unnamed.AppLogger;
import unnamed.DispatchingCallback;
import unnamed.EventDispatcher;
import unnamed.MigrationDatabases;

/** Copies the databases of an earlier install that the migration service hands over, then goes home. */
public class DataMigrationActivity extends BaseActivity {

    public interface MigrationCallback {
        void migrateDatabases(MigrationDatabases databases);
    }

    private MigrationServiceConnection connection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_migration);
        connection = new MigrationServiceConnection(this);
        // BIND_AUTO_CREATE creates the service if it is not running; the binding is held through
        // connection.
        bindService(new Intent(this, DataMigrationService.class), connection, BIND_AUTO_CREATE);
    }

    public void startMigration() {
        // Throws NullPointerException if called before onServiceConnected or after
        // onServiceDisconnected, because service is null at those times.
        connection.service.migrate(new DispatchingCallback(1, this), new EventDispatcher(2, connection));
    }

    public void copyDatabase(File source, File target) {
        try {
            // REPLACE_EXISTING overwrites a target file that already exists; the source stays
            // where it is.
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // The IOException is logged and not rethrown, so the caller gets no signal that the
            // copy failed.
            AppLogger.error(e, "Could not copy %s", source);
        }
    }

    public void replaceDatabase(File source, File target) {
        // renameTo returns false rather than throwing, for example when source and target lie on
        // different file systems.
        if (!source.renameTo(target)) {
            AppLogger.error("Could not move %s to %s", source, target);
        }
    }

    public void proceed(Intent next, Bundle options) {
        // A null intent falls back to the home screen; options are passed on as given, including
        // null.
        startActivity(next != null ? next : HomeActivity.newIntent(this), options);
        finish();
    }

    /**
     * A static nested class that holds the activity explicitly; service is set only between
     * connect and disconnect.
     */
    public static final class MigrationServiceConnection implements ServiceConnection {
        public final DataMigrationActivity activity;
        public DataMigrationService.MigrationBinder service;

        public MigrationServiceConnection(DataMigrationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = (DataMigrationService.MigrationBinder) binder;
            new EventDispatcher(0, this).accept(binder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called when the service's process goes away; the system may connect again later
            // through onServiceConnected.
            service = null;
        }
    }
}
