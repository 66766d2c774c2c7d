// Stand-in for the ad network, which can't be had here: it shows no ads and only logs each call.
package com.solveza.Finance;

import android.util.Log;

public final class AdManager {

    private static final String TAG = "AdManager";

    public static void initialize() {
        Log.i(TAG, "initialize");
    }

    public static void showBanner() {
        Log.i(TAG, "showBanner");
    }

    public static void loadInterstitial() {
        Log.i(TAG, "loadInterstitial");
    }
}
