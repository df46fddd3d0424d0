/*
 * Handles the alarm broadcasts of one custom silent event and picks its work by the intentID
 * extra. A start broadcast (335 or 331) saves the ringer mode and switches to the chosen mode. It
 * may also post a notice, then arms the end alarm and, for daily or weekly repeats, the next
 * start. The end broadcast (336) restores a mode and, for a one-off event, clears its on flag and
 * resets Mn2u14Act's widgets; 332 cancels both alarms. Every setting and the saved mode pass
 * between these separate calls through the "unknownPprefs" file.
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
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import java.util.Calendar;
import java.util.Locale;

public class Custom3Receiver
  extends BroadcastReceiver
{
  @Override
  public void onReceive(Context context, Intent receivedIntent)
  {
    SharedPreferences prefs = context.getSharedPreferences("unknownPprefs", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    Locale locale;
    Configuration config;
    // A LOCAL_STR of 1, also the default, picks "bn" and any other value picks "en". A fresh
    // Configuration holding only this locale is applied to the context's resources, so the
    // getString calls below return text in that language.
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
    // The default is restored if no start has saved a mode yet.
    int prevMode = prefs.getInt("PREV_MODE_C3", AudioManager.RINGER_MODE_NORMAL);
    int startHour = prefs.getInt("P_CUSTOM_3_H", 10);
    int startMinute = prefs.getInt("P_CUSTOM_3_M", 30);
    // The stored interval plus one minute, in milliseconds: the default 10 gives 60000 × 11 =
    // 660000 ms, so an event started at 10:30 ends at 10:41.
    int intervalMillis = 60000 * (1 + prefs.getInt("P_CUSTOM_3_IT", 10));
    final int startMode = prefs.getInt("P_CUSTOM_3_IMD", 0);
    final int endModeSetting = prefs.getInt("P_CUSTOM_3_AIMD", 0);
    // 0 is one-off, 1 moves the next start one day on and 2 seven days on; any other value never
    // re-arms the start.
    final int repeat = prefs.getInt("P_CUSTOM_3_RPT", 0);
    Bundle extras = receivedIntent.getExtras();
    int intent_id = extras.getInt("intentID");
    Intent intent = new Intent(context, Custom3Receiver.class);
    intent.putExtra("intentID", 335);
    // Both PendingIntents are rebuilt with fixed request codes on every call. Setting an alarm
    // with one replaces the earlier alarm of that code, and the 332 branch can cancel alarms armed
    // by earlier calls.
    PendingIntent pIntent = PendingIntent.getBroadcast(context, 335, intent,
                                        PendingIntent.FLAG_UPDATE_CURRENT);

    Intent endIntent = new Intent(context, Custom3Receiver.class);
    endIntent.putExtra("intentID",336);
    PendingIntent endPendingIntent = PendingIntent.getBroadcast(context, 336, endIntent,
                                        PendingIntent.FLAG_UPDATE_CURRENT);

    AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
    final AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
    Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
    final Calendar nowTime = Calendar.getInstance();
    // Both times are cut to whole minutes before the comparison.
    nowTime.set(Calendar.SECOND, 0);
    nowTime.set(Calendar.MILLISECOND, 0);
    // Today at the start hour and minute, with milliseconds kept from the clock. When the alarm
    // fires in the start minute, sTime is therefore not before the minute-rounded nowTime, and the
    // start branch runs.
    Calendar sTime = Calendar.getInstance();
    sTime.set(Calendar.HOUR_OF_DAY, startHour);
    sTime.set(Calendar.MINUTE, startMinute);
    sTime.set(Calendar.SECOND, 0);
    // 335/331 start the event, 336 ends it, 332 cancels both alarms
    if ((intent_id == 335) || ((intent_id == 331)))
    {
      // The start minute has passed today, for example when the alarm is handled a minute late.
      // The ringer is left alone: a repeating event only re-arms its next start, and a one-off one
      // schedules nothing. A daily 10:30 event handled at 11:00 is set for 10:30 tomorrow.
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

        // Reached whenever the start minute is now or still later today, and the ringer switches
        // at once. The current mode is committed before setRingerMode, so the end branch restores
        // the mode from before the event rather than the new one.
        editor.putInt("PREV_MODE_C3", audioManager.getRingerMode()).commit();
        // VIBRATE_CUSTOM has no per-event suffix: 0 posts start notices only, 1 end notices only
        // and 2, the default, both.
        if ((prefs.getInt("VIBRATE_CUSTOM", 2) == 0) || (prefs.getInt("VIBRATE_CUSTOM", 2) == 2))
        {
          NotificationCompat.Builder startBuilder = new NotificationCompat.Builder(context).setTicker(prefs.getString("P_CUSTOM_3_TTL",
            resources.getString(R.string.title3))).setContentText(resources.getString(R.string.meeting_start))
            .setContentTitle(prefs.getString("P_CUSTOM_3_TTL", resources.getString(R.string.title3)))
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
          ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(335, notification);
        }
        audioManager.setRingerMode(startMode);
        // a one-off event only needs the end alarm; repeating ones also re-arm the next start
        if ((repeat == 1) || (repeat == 2))
        {
          // The next start is offset from today's start time, not from now, so it keeps the set
          // hour and minute. The end alarm counts from the minute-rounded now.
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
    } else if (intent_id == 336)
    {
      // a setting of 0 restores the ringer mode saved at the start
      int endMode;
      if (endModeSetting == 0) {
        endMode = prevMode;
      } else {
        // Other settings map down by one to a ringer constant: 1 gives 0 (silent), 2 gives 1
        // (vibrate) and 3 gives 2 (normal).
        endMode = endModeSetting - 1;
      }
      if ((prefs.getInt("VIBRATE_CUSTOM", 2) == 1) || (prefs.getInt("VIBRATE_CUSTOM", 2) == 2))
      {
        NotificationCompat.Builder endBuilder = new NotificationCompat.Builder(context)
          .setTicker(prefs.getString("P_CUSTOM_3_TTL", resources.getString(R.string.title3)))
          .setContentText(resources.getString(R.string.meeting_end))
          .setContentTitle(prefs.getString("P_CUSTOM_3_TTL", resources.getString(R.string.title3)))
          .setSmallIcon(R.drawable.star_big_off)
          .setPriority(Notification.PRIORITY_MAX);
          endBuilder.setContentIntent(PendingIntent.getActivity(context, 336, new Intent(context, SetngAct.class)
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_CANCEL_CURRENT));
        endBuilder.setAutoCancel(true);
        Notification notification = new Notification();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
          notification = endBuilder.build();
        } else {
          notification = endBuilder.getNotification();
        }
        ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(336, notification);
      }
      audioManager.setRingerMode(endMode);
      // Reads the repeat key again with the same default as repeat above. A one-off event is over,
      // so its on flag is committed as 0 before the widgets are touched.
      if (prefs.getInt("P_CUSTOM_3_RPT", 0) == 0)
      {
        editor.putInt("P_CUSTOM_3_ON", 0).commit();
        // Mn2u14Act's star and spinners are reset through its static fields. Any exception from
        // these calls is dropped, and the ringer and flag changes above stand.
        try
        {
          Mn2u14Act.custom3Star.setImageResource(R.drawable.star_big_off);
          Mn2u14Act.custom3SilentSpinner.setEnabled(true);
          Mn2u14Act.custom3SilentIntervalSpinner.setEnabled(true);
          Mn2u14Act.custom3AfterModeSpinner.setEnabled(true);
          Mn2u14Act.custom3RepeatSpinner.setEnabled(true);
        }
        catch (Exception e) {}
      }
    } else if (intent_id == 332)
    {
      // This receiver itself schedules only 335 and 336, so 331 and 332 are sent from elsewhere;
      // 332 drops both pending alarms.
      alarmManager.cancel(pIntent);
      alarmManager.cancel(endPendingIntent);
    }
  }
}
