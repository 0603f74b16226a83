/*
 * Shows a four-page swipeable intro with a row of dot indicators and a skip control that leads to
 * the home screen. onCreate builds one dot per image, hands the same image array to the pager
 * adapter, and installs a page listener that keeps only the dot for the selected page enabled.
 * Back steps to the previous page and leaves the screen only from the first page. Skipping opens
 * the home screen and finishes this one.
 */
package com.drareno.cn.biz.guidance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.biz.home.v.HomeActivity;

public class GuidanceActivity extends AppCompatActivity {

    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guidance);
        pager = (ViewPager) findViewById(R.id.pager_guidance);
        TextView buttonSkip = (TextView) findViewById(R.id.tv_skip);
        final LinearLayout indicatorLayout = (LinearLayout) findViewById(R.id.ll_indicator);
        final int[] images = { R.drawable.bg_guidance1, R.drawable.bg_guidance2, R.drawable.bg_guidance3, R.drawable.bg_guidance4 };
        // One 10dp dot is added per image, so indicator children line up index-for-index with
        // pages. Every dot after the first gets an 8dp left gap and starts disabled, which leaves
        // only dot 0 drawn as current by the selector.
        for (int i = 0; i < images.length; i++) {
            View indicatorView = new View(this);
            indicatorView.setBackgroundResource(R.drawable.selector_guidance_indicator);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) dpToPx(10), (int) dpToPx(10));
            if (i != 0) {
                layoutParams.leftMargin = (int) dpToPx(8);
                indicatorView.setEnabled(false);
            }
            indicatorView.setLayoutParams(layoutParams);
            indicatorLayout.addView(indicatorView);
        }
        GuidancePagerAdapter adapter = new GuidancePagerAdapter(this, R.layout.item_guidance, images);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // This relies on the indicator layout holding exactly images.length children,
                // added in page order above; selecting page 2, for example, enables child 2 and
                // disables children 0, 1 and 3.
                for (int index = 0; index < images.length; index++) {
                    indicatorLayout.getChildAt(index).setEnabled(index == i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // 点击跳过按钮，跳转至主页
        buttonSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHome();
            }
        });
    }

    @Override
    public void onBackPressed() {
        int position = pager.getCurrentItem();
        // On page 0 the default back handling runs; on any later page, e.g. 3, back moves to page
        // 2 instead.
        if (position == 0) {
            super.onBackPressed();
        } else {
            pager.setCurrentItem(position - 1);
        }
    }

    public void openHome() {
        // 跳转至主页面，结束当前activity，以防返回。
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    public float dpToPx(float dp) {
        // Scales by the current screen density, e.g. 10dp at density 2.0 gives 20px; callers
        // truncate the result to int.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        return px;
    }
}
