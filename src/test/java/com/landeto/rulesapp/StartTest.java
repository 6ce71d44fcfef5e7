/*
 * Covers app start and tab navigation: the splash shows the app name, finishes after at least a
 * second by starting the main activity, and finishes at once on back. The main activity opens on
 * the library with the custom title bar; tabs switch screens, and a card opened from the library
 * is one back stack entry that back pops and a tab tap clears.
 */
package com.landeto.rulesapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landeto.rulesapp.favourites.FavouritesFragment;
import com.landeto.rulesapp.library.LibraryFragment;
import com.landeto.rulesapp.settings.SettingsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestCase {

    @Test
    public void splashOpensTheMainScreenAfterASecond() throws Exception {
        // Taken before the splash is built, so the elapsed time covers its whole life.
        long started = System.currentTimeMillis();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ViewGroup content = (ViewGroup) splash.findViewById(android.R.id.content);
        TextView name = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals("Football Rules", name.getText().toString());
        // Polls the real clock every 20 ms; the 10 second ceiling ends the loop, so a splash that
        // never finishes fails the checks below instead of hanging.
        while (!splash.isFinishing() && System.currentTimeMillis() - started < 10000) {
            Thread.sleep(20);
        }
        assertTrue(System.currentTimeMillis() - started >= 1000);
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(RulesNativeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Assigned to the inherited activity field so the shared helpers below read this new main
        // activity.
        activity = Robolectric.buildActivity(RulesNativeActivity.class, next).setup().get();
        idle();
        assertTrue(shown() instanceof LibraryFragment);
        assertTrue(activity.getSupportActionBar().getCustomView() instanceof TitleBar);
    }

    @Test
    public void backFinishesTheSplash() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tabsSwitchScreensAndBackReturnsToThePreviousScreen() {
        startMain();
        tap(R.id.buttonFavourites);
        assertTrue(shown() instanceof FavouritesFragment);
        assertTrue(find(R.id.buttonFavourites).isSelected());
        assertFalse(find(R.id.buttonLibrary).isSelected());
        tap(R.id.buttonSettings);
        assertTrue(shown() instanceof SettingsFragment);
        assertEquals("Settings", title());

        tap(R.id.buttonLibrary);
        openCard(0, R.drawable.tackle_screen);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        back();
        assertTrue(shown() instanceof LibraryFragment);

        openCard(0, R.drawable.tackle_screen);
        tap(R.id.buttonSettings);
        // Switching tabs empties the back stack left by the opened card.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(shown() instanceof SettingsFragment);
    }
}
