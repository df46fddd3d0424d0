/*
 * Checks the path Android takes at start. The launch intent must name the splash, and the splash
 * must start nothing at once. After the main looper advances 300 ms, the splash must have started
 * the main screen and be finishing.
 */
package com.zenvotro.silentprayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    // J1: the manifest's launcher is the splash, which after 300 ms starts the main screen and finishes.
    @Test
    public void splashOpensMainScreenAfter300ms() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zenvotro.silentprayer");
        assertEquals(Sp5h9Act.class.getName(), launch.getComponent().getClassName());
        Sp5h9Act splash = Robolectric.buildActivity(Sp5h9Act.class, launch).setup().get();
        // Checked before idling, so a start made during setup without the delay fails the test.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The main looper runs posted tasks only when it is idled. This advances its clock 300 ms,
        // so a task posted with that delay runs now.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Mn2u14Act.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
