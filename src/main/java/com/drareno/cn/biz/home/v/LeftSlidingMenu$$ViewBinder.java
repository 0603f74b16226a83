/*
 * Connects a LeftSlidingMenu's views to its fields and click handling through ButterKnife's
 * ViewBinder contract. bind looks up each view by id in the given source, stores four of them in
 * the target's fields, and attaches one listener per clickable id. Every listener class forwards
 * to the target's single onClick, which tells the ids apart. unbind clears the same four fields,
 * so the target may use them only between bind and unbind.
 */
package com.drareno.cn.biz.home.v;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drareno.cn.R;

/**
 * The type parameter lets one binder serve LeftSlidingMenu and any subclass of it, while the
 * listeners below hold the target as a plain LeftSlidingMenu.
 */
public class LeftSlidingMenu$$ViewBinder<T extends LeftSlidingMenu> implements ViewBinder<T> {
   @Override
   public void bind(final Finder finder, final T target, Object source) {
      // findRequiredView throws an exception naming the description string when the id is absent
      // from the source, so every id used here must exist in the inflated menu layout.
      target.nickname = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.nickname, "field \'nickname\'"), R.id.nickname, "field \'nickname\'");
      target.goToCenterImgView = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.go_to_center, "field \'goToCenterImgView\'"), R.id.go_to_center, "field \'goToCenterImgView\'");
      // user_image is both a field and a click target, so the view is looked up once, then cast
      // into the field and given a listener.
      View view = (View)finder.findRequiredView(source, R.id.user_image, "field \'userImage\' and method \'onClick\'");
      target.userImage = (ImageView)finder.castView(view, R.id.user_image, "field \'userImage\'");
      view.setOnClickListener(new UserImageClickListener(this, target));
      // The local view is reused for test, which follows the same pattern of field plus listener.
      view = (View)finder.findRequiredView(source, R.id.test, "field \'testLayout\' and method \'onClick\'");
      target.testLayout = (LinearLayout)finder.castView(view, R.id.test, "field \'testLayout\'");
      view.setOnClickListener(new TestClickListener(this, target));
      ((View)finder.findRequiredView(source, R.id.login, "method \'onClick\'")).setOnClickListener(new LoginClickListener(this, target));
      ((View)finder.findRequiredView(source, R.id.home, "method \'onClick\'")).setOnClickListener(new HomeClickListener(this, target));
      ((View)finder.findRequiredView(source, R.id.zone, "method \'onClick\'")).setOnClickListener(new ZoneClickListener(this, target));
      ((View)finder.findRequiredView(source, R.id.category, "method \'onClick\'")).setOnClickListener(new CategoryClickListener(this, target));
      ((View)finder.findRequiredView(source, R.id.orders, "method \'onClick\'")).setOnClickListener(new OrdersClickListener(this, target));
      ((View)finder.findRequiredView(source, R.id.settings, "method \'onClick\'")).setOnClickListener(new SettingsClickListener(this, target));
      ((View)finder.findRequiredView(source, R.id.help, "method \'onClick\'")).setOnClickListener(new HelpClickListener(this, target));
   }

   /**
    * Nulls only the four view fields; the listeners attached in bind stay on their views and keep
    * their reference to the target.
    */
   @Override
   public void unbind(T target) {
      target.nickname = null;
      target.goToCenterImgView = null;
      target.userImage = null;
      target.testLayout = null;
   }

   /**
    * Each listener class below has the same shape: it keeps the binder and target given at
    * construction, and through DebouncingOnClickListener it passes a debounced click on to
    * doClick.
    */
   static class UserImageClickListener extends DebouncingOnClickListener {
      final LeftSlidingMenu$$ViewBinder binder;
      final LeftSlidingMenu target;

      UserImageClickListener(LeftSlidingMenu$$ViewBinder binder, LeftSlidingMenu target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         // Passes the clicked view itself, so the target's onClick can switch on its id.
         this.target.onClick(view);
      }
   }

   static class TestClickListener extends DebouncingOnClickListener {
      final LeftSlidingMenu$$ViewBinder binder;
      final LeftSlidingMenu target;

      TestClickListener(LeftSlidingMenu$$ViewBinder binder, LeftSlidingMenu target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.onClick(view);
      }
   }

   static class LoginClickListener extends DebouncingOnClickListener {
      final LeftSlidingMenu$$ViewBinder binder;
      final LeftSlidingMenu target;

      LoginClickListener(LeftSlidingMenu$$ViewBinder binder, LeftSlidingMenu target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.onClick(view);
      }
   }

   /**
    * home clicks take the same path, but onClick reacts by sliding the menu away rather than
    * starting an activity.
    */
   static class HomeClickListener extends DebouncingOnClickListener {
      final LeftSlidingMenu$$ViewBinder binder;
      final LeftSlidingMenu target;

      HomeClickListener(LeftSlidingMenu$$ViewBinder binder, LeftSlidingMenu target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.onClick(view);
      }
   }

   static class ZoneClickListener extends DebouncingOnClickListener {
      final LeftSlidingMenu$$ViewBinder binder;
      final LeftSlidingMenu target;

      ZoneClickListener(LeftSlidingMenu$$ViewBinder binder, LeftSlidingMenu target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.onClick(view);
      }
   }

   static class CategoryClickListener extends DebouncingOnClickListener {
      final LeftSlidingMenu$$ViewBinder binder;
      final LeftSlidingMenu target;

      CategoryClickListener(LeftSlidingMenu$$ViewBinder binder, LeftSlidingMenu target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.onClick(view);
      }
   }

   /**
    * orders clicks also go through onClick, where the screen chosen depends on whether a token is
    * stored.
    */
   static class OrdersClickListener extends DebouncingOnClickListener {
      final LeftSlidingMenu$$ViewBinder binder;
      final LeftSlidingMenu target;

      OrdersClickListener(LeftSlidingMenu$$ViewBinder binder, LeftSlidingMenu target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.onClick(view);
      }
   }

   static class SettingsClickListener extends DebouncingOnClickListener {
      final LeftSlidingMenu$$ViewBinder binder;
      final LeftSlidingMenu target;

      SettingsClickListener(LeftSlidingMenu$$ViewBinder binder, LeftSlidingMenu target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.onClick(view);
      }
   }

   static class HelpClickListener extends DebouncingOnClickListener {
      final LeftSlidingMenu$$ViewBinder binder;
      final LeftSlidingMenu target;

      HelpClickListener(LeftSlidingMenu$$ViewBinder binder, LeftSlidingMenu target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         // This is the same forwarding as the other eight listeners; the view's id, R.id.help,
         // selects the help case in onClick.
         this.target.onClick(view);
      }
   }
}
