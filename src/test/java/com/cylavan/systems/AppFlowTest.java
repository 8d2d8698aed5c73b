/*
 * Drives the splash, the main screen and the remote-config flow under Robolectric, and calls
 * idle() to run the work queued on the main looper before asserting. setUp wipes the database and
 * resets the static fields of BaseActivity and MainActivity first, because those fields carry
 * state from one test to the next. Config entries are written through the same database calls the
 * app reads, and update dialogs are found through ShadowDialog.
 */
package com.cylavan.systems;

import static com.cylavan.systems.TestData.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cylavan.systems.Activity.BaseActivity;
import com.cylavan.systems.Activity.CategoryDetailsActivity;
import com.cylavan.systems.Activity.MainActivity;
import com.cylavan.systems.Activity.SplashActivity;
import com.cylavan.systems.Model.RemotConfig;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The splash, the main screen, the remote config and the update offer. */
@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

    @Before
    public void setUp() {
        TestData.reset();
    }

    /**
     * Returns the class name of the next activity the given one started, or null if none.
     * Robolectric removes the intent it hands back, so a second call sees only a later start.
     */
    private static String nextActivity(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Writes a RemotConfig entry under RemotConfig/key. Only appId, banner2, update and appVersion
     * vary. The strings built from key let the assertions tell which entry was used: "a" gives
     * "com.example.a", "Update a" and "Reward a".
     */
    private static void config(String key, String appId, int banner2, boolean update, int appVersion) {
        FirebaseDatabase.getInstance().getReference("RemotConfig").child(key).setValue(new RemotConfig(
                appId, 0, 2, 3, 4, banner2, 6, 7, "com.example." + key, update, appVersion,
                "Update " + key, "Reward " + key, "http://rewards.example/" + key));
    }

    @Test
    public void startGoesThroughTheInterstitialToMainActivity() {
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        idle();
        splash.findViewById(R.id.btnStart).performClick();
        // Nothing has started yet. The test expects the move on to wait for the interstitial
        // callbacks, which run only when the looper is idled.
        assertNull(nextActivity(splash));
        idle();
        assertEquals(MainActivity.class.getName(), nextActivity(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startGoesStraightOnWhenTheInterstitialIsOff() {
        // With the interstitial turned off, the test expects the start to happen within the click,
        // with no idle() in between.
        BaseActivity.Interstitial1 = 0;
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        idle();
        splash.findViewById(R.id.btnStart).performClick();
        assertEquals(MainActivity.class.getName(), nextActivity(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void coinsAndSpinsOpenTheirCategory() {
        Activity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btnSpins).performClick();
        assertEquals("spin", MainActivity.SelectedCategory);
        assertEquals(CategoryDetailsActivity.class.getName(), nextActivity(main));
        // nextActivity consumed the earlier intent, so this check sees only the start from the
        // Coins click.
        main.findViewById(R.id.btnCoins).performClick();
        assertEquals("coin", MainActivity.SelectedCategory);
        assertEquals(CategoryDetailsActivity.class.getName(), nextActivity(main));
    }

    @Test
    public void configOfThisAppSetsTheFieldsAndAnEqualVersionOffersNothing() {
        Activity main = Robolectric.setupActivity(MainActivity.class);
        String appType = main.getString(R.string.app_type);
        // Entry "a" matches this app's app_type. Entry "b" carries another id, a banner value of 9
        // and update true. The asserts below pass only if the fields come from "a", and the test
        // expects a version of 1 to show no dialog.
        config("a", appType, 0, false, 1);
        config("b", "#0009", 9, true, 5);
        BaseActivity.getConfigData(main);
        idle();
        assertEquals(0, BaseActivity.Interstitial1);
        assertEquals(0, BaseActivity.Banner2);
        assertEquals(7, BaseActivity.GlobalAdCounter);
        assertEquals("com.example.a", BaseActivity.AppUrl);
        assertEquals("Reward a", BaseActivity.RewardName);
        assertFalse(BaseActivity.Update);
        assertTrue(BaseActivity.isloadData);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerVersionOffersTheUpdateWithOnlyYesWhenRequired() {
        // This is written before the activity starts, so a config read made during creation can
        // find it. Update true with version 2 is expected to show the dialog without a No button.
        config("a", RuntimeEnvironment.getApplication().getString(R.string.app_type), 1, true, 2);
        Activity main = Robolectric.setupActivity(MainActivity.class);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Update a", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.btnNo).getVisibility());
        dialog.findViewById(R.id.btnYes).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The Yes button is expected to open the store page built from the entry's package name.
        assertEquals("http://play.google.com/store/apps/details?id=com.example.a", store.getDataString());
    }

    @Test
    public void optionalUpdateCanBeDeclined() {
        // This is the same newer version with update false, so the dialog is expected to show a No
        // button that dismisses it.
        config("a", RuntimeEnvironment.getApplication().getString(R.string.app_type), 1, false, 2);
        Robolectric.setupActivity(MainActivity.class);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
    }
}
