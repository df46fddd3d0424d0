/*
 * Builds spinner rows from a caller-given string array, using a second layout and a bold font when
 * viewType is 5. Like DrawerAdapter, its constructor resolves LOCAL_STR with a default of 1
 * ("bn"), stores it and applies the locale to the context's resources.
 */
package com.zenvotro.silentprayer.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvotro.silentprayer.R;

import java.util.Locale;

public class SpinnerAdapter extends BaseAdapter 
{
	Context context;
	String[] items;
	/**
	 * 5 selects the silent_spn_view layout and the bold font; any other value uses spinner_view.
	 */
	private int viewType = 0;
	private SharedPreferences.Editor prefsEditor;
	private SharedPreferences prefs;
	TextView currentView;
	
	public SpinnerAdapter(Context context, String[] items, int viewType)
	{
		this.context = context;
		this.items = items;
		prefs = this.context.getSharedPreferences("unknownPprefs", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		this.viewType = viewType;	
		
		/*Language*/							
		Locale myLocale;
		Configuration config;
		if(prefs.getInt("LOCAL_STR", 1) == 1)
		{
			prefsEditor.putInt("LOCAL_STR", 1).commit();			
			myLocale = new Locale("bn");
			Locale.setDefault(myLocale);
			config = new Configuration();
		}
		else
		{
			prefsEditor.putInt("LOCAL_STR", 0).commit();
			myLocale = new Locale("en");
			Locale.setDefault(myLocale);
			config = new Configuration();
		}
		config.locale = myLocale;
		this.context.getResources().updateConfiguration(config, this.context.getResources().getDisplayMetrics());
	}
	
	@Override
	public int getCount() 
	{
		return items.length;
	}

	@Override
	public Object getItem(int position) 
	{
		return null;
	}

	@Override
	public long getItemId(int position) 
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// The plain layout is always inflated first and is replaced when viewType is 5.
		View row = LayoutInflater.from(context).inflate(R.layout.spinner_view, parent, false);
		TextView tvItem = (TextView)row.findViewById(R.id.tvSpinnerView);		
		
		if(viewType == 5)
		{
			row = LayoutInflater.from(context).inflate(R.layout.silent_spn_view, parent, false);
			tvItem = (TextView)row.findViewById(R.id.tvSpinnerViewSilent);	
		}
		
		// The asset font is set only on the first row and only for English (LOCAL_STR 0); other
		// rows keep the layout's typeface.
		if(position == 0 && prefs.getInt("LOCAL_STR", 1) == 0)
		{
			tvItem.setTypeface(Typeface.createFromAsset(context.getAssets(), "droidsans.ttf"));
			
			if(viewType == 5)
				tvItem.setTypeface(Typeface.createFromAsset(context.getAssets(), "droidsans_bold.ttf"));			
		}
		
		// position must be below items.length, and getCount keeps the spinner within that range.
		tvItem.setText(items[position]);
		return row;
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) 
	{ 
        // super builds the row through getView, so the id looked up below must match the layout
        // chosen there.
        View v = super.getDropDownView(position, convertView, parent); 

        currentView = (TextView) v.findViewById(R.id.tvSpinnerView);

        if(viewType == 5)
        	currentView = (TextView) v.findViewById(R.id.tvSpinnerViewSilent);

        // Each posted task styles the row it was created for
        final TextView tv = currentView;
        // Runs after the current message, so every drop-down row gets the font in either language,
        // not just the first English one; bold replaces it when viewType is 5.
        new Handler().post(new Runnable(){
            @Override
            public void run() {
                tv.setTypeface(Typeface.createFromAsset(context.getAssets(), "droidsans.ttf"));
                
               if(viewType == 5)
                tv.setTypeface(Typeface.createFromAsset(context.getAssets(), "droidsans_bold.ttf"));                    
                }
            });

        return v; 
    } 
}
