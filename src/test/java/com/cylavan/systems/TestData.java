/*
 * Shared helpers for the Robolectric tests. They write entries through the same database calls the
 * app uses, run the main looper, read card titles back, and reset the state that outlives a test.
 */
package com.cylavan.systems;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cylavan.systems.Activity.BaseActivity;
import com.cylavan.systems.Activity.MainActivity;
import com.cylavan.systems.Model.User;
import com.google.firebase.database.FirebaseDatabase;

/** Puts data in through the database calls the app uses, and resets the process-wide state. */
public final class TestData {

    public static void reset() {
        // Setting null at the root empties the whole tree.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        // These lists and config fields are static, so without clearing them each test would see
        // the previous one's data.
        BaseActivity.mAllData.clear();
        BaseActivity.mCoinArrayList.clear();
        BaseActivity.mSpinArrayList.clear();
        // Back to the defaults: interstitial and banner on, and no configured reward.
        BaseActivity.Interstitial1 = 1;
        BaseActivity.Banner2 = 1;
        BaseActivity.RewardName = "";
        BaseActivity.RewardLink = "";
        BaseActivity.Update = false;
        MainActivity.SelectedCategory = "coin";
        // Runs anything the reset left queued on the main looper.
        idle();
    }

    public static void idle() {
        // Runs every task queued on the main looper, including posted ad callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void user(String key, String name, String type) {
        // Each entry's link is built from its key, so a test can tell which entry an opened link
        // came from.
        FirebaseDatabase.getInstance().getReference("users").child(key)
                .setValue(new User(name, "http://rewards.example/" + key, type));
    }

    /** Lays the list out and returns the title shown on each card. */
    public static String[] titles(RecyclerView list) {
        // Measures and lays the list out at a fixed 480 by 4000 pixels so the RecyclerView creates
        // a child for each card that fits. Cards beyond that height would not be counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        String[] titles = new String[list.getChildCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = ((TextView) list.getChildAt(i).findViewById(R.id.txt_cat_title)).getText().toString();
        }
        return titles;
    }
}
