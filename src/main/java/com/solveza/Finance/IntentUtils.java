/*
 * Starts other apps for sharing and links. openExternal catches a missing handler and returns
 * false, while openUrl lets ActivityNotFoundException reach its caller, which must then handle it.
 */
package com.solveza.Finance;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class IntentUtils {

    /**
     * A chooser for sending the app's store link as text.
     */
    public static Intent createShareIntent(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser makes the user pick an app each time, under the options_menu_share title.
        return Intent.createChooser(intent, activity.getString(R.string.options_menu_share));
    }

    /**
     * Views the address inside a wrapped Uri in another app; false when no app takes it.
     */
    public static boolean openExternal(Activity activity, Uri uri) {
        try
        {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(UriUtils.getDisplayUrl(uri))));
            return true;
        }
        catch (ActivityNotFoundException e)
        {
            return false;
        }
    }

    /**
     * smsto links start a message to the recipient; other (sms) links are viewed.
     */
    public static Intent createIntent(Uri uri, String scheme) {
        // Only the exact scheme "smsto" gets SENDTO; "sms:555123" and anything else are viewed
        // with the Uri unchanged.
        return new Intent("smsto".equals(scheme) ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri);
    }

    /**
     * Throws ActivityNotFoundException when no app can view the address.
     */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
