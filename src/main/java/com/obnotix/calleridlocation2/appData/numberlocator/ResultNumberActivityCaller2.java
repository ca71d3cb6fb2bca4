/*
 * Shows details for the number received in the "number" extra and lets the user call it, text it,
 * or view its location on a map. onCreate reads the number, binds the views, then starts
 * LookupTask, which posts a SearchHistoryTask to the UI thread, sleeps briefly, and shows "Number
 * Not Found" when the contacts list is empty. The map button sends the latitude, longitude and
 * area fields as string extras to ViewOnMapActivityCaller2. Calling goes through a Dexter
 * runtime-permission check from API 23 on, and the back paths, including the title-bar icon, go
 * through runAfterAd.
 */
package com.obnotix.calleridlocation2.appData.numberlocator;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.common.core.helper.ads.AdManager;
import app.common.core.base.BaseActivity;
import app.numberlocator.callbacks.CallerPermissionListener;
import app.numberlocator.callbacks.SearchHistoryTask;

import app.adkit.listener.AdCallback;

import com.karumi.dexter.Dexter;
import com.obnotix.calleridlocation2.appData.model.ContactCaller2;
import com.location.callerid.callername.R;

import java.util.List;
import java.util.concurrent.Callable;

public class ResultNumberActivityCaller2 extends BaseActivity implements View.OnClickListener, AdCallback {

    /**
     * Kept as a field so the loader built in onCreate stays reachable from the activity.
     */
    public AdManager adManager;
    /**
     * Must be assigned before LookupTask's onPostExecute runs, because size() is called on it
     * there with no null check.
     */
    public List<ContactCaller2> contacts;
    public TextView numberText;
    public TextView carrierText;
    public TextView locationText;
    public TextView validText;
    public TextView mapButton;
    public TextView callButton;
    public TextView messageButton;
    public ImageView backButton;
    public String phoneNumber;
    public String latitude;
    public String longitude;
    public String area;

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
        // Closing and failing an ad both hide the banner and then call loadContent.
        hideBanner();
        loadContent();
    }

    @Override
    public void onAdFailed() {
        hideBanner();
        loadContent();
    }

    @Override
    public void onBackPressed() {
        // This screen wraps back navigation in runAfterAd, where the search and map screens use
        // runWithAd.
        runAfterAd(new Callable() {
            @Override
            public Object call() throws Exception {
                ResultNumberActivityCaller2.super.onBackPressed();
                return null;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE makes the window shrink to fit above the soft keyboard instead of being
        // covered by it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_result_number_caller2);

        // Load ads
        this.adManager = new AdManager(this);
        this.adManager.loadAds();

        // Read with the same "number" key the search screen writes.
        this.phoneNumber = getIntent().getStringExtra("number");
        this.backButton = (ImageView) findViewById(R.id.ivback);
        ((TextView) findViewById(R.id.tvtitle)).setText("Search Details");
        // The back icon calls onBackPressed so it shares the ad-wrapped back path.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ResultNumberActivityCaller2.this.onBackPressed();
            }
        });
        this.numberText = (TextView) findViewById(R.id.tvnumber);
        this.carrierText = (TextView) findViewById(R.id.tvcarrier);
        this.locationText = (TextView) findViewById(R.id.tvlocation);
        this.validText = (TextView) findViewById(R.id.tvvalid);
        this.mapButton = (TextView) findViewById(R.id.btnmap);
        this.callButton = (TextView) findViewById(R.id.btncall);
        this.messageButton = (TextView) findViewById(R.id.btnmessage);
        this.mapButton.setOnClickListener(this);
        this.callButton.setOnClickListener(this);
        this.messageButton.setOnClickListener(this);
        // Started only after every view is bound, so work triggered by the task can find them.
        new LookupTask().execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btncall:
                // From API 23 on, where CALL_PHONE is a runtime permission, the call goes through
                // the Dexter permission check; below 23 callNumber runs directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // CallerPermissionListener receives this activity; returning here ends onClick
                    // so the call is not also placed directly.
                    Dexter.withActivity(this).withPermissions(Manifest.permission.CALL_PHONE).withListener(new CallerPermissionListener(this)).check();
                    return;
                } else {
                    callNumber();
                    return;
                }
            case R.id.btnmap:
                // Opening the map is handed to runWithProgress as a Callable rather than run at
                // once.
                runWithProgress(true, new Callable() {
                    @Override
                    public Object call() throws Exception {
                        Intent intent = new Intent(ResultNumberActivityCaller2.this, ViewOnMapActivityCaller2.class);
                        // Concatenating with "" turns a null field into the text "null"; the map
                        // screen's Double.parseDouble rejects that with an exception it catches,
                        // so no marker setup runs.
                        intent.putExtra("lat", "" + ResultNumberActivityCaller2.this.latitude);
                        intent.putExtra("lng", "" + ResultNumberActivityCaller2.this.longitude);
                        intent.putExtra("area", "" + ResultNumberActivityCaller2.this.area);
                        ResultNumberActivityCaller2.this.startActivity(intent);
                        return null;
                    }
                });
                return;
            case R.id.btnmessage:
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                // Intent.setData clears any type set before it, so after the next line the intent
                // carries only the sms: URI.
                intent.setType("text/plain");
                intent.setData(Uri.parse("sms:" + this.phoneNumber));
                // Wrapping in a chooser shows every app that handles the sms: URI under the given
                // title.
                startActivity(Intent.createChooser(intent, "Complete action using"));
                return;
            default:
                return;
        }
    }

    /**
     * ACTION_CALL dials immediately and depends on the CALL_PHONE permission; onClick reaches it
     * directly only below API 23.
     */
    public void callNumber() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + this.phoneNumber));
        startActivity(intent);
    }

    public class LookupTask extends AsyncTask<Void, Void, Void> {
        /**
         * Exposes the enclosing activity to whoever holds the task, such as the SearchHistoryTask
         * built from it in doInBackground.
         */
        public final ResultNumberActivityCaller2 caller = ResultNumberActivityCaller2.this;

        private LookupTask() {
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // doInBackground runs on a worker thread, so the SearchHistoryTask work is posted
                // to the main thread; runOnUiThread returns as soon as it is queued.
                ResultNumberActivityCaller2.this.runOnUiThread(new SearchHistoryTask(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The 100 ms sleep is the only delay between posting that work and onPostExecute;
                // nothing waits for the posted work to finish.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread, so showing a toast here is allowed.
            if (ResultNumberActivityCaller2.this.contacts.size() == 0) {
                Toast.makeText(ResultNumberActivityCaller2.this, "Number Not Found", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
