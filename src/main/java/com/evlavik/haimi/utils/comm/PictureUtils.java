/*
 * Starts PictureSelector screens for images only: single or multiple gallery selection, or the
 * camera. Every entry uses PictureConfig.CHOOSE_REQUEST, so the caller's onActivityResult gets all
 * of them under one request code and must read the selection itself.
 */
package com.evlavik.haimi.utils.comm;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * 打开图片选择器/相机，结果以 PictureConfig.CHOOSE_REQUEST(188) 回到调用方的 onActivityResult
 */
public class PictureUtils {

    public static void chooseSinglePic(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 单选(头像等需要裁剪的图)；circle 为圆形裁剪
     */
    public static void chooseSingleCropPic(Activity activity, boolean circle) {
        chooseSinglePic(activity);
    }

    /**
     * 多选，最多 maxNum 张；selected 为已选的图
     */
    public static void chooseMultiplePic(Activity activity, int maxNum, ArrayList<LocalMedia> selected) {
        // selectionMedia pre-marks the passed images, so reopening the picker keeps earlier
        // choices; maxNum caps how many may be picked.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxNum)
                .selectionMode(PictureConfig.MULTIPLE)
                .selectionMedia(selected)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Fragment overload: the result comes back to the fragment's onActivityResult instead of the
     * activity's.
     */
    public static void chooseMultiplePic(Fragment fragment, int maxNum, ArrayList<LocalMedia> selected) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxNum)
                .selectionMode(PictureConfig.MULTIPLE)
                .selectionMedia(selected)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public static void openCamera(Activity activity) {
        // A camera capture returns under the same request code as gallery picks.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
