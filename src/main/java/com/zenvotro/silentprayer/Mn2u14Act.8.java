package com.zenvotro.silentprayer;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.app.e;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.zenvotro.silentprayer.adapter.DrawerAdapter;
import com.zenvotro.silentprayer.adapter.SpinnerAdapter;
import java.util.Calendar;

public class Mn2u14Act extends e {

	private int repeatCount = 0;

    private android.support.v7.app.b drawerToggle;
    private ListView drawerList;
    private String[] drawerItems;
    private String[] intervalActionItems;
    private String[] afterIntervalItems;
    private String[] customRepeatItems;
    private String[] customRepeatJumaItems;
    private String[] intervalModesCusItems;
    private String[] customRepeat2Items;
    private String[] intervalActionTimeCusItems;

    BaseAdapter intervalAdapter;
    BaseAdapter afterIntervalAdapter;
    BaseAdapter customRepeatAdapter;
    BaseAdapter customRepeatJumaAdapter;
    BaseAdapter afterIntervalCustomAdapter;
    BaseAdapter customRepeat2Adapter;
    BaseAdapter intervalModesAdapter;
    BaseAdapter intervalActionTimeCusAdapter;

    public static ImageView starImage, fazrStarImage, zuhurStarImage, asarStar,
                            magribStar;
    public static String brandName = "Northwind";
    public static Spinner fazrSilentSpinner, fazrAfterPrayerSpinner,
                          zuhurSilentSpinner, afterPrayerSpinner,
                          asarSilentSpinner, asarAfterPrayerSpinner,
                          magribSilentSpinner, magribAfterPrayerSpinner,
                          ishaSilentSpinner, ishaAfterPrayerSpinner,
                          jummaSilentSpinner, jummaAfterPrayerSpinner,
                          fazrRepeatSpinner, zuhurRepeatSpinner, asarRepeatSpinner,
                          magribRepeatSpinner, ishaRepeatSpinner, jumaRepeatSpinner,
                          custom1ModeSpinner, custom1TimeSpinner, custom1AfterModeSpinner, custom1RepeatSpinner,
                          custom2ModeSpinner, custom2TimeSpinner, custom2AfterModeSpinner, custom2RepeatSpinner,
                          custom3ModeSpinner, custom3TimeSpinner, custom3AfterModeSpinner, custom3RepeatSpinner,
                          custom4ModeSpinner, custom4TimeSpinner, custom4AfterModeSpinner, custom4RepeatSpinner,
                          custom5ModeSpinner, custom5TimeSpinner, custom5AfterModeSpinner, custom5RepeatSpinner,
                          custom6ModeSpinner, custom6TimeSpinner, custom6AfterModeSpinner, custom6RepeatSpinner,
                          custom7ModeSpinner, custom7TimeSpinner, custom7AfterModeSpinner, custom7RepeatSpinner,
                          custom8ModeSpinner, custom8TimeSpinner, custom8AfterModeSpinner, custom8RepeatSpinner,
                          custom9ModeSpinner, custom9TimeSpinner, custom9AfterModeSpinner, custom9RepeatSpinner,
                          custom10ModeSpinner, custom10TimeSpinner, custom10AfterModeSpinner, custom10RepeatSpinner;

	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;

    private AlarmManager alarmManager;

    Button actionButton;

	private TextView statusText, boldText1, boldText2, boldText3,
        boldText4, boldText5, boldText6, boldText7, boldText8,
        boldText13, boldText14, boldText15, boldText16, boldText17,
        boldText18, boldText19, boldText20, boldText21, boldText22,
        boldText23, boldText24, boldText25, boldText26, boldText27,
        boldText28, boldText29, boldText30, boldText31, boldText32,
        boldText33, boldText34, boldText35,
        boldText36, boldText37, boldText38, boldText39, boldText40,
        boldText41, boldText42, boldText43, boldText44,
        boldText45, boldText46, boldText47, boldText48, boldText49,
        boldText50, boldText51, boldText52, boldText53, boldText54;

	private TextView asarNameLabel, asarTimeLabel, asarSilentLabel, asarAfterPrayerLabel;

	/**
	 * Binds every spinner to its shared adapter and restores its saved position from prefs. Each
	 * missing key falls back to position 0. All spinner fields, drawerList and prefs must already
	 * be assigned, or this throws a NullPointerException.
	 */
	public void setupSpinners() {

		drawerItems = getResources().getStringArray(R.array.lists);
		drawerList.setAdapter(new DrawerAdapter(this));
		intervalActionItems = getResources().getStringArray(R.array.intervalAction);
		// The last argument is a distinct index, 0 to 7, per adapter. One adapter instance is
		// shared by every spinner that shows the same list.
		intervalAdapter = new SpinnerAdapter(this, intervalActionItems, 0);
		afterIntervalItems = getResources().getStringArray(R.array.afterIntervalAction);
		afterIntervalAdapter = new SpinnerAdapter(this, afterIntervalItems, 1);
		customRepeatItems = getResources().getStringArray(R.array.customRepeat);
		customRepeatAdapter = new SpinnerAdapter(this, customRepeatItems, 2);
		customRepeatJumaItems = getResources().getStringArray(R.array.customRepeatJuma);
		customRepeatJumaAdapter = new SpinnerAdapter(this, customRepeatJumaItems, 3);
		afterIntervalItems = getResources().getStringArray(R.array.afterIntervalAction);
		afterIntervalCustomAdapter = new SpinnerAdapter(this, afterIntervalItems, 4);
		intervalModesCusItems = getResources().getStringArray(R.array.intervalModesCus);
		intervalModesAdapter = new SpinnerAdapter(this, intervalModesCusItems, 5);
		customRepeat2Items = getResources().getStringArray(R.array.customRepeat2);
		customRepeat2Adapter = new SpinnerAdapter(this, customRepeat2Items, 6);
		intervalActionTimeCusItems = getResources().getStringArray(R.array.intervalActionTimeCus);
		intervalActionTimeCusAdapter = new SpinnerAdapter(this, intervalActionTimeCusItems, 7);

		fazrSilentSpinner.setAdapter(intervalAdapter);
		zuhurSilentSpinner.setAdapter(intervalAdapter);
		asarSilentSpinner.setAdapter(intervalAdapter);
		magribSilentSpinner.setAdapter(intervalAdapter);
		ishaSilentSpinner.setAdapter(intervalAdapter);
		jummaSilentSpinner.setAdapter(intervalAdapter);

		fazrAfterPrayerSpinner.setAdapter(afterIntervalAdapter);
		afterPrayerSpinner.setAdapter(afterIntervalAdapter);
		asarAfterPrayerSpinner.setAdapter(afterIntervalAdapter);
		magribAfterPrayerSpinner.setAdapter(afterIntervalAdapter);
		ishaAfterPrayerSpinner.setAdapter(afterIntervalAdapter);
		jummaAfterPrayerSpinner.setAdapter(afterIntervalAdapter);

		fazrRepeatSpinner.setAdapter(customRepeatAdapter);
		zuhurRepeatSpinner.setAdapter(customRepeatAdapter);
		asarRepeatSpinner.setAdapter(customRepeatAdapter);
		magribRepeatSpinner.setAdapter(customRepeatAdapter);
		ishaRepeatSpinner.setAdapter(customRepeatAdapter);
		// Juma has its own repeat list. Its key is spelled JUMA_REPEAT, while the silent and
		// after-prayer keys use JUMMA. Readers and writers must use these exact spellings.
		jumaRepeatSpinner.setAdapter(customRepeatJumaAdapter);

        // silent intervals
        fazrSilentSpinner.setSelection(prefs.getInt("FAZR_SILENT", 0));
        zuhurSilentSpinner.setSelection(prefs.getInt("ZUHUR_SILENT", 0));
        asarSilentSpinner.setSelection(prefs.getInt("ASAR_SILENT", 0));
        magribSilentSpinner.setSelection(prefs.getInt("MAGRIB_SILENT", 0));
        ishaSilentSpinner.setSelection(prefs.getInt("ISHA_SILENT", 0));
        jummaSilentSpinner.setSelection(prefs.getInt("JUMMA_SILENT", 0));

        // after prayer
        fazrAfterPrayerSpinner.setSelection(prefs.getInt("FAZR_AFTER_PRAYER", 0));
        // afterPrayerSpinner is the Zuhur after-prayer spinner, stored under ZUHUR_AFTER_PRAYER.
        afterPrayerSpinner.setSelection(prefs.getInt("ZUHUR_AFTER_PRAYER", 0));
        asarAfterPrayerSpinner.setSelection(prefs.getInt("ASAR_AFTER_PRAYER", 0));
        magribAfterPrayerSpinner.setSelection(prefs.getInt("MAGRIB_AFTER_PRAYER", 0));
        ishaAfterPrayerSpinner.setSelection(prefs.getInt("ISHA_AFTER_PRAYER", 0));
        jummaAfterPrayerSpinner.setSelection(prefs.getInt("JUMMA_AFTER_PRAYER", 0));

        // repeat
        fazrRepeatSpinner.setSelection(prefs.getInt("FAZR_REPEAT", 0));
        zuhurRepeatSpinner.setSelection(prefs.getInt("ZUHUR_REPEAT", 0));
        asarRepeatSpinner.setSelection(prefs.getInt("ASAR_REPEAT", 0));
        magribRepeatSpinner.setSelection(prefs.getInt("MAGRIB_REPEAT", 0));
        ishaRepeatSpinner.setSelection(prefs.getInt("ISHA_REPEAT", 0));
        jumaRepeatSpinner.setSelection(prefs.getInt("JUMA_REPEAT", 0));


		// Each of the ten custom rows has the same four spinners, bound to mode, time, after-mode
		// and repeat lists in that order.
		custom1ModeSpinner.setAdapter(intervalModesAdapter);
		custom1TimeSpinner.setAdapter(intervalActionTimeCusAdapter);
		custom1AfterModeSpinner.setAdapter(afterIntervalAdapter);
		custom1RepeatSpinner.setAdapter(customRepeat2Adapter);

		custom2ModeSpinner.setAdapter(intervalModesAdapter);
		custom2TimeSpinner.setAdapter(intervalActionTimeCusAdapter);
		custom2AfterModeSpinner.setAdapter(afterIntervalAdapter);
		custom2RepeatSpinner.setAdapter(customRepeat2Adapter);

		custom3ModeSpinner.setAdapter(intervalModesAdapter);
		custom3TimeSpinner.setAdapter(intervalActionTimeCusAdapter);
		custom3AfterModeSpinner.setAdapter(afterIntervalAdapter);
		custom3RepeatSpinner.setAdapter(customRepeat2Adapter);

		custom4ModeSpinner.setAdapter(intervalModesAdapter);
		custom4TimeSpinner.setAdapter(intervalActionTimeCusAdapter);
		custom4AfterModeSpinner.setAdapter(afterIntervalAdapter);
		custom4RepeatSpinner.setAdapter(customRepeat2Adapter);

		custom5ModeSpinner.setAdapter(intervalModesAdapter);
		custom5TimeSpinner.setAdapter(intervalActionTimeCusAdapter);
		custom5AfterModeSpinner.setAdapter(afterIntervalAdapter);
		custom5RepeatSpinner.setAdapter(customRepeat2Adapter);

		custom6ModeSpinner.setAdapter(intervalModesAdapter);
		custom6TimeSpinner.setAdapter(intervalActionTimeCusAdapter);
		custom6AfterModeSpinner.setAdapter(afterIntervalAdapter);
		custom6RepeatSpinner.setAdapter(customRepeat2Adapter);

		custom7ModeSpinner.setAdapter(intervalModesAdapter);
		custom7TimeSpinner.setAdapter(intervalActionTimeCusAdapter);
		custom7AfterModeSpinner.setAdapter(afterIntervalAdapter);
		custom7RepeatSpinner.setAdapter(customRepeat2Adapter);

		custom8ModeSpinner.setAdapter(intervalModesAdapter);
		custom8TimeSpinner.setAdapter(intervalActionTimeCusAdapter);
		custom8AfterModeSpinner.setAdapter(afterIntervalAdapter);
		custom8RepeatSpinner.setAdapter(customRepeat2Adapter);

		custom9ModeSpinner.setAdapter(intervalModesAdapter);
		custom9TimeSpinner.setAdapter(intervalActionTimeCusAdapter);
		custom9AfterModeSpinner.setAdapter(afterIntervalAdapter);
		custom9RepeatSpinner.setAdapter(customRepeat2Adapter);

		custom10ModeSpinner.setAdapter(intervalModesAdapter);
		custom10TimeSpinner.setAdapter(intervalActionTimeCusAdapter);
		custom10AfterModeSpinner.setAdapter(afterIntervalAdapter);
		custom10RepeatSpinner.setAdapter(customRepeat2Adapter);


        //CUSTOM 1
        custom1ModeSpinner.setSelection(prefs.getInt("P_CUSTOM_1_IMD", 0));
        custom1TimeSpinner.setSelection(prefs.getInt("P_CUSTOM_1_IT", 0));
        custom1AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_1_AIMD", 0));
        custom1RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_1_RPT", 0));

        //CUSTOM 2
        custom2ModeSpinner.setSelection(prefs.getInt("P_CUSTOM_2_IMD", 0));
        custom2TimeSpinner.setSelection(prefs.getInt("P_CUSTOM_2_IT", 0));
        custom2AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_2_AIMD", 0));
        custom2RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_2_RPT", 0));

        //CUSTOM 3
        custom3ModeSpinner.setSelection(prefs.getInt("P_CUSTOM_3_IMD", 0));
        custom3TimeSpinner.setSelection(prefs.getInt("P_CUSTOM_3_IT", 0));
        custom3AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_3_AIMD", 0));
        custom3RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_3_RPT", 0));

        //CUSTOM 4
        custom4ModeSpinner.setSelection(prefs.getInt("P_CUSTOM_4_IMD", 0));
        custom4TimeSpinner.setSelection(prefs.getInt("P_CUSTOM_4_IT", 0));
        custom4AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_4_AIMD", 0));
        custom4RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_4_RPT", 0));

        //CUSTOM 5
        custom5ModeSpinner.setSelection(prefs.getInt("P_CUSTOM_5_IMD", 0));
        custom5TimeSpinner.setSelection(prefs.getInt("P_CUSTOM_5_IT", 0));
        custom5AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_5_AIMD", 0));
        custom5RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_5_RPT", 0));

        //CUSTOM 6
        custom6ModeSpinner.setSelection(prefs.getInt("P_CUSTOM_6_IMD", 0));
        custom6TimeSpinner.setSelection(prefs.getInt("P_CUSTOM_6_IT", 0));
        custom6AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_6_AIMD", 0));
        custom6RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_6_RPT", 0));

        //CUSTOM 7
        custom7ModeSpinner.setSelection(prefs.getInt("P_CUSTOM_7_IMD", 0));
        custom7TimeSpinner.setSelection(prefs.getInt("P_CUSTOM_7_IT", 0));
        custom7AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_7_AIMD", 0));
        custom7RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_7_RPT", 0));

        //CUSTOM 8
        custom8ModeSpinner.setSelection(prefs.getInt("P_CUSTOM_8_IMD", 0));
        custom8TimeSpinner.setSelection(prefs.getInt("P_CUSTOM_8_IT", 0));
        custom8AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_8_AIMD", 0));
        custom8RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_8_RPT", 0));

        //CUSTOM 9
        custom9ModeSpinner.setSelection(prefs.getInt("P_CUSTOM_9_IMD", 0));
        custom9TimeSpinner.setSelection(prefs.getInt("P_CUSTOM_9_IT", 0));
        custom9AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_9_AIMD", 0));
        custom9RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_9_RPT", 0));

        //CUSTOM 10
        custom10ModeSpinner.setSelection(prefs.getInt("P_CUSTOM_10_IMD", 0));
        custom10TimeSpinner.setSelection(prefs.getInt("P_CUSTOM_10_IT", 0));
        custom10AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_10_AIMD", 0));
        custom10RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_10_RPT", 0));
	}

	/**
	 * Asks the user to confirm, then toggles the Magrib on/off flag in prefs. It locks or unlocks
	 * its spinners and schedules or cancels the matching broadcasts. The No button only closes the
	 * dialog.
	 */
	public void magribOnOff(View v) {
		Resources resources = this.getResources();
        applyLocale();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The title is chosen from the stored state before the tap: 0 asks to turn on, anything
		// else asks to turn off.
		if(prefs.getInt("MAGRIB_ON_OFF", 0) == 0) {
			builder.setTitle(getResources().getString(R.string.turn_on));
		} else {
			builder.setTitle(getResources().getString(R.string.turn_off));
		}
		builder.setPositiveButton(resources.getString(
								  R.string.yes),
								  new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

                    // Both PendingIntents target MagribReceiver. They stay distinct only through
                    // these request codes, 41 for the scheduled alarm and 42 for the one fired at
                    // switch-off. Reusing one code would let FLAG_UPDATE_CURRENT overwrite the
                    // other's intentID extra.
                    int _id = 41;
                    int _repeatId = 42;
					int onOff = prefs.getInt("MAGRIB_ON_OFF", 0);
					int PHour = prefs.getInt("MAGRIB_HOUR", 18);
					int PMin = prefs.getInt("MAGRIB_MIN", 25);

					prefs.getInt("MAGRIB_AFTER_PRAYER", 0);
					prefs.getInt("MAGRIB_SILENT", 12);

                    // The three spinner positions are committed before the alarm is set or fired.
                    // Anything that reads these keys then sees the current choices. commit()
                    // writes synchronously, so the values are on disk before this handler goes on.
                    prefsEditor.putInt("MAGRIB_SILENT", magribSilentSpinner.getSelectedItemPosition()).commit();
                    prefsEditor.putInt("MAGRIB_AFTER_PRAYER", magribAfterPrayerSpinner.getSelectedItemPosition()).commit();
                    prefsEditor.putInt("MAGRIB_REPEAT", magribRepeatSpinner.getSelectedItemPosition()).commit();
                    // This holds the position just committed for MAGRIB_REPEAT, not the value from
                    // before the tap.
                    repeatCount = prefs.getInt("MAGRIB_REPEAT", 0);

					// The stored hour and minute fall back to 18 and 25 when never saved; which
					// instant `next` stands for comes from nextTimeMillis.
					long next = nextTimeMillis(PHour, PMin);
					// onOff still holds the state read before the tap. This block flips it, so the
					// alarm code below acts on the new state: 0 becomes 1 (on) and 1 becomes 0
					// (off). Any other stored value matches neither branch, so nothing is toggled,
					// scheduled or cancelled.
					if (onOff == 0) {
						prefsEditor.putInt("MAGRIB_ON_OFF", 1).commit();
						magribStar.setImageResource(R.drawable.star_big_on);
                        // The spinners are locked while the alarm is on, so the saved settings
                        // cannot drift from the ones just committed. They are unlocked again only
                        // when it is turned off.
                        magribSilentSpinner.setEnabled(false);
                        magribAfterPrayerSpinner.setEnabled(false);
                        magribRepeatSpinner.setEnabled(false);
                        onOff = 1;
					} else if (onOff == 1) {
						prefsEditor.putInt("MAGRIB_ON_OFF", 0).commit();
						magribStar.setImageResource(R.drawable.star_big_off);
                        magribSilentSpinner.setEnabled(true);
                        magribAfterPrayerSpinner.setEnabled(true);
                        magribRepeatSpinner.setEnabled(true);
                        onOff = 0;
                    }

                    final Intent main = new Intent(Mn2u14Act.this, MagribReceiver.class);
                    main.putExtra("intentID", _id);
                    final PendingIntent pending = PendingIntent.getBroadcast(
                            Mn2u14Act.this, _id, main,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    final Intent reMain = new Intent(Mn2u14Act.this, MagribReceiver.class);
                    reMain.putExtra("intentID", _repeatId);
                    final PendingIntent reRepeatPending = PendingIntent.getBroadcast(
                            Mn2u14Act.this, _repeatId, reMain,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    // current time with seconds cleared
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.SECOND, 0);

                    if (onOff == 1) {
                        // Switching on drops any pending switch-off broadcast, then schedules the
                        // main alarm. setExact is used on KitKat and later because set() there may
                        // be deferred or batched by the system.
                        alarmManager.cancel(reRepeatPending);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP, next, pending);
                        } else {
                            alarmManager.set(AlarmManager.RTC_WAKEUP, next, pending);
                        }

                    } else if (onOff == 0) {
                        // Switching off cancels the scheduled alarm and sends the repeat broadcast
                        // for the current minute. That time is already past, so AlarmManager
                        // delivers it right away.
                        alarmManager.cancel(pending);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), reRepeatPending);
                        } else {
                            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), reRepeatPending);
                        }
                    }
					dialog.dismiss();
				}
			});

		builder.setNegativeButton(resources.getString(
								  R.string.no),
								  new DialogInterface.OnClickListener() {
				 	public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				 });

		builder.show();
	}

	/**
	 * Gives the action button and the bold labels the bundled bold font. The views must already be
	 * bound. createFromAsset throws if droidsans_bold.ttf is missing from assets, and the file is
	 * loaded again on each call.
	 */
	public void applyTypeface() {
        Typeface font1 = Typeface.createFromAsset(getAssets(), "droidsans_bold.ttf");
        actionButton.setTypeface(font1);
		boldText1.setTypeface(font1);
		boldText2.setTypeface(font1);
		boldText3.setTypeface(font1);
		boldText4.setTypeface(font1);
		boldText5.setTypeface(font1);
		boldText6.setTypeface(font1);
		boldText7.setTypeface(font1);
		boldText8.setTypeface(font1);

        asarNameLabel.setTypeface(font1);
        asarTimeLabel.setTypeface(font1);
        asarSilentLabel.setTypeface(font1);
        asarAfterPrayerLabel.setTypeface(font1);

		boldText13.setTypeface(font1);
		boldText14.setTypeface(font1);
		boldText15.setTypeface(font1);
		boldText16.setTypeface(font1);

		boldText17.setTypeface(font1);
		boldText18.setTypeface(font1);
		boldText19.setTypeface(font1);
		boldText20.setTypeface(font1);

		boldText21.setTypeface(font1);
		boldText22.setTypeface(font1);
		boldText23.setTypeface(font1);
		boldText24.setTypeface(font1);

		// Labels 25 to 54 are set in three groups stepping by 3, starting at 25, 26 and 27.
		// Together the groups cover every label in that range once; a new label must go into the
		// matching group.
		boldText25.setTypeface(font1);
		boldText28.setTypeface(font1);
		boldText31.setTypeface(font1);
		boldText34.setTypeface(font1);
		boldText37.setTypeface(font1);
		boldText40.setTypeface(font1);
		boldText43.setTypeface(font1);
		boldText46.setTypeface(font1);
		boldText49.setTypeface(font1);
		boldText52.setTypeface(font1);

		boldText26.setTypeface(font1);
		boldText29.setTypeface(font1);
		boldText32.setTypeface(font1);
		boldText35.setTypeface(font1);
		boldText38.setTypeface(font1);
		boldText41.setTypeface(font1);
		boldText44.setTypeface(font1);
		boldText47.setTypeface(font1);
		boldText50.setTypeface(font1);
		boldText53.setTypeface(font1);

		boldText27.setTypeface(font1);
		boldText30.setTypeface(font1);
		boldText33.setTypeface(font1);
		boldText36.setTypeface(font1);
		boldText39.setTypeface(font1);
		boldText42.setTypeface(font1);
		boldText45.setTypeface(font1);
		boldText48.setTypeface(font1);
		boldText51.setTypeface(font1);
		boldText54.setTypeface(font1);

	}

	/**
	 * Shows the edit warning as a message with a single OK button that only closes it. No state is
	 * changed.
	 */
	public void showEditWarning() {
		Resources resources = this.getResources();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(resources.getString(R.string.message));
		builder.setMessage(resources.getString(R.string.edit_warning));
		builder.setPositiveButton(resources.getString(
			R.string.ok),
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});

		builder.show();
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        drawerToggle.a(newConfig);
    }
}
