/*
 * Checks the settings screen: each follow or download link starts a view intent for its own
 * address, the about entry opens an About screen that back leaves, and the search action view's
 * spinner holds three entries.
 */
package com.landeto.rulesapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import com.landeto.rulesapp.helpers.MySearchActionProvider;
import com.landeto.rulesapp.settings.AboutHeadsupFragment;
import com.landeto.rulesapp.settings.SettingsFragment;

import org.junit.Test;

public class SettingsTest extends AppTestCase {

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the intent
     * started by this tap; if none was started it yields null and the test fails.
     */
    private void assertOpens(int id, String address) {
        tap(id);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(address, intent.getDataString());
    }

    @Test
    public void linksOpenTheirAddressesAndAboutOpensAndGoesBack() {
        startMain();
        tap(R.id.buttonSettings);
        assertOpens(R.id.textViewFollowFB, "http://facebook.com/exampleorg");
        assertOpens(R.id.textViewFollowTW, "http://twitter.com/exampleorg");
        assertOpens(R.id.buttonDownloadHeadsupApp, "https://play.google.com/store/apps/details?id=com.example.app");

        tap(R.id.textViewAbtThisApp);
        assertTrue(shown() instanceof AboutHeadsupFragment);
        assertEquals("About", title());
        back();
        assertTrue(shown() instanceof SettingsFragment);
    }

    @Test
    public void searchActionProviderSpinnerHoldsTheArray() {
        startMain();
        // The provider is built directly and its action view inflated outside any menu, so only
        // the spinner's adapter is checked.
        Spinner spinner = (Spinner) new MySearchActionProvider(activity).onCreateActionView()
                .findViewById(R.id.spinnerShare);
        assertEquals(3, spinner.getAdapter().getCount());
        assertEquals("Signals", spinner.getAdapter().getItem(2).toString());
    }
}
