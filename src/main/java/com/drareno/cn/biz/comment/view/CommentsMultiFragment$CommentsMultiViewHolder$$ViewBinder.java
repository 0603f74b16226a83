/*
 * Connects each widget field of a comment row holder to its view inside the row, by id, and
 * releases them all on unbind. The holder's constructor triggers bind with its row view as the
 * source.
 */
package com.drareno.cn.biz.comment.view;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drareno.cn.R;

public class CommentsMultiFragment$CommentsMultiViewHolder$$ViewBinder<T extends CommentsMultiFragment.CommentsMultiViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup is required: a row layout that lacks any of the six ids fails here, with the
   * message naming the field. castView converts each found view to the field's own widget type.
   */
  @Override public void bind(Finder finder, T target, Object source) {
    target.commentsIcon = finder.castView(finder.findRequiredView(source, R.id.comments_icon, "field 'commentsIcon'"), R.id.comments_icon, "field 'commentsIcon'");
    target.commentsName = finder.castView(finder.findRequiredView(source, R.id.comments_name, "field 'commentsName'"), R.id.comments_name, "field 'commentsName'");
    target.commentsCount = finder.castView(finder.findRequiredView(source, R.id.comments_count, "field 'commentsCount'"), R.id.comments_count, "field 'commentsCount'");
    target.commentsPrice = finder.castView(finder.findRequiredView(source, R.id.comments_price, "field 'commentsPrice'"), R.id.comments_price, "field 'commentsPrice'");
    target.commentsParameter = finder.castView(finder.findRequiredView(source, R.id.comments_parameter, "field 'commentsParameter'"), R.id.comments_parameter, "field 'commentsParameter'");
    target.commentsClick = finder.castView(finder.findRequiredView(source, R.id.comments_click, "field 'commentsClick'"), R.id.comments_click, "field 'commentsClick'");
  }

  /**
   * Nulls all six fields so the holder stops referencing the row's widgets.
   */
  @Override public void unbind(T target) {
    target.commentsIcon = null;
    target.commentsName = null;
    target.commentsCount = null;
    target.commentsPrice = null;
    target.commentsParameter = null;
    target.commentsClick = null;
  }
}
