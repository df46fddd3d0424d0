/*
 * Shows the about screen in the language stored in shared preferences and offers two outward
 * links: the developer page and the store listing for rating the app. The developer page opens in
 * the social app when it is installed and in a browser when it is not. onCreate applies the locale
 * before it reads any string resource. The click handlers openSite and writeReview each build a
 * view intent and start it.
 */
package com.zenvotro.silentprayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import java.util.Locale;

public class AbtAct extends AppCompatActivity {
    /**
     * Web address of the developer page; it is returned as is when the app is absent and is
     * embedded in the modal URI for newer app versions.
     */
    public static String facebookUrl = "https://web.facebook.com/ExampleDeveloper/";
    public static String facebookPageId = "ExampleDeveloper";
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private Button rateButton;

    /**
     * Picks a URI by the installed app's versionCode. At or above the threshold it wraps the web
     * address in a modal URI, and below it it uses the page id. When getPackageInfo throws because
     * the package is absent, it falls back to the plain web address.
     */
    public String getFacebookUrl(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // Newer Facebook app versions open web pages through the faceweb modal
            if (packageManager.getPackageInfo("com.facebook.katana", 0).versionCode >= 3002850) {
                return "fb://facewebmodal/f?href=" + facebookUrl;
            }
            return "fb://page/" + facebookPageId;
        } catch (PackageManager.NameNotFoundException ex) {
            return facebookUrl;
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#006699")));
        prefs = getSharedPreferences("unknownPprefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        Configuration configuration;
        // A LOCAL_STR of 1, which is also the default here when unset, selects Bengali, and any
        // other value selects English. The configuration must be applied before the title and
        // button text are read, so that they come from the matching resources.
        if (prefs.getInt("LOCAL_STR", 1) == 1) {
            Locale locale = new Locale("bn");
            Locale.setDefault(locale);
            configuration = new Configuration();
            configuration.locale = locale;
        } else {
            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            configuration = new Configuration();
            configuration.locale = locale;
        }
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        setTitle(getResources().getString(R.string.title_dev));
        rateButton = (Button) findViewById(R.id.btnGiveRating);
        rateButton.setText(getResources().getString(R.string.review));
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The action-bar up arrow acts like Back; other items go to the superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    public void openSite(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The URI is chosen at click time, so installing or removing the app changes the target
        // without reopening the screen.
        intent.setData(Uri.parse(getFacebookUrl(this)));
        startActivity(intent);
    }

    /**
     * Tries the store app URI first. If no activity takes it and startActivity throws, it retries
     * with the store web page, and a second failure is ignored, so the click does nothing.
     */
    public void writeReview(View view) {
        Uri marketUri = Uri.parse("market://details?id=com.zenvotro.silentprayer");
        Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
        try {
            startActivity(intent);
        } catch (Exception e) {
            Uri webUri = Uri.parse("http://play.google.com/store/apps/details?id=com.zenvotro.silentprayer");
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webUri);
            try {
                startActivity(webIntent);
            } catch (Exception ignored) {
            }
        }
    }
}
