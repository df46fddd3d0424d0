/*
 * Silences the phone for the afternoon prayer and restores the ringer afterwards, driven by
 * broadcasts that carry an intentID extra. A start broadcast (35 or 31) within a minute of the
 * stored prayer time saves the current ringer mode, sets silent, may notify, and schedules the end
 * broadcast (36). When repeating, it also schedules tomorrow's start. An end broadcast restores a
 * ringer mode and turns the feature off unless it repeats, while ID 32 or an on/off preference
 * other than 1 cancels both alarms. The saved PREV_MODE_A value links each start to its later end.
 */
package com.zenvotro.silentprayer;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.util.Calendar;
import java.util.Locale;

public class AsarReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        SharedPreferences sharedPreferences = context.getSharedPreferences("unknownPprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Configuration configuration;
        // A LOCAL_STR of 1 selects Bengali, and anything else, including unset, selects English.
        // It is applied to the context resources before the notification strings are read.
        if (sharedPreferences.getInt("LOCAL_STR", 0) == 1) {
            Locale locale = new Locale("bn");
            Locale.setDefault(locale);
            configuration = new Configuration();
            configuration.locale = locale;
        } else {
            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            configuration = new Configuration();
            configuration.locale = locale;
        }
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        Resources resources = context.getResources();
        // Ringer mode saved at the last start; it is normal if nothing has been saved yet.
        int previousMode = sharedPreferences.getInt("PREV_MODE_A", AudioManager.RINGER_MODE_NORMAL);
        int asarHour = sharedPreferences.getInt("ASAR_HOUR", 17);
        int asarMinute = sharedPreferences.getInt("ASAR_MIN", 15);
        // Two minutes are added to the stored duration, so the default 8 gives 10 minutes, which
        // is 600000 ms after the start.
        int silentMinutes = sharedPreferences.getInt("ASAR_SILENT", 8) + 2;
        int afterPrayerMode = sharedPreferences.getInt("ASAR_AFTER_PRAYER", 0);
        int repeat = sharedPreferences.getInt("ASAR_REPEAT", 0);
        // getExtras() must be non-null, so every broadcast reaching this receiver needs the
        // intentID extra.
        int intentId = intent.getExtras().getInt("intentID");
        // Request 35 starts the silent period, request 36 ends it
        Intent startIntent = new Intent(context, AsarReceiver.class);
        startIntent.putExtra("intentID", 35);
        // Flag 0 reuses any matching PendingIntent. Alarms match by target class and request code,
        // not by extras, so these objects can cancel alarms set on earlier calls.
        PendingIntent pendingStartIntent = PendingIntent.getBroadcast(context, 35, startIntent, 0);
        Intent endIntent = new Intent(context, AsarReceiver.class);
        endIntent.putExtra("intentID", 36);
        PendingIntent pendingEndIntent = PendingIntent.getBroadcast(context, 36, endIntent, 0);
        // Any ASAR_ON_OFF value other than 1, including unset, means off, and both alarms are
        // cancelled whatever the intentID.
        if (sharedPreferences.getInt("ASAR_ON_OFF", 0) != 1) {
            alarmManager.cancel(pendingStartIntent);
            alarmManager.cancel(pendingEndIntent);
        } else if (intentId == 35 || intentId == 31) {
            Calendar now = Calendar.getInstance();
            now.set(Calendar.SECOND, 0);
            Calendar prayerTime = Calendar.getInstance();
            prayerTime.set(Calendar.HOUR_OF_DAY, asarHour);
            prayerTime.set(Calendar.MINUTE, asarMinute);
            prayerTime.set(Calendar.SECOND, 0);
            // The extra minute is a grace period. With a 17:15 prayer time, a broadcast at 17:16
            // (seconds dropped) still silences, while one at 17:17 finds the time passed.
            prayerTime.add(Calendar.MINUTE, 1);
            if (prayerTime.before(now)) {
                // Prayer time already passed today: only reschedule for tomorrow
                prayerTime.add(Calendar.MINUTE, -1);
                prayerTime.add(Calendar.DAY_OF_YEAR, 1);
                long nextStart = prayerTime.getTimeInMillis();
                // Without repeat, nothing is scheduled on this path.
                if (repeat == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextStart, pendingStartIntent);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, nextStart, pendingStartIntent);
                    }
                }
            } else {
                // The mode is saved before silencing so that the end broadcast can restore it.
                // commit writes synchronously, before the end alarm that reads it is even set.
                editor.putInt("PREV_MODE_A", audioManager.getRingerMode()).commit();
                // VIBRATE_PRAYER 0 notifies only at the start, 1 only at the end, and 2, the
                // default, at both.
                if (sharedPreferences.getInt("VIBRATE_PRAYER", 2) == 0 || sharedPreferences.getInt("VIBRATE_PRAYER", 2) == 2) {
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                    builder.setTicker(resources.getString(R.string.asar_name));
                    builder.setContentTitle(resources.getString(R.string.asar_name));
                    builder.setContentText(resources.getString(R.string.namaz_start));
                    Notification notification = null;
                    builder.setSmallIcon(R.drawable.star_big_on);
                    builder.setPriority(Notification.PRIORITY_MAX);
                    // Tapping opens StatusAt with value 31; FLAG_CANCEL_CURRENT replaces any
                    // earlier pending intent with this request code.
                    builder.setContentIntent(PendingIntent.getActivity(context, 0,
                            new Intent(context, StatusAt.class).putExtra("value", 31).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_CANCEL_CURRENT));
                    builder.setAutoCancel(true);
                    // build() is used from Jelly Bean on, and older releases use
                    // getNotification().
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        notification = builder.build();
                    } else {
                        notification = builder.getNotification();
                    }
                    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(35, notification);
                }
                audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                if (repeat == 1) {
                    // Undoes the grace minute and moves to the same time tomorrow; for example,
                    // 17:16 today becomes 17:15 tomorrow.
                    prayerTime.add(Calendar.MINUTE, -1);
                    prayerTime.add(Calendar.DAY_OF_YEAR, 1);
                }
                long nextStart = prayerTime.getTimeInMillis();
                // From KitKat on, set() may be deferred or batched, so setExact is used to keep
                // the alarms on time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (repeat == 1) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextStart, pendingStartIntent);
                    }
                    // The end alarm counts from the current minute, not the prayer time, so a
                    // start broadcast arriving a minute late still gets the full silent period.
                    // The return skips the pre-KitKat branch.
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, now.getTimeInMillis() + silentMinutes * 60 * 1000, pendingEndIntent);
                    return;
                }
                if (repeat == 1) {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, nextStart, pendingStartIntent);
                }
                alarmManager.set(AlarmManager.RTC_WAKEUP, now.getTimeInMillis() + silentMinutes * 60 * 1000, pendingEndIntent);
            }
        } else if (intentId != 32) {
            // With the feature on, an intentID other than 31, 32, 35 or 36 leaves everything
            // unchanged.
            if (intentId == 36) {
                // A stored mode of 0 means: restore the ringer mode saved before the prayer
                audioManager.setRingerMode(afterPrayerMode == 0 ? previousMode : afterPrayerMode - 1);
                if (sharedPreferences.getInt("VIBRATE_PRAYER", 2) == 1 || sharedPreferences.getInt("VIBRATE_PRAYER", 2) == 2) {
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                    builder.setTicker(resources.getString(R.string.asar_name));
                    builder.setContentTitle(resources.getString(R.string.asar_name));
                    builder.setContentText(resources.getString(R.string.namaz_end));
                    Notification notification = null;
                    builder.setSmallIcon(R.drawable.star_big_off);
                    builder.setPriority(Notification.PRIORITY_MAX);
                    builder.setContentIntent(PendingIntent.getActivity(context, 36,
                            new Intent(context, StatusAt.class).putExtra("value", 32).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_CANCEL_CURRENT));
                    builder.setAutoCancel(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        notification = builder.build();
                    } else {
                        notification = builder.getNotification();
                    }
                    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(36, notification);
                }
                // Without repeat, the feature switches itself off after one start and end, and the
                // linked controls are re-enabled.
                if (sharedPreferences.getInt("ASAR_REPEAT", 0) == 0) {
                    editor.putInt("ASAR_ON_OFF", 0).commit();
                    // The catch lets the receiver finish even when updating those static views
                    // throws.
                    try {
                        Mn2u14Act.asarStar.setImageResource(R.drawable.star_big_off);
                        Mn2u14Act.asarRepeatSpinner.setEnabled(true);
                        Mn2u14Act.asarSilentSpinner.setEnabled(true);
                        Mn2u14Act.asarAfterPrayerSpinner.setEnabled(true);
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            // intentID 32 cancels both pending alarms without touching the ringer mode.
            alarmManager.cancel(pendingStartIntent);
            alarmManager.cancel(pendingEndIntent);
        }
    }
}
