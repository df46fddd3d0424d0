package com.zenvotro.silentprayer;

import static com.zenvotro.silentprayer.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.Spinner;
import java.util.Calendar;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The six prayer slots: time (J4), on/off (J5), silencing (J6), status screen (J7), boot (J17). */
@RunWith(RobolectricTestRunner.class)
public class PrayerTest {

    @Before
    public void languageChosen() {
        store("LANGD_ID", 1);
    }

    @After
    public void realClock() {
        TimeZone.setDefault(null);
    }

    // J4: the picker stores the time and shows it in 12-hour form; while the prayer is on, a warning instead.
    @Test
    public void setTimeStoresAndShowsItAndIsRefusedWhileOn() {
        Mn2u14Act main = startMain();
        click(main, R.id.tvMagribTimeSet);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(0, 5);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, prefs().getInt("MAGRIB_HOUR", -1));
        assertEquals(5, prefs().getInt("MAGRIB_MIN", -1));
        assertEquals("12:05 am", text(main, R.id.tvMagribTimeSet));

        store("MAGRIB_ON_OFF", 1);
        click(main, R.id.tvMagribTimeSet);
        assertFalse(ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        assertEquals(main.getString(R.string.edit_warning), shadowOf(dialog()).getMessage().toString());
    }

    // J5: on stores the spinners, sets the star, locks the spinners and books 31; off cancels it and books 32 now.
    @Test
    public void onOffStoresChoicesAndBooksOrCancelsTheStart() {
        Mn2u14Act main = startMain();
        clockAt(Calendar.MONDAY, 10, 0);
        select(main, R.id.spAsarSilent, 5);
        select(main, R.id.spAsarAfterPrayer, 2);
        select(main, R.id.spAsarRepeat, 1);
        click(main, R.id.ivAsarOnOff);
        press(AlertDialog.BUTTON_POSITIVE);

        assertEquals(1, prefs().getInt("ASAR_ON_OFF", 0));
        assertEquals(5, prefs().getInt("ASAR_SILENT", 0));
        assertEquals(2, prefs().getInt("ASAR_AFTER_PRAYER", 0));
        assertEquals(1, prefs().getInt("ASAR_REPEAT", 0));
        assertImage(R.drawable.star_big_on, main, R.id.ivAsarOnOff);
        assertFalse(main.findViewById(R.id.spAsarSilent).isEnabled());
        assertBooked(31, time(0, 17, 15));

        click(main, R.id.ivAsarOnOff);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, prefs().getInt("ASAR_ON_OFF", 1));
        assertImage(R.drawable.star_big_off, main, R.id.ivAsarOnOff);
        assertTrue(main.findViewById(R.id.spAsarSilent).isEnabled());
        assertNull(alarm(31));
        assertBooked(32, time(0, 10, 0));
    }

    // J6: the booked start silences and saves the mode, posts the notice, books the end and tomorrow's
    // start (daily); the end restores the saved mode (choice 0) and posts the end notice.
    @Test
    public void startSilencesAndEndRestoresTheSavedMode() throws Exception {
        Mn2u14Act main = startMain();
        audio().setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        clockAt(Calendar.MONDAY, 5, 45);
        select(main, R.id.spFazarRepeat, 1);
        click(main, R.id.ivFazrOnOff);
        press(AlertDialog.BUTTON_POSITIVE);

        fire(11);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio().getRingerMode());
        assertNotNull(notice(15));
        assertBooked(16, time(0, 5, 57));
        assertBooked(15, time(1, 5, 45));

        fire(16);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio().getRingerMode());
        assertNotNull(notice(16));
        assertEquals(1, prefs().getInt("FAZR_ON_OFF", 0));
    }

    // J7: a tap on the start notice opens StatusAt with that prayer's text.
    @Test
    public void noticeOpensTheStatusScreenWithThePrayersText() throws Exception {
        clockAt(Calendar.MONDAY, 20, 30);
        store("ISHA_ON_OFF", 1);
        broadcast(IshaReceiver.class, 51);
        notice(55).contentIntent.send();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(51, open.getIntExtra("value", 0));
        StatusAt status = Robolectric.buildActivity(StatusAt.class, open).setup().get();
        assertEquals(status.getString(R.string.isha_begun), text(status, R.id.tvQuestion));
    }

    // J17: after a reboot every prayer that is on is booked again (Jumma past on a Friday: the next one).
    @Test
    public void bootRearmsThePrayersThatAreOn() {
        clockAt(Calendar.FRIDAY, 14, 0);
        store("FAZR_ON_OFF", 1, "JUMMA_ON_OFF", 1);
        context().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertBooked(11, time(1, 5, 45));
        assertBooked(61, time(7, 13, 15));
        assertNull(alarm(31));
    }

    // A start up to one minute late still silences; a later one only re-arms tomorrow (daily).
    @Test
    public void graceMinuteSilencesLaterStartOnlyReArms() {
        store("ASAR_ON_OFF", 1, "ASAR_REPEAT", 1);
        clockAt(Calendar.MONDAY, 17, 17);
        broadcast(AsarReceiver.class, 31);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio().getRingerMode());
        assertNull(alarm(36));
        assertBooked(35, time(1, 17, 15));

        clockAt(Calendar.MONDAY, 17, 16);
        broadcast(AsarReceiver.class, 31);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio().getRingerMode());
        assertNotNull(alarm(36));
    }

    // A prayer at minute 59 re-arms at that minute (not an hour later), on time and when late.
    @Test
    public void aPrayerAtMinute59IsReArmedAtThatMinute() {
        Object[][] prayers = {{FazrReceiver.class, "FAZR", "FAZR_REPEAT", 11, 15},
            {ZuhurReceiver.class, "ZUHUR", "ZUHUR_REPEAT", 21, 25}, {AsarReceiver.class, "ASAR", "ASAR_REPEAT", 31, 35},
            {MagribReceiver.class, "MAGRIB", "MAGRIB_REPEAT", 41, 45}, {IshaReceiver.class, "ISHA", "ISHA_REPEAT", 51, 55},
            {JumaReceiver.class, "JUMMA", "JUMA_REPEAT", 61, 65}};
        for (Object[] prayer : prayers) {
            String key = (String) prayer[1];
            int weekday = key.equals("JUMMA") ? Calendar.FRIDAY : Calendar.MONDAY;
            int days = key.equals("JUMMA") ? 7 : 1;
            store(key + "_HOUR", 9, key + "_MIN", 59, key + "_ON_OFF", 1, (String) prayer[2], 1);
            for (int hour : new int[] {9, 11}) {
                clockAt(weekday, hour, 59);
                broadcast((Class<?>) prayer[0], (Integer) prayer[3]);
                assertBooked((Integer) prayer[4], time(days, 9, 59));
            }
        }
    }

    // A one-shot books no next start, and at its end turns itself off with its star.
    @Test
    public void oneShotTurnsItselfOffAtTheEnd() throws Exception {
        Mn2u14Act main = startMain();
        clockAt(Calendar.TUESDAY, 18, 25);
        click(main, R.id.ivMagribOnOff);
        press(AlertDialog.BUTTON_POSITIVE);
        fire(41);
        assertNull(alarm(45));
        fire(46);
        assertEquals(0, prefs().getInt("MAGRIB_ON_OFF", 1));
        assertImage(R.drawable.star_big_off, main, R.id.ivMagribOnOff);
        assertTrue(main.findViewById(R.id.spMagribSilent).isEnabled());
    }

    // An after-prayer choice other than 0 sets that mode (2 = vibrate) instead of the saved one.
    @Test
    public void afterPrayerChoiceSetsThatMode() {
        clockAt(Calendar.MONDAY, 20, 30);
        store("ISHA_ON_OFF", 1, "ISHA_REPEAT", 1, "ISHA_AFTER_PRAYER", 2);
        broadcast(IshaReceiver.class, 51);
        broadcast(IshaReceiver.class, 56);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio().getRingerMode());
    }

    // VIBRATE_PRAYER: 0 start notice, 1 end notice, 2 both, 3 none.
    @Test
    public void vibratePrayerChoosesTheNotices() {
        clockAt(Calendar.MONDAY, 13, 25);
        for (int choice = 0; choice <= 3; choice++) {
            notices().cancelAll();
            store("VIBRATE_PRAYER", choice, "ZUHUR_ON_OFF", 1);
            broadcast(ZuhurReceiver.class, 21);
            broadcast(ZuhurReceiver.class, 26);
            assertEquals(choice == 0 || choice == 2, notice(25) != null);
            assertEquals(choice == 1 || choice == 2, notice(26) != null);
        }
    }

    // Jumma with nothing stored is 13:15: shown, booked for that Friday, silenced for 42 minutes, weekly re-armed.
    @Test
    public void jummaDefaultTimeIsBookedAndSilenced() throws Exception {
        Mn2u14Act main = startMain();
        clockAt(Calendar.FRIDAY, 13, 15);
        assertEquals("01:15 pm", text(main, R.id.tvJummaTimeSet));
        select(main, R.id.spJumaRepeat, 1);
        click(main, R.id.ivJummaOnOff);
        press(AlertDialog.BUTTON_POSITIVE);
        assertBooked(61, time(0, 13, 15));

        fire(61);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio().getRingerMode());
        assertBooked(66, time(0, 13, 57));
        assertBooked(65, time(7, 13, 15));
    }

    // Turning Jumma on mid-week books the coming Friday.
    @Test
    public void jummaIsBookedForTheComingFriday() {
        Mn2u14Act main = startMain();
        clockAt(Calendar.WEDNESDAY, 10, 0);
        click(main, R.id.ivJummaOnOff);
        press(AlertDialog.BUTTON_POSITIVE);
        assertBooked(61, time(2, 13, 15));
    }

    // On a Friday Zuhur mutes nothing, but a daily Zuhur is booked for Saturday.
    @Test
    public void zuhurOnFridayMutesNothingButStaysDaily() {
        clockAt(Calendar.FRIDAY, 13, 25);
        store("ZUHUR_ON_OFF", 1, "ZUHUR_REPEAT", 1);
        broadcast(ZuhurReceiver.class, 21);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio().getRingerMode());
        assertNull(notice(25));
        assertNull(alarm(26));
        assertBooked(25, time(1, 13, 25));
    }

    // The first-run language choice reloads the spinners but keeps each prayer's default silent length.
    @Test
    public void languageChoiceKeepsTheDefaultSilentLengths() {
        prefs().edit().remove("LANGD_ID").commit();
        Mn2u14Act main = startMain();
        press(AlertDialog.BUTTON_POSITIVE);
        int[] ids = {R.id.spFazrSilent, R.id.spZuhurSilent, R.id.spAsarSilent, R.id.spMagribSilent,
            R.id.spIshaSilent, R.id.spJummaSilent};
        int[] defaults = {10, 20, 8, 12, 15, 40};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(defaults[i], ((Spinner) main.findViewById(ids[i])).getSelectedItemPosition());
        }
    }

    private static void select(Mn2u14Act main, int id, int position) {
        ((Spinner) main.findViewById(id)).setSelection(position);
    }

    private static NotificationManager notices() {
        return (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
