/*
 * Pages banners for a ViewPager. Each page is an ImageView created on demand that shows the
 * drawable id from its SliderModel, centre-cropped to fill the page.
 */
package com.example.monasba.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.example.monasba.model.SliderModel;

import java.util.List;

/**
 * The home banners, one page each.
 */
public class SliderAdapter extends PagerAdapter {
    private final List<SliderModel> sliderModelList;

    public SliderAdapter(List<SliderModel> sliderModelList) {
        this.sliderModelList = sliderModelList;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView banner = new ImageView(container.getContext());
        banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
        banner.setImageResource(sliderModelList.get(position).getBanner());
        container.addView(banner);
        // The view itself is the page key, and isViewFromObject compares it by identity.
        return banner;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem added, so dropped pages do not pile up in the
        // container.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return sliderModelList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
