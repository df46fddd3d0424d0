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

/**
 * Screen for the fixed prayer slots (fazr, zuhur, asar, magrib, isha, jumma) and ten custom slots.
 * Each slot has its own spinners, icons and date/time text views.
 */
public class Mn2u14Act extends AppCompatActivity {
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
    public static Spinner fazrSilentSpinner;
    public static Spinner fazrAfterPrayerSpinner;
    public static Spinner zuhurSilentSpinner;
    public static Spinner afterPrayerSpinner;
    public static Spinner asarSilentSpinner;
    public static Spinner custom4IntervalSpinner;
    public static Spinner custom4AfterModeSpinner;
    public static Spinner custom4RepeatSpinner;
    public static Spinner custom5ImdSpinner;
    public static Spinner custom5IntervalSpinner;
    public static Spinner custom5AfterModeSpinner;
    public static Spinner custom5RepeatSpinner;
    public static Spinner custom6ImdSpinner;
    public static Spinner custom6IntervalSpinner;
    public static Spinner custom6AfterModeSpinner;
    public static Spinner custom6RepeatSpinner;
    public static Spinner custom7IntervalModeSpinner;
    public static Spinner custom7IntervalSpinner;
    public static Spinner custom7AfterModeSpinner;
    public static Spinner custom7RepeatSpinner;
    public static Spinner custom8IntervalModeSpinner;
    public static Spinner custom8IntervalSpinner;
    public static Spinner custom8AfterModeSpinner;
    public static Spinner custom8RepeatSpinner;
    public static Spinner custom9IntervalModeSpinner;
    public static Spinner custom9IntervalSpinner;
    public static Spinner custom9AfterModeSpinner;
    public static Spinner custom9RepeatSpinner;
    public static Spinner custom10ImdSpinner;
    public static Spinner custom10IntervalSpinner;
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
    public static Spinner custom1ImdSpinner;
    public static Spinner custom1IntervalSpinner;
    public static Spinner custom1AfterModeSpinner;
    public static Spinner custom1RepeatSpinner;
    public static Spinner custom2ImdSpinner;
    public static Spinner custom2IntervalSpinner;
    public static Spinner custom2AfterModeSpinner;
    public static Spinner custom2RepeatSpinner;
    public static Spinner custom3ImdSpinner;
    public static Spinner custom3IntervalSpinner;
    public static Spinner custom3AfterModeSpinner;
    public static Spinner custom3RepeatSpinner;
    public static Spinner custom4ImdSpinner;
    public static Spinner custom10RepeatSpinner;
    public static String facebookUrl = "https://web.facebook.com/ExampleDev/";
    public static String brandName = "ExampleDev";
    public static ImageView custom1Star;
    public static ImageView zuhurStarImage;
    public static ImageView asarStar;
    public static ImageView custom9Star;
    public static ImageView custom11Star;
    public static ImageView custom12Star;
    public static ImageView custom1EditIcon;
    public static ImageView custom1Star2;
    public static ImageView custom1DeleteIcon;
    public static ImageView custom2EditIcon;
    public static ImageView custom2Star;
    public static ImageView custom2DeleteIcon;
    public static ImageView custom3EditIcon;
    public static ImageView custom3Star;
    public static ImageView custom3DeleteIcon;
    TextView jummaTimeSetView;
    Calendar alarmCalendar;
    int currentYear;
    int currentMonth;
    int currentDay;
    int currentHour;
    int currentMinute;
    private int hour;
    private int minute;
    private AlarmManager alarmManager;
    private LinearLayout mainLayout;
    private LinearLayout bottomPanel;
    private boolean alarmEnabled;
    private TextView statusText;
    private TextView boldText1;
    private TextView asarTimeLabel;
    private TextView ishaNameLabel;
    private TextView boldText5;
    private TextView boldText6;
    private TextView boldText7;
    private TextView boldText8;
    private TextView asarNameLabel;
    private TextView zuhurTimeText;
    BaseAdapter intervalAdapter;
    BaseAdapter afterIntervalAdapter;
    BaseAdapter customRepeatAdapter;
    BaseAdapter customRepeatJumaAdapter;
    BaseAdapter afterIntervalCustomAdapter;
    BaseAdapter intervalModesAdapter;
    BaseAdapter intervalModesCusAdapter;
    BaseAdapter intervalActionTimeCusAdapter;
    ScrollView scrollView;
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
    Button actionButton;
    TextView fazrTimeSetView;
    TextView zuhurTimeSetView;
    TextView asarTimeSetView;
    TextView magribTimeSetView;
    TextView ishaTimeSetView;
    private TextView boldText13;
    private TextView boldText14;
    private TextView boldText15;
    private TextView boldText16;
    private TextView boldText17;
    private TextView boldText18;
    private TextView boldText19;
    private TextView boldText20;
    private TextView boldText21;
    private TextView boldText22;
    private TextView fazrNameLabel;
    private TextView boldText23;
    private TextView boldText24;
    private TextView custom1NameView;
    private TextView boldText25;
    private TextView magribNameLabel;
    private TextView zuhurTimeLabel;
    private TextView boldText26;
    private TextView boldText27;
    private TextView custom2NameView;
    private TextView boldText28;
    private TextView ishaTimeLabel;
    private TextView boldText29;
    private TextView boldText30;
    private TextView boldText31;
    private TextView boldText32;
    private TextView boldText33;
    private TextView jummaNameLabel;
    private TextView zuhurNameLabel;
    private TextView boldText34;
    private TextView boldText35;
    private TextView boldText36;
    private TextView custom4NameView;
    private TextView boldText37;
    private TextView boldText38;
    private TextView custom5NameView;
    private TextView boldText39;
    private TextView boldText40;
    private TextView custom6NameView;
    private TextView boldText41;
    private TextView boldText42;
    private TextView custom7NameView;
    private TextView boldText43;
    private TextView boldText44;
    private TextView boldText45;
    private TextView custom8NameView;
    private TextView custom8NameLabel;
    private TextView custom8TimeLabel;
    private TextView custom9NameView;
    private TextView boldText46;
    private TextView boldText47;
    private TextView custom10NameView;
    private ActionBarDrawerToggle drawerToggle;
    private CharSequence mainTitle;
    private CharSequence currentTitle;
    private String[] drawerItems;
    private String[] intervalActionItems;
    private String[] afterIntervalItems;
    private String[] customRepeatItems;
    private String[] customRepeatJumaItems;
    private String[] intervalModesCusItems;
    private String[] intervalModesItems;
    private String[] intervalActionTimeCusItems;
    private TextView custom1DateText;
    private TextView custom1TimeText;
    private TextView custom2DateText;
    private TextView custom2TimeText;
    private TextView zuhurDateText;
    private TextView zuhurTimeText1;
    private TextView custom3DateText;
    private TextView custom3TimeText;
    private TextView custom4DateText;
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
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private int currentMode = 0;
    private String amPmSuffix = "pm";
    /**
     * Starts at 0, so scheduledTimeMillis leaves past times as they are until this is set to 1 or
     * 2.
     */
    private int repeatCount = 0;

    // Next occurrence of the given time of day; tomorrow if it has already passed today.
    private long nextTimeMillis(int hour, int minute) {
        Calendar now = Calendar.getInstance();
        // Dropping seconds and milliseconds from now makes an alarm for the current minute compare
        // equal, not earlier, so it is scheduled for today rather than pushed to tomorrow.
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        // Starts from the current date, and only the time-of-day fields are replaced, so the
        // result is always today or tomorrow.
        Calendar alarm = Calendar.getInstance();
        alarm.set(Calendar.HOUR_OF_DAY, hour);
        alarm.set(Calendar.MINUTE, minute);
        alarm.set(Calendar.SECOND, 0);
        alarm.set(Calendar.MILLISECOND, 0);
        long millis = alarm.getTimeInMillis();
        if (alarm.before(now)) {
            // add() carries over month and year boundaries. For example, 23:30 requested at 23:45
            // on the last day of a year yields 23:30 on the first day of the next year.
            alarm.add(Calendar.DAY_OF_YEAR, 1);
            millis = alarm.getTimeInMillis();
        }
        return millis;
    }

    // A past date is moved forward by one day (mode 1) or one week (mode 2).
    private long scheduledTimeMillis(int year, int month, int day, int hour, int minute) {
        // Unlike nextTimeMillis, now keeps its seconds here, so an alarm for the current minute
        // counts as past once any seconds have gone by and is shifted by the repeat mode.
        Calendar now = Calendar.getInstance();
        Calendar alarm = Calendar.getInstance();
        alarm.set(Calendar.YEAR, year);
        // Calendar months are zero-based (0 is January), the same convention formatDate expects.
        alarm.set(Calendar.MONTH, month);
        alarm.set(Calendar.DAY_OF_MONTH, day);
        alarm.set(Calendar.HOUR_OF_DAY, hour);
        alarm.set(Calendar.MINUTE, minute);
        alarm.set(Calendar.SECOND, 0);
        alarm.set(Calendar.MILLISECOND, 0);
        // This value is kept as the result when the date is not in the past.
        long millis = alarm.getTimeInMillis();
        if (alarm.before(now)) {
            // Only one step is added, so a date two or more days back (mode 1) or more than a week
            // back (mode 2) still lies in the past. Any other repeatCount returns the past time
            // unchanged.
            if (repeatCount == 1) {
                alarm.add(Calendar.DAY_OF_YEAR, 1);
            } else if (repeatCount == 2) {
                alarm.add(Calendar.DAY_OF_YEAR, 7);
            }
            // millis was read before the shift, so it has to be read again here or the past time
            // would be returned.
            millis = alarm.getTimeInMillis();
        }
        return millis;
    }

    private void onAlarmSet(int slot) {
    }

    // Formats the date as dd.MM.yyyy.
    public String formatDate(int year, int month, int day){
        String date;
        // month is zero-based, hence the +1: month 0 prints as "01". Day 5 prints as "05", and
        // %04d pads the year to four digits. Locale.ENGLISH keeps ASCII digits whatever the device
        // locale is.
        date = String.format(Locale.ENGLISH, "%02d.%02d.%04d", day, month+1, year);
        // This calendar starts from the current moment, so only its date fields come from the
        // arguments and the time of day is whatever it is now.
        final Calendar c1 = Calendar.getInstance(Locale.ENGLISH);
        c1.set(Calendar.YEAR, year);
        c1.set(Calendar.MONTH, month);
        c1.set(Calendar.DAY_OF_MONTH, day);
        Date date1 = new Date(c1.getTimeInMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyy");
        String formatteddate = sdf.format(date1);

        return date;
    }
}
