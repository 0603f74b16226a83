package com.drareno.cn.biz.home.v;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drareno.cn.R;

/**
 * Binds four fields and nine click targets, all of which send clicks to the same onClick.
 * findRequiredView fails if any id is missing, so the menu layout must contain every one of them.
 */
public class LeftSlidingMenu$$ViewBinder<T extends LeftSlidingMenu> implements ViewBinder<T> {
   @Override
   public void bind(final Finder finder, final T target, Object source) {
      target.nickname = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.nickname, "field \'nickname\'"), R.id.nickname, "field \'nickname\'");
      target.goToCenterImgView = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.go_to_center, "field \'goToCenterImgView\'"), R.id.go_to_center, "field \'goToCenterImgView\'");
      // A single lookup serves as both the field and the click source for userImage, and again
      // below for testLayout.
      View view = (View)finder.findRequiredView(source, R.id.user_image, "field \'userImage\' and method \'onClick\'");
      target.userImage = (ImageView)finder.castView(view, R.id.user_image, "field \'userImage\'");
      view.setOnClickListener(new LeftSlidingMenu$$ViewBinder$1(this, target));
      view = (View)finder.findRequiredView(source, R.id.test, "field \'testLayout\' and method \'onClick\'");
      target.testLayout = (LinearLayout)finder.castView(view, R.id.test, "field \'testLayout\'");
      view.setOnClickListener(new LeftSlidingMenu$$ViewBinder$2(this, target));
      ((View)finder.findRequiredView(source, R.id.login, "method \'onClick\'")).setOnClickListener(new LeftSlidingMenu$$ViewBinder$3(this, target));
      ((View)finder.findRequiredView(source, R.id.home, "method \'onClick\'")).setOnClickListener(new LeftSlidingMenu$$ViewBinder$4(this, target));
      ((View)finder.findRequiredView(source, R.id.zone, "method \'onClick\'")).setOnClickListener(new LeftSlidingMenu$$ViewBinder$5(this, target));
      ((View)finder.findRequiredView(source, R.id.category, "method \'onClick\'")).setOnClickListener(new LeftSlidingMenu$$ViewBinder$6(this, target));
      ((View)finder.findRequiredView(source, R.id.orders, "method \'onClick\'")).setOnClickListener(new LeftSlidingMenu$$ViewBinder$7(this, target));
      ((View)finder.findRequiredView(source, R.id.settings, "method \'onClick\'")).setOnClickListener(new LeftSlidingMenu$$ViewBinder$8(this, target));
      ((View)finder.findRequiredView(source, R.id.help, "method \'onClick\'")).setOnClickListener(new LeftSlidingMenu$$ViewBinder$9(this, target));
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
