/*
 * Feeds a fixed list of prebuilt views to a ViewPager for the cover image carousel. Each page is
 * the view at the same index in the list: it is attached to the pager when instantiated and
 * removed again when destroyed.
 */
package com.gq.jsph.mobilehospital.ui.main.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * 封面轮播图片适配器
 */
public class TitleImagePagerAdapter extends PagerAdapter {
    private ArrayList images;

    public TitleImagePagerAdapter(ArrayList imageViews) {
        images = imageViews;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) images.get(position));
        // The view itself serves as the page key, which is why isViewFromObject can compare by
        // identity.
        return images.get(position);
    }

}
