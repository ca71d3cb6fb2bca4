/*
 * The two spinners' current items become the "operator" and "circle" extras that
 * RechargeActivityCaller2 uses for its title and query; nothing is checked here.
 */
package com.obnotix.calleridlocation2.appData.rechargePlan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.location.callerid.callername.R;

/**
 * Recharge plans: the user picks an operator and a telecom circle, then asks for their plans.
 */
public class RechargeActivityNewCaller2 extends AppCompatActivity {
    public Spinner operatorSpinner, circleSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_new_caller2);
        ((TextView) findViewById(R.id.tvtitle)).setText("Recharge Plans");
        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        operatorSpinner = findViewById(R.id.spOperator);
        circleSpinner = findViewById(R.id.spCircle);
        // The selections are read at click time, not at create, so later changes in the spinners
        // are picked up.
        findViewById(R.id.btnPlans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RechargeActivityNewCaller2.this, RechargeActivityCaller2.class);
                // The cast needs String items, and a non-String item throws ClassCastException. An
                // empty spinner gives null, which is passed on as a null extra.
                intent.putExtra("operator", (String) operatorSpinner.getSelectedItem());
                intent.putExtra("circle", (String) circleSpinner.getSelectedItem());
                startActivity(intent);
            }
        });
    }
}
