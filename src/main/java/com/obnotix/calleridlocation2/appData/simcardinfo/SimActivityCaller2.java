/*
 * Shows the detail page for one SIM information entry that was chosen on an earlier screen.
 * onCreate reads the entry's index from the launching intent's "position" extra and uses it to
 * look up SimInfoActivityDataCaller2.simItems. The entry's name goes in the header, and the titles
 * of its nested details fill a single-column list through SimInfoAdapter. The back arrow and the
 * system back press both pass through onBackPressed, which hands navigation to an interstitial
 * helper. Ad setup loads the banner and the native ad whether it succeeds or fails.
 */
package com.obnotix.calleridlocation2.appData.simcardinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.listener.AdsInitListener;
import app.core.ui.base.BaseActivity;
import app.simcard.ui.SimInfoAdapter;

import com.location.callerid.callername.R;

import java.util.concurrent.Callable;

public class SimActivityCaller2 extends BaseActivity implements AdsInitListener {

    public static final int DEFAULT_INDEX = 0;
    public TextView freeText;
    /**
     * Index into SimInfoActivityDataCaller2.simItems, set once in onCreate and read by both list
     * lookups and by the button handler.
     */
    public int itemPosition;
    public RecyclerView detailList;

    public Button actionButton;

    @Override
    public void onAdsInitStarted() {
    }

    @Override
    public void onAdsInitialized() {
        // Success and failure run the same two loads, so this screen requests ads in either case.
        loadBanner();
        loadNativeAd();
    }

    @Override
    public void onAdsInitFailed() {
        loadBanner();
        loadNativeAd();
    }

    @Override
    public void onBackPressed() {
        // Navigation does not happen here. The callable given to showBackInterstitial forwards the
        // press to the back dispatcher, so leaving the screen depends on the helper running it.
        showBackInterstitial(new Callable() {
            public Void call() throws Exception {
                getOnBackPressedDispatcher().onBackPressed();
                return null;
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_sim_caller2);
        actionButton = findViewById(R.id.txt1);
        freeText = findViewById(R.id.tv_free);
        // Bundle.getInt returns 0 when the key is absent, so a launch without "position" shows the
        // first entry.
        itemPosition = getIntent().getExtras().getInt("position");

        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the arrow through the same interstitial path as the system back press.
                onBackPressed();
            }
        });

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Positions 0 to 8 fail with a NullPointerException
                if (itemPosition == 0) {
                    throw new NullPointerException();
                } else if (itemPosition == 1) {
                    throw new NullPointerException();
                } else if (itemPosition == 2) {
                    throw new NullPointerException();
                } else if (itemPosition == 3) {
                    throw new NullPointerException();
                } else if (itemPosition == 4) {
                    throw new NullPointerException();
                } else if (itemPosition == 5) {
                    throw new NullPointerException();
                } else if (itemPosition == 6) {
                    throw new NullPointerException();
                } else if (itemPosition == 7) {
                    throw new NullPointerException();
                } else if (itemPosition == 8) {
                    throw new NullPointerException();
                }
            }
        });

        // The title comes from the outer item. The rows come from its nested details, which
        // must be set, or getTitles() cannot be reached.
        freeText.setText(SimInfoActivityDataCaller2.simItems.get(itemPosition).getName());

        detailList = findViewById(R.id.rcDetailList);
        // A span count of 1 makes the grid a single column, with one title per row.
        detailList.setLayoutManager(new GridLayoutManager(this, 1));
        String[] arrModal = SimInfoActivityDataCaller2.simItems.get(itemPosition).getDetails().getTitles();

        detailList.setAdapter(new SimInfoAdapter(this, arrModal));
    }

}
