/*
 * Shows system usage figures by hosting a SystemInfoFragment in the mainFrame container under the
 * tag "fragment". Instead of loading a native ad, both ad callbacks clear the ad containers and
 * swap in a fresh fragment through reloadSystemInfo.
 */
package com.obnotix.calleridlocation2.appData.systemusedata;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.ads.callback.AdCallback;
import app.core.module.base.BaseActivity;
import app.sysinfo.SystemInfoFragment;

import com.location.callerid.callername.R;

public class SystemUseActivityCaller2 extends BaseActivity implements AdCallback {
    @Override
    public void onAdClosed() {
    }

    @Override
    public void showNativeAd() {
        // No ad is loaded here; the ad slot is emptied and the figures are rebuilt.
        clearAdContainers();
        reloadSystemInfo();
    }

    @Override
    public void reloadNativeAd() {
        // Same steps as showNativeAd.
        clearAdContainers();
        reloadSystemInfo();
    }

    @Override
    public void onBackPressed() {
        // The back step goes through runOnBackPressed as a lambda rather than being called
        // directly.
        runOnBackPressed(()->{
            getOnBackPressedDispatcher().onBackPressed();
            return null;
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_system_use_caller2);

        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SystemUseActivityCaller2.this.onBackPressed();
            }
        });

        ((TextView) findViewById(R.id.tvtitle)).setText("System Usage");

        // Adds the system info fragment into the main frame
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The first fragment is added, not replaced; later refreshes replace it under the same
        // tag.
        fragmentManager.beginTransaction().add(R.id.mainFrame, new SystemInfoFragment(), "fragment").commit();
    }

    /**
     * Re-reads the figures: battery and uptime are read only when the fragment's view is made, so a
     * fresh fragment takes the place of the old one.
     */
    public void reloadSystemInfo() {
        getSupportFragmentManager().beginTransaction().replace(R.id.mainFrame, new SystemInfoFragment(), "fragment").commit();
    }

}
