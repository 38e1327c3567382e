/*
 * Static helpers that start Glide loads of a URL into an ImageView or a custom target, each with
 * its own crop, placeholder, fade and disk-cache choice, plus two calls that empty Glide's memory
 * or disk cache.
 */
package com.zalvidex.proxy.util.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;
import com.zalvidex.proxy.R;

public class GlideImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().crossFade().into(imageView);
    }

    /**
     * Only the avatar branch shows the default image while loading and fades in; the other branch
     * swaps the image in without a placeholder or fade.
     */
    public static void loadImageWithOptionalPlaceholder(Context context, String url, ImageView imageView, boolean isAvatar) {
        if (isAvatar) {
            Glide.with(context).load(url).placeholder(R.mipmap.default_image).centerCrop().crossFade().into(imageView);
        } else {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        // One resource serves as both loading and error image, so a failed load leaves the
        // placeholder showing.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).centerCrop().crossFade().into(imageView);
    }

    public static void loadImageInto(Context context, String url, SimpleTarget simpleTarget) {
        Glide.with(context).load(url).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(simpleTarget);
    }

    public static void loadImageWithSignature(Context context, String url, ImageView imageView, String timeStamp) {
        // Nothing is kept on disk, and the timestamp becomes part of the cache key, so a new
        // timestamp makes Glide load the URL again instead of reusing the cached image.
        Glide.with(context).load(url).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).signature(new StringSignature(timeStamp)).into(imageView);
    }

    public static void clearMemoryCache(Context context) {
        Glide.get(context).clearMemory();
    }

    public static void clearDiskCache(final Context context) {
        // Glide does not allow clearing the disk cache on the main thread, so the work runs on a
        // new background thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context.getApplicationContext()).clearDiskCache();
            }
        }).start();
    }
}
