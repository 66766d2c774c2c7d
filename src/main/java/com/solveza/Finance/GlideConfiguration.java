/*
 * Glide module that changes only the bitmap decode format from Glide's defaults and registers no
 * extra components.
 */
package com.solveza.Finance;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

/**
 * Custom Glide configuration class
 */
public class GlideConfiguration implements GlideModule
{
    @Override
    public final void applyOptions(Context context, GlideBuilder builder)
    {
        // ARGB_8888 keeps an alpha channel and eight bits per colour channel, at four bytes per
        // pixel.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide glide)
    {
    }
}
