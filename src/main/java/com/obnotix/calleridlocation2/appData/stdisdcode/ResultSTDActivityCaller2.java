/*
 * Shows the result of an STD code search: the code, the city and a fixed country, with buttons to
 * copy or share them. onCreate reads the code from the "val1" extra and the city from "val2", and
 * always shows India as the country. Copy and share build the same message from the code and city
 * views only. Copy puts the message on the clipboard, and share hands it to the share chooser.
 * Back navigation runs through an interstitial helper, and ads load the same way whether setup
 * succeeds or fails.
 */
package com.obnotix.calleridlocation2.appData.stdisdcode;

import android.annotation.SuppressLint;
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

public class ResultSTDActivityCaller2 extends BaseActivity implements View.OnClickListener, AdsInitListener {

    public static final int DEFAULT_INDEX = 0;
    public Intent incomingIntent;

    public ImageView backButton;
    public TextView stdView, cityView, countryView, copyButton, shareButton;
    public String shareText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_result_std_caller2);


        backButton = findViewById(R.id.ivback);
        ((TextView) findViewById(R.id.tvtitle)).setText("STD Code Details");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        stdView = findViewById(R.id.tvstd);
        cityView = findViewById(R.id.tvcity);
        countryView = findViewById(R.id.tvcountry);
        copyButton = findViewById(R.id.btncopy);
        shareButton = findViewById(R.id.btnshare);

        copyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        incomingIntent = getIntent();

        // Adding the int 0 to a String concatenates them, so a leading zero is put in front for
        // display. A "val1" of "22" is shown as "022".
        stdView.setText(0 + incomingIntent.getStringExtra("val1"));
        cityView.setText(incomingIntent.getStringExtra("val2"));
        // The country is fixed text and is not read from the intent.
        countryView.setText("India");

    }

    @Override
    public void onAdsInitStarted() {

    }

    @Override
    public void onAdsInitialized() {
        // The same banner and native ad loads run on success and on failure of ad setup.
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
        // This method does not leave the screen itself. The callable holds the back navigation and
        // forwards it to the dispatcher when the helper invokes it.
        showBackInterstitial(new Callable() {
            public Void call() throws Exception {
                getOnBackPressedDispatcher().onBackPressed();
                return null;
            }
        });
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btncopy) {
            // The message holds the STD code and the city but not the country shown on screen. The
            // code line includes the leading zero added in onCreate.
            shareText = "True ID Caller Name Address Location Tracker" + "\n" + "Download App Click here: True ID Caller Name Address Location Tracker" + "\n" + "STD Code : " + stdView.getText().toString().trim() + "\n" + "City Name : " + cityView.getText().toString().trim();
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("MobileNumberTracker", "" + shareText);
            // Replaces the clipboard's current content with the message as a plain-text clip.
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "STD Code Details Copy", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.btnshare) {
            shareText = "True ID Caller Name Address Location Tracker" + "\n" + "Download App Click here: True ID Caller Name Address Location Tracker" + "\n" + "STD Code : " + stdView.getText().toString().trim() + "\n" + "City Name : " + cityView.getText().toString().trim();
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/*");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(Intent.createChooser(sendIntent, "Share Details using"));
        }
    }
}
