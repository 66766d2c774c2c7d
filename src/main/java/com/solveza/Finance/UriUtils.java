/*
 * Classifies and rewrites link Uris: spots and unwraps andromo: links, normalises tel links, marks
 * http, https and file as left to the WebView, and strips a scheme from an address.
 */
package com.solveza.Finance;

import android.net.Uri;

public final class UriUtils {

    /**
     * Links in the app's own scheme (the first one that Html94058 replays after about:blank) wrap,
     * as their scheme-specific part, an address that is opened outside the app.
     */
    public static boolean isWrapped(Uri uri) {
        return "andromo".equals(uri.getScheme());
    }

    /**
     * The address inside a wrapped link, else the link itself.
     */
    public static String getDisplayUrl(Uri uri) {
        String url = uri.toString();
        return isWrapped(uri) ? url.substring(uri.getScheme().length() + 1) : url;
    }

    /**
     * tel:123 and tel://123 both give tel:123.
     */
    public static Uri getPhoneNumber(Uri uri) {
        String number = uri.getEncodedSchemeSpecificPart();
        if (number.startsWith("//"))
        {
            number = number.substring(2);
        }
        return Uri.parse("tel:" + number);
    }

    /**
     * Links that the WebView loads itself.
     */
    public static boolean isUnhandled(Uri uri) {
        String scheme = uri.getScheme();
        // Schemes are compared exactly, so a link with no scheme gives false.
        return "http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme);
    }

    /**
     * The address without its scheme and "://".
     */
    public static String formatUrl(String url) {
        int index = url.indexOf("://");
        return index >= 0 ? url.substring(index + 3) : url;
    }
}
