/*
 * Binds CommentsMultiFragment's list field to the comments_multi view found in the given source,
 * failing with the field named in the message if that view is missing, and clears the field again
 * on unbind.
 */
package com.drareno.cn.biz.comment.view;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drareno.cn.R;

public class CommentsMultiFragment$$ViewBinder<T extends CommentsMultiFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    target.commentsMulti = finder.castView(finder.findRequiredView(source, R.id.comments_multi, "field 'commentsMulti'"), R.id.comments_multi, "field 'commentsMulti'");
  }

  @Override public void unbind(T target) {
    target.commentsMulti = null;
  }
}
