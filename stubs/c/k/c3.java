package c.k;

import android.content.Context;

/**
 * Stand-in for the push-notification SDK that App starts; no registry here serves it. It sends and
 * receives nothing: it keeps the application that App hands it (A) and the app id (P).
 */
public class c3 {
    public static Context appContext;
    public static String appId;

    public static void A(Context context) {
        appContext = context;
    }

    public static void P(String id) {
        appId = id;
    }
}
