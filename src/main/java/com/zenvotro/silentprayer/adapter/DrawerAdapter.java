/*
 * Feeds the navigation drawer rows. Each title comes from the lists string array and gets a fixed
 * icon by position and the droidsans font. The constructor also settles the app language: it
 * treats an unset LOCAL_STR as 1 ("bn"), writes the resolved value back and applies it to the
 * context's resources.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvotro.silentprayer.R;

import java.util.Locale;

public class DrawerAdapter extends BaseAdapter 
{
	private Context context;
    private String[] titles = null;
	private static LayoutInflater inflater = null;
	private SharedPreferences.Editor prefsEditor;
	private SharedPreferences prefs;
	int selected = 0;
	
	public DrawerAdapter(Context context) 
	{
		this.context = context;
		// Read before the locale below is applied, so the titles come from whatever configuration
		// the resources held at this moment.
		titles = this.context.getResources().getStringArray(R.array.lists);		
		
		prefs = this.context.getSharedPreferences("unknownPprefs", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		
		/*Language*/							
		Locale myLocale;
		Configuration config;
		// Unlike StatusAt and ZuhurReceiver, the default here is 1, and the value is committed, so
		// later reads of LOCAL_STR anywhere find it set.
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
		return titles.length;
	}

	@Override
	public Object getItem(int position) 
	{
		// Rows carry no item object or id; callers work by position only.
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
		// A new row is inflated on every call, and convertView is not reused.
		View row = LayoutInflater.from(context).inflate(R.layout.drawer_list_item, parent, false);
		
		TextView tvItemName = (TextView)row.findViewById(R.id.tvDrawerItem);
		ImageView ivDrawer = (ImageView)row.findViewById(R.id.ivDrawerItem);		
		
		// The font is loaded from the assets each time a row is built.
		Typeface myFont = Typeface.createFromAsset(context.getAssets(), "droidsans.ttf");
		tvItemName.setTypeface(myFont);
		
		// Positions 0 to 6 are handled; if the titles array is longer than seven, later rows keep
		// the layout's default text and image.
		switch(position)
		{
		case 0:
			ivDrawer.setImageResource(R.drawable.nav_schedule);
			tvItemName.setText(titles[0]);			
			break;
		case 1:
			ivDrawer.setImageResource(R.drawable.nav_schedule);
			tvItemName.setText(titles[1]);			
			break;
		case 2:
			ivDrawer.setImageResource(R.drawable.nav_lang);
			tvItemName.setText(titles[2]);			
			break;
		case 3:
			ivDrawer.setImageResource(R.drawable.nav_settings);
			tvItemName.setText(titles[3]);			
			break;
		case 4:
			ivDrawer.setImageResource(R.drawable.nav_star);
			tvItemName.setText(titles[4]);			
			break;
		case 5:
			ivDrawer.setImageResource(R.drawable.nav_share);
			tvItemName.setText(titles[5]);			
			break;
		case 6:
			ivDrawer.setImageResource(R.drawable.nav_info);
			tvItemName.setText(titles[6]);			
			break;
		}
		
		return row;
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) 
	{ 
        // BaseAdapter builds the drop-down row through getView, so it already has the font; the
        // posted task sets it again after the current message is handled.
        View v = super.getDropDownView(position, convertView, parent); 

        TextView textView = (TextView) v.findViewById(R.id.tvDrawerItem); 

        final TextView tv = textView;
        new Handler().post(new Runnable(){

            @Override
            public void run() {
                tv.setTypeface(Typeface.createFromAsset(context.getAssets(), "droidsans.ttf"));
                }
            });

        return v; 
    } 	
}
