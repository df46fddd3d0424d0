package com.zenvotro.silentprayer;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Calendar;
import java.util.Locale;

/**
 * Settings screen for silent-mode alarms per prayer. Each toggle stores its on/off state in
 * SharedPreferences and keeps one AlarmManager broadcast pending for it.
 */
public class Mn2u14Act extends AppCompatActivity {
	
	private TextView boldText1, boldText2, boldText3, boldText4, boldText5, boldText6, boldText7, boldText8,
	boldText13, boldText14, boldText15, boldText16, boldText17, boldText18, boldText19, boldText20,
	boldText21, boldText22, boldText23, boldText24, boldText25, boldText26, boldText27, boldText28,
	boldText29, boldText30, boldText31, boldText32, boldText33, boldText34, boldText35, boldText36,
	boldText37, boldText38, boldText39, boldText40, boldText41, boldText42, boldText43, boldText44,
	boldText45, boldText46, boldText47, boldText48, boldText49, boldText50, boldText51, boldText52,
	boldText53, boldText54;
	
	private TextView asarNameLabel, asarTimeLabel, asarSilentLabel, asarAfterPrayerLabel;
	
	public static ImageView custom1Star, asarStar, custom11Star, custom12Star;
	public static Spinner fazrSilentSpinner, fazrAfterPrayerSpinner;
	public static Spinner ishaSilentSpinner, ishaAfterPrayerSpinner;
	public static Spinner jummaSilentSpinner, jummaAfterPrayerSpinner;
	
	public static Spinner fazrRepeatSpinner, ishaRepeatSpinner, jummaRepeatSpinner;
	Button  actionButton;
	public static ImageView zuhrStar;
	
	private TextView statusText;
	
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	private AlarmManager alarmManager;
	private int repeatCount=0;
	public static String brandName = "Zenvotro";
	
	
	/**
	 * Asks for confirmation, then toggles the Fazr silent alarm. FAZR_ON_OFF is 0 for off and 1
	 * for on. The default time, if none is stored, is 05:45.
	 */
	public void fazrOnOff (View v){
		
		Resources xxx = getResources();		
	    applyLocale();	    
	    AlertDialog.Builder builder;	    
	    builder = new AlertDialog.Builder(this);
	    	    
	    int fazrAlrmStts0N = prefs.getInt("FAZR_ON_OFF", 0);
	    
	    // The title offers the opposite of the stored state: "turn on" when it is 0, "turn off"
	    // for any other value.
	    if (fazrAlrmStts0N == 0)
	    	builder.setTitle(getResources().getString(R.string.turn_on));
	    else
			builder.setTitle(getResources().getString(R.string.turn_off));
	    
		builder.setPositiveButton(xxx.getString(R.string.yes), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				// Reads the state again when Yes is pressed instead of reusing the value that
				// chose the dialog title. A stored value other than 0 or 1 changes nothing here
				// and schedules no alarm.
				int fazrAlrmStts1 = prefs.getInt("FAZR_ON_OFF", 0);
				int fazrHour = prefs.getInt("FAZR_HOUR", 5); 	
				int fazrMin = prefs.getInt("FAZR_MIN", 45);
				int fazrAfterPrayer = prefs.getInt("FAZR_AFTER_PRAYER", 0);
				int fazrSiltSrt = prefs.getInt("FAZR_SILENT", 10);
				
				// The spinner positions are saved before the switch, so whatever is selected when
				// Yes is pressed is what gets stored.
				prefsEditor.putInt("FAZR_SILENT", fazrSilentSpinner.getSelectedItemPosition()).commit();
				prefsEditor.putInt("FAZR_AFTER_PRAYER", fazrAfterPrayerSpinner.getSelectedItemPosition()).commit();
				prefsEditor.putInt("FAZR_REPEAT", fazrRepeatSpinner.getSelectedItemPosition()).commit();
				
				// Read back from prefs right after the commit, so it always equals the repeat
				// spinner's position.
				repeatCount = prefs.getInt("FAZR_REPEAT", 0);
			    		    
			    long nextTimeMillis = nextTimeMillis(fazrHour, fazrMin);
			    
			    if (fazrAlrmStts1 == 0){
			    	prefsEditor.putInt("FAZR_ON_OFF", 1).commit();
			    	custom1Star.setImageResource(R.drawable.star_big_on);
			    	// While the alarm is on, its spinners are locked, so the saved settings cannot
			    	// change under a scheduled alarm. Switching off unlocks them.
			    	fazrSilentSpinner.setEnabled(false);
					fazrAfterPrayerSpinner.setEnabled(false);
					fazrRepeatSpinner.setEnabled(false);
					
			    	fazrAlrmStts1 = 1;
			    } else if (fazrAlrmStts1 == 1){
			    	prefsEditor.putInt("FAZR_ON_OFF", 0).commit();
			    	custom1Star.setImageResource(R.drawable.star_big_off);
			    	fazrSilentSpinner.setEnabled(true);
					fazrAfterPrayerSpinner.setEnabled(true);
					fazrRepeatSpinner.setEnabled(true);
					
			    	fazrAlrmStts1 = 0;			    	
			    }			    
			    
			    Intent fazrOn = new Intent(Mn2u14Act.this, FazrReceiver.class);
			    fazrOn.putExtra("intentID", 11);
			    // Request codes 11 and 12 keep the "on" and "off" PendingIntents separate. Both
			    // target the same receiver class, and extras alone do not tell PendingIntents
			    // apart. FLAG_UPDATE_CURRENT replaces the extras of an existing match.
			    PendingIntent pendingFazrOn = PendingIntent.getBroadcast(Mn2u14Act.this, 11, fazrOn, PendingIntent.FLAG_UPDATE_CURRENT);
			    
			    Intent fazrOff = new Intent(Mn2u14Act.this, FazrReceiver.class);
		        fazrOff.putExtra("intentID", 12);
		        PendingIntent pendingFazrOff = PendingIntent.getBroadcast(Mn2u14Act.this, 12, fazrOff, PendingIntent.FLAG_UPDATE_CURRENT);
		        
		        
		        Calendar fazrSoundOffCal = Calendar.getInstance();
			    fazrSoundOffCal.set(Calendar.SECOND, 0);
				
			    switch (fazrAlrmStts1){	            
	            case 0:	
	            	// Switching off cancels the pending "on" alarm and fires the "off" broadcast
	            	// at the current minute. That time has already passed, so AlarmManager
	            	// delivers it at once.
	            	alarmManager.cancel(pendingFazrOn);
	            	
            		// From KitKat on, set() may be batched and deferred, so setExact is used there
            		// to fire at the chosen moment.
            		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
	            		alarmManager.setExact(AlarmManager.RTC_WAKEUP, fazrSoundOffCal.getTimeInMillis(), pendingFazrOff);
	            	else
	            		alarmManager.set(AlarmManager.RTC_WAKEUP, fazrSoundOffCal.getTimeInMillis(), pendingFazrOff);
	            	break;

	            case 1:
	            	// Switching on cancels any pending "off" broadcast, so only one of the pair is
	            	// ever waiting for this prayer.
	            	alarmManager.cancel(pendingFazrOff);
	            	
            		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
	            		alarmManager.setExact(AlarmManager.RTC_WAKEUP , nextTimeMillis , pendingFazrOn);
	            	else
	            		alarmManager.set(AlarmManager.RTC_WAKEUP , nextTimeMillis, pendingFazrOn);
	            	
	                break;
			    }
			    
			    dialog.dismiss();
			}
		});	
		
		builder.setNegativeButton(xxx.getString(R.string.no), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});	
			
		builder.show();		
	}
	
	/**
	 * Same toggle flow as Fazr, using the ISHA_* keys and request codes 51 and 52. The default
	 * time is 20:30.
	 */
	public void ishaOnOff(View v){		
		
		Resources xxx = getResources();		
	    applyLocale();
	    
	    AlertDialog.Builder builder;
	    builder = new AlertDialog.Builder(this);
	    
	    
int fazrAlrmStts0N = prefs.getInt("ISHA_ON_OFF", 0);
	    
	    if (fazrAlrmStts0N == 0)
	    	builder.setTitle(getResources().getString(R.string.turn_on));
	    else
			builder.setTitle(getResources().getString(R.string.turn_off));
	    
		builder.setPositiveButton(xxx.getString(R.string.yes), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				int ishaAlrmStts1 = prefs.getInt("ISHA_ON_OFF", 0);
				int ishaHour = prefs.getInt("ISHA_HOUR", 20); 	
				int ishaMin = prefs.getInt("ISHA_MIN", 30);
				int ishaAfterPrayer = prefs.getInt("ISHA_AFTER_PRAYER", 0);
				int ishaSiltSrt = prefs.getInt("ISHA_SILENT", 10);
				
				prefsEditor.putInt("ISHA_SILENT", ishaSilentSpinner.getSelectedItemPosition()).commit();
				prefsEditor.putInt("ISHA_AFTER_PRAYER", ishaAfterPrayerSpinner.getSelectedItemPosition()).commit();
				prefsEditor.putInt("ISHA_REPEAT", ishaRepeatSpinner.getSelectedItemPosition()).commit();
				
				repeatCount = prefs.getInt("ISHA_REPEAT", 0);
			    		    
			    long nextTimeMillis = nextTimeMillis(ishaHour, ishaMin);
			    
			    if (ishaAlrmStts1 == 0){
			    	prefsEditor.putInt("ISHA_ON_OFF", 1).commit();
			    	asarStar.setImageResource(R.drawable.star_big_on);
			    	ishaSilentSpinner.setEnabled(false);
					ishaAfterPrayerSpinner.setEnabled(false);
					ishaRepeatSpinner.setEnabled(false);
					
			    	ishaAlrmStts1 = 1;
			    } else if (ishaAlrmStts1 == 1){
			    	prefsEditor.putInt("ISHA_ON_OFF", 0).commit();
			    	asarStar.setImageResource(R.drawable.star_big_off);
			    	ishaSilentSpinner.setEnabled(true);
					ishaAfterPrayerSpinner.setEnabled(true);
					ishaRepeatSpinner.setEnabled(true);
					
			    	ishaAlrmStts1 = 0;			    	
			    }			    
			    
			    // Request codes 51 and 52 must not clash with the codes used by the other prayers'
			    // alarms.
			    Intent ishaOn = new Intent(Mn2u14Act.this, IshaReceiver.class);
		        ishaOn.putExtra("intentID", 51);
		        PendingIntent pendingIshaOn = PendingIntent.getBroadcast(Mn2u14Act.this, 51, ishaOn, PendingIntent.FLAG_UPDATE_CURRENT);
		        
		        Intent ishaOff = new Intent(Mn2u14Act.this, IshaReceiver.class);
		        ishaOff.putExtra("intentID", 52);
		        PendingIntent pendingIshaOff = PendingIntent.getBroadcast(Mn2u14Act.this, 52, ishaOff, PendingIntent.FLAG_UPDATE_CURRENT);
		        
		        
		        Calendar ishaSoundOffCal = Calendar.getInstance();
			    ishaSoundOffCal.set(Calendar.SECOND, 0);
				
			    switch (ishaAlrmStts1){	            
	            case 0:	  
	            	alarmManager.cancel(pendingIshaOn);
	            	
            		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
	            		alarmManager.setExact(AlarmManager.RTC_WAKEUP , ishaSoundOffCal.getTimeInMillis(), pendingIshaOff);
	            	else
	            		alarmManager.set(AlarmManager.RTC_WAKEUP , System.currentTimeMillis(), pendingIshaOff);	            		
					break;
	            	
	            case 1:
	            	alarmManager.cancel(pendingIshaOff);
	            	
            		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
	            		alarmManager.setExact(AlarmManager.RTC_WAKEUP , nextTimeMillis, pendingIshaOn);	            		
	            	else
	            		alarmManager.set(AlarmManager.RTC_WAKEUP , nextTimeMillis, pendingIshaOn);
	                	
	                break;
			    }
			    
			    dialog.dismiss();
			}
		});	
		
		builder.setNegativeButton(xxx.getString(R.string.no), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {				
				dialog.dismiss();
			}
		});	
			
		builder.show();
	}
	
	/**
	 * Same toggle flow, but the switch-on time is the next Friday at the stored time, 13:15 by
	 * default, rather than a daily time.
	 */
	public void jumaOnOff(View v){
		
		Resources xxx = getResources();		
	    applyLocale();
	    
	    AlertDialog.Builder builder;
	    builder = new AlertDialog.Builder(this);
	    
	    
int fazrAlrmStts0N = prefs.getInt("JUMMA_ON_OFF", 0);
	    
	    if (fazrAlrmStts0N == 0)
	    	builder.setTitle(getResources().getString(R.string.turn_on));
	    else
			builder.setTitle(getResources().getString(R.string.turn_off));
	    
		builder.setPositiveButton(xxx.getString(R.string.yes), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				int jummaAlrmStts1 = prefs.getInt("JUMMA_ON_OFF", 0);
				int jummaHour = prefs.getInt("JUMMA_HOUR", 13); 	
				int jummaMin = prefs.getInt("JUMMA_MIN", 15);
				int jummaAfterPrayer = prefs.getInt("JUMMA_AFTER_PRAYER", 0);
				int jummaSiltSrt = prefs.getInt("JUMMA_SILENT", 40);
				
				prefsEditor.putInt("JUMMA_SILENT", jummaSilentSpinner.getSelectedItemPosition()).commit();
				prefsEditor.putInt("JUMMA_AFTER_PRAYER", jummaAfterPrayerSpinner.getSelectedItemPosition()).commit();
				// The repeat value is stored under "JUMA_REPEAT", and it is read back under that
				// same key below.
				prefsEditor.putInt("JUMA_REPEAT", jummaRepeatSpinner.getSelectedItemPosition()).commit();
				
				// "Now", cut to the whole minute. It is the cut-off for the Friday search, and it
				// is the time of the immediate switch-off alarm.
				Calendar jummaSoundOffCal = Calendar.getInstance();
				jummaSoundOffCal.set(Calendar.SECOND, 0);
				jummaSoundOffCal.set(Calendar.MILLISECOND, 0);
				
				Calendar nextJummaFindCal = Calendar.getInstance();
				nextJummaFindCal.set(Calendar.HOUR_OF_DAY, jummaHour);
				nextJummaFindCal.set(Calendar.MINUTE, jummaMin);
				nextJummaFindCal.set(Calendar.SECOND, 0);
				nextJummaFindCal.set(Calendar.MILLISECOND, 0);					
					
				repeatCount = prefs.getInt("JUMA_REPEAT", 0);
				long jummaOnTime = nextJummaFindCal.getTimeInMillis();
				
				// Step forward day by day to the next Friday; if it is already past, take the one after.
				findNextJum: for (int i=1; i<=7; i++) {
				    if (nextJummaFindCal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
				    	
				    	jummaOnTime = nextJummaFindCal.getTimeInMillis();
				    	if (nextJummaFindCal.before(jummaSoundOffCal))
					    	nextJummaFindCal.add(Calendar.DAY_OF_WEEK, 7);	
				    	
				    	jummaOnTime = nextJummaFindCal.getTimeInMillis();
				    	break findNextJum;				    
				    }
				    nextJummaFindCal.add(Calendar.DAY_OF_YEAR, 1);
				}
			    
			    if (jummaAlrmStts1 == 0){
			    	prefsEditor.putInt("JUMMA_ON_OFF", 1).commit();
			    	custom12Star.setImageResource(R.drawable.star_big_on);
			    	jummaSilentSpinner.setEnabled(false);
					jummaAfterPrayerSpinner.setEnabled(false);
					jummaRepeatSpinner.setEnabled(false);
					
			    	jummaAlrmStts1 = 1;
			    } else if (jummaAlrmStts1 == 1){
			    	prefsEditor.putInt("JUMMA_ON_OFF", 0).commit();
			    	custom12Star.setImageResource(R.drawable.star_big_off);
			    	jummaSilentSpinner.setEnabled(true);
					jummaAfterPrayerSpinner.setEnabled(true);
					jummaRepeatSpinner.setEnabled(true);
					
			    	jummaAlrmStts1 = 0;			    	
			    }			    
			    
			    Intent jummaOn = new Intent(Mn2u14Act.this, JumaReceiver.class);
		        jummaOn.putExtra("intentID", 61);
		        PendingIntent pendingJummaOn = PendingIntent.getBroadcast(Mn2u14Act.this, 61, jummaOn, PendingIntent.FLAG_UPDATE_CURRENT);
		        
		        Intent jummaOff = new Intent(Mn2u14Act.this, JumaReceiver.class);
		        jummaOff.putExtra("intentID", 62);
		        PendingIntent pendingJummaOff = PendingIntent.getBroadcast(Mn2u14Act.this, 62, jummaOff, PendingIntent.FLAG_UPDATE_CURRENT);
		        
			    // Request codes 61 and 62 are used here. The "off" alarm is set for the current
			    // minute, the "on" alarm for the Friday found above.
			    switch (jummaAlrmStts1){	            
		            case 0:		            	  
		            	alarmManager.cancel(pendingJummaOn);
		            	
		            	if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
		            		alarmManager.setExact(AlarmManager.RTC_WAKEUP , jummaSoundOffCal.getTimeInMillis(), pendingJummaOff);
		            	else
		            		alarmManager.set(AlarmManager.RTC_WAKEUP , jummaSoundOffCal.getTimeInMillis(), pendingJummaOff);
		            	break;
		
		            case 1:
		            	alarmManager.cancel(pendingJummaOff);
		            	
		            	if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
		            		alarmManager.setExact(AlarmManager.RTC_WAKEUP , jummaOnTime, pendingJummaOn);		            		
		            	else
		            		alarmManager.set(AlarmManager.RTC_WAKEUP , jummaOnTime, pendingJummaOn);	            	    
		                break;
			    }
			    
			    dialog.dismiss();
			}
		});	
		
		builder.setNegativeButton(xxx.getString(R.string.no), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});	
			
		builder.show();
	}
	
	/**
	 * Applies the stored language before any localized string is fetched. LOCAL_STR 1 selects
	 * Bengali. Any other value selects English and is rewritten as 0, so stray values do not
	 * persist.
	 */
	public void applyLocale(){
		
		Locale.getDefault();
	    Configuration conf;	    
	    Locale locale;
	    
	    int localSet = prefs.getInt("LOCAL_STR", 0);
	    	    
	    if (localSet == 1){
	    	prefsEditor.putInt("LOCAL_STR", 1).commit();
	    	locale = new Locale("bn");
	    	Locale.setDefault(locale);
	    	// A fresh Configuration is used, so only the locale is set in it before it is applied
	    	// to the base context's resources.
	    	conf = new Configuration();
	    } else {
	    	prefsEditor.putInt("LOCAL_STR", 0).commit();
	    	locale = new Locale("en");
	    	Locale.setDefault(locale);
	    	conf = new Configuration();
	    }
	    
	    conf.locale = locale;
	    getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
	    
	}
	
	/**
	 * Refreshes every label from resources, so the texts follow the locale that is currently
	 * applied.
	 */
	public void updateLabels(){
		
		applyTypeface();
		Resources r = getResources();
		
		actionButton.setText(r.getString(R.string.add_new));		
		
		SpannableString stringForStatusBar = new SpannableString("My Title");		
		
		// TITLE_ID 0 gives the main title, and any other value gives the custom title.
		int titleId = prefs.getInt("TITLE_ID", 0);		
		if(titleId==0)
			stringForStatusBar = new SpannableString(getResources().getString(R.string.title_main));			
		else			
			stringForStatusBar = new SpannableString(getResources().getString(R.string.title_custom));	
		
		setTitle(stringForStatusBar);
		
		boldText1.setText(r.getString(R.string.fazr_name));
		boldText2.setText(r.getString(R.string.time));
		boldText3.setText(r.getString(R.string.silent));
		boldText4.setText(r.getString(R.string.After_prayer));
		boldText5.setText(r.getString(R.string.zuhur_name));
		boldText6.setText(r.getString(R.string.time));
		boldText7.setText(r.getString(R.string.silent));
		boldText8.setText(r.getString(R.string.After_prayer));
		asarNameLabel.setText(r.getString(R.string.asar_name));
		asarTimeLabel.setText(r.getString(R.string.time));
		asarSilentLabel.setText(r.getString(R.string.silent));
		asarAfterPrayerLabel.setText(r.getString(R.string.After_prayer));
		boldText13.setText(r.getString(R.string.magrib_name));
		boldText14.setText(r.getString(R.string.time));
		boldText15.setText(r.getString(R.string.silent));
		boldText16.setText(r.getString(R.string.After_prayer));
		boldText17.setText(r.getString(R.string.isha_name));
		boldText18.setText(r.getString(R.string.time));
		boldText19.setText(r.getString(R.string.silent));
		boldText20.setText(r.getString(R.string.After_prayer));
		boldText21.setText(r.getString(R.string.juma_name));
		boldText22.setText(r.getString(R.string.time));
		boldText23.setText(r.getString(R.string.silent));
		boldText24.setText(r.getString(R.string.After_prayer));
		
		// Rows 25 to 54 come in groups of three: date, time, then interval. Each group's first
		// label is 25 plus a multiple of 3.
		boldText25.setText(r.getString(R.string.date));
		boldText28.setText(r.getString(R.string.date));
		boldText31.setText(r.getString(R.string.date));
		boldText34.setText(r.getString(R.string.date));
		boldText37.setText(r.getString(R.string.date));
		boldText40.setText(r.getString(R.string.date));
		boldText43.setText(r.getString(R.string.date));
		boldText46.setText(r.getString(R.string.date));
		boldText49.setText(r.getString(R.string.date));
		boldText52.setText(r.getString(R.string.date));
		
		
		boldText26.setText(r.getString(R.string.time));
		boldText29.setText(r.getString(R.string.time));
		boldText32.setText(r.getString(R.string.time));
		boldText35.setText(r.getString(R.string.time));
		boldText38.setText(r.getString(R.string.time));
		boldText41.setText(r.getString(R.string.time));
		boldText44.setText(r.getString(R.string.time));
		boldText47.setText(r.getString(R.string.time));
		boldText50.setText(r.getString(R.string.time));
		boldText53.setText(r.getString(R.string.time));
		
		boldText27.setText(r.getString(R.string.after_interval));
		boldText30.setText(r.getString(R.string.after_interval));
		boldText33.setText(r.getString(R.string.after_interval));
		boldText36.setText(r.getString(R.string.after_interval));
		boldText39.setText(r.getString(R.string.after_interval));
		boldText42.setText(r.getString(R.string.after_interval));
		boldText45.setText(r.getString(R.string.after_interval));
		boldText48.setText(r.getString(R.string.after_interval));
		boldText51.setText(r.getString(R.string.after_interval));
		boldText54.setText(r.getString(R.string.after_interval));
		
	}
	
}
