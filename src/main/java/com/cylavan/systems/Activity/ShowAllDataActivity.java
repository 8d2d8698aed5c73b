/*
 * Lists every users record with the highest key first, reusing the category details layout.
 * onCreate binds a ShowAllDetailsAdapter to the local arrayList with type 0, shows the progress
 * bar and starts getData. getData fills the list from one full read of the users node, reverses it
 * and refreshes the adapter. Unlike CategoryDetailsActivity, it applies no app-type filter, no
 * coin and spin split and no cache in BaseActivity, so each launch reads the whole node again.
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
import com.cylavan.systems.Adapter.ShowAllDetailsAdapter;
import com.cylavan.systems.Model.User;
import com.cylavan.systems.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;

public class ShowAllDataActivity extends AppCompatActivity {

    private RecyclerView rvCategoryDetails;
    private ShowAllDetailsAdapter showAllDetailsAdapter;
    private ProgressBar progressBar;
    private ArrayList<User> arrayList = new ArrayList<>();
    private String TAG = ShowAllDataActivity.class.getSimpleName();
    private Context mContext = this;
    private int type = 0;
    private String userId = "1";
    private AdView adView;
    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;
    int insert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_details);
        initView();
        mFirebaseInstance = FirebaseDatabase.getInstance();
        mFirebaseDatabase = mFirebaseInstance.getReference("users");

        rvCategoryDetails.setLayoutManager(new LinearLayoutManager(mContext));
        // arrayList starts empty; getData adds the records and then calls notifyDataSetChanged.
        showAllDetailsAdapter = new ShowAllDetailsAdapter(mContext, arrayList,type);
        rvCategoryDetails.setAdapter(showAllDetailsAdapter);
        progressBar.setVisibility(View.VISIBLE);
        getData();

    }

    /**
     * Attaches a 50dp-high banner to banner_container and starts loading it; the listener only
     * logs errors and loads.
     */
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

    private void initView() {
        progressBar = findViewById(R.id.progressBar);
        rvCategoryDetails = findViewById(R.id.rvCategoryDetails);
        rvCategoryDetails.setHasFixedSize(false);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home item is handled like Back.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the whole users node once. Children arrive ordered by key, with numeric keys compared
     * as numbers ("9" before "42"). The list is then reversed so the highest key comes first. If
     * the read is cancelled, the progress bar is hidden and a toast tells so.
     */
    private void getData() {
        FirebaseDatabase.getInstance().getReference().child("users")
                .addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                for (DataSnapshot npsnapshot : dataSnapshot.getChildren()) {
                    User mUserModel = npsnapshot.getValue(User.class);
                    // Logs each key, link and type as the records are added in key order.
                    Log.e("163", "ACV" + npsnapshot.getKey());
                    Log.e("163", "ACV" + mUserModel.RewardLink);
                    Log.e("163", "ACV" + mUserModel.RewardType);
                    arrayList.add(mUserModel);
                }
                Collections.reverse(arrayList);
                progressBar.setVisibility(View.GONE);
                showAllDetailsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Load Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
