/*
 * Shows the result of an ISD code search and lets the user copy or share it. onCreate fills the
 * ISD code view from the "val1" extra and the country view from "val2", the two extras that
 * CountrySearchTask puts on its intent. The copy and share buttons build the same message from
 * whatever those views show. Copy puts the message on the clipboard as plain text, and share
 * offers it through the system chooser. Back goes through an interstitial helper, and ad setup
 * loads a banner and a native ad whether it succeeds or fails.
 */
package com.obnotix.calleridlocation2.appData.stdisdcode;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.ads.listener.AdsInitListener;
import app.ads.nativead.NativeAdLoader;
import app.core.ui.base.BaseActivity;

import com.location.callerid.callername.R;

import java.util.concurrent.Callable;

public class ResultISDActivityCaller2 extends BaseActivity implements View.OnClickListener, AdsInitListener {


    public static final int DEFAULT_INDEX = 0;
    public Intent incomingIntent;

    public TextView countryView, isdView, copyButton, shareButton;
    public ImageView backButton;
    public String shareText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_result_isd_caller2);


        backButton = findViewById(R.id.ivback);
        ((TextView) findViewById(R.id.tvtitle)).setText("ISD Code Details");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        countryView = findViewById(R.id.tvcountry);
        isdView = findViewById(R.id.tvisd);

        copyButton = findViewById(R.id.btncopy);
        shareButton = findViewById(R.id.btnshare);

        copyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        incomingIntent = getIntent();

        // getStringExtra returns null for a missing key, and TextView shows null as empty text.
        isdView.setText(incomingIntent.getStringExtra("val1"));
        countryView.setText(incomingIntent.getStringExtra("val2"));
    }

    @Override
    public void onAdsInitStarted() {

    }

    @Override
    public void onAdsInitialized() {

        loadBanner();
        NativeAdLoader nativeAd = new NativeAdLoader(this);
        nativeAd.show((CardView) findViewById(R.id.native_ad_cardview), (CardView) findViewById(R.id.native_ad_container));

    }

    @Override
    public void onAdsInitFailed() {
        loadBanner();
        NativeAdLoader nativeAd = new NativeAdLoader(this);
        nativeAd.show((CardView) findViewById(R.id.native_ad_cardview), (CardView) findViewById(R.id.native_ad_container));

    }

    @Override
    public void onBackPressed() {
        // The callable performs the real back navigation through the dispatcher when the
        // interstitial helper runs it.
        showBackInterstitial(new Callable() {
            public Void call() throws Exception {
                getOnBackPressedDispatcher().onBackPressed();
                return null;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btncopy) {
            // The message is rebuilt from the views on each tap, so it reflects what is on screen,
            // with the country and code values trimmed.
            shareText = "True ID Caller Name Address Location Tracker" + "\n" + "Download App Click here: True ID Caller Name Address Location Tracker" + "\n" + "Country Name : " + countryView.getText().toString().trim() + "\n" + "ISD Code : " + isdView.getText().toString().trim();
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Wraps the message as a plain-text clip. setPrimaryClip replaces whatever the
            // clipboard held before.
            ClipData clip = ClipData.newPlainText("MobileNumberTracker", "" + shareText);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "ISD Code Details Copy", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.btnshare) {
            shareText = "True ID Caller Name Address Location Tracker" + "\n" + "Download App Click here: True ID Caller Name Address Location Tracker" + "\n" + "Country Name : " + countryView.getText().toString().trim() + "\n" + "ISD Code : " + isdView.getText().toString().trim();
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/*");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(Intent.createChooser(sendIntent, "Share Details using"));
        }
    }
}
