/*
 * Checks the favourite menu item end to end. It is hidden on tab screens, and on a rule page it is
 * shown with an icon that matches the stored flag and toggles that flag when tapped. The
 * Favourites tab lists the marked rules with their categories and opens them. The second case
 * closes the database and starts a new activity, so the marks must come back from storage.
 */
package com.landeto.rulesapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.landeto.rulesapp.db.DbAdapter;

import org.junit.Test;

public class FavouritesTest extends AppTestCase {

    /**
     * Tapping Library first empties the back stack. A null rule is for categories that open their
     * rule page at once, as flag categories do.
     */
    private void openRule(int card, int screenId, int category, Integer rule) {
        tap(R.id.buttonLibrary);
        openCard(card, screenId);
        tapRow((ListView) find(R.id.categoryListView), category);
        if (rule != null)
            tapRow((ListView) find(R.id.categoryListView), rule);
    }

    private int favouriteIcon() {
        // Gives the drawable resource the item's current icon was made from.
        return shadowOf(activity.favouriteItem.getIcon()).getCreatedFromResId();
    }

    private void tapFavourite() {
        shadowOf(activity).clickMenuItem(R.id.action_favourite);
        idle();
    }

    private ListView favourites() {
        tap(R.id.buttonFavourites);
        return find(R.id.listViewFavourite);
    }

    @Test
    public void markedRulesAreListedAndOpenFromTheFavouritesTab() {
        startMain();
        assertFalse(activity.favouriteItem.isVisible());
        // Card 0, category 1, rule 0 is Touchdown under Scoring, the same path the library tests
        // walk.
        openRule(0, R.drawable.tackle_screen, 1, 0);
        assertTrue(activity.favouriteItem.isVisible());
        assertEquals(R.drawable.favourite_off, favouriteIcon());
        tapFavourite();
        assertEquals(R.drawable.favourite_on, favouriteIcon());
        openRule(1, R.drawable.flag_screen, 0, null);
        tapFavourite();

        ListView list = favourites();
        // A tab screen resets the title bar, which hides the item again.
        assertFalse(activity.favouriteItem.isVisible());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Touchdown", rowText(list, 0, R.id.textViewTitle));
        assertEquals("Scoring", rowText(list, 0, R.id.textViewSubTitle));
        assertEquals("Flag Pulling", rowText(list, 1, R.id.textViewTitle));
        assertEquals("NFL FLAG", rowText(list, 1, R.id.textViewSubTitle));

        // A rule opened from the Favourites list shows the item already on, and unmarking it there
        // leaves one row.
        tapRow(list, 1);
        assertTrue(shown() instanceof RulesDetailsFragment);
        assertPageLoaded("flag_pulling.html");
        assertEquals(R.drawable.favourite_on, favouriteIcon());
        tapFavourite();
        assertEquals(R.drawable.favourite_off, favouriteIcon());
        list = favourites();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Touchdown", rowText(list, 0, R.id.textViewTitle));
    }

    @Test
    public void favouritesOutliveARestart() {
        startMain();
        openRule(0, R.drawable.tackle_screen, 2, 1);
        tapFavourite();
        // Closing the shared connection before the second startMain means the favourite has to be
        // read back from the database file.
        DbAdapter.close();

        startMain();
        ListView list = favourites();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Holding", rowText(list, 0, R.id.textViewTitle));
    }
}
