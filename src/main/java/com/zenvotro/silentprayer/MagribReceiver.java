/*
 * Switches the ringer to silent for a daily Magrib window and back again afterwards, driven by
 * broadcasts that carry an "intentID" extra. Each call reloads every setting from the shared
 * preferences file, applies the chosen language to the resources, and then branches. When
 * MAGRIB_ON_OFF is not 1 it cancels both alarms; 45 or 41 starts the window, 42 cancels it, and 46
 * ends it. A start saves the current ringer mode under PREV_MODE_M, silences the phone, schedules
 * the end alarm and, when repeat is on, the next day's start; the end sets a ringer mode and,
 * without repeat, clears the on flag.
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

public class MagribReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		
		AlarmManager alarmManager  = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		AudioManager audioManager  = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		
		// This is the same file that SetngAct writes, so keys such as VIBRATE_PRAYER must match
		// between the two.
		SharedPreferences myP = context.getSharedPreferences("unknownPprefs",Context.MODE_PRIVATE);
	SharedPreferences.Editor myEditor = myP.edit();
	
	
  
	Locale lc;
	Configuration config;
	
	// LOCAL_STR 1 selects Bengali and any other value selects English.
	if(myP.getInt("LOCAL_STR", 0)==1){
		 
		lc = new Locale("bn");
		Locale.setDefault(lc);
		config = new Configuration();
		}
	else{
		
		 lc = new Locale("en");
		Locale.setDefault(lc);
		config = new Configuration();
	}
	config.locale = lc;
		
		
		// The configuration must be updated before the notification builders call getString, so
		// their text comes out in the chosen language.
		context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
		Resources resources = context.getResources();
		
		int newMode, prevMode, prayerHour, prayerMinutes,dur,rptDays;
		long alarmTime;
		
		prevMode = myP.getInt("PREV_MODE_M", AudioManager.RINGER_MODE_NORMAL);
		prayerHour = myP.getInt("MAGRIB_HOUR", 18);
		prayerMinutes = myP.getInt("MAGRIB_MIN", 25);
		// Two minutes are added to the stored length, so the default 12 gives 14 minutes between
		// the start broadcast and the end alarm.
		dur = 2 + myP.getInt("MAGRIB_SILENT", 12);
		newMode = myP.getInt("MAGRIB_AFTER_PRAYER", 0);
		rptDays = myP.getInt("MAGRIB_REPEAT", 0);
		 

		// The ID chooses the branch below; the alarms built here carry 45 and 46.
		int intId = intent.getExtras().getInt("intentID");
		

		// Intent that starts the silent period.
		
		Intent startIntent = new Intent(context, MagribReceiver.class);
		startIntent.putExtra("intentID", 45);
		// A PendingIntent matches on target class and request code, not on extras, so the one
		// rebuilt on each call is the same one already scheduled, and cancel or a new set replaces
		// it.
		PendingIntent pendingStartIntent = PendingIntent.getBroadcast(context, 45,startIntent, 0);

		// Intent that ends the silent period.
		
		Intent endIntent = new Intent(context, MagribReceiver.class);
		endIntent.putExtra("intentID", 46);
		PendingIntent pendingEndIntent = PendingIntent.getBroadcast(context, 46,endIntent, 0);


		// With the feature off, any broadcast only cancels both alarms, so an old alarm that still
		// fires changes nothing.
		if(myP.getInt("MAGRIB_ON_OFF", 0)!=1){

				alarmManager.cancel(pendingStartIntent);
				alarmManager.cancel(pendingEndIntent);

			 
		}else if(intId==45||intId==41){
			

			//Create start time.
			Calendar curCal = Calendar.getInstance();
			// Seconds are zeroed so that the comparison below works in whole minutes.
			curCal.set(Calendar.SECOND, 0);
			Calendar startTime = Calendar.getInstance();
			startTime.set(Calendar.HOUR_OF_DAY, prayerHour);
			startTime.set(Calendar.MINUTE, prayerMinutes);
			startTime.set(Calendar.SECOND, 00);
			// The extra minute lets an alarm that fires anywhere within the prayer minute still
			// count as due. With 18:25, startTime becomes 18:26:00, and a firing at 18:25:40 reads
			// as 18:25:00, which is not after it.
			startTime.add(Calendar.MINUTE, 1);

			

			// If start time is in the past, wait for one day and restart.
			if (startTime.before(curCal)) {
				
				// The added minute is taken back so that the next start falls on the prayer minute
				// itself.
				startTime.add(Calendar.MINUTE, -1);
				startTime.add(Calendar.DAY_OF_YEAR, 1);
				alarmTime = startTime.getTimeInMillis();

				// Without repeat, a missed start is dropped and no alarm is left scheduled.
				if(rptDays==1){

					// From KitKat on, set may be deferred and batched by the system, so setExact
					// is used to fire on time.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				       alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime,pendingStartIntent);       
					}
					else{
						alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime,pendingStartIntent);
					}
				}
			}
			else {

			    // Saving the ringer mode for restoring it later.
				myEditor.putInt("PREV_MODE_M", audioManager.getRingerMode()).commit();

				// Notifies about status.
				if(myP.getInt("VIBRATE_PRAYER", 2) == 0 || myP.getInt("VIBRATE_PRAYER", 2) == 2){
				
				// Intent for opening Activity on notification click.
				Intent showmyPrayersAt = new Intent(context, StatusAt.class)
				.putExtra("value", 41)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// This block is reached only when VIBRATE_PRAYER is 0 (start) or 2 (both), and the
				// default is 2. FLAG_CANCEL_CURRENT replaces any earlier pending intent with
				// request code 0, so the extra is always the current one.
				PendingIntent showmyPrayersAtPIntent = PendingIntent.getActivity(context, 0, showmyPrayersAt,PendingIntent.FLAG_CANCEL_CURRENT);

				
				NotificationCompat.Builder mBuilder = 
				        new NotificationCompat.Builder(context)
				        .setTicker(resources.getString(R.string.magrib_name))
				        .setContentTitle(resources.getString(R.string.magrib_name))
				        .setContentText(resources.getString(R.string.namaz_start))        
				        .setSmallIcon(R.drawable.star_big_on)
				        .setPriority(Notification.PRIORITY_MAX);

				mBuilder.setContentIntent(showmyPrayersAtPIntent);
				mBuilder.setAutoCancel(true);

				// build() exists only from Jelly Bean on, so older platforms use
				// getNotification().
				Notification n = new Notification();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					n = mBuilder.build();
				} else {
					n = mBuilder.getNotification();
				}
				
				// Sets an ID for the notification, so it
				// can be updated
				NotificationManager mNotificationManager  = 
				        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				
				// IDs 45 and 46 keep the start and end notices as separate entries; a later start
				// with the same ID replaces the earlier notice.
				mNotificationManager.notify(45, n);
				
					
				}

				// Silencing comes after PREV_MODE_M is saved, so the end branch can restore the
				// mode that was set before.
				audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);

				// Only with repeat is startTime moved back to the prayer minute and one day ahead;
				// otherwise alarmTime is computed but not scheduled.
				if(rptDays==1){
					// If repeat is set, schedule the start for the next day.
					startTime.add(Calendar.MINUTE, -1);
					startTime.add(Calendar.DAY_OF_YEAR, 1);
				}

				alarmTime = startTime.getTimeInMillis();

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					if(rptDays==1)
						alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime,pendingStartIntent);
					
				    // The end time is counted from the current minute, not from startTime. At
				    // 18:25 with dur 14 it fires 14 * 60 * 1000 = 840000 ms later, at 18:39.
				    alarmManager.setExact(AlarmManager.RTC_WAKEUP, (curCal.getTimeInMillis()+(dur*60*1000)),pendingEndIntent);       
				}
				else{
					if(rptDays==1)
						alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime,pendingStartIntent);
					alarmManager.set(AlarmManager.RTC_WAKEUP, (curCal.getTimeInMillis()+(dur*60*1000)),pendingEndIntent);
				}

			}
		}else if(intId==42){
			
			
			// ID 42 cancels both alarms while the on flag is still 1.
			alarmManager.cancel(pendingStartIntent);
			alarmManager.cancel(pendingEndIntent);
			
			
		}else if(intId==46){
			//Set sound mode after Magrib prayer.
			
			

			// 0 - Revert back to previous mode.
			// Otherwise the ringer mode is newMode - 1.
			if(newMode == 0){
				// If no start ever saved a mode, this is normal ringing.
				audioManager.setRingerMode(prevMode);
			}else{
				// A stored 1, 2 or 3 gives 0, 1 or 2, which are AudioManager's silent, vibrate and
				// normal modes.
				audioManager.setRingerMode(newMode - 1);
			}

			// Notifies about status.
			if(myP.getInt("VIBRATE_PRAYER", 2) == 1 ||myP.getInt("VIBRATE_PRAYER", 2) == 2){
			
			// Intent for opening Activity on notification click.
			Intent showmyPrayersAt = new Intent(context, StatusAt.class)
			.putExtra("value", 42)
			.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// This block runs only when VIBRATE_PRAYER is 1 or 2. Request code 46 keeps this
			// pending intent apart from the start one, which uses 0.
			PendingIntent showmyPrayersAtPIntent = PendingIntent.getActivity(context, 46, showmyPrayersAt,PendingIntent.FLAG_CANCEL_CURRENT);

			
			NotificationCompat.Builder mBuilder = 
			        new NotificationCompat.Builder(context)
			        .setTicker(resources.getString(R.string.magrib_name))
			        .setContentTitle(resources.getString(R.string.magrib_name))
			        .setContentText(resources.getString(R.string.namaz_end))        
			        .setSmallIcon(R.drawable.star_big_off)
			        .setPriority(Notification.PRIORITY_MAX);

			mBuilder.setContentIntent(showmyPrayersAtPIntent);
			mBuilder.setAutoCancel(true);

			Notification n = new Notification();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				n = mBuilder.build();
			} else {
				n = mBuilder.getNotification();
			}
			// Sets an ID for the notification, so it
			// can be updated
			NotificationManager mNotificationManager  = 
			        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			
			mNotificationManager.notify(46, n);
				
			}
			// Without repeat the window runs once: the on flag is cleared, so any later broadcast
			// only cancels the alarms, and the main screen's controls are reset.
			if(myP.getInt("MAGRIB_REPEAT", 0)==0){
				
				myEditor.putInt("MAGRIB_ON_OFF", 0).commit();
				// Any exception from touching these static views is swallowed, so the flag cleared
				// above still stands.
				try {
					
					Mn2u14Act.magribStar.setImageResource(R.drawable.star_big_off);
					Mn2u14Act.magribSilentSpinner.setEnabled(true);
					Mn2u14Act.magribAfterPrayerSpinner.setEnabled(true);
					Mn2u14Act.magribRepeatSpinner.setEnabled(true);
					
				} catch (Exception e) {
					
				}
				
				
			}


		}
		
        }      
        
}
