/*
 * Exercises Mn2u14Act's language handling and its left drawer under Robolectric. Tests seed
 * preferences with store, start the activity, and answer the language dialog or pick menu and
 * drawer items. They then read labels, the action bar title, spinner and drawer rows, the stored
 * LOCAL_STR, LANGD_ID and TITLE_ID values, and the intents the activity starts. Tests that store
 * LANGD_ID 1 get no first-start dialog; the rest answer it first. The default locale is kept per
 * instance and restored after each test, so a changed default cannot reach the next test.
 */
package com.zenvotro.silentprayer;

import static com.zenvotro.silentprayer.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import java.io.File;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first-run language choice, the language menu and the drawer's seven items (J2, J3, J13, J16). */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * JUnit makes a new instance for each test, so this holds the locale from before that test
     * ran.
     */
    private final Locale before = Locale.getDefault();

    @After
    public void englishAgain() {
        Locale.setDefault(before);
    }

    // J2: the first start asks for the language; Bangla is stored and the labels show in Bengali.
    @Test
    public void firstStartAsksLanguageAndBanglaShowsBengali() {
        Mn2u14Act main = startMain();
        // Without LANGD_ID, the first start opens the Language dialog at once.
        assertEquals("Language", shadowOf(dialog()).getTitle().toString());
        // List item 1 is Bangla and item 0 is English.
        shadowOf(dialog()).clickOnItem(1);
        press(AlertDialog.BUTTON_POSITIVE);

        assertEquals(1, prefs().getInt("LOCAL_STR", 0));
        // LANGD_ID 1 records that the question was answered; other tests store it to skip the
        // dialog.
        assertEquals(1, prefs().getInt("LANGD_ID", 0));
        assertEquals("ফজর", text(main, R.id.tvNameFazr));
        assertEquals("নামাজের সময়সূচি", title(main));
        // The spinner's own row view is read, so the check covers the reloaded spinner texts as
        // well as the labels.
        assertEquals("২ মিনিট", spinnerRow(main, R.id.spFazrSilent, 0));
    }

    // J2 branch: choosing English keeps the English labels.
    @Test
    public void firstStartChoosingEnglishShowsEnglish() {
        Mn2u14Act main = startMain();
        shadowOf(dialog()).clickOnItem(0);
        press(AlertDialog.BUTTON_POSITIVE);

        // The default of 1 would make a missing key fail, so 0 must really be stored.
        assertEquals(0, prefs().getInt("LOCAL_STR", 1));
        assertEquals("Fazr", text(main, R.id.tvNameFazr));
        assertEquals("2 minutes", spinnerRow(main, R.id.spFazrSilent, 0));
    }

    // J3: the options menu switches to Bangla and back to English, labels, spinners and drawer too.
    @Test
    public void menuItemsSwitchLanguage() {
        store("LANGD_ID", 1);
        Mn2u14Act main = startMain();
        shadowOf(main).clickMenuItem(R.id.bangla);
        assertEquals(1, prefs().getInt("LOCAL_STR", 0));
        assertEquals("ফজর", text(main, R.id.tvNameFazr));
        assertEquals("২ মিনিট", spinnerRow(main, R.id.spFazrSilent, 0));
        // Drawer row 2, the language item, is relabelled too.
        assertEquals("ভাষা", drawerRow(main, 2));

        shadowOf(main).clickMenuItem(R.id.english);
        assertEquals(0, prefs().getInt("LOCAL_STR", 1));
        assertEquals("Fazr", text(main, R.id.tvNameFazr));
        assertEquals("2 minutes", spinnerRow(main, R.id.spFazrSilent, 0));
        assertEquals("Language", drawerRow(main, 2));
    }

    // J3 / J13 item 2: the drawer's language dialog stores the choice and relabels the screen.
    @Test
    public void drawerLanguageItemSwitchesToBangla() {
        store("LANGD_ID", 1);
        Mn2u14Act main = startMain();
        drawer(main, 2);
        assertEquals("Language", shadowOf(dialog()).getTitle().toString());
        shadowOf(dialog()).clickOnItem(1);
        press(AlertDialog.BUTTON_POSITIVE);

        assertEquals(1, prefs().getInt("LOCAL_STR", 0));
        assertEquals("ফজর", text(main, R.id.tvNameFazr));
    }

    // J13: seven rows with their texts and icons; items 1 and 0 switch the panel and the title.
    @Test
    public void drawerRowsAndPanels() {
        store("LANGD_ID", 1);
        Mn2u14Act main = startMain();
        ListView list = main.findViewById(R.id.lv_left_drawer);
        int[] icons = {R.drawable.nav_schedule, R.drawable.nav_schedule, R.drawable.nav_lang,
                R.drawable.nav_settings, R.drawable.nav_star, R.drawable.nav_share, R.drawable.nav_info};
        String[] texts = {"Prayer Times", "Custom Schedule", "Language", "Settings", "Rate App", "Share", "About"};
        for (int i = 0; i < 7; i++) {
            // A null convertView makes the adapter inflate a fresh row for each position.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(texts[i], ((TextView) row.findViewById(R.id.tvDrawerItem)).getText().toString());
            // getCreatedFromResId gives the resource id the drawable was loaded from.
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.ivDrawerItem)).getDrawable()).getCreatedFromResId());
        }

        // Item 1 shows the custom panel lLChild2, sets lLChild1 to GONE and stores TITLE_ID 1.
        drawer(main, 1);
        assertEquals("Custom Schedule", title(main));
        assertTrue(main.findViewById(R.id.lLChild2).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.lLChild1).getVisibility());
        assertEquals(1, prefs().getInt("TITLE_ID", 0));

        // Item 0 swaps the panels and title back.
        drawer(main, 0);
        assertEquals("Prayer Times", title(main));
        assertTrue(main.findViewById(R.id.lLChild1).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.lLChild2).getVisibility());
    }

    // J13: items 3 and 6 open the settings and about screens, item 4 the store page.
    @Test
    public void drawerOpensSettingsStoreAndAbout() {
        store("LANGD_ID", 1);
        Mn2u14Act main = startMain();
        drawer(main, 3);
        // Each getNextStartedActivity call takes one started intent off the queue, so the checks
        // follow the drawer taps in order.
        assertEquals(SetngAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        drawer(main, 4);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Item 4 opens the store page through a market: URI carrying the app's package id.
        assertEquals("market://details?id=com.zenvotro.silentprayer", store.getDataString());
        drawer(main, 6);
        assertEquals(AbtAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // J16: item 5 starts a share chooser, titled with the app's name, that sends the app's package file.
    @Test
    public void drawerShareStartsChooser() {
        store("LANGD_ID", 1);
        Mn2u14Act main = startMain();
        drawer(main, 5);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser title is the app's name after "Share".
        assertEquals("Share Silent Prayer", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/vnd.android.package-archive", send.getType());
        // The stream is a file Uri for the installed package at publicSourceDir.
        assertEquals(Uri.fromFile(new File(main.getApplicationInfo().publicSourceDir)),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private static String title(Mn2u14Act main) {
        // The title lives on the support action bar.
        return main.getSupportActionBar().getTitle().toString();
    }

    private static String drawerRow(Mn2u14Act main, int position) {
        ListView list = main.findViewById(R.id.lv_left_drawer);
        // The same row lookup as the drawer loop, for a single position.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tvDrawerItem)).getText().toString();
    }

    private static String spinnerRow(Mn2u14Act main, int id, int position) {
        Spinner spinner = main.findViewById(id);
        // Reads the tvSpinnerView text of the adapter's row, which is the label shown in the list.
        View row = spinner.getAdapter().getView(position, null, spinner);
        return ((TextView) row.findViewById(R.id.tvSpinnerView)).getText().toString();
    }
}
