/*
 * Looks up country dialling codes in a local code database, by country name or by ISD code
 * depending on which radio button is checked. onCreate builds the database through
 * CodeDatabaseHelper, fills the autocomplete box with country names and wires the radio buttons.
 * Each switch of radio button replaces the suggestion list, the hint and the keyboard type.
 * Tapping the start view trims the text into searchQuery and runs one of two AsyncTasks, chosen by
 * countryMode. The task fills the shared matches list off the main thread and then acts on it on
 * the main thread. A country match opens ResultISDActivityCaller2 at once, while a code match goes
 * through an interstitial first.
 */
package com.obnotix.calleridlocation2.appData.stdisdcode;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.ads.listener.AdsInitListener;
import app.ads.nativead.BottomNativeAdLoader;
import app.core.ui.base.BaseActivity;
import app.core.ui.feature.db.CodeDatabaseHelper;
import app.codelookup.ISDResultCallable;

import com.obnotix.calleridlocation2.appData.model.ContactCaller2;
import com.location.callerid.callername.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ISDCodeActivityCaller2 extends BaseActivity implements View.OnClickListener, AdsInitListener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * True while searching by country name. onClick reads it to choose CountrySearchTask or
     * CodeSearchTask, and only the two radio loaders change it.
     */
    public Boolean countryMode = true;
    public ImageView backButton;
    public TextView searchButton;
    public AutoCompleteTextView searchInput;
    /**
     * Written by a task's doInBackground and read by its onPostExecute, which AsyncTask runs on
     * the main thread after the background work returns.
     */
    public List<ContactCaller2> matches;
    public CodeDatabaseHelper dbHelper;
    public String searchQuery;
    public RadioButton countryRadio, isdRadio;
    public String[] countryNames, isdCodes;

    @Override
    public void onBackPressed() {
        showBottomBackInterstitial(new Callable() {
            public Void call() throws Exception {
                getOnBackPressedDispatcher().onBackPressed();
                return null;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setContentView(R.layout.activity_isdcode_caller2);


        dbHelper = new CodeDatabaseHelper(this);
        // Creates the database before the first query. The helper is then closed, and a fresh one
        // is opened for the lookups that follow.
        dbHelper.createDatabase();

        backButton = findViewById(R.id.ivback);
        ((TextView) findViewById(R.id.tvtitle)).setText("ISD Code");

        searchInput = (AutoCompleteTextView) findViewById(R.id.edtsearch);
        searchButton = (TextView) findViewById(R.id.tvStart);
        countryRadio = findViewById(R.id.radiocoutry);
        isdRadio = findViewById(R.id.radioISD);

        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        dbHelper.close();
        dbHelper =  new CodeDatabaseHelper(this);
        //Country Names
        countryNames = dbHelper.getCountryNames();

        //set auto complete's all Countries's Name
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(this, R.layout.autocomplete_item_caller2, countryNames);
        searchInput.setAdapter(adapter);

        // Each listener acts only when its radio becomes checked. The loaders uncheck the other
        // radio, which fires that radio's listener with false, and that listener then returns
        // without doing anything.
        countryRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                loadCountryNames(isChecked);
            }
        });

        isdRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                loadIsdCodes(isChecked);
            }
        });


    }

    public void loadCountryNames(boolean isChecked) {
        if (isChecked) {

            countryMode = true;

            // Setting both radios here keeps the pair mutually exclusive. Setting countryRadio to
            // true again fires no callback, because its state does not change.
            isdRadio.setChecked(false);
            countryRadio.setChecked(true);

            //Country Names
            countryNames = dbHelper.getCountryNames();

            //set auto complete's all Countries's Name
            searchInput.setAdapter(new ArrayAdapter<String>(this, R.layout.autocomplete_item_caller2, countryNames));

            // Clears the box so that text typed in ISD mode is not searched as a country name. The
            // cap-characters flag asks the keyboard for capital letters.
            searchInput.setText("");
            searchInput.setHint("Enter Country Name");
            searchInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        }
    }


    public void loadIsdCodes(boolean isChecked){
        if (isChecked) {

            countryMode = false;

            isdRadio.setChecked(true);
            countryRadio.setChecked(false);

            isdCodes = null;
            // ISD Code's all
            dbHelper.close();
            dbHelper =new CodeDatabaseHelper(this);
            // Each switch to ISD mode reads the whole isdcodes table again, so the suggestions
            // show the current table contents.
            SQLiteDatabase db = dbHelper.getWritableDatabase();//Open Your Database
            String selectQuery = "SELECT isdcode FROM isdcodes";
            Cursor cursor = db.rawQuery(selectQuery, null);
            // An empty table gives an empty array, so the adapter has no suggestions to offer.
            if (cursor.getCount() <= 0) {
                isdCodes = new String[] {};
            }else {
                // The array is sized from the row count and filled in cursor order, with i
                // advancing once per row. For three rows, indexes 0, 1 and 2 are written.
                isdCodes = new String[cursor.getCount()];
                int i = 0;
                while (cursor.moveToNext()) {
                    isdCodes[i] = cursor.getString(cursor.getColumnIndex("isdcode"));
                    i++;
                }
            }
            cursor.close();

            // set auto complete's all ISD Codes
            searchInput.setAdapter(new ArrayAdapter<String>(this, R.layout.autocomplete_item_caller2, isdCodes));
            searchInput.setText("");
            searchInput.setHint("Enter ISD Code");
            // The number input type switches the keyboard to digits for entering a code.
            searchInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

    }

    public class CountrySearchTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {

        }

        @Override
        public Void doInBackground(Void... arg0) {
            try {
                matches = new ArrayList<ContactCaller2>();
                matches.clear();
                // If this lookup throws, matches keeps the empty list created above, so
                // onPostExecute shows the no-data toast.
                matches = dbHelper.searchByCountry(searchQuery);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Only the first match is used. Its ISD code becomes "val1" and the typed query
            // becomes "val2", which the result screen shows as the ISD code and the country.
            if (matches.size() == 0) {
                Toast.makeText(ISDCodeActivityCaller2.this, "No data found!", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(ISDCodeActivityCaller2.this, ResultISDActivityCaller2.class);
                intent.putExtra("val1", "" + matches.get(0).getIsdcode());
                intent.putExtra("val2", "" + searchQuery);
                ISDCodeActivityCaller2.this.startActivity(intent);
            }
        }

    }

    public class CodeSearchTask extends AsyncTask<Void, Void, Void> {
        /**
         * Reference to the enclosing activity. It is public so that code holding a task instance
         * can reach the screen through it.
         */
        public final ISDCodeActivityCaller2 activity = ISDCodeActivityCaller2.this;

        @Override
        public void onPreExecute() {

        }

        @Override
        public Void doInBackground(Void... arg0) {
            try {
                matches = new ArrayList<ContactCaller2>();
                matches.clear();
                // Same fallback as the country search: a lookup that throws leaves matches empty,
                // and the user sees the no-data toast.
                matches = dbHelper.searchByCode(searchQuery);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException e1) {
                e1.printStackTrace();

            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (matches.size() == 0) {
                Toast.makeText(ISDCodeActivityCaller2.this, "No data found!", Toast.LENGTH_SHORT).show();
            } else {
                // The result screen is opened by the callable once the interstitial is done
                showInterstitial(true, new ISDResultCallable(this));
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivback) {
            onBackPressed();
        } else if (id == R.id.tvStart) {
            // Trimming means input of only spaces counts as empty. For example, "  91 " is
            // searched as "91".
            searchQuery = searchInput.getText().toString().trim();

            if (TextUtils.isEmpty(searchQuery)) {
                Toast.makeText(this, "Enter Find By City/STD Code", Toast.LENGTH_SHORT).show();
            } else {
                if (countryMode) {
                    // execute returns at once, so the keyboard below is hidden while the lookup
                    // still runs in the background.
                    new CountrySearchTask().execute();
                } else {
                    new CodeSearchTask().execute();
                }
                ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onAdsInitStarted() {

    }

    @Override
    public void onAdsInitialized() {
        // Success and failure make the same calls, so the bottom banner and the bottom native ad
        // are requested in both cases.
        loadBottomBanner();
        BottomNativeAdLoader nativeAd = new BottomNativeAdLoader(this);
        nativeAd.show((CardView) findViewById(R.id.native_ad_cardview), (CardView) findViewById(R.id.native_ad_container));

    }

    @Override
    public void onAdsInitFailed() {
        loadBottomBanner();
        BottomNativeAdLoader nativeAd = new BottomNativeAdLoader(this);
        nativeAd.show((CardView) findViewById(R.id.native_ad_cardview), (CardView) findViewById(R.id.native_ad_container));
    }
}
