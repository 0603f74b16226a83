/*
 * Starts one Glide bitmap request per image as soon as it is built. Each request writes into the
 * array slot of its own index, so slot i always belongs to images.get(i), whatever order the loads
 * finish in. The application context ties the requests to the application rather than to a screen,
 * and getImage reads a slot without waiting.
 */
package com.drareno.cn.biz.productdetail.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.drareno.cn.biz.productdetail.model.ProductImage;

import java.util.List;

/**
 * The pictures of the banner slides, loaded as bitmaps when the product is bound. getImage(i) is
 * slide i's picture, or null while it is still loading.
 */
class ProductImages {
    private final Context context;
    private final Bitmap[] bitmaps;

    ProductImages(Context context, List<ProductImage> images) {
        this.context = context.getApplicationContext();
        bitmaps = new Bitmap[images.size()];
        for (int i = 0; i < images.size(); i++) {
            final int index = i;
            Glide.with(this.context).load(images.get(i).url).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    bitmaps[index] = resource;
                }
            });
        }
    }

    /**
     * A copy of the picture, so the caller may recycle it.
     */
    BitmapDrawable getImage(int index) {
        Bitmap bitmap = bitmaps[index];
        // An index outside the list throws ArrayIndexOutOfBoundsException. The copy is ARGB_8888
        // and not mutable.
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }
}
