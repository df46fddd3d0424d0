/*
 * Carries out one user-defined silent period driven by alarms. A start broadcast saves the current
 * ringer mode, may post a notice, switches to the configured mode and books the end alarm, plus
 * the next start when repeating. An end broadcast sets the after mode, may post a notice and marks
 * a one-shot entry off, and a cancel broadcast drops both alarms. The private "unknownPprefs"
 * preferences hold every setting and the saved mode, which is the only state passed from a start
 * run to its end run. Both alarms come back to this receiver through PendingIntents with request
 * codes 995 and 996.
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

public class Custom9Receiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context _context, Intent _intent) {

		SharedPreferences pPref_c = _context.getSharedPreferences("unknownPprefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor pEdt = pPref_c.edit();

		Locale curLocale = Locale.getDefault();
		// A LOCAL_STR of 1, which is also the value used when the key is missing, loads Bengali
		// strings, and anything else loads English. Both the process default locale and the
		// resource configuration change before any notice string is read.
		if (pPref_c.getInt("LOCAL_STR", 1) == 1) {
			curLocale = new Locale("bn");
			Locale.setDefault(curLocale);
			Configuration config = new Configuration();
			config.locale = curLocale;
			_context.getResources().updateConfiguration(config, _context.getResources().getDisplayMetrics());
		} else {
			curLocale = new Locale("en");
			Locale.setDefault(curLocale);
			Configuration config = new Configuration();
			config.locale = curLocale;
			_context.getResources().updateConfiguration(config, _context.getResources().getDisplayMetrics());
		}
		Resources res_c = _context.getResources();

		// Read before any branch runs, so in the 996 branch this is the mode saved when the period
		// started.
		int prevMode = pPref_c.getInt("PREV_MODE_C9", AudioManager.RINGER_MODE_NORMAL);

		int hour = pPref_c.getInt("P_CUSTOM_9_H", 10);
		int min = pPref_c.getInt("P_CUSTOM_9_M", 30);
		// Stored interval plus one minute, so a stored 10 gives an 11-minute period.
		int silentTime = pPref_c.getInt("P_CUSTOM_9_IT", 10) + 1;
		// imd goes straight to setRingerMode at start, so it must be an AudioManager ringer mode.
		// aimd 0 restores the saved mode at the end, and any other n sets mode n - 1.
		int imd = pPref_c.getInt("P_CUSTOM_9_IMD", 0);
		int aimd = pPref_c.getInt("P_CUSTOM_9_AIMD", 0);

		// 0 runs once, 1 repeats daily and 2 weekly. Any other value still switches the mode at
		// start but books neither an end nor a next start.
		int repeat = pPref_c.getInt("P_CUSTOM_9_RPT", 0);

		Notification notify_c;
		int iden_c = 0;
		// 995 and 991 start, 992 cancels and 996 ends. Anything else, including the 0 that getInt
		// gives when the extra is missing, does nothing.
		int intentID = _intent.getExtras().getInt("intentID");

		// Rebuilding the PendingIntent with the same request code and target on every run yields
		// an equal one, so the alarms set below replace or cancel those booked earlier.
		Intent startIntent_c = new Intent(_context, Custom9Receiver.class);
		startIntent_c.putExtra("intentID", 995);
		PendingIntent startPendingIntent_c = PendingIntent.getBroadcast(_context, 995, startIntent_c, PendingIntent.FLAG_UPDATE_CURRENT);

		Intent endIntent_c = new Intent(_context, Custom9Receiver.class);
		endIntent_c.putExtra("intentID", 996);
		PendingIntent endPendingIntent_c = PendingIntent.getBroadcast(_context, 996, endIntent_c, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager am_c = (AlarmManager) _context.getSystemService(Context.ALARM_SERVICE);
		AudioManager am = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);

		Calendar curCal = Calendar.getInstance();
		// curCal is cut to the minute but setCal keeps its milliseconds, so a set time equal to
		// the current minute is not before curCal and counts as due.
		curCal.set(Calendar.SECOND, 0);
		curCal.set(Calendar.MILLISECOND, 0);

		Calendar setCal = Calendar.getInstance();
		setCal.set(Calendar.HOUR_OF_DAY, hour);
		setCal.set(Calendar.MINUTE, min);
		setCal.set(Calendar.SECOND, 0);

		if (intentID == 995 || intentID == 991) {
			// If the set time has already passed, nothing is silenced. A repeating entry just
			// moves its start a day or a week on, and a non-repeating entry books nothing.
			if (setCal.before(curCal)) {
				if (repeat == 1 || repeat == 2) {
					int incrDay = 1;
					if (repeat == 1) incrDay = 1;
					else if (repeat == 2) incrDay = 7;
					setCal.add(Calendar.DAY_OF_YEAR, incrDay);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
						am_c.setExact(AlarmManager.RTC_WAKEUP, setCal.getTimeInMillis(), startPendingIntent_c);
					else
						am_c.set(AlarmManager.RTC_WAKEUP, setCal.getTimeInMillis(), startPendingIntent_c);
					}
			} else {
				// Stored before the mode changes so the 996 run can restore it; commit writes
				// synchronously, before the end alarm is booked.
				pEdt.putInt("PREV_MODE_C9", am.getRingerMode()).commit();

				// 0 or 2 posts this start notice and 1 or 2 posts the end notice, so 2 gives both.
				if (pPref_c.getInt("VIBRATE_CUSTOM", 2) == 0 || pPref_c.getInt("VIBRATE_CUSTOM", 2) == 2) {
					String NotfTtl = pPref_c.getString("P_CUSTOM_9_TTL", res_c.getString(R.string.title9));
					String NotfTxt = res_c.getString(R.string.meeting_start);
					NotificationCompat.Builder builder = new NotificationCompat.Builder(_context)
					        .setTicker(NotfTtl)
					        .setContentText(NotfTxt)
					        .setContentTitle(NotfTtl)
					        .setSmallIcon(R.drawable.star_big_on)
					        .setPriority(Notification.PRIORITY_MAX);
					// FLAG_CANCEL_CURRENT with request code 0 cancels any earlier PendingIntent
					// for SetngAct with that code, so only the newest start notice's tap target stays live.
					PendingIntent pendingIntent = PendingIntent.getActivity(_context, 0, new Intent(_context, SetngAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_CANCEL_CURRENT);
					builder.setContentIntent(pendingIntent);
					builder.setAutoCancel(true);
					notify_c = new Notification();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) notify_c = builder.build();
					else notify_c = builder.getNotification();
					NotificationManager notificationManager = (NotificationManager) _context.getSystemService(Context.NOTIFICATION_SERVICE);
					notificationManager.notify(995, notify_c);
				}
				am.setRingerMode(imd);

				if (repeat == 0 || repeat == 1 || repeat == 2) {
					int incrDay = 1;
					if (repeat == 1) {
						incrDay = 1;
					} else if (repeat == 2) {
						incrDay = 7;
					}
					if (repeat == 1 || repeat == 2) {
						setCal.add(Calendar.DAY_OF_YEAR, incrDay);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
							am_c.setExact(AlarmManager.RTC_WAKEUP, setCal.getTimeInMillis(), startPendingIntent_c);
							// The end is counted from this start minute, not from setCal, which
							// now points at the next start; a 10:30 start with 11 minutes ends at
							// 10:41.
							long endAlarmTime = curCal.getTimeInMillis() + (silentTime * 60 * 1000);
							am_c.setExact(AlarmManager.RTC_WAKEUP, endAlarmTime, endPendingIntent_c);
						} else {
							am_c.set(AlarmManager.RTC_WAKEUP, setCal.getTimeInMillis(), startPendingIntent_c);
							am_c.set(AlarmManager.RTC_WAKEUP, curCal.getTimeInMillis() + (silentTime * 60 * 1000), endPendingIntent_c);
						}
					} else {
						// No repeat: only schedule the end of the silent period
						long endAlarmTime = curCal.getTimeInMillis() + (silentTime * 60 * 1000);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
							am_c.setExact(AlarmManager.RTC_WAKEUP, endAlarmTime, endPendingIntent_c);
						else
							am_c.set(AlarmManager.RTC_WAKEUP, endAlarmTime, endPendingIntent_c);
					}
				}
			}
		} else if (intentID == 992) {
			am_c.cancel(startPendingIntent_c);
			am_c.cancel(endPendingIntent_c);
		} else if (intentID == 996) {
			iden_c = 996;

			if (pPref_c.getInt("VIBRATE_CUSTOM", 2) == 1 || pPref_c.getInt("VIBRATE_CUSTOM", 2) == 2) {
				String NotfTtl = pPref_c.getString("P_CUSTOM_9_TTL", res_c.getString(R.string.title9));
				String NotfTxt = res_c.getString(R.string.meeting_end);
				NotificationCompat.Builder builder = new NotificationCompat.Builder(_context)
				        .setTicker(NotfTtl)
				        .setContentText(NotfTxt)
				        .setContentTitle(NotfTtl)
				        .setSmallIcon(R.drawable.star_big_off)
				        .setPriority(Notification.PRIORITY_MAX);
				PendingIntent pendingIntent = PendingIntent.getActivity(_context, 996, new Intent(_context, SetngAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_CANCEL_CURRENT);
				builder.setContentIntent(pendingIntent);
				builder.setAutoCancel(true);
				notify_c = new Notification();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) notify_c = builder.build();
				else notify_c = builder.getNotification();
				NotificationManager notificationManager = (NotificationManager) _context.getSystemService(Context.NOTIFICATION_SERVICE);
				notificationManager.notify(iden_c, notify_c);
			}

			// aimd 0 restores the mode saved at start; otherwise aimd 1 gives RINGER_MODE_SILENT
			// (0) and aimd 3 gives RINGER_MODE_NORMAL (2).
			if (aimd == 0) {
				am.setRingerMode(prevMode);
			} else am.setRingerMode(aimd - 1);

			// Repeat is read again from preferences here. A one-shot entry stores P_CUSTOM_9_ON as
			// 0 and unlocks its settings controls.
			if (pPref_c.getInt("P_CUSTOM_9_RPT", 0) == 0) {
				pEdt.putInt("P_CUSTOM_9_ON", 0).commit();
				// These are static fields of Mn2u14Act. Any exception from touching them is
				// swallowed, so the stored off state above stands regardless.
				try {
					Mn2u14Act.custom9Icon.setImageResource(R.drawable.star_big_off);
					Mn2u14Act.custom9SilentSpinner.setEnabled(true);
					Mn2u14Act.custom9SilentIntervalSpinner.setEnabled(true);
					Mn2u14Act.custom9AfterModeSpinner.setEnabled(true);
					Mn2u14Act.custom9RepeatSpinner.setEnabled(true);
				} catch (Exception e) {
				}
			}
		}
	}
}
