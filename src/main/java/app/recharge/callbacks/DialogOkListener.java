/*
 * Set as the OK button listener; AlertDialog dismisses itself after a button click, so this empty
 * handler just closes it.
 */
package app.recharge.callbacks;

import android.content.DialogInterface;

/**
 * Dialog button listener that does nothing when clicked.
 */
public class DialogOkListener implements DialogInterface.OnClickListener {

    /**
     * Nothing from host is kept, and clicks change no state.
     */
    public DialogOkListener(RechargeDialogHost host) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
