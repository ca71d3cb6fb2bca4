/*
 * Shown as a DialogFragment with an arguments bundle. Reading the flag from arguments, not fields,
 * lets it survive the fragment being recreated.
 */
package app.core.module.feature.traffic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Says that location permission was refused and my location stays off. With the "finish" argument
 * true, its OK finishes the activity.
 */
public class PendingPermissionDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws when the fragment was made without arguments; a missing key
        // reads as false.
        final boolean finish = requireArguments().getBoolean("finish");
        return new AlertDialog.Builder(requireActivity())
                .setMessage("Location permission was refused, so my location stays off.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the OK button finishes; dismissing with back or an outside tap
                        // leaves the activity open.
                        if (finish) {
                            requireActivity().finish();
                        }
                    }
                })
                .create();
    }
}
