/*
 * Checks that the app's Glide setup decodes an image without alpha as ARGB_8888. It encodes a 4x4
 * RGB_565 bitmap as PNG, loads the bytes through Glide into a 4x4 target and polls until the
 * callback fires. Native graphics mode makes Robolectric actually encode and decode the image.
 */
package com.solveza.Finance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideConfigurationTest {

    /**
     * Set by the target's callback when the main looper is idled, then read by the polling loop on
     * the same thread.
     */
    private Bitmap loaded;

    @Test
    public void glideDecodesOpaqueImagesInArgb8888() throws Exception {
        // Glide's own default would decode an image without alpha in RGB_565.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.PNG, 100, png);

        Glide.with(RuntimeEnvironment.getApplication()).load(png.toByteArray()).asBitmap().into(new SimpleTarget<Bitmap>(4, 4) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                loaded = resource;
            }
        });
        // At most 500 rounds of 10 ms, about five seconds. Each idle delivers Glide's results
        // posted to the main looper. If nothing arrives, loaded stays null and the final check
        // fails.
        for (int i = 0; i < 500 && loaded == null; i++)
        {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Bitmap.Config.ARGB_8888, loaded.getConfig());
    }
}
