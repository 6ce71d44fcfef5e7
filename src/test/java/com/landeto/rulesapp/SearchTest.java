/*
 * Drives search on the main screen and checks the matches, compared in order as "rule/category"
 * strings. The search icon opens the bar, a submitted query swaps the library for the search
 * screen, and filter buttons narrow the rows to tackle rules, flag rules or signals. The chosen
 * filter holds across new queries, starts from the card last opened, and stays with the results
 * after a result is opened and back is pressed.
 */
package com.landeto.rulesapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.landeto.rulesapp.library.LibraryFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchTest extends AppTestCase {

    /**
     * The true argument submits the query instead of only filling the box.
     */
    private void search(String query) {
        ((SearchView) find(R.id.searchView)).setQuery(query, true);
        idle();
    }

    /**
     * Joining each row's rule and category with a slash lets one equality check cover the row
     * count, the content and the order.
     */
    private List<String> results() {
        ListView list = find(R.id.listViewSearch);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            rows.add(rowText(list, i, R.id.textViewRule) + "/" + rowText(list, i, R.id.textViewCategory));
        return rows;
    }

    /**
     * A layout height of 0 means the bar is collapsed; above 0 means it is open.
     */
    private int searchBarHeight() {
        return find(R.id.linearLayoutSearch).getLayoutParams().height;
    }

    @Test
    public void searchListsRulesAndSignalsAndFiltersThem() {
        startMain();
        assertEquals(0, searchBarHeight());
        activity.titleBar.imageViewSearch.performClick();
        idle();
        assertTrue(searchBarHeight() > 0);
        // An empty query leaves the library showing instead of opening the search screen.
        search("");
        assertTrue(shown() instanceof LibraryFragment);

        search("touchdown");
        assertTrue(shown() instanceof SearchFragment);
        assertEquals(Arrays.asList("Touchdown/Scoring", "Flag Pulling/NFL FLAG", "Touchdown/Scoring and Timimg"),
                results());
        // All starts selected; picking a filter clears it and turns the picked button's text
        // white.
        assertTrue(find(R.id.buttonAll).isSelected());
        tap(R.id.buttonTackle);
        assertEquals(Arrays.asList("Touchdown/Scoring"), results());
        assertTrue(find(R.id.buttonTackle).isSelected());
        assertFalse(find(R.id.buttonAll).isSelected());
        assertEquals(activity.getResources().getColor(R.color.white),
                ((TextView) find(R.id.buttonTackle)).getCurrentTextColor());
        tap(R.id.buttonFlag);
        assertEquals(Arrays.asList("Flag Pulling/NFL FLAG"), results());
        tap(R.id.buttonSignals);
        assertEquals(Arrays.asList("Touchdown/Scoring and Timimg"), results());

        // The Signals filter picked above still holds for this new query, so only the signal row
        // shows until All is tapped.
        search("offside");
        assertEquals(Arrays.asList("Offside/Live ball"), results());
        tap(R.id.buttonAll);
        assertEquals(Arrays.asList("Offside/Penalties", "Offside/Live ball"), results());
    }

    @Test
    public void theFilterStartsOnTheLastTappedCard() {
        startMain();
        // Card 1 is the flag card, so the search opened next starts on the Flag filter without a
        // tap.
        openCard(1, R.drawable.flag_screen);
        activity.onSearchRequested();
        search("touchdown");
        assertTrue(find(R.id.buttonFlag).isSelected());
        assertEquals(Arrays.asList("Flag Pulling/NFL FLAG"), results());
    }

    @Test
    public void resultsOpenTheirRuleOrSignal() {
        startMain();
        activity.onSearchRequested();
        search("safety");
        ListView list = find(R.id.listViewSearch);
        // Row 1, a signal, opens a popup over the list; row 0, a rule, opens its page and
        // collapses the bar.
        row(list, 1).performClick();
        idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("Safety", ((TextView) popup.findViewById(R.id.txtSignalPopUpHeader)).getText().toString());
        popup.findViewById(R.id.btnClose).performClick();

        row(list, 0).performClick();
        idle();
        assertEquals(0, searchBarHeight());
        assertPageLoaded("field_goal_safety.html");
        assertEquals("Field Goal and Safety", title());

        // Back restores the open bar and the same two rows in the same order.
        back();
        assertTrue(shown() instanceof SearchFragment);
        assertTrue(searchBarHeight() > 0);
        assertEquals(Arrays.asList("Field Goal and Safety/Scoring", "Safety/Scoring and Timimg"), results());
    }

    @Test
    public void quotesAndWildcardsFindOnlyTheRowsHoldingThem() {
        startMain();
        activity.onSearchRequested();
        search("referee's");
        assertEquals(Arrays.asList("Start of the Game/Game Basics"), results());
        search("coach's");
        assertEquals(Arrays.asList(), results());
        // Quote marks match as plain characters, so a lone quote finds one row and a quoted phrase
        // finds none.
        search("\"");
        assertEquals(Arrays.asList("Offside/Penalties"), results());
        search("\"end zone\"");
        assertEquals(Arrays.asList(), results());
        // "%" finds only the row holding it and "_" finds none, so neither acts as a wildcard.
        search("%");
        assertEquals(Arrays.asList("The Field and Equipment/Game Basics"), results());
        search("_");
        assertEquals(Arrays.asList(), results());
    }
}
