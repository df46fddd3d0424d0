/*
 * Shows a one-line prayer message chosen by a numeric code that arrives as the "value" extra, in
 * English or "bn" depending on the stored LOCAL_STR flag. onCreate reads the shared
 * "unknownPprefs" store and applies the chosen locale to the base context's resources. It then
 * picks the matching string. The up arrow goes back, and saveStatus ends the app's process.
 */
package com.zenvotro.silentprayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public class StatusAt extends AppCompatActivity 
{
	/**
	 * Code from the launching intent: the tens digit picks the prayer (1 fazr through 6 juma), and
	 * the units digit picks the begun (1) or status (2) text.
	 */
	int prayerValue = 0;
	private SharedPreferences.Editor prefsEditor;
	private SharedPreferences prefs;
    private TextView questionView;
    Resources resources;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
		
        setContentView(R.layout.status_at);
        
        resources = getResources();
        
        setTitle("");
        
     	prefs = getSharedPreferences("unknownPprefs", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
        
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#006699")));
       
        // Requires the launching intent to carry an extras bundle, since getExtras() is
        // dereferenced directly; a missing "value" key reads as 0, which matches no message.
        prayerValue = getIntent().getExtras().getInt("value");
        
        questionView = (TextView) findViewById(R.id.tvQuestion);
        
        /*Language*/							
		Locale myLocale;
		Configuration config;
		// LOCAL_STR defaults to 0 here, so an unset flag means English; the adapters default the
		// same key to 1 and store it.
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
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        
       	// Example: ZuhurReceiver sends 21 with its start notice, which lands on zuhur_begun, and
       	// 22 with its end notice, giving zuhur_status; any code not listed leaves the text the
       	// layout set.
       	if(prayerValue == 11)
	    	questionView.setText(resources.getString(R.string.fazr_begun));
	    else if(prayerValue == 12)
	    	questionView.setText(resources.getString(R.string.fazr_status));
	    else if(prayerValue == 21)
	    	questionView.setText(resources.getString(R.string.zuhur_begun));
	    else if(prayerValue == 22)
	    	questionView.setText(resources.getString(R.string.zuhur_status));
	    else if(prayerValue == 31)
	    	questionView.setText(resources.getString(R.string.asar_begun));
	    else if(prayerValue == 32)
	    	questionView.setText(resources.getString(R.string.asar_status));
	    else if(prayerValue == 41)
	    	questionView.setText(resources.getString(R.string.magrib_begun));
	    else if(prayerValue == 42)
	    	questionView.setText(resources.getString(R.string.magrib_status));
	    else if(prayerValue == 51)
	    	questionView.setText(resources.getString(R.string.isha_begun));
	    else if(prayerValue == 52)
	    	questionView.setText(resources.getString(R.string.isha_status));
	    else if(prayerValue == 61)
	    	questionView.setText(resources.getString(R.string.juma_begun));
	    else if(prayerValue == 62)
	    	questionView.setText(resources.getString(R.string.juma_status));
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
        // Only the action bar's up arrow is handled, acting like the back key; every other item
        // goes to the superclass.
        switch (item.getItemId()) 
        {
            case android.R.id.home:
                {
                	onBackPressed();
                }
                return true;
        }
        return (super.onOptionsItemSelected(item));
    }
	
	public void saveStatus(View v)
	{       
		// Sends the task behind other apps, then ends this app's own process, so statics and any
		// in-memory state are gone and the next start is a fresh process.
		this.moveTaskToBack(true);
	    android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(1);
	}
}
