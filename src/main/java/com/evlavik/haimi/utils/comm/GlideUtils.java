/*
 * Loads images into an ImageView with Glide, tied to the view through Glide.with(img). Each
 * overload picks a source (URL or resource), an optional placeholder that also serves as the error
 * image, and one transform: none, fit-center, circle crop, or center crop plus rounded corners
 * whose radius is converted through WindowUtils.dp2px.
 */
package com.evlavik.haimi.utils.comm;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载(Glide 4): showImg 原图，circleImg 圆形，cornerImg 圆角
 */
public class GlideUtils {

    /**
     * 默认圆角(dp)
     */
    private static final int CORNER = 5;

    /**
     * The same resource shows while loading and again if loading fails.
     */
    private static RequestOptions placeholder(int resId) {
        return new RequestOptions().placeholder(resId).error(resId);
    }

    private static RequestOptions corner(int radiusDp) {
        // Center crop runs before the rounding, so the corners are cut on the cropped bitmap; the
        // radius is converted with the system density, e.g. 5 dp at density 3 is 15 px.
        return new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(WindowUtils.dp2px(radiusDp)));
    }

    public static void showImg(ImageView img, String url) {
        Glide.with(img).load(url).into(img);
    }

    public static void showImg(ImageView img, int resId) {
        Glide.with(img).load(resId).into(img);
    }

    public static void showImg(ImageView img, int placeholderId, String url) {
        Glide.with(img).load(url).apply(placeholder(placeholderId)).into(img);
    }

    /**
     * 完整显示(不裁剪)，用于大图预览
     */
    public static void showImgInside(ImageView img, String url) {
        Glide.with(img).load(url).apply(RequestOptions.fitCenterTransform()).into(img);
    }

    public static void circleImg(ImageView img, String url) {
        Glide.with(img).load(url).apply(RequestOptions.circleCropTransform()).into(img);
    }

    public static void circleImg(ImageView img, int resId) {
        Glide.with(img).load(resId).apply(RequestOptions.circleCropTransform()).into(img);
    }

    public static void circleImg(ImageView img, int placeholderId, String url) {
        Glide.with(img).load(url).apply(RequestOptions.circleCropTransform().placeholder(placeholderId).error(placeholderId)).into(img);
    }

    /**
     * 圆形，不做内存缓存(列表里头像更新后立即刷新)
     */
    public static void circleImg2(ImageView img, String url) {
        // Only the memory cache is skipped; the disk cache can still serve the image.
        Glide.with(img).load(url).apply(RequestOptions.circleCropTransform().skipMemoryCache(true)).into(img);
    }

    public static void circleImg3(ImageView img, int resId) {
        // Delegates unchanged to the resource form of circleImg.
        circleImg(img, resId);
    }

    public static void cornerImg(ImageView img, String url) {
        Glide.with(img).load(url).apply(corner(CORNER)).into(img);
    }

    public static void cornerImg(ImageView img, int resId) {
        Glide.with(img).load(resId).apply(corner(CORNER)).into(img);
    }

    public static void cornerImg(ImageView img, int placeholderId, String url) {
        Glide.with(img).load(url).apply(corner(CORNER).placeholder(placeholderId).error(placeholderId)).into(img);
    }

    /**
     * radiusDp replaces the default 5 dp.
     */
    public static void cornerImg(ImageView img, int resId, int radiusDp) {
        Glide.with(img).load(resId).apply(corner(radiusDp)).into(img);
    }

    public static void cornerImg(ImageView img, int placeholderId, String url, int radiusDp) {
        Glide.with(img).load(url).apply(corner(radiusDp).placeholder(placeholderId).error(placeholderId)).into(img);
    }

    /**
     * 商品图: 小圆角
     */
    public static void cornerRcImg(ImageView img, String url) {
        // Fixed 3 dp radius.
        Glide.with(img).load(url).apply(corner(3)).into(img);
    }
}
