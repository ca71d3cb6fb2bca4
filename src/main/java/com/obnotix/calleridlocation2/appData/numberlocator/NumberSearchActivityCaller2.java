/*
 * Takes a phone number typed by the user and, when it is exactly ten characters after trimming,
 * opens ResultNumberActivityCaller2 with it under the "number" extra. Both the Start tap and back
 * navigation hand their real work as a Callable to base-class wrappers (runWithLoader, runWithAd)
 * instead of running it directly. Ads start loading through AdManager in onCreate, and whenever an
 * ad closes or fails, the native ad is hidden and loaded again into two card views.
 */
package com.obnotix.calleridlocation2.appData.numberlocator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.common.core.helper.AdFlags;
import app.common.core.helper.ads.AdManager;
import app.common.core.base.BaseActivity;

import app.adkit.nativead.NativeAdLoader;
import app.adkit.listener.AdCallback;

import com.obnotix.calleridlocation2.appData.countrypicker.CountryCodePickerCaller2;
import com.location.callerid.callername.R;

import java.util.concurrent.Callable;

public class NumberSearchActivityCaller2 extends BaseActivity implements View.OnClickListener, AdCallback {

    public EditText numberInput;
    public TextView startButton;
    public ImageView backButton;
    public CountryCodePickerCaller2 countryCodePicker;
    public String searchNumber;

    @Override
    public void onBackPressed() {
        // Back navigation is passed to runWithAd as a Callable instead of running at once; the
        // NumberSearchActivityCaller2.super form is required because a bare super inside the
        // anonymous class would refer to Object.
        runWithAd(new Callable() {
            @Override
            public Object call() throws Exception {
                NumberSearchActivityCaller2.super.onBackPressed();
                return null;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_search_caller2);

        // Load Ads
        new AdManager(this).loadAds();

        // Views are looked up only after setContentView, since before it findViewById has no
        // layout to search and returns null.
        this.backButton = (ImageView) findViewById(R.id.ivback);
        ((TextView) findViewById(R.id.tvtitle)).setText("Search Number");
        this.countryCodePicker = (CountryCodePickerCaller2) findViewById(R.id.edtcountrycode);
        this.numberInput = (EditText) findViewById(R.id.edtsearchnumber);
        this.startButton = (TextView) findViewById(R.id.tvStart);
        // Both views share this activity as their listener, and onClick tells them apart by view
        // id.
        this.backButton.setOnClickListener(this);
        this.startButton.setOnClickListener(this);
    }

    @Override
    public void onAdClosed() {
        // Closing and failing are handled the same way: hide the current native ad, then build a
        // new NativeAdLoader to fill the two card views again.
        hideNativeAd();
        new NativeAdLoader(this).loadNativeAd((CardView) findViewById(R.id.native_ad_cardview), (CardView) findViewById(R.id.native_ad_container));
    }

    @Override
    public void onAdFailed() {
        hideNativeAd();
        new NativeAdLoader(this).loadNativeAd((CardView) findViewById(R.id.native_ad_cardview), (CardView) findViewById(R.id.native_ad_container));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The on-screen back icon goes through onBackPressed, so it gets the same ad wrapper as
        // the system back key.
        if (id == R.id.ivback) {
            onBackPressed();
        } else if (id == R.id.tvStart) {
            runWithLoader(true, new Callable() {
                @Override
                public Object call() throws Exception {
                    // The selected country code is fetched but its result is not stored or used in
                    // the search.
                    NumberSearchActivityCaller2.this.countryCodePicker.getSelectedCountryCode();
                    // Trimming removes outer spaces only; for example " 0123456789 " becomes ten
                    // characters and passes, while "01234 56789" keeps its inner space, is eleven
                    // characters and is rejected.
                    NumberSearchActivityCaller2.this.searchNumber = NumberSearchActivityCaller2.this.numberInput.getText().toString().trim();
                    // Only a length of exactly ten reaches the branch that starts the search;
                    // shorter and longer input get the same toast.
                    if (NumberSearchActivityCaller2.this.searchNumber.length() < 10) {
                        Toast.makeText(NumberSearchActivityCaller2.this, "Please enter valid mobile number", Toast.LENGTH_SHORT).show();
                    } else if (NumberSearchActivityCaller2.this.searchNumber.length() > 10) {
                        Toast.makeText(NumberSearchActivityCaller2.this, "Please enter valid mobile number", Toast.LENGTH_SHORT).show();
                    } else {
                        if (TextUtils.isEmpty(NumberSearchActivityCaller2.this.searchNumber)) {
                            Toast.makeText(NumberSearchActivityCaller2.this, "Please enter search number", Toast.LENGTH_SHORT).show();
                            NumberSearchActivityCaller2.this.numberInput.requestFocus();
                        } else if (NumberSearchActivityCaller2.this.searchNumber.equals("")) {
                            Toast.makeText(NumberSearchActivityCaller2.this, "Number Not Found", Toast.LENGTH_SHORT).show();
                        } else {
                            // Clears the shared AdFlags.adEnabled flag just before the result
                            // screen is started.
                            AdFlags.adEnabled = false;
                            Intent intent = new Intent(NumberSearchActivityCaller2.this, ResultNumberActivityCaller2.class);
                            // The key "number" must match the getStringExtra call in
                            // ResultNumberActivityCaller2, or that screen receives null.
                            intent.putExtra("number", NumberSearchActivityCaller2.this.searchNumber);
                            NumberSearchActivityCaller2.this.startActivity(intent);
                        }
                        ((InputMethodManager) NumberSearchActivityCaller2.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(NumberSearchActivityCaller2.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    // The raw Callable type needs an Object return, so null is returned once the
                    // work is done.
                    return null;
                }
            });
        }
    }

    @Override
    public void onAdClicked() {
    }
}
