/*
 * Robolectric tests for the offline screen, the settings handler and the update screen. Each test
 * launches an activity, clicks views found through AppIds, then checks the next started activity,
 * the latest toast or dialog, and the values left in Prefs.INSTANCE. The next helper idles the
 * main looper before taking the next started intent, so starts posted by a click are seen. It
 * reduces the intent to one string, the component class for explicit intents and the data URI
 * otherwise, so MainActivity and the store link compare the same way. The assertions assume
 * Prefs.INSTANCE begins each test with force update off and zero ads counts.
 */
package com.dalmevik.oldhindivideosong;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.dalmevik.oldhindivideosong.model.*;
import com.dalmevik.oldhindivideosong.ui.screen.*;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import app.AppIds;
import app.home.fragments.OurAppsFragment;
import app.util.Prefs;

public class NetworkAndUpdateTest extends AppTestCase {
    /**
     * The store page that both the optional "update now" and the forced "Update" button must open;
     * it names this app's own package.
     */
    private static final String STORE = "market://details?id=com.dalmevik.oldhindivideosong";

    /**
     * The controller is dropped, so a test that needs pause and resume calls launch directly
     * instead.
     */
    private static <T extends Activity> T start(Class<T> type) {
        return launch(type, null).get();
    }

    private static String next(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // start, and null once none are left.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getDataString();
    }

    private static TextView secondary(Activity a) {
        return a.findViewById(AppIds.tvUpdateSecondaryText);
    }

    /**
     * Returns the dialog the click just showed; this only works with force update on, because
     * otherwise the same click opens the main screen.
     */
    private static AlertDialog ask(AppUpdateActivity a) {
        secondary(a).performClick();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void apply(NetworkNotAvailableActivity a, String update, int status) {
        // Positional fields as applySettings reads them: the first ("5") becomes the total ads
        // count, the third is the force-update flag and the sixth ("2") the native ads count.
        a.applySettings(new CommonResponse<>("", new AppSetting("5", "1", update, "", "", "2", "8"), status));
    }

    /** Close goes back; retry toasts offline, online (after a pause too) requests the settings and opens the main screen. */
    @Test
    public void noNetworkScreen() {
        NetworkNotAvailableActivity a = start(NetworkNotAvailableActivity.class);
        a.findViewById(AppIds.ivClose).performClick();
        assertTrue(a.isFinishing());
        // Kept as a controller so the screen can be paused and resumed before the second retry.
        ActivityController<NetworkNotAvailableActivity> screen = launch(NetworkNotAvailableActivity.class, null);
        NetworkNotAvailableActivity b = screen.get();
        setOnline(false);
        // An offline retry only toasts and keeps the screen open.
        b.findViewById(AppIds.cancel_action).performClick();
        assertEquals("Please turn on your network and retry", ShadowToast.getTextOfLatestToast());
        assertFalse(b.isFinishing());
        setOnline(true);
        // A retry after a pause and resume must still take the online path.
        screen.pause().resume();
        b.findViewById(AppIds.cancel_action).performClick();
        assertEquals(MainActivity.class.getName(), next(b));
        assertTrue(b.isFinishing());
        // The settings request finishes asynchronously, so the test waits; 3 and 4 are the counts
        // in that reply, unlike the 5 and 2 fed to applySettings by hand.
        waitFor("the settings", () -> Prefs.INSTANCE.getTotalAdsCount() == 3 && Prefs.INSTANCE.getNativeAdsCount() == 4);
    }

    /** applySettings stores the force-update flag and ads counts only for status 200. */
    @Test
    public void applySettings() {
        NetworkNotAvailableActivity a = start(NetworkNotAvailableActivity.class);
        // Status 500 leaves the flag and both counts untouched, although the setting carries
        // "true", "5" and "2".
        apply(a, "true", 500);
        assertFalse(Prefs.INSTANCE.isForceUpdate());
        assertEquals(0, Prefs.INSTANCE.getTotalAdsCount() + Prefs.INSTANCE.getNativeAdsCount());
        apply(a, "true", 200);
        assertTrue(Prefs.INSTANCE.isForceUpdate());
        assertEquals(5, Prefs.INSTANCE.getTotalAdsCount());
        assertEquals(2, Prefs.INSTANCE.getNativeAdsCount());
        // A later "false" clears the flag, so each 200 reply overwrites it rather than only
        // setting it.
        apply(a, "false", 200);
        assertFalse(Prefs.INSTANCE.isForceUpdate());
    }

    /** Each fragment's first offline request opens the no-network screen, a second does not. */
    @Test
    public void offlineFragments() {
        // Offline before launch, so each fragment's first load takes the offline path.
        setOnline(false);
        MainActivity m = start(MainActivity.class);
        int opened = 0;
        // Drains every start, and each one must be the offline screen.
        for (String s; (s = next(m)) != null; opened++) {
            assertEquals(NetworkNotAvailableActivity.class.getName(), s);
        }
        assertEquals(3, opened);
        OurAppsFragment apps = (OurAppsFragment) m.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OurAppsFragment).findFirst().get();
        // A second offline request is counted (2 = the one at start plus this one) but opens no
        // further screen.
        apps.fetchPromotions();
        assertEquals(2, apps.offlineRequests);
        assertNull(next(m));
    }

    /** Not forced: "Remind Me Later" opens the main screen; "update now" opens the store page. */
    @Test
    public void update() {
        AppUpdateActivity a = start(AppUpdateActivity.class);
        // With force update off, the secondary action reads "Remind Me Later".
        assertEquals("Remind Me Later", secondary(a).getText().toString());
        secondary(a).performClick();
        assertEquals(MainActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
        AppUpdateActivity b = start(AppUpdateActivity.class);
        b.findViewById(AppIds.tvUpdateNow).performClick();
        assertEquals(STORE, next(b));
    }

    /** Forced: "No Thanks" asks Update / Close App; Close App closes, Update opens the store page. */
    @Test
    public void forcedUpdate() {
        // Set before launch because the screen reads the flag when it starts.
        Prefs.INSTANCE.setForceUpdate(true);
        AppUpdateActivity a = start(AppUpdateActivity.class);
        assertEquals("No Thanks", secondary(a).getText().toString());
        AlertDialog d = ask(a);
        assertEquals("Update", d.getButton(BUTTON_POSITIVE).getText().toString());
        assertEquals("Close App", d.getButton(BUTTON_NEGATIVE).getText().toString());
        d.getButton(BUTTON_NEGATIVE).performClick();
        // "Close App" starts nothing and only finishes the screen.
        assertNull(next(a));
        assertTrue(a.isFinishing());
        AppUpdateActivity b = start(AppUpdateActivity.class);
        ask(b).getButton(BUTTON_POSITIVE).performClick();
        assertEquals(STORE, next(b));
    }
}
