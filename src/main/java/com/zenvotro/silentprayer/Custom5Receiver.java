/*
 * Drives one custom silent event from alarm broadcasts, switching on the intentID extra. A start
 * broadcast (555 or 551) records the ringer mode, sets the chosen mode and may post a notice. It
 * then arms the end alarm and, for daily or weekly repeats, the next start. The end broadcast
 * (556) restores a mode, and for a one-off event clears its on flag and resets Mn2u14Act's
 * widgets; 552 cancels both alarms. Settings and the saved mode carry over between calls in the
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

public class Custom5Receiver
  extends BroadcastReceiver
{
  @Override
  public void onReceive(Context context, Intent receivedIntent)
  {
    SharedPreferences prefs = context.getSharedPreferences("unknownPprefs", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    Locale locale;
    Configuration config;
    // A LOCAL_STR of 1, which is the default, gives "bn" and anything else "en". The locale goes
    // into a fresh Configuration applied to the context's resources, so the notice texts below
    // come out in that language.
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
    // The default is the fallback when no start saved a mode.
    int prevMode = prefs.getInt("PREV_MODE_C5", AudioManager.RINGER_MODE_NORMAL);
    int startHour = prefs.getInt("P_CUSTOM_5_H", 10);
    int startMinute = prefs.getInt("P_CUSTOM_5_M", 30);
    // One minute longer than the stored interval, in milliseconds: the default 10 gives 60000 × 11
    // = 660000 ms, so an event starting at 10:30 ends at 10:41.
    int intervalMillis = 60000 * (1 + prefs.getInt("P_CUSTOM_5_IT", 10));
    final int startMode = prefs.getInt("P_CUSTOM_5_IMD", 0);
    final int endModeSetting = prefs.getInt("P_CUSTOM_5_AIMD", 0);
    // Repeat 0 is one-off, 1 daily (plus one day) and 2 weekly (plus seven days); other values
    // never re-arm the start.
    final int repeat = prefs.getInt("P_CUSTOM_5_RPT", 0);
    Bundle extras = receivedIntent.getExtras();
    int intent_id = extras.getInt("intentID");
    Intent intent = new Intent(context, Custom5Receiver.class);
    intent.putExtra("intentID", 555);
    // Fixed request codes (555 start, 556 end) make each call rebuild matching PendingIntents. A
    // new alarm replaces the old one of that code, and the 552 branch cancels alarms set by
    // earlier calls.
    PendingIntent pIntent = PendingIntent.getBroadcast(context, 555, intent,
                                        PendingIntent.FLAG_UPDATE_CURRENT);

    Intent endIntent = new Intent(context, Custom5Receiver.class);
    endIntent.putExtra("intentID",556);
    PendingIntent endPendingIntent = PendingIntent.getBroadcast(context, 556, endIntent,
                                        PendingIntent.FLAG_UPDATE_CURRENT);

    AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
    final AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
    final Calendar nowTime = Calendar.getInstance();
    nowTime.set(Calendar.SECOND, 0);
    nowTime.set(Calendar.MILLISECOND, 0);
    // Today at the start hour and minute, with milliseconds kept from the clock. An alarm handled
    // within the start minute sees sTime not before nowTime and takes the start branch.
    Calendar sTime = Calendar.getInstance();
    sTime.set(Calendar.HOUR_OF_DAY, startHour);
    sTime.set(Calendar.MINUTE, startMinute);
    sTime.set(Calendar.SECOND, 0);
    // 555/551 start the event, 556 ends it, 552 cancels both alarms
    if ((intent_id == 555) || ((intent_id == 551)))
    {
      // The start minute is past, for instance when the alarm runs a minute late. The ringer is
      // untouched: a repeating event arms only its next start, and a one-off event nothing. A
      // daily 10:30 event handled at 10:31 is set for 10:30 tomorrow.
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
          } else
          {
            alarmManager.set(AlarmManager.RTC_WAKEUP, sTime.getTimeInMillis(), pIntent);
          }
        }
      }
      else
      {
        // Taken whenever the start minute is now or later today, and the ringer switches
        // immediately. The current mode is committed first, since after setRingerMode it would
        // read back as the new mode.
        editor.putInt("PREV_MODE_C5", audioManager.getRingerMode()).commit();
        // The shared VIBRATE_CUSTOM key is 0 for start notices only, 1 for end notices only and 2,
        // the default, for both.
        if ((prefs.getInt("VIBRATE_CUSTOM", 2) == 0) || (prefs.getInt("VIBRATE_CUSTOM", 2) == 2))
        {
          NotificationCompat.Builder startBuilder = new NotificationCompat.Builder(context)
            .setTicker(prefs.getString("P_CUSTOM_5_TTL", resources.getString(R.string.title5)))
            .setContentText(resources.getString(R.string.meeting_start))
            .setContentTitle(prefs.getString("P_CUSTOM_5_TTL", resources.getString(R.string.title5)))
            .setSmallIcon(R.drawable.star_big_on)
            .setPriority(Notification.PRIORITY_MAX);
            startBuilder.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, SetngAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_CANCEL_CURRENT));
          startBuilder.setAutoCancel(true);
          Notification notification = new Notification();
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
          {
            notification = startBuilder.build();
          } else
          {
            notification = startBuilder.getNotification();
          }
          ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(555, notification);
        }
        audioManager.setRingerMode(startMode);
        // a one-off event only needs the end alarm; repeating ones also re-arm the next start
        if ((repeat == 1) || (repeat == 2))
        {
          // The next start is offset from today's start time, keeping the set hour and minute,
          // while the end alarm is the rounded now plus the interval.
          if (repeat == 1) {
            sTime.add(Calendar.DAY_OF_YEAR, 1);
          } else if (repeat == 2) {
            sTime.add(Calendar.DAY_OF_YEAR, 7);
          }
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
          {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, sTime.getTimeInMillis(), pIntent);
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, nowTime.getTimeInMillis() + intervalMillis, endPendingIntent);
          }
          else
          {
            alarmManager.set(AlarmManager.RTC_WAKEUP, sTime.getTimeInMillis(), pIntent);
            alarmManager.set(AlarmManager.RTC_WAKEUP, nowTime.getTimeInMillis() + intervalMillis, endPendingIntent);
          }
        }
        else if (repeat == 0)
        {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
          {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, nowTime.getTimeInMillis() + intervalMillis, endPendingIntent);
          } else
          {
            alarmManager.set(AlarmManager.RTC_WAKEUP, nowTime.getTimeInMillis() + intervalMillis, endPendingIntent);
          }
        }
      }
    } else if (intent_id == 556)
    {
      // a setting of 0 restores the ringer mode saved at the start
      int endMode;
      if (endModeSetting == 0) {
        endMode = prevMode;
      } else {
        // Non-zero settings drop by one to a ringer constant: 1 gives 0 (silent), 2 gives 1
        // (vibrate) and 3 gives 2 (normal).
        endMode = endModeSetting - 1;
      }
      if ((prefs.getInt("VIBRATE_CUSTOM", 2) == 1) || (prefs.getInt("VIBRATE_CUSTOM", 2) == 2))
      {
        NotificationCompat.Builder endBuilder = new NotificationCompat.Builder(context)
          .setTicker(prefs.getString("P_CUSTOM_5_TTL", resources.getString(R.string.title5)))
          .setContentText(resources.getString(R.string.meeting_end))
          .setContentTitle(prefs.getString("P_CUSTOM_5_TTL", resources.getString(R.string.title5)))
          .setSmallIcon(R.drawable.star_big_off)
          .setPriority(Notification.PRIORITY_MAX);
          endBuilder.setContentIntent(PendingIntent.getActivity(context, 556, new Intent(context, SetngAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_CANCEL_CURRENT));
        endBuilder.setAutoCancel(true);
        Notification notification = new Notification();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
          notification = endBuilder.build();
        } else
        {
          notification = endBuilder.getNotification();
        }
        ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(556, notification);
      }
      audioManager.setRingerMode(endMode);
      // Checks the same key and default as repeat above. A one-off event is finished, so its on
      // flag is committed as 0.
      if (prefs.getInt("P_CUSTOM_5_RPT", 0) == 0)
      {
        editor.putInt("P_CUSTOM_5_ON", 0).commit();
        // Mn2u14Act's star and spinners are reset through static fields, and any exception from
        // these calls is ignored.
        try
        {
          Mn2u14Act.custom5Star.setImageResource(R.drawable.star_big_off);
          Mn2u14Act.custom5SilentSpinner.setEnabled(true);
          Mn2u14Act.custom5SilentIntervalSpinner.setEnabled(true);
          Mn2u14Act.custom5AfterModeSpinner.setEnabled(true);
          Mn2u14Act.custom5RepeatSpinner.setEnabled(true);
        }
        catch (Exception e) {}
      }
    } else if (intent_id == 552)
    {
      // This receiver schedules only 555 and 556; 552 comes from elsewhere and removes both
      // pending alarms.
      alarmManager.cancel(pIntent);
      alarmManager.cancel(endPendingIntent);
    }
  }
}
