/*
 * Receives the result of a Dexter multi-permission request and places the call through the
 * activity only when every requested permission was granted; otherwise it only logs.
 */
package app.numberlocator.callbacks;

import android.util.Log;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.obnotix.calleridlocation2.appData.numberlocator.ResultNumberActivityCaller2;

import java.util.List;

/**
 * Permission listener for the call flow: places the call once every
 * requested permission is granted, otherwise logs the refusal.
 */
public class CallerPermissionListener implements MultiplePermissionsListener {

    public final ResultNumberActivityCaller2 caller;

    public CallerPermissionListener(ResultNumberActivityCaller2 activity) {
        this.caller = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // One denied permission is enough to skip the call.
        if (report.areAllPermissionsGranted()) {
            this.caller.callNumber();
        } else {
            Log.e("===", "onPermissionsChecked: ");
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues the request without showing any rationale, so the system prompt appears again
        // directly.
        token.continuePermissionRequest();
    }
}
