/*
 * Runs the Zuhur silent window on alarms. A start alarm (intentID 25, or 21) saves the ringer
 * mode, posts a notice, silences the phone and arms an end alarm. The end alarm (26) restores the
 * ringer, posts a second notice and, when not repeating, switches the prayer off. All settings
 * come from the shared "unknownPprefs" store that StatusAt and the adapters also read. With
 * ZUHUR_ON_OFF not 1, or for intentID 22, both alarms are cancelled instead.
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

public class ZuhurReceiver extends BroadcastReceiver 
{	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		AlarmManager alarm_manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		AudioManager audioManager = (AudioManager) context.getSystemService(context.AUDIO_SERVICE);
		
		SharedPreferences prefs = context.getSharedPreferences("unknownPprefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = prefs.edit();		
		
		/*Language*/							
		Locale myLocale;
		Configuration config;
		if(prefs.getInt("LOCAL_STR", 0) == 1)
		{
			myLocale = new Locale("bn");
			Locale.setDefault(myLocale);
			config = new Configuration();
		}
		else
		{
			myLocale = new Locale("en");
			Locale.setDefault(myLocale);
			config = new Configuration();
		}
		config.locale = myLocale;
		context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());	
		Resources resources = context.getResources();
		
		// Ringer mode saved by the last start alarm; it is restored at the end unless an
		// after-prayer mode is chosen.
		int prev_mode = prefs.getInt("PREV_MODE_Z", AudioManager.RINGER_MODE_NORMAL);
		int hour = prefs.getInt("ZUHUR_HOUR", 13);
		int minute = prefs.getInt("ZUHUR_MIN", 25);
		// Silent length in minutes plus two; the default 20 gives a 22-minute window counted from
		// when the start alarm runs.
		int offset = prefs.getInt("ZUHUR_SILENT", 20) + 2;     
		// 0 means restore the saved mode; otherwise the value minus one is used as the ringer
		// mode, so 1, 2 and 3 give silent, vibrate and normal.
		int onprayer = prefs.getInt("ZUHUR_AFTER_PRAYER", 0);     
		int repeat_daily = prefs.getInt("ZUHUR_REPEAT", 0);    
		int intentID = intent.getExtras().getInt("intentID");  
		
		Intent silent_I = new Intent(context, ZuhurReceiver.class);
		silent_I.putExtra("intentID", 25);
 		// Request codes 25 and 26 keep the two PendingIntents distinct, since extras play no part
 		// in matching; the cancel calls at the end rely on these same codes.
 		PendingIntent silent_pending_I = PendingIntent.getBroadcast(context, 25, silent_I, 0);
 		Intent normal_I = new Intent(context, ZuhurReceiver.class);
		normal_I.putExtra("intentID", 26);
 		PendingIntent normal_pending_I = PendingIntent.getBroadcast(context, 26, normal_I, 0);
 		
 		Calendar current_cal = Calendar.getInstance();
 		// Seconds are zeroed so the lateness check below compares whole minutes.
 		current_cal.set(Calendar.SECOND, 0);
 		if(prefs.getInt("ZUHUR_ON_OFF", 0) == 1)
		{
			if(intentID == 25 || intentID == 21)
			{
				// A Friday trigger mutes nothing.
				if(current_cal.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY)
				{   
					Calendar cal = Calendar.getInstance();
					cal.set(Calendar.HOUR_OF_DAY, hour);
					cal.set(Calendar.MINUTE, minute);
					cal.set(Calendar.SECOND, 0);
					// One minute of grace. Example: a set time of 13:25 becomes 13:26, so a run at
					// 13:25 or 13:26 goes on, while a run at 13:40 counts as late.
					cal.add(Calendar.MINUTE, 1);     
					// Late run: nothing is muted; the time goes back to the set minute on the next
					// day and is re-armed only when repeating.
					if(cal.before(current_cal))
					{
						cal.add(Calendar.MINUTE, -1); 
						cal.add(Calendar.DAY_OF_YEAR, 1);     
						long millis = cal.getTimeInMillis();
						if(repeat_daily == 1)
						{
							if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
							    alarm_manager.setExact(AlarmManager.RTC_WAKEUP, millis, silent_pending_I); 
							else
								alarm_manager.set(AlarmManager.RTC_WAKEUP, millis, silent_pending_I);
						}
						return;
					}
					
					int prv_mode = audioManager.getRingerMode();
					// Saved before muting so the end alarm can put back the mode the user had.
					prefsEditor.putInt("PREV_MODE_Z", prv_mode).commit();
					
					/*Notification Codes Start*/
					if(prefs.getInt("VIBRATE_PRAYER", 2) == 0 || prefs.getInt("VIBRATE_PRAYER", 2) == 2)
					{
						NotificationCompat.Builder mBuilder =
				    		    new NotificationCompat.Builder(context)
							    .setTicker(resources.getString(R.string.zuhur_name))
							    .setContentTitle(resources.getString(R.string.zuhur_name))
							    .setContentText(resources.getString(R.string.namaz_start))
							    .setSmallIcon(R.drawable.star_big_on)
							    .setPriority(Notification.PRIORITY_MAX);
				
						Intent result_intent = new Intent(context, StatusAt.class).putExtra("value", 21).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// Request code 0 and the same target are shared with the other prayers' start
						// notices; the end notice has its own code (26) and leaves this one live.
						PendingIntent openfile_intent = PendingIntent.getActivity(context, 0, result_intent, PendingIntent.FLAG_CANCEL_CURRENT);   
				
						mBuilder.setContentIntent(openfile_intent);
						mBuilder.setAutoCancel(true);
				
						Notification noty = new Notification();
				
						//Check SDK Version to build corresponding notification
						if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
							 noty = mBuilder.build();
						else
							 noty = mBuilder.getNotification();
				
						NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
						// Notice id 25 differs from the end notice's 26, so both can be on screen
						// at once.
						notificationManager.notify(25, noty);
					}
					/*Notification Codes End*/
			    
					/*Mute*/
			    	audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			    
					// Same undo and day shift as the late path: a set time of 13:25 moves from
					// today 13:26 to tomorrow 13:25.
					if(repeat_daily == 1)
					{					
						cal.add(Calendar.MINUTE, -1);
						cal.add(Calendar.DAY_OF_YEAR, 1);
					}
					long millis = cal.getTimeInMillis();
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
				    {
						if(repeat_daily == 1)             
							alarm_manager.setExact(AlarmManager.RTC_WAKEUP, millis, silent_pending_I);      
					    // The end alarm is counted from now, not from the set time: a run at 13:25
					    // with the default 22 minutes fires at 13:47.
					    alarm_manager.setExact(AlarmManager.RTC_WAKEUP, current_cal.getTimeInMillis() + (offset*60*1000), normal_pending_I);      
				    }
				    else                                             
				    {
				    	if(repeat_daily == 1)
				    		alarm_manager.set(AlarmManager.RTC_WAKEUP, millis, silent_pending_I);      
						alarm_manager.set(AlarmManager.RTC_WAKEUP, current_cal.getTimeInMillis() + (offset*60*1000), normal_pending_I);      
				    }
				}
				else if(repeat_daily == 1)
				{
					// A daily Zuhur is still re-armed for tomorrow.
					Calendar cal = Calendar.getInstance();
					cal.set(Calendar.HOUR_OF_DAY, hour);
					cal.set(Calendar.MINUTE, minute);
					cal.set(Calendar.SECOND, 0);
					// No one-minute undo is needed here because the time is built straight from
					// the stored hour and minute.
					cal.add(Calendar.DAY_OF_YEAR, 1);
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
						alarm_manager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), silent_pending_I);
					else
						alarm_manager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), silent_pending_I);
				}
				// Start alarms return here, so the cancel calls at the end never run for them.
				return;
			}
			else if(intentID == 26)
			{
				/*Unmute*/
	    		if(onprayer == 0)
	    			audioManager.setRingerMode(prev_mode);
	    		else
	    			audioManager.setRingerMode(onprayer - 1);
				
				if(prefs.getInt("VIBRATE_PRAYER", 2) == 1 || prefs.getInt("VIBRATE_PRAYER", 2) == 2)
				{
					/*Notification Codes Start*/
					NotificationCompat.Builder mBuilder =
			    		    new NotificationCompat.Builder(context)
							.setTicker(resources.getString(R.string.zuhur_name))
							.setContentTitle(resources.getString(R.string.zuhur_name))
							.setContentText(resources.getString(R.string.namaz_end))
							.setSmallIcon(R.drawable.star_big_off)
							.setPriority(Notification.PRIORITY_MAX);
				
					Intent result_intent = new Intent(context, StatusAt.class).putExtra("value", 22).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// Request code 26 keeps this content intent apart from the start notice's code
					// 0; FLAG_CANCEL_CURRENT drops any earlier one with the same code before
					// making the new one.
					PendingIntent openfile_intent = PendingIntent.getActivity(context, 26, result_intent, PendingIntent.FLAG_CANCEL_CURRENT);   
				
					mBuilder.setContentIntent(openfile_intent);
					mBuilder.setAutoCancel(true);
				
					Notification noty = new Notification();
				
				//Check SDK Version to build corresponding notification
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
						noty = mBuilder.build();
					else
						noty = mBuilder.getNotification();
				
					NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
					notificationManager.notify(26, noty);
				/*Notification Codes End*/
				}
				
				// One-shot mode: the prayer is marked off, and zuhurStarImage and the three
				// spinner fields of Mn2u14Act are updated; any exception thrown while touching
				// them is ignored.
				if(prefs.getInt("ZUHUR_REPEAT", 0) == 0)
		   		{
					prefsEditor.putInt("ZUHUR_ON_OFF", 0).commit();
			   		try
			   		{
				    	Mn2u14Act.zuhurStarImage.setImageResource(R.drawable.star_big_off);    
						
						Mn2u14Act.zuhurRepeatSpinner.setEnabled(true);    
				    	Mn2u14Act.zuhurSilentSpinner.setEnabled(true);    
				    	Mn2u14Act.zuhurAfterPrayerSpinner.setEnabled(true);    
					}
					catch(Exception ex)	{			}
		   		}
				return;
			}
			else if(intentID != 22)
				return;
		}
		
		// Reached when the prayer is off, or for intentID 22 while it is on; any pending start and
		// end alarm is removed by matching request code.
		alarm_manager.cancel(silent_pending_I);   
		alarm_manager.cancel(normal_pending_I);
	}
}
