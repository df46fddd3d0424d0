package com.zenvotro.silentprayer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Calendar;
import java.util.Locale;

public class Mn2u14Act extends AppCompatActivity {

    ScrollView scrollView;
    LinearLayout custom3Layout, custom4Layout, custom5Layout, custom6Layout, custom7Layout, custom8Layout, custom9Layout, custom10Layout;
    private TextView custom3NameView, custom4NameView, custom5NameView, custom6NameView, custom7NameView, custom8NameView, custom9NameView, custom10NameView, statusText, custom3DateText, custom3TimeText, custom4TimeText, custom5DateText, custom5TimeText, custom6DateText, custom6TimeText, custom7DateText, custom7TimeText, custom8DateText, custom8TimeText, custom9DateText, custom9TimeText, custom10DateText, custom10TimeText;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private String amPmSuffix = "pm";
    public static Spinner custom3ItSpinner, custom3ImdSpinner, custom3RepeatSpinner, custom3AimdSpinner,
            custom4ItSpinner, custom4ImdSpinner, custom4RepeatSpinner, custom4AimdSpinner,
            custom5ItSpinner, custom5ImdSpinner, custom5RepeatSpinner, custom5AimdSpinner,
            custom6ItSpinner, custom6ImdSpinner, custom6RepeatSpinner, custom6AimdSpinner,
            custom7ItSpinner, custom7ImdSpinner, custom7RepeatSpinner, custom7AimdSpinner,
            custom8ItSpinner, custom8ImdSpinner, custom8RepeatSpinner, custom8AimdSpinner,
            custom9ItSpinner, custom9ImdSpinner, custom9RepeatSpinner, custom9AimdSpinner,
            custom10ItSpinner, custom10ImdSpinner, custom10AimdSpinner, custom10RepeatSpinner;
    public static ImageView custom9StarImage, custom3StarImage, custom10StarImage, custom8StarImage, custom7StarImage, custom6StarImage, custom4StarImage, custom5StarImage, extraImageView;

    public void addMore(View v) {  //Add one block of manage custom prayer
        Resources resource = this.getResources();
        /* Read language */
        Locale locale = Locale.getDefault();
        if (prefs.getInt("LOCAL_STR", 0) == 1) { //if 1= bn
            locale = new Locale("bn");
        } else {
            locale = new Locale("en");
        }
        Locale.setDefault(locale);

        //Read today's date used as default value when you add a new prayer
        final Calendar c;
        int year, month, day, h;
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
            prefsEditor.putInt("P_CUSTOM_3_IT", 9).commit();
            prefsEditor.putInt("P_CUSTOM_3_AIMD", 0).commit();
            prefsEditor.putInt("P_CUSTOM_3_RPT", 0).commit();
            prefsEditor.putInt("P_CUSTOM_3_ON", 0).commit();
            prefsEditor.putInt("P_LLCUSTOM_3_ID", 1).commit();

            custom3NameView.setText(prefs.getString("P_CUSTOM_3_TTL", "Title"));
            custom3DateText.setText(formatDate(year, month, day));

            custom3TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_3_H",10)), 0) + " " + amPmSuffix);
            custom3ImdSpinner.setSelection(prefs.getInt("P_CUSTOM_3_IMD",0));
            custom3ItSpinner.setSelection(prefs.getInt("P_CUSTOM_3_IT",0));
            custom3AimdSpinner.setSelection(prefs.getInt("P_CUSTOM_3_AIMD",0));
            custom3RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_3_RPT",0));
            custom3StarImage.setImageResource(R.drawable.star_big_off);
            custom3Layout.setVisibility(View.VISIBLE);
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
            statusText.setText(formatDate(year, month, day));

            custom4TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_4_H",10)), 0) + " " + amPmSuffix);
            custom4ImdSpinner.setSelection(prefs.getInt("P_CUSTOM_4_IMD",0));
            custom4ItSpinner.setSelection(prefs.getInt("P_CUSTOM_4_IT",0));
            custom4AimdSpinner.setSelection(prefs.getInt("P_CUSTOM_4_AIMD",0));
            custom4RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_4_RPT",0));
            custom4StarImage.setImageResource(R.drawable.star_big_off);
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
            custom5ImdSpinner.setSelection(prefs.getInt("P_CUSTOM_5_IMD",0));
            custom5ItSpinner.setSelection(prefs.getInt("P_CUSTOM_5_IT",0));
            custom5AimdSpinner.setSelection(prefs.getInt("P_CUSTOM_5_AIMD",0));
            custom5RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_5_RPT",0));
            custom5StarImage.setImageResource(R.drawable.star_big_off);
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
            custom6ImdSpinner.setSelection(prefs.getInt("P_CUSTOM_6_IMD",0));
            custom6ItSpinner.setSelection(prefs.getInt("P_CUSTOM_6_IT",0));
            custom6AimdSpinner.setSelection(prefs.getInt("P_CUSTOM_6_AIMD",0));
            custom6RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_6_RPT",0));
            custom6StarImage.setImageResource(R.drawable.star_big_off);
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
            custom7ImdSpinner.setSelection(prefs.getInt("P_CUSTOM_7_IMD",0));
            custom7ItSpinner.setSelection(prefs.getInt("P_CUSTOM_7_IT",0));
            custom7AimdSpinner.setSelection(prefs.getInt("P_CUSTOM_7_AIMD",0));
            custom7RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_7_RPT",0));
            custom7StarImage.setImageResource(R.drawable.star_big_off);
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
            custom8ImdSpinner.setSelection(prefs.getInt("P_CUSTOM_8_IMD",0));
            custom8ItSpinner.setSelection(prefs.getInt("P_CUSTOM_8_IT",0));
            custom8AimdSpinner.setSelection(prefs.getInt("P_CUSTOM_8_AIMD",0));
            custom8RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_8_RPT",0));
            custom8StarImage.setImageResource(R.drawable.star_big_off);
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
            custom9ImdSpinner.setSelection(prefs.getInt("P_CUSTOM_9_IMD",0));
            custom9ItSpinner.setSelection(prefs.getInt("P_CUSTOM_9_IT",0));
            custom9AimdSpinner.setSelection(prefs.getInt("P_CUSTOM_9_AIMD",0));
            custom9RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_9_RPT",0));
            custom9StarImage.setImageResource(R.drawable.star_big_off);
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
            custom10ImdSpinner.setSelection(prefs.getInt("P_CUSTOM_10_IMD", 0));
            custom10ItSpinner.setSelection(prefs.getInt("P_CUSTOM_10_IT", 0));
            custom10AimdSpinner.setSelection(prefs.getInt("P_CUSTOM_10_AIMD", 0));
            custom10RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_10_RPT", 0));
            custom10StarImage.setImageResource(R.drawable.star_big_off);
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

} //end of class
