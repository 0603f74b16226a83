/*
 * Binds views from the fragment's layout into the fields of a CommentsCompleteFragment and clears
 * them again. bind looks up each view by id through the Finder, casts it to the field's type and
 * assigns it. unbind sets the same nine fields back to null.
 */
package com.drareno.cn.biz.comment.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.drareno.cn.R;

public class CommentsCompleteFragment$$ViewBinder<T extends com.drareno.cn.biz.comment.view.CommentsCompleteFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name is used in that
    // error; castView then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.comments_icon, "field 'commentsIcon'");
    target.commentsIcon = finder.castView(view, R.id.comments_icon, "field 'commentsIcon'");
    view = finder.findRequiredView(source, R.id.comments_score, "field 'commentsScore'");
    target.commentsScore = finder.castView(view, R.id.comments_score, "field 'commentsScore'");
    view = finder.findRequiredView(source, R.id.comments_ratingbar, "field 'commentsRatingbar'");
    target.commentsRatingbar = finder.castView(view, R.id.comments_ratingbar, "field 'commentsRatingbar'");
    view = finder.findRequiredView(source, R.id.comments_text, "field 'commentsText'");
    target.commentsText = finder.castView(view, R.id.comments_text, "field 'commentsText'");
    view = finder.findRequiredView(source, R.id.comments_item, "field 'commentsItem'");
    target.commentsItem = finder.castView(view, R.id.comments_item, "field 'commentsItem'");
    view = finder.findRequiredView(source, R.id.comments_add_pictures, "field 'commentsAddPictures'");
    target.commentsAddPictures = finder.castView(view, R.id.comments_add_pictures, "field 'commentsAddPictures'");
    view = finder.findRequiredView(source, R.id.comments_anonymous, "field 'commentsAnonymous'");
    target.commentsAnonymous = finder.castView(view, R.id.comments_anonymous, "field 'commentsAnonymous'");
    view = finder.findRequiredView(source, R.id.submit_above, "field 'submitAbove'");
    // No cast is needed here, because this field is declared as a plain View.
    target.submitAbove = view;
    view = finder.findRequiredView(source, R.id.comments_submit, "field 'commentsSubmit'");
    target.commentsSubmit = finder.castView(view, R.id.comments_submit, "field 'commentsSubmit'");
  }

  /**
   * Nulls every field that bind set, so the fragment holds no views after its layout is torn down.
   */
  @Override public void unbind(T target) {
    target.commentsIcon = null;
    target.commentsScore = null;
    target.commentsRatingbar = null;
    target.commentsText = null;
    target.commentsItem = null;
    target.commentsAddPictures = null;
    target.commentsAnonymous = null;
    target.submitAbove = null;
    target.commentsSubmit = null;
  }
}
