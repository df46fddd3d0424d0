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

/**
 * Runs the fifth custom event. It starts on 555 or 551, ends on 556, and cancels on 552.
 */
public class Custom5Receiver
  extends BroadcastReceiver
{
  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("unknownPprefs", Context.MODE_PRIVATE);
    SharedPreferences.Editor localEditor = localSharedPreferences.edit();
    Locale localLocale;
    Configuration localConfiguration;
    // The Bengali or English locale is applied first so that the titles and messages below use it.
    if (localSharedPreferences.getInt("LOCAL_STR", 1) == 1)
    {
      localLocale = new Locale("bn");
      Locale.setDefault(localLocale);
      localConfiguration = new Configuration();
    }
    else
    {
      localLocale = new Locale("en");
      Locale.setDefault(localLocale);
      localConfiguration = new Configuration();
    }
    localConfiguration.locale = localLocale;
    paramContext.getResources().updateConfiguration(localConfiguration, paramContext.getResources().getDisplayMetrics());
    Resources localResources = paramContext.getResources();
    // The default is the fallback when no start saved a mode.
    int prevMode = localSharedPreferences.getInt("PREV_MODE_C5", AudioManager.RINGER_MODE_NORMAL);
    int startHour = localSharedPreferences.getInt("P_CUSTOM_5_H", 10);
    int startMinute = localSharedPreferences.getInt("P_CUSTOM_5_M", 30);
    // The stored minutes plus one. For example, a stored 0 gives 60000 ms, one minute. Stored
    // values above 35790 overflow int.
    int intervalMillis = 60000 * (1 + localSharedPreferences.getInt("P_CUSTOM_5_IT", 10));
    // This must be a ringer mode: 0 silent, 1 vibrate or 2 normal.
    final int startMode = localSharedPreferences.getInt("P_CUSTOM_5_IMD", 0);
    final int endModeSetting = localSharedPreferences.getInt("P_CUSTOM_5_AIMD", 0);
    // Only 0, 1 and 2 schedule anything.
    final int repeat = localSharedPreferences.getInt("P_CUSTOM_5_RPT", 0);
    Bundle localBundle = paramIntent.getExtras();
    // Extras are required here. A missing intentID reads 0 and nothing runs.
    int intent_id = localBundle.getInt("intentID");
    Intent intent = new Intent(paramContext, Custom5Receiver.class);
    intent.putExtra("intentID", 555);
    // The fixed request codes mean these PendingIntents replace, and can cancel, the alarms set
    // earlier.
    PendingIntent pIntent = PendingIntent.getBroadcast(paramContext, 555, intent,
                                        PendingIntent.FLAG_UPDATE_CURRENT);

    Intent intent1 = new Intent(paramContext, Custom5Receiver.class);
    intent1.putExtra("intentID",556);
    PendingIntent ppIntent = PendingIntent.getBroadcast(paramContext, 556, intent1,
                                        PendingIntent.FLAG_UPDATE_CURRENT);

    AlarmManager locAlarmManager = (AlarmManager)paramContext.getSystemService(Context.ALARM_SERVICE);
    final AudioManager audioManager = (AudioManager)paramContext.getSystemService(Context.AUDIO_SERVICE);
    final Calendar nowTime = Calendar.getInstance();
    nowTime.set(Calendar.SECOND, 0);
    nowTime.set(Calendar.MILLISECOND, 0);
    Calendar sTime = Calendar.getInstance();
    sTime.set(Calendar.HOUR_OF_DAY, startHour);
    sTime.set(Calendar.MINUTE, startMinute);
    sTime.set(Calendar.SECOND, 0);
    // 555/551 start the event, 556 ends it, 552 cancels both alarms
    if ((intent_id == 555) || ((intent_id == 551)))
    {
      // Once today's start has passed, the ringer is not changed. Only daily or weekly events are
      // moved to their next start.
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
            locAlarmManager.setExact(AlarmManager.RTC_WAKEUP, sTime.getTimeInMillis(), pIntent);
          } else
          {
            locAlarmManager.set(AlarmManager.RTC_WAKEUP, sTime.getTimeInMillis(), pIntent);
          }
        }
      }
      else
      {
        // This records the mode in force before the event so that an end setting of 0 can put it
        // back.
        localEditor.putInt("PREV_MODE_C5", audioManager.getRingerMode()).commit();
        if ((localSharedPreferences.getInt("VIBRATE_CUSTOM", 2) == 0) || (localSharedPreferences.getInt("VIBRATE_CUSTOM", 2) == 2))
        {
          NotificationCompat.Builder startBuilder = new NotificationCompat.Builder(paramContext)
            .setTicker(localSharedPreferences.getString("P_CUSTOM_5_TTL", localResources.getString(R.string.title5)))
            .setContentText(localResources.getString(R.string.meeting_start))
            .setContentTitle(localSharedPreferences.getString("P_CUSTOM_5_TTL", localResources.getString(R.string.title5)))
            .setSmallIcon(R.drawable.star_big_on)
            .setPriority(Notification.PRIORITY_MAX);
            startBuilder.setContentIntent(PendingIntent.getActivity(paramContext, 0, new Intent(paramContext, SetngAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_CANCEL_CURRENT));
          startBuilder.setAutoCancel(true);
          Notification localNotification = new Notification();
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
          {
            localNotification = startBuilder.build();
          } else
          {
            localNotification = startBuilder.getNotification();
          }
          ((NotificationManager)paramContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(555, localNotification);
        }
        // This runs after the saved mode is committed. Swapping the two would save the event's own
        // mode.
        audioManager.setRingerMode(startMode);
        // a one-off event only needs the end alarm; repeating ones also re-arm the next start
        if ((repeat == 1) || (repeat == 2))
        {
          if (repeat == 1) {
            sTime.add(Calendar.DAY_OF_YEAR, 1);
          } else if (repeat == 2) {
            sTime.add(Calendar.DAY_OF_YEAR, 7);
          }
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
          {
            locAlarmManager.setExact(AlarmManager.RTC_WAKEUP, sTime.getTimeInMillis(), pIntent);
            // The end alarm is counted from now. For example, 12:00 with 11 minutes ends at 12:11,
            // whatever day sTime moved to.
            locAlarmManager.setExact(AlarmManager.RTC_WAKEUP, nowTime.getTimeInMillis() + intervalMillis, ppIntent);
          }
          else
          {
            locAlarmManager.set(AlarmManager.RTC_WAKEUP, sTime.getTimeInMillis(), pIntent);
            locAlarmManager.set(AlarmManager.RTC_WAKEUP, nowTime.getTimeInMillis() + intervalMillis, ppIntent);
          }
        }
        else if (repeat == 0)
        {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
          {
            locAlarmManager.setExact(AlarmManager.RTC_WAKEUP, nowTime.getTimeInMillis() + intervalMillis, ppIntent);
          } else
          {
            locAlarmManager.set(AlarmManager.RTC_WAKEUP, nowTime.getTimeInMillis() + intervalMillis, ppIntent);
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
        // Settings 1..3 become ringer modes 0..2.
        endMode = endModeSetting - 1;
      }
      if ((localSharedPreferences.getInt("VIBRATE_CUSTOM", 2) == 1) || (localSharedPreferences.getInt("VIBRATE_CUSTOM", 2) == 2))
      {
        NotificationCompat.Builder endBuilder = new NotificationCompat.Builder(paramContext)
          .setTicker(localSharedPreferences.getString("P_CUSTOM_5_TTL", localResources.getString(R.string.title5)))
          .setContentText(localResources.getString(R.string.meeting_end))
          .setContentTitle(localSharedPreferences.getString("P_CUSTOM_5_TTL", localResources.getString(R.string.title5)))
          .setSmallIcon(R.drawable.star_big_off)
          .setPriority(Notification.PRIORITY_MAX);
          endBuilder.setContentIntent(PendingIntent.getActivity(paramContext, 556, new Intent(paramContext, SetngAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_CANCEL_CURRENT));
        endBuilder.setAutoCancel(true);
        Notification localNotification = new Notification();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
          localNotification = endBuilder.build();
        } else
        {
          localNotification = endBuilder.getNotification();
        }
        ((NotificationManager)paramContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(556, localNotification);
      }
      audioManager.setRingerMode(endMode);
      // A one-off event is marked off and its controls are re-enabled. A repeating event stays on.
      if (localSharedPreferences.getInt("P_CUSTOM_5_RPT", 0) == 0)
      {
        localEditor.putInt("P_CUSTOM_5_ON", 0).commit();
        // These static views may be absent, and any exception is ignored.
        try
        {
          Mn2u14Act.custom5Star.setImageResource(R.drawable.star_big_off);
          Mn2u14Act.custom5SilentSpinner.setEnabled(true);
          Mn2u14Act.custom5SilentIntervalSpinner.setEnabled(true);
          Mn2u14Act.custom5AfterModeSpinner.setEnabled(true);
          Mn2u14Act.custom5RepeatSpinner.setEnabled(true);
        }
        catch (Exception localException) {}
      }
    } else if (intent_id == 552)
    {
      // Both the start and end alarms are removed. Cancelling an alarm that is not set has no
      // effect.
      locAlarmManager.cancel(pIntent);
      locAlarmManager.cancel(ppIntent);
    }
  }
}
