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

/**
 * Handles the Juma silent period: intentID 65 or 61 starts it, 66 ends it and restores sound, and
 * 62 cancels both alarms.
 */
public class JumaReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		
		AlarmManager alarmManager  = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		AudioManager audioManager  = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		
		SharedPreferences myP = context.getSharedPreferences("unknownPprefs",Context.MODE_PRIVATE);
	SharedPreferences.Editor myEditor = myP.edit();
	
	
  
	Locale lc;
	Configuration config;
	
	// LOCAL_STR 1 selects Bengali and anything else English. The notice strings are read after
	// this update, so they follow the choice.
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
		
		
		context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
		Resources resources = context.getResources();
		
		int newMode, prevMode, prayerHour, prayerMinutes,dur,rptDays;
		long alarmTime;
		
		prevMode = myP.getInt("PREV_MODE_J", AudioManager.RINGER_MODE_NORMAL);
		prayerHour = myP.getInt("JUMMA_HOUR", 13);
		prayerMinutes = myP.getInt("JUMMA_MIN", 15);
		// Two minutes are added to the stored length, so the default 40 gives 42.
		dur = 2 + myP.getInt("JUMMA_SILENT", 40);
		newMode = myP.getInt("JUMMA_AFTER_PRAYER", 0);
		rptDays = myP.getInt("JUMA_REPEAT", 0);
		 

		// Every broadcast to this receiver must carry an "intentID" extra; an intent with no
		// extras throws here.
		int intId = intent.getExtras().getInt("intentID");
		

		// Intent that starts the silent period.
		
		Intent startIntent = new Intent(context, JumaReceiver.class);
		startIntent.putExtra("intentID", 65);
		// Extras are ignored when PendingIntents are matched, so request codes 65 and 66 keep the
		// two alarms apart. Rebuilding the same pair lets cancel() find alarms set on an earlier
		// call.
		PendingIntent pendingStartIntent = PendingIntent.getBroadcast(context, 65,startIntent, 0);

		// Intent that ends the silent period.
		
		Intent endIntent = new Intent(context, JumaReceiver.class);
		endIntent.putExtra("intentID", 66);
		PendingIntent pendingEndIntent = PendingIntent.getBroadcast(context, 66,endIntent, 0);


		// While the switch is off, any broadcast only clears both alarms.
		if(myP.getInt("JUMMA_ON_OFF", 0)!=1){

				alarmManager.cancel(pendingStartIntent);
				alarmManager.cancel(pendingEndIntent);

			 
		}else if(intId==65||intId==61){
			

			//Create start time.
			Calendar curCal = Calendar.getInstance();
			curCal.set(Calendar.SECOND, 0);
			Calendar startTime = Calendar.getInstance();
			startTime.set(Calendar.HOUR_OF_DAY, prayerHour);
			startTime.set(Calendar.MINUTE, prayerMinutes);
			startTime.set(Calendar.SECOND, 00);
			// The extra minute lets an alarm firing anywhere in the prayer minute count as due.
			// The default 13:15 gives 13:16:00, and a firing at 13:15:40 reads as 13:15:00 in curCal,
			// which is not after it.
			startTime.add(Calendar.MINUTE, 1);

			

			// If start time is in the past, wait for one week and restart.
			if (startTime.before(curCal)) {
				
				// Resetting the minute drops that extra minute, so the next start fires at the
				// prayer minute itself, 7 days after today's date. Without repeat nothing is
				// scheduled.
				startTime.add(Calendar.MINUTE, -1);
				startTime.add(Calendar.DAY_OF_YEAR, 7);
				alarmTime = startTime.getTimeInMillis();

				if(rptDays==1){

					// From API 19, set() may be deferred and batched, so setExact() keeps the
					// start on time.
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
				myEditor.putInt("PREV_MODE_J", audioManager.getRingerMode()).commit();

				// Notifies about status.
				if(myP.getInt("VIBRATE_PRAYER", 2) == 0 || myP.getInt("VIBRATE_PRAYER", 2) == 2){
				
				// Intent for opening Activity on notification click.
				Intent showmyPrayersAt = new Intent(context, StatusAt.class)
				.putExtra("value", 61)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// VIBRATE_PRAYER 0 or 2 asks for the start notice. SetngAct stores 0 start, 1 end,
				// 2 both, 3 none.
				PendingIntent showmyPrayersAtPIntent = PendingIntent.getActivity(context, 0, showmyPrayersAt,PendingIntent.FLAG_CANCEL_CURRENT);

				
				NotificationCompat.Builder mBuilder = 
				        new NotificationCompat.Builder(context)
				        .setTicker(resources.getString(R.string.juma_name))
				        .setContentTitle(resources.getString(R.string.juma_name))
				        .setContentText(resources.getString(R.string.namaz_start))        
				        .setSmallIcon(R.drawable.star_big_on)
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
				
				// Separate ids 65 and 66 keep the end notice from replacing the start notice.
				mNotificationManager.notify(65, n);
				
					
				}

				// Silencing must come after the mode is saved, or the end step would restore
				// silent.
				audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);

				if(rptDays==1){
					// If repeat is set, schedule the start for the next week.
					startTime.add(Calendar.MINUTE, -1);
					startTime.add(Calendar.DAY_OF_YEAR, 7);
				}

				alarmTime = startTime.getTimeInMillis();

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					if(rptDays==1)
						alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime,pendingStartIntent);
					
				    // The end is measured from now, not from the start time. With dur 42 it fires
				    // 42 * 60 * 1000 = 2520000 ms later.
				    alarmManager.setExact(AlarmManager.RTC_WAKEUP, (curCal.getTimeInMillis()+(dur*60*1000)),pendingEndIntent);       
				}
				else{
					if(rptDays==1)
						alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime,pendingStartIntent);
					alarmManager.set(AlarmManager.RTC_WAKEUP, (curCal.getTimeInMillis()+(dur*60*1000)),pendingEndIntent);
				}

			}
		}else if(intId==62){
			
			
			alarmManager.cancel(pendingStartIntent);
			alarmManager.cancel(pendingEndIntent);
			
			
		}else if(intId==66){
			//Set sound mode after Juma prayer.
			
			

			// 0 - Revert back to previous mode.
			// Otherwise the ringer mode is newMode - 1.
			if(newMode == 0){
				// With no saved mode this is normal ringing.
				audioManager.setRingerMode(prevMode);
			}else{
				// Stored choices 1, 2 and 3 become ringer modes 0 (silent), 1 (vibrate) and 2
				// (normal). 0 restores the mode saved when silencing began.
				audioManager.setRingerMode(newMode - 1);
			}

			// Notifies about status.
			if(myP.getInt("VIBRATE_PRAYER", 2) == 1 ||myP.getInt("VIBRATE_PRAYER", 2) == 2){
			
			// Intent for opening Activity on notification click.
			Intent showmyPrayersAt = new Intent(context, StatusAt.class)
			.putExtra("value", 62)
			.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent showmyPrayersAtPIntent = PendingIntent.getActivity(context, 66, showmyPrayersAt,PendingIntent.FLAG_CANCEL_CURRENT);

			
			NotificationCompat.Builder mBuilder = 
			        new NotificationCompat.Builder(context)
			        .setTicker(resources.getString(R.string.juma_name))
			        .setContentTitle(resources.getString(R.string.juma_name))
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
			
			mNotificationManager.notify(66, n);
				
			}
			// Without repeat, a finished period turns the switch off, so a later start broadcast
			// only clears the alarms.
			if(myP.getInt("JUMA_REPEAT", 0)==0){
				
				myEditor.putInt("JUMMA_ON_OFF", 0).commit();
				// Exceptions from the main screen's static views are ignored. The switch-off above
				// is already committed either way.
				try {
					
					Mn2u14Act.jummaStar.setImageResource(R.drawable.star_big_off);
					Mn2u14Act.jummaSilentSpinner.setEnabled(true);
					Mn2u14Act.jummaAfterPrayerSpinner.setEnabled(true);
					Mn2u14Act.jummaRepeatSpinner.setEnabled(true);
					
				} catch (Exception e) {
					
				}
				
				
			}


		}
		
        }      
        
}
