/*
 * Base for Robolectric tests that drive the real main activity. @Before resets the static state
 * that would otherwise carry from one case to the next, and @After closes the shared database
 * connection. The helpers start the activity, find views, tap buttons, cards and list rows, and go
 * back. Each helper that changes the screen ends with idle, so posted fragment transactions, menu
 * updates and animations have run before the test asserts.
 */
package com.landeto.rulesapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.landeto.rulesapp.adapters.ViewPagerAdapter;
import com.landeto.rulesapp.db.DbAdapter;
import com.landeto.rulesapp.helpers.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the main screen as the app does and taps through its real screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected RulesNativeActivity activity;

    @Before
    public void resetStatics() {
        // The intro slide is turned off so that the pager stays on the first card; only the case
        // that checks the slide turns it on again.
        RulesNativeActivity.SHOW_ANIMATION_ON_START = false;
        RulesNativeActivity.searchedQueryList.clear();
        // Cleared so that showSearchResults pushes a new search screen rather than reusing one
        // from an earlier case.
        SearchFragment.fragment = null;
        ViewPagerAdapter.selectedCard = Constants.SELECTED_TAB_ALL;
    }

    @After
    public void closeDatabase() {
        // DbAdapter.close is static, so one connection is shared; closing it after each case keeps
        // it from carrying into the next.
        DbAdapter.close();
    }

    protected RulesNativeActivity startMain() {
        // setup runs create, start, resume and visible in turn.
        activity = Robolectric.buildActivity(RulesNativeActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs posted work: fragment transactions, menu updates and animations. */
    protected static void idle() {
        // Advances the main looper's clock by 500 ms, running everything that falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    protected Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.linearLayoutTabView);
    }

    protected <T extends View> T find(int id) {
        return (T) activity.findViewById(id);
    }

    protected String title() {
        return activity.titleBar.textViewTitle.getText().toString();
    }

    protected void tap(int id) {
        find(id).performClick();
        idle();
    }

    /** Shows the library card whose image is screenId and taps it. */
    protected void openCard(int position, int screenId) {
        android.support.v4.view.ViewPager pager = find(R.id.pager);
        pager.setCurrentItem(position, false);
        idle();
        // Only pages attached to the pager are its children, and their order need not match their
        // positions, so the card is found by its drawable and not by index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView card = (ImageView) pager.getChildAt(i);
            if (drawableId(card) == screenId) {
                card.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no card " + position);
    }

    protected static int drawableId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    protected static View row(ListView list, int position) {
        // Asks the adapter for a new row with no recycled view, so rows that are not on screen can
        // be read as well.
        return list.getAdapter().getView(position, null, list);
    }

    protected static String rowText(ListView list, int position, int textId) {
        return ((TextView) row(list, position).findViewById(textId)).getText().toString();
    }

    protected void tapRow(ListView list, int position) {
        // Goes through the list's item click listener as a user tap would, with id 0.
        list.performItemClick(row(list, position), position, 0);
        idle();
    }

    protected void back() {
        activity.onBackPressed();
        idle();
    }

    protected void assertPageLoaded(String page) {
        WebView webView = find(R.id.rulesWebView);
        // Rule pages load from assets/RulesDetails, so page is a file name such as holding.html.
        assertEquals("file:///android_asset/RulesDetails/" + page, shadowOf(webView).getLastLoadedUrl());
    }
}
