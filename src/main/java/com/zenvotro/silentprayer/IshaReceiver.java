/*
 * Silences the phone around the Isha time held in preferences. A start broadcast saves the ringer
 * mode, may post a notice, sets silent mode and books the end alarm, plus tomorrow's start when
 * repeating daily. An end broadcast sets the after-prayer mode, may post a notice and turns a
 * one-shot setting off. While ISHA_ON_OFF is not 1, any broadcast only cancels both alarms. The
 * alarms return through PendingIntents with request codes 55 and 56, and PREV_MODE_I carries the
 * saved mode from start to end.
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

public class IshaReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context _context, Intent _intent) {

		AlarmManager _am = (AlarmManager) _context.getSystemService(Context.ALARM_SERVICE);
		AudioManager am = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);

		SharedPreferences _pPref = _context.getSharedPreferences("unknownPprefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor _edt = _pPref.edit();

		Locale curLocale = Locale.getDefault();
		// A missing LOCAL_STR defaults to 0 here and gives English.
		if (_pPref.getInt("LOCAL_STR", 0) == 1) {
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

		Resources res = _context.getResources();
		String NotfTtl, NotfTxt;
		Notification notify;
		int iden = 0;

		int prevMode = _pPref.getInt("PREV_MODE_I", AudioManager.RINGER_MODE_NORMAL);
		int iHour = _pPref.getInt("ISHA_HOUR", 20);
		int iMin = _pPref.getInt("ISHA_MIN", 30);
		// Defaults to 15 plus two, a 17-minute period, so a 20:30 start ends at 20:47.
		int silentTime = _pPref.getInt("ISHA_SILENT", 15) + 2;
		// 0 restores the saved mode; any other n sets ringer mode n - 1.
		int afterPrayer = _pPref.getInt("ISHA_AFTER_PRAYER", 0);

		// Only 1 books the next day's start.
		int repeat = _pPref.getInt("ISHA_REPEAT", 0);
		int intentID = _intent.getExtras().getInt("intentID");

		Intent intent_temp = new Intent(_context, IshaReceiver.class);
		intent_temp.putExtra("intentID", 55);
		// With flags 0, an existing PendingIntent with this code and target is returned as it is.
		// Since its extra is the same on every run, it still carries intentID 55.
		PendingIntent pendingIntent_t = PendingIntent.getBroadcast(_context, 55, intent_temp, 0);

		Intent intent_temp2 = new Intent(_context, IshaReceiver.class);
		intent_temp2.putExtra("intentID", 56);
		PendingIntent pendingIntent_t2 = PendingIntent.getBroadcast(_context, 56, intent_temp2, 0);
		// Checked on every run, so an end alarm arriving after the feature is switched off only
		// cancels and leaves the ringer untouched.
		if (_pPref.getInt("ISHA_ON_OFF", 0) == 1) {
			// 55 is the booked start and 51 also starts; 52 cancels and 56 ends.
			if (intentID == 55 || intentID == 51) {
				Calendar curCal2 = Calendar.getInstance();
				curCal2.set(Calendar.SECOND, 0);

				Calendar setCal2 = Calendar.getInstance();
				setCal2.set(Calendar.HOUR_OF_DAY, iHour);
				setCal2.set(Calendar.MINUTE, iMin);
				setCal2.set(Calendar.SECOND, 0);
				// The extra minute gives grace. With Isha at 20:30, a start at 20:30:40 compares
				// 20:31 with 20:30 and silences, while one at 20:32 finds 20:31 before it and
				// skips.
				setCal2.add(Calendar.MINUTE, 1);

				long timeToSet = setCal2.getTimeInMillis();

				// Missed: drop the grace minute and aim at the same time tomorrow, booked only
				// when repeating. The phone is not silenced.
				if (setCal2.before(curCal2)) {
					setCal2.add(Calendar.MINUTE, -1);
					setCal2.add(Calendar.DAY_OF_YEAR, 1);
					timeToSet = setCal2.getTimeInMillis();
					if (repeat == 1) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) _am.setExact(AlarmManager.RTC_WAKEUP, timeToSet, pendingIntent_t);
						else _am.set(AlarmManager.RTC_WAKEUP, timeToSet, pendingIntent_t);
					}
				} else {
					// Saved before silencing so the 56 run can restore it.
					_edt.putInt("PREV_MODE_I", am.getRingerMode()).commit();
					if (_pPref.getInt("VIBRATE_PRAYER", 2) == 0 || _pPref.getInt("VIBRATE_PRAYER", 2) == 2) {
						NotfTtl = res.getString(R.string.isha_name);
						NotfTxt = res.getString(R.string.namaz_start);
						NotificationCompat.Builder builder = new NotificationCompat.Builder(_context);
						builder.setTicker(NotfTtl);
						builder.setContentTitle(NotfTtl);
						builder.setContentText(NotfTxt);
						builder.setSmallIcon(R.drawable.star_big_on);
						builder.setPriority(Notification.PRIORITY_MAX);

						// This equals the PendingIntent the Fazr start notice builds, since only
						// the value extra differs. FLAG_CANCEL_CURRENT lets the later one cancel
						// the other, so a tap delivers the newest value.
						PendingIntent pendingIntent1 = PendingIntent.getActivity(
						        _context,
						        0,
						        new Intent(_context, StatusAt.class).putExtra("value", 51).addFlags(
						                Intent.FLAG_ACTIVITY_NEW_TASK),
						        PendingIntent.FLAG_CANCEL_CURRENT);
						builder.setContentIntent(pendingIntent1);
						builder.setAutoCancel(true);
						notify = new Notification();
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) notify = builder.build();
						else notify = builder.getNotification();
						NotificationManager notificationManager = (NotificationManager) _context.getSystemService(Context.NOTIFICATION_SERVICE);
						notificationManager.notify(55, notify);
					}
					// Always silent; the settings only choose the mode afterwards.
					am.setRingerMode(AudioManager.RINGER_MODE_SILENT);

					// The end time is counted from the start minute, so it lands silentTime
					// minutes after the minute the start ran.
					long alarmStart = curCal2.getTimeInMillis() + (silentTime * 60 * 1000);
					if (repeat == 1) {
						// Removes the grace minute so tomorrow's start matches the stored time
						// exactly.
						setCal2.add(Calendar.MINUTE, -1);
						setCal2.add(Calendar.DAY_OF_YEAR, 1);
						timeToSet = setCal2.getTimeInMillis();
					}

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						if (repeat == 1) _am.setExact(AlarmManager.RTC_WAKEUP, timeToSet, pendingIntent_t);
						_am.setExact(AlarmManager.RTC_WAKEUP, alarmStart, pendingIntent_t2);
					} else {
						if (repeat == 1) _am.set(AlarmManager.RTC_WAKEUP, timeToSet, pendingIntent_t);
						_am.set(AlarmManager.RTC_WAKEUP, alarmStart, pendingIntent_t2);
					}
				}
			} else if (intentID == 52) {
				_am.cancel(pendingIntent_t);
				_am.cancel(pendingIntent_t2);
			} else if (intentID == 56) {
				iden = 56;

				// The mode is set before the notice; afterPrayer 3, for example, gives
				// RINGER_MODE_NORMAL (2).
				if (afterPrayer == 0) am.setRingerMode(prevMode);
				else am.setRingerMode(afterPrayer - 1);

				if (_pPref.getInt("VIBRATE_PRAYER", 2) == 1 || _pPref.getInt("VIBRATE_PRAYER", 2) == 2) {
					NotfTtl = res.getString(R.string.isha_name);
					NotfTxt = res.getString(R.string.namaz_end);

					NotificationCompat.Builder builder = new NotificationCompat.Builder(_context);
					builder.setTicker(NotfTtl);
					builder.setContentTitle(NotfTtl);
					builder.setContentText(NotfTxt);
					builder.setSmallIcon(R.drawable.star_big_off);
					builder.setPriority(Notification.PRIORITY_MAX);

					PendingIntent pendingIntent1 = PendingIntent.getActivity(
					        _context,
					        56,
					        new Intent(_context, StatusAt.class).putExtra("value", 52).addFlags(
					                Intent.FLAG_ACTIVITY_NEW_TASK),
					        PendingIntent.FLAG_CANCEL_CURRENT);
					builder.setContentIntent(pendingIntent1);
					builder.setAutoCancel(true);
					notify = new Notification();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) notify = builder.build();
					else notify = builder.getNotification();
					NotificationManager notificationManager = (NotificationManager) _context.getSystemService(Context.NOTIFICATION_SERVICE);
					notificationManager.notify(iden, notify);
				}

				// A one-shot setting stores ISHA_ON_OFF as 0, so later broadcasts only cancel, and
				// unlocks the settings controls.
				if (_pPref.getInt("ISHA_REPEAT", 0) == 0) {
					_edt.putInt("ISHA_ON_OFF", 0).commit();
					// Any exception from the static Mn2u14Act fields is swallowed, so the stored
					// off state stands regardless.
					try {
						Mn2u14Act.ishaStar.setImageResource(R.drawable.star_big_off);
						Mn2u14Act.ishaSilentSpinner.setEnabled(true);
						Mn2u14Act.ishaAfterPrayerSpinner.setEnabled(true);
						Mn2u14Act.ishaRepeatSpinner.setEnabled(true);
					} catch (Exception e) {
					}
				}
			}
		} else {
			_am.cancel(pendingIntent_t);
			_am.cancel(pendingIntent_t2);
		}
	}
}
