/*
 * Silences or changes the ringer for custom slot 1 and restores it later, driven by broadcasts
 * this receiver addresses to itself. intentID 115 or 111 starts the period, 116 ends it and 112
 * cancels both pending alarms. A start that runs on time saves the present ringer mode, sets the
 * inside mode, arms the end alarm and, for daily or weekly slots, arms the next start. The end
 * reads the saved mode back when the after-mode choice asks for it, and a one-time slot then turns
 * itself off.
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

public class Custom1Receiver extends BroadcastReceiver {
	
	/**
	 * Reassigned at the top of each onReceive before any use.
	 */
	SharedPreferences pprefs;
	SharedPreferences.Editor editor;
	
	private static PendingIntent str,ed;
	private static AlarmManager am;
	private static AudioManager audioManager;
	
	/**
	 * Shared static settings that each broadcast reloads from preferences, so their values only
	 * reflect the latest call.
	 */
	private static int IT,IMD,AIMD,RPT;
	
	
	private static Calendar cur,cal;


	@SuppressWarnings("null")
	@Override
	public void onReceive(Context context, Intent intent) {
		
		pprefs = context.getSharedPreferences("unknownPprefs", Context.MODE_PRIVATE);
		editor = pprefs.edit();
		
		Locale setlocale = Locale.getDefault();
		Configuration config = new Configuration();
		
		if((setlocale != null && !setlocale.getLanguage().equals("bn") && pprefs.getInt("LOCAL_STR", 1)==1) || (pprefs.getInt("LOCAL_STR", 1)==1)){
			setlocale = new Locale("bn");
			Locale.setDefault(setlocale);

			config = new Configuration();
			}else{
				setlocale = new Locale("en");
				Locale.setDefault(setlocale);

				config = new Configuration();
			}
		
		config.locale = setlocale;
		context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

		Resources r = context.getResources();
		
		// PREV_MODE_C1 is written only by the start branch below; before any start, the end falls
		// back to normal ringing.
		int prev_mode = pprefs.getInt("PREV_MODE_C1", AudioManager.RINGER_MODE_NORMAL);
		// The slot time defaults to 10:30 when nothing is stored.
		int H = pprefs.getInt("P_CUSTOM_1_H", 10);
		int M = pprefs.getInt("P_CUSTOM_1_M", 30);
		
		IT = pprefs.getInt("P_CUSTOM_1_IT", 10)+1; //Increase time...
		IMD = pprefs.getInt("P_CUSTOM_1_IMD", 0); //InsideModeDefault...
		AIMD = pprefs.getInt("P_CUSTOM_1_AIMD", 0); //AfterInsideModeDefault...
		RPT = pprefs.getInt("P_CUSTOM_1_RPT", 0); //Repeat...
		
										
		Bundle extras = intent.getExtras(); 
			// getInt gives 0 for a missing key, which matches none of 111, 112, 115 or 116, so
			// such a broadcast changes nothing but the locale.
			int iD = extras.getInt("intentID");
				
		// Both PendingIntents use fixed request codes (115 and 116), so those built here equal the
		// ones armed earlier and can replace or cancel them.
		Intent i = new Intent(context, Custom1Receiver.class);
		i.putExtra("intentID", 115);
		str = PendingIntent.getBroadcast(context, 115, i, PendingIntent.FLAG_UPDATE_CURRENT);
	
		Intent d = new Intent(context, Custom1Receiver.class);
		d.putExtra("intentID", 116);
		ed = PendingIntent.getBroadcast(context, 116, d, PendingIntent.FLAG_UPDATE_CURRENT);
		
		am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE); 
	        
		// Clearing seconds and milliseconds makes cur the start of the current minute; it is
		// compared with cal and is also the base for the end time.
		cur = Calendar.getInstance();
		cur.set(Calendar.SECOND, 0);
		cur.set(Calendar.MILLISECOND, 0);
		
		cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, H);
		cal.set(Calendar.MINUTE, M);
		cal.set(Calendar.SECOND, 0);
		        
	        if (((iD == 115)||(iD == 111))) {
	        	// True when today's H:M is earlier than the current minute; the period is not
	        	// started late.
	        	if (cal.before(cur)){
	        		cal.set(Calendar.MINUTE, M);
	        		if ((RPT==1)||(RPT==2)) {
	        			if (RPT==1)
	        				cal.add(Calendar.DAY_OF_YEAR, 1);
	        			else if (RPT==2)
	        				cal.add(Calendar.DAY_OF_YEAR, 7);
	        				        			
	        			// setExact keeps the alarm on time on KitKat and later, where set() may be
	        			// delayed; older releases fire set() exactly.
	        			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
	        				am.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), str);
	        			else
	        				am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), str);
	        		}
	        						
				}else{
					// The mode is stored before setRingerMode below, otherwise the end would read
					// back the inside mode instead of the user's own.
					editor.putInt("PREV_MODE_C1", audioManager.getRingerMode()).commit();
					
					if ((pprefs.getInt("VIBRATE_CUSTOM", 2)==0)||(pprefs.getInt("VIBRATE_CUSTOM", 2)==2)) {
						NotificationCompat.Builder nb = new NotificationCompat.Builder(context)
						.setTicker(pprefs.getString("P_CUSTOM_1_TTL", r.getString(R.string.title1)))
						.setContentText(r.getString(R.string.meeting_start))
						.setContentTitle(pprefs.getString("P_CUSTOM_1_TTL", r.getString(R.string.title1)))
						.setSmallIcon(R.drawable.star_big_on)                
						.setPriority(Notification.PRIORITY_MAX);
						    				
						Intent n = new Intent(context, SetngAct.class);
						n.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// Tapping the notice opens SetngAct; a receiver has no task of its own, so
						// FLAG_ACTIVITY_NEW_TASK is added.
						PendingIntent contentIntent = PendingIntent.getActivity(context, 0, n, PendingIntent.FLAG_CANCEL_CURRENT);
			    		    					    				   
						nb.setContentIntent(contentIntent);
						nb.setAutoCancel(true);
				    				
						Notification note = new Notification();
			    				    	    			
						if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
							note = nb.build();
						else
							note = nb.getNotification();
	    				
						NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
						// The start notice uses id 115 and the end notice 116, so neither replaces
						// the other.
						nm.notify(115, note);
					}
					
					audioManager.setRingerMode(IMD);
			    	
					// Repeat modes other than 0, 1 and 2 schedule no end alarm
					if ((RPT==0)||(RPT==1)||(RPT==2)) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		        			am.setExact(AlarmManager.RTC_WAKEUP, cur.getTimeInMillis()+(IT*60*1000), ed);
		        		else
		        			am.set(AlarmManager.RTC_WAKEUP, cur.getTimeInMillis()+(IT*60*1000), ed);
					}
	        			    				
	        		// Arming str again moves this same alarm to the next day or week; with RPT 0
	        		// the slot has no further start.
	        		if ((RPT==1)||(RPT==2)) {
		        		if (RPT==1)
		        			cal.add(Calendar.DAY_OF_YEAR, 1);
		        		else if (RPT==2)
		        			cal.add(Calendar.DAY_OF_YEAR, 7);
		        				        			
		        		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
		        			am.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), str);
		        		}else{
		        			am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), str);
		        		}
	        		}
				}
				        			       			    		
		} else if (iD == 112) {  //Cancel...
			am.cancel(str);
			am.cancel(ed);
			
		} else if (iD == 116) {
			// A non-zero choice is shifted down by one to an AudioManager ringer constant, e.g. 3
			// becomes 2, normal ringing; 0 restores the saved mode.
			if (AIMD==0) {
				AIMD=prev_mode;
			}else{
				AIMD=AIMD-1;
			}
			
			// End notices show when VIBRATE_CUSTOM is 1 or 2.
			if ((pprefs.getInt("VIBRATE_CUSTOM", 2)==1) || (pprefs.getInt("VIBRATE_CUSTOM", 2)==2)) {
				NotificationCompat.Builder nb = new NotificationCompat.Builder(context)
				.setTicker(pprefs.getString("P_CUSTOM_1_TTL", r.getString(R.string.title1)))
				.setContentText(r.getString(R.string.meeting_end))
				.setContentTitle(pprefs.getString("P_CUSTOM_1_TTL", r.getString(R.string.title1)))
				.setSmallIcon(R.drawable.star_big_off)
				.setPriority(Notification.PRIORITY_MAX);
								    			
				Intent n = new Intent(context, SetngAct.class);
				n.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PendingIntent contentIntent = PendingIntent.getActivity(context, 116, n, PendingIntent.FLAG_CANCEL_CURRENT);
									
				nb.setContentIntent(contentIntent);
				nb.setAutoCancel(true);
						    			
				Notification note = new Notification();
								
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
					note = nb.build();
				else
					note = nb.getNotification();
						    			
				NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				nm.notify(116, note);
			}
			
			audioManager.setRingerMode(AIMD);
			
			
			// Read from preferences rather than RPT, with the same result. Only a one-time slot is
			// marked off, and its spinners on the main screen are unlocked.
			if (pprefs.getInt("P_CUSTOM_1_RPT", 0)==0) {	
				editor.putInt("P_CUSTOM_1_ON", 0).commit();
				// Exceptions from the main screen's static widgets are swallowed so the receiver
				// still completes.
				try {
					Mn2u14Act.custom1Star.setImageResource(R.drawable.star_big_off);
					Mn2u14Act.custom1SilentSpinner.setEnabled(true);
					Mn2u14Act.custom1SilentIntervalSpinner.setEnabled(true);
					Mn2u14Act.custom1AfterModeSpinner.setEnabled(true);
					Mn2u14Act.custom1RepeatSpinner.setEnabled(true);
				}catch (Exception e) {
				
				}
			}
		}
		
	}

}
