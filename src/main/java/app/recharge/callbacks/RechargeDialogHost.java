package app.recharge.callbacks;

/**
 * The activity that shows a recharge plan's dialog, whose buttons are DialogOkListener and
 * DialogCloseListener.
 */
public interface RechargeDialogHost {
}
