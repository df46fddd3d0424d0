package com.zenvotro.silentprayer;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import java.util.Calendar;
import java.util.Locale;

// Click handlers that open the date and time pickers for the prayer and custom alarm settings,
// and the title setter. Members used here and declared elsewhere in the class:
//   private long nextTimeMillis(int hour, int minute)
//   private long scheduledTimeMillis(int a, int b, int c, int d, int e)
//   public String formatDate(int year, int month, int day)
//   public int toTwelveHour(int hour)
//   public void showEditWarning()
//   private class DrawerItemClickListener implements AdapterView.OnItemClickListener
public class Mn2u14Act extends AppCompatActivity {
    // Custom 5
    private static final String P_CUSTOM_5_H = "P_CUSTOM_5_H"; // 10
    /**
     * Custom slot 5 keeps only hour, minute and an on flag. It has no date keys, unlike slots 6 to
     * 9.
     */
    private static final String P_CUSTOM_5_M = "P_CUSTOM_5_M"; //30
    /**
     * An on value of 1 locks the slot, and its setters show a warning instead of a picker. Every
     * completed pick writes 0 back.
     */
    private static final String P_CUSTOM_5_ON = "P_CUSTOM_5_ON";
    // Custom 6
    private static final String P_CUSTOM_6_H = "P_CUSTOM_6_H";
    private static final String P_CUSTOM_6_M = "P_CUSTOM_6_M";
    /**
     * Slots 6 to 9 store the picked date as three ints. The month is stored zero-based, as
     * DatePicker delivers it, so 3 is the fourth month.
     */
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
     * These are per-slot indicator images, and each pick switches the slot's image to
     * star_big_off.
     */
    public static ImageView custom5Star;
    public static ImageView custom6Indicator;
    public static ImageView custom7Icon;
    public static ImageView custom8Icon;
    public static ImageView custom9Icon;
    public static ImageView custom10Star;
    public static ImageView custom1Star;  // Fazr
    public static ImageView zuhurStarImage;
    /**
     * custom9Star is Magrib's indicator, while custom9Icon belongs to custom slot 9. custom11Star
     * is Isha's and custom12Star is Juma's.
     */
    public static ImageView custom9Star;
    public static ImageView custom11Star;
    public static ImageView custom12Star;

    /**
     * Every prayer time picker uses these as scratch, not only Asar. They hold the last hour (0 to
     * 23) and minute picked in any of them.
     */
    private int asarHour, asarMinute;
    TextView zuhurTimeSetView;
    TextView magribTimeSetView;
    TextView fazrTimeSetView;
    TextView ishaTimeSetView;
    /**
     * This is appended after every time the pickers below display.
     */
    private String amPmSuffix = "pm";
    /**
     * dateLabel shows the Juma time, not a date.
     */
    TextView dateLabel;
    private CharSequence currentTitle;


    /**
     * Both must be initialised before any handler below runs, because every handler reads prefs
     * first.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private TextView custom5TimeText;
    private TextView custom6TimeText;
    private TextView custom6DateText;
    private TextView custom7TimeText;
    private TextView custom7DateText;
    private TextView custom8TimeText;
    private TextView custom8DateText;
    private TextView custom9TimeText;
    private TextView custom9DateText;

    /**
     * Opens a 12-hour time picker for custom slot 5 unless the slot is on. A pick saves hour and
     * minute, redraws the label and turns the slot off, so a changed time stays disarmed until
     * switched on again. Cancelling writes nothing.
     */
    public void setCustom5Time(View v) {
        if (prefs.getInt(P_CUSTOM_5_ON, 0) == 1) {
            showEditWarning();

        } else {

            // This sets the process-wide default locale, so it also affects any later formatting
            // that relies on the default.
            Locale.setDefault(new Locale("en"));  //changes Arabic numerals to English

            // The picker starts at the saved time, or 10:30 when none is saved. false selects the
            // 12-hour layout.
            TimePickerDialog kitTimer = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hour, int minute) {

                    // Each put is committed on its own, synchronously on the UI thread. The on
                    // flag is cleared last, after the new time is saved.
                    prefsEditor.putInt(P_CUSTOM_5_H, hour).commit();
                    prefsEditor.putInt(P_CUSTOM_5_M, minute).commit();
                    // The hour arrives as 0 to 23 and is shown through toTwelveHour. %02d pads, so
                    // minute 5 shows as "05".
                    custom5TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(hour), minute) + " " + amPmSuffix);
                    custom5Star.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt(P_CUSTOM_5_ON, 0).commit();
                }
            }, prefs.getInt(P_CUSTOM_5_H, 10), prefs.getInt(P_CUSTOM_5_M, 30), false);
            kitTimer.setTitle("Select time");
            kitTimer.setCancelable(true);
            kitTimer.show();
        }
    }

    /**
     * Date setter for slot 6, with the same lock rule. A pick saves year, month and day, then
     * turns the slot off.
     */
    public void setCustom6Date(View v) {

        if (prefs.getInt(P_CUSTOM_6_ON, 0) == 1) {
            showEditWarning();
        } else {
            Locale.setDefault(new Locale("en"));  //changes Arabic numerals to English

            // The defaults 03 and 01 are octal literals equal to 3 and 1. With the zero-based
            // month, the picker opens on day 1 of the fourth month.
            DatePickerDialog dateResultPickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int month, int day) {

                    prefsEditor.putInt(P_CUSTOM_6_Y, year).commit();
                    prefsEditor.putInt(P_CUSTOM_6_MTH, month).commit();
                    prefsEditor.putInt(P_CUSTOM_6_DAY, day).commit();
                    // formatDate receives the month zero-based, unchanged from the picker.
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
     * Time setter for slot 6. It shares the on flag with setCustom6Date, so a pick in either
     * dialog disarms the slot.
     */
    public void setCustom6Time(View v) {
        if (prefs.getInt(P_CUSTOM_6_ON, 0) == 1) {
            showEditWarning();
        } else {
            Locale.setDefault(new Locale("en"));  //changes Arabic numerals to English

            TimePickerDialog kitTimer = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hour, int minute) {

                    prefsEditor.putInt(P_CUSTOM_6_H, hour).commit();
                    prefsEditor.putInt(P_CUSTOM_6_M, minute).commit();
                    custom6TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(hour), minute) + " " + amPmSuffix);
                    custom6Indicator.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt(P_CUSTOM_6_ON, 0).commit();
                }
            }, prefs.getInt(P_CUSTOM_6_H, 10), prefs.getInt(P_CUSTOM_6_M, 30), false);
            kitTimer.setTitle("Select time");
            kitTimer.setCancelable(true);
            kitTimer.show();
        }
    }

    /**
     * Date setter for slot 7. It follows the same rules as setCustom6Date, with custom7Icon as the
     * indicator.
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
     * Time setter for slot 7, sharing P_CUSTOM_7_ON with the date setter. The default time is
     * 10:30.
     */
    public void setCustom7Time(View v) {
        if (prefs.getInt(P_CUSTOM_7_ON, 0) == 1) {
            showEditWarning();
        } else {
            Locale.setDefault(new Locale("en"));  //changes Arabic numerals to English

            TimePickerDialog kitTimer = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hour, int minute) {

                    prefsEditor.putInt(P_CUSTOM_7_H, hour).commit();
                    prefsEditor.putInt(P_CUSTOM_7_M, minute).commit();
                    custom7TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(hour), minute) + " " + amPmSuffix);
                    custom7Icon.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt(P_CUSTOM_7_ON, 0).commit();
                }
            }, prefs.getInt(P_CUSTOM_7_H, 10), prefs.getInt(P_CUSTOM_7_M, 30), false);
            kitTimer.setTitle("Select time");
            kitTimer.setCancelable(true);
            kitTimer.show();
        }
    }

    /**
     * Date setter for slot 8, with custom8Icon as the indicator.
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
     * Time setter for slot 8, sharing P_CUSTOM_8_ON with the date setter.
     */
    public void setCustom8Time(View v) {
        if (prefs.getInt(P_CUSTOM_8_ON, 0) == 1) {
            showEditWarning();
        } else {
            Locale.setDefault(new Locale("en"));  //changes Arabic numerals to English

            TimePickerDialog kitTimer = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hour, int minute) {

                    prefsEditor.putInt(P_CUSTOM_8_H, hour).commit();
                    prefsEditor.putInt(P_CUSTOM_8_M, minute).commit();
                    custom8TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(hour), minute) + " " + amPmSuffix);
                    custom8Icon.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt(P_CUSTOM_8_ON, 0).commit();
                }
            }, prefs.getInt(P_CUSTOM_8_H, 10), prefs.getInt(P_CUSTOM_8_M, 30), false);
            kitTimer.setTitle("Select time");
            kitTimer.setCancelable(true);
            kitTimer.show();
        }
    }


    /**
     * Date setter for slot 9. Its indicator is custom9Icon, not custom9Star.
     */
    public void setCustom9Date(View v) {

        if (prefs.getInt(P_CUSTOM_9_ON, 0) == 1) {
            showEditWarning();
        } else {
            Locale.setDefault(new Locale("en"));  //changes Arabic numerals to English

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
     * Time setter for slot 9, sharing P_CUSTOM_9_ON with the date setter.
     */
    public void setCustom9Time(View v) {
        if (prefs.getInt(P_CUSTOM_9_ON, 0) == 1) {
            showEditWarning();
        } else {
            Locale.setDefault(new Locale("en"));  //changes Arabic numerals to English

            TimePickerDialog kitTimer = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hour, int minute) {

                    prefsEditor.putInt(P_CUSTOM_9_H, hour).commit();
                    prefsEditor.putInt(P_CUSTOM_9_M, minute).commit();
                    custom9TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(hour), minute) + " " + amPmSuffix);
                    custom9Icon.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt(P_CUSTOM_9_ON, 0).commit();
                }
            }, prefs.getInt(P_CUSTOM_9_H, 10), prefs.getInt(P_CUSTOM_9_M, 30), false);
            kitTimer.setTitle("Select time");
            kitTimer.setCancelable(true);
            kitTimer.show();
        }
    }

    /**
     * Prayer setters use string keys ending in ON_OFF instead of the constants above, with the
     * same lock rule. Fazr defaults to 5:45 and uses custom1Star.
     */
    public void setFazrTime(View v) {
        if (prefs.getInt("FAZR_ON_OFF", 0) == 1) {
            showEditWarning();
        } else {

            Calendar cal = Calendar.getInstance(Locale.getDefault());
            cal.get(Calendar.HOUR);
            cal.get(Calendar.MINUTE);
            prefsEditor.putInt("FAZR_ON_OFF", 0).commit();
            Locale.setDefault(new Locale("en"));  //changes Arabic numerals to English

            TimePickerDialog kitTimer = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hour, int minute) {
                    // The pick is also copied into the shared asarHour fields before being saved.
                    asarHour = hour;
                    asarMinute = minute;


                    prefsEditor.putInt("FAZR_HOUR", asarHour).commit();
                    prefsEditor.putInt("FAZR_MIN", asarMinute).commit();

                    // Locale.ENGLISH keeps the digits Latin whatever the default locale is.
                    fazrTimeSetView.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(hour), minute) + " " + amPmSuffix);
                    custom1Star.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt("FAZR_ON_OFF", 0).commit();
                }
            }, prefs.getInt("FAZR_HOUR", 5), prefs.getInt("FAZR_MIN", 45), false);
            kitTimer.setCancelable(true);
            kitTimer.setTitle("Select Time");
            kitTimer.show();


        }
    }

    /**
     * Isha defaults to 20:30 and uses custom11Star.
     */
    public void setIshaTime(View v) {
        if (prefs.getInt("ISHA_ON_OFF", 0) == 1) {
            showEditWarning();
        } else {

            Calendar cal = Calendar.getInstance(Locale.getDefault());
            cal.get(Calendar.HOUR);
            cal.get(Calendar.MINUTE);
            prefsEditor.putInt("ISHA_ON_OFF", 0).commit();
            Locale.setDefault(new Locale("en"));  //changes Arabic numerals to English

            TimePickerDialog kitTimer = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hour, int minute) {
                    asarHour = hour;
                    asarMinute = minute;


                    prefsEditor.putInt("ISHA_HOUR", asarHour).commit();
                    prefsEditor.putInt("ISHA_MIN", asarMinute).commit();
                    // Without an explicit locale, this formats with the default locale, which was
                    // set to English before the picker opened.
                    ishaTimeSetView.setText(String.format("%02d:%02d", toTwelveHour(hour), minute) + " " + amPmSuffix);
                    custom11Star.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt("ISHA_ON_OFF", 0).commit();
                }
            }, prefs.getInt("ISHA_HOUR", 20), prefs.getInt("ISHA_MIN", 30), false);
            kitTimer.setCancelable(true);
            kitTimer.setTitle("Select Time");
            kitTimer.show();


        }
    }

    /**
     * The Juma keys are spelled JUMMA. It defaults to 13:15, its time is shown in dateLabel, and
     * it uses custom12Star.
     */
    public void setJumaTime(View v) {
        if (prefs.getInt("JUMMA_ON_OFF", 0) == 1) {
            showEditWarning();
        } else {

            Calendar cal = Calendar.getInstance(Locale.getDefault());
            cal.get(Calendar.HOUR);
            cal.get(Calendar.MINUTE);
            prefsEditor.putInt("JUMMA_ON_OFF", 0).commit();
            Locale.setDefault(new Locale("en"));  //changes Arabic numerals to English

            TimePickerDialog kitTimer = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hour, int minute) {
                    asarHour = hour;
                    asarMinute = minute;


                    prefsEditor.putInt("JUMMA_HOUR", asarHour).commit();
                    prefsEditor.putInt("JUMMA_MIN", asarMinute).commit();
                    dateLabel.setText(String.format("%02d:%02d", toTwelveHour(hour), minute) + " " + amPmSuffix);
                    custom12Star.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt("JUMMA_ON_OFF", 0).commit();
                }
            }, prefs.getInt("JUMMA_HOUR", 13), prefs.getInt("JUMMA_MIN", 15), false);
            kitTimer.setCancelable(true);
            kitTimer.setTitle("Select Time");
            kitTimer.show();


        }
    }

    /**
     * Magrib defaults to 18:25 and uses custom9Star.
     */
    public void setMagribTime(View v) {
        if (prefs.getInt("MAGRIB_ON_OFF", 0) == 1) {
            showEditWarning();
        } else {

            Calendar cal = Calendar.getInstance(Locale.getDefault());
            cal.get(Calendar.HOUR);
            cal.get(Calendar.MINUTE);
            prefsEditor.putInt("MAGRIB_ON_OFF", 0).commit();
            Locale.setDefault(new Locale("en"));  //changes Arabic numerals to English

            TimePickerDialog kitTimer = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hour, int minute) {
                    asarHour = hour;
                    asarMinute = minute;


                    prefsEditor.putInt("MAGRIB_HOUR", asarHour).commit();
                    prefsEditor.putInt("MAGRIB_MIN", asarMinute).commit();
                    magribTimeSetView.setText(String.format("%02d:%02d", toTwelveHour(hour), minute) + " " + amPmSuffix);
                    custom9Star.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt("MAGRIB_ON_OFF", 0).commit();
                }
            }, prefs.getInt("MAGRIB_HOUR", 18), prefs.getInt("MAGRIB_MIN", 25), false);
            kitTimer.setCancelable(true);
            kitTimer.setTitle("Select Time");
            kitTimer.show();


        }
    }

    /**
     * Keeps the title in currentTitle and pushes it to the support action bar. This relies on the
     * activity having an action bar, since getSupportActionBar returns null without one.
     */
    @Override
    public void setTitle(CharSequence title) {
        currentTitle = title;
        getSupportActionBar().setTitle(currentTitle);
    }

    /**
     * Zuhur defaults to 13:25 and uses zuhurStarImage.
     */
    public void setZuhurTime(View v) {
        if (prefs.getInt("ZUHUR_ON_OFF", 0) == 1) {
            showEditWarning();
        } else {

            Calendar cal = Calendar.getInstance(Locale.getDefault());
            cal.get(Calendar.HOUR);
            cal.get(Calendar.MINUTE);
            prefsEditor.putInt("ZUHUR_ON_OFF", 0).commit();
            Locale.setDefault(new Locale("en"));  //changes Arabic numerals to English

            TimePickerDialog kitTimer = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hour, int minute) {
                    asarHour = hour;
                    asarMinute = minute;


                    prefsEditor.putInt("ZUHUR_HOUR", asarHour).commit();
                    prefsEditor.putInt("ZUHUR_MIN", asarMinute).commit();
                    zuhurTimeSetView.setText(String.format("%02d:%02d", toTwelveHour(hour), minute) + " " + amPmSuffix);
                    zuhurStarImage.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt("ZUHUR_ON_OFF", 0).commit();
                }
            }, prefs.getInt("ZUHUR_HOUR", 13), prefs.getInt("ZUHUR_MIN", 25), false);
            kitTimer.setCancelable(true);
            kitTimer.setTitle("Select Time");
            kitTimer.show();


        }
    }


}
