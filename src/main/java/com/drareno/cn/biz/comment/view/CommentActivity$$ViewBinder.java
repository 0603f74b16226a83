/*
 * Binds four views of a CommentActivity. bind finds each required view by its id in the source
 * through the Finder, casts it to the field's type, and stores it on the target. unbind sets the
 * same four fields back to null. The quoted string passed with each lookup names the field it
 * fills.
 */
package com.drareno.cn.biz.comment.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drareno.cn.R;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView by id, then castView to the field's declared
   * type. Note that the toolbar field is read from R.id.toolbox.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_text, "field 'toolbarText'");
    target.toolbarText = finder.<TextView>castView(view, R.id.toolbar_text, "field 'toolbarText'");
    view = finder.findRequiredView(source, R.id.toolbox, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbox, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loadingBar'");
    target.loadingBar = finder.<ProgressBar>castView(view, R.id.loading, "field 'loadingBar'");
    view = finder.findRequiredView(source, R.id.comment_layout, "field 'commentsLayout'");
    target.commentsLayout = finder.<FrameLayout>castView(view, R.id.comment_layout, "field 'commentsLayout'");
  }

  /**
   * Clears exactly the fields bind sets. CommentActivity reaches this through ButterKnife.unbind
   * in onDestroy.
   */
  @Override public void unbind(T target) {
    target.toolbarText = null;
    target.toolbar = null;
    target.loadingBar = null;
    target.commentsLayout = null;
  }
}
