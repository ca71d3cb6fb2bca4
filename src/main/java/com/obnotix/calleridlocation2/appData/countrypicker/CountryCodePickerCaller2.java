/*
 * Builds its labels and a parallel digit list straight from the asset rather than the database, so
 * both keep the CSV line order and their positions match.
 */
package com.obnotix.calleridlocation2.appData.countrypicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.core.module.feature.database.StdCodeDbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker of country calling codes, read from assets/isdcodes.csv; India (+91) is chosen at start.
 */
public class CountryCodePickerCaller2 extends Spinner {
    public final List<String> codes = new ArrayList<>();

    public CountryCodePickerCaller2(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<String> names = new ArrayList<>();
        for (String[] row : StdCodeDbHelper.readRows(context, "isdcodes.csv")) {
            // Each line becomes a label like "India (+91)", with its code at the same index in
            // codes.
            names.add(row[0] + " (+" + row[1] + ")");
            codes.add(row[1]);
        }
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names));
        // The match is on the whole label, so it needs the CSV line to read "India,91".
        setSelection(names.indexOf("India (+91)"));
    }

    /**
     * The chosen calling code, digits only.
     */
    public String getSelectedCountryCode() {
        // With an empty list the position is -1, and get throws.
        return codes.get(getSelectedItemPosition());
    }
}
