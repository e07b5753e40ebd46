// Stand-in for librestreaming's RESScreenShotListener (not served by any registry): receives a picture of the preview.
package me.lake.librestreaming.core.listener;

import android.graphics.Bitmap;

public interface RESScreenShotListener {

    void onScreenShotResult(Bitmap bitmap);
}
