/*
 * Builds the list of mobile operators from parallel resource arrays and shows it in a RecyclerView
 * through SimListAdapter. Each entry gets a name, a logo and a nested SimModalCaller2 that holds
 * only that operator's code labels. The entries and the sim_titles labels are kept in static
 * fields, so other classes can still read them after this screen has closed. runWithCallback hands
 * an action to the inherited runGate.
 */
package com.obnotix.calleridlocation2.appData.simcardinfo;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.module.base.BaseActivity;
import app.simcard.ui.SimListAdapter;

import com.location.callerid.callername.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * List of mobile operators with their logos, from res/values/sim_operators.xml. Tapping one opens
 * SimActivityCaller2 with that operator's codes; titles are the labels of those codes.
 */
public class SimInfoActivityDataCaller2 extends BaseActivity {
    /**
     * Static, and replaced on every onCreate from sim_titles; it is null until this screen has
     * been created once.
     */
    public static String[] titles;
    /**
     * Reassigned to a fresh list on each onCreate instead of cleared, so an adapter made by an
     * earlier instance keeps the list it was given.
     */
    public static List<SimModalCaller2> simItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_info_data_caller2);
        ((TextView) findViewById(R.id.tvtitle)).setText("SIM Card Info");
        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The four arrays are matched by index, and names sets the count. For the loop to work,
        // logos and codes need an entry at every index that names has.
        titles = getResources().getStringArray(R.array.sim_titles);
        String[] names = getResources().getStringArray(R.array.sim_operator_names);
        TypedArray logos = getResources().obtainTypedArray(R.array.sim_operator_logos);
        TypedArray codes = getResources().obtainTypedArray(R.array.sim_operator_codes);
        simItems = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            SimModalCaller2 operatorCodes = new SimModalCaller2();
            // Each codes entry refers to another string array, and getResourceId resolves that
            // reference. Its default of 0 is not a valid resource id, so getStringArray fails if
            // an entry is not a reference.
            operatorCodes.setTitles(getResources().getStringArray(codes.getResourceId(i, 0)));
            // A separate SimModalCaller2 carries the name and the logo, with the code holder from
            // the line above attached as its details.
            SimModalCaller2 operator = new SimModalCaller2();
            operator.setName(names[i]);
            operator.setImage(logos.getResourceId(i, 0));
            operator.setDetails(operatorCodes);
            simItems.add(operator);
        }
        // Both TypedArrays are recycled only after the loop, because a recycled TypedArray must
        // not be read again.
        logos.recycle();
        codes.recycle();

        RecyclerView simList = findViewById(R.id.rcSimList);
        simList.setLayoutManager(new LinearLayoutManager(this));
        simList.setAdapter(new SimListAdapter(this, simItems));
    }

    public void runWithCallback(boolean showAd, Callable<?> action) {
        runGate(action);
    }
}
