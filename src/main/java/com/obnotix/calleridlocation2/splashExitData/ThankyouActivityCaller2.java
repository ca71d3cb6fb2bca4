/*
 * Shows a thank-you layout whose single button calls finishAffinity. That finishes this activity
 * together with the activities beneath it in the task that share its affinity, so the app's
 * screens close.
 */
package com.obnotix.calleridlocation2.splashExitData;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.location.callerid.callername.R;

/**
 * Shown when the user leaves home; its button closes the app.
 */
public class ThankyouActivityCaller2 extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou_caller2);
        findViewById(R.id.btnExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
    }
}
