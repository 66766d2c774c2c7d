/*
 * Reads screen facts from the resource configuration and display metrics.
 */
package com.solveza.Finance;

import android.content.Context;
import android.content.res.Configuration;

public final class ScreenUtils {

    public static boolean isLargeScreen(Context context) {
        // The mask keeps only the size bits. LARGE and XLARGE both pass the check below because
        // XLARGE has the higher value.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
