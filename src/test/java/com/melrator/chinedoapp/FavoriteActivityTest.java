/*
 * Robolectric tests of FavoriteActivity. Favorites are saved from real WebViewActivity pages
 * through their menu items, then the list is opened, and its order, its row text and the intent a
 * tap starts are checked.
 */
package com.melrator.chinedoapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    /**
     * Both tests rely on this toast to confirm the menu item stored the page before the list is
     * read.
     */
    private static void save(String url, int menuItem) {
        WebViewActivity page = WebViewActivityTest.open(url, "Shop");
        shadowOf(page).clickMenuItem(menuItem);
        assertEquals(page.getString(R.string.added_to_fav), ShadowToast.getTextOfLatestToast());
    }

    private FavoriteActivity activity;

    /**
     * FavoriteActivity sets a bare ListView as its content view, so it is the first child of the
     * content frame.
     */
    private ListView favorites() {
        activity = Robolectric.setupActivity(FavoriteActivity.class);
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void savedPagesShowNewestFirstAndATapOpensThem() {
        save("https://www.jumia.com.ng", R.id.item_wv_favorite_icon);
        // This second save gets the larger id, and usually the same timestamp, so it is expected
        // in the first row.
        save("https://www.konga.com", R.id.item_wv_add_to_favorite);

        ListView list = favorites();
        assertEquals(2, list.getCount());
        // Without populating, the ListView has no child row views to read text from.
        shadowOf(list).populateItems();
        TextView url = list.getChildAt(0).findViewById(android.R.id.text2);
        assertEquals("https://www.konga.com", url.getText().toString());

        // Row 1 is the older save, so the started intent should carry the first url.
        shadowOf(list).performItemClick(1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.jumia.com.ng", opened.getStringExtra("url"));
        // The saved title is the page's title, which Robolectric's WebView gives as its url.
        assertEquals("https://www.jumia.com.ng", opened.getStringExtra("domain"));
    }

    @Test
    public void withNothingSavedTheListIsEmpty() {
        // With nothing saved, the query returns no rows and the adapter has zero items.
        assertEquals(0, favorites().getCount());
    }
}
