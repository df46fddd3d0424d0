/*
 * Runs one custom silent event from its alarm broadcasts and branches on the intentID extra. A
 * start broadcast (445 or 441) stores the current ringer mode, applies the chosen mode and may
 * post a notice. It then arms the end alarm and, for daily or weekly repeats, the next start. The
 * end broadcast (446) restores a mode, and for a one-off event clears its on flag and resets
 * Mn2u14Act's widgets, while 442 cancels both alarms. The calls share state only through the
 * "unknownPprefs" preferences.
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
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import java.util.Calendar;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class Custom4Receiver
  extends BroadcastReceiver
{
  @Override
  public void onReceive(Context context, Intent receivedIntent)
  {
    SharedPreferences prefs = context.getSharedPreferences("unknownPprefs", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    Locale locale;
    Configuration config;
    // LOCAL_STR 1, the default, selects "bn" and other values "en". A new Configuration carrying
    // just this locale is pushed into the context's resources so that later getString calls use
    // it.
    if (prefs.getInt("LOCAL_STR", 1) == 1)
    {
      locale = new Locale("bn");
      Locale.setDefault(locale);
      config = new Configuration();
    }
    else
    {
      locale = new Locale("en");
      Locale.setDefault(locale);
      config = new Configuration();
    }
    config.locale = locale;
    context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    Resources resources = context.getResources();
    // The default is used when no start has saved a mode.
    int prevMode = prefs.getInt("PREV_MODE_C4", AudioManager.RINGER_MODE_NORMAL);
    int startHour = prefs.getInt("P_CUSTOM_4_H", 10);
    int startMinute = prefs.getInt("P_CUSTOM_4_M", 30);
    // Interval setting plus one, times 60000: the default 10 gives 660000 ms, so a 10:30 start
    // ends at 10:41, and a setting of 0 still gives one minute.
    int intervalMillis = 60000 * (1 + prefs.getInt("P_CUSTOM_4_IT", 10));
    final int startMode = prefs.getInt("P_CUSTOM_4_IMD", 0);
    final int endModeSetting = prefs.getInt("P_CUSTOM_4_AIMD", 0);
    // 0 is a one-off event, 1 adds one day and 2 adds seven days to the next start; other values
    // never re-arm it.
    final int repeat = prefs.getInt("P_CUSTOM_4_RPT", 0);
    Bundle extras = receivedIntent.getExtras();
    int intent_id = extras.getInt("intentID");
    Intent intent = new Intent(context, Custom4Receiver.class);
    intent.putExtra("intentID", 445);
    // Each call recreates these PendingIntents with the same request codes (445 start, 446 end).
    // Alarms set with them therefore replace earlier ones, and cancel in the 442 branch finds
    // alarms armed on earlier calls.
    PendingIntent pIntent = PendingIntent.getBroadcast(context, 445, intent,
                                        PendingIntent.FLAG_UPDATE_CURRENT);

    Intent endIntent = new Intent(context, Custom4Receiver.class);
    endIntent.putExtra("intentID",446);
    PendingIntent endPendingIntent = PendingIntent.getBroadcast(context, 446, endIntent,
                                        PendingIntent.FLAG_UPDATE_CURRENT);

    AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
    final AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
    final Calendar nowTime = Calendar.getInstance();
    nowTime.set(Calendar.SECOND, 0);
    nowTime.set(Calendar.MILLISECOND, 0);
    // Today at the start hour and minute, with milliseconds kept from the clock. In the start
    // minute, sTime is equal to or after the minute-rounded nowTime, so the start branch runs.
    Calendar sTime = Calendar.getInstance();
    sTime.set(Calendar.HOUR_OF_DAY, startHour);
    sTime.set(Calendar.MINUTE, startMinute);
    sTime.set(Calendar.SECOND, 0);
    // 445/441 start the event, 446 ends it, 442 cancels both alarms
    if ((intent_id == 445) || ((intent_id == 441)))
    {
      // The start minute is already past, as when the alarm is handled a minute late. Nothing
      // changes the ringer, and only a repeating event re-arms. A weekly 10:30 event handled at
      // 12:00 is set for 10:30 seven days on.
      if (sTime.before(nowTime))
      {
        if ((repeat == 1) || (repeat == 2))
        {
          if (repeat == 1) {
          sTime.add(Calendar.DAY_OF_YEAR, 1);
          } else if (repeat == 2) {
            sTime.add(Calendar.DAY_OF_YEAR, 7);
          }
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
          {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, sTime.getTimeInMillis(), pIntent);
          } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, sTime.getTimeInMillis(), pIntent);
          }
        }
      } else
      {

        // Runs when the start minute is now or later today, so the ringer changes at once. The
        // mode is saved before setRingerMode so that the end branch gets the pre-event mode back.
        editor.putInt("PREV_MODE_C4", audioManager.getRingerMode()).commit();
        // VIBRATE_CUSTOM is common to all events: 0 notifies at start only, 1 at end only and 2,
        // the default, at both.
        if ((prefs.getInt("VIBRATE_CUSTOM", 2) == 0) || (prefs.getInt("VIBRATE_CUSTOM", 2) == 2))
        {
          NotificationCompat.Builder startBuilder = new NotificationCompat.Builder(context).setTicker(prefs.getString("P_CUSTOM_4_TTL",
            resources.getString(R.string.title4))).setContentText(resources.getString(R.string.meeting_start))
            .setContentTitle(prefs.getString("P_CUSTOM_4_TTL", resources.getString(R.string.title4)))
            .setSmallIcon(R.drawable.star_big_on).setPriority(Notification.PRIORITY_MAX);
              startBuilder.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, SetngAct.class)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_CANCEL_CURRENT));
            startBuilder.setAutoCancel(true);
            Notification notification = new Notification();
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
          {
            notification = startBuilder.build();
          } else {
            notification = startBuilder.getNotification();
          }
          ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(445, notification);
        }
        audioManager.setRingerMode(startMode);
        // a one-off event only needs the end alarm; repeating ones also re-arm the next start
        if ((repeat == 1) || (repeat == 2))
        {
          // The next start is counted from today's start time, which keeps its hour and minute.
          // The end alarm is counted from the rounded now plus the interval.
          if (repeat == 1) {
            sTime.add(Calendar.DAY_OF_YEAR, 1);
          } else if (repeat == 2) {
            sTime.add(Calendar.DAY_OF_YEAR, 7);
          }
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
          {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, sTime.getTimeInMillis(), pIntent);
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, nowTime.getTimeInMillis() + intervalMillis, endPendingIntent);
          } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, sTime.getTimeInMillis(), pIntent);
            alarmManager.set(AlarmManager.RTC_WAKEUP, nowTime.getTimeInMillis() + intervalMillis, endPendingIntent);
          }
        } else if (repeat == 0)
        {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
          {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, nowTime.getTimeInMillis() + intervalMillis, endPendingIntent);
          } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, nowTime.getTimeInMillis() + intervalMillis, endPendingIntent);
          }
        }
      }
    } else if (intent_id == 446)
    {
      // a setting of 0 restores the ringer mode saved at the start
      int endMode;
      if (endModeSetting == 0) {
        endMode = prevMode;
      } else {
        // Non-zero settings shift down by one to a ringer constant: 1 gives silent (0), 2 vibrate
        // (1) and 3 normal (2).
        endMode = endModeSetting - 1;
      }
      if ((prefs.getInt("VIBRATE_CUSTOM", 2) == 1) || (prefs.getInt("VIBRATE_CUSTOM", 2) == 2))
      {
        NotificationCompat.Builder endBuilder = new NotificationCompat.Builder(context)
          .setTicker(prefs.getString("P_CUSTOM_4_TTL", resources.getString(R.string.title4)))
          .setContentText(resources.getString(R.string.meeting_end))
          .setContentTitle(prefs.getString("P_CUSTOM_4_TTL", resources.getString(R.string.title4)))
          .setSmallIcon(R.drawable.star_big_off)
          .setPriority(Notification.PRIORITY_MAX);
          endBuilder.setContentIntent(PendingIntent.getActivity(context, 446, new Intent(context, SetngAct.class)
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_CANCEL_CURRENT));
        endBuilder.setAutoCancel(true);
        Notification notification = new Notification();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
          notification = endBuilder.build();
        } else {
          notification = endBuilder.getNotification();
        }
        ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(446, notification);
      }
      audioManager.setRingerMode(endMode);
      // Same key and default as repeat above. A finished one-off event has its on flag committed
      // as 0.
      if (prefs.getInt("P_CUSTOM_4_RPT", 0) == 0)
      {
        editor.putInt("P_CUSTOM_4_ON", 0).commit();
        // Resets Mn2u14Act's star image and re-enables its spinners through static fields.
        // Exceptions here are swallowed after the flag is already saved.
        try
        {
          Mn2u14Act.custom4Star.setImageResource(R.drawable.star_big_off);
          Mn2u14Act.custom4SilentSpinner.setEnabled(true);
          Mn2u14Act.custom4SilentIntervalSpinner.setEnabled(true);
          Mn2u14Act.custom4AfterModeSpinner.setEnabled(true);
          Mn2u14Act.custom4RepeatSpinner.setEnabled(true);
        }
        catch (Exception e) {}
      }
    } else if (intent_id == 442)
    {
      // 441 and 442 are never scheduled by this receiver; 442 cancels the start and end alarms
      // built above.
      alarmManager.cancel(pIntent);
      alarmManager.cancel(endPendingIntent);
    }
  }
}
