package app.recharge.callbacks;

/**
 * The activity that shows a recharge plan's dialog, whose buttons are DialogNoOpListenerOne and
 * DialogNoOpListenerTwo.
 */
public interface RechargeDialogHost {
}
