package com.solveza.Finance;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Custom Glide configuration class
 */
public class GlideConfiguration implements com.bumptech.glide.d.a
{
    @Override
    public final void a(f_2 builder)
    {
        // Decode with 32-bit ARGB_8888, four bytes per pixel, for full colour.
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
