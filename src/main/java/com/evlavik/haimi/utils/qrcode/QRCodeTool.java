/*
 * Renders text as a QR code, optionally stamps a logo in the middle, and writes the image as a PNG
 * to one fixed file. zxing's bit matrix is copied pixel by pixel into black and white, the logo is
 * scaled to a fifth of each side and drawn centred, and the bitmap is compressed to disk. Each
 * call overwrites the same file.
 */
package com.evlavik.haimi.utils.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成(zxing)，图片写到 USER_SCAN_CODE_FILE
 */
public class QRCodeTool {

    /**
     * Fixed path in the JVM temp directory, shared by every call.
     */
    public static final String USER_SCAN_CODE_FILE = new File(System.getProperty("java.io.tmpdir"), "qr_code.png").getAbsolutePath();

    /**
     * @param logo 放在中间的图标，可为 null
     * @return 是否生成成功
     */
    public static boolean createQRImage(String content, int width, int height, Bitmap logo) {
        // UTF-8 lets non-ASCII content encode correctly; a margin of 1 keeps the quiet zone
        // narrow.
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major ARGB array: index is y*width+x, so with width 300 the point (10,2) lands
            // at 610.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            if (logo != null) {
                // A bitmap built from a pixel array is immutable, so a mutable copy is needed
                // before a Canvas can draw on it.
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                // The logo is forced to width/5 by height/5, for example 60x60 in a 300x300 code,
                // ignoring its own aspect ratio.
                Bitmap small = Bitmap.createScaledBitmap(logo, width / 5, height / 5, true);
                new Canvas(bitmap).drawBitmap(small, (width - small.getWidth()) / 2f, (height - small.getHeight()) / 2f, null);
            }
            FileOutputStream out = new FileOutputStream(USER_SCAN_CODE_FILE);
            boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return saved;
        } catch (WriterException | IOException | IllegalArgumentException e) {
            return false;
        }
    }
}
