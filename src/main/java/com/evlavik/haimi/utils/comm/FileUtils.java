/*
 * File helpers: a temp directory under the app cache, and image downscaling that first reads only
 * the bounds, picks a power-of-two sample size, decodes once and writes a JPEG beside the source.
 */
package com.evlavik.haimi.utils.comm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 图片压缩后的最长边
     */
    private static final int MAX_SIDE = 1280;

    /**
     * 临时文件目录(应用缓存目录下的 temp)
     */
    public static File getTempDir(Context context) {
        File dir = new File(context.getCacheDir(), "temp");
        // Creates the directory when absent; the returned File is the same either way.
        dir.mkdirs();
        return dir;
    }

    /**
     * 图片压缩: 缩到最长边不超过1280，以80质量的JPEG存到原图旁边，返回新路径；无法解码时返回原路径
     */
    public static String imgYS(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // Doubles until the sampled side fits: 4000 px gives 2000, then 1000, so inSampleSize is 4
        // and the result can end up well under 1280. If the bounds cannot be read the side is -1,
        // the loop never runs and the null decode below returns the original path.
        while (side / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        // Named as the source path plus "_ys.jpg", so a repeat run overwrites the earlier output.
        File out = new File(path + "_ys.jpg");
        try {
            FileOutputStream fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
        } catch (IOException e) {
            return path;
        } finally {
            // The bitmap is recycled on both the success and the failure path.
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
