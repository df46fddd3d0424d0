/*
 * Rebuilds the app's alarm schedule from the settings in the "unknownPprefs" SharedPreferences
 * whenever this receiver gets a broadcast; the incoming intent is never inspected. onReceive walks
 * sixteen fixed blocks in turn: five daily times, one Friday time and ten dated custom entries,
 * and it skips each block unless its on/off key holds 1. Every enabled block builds a broadcast
 * PendingIntent aimed at its own receiver class, with a request code equal to its "intentID"
 * extra. It then computes the next trigger time, cancels any matching alarm and registers the new
 * one. Daily times go through nextDailyTriggerTime and the Friday time is found inline. Custom
 * entries go through customTriggerTime, which reads the repeatMode field, so each custom block
 * must set that field just before the call.
 */
package com.zenvotro.silentprayer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Calendar;

/*Fazr, Zuhur, Asar, Magrib, Isha, Juma and custom alarms are scheduled from
* this class at the specified time which is extracted
* from SharedPreference*/

public class BootCompleteR extends BroadcastReceiver {

    /**
     * Repeat setting for the entry being scheduled, overwritten from preferences in the enabled
     * blocks of onReceive. customTriggerTime reads it: 1 shifts a past time forward by days, 2 by
     * weeks. It is a plain instance field, so its value carries over from one block to the next.
     */
    int repeatMode = 0;

    /** Returns the next trigger time for a daily prayer. If the target time is already past,
     * schedules for the following day. */
    private long nextDailyTriggerTime(int hour, int min) {
        // Seconds of now are cleared to match the target, which is also set to second 0, so the
        // seconds already gone in the current minute do not by themselves make a target in that
        // minute count as past.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.SECOND, 0);

        // Target starts as today's date with the requested hour and minute; its milliseconds field
        // keeps whatever getInstance returned.
        Calendar target = Calendar.getInstance();
        target.set(Calendar.HOUR_OF_DAY, hour);
        target.set(Calendar.MINUTE, min);
        target.set(Calendar.SECOND, 0);
        long triggerTime = target.getTimeInMillis();

        // Only a time earlier than now moves, and one day is enough because target is today's
        // date: at 06:00 a 05:45 setting becomes tomorrow 05:45, while a 13:25 setting stays
        // today. Adding to DAY_OF_YEAR lets Calendar carry into month and year, so on the last day
        // of a year the result falls on the first day of the next.
        if (target.before(now)) {
            target.add(Calendar.DAY_OF_YEAR, 1);
            triggerTime = target.getTimeInMillis();
        }
        return triggerTime;
    }

    /** Returns the next trigger time for a custom event with date and time. */
    private long customTriggerTime(int year, int month, int day, int hour, int min) {
        // Unlike the daily helper, now keeps its seconds and milliseconds while target clears
        // both, so a target in the current minute counts as past unless now sits exactly on the
        // minute.
        Calendar now = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.set(Calendar.YEAR, year);
        // The stored month goes straight into Calendar.MONTH, which is zero-based, so the
        // preference must hold 0 for January; the fallback 3 used by the callers means April.
        target.set(Calendar.MONTH, month);
        target.set(Calendar.DAY_OF_MONTH, day);
        target.set(Calendar.HOUR_OF_DAY, hour);
        target.set(Calendar.MINUTE, min);
        target.set(Calendar.SECOND, 0);
        target.set(Calendar.MILLISECOND, 0);
        long triggerTime = target.getTimeInMillis();

        while (target.before(now) && (repeatMode == 1 || repeatMode == 2)) {
            // Only repeat modes 1 and 2 move a past time forward, by one day or one week. Any
            // other value returns the past time unchanged, and AlarmManager fires an RTC alarm set
            // in the past at once. A date more than one step back is still in the past after the
            // single shift, so the loop shifts it again until it lies ahead.
            if (repeatMode == 1) {
                // Daily
                target.add(Calendar.DAY_OF_YEAR, 1);
                // Example for daily mode: a stored date ten days back at 05:45, with now at 06:00,
                // reaches today 05:45 after ten passes. That is still before now, so an eleventh
                // pass gives tomorrow 05:45.
                triggerTime = target.getTimeInMillis();
            } else if (repeatMode == 2) {
                // Weekly
                target.add(Calendar.DAY_OF_YEAR, 7);
                // Example for weekly mode: a date ten days back moves to three days back, then to
                // four days ahead, keeping the original weekday and time.
                triggerTime = target.getTimeInMillis();
            }
        }
        // Holds target's time after the last shift, or the stored date itself when no shift
        // happened.
        return triggerTime;
    }

    /**
     * Runs the sixteen blocks in a fixed order, and the blocks share nothing but the repeatMode
     * field. A missing or non-1 on/off key skips a block, and the cancel call sits inside the
     * block, so an alarm already registered for a skipped entry is left in place.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // Re-set all the alarms on boot, daily prayers use dynamic trigger times
        SharedPreferences prefs = context.getSharedPreferences("unknownPprefs", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // One AlarmManager is fetched here and reused by every block.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);

        // This first block shows the pattern the others repeat. Hour and minute come from
        // preferences, and the fallbacks (here 5:45) apply only when a key is absent.
        if (prefs.getInt("FAZR_ON_OFF", 0) == 1) {
            int fazrH = prefs.getInt("FAZR_HOUR", 5);
            int fazrM = prefs.getInt("FAZR_MIN", 45);
            Intent i11 = new Intent(context, FazrReceiver.class);
            i11.putExtra("intentID", 11);
            // Request code 11 matches the intentID extra. With FLAG_UPDATE_CURRENT an existing
            // equal PendingIntent keeps its identity and takes this intent's extras, so the cancel
            // below and the new alarm refer to the same registration.
            PendingIntent pending11 = PendingIntent.getBroadcast(context, 11, i11, PendingIntent.FLAG_UPDATE_CURRENT);
            repeatMode = prefs.getInt("FAZR_REPEAT", 0);

            long triggerTime = nextDailyTriggerTime(fazrH, fazrM);
            // Cancelling first clears any alarm registered for an equal PendingIntent before the
            // new time is set, so one alarm per entry remains.
            alarmManager.cancel(pending11);
            // From KitKat on, plain set may be deferred and batched by the system, so setExact is
            // used there to fire at the stored minute; older releases treat set as exact.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // RTC_WAKEUP takes a wall-clock time in milliseconds and wakes the device if it is
                // asleep.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pending11);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pending11);
            }
        }

        // Same steps as the first block, with request code and intentID 21, fallback time 13:25
        // and ZuhurReceiver as the target.
        if (prefs.getInt("ZUHUR_ON_OFF", 0) == 1) {
            int adhuraH = prefs.getInt("ZUHUR_HOUR", 13);
            int adhuraM = prefs.getInt("ZUHUR_MIN", 25);
            Intent i21 = new Intent(context, ZuhurReceiver.class);
            i21.putExtra("intentID", 21);
            PendingIntent pending21 = PendingIntent.getBroadcast(context, 21, i21, PendingIntent.FLAG_UPDATE_CURRENT);
            repeatMode = prefs.getInt("ZUHUR_REPEAT", 0);

            long triggerTime = nextDailyTriggerTime(adhuraH, adhuraM);
            alarmManager.cancel(pending21);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pending21);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pending21);
            }
        }

        // Same steps with request code and intentID 31, fallback time 17:15 and AsarReceiver as
        // the target.
        if (prefs.getInt("ASAR_ON_OFF", 0) == 1) {
            int asarH = prefs.getInt("ASAR_HOUR", 17);
            int asarM = prefs.getInt("ASAR_MIN", 15);
            Intent i31 = new Intent(context, AsarReceiver.class);
            i31.putExtra("intentID", 31);
            PendingIntent pending31 = PendingIntent.getBroadcast(context, 31, i31, PendingIntent.FLAG_UPDATE_CURRENT);
            repeatMode = prefs.getInt("ASAR_REPEAT", 0);

            long triggerTime = nextDailyTriggerTime(asarH, asarM);
            alarmManager.cancel(pending31);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pending31);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pending31);
            }
        }

        // Same steps with request code and intentID 41, fallback time 18:25 and MagribReceiver as
        // the target.
        if (prefs.getInt("MAGRIB_ON_OFF", 0) == 1) {
            int magribH = prefs.getInt("MAGRIB_HOUR", 18);
            int magribM = prefs.getInt("MAGRIB_MIN", 25);
            Intent i41 = new Intent(context, MagribReceiver.class);
            i41.putExtra("intentID", 41);
            PendingIntent pending41 = PendingIntent.getBroadcast(context, 41, i41, PendingIntent.FLAG_UPDATE_CURRENT);
            repeatMode = prefs.getInt("MAGRIB_REPEAT", 0);

            long triggerTime = nextDailyTriggerTime(magribH, magribM);
            alarmManager.cancel(pending41);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pending41);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pending41);
            }
        }

        // Same steps with request code and intentID 51, fallback time 20:30 and IshaReceiver as
        // the target.
        if (prefs.getInt("ISHA_ON_OFF", 0) == 1) {
            int ishaH = prefs.getInt("ISHA_HOUR", 20);
            int ishaM = prefs.getInt("ISHA_MIN", 30);
            Intent i51 = new Intent(context, IshaReceiver.class);
            i51.putExtra("intentID", 51);
            PendingIntent pending51 = PendingIntent.getBroadcast(context, 51, i51, PendingIntent.FLAG_UPDATE_CURRENT);
            repeatMode = prefs.getInt("ISHA_REPEAT", 0);

            long triggerTime = nextDailyTriggerTime(ishaH, ishaM);
            alarmManager.cancel(pending51);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pending51);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pending51);
            }
        }

        // The Friday block finds its weekday inline instead of calling a helper; its fallback time
        // is 13:15.
        if (prefs.getInt("JUMMA_ON_OFF", 0) == 1) {
            int jummaH = prefs.getInt("JUMMA_HOUR", 13);
            int jummaM = prefs.getInt("JUMMA_MIN", 15);

            // Find next Friday at jummaH:jummaM
            Calendar now = Calendar.getInstance();
            // Seconds and milliseconds are cleared on now, and target clears them too, so a Friday
            // time in the current minute compares equal and is not counted as past.
            now.set(Calendar.SECOND, 0);
            now.set(Calendar.MILLISECOND, 0);
            Calendar target = Calendar.getInstance();
            target.set(Calendar.HOUR_OF_DAY, jummaH);
            target.set(Calendar.MINUTE, jummaM);
            target.set(Calendar.SECOND, 0);
            target.set(Calendar.MILLISECOND, 0);
            long triggerTime = target.getTimeInMillis();

            repeatMode = prefs.getInt("JUMA_REPEAT", 0);

            // The search starts with today and checks up to seven days, which covers every weekday
            // once, so a Friday is always found and triggerTime is always set inside the loop.
            // Example: on a Wednesday the loop adds a day twice and stops on Friday at 13:15.
            for (int j = 1; j <= 7; j++) {
                if (target.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                    triggerTime = target.getTimeInMillis();
                    // Only today's Friday can be in the past, since any later Friday found by the
                    // loop lies ahead. At 14:00 on a Friday with 13:15 set, the alarm moves to
                    // next Friday 13:15. Calendar.add on DAY_OF_WEEK adds whole days, so 7 gives
                    // the same weekday one week on.
                    if (target.before(now)) {
                        target.add(Calendar.DAY_OF_WEEK, 7);
                        triggerTime = target.getTimeInMillis();
                    }
                    break;
                } else {
                    target.add(Calendar.DAY_OF_YEAR, 1);
                }
            }

            // Intent and PendingIntent are built after the time is known, with request code and
            // intentID 61; the cancel-then-set steps match the other blocks.
            Intent i61 = new Intent(context, JumaReceiver.class);
            i61.putExtra("intentID", 61);
            PendingIntent pending61 = PendingIntent.getBroadcast(context, 61, i61, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.cancel(pending61);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pending61);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pending61);
            }
        }

        // Re-schedule custom alarms
        if (prefs.getInt("P_CUSTOM_1_ON", 0) == 1) {
            // Custom entries add a date. The fallbacks are year 2016, month 3 (April, since the
            // month is zero-based), day 1 and 5:45, so an entry with missing keys starts from a
            // past date.
            int customY1 = prefs.getInt("P_CUSTOM_1_Y", 2016);
            int customMonth1 = prefs.getInt("P_CUSTOM_1_MTH", 3);
            int customDay1 = prefs.getInt("P_CUSTOM_1_DAY", 1);
            int customH1 = prefs.getInt("P_CUSTOM_1_H", 5);
            int customM1 = prefs.getInt("P_CUSTOM_1_M", 45);
            Intent intent111 = new Intent(context, Custom1Receiver.class);
            intent111.putExtra("intentID", 111);
            // Request code and intentID 111 for the first custom entry.
            PendingIntent pending111 = PendingIntent.getBroadcast(context, 111, intent111, PendingIntent.FLAG_UPDATE_CURRENT);
            // repeatMode must be assigned before the next call, because customTriggerTime reads
            // the field rather than taking the mode as an argument.
            repeatMode = prefs.getInt("P_CUSTOM_1_RPT", 0);

            long triggerTime = customTriggerTime(customY1, customMonth1, customDay1, customH1, customM1);
            alarmManager.cancel(pending111);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pending111);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pending111);
            }
        }

        // Second custom entry: P_CUSTOM_2_ keys, Custom2Receiver, request code and intentID 221;
        // otherwise the same steps.
        if (prefs.getInt("P_CUSTOM_2_ON", 0) == 1) {
            int customY2 = prefs.getInt("P_CUSTOM_2_Y", 2016);
            int customMonth2 = prefs.getInt("P_CUSTOM_2_MTH", 3);
            int customDay2 = prefs.getInt("P_CUSTOM_2_DAY", 1);
            int customH2 = prefs.getInt("P_CUSTOM_2_H", 5);
            int customM2 = prefs.getInt("P_CUSTOM_2_M", 45);
            Intent intent221 = new Intent(context, Custom2Receiver.class);
            intent221.putExtra("intentID", 221);
            PendingIntent pending221 = PendingIntent.getBroadcast(context, 221, intent221, PendingIntent.FLAG_UPDATE_CURRENT);
            repeatMode = prefs.getInt("P_CUSTOM_2_RPT", 0);

            long triggerTime = customTriggerTime(customY2, customMonth2, customDay2, customH2, customM2);
            alarmManager.cancel(pending221);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pending221);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pending221);
            }
        }

        // Third custom entry: P_CUSTOM_3_ keys, Custom3Receiver, request code and intentID 331.
        if (prefs.getInt("P_CUSTOM_3_ON", 0) == 1) {
            int customY3 = prefs.getInt("P_CUSTOM_3_Y", 2016);
            int customMonth3 = prefs.getInt("P_CUSTOM_3_MTH", 3);
            int customDay3 = prefs.getInt("P_CUSTOM_3_DAY", 1);
            int customH3 = prefs.getInt("P_CUSTOM_3_H", 5);
            int customM3 = prefs.getInt("P_CUSTOM_3_M", 45);
            Intent intent331 = new Intent(context, Custom3Receiver.class);
            intent331.putExtra("intentID", 331);
            PendingIntent pending331 = PendingIntent.getBroadcast(context, 331, intent331, PendingIntent.FLAG_UPDATE_CURRENT);
            repeatMode = prefs.getInt("P_CUSTOM_3_RPT", 0);

            long triggerTime = customTriggerTime(customY3, customMonth3, customDay3, customH3, customM3);
            alarmManager.cancel(pending331);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pending331);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pending331);
            }
        }

        // Fourth custom entry: P_CUSTOM_4_ keys, Custom4Receiver, request code and intentID 441.
        if (prefs.getInt("P_CUSTOM_4_ON", 0) == 1) {
            int customY4 = prefs.getInt("P_CUSTOM_4_Y", 2016);
            int customMonth4 = prefs.getInt("P_CUSTOM_4_MTH", 3);
            int customDay4 = prefs.getInt("P_CUSTOM_4_DAY", 1);
            int customH4 = prefs.getInt("P_CUSTOM_4_H", 5);
            int customM4 = prefs.getInt("P_CUSTOM_4_M", 45);
            Intent intent441 = new Intent(context, Custom4Receiver.class);
            intent441.putExtra("intentID", 441);
            PendingIntent pending441 = PendingIntent.getBroadcast(context, 441, intent441, PendingIntent.FLAG_UPDATE_CURRENT);
            repeatMode = prefs.getInt("P_CUSTOM_4_RPT", 0);

            long triggerTime = customTriggerTime(customY4, customMonth4, customDay4, customH4, customM4);
            alarmManager.cancel(pending441);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pending441);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pending441);
            }
        }

        // Fifth custom entry: P_CUSTOM_5_ keys, Custom5Receiver, request code and intentID 551.
        if (prefs.getInt("P_CUSTOM_5_ON", 0) == 1) {
            int customY5 = prefs.getInt("P_CUSTOM_5_Y", 2016);
            int customMonth5 = prefs.getInt("P_CUSTOM_5_MTH", 3);
            int customDay5 = prefs.getInt("P_CUSTOM_5_DAY", 1);
            int customH5 = prefs.getInt("P_CUSTOM_5_H", 5);
            int customM5 = prefs.getInt("P_CUSTOM_5_M", 45);
            Intent intent551 = new Intent(context, Custom5Receiver.class);
            intent551.putExtra("intentID", 551);
            PendingIntent pending551 = PendingIntent.getBroadcast(context, 551, intent551, PendingIntent.FLAG_UPDATE_CURRENT);
            repeatMode = prefs.getInt("P_CUSTOM_5_RPT", 0);

            long triggerTime = customTriggerTime(customY5, customMonth5, customDay5, customH5, customM5);
            alarmManager.cancel(pending551);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pending551);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pending551);
            }
        }

        // Sixth custom entry: P_CUSTOM_6_ keys, Custom6Receiver, request code and intentID 661.
        if (prefs.getInt("P_CUSTOM_6_ON", 0) == 1) {
            int customY6 = prefs.getInt("P_CUSTOM_6_Y", 2016);
            int customMonth6 = prefs.getInt("P_CUSTOM_6_MTH", 3);
            int customDay6 = prefs.getInt("P_CUSTOM_6_DAY", 1);
            int customH6 = prefs.getInt("P_CUSTOM_6_H", 5);
            int customM6 = prefs.getInt("P_CUSTOM_6_M", 45);
            Intent intent661 = new Intent(context, Custom6Receiver.class);
            intent661.putExtra("intentID", 661);
            PendingIntent pending661 = PendingIntent.getBroadcast(context, 661, intent661, PendingIntent.FLAG_UPDATE_CURRENT);
            repeatMode = prefs.getInt("P_CUSTOM_6_RPT", 0);

            long triggerTime = customTriggerTime(customY6, customMonth6, customDay6, customH6, customM6);
            alarmManager.cancel(pending661);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pending661);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pending661);
            }
        }

        // Seventh custom entry: P_CUSTOM_7_ keys, Custom7Receiver, request code and intentID 771.
        if (prefs.getInt("P_CUSTOM_7_ON", 0) == 1) {
            int customY7 = prefs.getInt("P_CUSTOM_7_Y", 2016);
            int customMonth7 = prefs.getInt("P_CUSTOM_7_MTH", 3);
            int customDay7 = prefs.getInt("P_CUSTOM_7_DAY", 1);
            int customH7 = prefs.getInt("P_CUSTOM_7_H", 5);
            int customM7 = prefs.getInt("P_CUSTOM_7_M", 45);
            Intent intent771 = new Intent(context, Custom7Receiver.class);
            intent771.putExtra("intentID", 771);
            PendingIntent pending771 = PendingIntent.getBroadcast(context, 771, intent771, PendingIntent.FLAG_UPDATE_CURRENT);
            repeatMode = prefs.getInt("P_CUSTOM_7_RPT", 0);

            long triggerTime = customTriggerTime(customY7, customMonth7, customDay7, customH7, customM7);
            alarmManager.cancel(pending771);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pending771);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pending771);
            }
        }

        // Eighth custom entry: P_CUSTOM_8_ keys, Custom8Receiver, request code and intentID 881.
        if (prefs.getInt("P_CUSTOM_8_ON", 0) == 1) {
            int customY8 = prefs.getInt("P_CUSTOM_8_Y", 2016);
            int customMonth8 = prefs.getInt("P_CUSTOM_8_MTH", 3);
            int customDay8 = prefs.getInt("P_CUSTOM_8_DAY", 1);
            int customH8 = prefs.getInt("P_CUSTOM_8_H", 5);
            int customM8 = prefs.getInt("P_CUSTOM_8_M", 45);
            Intent intent881 = new Intent(context, Custom8Receiver.class);
            intent881.putExtra("intentID", 881);
            PendingIntent pending881 = PendingIntent.getBroadcast(context, 881, intent881, PendingIntent.FLAG_UPDATE_CURRENT);
            repeatMode = prefs.getInt("P_CUSTOM_8_RPT", 0);

            long triggerTime = customTriggerTime(customY8, customMonth8, customDay8, customH8, customM8);
            alarmManager.cancel(pending881);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pending881);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pending881);
            }
        }

        // Ninth custom entry: P_CUSTOM_9_ keys, Custom9Receiver, request code and intentID 991.
        if (prefs.getInt("P_CUSTOM_9_ON", 0) == 1) {
            int customY9 = prefs.getInt("P_CUSTOM_9_Y", 2016);
            int customMonth9 = prefs.getInt("P_CUSTOM_9_MTH", 3);
            int customDay9 = prefs.getInt("P_CUSTOM_9_DAY", 1);
            int customH9 = prefs.getInt("P_CUSTOM_9_H", 5);
            int customM9 = prefs.getInt("P_CUSTOM_9_M", 45);
            Intent intent991 = new Intent(context, Custom9Receiver.class);
            intent991.putExtra("intentID", 991);
            PendingIntent pending991 = PendingIntent.getBroadcast(context, 991, intent991, PendingIntent.FLAG_UPDATE_CURRENT);
            repeatMode = prefs.getInt("P_CUSTOM_9_RPT", 0);

            long triggerTime = customTriggerTime(customY9, customMonth9, customDay9, customH9, customM9);
            alarmManager.cancel(pending991);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pending991);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pending991);
            }
        }

        // Tenth custom entry: P_CUSTOM_10_ keys and Custom10Receiver, with request code and
        // intentID 101. No other block here uses 101, so this PendingIntent stays apart from every
        // other block's.
        if (prefs.getInt("P_CUSTOM_10_ON", 0) == 1) {
            int customY10 = prefs.getInt("P_CUSTOM_10_Y", 2016);
            int customMonth10 = prefs.getInt("P_CUSTOM_10_MTH", 3);
            int customDay10 = prefs.getInt("P_CUSTOM_10_DAY", 1);
            int customH10 = prefs.getInt("P_CUSTOM_10_H", 5);
            int customM10 = prefs.getInt("P_CUSTOM_10_M", 45);
            Intent intent101 = new Intent(context, Custom10Receiver.class);
            intent101.putExtra("intentID", 101);
            PendingIntent pending101 = PendingIntent.getBroadcast(context, 101, intent101, PendingIntent.FLAG_UPDATE_CURRENT);
            // As in each custom block, this entry's RPT key is loaded into repeatMode just before
            // customTriggerTime runs, so the previous entry's mode is not reused.
            repeatMode = prefs.getInt("P_CUSTOM_10_RPT", 0);

            long triggerTime = customTriggerTime(customY10, customMonth10, customDay10, customH10, customM10);
            // Cancel then set with this entry's own PendingIntent, the same order as every earlier
            // block.
            alarmManager.cancel(pending101);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pending101);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pending101);
            }
        }
    }
}
