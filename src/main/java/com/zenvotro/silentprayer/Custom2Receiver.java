/*
 * Handles the scheduled silence for custom slot 2, using alarms that send broadcasts back to this
 * receiver. The start (intentID 225 or 221) records the ringer mode, shows a notice, applies the
 * inside mode and arms an end alarm IT minutes on. It also re-arms itself daily or weekly as RPT
 * asks. The end (226) applies the after-mode or the recorded one and shows its own notice. 222
 * cancels both alarms. All settings come from the unknownPprefs file, where VIBRATE_CUSTOM and
 * LOCAL_STR are the keys also read for the other custom slots.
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

public class Custom2Receiver extends BroadcastReceiver {
	
	SharedPreferences pprefs;
	SharedPreferences.Editor editor;
	
	private static PendingIntent str,ed;
	private static AlarmManager am;
	private static AudioManager audioManager;
	
	private static int IT,IMD,AIMD,RPT;
	
	
	private static Calendar cur,cal;



	@Override
	public void onReceive(Context context, Intent intent) {
		
		// The same preference file holds the slot's settings and the mode saved at start, so start
		// and end, which run as separate broadcasts, see one shared store.
		pprefs = context.getSharedPreferences("unknownPprefs", Context.MODE_PRIVATE);
		editor = pprefs.edit();
		
		Locale setlocale = Locale.getDefault();
		Configuration config = new Configuration();
		
		// Only LOCAL_STR settles this choice: 1, also the value when it is unset, selects Bengali,
		// and any other value selects English.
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
		// Applying the configuration to the context's resources makes the titles and texts fetched
		// below come out in the chosen language.
		context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

		Resources r = context.getResources();
		
				// Falls back to RINGER_MODE_NORMAL if no start has stored a mode yet.
				int prev_mode = pprefs.getInt("PREV_MODE_C2", AudioManager.RINGER_MODE_NORMAL);
				int H = pprefs.getInt("P_CUSTOM_2_H", 10);
				int M = pprefs.getInt("P_CUSTOM_2_M", 30);
				
				// Adding one to the stored length makes the default 10 become 11 minutes.
				IT = pprefs.getInt("P_CUSTOM_2_IT", 10)+1; //Increase time...
				IMD = pprefs.getInt("P_CUSTOM_2_IMD", 0); //InsideModeDefault...
				AIMD = pprefs.getInt("P_CUSTOM_2_AIMD", 0); //AfterInsideModeDefault...
				RPT = pprefs.getInt("P_CUSTOM_2_RPT", 0); //Repeat...
		
				
				Bundle extras = intent.getExtras(); 
 				// The intent is expected to carry extras; a missing intentID key reads as 0 and
 				// takes no branch.
 				int iD = extras.getInt("intentID");
 				
 				
 				Intent i = new Intent(context, Custom2Receiver.class);
				i.putExtra("intentID", 225);
				// Request code 225 matches every earlier build of this PendingIntent, so setting
				// an alarm with it replaces the pending start rather than adding a second one.
				str = PendingIntent.getBroadcast(context, 225, i, PendingIntent.FLAG_UPDATE_CURRENT);

				Intent d = new Intent(context, Custom2Receiver.class);
				d.putExtra("intentID", 226);
				// 226 does the same for the end alarm, which the cancel branch relies on.
				ed = PendingIntent.getBroadcast(context, 226, d, PendingIntent.FLAG_UPDATE_CURRENT);

				am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

				cur = Calendar.getInstance();
				cur.set(Calendar.SECOND, 0);
				cur.set(Calendar.MILLISECOND, 0);

				// Today at the configured time; when that time has passed, the repeat logic below
				// moves it forward by whole days.
				cal = Calendar.getInstance();
				cal.set(Calendar.HOUR_OF_DAY, H);
				cal.set(Calendar.MINUTE, M);
				cal.set(Calendar.SECOND, 0);
	        
	        // 225 is the extra this receiver attaches to its own start alarm; 221 starts the
	        // period the same way.
	        if (((iD == 225)||(iD == 221))) {
		        	// A time already past today does not start the period; a daily or weekly slot
		        	// is re-armed for its next date, and a one-time slot stays idle.
		        	if (cal.before(cur)){
		        		
		        		
		        		if ((RPT==1)||(RPT==2)) {
		        			if (RPT==1)
		        				cal.add(Calendar.DAY_OF_YEAR, 1);
		        			else if (RPT==2)
		        				cal.add(Calendar.DAY_OF_YEAR, 7);
		        			
		        			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		    	        		am.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), str);
		    				else
		    	        		am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), str);
		        		}
		        		
		        		
		        	}else{
		        		// commit writes the mode synchronously before the ringer is changed on the
		        		// next lines, keeping the end's restore value correct.
		        		editor.putInt("PREV_MODE_C2", audioManager.getRingerMode()).commit();
		        		
		        		if ((pprefs.getInt("VIBRATE_CUSTOM", 2)==0)||(pprefs.getInt("VIBRATE_CUSTOM", 2)==2)) {
		        			NotificationCompat.Builder nb = new NotificationCompat.Builder(context)
		        			.setTicker(pprefs.getString("P_CUSTOM_2_TTL", r.getString(R.string.title2)))
		        			.setContentText(r.getString(R.string.meeting_start))
		        			.setContentTitle(pprefs.getString("P_CUSTOM_2_TTL", r.getString(R.string.title2)))
		        			.setSmallIcon(R.drawable.star_big_on)                
		        			.setPriority(Notification.PRIORITY_MAX);
		        				        		
		        			Intent n = new Intent(context, SetngAct.class);
		        			n.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        			// The start notice's tap intent uses request code 0 with
		        			// FLAG_CANCEL_CURRENT, so any earlier PendingIntent under that code is
		        			// replaced.
		        			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, n, PendingIntent.FLAG_CANCEL_CURRENT);
		        			
		        			nb.setContentIntent(contentIntent);
		        			nb.setAutoCancel(true);
		    				    		
		        			Notification note = new Notification();
		        			
		        			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		        				note = nb.build();
		        			else
		        				note = nb.getNotification();
		        				    				
		        			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		        			// Id 225 keeps the start notice apart from the end notice, id 226.
		        			nm.notify(225, note);
		        		}
		        		
		        		// The inside mode takes effect only after the old mode has been saved.
		        		audioManager.setRingerMode(IMD);
		        			        		
		        		// Repeat modes other than 0, 1 and 2 schedule no end alarm
		        		if ((RPT==0)||(RPT==1)||(RPT==2)) {
		        			// Example: stored length 10 makes IT 11, so the end fires at cur +
		        			// 660000 ms.
		        			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		        				am.setExact(AlarmManager.RTC_WAKEUP, cur.getTimeInMillis()+(IT*60*1000), ed);
		        			else
		        				am.set(AlarmManager.RTC_WAKEUP, cur.getTimeInMillis()+(IT*60*1000), ed);
		        		}
		        		
		        		
		        		// RPT 1 adds one day and RPT 2 adds seven; re-arming the same str replaces
		        		// this start with the next one.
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
		        	
		        	
		    	} else if (iD == 222) {
		    		// Cancelling both PendingIntents removes any pending start and end; the ringer
		    		// mode is left as it is.
		    		am.cancel(str);
		    		am.cancel(ed);
		    		
		    	} else if (iD == 226) {
		    		
		    		// AIMD 0 picks the mode saved at start; for example, AIMD 2 becomes 1,
		    		// RINGER_MODE_VIBRATE.
		    		if (AIMD==0) {
		    			AIMD=prev_mode;
		    		}else{
		    			AIMD=AIMD-1;
		    		}

		    		// End notices appear for VIBRATE_CUSTOM 1 or 2; 0 limits notices to the start.
		    		if ((pprefs.getInt("VIBRATE_CUSTOM", 2)==1) || (pprefs.getInt("VIBRATE_CUSTOM", 2)==2)) {
		    			NotificationCompat.Builder nb = new NotificationCompat.Builder(context)
		    			.setTicker(pprefs.getString("P_CUSTOM_2_TTL", r.getString(R.string.title2)))
		    			.setContentText(r.getString(R.string.meeting_end))
		    			.setContentTitle(pprefs.getString("P_CUSTOM_2_TTL", r.getString(R.string.title2)))
		    			.setSmallIcon(R.drawable.star_big_off)                
		    			.setPriority(Notification.PRIORITY_MAX);
		    								    		
		    			Intent n = new Intent(context, SetngAct.class);
		    			n.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    			PendingIntent contentIntent = PendingIntent.getActivity(context, 226, n, PendingIntent.FLAG_CANCEL_CURRENT);
		    								    			
		    			nb.setContentIntent(contentIntent);
		    			nb.setAutoCancel(true);
		    								    			
		    			Notification note = new Notification();
		    							
		    			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		    				note = nb.build();
		    			else
		    				note = nb.getNotification();
								    			
		    			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		    			nm.notify(226, note);
		    		}
		    		
		    		// The after-mode is applied whether or not a notice was shown.
		    		audioManager.setRingerMode(AIMD);
		    		
		    		// A slot with no repeat is switched off here, so it will not be treated as
		    		// active again.
		    		if ((pprefs.getInt("P_CUSTOM_2_RPT", 0)==0)) {
		    			editor.putInt("P_CUSTOM_2_ON", 0).commit();
		    			
		    			// Exceptions from updating the main screen's static controls are ignored;
		    			// the preference change above has already been committed.
		    			try {
		    				Mn2u14Act.custom2Star.setImageResource(R.drawable.star_big_off);
		    				Mn2u14Act.custom2SilentSpinner.setEnabled(true);
		    				Mn2u14Act.custom2SilentIntervalSpinner.setEnabled(true);
		    				Mn2u14Act.custom2AfterModeSpinner.setEnabled(true);
		    				Mn2u14Act.custom2RepeatSpinner.setEnabled(true);
		    			}catch (Exception e) {
		    				
		    			}
		    		}
		        }

	}

}
