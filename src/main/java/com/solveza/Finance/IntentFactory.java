package com.solveza.Finance;

import android.content.Intent;
import android.net.Uri;

import java.net.URISyntaxException;

public final class IntentFactory {

    /**
     * The Uri to launch for a link: its scheme and scheme-specific part. The number is passed by
     * the callers as it stands and not read.
     */
    public static Uri toSchemeUri(Uri uri, int code) {
        return Uri.parse(uri.getScheme() + ":" + uri.getEncodedSchemeSpecificPart());
    }

    /**
     * The browser_fallback_url of an intent: link; throws for a link that has none.
     */
    public static Uri toFallbackUri(Uri uri) throws URISyntaxException {
        // Throws URISyntaxException for a link that doesn't parse as an intent Uri.
        Intent intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
        return Uri.parse(intent.getStringExtra("browser_fallback_url"));
    }
}
