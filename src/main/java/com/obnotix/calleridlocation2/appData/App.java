/*
 * Application subclass that, at process start, passes itself and then an ID string to c3.
 */
package com.obnotix.calleridlocation2.appData;

import android.app.Application;

import c.k.c3;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        c3.A(this);
        c3.P("YOUR_APP_ID");
    }
}
