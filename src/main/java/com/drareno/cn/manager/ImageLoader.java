/*
 * Thin facade over Glide that loads URLs or files into ImageViews with shared placeholder
 * drawables, and pauses or resumes requests through the application's Glide manager. The object
 * holds no state, so the singleton only gives callers one entry point. getInstance creates it
 * lazily, logging an error first, when init was not called.
 */
package com.drareno.cn.manager;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.vendor.utils.Logger;

import java.io.File;

public class ImageLoader {
    private static ImageLoader instance = null;

    private ImageLoader() {
    }

    public static synchronized ImageLoader getInstance() {
        // init does not use its argument, so this fallback succeeds even before App has an
        // instance.
        if (null == instance) {
            Logger.logError("BizImageLoader has not be initialized!");
            init(App.getInstance());
        }
        return instance;
    }

    /**
     * Each call creates a new instance and does not store the application.
     */
    public static void init(Application application) {
        instance = new ImageLoader();
    }

    /**
     * 一般的图片加载
     */
    public void loadImage(String url, ImageView view) {
        // The request follows the lifecycle of the view's context. centerCrop fills the view and
        // may cut off edges, and crossFade fades the image in over the placeholder.
        Glide.with(view.getContext())
                .load(url)
                .placeholder(R.drawable.placeholder_image)
                .centerCrop()
                .error(R.drawable.placeholder_image)
                .crossFade()
                .into(view);
    }

    /**
     * Without centerCrop the ImageView's own scale type applies, and one error drawable serves as
     * both placeholder and failure image.
     */
    public void loadImageWithError(String url, ImageView view) {
        Glide.with(view.getContext())
                .load(url)
                .placeholder(R.drawable.placeholder_error)
                .error(R.drawable.placeholder_error)
                .into(view);
    }

    /**
     * asBitmap decodes the file as a still bitmap, so an animated image shows only one frame.
     */
    public void loadFile(File file, ImageView view) {
        Glide.with(view.getContext())
                .load(file)
                .asBitmap()
                .placeholder(R.drawable.placeholder_image)
                .error(R.drawable.placeholder_image)
                .centerCrop()
                .into(view);
    }

    /**
     * Holds back the loads that have not started, e.g. while a list is flung.
     */
    public void pause() {
        // Acts on the request manager for the application context; requests started with
        // Glide.with on an activity or fragment belong to that activity's or fragment's own
        // manager.
        Glide.with(App.getInstance()).pauseRequests();
    }

    public void resume() {
        // Undoes pause on the same application-level manager.
        Glide.with(App.getInstance()).resumeRequests();
    }

    /**
     * The returned manager is bound to this activity's lifecycle, so its requests pause and clear
     * with the activity.
     */
    public RequestManager getRequestManager(AppCompatActivity activity) {
        return Glide.with(activity);
    }

    public RequestManager getRequestManager(Fragment fragment) {
        return Glide.with(fragment);
    }
}
