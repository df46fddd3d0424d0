/*
 * Drives the custom-slot panel of Mn2u14Act under Robolectric. Each test seeds shared preferences
 * through the static Screens helpers, then either starts the activity or broadcasts straight to
 * Custom3Receiver. It then checks the stored P_CUSTOM_n keys, the row widgets, booked alarms, the
 * ringer mode and posted notices. Slot 3 is the usual subject: 331 is its start alarm, 332 is what
 * an off books, 335 is the next start or start notice, and 336 is the end alarm and end notice.
 * The before-method stores a language and HOME_SCREEN 1 and sets the clock to noon, and the
 * after-method undoes any default time-zone change so it cannot reach later tests.
 */
package com.zenvotro.silentprayer;

import static com.zenvotro.silentprayer.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.EditText;
import android.widget.Spinner;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Custom slots: add (J8), edit (J9), on/off (J10), silencing (J11), delete (J12), boot (J17). */
@RunWith(RobolectricTestRunner.class)
public class CustomSlotTest {

    /**
     * Shorthand for the confirm button of each dialog these tests answer.
     */
    private static final int YES = AlertDialog.BUTTON_POSITIVE;

    @Before
    public void customPanelAtNoon() {
        // HOME_SCREEN 1: Mn2u14Act opens on the custom panel (lLChild2).
        store("LANGD_ID", 1, "LOCAL_STR", 0, "HOME_SCREEN", 1);
        // Noon is the reference for the times checked below: a new row defaults to 14:00, two
        // hours ahead, and an off books 332 at 12:00.
        clockAt(0, 12, 0);
    }

    @After
    public void realClock() {
        // Passing null restores the JVM's original default zone.
        TimeZone.setDefault(null);
    }

    @Test // J8
    public void addMoreShowsRow3WithItsDefaults() {
        Mn2u14Act main = startMain();
        assertFalse(main.findViewById(R.id.lLCustom3).isShown());
        click(main, R.id.btnAddMore);

        assertTrue(main.findViewById(R.id.lLCustom3).isShown());
        // The row flag goes from 0 to 1 when the row is added, marking slot 3 as in use.
        assertEquals(1, prefs().getInt("P_LLCUSTOM_3_ID", 0));
        assertEquals("Title 3", prefs().getString("P_CUSTOM_3_TTL", null));
        assertEquals("Title 3", text(main, R.id.tvNameCustom3));
        // The default date is today as day.month.year; the ENGLISH locale keeps the digits Western
        // so the string can match the label.
        assertEquals(String.format(Locale.ENGLISH, "%1$td.%1$tm.%1$tY", Calendar.getInstance()), text(main, R.id.tvCustom3DateSet));
        // The default start is two hours after the noon clock, shown in 12-hour form with a
        // lower-case suffix.
        assertEquals("02:00 pm", text(main, R.id.tvCustom3TimeSet));
        // Interval positions are minutes minus one (4 gives 12:05 and 29 gives 12:30 in the tests
        // below), so the default position 9 means ten minutes.
        assertEquals(9, spinner(main, R.id.spCustom3SilentInt).getSelectedItemPosition());
        // A new row starts off, shown by the unlit star.
        assertImage(R.drawable.star_big_off, main, R.id.ivCustom3OnOff);
    }

    @Test // J8 rule: the last hidden row, then the max message
    public void lastHiddenRowIsAddedThenTheMaxMessageShows() {
        // Marks rows 3 to 9 as in use, so row 10 is the only custom row still hidden.
        for (int n = 3; n <= 9; n++) {
            store("P_LLCUSTOM_" + n + "_ID", 1);
        }
        Mn2u14Act main = startMain();
        click(main, R.id.btnAddMore);
        assertTrue(main.findViewById(R.id.lLCustom10).isShown());
        assertEquals("Title 10", text(main, R.id.tvNameCustom10));

        // With rows 3 to 10 all in use, a further add shows the max_msg dialog instead of a row.
        click(main, R.id.btnAddMore);
        assertEquals(main.getString(R.string.max_msg), shadowOf(dialog()).getMessage().toString());
    }

    @Test // J9
    public void titleDateAndTimeEditsAreStoredAndShown() {
        Mn2u14Act main = startMain();
        click(main, R.id.btnAddMore);
        click(main, R.id.ivCustom3Edit);
        ((EditText) shadowOf(dialog()).getView()).setText("Class");
        press(YES);
        click(main, R.id.tvCustom3DateSet);
        ((DatePickerDialog) dialog()).updateDate(2031, 4, 9);
        press(YES);
        click(main, R.id.tvCustom3TimeSet);
        ((TimePickerDialog) dialog()).updateTime(21, 5);
        press(YES);

        assertEquals("Class", text(main, R.id.tvNameCustom3));
        assertEquals("09.05.2031", text(main, R.id.tvCustom3DateSet));
        assertEquals("09:05 pm", text(main, R.id.tvCustom3TimeSet));
        assertEquals("Class", prefs().getString("P_CUSTOM_3_TTL", null));
        // Values come back in key order, and any missing key shows as -1 in the list.
        assertEquals(Arrays.asList(2031, 4, 9, 21, 5), slot3("Y", "MTH", "DAY", "H", "M"));
    }

    @Test // J9 rule: slots 1 and 2 keep what was stored, on a new start and from the drawer
    public void slot1KeepsItsEntriesOnANewStartAndFromTheDrawer() {
        // The title is a string, so it is written straight through the editor; the int values go
        // through store.
        prefs().edit().putString("P_CUSTOM_1_TTL", "Class").commit();
        store("P_CUSTOM_1_H", 7, "P_CUSTOM_1_ON", 1);
        Mn2u14Act main = startMain();
        // Going through drawer item 1 reloads the custom panel, and the stored title, the 07:00
        // start and the on flag must survive it.
        drawer(main, 1);
        assertEquals("Class", text(main, R.id.tvNameCustom1));
        assertEquals("07:00 am", text(main, R.id.tvCustom1TimeSet));
        assertEquals(1, prefs().getInt("P_CUSTOM_1_ON", 0));
    }

    @Test // J9 rule: no picker while the slot is on
    public void dateAndTimeEditsAreRefusedWhileTheSlotIsOn() {
        // Slot 3 is dated today at 09:00, before the noon clock, and is then turned on.
        storeSlot3(9, 0, 0, 0, 0, 0);
        store("P_CUSTOM_3_ON", 1);
        Mn2u14Act main = startMain();
        for (int id : new int[] {R.id.tvCustom3DateSet, R.id.tvCustom3TimeSet}) {
            click(main, id);
            // The warning dialog takes the picker's place, so the latest dialog is neither picker.
            assertFalse(dialog() instanceof DatePickerDialog || dialog() instanceof TimePickerDialog);
            assertEquals(main.getString(R.string.edit_warning), shadowOf(dialog()).getMessage().toString());
            press(YES);
        }
        // The time label keeps its stored value, and the mode spinner stays locked because the
        // slot is on.
        assertEquals("09:00 am", text(main, R.id.tvCustom3TimeSet));
        assertFalse(spinner(main, R.id.spCustom3Silent).isEnabled());
    }

    @Test // J10
    public void onStoresChoicesLocksAndBooksTheStartAndOffCancelsItAndSendsTheOff() {
        Mn2u14Act main = startMain();
        click(main, R.id.btnAddMore); // today 14:00
        // Spinner picks are mode 1, interval 4, after-mode 3 and repeat 2; turning on must copy
        // them to ON, IMD, IT, AIMD and RPT as 1, 1, 4, 3, 2.
        spinner(main, R.id.spCustom3Silent).setSelection(1);
        spinner(main, R.id.spCustom3SilentInt).setSelection(4);
        spinner(main, R.id.spCustom3AfterPrayer).setSelection(3);
        spinner(main, R.id.spCustom3Repeat).setSelection(2);
        click(main, R.id.ivCustom3OnOff);
        press(YES);

        assertEquals(Arrays.asList(1, 1, 4, 3, 2), slot3("ON", "IMD", "IT", "AIMD", "RPT"));
        assertImage(R.drawable.star_big_on, main, R.id.ivCustom3OnOff);
        assertFalse(spinner(main, R.id.spCustom3Repeat).isEnabled());
        // 331 is slot 3's start alarm, due at the row's 14:00 today.
        assertBooked(331, time(0, 14, 0));
        // The alarm's PendingIntent must target Custom3Receiver.
        assertEquals(Custom3Receiver.class.getName(),
                shadowOf(alarm(331).operation).getSavedIntent().getComponent().getClassName());

        click(main, R.id.ivCustom3OnOff);
        press(YES);
        assertEquals(0, prefs().getInt("P_CUSTOM_3_ON", -1));
        assertImage(R.drawable.star_big_off, main, R.id.ivCustom3OnOff);
        assertTrue(spinner(main, R.id.spCustom3Repeat).isEnabled());
        // Turning off cancels 331 and books 332 at the current noon instead.
        assertNull(alarm(331));
        assertBooked(332, time(0, 12, 0));
    }

    @Test // J10 rule: a past start moves by its repeat choice
    public void aPastStartMovesByNothingOneDayOrOneWeek() {
        // Slot 3 is dated today at 11:00, an hour behind the noon clock, so each repeat choice
        // shows how a past start moves.
        storeSlot3(11, 0, 0, 0, 0, 0);
        Mn2u14Act main = startMain();
        // Days added for each repeat choice: a one-shot stays today, daily moves one day and
        // weekly moves seven.
        int[] days = {0, 1, 7};
        for (int repeat = 0; repeat < 3; repeat++) {
            spinner(main, R.id.spCustom3Repeat).setSelection(repeat);
            click(main, R.id.ivCustom3OnOff);
            press(YES);
            assertBooked(331, time(days[repeat], 11, 0));
            // Switching off again before the next choice means each round starts from an off slot.
            click(main, R.id.ivCustom3OnOff);
            press(YES);
        }
        // A date more than a week back moves on by whole weeks until it lies ahead.
        storeDate(3, -8);
        click(main, R.id.ivCustom3OnOff);
        press(YES);
        // The repeat spinner still holds weekly from the loop's last round, so eight days back
        // plus two weeks gives 11:00 six days ahead.
        assertBooked(331, time(6, 11, 0));
    }

    @Test // J11
    public void startSilencesAndBooksTheEndWhichRestoresTheModeAndTurnsAOneShotOff() throws Exception {
        storeSlot3(12, 0, 0, 4, 0, 0); // silent for 5 minutes, then the saved mode
        Mn2u14Act main = startMain();
        click(main, R.id.ivCustom3OnOff);
        press(YES);
        // The start alarm sets silent mode, posts meeting_start under 335 and books the end under
        // 336.
        fire(331);

        assertEquals(AudioManager.RINGER_MODE_SILENT, audio().getRingerMode());
        assertEquals(main.getString(R.string.meeting_start), noticeText(335));
        // The end is 12:00 plus the five-minute interval.
        assertBooked(336, time(0, 12, 5));
        // No next start is booked under 335, because repeat 0 is a one-shot.
        assertNull(alarm(335));

        // The end restores the mode saved at the start, posts meeting_end and turns the one-shot
        // off along with its star.
        fire(336);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio().getRingerMode());
        assertEquals(main.getString(R.string.meeting_end), noticeText(336));
        assertEquals(0, prefs().getInt("P_CUSTOM_3_ON", -1));
        assertImage(R.drawable.star_big_off, main, R.id.ivCustom3OnOff);
    }

    @Test // J11 rules: the chosen modes and interval reach AudioManager; VIBRATE_CUSTOM 1 = end notice only
    public void chosenModesIntervalAndNoticeSettingAreFollowed() {
        // Starting from silent shows that after-mode 3 really sets normal, rather than restoring
        // the silent mode saved at the start.
        audio().setRingerMode(AudioManager.RINGER_MODE_SILENT);
        storeSlot3(12, 0, 1, 29, 3, 0); // vibrate for 30 minutes, then normal
        store("P_CUSTOM_3_ON", 1, "VIBRATE_CUSTOM", 1);
        // Broadcasting to Custom3Receiver runs the start without the activity.
        broadcast(Custom3Receiver.class, 331);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio().getRingerMode());
        // 12:00 plus the 30-minute interval.
        assertBooked(336, time(0, 12, 30));
        // With VIBRATE_CUSTOM 1 no start notice is posted.
        assertNull(notice(335));

        broadcast(Custom3Receiver.class, 336);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio().getRingerMode());
        assertNotNull(notice(336));
    }

    @Test // J11 rules: one-shot, daily, weekly
    public void dailyAndWeeklyBookTheNextStartAndStayOnWhileAOneShotTurnsOff() {
        int[] days = {0, 1, 7};
        for (int repeat = 0; repeat < 3; repeat++) {
            // Each round rewrites slot 3 with the next repeat choice and sets it on.
            storeSlot3(12, 0, 0, 0, 0, repeat);
            store("P_CUSTOM_3_ON", 1);
            broadcast(Custom3Receiver.class, 331);
            if (repeat == 0) {
                assertNull(alarm(335));
            } else {
                assertBooked(335, time(days[repeat], 12, 0));
            }
            broadcast(Custom3Receiver.class, 336);
            // Only the one-shot ends with ON cleared to 0; daily and weekly stay at 1.
            assertEquals(repeat == 0 ? 0 : 1, prefs().getInt("P_CUSTOM_3_ON", -1));
        }
    }

    @Test // J12
    public void deleteCancelsTheSlotsAlarmAndHidesItsRowWhileSlots1And2Refuse() {
        Mn2u14Act main = startMain();
        click(main, R.id.btnAddMore);
        click(main, R.id.ivCustom3OnOff);
        press(YES);
        assertNotNull(alarm(331));

        // Delete asks first with the delete_custom dialog; confirming it cancels 331, clears the
        // row flag and hides the row.
        click(main, R.id.ivCustom3Delete);
        assertEquals(main.getString(R.string.delete_custom), shadowOf(dialog()).getTitle().toString());
        press(YES);
        assertNull(alarm(331));
        assertEquals(0, prefs().getInt("P_LLCUSTOM_3_ID", -1));
        assertFalse(main.findViewById(R.id.lLCustom3).isShown());

        // Rows 1 and 2 answer delete with the non_deletable dialog, which is closed with its
        // neutral button, and both stay shown.
        for (int id : new int[] {R.id.ivCustom1Delete, R.id.ivCustom2Delete}) {
            click(main, id);
            assertEquals(main.getString(R.string.non_deletable), shadowOf(dialog()).getTitle().toString());
            press(AlertDialog.BUTTON_NEUTRAL);
        }
        assertTrue(main.findViewById(R.id.lLCustom1).isShown());
        assertTrue(main.findViewById(R.id.lLCustom2).isShown());
    }

    @Test // J17, after a start of the app, which must keep the month chosen for slot 1
    public void bootRebooksEveryCustomSlotThatIsOnAtItsStoredDate() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR) + 1;
        // Six months ahead, wrapped into the zero-based range 0 to 11; with the year one ahead,
        // slot 1's date always lies in the future.
        int month = (now.get(Calendar.MONTH) + 6) % 12;
        // HOME_SCREEN 0 starts on the prayer panel; slot 8 is stored off, slot 9 is daily and slot
        // 10 weekly, both with no date yet.
        store("HOME_SCREEN", 0, "P_CUSTOM_1_ON", 1, "P_CUSTOM_1_Y", year, "P_CUSTOM_1_MTH", month,
                "P_CUSTOM_1_DAY", 15, "P_CUSTOM_1_H", 8, "P_CUSTOM_1_M", 30,
                "P_CUSTOM_7_ON", 1, "P_CUSTOM_7_Y", year, "P_CUSTOM_7_MTH", 0,
                "P_CUSTOM_7_DAY", 3, "P_CUSTOM_7_H", 19, "P_CUSTOM_7_M", 45, "P_CUSTOM_8_ON", 0,
                "P_CUSTOM_9_ON", 1, "P_CUSTOM_9_RPT", 1, "P_CUSTOM_9_H", 14, "P_CUSTOM_9_M", 0,
                "P_CUSTOM_10_ON", 1, "P_CUSTOM_10_RPT", 2, "P_CUSTOM_10_H", 11, "P_CUSTOM_10_M", 0);
        // Slot 9 is dated three days back and slot 10 ten days back.
        storeDate(9, -3);
        storeDate(10, -10);
        startMain();
        // Idling the main looper delivers the boot broadcast before the checks.
        context().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();

        Calendar slot1 = Calendar.getInstance();
        slot1.set(year, month, 15, 8, 30, 0);
        Calendar slot7 = Calendar.getInstance();
        slot7.set(year, 0, 3, 19, 45, 0);
        // Request codes are the slot number followed by 1, so 111 for slot 1 and 771 for slot 7.
        assertBooked(111, slot1.getTimeInMillis());
        assertBooked(771, slot7.getTimeInMillis());
        // Slot 8 is off, so 881 stays unbooked.
        assertNull(alarm(881));
        // Dates more than a period back: the next day or week still ahead.
        assertBooked(991, time(0, 14, 0));
        // Daily slot 9 lands today at 14:00, still ahead of noon; weekly slot 10, ten days back
        // plus two weeks, lands four days ahead at 11:00.
        assertBooked(101, time(4, 11, 0));
    }

    // Slot 3 in use, dated today at h:m, with its four spinner choices.
    private static void storeSlot3(int h, int m, int mode, int interval, int afterMode, int repeat) {
        // Month comes zero-based as Calendar gives it, the same form the app stores.
        Calendar today = Calendar.getInstance();
        // Row flag 1 puts slot 3 in use; the four spinner choices go to IMD, IT, AIMD and RPT in
        // that order.
        store("P_LLCUSTOM_3_ID", 1, "P_CUSTOM_3_Y", today.get(Calendar.YEAR), "P_CUSTOM_3_MTH", today.get(Calendar.MONTH),
                "P_CUSTOM_3_DAY", today.get(Calendar.DAY_OF_MONTH), "P_CUSTOM_3_H", h, "P_CUSTOM_3_M", m,
                "P_CUSTOM_3_IMD", mode, "P_CUSTOM_3_IT", interval, "P_CUSTOM_3_AIMD", afterMode, "P_CUSTOM_3_RPT", repeat);
    }

    // The slot's date, days after today.
    private static void storeDate(int slot, int days) {
        Calendar date = Calendar.getInstance();
        // add on DAY_OF_YEAR carries into month and year, so going eight days back early in a
        // month lands in the previous month.
        date.add(Calendar.DAY_OF_YEAR, days);
        store("P_CUSTOM_" + slot + "_Y", date.get(Calendar.YEAR), "P_CUSTOM_" + slot + "_MTH", date.get(Calendar.MONTH),
                "P_CUSTOM_" + slot + "_DAY", date.get(Calendar.DAY_OF_MONTH));
    }

    private static java.util.List<Integer> slot3(String... keys) {
        Integer[] values = new Integer[keys.length];
        for (int i = 0; i < keys.length; i++) {
            // A missing key reads as -1, so it cannot pass for a stored 0.
            values[i] = prefs().getInt("P_CUSTOM_3_" + keys[i], -1);
        }
        return Arrays.asList(values);
    }

    private static String noticeText(int id) {
        // The text comes from the notification's EXTRA_TEXT extra, so notice(id) must find a
        // posted notice.
        return notice(id).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private static Spinner spinner(Mn2u14Act main, int id) {
        // findViewById's generic return is inferred as Spinner here.
        return main.findViewById(id);
    }
}
