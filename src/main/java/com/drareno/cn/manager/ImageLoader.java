package com.drareno.cn.manager;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v7.a.l;
import android.widget.ImageView;

import com.bumptech.glide.g_2;
import com.bumptech.glide.j;
import com.drareno.cn.App;
import com.drareno.cn.vendor.utils.Logger;

import java.io.File;

/**
 * Singleton wrapper over image loading. Each load call takes its context from the target
 * ImageView, so the view must not be null.
 */
public class ImageLoader {
    private static ImageLoader instance = null;

    private ImageLoader() {
    }

    /**
     * If init was never called, this logs an error and then creates the instance from App, which
     * must already be set.
     */
    public static synchronized ImageLoader getInstance() {
        if (null == instance) {
            Logger.logError("BizImageLoader has not be initialized!");
            init(App.getInstance());
        }
        return instance;
    }

    /**
     * Replaces any existing instance; the application argument is not stored.
     */
    public static void init(Application application) {
        instance = new ImageLoader();
    }

    /**
     * 一般的图片加载
     */
    public void loadImage(String url, ImageView view) {
        g_2.b(view.getContext())
                .a(url)
                .a(2130837813)
                .a()
                .b(2130837813)
                .c()
                .a(view);
    }

    /**
     * This passes a different drawable id than loadImage and loadFile, which pass one id to both
     * int-taking calls.
     */
    public void loadImageWithError(String url, ImageView view) {
        g_2.b(view.getContext())
                .a(url)
                .a(2130837603)
                .b(2130837603)
                .a(view);
    }

    public void loadFile(File file, ImageView view) {
        g_2.b(view.getContext())
                .a(file)
                .h()
                .a(2130837813)
                .b(2130837813)
                .a()
                .a(view);
    }

    public j getRequestManager(l activity) {
        return g_2.a(activity);
    }

    public j getRequestManager(Fragment fragment) {
        return g_2.a(fragment);
    }
}
