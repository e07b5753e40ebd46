/*
 * Supplies one page for a banner carousel: createView builds a centre-cropped ImageView once, and
 * UpdateUI refills it with each page's image address through GlideUtils.
 */
package com.evlavik.haimi.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.evlavik.haimi.utils.comm.GlideUtils;

/**
 * 轮播图的一页: 铺满的图片
 */
public class BannerViewImageHolder implements Holder<String> {

    /**
     * Assigned in createView, so UpdateUI must come after it on the same holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        GlideUtils.showImg(imageView, data);
    }
}
