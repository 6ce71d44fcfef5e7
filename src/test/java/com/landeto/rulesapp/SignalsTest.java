/*
 * Checks the official signals screen, whose four rows each hold two signals, and the popup that
 * tapping a signal opens. Each signal view holds its image at child 0 and its heading at child 1;
 * tapping the image shows a dialog with the heading, a number, an optional description and a full
 * image. The dialog closes by its close button, a tap on its image area or the back key, and only
 * after it closes does another tap open a new one.
 */
package com.landeto.rulesapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeto.rulesapp.library.signals.SignalsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SignalsTest extends AppTestCase {

    /**
     * Row containers by category, top to bottom; the row argument of the helpers indexes this
     * array.
     */
    private static final int[] ROWS = { R.id.lnrSignalScoring, R.id.lnrSignalDeadball,
            R.id.lnrSignalLiveball, R.id.lnrSignalConduct };

    private ViewGroup signal(int row, int index) {
        return (ViewGroup) ((ViewGroup) find(ROWS[row])).getChildAt(index);
    }

    /**
     * Returns the latest dialog even when the tap opened none, so a result equal to an earlier
     * popup shows that no new one appeared.
     */
    private Dialog tapSignal(int row, int index) {
        ((ViewGroup) signal(row, index).getChildAt(0)).findViewById(R.id.image).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsHoldTheirCategoriesSignals() {
        startMain();
        // Card 2 is the signals card.
        openCard(2, R.drawable.signal_screen);
        assertTrue(shown() instanceof SignalsFragment);
        assertEquals("Official Signals", title());
        String[][] headings = { { "Touchdown", "Safety" }, { "Time Out", "Ball Dead" },
                { "Offside", "Pass Interference" }, { "Unsportsmanlike Conduct", "Personal Foul" } };
        for (int row = 0; row < ROWS.length; row++) {
            assertEquals(2, ((ViewGroup) find(ROWS[row])).getChildCount());
            for (int i = 0; i < 2; i++) {
                assertEquals(headings[row][i], ((TextView) signal(row, i).getChildAt(1)).getText().toString());
            }
        }
        ImageView image = (ImageView) signal(2, 1).findViewById(R.id.image);
        assertEquals(R.drawable.signal_pass_interference, drawableId(image));
    }

    @Test
    public void aTappedSignalOpensItsPopupAndEachCloseLetsAnotherOpen() {
        startMain();
        openCard(2, R.drawable.signal_screen);

        Dialog popup = tapSignal(2, 1);
        assertTrue(popup.isShowing());
        assertEquals("Pass Interference", text(popup, R.id.txtSignalPopUpHeader));
        assertEquals("6", text(popup, R.id.textViewNumber));
        assertEquals(View.VISIBLE, popup.findViewById(R.id.txtSignalPopUpDesc).getVisibility());
        assertEquals(R.drawable.signal_pass_interference, drawableId((ImageView) popup.findViewById(R.id.fullimage)));
        // A second tap while the popup is up opens nothing more.
        assertEquals(popup, tapSignal(0, 0));

        popup.findViewById(R.id.btnClose).performClick();
        idle();
        assertFalse(popup.isShowing());
        // Closing the popup leaves the signal list on screen.
        assertEquals(View.VISIBLE, find(R.id.lnrOfficialSignalList).getVisibility());

        Dialog second = tapSignal(3, 1);
        assertNotSame(popup, second);
        assertEquals("Personal Foul", text(second, R.id.txtSignalPopUpHeader));
        // Personal Foul has no description, so its text view is hidden rather than shown empty.
        assertEquals(View.GONE, second.findViewById(R.id.txtSignalPopUpDesc).getVisibility());
        second.findViewById(R.id.lnrImagePopup).performClick();
        idle();
        assertFalse(second.isShowing());

        Dialog third = tapSignal(0, 0);
        assertEquals("Touchdown", text(third, R.id.txtSignalPopUpHeader));
        // Back is sent to the dialog itself; it closes the popup but leaves the signals screen
        // showing.
        third.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(third.isShowing());
        assertTrue(shown() instanceof SignalsFragment);
        assertNotSame(third, tapSignal(0, 1));
    }
}
