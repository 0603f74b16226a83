/*
 * Callback that receives the URL of a changed image.
 */
package com.drareno.cn.biz.center.view;

public interface ChangeImageView {
    public void onImageChanged(String imageUrl);
}
