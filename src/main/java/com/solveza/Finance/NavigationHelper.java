/*
 * Handles the action bar's up button by finishing the activity; true tells the caller the item was
 * consumed, and false lets other handling go on.
 */
package com.solveza.Finance;

import android.app.Activity;
import android.view.MenuItem;

public final class NavigationHelper {

    /**
     * Goes up from the activity for the home item; any other item is not handled here.
     */
    public static boolean handleNavigation(Activity activity, MenuItem item) {
        if (item.getItemId() == android.R.id.home)
        {
            activity.finish();
            return true;
        }

        return false;
    }
}
