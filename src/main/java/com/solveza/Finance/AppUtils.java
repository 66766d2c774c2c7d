/*
 * Gives the data Uri of an activity's launch intent; Dashboard uses it to decide whether ads
 * start.
 */
package com.solveza.Finance;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class AppUtils {

    /**
     * The data Uri of the intent that started the activity, or null.
     */
    public static Uri getLaunchData(Activity activity) {
        Intent intent = activity.getIntent();
        // An activity with no intent gives null, the same as an intent without data.
        return intent != null ? intent.getData() : null;
    }
}
