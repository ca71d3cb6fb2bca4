/*
 * Methods the home screen implements to hear how an action's ad step ended.
 */
package core.util.callback;

/**
 * How the ad step of an action ends, told to the home screen.
 */
public interface ActionCallback {
    void onCompleted();

    void onStarted();

    void onFailed();
}
