package com.zenvotro.silentprayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Test helpers: the app's stored preferences, its start as Android does it, clicks and dialogs. */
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
}
