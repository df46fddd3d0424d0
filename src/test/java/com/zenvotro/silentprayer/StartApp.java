/*
 * Prints what a start shows instead of asserting anything. It builds the manifest's launcher
 * activity, advances the main looper 300 ms so a delayed start can run, then builds the activity
 * that start queued, if any. Last it prints the latest dialog if that dialog is still showing.
 * show finds the activity class from the intent's component, runs setup, and prints the title and
 * the shown texts, found by a depth-first walk of the decor view.
 */
package com.zenvotro.silentprayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in its host here (README: mvn -q test -Dtest=StartApp): the manifest's launcher
 * activity, then the activity it starts, and prints the screen's title and visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zenvotro.silentprayer");
        Activity activity = show(intent);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // If nothing was queued within the 300 ms, only the first screen is printed.
        if (next != null) {
            show(next);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog may belong to either activity. A dialog that was dismissed is skipped.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog: " + shadowOf((AlertDialog) dialog).getTitle());
            print(dialog.getWindow().getDecorView());
        }
    }

    private static Activity show(Intent intent) throws Exception {
        // asSubclass throws if the component is not an Activity, and that fails the run.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("== " + type.getSimpleName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(View view) {
        // A hidden view hides its whole subtree, so the walk stops there. Text views with empty
        // text print nothing.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
