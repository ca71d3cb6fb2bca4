/*
 * Shows a bank's balance-enquiry and customer-care numbers with its name and logo, and opens the
 * phone dialer when either number is tapped. onCreate reads the name and logo bytes from the
 * launching intent but takes both numbers from the static BankDetails fields. Each dial runs
 * inside a callable handed to runAfterClickAd, and back navigation runs inside one handed to
 * runAfterInterstitial, so those inherited methods decide whether and when that work happens. The
 * native ad callbacks look up two card views and pass them to a new NativeAdUtils.
 */
package com.obnotix.calleridlocation2.appData.bankInformation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.location.callerid.callername.R;

import core.ads.callback.AdCallback;
import core.ads.nativead.NativeAdUtils;
import core.data.bank.info.BankDetails;
import core.ui.activity.base.BaseActivity;

import java.util.concurrent.Callable;

public class CheckBankBalanceActivityCaller2 extends BaseActivity implements AdCallback {
    /**
     * Start offset for BitmapFactory.decodeByteArray, so the logo is decoded from the first byte
     * of the array.
     */
    public static final int DEFAULT_INDEX = 0;

    public TextView balanceText,customerText,bankNameText;
    /**
     * Taken from the "bank_name" extra in onCreate and is null when the launching intent has no
     * such extra.
     */
    public String bankName;


    @Override
    public void onAdDismissed() {

    }


    @Override
    public void loadNativeAd() {
        // Builds a new NativeAdUtils on every call and gives it the outer card and the inner
        // container; refreshNativeAd repeats these exact steps, so a change to one should be made
        // to the other.
        prepareNativeAdView();
        NativeAdUtils nativeAdUtils = new NativeAdUtils(CheckBankBalanceActivityCaller2.this);
        CardView cardmain = (CardView)findViewById(R.id.native_ad_cardview);
        CardView nativeAdview = (CardView)findViewById(R.id.native_ad_container);
        nativeAdUtils.showNativeAd(cardmain, nativeAdview );
    }

    @Override
    public void refreshNativeAd() {
        prepareNativeAdView();
        NativeAdUtils nativeAdUtils = new NativeAdUtils(CheckBankBalanceActivityCaller2.this);
        CardView cardmain = (CardView)findViewById(R.id.native_ad_cardview);
        CardView nativeAdview = (CardView)findViewById(R.id.native_ad_container);
        nativeAdUtils.showNativeAd(cardmain, nativeAdview );

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is reached only when runAfterInterstitial invokes this callable.
        runAfterInterstitial(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The qualified super is needed because a plain onBackPressed() call here would
                // re-enter this override and start the ad-gated flow again.
                CheckBankBalanceActivityCaller2.super.onBackPressed();
                return null;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_bank_balance_caller2);

        balanceText = findViewById(R.id.balanceNumber);
        customerText = findViewById(R.id.customerNumber);
        bankNameText = findViewById(R.id.bnk_name);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the on-screen back button through the same ad-gated path as the system
                // back key.
                onBackPressed();
            }
        });

        bankName = getIntent().getStringExtra("bank_name");


        // The numbers shown here and dialled below come from the static BankDetails fields, not
        // from the intent extras. Those fields must be set before this screen opens.
        balanceText.setText(BankDetails.balanceNumber);
        customerText.setText(BankDetails.customerCareNumber);
        bankNameText.setText(bankName);

        // Decode the bank logo passed as a byte array
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // decodeByteArray reads bytes.length bytes from offset 0; if they are not a decodable
        // image it returns null and the view is left with no image.
        byte[] bytes = extras.getByteArray("bank_img");
        Bitmap bmp = BitmapFactory.decodeByteArray(bytes, DEFAULT_INDEX, bytes.length);
        ((ImageView) findViewById(R.id.bnk_img)).setImageBitmap(bmp);


        balanceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                runAfterClickAd(true, new Callable<Void>() {
                    @Override
                    public Void call() {
                        try {
                            // The number is read at tap time, so a change to
                            // BankDetails.balanceNumber after onCreate is dialled even though the
                            // text view still shows the old value.
                            String newMobileNumber = BankDetails.balanceNumber;
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call.
                            intent.setData(Uri.parse("tel:" + newMobileNumber));
                            startActivity(intent);
                        } catch (ActivityNotFoundException ignored) {

                        }
                        // When no app handles the dial intent, the exception is swallowed and the
                        // tap has no visible effect.
                        return null;
                    }
                });

            }
        });

        // Same flow as the balance view, but dials BankDetails.customerCareNumber as read at tap
        // time.
        customerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                runAfterClickAd(true, new Callable<Void>() {
                    @Override
                    public Void call() {
                        try {
                            String newMobileNumber = BankDetails.customerCareNumber;
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + newMobileNumber));
                            startActivity(intent);
                        } catch (ActivityNotFoundException ignored) {

                        }
                        return null;
                    }
                });



            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }



}
