package com.drareno.cn.biz.home.v;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds four fields and nine click targets, all of which send clicks to the same onClick.
 * findRequiredView fails if any id is missing, so the menu layout must contain every one of them.
 */
public class LeftSlidingMenu$$ViewBinder<T extends LeftSlidingMenu> implements ViewBinder<T> {
   @Override
   public void bind(final Finder finder, final T target, Object source) {
      target.nickname = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624378, "field \'nickname\'"), 2131624378, "field \'nickname\'");
      target.goToCenterImgView = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131624379, "field \'goToCenterImgView\'"), 2131624379, "field \'goToCenterImgView\'");
      // A single lookup serves as both the field and the click source for userImage, and again
      // below for testLayout.
      View view = (View)finder.findRequiredView(source, 2131624212, "field \'userImage\' and method \'onClick\'");
      target.userImage = (ImageView)finder.castView(view, 2131624212, "field \'userImage\'");
      view.setOnClickListener(new LeftSlidingMenu$$ViewBinder$1(this, target));
      view = (View)finder.findRequiredView(source, 2131624385, "field \'testLayout\' and method \'onClick\'");
      target.testLayout = (LinearLayout)finder.castView(view, 2131624385, "field \'testLayout\'");
      view.setOnClickListener(new LeftSlidingMenu$$ViewBinder$2(this, target));
      ((View)finder.findRequiredView(source, 2131624377, "method \'onClick\'")).setOnClickListener(new LeftSlidingMenu$$ViewBinder$3(this, target));
      ((View)finder.findRequiredView(source, 2131623941, "method \'onClick\'")).setOnClickListener(new LeftSlidingMenu$$ViewBinder$4(this, target));
      ((View)finder.findRequiredView(source, 2131624380, "method \'onClick\'")).setOnClickListener(new LeftSlidingMenu$$ViewBinder$5(this, target));
      ((View)finder.findRequiredView(source, 2131624381, "method \'onClick\'")).setOnClickListener(new LeftSlidingMenu$$ViewBinder$6(this, target));
      ((View)finder.findRequiredView(source, 2131624382, "method \'onClick\'")).setOnClickListener(new LeftSlidingMenu$$ViewBinder$7(this, target));
      ((View)finder.findRequiredView(source, 2131624384, "method \'onClick\'")).setOnClickListener(new LeftSlidingMenu$$ViewBinder$8(this, target));
      ((View)finder.findRequiredView(source, 2131624358, "method \'onClick\'")).setOnClickListener(new LeftSlidingMenu$$ViewBinder$9(this, target));
   }

   /**
    * Only the fields are set to null here. The click listeners stay on the views and still point
    * at target.
    */
   @Override
   public void unbind(T target) {
      target.nickname = null;
      target.goToCenterImgView = null;
      target.userImage = null;
      target.testLayout = null;
   }
}
