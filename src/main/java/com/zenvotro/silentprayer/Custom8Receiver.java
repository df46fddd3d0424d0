/*
 * Switches the ringer to a configured mode for a daily time window and switches it back
 * afterwards, with the action chosen by the intent's "intentID" extra. A start broadcast (885 or
 * 881) compares the stored hour and minute with now. If that time has passed, it only schedules
 * the next start. Otherwise it saves the current ringer mode, may post a notification, applies the
 * window's mode, and sets a stop alarm plus, when repeating, the next start. A stop broadcast
 * (886) applies the after-mode, and 882 cancels both alarms. All state lives in the
 * "unknownPprefs" preferences, so PREV_MODE_C8 written at start is what the stop branch restores.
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

public class Custom8Receiver extends BroadcastReceiver 
{
    @Override
    public void onReceive(Context context, Intent intent) 
    {
    	SharedPreferences.Editor editor;
    	SharedPreferences prefs=context.getSharedPreferences("unknownPprefs",Context.MODE_PRIVATE);
    	editor=prefs.edit();
		Locale lc=null;
		Configuration conf=null;
		// LOCAL_STR 1, the default, selects Bengali and any other value English; the locale is
		// forced before any R.string lookup so notification text follows the chosen language.
		int LOCAL_STR=prefs.getInt("LOCAL_STR", 1);
		if(LOCAL_STR==1)
	    {
			lc= new Locale("bn");
			Locale.setDefault(lc);
			conf = new Configuration();
	    }
	    else
	    {
	    	lc= new Locale("en");
			Locale.setDefault(lc);
			conf = new Configuration();
	    }
		conf.locale = lc;
		// Updating the shared Resources configuration is what makes rd.getString below return
		// strings in the selected locale.
		context.getResources().updateConfiguration(conf, context.getResources().getDisplayMetrics());
    	
    	Resources rd=context.getResources();
    	
    	// Ringer mode saved by the last start branch; before any start has run it falls back to
    	// RINGER_MODE_NORMAL.
    	int ERS = prefs.getInt("PREV_MODE_C8", AudioManager.RINGER_MODE_NORMAL);
    	int AHR = prefs.getInt("P_CUSTOM_8_H", 10);
    	int AMN = prefs.getInt("P_CUSTOM_8_M", 30);
    	// Window length in minutes is the stored value plus one, so the default 10 gives an
    	// 11-minute window.
    	int INT_TM = (prefs.getInt("P_CUSTOM_8_IT", 10)+1);
    	// IMD is passed straight to setRingerMode, so it must hold an AudioManager ringer-mode
    	// constant.
    	int IMD = prefs.getInt("P_CUSTOM_8_IMD", 0);
    	// After-mode: 0 means restore the saved mode ERS; any other value is decremented by one
    	// before use as a ringer mode.
    	int AIMD = prefs.getInt("P_CUSTOM_8_AIMD", 0);
    	// RPT 0 runs once, 1 moves the next start by one day, 2 by seven days; any other value
    	// schedules nothing.
    	int RPT = prefs.getInt("P_CUSTOM_8_RPT", 0);
    	int intentID=intent.getExtras().getInt("intentID");
		Intent startIntent = new Intent(context, Custom8Receiver.class);
		startIntent.putExtra("intentID", 885);
		// Distinct request codes 885 and 886 keep start and stop as separate alarms; rebuilding
		// the same intent and code here yields a PendingIntent that matches the one already
		// scheduled, which is what lets cancel work.
		PendingIntent senderStart = PendingIntent.getBroadcast(context, 885, startIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		Intent stopIntent = new Intent(context, Custom8Receiver.class);
		stopIntent.putExtra("intentID", 886);
		PendingIntent senderStop = PendingIntent.getBroadcast(context, 886, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
	    AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
	    AudioManager audioManager = (AudioManager)context.getSystemService(context.AUDIO_SERVICE);
    	
    	// Current time cut to the whole minute; the stop time is measured from this value.
    	Calendar cn = Calendar.getInstance();
    	cn.set(Calendar.SECOND, 0);
    	cn.set(Calendar.MILLISECOND, 0);
  	    // Today at the configured hour and minute.
  	    Calendar ca = Calendar.getInstance();
    	ca.set(Calendar.HOUR_OF_DAY, AHR);
    	ca.set(Calendar.MINUTE, AMN);
    	ca.set(Calendar.SECOND, 0);

    	if(intentID==885 || intentID==881)
    	{
    		// Example: a start at 11:00 for a 10:30 slot takes this branch and skips the window;
    		// at 10:30 itself ca keeps now's milliseconds, so it is not before cn and the window
    		// starts.
    		if(ca.before(cn))
    		{
		    	switch (RPT) 
		    	{
			    	case 0:
					{
						break;
					}
					case 1:
					case 2:
					{
						if(RPT==1)
						{
							ca.add(Calendar.DAY_OF_YEAR, 1);
						}
						else if(RPT==2)
						{
							ca.add(Calendar.DAY_OF_YEAR, 7);
						}
				    	
						// From KitKat on, set() may be deferred or batched, so setExact is used to
						// fire on time.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) 
						{
							am.setExact(AlarmManager.RTC_WAKEUP,ca.getTimeInMillis(), senderStart);
						}     		
						else
						{
							am.set(AlarmManager.RTC_WAKEUP, ca.getTimeInMillis(), senderStart);
						}
		    			break;
					}
					default:
					{
						break;
					}
				}
    		}
    		else
    		{	    	
		    	// The current mode must be saved before IMD is applied, or the stop branch would
		    	// restore the wrong mode; commit writes it synchronously.
		    	prefs.edit().putInt("PREV_MODE_C8", audioManager.getRingerMode()).commit();
		    	
		    	// VIBRATE_CUSTOM 0 or 2 (the default) notifies at start; 1 or 2 notifies at stop,
		    	// so 2 gives both.
		    	if(prefs.getInt("VIBRATE_CUSTOM", 2)==0 || prefs.getInt("VIBRATE_CUSTOM", 2)==2)
		    	{
			        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			        builder.setContentText(rd.getString(R.string.meeting_start));
			        // Uses the stored title, or the title8 string when none is stored.
			        builder.setContentTitle(prefs.getString("P_CUSTOM_8_TTL", rd.getString(R.string.title8)));
			        builder.setTicker(prefs.getString("P_CUSTOM_8_TTL", rd.getString(R.string.title8)));
			        builder.setSmallIcon(R.drawable.star_big_on);
			        builder.setPriority(Notification.PRIORITY_MAX); 
			        
			        // Creates an explicit intent for an Activity in your app
			        Intent targetIntent = new Intent(context, SetngAct.class);
			        targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, targetIntent, PendingIntent.FLAG_CANCEL_CURRENT);
			        builder.setContentIntent(contentIntent);
			        builder.setAutoCancel(true);
			        Notification notification = new Notification();
			        // build() exists from API 16; older platforms use getNotification(); the
			        // placeholder Notification is always replaced.
			        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
						 notification = builder.build();
					else
						 notification = builder.getNotification();
			
					NotificationManager nm = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
					// Id 885 differs from the stop notification's 886, so both can be shown at
					// once.
					nm.notify(885, notification);
		    	}
				
				audioManager.setRingerMode(IMD);
				
				switch (RPT) 
		    	{
			    	case 0:
					{
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) 
						{
							// Example: a start at 10:30 with stored interval 10 sets the stop for
							// 10:41.
							am.setExact(AlarmManager.RTC_WAKEUP,(cn.getTimeInMillis() + (1000 *60*INT_TM)), senderStop);
						}     		
						else
						{
							am.set(AlarmManager.RTC_WAKEUP, (cn.getTimeInMillis() + (1000 *60*INT_TM)), senderStop);
						}
						break;
					}
					case 1:
					case 2:
					{
						if(RPT==1)
						{
							// Today's slot is in use, so the next start is pushed to the same time
							// tomorrow or next week.
							ca.add(Calendar.DAY_OF_YEAR, 1);
						}
						else if(RPT==2)
						{
							ca.add(Calendar.DAY_OF_YEAR, 7);
						}
				    	
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) 
						{
							am.setExact(AlarmManager.RTC_WAKEUP,ca.getTimeInMillis(), senderStart);
							am.setExact(AlarmManager.RTC_WAKEUP,(cn.getTimeInMillis() + (1000 *60*INT_TM)), senderStop);
						}     		
						else
						{
							am.set(AlarmManager.RTC_WAKEUP, ca.getTimeInMillis(), senderStart);
							am.set(AlarmManager.RTC_WAKEUP,(cn.getTimeInMillis() + (1000 *60*INT_TM)), senderStop);
						}
		    			break;
					}
					default:
					{
						break;
					}
				}
    		}
    	}
    	else if(intentID==882)
    	{
    		// Only the pending alarms are removed; the ringer mode is left as it is.
    		am.cancel(senderStart);
    		am.cancel(senderStop);
    	}
    	else if(intentID==886)
    	{
    		// Example: AIMD 0 restores ERS; AIMD 3 applies ringer mode 2.
    		if(AIMD==0)
			{
				AIMD = ERS;			
			}
			else
			{
				AIMD--;			
			}
    		
    		if(prefs.getInt("VIBRATE_CUSTOM", 2)==1 || prefs.getInt("VIBRATE_CUSTOM", 2)==2)
	    	{
    			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
    			builder.setContentText(rd.getString(R.string.meeting_end));
    			builder.setContentTitle(prefs.getString("P_CUSTOM_8_TTL", rd.getString(R.string.title8)));
    			builder.setTicker(prefs.getString("P_CUSTOM_8_TTL", rd.getString(R.string.title8)));
    			builder.setSmallIcon(R.drawable.star_big_off);
    			builder.setPriority(Notification.PRIORITY_MAX);
    			Intent targetIntent = new Intent(context, SetngAct.class);
    			targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			PendingIntent contentIntent = PendingIntent.getActivity(context, 886, targetIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    			builder.setContentIntent(contentIntent);
    			builder.setAutoCancel(true);
    			Notification notification = new Notification();
    			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
    				notification = builder.build();
    			else
    				notification = builder.getNotification();
    			NotificationManager nm = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
    			nm.notify(886, notification);
	    	}
			
			audioManager.setRingerMode(AIMD); 
			
			// Only one-shot schedules are switched off; repeating ones keep their next start
			// alarm.
			if(RPT==0)
			{
				editor.putInt("P_CUSTOM_8_ON", 0);
				editor.commit();
				// Any exception thrown while updating the static Mn2u14Act views is caught and
				// ignored, so the preference change above still stands.
				try 
				{
					{
						Mn2u14Act.custom8Icon.setImageResource(R.drawable.star_big_off);
						
						Mn2u14Act.custom8SilentSpinner.setEnabled(true);
						Mn2u14Act.custom8SilentIntervalSpinner.setEnabled(true);
						Mn2u14Act.custom8AfterModeSpinner.setEnabled(true);
						Mn2u14Act.custom8RepeatSpinner.setEnabled(true);
					}
				} 
				catch (Exception e) 
				{
				}
			}
    	}
    }

}
