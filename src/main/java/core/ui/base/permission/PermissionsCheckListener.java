/*
 * Dexter reports the result of a permission request here. When any permission is denied, the
 * listener logs how many were refused under the given tag and shows a short toast on the given
 * activity. When all are granted, nothing happens.
 */
package core.ui.base.permission;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Dexter listener of a screen's permission request: it goes on past the rationale, and says in a
 * short toast when a permission was refused.
 */
public class PermissionsCheckListener implements MultiplePermissionsListener {
    public final Activity activity;
    public final String tag;

    public PermissionsCheckListener(Activity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (!report.areAllPermissionsGranted()) {
            Log.i(tag, "refused: " + report.getDeniedPermissionResponses().size());
            Toast.makeText(activity, "Some permissions were refused", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Dexter waits on this token before it asks the system. Continuing at once skips any
        // rationale screen and shows the system dialog again.
        token.continuePermissionRequest();
    }
}
