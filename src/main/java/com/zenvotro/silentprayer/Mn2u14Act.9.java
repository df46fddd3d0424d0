package com.zenvotro.silentprayer;

import android.app.AlarmManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.e;
import android.text.SpannableString;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import com.zenvotro.silentprayer.adapter.DrawerAdapter;
import com.zenvotro.silentprayer.adapter.SpinnerAdapter;
import java.util.Calendar;
import java.util.Locale;

/**
 * Main screen with a navigation drawer. It shows six fixed prayer rows (Fazr, Zuhur, Asar, Magrib,
 * Isha, Jumma) and ten custom rows. Every setting shown here is read from one private
 * SharedPreferences file, and each spinner selection is stored as an adapter position.
 */
public class Mn2u14Act extends e {

    public static String brandName = "Acmeware";

    /**
     * These fields are static, so they are rebound on every onCreate. They always refer to the
     * views of the most recently created instance of this activity.
     */
    public static ImageView custom1Star, zuhurStarImage, asarStar, custom9Star, custom11Star, custom12Star;
    public static ImageView custom1EditIcon, custom1Star2, custom1DeleteIcon;
    public static ImageView custom2EditIcon, custom2Star, custom2DeleteIcon;
    public static ImageView custom3EditIcon, custom3Star, custom3DeleteIcon;
    public static ImageView custom4EditIcon, custom4OnOffIcon, custom4DeleteIcon;
    public static ImageView custom5EditIcon, custom5OnOffIcon, custom5DeleteIcon;
    public static ImageView custom6EditIcon, custom6OnOffIcon, custom6DeleteIcon;
    public static ImageView custom7EditIcon, custom7OnOffIcon, custom7DeleteIcon;
    public static ImageView custom8EditIcon, custom8OnOffIcon, custom8DeleteIcon;
    public static ImageView custom9EditIcon, custom9OnOffIcon, custom9DeleteIcon;
    public static ImageView custom10EditIcon, custom10OnOffIcon, custom10DeleteIcon;
    public static Spinner fazrSilentSpinner, fazrAfterPrayerSpinner, zuhurSilentSpinner, zuhurAfterPrayerSpinner;
    public static Spinner asarSilentSpinner, asarAfterPrayerSpinner, magribSilentSpinner, magribAfterPrayerSpinner;
    public static Spinner ishaSilentSpinner, ishaAfterPrayerSpinner, jummaSilentSpinner, jummaAfterPrayerSpinner;
    public static Spinner fazrRepeatSpinner, zuhurRepeatSpinner, asarRepeatSpinner, magribRepeatSpinner, ishaRepeatSpinner, jummaRepeatSpinner;
    public static Spinner custom1SilentSpinner, custom1SilentIntervalSpinner, custom1AfterPrayerSpinner, custom1RepeatSpinner;
    public static Spinner custom2SilentSpinner, custom2SilentIntervalSpinner, custom2AfterPrayerSpinner, custom2RepeatSpinner;
    public static Spinner custom3SilentSpinner, custom3SilentIntervalSpinner, custom3AfterPrayerSpinner, custom3RepeatSpinner;
    public static Spinner custom4SilentSpinner, custom4SilentIntervalSpinner, custom4AfterPrayerSpinner, custom4RepeatSpinner;
    public static Spinner custom5SilentSpinner, custom5SilentIntervalSpinner, custom5AfterPrayerSpinner, custom5RepeatSpinner;
    public static Spinner custom6SilentSpinner, custom6SilentIntervalSpinner, custom6AfterPrayerSpinner, custom6RepeatSpinner;
    public static Spinner custom7SilentSpinner, custom7SilentIntervalSpinner, custom7AfterPrayerSpinner, custom7RepeatSpinner;
    public static Spinner custom8SilentSpinner, custom8SilentIntervalSpinner, custom8AfterPrayerSpinner, custom8RepeatSpinner;
    public static Spinner custom9SilentSpinner, custom9SilentIntervalSpinner, custom9AfterPrayerSpinner, custom9RepeatSpinner;
    public static Spinner custom10SilentSpinner, custom10SilentIntervalSpinner, custom10AfterPrayerSpinner, custom10RepeatSpinner;
    private AlarmManager alarmManager;
    private LinearLayout mainLayout, bottomPanel;
    private boolean alarmEnabled;
    int currentHour, currentMinute;
    TextView dateLabel, fazrTimeSetView, zuhurTimeSetView, asarTimeSetView, magribTimeSetView, ishaTimeSetView;
    Calendar alarmCalendar;

    private TextView fazrNameLabel, fazrTimeLabel, fazrSilentLabel, fazrAfterPrayerLabel;
    private TextView zuhurNameLabel, zuhurTimeLabel, zuhurSilentLabel, zuhurAfterPrayerLabel;
    private TextView asarNameLabel, asarTimeLabel, asarSilentLabel, asarAfterPrayerLabel;
    private TextView magribNameLabel, magribTimeLabel, magribSilentLabel, magribAfterPrayerLabel;
    private TextView ishaNameLabel, ishaTimeLabel, ishaSilentLabel, ishaAfterPrayerLabel;
    private TextView jummaNameLabel, jummaTimeLabel, jummaSilentLabel, jummaAfterPrayerLabel;
    BaseAdapter intervalAdapter, afterIntervalAdapter, customRepeatAdapter, customRepeatJumaAdapter, afterIntervalCustomAdapter, customRepeat2Adapter, intervalModesAdapter, intervalActionTimeCusAdapter;

    private String[] drawerItems;
    private String[] intervalActionItems;
    private String[] afterIntervalItems;
    private android.support.v7.app.b drawerToggle;
    private CharSequence mainTitle;
    private CharSequence currentTitle;
    int currentYear, currentMonth, currentDay;
    ScrollView scrollView;
    LinearLayout custom1Layout, custom2Layout, custom3Layout, custom4Layout, custom5Layout, custom6Layout, custom7Layout, custom8Layout, custom9Layout, custom10Layout;
    private TextView custom1NameView, custom1DateLabel, custom1TimeLabel, custom1AfterPrayerLabel;
    private TextView custom2NameView, custom2DateLabel, custom2TimeLabel, custom2AfterPrayerLabel;
    private TextView custom3NameView, custom3DateLabel, custom3TimeLabel, custom3AfterPrayerLabel;
    private TextView custom4NameView, custom4DateLabel, custom4TimeLabel, custom4AfterPrayerLabel;
    private TextView custom5NameView, custom5DateLabel, custom5TimeLabel, custom5AfterPrayerLabel;
    private TextView custom6NameView, custom6DateLabel, custom6TimeLabel, custom6AfterPrayerLabel;
    private TextView custom7NameView, custom7DateLabel, custom7TimeLabel, custom7AfterPrayerLabel;
    private TextView custom8NameView, custom8DateLabel, custom8TimeLabel, custom8AfterPrayerLabel;
    private TextView custom9NameView, custom9DateLabel, custom9TimeLabel, custom9AfterPrayerLabel;
    private TextView custom10NameView, custom10DateLabel, custom10TimeLabel;
    Button actionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer layout must be inflated before any findViewById call below, or those lookups
        // return null.
        setContentView(R.layout.drawer_layout);

        // Every key read or written in this method lives in this one private file. Renaming the
        // file leaves all stored settings behind, and each getter then returns its default.
        prefs = getSharedPreferences("unknownPprefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        final Resources resources = getResources();
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // This is called before the title and the string arrays are loaded, so those reads happen
        // after whatever locale it applies.
        applyLocale();

        currentTitle = mainTitle = getTitle();
        drawerItems = getResources().getStringArray(R.array.lists);
        drawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
        drawerList = (ListView) this.findViewById(R.id.lv_left_drawer);

        DrawerAdapter adapter = new DrawerAdapter(this);
        drawerList.setAdapter(adapter);

        drawerList.setOnItemClickListener(new DrawerItemClickListener());

        g().a(true);
        g().b(true);

        // parseColor takes a #RRGGBB string, and with no alpha part the colour is fully opaque.
        g().a(new ColorDrawable(Color.parseColor("#006699")));

        drawerToggle = new android.support.v7.app.b(this, drawerLayout,
                R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void a(View view) {
                String title = resources.getString(R.string.title_main);
                int mode = Mn2u14Act.this.currentMode;
                // invalidateOptionsMenu makes the framework rebuild the options menu, so it runs
                // onPrepareOptionsMenu again.
                Mn2u14Act.this.invalidateOptionsMenu();
            }

            @Override
            public void b(View view) {
                // The options menu is rebuilt on this drawer event too, so both drawer events
                // leave the menu current.
                Mn2u14Act.this.invalidateOptionsMenu();
            }
        };
        // Drawer open and close events are delivered to drawerToggle.
        drawerLayout.setDrawerListener(drawerToggle);

        // onAlarmSet(0) runs only on a fresh create. When the activity is recreated with saved
        // state, for example after rotation, it is skipped.
        if (savedInstanceState == null) {
            onAlarmSet(0);
        }

        mainLayout = (LinearLayout) findViewById(R.id.lLChild1);
        bottomPanel = (LinearLayout) findViewById(R.id.lLChild2);
        actionButton = (Button) findViewById(R.id.btnAddMore);

        fazrNameLabel = (TextView) findViewById(R.id.tvNameFazr);
        fazrTimeLabel = (TextView) findViewById(R.id.tvFazrTime);
        fazrSilentLabel = (TextView) findViewById(R.id.tvFazrSilent);
        fazrAfterPrayerLabel = (TextView) findViewById(R.id.tvFazrAfterPrayer);
        zuhurNameLabel = (TextView) findViewById(R.id.tvNameZuhur);
        zuhurTimeLabel = (TextView) findViewById(R.id.tvZuhurTime);
        zuhurSilentLabel = (TextView) findViewById(R.id.tvZuhurSilent);
        zuhurAfterPrayerLabel = (TextView) findViewById(R.id.tvZuhurAfterPrayer);
        asarNameLabel = (TextView) findViewById(R.id.tvNameAsar);
        asarTimeLabel = (TextView) findViewById(R.id.tvAsarTime);
        asarSilentLabel = (TextView) findViewById(R.id.tvAsarSilent);
        asarAfterPrayerLabel = (TextView) findViewById(R.id.tvAsarAfterPrayer);
        magribNameLabel = (TextView) findViewById(R.id.tvNameMagrib);
        magribTimeLabel = (TextView) findViewById(R.id.tvMagribTime);
        magribSilentLabel = (TextView) findViewById(R.id.tvMagribSilent);
        magribAfterPrayerLabel = (TextView) findViewById(R.id.tvMagribAfterPrayer);
        ishaNameLabel = (TextView) findViewById(R.id.tvNameIsha);
        ishaTimeLabel = (TextView) findViewById(R.id.tvIshaTime);
        ishaSilentLabel = (TextView) findViewById(R.id.tvIshaSilent);
        ishaAfterPrayerLabel = (TextView) findViewById(R.id.tvIshaAfterPrayer);
        jummaNameLabel = (TextView) findViewById(R.id.tvNameJumma);
        jummaTimeLabel = (TextView) findViewById(R.id.tvJummaTime);
        jummaSilentLabel = (TextView) findViewById(R.id.tvJummaSilent);
        jummaAfterPrayerLabel = (TextView) findViewById(R.id.tvJummaAfterPrayer);

        fazrTimeSetView = (TextView) findViewById(R.id.tvFazrTimeSet);
        zuhurTimeSetView = (TextView) findViewById(R.id.tvZuhurTimeSet);
        asarTimeSetView = (TextView) findViewById(R.id.tvAsarTimeSet);
        magribTimeSetView = (TextView) findViewById(R.id.tvMagribTimeSet);
        ishaTimeSetView = (TextView) findViewById(R.id.tvIshaTimeSet);
        // dateLabel is bound to the Jumma time view and receives the formatted Jumma time further
        // down.
        dateLabel = (TextView) findViewById(R.id.tvJummaTimeSet);

        fazrSilentSpinner = (Spinner) findViewById(R.id.spFazrSilent);
        fazrAfterPrayerSpinner = (Spinner) findViewById(R.id.spFazrAfterPrayer);
        zuhurSilentSpinner = (Spinner) findViewById(R.id.spZuhurSilent);
        zuhurAfterPrayerSpinner = (Spinner) findViewById(R.id.spZuhurAfterPrayer);
        asarSilentSpinner = (Spinner) findViewById(R.id.spAsarSilent);
        asarAfterPrayerSpinner = (Spinner) findViewById(R.id.spAsarAfterPrayer);
        magribSilentSpinner = (Spinner) findViewById(R.id.spMagribSilent);
        magribAfterPrayerSpinner = (Spinner) findViewById(R.id.spMagribAfterPrayer);
        ishaSilentSpinner = (Spinner) findViewById(R.id.spIshaSilent);
        ishaAfterPrayerSpinner = (Spinner) findViewById(R.id.spIshaAfterPrayer);
        jummaSilentSpinner = (Spinner) findViewById(R.id.spJummaSilent);
        jummaAfterPrayerSpinner = (Spinner) findViewById(R.id.spJummaAfterPrayer);
        fazrRepeatSpinner = (Spinner) findViewById(R.id.spFazarRepeat);
        zuhurRepeatSpinner = (Spinner) findViewById(R.id.spZuhurRepeat);
        asarRepeatSpinner = (Spinner) findViewById(R.id.spAsarRepeat);
        magribRepeatSpinner = (Spinner) findViewById(R.id.spMagribRepeat);
        ishaRepeatSpinner = (Spinner) findViewById(R.id.spIshaRepeat);
        jummaRepeatSpinner = (Spinner) findViewById(R.id.spJumaRepeat);

        // custom1Star is bound to the Fazr on/off icon, not to a custom row. custom9Star,
        // custom11Star and custom12Star likewise hold the Magrib, Isha and Jumma icons.
        custom1Star = (ImageView) findViewById(R.id.ivFazrOnOff);
        zuhurStarImage = (ImageView) findViewById(R.id.ivZuhurOnOff);
        asarStar = (ImageView) findViewById(R.id.ivAsarOnOff);
        custom9Star = (ImageView) findViewById(R.id.ivMagribOnOff);
        custom11Star = (ImageView) findViewById(R.id.ivIshaOnOff);
        custom12Star = (ImageView) findViewById(R.id.ivJummaOnOff);

        scrollView = (ScrollView) findViewById(R.id.scrollView);

        custom1Layout = (LinearLayout) findViewById(R.id.lLCustom1);
        custom1NameView = (TextView) findViewById(R.id.tvNameCustom1);
        custom1DateLabel = (TextView) findViewById(R.id.tvCustom1Date);
        custom1TimeLabel = (TextView) findViewById(R.id.tvCustom1Time);
        custom1AfterPrayerLabel = (TextView) findViewById(R.id.tvCustom1AfterPrayer);
        custom1DateText = (TextView) findViewById(R.id.tvCustom1DateSet);
        custom1TimeText = (TextView) findViewById(R.id.tvCustom1TimeSet);
        custom1SilentSpinner = (Spinner) findViewById(R.id.spCustom1Silent);
        custom1SilentIntervalSpinner = (Spinner) findViewById(R.id.spCustom1SilentInt);
        custom1AfterPrayerSpinner = (Spinner) findViewById(R.id.spCustom1AfterPrayer);
        custom1RepeatSpinner = (Spinner) findViewById(R.id.spCustom1Repeat);
        custom1EditIcon = (ImageView) findViewById(R.id.ivCustom1Edit);
        custom1Star2 = (ImageView) findViewById(R.id.ivCustom1OnOff);
        custom1DeleteIcon = (ImageView) findViewById(R.id.ivCustom1Delete);

        custom2Layout = (LinearLayout) findViewById(R.id.lLCustom2);
        custom2NameView = (TextView) findViewById(R.id.tvNameCustom2);
        custom2DateLabel = (TextView) findViewById(R.id.tvCustom2Date);
        custom2TimeLabel = (TextView) findViewById(R.id.tvCustom2Time);
        custom2AfterPrayerLabel = (TextView) findViewById(R.id.tvCustom2AfterPrayer);
        custom2DateText = (TextView) findViewById(R.id.tvCustom2DateSet);
        custom2TimeText = (TextView) findViewById(R.id.tvCustom2TimeSet);
        custom2SilentSpinner = (Spinner) findViewById(R.id.spCustom2Silent);
        custom2SilentIntervalSpinner = (Spinner) findViewById(R.id.spCustom2SilentInt);
        custom2AfterPrayerSpinner = (Spinner) findViewById(R.id.spCustom2AfterPrayer);
        custom2RepeatSpinner = (Spinner) findViewById(R.id.spCustom2Repeat);
        custom2EditIcon = (ImageView) findViewById(R.id.ivCustom2Edit);
        custom2Star = (ImageView) findViewById(R.id.ivCustom2OnOff);
        custom2DeleteIcon = (ImageView) findViewById(R.id.ivCustom2Delete);

        custom3Layout = (LinearLayout) findViewById(R.id.lLCustom3);
        custom3NameView = (TextView) findViewById(R.id.tvNameCustom3);
        custom3DateLabel = (TextView) findViewById(R.id.tvCustom3Date);
        custom3TimeLabel = (TextView) findViewById(R.id.tvCustom3Time);
        custom3AfterPrayerLabel = (TextView) findViewById(R.id.tvCustom3AfterPrayer);
        custom3DateText = (TextView) findViewById(R.id.tvCustom3DateSet);
        custom3TimeText = (TextView) findViewById(R.id.tvCustom3TimeSet);
        custom3SilentSpinner = (Spinner) findViewById(R.id.spCustom3Silent);
        custom3SilentIntervalSpinner = (Spinner) findViewById(R.id.spCustom3SilentInt);
        custom3AfterPrayerSpinner = (Spinner) findViewById(R.id.spCustom3AfterPrayer);
        custom3RepeatSpinner = (Spinner) findViewById(R.id.spCustom3Repeat);
        custom3EditIcon = (ImageView) findViewById(R.id.ivCustom3Edit);
        custom3Star = (ImageView) findViewById(R.id.ivCustom3OnOff);
        custom3DeleteIcon = (ImageView) findViewById(R.id.ivCustom3Delete);

        custom4Layout = (LinearLayout) findViewById(R.id.lLCustom4);
        custom4NameView = (TextView) findViewById(R.id.tvNameCustom4);
        custom4DateLabel = (TextView) findViewById(R.id.tvCustom4Date);
        custom4TimeLabel = (TextView) findViewById(R.id.tvCustom4Time);
        custom4AfterPrayerLabel = (TextView) findViewById(R.id.tvCustom4AfterPrayer);
        statusText = (TextView) findViewById(R.id.tvCustom4DateSet);
        custom4TimeText = (TextView) findViewById(R.id.tvCustom4TimeSet);
        custom4SilentSpinner = (Spinner) findViewById(R.id.spCustom4Silent);
        custom4SilentIntervalSpinner = (Spinner) findViewById(R.id.spCustom4SilentInt);
        custom4AfterPrayerSpinner = (Spinner) findViewById(R.id.spCustom4AfterPrayer);
        custom4RepeatSpinner = (Spinner) findViewById(R.id.spCustom4Repeat);
        custom4EditIcon = (ImageView) findViewById(R.id.ivCustom4Edit);
        custom4OnOffIcon = (ImageView) findViewById(R.id.ivCustom4OnOff);
        custom4DeleteIcon = (ImageView) findViewById(R.id.ivCustom4Delete);

        custom5Layout = (LinearLayout) findViewById(R.id.lLCustom5);
        custom5NameView = (TextView) findViewById(R.id.tvNameCustom5);
        custom5DateLabel = (TextView) findViewById(R.id.tvCustom5Date);
        custom5TimeLabel = (TextView) findViewById(R.id.tvCustom5Time);
        custom5AfterPrayerLabel = (TextView) findViewById(R.id.tvCustom5AfterPrayer);
        custom5DateText = (TextView) findViewById(R.id.tvCustom5DateSet);
        custom5TimeText = (TextView) findViewById(R.id.tvCustom5TimeSet);
        custom5SilentSpinner = (Spinner) findViewById(R.id.spCustom5Silent);
        custom5SilentIntervalSpinner = (Spinner) findViewById(R.id.spCustom5SilentInt);
        custom5AfterPrayerSpinner = (Spinner) findViewById(R.id.spCustom5AfterPrayer);
        custom5RepeatSpinner = (Spinner) findViewById(R.id.spCustom5Repeat);
        custom5EditIcon = (ImageView) findViewById(R.id.ivCustom5Edit);
        custom5OnOffIcon = (ImageView) findViewById(R.id.ivCustom5OnOff);
        custom5DeleteIcon = (ImageView) findViewById(R.id.ivCustom5Delete);

        custom6Layout = (LinearLayout) findViewById(R.id.lLCustom6);
        custom6NameView = (TextView) findViewById(R.id.tvNameCustom6);
        custom6DateLabel = (TextView) findViewById(R.id.tvCustom6Date);
        custom6TimeLabel = (TextView) findViewById(R.id.tvCustom6Time);
        custom6AfterPrayerLabel = (TextView) findViewById(R.id.tvCustom6AfterPrayer);
        custom6DateText = (TextView) findViewById(R.id.tvCustom6DateSet);
        custom6TimeText = (TextView) findViewById(R.id.tvCustom6TimeSet);
        custom6SilentSpinner = (Spinner) findViewById(R.id.spCustom6Silent);
        custom6SilentIntervalSpinner = (Spinner) findViewById(R.id.spCustom6SilentInt);
        custom6AfterPrayerSpinner = (Spinner) findViewById(R.id.spCustom6AfterPrayer);
        custom6RepeatSpinner = (Spinner) findViewById(R.id.spCustom6Repeat);
        custom6EditIcon = (ImageView) findViewById(R.id.ivCustom6Edit);
        custom6OnOffIcon = (ImageView) findViewById(R.id.ivCustom6OnOff);
        custom6DeleteIcon = (ImageView) findViewById(R.id.ivCustom6Delete);

        custom7Layout = (LinearLayout) findViewById(R.id.lLCustom7);
        custom7NameView = (TextView) findViewById(R.id.tvNameCustom7);
        custom7DateLabel = (TextView) findViewById(R.id.tvCustom7Date);
        custom7TimeLabel = (TextView) findViewById(R.id.tvCustom7Time);
        custom7AfterPrayerLabel = (TextView) findViewById(R.id.tvCustom7AfterPrayer);
        custom7DateText = (TextView) findViewById(R.id.tvCustom7DateSet);
        custom7TimeText = (TextView) findViewById(R.id.tvCustom7TimeSet);
        custom7SilentSpinner = (Spinner) findViewById(R.id.spCustom7Silent);
        custom7SilentIntervalSpinner = (Spinner) findViewById(R.id.spCustom7SilentInt);
        custom7AfterPrayerSpinner = (Spinner) findViewById(R.id.spCustom7AfterPrayer);
        custom7RepeatSpinner = (Spinner) findViewById(R.id.spCustom7Repeat);
        custom7EditIcon = (ImageView) findViewById(R.id.ivCustom7Edit);
        custom7OnOffIcon = (ImageView) findViewById(R.id.ivCustom7OnOff);
        custom7DeleteIcon = (ImageView) findViewById(R.id.ivCustom7Delete);

        custom8Layout = (LinearLayout) findViewById(R.id.lLCustom8);
        custom8NameView = (TextView) findViewById(R.id.tvNameCustom8);
        custom8DateLabel = (TextView) findViewById(R.id.tvCustom8Date);
        custom8TimeLabel = (TextView) findViewById(R.id.tvCustom8Time);
        custom8AfterPrayerLabel = (TextView) findViewById(R.id.tvCustom8AfterPrayer);
        custom8DateText = (TextView) findViewById(R.id.tvCustom8DateSet);
        custom8TimeText = (TextView) findViewById(R.id.tvCustom8TimeSet);
        custom8SilentSpinner = (Spinner) findViewById(R.id.spCustom8Silent);
        custom8SilentIntervalSpinner = (Spinner) findViewById(R.id.spCustom8SilentInt);
        custom8AfterPrayerSpinner = (Spinner) findViewById(R.id.spCustom8AfterPrayer);
        custom8RepeatSpinner = (Spinner) findViewById(R.id.spCustom8Repeat);
        custom8EditIcon = (ImageView) findViewById(R.id.ivCustom8Edit);
        custom8OnOffIcon = (ImageView) findViewById(R.id.ivCustom8OnOff);
        custom8DeleteIcon = (ImageView) findViewById(R.id.ivCustom8Delete);

        custom9Layout = (LinearLayout) findViewById(R.id.lLCustom9);
        custom9NameView = (TextView) findViewById(R.id.tvNameCustom9);
        custom9DateLabel = (TextView) findViewById(R.id.tvCustom9Date);
        custom9TimeLabel = (TextView) findViewById(R.id.tvCustom9Time);
        custom9AfterPrayerLabel = (TextView) findViewById(R.id.tvCustom9AfterPrayer);
        custom9DateText = (TextView) findViewById(R.id.tvCustom9DateSet);
        custom9TimeText = (TextView) findViewById(R.id.tvCustom9TimeSet);
        custom9SilentSpinner = (Spinner) findViewById(R.id.spCustom9Silent);
        custom9SilentIntervalSpinner = (Spinner) findViewById(R.id.spCustom9SilentInt);
        custom9AfterPrayerSpinner = (Spinner) findViewById(R.id.spCustom9AfterPrayer);
        custom9RepeatSpinner = (Spinner) findViewById(R.id.spCustom9Repeat);
        custom9EditIcon = (ImageView) findViewById(R.id.ivCustom9Edit);
        custom9OnOffIcon = (ImageView) findViewById(R.id.ivCustom9OnOff);
        custom9DeleteIcon = (ImageView) findViewById(R.id.ivCustom9Delete);

        custom10Layout = (LinearLayout) findViewById(R.id.lLCustom10);
        custom10NameView = (TextView) findViewById(R.id.tvNameCustom10);
        custom10DateLabel = (TextView) findViewById(R.id.tvCustom10Date);
        custom10TimeLabel = (TextView) findViewById(R.id.tvCustom10Time);
        custom10AfterPrayerLabel = (TextView) findViewById(R.id.tvCustom10AfterPrayer);
        custom10DateText = (TextView) findViewById(R.id.tvCustom10DateSet);
        custom10TimeText = (TextView) findViewById(R.id.tvCustom10TimeSet);
        custom10SilentSpinner = (Spinner) findViewById(R.id.spCustom10Silent);
        custom10SilentIntervalSpinner = (Spinner) findViewById(R.id.spCustom10SilentInt);
        custom10AfterPrayerSpinner = (Spinner) findViewById(R.id.spCustom10AfterPrayer);
        custom10RepeatSpinner = (Spinner) findViewById(R.id.spCustom10Repeat);
        custom10EditIcon = (ImageView) findViewById(R.id.ivCustom10Edit);
        custom10OnOffIcon = (ImageView) findViewById(R.id.ivCustom10OnOff);
        custom10DeleteIcon = (ImageView) findViewById(R.id.ivCustom10Delete);

        updateLabels();

        intervalActionItems = getResources().getStringArray(R.array.intervalAction);
        // Each SpinnerAdapter gets a distinct third argument, 0 to 7, in the order the arrays are
        // loaded.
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

        // These getInt defaults apply only when a key has never been stored. Once the key exists,
        // the saved value wins.
        int homeScreenState = prefs.getInt("HOME_SCREEN", 0);
        int serviceVolumeIntensity = prefs.getInt("VIBRATE_PRAYER", 2);
        int serviceVolumeIntensity2 = prefs.getInt("VIBRATE_CUSTOM", 2);
        int mPreviousTitleId = prefs.getInt("TITLE_ID", 0);
        int mLangdId = prefs.getInt("LANGD_ID", 0);
        int localeIndex = prefs.getInt("LOCAL_STR", 0);
        // With nothing stored, the fixed rows start at 05:45, 13:25, 17:15, 18:25, 20:30 and 13:15
        // in 24-hour form.
        int savedHourFazr = prefs.getInt("FAZR_HOUR", 5);
        int savedMinuteFazr = prefs.getInt("FAZR_MIN", 45);
        // The SILENT values are spinner positions in intervalAction, not minutes. Position 40 for
        // Jumma needs at least 41 entries.
        int savedSilentFazr = prefs.getInt("FAZR_SILENT", 10);
        int fazrAfterPrayer = prefs.getInt("FAZR_AFTER_PRAYER", 0);
        int fazrRepeatState = prefs.getInt("FAZR_REPEAT", 0);
        int fazrOnOff = prefs.getInt("FAZR_ON_OFF", 0);
        int savedHourZuhur = prefs.getInt("ZUHUR_HOUR", 13);
        int savedMinuteZuhur = prefs.getInt("ZUHUR_MIN", 25);
        int savedSilentZuhur = prefs.getInt("ZUHUR_SILENT", 20);
        int zuhurAfterPrayer = prefs.getInt("ZUHUR_AFTER_PRAYER", 0);
        int zuhurRepeatState = prefs.getInt("ZUHUR_REPEAT", 0);
        int zuhurOnOff = prefs.getInt("ZUHUR_ON_OFF", 0);
        int savedHourAsar = prefs.getInt("ASAR_HOUR", 17);
        int savedMinuteAsar = prefs.getInt("ASAR_MIN", 15);
        int savedSilentAsar = prefs.getInt("ASAR_SILENT", 8);
        int asarAfterPrayer = prefs.getInt("ASAR_AFTER_PRAYER", 0);
        int asarRepeatState = prefs.getInt("ASAR_REPEAT", 0);
        int asarOnOff = prefs.getInt("ASAR_ON_OFF", 0);
        int savedHourMagrib = prefs.getInt("MAGRIB_HOUR", 18);
        int savedMinuteMagrib = prefs.getInt("MAGRIB_MIN", 25);
        int savedSilentMagrib = prefs.getInt("MAGRIB_SILENT", 12);
        int magribAfterPrayer = prefs.getInt("MAGRIB_AFTER_PRAYER", 0);
        int magribRepeatState = prefs.getInt("MAGRIB_REPEAT", 0);
        int magribOnOff = prefs.getInt("MAGRIB_ON_OFF", 0);
        int savedHourIsha = prefs.getInt("ISHA_HOUR", 20);
        int savedMinuteIsha = prefs.getInt("ISHA_MIN", 30);
        int savedSilentIsha = prefs.getInt("ISHA_SILENT", 15);
        int ishaAfterPrayer = prefs.getInt("ISHA_AFTER_PRAYER", 0);
        int ishaRepeatState = prefs.getInt("ISHA_REPEAT", 0);
        int ishaOnOff = prefs.getInt("ISHA_ON_OFF", 0);
        int savedHourJumma = prefs.getInt("JUMMA_HOUR", 13);
        int savedMinuteJumma = prefs.getInt("JUMMA_MIN", 15);
        int savedSilentJumma = prefs.getInt("JUMMA_SILENT", 40);
        int jummaAfterPrayer = prefs.getInt("JUMMA_AFTER_PRAYER", 0);
        // This key is spelled JUMA_REPEAT while the other Jumma keys use JUMMA. The same spelling
        // is used at the setSelection further down and must match whatever stores it.
        int jummaRepeatState = prefs.getInt("JUMA_REPEAT", 0);
        int jummaOnOff = prefs.getInt("JUMMA_ON_OFF", 0);
        // A single adapter instance is shared by all rows of the same kind. Saved selections are
        // positions in the backing string array, so reordering or shortening that array changes
        // what the stored numbers mean.
        fazrSilentSpinner.setAdapter(intervalAdapter);
        zuhurSilentSpinner.setAdapter(intervalAdapter);
        asarSilentSpinner.setAdapter(intervalAdapter);
        magribSilentSpinner.setAdapter(intervalAdapter);
        ishaSilentSpinner.setAdapter(intervalAdapter);
        jummaSilentSpinner.setAdapter(intervalAdapter);
        fazrAfterPrayerSpinner.setAdapter(afterIntervalAdapter);
        zuhurAfterPrayerSpinner.setAdapter(afterIntervalAdapter);
        asarAfterPrayerSpinner.setAdapter(afterIntervalAdapter);
        magribAfterPrayerSpinner.setAdapter(afterIntervalAdapter);
        ishaAfterPrayerSpinner.setAdapter(afterIntervalAdapter);
        jummaAfterPrayerSpinner.setAdapter(afterIntervalAdapter);
        fazrRepeatSpinner.setAdapter(customRepeatAdapter);
        zuhurRepeatSpinner.setAdapter(customRepeatAdapter);
        asarRepeatSpinner.setAdapter(customRepeatAdapter);
        magribRepeatSpinner.setAdapter(customRepeatAdapter);
        ishaRepeatSpinner.setAdapter(customRepeatAdapter);
        // Jumma is the only fixed row whose repeat spinner uses customRepeatJuma. The other five
        // share customRepeat.
        jummaRepeatSpinner.setAdapter(customRepeatJumaAdapter);
        // 5 and 45 match the fallbacks used for the FAZR_HOUR and FAZR_MIN locals. Locale.ENGLISH
        // keeps the digits ASCII whatever locale applyLocale set.
        fazrTimeSetView.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("FAZR_HOUR", 5)), prefs.getInt("FAZR_MIN", 45)) + " " + amPmSuffix);
        // This reads the same key with the same default as the local read above. Change a default
        // in both places or the two will disagree when the key is absent.
        fazrSilentSpinner.setSelection(prefs.getInt("FAZR_SILENT", 10));
        fazrAfterPrayerSpinner.setSelection(prefs.getInt("FAZR_AFTER_PRAYER", 0));
        fazrRepeatSpinner.setSelection(prefs.getInt("FAZR_REPEAT", 0));
        // The star uses the "off" drawable when the stored ON_OFF value is 0 and the "on" drawable
        // for any other value.
        custom1Star.setImageResource(fazrOnOff == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
        zuhurTimeSetView.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(savedHourZuhur), savedMinuteZuhur) + " " + amPmSuffix);
        zuhurSilentSpinner.setSelection(prefs.getInt("ZUHUR_SILENT", 20));
        zuhurAfterPrayerSpinner.setSelection(prefs.getInt("ZUHUR_AFTER_PRAYER", 0));
        zuhurRepeatSpinner.setSelection(prefs.getInt("ZUHUR_REPEAT", 0));
        zuhurStarImage.setImageResource(zuhurOnOff == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
        asarTimeSetView.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(savedHourAsar), savedMinuteAsar) + " " + amPmSuffix);
        asarSilentSpinner.setSelection(prefs.getInt("ASAR_SILENT", 8));
        asarAfterPrayerSpinner.setSelection(prefs.getInt("ASAR_AFTER_PRAYER", 0));
        asarRepeatSpinner.setSelection(prefs.getInt("ASAR_REPEAT", 0));
        asarStar.setImageResource(asarOnOff == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
        magribTimeSetView.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(savedHourMagrib), savedMinuteMagrib) + " " + amPmSuffix);
        magribSilentSpinner.setSelection(prefs.getInt("MAGRIB_SILENT", 12));
        magribAfterPrayerSpinner.setSelection(prefs.getInt("MAGRIB_AFTER_PRAYER", 0));
        magribRepeatSpinner.setSelection(prefs.getInt("MAGRIB_REPEAT", 0));
        custom9Star.setImageResource(magribOnOff == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
        ishaTimeSetView.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(savedHourIsha), savedMinuteIsha) + " " + amPmSuffix);
        ishaSilentSpinner.setSelection(prefs.getInt("ISHA_SILENT", 15));
        ishaAfterPrayerSpinner.setSelection(prefs.getInt("ISHA_AFTER_PRAYER", 0));
        ishaRepeatSpinner.setSelection(prefs.getInt("ISHA_REPEAT", 0));
        custom11Star.setImageResource(ishaOnOff == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
        // This is the Jumma row. The text goes to dateLabel, which holds the Jumma time view.
        dateLabel.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(savedHourJumma), savedMinuteJumma) + " " + amPmSuffix);
        jummaSilentSpinner.setSelection(prefs.getInt("JUMMA_SILENT", 40));
        jummaAfterPrayerSpinner.setSelection(prefs.getInt("JUMMA_AFTER_PRAYER", 0));
        jummaRepeatSpinner.setSelection(prefs.getInt("JUMA_REPEAT", 0));
        custom12Star.setImageResource(jummaOnOff == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);

        alarmEnabled = false;
        // alarmEnabled is reused as a scratch value for each row. A row's spinners can be edited
        // only while its ON_OFF value is 0, and any nonzero value disables all three.
        alarmEnabled = prefs.getInt("FAZR_ON_OFF", 0) == 0 ? true : false;
        fazrSilentSpinner.setEnabled(alarmEnabled);
        fazrAfterPrayerSpinner.setEnabled(alarmEnabled);
        fazrRepeatSpinner.setEnabled(alarmEnabled);
        alarmEnabled = prefs.getInt("ZUHUR_ON_OFF", 0) == 0 ? true : false;
        zuhurSilentSpinner.setEnabled(alarmEnabled);
        zuhurAfterPrayerSpinner.setEnabled(alarmEnabled);
        zuhurRepeatSpinner.setEnabled(alarmEnabled);
        alarmEnabled = prefs.getInt("ASAR_ON_OFF", 0) == 0 ? true : false;
        asarSilentSpinner.setEnabled(alarmEnabled);
        asarAfterPrayerSpinner.setEnabled(alarmEnabled);
        asarRepeatSpinner.setEnabled(alarmEnabled);
        alarmEnabled = prefs.getInt("MAGRIB_ON_OFF", 0) == 0 ? true : false;
        magribSilentSpinner.setEnabled(alarmEnabled);
        magribAfterPrayerSpinner.setEnabled(alarmEnabled);
        magribRepeatSpinner.setEnabled(alarmEnabled);
        alarmEnabled = prefs.getInt("ISHA_ON_OFF", 0) == 0 ? true : false;
        ishaSilentSpinner.setEnabled(alarmEnabled);
        ishaAfterPrayerSpinner.setEnabled(alarmEnabled);
        ishaRepeatSpinner.setEnabled(alarmEnabled);
        alarmEnabled = prefs.getInt("JUMMA_ON_OFF", 0) == 0 ? true : false;
        jummaSilentSpinner.setEnabled(alarmEnabled);
        jummaAfterPrayerSpinner.setEnabled(alarmEnabled);
        jummaRepeatSpinner.setEnabled(alarmEnabled);
// Current date and time, used as defaults for custom entries
        alarmCalendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, with January as 0. The displayed date therefore adds one.
        currentYear = alarmCalendar.get(Calendar.YEAR);
        currentMonth = alarmCalendar.get(Calendar.MONTH);
        currentDay = alarmCalendar.get(Calendar.DAY_OF_MONTH);
        currentHour = alarmCalendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = alarmCalendar.get(Calendar.MINUTE);
// Custom Positions
        int cTitleId1Pos = prefs.getInt("P_LLCUSTOM_1_ID", 0);
        int cTitleId2Pos = prefs.getInt("P_LLCUSTOM_2_ID", 0);
        int cTitleId3Pos = prefs.getInt("P_LLCUSTOM_3_ID", 0);
        int cTitleId4Pos = prefs.getInt("P_LLCUSTOM_4_ID", 0);
        int cTitleId5Pos = prefs.getInt("P_LLCUSTOM_5_ID", 0);
        int cTitleId6Pos = prefs.getInt("P_LLCUSTOM_6_ID", 0);
        int cTitleId7Pos = prefs.getInt("P_LLCUSTOM_7_ID", 0);
        int cTitleId8Pos = prefs.getInt("P_LLCUSTOM_8_ID", 0);
        int cTitleId9Pos = prefs.getInt("P_LLCUSTOM_9_ID", 0);
        int cTitleId10Pos = prefs.getInt("P_LLCUSTOM_10_ID", 0);
        // Custom titles 1 and 2 fall back to a string resource, and titles 3 to 10 fall back to
        // the literal "Title".
        String custom11LabelSet = prefs.getString("P_CUSTOM_1_TTL", resources.getString(R.string.title1));
        String custom12LabelSet = prefs.getString("P_CUSTOM_2_TTL", resources.getString(R.string.title1));
        String custom13LabelSet = prefs.getString("P_CUSTOM_3_TTL", "Title");
        String custom14LabelSet = prefs.getString("P_CUSTOM_4_TTL", "Title");
        String custom15LabelSet = prefs.getString("P_CUSTOM_5_TTL", "Title");
        String custom16LabelSet = prefs.getString("P_CUSTOM_6_TTL", "Title");
        String custom17LabelSet = prefs.getString("P_CUSTOM_7_TTL", "Title");
        String custom18LabelSet = prefs.getString("P_CUSTOM_8_TTL", "Title");
        String custom19LabelSet = prefs.getString("P_CUSTOM_9_TTL", "Title");
        String custom20LabelSet = prefs.getString("P_CUSTOM_10_TTL", "Title");
        // An absent custom date or time falls back to the moment this method ran. The values are
        // taken once from alarmCalendar above.
        int savedYearCustom1 = prefs.getInt("P_CUSTOM_1_Y", currentYear);
        int savedYearCustom2 = prefs.getInt("P_CUSTOM_2_Y", currentYear);
        int savedYearCustom3 = prefs.getInt("P_CUSTOM_3_Y", currentYear);
        int savedYearCustom4 = prefs.getInt("P_CUSTOM_4_Y", currentYear);
        int savedYearCustom5 = prefs.getInt("P_CUSTOM_5_Y", currentYear);
        int savedYearCustom6 = prefs.getInt("P_CUSTOM_6_Y", currentYear);
        int savedYearCustom7 = prefs.getInt("P_CUSTOM_7_Y", currentYear);
        int savedYearCustom8 = prefs.getInt("P_CUSTOM_8_Y", currentYear);
        int savedYearCustom9 = prefs.getInt("P_CUSTOM_9_Y", currentYear);
        int savedYearCustom10 = prefs.getInt("P_CUSTOM_10_Y", currentYear);
        int savedMonthCustom1 = prefs.getInt("P_CUSTOM_1_MTH", currentMonth);
        int savedMonthCustom2 = prefs.getInt("P_CUSTOM_2_MTH", currentMonth);
        int savedMonthCustom3 = prefs.getInt("P_CUSTOM_3_MTH", currentMonth);
        int savedMonthCustom4 = prefs.getInt("P_CUSTOM_4_MTH", currentMonth);
        int savedMonthCustom5 = prefs.getInt("P_CUSTOM_5_MTH", currentMonth);
        int savedMonthCustom6 = prefs.getInt("P_CUSTOM_6_MTH", currentMonth);
        int savedMonthCustom7 = prefs.getInt("P_CUSTOM_7_MTH", currentMonth);
        int savedMonthCustom8 = prefs.getInt("P_CUSTOM_8_MTH", currentMonth);
        int savedMonthCustom9 = prefs.getInt("P_CUSTOM_9_MTH", currentMonth);
        int savedMonthCustom10 = prefs.getInt("P_CUSTOM_10_MTH", currentMonth);
        // This commit is synchronous and writes to disk on the calling thread, like every commit
        // in this method.
        prefsEditor.putInt("P_CUSTOM_1_MTH", currentMonth).commit();
        int savedDayCustom1 = prefs.getInt("P_CUSTOM_1_DAY", currentDay);
        int savedDayCustom2 = prefs.getInt("P_CUSTOM_2_DAY", currentDay);
        int savedDayCustom3 = prefs.getInt("P_CUSTOM_3_DAY", currentDay);
        int savedDayCustom4 = prefs.getInt("P_CUSTOM_4_DAY", currentDay);
        int savedDayCustom5 = prefs.getInt("P_CUSTOM_5_DAY", currentDay);
        int savedDayCustom6 = prefs.getInt("P_CUSTOM_6_DAY", currentDay);
        int savedDayCustom7 = prefs.getInt("P_CUSTOM_7_DAY", currentDay);
        int savedDayCustom8 = prefs.getInt("P_CUSTOM_8_DAY", currentDay);
        int savedDayCustom9 = prefs.getInt("P_CUSTOM_9_DAY", currentDay);
        int savedDayCustom10 = prefs.getInt("P_CUSTOM_10_DAY", currentDay);
        int savedHourCustom1 = prefs.getInt("P_CUSTOM_1_H", currentHour);
        int savedHourCustom2 = prefs.getInt("P_CUSTOM_2_H", currentHour);
        int savedHourCustom3 = prefs.getInt("P_CUSTOM_3_H", currentHour);
        int savedHourCustom4 = prefs.getInt("P_CUSTOM_4_H", currentHour);
        int savedHourCustom5 = prefs.getInt("P_CUSTOM_5_H", currentHour);
        int savedHourCustom6 = prefs.getInt("P_CUSTOM_6_H", currentHour);
        int savedHourCustom7 = prefs.getInt("P_CUSTOM_7_H", currentHour);
        int savedHourCustom8 = prefs.getInt("P_CUSTOM_8_H", currentHour);
        int savedHourCustom9 = prefs.getInt("P_CUSTOM_9_H", currentHour);
        int savedHourCustom10 = prefs.getInt("P_CUSTOM_10_H", currentHour);
        int savedMinuteCustom1 = prefs.getInt("P_CUSTOM_1_M", currentMinute);
        int savedMinuteCustom2 = prefs.getInt("P_CUSTOM_2_M", currentMinute);
        int savedMinuteCustom3 = prefs.getInt("P_CUSTOM_3_M", currentMinute);
        int savedMinuteCustom4 = prefs.getInt("P_CUSTOM_4_M", currentMinute);
        int savedMinuteCustom5 = prefs.getInt("P_CUSTOM_5_M", currentMinute);
        int savedMinuteCustom6 = prefs.getInt("P_CUSTOM_6_M", currentMinute);
        int savedMinuteCustom7 = prefs.getInt("P_CUSTOM_7_M", currentMinute);
        int savedMinuteCustom8 = prefs.getInt("P_CUSTOM_8_M", currentMinute);
        int savedMinuteCustom9 = prefs.getInt("P_CUSTOM_9_M", currentMinute);
        int savedMinuteCustom10 = prefs.getInt("P_CUSTOM_10_M", currentMinute);
        int savedIMCustom1 = prefs.getInt("P_CUSTOM_1_IMD", 0);
        int savedIMCustom2 = prefs.getInt("P_CUSTOM_2_IMD", 0);
        int savedIMCustom3 = prefs.getInt("P_CUSTOM_3_IMD", 0);
        int savedIMCustom4 = prefs.getInt("P_CUSTOM_4_IMD", 0);
        int savedIMCustom5 = prefs.getInt("P_CUSTOM_5_IMD", 0);
        int savedIMCustom6 = prefs.getInt("P_CUSTOM_6_IMD", 0);
        int savedIMCustom7 = prefs.getInt("P_CUSTOM_7_IMD", 0);
        int savedIMCustom8 = prefs.getInt("P_CUSTOM_8_IMD", 0);
        int savedIMCustom9 = prefs.getInt("P_CUSTOM_9_IMD", 0);
        int savedIMCustom10 = prefs.getInt("P_CUSTOM_10_IMD", 0);
        int savedITCustom1 = prefs.getInt("P_CUSTOM_1_IT", 0);
        int savedITCustom2 = prefs.getInt("P_CUSTOM_2_IT", 0);
        int savedITCustom3 = prefs.getInt("P_CUSTOM_3_IT", 0);
        int savedITCustom4 = prefs.getInt("P_CUSTOM_4_IT", 0);
        int savedITCustom5 = prefs.getInt("P_CUSTOM_5_IT", 0);
        int savedITCustom6 = prefs.getInt("P_CUSTOM_6_IT", 0);
        int savedITCustom7 = prefs.getInt("P_CUSTOM_7_IT", 0);
        int savedITCustom8 = prefs.getInt("P_CUSTOM_8_IT", 0);
        int savedITCustom9 = prefs.getInt("P_CUSTOM_9_IT", 0);
        int savedITCustom10 = prefs.getInt("P_CUSTOM_10_IT", 0);
        int savedAIMCustom1 = prefs.getInt("P_CUSTOM_1_AIMD", 0);
        int savedAIMCustom2 = prefs.getInt("P_CUSTOM_2_AIMD", 0);
        int savedAIMCustom3 = prefs.getInt("P_CUSTOM_3_AIMD", 0);
        int savedAIMCustom4 = prefs.getInt("P_CUSTOM_4_AIMD", 0);
        int savedAIMCustom5 = prefs.getInt("P_CUSTOM_5_AIMD", 0);
        int savedAIMCustom6 = prefs.getInt("P_CUSTOM_6_AIMD", 0);
        int savedAIMCustom7 = prefs.getInt("P_CUSTOM_7_AIMD", 0);
        int savedAIMCustom8 = prefs.getInt("P_CUSTOM_8_AIMD", 0);
        int savedAIMCustom9 = prefs.getInt("P_CUSTOM_9_AIMD", 0);
        int savedAIMCustom10 = prefs.getInt("P_CUSTOM_10_AIMD", 0);
        int custom1On = prefs.getInt("P_CUSTOM_1_ON", 0);
        int custom2On = prefs.getInt("P_CUSTOM_2_ON", 0);
        int custom3On = prefs.getInt("P_CUSTOM_3_ON", 0);
        int custom4On = prefs.getInt("P_CUSTOM_4_ON", 0);
        int custom5On = prefs.getInt("P_CUSTOM_5_ON", 0);
        int custom6On = prefs.getInt("P_CUSTOM_6_ON", 0);
        int custom7On = prefs.getInt("P_CUSTOM_7_ON", 0);
        int custom8On = prefs.getInt("P_CUSTOM_8_ON", 0);
        int custom9On = prefs.getInt("P_CUSTOM_9_ON", 0);
        int custom10On = prefs.getInt("P_CUSTOM_10_ON", 0);

        // Custom rows use their own adapters for mode, interval time and repeat. They share only
        // the after-prayer adapter with the fixed rows.
        custom1SilentSpinner.setAdapter(intervalModesAdapter);
        custom1SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
        custom1AfterPrayerSpinner.setAdapter(afterIntervalAdapter);
        custom1RepeatSpinner.setAdapter(customRepeat2Adapter);
        custom2SilentSpinner.setAdapter(intervalModesAdapter);
        custom2SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
        custom2AfterPrayerSpinner.setAdapter(afterIntervalAdapter);
        custom2RepeatSpinner.setAdapter(customRepeat2Adapter);
        custom3SilentSpinner.setAdapter(intervalModesAdapter);
        custom3SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
        custom3AfterPrayerSpinner.setAdapter(afterIntervalAdapter);
        custom3RepeatSpinner.setAdapter(customRepeat2Adapter);
        custom4SilentSpinner.setAdapter(intervalModesAdapter);
        custom4SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
        custom4AfterPrayerSpinner.setAdapter(afterIntervalAdapter);
        custom4RepeatSpinner.setAdapter(customRepeat2Adapter);
        custom5SilentSpinner.setAdapter(intervalModesAdapter);
        custom5SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
        custom5AfterPrayerSpinner.setAdapter(afterIntervalAdapter);
        custom5RepeatSpinner.setAdapter(customRepeat2Adapter);
        custom6SilentSpinner.setAdapter(intervalModesAdapter);
        custom6SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
        custom6AfterPrayerSpinner.setAdapter(afterIntervalAdapter);
        custom6RepeatSpinner.setAdapter(customRepeat2Adapter);
        custom7SilentSpinner.setAdapter(intervalModesAdapter);
        custom7SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
        custom7AfterPrayerSpinner.setAdapter(afterIntervalAdapter);
        custom7RepeatSpinner.setAdapter(customRepeat2Adapter);
        custom8SilentSpinner.setAdapter(intervalModesAdapter);
        custom8SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
        custom8AfterPrayerSpinner.setAdapter(afterIntervalAdapter);
        custom8RepeatSpinner.setAdapter(customRepeat2Adapter);
        custom9SilentSpinner.setAdapter(intervalModesAdapter);
        custom9SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
        custom9AfterPrayerSpinner.setAdapter(afterIntervalAdapter);
        custom9RepeatSpinner.setAdapter(customRepeat2Adapter);
        custom10SilentSpinner.setAdapter(intervalModesAdapter);
        custom10SilentIntervalSpinner.setAdapter(intervalActionTimeCusAdapter);
        custom10AfterPrayerSpinner.setAdapter(afterIntervalAdapter);
        custom10RepeatSpinner.setAdapter(customRepeat2Adapter);

        // HOME_SCREEN 0 shows the prayer layout and 1 shows the custom panel. Any other value
        // matches neither branch, so the title and both panels keep their inflated state.
        if (prefs.getInt("HOME_SCREEN", 0) == 0) {
            SpannableString ss1 = new SpannableString(getResources().getString(R.string.title_main));
            setTitle(ss1);
            mainLayout.setVisibility(View.VISIBLE);
            bottomPanel.setVisibility(View.GONE);
        } else if (prefs.getInt("HOME_SCREEN", 0) == 1) {
            SpannableString ss1 = new SpannableString(getResources().getString(R.string.title_custom));
            setTitle(ss1);
            mainLayout.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.VISIBLE);
// Custom 1 Layout
            prefsEditor.putString("P_CUSTOM_1_TTL", resources.getString(R.string.title1)).commit();
            prefsEditor.putInt("P_CUSTOM_1_Y", currentYear).commit();
            prefsEditor.putInt("P_CUSTOM_1_MTH", currentMonth).commit();
            prefsEditor.putInt("P_CUSTOM_1_DAY", currentDay).commit();
            // The hour is not wrapped. When the current hour is 22 it stores 24, and when it is 23
            // it stores 25. Whatever reads P_CUSTOM_n_H must accept that range.
            prefsEditor.putInt("P_CUSTOM_1_H", currentHour + 2).commit();
            prefsEditor.putInt("P_CUSTOM_1_M", 0).commit();
            prefsEditor.putInt("P_CUSTOM_1_IMD", 0).commit();
            // 9 is written here, so the read further down returns 9 rather than its fallback of 0.
            // Position 9 needs at least ten entries in intervalActionTimeCus.
            prefsEditor.putInt("P_CUSTOM_1_IT", 9).commit();
            prefsEditor.putInt("P_CUSTOM_1_AIMD", 0).commit();
            prefsEditor.putInt("P_CUSTOM_1_RPT", 0).commit();
            prefsEditor.putInt("P_CUSTOM_1_ON", 0).commit();
            custom1Layout.setVisibility(View.VISIBLE);
            custom1NameView.setText(prefs.getString("P_CUSTOM_1_TTL", resources.getString(R.string.title1)));
            // Calendar months are zero-based, so one is added for display. A stored month of 10 is
            // shown as 11. The format is day.month.year, with two-digit day and month and a
            // four-digit year.
            custom1DateText.setText(String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_1_DAY", currentDay), prefs.getInt("P_CUSTOM_1_MTH", currentMonth) + 1, prefs.getInt("P_CUSTOM_1_Y", currentYear)));
            // amPmSuffix is read only after String.format has called toTwelveHour for this row,
            // because Java evaluates a string concatenation left to right. Keep the suffix at the
            // end of the expression so it stays after that call.
            custom1TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_1_H", currentHour + 2)), prefs.getInt("P_CUSTOM_1_M", 0)) + " " + amPmSuffix);
            custom1SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_1_IMD", 0));
            // The fallback here is 0, but it is reached only if the commit above did not store the
            // key.
            custom1SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_1_IT", 0));
            custom1AfterPrayerSpinner.setSelection(prefs.getInt("P_CUSTOM_1_AIMD", 0));
            custom1RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_1_RPT", 0));
            // custom1On was read before this branch rewrote P_CUSTOM_1_ON. The star therefore
            // reflects the earlier stored value, while the enable check further down reads the new
            // one.
            custom1Star2.setImageResource(custom1On == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
// Custom 2 Layout
            prefsEditor.putString("P_CUSTOM_2_TTL", resources.getString(R.string.title2)).commit();
            prefsEditor.putInt("P_CUSTOM_2_Y", currentYear).commit();
            prefsEditor.putInt("P_CUSTOM_2_MTH", currentMonth).commit();
            prefsEditor.putInt("P_CUSTOM_2_DAY", currentDay).commit();
            prefsEditor.putInt("P_CUSTOM_2_H", currentHour + 2).commit();
            prefsEditor.putInt("P_CUSTOM_2_M", 0).commit();
            prefsEditor.putInt("P_CUSTOM_2_IMD", 0).commit();
            // As for row 1, position 9 is written and read straight back.
            prefsEditor.putInt("P_CUSTOM_2_IT", 9).commit();
            prefsEditor.putInt("P_CUSTOM_2_AIMD", 0).commit();
            prefsEditor.putInt("P_CUSTOM_2_RPT", 0).commit();
            prefsEditor.putInt("P_CUSTOM_2_ON", 0).commit();
            custom2Layout.setVisibility(View.VISIBLE);
            custom2NameView.setText(prefs.getString("P_CUSTOM_2_TTL", resources.getString(R.string.title2)));
            custom2DateText.setText(String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_2_DAY", currentDay), prefs.getInt("P_CUSTOM_2_MTH", currentMonth) + 1, prefs.getInt("P_CUSTOM_2_Y", currentYear)));
            // The hour fallback here repeats the currentHour + 2 written just above, so the
            // fallback and the stored value are the same.
            custom2TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_2_H", currentHour + 2)), prefs.getInt("P_CUSTOM_2_M", 0)) + " " + amPmSuffix);
            custom2SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_2_IMD", 0));
            custom2SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_2_IT", 0));
            custom2AfterPrayerSpinner.setSelection(prefs.getInt("P_CUSTOM_2_AIMD", 0));
            custom2RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_2_RPT", 0));
            // As for row 1, custom2On holds the value read before the rewrite above.
            custom2Star.setImageResource(custom2On == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
// Custom 3 Layout
            if (prefs.getInt("P_LLCUSTOM_3_ID", 0) == 1) {
                custom3Layout.setVisibility(View.VISIBLE);
                custom3NameView.setText(prefs.getString("P_CUSTOM_3_TTL", "Title"));
                // These fallbacks differ from the current-date fallbacks used for the locals
                // above. For an absent key the month 10 is displayed as 11.
                custom3DateText.setText(String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_3_DAY", 10), prefs.getInt("P_CUSTOM_3_MTH", 10) + 1, prefs.getInt("P_CUSTOM_3_Y", 2016)));
                custom3TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_3_H", 10)), prefs.getInt("P_CUSTOM_3_M", 10)) + " " + amPmSuffix);
                custom3SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_3_IMD", 0));
                custom3SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_3_IT", 0));
                custom3AfterPrayerSpinner.setSelection(prefs.getInt("P_CUSTOM_3_AIMD", 0));
                custom3RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_3_RPT", 0));
                custom3Star.setImageResource(custom3On == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
            } else {
                custom3Layout.setVisibility(View.GONE);
            }
// Custom 4 Layout
            if (prefs.getInt("P_LLCUSTOM_4_ID", 0) == 1) {
                custom4Layout.setVisibility(View.VISIBLE);
                custom4NameView.setText(prefs.getString("P_CUSTOM_4_TTL", "Title"));
                // statusText holds the custom 4 date view, as bound earlier.
                statusText.setText(String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_4_DAY", 10), prefs.getInt("P_CUSTOM_4_MTH", 10) + 1, prefs.getInt("P_CUSTOM_4_Y", 2016)));
                custom4TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_4_H", 10)), prefs.getInt("P_CUSTOM_4_M", 10)) + " " + amPmSuffix);
                custom4SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_4_IMD", 0));
                custom4SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_4_IT", 0));
                custom4AfterPrayerSpinner.setSelection(prefs.getInt("P_CUSTOM_4_AIMD", 0));
                custom4RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_4_RPT", 0));
                custom4OnOffIcon.setImageResource(custom4On == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
            } else {
                custom4Layout.setVisibility(View.GONE);
            }
// Custom 5 Layout
            if (prefs.getInt("P_LLCUSTOM_5_ID", 0) == 1) {
                custom5Layout.setVisibility(View.VISIBLE);
                custom5NameView.setText(prefs.getString("P_CUSTOM_5_TTL", "Title"));
                custom5DateText.setText(String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_5_DAY", 10), prefs.getInt("P_CUSTOM_5_MTH", 10) + 1, prefs.getInt("P_CUSTOM_5_Y", 2016)));
                custom5TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_5_H", 10)), prefs.getInt("P_CUSTOM_5_M", 10)) + " " + amPmSuffix);
                custom5SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_5_IMD", 0));
                custom5SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_5_IT", 0));
                custom5AfterPrayerSpinner.setSelection(prefs.getInt("P_CUSTOM_5_AIMD", 0));
                custom5RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_5_RPT", 0));
                custom5OnOffIcon.setImageResource(custom5On == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
            } else {
                custom5Layout.setVisibility(View.GONE);
            }
// Custom 6 Layout
            if (prefs.getInt("P_LLCUSTOM_6_ID", 0) == 1) {
                custom6Layout.setVisibility(View.VISIBLE);
                custom6NameView.setText(prefs.getString("P_CUSTOM_6_TTL", "Title"));
                custom6DateText.setText(String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_6_DAY", 10), prefs.getInt("P_CUSTOM_6_MTH", 10) + 1, prefs.getInt("P_CUSTOM_6_Y", 2016)));
                custom6TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_6_H", 10)), prefs.getInt("P_CUSTOM_6_M", 10)) + " " + amPmSuffix);
                custom6SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_6_IMD", 0));
                custom6SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_6_IT", 0));
                custom6AfterPrayerSpinner.setSelection(prefs.getInt("P_CUSTOM_6_AIMD", 0));
                custom6RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_6_RPT", 0));
                custom6OnOffIcon.setImageResource(custom6On == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
            } else {
                custom6Layout.setVisibility(View.GONE);
            }
// Custom 7 Layout
            if (prefs.getInt("P_LLCUSTOM_7_ID", 0) == 1) {
                custom7Layout.setVisibility(View.VISIBLE);
                custom7NameView.setText(prefs.getString("P_CUSTOM_7_TTL", "Title"));
                custom7DateText.setText(String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_7_DAY", 10), prefs.getInt("P_CUSTOM_7_MTH", 10) + 1, prefs.getInt("P_CUSTOM_7_Y", 2016)));
                custom7TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_7_H", 10)), prefs.getInt("P_CUSTOM_7_M", 10)) + " " + amPmSuffix);
                custom7SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_7_IMD", 0));
                custom7SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_7_IT", 0));
                custom7AfterPrayerSpinner.setSelection(prefs.getInt("P_CUSTOM_7_AIMD", 0));
                custom7RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_7_RPT", 0));
                custom7OnOffIcon.setImageResource(custom7On == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
            } else {
                custom7Layout.setVisibility(View.GONE);
            }
// Custom 8 Layout
            if (prefs.getInt("P_LLCUSTOM_8_ID", 0) == 1) {
                custom8Layout.setVisibility(View.VISIBLE);
                custom8NameView.setText(prefs.getString("P_CUSTOM_8_TTL", "Title"));
                custom8DateText.setText(String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_8_DAY", 10), prefs.getInt("P_CUSTOM_8_MTH", 10) + 1, prefs.getInt("P_CUSTOM_8_Y", 2016)));
                custom8TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_8_H", 10)), prefs.getInt("P_CUSTOM_8_M", 10)) + " " + amPmSuffix);
                custom8SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_8_IMD", 0));
                custom8SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_8_IT", 0));
                custom8AfterPrayerSpinner.setSelection(prefs.getInt("P_CUSTOM_8_AIMD", 0));
                custom8RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_8_RPT", 0));
                custom8OnOffIcon.setImageResource(custom8On == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
            } else {
                custom8Layout.setVisibility(View.GONE);
            }
// Custom 9 Layout
            if (prefs.getInt("P_LLCUSTOM_9_ID", 0) == 1) {
                custom9Layout.setVisibility(View.VISIBLE);
                custom9NameView.setText(prefs.getString("P_CUSTOM_9_TTL", "Title"));
                custom9DateText.setText(String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_9_DAY", 10), prefs.getInt("P_CUSTOM_9_MTH", 10) + 1, prefs.getInt("P_CUSTOM_9_Y", 2016)));
                custom9TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_9_H", 10)), prefs.getInt("P_CUSTOM_9_M", 10)) + " " + amPmSuffix);
                custom9SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_9_IMD", 0));
                custom9SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_9_IT", 0));
                custom9AfterPrayerSpinner.setSelection(prefs.getInt("P_CUSTOM_9_AIMD", 0));
                custom9RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_9_RPT", 0));
                custom9OnOffIcon.setImageResource(custom9On == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
            } else {
                custom9Layout.setVisibility(View.GONE);
            }
// Custom 10 Layout
            if (prefs.getInt("P_LLCUSTOM_10_ID", 0) == 1) {
                custom10Layout.setVisibility(View.VISIBLE);
                custom10NameView.setText(prefs.getString("P_CUSTOM_10_TTL", "Title"));
                custom10DateText.setText(String.format(Locale.ENGLISH, "%02d.%02d.%04d", prefs.getInt("P_CUSTOM_10_DAY", 10), prefs.getInt("P_CUSTOM_10_MTH", 10) + 1, prefs.getInt("P_CUSTOM_10_Y", 2016)));
                custom10TimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", toTwelveHour(prefs.getInt("P_CUSTOM_10_H", 10)), prefs.getInt("P_CUSTOM_10_M", 10)) + " " + amPmSuffix);
                custom10SilentSpinner.setSelection(prefs.getInt("P_CUSTOM_10_IMD", 0));
                custom10SilentIntervalSpinner.setSelection(prefs.getInt("P_CUSTOM_10_IT", 0));
                custom10AfterPrayerSpinner.setSelection(prefs.getInt("P_CUSTOM_10_AIMD", 0));
                custom10RepeatSpinner.setSelection(prefs.getInt("P_CUSTOM_10_RPT", 0));
                custom10OnOffIcon.setImageResource(custom10On == 0 ? R.drawable.star_big_off : R.drawable.star_big_on);
            } else {
                custom10Layout.setVisibility(View.GONE);
            }
        }
        // This block runs whichever home screen is selected. The same rule applies as for the
        // prayer rows: the spinners are enabled only while P_CUSTOM_n_ON is 0.
        alarmEnabled = prefs.getInt("P_CUSTOM_1_ON", 0) == 0 ? true : false;
        custom1SilentSpinner.setEnabled(alarmEnabled);
        custom1SilentIntervalSpinner.setEnabled(alarmEnabled);
        custom1AfterPrayerSpinner.setEnabled(alarmEnabled);
        custom1RepeatSpinner.setEnabled(alarmEnabled);
        alarmEnabled = prefs.getInt("P_CUSTOM_2_ON", 0) == 0 ? true : false;
        custom2SilentSpinner.setEnabled(alarmEnabled);
        custom2SilentIntervalSpinner.setEnabled(alarmEnabled);
        custom2AfterPrayerSpinner.setEnabled(alarmEnabled);
        custom2RepeatSpinner.setEnabled(alarmEnabled);
        alarmEnabled = prefs.getInt("P_CUSTOM_3_ON", 0) == 0 ? true : false;
        custom3SilentSpinner.setEnabled(alarmEnabled);
        custom3SilentIntervalSpinner.setEnabled(alarmEnabled);
        custom3AfterPrayerSpinner.setEnabled(alarmEnabled);
        custom3RepeatSpinner.setEnabled(alarmEnabled);
        alarmEnabled = prefs.getInt("P_CUSTOM_4_ON", 0) == 0 ? true : false;
        custom4SilentSpinner.setEnabled(alarmEnabled);
        custom4SilentIntervalSpinner.setEnabled(alarmEnabled);
        custom4AfterPrayerSpinner.setEnabled(alarmEnabled);
        custom4RepeatSpinner.setEnabled(alarmEnabled);
        alarmEnabled = prefs.getInt("P_CUSTOM_5_ON", 0) == 0 ? true : false;
        custom5SilentSpinner.setEnabled(alarmEnabled);
        custom5SilentIntervalSpinner.setEnabled(alarmEnabled);
        custom5AfterPrayerSpinner.setEnabled(alarmEnabled);
        custom5RepeatSpinner.setEnabled(alarmEnabled);
        alarmEnabled = prefs.getInt("P_CUSTOM_6_ON", 0) == 0 ? true : false;
        custom6SilentSpinner.setEnabled(alarmEnabled);
        custom6SilentIntervalSpinner.setEnabled(alarmEnabled);
        custom6AfterPrayerSpinner.setEnabled(alarmEnabled);
        custom6RepeatSpinner.setEnabled(alarmEnabled);
        alarmEnabled = prefs.getInt("P_CUSTOM_7_ON", 0) == 0 ? true : false;
        custom7SilentSpinner.setEnabled(alarmEnabled);
        custom7SilentIntervalSpinner.setEnabled(alarmEnabled);
        custom7AfterPrayerSpinner.setEnabled(alarmEnabled);
        custom7RepeatSpinner.setEnabled(alarmEnabled);
        alarmEnabled = prefs.getInt("P_CUSTOM_8_ON", 0) == 0 ? true : false;
        custom8SilentSpinner.setEnabled(alarmEnabled);
        custom8SilentIntervalSpinner.setEnabled(alarmEnabled);
        custom8AfterPrayerSpinner.setEnabled(alarmEnabled);
        custom8RepeatSpinner.setEnabled(alarmEnabled);
        alarmEnabled = prefs.getInt("P_CUSTOM_9_ON", 0) == 0 ? true : false;
        custom9SilentSpinner.setEnabled(alarmEnabled);
        custom9SilentIntervalSpinner.setEnabled(alarmEnabled);
        custom9AfterPrayerSpinner.setEnabled(alarmEnabled);
        custom9RepeatSpinner.setEnabled(alarmEnabled);
        alarmEnabled = prefs.getInt("P_CUSTOM_10_ON", 0) == 0 ? true : false;
        custom10SilentSpinner.setEnabled(alarmEnabled);
        custom10SilentIntervalSpinner.setEnabled(alarmEnabled);
        custom10AfterPrayerSpinner.setEnabled(alarmEnabled);
        custom10RepeatSpinner.setEnabled(alarmEnabled);
        // The LANGD_ID flag is committed as 1 before the chooser opens. This way the chooser is
        // offered only on a create where the stored value is still 0.
        if (prefs.getInt("LANGD_ID", 0) == 0) {
            prefsEditor.putInt("LANGD_ID", 1).commit();
            chooseLanguage();
        }
    }

}
