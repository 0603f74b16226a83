/*
 * Creates one PhotoPicker per activity instance on first use and forwards every activity result to
 * it; the picker keeps only results with its own request codes and calls the three hooks, which do
 * nothing until a subclass overrides them.
 */
package com.drareno.cn.vendor.widget.takephoto;

import android.content.Intent;
import android.net.Uri;

import com.drareno.cn.vendor.base.BaseActivity;

/**
 * An activity that can get a photo from the gallery or the camera through its {@link PhotoPicker}.
 * The picture is written to the file that the caller names; the result arrives in onPhotoTaken,
 * onPhotoCancelled or onPhotoFailed, which subclasses override.
 */
public abstract class TakePhotoActivity extends BaseActivity {
    private PhotoPicker photoPicker;
    private String photoPath;

    public PhotoPicker getPhotoPicker() {
        // Created once, so the picker that started a request, with its remembered target, is the
        // one that receives the result.
        if (photoPicker == null) {
            photoPicker = new PhotoPicker(this);
        }
        return photoPicker;
    }

    /**
     * The file of the last photo taken.
     */
    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void onPhotoTaken(Uri uri) {
    }

    public void onPhotoCancelled() {
    }

    public void onPhotoFailed(String message) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super for every request code; PhotoPicker ignores codes that are not its
        // own.
        getPhotoPicker().onActivityResult(requestCode, resultCode, data);
    }
}
