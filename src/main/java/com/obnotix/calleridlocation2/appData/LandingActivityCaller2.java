/*
 * Home screen that applies a saved choice from SettingActivityCaller2, asks Dexter for nine
 * runtime permissions, and makes itself the click listener for ten tiles. Each tile's navigation
 * is wrapped in a Callable and handed to runAction(true, ...), so the screen starts only when that
 * Callable is invoked. The traffic and nearby tiles start their screens only when
 * GpsUtils.isGpsEnabled returns true; otherwise they show a dialog that links to the location
 * settings. Back press goes through runExitAction, whose Callable opens the thank-you screen and
 * then finishes this activity.
 */
package com.obnotix.calleridlocation2.appData;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.Dexter;
import com.obnotix.calleridlocation2.appData.bankInformation.BankServiceActivityCaller2;
import com.obnotix.calleridlocation2.appData.nearby.POICaller2;
import com.obnotix.calleridlocation2.appData.numberlocator.NumberSearchActivityCaller2;
import com.obnotix.calleridlocation2.appData.rechargePlan.RechargeActivityNewCaller2;
import com.obnotix.calleridlocation2.appData.settings.SettingActivityCaller2;
import com.obnotix.calleridlocation2.appData.simcardinfo.SimInfoActivityDataCaller2;
import com.obnotix.calleridlocation2.appData.stdisdcode.ISDCodeActivityCaller2;
import com.obnotix.calleridlocation2.appData.stdisdcode.STDCodeActivityCaller2;
import com.obnotix.calleridlocation2.appData.systemusedata.SystemUseActivityCaller2;
import com.obnotix.calleridlocation2.appData.trafficData.TrafficFinderCaller2;
import com.obnotix.calleridlocation2.splashExitData.ThankyouActivityCaller2;
import com.location.callerid.callername.R;

import c.d.b.e.GpsUtils;

import core.ui.base.activity.BaseActivity;
import core.ui.base.permission.PermissionsCheckListener;
import core.util.callback.ActionCallback;

import java.util.concurrent.Callable;

/**
 * Acts both as the single click listener for all ten tiles and as the ActionCallback, whose
 * completion and failure paths are handled identically below.
 */
public class LandingActivityCaller2 extends BaseActivity implements View.OnClickListener, ActionCallback {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_caller2);
        // Called after setContentView and before the permission request, with this activity passed
        // in, so the saved choice is applied on every creation, including after rotation.
        SettingActivityCaller2.applySavedChoice(this);

        // Asks for all nine permissions in one Dexter request, and the outcome goes to a
        // PermissionsCheckListener built with this activity and the tag "1". The tile wiring below
        // does not depend on that outcome, so tiles are clickable whether or not permissions are
        // granted.
        Dexter.withActivity(this)
                .withPermissions(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.CALL_PHONE,
                        android.Manifest.permission.READ_CONTACTS,
                        android.Manifest.permission.WRITE_CONTACTS,
                        android.Manifest.permission.READ_PHONE_STATE,
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .withListener(new PermissionsCheckListener(this,"1")).check();

        // Every ID registered here has a matching case in onClick, so if a tile is added here
        // without a case, its clicks fall through to default and do nothing.
        findViewById(R.id.stdcode).setOnClickListener(this);
        findViewById(R.id.isdcode).setOnClickListener(this);
        findViewById(R.id.imgSystemUsage).setOnClickListener(this);
        findViewById(R.id.imgNoLocator).setOnClickListener(this);
        findViewById(R.id.bankinfoo).setOnClickListener(this);
        findViewById(R.id.simcardinfoo).setOnClickListener(this);
        findViewById(R.id.rechargeplaninfoo).setOnClickListener(this);
        findViewById(R.id.setting1).setOnClickListener(this);
        findViewById(R.id.trafficeFinder).setOnClickListener(this);
        findViewById(R.id.nearbyplaces).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // No case navigates directly: each one passes true and an anonymous Callable to runAction,
        // so the startActivity call inside only happens when runAction invokes call().
        switch (v.getId()) {
            case R.id.isdcode: {

                runAction(true, new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        // The Intent is built from the application context, but startActivity is
                        // this activity's own method, so the screen opens in the same task as the
                        // tiles that pass the activity itself.
                        startActivity(new Intent(getApplicationContext(), ISDCodeActivityCaller2.class));
                        return null;
                    }
                });
            }
            break;

            case R.id.stdcode: {

                runAction(true, new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        startActivity(new Intent(getApplicationContext(), STDCodeActivityCaller2.class));
                        return null;
                    }
                });
            }
            break;

            case R.id.bankinfoo: {
                runAction(true, new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        startActivity(new Intent(LandingActivityCaller2.this, BankServiceActivityCaller2.class));
                        return null;
                    }
                });

            }
            break;

            case R.id.imgSystemUsage: {
                runAction(true, new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        startActivity(new Intent(LandingActivityCaller2.this, SystemUseActivityCaller2.class));
                        return null;
                    }
                });
            }
            break;

            case R.id.imgNoLocator: {

                runAction(true, new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        startActivity(new Intent(LandingActivityCaller2.this, NumberSearchActivityCaller2.class));

                        return null;
                    }
                });
            }
            break;

            case R.id.rechargeplaninfoo: {
                runAction(true, new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        startActivity(new Intent(LandingActivityCaller2.this, RechargeActivityNewCaller2.class));


                        return null;
                    }
                });


            }
            break;

            case R.id.simcardinfoo: {

                runAction(true, new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        startActivity(new Intent(LandingActivityCaller2.this, SimInfoActivityDataCaller2.class));

                        return null;
                    }
                });
            }
            break;


            // This case and the two below it have no braces, unlike the earlier ones, but each
            // still ends with its own break, so no case falls through.
            case R.id.trafficeFinder:
                runAction(true, new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {


                        // When GPS is off no screen starts and the GPS dialog is offered instead.
                        if (GpsUtils.isGpsEnabled(LandingActivityCaller2.this)) {
                            startActivity(new Intent(LandingActivityCaller2.this, TrafficFinderCaller2.class));

                        } else {
                            // The isFinishing check keeps the dialog from being shown on an
                            // activity that is already closing, which Android rejects because that
                            // activity's window is going away.
                            if (!isFinishing()) {
                                showEnableGpsDialog();
                            }


                        }

                        // The Callable's type is Void, so null is the only value it can return,
                        // and no case passes a result back to runAction.
                        return null;
                    }
                });


                break;

            case R.id.setting1:
                runAction(true, new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        startActivity(new Intent(LandingActivityCaller2.this, SettingActivityCaller2.class));
                        return null;
                    }
                });

                break;

            case R.id.nearbyplaces:
                runAction(true, new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        // Uses the same GPS gate and dialog fallback as the traffic finder tile.
                        if (GpsUtils.isGpsEnabled(LandingActivityCaller2.this)) {
                            startActivity(new Intent(LandingActivityCaller2.this, POICaller2.class));
                        } else {
                            if (!isFinishing()) {
                                showEnableGpsDialog();
                            }
                        }
                        return null;
                    }
                });
                break;

            default:
                break;

        }
    }

    /**
     * Shared by the traffic and nearby tiles. setCancelable(false) stops back presses and outside
     * touches from closing the dialog, so the user has to pick one of the two buttons.
     */
    public void showEnableGpsDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.no_gps));
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.enable_gps),
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // Only opens the system location settings; nothing in this class checks
                        // GPS again afterwards, so the user has to tap the tile again to pass the
                        // check.
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                });
        builder.setNegativeButton(getResources().getString(R.string.compass_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int id) {
                        // An explicit cancel() still closes the dialog, because
                        // setCancelable(false) only blocks the back key and outside touches, not
                        // calls made in code.
                        dialog.cancel();
                    }
                });
        Dialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Completion and failure both call reset() and then proceed(), so an action's outcome does not
     * change what this screen does next.
     */
    @Override
    public void onCompleted() {
        reset();
        proceed();
    }

    /**
     * Left empty, so nothing on this screen reacts when an action starts.
     */
    @Override
    public void onStarted() {

    }

    @Override
    public void onFailed() {
        reset();
        proceed();
    }

    /**
     * super.onBackPressed is never called, so back only leaves this screen if runExitAction
     * invokes the Callable.
     */
    @Override
    public void onBackPressed() {
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                    startActivity(new Intent(LandingActivityCaller2.this, ThankyouActivityCaller2.class));
                    // finish() runs after startActivity, so the thank-you screen is launched
                    // before this activity leaves the back stack, and pressing back there does not
                    // return here.
                    finish();
                return null;
            }
        };
        runExitAction(callable);

    }
}
