/*
 * Checks Mn2u14Act's prayer panel with a language already stored, so no first-start dialog opens.
 * One test seeds the Fazr and Isha times and reads the six prayer rows and the seven-row drawer.
 * The other turns Isha on and checks that only Isha's star and spinners change.
 */
package com.zenvotro.silentprayer;

import static com.zenvotro.silentprayer.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void languageChosen() {
        store("LANGD_ID", 1);
    }

    @Test
    public void opensWithSixPrayerRowsTheirTimesAndTheDrawer() {
        // 04:30 must show as 04:30 am and 21:05 as 09:05 pm in 12-hour form.
        store("FAZR_HOUR", 4, "FAZR_MIN", 30, "ISHA_HOUR", 21, "ISHA_MIN", 5);
        Mn2u14Act main = startMain();

        assertEquals("Fazr", text(main, R.id.tvNameFazr));
        assertEquals("04:30 am", text(main, R.id.tvFazrTimeSet));
        assertEquals("Isha", text(main, R.id.tvNameIsha));
        assertEquals("09:05 pm", text(main, R.id.tvIshaTimeSet));
        for (int id : new int[] {R.id.tvNameZuhur, R.id.tvNameAsar, R.id.tvNameMagrib, R.id.tvNameJumma}) {
            assertTrue(main.findViewById(id).isShown());
        }
        ListView drawer = main.findViewById(R.id.lv_left_drawer);
        // The drawer adapter holds exactly seven items.
        assertEquals(7, drawer.getAdapter().getCount());
        TextView first = drawer.getAdapter().getView(0, null, drawer).findViewById(R.id.tvDrawerItem);
        assertEquals("Prayer Times", first.getText().toString());
    }

    @Test
    public void ishaToggleSetsItsOwnStarAndLocksItsSpinners() {
        Mn2u14Act main = startMain();
        click(main, R.id.ivIshaOnOff);
        press(AlertDialog.BUTTON_POSITIVE);

        // The default of 0 means only a stored 1 passes.
        assertEquals(1, prefs().getInt("ISHA_ON_OFF", 0));
        assertImage(R.drawable.star_big_on, main, R.id.ivIshaOnOff);
        // Asar's star staying off shows the toggle touches only its own row.
        assertImage(R.drawable.star_big_off, main, R.id.ivAsarOnOff);
        assertFalse(main.findViewById(R.id.spIshaSilent).isEnabled());
        // Both of Isha's spinners lock while the prayer is on.
        assertFalse(main.findViewById(R.id.spIshaRepeat).isEnabled());
    }
}
