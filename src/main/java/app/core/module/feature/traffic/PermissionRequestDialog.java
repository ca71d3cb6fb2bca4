/*
 * The finish decision is kept in a field that OK clears before requesting and that onDismiss
 * reads. Whichever way the dialog closes, only a close without OK finishes the activity.
 */
package app.core.module.feature.traffic;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

/**
 * Explains why fine location is needed; OK asks for it with the "requestCode" argument. With the
 * "finish" argument true, closing it without asking finishes the activity.
 */
public class PermissionRequestDialog extends DialogFragment {
    /**
     * Set from the arguments in onCreateDialog, and false after OK.
     */
    public boolean finishActivity;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int requestCode = requireArguments().getInt("requestCode");
        finishActivity = requireArguments().getBoolean("finish");
        return new AlertDialog.Builder(requireActivity())
                .setMessage("Location permission is needed to show your location on the map.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cleared first because the dialog dismisses after this click, and
                        // onDismiss must not finish the activity that is about to get the
                        // permission result.
                        finishActivity = false;
                        // The answer arrives in the activity's onRequestPermissionsResult under
                        // this request code.
                        ActivityCompat.requestPermissions(requireActivity(), new String[]{ACCESS_FINE_LOCATION}, requestCode);
                    }
                })
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // getActivity can be null once the fragment is detached, hence this check instead of
        // requireActivity.
        if (finishActivity && getActivity() != null) {
            getActivity().finish();
        }
    }
}
