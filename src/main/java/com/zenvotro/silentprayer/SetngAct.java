/*
 * Shows and edits three settings kept in the shared preferences file that the prayer receivers
 * read: HOME_SCREEN, VIBRATE_PRAYER and VIBRATE_CUSTOM. onCreate applies the saved language,
 * labels the views and checks the radio button that matches each stored value. Only after that
 * does it attach change listeners, each of which writes its group's new value straight back with
 * commit. The action bar's up arrow leaves the screen through onBackPressed.
 */
package com.zenvotro.silentprayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Locale;

public class SetngAct extends AppCompatActivity {
	
	private TextView textViewHomeScreen, textViewPrayerAlert, textViewCustomAlert;
	private RadioGroup radioGroupHome, radioGroupPrayer, radioGroupCustom;
	private RadioButton radioPrayerScreen, radioCustomScreen, radioPrayerStart, radioPrayerEnd,
	            radioPrayerBoth, radioPrayerNone,
	            radioCustomStart, radioCustomEnd, radioCustomBoth, radioCustomNone;
	/**
	 * Both fields are set in onCreate, and all three listeners write through this one editor.
	 */
	private SharedPreferences myP;
	private SharedPreferences.Editor myEditor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_settings);

		// Enabling back button in ActionBar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Changing ActionBar background color.
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#006699")));

		// This is the same file name the receivers open, so a VIBRATE_PRAYER value chosen here
		// decides whether they post their start and end notifications.
		myP  = getSharedPreferences("unknownPprefs",Context.MODE_PRIVATE);
		myEditor = myP.edit();
		
				
		
		 
		 
		Locale lc;
		Configuration config;
		
		// LOCAL_STR 1 selects Bengali and any other value English; this must run before any
		// getString below.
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
			
			
		// Updating the base context's resources before getResources is called makes the title and
		// labels below use the chosen language.
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		

		
		Resources resources = getResources();

		// The bold face is applied only to the three section headings.
		Typeface myTypeFace = Typeface.createFromAsset(
		               getAssets(), "droidsans_bold.ttf");
		
		setTitle(resources.getString(R.string.title_settings));

		textViewHomeScreen = (TextView) findViewById(R.id.tvHomeScreen);
		textViewPrayerAlert = (TextView) findViewById(R.id.tvPrayerAlert);
		textViewCustomAlert = (TextView) findViewById(R.id.tvCustomAlert);

		radioGroupHome = (RadioGroup) findViewById(R.id.radioGroupHome);
		radioGroupPrayer = (RadioGroup) findViewById(R.id.radioGroupPrayer);
		radioGroupCustom = (RadioGroup) findViewById(R.id.radioGroupCustom);

		radioPrayerScreen = (RadioButton) findViewById(R.id.radioPrayerScreen);
		radioCustomScreen = (RadioButton) findViewById(R.id.radioCustomScreen);
		radioPrayerStart = (RadioButton) findViewById(R.id.radioPrayerStart);
		radioPrayerEnd = (RadioButton) findViewById(R.id.radioPrayerEnd);
		radioPrayerBoth = (RadioButton) findViewById(R.id.radioPrayerBoth);
		radioPrayerNone = (RadioButton) findViewById(R.id.radioPrayerNone);
		radioCustomStart = (RadioButton) findViewById(R.id.radioCustomStart);
		radioCustomEnd = (RadioButton) findViewById(R.id.radioCustomEnd);
		radioCustomBoth = (RadioButton) findViewById(R.id.radioCustomBoth);
		radioCustomNone = (RadioButton) findViewById(R.id.radioCustomNone);
		
		textViewHomeScreen.setTypeface(myTypeFace);
		textViewPrayerAlert.setTypeface(myTypeFace);
		textViewCustomAlert.setTypeface(myTypeFace);
		
		textViewHomeScreen.setText(resources.getString(R.string.home_screen));
		radioPrayerScreen.setText(resources.getString(R.string.prayer_screen));
		radioCustomScreen.setText(resources.getString(R.string.custom_screen));

		textViewPrayerAlert.setText(resources.getString(R.string.prayer_mode_alert));
		radioPrayerStart.setText(resources.getString(R.string.starting_vib));
		radioPrayerEnd.setText(resources.getString(R.string.ending_vib));
		radioPrayerBoth.setText(resources.getString(R.string.both_vib));
		radioPrayerNone.setText(resources.getString(R.string.non_vib));

		textViewCustomAlert.setText(resources.getString(R.string.custom_mode_alert));
		radioCustomStart.setText(resources.getString(R.string.starting_vib));
		radioCustomEnd.setText(resources.getString(R.string.ending_vib));
		radioCustomBoth.setText(resources.getString(R.string.both_vib));
		radioCustomNone.setText(resources.getString(R.string.non_vib));

		// 0 checks the prayer option and 1 the custom option; any other stored value leaves the
		// group as the layout set it.
		if(myP.getInt("HOME_SCREEN", 0) == 0){
			radioGroupHome.check(R.id.radioPrayerScreen);
		}else if(myP.getInt("HOME_SCREEN", 0) == 1){
			radioGroupHome.check(R.id.radioCustomScreen);
		}

		// The encoding is 0 start, 1 end, 2 both and 3 none. The default 2 matches the receivers'
		// default, so an unset key shows Both, which is what they do.
		if(myP.getInt("VIBRATE_PRAYER", 2) == 0){
			radioGroupPrayer.check(R.id.radioPrayerStart);
		}else if(myP.getInt("VIBRATE_PRAYER", 2) == 1){
			radioGroupPrayer.check(R.id.radioPrayerEnd);
		}else if(myP.getInt("VIBRATE_PRAYER", 2) == 2){
			radioGroupPrayer.check(R.id.radioPrayerBoth);
		}else if(myP.getInt("VIBRATE_PRAYER", 2) == 3){
			radioGroupPrayer.check(R.id.radioPrayerNone);
		}

		// Custom mode uses the same four-value encoding under its own key.
		if(myP.getInt("VIBRATE_CUSTOM", 2) == 0){
			radioGroupCustom.check(R.id.radioCustomStart);
		}else if(myP.getInt("VIBRATE_CUSTOM", 2) == 1){
			radioGroupCustom.check(R.id.radioCustomEnd);
		}else if(myP.getInt("VIBRATE_CUSTOM", 2) == 2){
			radioGroupCustom.check(R.id.radioCustomBoth);
		}else if(myP.getInt("VIBRATE_CUSTOM", 2) == 3){
			radioGroupCustom.check(R.id.radioCustomNone);
		}

		// The listeners are attached after the check calls above, so restoring the saved state
		// does not trigger them and write the values back.
		radioGroupHome.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				if(checkedId == R.id.radioPrayerScreen)
					myEditor.putInt("HOME_SCREEN", 0).commit();
				else if(checkedId == R.id.radioCustomScreen)
					myEditor.putInt("HOME_SCREEN", 1).commit();
			}

		});

		radioGroupPrayer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// commit writes synchronously, so a receiver that fires right after the change
				// reads the new value.
				if(checkedId == R.id.radioPrayerStart)
					myEditor.putInt("VIBRATE_PRAYER", 0).commit();
				else if(checkedId == R.id.radioPrayerEnd)
					myEditor.putInt("VIBRATE_PRAYER", 1).commit();
				else if(checkedId == R.id.radioPrayerBoth)
					myEditor.putInt("VIBRATE_PRAYER", 2).commit();
				else if(checkedId == R.id.radioPrayerNone)
					myEditor.putInt("VIBRATE_PRAYER", 3).commit();
			}

		});

		radioGroupCustom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// The values match the loading code above, so reopening the screen checks the same
				// button.
				if(checkedId == R.id.radioCustomStart)
					myEditor.putInt("VIBRATE_CUSTOM", 0).commit();
				else if(checkedId == R.id.radioCustomEnd)
					myEditor.putInt("VIBRATE_CUSTOM", 1).commit();
				else if(checkedId == R.id.radioCustomBoth)
					myEditor.putInt("VIBRATE_CUSTOM", 2).commit();
				else if(checkedId == R.id.radioCustomNone)
					myEditor.putInt("VIBRATE_CUSTOM", 3).commit();
			}

		});
		 
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Only the action bar's home item is handled here; every other item goes to the
	    // superclass.
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            // Respond to the action bar's Up/Home button
	        	onBackPressed();
	            return true;
	    }
	    return super.onOptionsItemSelected(item);
	}
	
}
