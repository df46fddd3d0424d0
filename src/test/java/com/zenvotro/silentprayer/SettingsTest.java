/*
 * Drives the Settings and About screens the way a user reaches them. Each test starts the app
 * through the splash with startMain, taps a drawer position through open, builds the activity that
 * tap started, then checks radio states, stored int preferences, started intents or posted
 * notices. Preferences written in one step are read by a later startMain or receiver broadcast, so
 * the order of steps within a test matters. The After method puts back the default locale captured
 * when the test instance was built, so a locale change made during one test does not reach later
 * tests.
 */
package com.zenvotro.silentprayer;

import static com.zenvotro.silentprayer.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/** Settings (J14) and About (J15), both opened from the drawer, and their Up arrow. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * JUnit builds a new instance for each test method, so this holds the locale that was current
     * when that test started.
     */
    private final Locale before = Locale.getDefault();

    @Before
    public void languageChosen() {
        // Runs before each test, so every test starts with LANGD_ID set to 1 in the preferences
        // file that Screens reads and writes.
        store("LANGD_ID", 1);
    }

    @After
    public void englishAgain() {
        Locale.setDefault(before);
    }

    // J14: the saved choices show checked; a tap stores HOME_SCREEN, VIBRATE_PRAYER, VIBRATE_CUSTOM.
    @Test
    public void settingsShowSavedChoicesAndStoreNewOnes() {
        // These values put each radio group on a known option. The assertions below map
        // HOME_SCREEN 1 to the custom screen, VIBRATE_PRAYER 3 to none and VIBRATE_CUSTOM 0 to
        // start.
        store("HOME_SCREEN", 1, "VIBRATE_PRAYER", 3, "VIBRATE_CUSTOM", 0);
        Activity settings = open(startMain(), 3);
        assertEquals("Settings", settings.getTitle().toString());
        assertTrue(checked(settings, R.id.radioCustomScreen));
        assertTrue(checked(settings, R.id.radioPrayerNone));
        assertTrue(checked(settings, R.id.radioCustomStart));

        // Each click idles the main looper, so the handler has stored its value before the prefs
        // reads below. The expected ints give the mapping: prayer screen is 0, prayer end is 1,
        // custom both is 2.
        click(settings, R.id.radioPrayerScreen);
        click(settings, R.id.radioPrayerEnd);
        click(settings, R.id.radioCustomBoth);
        assertEquals(0, prefs().getInt("HOME_SCREEN", -1));
        assertEquals(1, prefs().getInt("VIBRATE_PRAYER", -1));
        assertEquals(2, prefs().getInt("VIBRATE_CUSTOM", -1));
    }

    // J14 branch: HOME_SCREEN 0 opens the main screen on the prayer panel, 1 on the custom panel.
    @Test
    public void homeScreenChoosesThePanel() {
        // No HOME_SCREEN is stored at this point, so this start shows the default panel, which is
        // the prayer panel.
        Mn2u14Act main = startMain();
        assertTrue(main.findViewById(R.id.lLChild1).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.lLChild2).getVisibility());

        // The click stores HOME_SCREEN. The main screen is then built again with startMain,
        // because only a fresh start reads the stored choice.
        click(open(main, 3), R.id.radioCustomScreen);
        main = startMain();
        assertTrue(main.findViewById(R.id.lLChild2).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.lLChild1).getVisibility());
        assertEquals("Custom Schedule", main.getSupportActionBar().getTitle().toString());
    }

    // J14 branch: the VIBRATE_CUSTOM choice decides whether a custom slot's end notice is posted.
    @Test
    public void customNoticeChoiceReachesTheReceiver() {
        Activity settings = open(startMain(), 3);
        NotificationManager notices = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // The click must come before each broadcast, because the stored choice at broadcast time
        // decides the result. With start-only chosen, ID 226 posts no notice; with end chosen, the
        // same broadcast posts one.
        click(settings, R.id.radioCustomStart);
        broadcast(Custom2Receiver.class, 226);
        assertNull(shadowOf(notices).getNotification(226));

        click(settings, R.id.radioCustomEnd);
        broadcast(Custom2Receiver.class, 226);
        assertNotNull(shadowOf(notices).getNotification(226));
    }

    // J15: About shows its title and rate button; the button opens the store app's page.
    @Test
    public void aboutRateOpensStorePage() {
        // Position 6 opens About, since open builds AbtAct for any position other than 3.
        Activity about = open(startMain(), 6);
        assertEquals("About the developer", about.getTitle().toString());
        assertEquals("Rate this app", text(about, R.id.btnGiveRating));

        click(about, R.id.btnGiveRating);
        // The click does not launch anything. getNextStartedActivity takes the recorded intent
        // from the shadow's queue.
        Intent market = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.zenvotro.silentprayer", market.getDataString());
    }

    // J15 branch: when market: cannot start, the web store page opens instead.
    @Test
    public void aboutRateFallsBackToWebStore() {
        Activity about = open(startMain(), 6);
        String web = "http://play.google.com/store/apps/details?id=com.zenvotro.silentprayer";
        // A resolving activity is registered for the web URL only. With activity checks on, the
        // market: intent cannot start, so the screen's fallback path runs.
        ResolveInfo browser = new ResolveInfo();
        browser.isDefault = true;
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // Without checkActivities(true), Robolectric records every started intent whether it
        // resolves or not, and the market: intent would be returned instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        click(about, R.id.btnGiveRating);
        assertEquals(web, shadowOf(about).getNextStartedActivity().getDataString());
    }

    // J15 branch: the developer link opens the Facebook app's link when installed, else the web page.
    @Test
    public void aboutSiteUsesAppLinkOnlyWhenInstalled() {
        Activity about = open(startMain(), 6);
        // The link is found by position, as the third child of the rate button's parent.
        // Reordering that layout breaks this lookup.
        View site = ((ViewGroup) about.findViewById(R.id.btnGiveRating).getParent()).getChildAt(2);
        site.performClick();
        assertEquals("https://web.facebook.com/ExampleDeveloper/", shadowOf(about).getNextStartedActivity().getDataString());

        // The first click ran before any install, to capture the web page. Installing a package
        // with this name then changes what the same view's click starts.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.versionCode = 3002850;
        shadowOf(context().getPackageManager()).installPackage(facebook);
        site.performClick();
        assertEquals("fb://facewebmodal/f?href=https://web.facebook.com/ExampleDeveloper/",
                shadowOf(about).getNextStartedActivity().getDataString());
    }

    // The Up arrow of the settings screen goes back.
    @Test
    public void upArrowGoesBack() {
        Activity settings = open(startMain(), 3);
        // A RoboMenuItem with android.R.id.home stands for the Up arrow. The test checks only that
        // the activity is finishing, not which screen shows next.
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(settings.isFinishing());
    }

    /** Taps drawer item position and opens the screen it starts. */
    private static Activity open(Mn2u14Act main, int position) {
        drawer(main, position);
        Intent next = shadowOf(main).getNextStartedActivity();
        // The tests use only positions 3 and 6, and any position other than 3 is built as AbtAct.
        Class<? extends Activity> type = position == 3 ? SetngAct.class : AbtAct.class;
        // setup runs create, start and resume, so the views and saved choices are in place before
        // the test reads them.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static boolean checked(Activity activity, int id) {
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }
}
