/*
 * Pages through a list of image addresses in a ViewPager, starting at a given index. A "n/total"
 * label is kept in step with the current page. Each page is a zoomable PhotoView built on demand
 * and removed when the pager drops it. Tapping a photo closes the screen, and an absent or empty
 * list closes it right away.
 */
package com.evlavik.haimi.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片预览: 左右滑动查看 imgs 中的图片，从 position 开始，点击图片关闭
 */
public class PicturePreviewActivity extends BaseActivity {

    private List<String> imgs;
    private int position;
    private TextView indexTv;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Unchecked cast, so the "imgs" extra must be a serializable List of strings. position
        // defaults to 0 when absent.
        imgs = (List<String>) extras.getSerializable("imgs");
        position = extras.getInt("position");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_picture_preview;
    }

    @Override
    protected void initViewsAndEvents() {
        // Returning here leaves the pager without an adapter, and finish closes the screen.
        if (imgs == null || imgs.isEmpty()) {
            finish();
            return;
        }
        indexTv = (TextView) findViewById(R.id.app_index_tv);
        ViewPager pager = (ViewPager) findViewById(R.id.app_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are matched by identity, because instantiateItem returns the very
                // PhotoView it added.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView img = new PhotoView(PicturePreviewActivity.this);
                GlideUtils.showImgInside(img, imgs.get(position));
                img.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        finish();
                    }
                });
                // The adapter must add the page view to the container itself, because ViewPager
                // only keeps the returned object.
                container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return img;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Mirrors instantiateItem, so views for pages the pager has discarded are
                // released.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // When position is 0 the pager is already on that page and onPageSelected does not fire,
        // so the label is set directly here. For any other start page this call only repeats the
        // same text.
        pager.setCurrentItem(position);
        showIndex(position);
    }

    private void showIndex(int position) {
        // Converts the 0-based page to 1-based, so page 2 of 5 images shows "3/5".
        indexTv.setText((position + 1) + "/" + imgs.size());
    }
}
