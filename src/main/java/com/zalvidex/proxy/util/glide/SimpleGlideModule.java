package com.zalvidex.proxy.util.glide;

import android.content.Context;

import com.bumptech.glide.l;
import com.bumptech.glide.m;

/**
 * Both overrides are intentionally empty, so this module changes no defaults.
 */
public class SimpleGlideModule implements com.bumptech.glide.e.a_2 {

    // Do nothing.

    @Override
    public void a(Context context, l glide) {
    }

    @Override
    public void a(Context context, m builder) {
    }

}
