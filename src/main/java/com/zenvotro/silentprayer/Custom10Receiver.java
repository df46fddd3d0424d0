/*
 * Runs one user-defined quiet period, slot 10, from alarms it sets for itself. A start broadcast
 * (intentID 105, or 101) saves the current ringer mode, applies the inside mode and arms the end
 * alarm. The end broadcast (106) applies the after-mode, and 102 cancels both alarms. Each call
 * rebuilds its state from the unknownPprefs preferences, so the only value carried from start to
 * end is the ringer mode saved in PREV_MODE_C10. Repeat setting 1 re-arms the start daily and 2
 * re-arms it weekly.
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

public class Custom10Receiver extends BroadcastReceiver {
	
	SharedPreferences pprefs;
	SharedPreferences.Editor editor;
	
	/**
	 * Static handles that every broadcast overwrites. str carries intentID 105 and ed carries 106;
	 * both are rebuilt with the same request codes each time, so a later reschedule or cancel acts
	 * on the alarm armed earlier.
	 */
	private static PendingIntent str,ed;
	private static AlarmManager am;
	private static AudioManager audioManager;
	
	/**
	 * Slot settings reloaded on every call: IT is the length in minutes plus one, IMD the inside
	 * ringer mode, AIMD the after-mode choice and RPT the repeat choice.
	 */
	private static int IT,IMD,AIMD,RPT;
	
	
	private static Calendar cur,cal;



	@Override
	public void onReceive(Context context, Intent intent) {
		
		pprefs = context.getSharedPreferences("unknownPprefs", Context.MODE_PRIVATE);
		editor = pprefs.edit();
		
		Locale setlocale = Locale.getDefault();
		Configuration config = new Configuration();
		
		// In effect only LOCAL_STR decides: when it is 1, which is also its default, resources
		// switch to Bengali, and otherwise to English.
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
				
				// Ringer mode saved by the last start; RINGER_MODE_NORMAL is used if no start has
				// run yet.
				int prev_mode = pprefs.getInt("PREV_MODE_C10", AudioManager.RINGER_MODE_NORMAL);
				int H = pprefs.getInt("P_CUSTOM_10_H", 10);
				int M = pprefs.getInt("P_CUSTOM_10_M", 30);
				
				// Example: a stored value of 10 gives IT = 11, so the end alarm fires 11 × 60 ×
				// 1000 = 660000 ms after the start minute.
				IT = pprefs.getInt("P_CUSTOM_10_IT", 10)+1; //Increase time...
				IMD = pprefs.getInt("P_CUSTOM_10_IMD", 0); //InsideModeDefault...
				AIMD = pprefs.getInt("P_CUSTOM_10_AIMD", 0); //AfterInsideModeDefault...
				RPT = pprefs.getInt("P_CUSTOM_10_RPT", 0); //Repeat...
		
				
				Bundle extras = intent.getExtras(); 
 				int iD = extras.getInt("intentID");
 				
 				
 				// Request code and extra are both 105, so this matches the PendingIntent armed by
 				// earlier calls; FLAG_UPDATE_CURRENT keeps that identity and refreshes the extra.
 				Intent i = new Intent(context, Custom10Receiver.class);
				i.putExtra("intentID", 105);
				str = PendingIntent.getBroadcast(context, 105, i, PendingIntent.FLAG_UPDATE_CURRENT);

				Intent d = new Intent(context, Custom10Receiver.class);
				d.putExtra("intentID", 106);
				ed = PendingIntent.getBroadcast(context, 106, d, PendingIntent.FLAG_UPDATE_CURRENT);

				am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

				cur = Calendar.getInstance();
				cur.set(Calendar.SECOND, 0);
				cur.set(Calendar.MILLISECOND, 0);

				// cal keeps the milliseconds of the current time while cur's are cleared. An alarm
				// that arrives during minute H:M therefore finds cal not before cur and takes the
				// start branch, but one arriving a minute late is treated as past.
				cal = Calendar.getInstance();
				cal.set(Calendar.HOUR_OF_DAY, H);
				cal.set(Calendar.MINUTE, M);
				cal.set(Calendar.SECOND, 0);
	        
	        if (((iD == 105)||(iD == 101))) {
		        	// The configured time has already passed today, so nothing is silenced. A
		        	// repeating slot moves its start one or seven days on, and with RPT 0 no alarm
		        	// is set.
		        	if (cal.before(cur)){
		        		
		        		
		        		
		        		if ((RPT==1)||(RPT==2)) {
		        			
		        			if (RPT==1) {
		        				cal.add(Calendar.DAY_OF_YEAR, 1);
		        			}else if (RPT==2) {
		        				cal.add(Calendar.DAY_OF_YEAR, 7);
		        			}
		        			
		        			
		        			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		    	        		am.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), str);
		    				else
		    	        		am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), str);
		        		}
		        		
		        		
		        	}else{
		        		// Committed before the ringer changes, so the end branch can restore the
		        		// mode that was in force before the quiet period.
		        		editor.putInt("PREV_MODE_C10", audioManager.getRingerMode()).commit();
		        		
		        		// VIBRATE_CUSTOM chooses the notices: 0 shows the start only, 1 the end
		        		// only, and 2 (the default) both.
		        		if ((pprefs.getInt("VIBRATE_CUSTOM", 2)==0)||(pprefs.getInt("VIBRATE_CUSTOM", 2)==2)) {
		        			NotificationCompat.Builder nb = new NotificationCompat.Builder(context)
		        			.setTicker(pprefs.getString("P_CUSTOM_10_TTL", r.getString(R.string.title10)))
		        			.setContentText(r.getString(R.string.meeting_start))
		        			.setContentTitle(pprefs.getString("P_CUSTOM_10_TTL", r.getString(R.string.title10)))
		        			.setSmallIcon(R.drawable.star_big_on)                
		        			.setPriority(Notification.PRIORITY_MAX);
		        				        		
		        			Intent n = new Intent(context, SetngAct.class);
		        			n.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, n, PendingIntent.FLAG_CANCEL_CURRENT);
		        				        		
		        			nb.setContentIntent(contentIntent);
		        			nb.setAutoCancel(true);
		    				    		
		        			Notification note = new Notification();
		        			
		        			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		        				note = nb.build();
		        			else
		        				note = nb.getNotification();
		        				    				
		        			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		        			nm.notify(105, note);
		        		}
		        		
		        		// IMD goes straight to setRingerMode, so the stored value is an
		        		// AudioManager ringer constant; the default 0 is silent.
		        		audioManager.setRingerMode(IMD);
		        			        		
		        		// Repeat modes other than 0, 1 and 2 schedule no end alarm
		        		if ((RPT==0)||(RPT==1)||(RPT==2)) {
		        			// The end time counts from cur, the current minute, not from the
		        			// configured time.
		        			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		        				am.setExact(AlarmManager.RTC_WAKEUP, cur.getTimeInMillis()+(IT*60*1000), ed);
		        			else
		        				am.set(AlarmManager.RTC_WAKEUP, cur.getTimeInMillis()+(IT*60*1000), ed);
		        		}
		        		
		        		
		        		if ((RPT==1)||(RPT==2)) {
		        			if (RPT==1) {
		        				cal.add(Calendar.DAY_OF_YEAR, 1);
		        			}else if (RPT==2) {
		        				cal.add(Calendar.DAY_OF_YEAR, 7);
		        			}
		        			
		        			
		        			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
		    	        		am.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), str);
		        			}else{
			            		am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), str);
		        			}
		        		}
		        	}
		        	
		        	
		    	} else if (iD == 102) {
		    		am.cancel(str);
		    		am.cancel(ed);
		    		
		    	} else if (iD == 106) {
		    		
		    		// AIMD 0 means return to the mode saved at start. Any other value is one more
		    		// than the ringer constant, so 1 gives 0 (silent), 2 gives 1 (vibrate) and 3
		    		// gives 2 (normal).
		    		if (AIMD==0) {
		    			AIMD=prev_mode;
		    		}else{
		    			AIMD=AIMD-1;
		    		}

		    		if ((pprefs.getInt("VIBRATE_CUSTOM", 2)==1) || (pprefs.getInt("VIBRATE_CUSTOM", 2)==2)) {
		    			NotificationCompat.Builder nb = new NotificationCompat.Builder(context)
		    			.setTicker(pprefs.getString("P_CUSTOM_10_TTL", r.getString(R.string.title10)))
		    			.setContentText(r.getString(R.string.meeting_end))
		    			.setContentTitle(pprefs.getString("P_CUSTOM_10_TTL", r.getString(R.string.title10)))
		    			.setSmallIcon(R.drawable.star_big_off)                
		    			.setPriority(Notification.PRIORITY_MAX);
		    				    		
		    			Intent n = new Intent(context, SetngAct.class);
		    			n.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    			PendingIntent contentIntent = PendingIntent.getActivity(context, 106, n, PendingIntent.FLAG_CANCEL_CURRENT);
		    			
		    			nb.setContentIntent(contentIntent);
		    			nb.setAutoCancel(true);
		    				    			
		    			Notification note = new Notification();
		    			
		    			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		    				note = nb.build();
		    			else
		    				note = nb.getNotification();
		    				    				
		    			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		    			nm.notify(106, note);
		    		}
		    				    		
		    		audioManager.setRingerMode(AIMD);
		    		
		    		if ((pprefs.getInt("P_CUSTOM_10_RPT", 0)==0)) {
		    			
		    			editor.putInt("P_CUSTOM_10_ON", 0).commit();
		    			
		    			// Any exception from updating the main screen's static views is ignored,
		    			// so the ON flag committed above stands regardless.
		    			try {
		    				Mn2u14Act.custom10Star.setImageResource(R.drawable.star_big_off);
		    				Mn2u14Act.custom10SilentSpinner.setEnabled(true);
		    				Mn2u14Act.custom10SilentIntervalSpinner.setEnabled(true);
		    				Mn2u14Act.custom10AfterModeSpinner.setEnabled(true);
		    				Mn2u14Act.custom10RepeatSpinner.setEnabled(true);
		    			}catch (Exception e) {
		    				
		    			}
		    		}
		        }

	}

}
