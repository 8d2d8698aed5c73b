/*
 * Holds app-wide static state read from the RemotConfig node of Firebase Realtime Database, and
 * shows an update prompt. onCreate sets up the shared database references, resets both version
 * numbers to 1 and calls getConfigData. That single-value read copies the matching config record
 * into the static ad switches, counters, reward name and link, and update fields. Other activities
 * read these statics directly, for example Banner2 for the category banner and Interstitial1 for
 * the splash interstitial, so they see the defaults until the asynchronous read completes. When
 * the server version is higher than the current one, appUpdateDialog builds a non-cancelable
 * prompt from AppUpdateMessage, Update and AppUrl.
 */
package com.cylavan.systems.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.cylavan.systems.Model.RemotConfig;
import com.cylavan.systems.Model.User;
import com.cylavan.systems.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity {
    /**
     * mAllData holds the users records loaded by CategoryDetailsActivity, and the coin and spin
     * lists hold that data split by RewardType. All three are static, so they live as long as the
     * process and are shared by every activity.
     */
    public static ArrayList<User> mAllData = new ArrayList<>();
    public static ArrayList<User> mCoinArrayList = new ArrayList<>();
    public static ArrayList<User> mSpinArrayList = new ArrayList<>();
    public static FirebaseDatabase mFirebaseInstance;
    public static DatabaseReference mFirebaseDatabase;
    public static String AppID = "";
    public static String AppUrl = "";
    public static boolean Update = false;
    public static int ServerAppVersion = 1;
    public static String AppUpdateMessage = "";
    /**
     * Ad switches: where the code checks one, a value of 0 turns that slot off. All start at 1
     * except Banner3, and getConfigData overwrites them with the server values.
     */
    public static int Interstitial1 = 1;
    public static int Interstitial2 = 1;
    public static int Interstitial3 = 1;
    public static int Banner1 = 1;
    public static int Banner2 = 1;
    public static int Banner3 = 0;
    public static int GlobalAdCounter = 1;
    public static int CurrentAppVersion = 1;
    public static boolean isloadData = false;
    public static int LocalAdCounter = 1;
    public static String RewardName = "";
    public static String RewardLink = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base2);
        mFirebaseInstance = FirebaseDatabase.getInstance();
        mFirebaseDatabase = mFirebaseInstance.getReference("RemotConfig");
        // Both versions reset to 1, so any server AppVersion of 2 or more brings up the update
        // dialog; a server value of 3 gives 3 > 1 and the dialog shows.
        ServerAppVersion=1;
        CurrentAppVersion=1;
        getConfigData(BaseActivity.this);
    }

    /**
     * Reads the RemotConfig entries whose AppID equals R.string.app_type. With no match the loop
     * never runs, the defaults stay and isloadData stays false. With several matches the last
     * child's values win. When the server's AppVersion is above CurrentAppVersion, the update
     * dialog is shown. A cancelled read is ignored.
     */
    static public void getConfigData(Context mContext) {
        FirebaseDatabase.getInstance().getReference().child("RemotConfig")
                .orderByChild("AppID").equalTo(mContext.getResources().getString(R.string.app_type))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        for (DataSnapshot npsnapshot : dataSnapshot.getChildren()) {
                            RemotConfig mRemotConfig = npsnapshot.getValue(RemotConfig.class);
                            isloadData = true;
                            GlobalAdCounter = mRemotConfig.Counter;
                            Banner1 = mRemotConfig.Banner1;
                            Banner2 = mRemotConfig.Banner2;
                            Banner3 = mRemotConfig.Banner3;
                            Interstitial1 = mRemotConfig.Interstitial1;
                            Interstitial2 = mRemotConfig.Interstitial2;
                            Interstitial3 = mRemotConfig.Interstitial3;
                            AppUpdateMessage = mRemotConfig.AppUpdateMessage;
                            ServerAppVersion = mRemotConfig.AppVersion;
                            AppUrl = mRemotConfig.AppUrl;
                            Update = mRemotConfig.Update;
                            RewardName = mRemotConfig.RewardName;
                            RewardLink = mRemotConfig.RewardLink;
                        }
                        // Checked once after the loop. With no matching child, ServerAppVersion
                        // keeps its previous value (1 after onCreate), 1 > 1 is false, and no
                        // dialog appears.
                        if (ServerAppVersion > CurrentAppVersion)
                            appUpdateDialog(mContext);

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });

    }

    /**
     * Builds a full-width, untitled dialog that back press or an outside touch cannot close. When
     * Update is true the No button is hidden, so Yes is the only action left.
     */
    public static void appUpdateDialog(final Context mContext) {

        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_update);
        // The transparent background, plus the copied window attributes with width set to
        // MATCH_PARENT, let the dialog layout draw its own frame across the whole screen width.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        Button btnYes = dialog.findViewById(R.id.btnYes);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        TextView message = dialog.findViewById(R.id.message);
        message.setText(AppUpdateMessage);
        if (Update)
            btnNo.setVisibility(View.GONE);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AppUrl is used as the package id in the Play Store details link. The dialog
                // stays open after the store is launched.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + AppUrl)));
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
