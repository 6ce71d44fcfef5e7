/*
 * Walks the Library tab. The tackle card leads through its categories and rule lists to a rule
 * page and back, and the flag card opens a category's rule page directly. The page dots follow the
 * pager, and the page is kept across tab switches. On a first start the intro slide runs from the
 * third card to the first. Expected names, counts and page files come from the bundled database
 * and assets.
 */
package com.landeto.rulesapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;

import com.landeto.rulesapp.adapters.ViewPagerAdapter;
import com.landeto.rulesapp.category.CategoryFragment;
import com.landeto.rulesapp.category.RulesListFragment;
import com.landeto.rulesapp.helpers.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LibraryTest extends AppTestCase {

    /**
     * Checks the category count and one row's name and icon, then returns the list so the case can
     * tap it.
     */
    private ListView assertCategories(int count, int position, String name, int icon) {
        ListView categories = find(R.id.categoryListView);
        assertEquals(count, categories.getAdapter().getCount());
        assertEquals(name, rowText(categories, position, R.id.textViewCategoryName));
        assertEquals(icon, drawableId((ImageView) row(categories, position).findViewById(R.id.imageViewcategoryIcon)));
        return categories;
    }

    @Test
    public void tackleCardLeadsThroughCategoriesAndRulesToARulePage() {
        startMain();
        openCard(0, R.drawable.tackle_screen);
        assertTrue(shown() instanceof CategoryFragment);
        assertEquals("Tackle Rules", title());
        // The card tap records its search tab, which SearchFragment starts on.
        assertEquals(Constants.SELECTED_TAB_TACKLE_RULES, ViewPagerAdapter.selectedCard);
        ListView categories = assertCategories(3, 1, "Scoring", R.drawable.icon_scoring);

        tapRow(categories, 1);
        assertTrue(shown() instanceof RulesListFragment);
        ListView rules = find(R.id.categoryListView);
        assertEquals(2, rules.getAdapter().getCount());
        assertEquals("Touchdown", rowText(rules, 0, R.id.textViewRuleName));
        assertEquals("Field Goal and Safety", rowText(rules, 1, R.id.textViewRuleName));

        // Back pops the rule list and shows the categories again.
        back();
        tapRow((ListView) find(R.id.categoryListView), 2);
        rules = find(R.id.categoryListView);
        assertEquals("Offside", rowText(rules, 0, R.id.textViewRuleName));
        tapRow(rules, 1);
        assertTrue(shown() instanceof RulesDetailsFragment);
        assertPageLoaded("holding.html");
        assertEquals("Holding", title());

        // Back from the rule page returns to the same rule list, with Holding still second.
        back();
        assertTrue(shown() instanceof RulesListFragment);
        assertEquals("Holding", rowText((ListView) find(R.id.categoryListView), 1, R.id.textViewRuleName));
    }

    @Test
    public void flagCardOpensACategorysRuleStraightAway() {
        startMain();
        openCard(1, R.drawable.flag_screen);
        assertEquals("NFL FLAG Rules", title());
        ListView categories = assertCategories(2, 1, "Rushing the Passer", R.drawable.icon_rushing);

        tapRow(categories, 1);
        assertTrue(shown() instanceof RulesDetailsFragment);
        assertPageLoaded("rushing_the_passer.html");
        assertEquals("Rushing the Passer", title());
    }

    @Test
    public void dotsFollowThePageAndTheLastPageIsKept() {
        startMain();
        ViewPager pager = find(R.id.pager);
        pager.setCurrentItem(1, false);
        idle();
        // Only the dot for the current page is white; the others stay plain.
        assertEquals(R.drawable.icon_dot, drawableId((ImageView) find(R.id.imageViewSelector1)));
        assertEquals(R.drawable.icon_dot_white, drawableId((ImageView) find(R.id.imageViewSelector2)));
        assertEquals(R.drawable.icon_dot, drawableId((ImageView) find(R.id.imageViewSelector3)));

        // Switching tabs replaces the library screen, so page 1 has to survive the rebuilt Library
        // screen.
        tap(R.id.buttonFavourites);
        tap(R.id.buttonLibrary);
        assertEquals(1, ((ViewPager) find(R.id.pager)).getCurrentItem());
    }

    @Test
    public void firstStartSlidesFromTheThirdCardToTheFirst() throws Exception {
        // Turned on again after resetStatics cleared it, so that the slide runs.
        RulesNativeActivity.SHOW_ANIMATION_ON_START = true;
        // The activity is only created and started, and the listener is added before resume and
        // visible, so that no page change is missed once the activity is shown.
        ActivityController<RulesNativeActivity> controller =
                Robolectric.buildActivity(RulesNativeActivity.class).create().start();
        activity = controller.get();
        idle();
        final List<Integer> pages = new ArrayList<Integer>();
        ((ViewPager) find(R.id.pager)).addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pages.add(position);
            }
        });
        controller.resume().visible();
        long started = System.currentTimeMillis();
        // Polls in 20 ms steps for up to 5 seconds of real time, idling the looper each time,
        // until two page selections are recorded.
        while (pages.size() < 2 && System.currentTimeMillis() - started < 5000) {
            Thread.sleep(20);
            idle();
        }
        // The slide selects the third card (2) and then the first (0), and clears the flag so that
        // it plays only once.
        assertEquals(Arrays.asList(2, 0), pages);
        assertFalse(RulesNativeActivity.SHOW_ANIMATION_ON_START);
        // The first dot ends white, matching page 0.
        assertEquals(R.drawable.icon_dot_white, drawableId((ImageView) find(R.id.imageViewSelector1)));
    }
}
