/*
 * Names the favorites SQLite file and version for SQLiteOpenHelper. The helper calls onCreate on
 * the first open to build the single favorites table, and onUpgrade when DATABASE_VERSION rises.
 */
package com.melrator.chinedoapp.Utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melrator.chinedoapp.Utils.FavoriteContract.FavoriteEntry;

/**
 * Opens the favorites database and creates its table.
 */
public class FavoriteDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "favorites.db";
    private static final int DATABASE_VERSION = 1;

    public FavoriteDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id grows with each insert, and the timestamp defaults to the insert time.
        // FavoriteActivity sorts on both.
        db.execSQL("CREATE TABLE " + FavoriteEntry.TABLE_NAME + " ("
                + FavoriteEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + FavoriteEntry.COLUMN_DOMAIN + " TEXT, "
                + FavoriteEntry.COLUMN_URL + " TEXT, "
                + FavoriteEntry.COLUMN_TIMESTAMP + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Recreating the table discards every saved favorite, so raising the version loses all
        // stored rows.
        db.execSQL("DROP TABLE IF EXISTS " + FavoriteEntry.TABLE_NAME);
        onCreate(db);
    }
}
