package com.zenvotro.silentprayer;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

/**
 * Screen for setting the Asar time and the numbered custom entries. Each entry keeps its values in
 * preferences under its own key prefix and has an _ON flag. The pickers refuse edits while the
 * flag is 1 and clear it after a save.
 */
public class Mn2u14Act extends AppCompatActivity {

    /**
     * Static, so these stay reachable outside an instance. Each holds whichever view was last
     * assigned to it.
     */
    public static ImageView custom4Star;
    public static ImageView custom5Star;
    public static ImageView custom6Star;
    public static ImageView custom10Star;
    public static ImageView custom1Star;
    public static ImageView zuhurStarImage;
    public static ImageView asarStar;
    public static ImageView custom9Star;
    public static ImageView custom11Star;
    public static ImageView custom12Star;
    public static ImageView custom1Star2;
    public static ImageView custom2Star;
    public static ImageView custom3Star;
    int currentYear;
    int currentMonth;
    int currentDay;
    int currentHour;
    TextView asarTimeSetView;
    private ActionBarDrawerToggle drawerToggle;
    private TextView custom1DateText;
    private TextView custom1TimeText;
    private TextView custom2DateText;
    private TextView custom2TimeText;
    private TextView custom3DateText;
    private TextView custom3TimeText;
    private TextView statusText;
    private TextView custom4TimeText;
    private TextView custom5DateText;
    private TextView custom10DateText;
    private TextView custom10TimeText;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;


    private int asarHour;
    private int asarMinute;

    private String amPmSuffix = "pm";




    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate (R.menu.menu, menu);


        return super.onCreateOptionsMenu(menu);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The drawer toggle takes the home button tap first. Returning here keeps that tap from
        // being handled as a menu item.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        Locale currentLocale;
        Locale myLocale;
        Configuration config;
        int id = item.getItemId();

        currentLocale = Locale.getDefault();

        if (id == R.id.bangla) {

            // 1 selects Bangla and 0 selects English; chooseLanguage uses the same codes.
            prefsEditor.putInt("LOCAL_STR", 1).commit();

            myLocale = new Locale("bn");
            Locale.setDefault(myLocale);
            config = new Configuration();
            config.locale = myLocale;
            // This updates the base context's resources. The refresh calls below run afterwards so
            // they see the new locale.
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

        // Reached for every menu item the drawer did not consume, not only the two language items.
        updateLabels();
        setupSpinners();

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Called after restore so the drawer indicator matches whether the drawer is open.
        drawerToggle.syncState();

    }


    /**
     * Sends the installed package file through a chooser. Any failure is only logged.
     */
    public void shareApp() {
        try {
            ApplicationInfo app = getPackageManager().getApplicationInfo(getPackageName(), 0);
            File file = new File(app.publicSourceDir);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("application/vnd.android.package-archive");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            startActivity(Intent.createChooser(intent, "Share Silent Prayer"));
        } catch (Exception e) {
            Log.e("ShareApp", e.getMessage());
        }
    }


    /**
     * Lets the user pick English or Bangla and applies the choice when OK is pressed.
     */
    public void chooseLanguage(){
        Resources res = getResources();

        // A one-element array, so the anonymous listeners can write to it; a plain local would
        // have to be effectively final.
        final int[] curSelection = {0};

        AlertDialog.Builder builder = new AlertDialog.Builder(Mn2u14Act.this);
        builder.setTitle(res.getString(R.string.language));
        // Item 0, English, is pre-checked whatever language is stored.
        builder.setSingleChoiceItems(new String[] {res.getString(R.string.english), res.getString(R.string.bangla)},
                0,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        curSelection[0] = id;
                        // The tapped item is committed at once, so pressing Cancel afterwards
                        // keeps it. Only the locale switch waits for OK. Item 0 is English and 1
                        // is Bangla, the same codes the menu handler uses.
                        prefsEditor.putInt("LOCAL_STR", id).commit();
                    }
                }
        );



        builder.setPositiveButton(res.getString(R.string.ok), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                Locale currentLocale;
                Locale myLocale;
                Configuration config;

                currentLocale = Locale.getDefault();

                // The choice is read back from preferences rather than from curSelection, because
                // each tap has already committed it. If nothing was tapped and nothing is stored,
                // the default 1 applies Bangla even though English is shown checked.
                curSelection[0] = prefs.getInt("LOCAL_STR",1);

                if (curSelection[0] == 1) {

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
                    // Any other stored value leaves the locale and the labels as they are.
                    return;
                }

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

    public void setAsarTime(View view) {

        // While ASAR_ON_OFF is 1 the time cannot be edited; only the warning is shown.
        int switchOn = prefs.getInt("ASAR_ON_OFF", 0);
        if(switchOn == 1) {
            showEditWarning();
        }else{

            Calendar cal = Calendar.getInstance(Locale.getDefault());
            int h = cal.get(Calendar.HOUR);
            int min = cal.get(Calendar.MINUTE);
            prefsEditor.putInt("ASAR_ON_OFF", 0).commit();

            // Locale.setDefault changes the default for the whole process, not only this dialog.
            // After any picker opens, a Bangla default chosen earlier stays replaced by English.
            Locale locale=new Locale("en");
            Locale.setDefault(locale);


            // Opens at the stored time, or at 17:15 when none is stored. The last argument, false,
            // asks for the 12-hour layout, but the listener still receives the hour as 0 to 23.
            TimePickerDialog changeAsarTime = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hour, int minute) {
                    asarHour = hour;
                    asarMinute = minute;

                    // commit() writes before returning, so the hour and minute are stored before
                    // the label and star change.
                    prefsEditor.putInt("ASAR_HOUR", asarHour).commit();
                    prefsEditor.putInt("ASAR_MIN", asarMinute).commit();


                    // Unlike the other time labels, this one has no locale argument, so the digits
                    // follow the default just set to English above. amPmSuffix is appended
                    // whatever hour was picked.
                    asarTimeSetView.setText(String.format("%02d:%02d", toTwelveHour(hour), minute) + " " + amPmSuffix);
                    asarStar.setImageResource(R.drawable.star_big_off);
                    // Saving a new time stores it but leaves the entry switched off, with the flag
                    // at 0 and the star off. It must be switched on again separately.
                    prefsEditor.putInt("ASAR_ON_OFF", 0).commit();
                }
            }, prefs.getInt("ASAR_HOUR", 17), prefs.getInt("ASAR_MIN",15), false);

            changeAsarTime.setCancelable(true);
            changeAsarTime.setTitle("Select Time");
            changeAsarTime.show();
        }
    }

    public void setCustom10Date(View view) {
        int switchOn = prefs.getInt("P_CUSTOM_10_ON", 0);
        if (switchOn == 1) {
            showEditWarning();
        } else {
            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            // DatePickerDialog months run 0 to 11 and are stored that way under the _MTH key. The
            // fallback 2016, 3, 1 therefore opens on 1 April 2016.
            DatePickerDialog acp = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    prefsEditor.putInt("P_CUSTOM_10_Y", year).commit();
                    prefsEditor.putInt("P_CUSTOM_10_MTH", month).commit();
                    prefsEditor.putInt("P_CUSTOM_10_DAY", dayOfMonth).commit();
                    custom10DateText.setText(formatDate(year, month, dayOfMonth));
                    custom10Star.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt("P_CUSTOM_10_ON", 0).commit();
                }
            }, prefs.getInt("P_CUSTOM_10_Y",2016), prefs.getInt("P_CUSTOM_10_MTH", 3), prefs.getInt("P_CUSTOM_10_DAY", 1));
            acp.setTitle("Choose date");
            acp.setCancelable(true);
            acp.show();



    }
    }
    public void setCustom10Time(View view) {
        int switchOn = prefs.getInt("P_CUSTOM_10_ON", 0);
        if (switchOn == 1) {
            showEditWarning();
        } else {

            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            // Opens at the stored time, or at 10:30 when none is stored.
            TimePickerDialog changeTime = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

                @Override
                public void onTimeSet(TimePicker view, int hour, int minute) {

                    prefsEditor.putInt("P_CUSTOM_10_H", hour).commit();
                    prefsEditor.putInt("P_CUSTOM_10_M", minute).commit();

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
    public void setCustom1Date(View view) {
        int switchOn = prefs.getInt("P_CUSTOM_1_ON", 0);
        if (switchOn == 1) {
            showEditWarning();
        } else {
            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            // Unlike entries 3, 4, 5 and 10, the fallback date comes from the current* fields
            // rather than a fixed date.
            DatePickerDialog acp = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    prefsEditor.putInt("P_CUSTOM_1_Y", year).commit();
                    prefsEditor.putInt("P_CUSTOM_1_MTH", month).commit();
                    prefsEditor.putInt("P_CUSTOM_1_DAY", dayOfMonth).commit();
                    custom1DateText.setText(formatDate(year, month, dayOfMonth));
                    // Entry 1 pairs with custom1Star2. custom1Star is not changed by these
                    // pickers.
                    custom1Star2.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt("P_CUSTOM_1_ON", 0).commit();
                }
            }, prefs.getInt("P_CUSTOM_1_Y", currentYear), prefs.getInt("P_CUSTOM_1_MTH", currentMonth), prefs.getInt("P_CUSTOM_1_DAY", currentDay));
            acp.setTitle("Choose date");
            acp.setCancelable(true);
            acp.show();

        }
    }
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
                    custom1Star2.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt("P_CUSTOM_1_ON", 0).commit();

                }
            }, prefs.getInt("P_CUSTOM_1_H", currentHour + 2), prefs.getInt("P_CUSTOM_1_M", 0), false);
            changeTime.setTitle("Select time");
            changeTime.setCancelable(true);
            changeTime.show();

        }
    }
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
                    // The date for entry 4 is written to statusText; entry 4 has no separate date
                    // label here.
                    statusText.setText(formatDate(year, month, dayOfMonth));
                    custom4Star.setImageResource(R.drawable.star_big_off);
                    prefsEditor.putInt("P_CUSTOM_4_ON", 0).commit();
                }
            }, prefs.getInt("P_CUSTOM_4_Y",2016), prefs.getInt("P_CUSTOM_4_MTH", 3), prefs.getInt("P_CUSTOM_4_DAY", 1));
            acp.setTitle("Choose date");
            acp.setCancelable(true);
            acp.show();



    }}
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
}
