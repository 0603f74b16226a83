/*
 * Connects the two toolbar views of a ResetPassFragment. bind finds each required id in source and
 * casts it into the target field, and unbind sets both back to null. No listeners are attached
 * here.
 */
package com.drareno.cn.biz.account.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drareno.cn.R;

public class ResetPassFragment$$ViewBinder<T extends ResetPassFragment> implements ViewBinder<T> {
    /**
     * Binding fails with the description string if either view is missing from the layout.
     */
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.toolbar = null;
    }
}
