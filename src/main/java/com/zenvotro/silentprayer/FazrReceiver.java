/*
 * Silences the phone around the Fazr time held in preferences. A start broadcast saves the ringer
 * mode, may post a notice, sets silent mode and books the end alarm, plus tomorrow's start when
 * repeating daily. An end broadcast sets the after-prayer mode, may post a notice and turns a
 * one-shot setting off. Every run first checks FAZR_ON_OFF, and while it is not 1, any broadcast
 * only cancels both alarms. The alarms return here through PendingIntents with request codes 15
 * and 16, and PREV_MODE_F carries the saved mode from start to end.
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

public class FazrReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context _context, Intent _intent) {

		SharedPreferences _pPref = _context.getSharedPreferences("unknownPprefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor _edt = _pPref.edit();

		Locale curLocale = Locale.getDefault();
		// Unlike the custom receiver, a missing LOCAL_STR here defaults to 0 and so gives English.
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

		AlarmManager _am = (AlarmManager) _context.getSystemService(Context.ALARM_SERVICE);
		AudioManager am = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
		String NotfTtl;
		String NotfTxt;

		int prevMode = _pPref.getInt("PREV_MODE_F", AudioManager.RINGER_MODE_NORMAL);
		int fHour = _pPref.getInt("FAZR_HOUR", 5);
		int fMin = _pPref.getInt("FAZR_MIN", 45);
		// Stored minutes plus two, so a stored 10 keeps the phone silent for 12 minutes.
		int silentTime = _pPref.getInt("FAZR_SILENT", 10) + 2;
		// 0 restores the saved mode at the end; any other n sets ringer mode n - 1.
		int afterPrayer = _pPref.getInt("FAZR_AFTER_PRAYER", 0);

		// Only 1, meaning daily, books a further start; other values run once.
		int repeat = _pPref.getInt("FAZR_REPEAT", 0);

		Notification notify;
		int iden = 0;
		int intentID = _intent.getExtras().getInt("intentID");

		Intent intent_temp = new Intent(_context, FazrReceiver.class);
		intent_temp.putExtra("intentID", 15);
		PendingIntent pendingIntent_t = PendingIntent.getBroadcast(_context, 15, intent_temp, PendingIntent.FLAG_UPDATE_CURRENT);

		Intent intent_temp2 = new Intent(_context, FazrReceiver.class);
		intent_temp2.putExtra("intentID", 16);
		PendingIntent pendingIntent_t2 = PendingIntent.getBroadcast(_context, 16, intent_temp2, PendingIntent.FLAG_UPDATE_CURRENT);

		// This is checked on every run. If the feature is switched off before the end alarm fires,
		// that run only cancels and leaves the ringer untouched.
		if (_pPref.getInt("FAZR_ON_OFF", 0) == 1) {
			// 15 is the booked start and 11 also starts; 12 cancels and 16 ends.
			if (intentID == 15 || intentID == 11) {

				Calendar curCal2 = Calendar.getInstance();
				curCal2.set(Calendar.SECOND, 0);

				Calendar setCal2 = Calendar.getInstance();
				setCal2.set(Calendar.HOUR_OF_DAY, fHour);
				setCal2.set(Calendar.MINUTE, fMin);
				setCal2.set(Calendar.SECOND, 0);
				// The extra minute gives grace. With Fazr at 5:45, a start at 5:45:30 compares
				// 5:46 with 5:45 and silences, while one at 5:47 finds 5:46 before 5:47 and skips.
				setCal2.add(Calendar.MINUTE, 1);

				long timeToSet = setCal2.getTimeInMillis();

				// Missed: drop the grace minute and aim at the same time tomorrow, booked only
				// when repeating. The phone is not silenced.
				if (setCal2.before(curCal2)) {
					setCal2.add(Calendar.MINUTE, -1);
					setCal2.add(Calendar.DAY_OF_YEAR, 1);
					timeToSet = setCal2.getTimeInMillis();
					if (repeat == 1) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
							_am.setExact(AlarmManager.RTC_WAKEUP, timeToSet, pendingIntent_t);
						else _am.set(AlarmManager.RTC_WAKEUP, timeToSet, pendingIntent_t);
					}
				} else {
					// Saved before silencing so the end run can restore it.
					_edt.putInt("PREV_MODE_F", am.getRingerMode()).commit();
					if (_pPref.getInt("VIBRATE_PRAYER", 2) == 0 || _pPref.getInt("VIBRATE_PRAYER", 2) == 2) {
						NotfTtl = res.getString(R.string.fazr_name);
						NotfTxt = res.getString(R.string.namaz_start);
						NotificationCompat.Builder builder = new NotificationCompat.Builder(_context);
						builder.setTicker(NotfTtl);
						builder.setContentTitle(NotfTtl);
						builder.setContentText(NotfTxt);
						builder.setSmallIcon(R.drawable.star_big_on);
						builder.setPriority(Notification.PRIORITY_MAX);

						// PendingIntents that differ only in extras count as equal, so this
						// request-code-0 StatusAt intent is the same one the Isha start notice
						// builds. With FLAG_CANCEL_CURRENT, the later of the two cancels the
						// earlier, and its value extra is what a tap delivers.
						PendingIntent pendingIntent1 = PendingIntent.getActivity(
						        _context,
						        0,
						        new Intent(_context, StatusAt.class).putExtra("value", 11).addFlags(
						                Intent.FLAG_ACTIVITY_NEW_TASK),
						        PendingIntent.FLAG_CANCEL_CURRENT);
						builder.setContentIntent(pendingIntent1);
						builder.setAutoCancel(true);
						notify = new Notification();
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) notify = builder.build();
						else notify = builder.getNotification();
						NotificationManager notificationManager = (NotificationManager) _context.getSystemService(Context.NOTIFICATION_SERVICE);
						notificationManager.notify(15, notify);
					}
					// Always silent here; the settings only choose the mode after the period.
					am.setRingerMode(AudioManager.RINGER_MODE_SILENT);

					// This is the end time, counted from the start minute: 5:45 plus 12 minutes
					// gives 5:57.
					long alarmStart = curCal2.getTimeInMillis() + (silentTime * 60 * 1000);
					if (repeat == 1) {
						// Removes the grace minute so tomorrow's start lands on the stored time.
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
			} else if (intentID == 12) {
				_am.cancel(pendingIntent_t);
				_am.cancel(pendingIntent_t2);
			} else if (intentID == 16) {
				iden = 16;
				// The mode is set before the notice here; afterPrayer 2, for example, gives
				// RINGER_MODE_VIBRATE (1).
				if (afterPrayer == 0) am.setRingerMode(prevMode);
				else am.setRingerMode(afterPrayer - 1);

				if (_pPref.getInt("VIBRATE_PRAYER", 2) == 1 || _pPref.getInt("VIBRATE_PRAYER", 2) == 2) {
					NotfTtl = res.getString(R.string.fazr_name);
					NotfTxt = res.getString(R.string.namaz_end);
					NotificationCompat.Builder builder = new NotificationCompat.Builder(_context);
					builder.setTicker(NotfTtl);
					builder.setContentTitle(NotfTtl);
					builder.setContentText(NotfTxt);
					builder.setSmallIcon(R.drawable.star_big_off);
					builder.setPriority(Notification.PRIORITY_MAX);

					PendingIntent pendingIntent = PendingIntent.getActivity(
					        _context,
					        16,
					        new Intent(_context, StatusAt.class).putExtra("value", 12).addFlags(
					                Intent.FLAG_ACTIVITY_NEW_TASK),
					        PendingIntent.FLAG_CANCEL_CURRENT);
					builder.setContentIntent(pendingIntent);
					builder.setAutoCancel(true);
					notify = new Notification();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) notify = builder.build();
					else notify = builder.getNotification();
					NotificationManager notificationManager = (NotificationManager) _context.getSystemService(Context.NOTIFICATION_SERVICE);
					notificationManager.notify(iden, notify);
				}

				// A one-shot setting stores FAZR_ON_OFF as 0, so later broadcasts only cancel, and
				// unlocks the settings controls.
				if (_pPref.getInt("FAZR_REPEAT", 0) == 0) {
					_edt.putInt("FAZR_ON_OFF", 0).commit();
					// Any exception from the static Mn2u14Act fields is swallowed, so the stored
					// off state stands regardless.
					try {
						Mn2u14Act.fazrStar.setImageResource(R.drawable.star_big_off);
						Mn2u14Act.fazrSilentSpinner.setEnabled(true);
						Mn2u14Act.fazrAfterPrayerSpinner.setEnabled(true);
						Mn2u14Act.fazrRepeatSpinner.setEnabled(true);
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
