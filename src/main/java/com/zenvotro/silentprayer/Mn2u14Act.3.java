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

/**
 * Each On/Off handler below flips a stored 0/1 flag for one prayer slot, saves that slot's spinner
 * choices, and then arms or cancels a pair of broadcasts for its receiver. Request codes per pair:
 * Asar 31/32, Custom10 101/102, Custom1 111/112, Custom2 221/222.
 */
public class Mn2u14Act extends AppCompatActivity {

    private TextView statusText;
    /**
     * These static views are written from the Yes handlers, so they must be assigned before a Yes
     * button is pressed or the handler throws NullPointerException. Being static, they are shared
     * by every instance of this activity.
     */
    public static ImageView asarStar;
    public static ImageView prayerStarIcon;
    public static ImageView reminderStarIcon;
    public static Spinner asarSilentSpinner;
    public static Spinner asarAfterPrayerSpinner;
    public static Spinner asarRepeatSpinner;
    /**
     * asarHour and amPmSuffix are outputs of toTwelveHour and are overwritten on every call.
     */
    private int asarHour;
    private String amPmSuffix = "pm";
    private AlarmManager alarmManager;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Holds the repeat spinner position saved by whichever handler ran last.
     */
    private int repeatCount = 0;
    public static String brandName = "Sampleworks";

    //ASAR OnOff AlertDialog
    public void asarOnOff(View view) {
        // Shows a Yes/No dialog. Yes toggles Asar: on arms the prayer alarm at the stored hour and
        // minute, off cancels it and sends the second broadcast right away.
        final Resources res = getResources();
        applyLocale();
        //Asar On/Off dialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // A missing key counts as off, so a fresh install offers "turn on".
        if (prefs.getInt("ASAR_ON_OFF", 0) == 0) {
            alertDialogBuilder.setTitle(getResources().getString(R.string.turn_on));
        } else {
            alertDialogBuilder.setTitle(getResources().getString(R.string.turn_off));
        }

        alertDialogBuilder.setPositiveButton(res.getString(R.string.yes),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // toggle holds the state before this press. The branches below flip it,
                        // and the scheduling step reads the flipped value.
                        int toggle = prefs.getInt("ASAR_ON_OFF", 0);

                        int asarHour = prefs.getInt("ASAR_HOUR", 17);
                        int asarMin = prefs.getInt("ASAR_MIN", 15);
                        int asarAfterMin = prefs.getInt("ASAR_AFTER_PRAYER", 0);
                        int asarSilentTime = prefs.getInt("ASAR_SILENT", 10);
                        // The stored values are spinner indices, not minutes or counts. commit()
                        // writes synchronously, so the read into repeatCount sees the value just
                        // stored.
                        prefsEditor.putInt("ASAR_SILENT", asarSilentSpinner.getSelectedItemPosition()).commit();
                        prefsEditor.putInt("ASAR_AFTER_PRAYER", asarAfterPrayerSpinner.getSelectedItemPosition()).commit();
                        prefsEditor.putInt("ASAR_REPEAT", asarRepeatSpinner.getSelectedItemPosition()).commit();
                        repeatCount = prefs.getInt("ASAR_REPEAT", 0);

                        // Computed on every press but used only when turning on.
                        long asarTimeInMs = nextTimeMillis(asarHour, asarMin);

                        // A stored value other than 0 or 1 matches neither branch here or below,
                        // so the flag, the views and the alarms all stay as they are.
                        if (toggle == 0) { //Toggle ON
                            prefsEditor.putInt("ASAR_ON_OFF", 1).commit();
                            asarStar.setImageResource(R.drawable.star_big_on);
                            // The spinners stay locked while the slot is on, so the saved settings
                            // keep matching the armed alarm.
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

                        Intent intent = new Intent(Mn2u14Act.this, AsarReceiver.class);
                        // Extras play no part when PendingIntents are matched, so the request code
                        // (31 vs 32) is what keeps the two broadcasts apart. Cancelling one leaves
                        // the other. FLAG_UPDATE_CURRENT reuses a matching PendingIntent and
                        // replaces its extras.
                        intent.putExtra("intentID", 31);
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(Mn2u14Act.this,
                                31, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        Intent intent2 = new Intent(Mn2u14Act.this, AsarReceiver.class);
                        intent2.putExtra("intentID", 32);
                        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(Mn2u14Act.this,
                                32, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                        Calendar updateTime2 = Calendar.getInstance();
                        // The trigger is the start of the current minute, which has already
                        // passed, so AlarmManager delivers the off broadcast almost at once.
                        updateTime2.set(Calendar.SECOND, 0);

                        // On: schedule the prayer alarm; off: cancel it and fire the second receiver now
                        if (toggle == 1) {
                            // Cancelling the off broadcast first keeps a pending one from arriving
                            // after the slot is switched back on.
                            alarmManager.cancel(pendingIntent2);
                            // From API 19, set() may be deferred and batched. setExact keeps the
                            // trigger on the computed time.
                            if (Build.VERSION.SDK_INT >= 19) {
                                alarmManager.setExact(AlarmManager.RTC_WAKEUP, asarTimeInMs, pendingIntent);
                            } else {
                                alarmManager.set(AlarmManager.RTC_WAKEUP, asarTimeInMs, pendingIntent);
                            }
                        } else if (toggle == 0) {
                            // Removing the prayer alarm leaves only the immediate off broadcast.
                            alarmManager.cancel(pendingIntent);
                            if (Build.VERSION.SDK_INT >= 19) {
                                alarmManager.setExact(AlarmManager.RTC_WAKEUP, updateTime2.getTimeInMillis(), pendingIntent2);
                            } else {
                                alarmManager.set(AlarmManager.RTC_WAKEUP, updateTime2.getTimeInMillis(), pendingIntent2);
                            }
                        }
                        dialog.dismiss();
                    }
                });

        // No leaves the flag, the spinners and the alarms unchanged.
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
        // Converts 24-hour to 12-hour time and sets amPmSuffix as a side effect. Examples: 0 -> 12
        // am, 9 -> 9 am, 12 -> 12 pm, 13 -> 1 pm, 23 -> 11 pm. There is no range check, so 24
        // gives 12 pm and a negative hour is returned unchanged with "am".
        asarHour = twentyFourHour;

        if (twentyFourHour < 12) {
            if (twentyFourHour == 0) {
                asarHour = 12;
            }

            amPmSuffix = "am";
        } else {
            if (twentyFourHour > 12) {
                asarHour -= 12;
            }

            amPmSuffix = "pm";
        }

        return asarHour;
    }
    //CUSTOM 10 OnOff AlertDialog
    public static ImageView custom10Star;
    public static Spinner custom10ImdSpinner;
    public static Spinner custom10IntervalSpinner;
    public static Spinner custom10AfterModeSpinner;
    public static Spinner custom10RepeatSpinner;

    /**
     * Same flow as asarOnOff, but with the P_CUSTOM_10_* keys, Custom10Receiver and request codes
     * 101/102. The alarm time comes from a stored year, month, day, hour and minute rather than
     * from an hour and minute alone.
     */
    public void custom10OnOff(View view) {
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

                        // These defaults apply only when the keys are missing. The month value is
                        // passed to scheduledTimeMillis exactly as stored.
                        int prayYear = prefs.getInt("P_CUSTOM_10_Y", 2016); int prayMonth = prefs.getInt("P_CUSTOM_10_MTH", 3);
                        int prayDay = prefs.getInt("P_CUSTOM_10_DAY", 1);   int prayHour = prefs.getInt("P_CUSTOM_10_H", 5);
                        int prayMin = prefs.getInt("P_CUSTOM_10_M", 45);

                        // IMD, IT, AIMD and RPT each store a spinner position. The slot number in
                        // every key must match this handler, or the settings of another slot get
                        // overwritten.
                        prefsEditor.putInt("P_CUSTOM_10_IMD", custom10ImdSpinner.getSelectedItemPosition()).commit();
                        prefsEditor.putInt("P_CUSTOM_10_IT", custom10IntervalSpinner.getSelectedItemPosition()).commit();
                        prefsEditor.putInt("P_CUSTOM_10_AIMD", custom10AfterModeSpinner.getSelectedItemPosition()).commit();
                        prefsEditor.putInt("P_CUSTOM_10_RPT", custom10RepeatSpinner.getSelectedItemPosition()).commit();
                        repeatCount = prefs.getInt("P_CUSTOM_10_RPT", 0);

                        long nextPrayerTime = scheduledTimeMillis(prayYear, prayMonth, prayDay, prayHour, prayMin);

                        // A stored value other than 0 or 1 matches neither branch, so nothing is
                        // toggled or scheduled.
                        if (toggle == 0) { //Toggle ON
                            prefsEditor.putInt("P_CUSTOM_10_ON", 1).commit();
                            custom10Star.setImageResource(R.drawable.star_big_on);
                            custom10ImdSpinner.setEnabled(false);
                            custom10IntervalSpinner.setEnabled(false);
                            custom10AfterModeSpinner.setEnabled(false);
                            custom10RepeatSpinner.setEnabled(false);
                            toggle = 1;
                        } else if (toggle == 1) {//Toggle OFF
                            prefsEditor.putInt("P_CUSTOM_10_ON", 0).commit();
                            custom10Star.setImageResource(R.drawable.star_big_off);
                            custom10ImdSpinner.setEnabled(true);
                            custom10IntervalSpinner.setEnabled(true);
                            custom10AfterModeSpinner.setEnabled(true);
                            custom10RepeatSpinner.setEnabled(true);
                            toggle = 0;
                        }

                        Intent intent = new Intent(Mn2u14Act.this, Custom10Receiver.class);
                        // Request codes 101 and 102 must differ from each other, or cancelling one
                        // PendingIntent would also cancel the other.
                        intent.putExtra("intentID", 101);
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(Mn2u14Act.this,
                                101, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        Intent intent2 = new Intent(Mn2u14Act.this, Custom10Receiver.class);
                        intent2.putExtra("intentID", 102);
                        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(Mn2u14Act.this,
                                102, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                        Calendar updateTime2 = Calendar.getInstance();
                        updateTime2.set(Calendar.SECOND, 0);
                        // Milliseconds are cleared too, so the off trigger is exactly the start of
                        // the current minute, which is already past and fires at once.
                        updateTime2.set(Calendar.MILLISECOND, 0);

                        if (toggle == 1) {
                            // Drops any pending off broadcast before arming the prayer alarm.
                            alarmManager.cancel(pendingIntent2);
                            if (Build.VERSION.SDK_INT >= 19) {
                                alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextPrayerTime, pendingIntent);
                            } else {
                                alarmManager.set(AlarmManager.RTC_WAKEUP, nextPrayerTime, pendingIntent);
                            }
                        } else if (toggle == 0) {
                            alarmManager.cancel(pendingIntent);
                            if (Build.VERSION.SDK_INT >= 19) {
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
    public static ImageView custom1Star;
    public static Spinner custom1ImdSpinner;
    public static Spinner custom1IntervalSpinner;
    public static Spinner custom1AfterModeSpinner;
    public static Spinner custom1RepeatSpinner;

    /**
     * Same flow as custom10OnOff, but with the P_CUSTOM_1_* keys, Custom1Receiver and request
     * codes 111/112.
     */
    public void custom1OnOff(View view) {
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

                        int prayYear = prefs.getInt("P_CUSTOM_1_Y", 2016); int prayMonth = prefs.getInt("P_CUSTOM_1_MTH", 3);
                        int prayDay = prefs.getInt("P_CUSTOM_1_DAY", 1);   int prayHour = prefs.getInt("P_CUSTOM_1_H", 5);
                        int prayMin = prefs.getInt("P_CUSTOM_1_M", 45);

                        // Keys must carry slot number 1, or Custom10 or Custom2 settings get
                        // overwritten.
                        prefsEditor.putInt("P_CUSTOM_1_IMD", custom1ImdSpinner.getSelectedItemPosition()).commit();
                        prefsEditor.putInt("P_CUSTOM_1_IT", custom1IntervalSpinner.getSelectedItemPosition()).commit();
                        prefsEditor.putInt("P_CUSTOM_1_AIMD", custom1AfterModeSpinner.getSelectedItemPosition()).commit();
                        prefsEditor.putInt("P_CUSTOM_1_RPT", custom1RepeatSpinner.getSelectedItemPosition()).commit();
                        repeatCount = prefs.getInt("P_CUSTOM_1_RPT", 0);

                        long nextPrayerTime = scheduledTimeMillis(prayYear, prayMonth, prayDay, prayHour, prayMin);

                        if (toggle == 0) { //Toggle ON
                            prefsEditor.putInt("P_CUSTOM_1_ON", 1).commit();
                            custom1Star.setImageResource(R.drawable.star_big_on);
                            custom1ImdSpinner.setEnabled(false);
                            custom1IntervalSpinner.setEnabled(false);
                            custom1AfterModeSpinner.setEnabled(false);
                            custom1RepeatSpinner.setEnabled(false);
                            toggle = 1;
                        } else if (toggle == 1) {//Toggle OFF
                            prefsEditor.putInt("P_CUSTOM_1_ON", 0).commit();
                            custom1Star.setImageResource(R.drawable.star_big_off);
                            custom1ImdSpinner.setEnabled(true);
                            custom1IntervalSpinner.setEnabled(true);
                            custom1AfterModeSpinner.setEnabled(true);
                            custom1RepeatSpinner.setEnabled(true);
                            toggle = 0;
                        }

                        Intent intent = new Intent(Mn2u14Act.this, Custom1Receiver.class);
                        // Request codes 111 and 112 must differ so the prayer alarm and the off
                        // broadcast can be cancelled separately.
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

                        if (toggle == 1) {
                            alarmManager.cancel(pendingIntent2);
                            if (Build.VERSION.SDK_INT >= 19) {
                                alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextPrayerTime, pendingIntent);
                            } else {
                                alarmManager.set(AlarmManager.RTC_WAKEUP, nextPrayerTime, pendingIntent);
                            }
                        } else if (toggle == 0) {
                            alarmManager.cancel(pendingIntent);
                            if (Build.VERSION.SDK_INT >= 19) {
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
    public static ImageView custom2Star;
    public static Spinner custom2ImdSpinner;
    public static Spinner custom2IntervalSpinner;
    public static Spinner custom2AfterModeSpinner;
    public static Spinner custom2RepeatSpinner;

    /**
     * Same flow as custom10OnOff, but with the P_CUSTOM_2_* keys, Custom2Receiver and request
     * codes 221/222.
     */
    public void custom2OnOff(View view) {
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

                        int prayYear = prefs.getInt("P_CUSTOM_2_Y", 2016); int prayMonth = prefs.getInt("P_CUSTOM_2_MTH", 3);
                        int prayDay = prefs.getInt("P_CUSTOM_2_DAY", 1);   int prayHour = prefs.getInt("P_CUSTOM_2_H", 5);
                        int prayMin = prefs.getInt("P_CUSTOM_2_M", 45);

                        // Keys must carry slot number 2, or another slot's settings get
                        // overwritten.
                        prefsEditor.putInt("P_CUSTOM_2_IMD", custom2ImdSpinner.getSelectedItemPosition()).commit();
                        prefsEditor.putInt("P_CUSTOM_2_IT", custom2IntervalSpinner.getSelectedItemPosition()).commit();
                        prefsEditor.putInt("P_CUSTOM_2_AIMD", custom2AfterModeSpinner.getSelectedItemPosition()).commit();
                        prefsEditor.putInt("P_CUSTOM_2_RPT", custom2RepeatSpinner.getSelectedItemPosition()).commit();
                        repeatCount = prefs.getInt("P_CUSTOM_2_RPT", 0);

                        long nextPrayerTime = scheduledTimeMillis(prayYear, prayMonth, prayDay, prayHour, prayMin);

                        if (toggle == 0) { //Toggle ON
                            prefsEditor.putInt("P_CUSTOM_2_ON", 1).commit();
                            custom2Star.setImageResource(R.drawable.star_big_on);
                            custom2ImdSpinner.setEnabled(false);
                            custom2IntervalSpinner.setEnabled(false);
                            custom2AfterModeSpinner.setEnabled(false);
                            custom2RepeatSpinner.setEnabled(false);
                            toggle = 1;
                        } else if (toggle == 1) {//Toggle OFF
                            prefsEditor.putInt("P_CUSTOM_2_ON", 0).commit();
                            custom2Star.setImageResource(R.drawable.star_big_off);
                            custom2ImdSpinner.setEnabled(true);
                            custom2IntervalSpinner.setEnabled(true);
                            custom2AfterModeSpinner.setEnabled(true);
                            custom2RepeatSpinner.setEnabled(true);
                            toggle = 0;
                        }

                        Intent intent = new Intent(Mn2u14Act.this, Custom2Receiver.class);
                        // Request codes 221 and 222 must differ so the prayer alarm and the off
                        // broadcast can be cancelled separately.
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

                        if (toggle == 1) {
                            alarmManager.cancel(pendingIntent2);
                            if (Build.VERSION.SDK_INT >= 19) {
                                alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextPrayerTime, pendingIntent);
                            } else {
                                alarmManager.set(AlarmManager.RTC_WAKEUP, nextPrayerTime, pendingIntent);
                            }
                        } else if (toggle == 0) {
                            alarmManager.cancel(pendingIntent);
                            if (Build.VERSION.SDK_INT >= 19) {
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
}
