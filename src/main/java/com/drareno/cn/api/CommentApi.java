/*
 * Retrofit interface for product reviews: upload an image, then submit a review for one SKU
 * together with its order id. Images travel as one string field, so the caller joins the uploaded
 * image references itself; anonymous is sent as an int flag.
 */
package com.drareno.cn.api;

import com.drareno.cn.biz.comment.model.CommentWrapper;
import com.drareno.cn.biz.comment.model.CommentsResponse;
import com.squareup.okhttp.RequestBody;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;

import rx.Observable;

public interface CommentApi {
    @FormUrlEncoded
    @POST("/product/sku/{sku_id}/review")
    Observable<CommentWrapper> submitComments(@Path("sku_id") int sku_id,
                                  @Field("anonymous") int anonymous,
                                  @Field("score") int score,
                                  @Field("content") String content,
                                  @Field("order_id") int order_id,
                                  @Field("images") String images);

    /**
     * Multipart upload: type fills the path, the image part uses the same embedded-filename name
     * as the avatar upload, and desc goes as a separate text part.
     */
    @Multipart
    @POST("/upload/{type}")
    Observable<CommentsResponse> uploadCommentsImage(@Path("type") String type,
                                        @Part("image\"; filename=\"image\"") RequestBody photo,
                                        @Part("desc") RequestBody desc);

}
