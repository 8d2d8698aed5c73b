package com.cylavan.systems.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cylavan.systems.R;

/**
 * Main screen. BaseActivity sets its layout and reads the remote config; Coins and Spins open
 * CategoryDetailsActivity on the chosen list.
 */
public class MainActivity extends BaseActivity {
    public static String SelectedCategory = "coin";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View.OnClickListener openCategory = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectedCategory = v.getId() == R.id.btnSpins ? "spin" : "coin";
                startActivity(new Intent(MainActivity.this, CategoryDetailsActivity.class));
            }
        };
        findViewById(R.id.btnCoins).setOnClickListener(openCategory);
        findViewById(R.id.btnSpins).setOnClickListener(openCategory);
    }
}
