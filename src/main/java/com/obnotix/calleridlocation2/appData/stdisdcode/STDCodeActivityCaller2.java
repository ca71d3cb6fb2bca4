/*
 * Looks up STD dialling codes in a local SQLite database, either by city name or by code, with
 * suggestions offered in the search field. The cityMode flag, flipped by the two radio buttons,
 * picks the suggestion list (city names or every stdcode value). It also picks which AsyncTask the
 * Start button runs. The tasks share state with the activity through fields: query is set before a
 * task starts, and results or cityResults are read back in onPostExecute. A code search opens
 * ResultSTDActivityCaller2 directly, while a city search hands its outcome to showResultAd.
 */
package com.obnotix.calleridlocation2.appData.stdisdcode;

import android.content.Context;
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

import app.ads.callback.AdCallback;
import app.ads.nativead.NativeAdLoader;
import app.core.module.base.BaseActivity;
import app.codelookup.STDQueryRunnable;
import app.codelookup.STDResultCallable;
import app.core.module.feature.database.StdCodeDbHelper;

import com.obnotix.calleridlocation2.appData.model.ContactCaller2;
import com.location.callerid.callername.R;

import java.util.ArrayList;
import java.util.List;

public class STDCodeActivityCaller2 extends BaseActivity implements View.OnClickListener, AdCallback {
    /**
     * Suggestion source in city mode; it is read again from dbHelper each time city mode is
     * chosen.
     */
    public String[] cityNames;
    /**
     * True makes Start run CitySearchTask and false makes it run StdCodeSearchTask; it starts true
     * to match the city-name adapter set in onCreate.
     */
    public Boolean cityMode = Boolean.TRUE;
    public AutoCompleteTextView searchInput;
    public ImageView backButton;
    public List<ContactCaller2> results;
    public List<ContactCaller2> cityResults;
    /**
     * Trimmed search text, set on Start before either task runs, then read by the task in the
     * background and in onPostExecute.
     */
    public String query;
    public TextView startButton;
    public RadioButton cityRadio, stdRadio;
    public String[] stdCodes;
    public StdCodeDbHelper dbHelper;

    @Override
    public void onAdClosed() {
    }

    @Override
    public void showNativeAd() {
        // Earlier ad views are cleared before a new native ad is loaded into the two card views.
        clearAdContainers();
        new NativeAdLoader(this).load((CardView) findViewById(R.id.native_ad_cardview), (CardView) findViewById(R.id.native_ad_container));
    }

    /**
     * Same steps as showNativeAd.
     */
    @Override
    public void reloadNativeAd() {
        clearAdContainers();
        new NativeAdLoader(this).load((CardView) findViewById(R.id.native_ad_cardview), (CardView) findViewById(R.id.native_ad_container));
    }
    @Override
    public void onBackPressed() {
        // The real back step is wrapped in a lambda for runOnBackPressed instead of being called
        // directly.
        runOnBackPressed(()->{
            getOnBackPressedDispatcher().onBackPressed();
            return null;
        });
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.ivback) {
            onBackPressed();
        } else if (id == R.id.tvStart) {
            query = searchInput.getText().toString().trim();
            // Blank or whitespace-only input shows a toast and returns early, so no task starts
            // and the keyboard stays open.
            if (TextUtils.isEmpty(query)) {
                Toast.makeText(this, "Enter City/STD Code", Toast.LENGTH_SHORT).show();
                return;
            } else if (cityMode) {
                new CitySearchTask().execute();
            } else {
                new StdCodeSearchTask().execute();
            }
            // The keyboard is hidden only after a task has been started.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // setSoftInputMode replaces the whole mode, so ADJUST_RESIZE from this call is the one
        // that holds.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_stdcode_caller2);

        dbHelper = new StdCodeDbHelper(this);
        // createDatabase runs on this first helper, which is then closed; the new helper made
        // below serves every later read.
        dbHelper.createDatabase();

        backButton = (ImageView) findViewById(R.id.ivback);
        ((TextView) findViewById(R.id.tvtitle)).setText("STD Code");

        searchInput = (AutoCompleteTextView) findViewById(R.id.edtsearch);
        startButton = (TextView) findViewById(R.id.tvStart);
        cityRadio = (RadioButton) findViewById(R.id.radiocity);
        stdRadio = (RadioButton) findViewById(R.id.radioSTD);

        backButton.setOnClickListener(this);
        startButton.setOnClickListener(this);


        dbHelper.close();
        dbHelper = new StdCodeDbHelper(this);
        cityNames = dbHelper.getCityNames();
        // The first adapter lists city names, matching the default city mode.
        searchInput.setAdapter(new ArrayAdapter<String>(this, R.layout.autocomplete_item_caller2, cityNames));


        cityRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                STDCodeActivityCaller2.this.switchToCityMode(isChecked);
            }
        });
        stdRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                STDCodeActivityCaller2.this.switchToStdMode(isChecked);
            }
        });
    }

    public void switchToCityMode(boolean isChecked) {
        if (isChecked) {
            cityMode = Boolean.TRUE;
            // Unchecking the STD radio fires its listener with false, which switchToStdMode
            // ignores, so the two methods do not loop; setChecked(true) on an already checked
            // button fires nothing.
            stdRadio.setChecked(false);
            cityRadio.setChecked(true);
            cityNames = dbHelper.getCityNames();
            searchInput.setAdapter(new ArrayAdapter<String>(this, R.layout.autocomplete_item_caller2, cityNames));
            // Clearing the text drops input typed for the other mode.
            searchInput.setText("");
            searchInput.setHint("Enter City Name");
            searchInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        }
    }

    public void switchToStdMode(boolean isChecked) {
        if (isChecked) {
            cityMode = Boolean.FALSE;
            stdRadio.setChecked(true);
            cityRadio.setChecked(false);
            stdCodes = null;
            // The helper is replaced before the raw query, and the cursor is read here on the UI
            // thread.
            dbHelper.close();
            dbHelper = new StdCodeDbHelper(this);
            SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
            Cursor rawQuery = writableDatabase.rawQuery("SELECT stdcode FROM stdcodes", null);

            // The array is sized to the row count, so the loop fills every slot: with 3 rows i
            // runs 0, 1, 2; with no rows the array is empty and no suggestions appear.
            stdCodes = new String[rawQuery.getCount() > 0 ? rawQuery.getCount() : 0];
            int i = 0;
            while (rawQuery.moveToNext()) {
                stdCodes[i++] = rawQuery.getString(rawQuery.getColumnIndex("stdcode"));
            }
            rawQuery.close();
            searchInput.setAdapter(new ArrayAdapter<String>(this, R.layout.autocomplete_item_caller2, stdCodes));
            searchInput.setText("");
            searchInput.setHint("Enter STD Code");
            searchInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    /**
     * Runs searchByQuery with the current query off the UI thread and, if any row matches, opens
     * the result screen with the first row's state.
     */
    public class StdCodeSearchTask extends AsyncTask<Void, Void, Void> {
        public StdCodeSearchTask() {
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // results is set to an empty list first, so if searchByQuery throws, onPostExecute
                // still finds a list and reports no data.
                results = new ArrayList<>();
                results.clear();
                results = dbHelper.searchByQuery(query);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (results.size() == 0) {
                Toast.makeText(STDCodeActivityCaller2.this, "No data found!", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(STDCodeActivityCaller2.this, ResultSTDActivityCaller2.class);
                // Only the query and the first row's state name are passed on; any other rows are
                // not sent.
                intent.putExtra("val1", "" + query);
                intent.putExtra("val2", "" + results.get(0).getStatename());
                startActivity(intent);

            }
        }

        @Override
        public void onPreExecute() {}
    }

    /**
     * City search: the lookup is handed to an STDQueryRunnable built on this task, and the outcome
     * to an STDResultCallable built on it too.
     */
    public class CitySearchTask extends AsyncTask<Void, Void, Void>  {
        /**
         * Public handle on the outer activity, reachable through the task object that both helpers
         * receive.
         */
        public final STDCodeActivityCaller2 activity = STDCodeActivityCaller2.this;

        public CitySearchTask() {
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // The city lookup is posted to the UI thread and fills cityResults
                runOnUiThread(new STDQueryRunnable(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // The runnable was posted to the main thread before doInBackground returned, so it is
            // queued ahead of this call.
            super.onPostExecute(result);
            // An empty cityResults list ends in a toast and nothing more.
            if (cityResults.size() == 0) {
                Toast.makeText(STDCodeActivityCaller2.this, "No data found!", Toast.LENGTH_SHORT).show();
            } else {
                // Unlike the code search, no Intent is built here; the STDResultCallable made from
                // this task goes to showResultAd together with true.
                showResultAd(true, new STDResultCallable(this));
            }
        }

        @Override
        public void onPreExecute() {}
    }
}
