/*
 * A Glide module that registers no components and changes no builder options, so Glide keeps its
 * default setup.
 */
package com.zalvidex.proxy.util.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

public class SimpleGlideModule implements GlideModule {

    // Do nothing.

    @Override
    public void registerComponents(Context context, Glide glide) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

}
