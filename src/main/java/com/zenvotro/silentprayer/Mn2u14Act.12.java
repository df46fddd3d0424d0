package com.zenvotro.silentprayer;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Calendar;

public class Mn2u14Act extends AppCompatActivity {
    public static ImageView prayerStarImage;
    public static Spinner zuhurSilentSpinner;
    public static Spinner afterPrayerSpinner;
    public static Spinner zuhurRepeatSpinner;
    public static String brandName = "Examplesoft";
    public static ImageView custom1Star;
    public static ImageView zuhurStarImage;
    private AlarmManager alarmManager;
    private TextView statusText;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private int repeatCount = 0;

    // Asks for confirmation, then saves the zuhur settings and schedules or cancels the zuhur alarms.
    public void zuhurOnOff(View view) {
        final Resources res = getResources();
        applyLocale();

        AlertDialog.Builder alertOnOffDialog = new AlertDialog.Builder(this);
        alertOnOffDialog.setTitle(prefs.getInt("ZUHUR_ON_OFF", 0) == 0 ? res.getString(R.string.turn_on) : res.getString(R.string.turn_off));
        alertOnOffDialog.setPositiveButton(res.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The state is read again at click time, so a change made after the dialog opened
                // is still toggled correctly.
                int onOffStatus = prefs.getInt("ZUHUR_ON_OFF", 0);
                int zuhurHour = prefs.getInt("ZUHUR_HOUR", 13);
                int zuhurMin = prefs.getInt("ZUHUR_MIN", 25);
                long timeInMillis;
                // Spinner choices are committed before the toggle, so the receiver reads the
                // values in force when the alarm was set.
                prefsEditor.putInt("ZUHUR_SILENT", zuhurSilentSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("ZUHUR_AFTER_PRAYER", afterPrayerSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("ZUHUR_REPEAT", zuhurRepeatSpinner.getSelectedItemPosition()).commit();
                repeatCount = prefs.getInt("ZUHUR_REPEAT", 0);

                timeInMillis = nextTimeMillis(zuhurHour, zuhurMin);

                if (onOffStatus == 0) {
                    prefsEditor.putInt("ZUHUR_ON_OFF", 1).commit();
                    zuhurStarImage.setImageResource(R.drawable.star_big_on);

                    // Spinners stay locked while on so the saved settings match the scheduled
                    // alarm.
                    zuhurSilentSpinner.setEnabled(false);
                    afterPrayerSpinner.setEnabled(false);
                    zuhurRepeatSpinner.setEnabled(false);
                    onOffStatus = 1;
                } else if (onOffStatus == 1) {
                    prefsEditor.putInt("ZUHUR_ON_OFF", 0).commit();
                    zuhurStarImage.setImageResource(R.drawable.star_big_off);

                    zuhurSilentSpinner.setEnabled(true);
                    afterPrayerSpinner.setEnabled(true);
                    zuhurRepeatSpinner.setEnabled(true);
                    onOffStatus = 0;
                }

                // Both intents target the same receiver, so the distinct request codes 21 and 22
                // keep the two PendingIntents apart. Extras alone would not separate them.
                Intent onIntent = new Intent(Mn2u14Act.this, ZuhurReceiver.class);
                onIntent.putExtra("intentID", 21);
                PendingIntent pendingIntentOn = PendingIntent.getBroadcast(Mn2u14Act.this, 21, onIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Intent offIntent = new Intent(Mn2u14Act.this, ZuhurReceiver.class);
                offIntent.putExtra("intentID", 22);
                PendingIntent pendingIntentOff = PendingIntent.getBroadcast(Mn2u14Act.this, 22, offIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                Calendar calendar = Calendar.getInstance();
                // Only seconds are zeroed, so this time is already past and the off alarm fires at
                // once.
                calendar.set(Calendar.SECOND, 0);

                // When turning on, a zero time from nextTimeMillis stores "on" but schedules
                // nothing. A stored state other than 0 or 1 matches neither branch, so no alarm is
                // touched.
                if (onOffStatus == 1 && timeInMillis != 0) {
                    // Cancelling the opposite alarm keeps a pending switch-off from undoing this
                    // switch-on.
                    alarmManager.cancel(pendingIntentOff);
                    // From API 19, set() may be delayed by the system, so setExact keeps the
                    // prayer time.
                    if (Build.VERSION.SDK_INT >= 19)
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntentOn);
                    else
                        alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntentOn);
                } else if (onOffStatus == 0) {
                    alarmManager.cancel(pendingIntentOn);
                    if (Build.VERSION.SDK_INT >= 19)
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
}
