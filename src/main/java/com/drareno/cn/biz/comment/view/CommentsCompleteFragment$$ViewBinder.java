package com.drareno.cn.biz.comment.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class CommentsCompleteFragment$$ViewBinder<T extends com.drareno.cn.biz.comment.view.CommentsCompleteFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624260, "field 'commentsIcon'");
    target.commentsIcon = finder.castView(view, 2131624260, "field 'commentsIcon'");
    view = finder.findRequiredView(source, 2131624261, "field 'commentsScore'");
    target.commentsScore = finder.castView(view, 2131624261, "field 'commentsScore'");
    view = finder.findRequiredView(source, 2131624262, "field 'commentsRatingbar'");
    target.commentsRatingbar = finder.castView(view, 2131624262, "field 'commentsRatingbar'");
    view = finder.findRequiredView(source, 2131624263, "field 'commentsText'");
    target.commentsText = finder.castView(view, 2131624263, "field 'commentsText'");
    view = finder.findRequiredView(source, 2131624256, "field 'commentsItem'");
    target.commentsItem = finder.castView(view, 2131624256, "field 'commentsItem'");
    view = finder.findRequiredView(source, 2131624253, "field 'commentsAddPictures'");
    target.commentsAddPictures = finder.castView(view, 2131624253, "field 'commentsAddPictures'");
    view = finder.findRequiredView(source, 2131624254, "field 'commentsAnonymous'");
    target.commentsAnonymous = finder.castView(view, 2131624254, "field 'commentsAnonymous'");
    // submitAbove is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, 2131624258, "field 'submitAbove'");
    target.submitAbove = view;
    view = finder.findRequiredView(source, 2131624259, "field 'commentsSubmit'");
    target.commentsSubmit = finder.castView(view, 2131624259, "field 'commentsSubmit'");
  }

  /**
   * Clears every bound view so the fragment holds no views after ButterKnife.unbind in
   * onDestroyView.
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
