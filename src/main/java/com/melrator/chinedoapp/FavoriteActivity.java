/*
 * Reads all rows of the favorites table through FavoriteDbHelper into one cursor, newest first,
 * and shows each row's domain and url in a ListView built in code. A tap moves that same cursor to
 * the tapped position and sends its url and domain to WebViewActivity. The cursor and helper open
 * in onCreate and close in onDestroy, so both stay open while the list shows.
 */
package com.melrator.chinedoapp;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.melrator.chinedoapp.Utils.FavoriteContract.FavoriteEntry;
import com.melrator.chinedoapp.Utils.FavoriteDbHelper;

/**
 * Lists the saved favorites, newest first, each its title and url; a tap opens the page again.
 */
public class FavoriteActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private FavoriteDbHelper mDbHelper;
    /**
     * Held for the activity's life because the adapter and onItemClick both read rows from it.
     */
    private Cursor mCursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);

        mDbHelper = new FavoriteDbHelper(this);
        // CURRENT_TIMESTAMP has one-second resolution. Two favorites saved in the same second
        // therefore tie on the timestamp, and the larger autoincrement id, the later save, is
        // listed first.
        mCursor = mDbHelper.getReadableDatabase().query(FavoriteEntry.TABLE_NAME,
                null, null, null, null, null,
                FavoriteEntry.COLUMN_TIMESTAMP + " DESC, " + FavoriteEntry._ID + " DESC");
        // Flags 0 registers no content observer, so the list does not change if favorites are
        // added while it shows.
        listView.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, mCursor,
                new String[]{FavoriteEntry.COLUMN_DOMAIN, FavoriteEntry.COLUMN_URL},
                new int[]{android.R.id.text1, android.R.id.text2}, 0));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions match cursor rows because the adapter is backed by this cursor in the
        // same order.
        mCursor.moveToPosition(position);
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", mCursor.getString(mCursor.getColumnIndexOrThrow(FavoriteEntry.COLUMN_URL)));
        intent.putExtra("domain", mCursor.getString(mCursor.getColumnIndexOrThrow(FavoriteEntry.COLUMN_DOMAIN)));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The cursor is closed before the helper that owns its database.
        mCursor.close();
        mDbHelper.close();
        super.onDestroy();
    }
}
