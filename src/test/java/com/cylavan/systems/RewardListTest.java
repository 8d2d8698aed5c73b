/*
 * Opens the reward lists with entries written to the database and checks what the cards show:
 * their order, the icon colour and the banner. open() idles after setup so queued work finishes,
 * and titles() lays the list out so its cards exist as children. BaseActivity's static lists are
 * reset before each test because they persist across activities.
 */
package com.cylavan.systems;

import static com.cylavan.systems.TestData.idle;
import static com.cylavan.systems.TestData.titles;
import static com.cylavan.systems.TestData.user;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cylavan.systems.Activity.BaseActivity;
import com.cylavan.systems.Activity.CategoryDetailsActivity;
import com.cylavan.systems.Activity.MainActivity;
import com.cylavan.systems.Activity.ShowAllDataActivity;
import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The coin and spin reward lists, opening a reward, and the list of all entries. */
@RunWith(RobolectricTestRunner.class)
public class RewardListTest {

    @Before
    public void setUp() {
        TestData.reset();
    }

    private static RecyclerView open(Class<? extends Activity> type) {
        Activity activity = Robolectric.setupActivity(type);
        idle();
        return activity.findViewById(R.id.rvCategoryDetails);
    }

    /**
     * Samples the card icon's pixel at (24, 24), which tells the coin icon apart from the spin
     * icon.
     */
    private static int iconColour(RecyclerView list, int position) {
        ImageView icon = list.getChildAt(position).findViewById(R.id.Showimage);
        return ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(24, 24);
    }

    @Test
    public void coinListHoldsTheLastThirtyOfThisAppNewestFirstAfterTheConfiguredReward() {
        user("1", "Too old", "coin");
        // Keys 2 to 28 are 27 spins. With entries 1 and 29 to 31 that makes 31 in all, so key 1 is
        // the one left out of the last thirty.
        for (int key = 2; key <= 28; key++) user(String.valueOf(key), "Spin " + key, "spin");
        user("29", "Coins #0009", "coin");
        // The spaces around the name and the upper-case type are expected to be tolerated, and the
        // card should show "Coins #0004" trimmed.
        user("30", " Coins #0004 ", "COIN");
        user("31", "Newest coins", "coin");
        BaseActivity.RewardName = "Daily bonus";
        BaseActivity.RewardLink = "http://rewards.example/bonus";
        RecyclerView list = open(CategoryDetailsActivity.class);
        AppCompatActivity activity = (AppCompatActivity) list.getContext();
        assertEquals("Coins Reward", activity.getSupportActionBar().getTitle());
        // The configured reward comes first, then this app's coins newest first. "Coins #0009" is
        // expected to be left out, and "Too old" falls outside the last thirty.
        assertArrayEquals(new String[]{"Daily bonus", "Newest coins", "Coins #0004"}, titles(list));
        assertEquals(0xFFFFC107, iconColour(list, 0));
        // The spin list is filled by the same read: the configured reward plus the 27 spins,
        // newest first, so "Spin 28" follows it.
        assertEquals(28, BaseActivity.mSpinArrayList.size());
        assertEquals("Daily bonus", BaseActivity.mSpinArrayList.get(0).RewardName);
        assertEquals("Spin 28", BaseActivity.mSpinArrayList.get(1).RewardName);
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        // Banner2 is 1 after reset, so a banner AdView is expected in the container.
        assertEquals(AdView.class, banner.getChildAt(0).getClass());
    }

    @Test
    public void spinListSkipsAShortRewardNameAndASecondVisitReadsNothingNew() {
        user("1", "Free spins", "spin");
        user("2", "Free coins", "coin");
        // The test expects a reward name this short to be skipped, so only the stored spin
        // appears. Banner2 of 0 leaves the banner container empty.
        BaseActivity.RewardName = "Short";
        BaseActivity.Banner2 = 0;
        MainActivity.SelectedCategory = "spin";
        RecyclerView list = open(CategoryDetailsActivity.class);
        AppCompatActivity activity = (AppCompatActivity) list.getContext();
        assertEquals("Spin Rewards", activity.getSupportActionBar().getTitle());
        assertArrayEquals(new String[]{"Free spins"}, titles(list));
        assertEquals(0xFF3F51B5, iconColour(list, 0));
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.banner_container)).getChildCount());
        // Added after the first visit. The second open is expected to reuse the lists already
        // read, so this entry does not appear.
        user("3", "Later spins", "spin");
        assertArrayEquals(new String[]{"Free spins"}, titles(open(CategoryDetailsActivity.class)));
    }

    @Test
    public void tappingARewardOpensItsLink() {
        user("1", "Free coins", "coin");
        RecyclerView list = open(CategoryDetailsActivity.class);
        // Lays the list out so that child 0 exists to be clicked.
        titles(list);
        list.getChildAt(0).performClick();
        Intent link = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://rewards.example/1", link.getDataString());
    }

    @Test
    public void allEntriesComeHighestKeyFirst() {
        // The database orders these keys as numbers, which makes 100 the highest; string order
        // would make it the lowest.
        user("9", "Nine", "spin");
        user("42", " Forty-two ", "coin");
        user("100", "Hundred", "spin");
        RecyclerView list = open(ShowAllDataActivity.class);
        assertArrayEquals(new String[]{"Hundred", "Forty-two", "Nine"}, titles(list));
        // Position 1 is the coin entry, so it is expected to carry the coin colour.
        assertEquals(0xFFFFC107, iconColour(list, 1));
        assertEquals(View.GONE, ((Activity) list.getContext()).findViewById(R.id.progressBar).getVisibility());
    }
}
