/*
 * Shows either the coin or the spin reward list in a RecyclerView, chosen by
 * MainActivity.SelectedCategory and backed by the static lists in BaseActivity. On first use, when
 * mAllData is empty, getDatas fetches recent users records and drops those tagged for another app
 * type. It then reverses them, adds a remote config reward entry to both lists, splits the records
 * by RewardType and notifies the adapter. The adapter is bound before the asynchronous read
 * completes, so the rows appear with that final refresh. A banner loads when BaseActivity.Banner2
 * is non-zero and is destroyed with the activity.
 */
package com.cylavan.systems.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.cylavan.systems.Adapter.CategoryDetailAdapter;
import com.cylavan.systems.Model.User;
import com.cylavan.systems.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Collections;
import java.util.Iterator;

public class CategoryDetailsActivity extends AppCompatActivity {

    private RecyclerView rvCategoryDetails;
    private CategoryDetailAdapter categoryDetailAdapter;
    private ProgressBar progressBar;
    private String TAG = CategoryDetailsActivity.class.getSimpleName();
    private Context mContext;
    private AdView adView;
    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_details);
        initView();
        // A Banner2 of 0 from remote config skips the banner. Before the config read finishes it
        // is still the default 1, so the banner loads.
        if(BaseActivity.Banner2 != 0){
            loadBanner();
        }
        mFirebaseInstance = FirebaseDatabase.getInstance();
        mFirebaseDatabase = mFirebaseInstance.getReference("users");
        // The data is fetched once per process. If mAllData already has items, the cached coin and
        // spin lists are shown without a network read.
        if (BaseActivity.mAllData.size() == 0) {
            progressBar.setVisibility(View.VISIBLE);
            getDatas();

        }
        rvCategoryDetails.setLayoutManager(new LinearLayoutManager(mContext));
        // Any category other than "coin" (compared ignoring case) gets the spin list.
        if (MainActivity.SelectedCategory.equalsIgnoreCase("coin")) {
            getSupportActionBar().setTitle("Coins Reward");
            categoryDetailAdapter = new CategoryDetailAdapter(mContext, BaseActivity.mCoinArrayList);
        } else {
            getSupportActionBar().setTitle("Spin Rewards");
            categoryDetailAdapter = new CategoryDetailAdapter(mContext, BaseActivity.mSpinArrayList);
        }
        rvCategoryDetails.setAdapter(categoryDetailAdapter);
    }

    private void loadBanner() {
        // Instantiate an AdView view
        adView = new AdView(this, getResources().getString(R.string.fb_banner_placementid), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Set an ad listener to the AdView so you can log the ad events you receive
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "banner ad error " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(TAG, "banner ad loaded.");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Request an ad to be loaded
        adView.loadAd();
    }

    @Override
    protected void onDestroy() {
        // adView is null when Banner2 was 0 and loadBanner never ran.
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    private void initView() {
        mContext = this;
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressBar = findViewById(R.id.progressBar);
        rvCategoryDetails = findViewById(R.id.rvCategoryDetails);
        rvCategoryDetails.setHasFixedSize(false);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow enabled in initView acts like Back.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the last 30 users children by key, then filters them, reverses them and splits them
     * into the coin and spin lists before refreshing the adapter. If the read is cancelled, the
     * progress bar is hidden and a toast tells so.
     */
    void getDatas() {
        Log.e("150", "!!!!!getUserDataDatas: ");
        FirebaseDatabase.getInstance().getReference().child("users")
                .limitToLast(30).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                for (DataSnapshot npsnapshot : dataSnapshot.getChildren()) {
                    User mUserModel = npsnapshot.getValue(User.class);
                    BaseActivity.mAllData.add(mUserModel);
                }
                Iterator<User> itr = BaseActivity.mAllData.iterator();
                String apptype = getResources().getString(R.string.app_type);
                while (itr.hasNext()) {
                    User user = itr.next();

                    // Records whose RewardName carries the "#000" marker stay only if it also
                    // contains this build's app_type. Unmarked records are never removed. With
                    // app_type "x", "a#000x" stays and "a#000y" is removed.
                    if (user.RewardName.contains("#000") && !user.RewardName.contains(apptype))
                        itr.remove();
                }
                // Reversing puts the highest key first, so the latest inserts lead, since
                // DataInserActivity gives each new record the last key plus one.
                Collections.reverse(BaseActivity.mAllData);
                // A remote reward name longer than 5 characters puts an entry with ID "0" at the
                // head of both lists, ahead of the database records. A shorter or empty name adds
                // nothing.
                if (BaseActivity.RewardName.length() > 5) {
                    User mUserModel = new User();
                    mUserModel.RewardName = BaseActivity.RewardName;
                    mUserModel.RewardLink = BaseActivity.RewardLink;
                    mUserModel.RewardType = "coin";
                    mUserModel.ID = "0";
                    BaseActivity.mCoinArrayList.add(mUserModel);
                    mUserModel = new User();
                    mUserModel.RewardName = BaseActivity.RewardName;
                    mUserModel.RewardLink = BaseActivity.RewardLink;
                    mUserModel.RewardType = "spin";
                    mUserModel.ID = "0";
                    BaseActivity.mSpinArrayList.add(mUserModel);
                }
                // Any RewardType other than "spin" (ignoring case) goes to the coin list.
                for (int i = 0; i < BaseActivity.mAllData.size(); i++) {
                    if (BaseActivity.mAllData.get(i).RewardType.equalsIgnoreCase("spin"))
                        BaseActivity.mSpinArrayList.add(BaseActivity.mAllData.get(i));
                    else
                        BaseActivity.mCoinArrayList.add(BaseActivity.mAllData.get(i));
                }
                progressBar.setVisibility(View.GONE);
                categoryDetailAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Load Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
