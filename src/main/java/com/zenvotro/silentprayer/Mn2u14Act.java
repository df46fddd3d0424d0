package com.zenvotro.silentprayer;

import android.app.AlarmManager;
import android.content.SharedPreferences;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.content.res.Configuration;
import android.text.SpannableString;
import android.graphics.Typeface;
import com.zenvotro.silentprayer.adapter.DrawerAdapter;
import com.zenvotro.silentprayer.adapter.SpinnerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.DatePicker;
import android.widget.TimePicker;
import java.io.File;
import android.os.Handler;
import android.widget.AdapterView;

public class Mn2u14Act extends AppCompatActivity {
    /**
     * These views are assigned only by findViewById in onCreate and stay null until then. Each
     * custom slot has an edit icon, an on/off icon and a delete icon. The on/off icon is
     * custom6Indicator for slot 6, custom7Icon to custom9Icon for slots 7 to 9, and customNStar
     * for the other slots. Every handler for a slot must use that slot's own field name.
     */
    public static ImageView custom4EditIcon;
    public static ImageView custom4Star;
    public static ImageView custom4DeleteIcon;
    public static ImageView custom5EditIcon;
    public static ImageView custom5Star;
    public static ImageView custom5DeleteIcon;
    public static ImageView custom6EditIcon;
    public static ImageView custom6Indicator;
    public static ImageView custom6DeleteIcon;
    public static ImageView custom7EditIcon;
    public static ImageView custom7Icon;
    public static ImageView custom7DeleteIcon;
    public static ImageView custom8EditIcon;
    public static ImageView custom8Icon;
    public static ImageView custom8DeleteIcon;
    public static ImageView custom9EditIcon;
    public static ImageView custom9Icon;
    public static ImageView custom9DeleteIcon;
    public static ImageView custom10EditIcon;
    public static ImageView custom10Star;
    public static ImageView custom10DeleteIcon;
    /**
     * Spinner references bound in onCreate. Each prayer row has a silent, an after-prayer and a
     * repeat spinner, and each custom slot has after-mode and repeat spinners plus the silent pair
     * declared further down. The On/Off dialogs copy the selected positions into prefs, and
     * onCreate, addMore, setupSpinners and the drawer handler copy the stored positions back with
     * setSelection.
     */
    public static Spinner fazrSilentSpinner;
    public static Spinner fazrAfterPrayerSpinner;
    public static Spinner zuhurSilentSpinner;
    public static Spinner asarSilentSpinner;
    public static Spinner custom4AfterModeSpinner;
    public static Spinner custom4RepeatSpinner;
    public static Spinner custom5AfterModeSpinner;
    public static Spinner custom5RepeatSpinner;
    public static Spinner custom6AfterModeSpinner;
    public static Spinner custom6RepeatSpinner;
    public static Spinner custom7AfterModeSpinner;
    public static Spinner custom7RepeatSpinner;
    public static Spinner custom8AfterModeSpinner;
    public static Spinner custom8RepeatSpinner;
    public static Spinner custom9AfterModeSpinner;
    public static Spinner custom9RepeatSpinner;
    public static Spinner custom10AfterModeSpinner;
    public static Spinner asarAfterPrayerSpinner;
    public static Spinner magribSilentSpinner;
    public static Spinner magribAfterPrayerSpinner;
    public static Spinner ishaSilentSpinner;
    public static Spinner ishaAfterPrayerSpinner;
    public static Spinner jummaSilentSpinner;
    public static Spinner jummaAfterPrayerSpinner;
    public static Spinner fazrRepeatSpinner;
    public static Spinner zuhurRepeatSpinner;
    public static Spinner asarRepeatSpinner;
    public static Spinner magribRepeatSpinner;
    public static Spinner ishaRepeatSpinner;
    public static Spinner jummaRepeatSpinner;
    public static Spinner custom1AfterModeSpinner;
    public static Spinner custom1RepeatSpinner;
    public static Spinner custom2AfterModeSpinner;
    public static Spinner custom2RepeatSpinner;
    public static Spinner custom3AfterModeSpinner;
    public static Spinner custom3RepeatSpinner;
    public static Spinner custom10RepeatSpinner;
    public static String facebookUrl = "https://web.facebook.com/ExampleDev/";
    /**
     * On/off indicators for the six prayer rows. Every handler shows star_big_on only while the
     * row's ON_OFF key is 1 and star_big_off otherwise; onCreate shows star_big_on for any nonzero
     * value. The Zuhur indicator is named zuhurStarImage, not zuhurStar.
     */
    public static ImageView fazrStar;
    public static ImageView zuhurStarImage;
    public static ImageView asarStar;
    public static ImageView magribStar;
    public static ImageView ishaStar;
    public static ImageView jummaStar;
    public static ImageView custom1EditIcon;
    public static ImageView custom1Star;
    public static ImageView custom1DeleteIcon;
    public static ImageView custom2EditIcon;
    public static ImageView custom2Star;
    public static ImageView custom2DeleteIcon;
    public static ImageView custom3EditIcon;
    public static ImageView custom3Star;
    public static ImageView custom3DeleteIcon;
    /**
     * Clock snapshot taken once in onCreate. currentYear to currentMinute feed the first-run
     * defaults for slots 1 and 2, the picker fallbacks for those slots and the drawer's position 1
     * refill. They keep the values from the moment the activity was created, not the moment they
     * are used.
     */
    Calendar alarmCalendar;
    int currentYear;
    int currentMonth;
    int currentDay;
    int currentHour;
    int currentMinute;
    private int hour;
    private int minute;
    /**
     * Obtained from ALARM_SERVICE in onCreate before any handler can run. Every On/Off and delete
     * handler arms or cancels broadcasts through this one reference.
     */
    private AlarmManager alarmManager;
    /**
     * mainLayout holds the prayer rows and bottomPanel holds the custom slots. onCreate shows one
     * of them according to HOME_SCREEN (0 or 1), and drawer positions 0 and 1 switch between them;
     * the code never shows both at once.
     */
    private LinearLayout mainLayout;
    private LinearLayout bottomPanel;
    /**
     * Scratch value used only in onCreate. It is overwritten for each row before that row's
     * spinners are enabled or disabled, so it carries nothing between rows or between calls.
     */
    private boolean spinnersEnabled;
    private TextView custom4DateText;
    private TextView fazrNameLabel;
    private TextView zuhurNameLabel;
    private TextView zuhurTimeLabel;
    private TextView zuhurSilentLabel;
    private TextView zuhurAfterPrayerLabel;
    /**
     * Spinner adapters built from resource string arrays, once in onCreate and again in
     * setupSpinners after a language change. Rebuilding them is how spinner text follows the
     * chosen language. Each gets a distinct last SpinnerAdapter argument from 0 to 7.
     */
    BaseAdapter intervalAdapter;
    BaseAdapter afterIntervalAdapter;
    BaseAdapter customRepeatAdapter;
    BaseAdapter customRepeatJumaAdapter;
    BaseAdapter afterIntervalCustomAdapter;
    BaseAdapter intervalModesAdapter;
    BaseAdapter intervalModesCusAdapter;
    BaseAdapter intervalActionTimeCusAdapter;
    /**
     * addMore scrolls this to the bottom after it reveals a slot, so that the new slot comes into
     * view.
     */
    ScrollView scrollView;
    /**
     * Containers for custom slots 1 to 10. Slots 1 and 2 are made visible whenever the custom
     * panel is filled. Slots 3 to 10 are visible only while their P_LLCUSTOM_n_ID key is 1;
     * addMore sets that key and the matching deleteCustomN clears it.
     */
    LinearLayout custom1Layout;
    LinearLayout custom2Layout;
    LinearLayout custom3Layout;
    LinearLayout custom4Layout;
    LinearLayout custom5Layout;
    LinearLayout custom6Layout;
    LinearLayout custom7Layout;
    LinearLayout custom8Layout;
    LinearLayout custom9Layout;
    LinearLayout custom10Layout;
    /**
     * The add button on the custom panel. updateLabels sets its text and applyTypeface sets its
     * font.
     */
    Button actionButton;
    /**
     * Each prayer row's stored time, shown as a two-digit 12-hour hour and a minute followed by am
     * or pm, through toTwelveHour.
     */
    TextView fazrTimeSetView;
    TextView zuhurTimeSetView;
    TextView asarTimeSetView;
    TextView magribTimeSetView;
    TextView ishaTimeSetView;
    private TextView magribNameLabel;
    private TextView magribTimeLabel;
    private TextView magribSilentLabel;
    private TextView magribAfterPrayerLabel;
    private TextView ishaNameLabel;
    private TextView ishaTimeLabel;
    private TextView ishaSilentLabel;
    private TextView ishaAfterPrayerLabel;
    private TextView jummaNameLabel;
    private TextView jummaTimeLabel;
    private TextView jummaSilentLabel;
    private TextView jummaAfterPrayerLabel;
    private TextView custom1NameView;
    private TextView custom1DateLabel;
    private TextView custom1TimeLabel;
    private TextView custom1AfterPrayerLabel;
    private TextView custom2NameView;
    private TextView custom2DateLabel;
    private TextView custom2TimeLabel;
    private TextView custom2AfterPrayerLabel;
    private TextView custom3DateLabel;
    private TextView custom3TimeLabel;
    private TextView custom3AfterPrayerLabel;
    private TextView custom4DateLabel;
    private TextView custom4TimeLabel;
    private TextView custom4AfterPrayerLabel;
    private TextView custom4NameView;
    private TextView custom5DateLabel;
    private TextView custom5TimeLabel;
    private TextView custom5NameView;
    private TextView custom5AfterPrayerLabel;
    private TextView custom6DateLabel;
    private TextView custom6NameView;
    private TextView custom6TimeLabel;
    private TextView custom6AfterPrayerLabel;
    private TextView custom7NameView;
    private TextView custom7DateLabel;
    private TextView custom7TimeLabel;
    private TextView custom7AfterPrayerLabel;
    private TextView custom8NameView;
    private TextView custom9NameView;
    private TextView custom8DateLabel;
    private TextView custom8TimeLabel;
    private TextView custom10NameView;
    /**
     * Created in onCreate. onConfigurationChanged, onPostCreate and onOptionsItemSelected pass
     * their events to it.
     */
    private ActionBarDrawerToggle drawerToggle;
    /**
     * mainTitle keeps the activity's first title. currentTitle is replaced by the setTitle
     * override on every call.
     */
    private CharSequence mainTitle;
    private CharSequence currentTitle;
    /**
     * Item arrays loaded next to their adapters. afterIntervalItems is loaded twice and backs both
     * afterIntervalAdapter and afterIntervalCustomAdapter; intervalModesAdapter is built from
     * intervalModesCusItems.
     */
    private String[] drawerItems;
    private String[] intervalActionItems;
    private String[] afterIntervalItems;
    private String[] customRepeatItems;
    private String[] customRepeatJumaItems;
    private String[] intervalModesCusItems;
    private String[] intervalModesItems;
    private String[] intervalActionTimeCusItems;
    /**
     * Value views for each custom slot: the date as dd.MM.yyyy with a one-based month, and the
     * time as hh:mm with an am or pm suffix.
     */
    private TextView custom1DateText;
    private TextView custom1TimeText;
    private TextView custom2DateText;
    private TextView custom2TimeText;
    private TextView custom3DateText;
    private TextView custom3TimeText;
    private TextView custom4TimeText;
    private TextView custom5DateText;
    private TextView custom5TimeText;
    private TextView custom6DateText;
    private TextView custom6TimeText;
    private TextView custom7DateText;
    private TextView custom7TimeText;
    private TextView custom8DateText;
    private TextView custom8TimeText;
    private TextView custom9TimeText;
    private TextView custom9DateText;
    private TextView custom10TimeText;
    private TextView custom10DateText;
    /**
     * Titles are read from keys P_CUSTOM_n_TTL, for n from 1 to 10.
     * Both must be initialised before any handler below runs, because every handler reads prefs
     * first.
     */
    private SharedPreferences prefs;
    /**
     * The single editor shared by every handler. Each put is followed by its own commit, so every
     * value is written before the next line runs, and a value read back right after a put returns
     * the new value.
     */
    private SharedPreferences.Editor prefsEditor;
    /**
     * drawerLayout hosts the navigation drawer and drawerList holds its items.
     * DrawerItemClickListener closes the drawer through both.
     */
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    /**
     * Set to the tapped drawer position by DrawerItemClickListener, for any position, and read by
     * onDrawerOpened.
     */
    private int currentMode = 0;
    /**
     * This is appended after every time the pickers below display.
	 * This defaults to "pm" and is appended to every slot time shown in the custom panel.
     */
    private String amPmSuffix = "pm";
    /**
     * Starts at 0, so scheduledTimeMillis leaves past times as they are until this is set to 1 or
     * 2.
     * Holds the repeat spinner position saved by whichever handler ran last.
     * Holds the repeat-spinner position of whichever slot was confirmed last. Each slot's confirm
     * handler overwrites it.
     */
    private int repeatCount = 0;
    /**
     * scratchHour and amPmSuffix are outputs of toTwelveHour and are overwritten on every call.
     * Every prayer time picker uses these as scratch. They hold the last hour (0 to 23) and minute
     * picked in any of them.
     */
    private int scratchHour;


    private TextView custom3NameView;

	
	/**
	 * Label views for the Fazr row and for custom slots 8 to 10. They are bound in onCreate and
	 * refreshed by updateLabels and applyTypeface.
	 */
	private TextView fazrTimeLabel, fazrSilentLabel, fazrAfterPrayerLabel,
	custom8AfterPrayerLabel, custom9DateLabel, custom9TimeLabel, custom9AfterPrayerLabel, custom10DateLabel,
	custom10TimeLabel, custom10AfterPrayerLabel;
	
	/**
	 * Label views for the Asar row, handled like the labels of the other prayer rows.
	 */
	private TextView asarNameLabel, asarTimeLabel, asarSilentLabel, asarAfterPrayerLabel;
	public static String brandName = "Zenvotro";
    /**
     * Repeat choices for custom slots. A slot's position is saved as P_CUSTOM_n_RPT. When the
     * slot's On/Off dialog copies it into repeatCount, position 1 makes scheduledTimeMillis roll a
     * past date forward by days and position 2 by weeks; other positions leave a past date
     * unchanged.
     */
    private String[] customRepeat2Items;
    BaseAdapter customRepeat2Adapter;

    /**
     * Zuhur after-prayer spinner, declared apart from the other prayer spinners but bound and used
     * the same way.
     */
    public static Spinner zuhurAfterPrayerSpinner;
    /**
     * Silent-mode spinners, saved as IMD, and silent-interval spinners, saved as IT, for each
     * custom slot. New slots from addMore and the first-run defaults for slots 1 and 2 select
     * interval position 9.
     */
    public static Spinner custom1SilentSpinner, custom1SilentIntervalSpinner;
    public static Spinner custom2SilentSpinner, custom2SilentIntervalSpinner;
    public static Spinner custom3SilentSpinner, custom3SilentIntervalSpinner;
    public static Spinner custom4SilentSpinner, custom4SilentIntervalSpinner;
    public static Spinner custom5SilentSpinner, custom5SilentIntervalSpinner;
    public static Spinner custom6SilentSpinner, custom6SilentIntervalSpinner;
    public static Spinner custom7SilentSpinner, custom7SilentIntervalSpinner;
    public static Spinner custom8SilentSpinner, custom8SilentIntervalSpinner;
    public static Spinner custom9SilentSpinner, custom9SilentIntervalSpinner;
    public static Spinner custom10SilentSpinner, custom10SilentIntervalSpinner;
    /**
     * Minute counterpart of scratchHour. Only the prayer time pickers write it, just before they
     * store the picked values.
     */
    private int scratchMinute;

    // Custom 5
    private static final String P_CUSTOM_5_H = "P_CUSTOM_5_H"; // 10
    /**
     * These constants hold the same text as the key literals used elsewhere in the class. Only the
     * date and time setters of slots 5 to 9 read them; addMore, onCreate, the On/Off dialogs and
     * the delete handlers spell the keys out. Changing one spelling without the other would split
     * a slot's data between two keys.
     */
    private static final String P_CUSTOM_5_M = "P_CUSTOM_5_M"; //30
    private static final String P_CUSTOM_5_ON = "P_CUSTOM_5_ON";
    // Custom 6
    private static final String P_CUSTOM_6_H = "P_CUSTOM_6_H";
    private static final String P_CUSTOM_6_M = "P_CUSTOM_6_M";
    private static final String P_CUSTOM_6_Y = "P_CUSTOM_6_Y";
    private static final String P_CUSTOM_6_MTH = "P_CUSTOM_6_MTH";
    private static final String P_CUSTOM_6_DAY = "P_CUSTOM_6_DAY";
    private static final String P_CUSTOM_6_ON = "P_CUSTOM_6_ON";
    // Custom 7
    private static final String P_CUSTOM_7_H = "P_CUSTOM_7_H";
    private static final String P_CUSTOM_7_M = "P_CUSTOM_7_M";
    private static final String P_CUSTOM_7_Y = "P_CUSTOM_7_Y";
    private static final String P_CUSTOM_7_MTH = "P_CUSTOM_7_MTH";
    private static final String P_CUSTOM_7_DAY = "P_CUSTOM_7_DAY";
    private static final String P_CUSTOM_7_ON = "P_CUSTOM_7_ON";

    // Custom 8
    private static final String P_CUSTOM_8_H = "P_CUSTOM_8_H";
    private static final String P_CUSTOM_8_M = "P_CUSTOM_8_M";
    private static final String P_CUSTOM_8_Y = "P_CUSTOM_8_Y";
    private static final String P_CUSTOM_8_MTH = "P_CUSTOM_8_MTH";
    private static final String P_CUSTOM_8_DAY = "P_CUSTOM_8_DAY";
    private static final String P_CUSTOM_8_ON = "P_CUSTOM_8_ON";

    // Custom 9
    private static final String P_CUSTOM_9_H = "P_CUSTOM_9_H";
    private static final String P_CUSTOM_9_M = "P_CUSTOM_9_M";
    private static final String P_CUSTOM_9_Y = "P_CUSTOM_9_Y";
    private static final String P_CUSTOM_9_MTH = "P_CUSTOM_9_MTH";
    private static final String P_CUSTOM_9_DAY = "P_CUSTOM_9_DAY";
    private static final String P_CUSTOM_9_ON = "P_CUSTOM_9_ON";
    /**
     * Shows the Juma time. onCreate and setJumaTime set its text.
     */
    TextView jummaTimeSetView;


    // Next occurrence of the given time of day; tomorrow if it has already passed today.
    private long nextTimeMillis(int hour, int minute) {
        // now keeps the current date and minute but drops seconds and milliseconds. A time equal
        // to the current minute is therefore not before now and is scheduled for today. Example:
        // at 14:30:20, hour 14 minute 30 gives today at 14:30:00, and hour 9 minute 0 gives 09:00
        // tomorrow.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        // alarm starts as the current instant and only its time of day is replaced, so its date
        // stays today unless the check below moves it.
        Calendar alarm = Calendar.getInstance();
        alarm.set(Calendar.HOUR_OF_DAY, hour);
        alarm.set(Calendar.MINUTE, minute);
        alarm.set(Calendar.SECOND, 0);
        alarm.set(Calendar.MILLISECOND, 0);
        long millis = alarm.getTimeInMillis();
        // The stored hour and minute are a time of day, so one added day is enough to put the
        // result ahead of now. repeatCount plays no part in this method.
        if (alarm.before(now)) {
            alarm.add(Calendar.DAY_OF_YEAR, 1);
            millis = alarm.getTimeInMillis();
        }
        return millis;
    }

    // A past date is moved forward by one day (mode 1) or one week (mode 2).
    private long scheduledTimeMillis(int year, int month, int day, int hour, int minute) {
        // Unlike nextTimeMillis, now keeps its seconds and milliseconds, so a slot set for the
        // current minute counts as past once that minute has begun. month is zero-based, as the
        // date pickers and addMore store it.
        Calendar now = Calendar.getInstance();
        Calendar alarm = Calendar.getInstance();
        alarm.set(Calendar.YEAR, year);
        alarm.set(Calendar.MONTH, month);
        alarm.set(Calendar.DAY_OF_MONTH, day);
        alarm.set(Calendar.HOUR_OF_DAY, hour);
        alarm.set(Calendar.MINUTE, minute);
        alarm.set(Calendar.SECOND, 0);
        alarm.set(Calendar.MILLISECOND, 0);
        // When the date is ahead, or when repeatCount is anything other than 1 or 2, this value is
        // returned unchanged. For a past date, AlarmManager then delivers the broadcast at once.
        long millis = alarm.getTimeInMillis();
        // repeatCount is the field the calling On/Off handler assigns just before this call, so it
        // must be set first. Example: a date three days back at 08:00, called at 10:00 with
        // repeatCount 1, takes four passes and returns tomorrow at 08:00. Called at 07:00, it
        // takes three passes and returns today at 08:00. With repeatCount 2, a date eight days
        // back takes two seven-day passes.
        while (alarm.before(now) && (repeatCount == 1 || repeatCount == 2)) {
            // One step per pass, so a date two or more days back (mode 1) or more than a week
            // back (mode 2) still lies in the past. Any other repeatCount returns the past time
            // unchanged.
            // The loop repeats the step until the date lies ahead.
            if (repeatCount == 1) {
                // Calendar.add on DAY_OF_YEAR carries into the next month or year, so the step
                // works across month and year ends.
                alarm.add(Calendar.DAY_OF_YEAR, 1);
            } else if (repeatCount == 2) {
                alarm.add(Calendar.DAY_OF_YEAR, 7);
            }
            // millis is refreshed on every pass, so the returned value matches the last step.
            millis = alarm.getTimeInMillis();
        }
        return millis;
    }

    /**
     * Empty body. onCreate calls it with 0 only when the activity is not being recreated from
     * saved state.
     */
    private void onAlarmSet(int slot) {
    }

    // Formats the date as dd.MM.yyyy.
    public String formatDate(int year, int month, int day){
        // Returns a two-digit day, a two-digit month and a four-digit year joined by dots. month
        // is zero-based on input and printed plus one, so month 0 and day 5 print as 05.01
        // followed by the year. The returned value is this String.format result, with English
        // digits fixed by Locale.ENGLISH.
        String date;
        date = String.format(Locale.ENGLISH, "%02d.%02d.%04d", day, month+1, year);
        final Calendar c1 = Calendar.getInstance(Locale.ENGLISH);
        c1.set(Calendar.YEAR, year);
        c1.set(Calendar.MONTH, month);
        c1.set(Calendar.DAY_OF_MONTH, day);
        Date date1 = new Date(c1.getTimeInMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyy");
        String formatteddate = sdf.format(date1);

        return date;
    }

    /**
     * Reveals the first custom slot from 3 to 10 whose P_LLCUSTOM_n_ID is 0 or missing, checking
     * in ascending order, so after a delete the lowest free slot is reused even while higher slots
     * are present. For that slot it stores the titleN resource, today's date, the current hour
     * plus 2 at minute 0, spinner positions 0, 9, 0 and 0, and ON 0. It then marks the slot
     * present, fills its views and scrolls down. When slots 3 to 10 are all present, only a
     * message dialog appears.
     */
    public void addMore(View v) {  //Add one block of manage custom prayer
        Resources resource = this.getResources();
        /* Read language */
        Locale locale = Locale.getDefault();
        // LOCAL_STR 1 selects Bangla and any other value selects English. Only the JVM default
        // locale changes here; unlike applyLocale, this does not update the resource
        // configuration, so strings fetched below come from whatever configuration is already
        // active.
        if (prefs.getInt("LOCAL_STR", 0) == 1) { //if 1= bn
            locale = new Locale("bn");
        } else {
            locale = new Locale("en");
        }
        Locale.setDefault(locale);

        //Read today's date used as default value when you add a new prayer
        final Calendar c;
        int year, month, day, h;
        // Today's date and hour are read once, so every key written below describes the same
        // moment.
        c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        h = c.get(Calendar.HOUR_OF_DAY);

        /* add more */
        if (prefs.getInt("P_LLCUSTOM_3_ID", 0) == 0) { //if custom 3 off
            prefsEditor.putString("P_CUSTOM_3_TTL", resource.getString(R.string.title3)).commit();
            prefsEditor.putInt("P_CUSTOM_3_Y", year).commit();
            prefsEditor.putInt("P_CUSTOM_3_MTH", month).commit();
            prefsEditor.putInt("P_CUSTOM_3_DAY", day).commit();
            prefsEditor.putInt("P_CUSTOM_3_H", h + 2).commit();
            prefsEditor.putInt("P_CUSTOM_3_M", 0).commit();
            prefsEditor.putInt("P_CUSTOM_3_IMD", 0).commit();
            // Interval position 9 is the default for every new slot, the same value the first-run
            // defaults give slots 1 and 2.
            prefsEditor.putInt("P_CUSTOM_3_IT", 9).commit();
            prefsEditor.putInt("P_CUSTOM_3_AIMD", 0).commit();
            prefsEditor.putInt("P_CUSTOM_3_RPT", 0).commit();
            // A new slot starts off, so no alarm is armed for it until its On/Off dialog is
            // confirmed.
            prefsEditor.putInt("P_CUSTOM_3_ON", 0).commit();
            prefsEditor.putInt("P_LLCUSTOM_3_ID", 1).commit();

            // The views are filled from prefs rather than from the locals, so they show exactly
            // the values just committed.
            custom3NameView.setText(prefs.getString("P_CUSTOM_3_TTL", "Title"));
            custom3DateText.setText(formatDate(year, month, day));

            // The format arguments are evaluated before amPmSuffix is appended, so the suffix is
            // the one toTwelveHour has just set for this hour. The minute is the literal 0 stored
            // above.
            custom3TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_3_H",10)), 0) + " " + amPmSuffix);
            custom3SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_3_IMD",0));
            // These positions are the ones just stored: silent 0, interval 9, after-mode 0 and
            // repeat 0. The fallbacks matter only if the keys are missing.
            custom3SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_3_IT",0));
            custom3AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_3_AIMD",0));
            custom3RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_3_RPT",0));
            // Star off, matching P_CUSTOM_3_ON 0.
            custom3Star.setImageResource(R.drawable.star_big_off);
            custom3Layout.setVisibility(View.VISIBLE);
            // The scroll is posted so it runs after the pending layout pass gives the newly
            // visible slot its height. An immediate fullScroll would measure the old content
            // height and stop short.
            scrollView.post(new Runnable() {
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });

        } else if (prefs.getInt("P_LLCUSTOM_4_ID", 0) == 0) { //if custom 4 off
            prefsEditor.putString("P_CUSTOM_4_TTL", resource.getString(R.string.title4)).commit();
            prefsEditor.putInt("P_CUSTOM_4_Y", year).commit();
            prefsEditor.putInt("P_CUSTOM_4_MTH", month).commit();
            prefsEditor.putInt("P_CUSTOM_4_DAY", day).commit();
            prefsEditor.putInt("P_CUSTOM_4_H", h + 2).commit();
            prefsEditor.putInt("P_CUSTOM_4_M", 0).commit();
            prefsEditor.putInt("P_CUSTOM_4_IMD", 0).commit();
            prefsEditor.putInt("P_CUSTOM_4_IT", 9).commit();
            prefsEditor.putInt("P_CUSTOM_4_AIMD", 0).commit();
            prefsEditor.putInt("P_CUSTOM_4_RPT", 0).commit();
            prefsEditor.putInt("P_CUSTOM_4_ON", 0).commit();
            prefsEditor.putInt("P_LLCUSTOM_4_ID", 1).commit();

            custom4NameView.setText(prefs.getString("P_CUSTOM_4_TTL", "Title"));
            custom4DateText.setText(formatDate(year, month, day));

            custom4TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_4_H",10)), 0) + " " + amPmSuffix);
            custom4SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_4_IMD",0));
            custom4SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_4_IT",0));
            custom4AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_4_AIMD",0));
            custom4RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_4_RPT",0));
            custom4Star.setImageResource(R.drawable.star_big_off);
            custom4Layout.setVisibility(View.VISIBLE);
            scrollView.post(new Runnable() {
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });

        } else if (prefs.getInt("P_LLCUSTOM_5_ID", 0) == 0) { //if custom 5 off
            prefsEditor.putString("P_CUSTOM_5_TTL", resource.getString(R.string.title5)).commit();
            prefsEditor.putInt("P_CUSTOM_5_Y", year).commit();
            prefsEditor.putInt("P_CUSTOM_5_MTH", month).commit();
            prefsEditor.putInt("P_CUSTOM_5_DAY", day).commit();
            prefsEditor.putInt("P_CUSTOM_5_H", h + 2).commit();
            prefsEditor.putInt("P_CUSTOM_5_M", 0).commit();
            prefsEditor.putInt("P_CUSTOM_5_IMD", 0).commit();
            prefsEditor.putInt("P_CUSTOM_5_IT", 9).commit();
            prefsEditor.putInt("P_CUSTOM_5_AIMD", 0).commit();
            prefsEditor.putInt("P_CUSTOM_5_RPT", 0).commit();
            prefsEditor.putInt("P_CUSTOM_5_ON", 0).commit();
            prefsEditor.putInt("P_LLCUSTOM_5_ID", 1).commit();

            custom5NameView.setText(prefs.getString("P_CUSTOM_5_TTL", "Title"));
            custom5DateText.setText(formatDate(year, month, day));

            custom5TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_5_H",10)), 0) + " " + amPmSuffix);
            custom5SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_5_IMD",0));
            custom5SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_5_IT",0));
            custom5AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_5_AIMD",0));
            custom5RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_5_RPT",0));
            custom5Star.setImageResource(R.drawable.star_big_off);
            custom5Layout.setVisibility(View.VISIBLE);
            scrollView.post(new Runnable() {
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });

        } else if (prefs.getInt("P_LLCUSTOM_6_ID", 0) == 0) { //if custom 6 off
            prefsEditor.putString("P_CUSTOM_6_TTL", resource.getString(R.string.title6)).commit();
            prefsEditor.putInt("P_CUSTOM_6_Y", year).commit();
            prefsEditor.putInt("P_CUSTOM_6_MTH", month).commit();
            prefsEditor.putInt("P_CUSTOM_6_DAY", day).commit();
            prefsEditor.putInt("P_CUSTOM_6_H", h + 2).commit();
            prefsEditor.putInt("P_CUSTOM_6_M", 0).commit();
            prefsEditor.putInt("P_CUSTOM_6_IMD", 0).commit();
            prefsEditor.putInt("P_CUSTOM_6_IT", 9).commit();
            prefsEditor.putInt("P_CUSTOM_6_AIMD", 0).commit();
            prefsEditor.putInt("P_CUSTOM_6_RPT", 0).commit();
            prefsEditor.putInt("P_CUSTOM_6_ON", 0).commit();
            prefsEditor.putInt("P_LLCUSTOM_6_ID", 1).commit();

            custom6NameView.setText(prefs.getString("P_CUSTOM_6_TTL", "Title"));
            custom6DateText.setText(formatDate(year, month, day));

            custom6TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_6_H",10)), 0) + " " + amPmSuffix);
            custom6SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_6_IMD",0));
            custom6SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_6_IT",0));
            custom6AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_6_AIMD",0));
            custom6RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_6_RPT",0));
            custom6Indicator.setImageResource(R.drawable.star_big_off);
            custom6Layout.setVisibility(View.VISIBLE);
            scrollView.post(new Runnable() {
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });

        } else if (prefs.getInt("P_LLCUSTOM_7_ID", 0) == 0) { //if custom 7 off
            prefsEditor.putString("P_CUSTOM_7_TTL", resource.getString(R.string.title7)).commit();
            prefsEditor.putInt("P_CUSTOM_7_Y", year).commit();
            prefsEditor.putInt("P_CUSTOM_7_MTH", month).commit();
            prefsEditor.putInt("P_CUSTOM_7_DAY", day).commit();
            prefsEditor.putInt("P_CUSTOM_7_H", h + 2).commit();
            prefsEditor.putInt("P_CUSTOM_7_M", 0).commit();
            prefsEditor.putInt("P_CUSTOM_7_IMD", 0).commit();
            prefsEditor.putInt("P_CUSTOM_7_IT", 9).commit();
            prefsEditor.putInt("P_CUSTOM_7_AIMD", 0).commit();
            prefsEditor.putInt("P_CUSTOM_7_RPT", 0).commit();
            prefsEditor.putInt("P_CUSTOM_7_ON", 0).commit();
            prefsEditor.putInt("P_LLCUSTOM_7_ID", 1).commit();

            custom7NameView.setText(prefs.getString("P_CUSTOM_7_TTL", "Title"));
            custom7DateText.setText(formatDate(year, month, day));

            custom7TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_7_H",10)), 0) + " " + amPmSuffix);
            custom7SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_7_IMD",0));
            custom7SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_7_IT",0));
            custom7AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_7_AIMD",0));
            custom7RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_7_RPT",0));
            custom7Icon.setImageResource(R.drawable.star_big_off);
            custom7Layout.setVisibility(View.VISIBLE);
            scrollView.post(new Runnable() {
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });

        } else if (prefs.getInt("P_LLCUSTOM_8_ID", 0) == 0) { //if custom 8 off
            prefsEditor.putString("P_CUSTOM_8_TTL", resource.getString(R.string.title8)).commit();
            prefsEditor.putInt("P_CUSTOM_8_Y", year).commit();
            prefsEditor.putInt("P_CUSTOM_8_MTH", month).commit();
            prefsEditor.putInt("P_CUSTOM_8_DAY", day).commit();
            prefsEditor.putInt("P_CUSTOM_8_H", h + 2).commit();
            prefsEditor.putInt("P_CUSTOM_8_M", 0).commit();
            prefsEditor.putInt("P_CUSTOM_8_IMD", 0).commit();
            prefsEditor.putInt("P_CUSTOM_8_IT", 9).commit();
            prefsEditor.putInt("P_CUSTOM_8_AIMD", 0).commit();
            prefsEditor.putInt("P_CUSTOM_8_RPT", 0).commit();
            prefsEditor.putInt("P_CUSTOM_8_ON", 0).commit();
            prefsEditor.putInt("P_LLCUSTOM_8_ID", 1).commit();

            custom8NameView.setText(prefs.getString("P_CUSTOM_8_TTL", "Title"));
            custom8DateText.setText(formatDate(year, month, day));

            custom8TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_8_H",10)), 0) + " " + amPmSuffix);
            custom8SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_8_IMD",0));
            custom8SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_8_IT",0));
            custom8AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_8_AIMD",0));
            custom8RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_8_RPT",0));
            custom8Icon.setImageResource(R.drawable.star_big_off);
            custom8Layout.setVisibility(View.VISIBLE);
            scrollView.post(new Runnable() {
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });

        } else if (prefs.getInt("P_LLCUSTOM_9_ID", 0) == 0) { //if custom 9 off
            prefsEditor.putString("P_CUSTOM_9_TTL", resource.getString(R.string.title9)).commit();
            prefsEditor.putInt("P_CUSTOM_9_Y", year).commit();
            prefsEditor.putInt("P_CUSTOM_9_MTH", month).commit();
            prefsEditor.putInt("P_CUSTOM_9_DAY", day).commit();
            prefsEditor.putInt("P_CUSTOM_9_H", h + 2).commit();
            prefsEditor.putInt("P_CUSTOM_9_M", 0).commit();
            prefsEditor.putInt("P_CUSTOM_9_IMD", 0).commit();
            prefsEditor.putInt("P_CUSTOM_9_IT", 9).commit();
            prefsEditor.putInt("P_CUSTOM_9_AIMD", 0).commit();
            prefsEditor.putInt("P_CUSTOM_9_RPT", 0).commit();
            prefsEditor.putInt("P_CUSTOM_9_ON", 0).commit();
            prefsEditor.putInt("P_LLCUSTOM_9_ID", 1).commit();

            custom9NameView.setText(prefs.getString("P_CUSTOM_9_TTL", "Title"));
            custom9DateText.setText(formatDate(year, month, day));

            custom9TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_9_H",10)) , 0) + " " + amPmSuffix);
            custom9SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_9_IMD",0));
            custom9SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_9_IT",0));
            custom9AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_9_AIMD",0));
            custom9RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_9_RPT",0));
            custom9Icon.setImageResource(R.drawable.star_big_off);
            custom9Layout.setVisibility(View.VISIBLE);
            scrollView.post(new Runnable() {
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });

        } else if (prefs.getInt("P_LLCUSTOM_10_ID", 0) == 0) { //if custom 10 off
            prefsEditor.putString("P_CUSTOM_10_TTL", resource.getString(R.string.title10)).commit();
            prefsEditor.putInt("P_CUSTOM_10_Y", year).commit();
            prefsEditor.putInt("P_CUSTOM_10_MTH", month).commit();
            prefsEditor.putInt("P_CUSTOM_10_DAY", day).commit();
            prefsEditor.putInt("P_CUSTOM_10_H", h + 2).commit();
            prefsEditor.putInt("P_CUSTOM_10_M", 0).commit();
            prefsEditor.putInt("P_CUSTOM_10_IMD", 0).commit();
            prefsEditor.putInt("P_CUSTOM_10_IT", 9).commit();
            prefsEditor.putInt("P_CUSTOM_10_AIMD", 0).commit();
            prefsEditor.putInt("P_CUSTOM_10_RPT", 0).commit();
            prefsEditor.putInt("P_CUSTOM_10_ON", 0).commit();
            prefsEditor.putInt("P_LLCUSTOM_10_ID", 1).commit();

            custom10NameView.setText(prefs.getString("P_CUSTOM_10_TTL", "Title"));
            custom10DateText.setText(formatDate(year, month, day));

            custom10TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_10_H", 10)), 0) + " " + amPmSuffix);
            custom10SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_10_IMD", 0));
            custom10SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_10_IT", 0));
            custom10AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_10_AIMD", 0));
            custom10RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_10_RPT", 0));
            custom10Star.setImageResource(R.drawable.star_big_off);
            custom10Layout.setVisibility(View.VISIBLE);
            scrollView.post(new Runnable() {
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });

        } else { //if all 8 custom on, display warning msg
            Resources resource1 = this.getResources();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resource1.getString(R.string.hallo));
            builder.setMessage(resource1.getString(R.string.max_msg));
            builder.setNeutralButton(resource1.getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    } //end of addMore(View v)

    /*
     * Each On/Off handler below flips a stored 0/1 flag for one prayer slot, saves that slot's spinner
     * choices, and then arms or cancels a pair of broadcasts for its receiver. Request codes per pair:
     * Asar 31/32, Custom10 101/102, Custom1 111/112, Custom2 221/222.
     */
    //ASAR OnOff AlertDialog
    public void asarOnOff(View view) {
        // Opens a yes/no dialog titled from the current ASAR_ON_OFF value. Nothing changes until
        // yes is pressed. The click handler then reads the flag again and flips whatever is stored
        // at that moment, saves the spinners, updates the star and the spinner lock, and arms or
        // cancels the Asar broadcasts.
        final Resources res = getResources();
        // Reapplies the stored language, so the dialog strings below are looked up in it.
        applyLocale();
        //Asar On/Off dialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        if (prefs.getInt("ASAR_ON_OFF", 0) == 0) {
            alertDialogBuilder.setTitle(getResources().getString(R.string.turn_on));
        } else {
            alertDialogBuilder.setTitle(getResources().getString(R.string.turn_off));
        }

        alertDialogBuilder.setPositiveButton(res.getString(R.string.yes),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Read inside the click handler rather than captured when the dialog was
                        // built, so the toggle follows the latest stored value even if the flag
                        // changed while the dialog was open.
                        int toggle = prefs.getInt("ASAR_ON_OFF", 0);

                        // The 17:15 fallbacks match the ones onCreate and setAsarTime use when the
                        // keys are missing.
                        int asarHour = prefs.getInt("ASAR_HOUR", 17);
                        int asarMin = prefs.getInt("ASAR_MIN", 15);
                        int asarAfterMin = prefs.getInt("ASAR_AFTER_PRAYER", 0);
                        int asarSilentTime = prefs.getInt("ASAR_SILENT", 10);
                        // Spinner positions are saved before the toggle, so turning on and turning
                        // off both store what the spinners show at this moment.
                        prefsEditor.putInt("ASAR_SILENT", asarSilentSpinner.getSelectedItemPosition()).commit();
                        prefsEditor.putInt("ASAR_AFTER_PRAYER", asarAfterPrayerSpinner.getSelectedItemPosition()).commit();
                        prefsEditor.putInt("ASAR_REPEAT", asarRepeatSpinner.getSelectedItemPosition()).commit();
                        // Read back right after its commit. nextTimeMillis does not use
                        // repeatCount, so for prayer rows this only updates the shared field.
                        repeatCount = prefs.getInt("ASAR_REPEAT", 0);

                        // Computed from the stored time before the toggle, and used only when the
                        // row is being turned on.
                        long asarTimeInMs = nextTimeMillis(asarHour, asarMin);

                        // Turning on locks the three spinners, so the stored settings stay as they
                        // were when the alarm was armed; turning off unlocks them. toggle then
                        // holds the new state and selects the alarm branch below. A stored value
                        // other than 0 or 1 matches neither branch, and nothing is armed.
                        if (toggle == 0) { //Toggle ON
                            prefsEditor.putInt("ASAR_ON_OFF", 1).commit();
                            asarStar.setImageResource(R.drawable.star_big_on);
                            asarSilentSpinner.setEnabled(false);
                            asarAfterPrayerSpinner.setEnabled(false);
                            asarRepeatSpinner.setEnabled(false);
                            toggle = 1;
                        } else if (toggle == 1) {//Toggle OFF
                            prefsEditor.putInt("ASAR_ON_OFF", 0).commit();
                            asarStar.setImageResource(R.drawable.star_big_off);
                            asarSilentSpinner.setEnabled(true);
                            asarAfterPrayerSpinner.setEnabled(true);
                            asarRepeatSpinner.setEnabled(true);
                            toggle = 0;
                        }

                        // Two broadcasts to AsarReceiver, with request codes 31 and 32, each code
                        // also sent as the intentID extra. The request code keeps them apart:
                        // PendingIntent matching ignores extras, so intents that differ only in
                        // extras would share one PendingIntent.
                        Intent intent = new Intent(Mn2u14Act.this, AsarReceiver.class);
                        intent.putExtra("intentID", 31);
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(Mn2u14Act.this,
                                31, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        Intent intent2 = new Intent(Mn2u14Act.this, AsarReceiver.class);
                        intent2.putExtra("intentID", 32);
                        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(Mn2u14Act.this,
                                32, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                        // Current time with seconds zeroed and milliseconds kept. This instant is
                        // at or just before now, so an alarm set for it is delivered at once.
                        Calendar updateTime2 = Calendar.getInstance();
                        updateTime2.set(Calendar.SECOND, 0);

                        // On: schedule the prayer alarm; off: cancel it and fire the second receiver now
                        if (toggle == 1) {
                            alarmManager.cancel(pendingIntent2);
                            // setExact exists from API 19 (KITKAT), where set may be deferred. On
                            // earlier releases, set is already exact.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                alarmManager.setExact(AlarmManager.RTC_WAKEUP, asarTimeInMs, pendingIntent);
                            } else {
                                alarmManager.set(AlarmManager.RTC_WAKEUP, asarTimeInMs, pendingIntent);
                            }
                        } else if (toggle == 0) {
                            alarmManager.cancel(pendingIntent);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                alarmManager.setExact(AlarmManager.RTC_WAKEUP, updateTime2.getTimeInMillis(), pendingIntent2);
                            } else {
                                alarmManager.set(AlarmManager.RTC_WAKEUP, updateTime2.getTimeInMillis(), pendingIntent2);
                            }
                        }
                        dialog.dismiss();
                    }
                });

        alertDialogBuilder.setNegativeButton(res.getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        //Asar On/Off dialog

        alertDialogBuilder.show();
    }

    //Method to convert to AM PM hour
    public int toTwelveHour(int twentyFourHour) {
        // Converts a 24-hour value. 0 gives 12 am, 1 to 11 stay the same with am, 12 stays 12 with
        // pm, and 13 to 23 lose 12 with pm; for example, 18 gives 6 pm. The hour is returned and
        // also left in scratchHour, and the suffix goes to amPmSuffix. A caller must therefore
        // read amPmSuffix right after the call, before any other call to this method.
        scratchHour = twentyFourHour;

        if (twentyFourHour < 12) {
            if (twentyFourHour == 0) {
                scratchHour = 12;
            }

            amPmSuffix = "am";
        } else {
            // 12 itself is left as 12, so noon shows as 12 pm, while 0 was mapped to 12 above with
            // am.
            if (twentyFourHour > 12) {
                scratchHour -= 12;
            }

            amPmSuffix = "pm";
        }

        return scratchHour;
    }

    //CUSTOM 10 OnOff AlertDialog
    public void custom10OnOff(View view) {
        // Same dialog flow as asarOnOff, for custom slot 10. The slot has a stored date as well as
        // a time, there are four spinners instead of three, and the request codes are 101 and 102,
        // the same ones deleteCustom10 cancels.
        final Resources res = getResources();
        applyLocale();
        //Custom10 On/Off dialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        if (prefs.getInt("P_CUSTOM_10_ON", 0) == 0) {
            alertDialogBuilder.setTitle(getResources().getString(R.string.turn_on));
        } else {
            alertDialogBuilder.setTitle(getResources().getString(R.string.turn_off));
        }

        alertDialogBuilder.setPositiveButton(res.getString(R.string.yes),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int toggle = prefs.getInt("P_CUSTOM_10_ON", 0);

                        // addMore writes every P_CUSTOM_10 key before it shows the slot, so these
                        // fallbacks apply only if that data is absent.
                        int prayYear = prefs.getInt("P_CUSTOM_10_Y", 2016); int prayMonth = prefs.getInt("P_CUSTOM_10_MTH", 3);
                        int prayDay = prefs.getInt("P_CUSTOM_10_DAY", 1);   int prayHour = prefs.getInt("P_CUSTOM_10_H", 5);
                        int prayMin = prefs.getInt("P_CUSTOM_10_M", 45);

                        // All four spinner positions are stored before the toggle, in either
                        // direction.
                        prefsEditor.putInt("P_CUSTOM_10_IMD", custom10SilentSpinner.getSelectedItemPosition()).commit();
                        prefsEditor.putInt("P_CUSTOM_10_IT", custom10SilentIntervalSpinner.getSelectedItemPosition()).commit();
                        prefsEditor.putInt("P_CUSTOM_10_AIMD", custom10AfterModeSpinner.getSelectedItemPosition()).commit();
                        prefsEditor.putInt("P_CUSTOM_10_RPT", custom10RepeatSpinner.getSelectedItemPosition()).commit();
                        // Must be assigned before scheduledTimeMillis runs, because that method
                        // reads this field to decide whether a past date rolls forward by a day
                        // (1), by a week (2), or not at all.
                        repeatCount = prefs.getInt("P_CUSTOM_10_RPT", 0);

                        // Example: a slot dated yesterday at 09:00 with repeat 1, turned on at
                        // 10:00, gives tomorrow at 09:00. With repeat 0 it stays yesterday at
                        // 09:00, and arming it below makes AlarmManager deliver the broadcast
                        // immediately.
                        long nextPrayerTime = scheduledTimeMillis(prayYear, prayMonth, prayDay, prayHour, prayMin);

                        // The stored flag is flipped and toggle takes the new state, which selects
                        // the alarm branch further down.
                        if (toggle == 0) { //Toggle ON
                            prefsEditor.putInt("P_CUSTOM_10_ON", 1).commit();
                            custom10Star.setImageResource(R.drawable.star_big_on);
                            custom10SilentSpinner.setEnabled(false);
                            custom10SilentIntervalSpinner.setEnabled(false);
                            custom10AfterModeSpinner.setEnabled(false);
                            custom10RepeatSpinner.setEnabled(false);
                            toggle = 1;
                        } else if (toggle == 1) {//Toggle OFF
                            prefsEditor.putInt("P_CUSTOM_10_ON", 0).commit();
                            custom10Star.setImageResource(R.drawable.star_big_off);
                            custom10SilentSpinner.setEnabled(true);
                            custom10SilentIntervalSpinner.setEnabled(true);
                            custom10AfterModeSpinner.setEnabled(true);
                            custom10RepeatSpinner.setEnabled(true);
                            toggle = 0;
                        }

                        // Request code 101 is the start broadcast, armed at nextPrayerTime, and
                        // 102 is the broadcast sent at once when turning off. Both go to
                        // Custom10Receiver.
                        Intent intent = new Intent(Mn2u14Act.this, Custom10Receiver.class);
                        intent.putExtra("intentID", 101);
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(Mn2u14Act.this,
                                101, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        Intent intent2 = new Intent(Mn2u14Act.this, Custom10Receiver.class);
                        intent2.putExtra("intentID", 102);
                        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(Mn2u14Act.this,
                                102, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                        // Now with seconds and milliseconds zeroed, used as the immediate trigger
                        // for the off broadcast.
                        Calendar updateTime2 = Calendar.getInstance();
                        updateTime2.set(Calendar.SECOND, 0);
                        updateTime2.set(Calendar.MILLISECOND, 0);

                        // On cancels the pending off broadcast and arms the start broadcast at
                        // nextPrayerTime. Off does the reverse, using the current minute.
                        if (toggle == 1) {
                            alarmManager.cancel(pendingIntent2);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextPrayerTime, pendingIntent);
                            } else {
                                alarmManager.set(AlarmManager.RTC_WAKEUP, nextPrayerTime, pendingIntent);
                            }
                        } else if (toggle == 0) {
                            alarmManager.cancel(pendingIntent);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                alarmManager.setExact(AlarmManager.RTC_WAKEUP, updateTime2.getTimeInMillis(), pendingIntent2);
                            } else {
                                alarmManager.set(AlarmManager.RTC_WAKEUP, updateTime2.getTimeInMillis(), pendingIntent2);
                            }
                        }
                        dialog.dismiss();
                    }
                });

        alertDialogBuilder.setNegativeButton(res.getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        //Custom10 On/Off dialog

        alertDialogBuilder.show();
    }

    //CUSTOM 1 OnOff AlertDialog
    public void custom1OnOff(View view) {
        // Custom slot 1 On/Off: same flow as custom10OnOff, with the P_CUSTOM_1 keys and request
        // codes 111 and 112. deleteCustom1 only shows a message, so only this dialog cancels these
        // codes.
        final Resources res = getResources();
        applyLocale();
        //Custom1 On/Off dialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        if (prefs.getInt("P_CUSTOM_1_ON", 0) == 0) {
            alertDialogBuilder.setTitle(getResources().getString(R.string.turn_on));
        } else {
            alertDialogBuilder.setTitle(getResources().getString(R.string.turn_off));
        }

        alertDialogBuilder.setPositiveButton(res.getString(R.string.yes),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int toggle = prefs.getInt("P_CUSTOM_1_ON", 0);

                        // onCreate and drawer position 1 write slot 1's keys the first time the
                        // custom panel is filled, so these fallbacks are reached only if that has
                        // not happened.
                        int prayYear = prefs.getInt("P_CUSTOM_1_Y", 2016); int prayMonth = prefs.getInt("P_CUSTOM_1_MTH", 3);
                        int prayDay = prefs.getInt("P_CUSTOM_1_DAY", 1);   int prayHour = prefs.getInt("P_CUSTOM_1_H", 5);
                        int prayMin = prefs.getInt("P_CUSTOM_1_M", 45);

                        // Silent mode, silent interval, after-mode and repeat are committed in
                        // that order, before the schedule is computed.
                        prefsEditor.putInt("P_CUSTOM_1_IMD", custom1SilentSpinner.getSelectedItemPosition()).commit();
                        prefsEditor.putInt("P_CUSTOM_1_IT", custom1SilentIntervalSpinner.getSelectedItemPosition()).commit();
                        prefsEditor.putInt("P_CUSTOM_1_AIMD", custom1AfterModeSpinner.getSelectedItemPosition()).commit();
                        prefsEditor.putInt("P_CUSTOM_1_RPT", custom1RepeatSpinner.getSelectedItemPosition()).commit();
                        // Sets the shared repeat mode for the scheduledTimeMillis call on the next
                        // line.
                        repeatCount = prefs.getInt("P_CUSTOM_1_RPT", 0);

                        // The trigger is computed from the stored date and time before the toggle,
                        // and is used only when turning on.
                        long nextPrayerTime = scheduledTimeMillis(prayYear, prayMonth, prayDay, prayHour, prayMin);

                        if (toggle == 0) { //Toggle ON
                            prefsEditor.putInt("P_CUSTOM_1_ON", 1).commit();
                            custom1Star.setImageResource(R.drawable.star_big_on);
                            custom1SilentSpinner.setEnabled(false);
                            custom1SilentIntervalSpinner.setEnabled(false);
                            custom1AfterModeSpinner.setEnabled(false);
                            custom1RepeatSpinner.setEnabled(false);
                            toggle = 1;
                        } else if (toggle == 1) {//Toggle OFF
                            prefsEditor.putInt("P_CUSTOM_1_ON", 0).commit();
                            custom1Star.setImageResource(R.drawable.star_big_off);
                            custom1SilentSpinner.setEnabled(true);
                            custom1SilentIntervalSpinner.setEnabled(true);
                            custom1AfterModeSpinner.setEnabled(true);
                            custom1RepeatSpinner.setEnabled(true);
                            toggle = 0;
                        }

                        // Codes 111 and 112 go to Custom1Receiver, and the intentID extra repeats
                        // each code.
                        Intent intent = new Intent(Mn2u14Act.this, Custom1Receiver.class);
                        intent.putExtra("intentID", 111);
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(Mn2u14Act.this,
                                111, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        Intent intent2 = new Intent(Mn2u14Act.this, Custom1Receiver.class);
                        intent2.putExtra("intentID", 112);
                        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(Mn2u14Act.this,
                                112, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                        Calendar updateTime2 = Calendar.getInstance();
                        updateTime2.set(Calendar.SECOND, 0);
                        updateTime2.set(Calendar.MILLISECOND, 0);

                        // On: cancel 112 and arm 111 at nextPrayerTime. Off: cancel 111 and send
                        // 112 at the current minute.
                        if (toggle == 1) {
                            alarmManager.cancel(pendingIntent2);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextPrayerTime, pendingIntent);
                            } else {
                                alarmManager.set(AlarmManager.RTC_WAKEUP, nextPrayerTime, pendingIntent);
                            }
                        } else if (toggle == 0) {
                            alarmManager.cancel(pendingIntent);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                alarmManager.setExact(AlarmManager.RTC_WAKEUP, updateTime2.getTimeInMillis(), pendingIntent2);
                            } else {
                                alarmManager.set(AlarmManager.RTC_WAKEUP, updateTime2.getTimeInMillis(), pendingIntent2);
                            }
                        }
                        dialog.dismiss();
                    }
                });

        alertDialogBuilder.setNegativeButton(res.getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        //Custom1 On/Off dialog

        alertDialogBuilder.show();
    }

    //CUSTOM 2 OnOff AlertDialog
    public void custom2OnOff(View view) {
        // Custom slot 2 On/Off, with request codes 221 and 222. As with slot 1, its delete handler
        // only shows a message, so only this dialog cancels them.
        final Resources res = getResources();
        applyLocale();
        //Custom2 On/Off dialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        if (prefs.getInt("P_CUSTOM_2_ON", 0) == 0) {
            alertDialogBuilder.setTitle(getResources().getString(R.string.turn_on));
        } else {
            alertDialogBuilder.setTitle(getResources().getString(R.string.turn_off));
        }

        alertDialogBuilder.setPositiveButton(res.getString(R.string.yes),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int toggle = prefs.getInt("P_CUSTOM_2_ON", 0);

                        // These fallbacks apply only before slot 2's keys are first written, by
                        // onCreate or by drawer position 1.
                        int prayYear = prefs.getInt("P_CUSTOM_2_Y", 2016); int prayMonth = prefs.getInt("P_CUSTOM_2_MTH", 3);
                        int prayDay = prefs.getInt("P_CUSTOM_2_DAY", 1);   int prayHour = prefs.getInt("P_CUSTOM_2_H", 5);
                        int prayMin = prefs.getInt("P_CUSTOM_2_M", 45);

                        prefsEditor.putInt("P_CUSTOM_2_IMD", custom2SilentSpinner.getSelectedItemPosition()).commit();
                        prefsEditor.putInt("P_CUSTOM_2_IT", custom2SilentIntervalSpinner.getSelectedItemPosition()).commit();
                        prefsEditor.putInt("P_CUSTOM_2_AIMD", custom2AfterModeSpinner.getSelectedItemPosition()).commit();
                        prefsEditor.putInt("P_CUSTOM_2_RPT", custom2RepeatSpinner.getSelectedItemPosition()).commit();
                        // Assigned right before scheduledTimeMillis, which depends on it.
                        repeatCount = prefs.getInt("P_CUSTOM_2_RPT", 0);

                        long nextPrayerTime = scheduledTimeMillis(prayYear, prayMonth, prayDay, prayHour, prayMin);

                        if (toggle == 0) { //Toggle ON
                            prefsEditor.putInt("P_CUSTOM_2_ON", 1).commit();
                            custom2Star.setImageResource(R.drawable.star_big_on);
                            custom2SilentSpinner.setEnabled(false);
                            custom2SilentIntervalSpinner.setEnabled(false);
                            custom2AfterModeSpinner.setEnabled(false);
                            custom2RepeatSpinner.setEnabled(false);
                            toggle = 1;
                        } else if (toggle == 1) {//Toggle OFF
                            prefsEditor.putInt("P_CUSTOM_2_ON", 0).commit();
                            custom2Star.setImageResource(R.drawable.star_big_off);
                            custom2SilentSpinner.setEnabled(true);
                            custom2SilentIntervalSpinner.setEnabled(true);
                            custom2AfterModeSpinner.setEnabled(true);
                            custom2RepeatSpinner.setEnabled(true);
                            toggle = 0;
                        }

                        // Codes 221 and 222 go to Custom2Receiver.
                        Intent intent = new Intent(Mn2u14Act.this, Custom2Receiver.class);
                        intent.putExtra("intentID", 221);
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(Mn2u14Act.this,
                                221, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        Intent intent2 = new Intent(Mn2u14Act.this, Custom2Receiver.class);
                        intent2.putExtra("intentID", 222);
                        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(Mn2u14Act.this,
                                222, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                        Calendar updateTime2 = Calendar.getInstance();
                        updateTime2.set(Calendar.SECOND, 0);
                        updateTime2.set(Calendar.MILLISECOND, 0);

                        // On: cancel 222 and arm 221. Off: cancel 221 and send 222 now.
                        if (toggle == 1) {
                            alarmManager.cancel(pendingIntent2);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextPrayerTime, pendingIntent);
                            } else {
                                alarmManager.set(AlarmManager.RTC_WAKEUP, nextPrayerTime, pendingIntent);
                            }
                        } else if (toggle == 0) {
                            alarmManager.cancel(pendingIntent);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                alarmManager.setExact(AlarmManager.RTC_WAKEUP, updateTime2.getTimeInMillis(), pendingIntent2);
                            } else {
                                alarmManager.set(AlarmManager.RTC_WAKEUP, updateTime2.getTimeInMillis(), pendingIntent2);
                            }
                        }
                        dialog.dismiss();
                    }
                });

        alertDialogBuilder.setNegativeButton(res.getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        //Custom2 On/Off dialog

        alertDialogBuilder.show();
    }

    /**
     * Slot 3 On/Off. Here the switch value is flipped before it is stored, and the same variable
     * then selects which broadcast to arm. Codes 331 and 332 are the ones deleteCustom3 cancels,
     * so the two places must change together.
     */
    public void custom3OnOff(View v) {
        Resources res = this.getResources();
        applyLocale();
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        if (prefs.getInt("P_CUSTOM_3_ON", 0) == 0) {
            alert.setTitle(this.getResources().getString(R.string.turn_on));
        } else {
            alert.setTitle(this.getResources().getString(R.string.turn_off));
        }
        alert.setPositiveButton(res.getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Read at click time, so it toggles the value stored at that moment.
                int onOffSwitch = prefs.getInt("P_CUSTOM_3_ON", 0);
                int year = prefs.getInt("P_CUSTOM_3_Y", 2016);
                int month = prefs.getInt("P_CUSTOM_3_MTH", 3);
                int day = prefs.getInt("P_CUSTOM_3_DAY", 1);
                int hour = prefs.getInt("P_CUSTOM_3_H", 5);
                int minute = prefs.getInt("P_CUSTOM_3_M", 45);
                prefsEditor.putInt("P_CUSTOM_3_IMD", custom3SilentSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_3_IT", custom3SilentIntervalSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_3_AIMD", custom3AfterModeSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_3_RPT", custom3RepeatSpinner.getSelectedItemPosition()).commit();
                // Set before scheduledTimeMillis, so this slot's own repeat choice drives the
                // roll-forward.
                repeatCount = prefs.getInt("P_CUSTOM_3_RPT", 0);
                // Computed before the toggle from the stored date and time, and used only when
                // turning on.
                long timeInMillis = scheduledTimeMillis(year, month, day, hour, minute);
                // A stored value other than 0 or 1 matches neither branch, so nothing is written
                // and neither alarm branch below runs.
                if (onOffSwitch == 0) {
                    onOffSwitch = 1;
                    prefsEditor.putInt("P_CUSTOM_3_ON", onOffSwitch).commit();
                    custom3Star.setImageResource(R.drawable.star_big_on);
                    custom3SilentSpinner.setEnabled(false);
                    custom3SilentIntervalSpinner.setEnabled(false);
                    custom3AfterModeSpinner.setEnabled(false);
                    custom3RepeatSpinner.setEnabled(false);
                } else if (onOffSwitch == 1) {
                    onOffSwitch = 0;
                    prefsEditor.putInt("P_CUSTOM_3_ON", onOffSwitch).commit();
                    custom3Star.setImageResource(R.drawable.star_big_off);
                    custom3SilentSpinner.setEnabled(true);
                    custom3SilentIntervalSpinner.setEnabled(true);
                    custom3AfterModeSpinner.setEnabled(true);
                    custom3RepeatSpinner.setEnabled(true);
                }

                // Start broadcast with code 331 and off broadcast with code 332, both to
                // Custom3Receiver.
                Intent custom3alarmIntent = new Intent(Mn2u14Act.this, Custom3Receiver.class);
                custom3alarmIntent.putExtra("intentID", 331);
                PendingIntent custom3pendingIntent = PendingIntent.getBroadcast(Mn2u14Act.this, 331, custom3alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Intent custom3OffIntent = new Intent(Mn2u14Act.this, Custom3Receiver.class);
                custom3OffIntent.putExtra("intentID", 332);
                PendingIntent custom3OffPendingIntent = PendingIntent.getBroadcast(Mn2u14Act.this, 332, custom3OffIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Now with seconds and milliseconds zeroed. The off broadcast is armed for this
                // instant, so it arrives at once.
                Calendar calendarNow = Calendar.getInstance();
                calendarNow.set(Calendar.SECOND,0);
                calendarNow.set(Calendar.MILLISECOND,0);

                // Turning on schedules the start alarm; turning off cancels it and fires the second alarm now.
                if (onOffSwitch == 1) {
                    alarmManager.cancel(custom3OffPendingIntent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, custom3pendingIntent);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, custom3pendingIntent);
                    }
                } else if (onOffSwitch == 0) {
                    alarmManager.cancel(custom3pendingIntent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendarNow.getTimeInMillis(), custom3OffPendingIntent);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, calendarNow.getTimeInMillis(), custom3OffPendingIntent);
                    }
                }
                dialog.dismiss();
            }

        });
        alert.setNegativeButton(res.getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int what) {
                dialog.dismiss();
            }

        });
        alert.show();
    }

    /**
     * Slot 4 On/Off: same steps as custom3OnOff, with the P_CUSTOM_4 keys and request codes 441
     * and 442, which deleteCustom4 also uses.
     */
    public void custom4OnOff(View v) {
        Resources res = this.getResources();
        applyLocale();
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        if (prefs.getInt("P_CUSTOM_4_ON", 0) == 0) {
            alert.setTitle(this.getResources().getString(R.string.turn_on));
        } else {
            alert.setTitle(this.getResources().getString(R.string.turn_off));
        }
        alert.setPositiveButton(res.getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                int onOffSwitch = prefs.getInt("P_CUSTOM_4_ON", 0);
                int year = prefs.getInt("P_CUSTOM_4_Y", 2016);
                int month = prefs.getInt("P_CUSTOM_4_MTH", 3);
                int day = prefs.getInt("P_CUSTOM_4_DAY", 1);
                int hour = prefs.getInt("P_CUSTOM_4_H", 5);
                int minute = prefs.getInt("P_CUSTOM_4_M", 45);
                prefsEditor.putInt("P_CUSTOM_4_IMD", custom4SilentSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_4_IT", custom4SilentIntervalSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_4_AIMD", custom4AfterModeSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_4_RPT", custom4RepeatSpinner.getSelectedItemPosition()).commit();
                // Must come before the scheduledTimeMillis call on the next line.
                repeatCount = prefs.getInt("P_CUSTOM_4_RPT", 0);
                long timeInMillis = scheduledTimeMillis(year, month, day, hour, minute);

                // Flip, then store, as in custom3OnOff. The new value selects the alarm branch.
                if (onOffSwitch == 0) {
                    onOffSwitch = 1;
                    prefsEditor.putInt("P_CUSTOM_4_ON", onOffSwitch).commit();
                    custom4Star.setImageResource(R.drawable.star_big_on);
                    custom4SilentSpinner.setEnabled(false);
                    custom4SilentIntervalSpinner.setEnabled(false);
                    custom4AfterModeSpinner.setEnabled(false);
                    custom4RepeatSpinner.setEnabled(false);
                } else if (onOffSwitch == 1) {
                    onOffSwitch = 0;
                    prefsEditor.putInt("P_CUSTOM_4_ON", onOffSwitch).commit();
                    custom4Star.setImageResource(R.drawable.star_big_off);
                    custom4SilentSpinner.setEnabled(true);
                    custom4SilentIntervalSpinner.setEnabled(true);
                    custom4AfterModeSpinner.setEnabled(true);
                    custom4RepeatSpinner.setEnabled(true);
                }

                // Codes 441 (start) and 442 (off) go to Custom4Receiver.
                Intent custom4alarmIntent = new Intent(Mn2u14Act.this, Custom4Receiver.class);
                custom4alarmIntent.putExtra("intentID", 441);
                PendingIntent custom4pendingIntent = PendingIntent.getBroadcast(Mn2u14Act.this, 441, custom4alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Intent custom4OffIntent = new Intent(Mn2u14Act.this, Custom4Receiver.class);
                custom4OffIntent.putExtra("intentID", 442);
                PendingIntent custom4OffPendingIntent = PendingIntent.getBroadcast(Mn2u14Act.this, 442, custom4OffIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Calendar calendarNow = Calendar.getInstance();
                calendarNow.set(Calendar.SECOND,0);
                calendarNow.set(Calendar.MILLISECOND,0);

                // On arms 441 at the computed time; off sends 442 now. Each path first cancels the
                // other code.
                if (onOffSwitch == 1) {
                    alarmManager.cancel(custom4OffPendingIntent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, custom4pendingIntent);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, custom4pendingIntent);
                    }
                } else if (onOffSwitch == 0) {
                    alarmManager.cancel(custom4pendingIntent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendarNow.getTimeInMillis(), custom4OffPendingIntent);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, calendarNow.getTimeInMillis(), custom4OffPendingIntent);
                    }
                }
                dialog.dismiss();
            }

        });
        alert.setNegativeButton(res.getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int what) {
                dialog.dismiss();
            }

        });
        alert.show();
    }

    /**
     * Slot 5 On/Off, with the P_CUSTOM_5 keys and request codes 551 and 552, which deleteCustom5
     * also uses. This method spells the keys as literals while setCustom5Time uses the constants,
     * so both spellings must stay equal.
     */
    public void custom5OnOff(View v) {
        Resources res = this.getResources();
        applyLocale();
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        if (prefs.getInt("P_CUSTOM_5_ON", 0) == 0) {
            alert.setTitle(this.getResources().getString(R.string.turn_on));
        } else {
            alert.setTitle(this.getResources().getString(R.string.turn_off));
        }
        alert.setPositiveButton(res.getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                int onOffSwitch = prefs.getInt("P_CUSTOM_5_ON", 0);
                int year = prefs.getInt("P_CUSTOM_5_Y", 2016);
                int month = prefs.getInt("P_CUSTOM_5_MTH", 3);
                int day = prefs.getInt("P_CUSTOM_5_DAY", 1);
                int hour = prefs.getInt("P_CUSTOM_5_H", 5);
                int minute = prefs.getInt("P_CUSTOM_5_M", 45);
                prefsEditor.putInt("P_CUSTOM_5_IMD", custom5SilentSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_5_IT", custom5SilentIntervalSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_5_AIMD", custom5AfterModeSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_5_RPT", custom5RepeatSpinner.getSelectedItemPosition()).commit();
                // Assigned before scheduledTimeMillis reads it on the next line.
                repeatCount = prefs.getInt("P_CUSTOM_5_RPT", 0);
                long timeInMillis = scheduledTimeMillis(year, month, day, hour, minute);

                if (onOffSwitch == 0) {
                    onOffSwitch = 1;
                    prefsEditor.putInt("P_CUSTOM_5_ON", onOffSwitch).commit();
                    custom5Star.setImageResource(R.drawable.star_big_on);
                    custom5SilentSpinner.setEnabled(false);
                    custom5SilentIntervalSpinner.setEnabled(false);
                    custom5AfterModeSpinner.setEnabled(false);
                    custom5RepeatSpinner.setEnabled(false);
                } else if (onOffSwitch == 1) {
                    onOffSwitch = 0;
                    prefsEditor.putInt("P_CUSTOM_5_ON", onOffSwitch).commit();
                    custom5Star.setImageResource(R.drawable.star_big_off);
                    custom5SilentSpinner.setEnabled(true);
                    custom5SilentIntervalSpinner.setEnabled(true);
                    custom5AfterModeSpinner.setEnabled(true);
                    custom5RepeatSpinner.setEnabled(true);
                }

                // Codes 551 (start) and 552 (off) go to Custom5Receiver.
                Intent custom5alarmIntent = new Intent(Mn2u14Act.this, Custom5Receiver.class);
                custom5alarmIntent.putExtra("intentID", 551);
                PendingIntent custom5pendingIntent = PendingIntent.getBroadcast(Mn2u14Act.this, 551, custom5alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Intent custom5OffIntent = new Intent(Mn2u14Act.this, Custom5Receiver.class);
                custom5OffIntent.putExtra("intentID", 552);
                PendingIntent custom5OffPendingIntent = PendingIntent.getBroadcast(Mn2u14Act.this, 552, custom5OffIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Calendar calendarNow = Calendar.getInstance();
                calendarNow.set(Calendar.SECOND,0);
                calendarNow.set(Calendar.MILLISECOND,0);

                if (onOffSwitch == 1) {
                    alarmManager.cancel(custom5OffPendingIntent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, custom5pendingIntent);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, custom5pendingIntent);
                    }
                } else if (onOffSwitch == 0) {
                    alarmManager.cancel(custom5pendingIntent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendarNow.getTimeInMillis(), custom5OffPendingIntent);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, calendarNow.getTimeInMillis(), custom5OffPendingIntent);
                    }
                }
                dialog.dismiss();
            }

        });
        alert.setNegativeButton(res.getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int what) {
                dialog.dismiss();
            }

        });
        alert.show();
    }

    /**
     * Same flow as custom3OnOff, for slot 6 with request codes 661 and 662. The indicator view is
     * custom6Indicator.
     */
    public void custom6OnOff(View v) {
        Resources res = this.getResources();
        applyLocale();
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        if (prefs.getInt("P_CUSTOM_6_ON", 0) == 0) {
            alert.setTitle(this.getResources().getString(R.string.turn_on));
        } else {
            alert.setTitle(this.getResources().getString(R.string.turn_off));
        }
        alert.setPositiveButton(res.getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // The switch, date and time are read at click time, after any edits made through
                // setCustom6Date and setCustom6Time.
                int onOffSwitch = prefs.getInt("P_CUSTOM_6_ON", 0);
                int year = prefs.getInt("P_CUSTOM_6_Y", 2016);
                int month = prefs.getInt("P_CUSTOM_6_MTH", 3);
                int day = prefs.getInt("P_CUSTOM_6_DAY", 1);
                int hour = prefs.getInt("P_CUSTOM_6_H", 5);
                int minute = prefs.getInt("P_CUSTOM_6_M", 45);
                prefsEditor.putInt("P_CUSTOM_6_IMD", custom6SilentSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_6_IT", custom6SilentIntervalSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_6_AIMD", custom6AfterModeSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_6_RPT", custom6RepeatSpinner.getSelectedItemPosition()).commit();
                // Slot 6's repeat choice becomes the shared repeatCount for the call below.
                repeatCount = prefs.getInt("P_CUSTOM_6_RPT", 0);
                long timeInMillis = scheduledTimeMillis(year, month, day, hour, minute);

                // Flip, then store. Turning on locks the four spinners and turning off unlocks
                // them.
                if (onOffSwitch == 0) {
                    onOffSwitch = 1;
                    prefsEditor.putInt("P_CUSTOM_6_ON", onOffSwitch).commit();
                    custom6Indicator.setImageResource(R.drawable.star_big_on);
                    custom6SilentSpinner.setEnabled(false);
                    custom6SilentIntervalSpinner.setEnabled(false);
                    custom6AfterModeSpinner.setEnabled(false);
                    custom6RepeatSpinner.setEnabled(false);
                } else if (onOffSwitch == 1) {
                    onOffSwitch = 0;
                    prefsEditor.putInt("P_CUSTOM_6_ON", onOffSwitch).commit();
                    custom6Indicator.setImageResource(R.drawable.star_big_off);
                    custom6SilentSpinner.setEnabled(true);
                    custom6SilentIntervalSpinner.setEnabled(true);
                    custom6AfterModeSpinner.setEnabled(true);
                    custom6RepeatSpinner.setEnabled(true);
                }

                // Codes 661 and 662 go to Custom6Receiver; deleteCustom6 cancels the same pair.
                Intent custom6alarmIntent = new Intent(Mn2u14Act.this, Custom6Receiver.class);
                custom6alarmIntent.putExtra("intentID", 661);
                PendingIntent custom6pendingIntent = PendingIntent.getBroadcast(Mn2u14Act.this, 661, custom6alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Intent custom6OffIntent = new Intent(Mn2u14Act.this, Custom6Receiver.class);
                custom6OffIntent.putExtra("intentID", 662);
                PendingIntent custom6OffPendingIntent = PendingIntent.getBroadcast(Mn2u14Act.this, 662, custom6OffIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Calendar calendarNow = Calendar.getInstance();
                calendarNow.set(Calendar.SECOND,0);
                calendarNow.set(Calendar.MILLISECOND,0);


                // On arms 661 at the computed time after cancelling 662; off cancels 661 and sends
                // 662 now.
                if (onOffSwitch == 1) {
                    alarmManager.cancel(custom6OffPendingIntent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, custom6pendingIntent);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, custom6pendingIntent);
                    }
                } else if (onOffSwitch == 0) {
                    alarmManager.cancel(custom6pendingIntent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendarNow.getTimeInMillis(), custom6OffPendingIntent);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, calendarNow.getTimeInMillis(), custom6OffPendingIntent);
                    }
                }
                dialog.dismiss();
            }

        });
        alert.setNegativeButton(res.getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int what) {
                dialog.dismiss();
            }

        });
        alert.show();
    }

    /**
     * Slot 7 On/Off, with request codes 771 and 772, which deleteCustom7 also uses. Its icon field
     * is custom7Icon.
     */
    public void custom7OnOff(View view) {
        Resources resources = getResources();
        applyLocale();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The title is picked from the flag when the dialog is built; the click handler reads the
        // flag again.
        builder.setTitle((prefs.getInt("P_CUSTOM_7_ON", 0) == 0) ? getResources().getString(R.string.turn_on) : getResources().getString(R.string.turn_off));
        builder.setPositiveButton(resources.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int customONOFF = prefs.getInt("P_CUSTOM_7_ON", 0);
                int calYear = prefs.getInt("P_CUSTOM_7_Y", 2016);
                int calMonth = prefs.getInt("P_CUSTOM_7_MTH", 3);
                int calDay = prefs.getInt("P_CUSTOM_7_DAY", 1);
                int calHour = prefs.getInt("P_CUSTOM_7_H", 5);
                int calMinute = prefs.getInt("P_CUSTOM_7_M", 45);
                prefsEditor.putInt("P_CUSTOM_7_IMD", custom7SilentSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_7_IT", custom7SilentIntervalSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_7_AIMD", custom7AfterModeSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_7_RPT", custom7RepeatSpinner.getSelectedItemPosition()).commit();
                // Set just before scheduledTimeMillis, which reads it.
                repeatCount = prefs.getInt("P_CUSTOM_7_RPT", 0);
                long prayerTime = scheduledTimeMillis(calYear, calMonth, calDay, calHour, calMinute);

                // The flag is stored first, then customONOFF takes the new state, which selects
                // the alarm branch below.
                if (customONOFF == 0) {
                    prefsEditor.putInt("P_CUSTOM_7_ON", 1).commit();
                    custom7Icon.setImageResource(R.drawable.star_big_on);
                    custom7SilentSpinner.setEnabled(false);
                    custom7SilentIntervalSpinner.setEnabled(false);
                    custom7AfterModeSpinner.setEnabled(false);
                    custom7RepeatSpinner.setEnabled(false);
                    customONOFF = 1;
                } else if (customONOFF == 1) {
                    prefsEditor.putInt("P_CUSTOM_7_ON", 0).commit();
                    custom7Icon.setImageResource(R.drawable.star_big_off);
                    custom7SilentSpinner.setEnabled(true);
                    custom7SilentIntervalSpinner.setEnabled(true);
                    custom7AfterModeSpinner.setEnabled(true);
                    custom7RepeatSpinner.setEnabled(true);
                    customONOFF = 0;
                }

                Intent intent = new Intent(Mn2u14Act.this, Custom7Receiver.class);
                intent.putExtra("intentID", 771);
                // pi is the start broadcast (771) and checkingPI is the off broadcast (772).
                PendingIntent pi = PendingIntent.getBroadcast(Mn2u14Act.this, 771, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Intent checkIntent = new Intent(Mn2u14Act.this, Custom7Receiver.class);
                checkIntent.putExtra("intentID", 772);
                PendingIntent checkingPI = PendingIntent.getBroadcast(Mn2u14Act.this, 772, checkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                if (customONOFF == 1) {
                    alarmManager.cancel(checkingPI);
                    // The else-if covers every release the first test rejects, so one of the two
                    // calls always runs.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, prayerTime, pi);
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, prayerTime, pi);
                    }
                } else if (customONOFF == 0) {
                    // switched off: fire the check receiver at the current minute
                    alarmManager.cancel(pi);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), checkingPI);
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), checkingPI);
                    }
                }

                dialog.dismiss();
            } //end onClick
        });
        builder.setNegativeButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            } //end onClick
        });
        builder.show();
    }//end of custom7OnOff

    /**
     * Slot 8 On/Off, with request codes 881 and 882, shared with deleteCustom8. Its icon field is
     * custom8Icon.
     */
    public void custom8OnOff(View view) {
        Resources resources = getResources();
        applyLocale();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle((prefs.getInt("P_CUSTOM_8_ON", 0) == 0) ? getResources().getString(R.string.turn_on) : getResources().getString(R.string.turn_off));
        builder.setPositiveButton(resources.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int customONOFF = prefs.getInt("P_CUSTOM_8_ON", 0);
                int calYear = prefs.getInt("P_CUSTOM_8_Y", 2016);
                int calMonth = prefs.getInt("P_CUSTOM_8_MTH", 3);
                int calDay = prefs.getInt("P_CUSTOM_8_DAY", 1);
                int calHour = prefs.getInt("P_CUSTOM_8_H", 5);
                int calMinute = prefs.getInt("P_CUSTOM_8_M", 45);
                prefsEditor.putInt("P_CUSTOM_8_IMD", custom8SilentSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_8_IT", custom8SilentIntervalSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_8_AIMD", custom8AfterModeSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_8_RPT", custom8RepeatSpinner.getSelectedItemPosition()).commit();
                // Assigned before scheduledTimeMillis, which reads it.
                repeatCount = prefs.getInt("P_CUSTOM_8_RPT", 0);
                long prayerTime = scheduledTimeMillis(calYear, calMonth, calDay, calHour, calMinute);

                if (customONOFF == 0) {
                    prefsEditor.putInt("P_CUSTOM_8_ON", 1).commit();
                    custom8Icon.setImageResource(R.drawable.star_big_on);
                    custom8SilentSpinner.setEnabled(false);
                    custom8SilentIntervalSpinner.setEnabled(false);
                    custom8AfterModeSpinner.setEnabled(false);
                    custom8RepeatSpinner.setEnabled(false);
                    customONOFF = 1;
                } else if (customONOFF == 1) {
                    prefsEditor.putInt("P_CUSTOM_8_ON", 0).commit();
                    custom8Icon.setImageResource(R.drawable.star_big_off);
                    custom8SilentSpinner.setEnabled(true);
                    custom8SilentIntervalSpinner.setEnabled(true);
                    custom8AfterModeSpinner.setEnabled(true);
                    custom8RepeatSpinner.setEnabled(true);
                    customONOFF = 0;
                }

                Intent intent = new Intent(Mn2u14Act.this, Custom8Receiver.class);
                intent.putExtra("intentID", 881);
                // Start broadcast 881 and off broadcast 882, both to Custom8Receiver.
                PendingIntent pi = PendingIntent.getBroadcast(Mn2u14Act.this, 881, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Intent checkIntent = new Intent(Mn2u14Act.this, Custom8Receiver.class);
                checkIntent.putExtra("intentID", 882);
                PendingIntent checkingPI = PendingIntent.getBroadcast(Mn2u14Act.this, 882, checkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                if (customONOFF == 1) {
                    alarmManager.cancel(checkingPI);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, prayerTime, pi);
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, prayerTime, pi);
                    }
                } else if (customONOFF == 0) {
                    // switched off: fire the check receiver at the current minute
                    alarmManager.cancel(pi);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), checkingPI);
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), checkingPI);
                    }
                }

                dialog.dismiss();
            } //end onClick
        });
        builder.setNegativeButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            } //end onClick
        });
        builder.show();
    }//end of custom8OnOff

    /**
     * Slot 9 On/Off, with request codes 991 and 992, shared with deleteCustom9. Its icon field is
     * custom9Icon.
     */
    public void custom9OnOff(View view) {
        Resources resources = getResources();
        applyLocale();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle((prefs.getInt("P_CUSTOM_9_ON", 0) == 0) ? getResources().getString(R.string.turn_on) : getResources().getString(R.string.turn_off));
        builder.setPositiveButton(resources.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int customONOFF = prefs.getInt("P_CUSTOM_9_ON", 0);
                int calYear = prefs.getInt("P_CUSTOM_9_Y", 2016);
                int calMonth = prefs.getInt("P_CUSTOM_9_MTH", 3);
                int calDay = prefs.getInt("P_CUSTOM_9_DAY", 1);
                int calHour = prefs.getInt("P_CUSTOM_9_H", 5);
                int calMinute = prefs.getInt("P_CUSTOM_9_M", 45);
                prefsEditor.putInt("P_CUSTOM_9_IMD", custom9SilentSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_9_IT", custom9SilentIntervalSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_9_AIMD", custom9AfterModeSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_9_RPT", custom9RepeatSpinner.getSelectedItemPosition()).commit();
                // Assigned before scheduledTimeMillis, which reads it.
                repeatCount = prefs.getInt("P_CUSTOM_9_RPT", 0);
                long prayerTime = scheduledTimeMillis(calYear, calMonth, calDay, calHour, calMinute);

                if (customONOFF == 0) {
                    prefsEditor.putInt("P_CUSTOM_9_ON", 1).commit();
                    custom9Icon.setImageResource(R.drawable.star_big_on);
                    custom9SilentSpinner.setEnabled(false);
                    custom9SilentIntervalSpinner.setEnabled(false);
                    custom9AfterModeSpinner.setEnabled(false);
                    custom9RepeatSpinner.setEnabled(false);
                    customONOFF = 1;
                } else if (customONOFF == 1) {
                    prefsEditor.putInt("P_CUSTOM_9_ON", 0).commit();
                    custom9Icon.setImageResource(R.drawable.star_big_off);
                    custom9SilentSpinner.setEnabled(true);
                    custom9SilentIntervalSpinner.setEnabled(true);
                    custom9AfterModeSpinner.setEnabled(true);
                    custom9RepeatSpinner.setEnabled(true);
                    customONOFF = 0;
                }
                Intent intent = new Intent(Mn2u14Act.this, Custom9Receiver.class);
                intent.putExtra("intentID", 991);
                // Start broadcast 991 and off broadcast 992, both to Custom9Receiver.
                PendingIntent pi = PendingIntent.getBroadcast(Mn2u14Act.this, 991, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Intent checkIntent = new Intent(Mn2u14Act.this, Custom9Receiver.class);
                checkIntent.putExtra("intentID", 992);
                PendingIntent checkingPI = PendingIntent.getBroadcast(Mn2u14Act.this, 992, checkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                if (customONOFF == 1) {
                    alarmManager.cancel(checkingPI);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, prayerTime, pi);
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, prayerTime, pi);
                    }
                } else if (customONOFF == 0) {
                    // switched off: fire the check receiver at the current minute
                    alarmManager.cancel(pi);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), checkingPI);
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), checkingPI);
                    }
                }

                dialog.dismiss();
            } //end onClick
        });
        builder.setNegativeButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            } //end onClick
        });
        builder.show();
    }//end of custom9OnOff

    /**
     * Slots 1 and 2 cannot be removed. This shows a message with one OK button and leaves prefs,
     * alarms and views untouched.
     */
    public void deleteCustom1(View view) {
        Resources resources = getResources();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(resources.getString(R.string.non_deletable));
        builder.setNeutralButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            } //end onClick
        });
        builder.show();
    }//end of deleteCustom1

    /**
     * Same message as deleteCustom1, for slot 2.
     */
    public void deleteCustom2(View view) {
        Resources resources = getResources();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(resources.getString(R.string.non_deletable));
        builder.setNeutralButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            } //end onClick
        });
        builder.show();
    }//end of deleteCustom2

    /**
     * On yes, rebuilds slot 3's two pending intents with the class, request codes and extras that
     * custom3OnOff uses, cancels both, clears P_LLCUSTOM_3_ID and hides the slot. The other
     * P_CUSTOM_3 keys stay in prefs, and addMore overwrites them when it reuses the slot.
     */
    public void deleteCustom3(View view) {
        Resources resources = getResources();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(resources.getString(R.string.delete_custom));
        builder.setPositiveButton(resources.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // cancel matches a PendingIntent by its request code and by the intent's action,
                // data, type, class and categories, not by its extras. The codes here must
                // therefore equal the codes used when arming.
                Intent intent = new Intent(Mn2u14Act.this, Custom3Receiver.class);
                intent.putExtra("intentID", 331);
                PendingIntent pi = PendingIntent.getBroadcast(Mn2u14Act.this, 331, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Intent checkIntent = new Intent(Mn2u14Act.this, Custom3Receiver.class);
                checkIntent.putExtra("intentID", 332);
                PendingIntent checkingPI = PendingIntent.getBroadcast(Mn2u14Act.this, 332, checkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Both are cancelled because either may be pending: 331 after turning on, or 332
                // right after turning off.
                alarmManager.cancel(pi);
                alarmManager.cancel(checkingPI);
                // Clearing the flag frees the slot for addMore and stops onCreate and the drawer
                // refill from showing it.
                prefsEditor.putInt("P_LLCUSTOM_3_ID", 0).commit();
                custom3Layout.setVisibility(View.GONE);
                dialog.dismiss();
            } //end onClick
        });
        builder.setNegativeButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            } //end onClick
        });
        builder.show();
    }//end of deleteCustom3

    /**
     * Slot 4 delete. It cancels codes 441 and 442, clears P_LLCUSTOM_4_ID and hides the slot.
     */
    public void deleteCustom4(View view) {
        Resources resources = getResources();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(resources.getString(R.string.delete_custom));
        builder.setPositiveButton(resources.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Mn2u14Act.this, Custom4Receiver.class);
                intent.putExtra("intentID", 441);
                PendingIntent pi = PendingIntent.getBroadcast(Mn2u14Act.this, 441, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Intent checkIntent = new Intent(Mn2u14Act.this, Custom4Receiver.class);
                checkIntent.putExtra("intentID", 442);
                PendingIntent checkingPI = PendingIntent.getBroadcast(Mn2u14Act.this, 442, checkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.cancel(pi);
                alarmManager.cancel(checkingPI);
                // With the flag cleared, addMore picks slot 4 next if slot 3 is present.
                prefsEditor.putInt("P_LLCUSTOM_4_ID", 0).commit();
                custom4Layout.setVisibility(View.GONE);
                dialog.dismiss();
            } //end onClick
        });
        builder.setNegativeButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            } //end onClick
        });
        builder.show();
    }//end of deleteCustom4

    /**
     * Slot 10 delete. It cancels codes 101 and 102, the same pair custom10OnOff arms.
     */
    public void deleteCustom10(View view) {
        Resources resources = getResources();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(resources.getString(R.string.delete_custom));
        builder.setPositiveButton(resources.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Mn2u14Act.this, Custom10Receiver.class);
                intent.putExtra("intentID", 101);
                PendingIntent pi = PendingIntent.getBroadcast(Mn2u14Act.this, 101, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Intent checkIntent = new Intent(Mn2u14Act.this, Custom10Receiver.class);
                checkIntent.putExtra("intentID", 102);
                PendingIntent checkingPI = PendingIntent.getBroadcast(Mn2u14Act.this, 102, checkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.cancel(pi);
                alarmManager.cancel(checkingPI);
                // Clearing the flag makes slot 10 available to addMore again.
                prefsEditor.putInt("P_LLCUSTOM_10_ID", 0).commit();
                custom10Layout.setVisibility(View.GONE);
                dialog.dismiss();
            } //end onClick
        });
        builder.setNegativeButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            } //end onClick
        });
        builder.show();
    }//end of deleteCustom10

    /**
     * Slot 5 delete. The confirm handler cancels codes 551 and 552 and clears P_LLCUSTOM_5_ID.
     */
    public void deleteCustom5(View view){
        final Resources resources = getResources();
        AlertDialog.Builder deleteDialog1 = new AlertDialog.Builder(this);
        deleteDialog1.setTitle(resources.getString(R.string.delete_custom));
        deleteDialog1.setPositiveButton(resources.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removing both Custom-5 alarms
                int pendingId1 = 551;
                Intent intent2 = new Intent(Mn2u14Act.this, Custom5Receiver.class);
                intent2.putExtra("intentID", pendingId1);
                PendingIntent pi1 = PendingIntent.getBroadcast(Mn2u14Act.this, pendingId1, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                // Second code 552. The class is the same, so only the request code separates the
                // two.
                int pendingId2 = 552;
                Intent intent3 = new Intent(Mn2u14Act.this, Custom5Receiver.class);
                intent3.putExtra("intentID", pendingId2);
                PendingIntent pi2 = PendingIntent.getBroadcast(Mn2u14Act.this, pendingId2, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.cancel(pi1);
                alarmManager.cancel(pi2);
                prefsEditor.putInt("P_LLCUSTOM_5_ID", 0).commit();
                custom5Layout.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        deleteDialog1.setNegativeButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        deleteDialog1.show();
    }

    /**
     * Slot 6 delete, cancelling codes 661 and 662.
     */
    public void deleteCustom6(View view){
        final Resources resources = getResources();
        AlertDialog.Builder deleteDialog1 = new AlertDialog.Builder(this);
        deleteDialog1.setTitle(resources.getString(R.string.delete_custom));
        deleteDialog1.setPositiveButton(resources.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removing both Custom-6 alarms
                int pendingId1 = 661;
                Intent intent2 = new Intent(Mn2u14Act.this, Custom6Receiver.class);
                intent2.putExtra("intentID", pendingId1);
                PendingIntent pi1 = PendingIntent.getBroadcast(Mn2u14Act.this, pendingId1, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                int pendingId2 = 662;
                Intent intent3 = new Intent(Mn2u14Act.this, Custom6Receiver.class);
                intent3.putExtra("intentID", pendingId2);
                PendingIntent pi2 = PendingIntent.getBroadcast(Mn2u14Act.this, pendingId2, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.cancel(pi1);
                alarmManager.cancel(pi2);
                prefsEditor.putInt("P_LLCUSTOM_6_ID", 0).commit();
                custom6Layout.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        deleteDialog1.setNegativeButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        deleteDialog1.show();
    }

    /**
     * Slot 7 delete, cancelling codes 771 and 772.
     */
    public void deleteCustom7(View view){
        final Resources resources = getResources();
        AlertDialog.Builder deleteDialog1 = new AlertDialog.Builder(this);
        deleteDialog1.setTitle(resources.getString(R.string.delete_custom));
        deleteDialog1.setPositiveButton(resources.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removing both Custom-7 alarms
                int pendingId1 = 771;
                Intent intent2 = new Intent(Mn2u14Act.this, Custom7Receiver.class);
                intent2.putExtra("intentID", pendingId1);
                PendingIntent pi1 = PendingIntent.getBroadcast(Mn2u14Act.this, pendingId1, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                int pendingId2 = 772;
                Intent intent3 = new Intent(Mn2u14Act.this, Custom7Receiver.class);
                intent3.putExtra("intentID", pendingId2);
                PendingIntent pi2 = PendingIntent.getBroadcast(Mn2u14Act.this, pendingId2, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.cancel(pi1);
                alarmManager.cancel(pi2);
                prefsEditor.putInt("P_LLCUSTOM_7_ID", 0).commit();
                custom7Layout.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        deleteDialog1.setNegativeButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        deleteDialog1.show();
    }

    /**
     * Slot 8 delete, cancelling codes 881 and 882.
     */
    public void deleteCustom8(View view){
        final Resources resources = getResources();
        AlertDialog.Builder deleteDialog1 = new AlertDialog.Builder(this);
        deleteDialog1.setTitle(resources.getString(R.string.delete_custom));
        deleteDialog1.setPositiveButton(resources.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removing both Custom-8 alarms
                int pendingId1 = 881;
                Intent intent2 = new Intent(Mn2u14Act.this, Custom8Receiver.class);
                intent2.putExtra("intentID", pendingId1);
                PendingIntent pi1 = PendingIntent.getBroadcast(Mn2u14Act.this, pendingId1, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                int pendingId2 = 882;
                Intent intent3 = new Intent(Mn2u14Act.this, Custom8Receiver.class);
                intent3.putExtra("intentID", pendingId2);
                PendingIntent pi2 = PendingIntent.getBroadcast(Mn2u14Act.this, pendingId2, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.cancel(pi1);
                alarmManager.cancel(pi2);
                prefsEditor.putInt("P_LLCUSTOM_8_ID", 0).commit();
                custom8Layout.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        deleteDialog1.setNegativeButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        deleteDialog1.show();
    }

    /**
     * Slot 9 delete, cancelling codes 991 and 992.
     */
    public void deleteCustom9(View view){
        final Resources resources = getResources();
        AlertDialog.Builder deleteDialog1 = new AlertDialog.Builder(this);
        deleteDialog1.setTitle(resources.getString(R.string.delete_custom));
        deleteDialog1.setPositiveButton(resources.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removing both Custom-9 alarms
                int pendingId1 = 991;
                Intent intent2 = new Intent(Mn2u14Act.this, Custom9Receiver.class);
                intent2.putExtra("intentID", pendingId1);
                PendingIntent pi1 = PendingIntent.getBroadcast(Mn2u14Act.this, pendingId1, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                int pendingId2 = 992;
                Intent intent3 = new Intent(Mn2u14Act.this, Custom9Receiver.class);
                intent3.putExtra("intentID", pendingId2);
                PendingIntent pi2 = PendingIntent.getBroadcast(Mn2u14Act.this, pendingId2, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.cancel(pi1);
                alarmManager.cancel(pi2);
                prefsEditor.putInt("P_LLCUSTOM_9_ID", 0).commit();
                custom9Layout.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        deleteDialog1.setNegativeButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        deleteDialog1.show();
    }

    /**
     * Opens a dialog holding an EditText prefilled with the stored title, with the cursor at the
     * end. Set stores a non-empty text in P_CUSTOM_10_TTL and shows it; an empty text or Cancel
     * changes nothing. Text made only of spaces is not empty, so it is stored.
     */
    public void editCustom10Title(View view){
        final Resources resources = getResources();
        final EditText editText = new EditText(this);
        editText.setText(prefs.getString("P_CUSTOM_10_TTL", "Metting"));
        editText.setCursorVisible(true);
        editText.setFocusable(true);
        // The cursor goes after the last character, so typing appends to the current title.
        editText.setSelection(editText.getText().length());
        editText.setGravity(Gravity.CENTER_HORIZONTAL);
        editText.setWidth(-2);
        editText.setHeight(60);
        // The keyboard shows a Done action instead of a newline key.
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        AlertDialog.Builder editTitleDialog1 = new AlertDialog.Builder(this);
        editTitleDialog1.setTitle(resources.getString(R.string.set_title));
        editTitleDialog1.setPositiveButton(resources.getString(R.string.set), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the exact empty string is rejected; the text is stored as typed.
                if (!editText.getText().toString().equals("")) {
                    String edited_title = editText.getText().toString();
                    custom10NameView.setText(edited_title);
                    prefsEditor.putString("P_CUSTOM_10_TTL", edited_title).commit();
                }
                dialog.dismiss();
            }
        });
        editTitleDialog1.setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The EditText becomes the dialog's body.
        editTitleDialog1.setView(editText);
        editTitleDialog1.show();
    }

    /**
     * Slot 1 title editor. Its fallback when P_CUSTOM_1_TTL is missing is the literal Title 1,
     * while onCreate falls back to the title1 resource.
     */
    public void editCustom1Title(View view){
        final Resources resources = getResources();
        final EditText editText = new EditText(this);
        editText.setText(prefs.getString("P_CUSTOM_1_TTL", "Title 1"));
        editText.setCursorVisible(true);
        editText.setFocusable(true);
        editText.setSelection(editText.getText().length());
        editText.setGravity(Gravity.CENTER_HORIZONTAL);
        editText.setWidth(-2);
        editText.setHeight(60);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        AlertDialog.Builder editTitleDialog1 = new AlertDialog.Builder(this);
        editTitleDialog1.setTitle(resources.getString(R.string.set_title));
        editTitleDialog1.setPositiveButton(resources.getString(R.string.set), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!editText.getText().toString().equals("")) {
                    String edited_title = editText.getText().toString();
                    custom1NameView.setText(edited_title);
                    prefsEditor.putString("P_CUSTOM_1_TTL", edited_title).commit();
                }
                dialog.dismiss();
            }
        });
        editTitleDialog1.setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        editTitleDialog1.setView(editText);
        editTitleDialog1.show();
    }

    /**
     * Slot 2 title editor, writing P_CUSTOM_2_TTL and custom2NameView.
     */
    public void editCustom2Title(View view){
        final Resources resources = getResources();
        final EditText editText = new EditText(this);
        editText.setText(prefs.getString("P_CUSTOM_2_TTL", "Metting"));
        editText.setCursorVisible(true);
        editText.setFocusable(true);
        editText.setSelection(editText.getText().length());
        editText.setGravity(Gravity.CENTER_HORIZONTAL);
        editText.setWidth(-2);
        editText.setHeight(60);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        AlertDialog.Builder editTitleDialog1 = new AlertDialog.Builder(this);
        editTitleDialog1.setTitle(resources.getString(R.string.set_title));
        editTitleDialog1.setPositiveButton(resources.getString(R.string.set), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!editText.getText().toString().equals("")) {
                    String edited_title = editText.getText().toString();
                    custom2NameView.setText(edited_title);
                    prefsEditor.putString("P_CUSTOM_2_TTL", edited_title).commit();
                }
                dialog.dismiss();
            }
        });
        editTitleDialog1.setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        editTitleDialog1.setView(editText);
        editTitleDialog1.show();
    }

    /**
     * Slot 3 title editor, writing P_CUSTOM_3_TTL and custom3NameView.
     */
    public void editCustom3Title(View view){
        final Resources resources = getResources();
        final EditText editText = new EditText(this);
        editText.setText(prefs.getString("P_CUSTOM_3_TTL", "Metting"));
        editText.setCursorVisible(true);
        editText.setFocusable(true);
        editText.setSelection(editText.getText().length());
        editText.setGravity(Gravity.CENTER_HORIZONTAL);
        editText.setWidth(-2);
        editText.setHeight(60);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        AlertDialog.Builder editTitleDialog1 = new AlertDialog.Builder(this);
        editTitleDialog1.setTitle(resources.getString(R.string.set_title));
        editTitleDialog1.setPositiveButton(resources.getString(R.string.set), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!editText.getText().toString().equals("")) {
                    String edited_title = editText.getText().toString();
                    custom3NameView.setText(edited_title);
                    prefsEditor.putString("P_CUSTOM_3_TTL", edited_title).commit();
                }
                dialog.dismiss();
            }
        });
        editTitleDialog1.setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        editTitleDialog1.setView(editText);
        editTitleDialog1.show();
    }

    /**
     * Slot 4 title editor, writing P_CUSTOM_4_TTL and custom4NameView.
     */
    public void editCustom4Title(View view){
        final Resources resources = getResources();
        final EditText editText = new EditText(this);
        editText.setText(prefs.getString("P_CUSTOM_4_TTL", "Metting"));
        editText.setCursorVisible(true);
        editText.setFocusable(true);
        editText.setSelection(editText.getText().length());
        editText.setGravity(Gravity.CENTER_HORIZONTAL);
        editText.setWidth(-2);
        editText.setHeight(60);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        AlertDialog.Builder editTitleDialog1 = new AlertDialog.Builder(this);
        editTitleDialog1.setTitle(resources.getString(R.string.set_title));
        editTitleDialog1.setPositiveButton(resources.getString(R.string.set), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!editText.getText().toString().equals("")) {
                    String edited_title = editText.getText().toString();
                    custom4NameView.setText(edited_title);
                    prefsEditor.putString("P_CUSTOM_4_TTL", edited_title).commit();
                }
                dialog.dismiss();
            }
        });
        editTitleDialog1.setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        editTitleDialog1.setView(editText);
        editTitleDialog1.show();
    }

    /**
     * Slot 5 title editor, writing P_CUSTOM_5_TTL and custom5NameView.
     */
    public void editCustom5Title(View view){
        final Resources resources = getResources();
        final EditText editText = new EditText(this);
        editText.setText(prefs.getString("P_CUSTOM_5_TTL", "Metting"));
        editText.setCursorVisible(true);
        editText.setFocusable(true);
        editText.setSelection(editText.getText().length());
        editText.setGravity(Gravity.CENTER_HORIZONTAL);
        editText.setWidth(-2);
        editText.setHeight(60);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        AlertDialog.Builder editTitleDialog1 = new AlertDialog.Builder(this);
        editTitleDialog1.setTitle(resources.getString(R.string.set_title));
        editTitleDialog1.setPositiveButton(resources.getString(R.string.set), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!editText.getText().toString().equals("")) {
                    String edited_title = editText.getText().toString();
                    custom5NameView.setText(edited_title);
                    prefsEditor.putString("P_CUSTOM_5_TTL", edited_title).commit();
                }
                dialog.dismiss();
            }
        });
        editTitleDialog1.setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        editTitleDialog1.setView(editText);
        editTitleDialog1.show();
    }

    /**
     * Slot 6 title editor, writing P_CUSTOM_6_TTL and custom6NameView.
     */
    public void editCustom6Title(View view){
        final Resources resources = getResources();
        final EditText editText = new EditText(this);
        editText.setText(prefs.getString("P_CUSTOM_6_TTL", "Metting"));
        editText.setCursorVisible(true);
        editText.setFocusable(true);
        editText.setSelection(editText.getText().length());
        editText.setGravity(Gravity.CENTER_HORIZONTAL);
        editText.setWidth(-2);
        editText.setHeight(60);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        AlertDialog.Builder editTitleDialog1 = new AlertDialog.Builder(this);
        editTitleDialog1.setTitle(resources.getString(R.string.set_title));
        editTitleDialog1.setPositiveButton(resources.getString(R.string.set), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!editText.getText().toString().equals("")) {
                    String edited_title = editText.getText().toString();
                    custom6NameView.setText(edited_title);
                    prefsEditor.putString("P_CUSTOM_6_TTL", edited_title).commit();
                }
                dialog.dismiss();
            }
        });
        editTitleDialog1.setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        editTitleDialog1.setView(editText);
        editTitleDialog1.show();
    }

    /**
     * Slot 7 title editor, writing P_CUSTOM_7_TTL and custom7NameView.
     */
    public void editCustom7Title(View view){
        final Resources resources = getResources();
        final EditText editText = new EditText(this);
        editText.setText(prefs.getString("P_CUSTOM_7_TTL", "Metting"));
        editText.setCursorVisible(true);
        editText.setFocusable(true);
        editText.setSelection(editText.getText().length());
        editText.setGravity(Gravity.CENTER_HORIZONTAL);
        editText.setWidth(-2);
        editText.setHeight(60);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        AlertDialog.Builder editTitleDialog1 = new AlertDialog.Builder(this);
        editTitleDialog1.setTitle(resources.getString(R.string.set_title));
        editTitleDialog1.setPositiveButton(resources.getString(R.string.set), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!editText.getText().toString().equals("")) {
                    String edited_title = editText.getText().toString();
                    custom7NameView.setText(edited_title);
                    prefsEditor.putString("P_CUSTOM_7_TTL", edited_title).commit();
                }
                dialog.dismiss();
            }
        });
        editTitleDialog1.setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        editTitleDialog1.setView(editText);
        editTitleDialog1.show();
    }

    /**
     * Slot 8 title editor, writing P_CUSTOM_8_TTL and custom8NameView.
     */
    public void editCustom8Title(View view){
        final Resources resources = getResources();
        final EditText editText = new EditText(this);
        editText.setText(prefs.getString("P_CUSTOM_8_TTL", "Metting"));
        editText.setCursorVisible(true);
        editText.setFocusable(true);
        editText.setSelection(editText.getText().length());
        editText.setGravity(Gravity.CENTER_HORIZONTAL);
        editText.setWidth(-2);
        editText.setHeight(60);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        AlertDialog.Builder editTitleDialog1 = new AlertDialog.Builder(this);
        editTitleDialog1.setTitle(resources.getString(R.string.set_title));
        editTitleDialog1.setPositiveButton(resources.getString(R.string.set), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!editText.getText().toString().equals("")) {
                    String edited_title = editText.getText().toString();
                    custom8NameView.setText(edited_title);
                    prefsEditor.putString("P_CUSTOM_8_TTL", edited_title).commit();
                }
                dialog.dismiss();
            }
        });
        editTitleDialog1.setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        editTitleDialog1.setView(editText);
        editTitleDialog1.show();
    }

    /**
     * Slot 9 title editor, writing P_CUSTOM_9_TTL and custom9NameView.
     */
    public void editCustom9Title(View view){
        final Resources resources = getResources();
        final EditText editText = new EditText(this);
        editText.setText(prefs.getString("P_CUSTOM_9_TTL", "Metting"));
        editText.setCursorVisible(true);
        editText.setFocusable(true);
        editText.setSelection(editText.getText().length());
        editText.setGravity(Gravity.CENTER_HORIZONTAL);
        editText.setWidth(-2);
        editText.setHeight(60);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        AlertDialog.Builder editTitleDialog1 = new AlertDialog.Builder(this);
        editTitleDialog1.setTitle(resources.getString(R.string.set_title));
        editTitleDialog1.setPositiveButton(resources.getString(R.string.set), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!editText.getText().toString().equals("")) {
                    String edited_title = editText.getText().toString();
                    custom9NameView.setText(edited_title);
                    prefsEditor.putString("P_CUSTOM_9_TTL", edited_title).commit();
                }
                dialog.dismiss();
            }
        });
        editTitleDialog1.setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        editTitleDialog1.setView(editText);
        editTitleDialog1.show();
    }
	
	
	/**
	 * Fazr On/Off dialog. Same flow as asarOnOff with the FAZR keys, but a switch on the new state
	 * picks the alarm: request code 11 arms the next Fazr time, and code 12 is sent at once when
	 * turning off.
	 */
	public void fazrOnOff (View v){
		
		Resources res = getResources();		
	    applyLocale();	    
	    AlertDialog.Builder builder;	    
	    builder = new AlertDialog.Builder(this);
	    	    
	    // Read when the button is tapped, only to pick the dialog title.
	    int fazrAlrmStts0N = prefs.getInt("FAZR_ON_OFF", 0);
	    
	    if (fazrAlrmStts0N == 0)
	    	builder.setTitle(getResources().getString(R.string.turn_on));
	    else
			builder.setTitle(getResources().getString(R.string.turn_off));
	    
		builder.setPositiveButton(res.getString(R.string.yes), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				// Read again at click time, so the toggle follows the stored flag.
				int fazrAlrmStts1 = prefs.getInt("FAZR_ON_OFF", 0);
				// The 5:45 fallback matches onCreate and setFazrTime.
				int fazrHour = prefs.getInt("FAZR_HOUR", 5); 	
				int fazrMin = prefs.getInt("FAZR_MIN", 45);
				int fazrAfterPrayer = prefs.getInt("FAZR_AFTER_PRAYER", 0);
				int fazrSiltSrt = prefs.getInt("FAZR_SILENT", 10);
				
				// The spinners are saved first, in either direction.
				prefsEditor.putInt("FAZR_SILENT", fazrSilentSpinner.getSelectedItemPosition()).commit();
				prefsEditor.putInt("FAZR_AFTER_PRAYER", fazrAfterPrayerSpinner.getSelectedItemPosition()).commit();
				prefsEditor.putInt("FAZR_REPEAT", fazrRepeatSpinner.getSelectedItemPosition()).commit();
				
				// Read back right after saving; nextTimeMillis ignores it.
				repeatCount = prefs.getInt("FAZR_REPEAT", 0);
			    		    
			    // The local variable has the method's name. Java keeps variables and methods
			    // apart, so the call still resolves to the method.
			    long nextTimeMillis = nextTimeMillis(fazrHour, fazrMin);
			    
			    // A stored value other than 0 or 1 matches neither branch, and the switch below
			    // then has no matching case, so nothing is armed or cancelled.
			    if (fazrAlrmStts1 == 0){
			    	prefsEditor.putInt("FAZR_ON_OFF", 1).commit();
			    	fazrStar.setImageResource(R.drawable.star_big_on);
			    	fazrSilentSpinner.setEnabled(false);
					fazrAfterPrayerSpinner.setEnabled(false);
					fazrRepeatSpinner.setEnabled(false);
					
			    	fazrAlrmStts1 = 1;
			    } else if (fazrAlrmStts1 == 1){
			    	prefsEditor.putInt("FAZR_ON_OFF", 0).commit();
			    	fazrStar.setImageResource(R.drawable.star_big_off);
			    	fazrSilentSpinner.setEnabled(true);
					fazrAfterPrayerSpinner.setEnabled(true);
					fazrRepeatSpinner.setEnabled(true);
					
			    	fazrAlrmStts1 = 0;			    	
			    }			    
			    
			    // Codes 11 and 12 go to FazrReceiver, with the same values as the intentID extra.
			    Intent fazrOn = new Intent(Mn2u14Act.this, FazrReceiver.class);
			    fazrOn.putExtra("intentID", 11);
			    PendingIntent pendingFazrOn = PendingIntent.getBroadcast(Mn2u14Act.this, 11, fazrOn, PendingIntent.FLAG_UPDATE_CURRENT);
			    
			    Intent fazrOff = new Intent(Mn2u14Act.this, FazrReceiver.class);
		        fazrOff.putExtra("intentID", 12);
		        PendingIntent pendingFazrOff = PendingIntent.getBroadcast(Mn2u14Act.this, 12, fazrOff, PendingIntent.FLAG_UPDATE_CURRENT);
		        
		        
		        // Current time with seconds zeroed and milliseconds kept, used as the immediate
		        // trigger when turning off.
		        Calendar fazrSoundOffCal = Calendar.getInstance();
			    fazrSoundOffCal.set(Calendar.SECOND, 0);
				
			    // Case 0 means now off: cancel the start broadcast and send the off broadcast now.
			    // Case 1 means now on: cancel the off broadcast and arm the start broadcast.
			    switch (fazrAlrmStts1){	            
	            case 0:	
	            	alarmManager.cancel(pendingFazrOn);
	            	
            		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
	            		alarmManager.setExact(AlarmManager.RTC_WAKEUP, fazrSoundOffCal.getTimeInMillis(), pendingFazrOff);
	            	else
	            		alarmManager.set(AlarmManager.RTC_WAKEUP, fazrSoundOffCal.getTimeInMillis(), pendingFazrOff);
	            	break;

	            case 1:
	            	alarmManager.cancel(pendingFazrOff);
	            	
            		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
	            		alarmManager.setExact(AlarmManager.RTC_WAKEUP , nextTimeMillis , pendingFazrOn);
	            	else
	            		alarmManager.set(AlarmManager.RTC_WAKEUP , nextTimeMillis, pendingFazrOn);
	            	
	                break;
			    }
			    
			    dialog.dismiss();
			}
		});	
		
		builder.setNegativeButton(res.getString(R.string.no), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});	
			
		builder.show();		
	}
	
	/**
	 * Isha On/Off, with the ISHA keys, a 20:30 fallback time and request codes 51 (start) and 52
	 * (off).
	 */
	public void ishaOnOff(View v){		
		
		Resources res = getResources();		
	    applyLocale();
	    
	    AlertDialog.Builder builder;
	    builder = new AlertDialog.Builder(this);
	    
	    
// Despite its name, this holds ISHA_ON_OFF. It only picks the title.
int fazrAlrmStts0N = prefs.getInt("ISHA_ON_OFF", 0);
	    
	    if (fazrAlrmStts0N == 0)
	    	builder.setTitle(getResources().getString(R.string.turn_on));
	    else
			builder.setTitle(getResources().getString(R.string.turn_off));
	    
		builder.setPositiveButton(res.getString(R.string.yes), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				int ishaAlrmStts1 = prefs.getInt("ISHA_ON_OFF", 0);
				// The 20:30 fallback matches onCreate and setIshaTime.
				int ishaHour = prefs.getInt("ISHA_HOUR", 20); 	
				int ishaMin = prefs.getInt("ISHA_MIN", 30);
				int ishaAfterPrayer = prefs.getInt("ISHA_AFTER_PRAYER", 0);
				int ishaSiltSrt = prefs.getInt("ISHA_SILENT", 10);
				
				prefsEditor.putInt("ISHA_SILENT", ishaSilentSpinner.getSelectedItemPosition()).commit();
				prefsEditor.putInt("ISHA_AFTER_PRAYER", ishaAfterPrayerSpinner.getSelectedItemPosition()).commit();
				prefsEditor.putInt("ISHA_REPEAT", ishaRepeatSpinner.getSelectedItemPosition()).commit();
				
				// Read back after saving; nextTimeMillis does not use it.
				repeatCount = prefs.getInt("ISHA_REPEAT", 0);
			    		    
			    // Next Isha occurrence, today or tomorrow.
			    long nextTimeMillis = nextTimeMillis(ishaHour, ishaMin);
			    
			    if (ishaAlrmStts1 == 0){
			    	prefsEditor.putInt("ISHA_ON_OFF", 1).commit();
			    	ishaStar.setImageResource(R.drawable.star_big_on);
			    	ishaSilentSpinner.setEnabled(false);
					ishaAfterPrayerSpinner.setEnabled(false);
					ishaRepeatSpinner.setEnabled(false);
					
			    	ishaAlrmStts1 = 1;
			    } else if (ishaAlrmStts1 == 1){
			    	prefsEditor.putInt("ISHA_ON_OFF", 0).commit();
			    	ishaStar.setImageResource(R.drawable.star_big_off);
			    	ishaSilentSpinner.setEnabled(true);
					ishaAfterPrayerSpinner.setEnabled(true);
					ishaRepeatSpinner.setEnabled(true);
					
			    	ishaAlrmStts1 = 0;			    	
			    }			    
			    
			    // Codes 51 and 52 go to IshaReceiver.
			    Intent ishaOn = new Intent(Mn2u14Act.this, IshaReceiver.class);
		        ishaOn.putExtra("intentID", 51);
		        PendingIntent pendingIshaOn = PendingIntent.getBroadcast(Mn2u14Act.this, 51, ishaOn, PendingIntent.FLAG_UPDATE_CURRENT);
		        
		        Intent ishaOff = new Intent(Mn2u14Act.this, IshaReceiver.class);
		        ishaOff.putExtra("intentID", 52);
		        PendingIntent pendingIshaOff = PendingIntent.getBroadcast(Mn2u14Act.this, 52, ishaOff, PendingIntent.FLAG_UPDATE_CURRENT);
		        
		        
		        Calendar ishaSoundOffCal = Calendar.getInstance();
			    ishaSoundOffCal.set(Calendar.SECOND, 0);
				
			    // Before KitKat, the off broadcast uses System.currentTimeMillis instead of the
			    // calendar. Both mean now and differ only by the seconds the calendar clears.
			    switch (ishaAlrmStts1){	            
	            case 0:	  
	            	alarmManager.cancel(pendingIshaOn);
	            	
            		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
	            		alarmManager.setExact(AlarmManager.RTC_WAKEUP , ishaSoundOffCal.getTimeInMillis(), pendingIshaOff);
	            	else
	            		alarmManager.set(AlarmManager.RTC_WAKEUP , System.currentTimeMillis(), pendingIshaOff);	            		
					break;
	            	
	            case 1:
	            	alarmManager.cancel(pendingIshaOff);
	            	
            		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
	            		alarmManager.setExact(AlarmManager.RTC_WAKEUP , nextTimeMillis, pendingIshaOn);	            		
	            	else
	            		alarmManager.set(AlarmManager.RTC_WAKEUP , nextTimeMillis, pendingIshaOn);
	                	
	                break;
			    }
			    
			    dialog.dismiss();
			}
		});	
		
		builder.setNegativeButton(res.getString(R.string.no), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {				
				dialog.dismiss();
			}
		});	
			
		builder.show();
	}
	
	/**
	 * Juma On/Off. Unlike the daily rows, the start time is the next Friday at the stored time,
	 * found by the loop below. The request codes are 61 and 62.
	 */
	public void jumaOnOff(View v){
		
		Resources res = getResources();		
	    applyLocale();
	    
	    AlertDialog.Builder builder;
	    builder = new AlertDialog.Builder(this);
	    
	    
// Holds JUMMA_ON_OFF and only picks the title.
int fazrAlrmStts0N = prefs.getInt("JUMMA_ON_OFF", 0);
	    
	    if (fazrAlrmStts0N == 0)
	    	builder.setTitle(getResources().getString(R.string.turn_on));
	    else
			builder.setTitle(getResources().getString(R.string.turn_off));
	    
		builder.setPositiveButton(res.getString(R.string.yes), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				int jummaAlrmStts1 = prefs.getInt("JUMMA_ON_OFF", 0);
				// The 13:15 fallback matches onCreate and setJumaTime.
				int jummaHour = prefs.getInt("JUMMA_HOUR", 13); 	
				int jummaMin = prefs.getInt("JUMMA_MIN", 15);
				int jummaAfterPrayer = prefs.getInt("JUMMA_AFTER_PRAYER", 0);
				int jummaSiltSrt = prefs.getInt("JUMMA_SILENT", 40);
				
				prefsEditor.putInt("JUMMA_SILENT", jummaSilentSpinner.getSelectedItemPosition()).commit();
				prefsEditor.putInt("JUMMA_AFTER_PRAYER", jummaAfterPrayerSpinner.getSelectedItemPosition()).commit();
				// The repeat position goes to JUMA_REPEAT, with one M, the key onCreate and
				// setupSpinners read back. The other Juma keys are spelled JUMMA.
				prefsEditor.putInt("JUMA_REPEAT", jummaRepeatSpinner.getSelectedItemPosition()).commit();
				
				// Now with seconds and milliseconds zeroed. It serves twice: as the reference that
				// decides whether this Friday's time has passed, and as the immediate trigger of
				// the off broadcast.
				Calendar jummaSoundOffCal = Calendar.getInstance();
				jummaSoundOffCal.set(Calendar.SECOND, 0);
				jummaSoundOffCal.set(Calendar.MILLISECOND, 0);
				
				// Candidate start: today at the stored Juma hour and minute, moved forward by the
				// loop.
				Calendar nextJummaFindCal = Calendar.getInstance();
				nextJummaFindCal.set(Calendar.HOUR_OF_DAY, jummaHour);
				nextJummaFindCal.set(Calendar.MINUTE, jummaMin);
				nextJummaFindCal.set(Calendar.SECOND, 0);
				nextJummaFindCal.set(Calendar.MILLISECOND, 0);					
					
				// Read back after saving; the Friday search does not use it.
				repeatCount = prefs.getInt("JUMA_REPEAT", 0);
				// Placeholder value; the loop overwrites it when it reaches the Friday.
				long jummaOnTime = nextJummaFindCal.getTimeInMillis();
				
				// Step forward day by day to the next Friday; if it is already past, take the one after.
				findNextJum: for (int i=1; i<=7; i++) {
				    // The loop looks at today and the six following days, and exactly one of them
				    // is a Friday, so it always stops there. If that Friday's time is before now,
				    // which can happen only when today is Friday, seven days are added. Example:
				    // on a Wednesday it adds two days; on a Friday at 14:00 with 13:15 stored, it
				    // lands on the following Friday.
				    if (nextJummaFindCal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
				    	
				    	jummaOnTime = nextJummaFindCal.getTimeInMillis();
				    	if (nextJummaFindCal.before(jummaSoundOffCal))
					    	nextJummaFindCal.add(Calendar.DAY_OF_WEEK, 7);	
				    	
				    	jummaOnTime = nextJummaFindCal.getTimeInMillis();
				    	break findNextJum;				    
				    }
				    // DAY_OF_YEAR carries into the next month or year.
				    nextJummaFindCal.add(Calendar.DAY_OF_YEAR, 1);
				}
			    
			    // Flips the stored flag; the new value picks the alarm branch.
			    if (jummaAlrmStts1 == 0){
			    	prefsEditor.putInt("JUMMA_ON_OFF", 1).commit();
			    	jummaStar.setImageResource(R.drawable.star_big_on);
			    	jummaSilentSpinner.setEnabled(false);
					jummaAfterPrayerSpinner.setEnabled(false);
					jummaRepeatSpinner.setEnabled(false);
					
			    	jummaAlrmStts1 = 1;
			    } else if (jummaAlrmStts1 == 1){
			    	prefsEditor.putInt("JUMMA_ON_OFF", 0).commit();
			    	jummaStar.setImageResource(R.drawable.star_big_off);
			    	jummaSilentSpinner.setEnabled(true);
					jummaAfterPrayerSpinner.setEnabled(true);
					jummaRepeatSpinner.setEnabled(true);
					
			    	jummaAlrmStts1 = 0;			    	
			    }			    
			    
			    // Codes 61 and 62 go to JumaReceiver.
			    Intent jummaOn = new Intent(Mn2u14Act.this, JumaReceiver.class);
		        jummaOn.putExtra("intentID", 61);
		        PendingIntent pendingJummaOn = PendingIntent.getBroadcast(Mn2u14Act.this, 61, jummaOn, PendingIntent.FLAG_UPDATE_CURRENT);
		        
		        Intent jummaOff = new Intent(Mn2u14Act.this, JumaReceiver.class);
		        jummaOff.putExtra("intentID", 62);
		        PendingIntent pendingJummaOff = PendingIntent.getBroadcast(Mn2u14Act.this, 62, jummaOff, PendingIntent.FLAG_UPDATE_CURRENT);
		        
			    // Case 0 sends the off broadcast now. Case 1 arms the start broadcast at the
			    // Friday found above.
			    switch (jummaAlrmStts1){	            
		            case 0:		            	  
		            	alarmManager.cancel(pendingJummaOn);
		            	
		            	if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
		            		alarmManager.setExact(AlarmManager.RTC_WAKEUP , jummaSoundOffCal.getTimeInMillis(), pendingJummaOff);
		            	else
		            		alarmManager.set(AlarmManager.RTC_WAKEUP , jummaSoundOffCal.getTimeInMillis(), pendingJummaOff);
		            	break;
		
		            case 1:
		            	alarmManager.cancel(pendingJummaOff);
		            	
		            	if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
		            		alarmManager.setExact(AlarmManager.RTC_WAKEUP , jummaOnTime, pendingJummaOn);		            		
		            	else
		            		alarmManager.set(AlarmManager.RTC_WAKEUP , jummaOnTime, pendingJummaOn);	            	    
		                break;
			    }
			    
			    dialog.dismiss();
			}
		});	
		
		builder.setNegativeButton(res.getString(R.string.no), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});	
			
		builder.show();
	}
	
	/**
	 * Loads LOCAL_STR (1 for Bangla, anything else for English) and writes back 1 or 0, so the
	 * stored value is normalised. It then sets the JVM default locale and updates the base
	 * context's resource configuration, so later getString calls return that language. Views
	 * already showing text keep it until updateLabels runs. The On/Off dialogs and onCreate call
	 * this first, which also undoes the English default that the picker handlers set.
	 */
	public void applyLocale(){
		
	    Configuration conf;	    
	    Locale locale;
	    
	    int localSet = prefs.getInt("LOCAL_STR", 0);
	    	    
	    if (localSet == 1){
	    	// Each branch creates a fresh Configuration and sets only its locale before applying
	    	// it.
	    	prefsEditor.putInt("LOCAL_STR", 1).commit();
	    	locale = new Locale("bn");
	    	Locale.setDefault(locale);
	    	conf = new Configuration();
	    } else {
	    	prefsEditor.putInt("LOCAL_STR", 0).commit();
	    	locale = new Locale("en");
	    	Locale.setDefault(locale);
	    	conf = new Configuration();
	    }
	    
	    conf.locale = locale;
	    // updateConfiguration changes the base context's Resources, so later lookups through them
	    // use the new language.
	    getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
	    
	}
	
	/**
	 * Sets the bold font, then rewrites the add button, the action bar title and every static
	 * label from resources in the current language. It needs the label views bound, so onCreate
	 * calls it only after findViewById, and every language change calls it again.
	 */
	public void updateLabels(){
		
		applyTypeface();
		Resources r = getResources();
		
		actionButton.setText(r.getString(R.string.add_new));		
		
		// Placeholder, replaced on both branches below.
		SpannableString stringForStatusBar = new SpannableString("My Title");		
		
		// TITLE_ID 0 picks the prayer title and any other value picks the custom title. The drawer
		// writes this key when switching panels.
		int titleId = prefs.getInt("TITLE_ID", 0);		
		if(titleId==0)
			stringForStatusBar = new SpannableString(getResources().getString(R.string.title_main));			
		else			
			stringForStatusBar = new SpannableString(getResources().getString(R.string.title_custom));	
		
		// Goes through the setTitle override, which also records currentTitle.
		setTitle(stringForStatusBar);
		
		// Each prayer row gets its own name plus the shared time, silent and after-prayer strings.
		fazrNameLabel.setText(r.getString(R.string.fazr_name));
		fazrTimeLabel.setText(r.getString(R.string.time));
		fazrSilentLabel.setText(r.getString(R.string.silent));
		fazrAfterPrayerLabel.setText(r.getString(R.string.After_prayer));
		zuhurNameLabel.setText(r.getString(R.string.zuhur_name));
		zuhurTimeLabel.setText(r.getString(R.string.time));
		zuhurSilentLabel.setText(r.getString(R.string.silent));
		zuhurAfterPrayerLabel.setText(r.getString(R.string.After_prayer));
		asarNameLabel.setText(r.getString(R.string.asar_name));
		asarTimeLabel.setText(r.getString(R.string.time));
		asarSilentLabel.setText(r.getString(R.string.silent));
		asarAfterPrayerLabel.setText(r.getString(R.string.After_prayer));
		magribNameLabel.setText(r.getString(R.string.magrib_name));
		magribTimeLabel.setText(r.getString(R.string.time));
		magribSilentLabel.setText(r.getString(R.string.silent));
		magribAfterPrayerLabel.setText(r.getString(R.string.After_prayer));
		ishaNameLabel.setText(r.getString(R.string.isha_name));
		ishaTimeLabel.setText(r.getString(R.string.time));
		ishaSilentLabel.setText(r.getString(R.string.silent));
		ishaAfterPrayerLabel.setText(r.getString(R.string.After_prayer));
		jummaNameLabel.setText(r.getString(R.string.juma_name));
		jummaTimeLabel.setText(r.getString(R.string.time));
		jummaSilentLabel.setText(r.getString(R.string.silent));
		jummaAfterPrayerLabel.setText(r.getString(R.string.After_prayer));
		
		// Custom slots share the date, time and after-interval strings. All ten slots are
		// relabelled, whether hidden or not.
		custom1DateLabel.setText(r.getString(R.string.date));
		custom2DateLabel.setText(r.getString(R.string.date));
		custom3DateLabel.setText(r.getString(R.string.date));
		custom4DateLabel.setText(r.getString(R.string.date));
		custom5DateLabel.setText(r.getString(R.string.date));
		custom6DateLabel.setText(r.getString(R.string.date));
		custom7DateLabel.setText(r.getString(R.string.date));
		custom8DateLabel.setText(r.getString(R.string.date));
		custom9DateLabel.setText(r.getString(R.string.date));
		custom10DateLabel.setText(r.getString(R.string.date));
		
		
		custom1TimeLabel.setText(r.getString(R.string.time));
		custom2TimeLabel.setText(r.getString(R.string.time));
		custom3TimeLabel.setText(r.getString(R.string.time));
		custom4TimeLabel.setText(r.getString(R.string.time));
		custom5TimeLabel.setText(r.getString(R.string.time));
		custom6TimeLabel.setText(r.getString(R.string.time));
		custom7TimeLabel.setText(r.getString(R.string.time));
		custom8TimeLabel.setText(r.getString(R.string.time));
		custom9TimeLabel.setText(r.getString(R.string.time));
		custom10TimeLabel.setText(r.getString(R.string.time));
		
		custom1AfterPrayerLabel.setText(r.getString(R.string.after_interval));
		custom2AfterPrayerLabel.setText(r.getString(R.string.after_interval));
		custom3AfterPrayerLabel.setText(r.getString(R.string.after_interval));
		custom4AfterPrayerLabel.setText(r.getString(R.string.after_interval));
		custom5AfterPrayerLabel.setText(r.getString(R.string.after_interval));
		custom6AfterPrayerLabel.setText(r.getString(R.string.after_interval));
		custom7AfterPrayerLabel.setText(r.getString(R.string.after_interval));
		custom8AfterPrayerLabel.setText(r.getString(R.string.after_interval));
		custom9AfterPrayerLabel.setText(r.getString(R.string.after_interval));
		custom10AfterPrayerLabel.setText(r.getString(R.string.after_interval));
		
	}

	/**
	 * Rebuilds every adapter from string arrays in the current language, reattaches them and
	 * restores each selection from prefs. setAdapter resets a spinner's selection, which is why
	 * each spinner is reselected afterwards. Because the selections come from prefs, a spinner
	 * change not yet saved by an On/Off confirm is replaced by the stored value.
	 */
	public void setupSpinners() {

		drawerItems = getResources().getStringArray(R.array.lists);
		// The drawer list is rebuilt too, so its items follow the language.
		drawerList.setAdapter(new DrawerAdapter(this));
		intervalActionItems = getResources().getStringArray(R.array.intervalAction);
		intervalAdapter = new SpinnerAdapter(this, intervalActionItems, 0);
		afterIntervalItems = getResources().getStringArray(R.array.afterIntervalAction);
		afterIntervalAdapter = new SpinnerAdapter(this, afterIntervalItems, 1);
		customRepeatItems = getResources().getStringArray(R.array.customRepeat);
		customRepeatAdapter = new SpinnerAdapter(this, customRepeatItems, 2);
		customRepeatJumaItems = getResources().getStringArray(R.array.customRepeatJuma);
		customRepeatJumaAdapter = new SpinnerAdapter(this, customRepeatJumaItems, 3);
		afterIntervalItems = getResources().getStringArray(R.array.afterIntervalAction);
		afterIntervalCustomAdapter = new SpinnerAdapter(this, afterIntervalItems, 4);
		intervalModesCusItems = getResources().getStringArray(R.array.intervalModesCus);
		intervalModesAdapter = new SpinnerAdapter(this, intervalModesCusItems, 5);
		customRepeat2Items = getResources().getStringArray(R.array.customRepeat2);
		customRepeat2Adapter = new SpinnerAdapter(this, customRepeat2Items, 6);
		intervalActionTimeCusItems = getResources().getStringArray(R.array.intervalActionTimeCus);
		intervalActionTimeCusAdapter = new SpinnerAdapter(this, intervalActionTimeCusItems, 7);

		// Prayer rows share one adapter of each kind; only the Juma repeat spinner uses its own
		// list.
		fazrSilentSpinner.setAdapter(intervalAdapter);
		zuhurSilentSpinner.setAdapter(intervalAdapter);
		asarSilentSpinner.setAdapter(intervalAdapter);
		magribSilentSpinner.setAdapter(intervalAdapter);
		ishaSilentSpinner.setAdapter(intervalAdapter);
		jummaSilentSpinner.setAdapter(intervalAdapter);

		fazrAfterPrayerSpinner.setAdapter(afterIntervalAdapter);
		zuhurAfterPrayerSpinner.setAdapter(afterIntervalAdapter);
		asarAfterPrayerSpinner.setAdapter(afterIntervalAdapter);
		magribAfterPrayerSpinner.setAdapter(afterIntervalAdapter);
		ishaAfterPrayerSpinner.setAdapter(afterIntervalAdapter);
		jummaAfterPrayerSpinner.setAdapter(afterIntervalAdapter);

		fazrRepeatSpinner.setAdapter(customRepeatAdapter);
		zuhurRepeatSpinner.setAdapter(customRepeatAdapter);
		asarRepeatSpinner.setAdapter(customRepeatAdapter);
		magribRepeatSpinner.setAdapter(customRepeatAdapter);
		ishaRepeatSpinner.setAdapter(customRepeatAdapter);
		jummaRepeatSpinner.setAdapter(customRepeatJumaAdapter);

        // silent intervals
        fazrSilentSpinner.setSelection(prefs.getInt("FAZR_SILENT", 10));
        // The fallback positions (Fazr 10, Zuhur 20, Asar 8, Magrib 12, Isha 15, Juma 40) are the
        // ones onCreate uses.
        zuhurSilentSpinner.setSelection(prefs.getInt("ZUHUR_SILENT", 20));
        asarSilentSpinner.setSelection(prefs.getInt("ASAR_SILENT", 8));
        magribSilentSpinner.setSelection(prefs.getInt("MAGRIB_SILENT", 12));
        ishaSilentSpinner.setSelection(prefs.getInt("ISHA_SILENT", 15));
        jummaSilentSpinner.setSelection(prefs.getInt("JUMMA_SILENT", 40));

        // after prayer
        fazrAfterPrayerSpinner.setSelection(prefs.getInt("FAZR_AFTER_PRAYER", 0));
        zuhurAfterPrayerSpinner.setSelection(prefs.getInt("ZUHUR_AFTER_PRAYER", 0));
        asarAfterPrayerSpinner.setSelection(prefs.getInt("ASAR_AFTER_PRAYER", 0));
        magribAfterPrayerSpinner.setSelection(prefs.getInt("MAGRIB_AFTER_PRAYER", 0));
        ishaAfterPrayerSpinner.setSelection(prefs.getInt("ISHA_AFTER_PRAYER", 0));
        jummaAfterPrayerSpinner.setSelection(prefs.getInt("JUMMA_AFTER_PRAYER", 0));

        // repeat
        fazrRepeatSpinner.setSelection(prefs.getInt("FAZR_REPEAT", 0));
        // Juma's repeat position is read from JUMA_REPEAT, the key jumaOnOff writes.
        zuhurRepeatSpinner.setSelection(prefs.getInt("ZUHUR_REPEAT", 0));
        asarRepeatSpinner.setSelection(prefs.getInt("ASAR_REPEAT", 0));
        magribRepeatSpinner.setSelection(prefs.getInt("MAGRIB_REPEAT", 0));
        ishaRepeatSpinner.setSelection(prefs.getInt("ISHA_REPEAT", 0));
        jummaRepeatSpinner.setSelection(prefs.getInt("JUMA_REPEAT", 0));


		// Custom spinners use intervalModesAdapter for silent mode, intervalActionTimeCusAdapter
		// for the interval, afterIntervalAdapter (shared with the prayer rows) for after-mode, and
		// customRepeat2Adapter for repeat.
		custom1SilentSpinner.setAdapter(intervalModesAdapter);
		custom1SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
		custom1AfterModeSpinner.setAdapter(afterIntervalAdapter);
		custom1RepeatSpinner.setAdapter(customRepeat2Adapter);

		custom2SilentSpinner.setAdapter(intervalModesAdapter);
		custom2SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
		custom2AfterModeSpinner.setAdapter(afterIntervalAdapter);
		custom2RepeatSpinner.setAdapter(customRepeat2Adapter);

		custom3SilentSpinner.setAdapter(intervalModesAdapter);
		custom3SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
		custom3AfterModeSpinner.setAdapter(afterIntervalAdapter);
		custom3RepeatSpinner.setAdapter(customRepeat2Adapter);

		custom4SilentSpinner.setAdapter(intervalModesAdapter);
		custom4SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
		custom4AfterModeSpinner.setAdapter(afterIntervalAdapter);
		custom4RepeatSpinner.setAdapter(customRepeat2Adapter);

		custom5SilentSpinner.setAdapter(intervalModesAdapter);
		custom5SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
		custom5AfterModeSpinner.setAdapter(afterIntervalAdapter);
		custom5RepeatSpinner.setAdapter(customRepeat2Adapter);

		custom6SilentSpinner.setAdapter(intervalModesAdapter);
		custom6SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
		custom6AfterModeSpinner.setAdapter(afterIntervalAdapter);
		custom6RepeatSpinner.setAdapter(customRepeat2Adapter);

		custom7SilentSpinner.setAdapter(intervalModesAdapter);
		custom7SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
		custom7AfterModeSpinner.setAdapter(afterIntervalAdapter);
		custom7RepeatSpinner.setAdapter(customRepeat2Adapter);

		custom8SilentSpinner.setAdapter(intervalModesAdapter);
		custom8SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
		custom8AfterModeSpinner.setAdapter(afterIntervalAdapter);
		custom8RepeatSpinner.setAdapter(customRepeat2Adapter);

		custom9SilentSpinner.setAdapter(intervalModesAdapter);
		custom9SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
		custom9AfterModeSpinner.setAdapter(afterIntervalAdapter);
		custom9RepeatSpinner.setAdapter(customRepeat2Adapter);

		custom10SilentSpinner.setAdapter(intervalModesAdapter);
		custom10SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
		custom10AfterModeSpinner.setAdapter(afterIntervalAdapter);
		custom10RepeatSpinner.setAdapter(customRepeat2Adapter);


        //CUSTOM 1
        custom1SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_1_IMD", 0));
        // Custom selections fall back to position 0 when a key is missing.
        custom1SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_1_IT", 0));
        custom1AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_1_AIMD", 0));
        custom1RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_1_RPT", 0));

        //CUSTOM 2
        custom2SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_2_IMD", 0));
        custom2SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_2_IT", 0));
        custom2AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_2_AIMD", 0));
        custom2RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_2_RPT", 0));

        //CUSTOM 3
        custom3SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_3_IMD", 0));
        custom3SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_3_IT", 0));
        custom3AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_3_AIMD", 0));
        custom3RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_3_RPT", 0));

        //CUSTOM 4
        custom4SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_4_IMD", 0));
        custom4SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_4_IT", 0));
        custom4AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_4_AIMD", 0));
        custom4RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_4_RPT", 0));

        //CUSTOM 5
        custom5SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_5_IMD", 0));
        custom5SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_5_IT", 0));
        custom5AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_5_AIMD", 0));
        custom5RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_5_RPT", 0));

        //CUSTOM 6
        custom6SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_6_IMD", 0));
        custom6SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_6_IT", 0));
        custom6AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_6_AIMD", 0));
        custom6RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_6_RPT", 0));

        //CUSTOM 7
        custom7SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_7_IMD", 0));
        custom7SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_7_IT", 0));
        custom7AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_7_AIMD", 0));
        custom7RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_7_RPT", 0));

        //CUSTOM 8
        custom8SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_8_IMD", 0));
        custom8SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_8_IT", 0));
        custom8AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_8_AIMD", 0));
        custom8RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_8_RPT", 0));

        //CUSTOM 9
        custom9SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_9_IMD", 0));
        custom9SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_9_IT", 0));
        custom9AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_9_AIMD", 0));
        custom9RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_9_RPT", 0));

        //CUSTOM 10
        custom10SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_10_IMD", 0));
        custom10SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_10_IT", 0));
        custom10AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_10_AIMD", 0));
        custom10RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_10_RPT", 0));
	}

	/**
	 * Magrib On/Off, with the MAGRIB keys, an 18:25 fallback time and request codes 41 (start) and
	 * 42 (off), held in _id and _repeatId.
	 */
	public void magribOnOff(View v) {
		Resources resources = this.getResources();
        applyLocale();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if(prefs.getInt("MAGRIB_ON_OFF", 0) == 0) {
			builder.setTitle(getResources().getString(R.string.turn_on));
		} else {
			builder.setTitle(getResources().getString(R.string.turn_off));
		}
		builder.setPositiveButton(resources.getString(
								  R.string.yes),
								  new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

                    int _id = 41;
                    int _repeatId = 42;
					int onOff = prefs.getInt("MAGRIB_ON_OFF", 0);
					int PHour = prefs.getInt("MAGRIB_HOUR", 18);
					int PMin = prefs.getInt("MAGRIB_MIN", 25);

					prefs.getInt("MAGRIB_AFTER_PRAYER", 0);
					prefs.getInt("MAGRIB_SILENT", 12);

                    // Spinner positions are saved before the toggle, in either direction.
                    prefsEditor.putInt("MAGRIB_SILENT", magribSilentSpinner.getSelectedItemPosition()).commit();
                    prefsEditor.putInt("MAGRIB_AFTER_PRAYER", magribAfterPrayerSpinner.getSelectedItemPosition()).commit();
                    prefsEditor.putInt("MAGRIB_REPEAT", magribRepeatSpinner.getSelectedItemPosition()).commit();
                    // Read back right after saving; nextTimeMillis does not use it.
                    repeatCount = prefs.getInt("MAGRIB_REPEAT", 0);

					// Next occurrence of the stored Magrib time, today or tomorrow.
					long next = nextTimeMillis(PHour, PMin);
					// Flips the stored flag; onOff then holds the new state, which selects the
					// alarm branch below.
					if (onOff == 0) {
						prefsEditor.putInt("MAGRIB_ON_OFF", 1).commit();
						magribStar.setImageResource(R.drawable.star_big_on);
                        magribSilentSpinner.setEnabled(false);
                        magribAfterPrayerSpinner.setEnabled(false);
                        magribRepeatSpinner.setEnabled(false);
                        onOff = 1;
					} else if (onOff == 1) {
						prefsEditor.putInt("MAGRIB_ON_OFF", 0).commit();
						magribStar.setImageResource(R.drawable.star_big_off);
                        magribSilentSpinner.setEnabled(true);
                        magribAfterPrayerSpinner.setEnabled(true);
                        magribRepeatSpinner.setEnabled(true);
                        onOff = 0;
                    }

                    // Start intent, with code 41 as both the request code and the intentID extra.
                    final Intent main = new Intent(Mn2u14Act.this, MagribReceiver.class);
                    main.putExtra("intentID", _id);
                    final PendingIntent pending = PendingIntent.getBroadcast(
                            Mn2u14Act.this, _id, main,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    // Off intent, with code 42; only the request code separates it from the start
                    // intent.
                    final Intent reMain = new Intent(Mn2u14Act.this, MagribReceiver.class);
                    reMain.putExtra("intentID", _repeatId);
                    final PendingIntent reRepeatPending = PendingIntent.getBroadcast(
                            Mn2u14Act.this, _repeatId, reMain,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    // current time with seconds cleared
                    Calendar calendar = Calendar.getInstance();
                    // Seconds zeroed and milliseconds kept; the off broadcast fires at this
                    // moment.
                    calendar.set(Calendar.SECOND, 0);

                    // On: cancel 42 and arm 41 at next. Off: cancel 41 and send 42 now.
                    if (onOff == 1) {
                        alarmManager.cancel(reRepeatPending);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP, next, pending);
                        } else {
                            alarmManager.set(AlarmManager.RTC_WAKEUP, next, pending);
                        }

                    } else if (onOff == 0) {
                        alarmManager.cancel(pending);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), reRepeatPending);
                        } else {
                            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), reRepeatPending);
                        }
                    }
					dialog.dismiss();
				}
			});

		builder.setNegativeButton(resources.getString(
								  R.string.no),
								  new DialogInterface.OnClickListener() {
				 	public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				 });

		builder.show();
	}

	/**
	 * Loads the bold font from the app's assets on every call and applies it to the add button and
	 * every static label. updateLabels calls this first.
	 */
	public void applyTypeface() {
        Typeface font1 = Typeface.createFromAsset(getAssets(), "droidsans_bold.ttf");
        actionButton.setTypeface(font1);
		fazrNameLabel.setTypeface(font1);
		fazrTimeLabel.setTypeface(font1);
		fazrSilentLabel.setTypeface(font1);
		fazrAfterPrayerLabel.setTypeface(font1);
		zuhurNameLabel.setTypeface(font1);
		zuhurTimeLabel.setTypeface(font1);
		zuhurSilentLabel.setTypeface(font1);
		zuhurAfterPrayerLabel.setTypeface(font1);

        asarNameLabel.setTypeface(font1);
        asarTimeLabel.setTypeface(font1);
        asarSilentLabel.setTypeface(font1);
        asarAfterPrayerLabel.setTypeface(font1);

		magribNameLabel.setTypeface(font1);
		magribTimeLabel.setTypeface(font1);
		magribSilentLabel.setTypeface(font1);
		magribAfterPrayerLabel.setTypeface(font1);

		ishaNameLabel.setTypeface(font1);
		ishaTimeLabel.setTypeface(font1);
		ishaSilentLabel.setTypeface(font1);
		ishaAfterPrayerLabel.setTypeface(font1);

		jummaNameLabel.setTypeface(font1);
		jummaTimeLabel.setTypeface(font1);
		jummaSilentLabel.setTypeface(font1);
		jummaAfterPrayerLabel.setTypeface(font1);

		custom1DateLabel.setTypeface(font1);
		custom2DateLabel.setTypeface(font1);
		custom3DateLabel.setTypeface(font1);
		custom4DateLabel.setTypeface(font1);
		custom5DateLabel.setTypeface(font1);
		custom6DateLabel.setTypeface(font1);
		custom7DateLabel.setTypeface(font1);
		custom8DateLabel.setTypeface(font1);
		custom9DateLabel.setTypeface(font1);
		custom10DateLabel.setTypeface(font1);

		custom1TimeLabel.setTypeface(font1);
		custom2TimeLabel.setTypeface(font1);
		custom3TimeLabel.setTypeface(font1);
		custom4TimeLabel.setTypeface(font1);
		custom5TimeLabel.setTypeface(font1);
		custom6TimeLabel.setTypeface(font1);
		custom7TimeLabel.setTypeface(font1);
		custom8TimeLabel.setTypeface(font1);
		custom9TimeLabel.setTypeface(font1);
		custom10TimeLabel.setTypeface(font1);

		custom1AfterPrayerLabel.setTypeface(font1);
		custom2AfterPrayerLabel.setTypeface(font1);
		custom3AfterPrayerLabel.setTypeface(font1);
		custom4AfterPrayerLabel.setTypeface(font1);
		custom5AfterPrayerLabel.setTypeface(font1);
		custom6AfterPrayerLabel.setTypeface(font1);
		custom7AfterPrayerLabel.setTypeface(font1);
		custom8AfterPrayerLabel.setTypeface(font1);
		custom9AfterPrayerLabel.setTypeface(font1);
		custom10AfterPrayerLabel.setTypeface(font1);

	}

	/**
	 * Shown by every time and date setter when its row is on. Since the setters never edit a row
	 * that is on, the armed alarm keeps matching the stored values until the row is turned off.
	 */
	public void showEditWarning() {
		Resources resources = this.getResources();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(resources.getString(R.string.message));
		builder.setMessage(resources.getString(R.string.edit_warning));
		builder.setPositiveButton(resources.getString(
			R.string.ok),
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});

		builder.show();
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Forwards configuration changes to the drawer toggle after the activity's own handling.
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The setup order matters. prefs and alarmManager come first because applyLocale and every
        // later step use them. Views are bound before updateLabels, adapters are built before any
        // spinner gets a selection, and the stored panel is filled last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer_layout);

        // All settings live in this one private preferences file. The key names used throughout
        // the class must stay unchanged, because stored values persist from one run of the app to
        // the next.
        prefs = getSharedPreferences("unknownPprefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        final Resources resources = getResources();
        // Stored in a field so that every On/Off and delete handler uses the same AlarmManager.
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Applied before any string is loaded, so the drawer items and labels use the stored
        // language.
        applyLocale();

        // Both titles start as the activity's label.
        currentTitle = mainTitle = getTitle();
        drawerItems = getResources().getStringArray(R.array.lists);
        drawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
        drawerList = (ListView) this.findViewById(R.id.lv_left_drawer);

        DrawerAdapter adapter = new DrawerAdapter(this);
        drawerList.setAdapter(adapter);

        // Taps on drawer items go to DrawerItemClickListener.
        drawerList.setOnItemClickListener(new DrawerItemClickListener());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Fixed action bar colour, parsed from a hex string.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#006699")));

        // The toggle ties the action bar's home button to the drawer. The two string ids are its
        // open and close descriptions.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View view) {
                String title = resources.getString(R.string.title_main);
                int mode = Mn2u14Act.this.currentMode;
                // Both drawer callbacks ask for the options menu to be rebuilt.
                Mn2u14Act.this.invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View view) {
                Mn2u14Act.this.invalidateOptionsMenu();
            }
        };
        // Registers the toggle so it follows the drawer's open and close events.
        drawerLayout.setDrawerListener(drawerToggle);

        // onAlarmSet runs on a fresh start only, not when the activity is recreated from saved
        // state.
        if (savedInstanceState == null) {
            onAlarmSet(0);
        }

        // mainLayout, bottomPanel and the add button come from the drawer layout's content.
        mainLayout = (LinearLayout) findViewById(R.id.lLChild1);
        bottomPanel = (LinearLayout) findViewById(R.id.lLChild2);
        actionButton = (Button) findViewById(R.id.btnAddMore);

        // Prayer row labels, used by updateLabels and applyTypeface.
        fazrNameLabel = (TextView) findViewById(R.id.tvNameFazr);
        fazrTimeLabel = (TextView) findViewById(R.id.tvFazrTime);
        fazrSilentLabel = (TextView) findViewById(R.id.tvFazrSilent);
        fazrAfterPrayerLabel = (TextView) findViewById(R.id.tvFazrAfterPrayer);
        zuhurNameLabel = (TextView) findViewById(R.id.tvNameZuhur);
        zuhurTimeLabel = (TextView) findViewById(R.id.tvZuhurTime);
        zuhurSilentLabel = (TextView) findViewById(R.id.tvZuhurSilent);
        zuhurAfterPrayerLabel = (TextView) findViewById(R.id.tvZuhurAfterPrayer);
        asarNameLabel = (TextView) findViewById(R.id.tvNameAsar);
        asarTimeLabel = (TextView) findViewById(R.id.tvAsarTime);
        asarSilentLabel = (TextView) findViewById(R.id.tvAsarSilent);
        asarAfterPrayerLabel = (TextView) findViewById(R.id.tvAsarAfterPrayer);
        magribNameLabel = (TextView) findViewById(R.id.tvNameMagrib);
        magribTimeLabel = (TextView) findViewById(R.id.tvMagribTime);
        magribSilentLabel = (TextView) findViewById(R.id.tvMagribSilent);
        magribAfterPrayerLabel = (TextView) findViewById(R.id.tvMagribAfterPrayer);
        ishaNameLabel = (TextView) findViewById(R.id.tvNameIsha);
        ishaTimeLabel = (TextView) findViewById(R.id.tvIshaTime);
        ishaSilentLabel = (TextView) findViewById(R.id.tvIshaSilent);
        ishaAfterPrayerLabel = (TextView) findViewById(R.id.tvIshaAfterPrayer);
        jummaNameLabel = (TextView) findViewById(R.id.tvNameJumma);
        jummaTimeLabel = (TextView) findViewById(R.id.tvJummaTime);
        jummaSilentLabel = (TextView) findViewById(R.id.tvJummaSilent);
        jummaAfterPrayerLabel = (TextView) findViewById(R.id.tvJummaAfterPrayer);

        // Time value views for the six prayer rows.
        fazrTimeSetView = (TextView) findViewById(R.id.tvFazrTimeSet);
        zuhurTimeSetView = (TextView) findViewById(R.id.tvZuhurTimeSet);
        asarTimeSetView = (TextView) findViewById(R.id.tvAsarTimeSet);
        magribTimeSetView = (TextView) findViewById(R.id.tvMagribTimeSet);
        ishaTimeSetView = (TextView) findViewById(R.id.tvIshaTimeSet);
        jummaTimeSetView = (TextView) findViewById(R.id.tvJummaTimeSet);

        // Prayer spinners. The Fazr repeat id is spelled spFazarRepeat and the Juma repeat id is
        // spelled spJumaRepeat.
        fazrSilentSpinner = (Spinner) findViewById(R.id.spFazrSilent);
        fazrAfterPrayerSpinner = (Spinner) findViewById(R.id.spFazrAfterPrayer);
        zuhurSilentSpinner = (Spinner) findViewById(R.id.spZuhurSilent);
        zuhurAfterPrayerSpinner = (Spinner) findViewById(R.id.spZuhurAfterPrayer);
        asarSilentSpinner = (Spinner) findViewById(R.id.spAsarSilent);
        asarAfterPrayerSpinner = (Spinner) findViewById(R.id.spAsarAfterPrayer);
        magribSilentSpinner = (Spinner) findViewById(R.id.spMagribSilent);
        magribAfterPrayerSpinner = (Spinner) findViewById(R.id.spMagribAfterPrayer);
        ishaSilentSpinner = (Spinner) findViewById(R.id.spIshaSilent);
        ishaAfterPrayerSpinner = (Spinner) findViewById(R.id.spIshaAfterPrayer);
        jummaSilentSpinner = (Spinner) findViewById(R.id.spJummaSilent);
        jummaAfterPrayerSpinner = (Spinner) findViewById(R.id.spJummaAfterPrayer);
        fazrRepeatSpinner = (Spinner) findViewById(R.id.spFazarRepeat);
        zuhurRepeatSpinner = (Spinner) findViewById(R.id.spZuhurRepeat);
        asarRepeatSpinner = (Spinner) findViewById(R.id.spAsarRepeat);
        magribRepeatSpinner = (Spinner) findViewById(R.id.spMagribRepeat);
        ishaRepeatSpinner = (Spinner) findViewById(R.id.spIshaRepeat);
        jummaRepeatSpinner = (Spinner) findViewById(R.id.spJumaRepeat);

        // On/off stars for the six prayer rows.
        fazrStar = (ImageView) findViewById(R.id.ivFazrOnOff);
        zuhurStarImage = (ImageView) findViewById(R.id.ivZuhurOnOff);
        asarStar = (ImageView) findViewById(R.id.ivAsarOnOff);
        magribStar = (ImageView) findViewById(R.id.ivMagribOnOff);
        ishaStar = (ImageView) findViewById(R.id.ivIshaOnOff);
        jummaStar = (ImageView) findViewById(R.id.ivJummaOnOff);

        scrollView = (ScrollView) findViewById(R.id.scrollView);

        // Each custom slot binds the same set of views: the container, the name, three labels, the
        // date and time values, four spinners and three icons. The ids follow one pattern from 1
        // to 10.
        custom1Layout = (LinearLayout) findViewById(R.id.lLCustom1);
        custom1NameView = (TextView) findViewById(R.id.tvNameCustom1);
        custom1DateLabel = (TextView) findViewById(R.id.tvCustom1Date);
        custom1TimeLabel = (TextView) findViewById(R.id.tvCustom1Time);
        custom1AfterPrayerLabel = (TextView) findViewById(R.id.tvCustom1AfterPrayer);
        custom1DateText = (TextView) findViewById(R.id.tvCustom1DateSet);
        custom1TimeText = (TextView) findViewById(R.id.tvCustom1TimeSet);
        custom1SilentSpinner = (Spinner) findViewById(R.id.spCustom1Silent);
        custom1SilentIntervalSpinner = (Spinner) findViewById(R.id.spCustom1SilentInt);
        custom1AfterModeSpinner = (Spinner) findViewById(R.id.spCustom1AfterPrayer);
        custom1RepeatSpinner = (Spinner) findViewById(R.id.spCustom1Repeat);
        custom1EditIcon = (ImageView) findViewById(R.id.ivCustom1Edit);
        custom1Star = (ImageView) findViewById(R.id.ivCustom1OnOff);
        custom1DeleteIcon = (ImageView) findViewById(R.id.ivCustom1Delete);

        custom2Layout = (LinearLayout) findViewById(R.id.lLCustom2);
        custom2NameView = (TextView) findViewById(R.id.tvNameCustom2);
        custom2DateLabel = (TextView) findViewById(R.id.tvCustom2Date);
        custom2TimeLabel = (TextView) findViewById(R.id.tvCustom2Time);
        custom2AfterPrayerLabel = (TextView) findViewById(R.id.tvCustom2AfterPrayer);
        custom2DateText = (TextView) findViewById(R.id.tvCustom2DateSet);
        custom2TimeText = (TextView) findViewById(R.id.tvCustom2TimeSet);
        custom2SilentSpinner = (Spinner) findViewById(R.id.spCustom2Silent);
        custom2SilentIntervalSpinner = (Spinner) findViewById(R.id.spCustom2SilentInt);
        custom2AfterModeSpinner = (Spinner) findViewById(R.id.spCustom2AfterPrayer);
        custom2RepeatSpinner = (Spinner) findViewById(R.id.spCustom2Repeat);
        custom2EditIcon = (ImageView) findViewById(R.id.ivCustom2Edit);
        custom2Star = (ImageView) findViewById(R.id.ivCustom2OnOff);
        custom2DeleteIcon = (ImageView) findViewById(R.id.ivCustom2Delete);

        custom3Layout = (LinearLayout) findViewById(R.id.lLCustom3);
        custom3NameView = (TextView) findViewById(R.id.tvNameCustom3);
        custom3DateLabel = (TextView) findViewById(R.id.tvCustom3Date);
        custom3TimeLabel = (TextView) findViewById(R.id.tvCustom3Time);
        custom3AfterPrayerLabel = (TextView) findViewById(R.id.tvCustom3AfterPrayer);
        custom3DateText = (TextView) findViewById(R.id.tvCustom3DateSet);
        custom3TimeText = (TextView) findViewById(R.id.tvCustom3TimeSet);
        custom3SilentSpinner = (Spinner) findViewById(R.id.spCustom3Silent);
        custom3SilentIntervalSpinner = (Spinner) findViewById(R.id.spCustom3SilentInt);
        custom3AfterModeSpinner = (Spinner) findViewById(R.id.spCustom3AfterPrayer);
        custom3RepeatSpinner = (Spinner) findViewById(R.id.spCustom3Repeat);
        custom3EditIcon = (ImageView) findViewById(R.id.ivCustom3Edit);
        custom3Star = (ImageView) findViewById(R.id.ivCustom3OnOff);
        custom3DeleteIcon = (ImageView) findViewById(R.id.ivCustom3Delete);

        custom4Layout = (LinearLayout) findViewById(R.id.lLCustom4);
        custom4NameView = (TextView) findViewById(R.id.tvNameCustom4);
        custom4DateLabel = (TextView) findViewById(R.id.tvCustom4Date);
        custom4TimeLabel = (TextView) findViewById(R.id.tvCustom4Time);
        custom4AfterPrayerLabel = (TextView) findViewById(R.id.tvCustom4AfterPrayer);
        custom4DateText = (TextView) findViewById(R.id.tvCustom4DateSet);
        custom4TimeText = (TextView) findViewById(R.id.tvCustom4TimeSet);
        custom4SilentSpinner = (Spinner) findViewById(R.id.spCustom4Silent);
        custom4SilentIntervalSpinner = (Spinner) findViewById(R.id.spCustom4SilentInt);
        custom4AfterModeSpinner = (Spinner) findViewById(R.id.spCustom4AfterPrayer);
        custom4RepeatSpinner = (Spinner) findViewById(R.id.spCustom4Repeat);
        custom4EditIcon = (ImageView) findViewById(R.id.ivCustom4Edit);
        custom4Star = (ImageView) findViewById(R.id.ivCustom4OnOff);
        custom4DeleteIcon = (ImageView) findViewById(R.id.ivCustom4Delete);

        custom5Layout = (LinearLayout) findViewById(R.id.lLCustom5);
        custom5NameView = (TextView) findViewById(R.id.tvNameCustom5);
        custom5DateLabel = (TextView) findViewById(R.id.tvCustom5Date);
        custom5TimeLabel = (TextView) findViewById(R.id.tvCustom5Time);
        custom5AfterPrayerLabel = (TextView) findViewById(R.id.tvCustom5AfterPrayer);
        custom5DateText = (TextView) findViewById(R.id.tvCustom5DateSet);
        custom5TimeText = (TextView) findViewById(R.id.tvCustom5TimeSet);
        custom5SilentSpinner = (Spinner) findViewById(R.id.spCustom5Silent);
        custom5SilentIntervalSpinner = (Spinner) findViewById(R.id.spCustom5SilentInt);
        custom5AfterModeSpinner = (Spinner) findViewById(R.id.spCustom5AfterPrayer);
        custom5RepeatSpinner = (Spinner) findViewById(R.id.spCustom5Repeat);
        custom5EditIcon = (ImageView) findViewById(R.id.ivCustom5Edit);
        custom5Star = (ImageView) findViewById(R.id.ivCustom5OnOff);
        custom5DeleteIcon = (ImageView) findViewById(R.id.ivCustom5Delete);

        custom6Layout = (LinearLayout) findViewById(R.id.lLCustom6);
        custom6NameView = (TextView) findViewById(R.id.tvNameCustom6);
        custom6DateLabel = (TextView) findViewById(R.id.tvCustom6Date);
        custom6TimeLabel = (TextView) findViewById(R.id.tvCustom6Time);
        custom6AfterPrayerLabel = (TextView) findViewById(R.id.tvCustom6AfterPrayer);
        custom6DateText = (TextView) findViewById(R.id.tvCustom6DateSet);
        custom6TimeText = (TextView) findViewById(R.id.tvCustom6TimeSet);
        custom6SilentSpinner = (Spinner) findViewById(R.id.spCustom6Silent);
        custom6SilentIntervalSpinner = (Spinner) findViewById(R.id.spCustom6SilentInt);
        custom6AfterModeSpinner = (Spinner) findViewById(R.id.spCustom6AfterPrayer);
        custom6RepeatSpinner = (Spinner) findViewById(R.id.spCustom6Repeat);
        custom6EditIcon = (ImageView) findViewById(R.id.ivCustom6Edit);
        // Slot 6's on/off icon is stored in custom6Indicator, the name its handlers use.
        custom6Indicator = (ImageView) findViewById(R.id.ivCustom6OnOff);
        custom6DeleteIcon = (ImageView) findViewById(R.id.ivCustom6Delete);

        custom7Layout = (LinearLayout) findViewById(R.id.lLCustom7);
        custom7NameView = (TextView) findViewById(R.id.tvNameCustom7);
        custom7DateLabel = (TextView) findViewById(R.id.tvCustom7Date);
        custom7TimeLabel = (TextView) findViewById(R.id.tvCustom7Time);
        custom7AfterPrayerLabel = (TextView) findViewById(R.id.tvCustom7AfterPrayer);
        custom7DateText = (TextView) findViewById(R.id.tvCustom7DateSet);
        custom7TimeText = (TextView) findViewById(R.id.tvCustom7TimeSet);
        custom7SilentSpinner = (Spinner) findViewById(R.id.spCustom7Silent);
        custom7SilentIntervalSpinner = (Spinner) findViewById(R.id.spCustom7SilentInt);
        custom7AfterModeSpinner = (Spinner) findViewById(R.id.spCustom7AfterPrayer);
        custom7RepeatSpinner = (Spinner) findViewById(R.id.spCustom7Repeat);
        custom7EditIcon = (ImageView) findViewById(R.id.ivCustom7Edit);
        custom7Icon = (ImageView) findViewById(R.id.ivCustom7OnOff);
        custom7DeleteIcon = (ImageView) findViewById(R.id.ivCustom7Delete);

        custom8Layout = (LinearLayout) findViewById(R.id.lLCustom8);
        custom8NameView = (TextView) findViewById(R.id.tvNameCustom8);
        custom8DateLabel = (TextView) findViewById(R.id.tvCustom8Date);
        custom8TimeLabel = (TextView) findViewById(R.id.tvCustom8Time);
        custom8AfterPrayerLabel = (TextView) findViewById(R.id.tvCustom8AfterPrayer);
        custom8DateText = (TextView) findViewById(R.id.tvCustom8DateSet);
        custom8TimeText = (TextView) findViewById(R.id.tvCustom8TimeSet);
        custom8SilentSpinner = (Spinner) findViewById(R.id.spCustom8Silent);
        custom8SilentIntervalSpinner = (Spinner) findViewById(R.id.spCustom8SilentInt);
        custom8AfterModeSpinner = (Spinner) findViewById(R.id.spCustom8AfterPrayer);
        custom8RepeatSpinner = (Spinner) findViewById(R.id.spCustom8Repeat);
        custom8EditIcon = (ImageView) findViewById(R.id.ivCustom8Edit);
        custom8Icon = (ImageView) findViewById(R.id.ivCustom8OnOff);
        custom8DeleteIcon = (ImageView) findViewById(R.id.ivCustom8Delete);

        custom9Layout = (LinearLayout) findViewById(R.id.lLCustom9);
        custom9NameView = (TextView) findViewById(R.id.tvNameCustom9);
        custom9DateLabel = (TextView) findViewById(R.id.tvCustom9Date);
        custom9TimeLabel = (TextView) findViewById(R.id.tvCustom9Time);
        custom9AfterPrayerLabel = (TextView) findViewById(R.id.tvCustom9AfterPrayer);
        custom9DateText = (TextView) findViewById(R.id.tvCustom9DateSet);
        custom9TimeText = (TextView) findViewById(R.id.tvCustom9TimeSet);
        custom9SilentSpinner = (Spinner) findViewById(R.id.spCustom9Silent);
        custom9SilentIntervalSpinner = (Spinner) findViewById(R.id.spCustom9SilentInt);
        custom9AfterModeSpinner = (Spinner) findViewById(R.id.spCustom9AfterPrayer);
        custom9RepeatSpinner = (Spinner) findViewById(R.id.spCustom9Repeat);
        custom9EditIcon = (ImageView) findViewById(R.id.ivCustom9Edit);
        custom9Icon = (ImageView) findViewById(R.id.ivCustom9OnOff);
        custom9DeleteIcon = (ImageView) findViewById(R.id.ivCustom9Delete);

        custom10Layout = (LinearLayout) findViewById(R.id.lLCustom10);
        custom10NameView = (TextView) findViewById(R.id.tvNameCustom10);
        custom10DateLabel = (TextView) findViewById(R.id.tvCustom10Date);
        custom10TimeLabel = (TextView) findViewById(R.id.tvCustom10Time);
        custom10AfterPrayerLabel = (TextView) findViewById(R.id.tvCustom10AfterPrayer);
        custom10DateText = (TextView) findViewById(R.id.tvCustom10DateSet);
        custom10TimeText = (TextView) findViewById(R.id.tvCustom10TimeSet);
        custom10SilentSpinner = (Spinner) findViewById(R.id.spCustom10Silent);
        custom10SilentIntervalSpinner = (Spinner) findViewById(R.id.spCustom10SilentInt);
        custom10AfterModeSpinner = (Spinner) findViewById(R.id.spCustom10AfterPrayer);
        custom10RepeatSpinner = (Spinner) findViewById(R.id.spCustom10Repeat);
        custom10EditIcon = (ImageView) findViewById(R.id.ivCustom10Edit);
        custom10Star = (ImageView) findViewById(R.id.ivCustom10OnOff);
        custom10DeleteIcon = (ImageView) findViewById(R.id.ivCustom10Delete);

        // Runs only after every label view above is bound.
        updateLabels();

        // The adapters are built here and rebuilt by setupSpinners, so both places must list the
        // same arrays and indexes.
        intervalActionItems = getResources().getStringArray(R.array.intervalAction);
        intervalAdapter = new SpinnerAdapter(this, intervalActionItems, 0);
        afterIntervalItems = getResources().getStringArray(R.array.afterIntervalAction);
        afterIntervalAdapter = new SpinnerAdapter(this, afterIntervalItems, 1);
        customRepeatItems = getResources().getStringArray(R.array.customRepeat);
        customRepeatAdapter = new SpinnerAdapter(this, customRepeatItems, 2);
        customRepeatJumaItems = getResources().getStringArray(R.array.customRepeatJuma);
        customRepeatJumaAdapter = new SpinnerAdapter(this, customRepeatJumaItems, 3);

        afterIntervalItems = getResources().getStringArray(R.array.afterIntervalAction);
        afterIntervalCustomAdapter = new SpinnerAdapter(this, afterIntervalItems, 4);
        intervalModesCusItems = getResources().getStringArray(R.array.intervalModesCus);
        intervalModesAdapter = new SpinnerAdapter(this, intervalModesCusItems, 5);
        customRepeat2Items = getResources().getStringArray(R.array.customRepeat2);
        customRepeat2Adapter = new SpinnerAdapter(this, customRepeat2Items, 6);
        intervalActionTimeCusItems = getResources().getStringArray(R.array.intervalActionTimeCus);
        intervalActionTimeCusAdapter = new SpinnerAdapter(this, intervalActionTimeCusItems, 7);

        // Stored settings, read with the same fallbacks the handlers use: Fazr 5:45, Zuhur 13:25,
        // Asar 17:15, Magrib 18:25, Isha 20:30 and Juma 13:15. Juma's repeat key is JUMA_REPEAT.
        int homeScreenState = prefs.getInt("HOME_SCREEN", 0);
        int serviceVolumeIntensity = prefs.getInt("VIBRATE_PRAYER", 2);
        int serviceVolumeIntensity2 = prefs.getInt("VIBRATE_CUSTOM", 2);
        int mPreviousTitleId = prefs.getInt("TITLE_ID", 0);
        int mLangdId = prefs.getInt("LANGD_ID", 0);
        int localeIndex = prefs.getInt("LOCAL_STR", 0);
        int savedHourFazr = prefs.getInt("FAZR_HOUR", 5);
        int savedMinuteFazr = prefs.getInt("FAZR_MIN", 45);
        int savedSilentFazr = prefs.getInt("FAZR_SILENT", 10);
        int fazrAfterPrayer = prefs.getInt("FAZR_AFTER_PRAYER", 0);
        int fazrRepeatState = prefs.getInt("FAZR_REPEAT", 0);
        int fazrOnOff = prefs.getInt("FAZR_ON_OFF", 0);
        int savedHourZuhur = prefs.getInt("ZUHUR_HOUR", 13);
        int savedMinuteZuhur = prefs.getInt("ZUHUR_MIN", 25);
        int savedSilentZuhur = prefs.getInt("ZUHUR_SILENT", 20);
        int zuhurAfterPrayer = prefs.getInt("ZUHUR_AFTER_PRAYER", 0);
        int zuhurRepeatState = prefs.getInt("ZUHUR_REPEAT", 0);
        int zuhurOnOff = prefs.getInt("ZUHUR_ON_OFF", 0);
        int savedHourAsar = prefs.getInt("ASAR_HOUR", 17);
        int savedMinuteAsar = prefs.getInt("ASAR_MIN", 15);
        int savedSilentAsar = prefs.getInt("ASAR_SILENT", 8);
        int asarAfterPrayer = prefs.getInt("ASAR_AFTER_PRAYER", 0);
        int asarRepeatState = prefs.getInt("ASAR_REPEAT", 0);
        int asarOnOff = prefs.getInt("ASAR_ON_OFF", 0);
        int savedHourMagrib = prefs.getInt("MAGRIB_HOUR", 18);
        int savedMinuteMagrib = prefs.getInt("MAGRIB_MIN", 25);
        int savedSilentMagrib = prefs.getInt("MAGRIB_SILENT", 12);
        int magribAfterPrayer = prefs.getInt("MAGRIB_AFTER_PRAYER", 0);
        int magribRepeatState = prefs.getInt("MAGRIB_REPEAT", 0);
        int magribOnOff = prefs.getInt("MAGRIB_ON_OFF", 0);
        int savedHourIsha = prefs.getInt("ISHA_HOUR", 20);
        int savedMinuteIsha = prefs.getInt("ISHA_MIN", 30);
        int savedSilentIsha = prefs.getInt("ISHA_SILENT", 15);
        int ishaAfterPrayer = prefs.getInt("ISHA_AFTER_PRAYER", 0);
        int ishaRepeatState = prefs.getInt("ISHA_REPEAT", 0);
        int ishaOnOff = prefs.getInt("ISHA_ON_OFF", 0);
        int savedHourJumma = prefs.getInt("JUMMA_HOUR", 13);
        int savedMinuteJumma = prefs.getInt("JUMMA_MIN", 15);
        int savedSilentJumma = prefs.getInt("JUMMA_SILENT", 40);
        int jummaAfterPrayer = prefs.getInt("JUMMA_AFTER_PRAYER", 0);
        int jummaRepeatState = prefs.getInt("JUMA_REPEAT", 0);
        int jummaOnOff = prefs.getInt("JUMMA_ON_OFF", 0);
        // The adapters must be attached before the setSelection calls below, which index into
        // them.
        fazrSilentSpinner.setAdapter(intervalAdapter);
        zuhurSilentSpinner.setAdapter(intervalAdapter);
        asarSilentSpinner.setAdapter(intervalAdapter);
        magribSilentSpinner.setAdapter(intervalAdapter);
        ishaSilentSpinner.setAdapter(intervalAdapter);
        jummaSilentSpinner.setAdapter(intervalAdapter);
        fazrAfterPrayerSpinner.setAdapter(afterIntervalAdapter);
        zuhurAfterPrayerSpinner.setAdapter(afterIntervalAdapter);
        asarAfterPrayerSpinner.setAdapter(afterIntervalAdapter);
        magribAfterPrayerSpinner.setAdapter(afterIntervalAdapter);
        ishaAfterPrayerSpinner.setAdapter(afterIntervalAdapter);
        jummaAfterPrayerSpinner.setAdapter(afterIntervalAdapter);
        fazrRepeatSpinner.setAdapter(customRepeatAdapter);
        zuhurRepeatSpinner.setAdapter(customRepeatAdapter);
        asarRepeatSpinner.setAdapter(customRepeatAdapter);
        magribRepeatSpinner.setAdapter(customRepeatAdapter);
        ishaRepeatSpinner.setAdapter(customRepeatAdapter);
        jummaRepeatSpinner.setAdapter(customRepeatJumaAdapter);
        // Each time text is built with toTwelveHour inside the format arguments, so the amPmSuffix
        // appended afterwards belongs to the same hour. Fazr reads its keys again inline, with the
        // same fallbacks.
        fazrTimeSetView.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("FAZR_HOUR", 5)), prefs.getInt("FAZR_MIN", 45)) + " " + amPmSuffix);
        fazrSilentSpinner.setSelection(prefs.getInt("FAZR_SILENT", 10));
        fazrAfterPrayerSpinner.setSelection(prefs.getInt("FAZR_AFTER_PRAYER", 0));
        fazrRepeatSpinner.setSelection(prefs.getInt("FAZR_REPEAT", 0));
        // The star is on for any nonzero flag, which matches the spinner lock below, where only 0
        // leaves the spinners editable.
        fazrStar.setImageResource(fazrOnOff == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
        zuhurTimeSetView.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(savedHourZuhur), savedMinuteZuhur) + " " + amPmSuffix);
        zuhurSilentSpinner.setSelection(prefs.getInt("ZUHUR_SILENT", 20));
        zuhurAfterPrayerSpinner.setSelection(prefs.getInt("ZUHUR_AFTER_PRAYER", 0));
        zuhurRepeatSpinner.setSelection(prefs.getInt("ZUHUR_REPEAT", 0));
        zuhurStarImage.setImageResource(zuhurOnOff == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
        asarTimeSetView.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(savedHourAsar), savedMinuteAsar) + " " + amPmSuffix);
        asarSilentSpinner.setSelection(prefs.getInt("ASAR_SILENT", 8));
        asarAfterPrayerSpinner.setSelection(prefs.getInt("ASAR_AFTER_PRAYER", 0));
        asarRepeatSpinner.setSelection(prefs.getInt("ASAR_REPEAT", 0));
        asarStar.setImageResource(asarOnOff == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
        magribTimeSetView.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(savedHourMagrib), savedMinuteMagrib) + " " + amPmSuffix);
        magribSilentSpinner.setSelection(prefs.getInt("MAGRIB_SILENT", 12));
        magribAfterPrayerSpinner.setSelection(prefs.getInt("MAGRIB_AFTER_PRAYER", 0));
        magribRepeatSpinner.setSelection(prefs.getInt("MAGRIB_REPEAT", 0));
        magribStar.setImageResource(magribOnOff == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
        ishaTimeSetView.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(savedHourIsha), savedMinuteIsha) + " " + amPmSuffix);
        ishaSilentSpinner.setSelection(prefs.getInt("ISHA_SILENT", 15));
        ishaAfterPrayerSpinner.setSelection(prefs.getInt("ISHA_AFTER_PRAYER", 0));
        ishaRepeatSpinner.setSelection(prefs.getInt("ISHA_REPEAT", 0));
        ishaStar.setImageResource(ishaOnOff == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
        jummaTimeSetView.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(savedHourJumma), savedMinuteJumma) + " " + amPmSuffix);
        jummaSilentSpinner.setSelection(prefs.getInt("JUMMA_SILENT", 40));
        jummaAfterPrayerSpinner.setSelection(prefs.getInt("JUMMA_AFTER_PRAYER", 0));
        jummaRepeatSpinner.setSelection(prefs.getInt("JUMA_REPEAT", 0));
        jummaStar.setImageResource(jummaOnOff == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);

        spinnersEnabled = false;
        // spinnersEnabled is reused as a scratch value for each row. A row's spinners can be edited
        // only while its ON_OFF value is 0, and any nonzero value disables all three.
        spinnersEnabled = prefs.getInt("FAZR_ON_OFF", 0) == 0 ? true : false;
        // Locks or unlocks the Fazr row's three spinners according to the flag read just above.
        fazrSilentSpinner.setEnabled(spinnersEnabled);
        fazrAfterPrayerSpinner.setEnabled(spinnersEnabled);
        fazrRepeatSpinner.setEnabled(spinnersEnabled);
        spinnersEnabled = prefs.getInt("ZUHUR_ON_OFF", 0) == 0 ? true : false;
        zuhurSilentSpinner.setEnabled(spinnersEnabled);
        zuhurAfterPrayerSpinner.setEnabled(spinnersEnabled);
        zuhurRepeatSpinner.setEnabled(spinnersEnabled);
        spinnersEnabled = prefs.getInt("ASAR_ON_OFF", 0) == 0 ? true : false;
        asarSilentSpinner.setEnabled(spinnersEnabled);
        asarAfterPrayerSpinner.setEnabled(spinnersEnabled);
        asarRepeatSpinner.setEnabled(spinnersEnabled);
        spinnersEnabled = prefs.getInt("MAGRIB_ON_OFF", 0) == 0 ? true : false;
        magribSilentSpinner.setEnabled(spinnersEnabled);
        magribAfterPrayerSpinner.setEnabled(spinnersEnabled);
        magribRepeatSpinner.setEnabled(spinnersEnabled);
        spinnersEnabled = prefs.getInt("ISHA_ON_OFF", 0) == 0 ? true : false;
        ishaSilentSpinner.setEnabled(spinnersEnabled);
        ishaAfterPrayerSpinner.setEnabled(spinnersEnabled);
        ishaRepeatSpinner.setEnabled(spinnersEnabled);
        spinnersEnabled = prefs.getInt("JUMMA_ON_OFF", 0) == 0 ? true : false;
        jummaSilentSpinner.setEnabled(spinnersEnabled);
        jummaAfterPrayerSpinner.setEnabled(spinnersEnabled);
        jummaRepeatSpinner.setEnabled(spinnersEnabled);
// Current date and time, used as defaults for custom entries
        alarmCalendar = Calendar.getInstance();
        // The date parts come from the snapshot taken on the line before, so they describe one
        // moment.
        currentYear = alarmCalendar.get(Calendar.YEAR);
        currentMonth = alarmCalendar.get(Calendar.MONTH);
        currentDay = alarmCalendar.get(Calendar.DAY_OF_MONTH);
        currentHour = alarmCalendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = alarmCalendar.get(Calendar.MINUTE);
// Custom Positions
        int cTitleId1Pos = prefs.getInt("P_LLCUSTOM_1_ID", 0);
        // Presence flags for each slot. The panel code below reads them again.
        int cTitleId2Pos = prefs.getInt("P_LLCUSTOM_2_ID", 0);
        int cTitleId3Pos = prefs.getInt("P_LLCUSTOM_3_ID", 0);
        int cTitleId4Pos = prefs.getInt("P_LLCUSTOM_4_ID", 0);
        int cTitleId5Pos = prefs.getInt("P_LLCUSTOM_5_ID", 0);
        int cTitleId6Pos = prefs.getInt("P_LLCUSTOM_6_ID", 0);
        int cTitleId7Pos = prefs.getInt("P_LLCUSTOM_7_ID", 0);
        int cTitleId8Pos = prefs.getInt("P_LLCUSTOM_8_ID", 0);
        int cTitleId9Pos = prefs.getInt("P_LLCUSTOM_9_ID", 0);
        int cTitleId10Pos = prefs.getInt("P_LLCUSTOM_10_ID", 0);
        // Title fallbacks: slots 1 and 2 fall back to the title1 resource here, and slots 3 to 10
        // fall back to the literal Title.
        String custom1LabelSet = prefs.getString("P_CUSTOM_1_TTL", resources.getString(R.string.title1));
        String custom2LabelSet = prefs.getString("P_CUSTOM_2_TTL", resources.getString(R.string.title1));
        String custom3LabelSet = prefs.getString("P_CUSTOM_3_TTL", "Title");
        String custom4LabelSet = prefs.getString("P_CUSTOM_4_TTL", "Title");
        String custom5LabelSet = prefs.getString("P_CUSTOM_5_TTL", "Title");
        String custom6LabelSet = prefs.getString("P_CUSTOM_6_TTL", "Title");
        String custom7LabelSet = prefs.getString("P_CUSTOM_7_TTL", "Title");
        String custom8LabelSet = prefs.getString("P_CUSTOM_8_TTL", "Title");
        String custom9LabelSet = prefs.getString("P_CUSTOM_9_TTL", "Title");
        String custom10LabelSet = prefs.getString("P_CUSTOM_10_TTL", "Title");
        // The date and time fallbacks come from the onCreate snapshot.
        int savedYearCustom1 = prefs.getInt("P_CUSTOM_1_Y", currentYear);
        int savedYearCustom2 = prefs.getInt("P_CUSTOM_2_Y", currentYear);
        int savedYearCustom3 = prefs.getInt("P_CUSTOM_3_Y", currentYear);
        int savedYearCustom4 = prefs.getInt("P_CUSTOM_4_Y", currentYear);
        int savedYearCustom5 = prefs.getInt("P_CUSTOM_5_Y", currentYear);
        int savedYearCustom6 = prefs.getInt("P_CUSTOM_6_Y", currentYear);
        int savedYearCustom7 = prefs.getInt("P_CUSTOM_7_Y", currentYear);
        int savedYearCustom8 = prefs.getInt("P_CUSTOM_8_Y", currentYear);
        int savedYearCustom9 = prefs.getInt("P_CUSTOM_9_Y", currentYear);
        int savedYearCustom10 = prefs.getInt("P_CUSTOM_10_Y", currentYear);
        int savedMonthCustom1 = prefs.getInt("P_CUSTOM_1_MTH", currentMonth);
        int savedMonthCustom2 = prefs.getInt("P_CUSTOM_2_MTH", currentMonth);
        int savedMonthCustom3 = prefs.getInt("P_CUSTOM_3_MTH", currentMonth);
        int savedMonthCustom4 = prefs.getInt("P_CUSTOM_4_MTH", currentMonth);
        int savedMonthCustom5 = prefs.getInt("P_CUSTOM_5_MTH", currentMonth);
        int savedMonthCustom6 = prefs.getInt("P_CUSTOM_6_MTH", currentMonth);
        int savedMonthCustom7 = prefs.getInt("P_CUSTOM_7_MTH", currentMonth);
        int savedMonthCustom8 = prefs.getInt("P_CUSTOM_8_MTH", currentMonth);
        int savedMonthCustom9 = prefs.getInt("P_CUSTOM_9_MTH", currentMonth);
        int savedMonthCustom10 = prefs.getInt("P_CUSTOM_10_MTH", currentMonth);
        int savedDayCustom1 = prefs.getInt("P_CUSTOM_1_DAY", currentDay);
        int savedDayCustom2 = prefs.getInt("P_CUSTOM_2_DAY", currentDay);
        int savedDayCustom3 = prefs.getInt("P_CUSTOM_3_DAY", currentDay);
        int savedDayCustom4 = prefs.getInt("P_CUSTOM_4_DAY", currentDay);
        int savedDayCustom5 = prefs.getInt("P_CUSTOM_5_DAY", currentDay);
        int savedDayCustom6 = prefs.getInt("P_CUSTOM_6_DAY", currentDay);
        int savedDayCustom7 = prefs.getInt("P_CUSTOM_7_DAY", currentDay);
        int savedDayCustom8 = prefs.getInt("P_CUSTOM_8_DAY", currentDay);
        int savedDayCustom9 = prefs.getInt("P_CUSTOM_9_DAY", currentDay);
        int savedDayCustom10 = prefs.getInt("P_CUSTOM_10_DAY", currentDay);
        int savedHourCustom1 = prefs.getInt("P_CUSTOM_1_H", currentHour);
        int savedHourCustom2 = prefs.getInt("P_CUSTOM_2_H", currentHour);
        int savedHourCustom3 = prefs.getInt("P_CUSTOM_3_H", currentHour);
        int savedHourCustom4 = prefs.getInt("P_CUSTOM_4_H", currentHour);
        int savedHourCustom5 = prefs.getInt("P_CUSTOM_5_H", currentHour);
        int savedHourCustom6 = prefs.getInt("P_CUSTOM_6_H", currentHour);
        int savedHourCustom7 = prefs.getInt("P_CUSTOM_7_H", currentHour);
        int savedHourCustom8 = prefs.getInt("P_CUSTOM_8_H", currentHour);
        int savedHourCustom9 = prefs.getInt("P_CUSTOM_9_H", currentHour);
        int savedHourCustom10 = prefs.getInt("P_CUSTOM_10_H", currentHour);
        int savedMinuteCustom1 = prefs.getInt("P_CUSTOM_1_M", currentMinute);
        int savedMinuteCustom2 = prefs.getInt("P_CUSTOM_2_M", currentMinute);
        int savedMinuteCustom3 = prefs.getInt("P_CUSTOM_3_M", currentMinute);
        int savedMinuteCustom4 = prefs.getInt("P_CUSTOM_4_M", currentMinute);
        int savedMinuteCustom5 = prefs.getInt("P_CUSTOM_5_M", currentMinute);
        int savedMinuteCustom6 = prefs.getInt("P_CUSTOM_6_M", currentMinute);
        int savedMinuteCustom7 = prefs.getInt("P_CUSTOM_7_M", currentMinute);
        int savedMinuteCustom8 = prefs.getInt("P_CUSTOM_8_M", currentMinute);
        int savedMinuteCustom9 = prefs.getInt("P_CUSTOM_9_M", currentMinute);
        int savedMinuteCustom10 = prefs.getInt("P_CUSTOM_10_M", currentMinute);
        int savedIMCustom1 = prefs.getInt("P_CUSTOM_1_IMD", 0);
        int savedIMCustom2 = prefs.getInt("P_CUSTOM_2_IMD", 0);
        int savedIMCustom3 = prefs.getInt("P_CUSTOM_3_IMD", 0);
        int savedIMCustom4 = prefs.getInt("P_CUSTOM_4_IMD", 0);
        int savedIMCustom5 = prefs.getInt("P_CUSTOM_5_IMD", 0);
        int savedIMCustom6 = prefs.getInt("P_CUSTOM_6_IMD", 0);
        int savedIMCustom7 = prefs.getInt("P_CUSTOM_7_IMD", 0);
        int savedIMCustom8 = prefs.getInt("P_CUSTOM_8_IMD", 0);
        int savedIMCustom9 = prefs.getInt("P_CUSTOM_9_IMD", 0);
        int savedIMCustom10 = prefs.getInt("P_CUSTOM_10_IMD", 0);
        int savedITCustom1 = prefs.getInt("P_CUSTOM_1_IT", 0);
        int savedITCustom2 = prefs.getInt("P_CUSTOM_2_IT", 0);
        int savedITCustom3 = prefs.getInt("P_CUSTOM_3_IT", 0);
        int savedITCustom4 = prefs.getInt("P_CUSTOM_4_IT", 0);
        int savedITCustom5 = prefs.getInt("P_CUSTOM_5_IT", 0);
        int savedITCustom6 = prefs.getInt("P_CUSTOM_6_IT", 0);
        int savedITCustom7 = prefs.getInt("P_CUSTOM_7_IT", 0);
        int savedITCustom8 = prefs.getInt("P_CUSTOM_8_IT", 0);
        int savedITCustom9 = prefs.getInt("P_CUSTOM_9_IT", 0);
        int savedITCustom10 = prefs.getInt("P_CUSTOM_10_IT", 0);
        int savedAIMCustom1 = prefs.getInt("P_CUSTOM_1_AIMD", 0);
        int savedAIMCustom2 = prefs.getInt("P_CUSTOM_2_AIMD", 0);
        int savedAIMCustom3 = prefs.getInt("P_CUSTOM_3_AIMD", 0);
        int savedAIMCustom4 = prefs.getInt("P_CUSTOM_4_AIMD", 0);
        int savedAIMCustom5 = prefs.getInt("P_CUSTOM_5_AIMD", 0);
        int savedAIMCustom6 = prefs.getInt("P_CUSTOM_6_AIMD", 0);
        int savedAIMCustom7 = prefs.getInt("P_CUSTOM_7_AIMD", 0);
        int savedAIMCustom8 = prefs.getInt("P_CUSTOM_8_AIMD", 0);
        int savedAIMCustom9 = prefs.getInt("P_CUSTOM_9_AIMD", 0);
        int savedAIMCustom10 = prefs.getInt("P_CUSTOM_10_AIMD", 0);
        // Custom on flags, used below only to pick each slot's star.
        int custom1On = prefs.getInt("P_CUSTOM_1_ON", 0);
        int custom2On = prefs.getInt("P_CUSTOM_2_ON", 0);
        int custom3On = prefs.getInt("P_CUSTOM_3_ON", 0);
        int custom4On = prefs.getInt("P_CUSTOM_4_ON", 0);
        int custom5On = prefs.getInt("P_CUSTOM_5_ON", 0);
        int custom6On = prefs.getInt("P_CUSTOM_6_ON", 0);
        int custom7On = prefs.getInt("P_CUSTOM_7_ON", 0);
        int custom8On = prefs.getInt("P_CUSTOM_8_ON", 0);
        int custom9On = prefs.getInt("P_CUSTOM_9_ON", 0);
        int custom10On = prefs.getInt("P_CUSTOM_10_ON", 0);

        // The custom spinner adapters are attached before the panel code selects positions.
        custom1SilentSpinner.setAdapter(intervalModesAdapter);
        custom1SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
        custom1AfterModeSpinner.setAdapter(afterIntervalAdapter);
        custom1RepeatSpinner.setAdapter(customRepeat2Adapter);
        custom2SilentSpinner.setAdapter(intervalModesAdapter);
        custom2SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
        custom2AfterModeSpinner.setAdapter(afterIntervalAdapter);
        custom2RepeatSpinner.setAdapter(customRepeat2Adapter);
        custom3SilentSpinner.setAdapter(intervalModesAdapter);
        custom3SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
        custom3AfterModeSpinner.setAdapter(afterIntervalAdapter);
        custom3RepeatSpinner.setAdapter(customRepeat2Adapter);
        custom4SilentSpinner.setAdapter(intervalModesAdapter);
        custom4SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
        custom4AfterModeSpinner.setAdapter(afterIntervalAdapter);
        custom4RepeatSpinner.setAdapter(customRepeat2Adapter);
        custom5SilentSpinner.setAdapter(intervalModesAdapter);
        custom5SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
        custom5AfterModeSpinner.setAdapter(afterIntervalAdapter);
        custom5RepeatSpinner.setAdapter(customRepeat2Adapter);
        custom6SilentSpinner.setAdapter(intervalModesAdapter);
        custom6SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
        custom6AfterModeSpinner.setAdapter(afterIntervalAdapter);
        custom6RepeatSpinner.setAdapter(customRepeat2Adapter);
        custom7SilentSpinner.setAdapter(intervalModesAdapter);
        custom7SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
        custom7AfterModeSpinner.setAdapter(afterIntervalAdapter);
        custom7RepeatSpinner.setAdapter(customRepeat2Adapter);
        custom8SilentSpinner.setAdapter(intervalModesAdapter);
        custom8SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
        custom8AfterModeSpinner.setAdapter(afterIntervalAdapter);
        custom8RepeatSpinner.setAdapter(customRepeat2Adapter);
        custom9SilentSpinner.setAdapter(intervalModesAdapter);
        custom9SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
        custom9AfterModeSpinner.setAdapter(afterIntervalAdapter);
        custom9RepeatSpinner.setAdapter(customRepeat2Adapter);
        custom10SilentSpinner.setAdapter(intervalModesAdapter);
        custom10SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
        custom10AfterModeSpinner.setAdapter(afterIntervalAdapter);
        custom10RepeatSpinner.setAdapter(customRepeat2Adapter);

        // HOME_SCREEN 0 shows the prayer panel; 1 shows the custom panel and fills its slots.
        // These titles replace the one updateLabels set from TITLE_ID. The custom slot views are
        // filled only on the HOME_SCREEN 1 path; otherwise drawer position 1 fills them later. Any
        // other value leaves both layouts as the layout file sets them.
        if (prefs.getInt("HOME_SCREEN", 0) == 0) {
            SpannableString ss1 = new SpannableString(getResources().getString(R.string.title_main));
            setTitle(ss1);
            mainLayout.setVisibility(View.VISIBLE);
            bottomPanel.setVisibility(View.GONE);
        } else if (prefs.getInt("HOME_SCREEN", 0) == 1) {
            SpannableString ss1 = new SpannableString(getResources().getString(R.string.title_custom));
            setTitle(ss1);
            mainLayout.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.VISIBLE);
// Custom 1 Layout
            if (!prefs.contains("P_CUSTOM_1_TTL")) {
                // First-run defaults for slot 1, written only while P_CUSTOM_1_TTL is missing:
                // today's date, the current hour plus 2 at minute 0, spinner positions 0, 9, 0 and
                // 0, and off.
                prefsEditor.putString("P_CUSTOM_1_TTL", resources.getString(R.string.title1)).commit();
                prefsEditor.putInt("P_CUSTOM_1_Y", currentYear).commit();
                prefsEditor.putInt("P_CUSTOM_1_MTH", currentMonth).commit();
                prefsEditor.putInt("P_CUSTOM_1_DAY", currentDay).commit();
                prefsEditor.putInt("P_CUSTOM_1_H", currentHour + 2).commit();
                prefsEditor.putInt("P_CUSTOM_1_M", 0).commit();
                prefsEditor.putInt("P_CUSTOM_1_IMD", 0).commit();
                prefsEditor.putInt("P_CUSTOM_1_IT", 9).commit();
                prefsEditor.putInt("P_CUSTOM_1_AIMD", 0).commit();
                prefsEditor.putInt("P_CUSTOM_1_RPT", 0).commit();
                prefsEditor.putInt("P_CUSTOM_1_ON", 0).commit();
            }
            // Slot 1 is always shown on this panel; it has no presence flag.
            custom1Layout.setVisibility(View.VISIBLE);
            custom1NameView.setText(prefs.getString("P_CUSTOM_1_TTL", resources.getString(R.string.title1)));
            // Built inline in the same layout as formatDate, with the month shifted to one-based.
            custom1DateText.setText(String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_1_DAY", currentDay), prefs.getInt("P_CUSTOM_1_MTH", currentMonth) + 1, prefs.getInt("P_CUSTOM_1_Y", currentYear)));
            // toTwelveHour runs inside the format arguments, before amPmSuffix is appended.
            custom1TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_1_H", currentHour + 2)), prefs.getInt("P_CUSTOM_1_M", 0)) + " " + amPmSuffix);
            custom1SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_1_IMD", 0));
            custom1SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_1_IT", 0));
            custom1AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_1_AIMD", 0));
            custom1RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_1_RPT", 0));
            // The star comes from the on flag read earlier in onCreate.
            custom1Star.setImageResource(custom1On == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
// Custom 2 Layout
            if (!prefs.contains("P_CUSTOM_2_TTL")) {
                // Slot 2 gets the same first-run defaults, with the title2 resource.
                prefsEditor.putString("P_CUSTOM_2_TTL", resources.getString(R.string.title2)).commit();
                prefsEditor.putInt("P_CUSTOM_2_Y", currentYear).commit();
                prefsEditor.putInt("P_CUSTOM_2_MTH", currentMonth).commit();
                prefsEditor.putInt("P_CUSTOM_2_DAY", currentDay).commit();
                prefsEditor.putInt("P_CUSTOM_2_H", currentHour + 2).commit();
                prefsEditor.putInt("P_CUSTOM_2_M", 0).commit();
                prefsEditor.putInt("P_CUSTOM_2_IMD", 0).commit();
                prefsEditor.putInt("P_CUSTOM_2_IT", 9).commit();
                prefsEditor.putInt("P_CUSTOM_2_AIMD", 0).commit();
                prefsEditor.putInt("P_CUSTOM_2_RPT", 0).commit();
                prefsEditor.putInt("P_CUSTOM_2_ON", 0).commit();
            }
            custom2Layout.setVisibility(View.VISIBLE);
            custom2NameView.setText(prefs.getString("P_CUSTOM_2_TTL", resources.getString(R.string.title2)));
            custom2DateText.setText(String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_2_DAY", currentDay), prefs.getInt("P_CUSTOM_2_MTH", currentMonth) + 1, prefs.getInt("P_CUSTOM_2_Y", currentYear)));
            custom2TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_2_H", currentHour + 2)), prefs.getInt("P_CUSTOM_2_M", 0)) + " " + amPmSuffix);
            custom2SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_2_IMD", 0));
            custom2SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_2_IT", 0));
            custom2AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_2_AIMD", 0));
            custom2RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_2_RPT", 0));
            custom2Star.setImageResource(custom2On == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
// Custom 3 Layout
            if (prefs.getInt("P_LLCUSTOM_3_ID", 0) == 1) {
                // Slot 3 is shown and filled only while its presence flag is 1; otherwise it is
                // hidden.
                custom3Layout.setVisibility(View.VISIBLE);
                custom3NameView.setText(prefs.getString("P_CUSTOM_3_TTL", "Title"));
                // These fallbacks are used only if slot 3's keys are missing while its flag is 1.
                custom3DateText.setText(String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_3_DAY", 10), prefs.getInt("P_CUSTOM_3_MTH", 10) + 1, prefs.getInt("P_CUSTOM_3_Y", 2016)));
                custom3TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_3_H", 10)), prefs.getInt("P_CUSTOM_3_M", 10)) + " " + amPmSuffix);
                custom3SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_3_IMD", 0));
                custom3SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_3_IT", 0));
                custom3AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_3_AIMD", 0));
                custom3RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_3_RPT", 0));
                custom3Star.setImageResource(custom3On == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
            } else {
                custom3Layout.setVisibility(View.GONE);
            }
// Custom 4 Layout
            if (prefs.getInt("P_LLCUSTOM_4_ID", 0) == 1) {
                // Slot 4 is filled the same way when its flag is 1.
                custom4Layout.setVisibility(View.VISIBLE);
                custom4NameView.setText(prefs.getString("P_CUSTOM_4_TTL", "Title"));
                custom4DateText.setText(String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_4_DAY", 10), prefs.getInt("P_CUSTOM_4_MTH", 10) + 1, prefs.getInt("P_CUSTOM_4_Y", 2016)));
                custom4TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_4_H", 10)), prefs.getInt("P_CUSTOM_4_M", 10)) + " " + amPmSuffix);
                custom4SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_4_IMD", 0));
                custom4SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_4_IT", 0));
                custom4AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_4_AIMD", 0));
                custom4RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_4_RPT", 0));
                custom4Star.setImageResource(custom4On == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
            } else {
                custom4Layout.setVisibility(View.GONE);
            }
// Custom 5 Layout
            if (prefs.getInt("P_LLCUSTOM_5_ID", 0) == 1) {
                // Slot 5 is filled the same way when its flag is 1.
                custom5Layout.setVisibility(View.VISIBLE);
                custom5NameView.setText(prefs.getString("P_CUSTOM_5_TTL", "Title"));
                custom5DateText.setText(String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_5_DAY", 10), prefs.getInt("P_CUSTOM_5_MTH", 10) + 1, prefs.getInt("P_CUSTOM_5_Y", 2016)));
                custom5TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_5_H", 10)), prefs.getInt("P_CUSTOM_5_M", 10)) + " " + amPmSuffix);
                custom5SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_5_IMD", 0));
                custom5SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_5_IT", 0));
                custom5AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_5_AIMD", 0));
                custom5RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_5_RPT", 0));
                custom5Star.setImageResource(custom5On == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
            } else {
                custom5Layout.setVisibility(View.GONE);
            }
// Custom 6 Layout
            if (prefs.getInt("P_LLCUSTOM_6_ID", 0) == 1) {
                // Slot 6 is filled the same way; its star field is custom6Indicator.
                custom6Layout.setVisibility(View.VISIBLE);
                custom6NameView.setText(prefs.getString("P_CUSTOM_6_TTL", "Title"));
                custom6DateText.setText(String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_6_DAY", 10), prefs.getInt("P_CUSTOM_6_MTH", 10) + 1, prefs.getInt("P_CUSTOM_6_Y", 2016)));
                custom6TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_6_H", 10)), prefs.getInt("P_CUSTOM_6_M", 10)) + " " + amPmSuffix);
                custom6SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_6_IMD", 0));
                custom6SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_6_IT", 0));
                custom6AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_6_AIMD", 0));
                custom6RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_6_RPT", 0));
                custom6Indicator.setImageResource(custom6On == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
            } else {
                custom6Layout.setVisibility(View.GONE);
            }
// Custom 7 Layout
            if (prefs.getInt("P_LLCUSTOM_7_ID", 0) == 1) {
                // Slot 7 is filled the same way; its star field is custom7Icon.
                custom7Layout.setVisibility(View.VISIBLE);
                custom7NameView.setText(prefs.getString("P_CUSTOM_7_TTL", "Title"));
                custom7DateText.setText(String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_7_DAY", 10), prefs.getInt("P_CUSTOM_7_MTH", 10) + 1, prefs.getInt("P_CUSTOM_7_Y", 2016)));
                custom7TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_7_H", 10)), prefs.getInt("P_CUSTOM_7_M", 10)) + " " + amPmSuffix);
                custom7SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_7_IMD", 0));
                custom7SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_7_IT", 0));
                custom7AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_7_AIMD", 0));
                custom7RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_7_RPT", 0));
                custom7Icon.setImageResource(custom7On == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
            } else {
                custom7Layout.setVisibility(View.GONE);
            }
// Custom 8 Layout
            if (prefs.getInt("P_LLCUSTOM_8_ID", 0) == 1) {
                // Slot 8 is filled the same way; its star field is custom8Icon.
                custom8Layout.setVisibility(View.VISIBLE);
                custom8NameView.setText(prefs.getString("P_CUSTOM_8_TTL", "Title"));
                custom8DateText.setText(String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_8_DAY", 10), prefs.getInt("P_CUSTOM_8_MTH", 10) + 1, prefs.getInt("P_CUSTOM_8_Y", 2016)));
                custom8TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_8_H", 10)), prefs.getInt("P_CUSTOM_8_M", 10)) + " " + amPmSuffix);
                custom8SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_8_IMD", 0));
                custom8SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_8_IT", 0));
                custom8AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_8_AIMD", 0));
                custom8RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_8_RPT", 0));
                custom8Icon.setImageResource(custom8On == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
            } else {
                custom8Layout.setVisibility(View.GONE);
            }
// Custom 9 Layout
            if (prefs.getInt("P_LLCUSTOM_9_ID", 0) == 1) {
                // Slot 9 is filled the same way; its star field is custom9Icon.
                custom9Layout.setVisibility(View.VISIBLE);
                custom9NameView.setText(prefs.getString("P_CUSTOM_9_TTL", "Title"));
                custom9DateText.setText(String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_9_DAY", 10), prefs.getInt("P_CUSTOM_9_MTH", 10) + 1, prefs.getInt("P_CUSTOM_9_Y", 2016)));
                custom9TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_9_H", 10)), prefs.getInt("P_CUSTOM_9_M", 10)) + " " + amPmSuffix);
                custom9SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_9_IMD", 0));
                custom9SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_9_IT", 0));
                custom9AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_9_AIMD", 0));
                custom9RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_9_RPT", 0));
                custom9Icon.setImageResource(custom9On == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
            } else {
                custom9Layout.setVisibility(View.GONE);
            }
// Custom 10 Layout
            if (prefs.getInt("P_LLCUSTOM_10_ID", 0) == 1) {
                // Slot 10 is filled the same way; its star field is custom10Star.
                custom10Layout.setVisibility(View.VISIBLE);
                custom10NameView.setText(prefs.getString("P_CUSTOM_10_TTL", "Title"));
                custom10DateText.setText(String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_10_DAY", 10), prefs.getInt("P_CUSTOM_10_MTH", 10) + 1, prefs.getInt("P_CUSTOM_10_Y", 2016)));
                custom10TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_10_H", 10)), prefs.getInt("P_CUSTOM_10_M", 10)) + " " + amPmSuffix);
                custom10SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_10_IMD", 0));
                custom10SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_10_IT", 0));
                custom10AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_10_AIMD", 0));
                custom10RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_10_RPT", 0));
                custom10Star.setImageResource(custom10On == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
            } else {
                custom10Layout.setVisibility(View.GONE);
            }
        }
        // This lock runs for all ten slots whatever HOME_SCREEN is. A slot's spinners are editable
        // only while its ON value is 0.
        spinnersEnabled = prefs.getInt("P_CUSTOM_1_ON", 0) == 0 ? true : false;
        custom1SilentSpinner.setEnabled(spinnersEnabled);
        custom1SilentIntervalSpinner.setEnabled(spinnersEnabled);
        custom1AfterModeSpinner.setEnabled(spinnersEnabled);
        custom1RepeatSpinner.setEnabled(spinnersEnabled);
        spinnersEnabled = prefs.getInt("P_CUSTOM_2_ON", 0) == 0 ? true : false;
        custom2SilentSpinner.setEnabled(spinnersEnabled);
        custom2SilentIntervalSpinner.setEnabled(spinnersEnabled);
        custom2AfterModeSpinner.setEnabled(spinnersEnabled);
        custom2RepeatSpinner.setEnabled(spinnersEnabled);
        spinnersEnabled = prefs.getInt("P_CUSTOM_3_ON", 0) == 0 ? true : false;
        custom3SilentSpinner.setEnabled(spinnersEnabled);
        custom3SilentIntervalSpinner.setEnabled(spinnersEnabled);
        custom3AfterModeSpinner.setEnabled(spinnersEnabled);
        custom3RepeatSpinner.setEnabled(spinnersEnabled);
        spinnersEnabled = prefs.getInt("P_CUSTOM_4_ON", 0) == 0 ? true : false;
        custom4SilentSpinner.setEnabled(spinnersEnabled);
        custom4SilentIntervalSpinner.setEnabled(spinnersEnabled);
        custom4AfterModeSpinner.setEnabled(spinnersEnabled);
        custom4RepeatSpinner.setEnabled(spinnersEnabled);
        spinnersEnabled = prefs.getInt("P_CUSTOM_5_ON", 0) == 0 ? true : false;
        custom5SilentSpinner.setEnabled(spinnersEnabled);
        custom5SilentIntervalSpinner.setEnabled(spinnersEnabled);
        custom5AfterModeSpinner.setEnabled(spinnersEnabled);
        custom5RepeatSpinner.setEnabled(spinnersEnabled);
        spinnersEnabled = prefs.getInt("P_CUSTOM_6_ON", 0) == 0 ? true : false;
        custom6SilentSpinner.setEnabled(spinnersEnabled);
        custom6SilentIntervalSpinner.setEnabled(spinnersEnabled);
        custom6AfterModeSpinner.setEnabled(spinnersEnabled);
        custom6RepeatSpinner.setEnabled(spinnersEnabled);
        spinnersEnabled = prefs.getInt("P_CUSTOM_7_ON", 0) == 0 ? true : false;
        custom7SilentSpinner.setEnabled(spinnersEnabled);
        custom7SilentIntervalSpinner.setEnabled(spinnersEnabled);
        custom7AfterModeSpinner.setEnabled(spinnersEnabled);
        custom7RepeatSpinner.setEnabled(spinnersEnabled);
        spinnersEnabled = prefs.getInt("P_CUSTOM_8_ON", 0) == 0 ? true : false;
        custom8SilentSpinner.setEnabled(spinnersEnabled);
        custom8SilentIntervalSpinner.setEnabled(spinnersEnabled);
        custom8AfterModeSpinner.setEnabled(spinnersEnabled);
        custom8RepeatSpinner.setEnabled(spinnersEnabled);
        spinnersEnabled = prefs.getInt("P_CUSTOM_9_ON", 0) == 0 ? true : false;
        custom9SilentSpinner.setEnabled(spinnersEnabled);
        custom9SilentIntervalSpinner.setEnabled(spinnersEnabled);
        custom9AfterModeSpinner.setEnabled(spinnersEnabled);
        custom9RepeatSpinner.setEnabled(spinnersEnabled);
        spinnersEnabled = prefs.getInt("P_CUSTOM_10_ON", 0) == 0 ? true : false;
        custom10SilentSpinner.setEnabled(spinnersEnabled);
        custom10SilentIntervalSpinner.setEnabled(spinnersEnabled);
        custom10AfterModeSpinner.setEnabled(spinnersEnabled);
        custom10RepeatSpinner.setEnabled(spinnersEnabled);
        // LANGD_ID 0 means the first-run language prompt has not been shown. The key is set to 1
        // before the dialog opens, so closing the dialog with Cancel still keeps it from appearing
        // on the next start.
        if (prefs.getInt("LANGD_ID", 0) == 0) {
            prefsEditor.putInt("LANGD_ID", 1).commit();
            chooseLanguage();
        }
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // Inflates the menu resource; onOptionsItemSelected handles its language items.
        getMenuInflater().inflate (R.menu.menu, menu);


        return super.onCreateOptionsMenu(menu);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The drawer toggle handles the home button first, and the call ends when it does.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        Locale currentLocale;
        Locale myLocale;
        Configuration config;
        int id = item.getItemId();

        currentLocale = Locale.getDefault();

        // The Bangla item stores LOCAL_STR 1 and applies that locale to the base resources; the
        // English item below stores 0.
        if (id == R.id.bangla) {

            prefsEditor.putInt("LOCAL_STR", 1).commit();

            myLocale = new Locale("bn");
            Locale.setDefault(myLocale);
            config = new Configuration();
            config.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());

        }
        if (id == R.id.english) {

            prefsEditor.putInt("LOCAL_STR", 0).commit();


            myLocale = new Locale("en");
            Locale.setDefault(myLocale);
            config = new Configuration();
            config.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());

        }

        // Runs for every item that reaches this point, language item or not, so labels and
        // spinners are refreshed and selections are restored from prefs each time.
        updateLabels();
        setupSpinners();

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Syncs the toggle's indicator with the drawer's state after restoration.
        drawerToggle.syncState();

    }


    /**
     * Shares the app's installed package file through an ACTION_SEND chooser, using a file URI
     * that points to publicSourceDir. Any exception thrown while looking up the package or
     * starting the chooser is caught and logged.
     */
    public void shareApp() {
        try {
            ApplicationInfo app = getPackageManager().getApplicationInfo(getPackageName(), 0);
            File file = new File(app.publicSourceDir);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The Android package archive MIME type, so receiving apps can tell what the stream
            // holds.
            intent.setType("application/vnd.android.package-archive");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            startActivity(Intent.createChooser(intent, "Share Silent Prayer"));
        } catch (Exception e) {
            Log.e("ShareApp", e.getMessage());
        }
    }


    /**
     * First-run language prompt. The list always starts with item 0 (English) checked. OK applies
     * the checked item, stores LOCAL_STR and refreshes labels and spinners; Cancel only closes the
     * dialog.
     */
    public void chooseLanguage(){
        Resources res = getResources();

        // A one-element array lets the inner listener change the choice, because captured locals
        // must be effectively final.
        final int[] curSelection = {0};

        AlertDialog.Builder builder = new AlertDialog.Builder(Mn2u14Act.this);
        builder.setTitle(res.getString(R.string.language));
        builder.setSingleChoiceItems(new String[] {res.getString(R.string.english), res.getString(R.string.bangla)},
                0,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        curSelection[0] = id;
                        // The tapped item is stored only by OK, so pressing Cancel afterwards
                        // keeps the stored language. Item 0 is English and 1
                        // is Bangla, the same codes the menu handler uses.
                    }
                }
        );



        builder.setPositiveButton(res.getString(R.string.ok), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                Locale currentLocale;
                Locale myLocale;
                Configuration config;

                currentLocale = Locale.getDefault();

                // curSelection holds the checked item: English (0) unless another was tapped.

                if (curSelection[0] == 1) {

                    // Same steps as the menu's Bangla item.
                    prefsEditor.putInt("LOCAL_STR", 1).commit();

                    myLocale = new Locale("bn");
                    Locale.setDefault(myLocale);
                    config = new Configuration();
                    config.locale = myLocale;
                    getBaseContext().getResources().updateConfiguration(config,
                            getBaseContext().getResources().getDisplayMetrics());

                } else if (curSelection[0] == 0) {

                    prefsEditor.putInt("LOCAL_STR", 0).commit();

                    myLocale = new Locale("en");
                    Locale.setDefault(myLocale);
                    config = new Configuration();
                    config.locale = myLocale;
                    getBaseContext().getResources().updateConfiguration(config,
                            getBaseContext().getResources().getDisplayMetrics());

                } else {
                    return;
                }

                // Refreshes the text and the spinner adapters in the new language.
                updateLabels();
                setupSpinners();

            }
        });

        builder.setNegativeButton(res.getString(R.string.cancel), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        builder.show();

    }

    /**
     * Asar time setter. While ASAR_ON_OFF is 1, it only shows the edit warning. Otherwise it opens
     * a 12-hour picker at the stored time (17:15 fallback), and on set it stores the hour and
     * minute, updates the text and leaves the row off.
     */
    public void setAsarTime(View view) {

        int switchOn = prefs.getInt("ASAR_ON_OFF", 0);
        if(switchOn == 1) {
            showEditWarning();
        }else{

            Calendar cal = Calendar.getInstance(Locale.getDefault());
            int h = cal.get(Calendar.HOUR);
            int min = cal.get(Calendar.MINUTE);
            // The else branch also covers values other than 0 or 1, and writing 0 normalises them.
            prefsEditor.putInt("ASAR_ON_OFF", 0).commit();

            Locale locale=new Locale("en");
            // This default stays in effect after the picker closes; applyLocale resets it the next
            // time it runs.
            Locale.setDefault(locale);


            TimePickerDialog changeAsarTime = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hour, int minute) {
                    // The picker reports the hour as 0 to 23 even in 12-hour mode, so the stored
                    // value is a 24-hour hour.
                    scratchHour = hour;
                    scratchMinute = minute;

                    prefsEditor.putInt("ASAR_HOUR", scratchHour).commit();
                    prefsEditor.putInt("ASAR_MIN", scratchMinute).commit();


                    // String.format without a Locale uses the default, which was set to English
                    // just before the picker opened.
                    asarTimeSetView.setText(String.format("%02d:%02d", toTwelveHour(hour), minute) + " " + amPmSuffix);
                    asarStar.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt("ASAR_ON_OFF", 0).commit();
                }
            }, prefs.getInt("ASAR_HOUR", 17), prefs.getInt("ASAR_MIN",15), false);

            // Cancelling the picker closes it without calling onTimeSet, so nothing is stored.
            changeAsarTime.setCancelable(true);
            changeAsarTime.setTitle("Select Time");
            changeAsarTime.show();
        }
    }

    /**
     * Slot 10 date setter. It is blocked while P_CUSTOM_10_ON is 1. Otherwise the picker opens at
     * the stored date, and on set it stores the year, the zero-based month and the day, shows them
     * through formatDate and keeps the slot off.
     */
    public void setCustom10Date(View view) {
        int switchOn = prefs.getInt("P_CUSTOM_10_ON", 0);
        if (switchOn == 1) {
            showEditWarning();
        } else {
            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            DatePickerDialog acp = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // The month from the picker is zero-based and is stored that way, as
                    // scheduledTimeMillis expects.
                    prefsEditor.putInt("P_CUSTOM_10_Y", year).commit();
                    prefsEditor.putInt("P_CUSTOM_10_MTH", month).commit();
                    prefsEditor.putInt("P_CUSTOM_10_DAY", dayOfMonth).commit();
                    custom10DateText.setText(formatDate(year, month, dayOfMonth));
                    custom10Star.setImageResource(R.drawable.star_big_off);
                    // ON is rewritten as 0 after the data keys, matching the star just set.
                    prefsEditor.putInt("P_CUSTOM_10_ON", 0).commit();
                }
            }, prefs.getInt("P_CUSTOM_10_Y",2016), prefs.getInt("P_CUSTOM_10_MTH", 3), prefs.getInt("P_CUSTOM_10_DAY", 1));
            acp.setTitle("Choose date");
            acp.setCancelable(true);
            acp.show();



    }
    }
    /**
     * Slot 10 time setter. It stores the picked 24-hour hour and minute, shows them in 12-hour
     * form and keeps the slot off. It is blocked while the slot is on.
     */
    public void setCustom10Time(View view) {
        int switchOn = prefs.getInt("P_CUSTOM_10_ON", 0);
        if (switchOn == 1) {
            showEditWarning();
        } else {

            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            TimePickerDialog changeTime = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

                @Override
                public void onTimeSet(TimePicker view, int hour, int minute) {

                    prefsEditor.putInt("P_CUSTOM_10_H", hour).commit();
                    prefsEditor.putInt("P_CUSTOM_10_M", minute).commit();

                    // toTwelveHour sets amPmSuffix before it is appended.
                    custom10TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(hour), minute) + " " + amPmSuffix);
                    custom10Star.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt("P_CUSTOM_10_ON", 0).commit();
                }
            }, prefs.getInt("P_CUSTOM_10_H", 10), prefs.getInt("P_CUSTOM_10_M", 30), false);
            changeTime.setTitle("Select time");
            changeTime.setCancelable(true);
            changeTime.show();

    }

    }
    /**
     * Slot 1 date setter. The picker falls back to the onCreate date snapshot, the same values
     * slot 1's first-run defaults use.
     */
    public void setCustom1Date(View view) {
        int switchOn = prefs.getInt("P_CUSTOM_1_ON", 0);
        if (switchOn == 1) {
            showEditWarning();
        } else {
            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            DatePickerDialog acp = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    prefsEditor.putInt("P_CUSTOM_1_Y", year).commit();
                    prefsEditor.putInt("P_CUSTOM_1_MTH", month).commit();
                    prefsEditor.putInt("P_CUSTOM_1_DAY", dayOfMonth).commit();
                    custom1DateText.setText(formatDate(year, month, dayOfMonth));
                    custom1Star.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt("P_CUSTOM_1_ON", 0).commit();
                }
            }, prefs.getInt("P_CUSTOM_1_Y", currentYear), prefs.getInt("P_CUSTOM_1_MTH", currentMonth), prefs.getInt("P_CUSTOM_1_DAY", currentDay));
            acp.setTitle("Choose date");
            acp.setCancelable(true);
            acp.show();

        }
    }
    /**
     * Slot 1 time setter. The picker falls back to the current hour plus 2 and minute 0, the
     * first-run defaults.
     */
    public void setCustom1Time(View view) {
        int switchOn = prefs.getInt("P_CUSTOM_1_ON", 0);
        if (switchOn == 1) {
            showEditWarning();
        } else {

            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            TimePickerDialog changeTime = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

                @Override
                public void onTimeSet(TimePicker view, int hour, int minute) {

                    prefsEditor.putInt("P_CUSTOM_1_H", hour).commit();
                    prefsEditor.putInt("P_CUSTOM_1_M", minute).commit();
                    custom1TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(hour), minute) + " " + amPmSuffix);
                    custom1Star.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt("P_CUSTOM_1_ON", 0).commit();

                }
            }, prefs.getInt("P_CUSTOM_1_H", currentHour + 2), prefs.getInt("P_CUSTOM_1_M", 0), false);
            changeTime.setTitle("Select time");
            changeTime.setCancelable(true);
            changeTime.show();

        }
    }
    /**
     * Slot 2 date setter, with the same snapshot fallbacks as slot 1.
     */
    public void setCustom2Date(View view) {
        int switchOn = prefs.getInt("P_CUSTOM_2_ON", 0);
        if (switchOn == 1) {
            showEditWarning();
        } else {
            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            DatePickerDialog acp = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    prefsEditor.putInt("P_CUSTOM_2_Y", year).commit();
                    prefsEditor.putInt("P_CUSTOM_2_MTH", month).commit();
                    prefsEditor.putInt("P_CUSTOM_2_DAY", dayOfMonth).commit();
                    custom2DateText.setText(formatDate(year, month, dayOfMonth));
                    custom2Star.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt("P_CUSTOM_2_ON", 0).commit();
                }
            }, prefs.getInt("P_CUSTOM_2_Y", currentYear), prefs.getInt("P_CUSTOM_2_MTH", currentMonth), prefs.getInt("P_CUSTOM_2_DAY", currentDay));
            acp.setTitle("Choose date");
            acp.setCancelable(true);
            acp.show();

        }
    }

    /**
     * Slot 2 time setter, falling back to the current hour plus 2 and minute 0.
     */
    public void setCustom2Time(View view) {
        int switchOn = prefs.getInt("P_CUSTOM_2_ON", 0);
        if (switchOn == 1) {
            showEditWarning();
        } else {

            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            TimePickerDialog changeTime = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

                @Override
                public void onTimeSet(TimePicker view, int hour, int minute) {

                    prefsEditor.putInt("P_CUSTOM_2_H", hour).commit();
                    prefsEditor.putInt("P_CUSTOM_2_M", minute).commit();
                    custom2TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(hour), minute) + " " + amPmSuffix);
                    custom2Star.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt("P_CUSTOM_2_ON", 0).commit();

                }
            }, prefs.getInt("P_CUSTOM_2_H", currentHour + 2), prefs.getInt("P_CUSTOM_2_M", 0), false);
            changeTime.setTitle("Select time");
            changeTime.setCancelable(true);
            changeTime.show();

        }

    }
    /**
     * Slot 3 date setter. Its fixed fallbacks are used only if the keys are missing.
     */
    public void setCustom3Date(View view) {
        int switchOn = prefs.getInt("P_CUSTOM_3_ON", 0);
        if (switchOn == 1) {
            showEditWarning();
        } else {
            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            DatePickerDialog acp = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    prefsEditor.putInt("P_CUSTOM_3_Y", year).commit();
                    prefsEditor.putInt("P_CUSTOM_3_MTH", month).commit();
                    prefsEditor.putInt("P_CUSTOM_3_DAY", dayOfMonth).commit();
                    custom3DateText.setText(formatDate(year, month, dayOfMonth));
                    custom3Star.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt("P_CUSTOM_3_ON", 0).commit();
                }
            }, prefs.getInt("P_CUSTOM_3_Y",2016), prefs.getInt("P_CUSTOM_3_MTH", 3), prefs.getInt("P_CUSTOM_3_DAY", 1));
            acp.setTitle("Choose date");
            acp.setCancelable(true);
            acp.show();


    }

    }
    /**
     * Slot 3 time setter. Its fallback is 10:30.
     */
    public void setCustom3Time(View view) {
        int switchOn = prefs.getInt("P_CUSTOM_3_ON", 0);
        if (switchOn == 1) {
            showEditWarning();
        } else {

            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            TimePickerDialog changeTime = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

                @Override
                public void onTimeSet(TimePicker view, int hour, int minute) {

                    prefsEditor.putInt("P_CUSTOM_3_H", hour).commit();
                    prefsEditor.putInt("P_CUSTOM_3_M", minute).commit();

                    custom3TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d",toTwelveHour(hour), minute) + " " + amPmSuffix);
                    custom3Star.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt("P_CUSTOM_3_ON", 0).commit();

                }
            }, prefs.getInt("P_CUSTOM_3_H", 10), prefs.getInt("P_CUSTOM_3_M", 30), false);
            changeTime.setTitle("Select time");
            changeTime.setCancelable(true);
            changeTime.show();

    }}

    /**
     * Slot 4 date setter. It stores the date and resets P_CUSTOM_4_ON to 0.
     */
    public void setCustom4Date(View view) {
        int switchOn = prefs.getInt("P_CUSTOM_4_ON", 0);
        if (switchOn == 1) {
            showEditWarning();
        } else {
            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            DatePickerDialog acp = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    prefsEditor.putInt("P_CUSTOM_4_Y", year).commit();
                    prefsEditor.putInt("P_CUSTOM_4_MTH", month).commit();
                    prefsEditor.putInt("P_CUSTOM_4_DAY", dayOfMonth).commit();
                    custom4DateText.setText(formatDate(year, month, dayOfMonth));
                    custom4Star.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt("P_CUSTOM_4_ON", 0).commit();
                }
            }, prefs.getInt("P_CUSTOM_4_Y",2016), prefs.getInt("P_CUSTOM_4_MTH", 3), prefs.getInt("P_CUSTOM_4_DAY", 1));
            acp.setTitle("Choose date");
            acp.setCancelable(true);
            acp.show();



    }}
    /**
     * Slot 4 time setter. It stores the 24-hour values and shows the 12-hour form.
     */
    public void setCustom4Time(View view) {
        int switchOn = prefs.getInt("P_CUSTOM_4_ON", 0);
        if (switchOn == 1) {
            showEditWarning();
        } else {

            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            TimePickerDialog changeTime = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

                @Override
                public void onTimeSet(TimePicker view, int hour, int minute) {

                    prefsEditor.putInt("P_CUSTOM_4_H", hour).commit();
                    prefsEditor.putInt("P_CUSTOM_4_M", minute).commit();
                    custom4TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(hour), minute) + " " + amPmSuffix);
                    custom4Star.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt("P_CUSTOM_4_ON", 0).commit();

                }
            }, prefs.getInt("P_CUSTOM_4_H", 10), prefs.getInt("P_CUSTOM_4_M", 30), false);
            changeTime.setTitle("Select time");
            changeTime.setCancelable(true);
            changeTime.show();


    }
    }

    /**
     * Slot 5 date setter. It uses literal keys, while setCustom5Time below uses the constants.
     */
    public void setCustom5Date(View view) {
        int switchOn = prefs.getInt("P_CUSTOM_5_ON", 0);
        if (switchOn == 1) {
            showEditWarning();
        } else {
            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            DatePickerDialog acp = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    prefsEditor.putInt("P_CUSTOM_5_Y", year).commit();
                    prefsEditor.putInt("P_CUSTOM_5_MTH", month).commit();
                    prefsEditor.putInt("P_CUSTOM_5_DAY", dayOfMonth).commit();
                    custom5DateText.setText(formatDate(year, month, dayOfMonth));
                    custom5Star.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt("P_CUSTOM_5_ON", 0).commit();
                }
            }, prefs.getInt("P_CUSTOM_5_Y",2016), prefs.getInt("P_CUSTOM_5_MTH", 3), prefs.getInt("P_CUSTOM_5_DAY", 1));
            acp.setTitle("Choose date");
            acp.setCancelable(true);
            acp.show();



    }}

    // Click handlers that open the date and time pickers for the prayer and custom alarm settings,
    // and the title setter.
    public void setCustom5Time(View v) {
        // Uses the key constants instead of literals; they hold the same text as the keys
        // custom5OnOff and addMore write.
        if (prefs.getInt(P_CUSTOM_5_ON, 0) == 1) {
            showEditWarning();

        } else {

            Locale.setDefault(new Locale("en"));  //changes Arabic numerals to English

            TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hour, int minute) {

                    // The hour is the picker's 24-hour value; toTwelveHour converts only the
                    // displayed copy.
                    prefsEditor.putInt(P_CUSTOM_5_H, hour).commit();
                    prefsEditor.putInt(P_CUSTOM_5_M, minute).commit();
                    custom5TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(hour), minute) + " " + amPmSuffix);
                    custom5Star.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt(P_CUSTOM_5_ON, 0).commit();
                }
            }, prefs.getInt(P_CUSTOM_5_H, 10), prefs.getInt(P_CUSTOM_5_M, 30), false);
            timePickerDialog.setTitle("Select time");
            timePickerDialog.setCancelable(true);
            timePickerDialog.show();
        }
    }

    /**
     * Slot 6 date setter, blocked while P_CUSTOM_6_ON is 1.
     */
    public void setCustom6Date(View v) {

        if (prefs.getInt(P_CUSTOM_6_ON, 0) == 1) {
            showEditWarning();
        } else {
            Locale.setDefault(new Locale("en"));  //changes Arabic numerals to English

            // The 03 and 01 in the fallbacks below are octal literals, equal to 3 and 1.
            DatePickerDialog dateResultPickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int month, int day) {

                    prefsEditor.putInt(P_CUSTOM_6_Y, year).commit();
                    prefsEditor.putInt(P_CUSTOM_6_MTH, month).commit();
                    prefsEditor.putInt(P_CUSTOM_6_DAY, day).commit();
                    custom6DateText.setText(formatDate(year, month, day));
                    custom6Indicator.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt(P_CUSTOM_6_ON, 0).commit();
                }
            }, prefs.getInt(P_CUSTOM_6_Y, 2016), prefs.getInt(P_CUSTOM_6_MTH, 03), prefs.getInt(P_CUSTOM_6_DAY, 01));
            dateResultPickerDialog.setTitle("Choose date");
            dateResultPickerDialog.setCancelable(true);
            dateResultPickerDialog.show();
        }
    }

    /**
     * Slot 6 time setter, blocked while the slot is on.
     */
    public void setCustom6Time(View v) {
        if (prefs.getInt(P_CUSTOM_6_ON, 0) == 1) {
            showEditWarning();
        } else {
            Locale.setDefault(new Locale("en"));  //changes Arabic numerals to English

            TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hour, int minute) {

                    prefsEditor.putInt(P_CUSTOM_6_H, hour).commit();
                    prefsEditor.putInt(P_CUSTOM_6_M, minute).commit();
                    custom6TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(hour), minute) + " " + amPmSuffix);
                    custom6Indicator.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt(P_CUSTOM_6_ON, 0).commit();
                }
            }, prefs.getInt(P_CUSTOM_6_H, 10), prefs.getInt(P_CUSTOM_6_M, 30), false);
            timePickerDialog.setTitle("Select time");
            timePickerDialog.setCancelable(true);
            timePickerDialog.show();
        }
    }

    /**
     * Slot 7 date setter; its fallbacks use the same octal literals as slot 6.
     */
    public void setCustom7Date(View v) {

        if (prefs.getInt(P_CUSTOM_7_ON, 0) == 1) {
            showEditWarning();
        } else {
            Locale.setDefault(new Locale("en"));  //changes Arabic numerals to English

            DatePickerDialog dateResultPickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int month, int day) {

                    prefsEditor.putInt(P_CUSTOM_7_Y, year).commit();
                    prefsEditor.putInt(P_CUSTOM_7_MTH, month).commit();
                    prefsEditor.putInt(P_CUSTOM_7_DAY, day).commit();
                    custom7DateText.setText(formatDate(year, month, day));
                    custom7Icon.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt(P_CUSTOM_7_ON, 0).commit();
                }
            }, prefs.getInt(P_CUSTOM_7_Y, 2016), prefs.getInt(P_CUSTOM_7_MTH, 03), prefs.getInt(P_CUSTOM_7_DAY, 01));
            dateResultPickerDialog.setTitle("Choose date");
            dateResultPickerDialog.setCancelable(true);
            dateResultPickerDialog.show();
        }
    }

    /**
     * Slot 7 time setter, with a 10:30 fallback.
     */
    public void setCustom7Time(View v) {
        if (prefs.getInt(P_CUSTOM_7_ON, 0) == 1) {
            showEditWarning();
        } else {
            Locale.setDefault(new Locale("en"));  //changes Arabic numerals to English

            TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hour, int minute) {

                    prefsEditor.putInt(P_CUSTOM_7_H, hour).commit();
                    prefsEditor.putInt(P_CUSTOM_7_M, minute).commit();
                    custom7TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(hour), minute) + " " + amPmSuffix);
                    custom7Icon.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt(P_CUSTOM_7_ON, 0).commit();
                }
            }, prefs.getInt(P_CUSTOM_7_H, 10), prefs.getInt(P_CUSTOM_7_M, 30), false);
            timePickerDialog.setTitle("Select time");
            timePickerDialog.setCancelable(true);
            timePickerDialog.show();
        }
    }

    /**
     * Slot 8 date setter, writing through the P_CUSTOM_8 constants.
     */
    public void setCustom8Date(View v) {

        if (prefs.getInt(P_CUSTOM_8_ON, 0) == 1) {
            showEditWarning();
        } else {
            Locale.setDefault(new Locale("en"));  //changes Arabic numerals to English

            DatePickerDialog dateResultPickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int month, int day) {

                    prefsEditor.putInt(P_CUSTOM_8_Y, year).commit();
                    prefsEditor.putInt(P_CUSTOM_8_MTH, month).commit();
                    prefsEditor.putInt(P_CUSTOM_8_DAY, day).commit();
                    custom8DateText.setText(formatDate(year, month, day));
                    custom8Icon.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt(P_CUSTOM_8_ON, 0).commit();
                }
            }, prefs.getInt(P_CUSTOM_8_Y, 2016), prefs.getInt(P_CUSTOM_8_MTH, 03), prefs.getInt(P_CUSTOM_8_DAY, 01));
            dateResultPickerDialog.setTitle("Choose date");
            dateResultPickerDialog.setCancelable(true);
            dateResultPickerDialog.show();
        }
    }

    /**
     * Slot 8 time setter, writing through the P_CUSTOM_8 constants.
     */
    public void setCustom8Time(View v) {
        if (prefs.getInt(P_CUSTOM_8_ON, 0) == 1) {
            showEditWarning();
        } else {
            Locale.setDefault(new Locale("en"));  //changes Arabic numerals to English

            TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hour, int minute) {

                    prefsEditor.putInt(P_CUSTOM_8_H, hour).commit();
                    prefsEditor.putInt(P_CUSTOM_8_M, minute).commit();
                    custom8TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(hour), minute) + " " + amPmSuffix);
                    custom8Icon.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt(P_CUSTOM_8_ON, 0).commit();
                }
            }, prefs.getInt(P_CUSTOM_8_H, 10), prefs.getInt(P_CUSTOM_8_M, 30), false);
            timePickerDialog.setTitle("Select time");
            timePickerDialog.setCancelable(true);
            timePickerDialog.show();
        }
    }


    /**
     * Date setter for slot 9.
     */
    public void setCustom9Date(View v) {

        if (prefs.getInt(P_CUSTOM_9_ON, 0) == 1) {
            showEditWarning();
        } else {
            Locale.setDefault(new Locale("en"));  //changes Arabic numerals to English

            // The picker opens at the stored slot 9 date; the stored month is zero-based, as the
            // picker expects.
            DatePickerDialog dateResultPickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int month, int day) {

                    prefsEditor.putInt(P_CUSTOM_9_Y, year).commit();
                    prefsEditor.putInt(P_CUSTOM_9_MTH, month).commit();
                    prefsEditor.putInt(P_CUSTOM_9_DAY, day).commit();
                    custom9DateText.setText(formatDate(year, month, day));
                    custom9Icon.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt(P_CUSTOM_9_ON, 0).commit();
                }
            }, prefs.getInt(P_CUSTOM_9_Y, 2016), prefs.getInt(P_CUSTOM_9_MTH, 03), prefs.getInt(P_CUSTOM_9_DAY, 01));
            dateResultPickerDialog.setTitle("Choose date");
            dateResultPickerDialog.setCancelable(true);
            dateResultPickerDialog.show();
        }
    }

    /**
     * Slot 9 time setter, writing through the P_CUSTOM_9 constants.
     */
    public void setCustom9Time(View v) {
        if (prefs.getInt(P_CUSTOM_9_ON, 0) == 1) {
            showEditWarning();
        } else {
            Locale.setDefault(new Locale("en"));  //changes Arabic numerals to English

            TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hour, int minute) {

                    prefsEditor.putInt(P_CUSTOM_9_H, hour).commit();
                    prefsEditor.putInt(P_CUSTOM_9_M, minute).commit();
                    custom9TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(hour), minute) + " " + amPmSuffix);
                    custom9Icon.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt(P_CUSTOM_9_ON, 0).commit();
                }
            }, prefs.getInt(P_CUSTOM_9_H, 10), prefs.getInt(P_CUSTOM_9_M, 30), false);
            timePickerDialog.setTitle("Select time");
            timePickerDialog.setCancelable(true);
            timePickerDialog.show();
        }
    }

    /**
     * Prayer setters use string keys ending in ON_OFF instead of the constants above, with the
     * same lock rule. Fazr defaults to 5:45 and uses fazrStar.
     */
    public void setFazrTime(View v) {
        // Fazr time setter. The flag is written as 0 before the picker opens and again after a
        // time is set, so the row reads as off once a new time is stored.
        if (prefs.getInt("FAZR_ON_OFF", 0) == 1) {
            showEditWarning();
        } else {

            prefsEditor.putInt("FAZR_ON_OFF", 0).commit();
            Locale.setDefault(new Locale("en"));  //changes Arabic numerals to English

            TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hour, int minute) {
                    // The pick is also copied into the shared scratchHour and scratchMinute fields before being saved.
                    scratchHour = hour;
                    // The picked values are copied into scratchHour and scratchMinute and stored
                    // before the toTwelveHour call below overwrites scratchHour with the 12-hour
                    // value, so the saved hour is the 24-hour one.
                    scratchMinute = minute;


                    prefsEditor.putInt("FAZR_HOUR", scratchHour).commit();
                    prefsEditor.putInt("FAZR_MIN", scratchMinute).commit();

                    // Locale.ENGLISH fixes the digits here; the other prayer setters rely on the
                    // default locale set just before their picker opened.
                    fazrTimeSetView.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(hour), minute) + " " + amPmSuffix);
                    fazrStar.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt("FAZR_ON_OFF", 0).commit();
                }
            }, prefs.getInt("FAZR_HOUR", 5), prefs.getInt("FAZR_MIN", 45), false);
            timePickerDialog.setCancelable(true);
            timePickerDialog.setTitle("Select Time");
            timePickerDialog.show();


        }
    }

    /**
     * Isha defaults to 20:30 and uses ishaStar.
     */
    public void setIshaTime(View v) {
        // Isha time setter, with a 20:30 fallback and ishaStar as its indicator.
        if (prefs.getInt("ISHA_ON_OFF", 0) == 1) {
            showEditWarning();
        } else {

            prefsEditor.putInt("ISHA_ON_OFF", 0).commit();
            Locale.setDefault(new Locale("en"));  //changes Arabic numerals to English

            TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hour, int minute) {
                    scratchHour = hour;
                    scratchMinute = minute;


                    // Stored before toTwelveHour, two lines below, overwrites scratchHour.
                    prefsEditor.putInt("ISHA_HOUR", scratchHour).commit();
                    prefsEditor.putInt("ISHA_MIN", scratchMinute).commit();
                    // String.format without a Locale uses the default, which was set to English
                    // before the picker opened.
                    ishaTimeSetView.setText(String.format("%02d:%02d", toTwelveHour(hour), minute) + " " + amPmSuffix);
                    ishaStar.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt("ISHA_ON_OFF", 0).commit();
                }
            }, prefs.getInt("ISHA_HOUR", 20), prefs.getInt("ISHA_MIN", 30), false);
            timePickerDialog.setCancelable(true);
            timePickerDialog.setTitle("Select Time");
            timePickerDialog.show();


        }
    }

    /**
     * The Juma keys are spelled JUMMA. It defaults to 13:15, its time is shown in jummaTimeSetView, and
     * it uses jummaStar.
     */
    public void setJumaTime(View v) {
        // Juma time setter, using the JUMMA_HOUR and JUMMA_MIN keys.
        if (prefs.getInt("JUMMA_ON_OFF", 0) == 1) {
            showEditWarning();
        } else {

            prefsEditor.putInt("JUMMA_ON_OFF", 0).commit();
            Locale.setDefault(new Locale("en"));  //changes Arabic numerals to English

            TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hour, int minute) {
                    scratchHour = hour;
                    scratchMinute = minute;


                    // Stored before toTwelveHour overwrites scratchHour.
                    prefsEditor.putInt("JUMMA_HOUR", scratchHour).commit();
                    prefsEditor.putInt("JUMMA_MIN", scratchMinute).commit();
                    jummaTimeSetView.setText(String.format("%02d:%02d", toTwelveHour(hour), minute) + " " + amPmSuffix);
                    jummaStar.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt("JUMMA_ON_OFF", 0).commit();
                }
            }, prefs.getInt("JUMMA_HOUR", 13), prefs.getInt("JUMMA_MIN", 15), false);
            timePickerDialog.setCancelable(true);
            timePickerDialog.setTitle("Select Time");
            timePickerDialog.show();


        }
    }

    /**
     * Magrib defaults to 18:25 and uses magribStar.
     */
    public void setMagribTime(View v) {
        // Magrib time setter, with an 18:25 fallback.
        if (prefs.getInt("MAGRIB_ON_OFF", 0) == 1) {
            showEditWarning();
        } else {

            prefsEditor.putInt("MAGRIB_ON_OFF", 0).commit();
            Locale.setDefault(new Locale("en"));  //changes Arabic numerals to English

            TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hour, int minute) {
                    scratchHour = hour;
                    scratchMinute = minute;


                    // Stored before toTwelveHour overwrites scratchHour.
                    prefsEditor.putInt("MAGRIB_HOUR", scratchHour).commit();
                    prefsEditor.putInt("MAGRIB_MIN", scratchMinute).commit();
                    magribTimeSetView.setText(String.format("%02d:%02d", toTwelveHour(hour), minute) + " " + amPmSuffix);
                    magribStar.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt("MAGRIB_ON_OFF", 0).commit();
                }
            }, prefs.getInt("MAGRIB_HOUR", 18), prefs.getInt("MAGRIB_MIN", 25), false);
            timePickerDialog.setCancelable(true);
            timePickerDialog.setTitle("Select Time");
            timePickerDialog.show();


        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overrides setTitle, so every title, including those from updateLabels and the drawer,
        // goes to the support action bar and is kept in currentTitle.
        currentTitle = title;
        getSupportActionBar().setTitle(currentTitle);
    }

    /**
     * Zuhur time setter, with a 13:25 fallback and zuhurStarImage as its indicator.
     */
    public void setZuhurTime(View v) {
        if (prefs.getInt("ZUHUR_ON_OFF", 0) == 1) {
            showEditWarning();
        } else {

            prefsEditor.putInt("ZUHUR_ON_OFF", 0).commit();
            Locale.setDefault(new Locale("en"));  //changes Arabic numerals to English

            TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hour, int minute) {
                    scratchHour = hour;
                    scratchMinute = minute;


                    // Stored before toTwelveHour overwrites scratchHour.
                    prefsEditor.putInt("ZUHUR_HOUR", scratchHour).commit();
                    prefsEditor.putInt("ZUHUR_MIN", scratchMinute).commit();
                    zuhurTimeSetView.setText(String.format("%02d:%02d", toTwelveHour(hour), minute) + " " + amPmSuffix);
                    zuhurStarImage.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt("ZUHUR_ON_OFF", 0).commit();
                }
            }, prefs.getInt("ZUHUR_HOUR", 13), prefs.getInt("ZUHUR_MIN", 25), false);
            timePickerDialog.setCancelable(true);
            timePickerDialog.setTitle("Select Time");
            timePickerDialog.show();


        }
    }

    // Asks for confirmation, then saves the zuhur settings and schedules or cancels the zuhur alarms.
    public void zuhurOnOff(View view) {
        final Resources res = getResources();
        applyLocale();

        AlertDialog.Builder alertOnOffDialog = new AlertDialog.Builder(this);
        alertOnOffDialog.setTitle(prefs.getInt("ZUHUR_ON_OFF", 0) == 0 ? res.getString(R.string.turn_on) : res.getString(R.string.turn_off));
        alertOnOffDialog.setPositiveButton(res.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Read at click time, so the toggle follows the stored flag.
                int onOffStatus = prefs.getInt("ZUHUR_ON_OFF", 0);
                int zuhurHour = prefs.getInt("ZUHUR_HOUR", 13);
                int zuhurMin = prefs.getInt("ZUHUR_MIN", 25);
                long timeInMillis;
                // The three Zuhur spinner positions are saved before the toggle.
                prefsEditor.putInt("ZUHUR_SILENT", zuhurSilentSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("ZUHUR_AFTER_PRAYER", zuhurAfterPrayerSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("ZUHUR_REPEAT", zuhurRepeatSpinner.getSelectedItemPosition()).commit();
                // Read back after saving; nextTimeMillis does not use it.
                repeatCount = prefs.getInt("ZUHUR_REPEAT", 0);

                // Next Zuhur occurrence, today or tomorrow.
                timeInMillis = nextTimeMillis(zuhurHour, zuhurMin);

                if (onOffStatus == 0) {
                    prefsEditor.putInt("ZUHUR_ON_OFF", 1).commit();
                    zuhurStarImage.setImageResource(R.drawable.star_big_on);

                    zuhurSilentSpinner.setEnabled(false);
                    zuhurAfterPrayerSpinner.setEnabled(false);
                    zuhurRepeatSpinner.setEnabled(false);
                    onOffStatus = 1;
                } else if (onOffStatus == 1) {
                    prefsEditor.putInt("ZUHUR_ON_OFF", 0).commit();
                    zuhurStarImage.setImageResource(R.drawable.star_big_off);

                    zuhurSilentSpinner.setEnabled(true);
                    zuhurAfterPrayerSpinner.setEnabled(true);
                    zuhurRepeatSpinner.setEnabled(true);
                    onOffStatus = 0;
                }

                // Codes 21 (start) and 22 (off) go to ZuhurReceiver.
                Intent onIntent = new Intent(Mn2u14Act.this, ZuhurReceiver.class);
                onIntent.putExtra("intentID", 21);
                PendingIntent pendingIntentOn = PendingIntent.getBroadcast(Mn2u14Act.this, 21, onIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Intent offIntent = new Intent(Mn2u14Act.this, ZuhurReceiver.class);
                offIntent.putExtra("intentID", 22);
                PendingIntent pendingIntentOff = PendingIntent.getBroadcast(Mn2u14Act.this, 22, offIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.SECOND, 0);

                // On: cancel 22 and arm 21 at the next Zuhur time, a wall-clock value from
                // nextTimeMillis. Off: cancel 21 and send 22 now.
                if (onOffStatus == 1 && timeInMillis != 0) {
                    alarmManager.cancel(pendingIntentOff);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntentOn);
                    else
                        alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntentOn);
                } else if (onOffStatus == 0) {
                    alarmManager.cancel(pendingIntentOn);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntentOff);
                    else
                        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntentOff);
                }
                dialog.dismiss();
            }
        });
        alertOnOffDialog.setNegativeButton(res.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertOnOffDialog.show();
    }

    // Drawer navigation handling and the custom prayer slot views and their preference updates.
	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		/**
		 * Drawer positions: 0 is the prayer panel, 1 the custom panel, 2 the language dialog, 3
		 * SetngAct, 4 the store listing, 5 shareApp and 6 AbtAct. Each closes the drawer.
		 * Positions 1 and 3 to 6 then act after 100 ms through the handler, while 0 and 2 act at
		 * once. currentMode is updated for any position.
		 */
		@Override
		public void onItemClick(AdapterView parent, View view, final int position, long id) {
			// Created on the main thread, so the runnables posted to it run there.
			Handler handler = new Handler();
			currentMode = position;
			if (position == 0) {
				drawerLayout.closeDrawer(drawerList);
				// Only TITLE_ID is stored. HOME_SCREEN does not change, so onCreate still opens on
				// the panel that key names.
				prefsEditor.putInt("TITLE_ID", 0).commit();
				SpannableString spanString = new SpannableString(getResources().getString(R.string.title_main));
				setTitle(spanString);
				mainLayout.setVisibility(View.VISIBLE);
				bottomPanel.setVisibility(View.GONE);
			} else if (position == 1) {
				drawerLayout.closeDrawer(drawerList);
				// A second handler replaces the first for this branch; both post to the main
				// thread.
				handler = new Handler();
				// Resets custom slots 1 and 2 to their defaults and refreshes every slot's views
				handler.postDelayed(new Runnable() {
					// Captured when the runnable is created, before the 100 ms delay.
					final Resources myresources = getResources();

					@Override
					public void run() {
						prefsEditor.putInt("TITLE_ID", 1).commit();
						SpannableString spanString = new SpannableString(getResources().getString(R.string.title_custom));
						setTitle(spanString);
						mainLayout.setVisibility(View.GONE);
						bottomPanel.setVisibility(View.VISIBLE);

						// Choosing position 1 fills slots 1 and 2 with fixed defaults while they hold none.
						// Title comes from resources, the date from the currentYear/Month/Day
						// fields, hour is currentHour + 2, minute 0, interval index 9, and IMD,
						// AIMD, RPT and ON are 0. What the user stored in these two slots is kept.
						int myHour2 = currentHour + 2;
						int myMinute2 = 0;
						// These writes happen only when the title key is absent, the same check
						// onCreate's first-run code makes, so whichever runs first supplies the
						// defaults.
						if (!prefs.contains("P_CUSTOM_1_TTL")) {
							prefsEditor.putString("P_CUSTOM_1_TTL", myresources.getString(R.string.title1)).commit();
							prefsEditor.putInt("P_CUSTOM_1_Y", currentYear).commit();
							prefsEditor.putInt("P_CUSTOM_1_MTH", currentMonth).commit();
							prefsEditor.putInt("P_CUSTOM_1_DAY", currentDay).commit();
							prefsEditor.putInt("P_CUSTOM_1_H", myHour2).commit();
							prefsEditor.putInt("P_CUSTOM_1_M", myMinute2).commit();
							// myMinute2 is 0 and also serves as the value for IMD, AIMD, RPT and
							// ON, which all start at 0.
							prefsEditor.putInt("P_CUSTOM_1_IMD", myMinute2).commit();
							prefsEditor.putInt("P_CUSTOM_1_IT", 9).commit();
							prefsEditor.putInt("P_CUSTOM_1_AIMD", myMinute2).commit();
							prefsEditor.putInt("P_CUSTOM_1_RPT", myMinute2).commit();
							prefsEditor.putInt("P_CUSTOM_1_ON", myMinute2).commit();
						}
						custom1Layout.setVisibility(View.VISIBLE);
						custom1NameView.setText(prefs.getString("P_CUSTOM_1_TTL", myresources.getString(R.string.title1) ));
						// These fallbacks differ from onCreate's, but they matter only if the keys
						// are still missing after the write above.
						String selectedDate = String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_1_DAY", 10), prefs.getInt("P_CUSTOM_1_MTH", 10) + 1, prefs.getInt("P_CUSTOM_1_Y", 2016));
						custom1DateText.setText(selectedDate);
						// With the fallback hour 12, the text would read 12 pm.
						String selectedTime = String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_1_H", 12)), prefs.getInt("P_CUSTOM_1_M", 0)) + " " + amPmSuffix;
						custom1TimeText.setText(selectedTime);
						custom1SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_1_IMD", 0));
						custom1SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_1_IT", 0));
						custom1AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_1_AIMD", 0));
						custom1RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_1_RPT", 0));
						custom1Star.setImageResource(prefs.getInt("P_CUSTOM_1_ON", 0) == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);

						if (!prefs.contains("P_CUSTOM_2_TTL")) {
							prefsEditor.putString("P_CUSTOM_2_TTL", myresources.getString(R.string.title2)).commit();
							prefsEditor.putInt("P_CUSTOM_2_Y", currentYear).commit();
							prefsEditor.putInt("P_CUSTOM_2_MTH", currentMonth).commit();
							prefsEditor.putInt("P_CUSTOM_2_DAY", currentDay).commit();
							myHour2 = currentHour + 2;
							prefsEditor.putInt("P_CUSTOM_2_H", myHour2).commit();
							prefsEditor.putInt("P_CUSTOM_2_M", myMinute2).commit();
							prefsEditor.putInt("P_CUSTOM_2_IMD", myMinute2).commit();
							prefsEditor.putInt("P_CUSTOM_2_IT", 9).commit();
							prefsEditor.putInt("P_CUSTOM_2_AIMD", myMinute2).commit();
							prefsEditor.putInt("P_CUSTOM_2_RPT", myMinute2).commit();
							prefsEditor.putInt("P_CUSTOM_2_ON", myMinute2).commit();
						}
						custom2Layout.setVisibility(View.VISIBLE);
						custom2NameView.setText(prefs.getString("P_CUSTOM_2_TTL", myresources.getString(R.string.title2) ));
						selectedDate = String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_2_DAY", 10), prefs.getInt("P_CUSTOM_2_MTH", 10) + 1, prefs.getInt("P_CUSTOM_2_Y", 2016));
						custom2DateText.setText(selectedDate);
						selectedTime = String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_2_H", 12)), prefs.getInt("P_CUSTOM_2_M", 0)) + " " + amPmSuffix;
						custom2TimeText.setText(selectedTime);
						custom2SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_2_IMD", 0));
						custom2SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_2_IT", 0));
						custom2AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_2_AIMD", 0));
						custom2RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_2_RPT", 0));
						custom2Star.setImageResource(prefs.getInt("P_CUSTOM_2_ON", 0) == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);

						// Slots 3 to 10 are shown and filled only while their presence flag is 1,
						// as in onCreate.
						int customId3 = prefs.getInt("P_LLCUSTOM_3_ID", 0);
						if (customId3 == 1) {
							custom3Layout.setVisibility(View.VISIBLE);
							custom3NameView.setText(prefs.getString("P_CUSTOM_3_TTL", "Title"));
							selectedDate = String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_3_DAY", 10), prefs.getInt("P_CUSTOM_3_MTH", 10) + 1, prefs.getInt("P_CUSTOM_3_Y", 2016));
							custom3DateText.setText(selectedDate);
							selectedTime = String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_3_H", 10)), prefs.getInt("P_CUSTOM_3_M", 10)) + " " + amPmSuffix;
							custom3TimeText.setText(selectedTime);
							custom3SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_3_IMD", 0));
							custom3SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_3_IT", 0));
							custom3AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_3_AIMD", 0));
							custom3RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_3_RPT", 0));
							custom3Star.setImageResource(prefs.getInt("P_CUSTOM_3_ON", 0) == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
						} else {
							custom3Layout.setVisibility(View.GONE);
						}

						int customId4 = prefs.getInt("P_LLCUSTOM_4_ID", 0);
						if (customId4 == 1) {
							custom4Layout.setVisibility(View.VISIBLE);
							custom4NameView.setText(prefs.getString("P_CUSTOM_4_TTL", "Title"));
							selectedDate = String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_4_DAY", 10), prefs.getInt("P_CUSTOM_4_MTH", 10) + 1, prefs.getInt("P_CUSTOM_4_Y", 2016));
							custom4DateText.setText(selectedDate);
							selectedTime = String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_4_H", 10)), prefs.getInt("P_CUSTOM_4_M", 10)) + " " + amPmSuffix;
							custom4TimeText.setText(selectedTime);
							custom4SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_4_IMD", 0));
							custom4SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_4_IT", 0));
							custom4AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_4_AIMD", 0));
							custom4RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_4_RPT", 0));
							custom4Star.setImageResource(prefs.getInt("P_CUSTOM_4_ON", 0) == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
						} else {
							custom4Layout.setVisibility(View.GONE);
						}

						int customId5 = prefs.getInt("P_LLCUSTOM_5_ID", 0);
						if (customId5 == 1) {
							custom5Layout.setVisibility(View.VISIBLE);
							custom5NameView.setText(prefs.getString("P_CUSTOM_5_TTL", "Title"));
							selectedDate = String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_5_DAY", 10), prefs.getInt("P_CUSTOM_5_MTH", 10) + 1, prefs.getInt("P_CUSTOM_5_Y", 2016));
							custom5DateText.setText(selectedDate);
							selectedTime = String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_5_H", 10)), prefs.getInt("P_CUSTOM_5_M", 10)) + " " + amPmSuffix;
							custom5TimeText.setText(selectedTime);
							custom5SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_5_IMD", 0));
							custom5SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_5_IT", 0));
							custom5AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_5_AIMD", 0));
							custom5RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_5_RPT", 0));
							custom5Star.setImageResource(prefs.getInt("P_CUSTOM_5_ON", 0) == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
						} else {
							custom5Layout.setVisibility(View.GONE);
						}

						int customId6 = prefs.getInt("P_LLCUSTOM_6_ID", 0);
						if (customId6 == 1) {
							custom6Layout.setVisibility(View.VISIBLE);
							custom6NameView.setText(prefs.getString("P_CUSTOM_6_TTL", "Title"));
							selectedDate = String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_6_DAY", 10), prefs.getInt("P_CUSTOM_6_MTH", 10) + 1, prefs.getInt("P_CUSTOM_6_Y", 2016));
							custom6DateText.setText(selectedDate);
							selectedTime = String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_6_H", 10)), prefs.getInt("P_CUSTOM_6_M", 10)) + " " + amPmSuffix;
							custom6TimeText.setText(selectedTime);
							custom6SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_6_IMD", 0));
							custom6SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_6_IT", 0));
							custom6AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_6_AIMD", 0));
							custom6RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_6_RPT", 0));
							custom6Indicator.setImageResource(prefs.getInt("P_CUSTOM_6_ON", 0) == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
						} else {
							custom6Layout.setVisibility(View.GONE);
						}

						int customId7 = prefs.getInt("P_LLCUSTOM_7_ID", 0);
						if (customId7 == 1) {
							custom7Layout.setVisibility(View.VISIBLE);
							custom7NameView.setText(prefs.getString("P_CUSTOM_7_TTL", "Title"));
							selectedDate = String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_7_DAY", 10), prefs.getInt("P_CUSTOM_7_MTH", 10) + 1, prefs.getInt("P_CUSTOM_7_Y", 2016));
							custom7DateText.setText(selectedDate);
							selectedTime = String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_7_H", 10)), prefs.getInt("P_CUSTOM_7_M", 10)) + " " + amPmSuffix;
							custom7TimeText.setText(selectedTime);
							custom7SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_7_IMD", 0));
							custom7SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_7_IT", 0));
							custom7AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_7_AIMD", 0));
							custom7RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_7_RPT", 0));
							custom7Icon.setImageResource(prefs.getInt("P_CUSTOM_7_ON", 0) == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
						} else {
							custom7Layout.setVisibility(View.GONE);
						}

						int customId8 = prefs.getInt("P_LLCUSTOM_8_ID", 0);
						if (customId8 == 1) {
							custom8Layout.setVisibility(View.VISIBLE);
							custom8NameView.setText(prefs.getString("P_CUSTOM_8_TTL", "Title"));
							selectedDate = String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_8_DAY", 10), prefs.getInt("P_CUSTOM_8_MTH", 10) + 1, prefs.getInt("P_CUSTOM_8_Y", 2016));
							custom8DateText.setText(selectedDate);
							selectedTime = String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_8_H", 10)), prefs.getInt("P_CUSTOM_8_M", 10)) + " " + amPmSuffix;
							custom8TimeText.setText(selectedTime);
							custom8SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_8_IMD", 0));
							custom8SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_8_IT", 0));
							custom8AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_8_AIMD", 0));
							custom8RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_8_RPT", 0));
							custom8Icon.setImageResource(prefs.getInt("P_CUSTOM_8_ON", 0) == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
						} else {
							custom8Layout.setVisibility(View.GONE);
						}

						int customId9 = prefs.getInt("P_LLCUSTOM_9_ID", 0);
						if (customId9 == 1) {
							custom9Layout.setVisibility(View.VISIBLE);
							custom9NameView.setText(prefs.getString("P_CUSTOM_9_TTL", "Title"));
							selectedDate = String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_9_DAY", 10), prefs.getInt("P_CUSTOM_9_MTH", 10) + 1, prefs.getInt("P_CUSTOM_9_Y", 2016));
							custom9DateText.setText(selectedDate);
							selectedTime = String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_9_H", 10)), prefs.getInt("P_CUSTOM_9_M", 10)) + " " + amPmSuffix;
							custom9TimeText.setText(selectedTime);
							custom9SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_9_IMD", 0));
							custom9SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_9_IT", 0));
							custom9AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_9_AIMD", 0));
							custom9RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_9_RPT", 0));
							custom9Icon.setImageResource(prefs.getInt("P_CUSTOM_9_ON", 0) == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
						} else {
							custom9Layout.setVisibility(View.GONE);
						}

						int customId10 = prefs.getInt("P_LLCUSTOM_10_ID", 0);
						if (customId10 == 1) {
							custom10Layout.setVisibility(View.VISIBLE);
							custom10NameView.setText(prefs.getString("P_CUSTOM_10_TTL", "Title"));
							selectedDate = String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_10_DAY", 10), prefs.getInt("P_CUSTOM_10_MTH", 10) + 1, prefs.getInt("P_CUSTOM_10_Y", 2016));
							custom10DateText.setText(selectedDate);
							selectedTime = String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_10_H", 10)), prefs.getInt("P_CUSTOM_10_M", 10)) + " " + amPmSuffix;
							custom10TimeText.setText(selectedTime);
							custom10SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_10_IMD", 0));
							custom10SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_10_IT", 0));
							custom10AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_10_AIMD", 0));
							custom10RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_10_RPT", 0));
							custom10Star.setImageResource(prefs.getInt("P_CUSTOM_10_ON", 0) == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
						} else {
							custom10Layout.setVisibility(View.GONE);
						}
					}
				}, 100L);
			} else if (position == 2) {
				drawerLayout.closeDrawer(drawerList);
				final Resources myresources = getResources();
				// Starts at the stored LOCAL_STR, which applyLocale writes in onCreate, so the
				// fallback 1 matters only if that write never happened. chooseLanguage, by
				// contrast, always starts at English.
				final int[] selectedLanguage = {prefs.getInt("LOCAL_STR", 1)};
				AlertDialog.Builder builder = new AlertDialog.Builder(Mn2u14Act.this);
				builder.setTitle(myresources.getString(R.string.language));
				// The checked item mirrors the stored language. Tapping an item only records it in
				// the array.
				builder.setSingleChoiceItems(new String[]{myresources.getString(R.string.english), myresources.getString(R.string.bangla)}, prefs.getInt("LOCAL_STR", 1), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						selectedLanguage[0] = id;
					}
				});
				builder.setPositiveButton(myresources.getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						String lang;
						Locale myLocale = Locale.getDefault();
						Locale locale;
						Configuration config;
						// OK applies the recorded choice the same way as the menu items, then
						// refreshes the labels and spinners.
						if (selectedLanguage[0] == 1) {
							prefsEditor.putInt("LOCAL_STR", 1).commit();
							lang = "bn";
							locale = new Locale(lang);
							Locale.setDefault(locale);
							config = new Configuration();
							config.locale = locale;
							getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
						} else if (selectedLanguage[0] == 0) {
							prefsEditor.putInt("LOCAL_STR", 0).commit();
							lang = "en";
							locale = new Locale(lang);
							Locale.setDefault(locale);
							config = new Configuration();
							config.locale = locale;
							getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
						} else {
							return;
						}
						updateLabels();
						setupSpinners();
					}
				});
				builder.setNegativeButton(myresources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
				// The dialog is created and shown at once, while the drawer is closing.
				AlertDialog alert = builder.create();
				alert.show();
			} else if (position == 3) {
				drawerLayout.closeDrawer(drawerList);
				// Reuses the handler created at the top of the method.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// SetngAct is started with FLAG_ACTIVITY_NEW_TASK.
						startActivity(new Intent(Mn2u14Act.this, SetngAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					}
				}, 100L);
			} else if (position == 4) {
				drawerLayout.closeDrawer(drawerList);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Tries the store app's market: URI first. If no activity can handle it,
						// startActivity throws, the web listing address is tried next, and a
						// failure there is ignored.
						Uri uri = Uri.parse("market://details?id=com.zenvotro.silentprayer");
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
						try {
							startActivity(goToMarket);
						} catch (Exception e) {
							Uri uri1 = Uri.parse("http://play.google.com/store/apps/details?id=com.zenvotro.silentprayer");
							Intent goToMarket2 = new Intent(Intent.ACTION_VIEW, uri1);
							try {
								startActivity(goToMarket2);
							} catch (Exception e2) {
							}
						}
					}
				}, 100L);
			} else if (position == 5) {
				drawerLayout.closeDrawer(drawerList);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// shareApp runs after the drawer closes.
						shareApp();
					}
				}, 100L);
			} else if (position == 6) {
				drawerLayout.closeDrawer(drawerList);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// AbtAct is started the same way as SetngAct.
						startActivity(new Intent(Mn2u14Act.this, AbtAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					}
				}, 100L);
			}
		}
	}
} //end of class
