package com.zenvotro.silentprayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helpers: the app's stored preferences, its start as Android does it, clicks and dialogs,
 * the local clock, and the alarms, broadcasts, ringer and notices of the system services.
 */
final class Screens {

    private Screens() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return context().getSharedPreferences("unknownPprefs", Context.MODE_PRIVATE);
    }

    /** Stores int preferences given as key, value, key, value, … */
    static void store(Object... keyValues) {
        SharedPreferences.Editor editor = prefs().edit();
        for (int i = 0; i < keyValues.length; i += 2) {
            editor.putInt((String) keyValues[i], (Integer) keyValues[i + 1]);
        }
        editor.commit();
    }

    /** The launcher activity of the manifest, then the screen it starts after 300 ms. */
    static Mn2u14Act startMain() {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Activity splash = Robolectric.buildActivity(Sp5h9Act.class, launch).setup().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(Mn2u14Act.class, next).setup().get();
    }

    /** Clicks the view, as a tap does, so that its android:onClick handler runs. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the drawer's item at that position, as the user does, and lets its listener run. */
    static void drawer(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.lv_left_drawer);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Presses a button (AlertDialog.BUTTON_POSITIVE …) of the dialog shown last. */
    static void press(int button) {
        dialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void assertImage(int drawable, Activity activity, int id) {
        ImageView view = activity.findViewById(id);
        assertEquals(drawable, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    /**
     * Puts the local clock at hh:mm:10 on the given weekday of this week (0: today) by giving the
     * default time zone that offset; Calendar.getInstance() follows the real clock. Reset it with
     * TimeZone.setDefault(null).
     */
    static void clockAt(int weekday, int hour, int minute) {
        long now = System.currentTimeMillis();
        Calendar want = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        want.setTimeInMillis(now);
        if (weekday != 0) {
            want.set(Calendar.DAY_OF_WEEK, weekday);
        }
        want.set(Calendar.HOUR_OF_DAY, hour);
        want.set(Calendar.MINUTE, minute);
        want.set(Calendar.SECOND, 10);
        TimeZone.setDefault(new SimpleTimeZone((int) (want.getTimeInMillis() - now), "Test"));
    }

    /** Local time hh:mm:00, days after today. */
    static long time(int days, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The alarm booked with this request code (the intentID), or null. */
    static ScheduledAlarm alarm(int requestCode) {
        AlarmManager alarms = (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == requestCode) {
                return alarm;
            }
        }
        return null;
    }

    /** The alarm is booked for that minute (to the second; receivers keep the clock's milliseconds). */
    static void assertBooked(int requestCode, long millis) {
        assertNotNull("alarm " + requestCode, alarm(requestCode));
        assertEquals(millis / 1000, alarm(requestCode).getTriggerAtMs() / 1000);
    }

    /** Delivers the PendingIntent the app booked, as AlarmManager does when it is due. */
    static void fire(int requestCode) throws Exception {
        alarm(requestCode).operation.send();
        ShadowLooper.idleMainLooper();
    }

    /** Sends the intentID to the receiver that the manifest declares. */
    static void broadcast(Class<?> receiver, int intentID) {
        context().sendBroadcast(new Intent(context(), receiver).putExtra("intentID", intentID));
        ShadowLooper.idleMainLooper();
    }

    static Notification notice(int id) {
        return shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    static AudioManager audio() {
        return (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
    }
}
