/*
 * The GET request goes out from onCreate with RechargeResponseListener and RechargeErrorListener,
 * both built on this activity. showPlans parses a response body into plans and lists one row per
 * plan in the same order. A tapped row's position therefore indexes straight into plans for
 * showPlan's dialog.
 */
package com.obnotix.calleridlocation2.appData.rechargePlan;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.recharge.callbacks.DialogCloseListener;
import app.recharge.callbacks.DialogOkListener;
import app.recharge.callbacks.RechargeDialogHost;
import app.recharge.callbacks.RechargeErrorListener;
import app.recharge.callbacks.RechargeResponseListener;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.location.callerid.callername.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The plans of the operator and circle in the "operator" and "circle" extras, asked of the plans
 * server. Its address is the "plans_url" setting, or the plans_url string when unset.
 */
public class RechargeActivityCaller2 extends AppCompatActivity implements RechargeDialogHost {
    /**
     * Replaced in full by each parse; list row positions index into it.
     */
    public JSONArray plans = new JSONArray();
    public ListView planList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_caller2);
        String operator = getIntent().getStringExtra("operator");
        String circle = getIntent().getStringExtra("circle");
        ((TextView) findViewById(R.id.tvtitle)).setText(operator + " - " + circle);
        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        planList = findViewById(R.id.lvPlans);
        planList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showPlan(plans.optJSONObject(position));
            }
        });

        // A saved "plans_url" wins over the resource. Uri.encode escapes spaces and '&' in names,
        // so "Andhra Pradesh" becomes "Andhra%20Pradesh".
        String url = getSharedPreferences("settings", MODE_PRIVATE).getString("plans_url", getString(R.string.plans_url))
                + "?operator=" + Uri.encode(operator) + "&circle=" + Uri.encode(circle);
        // Opens a new Volley queue per screen; Volley delivers responses on the main thread, so
        // the handlers can touch views.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, url,
                new RechargeResponseListener(this), new RechargeErrorListener(this)));
    }

    /**
     * One row per plan of the JSON array (amount, validity, description).
     */
    public void showPlans(String response) {
        List<String> rows = new ArrayList<>();
        try {
            // A body that is not a JSON array, or a plan lacking amount or validity, ends in
            // showLoadError with the list adapter left unchanged.
            plans = new JSONArray(response);
            for (int i = 0; i < plans.length(); i++) {
                JSONObject plan = plans.getJSONObject(i);
                // For {"amount":"199","validity":"28 days"} the row reads "Rs 199 - 28 days"; the
                // description appears only in the dialog.
                rows.add("Rs " + plan.getString("amount") + " - " + plan.getString("validity"));
            }
        } catch (JSONException e) {
            showLoadError();
            return;
        }
        // An empty array still sets an empty adapter after the toast, which clears the earlier
        // rows.
        if (rows.isEmpty()) {
            Toast.makeText(this, "No plans found", Toast.LENGTH_SHORT).show();
        }
        planList.setAdapter(new ArrayAdapter<>(this, R.layout.plan_row_caller2, rows));
    }

    public void showLoadError() {
        Toast.makeText(this, "Could not load the plans", Toast.LENGTH_SHORT).show();
    }

    public void showPlan(JSONObject plan) {
        // The opt getters give "" for an absent field, so a plan without a description shows an
        // empty line.
        new AlertDialog.Builder(this)
                .setTitle("Rs " + plan.optString("amount"))
                .setMessage("Validity: " + plan.optString("validity") + "\n" + plan.optString("description"))
                .setPositiveButton("OK", new DialogOkListener(this))
                .setNegativeButton("Close", new DialogCloseListener(this))
                .show();
    }
}
