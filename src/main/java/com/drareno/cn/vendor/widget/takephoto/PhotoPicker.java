/*
 * Remembers the target Uri given to pickFromGallery or takePhoto, starts the system activity
 * through the owning TakePhotoActivity, and checks the result when that activity forwards
 * onActivityResult. A gallery pick is streamed into target's file, while the camera writes its
 * photo there itself; either way the file must exist and be non-empty before onPhotoTaken receives
 * target. target lives only in this object, so the result must come back to the same picker.
 */
package com.drareno.cn.vendor.widget.takephoto;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Asks the gallery or the camera for a picture and puts it into the file of the given Uri, then
 * tells its TakePhotoActivity.
 */
public class PhotoPicker {
    /**
     * Request codes that let onActivityResult ignore the results of the activity's other requests.
     */
    static final int REQUEST_PICK = 0x7a01;
    static final int REQUEST_CAPTURE = 0x7a02;

    private final TakePhotoActivity activity;
    private Uri target;

    PhotoPicker(TakePhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * Lets the user choose a picture of the gallery; it is copied into the file of target.
     */
    public void pickFromGallery(Uri target) {
        this.target = target;
        // ACTION_PICK on the external images collection; the chosen item's Uri comes back as the
        // result's data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(intent, REQUEST_PICK);
    }

    /**
     * Lets the camera write a new photo into the file of target.
     */
    public void takePhoto(Uri target) {
        this.target = target;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image to target itself, so the result's
        // data is not used for a capture.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
        start(intent, REQUEST_CAPTURE);
    }

    private void start(Intent intent, int requestCode) {
        try {
            // When no app can handle the intent, the failure goes to the activity's callback
            // instead of being thrown.
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            activity.onPhotoFailed(e.getMessage());
        }
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE) {
            return;
        }
        // Any result other than RESULT_OK, including the user backing out, counts as cancelled.
        if (resultCode != Activity.RESULT_OK) {
            activity.onPhotoCancelled();
            return;
        }
        if (requestCode == REQUEST_PICK) {
            if (data == null || data.getData() == null) {
                activity.onPhotoFailed("No picture was chosen");
                return;
            }
            try {
                // target's path is used as a file path, so target must be a file Uri.
                copy(data.getData(), new File(target.getPath()));
            } catch (IOException e) {
                activity.onPhotoFailed(e.getMessage());
                return;
            }
        }
        // Both sources end here: a missing or empty file is reported as a failure even though the
        // result was OK.
        File file = new File(target.getPath());
        if (!file.exists() || file.length() == 0) {
            activity.onPhotoFailed("No photo was written to " + file);
            return;
        }
        activity.onPhotoTaken(target);
    }

    private void copy(Uri source, File file) throws IOException {
        InputStream in = activity.getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("Cannot read " + source);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            // Copies 8 KB at a time and stops once read returns no bytes.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
