/*
 * Gives every store the same SQLiteOpenHelper on the app.db file, tied to the application context.
 * The helper's own onCreate and onUpgrade do nothing, so each store runs CREATE TABLE IF NOT
 * EXISTS itself before use.
 */
package com.torvodor.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's one SQLite database; each store creates its own table in it. */
public class AppDatabase extends SQLiteOpenHelper {

    private static AppDatabase instance;
    private final Context context;

    private AppDatabase(Context context) {
        super(context, "app.db", null, 1);
        this.context = context;
    }

    public static synchronized AppDatabase get(Context context) {
        // Holding the application context keeps the helper from holding an activity; the instance
        // is replaced only when a different context arrives.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) instance = new AppDatabase(app);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
