package com.zenvotro.silentprayer;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.app.e;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Calendar;

/**
 * Screen with on/off switches for custom slots 3 to 6. Each slot keeps its state under
 * P_CUSTOM_<n>_ preference keys and owns two broadcast alarms: request code <n><n>1 for the start
 * alarm and <n><n>2 for the second alarm.
 */
public class Mn2u14Act extends e {

    public static ImageView custom1Star, custom2Star, custom3Star, custom4Star,
            custom5Star, custom6Indicator;
    public static Spinner custom3IntervalSpinner, custom4IntervalSpinner, custom5IntervalSpinner,
            custom6IntervalSpinner, custom3RepeatSpinner, custom4RepeatSpinner, custom5RepeatSpinner,
            custom6RepeatSpinner, custom3ImdSpinner, custom4ImdSpinner, custom5ImdSpinner, custom6ImdSpinner,
            custom3AfterModeSpinner, custom4AfterModeSpinner, custom5AfterModeSpinner, custom6AfterModeSpinner;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private AlarmManager alarmManager;
    private TextView statusText;
    /**
     * Holds the repeat-spinner position of whichever slot was confirmed last. Each slot's confirm
     * handler overwrites it.
     */
    private int repeatCount = 0;
    public static String brandName = "Stillware";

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
            public void onClick(DialogInterface dialog, int whichHour) {

                // The state is read again here, not taken from when the dialog was built. The
                // toggle therefore flips the stored value as it is at confirm time, even if the
                // title showed an older state. Only 0 and 1 are handled below. Any other stored
                // value changes nothing and schedules no alarm.
                int onOffSwitch = prefs.getInt("P_CUSTOM_3_ON", 0);
                // These defaults (2016, 3, 1, 5, 45) are used only when the slot has never stored
                // a date or time.
                int year = prefs.getInt("P_CUSTOM_3_Y", 2016);
                int month = prefs.getInt("P_CUSTOM_3_MTH", 3);
                int day = prefs.getInt("P_CUSTOM_3_DAY", 1);
                int hour = prefs.getInt("P_CUSTOM_3_H", 5);
                int minute = prefs.getInt("P_CUSTOM_3_M", 45);
                // The spinner choices are saved on every confirm, whether turning on or off.
                // Choosing "no" saves nothing.
                prefsEditor.putInt("P_CUSTOM_3_IMD", custom3ImdSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_3_IT", custom3IntervalSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_3_AIMD", custom3AfterModeSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_3_RPT", custom3RepeatSpinner.getSelectedItemPosition()).commit();
                // commit() writes synchronously, so this reads back the position stored just
                // above.
                repeatCount = prefs.getInt("P_CUSTOM_3_RPT", 0);
                long timeInMillis = scheduledTimeMillis(year, month, day, hour, minute);
                // Spinners are locked while the slot is on, so the saved settings stay the ones
                // the alarm was armed with. They unlock when the slot is turned off.
                if (onOffSwitch == 0) {
                    onOffSwitch = 1;
                    prefsEditor.putInt("P_CUSTOM_3_ON", onOffSwitch).commit();
                    custom3Star.setImageResource(R.drawable.star_big_on);
                    custom3ImdSpinner.setEnabled(false);
                    custom3IntervalSpinner.setEnabled(false);
                    custom3AfterModeSpinner.setEnabled(false);
                    custom3RepeatSpinner.setEnabled(false);
                } else if (onOffSwitch == 1) {
                    onOffSwitch = 0;
                    prefsEditor.putInt("P_CUSTOM_3_ON", onOffSwitch).commit();
                    custom3Star.setImageResource(R.drawable.star_big_off);
                    custom3ImdSpinner.setEnabled(true);
                    custom3IntervalSpinner.setEnabled(true);
                    custom3AfterModeSpinner.setEnabled(true);
                    custom3RepeatSpinner.setEnabled(true);
                }

                // Both intents target the same receiver. Only the request codes (331 and 332) keep
                // the two PendingIntents distinct, because extras are ignored when PendingIntents
                // are matched. Reusing one code would make each alarm replace or cancel the other.
                Intent custom3alarmIntent = new Intent(Mn2u14Act.this, Custom3Receiver.class);
                custom3alarmIntent.putExtra("intentID", 331);
                // With FLAG_UPDATE_CURRENT and the same request code and intent, this returns the
                // PendingIntent matching one set earlier, so cancel() below removes the alarm
                // armed on a previous confirm.
                PendingIntent custom3pendingIntent = PendingIntent.getBroadcast(Mn2u14Act.this, 331, custom3alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Intent custom3RrntnIntent = new Intent(Mn2u14Act.this, Custom3Receiver.class);
                custom3RrntnIntent.putExtra("intentID", 332);
                PendingIntent custom3RrntnpendingIntent = PendingIntent.getBroadcast(Mn2u14Act.this, 332, custom3RrntnIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Calendar calendarNow = Calendar.getInstance();
                // Zeroing seconds and milliseconds puts this at the start of the current minute,
                // which is already past. AlarmManager delivers an alarm set in the past right
                // away, so the second alarm fires at once.
                calendarNow.set(Calendar.SECOND,0);
                calendarNow.set(Calendar.MILLISECOND,0);

                // Turning on schedules the start alarm; turning off cancels it and fires the second alarm now.
                if (onOffSwitch == 1) {
                    // The pending second alarm is cancelled first so a late one cannot run after
                    // the slot has been switched back on.
                    alarmManager.cancel(custom3RrntnpendingIntent);
                    // From API 19, set() may be batched and delivered late. setExact() keeps the
                    // slot's chosen minute.
                    if (Build.VERSION.SDK_INT >= 19) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, custom3pendingIntent);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, custom3pendingIntent);
                    }
                } else if (onOffSwitch == 0) {
                    // Cancelling the start alarm before firing the second alarm keeps the two from
                    // both being pending for this slot.
                    alarmManager.cancel(custom3pendingIntent);
                    if (Build.VERSION.SDK_INT >= 19) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendarNow.getTimeInMillis(), custom3RrntnpendingIntent);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, calendarNow.getTimeInMillis(), custom3RrntnpendingIntent);
                    }
                }
                dialog.dismiss();
            }

        });
        // "No" only closes the dialog: no preferences, spinner states or alarms change.
        alert.setNegativeButton(res.getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int what) {
                dialog.dismiss();
            }

        });
        alert.show();
    }

    /**
     * Same flow as custom3OnOff, for slot 4 with request codes 441 and 442.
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
            public void onClick(DialogInterface dialog, int whichHour) {

                // The state is re-read at confirm time. Values other than 0 or 1 leave the slot
                // and its alarms untouched.
                int onOffSwitch = prefs.getInt("P_CUSTOM_4_ON", 0);
                int year = prefs.getInt("P_CUSTOM_4_Y", 2016);
                int month = prefs.getInt("P_CUSTOM_4_MTH", 3);
                int day = prefs.getInt("P_CUSTOM_4_DAY", 1);
                int hour = prefs.getInt("P_CUSTOM_4_H", 5);
                int minute = prefs.getInt("P_CUSTOM_4_M", 45);
                prefsEditor.putInt("P_CUSTOM_4_IMD", custom4ImdSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_4_IT", custom4IntervalSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_4_AIMD", custom4AfterModeSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_4_RPT", custom4RepeatSpinner.getSelectedItemPosition()).commit();
                // Reads back the repeat position committed just above.
                repeatCount = prefs.getInt("P_CUSTOM_4_RPT", 0);
                long timeInMillis = scheduledTimeMillis(year, month, day, hour, minute);

                if (onOffSwitch == 0) {
                    onOffSwitch = 1;
                    prefsEditor.putInt("P_CUSTOM_4_ON", onOffSwitch).commit();
                    custom4Star.setImageResource(R.drawable.star_big_on);
                    custom4ImdSpinner.setEnabled(false);
                    custom4IntervalSpinner.setEnabled(false);
                    custom4AfterModeSpinner.setEnabled(false);
                    custom4RepeatSpinner.setEnabled(false);
                } else if (onOffSwitch == 1) {
                    onOffSwitch = 0;
                    prefsEditor.putInt("P_CUSTOM_4_ON", onOffSwitch).commit();
                    custom4Star.setImageResource(R.drawable.star_big_off);
                    custom4ImdSpinner.setEnabled(true);
                    custom4IntervalSpinner.setEnabled(true);
                    custom4AfterModeSpinner.setEnabled(true);
                    custom4RepeatSpinner.setEnabled(true);
                }

                // Request codes 441 and 442 are what keep this slot's two PendingIntents apart,
                // since extras do not count when matching.
                Intent custom4alarmIntent = new Intent(Mn2u14Act.this, Custom4Receiver.class);
                custom4alarmIntent.putExtra("intentID", 441);
                PendingIntent custom4pendingIntent = PendingIntent.getBroadcast(Mn2u14Act.this, 441, custom4alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Intent custom4RrntnIntent = new Intent(Mn2u14Act.this, Custom4Receiver.class);
                custom4RrntnIntent.putExtra("intentID", 442);
                PendingIntent custom4RrntnpendingIntent = PendingIntent.getBroadcast(Mn2u14Act.this, 442, custom4RrntnIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Calendar calendarNow = Calendar.getInstance();
                // Truncated to the current minute, so the second alarm set below is already due
                // and fires at once.
                calendarNow.set(Calendar.SECOND,0);
                calendarNow.set(Calendar.MILLISECOND,0);

                // On: drop any pending second alarm, then arm the start alarm exactly on API 19+.
                // Off: drop the start alarm and fire the second alarm now.
                if (onOffSwitch == 1) {
                    alarmManager.cancel(custom4RrntnpendingIntent);
                    if (Build.VERSION.SDK_INT >= 19) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, custom4pendingIntent);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, custom4pendingIntent);
                    }
                } else if (onOffSwitch == 0) {
                    alarmManager.cancel(custom4pendingIntent);
                    if (Build.VERSION.SDK_INT >= 19) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendarNow.getTimeInMillis(), custom4RrntnpendingIntent);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, calendarNow.getTimeInMillis(), custom4RrntnpendingIntent);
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
     * Same flow as custom3OnOff, for slot 5 with request codes 551 and 552.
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
            public void onClick(DialogInterface dialog, int whichHour) {

                // The state is re-read at confirm time. Values other than 0 or 1 leave the slot
                // and its alarms untouched.
                int onOffSwitch = prefs.getInt("P_CUSTOM_5_ON", 0);
                int year = prefs.getInt("P_CUSTOM_5_Y", 2016);
                int month = prefs.getInt("P_CUSTOM_5_MTH", 3);
                int day = prefs.getInt("P_CUSTOM_5_DAY", 1);
                int hour = prefs.getInt("P_CUSTOM_5_H", 5);
                int minute = prefs.getInt("P_CUSTOM_5_M", 45);
                prefsEditor.putInt("P_CUSTOM_5_IMD", custom5ImdSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_5_IT", custom5IntervalSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_5_AIMD", custom5AfterModeSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_5_RPT", custom5RepeatSpinner.getSelectedItemPosition()).commit();
                // Reads back the repeat position committed just above.
                repeatCount = prefs.getInt("P_CUSTOM_5_RPT", 0);
                long timeInMillis = scheduledTimeMillis(year, month, day, hour, minute);

                if (onOffSwitch == 0) {
                    onOffSwitch = 1;
                    prefsEditor.putInt("P_CUSTOM_5_ON", onOffSwitch).commit();
                    custom5Star.setImageResource(R.drawable.star_big_on);
                    custom5ImdSpinner.setEnabled(false);
                    custom5IntervalSpinner.setEnabled(false);
                    custom5AfterModeSpinner.setEnabled(false);
                    custom5RepeatSpinner.setEnabled(false);
                } else if (onOffSwitch == 1) {
                    onOffSwitch = 0;
                    prefsEditor.putInt("P_CUSTOM_5_ON", onOffSwitch).commit();
                    custom5Star.setImageResource(R.drawable.star_big_off);
                    custom5ImdSpinner.setEnabled(true);
                    custom5IntervalSpinner.setEnabled(true);
                    custom5AfterModeSpinner.setEnabled(true);
                    custom5RepeatSpinner.setEnabled(true);
                }

                // Request codes 551 and 552 are what keep this slot's two PendingIntents apart,
                // since extras do not count when matching.
                Intent custom5alarmIntent = new Intent(Mn2u14Act.this, Custom5Receiver.class);
                custom5alarmIntent.putExtra("intentID", 551);
                PendingIntent custom5pendingIntent = PendingIntent.getBroadcast(Mn2u14Act.this, 551, custom5alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Intent custom5RrntnIntent = new Intent(Mn2u14Act.this, Custom5Receiver.class);
                custom5RrntnIntent.putExtra("intentID", 552);
                PendingIntent custom5RrntnpendingIntent = PendingIntent.getBroadcast(Mn2u14Act.this, 552, custom5RrntnIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Calendar calendarNow = Calendar.getInstance();
                // Truncated to the current minute, so the second alarm set below is already due
                // and fires at once.
                calendarNow.set(Calendar.SECOND,0);
                calendarNow.set(Calendar.MILLISECOND,0);

                // On: drop any pending second alarm, then arm the start alarm exactly on API 19+.
                // Off: drop the start alarm and fire the second alarm now.
                if (onOffSwitch == 1) {
                    alarmManager.cancel(custom5RrntnpendingIntent);
                    if (Build.VERSION.SDK_INT >= 19) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, custom5pendingIntent);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, custom5pendingIntent);
                    }
                } else if (onOffSwitch == 0) {
                    alarmManager.cancel(custom5pendingIntent);
                    if (Build.VERSION.SDK_INT >= 19) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendarNow.getTimeInMillis(), custom5RrntnpendingIntent);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, calendarNow.getTimeInMillis(), custom5RrntnpendingIntent);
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
     * custom6Indicator, not a custom6Star field.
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
            public void onClick(DialogInterface dialog, int whichHour) {

                // The state is re-read at confirm time. Values other than 0 or 1 leave the slot
                // and its alarms untouched.
                int onOffSwitch = prefs.getInt("P_CUSTOM_6_ON", 0);
                int year = prefs.getInt("P_CUSTOM_6_Y", 2016);
                int month = prefs.getInt("P_CUSTOM_6_MTH", 3);
                int day = prefs.getInt("P_CUSTOM_6_DAY", 1);
                int hour = prefs.getInt("P_CUSTOM_6_H", 5);
                int minute = prefs.getInt("P_CUSTOM_6_M", 45);
                prefsEditor.putInt("P_CUSTOM_6_IMD", custom6ImdSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_6_IT", custom6IntervalSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_6_AIMD", custom6AfterModeSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_6_RPT", custom6RepeatSpinner.getSelectedItemPosition()).commit();
                // Reads back the repeat position committed just above.
                repeatCount = prefs.getInt("P_CUSTOM_6_RPT", 0);
                long timeInMillis = scheduledTimeMillis(year, month, day, hour, minute);

                if (onOffSwitch == 0) {
                    onOffSwitch = 1;
                    prefsEditor.putInt("P_CUSTOM_6_ON", onOffSwitch).commit();
                    custom6Indicator.setImageResource(R.drawable.star_big_on);
                    custom6ImdSpinner.setEnabled(false);
                    custom6IntervalSpinner.setEnabled(false);
                    custom6AfterModeSpinner.setEnabled(false);
                    custom6RepeatSpinner.setEnabled(false);
                } else if (onOffSwitch == 1) {
                    onOffSwitch = 0;
                    prefsEditor.putInt("P_CUSTOM_6_ON", onOffSwitch).commit();
                    custom6Indicator.setImageResource(R.drawable.star_big_off);
                    custom6ImdSpinner.setEnabled(true);
                    custom6IntervalSpinner.setEnabled(true);
                    custom6AfterModeSpinner.setEnabled(true);
                    custom6RepeatSpinner.setEnabled(true);
                }

                // Request codes 661 and 662 are what keep this slot's two PendingIntents apart,
                // since extras do not count when matching.
                Intent custom6alarmIntent = new Intent(Mn2u14Act.this, Custom6Receiver.class);
                custom6alarmIntent.putExtra("intentID", 661);
                PendingIntent custom6pendingIntent = PendingIntent.getBroadcast(Mn2u14Act.this, 661, custom6alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Intent custom6RrntnIntent = new Intent(Mn2u14Act.this, Custom6Receiver.class);
                custom6RrntnIntent.putExtra("intentID", 662);
                PendingIntent custom6RrntnpendingIntent = PendingIntent.getBroadcast(Mn2u14Act.this, 662, custom6RrntnIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Calendar calendarNow = Calendar.getInstance();
                // Truncated to the current minute, so the second alarm set below is already due
                // and fires at once.
                calendarNow.set(Calendar.SECOND,0);
                calendarNow.set(Calendar.MILLISECOND,0);


                // On: drop any pending second alarm, then arm the start alarm exactly on API 19+.
                // Off: drop the start alarm and fire the second alarm now.
                if (onOffSwitch == 1) {
                    alarmManager.cancel(custom6RrntnpendingIntent);
                    if (Build.VERSION.SDK_INT >= 19) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, custom6pendingIntent);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, custom6pendingIntent);
                    }
                } else if (onOffSwitch == 0) {
                    alarmManager.cancel(custom6pendingIntent);
                    if (Build.VERSION.SDK_INT >= 19) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendarNow.getTimeInMillis(), custom6RrntnpendingIntent);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, calendarNow.getTimeInMillis(), custom6RrntnpendingIntent);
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
}
