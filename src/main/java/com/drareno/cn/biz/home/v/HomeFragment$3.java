package com.drareno.cn.biz.home.v;

import android.support.v7.widget.RecyclerView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

class HomeFragment$3 extends RecyclerView.OnScrollListener {
   final HomeFragment fragment;
   private boolean scrolledDown = false;

   HomeFragment$3(HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      // Load-more fires only when scrolling is idle (state 0), the last item is fully visible, and
      // the last scroll moved down.
      if(newState == 0 && this.fragment.layoutManager.findLastCompletelyVisibleItemPosition() == this.fragment.layoutManager.getItemCount() - 1 && this.scrolledDown) {
         this.fragment.refreshLayout.setRefreshing(true);
         this.fragment.refreshListener.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
      }
   }

   @Override
   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      // A dy of 0 or below counts as not scrolling down.
      if(dy > 0) {
         this.scrolledDown = true;
      } else {
         this.scrolledDown = false;
      }
   }
}
