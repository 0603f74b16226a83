package com.drareno.cn.biz.home.v;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.HashMap;

class HomeFragment$2 implements SwipyRefreshLayout.OnRefreshListener {
   final HomeFragment fragment;

   HomeFragment$2(HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onRefresh(SwipyRefreshLayoutDirection direction) {
      switch(direction) {
      // Pulling from the top reloads banners and icons and resets paging to page 1, with 20 items
      // per page.
      case TOP:
         this.fragment.presenter.loadBanners();
         this.fragment.presenter.loadConfig();
         this.fragment.pageNumber = 1;
         HashMap params = new HashMap();
         params.put("p", this.fragment.pageNumber + "");
         params.put("size", "20");
         this.fragment.presenter.loadProducts(params);
         break;
      case BOTTOM:
         HashMap nextPageParams = new HashMap();
         // Pre-increment advances pageNumber before the request is built, so 1 becomes 2 and page
         // 2 is requested.
         nextPageParams.put("p", ++this.fragment.pageNumber + "");
         nextPageParams.put("size", "20");
         this.fragment.presenter.loadProducts(nextPageParams);
         break;
      default:
         break;
      }

   }
}
