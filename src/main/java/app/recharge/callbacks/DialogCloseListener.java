/*
 * Set as the Close button listener; AlertDialog dismisses itself after a button click, so this
 * empty handler just closes it.
 */
package app.recharge.callbacks;

import android.content.DialogInterface;

/**
 * Dialog button listener that does nothing when clicked.
 */
public class DialogCloseListener implements DialogInterface.OnClickListener {

    /**
     * Nothing from host is kept, and clicks change no state.
     */
    public DialogCloseListener(RechargeDialogHost host) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
