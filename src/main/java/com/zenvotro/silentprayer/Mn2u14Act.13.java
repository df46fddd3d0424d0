package com.zenvotro.silentprayer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Calendar;
import java.util.Locale;

// Drawer navigation handling and the custom prayer slot views and their preference updates.
// Members declared in other parts of this class and used here:
//   public int toTwelveHour(int hour)
//   public void updateLabels()
//   public void setupSpinners()
//   public void shareApp()
//   public void setTitle(CharSequence title)
public class Mn2u14Act extends AppCompatActivity {

	/**
	 * This holds the last drawer position tapped, starting at 0.
	 */
	private int currentMode = 0;

	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;

	private DrawerLayout drawerLayout;
	private ListView drawerList;

	/**
	 * Each drawer position maps to an action. 0 shows the main layout, 1 the custom slots, 2 the
	 * language dialog, 3 settings, 4 the store page, 5 sharing and 6 the about screen. Every
	 * branch closes the drawer first.
	 */
	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView parent, View view, final int position, long id) {
			// Positions 3 to 6 post through this Handler. Position 1 replaces it with a new one
			// before posting.
			Handler handler = new Handler();
			// The drawer position is recorded before any branch runs. A position with no branch
			// (outside 0 to 6) still updates currentMode but does nothing else.
			currentMode = position;
			if (position == 0) {
				drawerLayout.closeDrawer(drawerList);
				// TITLE_ID records which view is showing: 0 for the main layout, 1 for the custom
				// panel. Position 0 switches immediately, while position 1 switches only inside
				// the delayed Runnable.
				prefsEditor.putInt("TITLE_ID", 0).commit();
				SpannableString spanString = new SpannableString(getResources().getString(R.string.title_main));
				setTitle(spanString);
				mainLayout.setVisibility(View.VISIBLE);
				bottomPanel.setVisibility(View.GONE);
			} else if (position == 1) {
				drawerLayout.closeDrawer(drawerList);
				handler = new Handler();
				// Resets custom slots 1 and 2 to their defaults and refreshes every slot's views
				handler.postDelayed(new Runnable() {
					// These resources are captured when the Runnable is built. Strings resolve in
					// the locale active at that moment.
					final Resources myresources = getResources();

					@Override
					public void run() {
						prefsEditor.putInt("TITLE_ID", 1).commit();
						SpannableString spanString = new SpannableString(getResources().getString(R.string.title_custom));
						setTitle(spanString);
						mainLayout.setVisibility(View.GONE);
						bottomPanel.setVisibility(View.VISIBLE);
						Calendar myCClndr = Calendar.getInstance();
						myCClndr.get(Calendar.YEAR);
						myCClndr.get(Calendar.MONTH);
						myCClndr.get(Calendar.DAY_OF_MONTH);
						myCClndr.get(Calendar.HOUR_OF_DAY);

						// Choosing position 1 always overwrites slots 1 and 2 with fixed defaults.
						// Title comes from resources, the date from the currentYear/Month/Day
						// fields, hour is currentHour + 2, minute 0, interval index 9, and IMD,
						// AIMD, RPT and ON are 0. Any user edits to these two slots are lost.
						prefsEditor.putString("P_CUSTOM_1_TTL", myresources.getString(R.string.title1)).commit();
						prefsEditor.putInt("P_CUSTOM_1_Y", currentYear).commit();
						prefsEditor.putInt("P_CUSTOM_1_MTH", currentMonth).commit();
						prefsEditor.putInt("P_CUSTOM_1_DAY", currentDay).commit();
						int myHour2 = currentHour + 2;
						prefsEditor.putInt("P_CUSTOM_1_H", myHour2).commit();
						// myMinute2 stays 0 and is reused as the default for minute, IMD, AIMD,
						// RPT and ON in both slots.
						int myMinute2 = 0;
						prefsEditor.putInt("P_CUSTOM_1_M", myMinute2).commit();
						prefsEditor.putInt("P_CUSTOM_1_IMD", myMinute2).commit();
						prefsEditor.putInt("P_CUSTOM_1_IT", 9).commit();
						prefsEditor.putInt("P_CUSTOM_1_AIMD", myMinute2).commit();
						prefsEditor.putInt("P_CUSTOM_1_RPT", myMinute2).commit();
						prefsEditor.putInt("P_CUSTOM_1_ON", myMinute2).commit();
						custom1Layout.setVisibility(View.VISIBLE);
						// The views read back from prefs rather than from the values just written.
						// They match those values only when prefsEditor edits prefs, because
						// commit() applies each change before the next line runs.
						custom1NameView.setText(prefs.getString("P_CUSTOM_1_TTL", myresources.getString(R.string.title1) ));
						// Months are stored 0-based, as Calendar uses them, and shown with +1. For
						// example, day 5, month 0, year 2016 formats as "05.01.2016". The fallback
						// values apply only when a key is absent.
						String selectedDate = String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_1_DAY", 10), prefs.getInt("P_CUSTOM_1_MTH", 10) + 1, prefs.getInt("P_CUSTOM_1_Y", 2016));
						custom1DateText.setText(selectedDate);
						// The AM/PM text is the single amPmSuffix field, appended for every slot.
						// It is not derived from the stored hour here.
						String selectedTime = String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_1_H", 12)), prefs.getInt("P_CUSTOM_1_M", 0)) + " " + amPmSuffix;
						custom1TimeText.setText(selectedTime);
						custom1ImdSpinner.setSelection(prefs.getInt("P_CUSTOM_1_IMD", 0));
						custom1IntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_1_IT", 0));
						custom1AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_1_AIMD", 0));
						custom1RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_1_RPT", 0));
						// The star shows off only when ON is exactly 0; any other stored value
						// shows it on.
						custom1Star2.setImageResource(prefs.getInt("P_CUSTOM_1_ON", 0) == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);

						prefsEditor.putString("P_CUSTOM_2_TTL", myresources.getString(R.string.title2)).commit();
						prefsEditor.putInt("P_CUSTOM_2_Y", currentYear).commit();
						prefsEditor.putInt("P_CUSTOM_2_MTH", currentMonth).commit();
						prefsEditor.putInt("P_CUSTOM_2_DAY", currentDay).commit();
						myHour2 = currentHour + 2;
						prefsEditor.putInt("P_CUSTOM_2_H", myHour2).commit();
						prefsEditor.putInt("P_CUSTOM_2_M", myMinute2).commit();
						prefsEditor.putInt("P_CUSTOM_2_IMD", myMinute2).commit();
						prefsEditor.putInt("P_CUSTOM_2_IT", 9).commit();
						prefsEditor.putInt("P_CUSTOM_2_AIMD", myMinute2).commit();
						prefsEditor.putInt("P_CUSTOM_2_RPT", myMinute2).commit();
						prefsEditor.putInt("P_CUSTOM_2_ON", myMinute2).commit();
						custom2Layout.setVisibility(View.VISIBLE);
						custom2NameView.setText(prefs.getString("P_CUSTOM_2_TTL", myresources.getString(R.string.title2) ));
						selectedDate = String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_2_DAY", 10), prefs.getInt("P_CUSTOM_2_MTH", 10) + 1, prefs.getInt("P_CUSTOM_2_Y", 2016));
						custom2DateText.setText(selectedDate);
						selectedTime = String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_2_H", 12)), prefs.getInt("P_CUSTOM_2_M", 0)) + " " + amPmSuffix;
						custom2TimeText.setText(selectedTime);
						custom2ImdSpinner.setSelection(prefs.getInt("P_CUSTOM_2_IMD", 0));
						custom2IntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_2_IT", 0));
						custom2AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_2_AIMD", 0));
						custom2RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_2_RPT", 0));
						custom2Star.setImageResource(prefs.getInt("P_CUSTOM_2_ON", 0) == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);

						// Slots 3 to 10 are refreshed, never reset. Each is shown only when its
						// P_LLCUSTOM_n_ID equals 1; a missing key (0) or any other value hides it.
						int customId3 = prefs.getInt("P_LLCUSTOM_3_ID", 0);
						if (customId3 == 1) {
							custom3Layout.setVisibility(View.VISIBLE);
							custom3NameView.setText(prefs.getString("P_CUSTOM_3_TTL", "Title"));
							selectedDate = String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_3_DAY", 10), prefs.getInt("P_CUSTOM_3_MTH", 10) + 1, prefs.getInt("P_CUSTOM_3_Y", 2016));
							custom3DateText.setText(selectedDate);
							// For slots 3 to 10 the fallback hour and minute are both 10, and the
							// fallback title is "Title". This differs from slots 1 and 2, whose
							// fallbacks are hour 12 and minute 0.
							selectedTime = String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_3_H", 10)), prefs.getInt("P_CUSTOM_3_M", 10)) + " " + amPmSuffix;
							custom3TimeText.setText(selectedTime);
							custom3ImdSpinner.setSelection(prefs.getInt("P_CUSTOM_3_IMD", 0));
							custom3IntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_3_IT", 0));
							custom3AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_3_AIMD", 0));
							custom3RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_3_RPT", 0));
							custom3Star.setImageResource(prefs.getInt("P_CUSTOM_3_ON", 0) == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
						} else {
							custom3Layout.setVisibility(View.GONE);
						}

						int customId4 = prefs.getInt("P_LLCUSTOM_4_ID", 0);
						if (customId4 == 1) {
							custom4Layout.setVisibility(View.VISIBLE);
							custom4NameView.setText(prefs.getString("P_CUSTOM_4_TTL", "Title"));
							selectedDate = String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_4_DAY", 10), prefs.getInt("P_CUSTOM_4_MTH", 10) + 1, prefs.getInt("P_CUSTOM_4_Y", 2016));
							custom4DateText.setText(selectedDate);
							selectedTime = String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_4_H", 10)), prefs.getInt("P_CUSTOM_4_M", 10)) + " " + amPmSuffix;
							custom4TimeText.setText(selectedTime);
							custom4ImdSpinner.setSelection(prefs.getInt("P_CUSTOM_4_IMD", 0));
							custom4IntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_4_IT", 0));
							custom4AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_4_AIMD", 0));
							custom4RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_4_RPT", 0));
							custom4Star.setImageResource(prefs.getInt("P_CUSTOM_4_ON", 0) == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
						} else {
							custom4Layout.setVisibility(View.GONE);
						}

						int customId5 = prefs.getInt("P_LLCUSTOM_5_ID", 0);
						if (customId5 == 1) {
							custom5Layout.setVisibility(View.VISIBLE);
							custom5NameView.setText(prefs.getString("P_CUSTOM_5_TTL", "Title"));
							selectedDate = String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_5_DAY", 10), prefs.getInt("P_CUSTOM_5_MTH", 10) + 1, prefs.getInt("P_CUSTOM_5_Y", 2016));
							custom5DateText.setText(selectedDate);
							selectedTime = String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_5_H", 10)), prefs.getInt("P_CUSTOM_5_M", 10)) + " " + amPmSuffix;
							custom5TimeText.setText(selectedTime);
							custom5ImdSpinner.setSelection(prefs.getInt("P_CUSTOM_5_IMD", 0));
							custom5IntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_5_IT", 0));
							custom5AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_5_AIMD", 0));
							custom5RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_5_RPT", 0));
							custom5Star.setImageResource(prefs.getInt("P_CUSTOM_5_ON", 0) == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
						} else {
							custom5Layout.setVisibility(View.GONE);
						}

						int customId6 = prefs.getInt("P_LLCUSTOM_6_ID", 0);
						if (customId6 == 1) {
							custom6Layout.setVisibility(View.VISIBLE);
							custom6NameView.setText(prefs.getString("P_CUSTOM_6_TTL", "Title"));
							selectedDate = String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_6_DAY", 10), prefs.getInt("P_CUSTOM_6_MTH", 10) + 1, prefs.getInt("P_CUSTOM_6_Y", 2016));
							custom6DateText.setText(selectedDate);
							selectedTime = String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_6_H", 10)), prefs.getInt("P_CUSTOM_6_M", 10)) + " " + amPmSuffix;
							custom6TimeText.setText(selectedTime);
							custom6ImdSpinner.setSelection(prefs.getInt("P_CUSTOM_6_IMD", 0));
							custom6IntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_6_IT", 0));
							custom6AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_6_AIMD", 0));
							custom6RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_6_RPT", 0));
							custom6Indicator.setImageResource(prefs.getInt("P_CUSTOM_6_ON", 0) == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
						} else {
							custom6Layout.setVisibility(View.GONE);
						}

						int customId7 = prefs.getInt("P_LLCUSTOM_7_ID", 0);
						if (customId7 == 1) {
							custom7Layout.setVisibility(View.VISIBLE);
							custom7NameView.setText(prefs.getString("P_CUSTOM_7_TTL", "Title"));
							selectedDate = String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_7_DAY", 10), prefs.getInt("P_CUSTOM_7_MTH", 10) + 1, prefs.getInt("P_CUSTOM_7_Y", 2016));
							custom7DateText.setText(selectedDate);
							selectedTime = String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_7_H", 10)), prefs.getInt("P_CUSTOM_7_M", 10)) + " " + amPmSuffix;
							custom7TimeText.setText(selectedTime);
							custom7IntervalModeSpinner.setSelection(prefs.getInt("P_CUSTOM_7_IMD", 0));
							custom7IntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_7_IT", 0));
							custom7AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_7_AIMD", 0));
							custom7RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_7_RPT", 0));
							custom7Icon.setImageResource(prefs.getInt("P_CUSTOM_7_ON", 0) == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
						} else {
							custom7Layout.setVisibility(View.GONE);
						}

						int customId8 = prefs.getInt("P_LLCUSTOM_8_ID", 0);
						if (customId8 == 1) {
							custom8Layout.setVisibility(View.VISIBLE);
							custom8NameView.setText(prefs.getString("P_CUSTOM_8_TTL", "Title"));
							selectedDate = String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_8_DAY", 10), prefs.getInt("P_CUSTOM_8_MTH", 10) + 1, prefs.getInt("P_CUSTOM_8_Y", 2016));
							custom8DateText.setText(selectedDate);
							selectedTime = String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_8_H", 10)), prefs.getInt("P_CUSTOM_8_M", 10)) + " " + amPmSuffix;
							custom8TimeText.setText(selectedTime);
							custom8IntervalModeSpinner.setSelection(prefs.getInt("P_CUSTOM_8_IMD", 0));
							custom8IntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_8_IT", 0));
							custom8AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_8_AIMD", 0));
							custom8RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_8_RPT", 0));
							custom8Icon.setImageResource(prefs.getInt("P_CUSTOM_8_ON", 0) == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
						} else {
							custom8Layout.setVisibility(View.GONE);
						}

						int customId9 = prefs.getInt("P_LLCUSTOM_9_ID", 0);
						if (customId9 == 1) {
							custom9Layout.setVisibility(View.VISIBLE);
							custom9NameView.setText(prefs.getString("P_CUSTOM_9_TTL", "Title"));
							selectedDate = String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_9_DAY", 10), prefs.getInt("P_CUSTOM_9_MTH", 10) + 1, prefs.getInt("P_CUSTOM_9_Y", 2016));
							custom9DateText.setText(selectedDate);
							selectedTime = String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_9_H", 10)), prefs.getInt("P_CUSTOM_9_M", 10)) + " " + amPmSuffix;
							custom9TimeText.setText(selectedTime);
							custom9IntervalModeSpinner.setSelection(prefs.getInt("P_CUSTOM_9_IMD", 0));
							custom9IntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_9_IT", 0));
							custom9AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_9_AIMD", 0));
							custom9RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_9_RPT", 0));
							custom9Icon.setImageResource(prefs.getInt("P_CUSTOM_9_ON", 0) == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
						} else {
							custom9Layout.setVisibility(View.GONE);
						}

						int customId10 = prefs.getInt("P_LLCUSTOM_10_ID", 0);
						if (customId10 == 1) {
							custom10Layout.setVisibility(View.VISIBLE);
							custom10NameView.setText(prefs.getString("P_CUSTOM_10_TTL", "Title"));
							selectedDate = String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_10_DAY", 10), prefs.getInt("P_CUSTOM_10_MTH", 10) + 1, prefs.getInt("P_CUSTOM_10_Y", 2016));
							custom10DateText.setText(selectedDate);
							selectedTime = String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_10_H", 10)), prefs.getInt("P_CUSTOM_10_M", 10)) + " " + amPmSuffix;
							custom10TimeText.setText(selectedTime);
							custom10ImdSpinner.setSelection(prefs.getInt("P_CUSTOM_10_IMD", 0));
							custom10IntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_10_IT", 0));
							custom10AfterModeSpinner.setSelection(prefs.getInt("P_CUSTOM_10_AIMD", 0));
							custom10RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_10_RPT", 0));
							custom10Star.setImageResource(prefs.getInt("P_CUSTOM_10_ON", 0) == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
						} else {
							custom10Layout.setVisibility(View.GONE);
						}
					}
				}, 100L);
			} else if (position == 2) {
				drawerLayout.closeDrawer(drawerList);
				final Resources myresources = getResources();
				// This is a one-element array so the anonymous choice listener can overwrite it.
				// It starts at LOCAL_STR with default 1, so with no saved preference the second
				// item (Bangla) is preselected.
				final int[] selectedLanguage = {prefs.getInt("LOCAL_STR", 1)};
				AlertDialog.Builder builder = new AlertDialog.Builder(Mn2u14Act.this);
				builder.setTitle(myresources.getString(R.string.language));
				// Item order fixes the stored codes: index 0 is English and 1 is Bangla. Those
				// indices are written to LOCAL_STR unchanged.
				builder.setSingleChoiceItems(new String[]{myresources.getString(R.string.english), myresources.getString(R.string.bangla)}, prefs.getInt("LOCAL_STR", 1), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						selectedLanguage[0] = id;
					}
				});
				builder.setPositiveButton(myresources.getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						String lang;
						Locale myLocale = Locale.getDefault();
						Locale locale;
						Configuration config;
						// Only 0 and 1 are handled. If LOCAL_STR holds any other value and the
						// user presses OK without picking an item, the dialog returns without
						// saving, switching locale or refreshing labels.
						if (selectedLanguage[0] == 1) {
							prefsEditor.putInt("LOCAL_STR", 1).commit();
							lang = "bn";
							locale = new Locale(lang);
							Locale.setDefault(locale);
							config = new Configuration();
							config.locale = locale;
							// The locale change applies to the base context's resources and,
							// through Locale.setDefault, to the whole process. The activity is not
							// recreated, so labels and spinners must be reloaded by the two calls
							// below.
							getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
						} else if (selectedLanguage[0] == 0) {
							prefsEditor.putInt("LOCAL_STR", 0).commit();
							lang = "en";
							locale = new Locale(lang);
							Locale.setDefault(locale);
							config = new Configuration();
							config.locale = locale;
							getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
						} else {
							return;
						}
						// These calls run only after a handled choice has been saved. They pick up
						// strings in the new locale.
						updateLabels();
						setupSpinners();
					}
				});
				// Cancel only dismisses the dialog. Neither LOCAL_STR nor the locale is touched,
				// whatever item was tapped.
				builder.setNegativeButton(myresources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			} else if (position == 3) {
				drawerLayout.closeDrawer(drawerList);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// FLAG_ACTIVITY_NEW_TASK is added to the settings and about intents alike.
						startActivity(new Intent(Mn2u14Act.this, SetngAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					}
				}, 100L);
			} else if (position == 4) {
				drawerLayout.closeDrawer(drawerList);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// The market: scheme is tried first. If starting it throws, for example
						// when nothing handles the scheme, the web store URL is used instead. A
						// second failure is ignored, so the tap then has no visible effect.
						Uri uri = Uri.parse("market://details?id=com.zenvotro.silentprayer");
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
						try {
							startActivity(goToMarket);
						} catch (Exception e) {
							Uri uri1 = Uri.parse("http://play.google.com/store/apps/details?id=com.zenvotro.silentprayer");
							Intent goToMarket2 = new Intent(Intent.ACTION_VIEW, uri1);
							try {
								startActivity(goToMarket2);
							} catch (Exception e2) {
							}
						}
					}
				}, 100L);
			} else if (position == 5) {
				drawerLayout.closeDrawer(drawerList);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						shareApp();
					}
				}, 100L);
			} else if (position == 6) {
				drawerLayout.closeDrawer(drawerList);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						startActivity(new Intent(Mn2u14Act.this, AbtAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					}
				}, 100L);
			}
		}
	}

	/**
	 * These views are static, so other classes can reach them without an instance. Each field
	 * refers to whatever was last assigned, and a newer activity instance replaces an older one's
	 * views.
	 */
	public static ImageView zuhurStarImage;
	public static ImageView hourAlarmIndicator;
	public static ImageView tapAlarmIndicator;
	public static ImageView custom1Star2;
	public static ImageView custom2Star;
	public static ImageView custom3Star;
	public static ImageView custom4Star;
	public static ImageView custom5Star;
	public static ImageView custom6Indicator;
	public static ImageView custom7Icon;
	public static ImageView custom8Icon;
	public static ImageView custom9Icon;
	public static ImageView extraStarImage;
	public static ImageView custom10Star;

	/**
	 * Each of slots 1 to 10 owns four spinners: IMD or interval mode, interval, after-mode and
	 * repeat. Their selections are restored from the matching P_CUSTOM_n_ keys.
	 */
	public static Spinner custom1ImdSpinner = null;
	public static Spinner custom1IntervalSpinner = null;
	public static Spinner custom1AfterModeSpinner = null;
	public static Spinner custom1RepeatSpinner = null;

	public static Spinner custom2ImdSpinner = null;
	public static Spinner custom2IntervalSpinner = null;
	public static Spinner custom2AfterModeSpinner = null;
	public static Spinner custom2RepeatSpinner = null;

	public static Spinner custom3ImdSpinner = null;
	public static Spinner custom3IntervalSpinner = null;
	public static Spinner custom3AfterModeSpinner = null;
	public static Spinner custom3RepeatSpinner = null;

	public static Spinner custom4ImdSpinner = null;
	public static Spinner custom4IntervalSpinner = null;
	public static Spinner custom4AfterModeSpinner = null;
	public static Spinner custom4RepeatSpinner = null;

	public static Spinner custom5ImdSpinner = null;
	public static Spinner custom5IntervalSpinner = null;
	public static Spinner custom5AfterModeSpinner = null;
	public static Spinner custom5RepeatSpinner = null;

	public static Spinner custom6ImdSpinner = null;
	public static Spinner custom6IntervalSpinner = null;
	public static Spinner custom6AfterModeSpinner = null;
	public static Spinner custom6RepeatSpinner = null;

	public static Spinner custom7IntervalModeSpinner = null;
	public static Spinner custom7IntervalSpinner = null;
	public static Spinner custom7AfterModeSpinner = null;
	public static Spinner custom7RepeatSpinner = null;

	public static Spinner custom8IntervalModeSpinner = null;
	public static Spinner custom8IntervalSpinner = null;
	public static Spinner custom8AfterModeSpinner = null;
	public static Spinner custom8RepeatSpinner = null;

	public static Spinner custom9IntervalModeSpinner = null;
	public static Spinner custom9IntervalSpinner = null;
	public static Spinner custom9AfterModeSpinner = null;
	public static Spinner custom9RepeatSpinner = null;

	public static Spinner custom10ImdSpinner = null;
	public static Spinner custom10IntervalSpinner = null;
	public static Spinner custom10AfterModeSpinner = null;
	public static Spinner custom10RepeatSpinner = null;

	private TextView custom1NameView, custom2NameView, custom3NameView, custom4NameView, custom5NameView, custom6NameView,
			custom7NameView, custom8NameView, custom9NameView, custom10NameView, custom1TimeText, custom1DateText, custom2TimeText, custom2DateText, custom3TimeText, custom3DateText,
			custom4TimeText, custom4DateText, custom5TimeText, custom5DateText, custom6TimeText, custom6DateText, custom7TimeText, custom7DateText, custom8TimeText, custom8DateText,
			custom9TimeText, custom9DateText, custom10TimeText, custom10DateText;

	private LinearLayout mainLayout, bottomPanel;
	LinearLayout custom1Layout, custom2Layout, custom3Layout, custom4Layout, custom5Layout, custom6Layout, custom7Layout, custom8Layout, custom9Layout,
			custom10Layout;

	/**
	 * currentMonth is stored into the _MTH keys that are displayed +1, so it is expected to be
	 * 0-based like Calendar.MONTH.
	 */
	int currentYear, currentMonth, currentDay, currentHour;

	/**
	 * This defaults to "pm" and is appended to every slot time shown in the custom panel.
	 */
	private String amPmSuffix = "pm";
}
