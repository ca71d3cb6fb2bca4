/*
 * The stored flag means save, while AppConfig holds its inverse, skip. Both applySavedChoice and
 * the switch listener convert between them, and both default to saving when nothing is stored.
 */
package com.obnotix.calleridlocation2.appData.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.AppConfig;

import com.location.callerid.callername.R;

/**
 * Settings: "Save search history", on by default. The choice is kept in the "settings"
 * SharedPreferences and applied to AppConfig.skipHistory.
 */
public class SettingActivityCaller2 extends AppCompatActivity {
    public Switch historySwitch;

    /**
     * Applies the kept choice; home calls it when the app starts.
     */
    public static void applySavedChoice(Context context) {
        // With no stored key, the default true gives skipHistory false, so history is saved.
        AppConfig.skipHistory = !context.getSharedPreferences("settings", MODE_PRIVATE).getBoolean("save_history", true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_caller2);
        ((TextView) findViewById(R.id.tvtitle)).setText("Settings");
        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        historySwitch = findViewById(R.id.swHistory);
        // Set before the listener is attached, so loading the stored state does not write it back.
        historySwitch.setChecked(getSharedPreferences("settings", MODE_PRIVATE).getBoolean("save_history", true));
        historySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // apply writes asynchronously, but AppConfig is updated at once, so the running
                // session follows the switch right away.
                getSharedPreferences("settings", MODE_PRIVATE).edit().putBoolean("save_history", isChecked).apply();
                AppConfig.skipHistory = !isChecked;
            }
        });
    }
}
