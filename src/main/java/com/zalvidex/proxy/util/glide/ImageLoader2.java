package com.zalvidex.proxy.util.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.g.b.m;
import com.bumptech.glide.h.d_2;
import com.bumptech.glide.l;
import com.bumptech.glide.load.b.c_2;
import com.zalvidex.proxy.R;

public class ImageLoader2 {

    public static void loadImage(Context context, String url, ImageView imageView) {
        l.c(context).a(url).g().d().a(imageView);
    }

    public static void loadImageWithOptionalPlaceholder(Context context, String url, ImageView imageView, boolean isAvatar) {
        if (isAvatar) {
            l.c(context).a(url).d(R.mipmap.default_image).g().d().a(imageView);
        } else {
            l.c(context).a(url).g().a(imageView);
        }
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        l.c(context).a(url).d(placeholder).j(placeholder).g().d().a(imageView);
    }

    public static void loadImageInto(Context context, String url, m simpleTarget) {
        l.c(context).a(url).g().a(c_2.ALL).b(simpleTarget);
    }

    /**
     * The timestamp is the only per-call input besides the URL, so requests differing only in
     * timestamp are built differently.
     */
    public static void loadImageWithSignature(Context context, String url, ImageView imageView, String timeStamp) {
        l.c(context).a(url).g().a(c_2.NONE).a(new d_2(timeStamp)).a(imageView);
    }

    public static void clearMemoryCache(Context context) {
        l.b(context).k();
    }

    /**
     * The work runs on a new thread, so this returns before it finishes and offers no completion
     * callback.
     */
    public static void clearDiskCache(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The application context is used so the background thread does not hold the
                // caller's context.
                l.b(context.getApplicationContext()).l();
            }
        }).start();
    }
}
