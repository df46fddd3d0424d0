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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Calendar;

/**
 * Screen for the custom reminder slots: slots 7, 8 and 9 are switched on and off here, slots 3, 4
 * and 10 can be deleted, and slots 1 and 2 cannot be deleted.
 */
public class Mn2u14Act extends AppCompatActivity {
    /**
     * The toggle handlers use these views without null checks, so they must be assigned before any
     * toggle dialog is confirmed.
     */
    public static ImageView custom7Icon;
    public static ImageView custom8Icon;
    public static ImageView custom9Icon;
    public static ImageView starImage;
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
    public static String brandName = "Acmesoft";
    public static ImageView iconImage;
    /**
     * alarmManager, prefs and prefsEditor must be set before any handler below runs; every handler
     * dereferences them directly.
     */
    private AlarmManager alarmManager;
    LinearLayout custom3Layout;
    LinearLayout custom4Layout;
    LinearLayout custom10Layout;
    private TextView infoText;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private int repeatCount = 0;

    /**
     * Asks for confirmation, then flips slot 7 between on (1) and off (0), saves the spinner
     * choices and arms the matching alarm. Slots 8 and 9 repeat this with their own keys,
     * receivers and request codes.
     */
    public void custom7OnOff(View view) {
        Resources resources = getResources();
        applyLocale();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The title reflects the state when the dialog is built; the Yes handler reads the state
        // again, so it acts on whatever is stored at the time of the click.
        builder.setTitle((prefs.getInt("P_CUSTOM_7_ON", 0) == 0) ? getResources().getString(R.string.turn_on) : getResources().getString(R.string.turn_off));
        builder.setPositiveButton(resources.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int customONOFF = prefs.getInt("P_CUSTOM_7_ON", 0);
                // These defaults apply only when slot 7 has no stored date or time yet.
                int calYear = prefs.getInt("P_CUSTOM_7_Y", 2016);
                int calMonth = prefs.getInt("P_CUSTOM_7_MTH", 3);
                int calDay = prefs.getInt("P_CUSTOM_7_DAY", 1);
                int calHour = prefs.getInt("P_CUSTOM_7_H", 5);
                int calMinute = prefs.getInt("P_CUSTOM_7_M", 45);
                // Spinner positions are saved on every confirm, whichever way the toggle goes, so
                // receivers reading these keys see the latest choice.
                prefsEditor.putInt("P_CUSTOM_7_IMD", custom7IntervalModeSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_7_IT", custom7IntervalSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_7_AIMD", custom7AfterModeSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_7_RPT", custom7RepeatSpinner.getSelectedItemPosition()).commit();
                // Reads back the value just committed; commit() writes synchronously, so this
                // returns the new position.
                repeatCount = prefs.getInt("P_CUSTOM_7_RPT", 0);
                long prayerTime = scheduledTimeMillis(calYear, calMonth, calDay, calHour, calMinute);

                // Only 0 and 1 are handled. Any other stored value changes nothing here and skips
                // both alarm branches below.
                if (customONOFF == 0) {
                    prefsEditor.putInt("P_CUSTOM_7_ON", 1).commit();
                    custom7Icon.setImageResource(R.drawable.star_big_on);
                    // The spinners are locked while the slot is on, so the saved settings cannot
                    // drift from the armed alarm until it is switched off.
                    custom7IntervalModeSpinner.setEnabled(false);
                    custom7IntervalSpinner.setEnabled(false);
                    custom7AfterModeSpinner.setEnabled(false);
                    custom7RepeatSpinner.setEnabled(false);
                    customONOFF = 1;
                } else if (customONOFF == 1) {
                    prefsEditor.putInt("P_CUSTOM_7_ON", 0).commit();
                    custom7Icon.setImageResource(R.drawable.star_big_off);
                    custom7IntervalModeSpinner.setEnabled(true);
                    custom7IntervalSpinner.setEnabled(true);
                    custom7AfterModeSpinner.setEnabled(true);
                    custom7RepeatSpinner.setEnabled(true);
                    customONOFF = 0;
                }

                // Each slot uses two PendingIntents to the same receiver. Only the request code
                // tells them apart, because extras are ignored when alarms are matched. The
                // "intentID" extra mirrors the request code so the receiver can tell which one
                // fired.
                Intent intent = new Intent(Mn2u14Act.this, Custom7Receiver.class);
                intent.putExtra("intentID", 771);
                // FLAG_UPDATE_CURRENT reuses an existing PendingIntent with this request code and
                // replaces its extras. Rescheduling therefore overwrites the old alarm instead of
                // adding a second one.
                PendingIntent pi = PendingIntent.getBroadcast(Mn2u14Act.this, 771, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Intent checkIntent = new Intent(Mn2u14Act.this, Custom7Receiver.class);
                checkIntent.putExtra("intentID", 772);
                PendingIntent checkingPI = PendingIntent.getBroadcast(Mn2u14Act.this, 772, checkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Current time truncated to the minute. For example, 10:32:47.512 becomes
                // 10:32:00.000, which is already past, so an alarm set for it fires right away.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                if (customONOFF == 1) {
                    // Clears any pending check alarm so it cannot fire after the slot has been
                    // switched back on.
                    alarmManager.cancel(checkingPI);
                    // From API 19 on, set() may be batched and delayed, so setExact() is needed
                    // for an on-time alarm. Before 19, set() is already exact and setExact() does
                    // not exist.
                    if (Build.VERSION.SDK_INT >= 19) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, prayerTime, pi);
                    } else if (Build.VERSION.SDK_INT < 19) {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, prayerTime, pi);
                    }
                } else if (customONOFF == 0) {
                    // switched off: fire the check receiver at the current minute
                    alarmManager.cancel(pi);
                    if (Build.VERSION.SDK_INT >= 19) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), checkingPI);
                    } else if (Build.VERSION.SDK_INT < 19) {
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
     * Same flow as custom7OnOff for slot 8, with request codes 881 and 882.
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
                prefsEditor.putInt("P_CUSTOM_8_IMD", custom8IntervalModeSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_8_IT", custom8IntervalSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_8_AIMD", custom8AfterModeSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_8_RPT", custom8RepeatSpinner.getSelectedItemPosition()).commit();
                repeatCount = prefs.getInt("P_CUSTOM_8_RPT", 0);
                long prayerTime = scheduledTimeMillis(calYear, calMonth, calDay, calHour, calMinute);

                if (customONOFF == 0) {
                    prefsEditor.putInt("P_CUSTOM_8_ON", 1).commit();
                    custom8Icon.setImageResource(R.drawable.star_big_on);
                    custom8IntervalModeSpinner.setEnabled(false);
                    custom8IntervalSpinner.setEnabled(false);
                    custom8AfterModeSpinner.setEnabled(false);
                    custom8RepeatSpinner.setEnabled(false);
                    customONOFF = 1;
                } else if (customONOFF == 1) {
                    prefsEditor.putInt("P_CUSTOM_8_ON", 0).commit();
                    custom8Icon.setImageResource(R.drawable.star_big_off);
                    custom8IntervalModeSpinner.setEnabled(true);
                    custom8IntervalSpinner.setEnabled(true);
                    custom8AfterModeSpinner.setEnabled(true);
                    custom8RepeatSpinner.setEnabled(true);
                    customONOFF = 0;
                }

                // Request codes 881 and 882 must stay unique across slots, or one slot's alarm
                // would replace or cancel another's.
                Intent intent = new Intent(Mn2u14Act.this, Custom8Receiver.class);
                intent.putExtra("intentID", 881);
                PendingIntent pi = PendingIntent.getBroadcast(Mn2u14Act.this, 881, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Intent checkIntent = new Intent(Mn2u14Act.this, Custom8Receiver.class);
                checkIntent.putExtra("intentID", 882);
                PendingIntent checkingPI = PendingIntent.getBroadcast(Mn2u14Act.this, 882, checkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                if (customONOFF == 1) {
                    alarmManager.cancel(checkingPI);
                    if (Build.VERSION.SDK_INT >= 19) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, prayerTime, pi);
                    } else if (Build.VERSION.SDK_INT < 19) {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, prayerTime, pi);
                    }
                } else if (customONOFF == 0) {
                    // switched off: fire the check receiver at the current minute
                    alarmManager.cancel(pi);
                    if (Build.VERSION.SDK_INT >= 19) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), checkingPI);
                    } else if (Build.VERSION.SDK_INT < 19) {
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
     * Same flow as custom7OnOff for slot 9, with request codes 991 and 992.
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
                prefsEditor.putInt("P_CUSTOM_9_IMD", custom9IntervalModeSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_9_IT", custom9IntervalSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_9_AIMD", custom9AfterModeSpinner.getSelectedItemPosition()).commit();
                prefsEditor.putInt("P_CUSTOM_9_RPT", custom9RepeatSpinner.getSelectedItemPosition()).commit();
                repeatCount = prefs.getInt("P_CUSTOM_9_RPT", 0);
                long prayerTime = scheduledTimeMillis(calYear, calMonth, calDay, calHour, calMinute);

                if (customONOFF == 0) {
                    prefsEditor.putInt("P_CUSTOM_9_ON", 1).commit();
                    custom9Icon.setImageResource(R.drawable.star_big_on);
                    custom9IntervalModeSpinner.setEnabled(false);
                    custom9IntervalSpinner.setEnabled(false);
                    custom9AfterModeSpinner.setEnabled(false);
                    custom9RepeatSpinner.setEnabled(false);
                    customONOFF = 1;
                } else if (customONOFF == 1) {
                    prefsEditor.putInt("P_CUSTOM_9_ON", 0).commit();
                    custom9Icon.setImageResource(R.drawable.star_big_off);
                    custom9IntervalModeSpinner.setEnabled(true);
                    custom9IntervalSpinner.setEnabled(true);
                    custom9AfterModeSpinner.setEnabled(true);
                    custom9RepeatSpinner.setEnabled(true);
                    customONOFF = 0;
                }
                // Request codes 991 and 992 must stay unique across slots for the same reason as
                // in the other slots.
                Intent intent = new Intent(Mn2u14Act.this, Custom9Receiver.class);
                intent.putExtra("intentID", 991);
                PendingIntent pi = PendingIntent.getBroadcast(Mn2u14Act.this, 991, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Intent checkIntent = new Intent(Mn2u14Act.this, Custom9Receiver.class);
                checkIntent.putExtra("intentID", 992);
                PendingIntent checkingPI = PendingIntent.getBroadcast(Mn2u14Act.this, 992, checkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                if (customONOFF == 1) {
                    alarmManager.cancel(checkingPI);
                    if (Build.VERSION.SDK_INT >= 19) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, prayerTime, pi);
                    } else if (Build.VERSION.SDK_INT < 19) {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, prayerTime, pi);
                    }
                } else if (customONOFF == 0) {
                    // switched off: fire the check receiver at the current minute
                    alarmManager.cancel(pi);
                    if (Build.VERSION.SDK_INT >= 19) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), checkingPI);
                    } else if (Build.VERSION.SDK_INT < 19) {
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
     * Slot 1 cannot be removed; this only shows a notice with an OK button.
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
     * Slot 2 cannot be removed either; this behaves like deleteCustom1.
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
     * After confirmation, removes slot 3: cancels both of its alarms, marks the slot unused and
     * hides its row.
     */
    public void deleteCustom3(View view) {
        Resources resources = getResources();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(resources.getString(R.string.delete_custom));
        builder.setPositiveButton(resources.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // cancel() only matches if the receiver class and request codes (331 and 332) are
                // the same as those used when the alarms were set. The extras do not matter for
                // matching.
                Intent intent = new Intent(Mn2u14Act.this, Custom3Receiver.class);
                intent.putExtra("intentID", 331);
                PendingIntent pi = PendingIntent.getBroadcast(Mn2u14Act.this, 331, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Intent checkIntent = new Intent(Mn2u14Act.this, Custom3Receiver.class);
                checkIntent.putExtra("intentID", 332);
                PendingIntent checkingPI = PendingIntent.getBroadcast(Mn2u14Act.this, 332, checkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Both alarms are cancelled, because the slot may have a main alarm or a check
                // alarm pending, depending on its last toggle.
                alarmManager.cancel(pi);
                alarmManager.cancel(checkingPI);
                // A stored value of 0 marks the slot as removed. The row is hidden only after the
                // alarms and the preference are cleared.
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
     * Same removal flow as deleteCustom3 for slot 4, using request codes 441 and 442.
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
     * Same removal flow as deleteCustom3 for slot 10, using request codes 101 and 102.
     */
    public void deleteCustom10(View view) {
        Resources resources = getResources();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(resources.getString(R.string.delete_custom));
        builder.setPositiveButton(resources.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Slot 10 uses 101 and 102 instead of following the doubled-digit pattern, so
                // these codes must not be reused by any other slot.
                Intent intent = new Intent(Mn2u14Act.this, Custom10Receiver.class);
                intent.putExtra("intentID", 101);
                PendingIntent pi = PendingIntent.getBroadcast(Mn2u14Act.this, 101, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Intent checkIntent = new Intent(Mn2u14Act.this, Custom10Receiver.class);
                checkIntent.putExtra("intentID", 102);
                PendingIntent checkingPI = PendingIntent.getBroadcast(Mn2u14Act.this, 102, checkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.cancel(pi);
                alarmManager.cancel(checkingPI);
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

}
