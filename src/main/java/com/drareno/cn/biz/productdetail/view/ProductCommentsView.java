/*
 * Implemented by ProductGalleryFragment, which hands itself to ProductCommentsPresenter and
 * renders the response here.
 */
package com.drareno.cn.biz.productdetail.view;

import com.drareno.cn.biz.productdetail.model.ProductCommentsRsp;

/**
 * Receives a loaded comments response for display.
 */
public interface ProductCommentsView {
    void showComments(ProductCommentsRsp comments);
}
