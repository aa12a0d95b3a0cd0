/*
 * Names the favorites table and its columns; FavoriteEntry implements BaseColumns, so it also
 * carries the standard _ID and _COUNT column names.
 */
package com.melrator.chinedoapp.Utils;

import android.provider.BaseColumns;

public class FavoriteContract {

    // Empty construct to prevent insttantiating
    private FavoriteContract(){

    }

    public static final class FavoriteEntry implements BaseColumns{
        public static final String TABLE_NAME = "favorites";
        public static final String COLUMN_DOMAIN = "domains";
        public static final String COLUMN_URL = "urls";
        public static final String COLUMN_TIMESTAMP = "timestamp";
    }
}
