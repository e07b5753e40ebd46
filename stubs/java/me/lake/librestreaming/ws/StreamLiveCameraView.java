// Stand-in for librestreaming's StreamLiveCameraView (not served by any registry). The camera is a device: the preview is black,
// a recording counts seconds to the listener, and stop() leaves a small video (an MP4 header, no frames) and a preview
// picture as thumbnail.
package me.lake.librestreaming.ws;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.lake.librestreaming.core.listener.RESScreenShotListener;
import me.lake.librestreaming.filter.hardvideofilter.BaseHardVideoFilter;

public class StreamLiveCameraView extends FrameLayout {
    /** An MP4 file's type box alone: the recording of a camera that gives no frames. */
    private static final byte[] VIDEO = {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'};

    private StreamAVOption avOption;
    private BaseHardVideoFilter hardVideoFilter;
    private boolean frontCamera;
    private OnRecordListener recordListener;
    private boolean recording;
    private int seconds;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            recordListener.onRecordProgress(seconds);
            handler.postDelayed(tick, 1000);
        }
    };

    public StreamLiveCameraView(Context context) {
        this(context, null);
    }

    public StreamLiveCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * No camera is opened and no stream is started; avOption, streamUrl included, is only stored.
     */
    public void init(Context context, StreamAVOption avOption) {
        this.avOption = avOption;
    }

    /**
     * The filter is stored but never applied to anything.
     */
    public void setHardVideoFilter(BaseHardVideoFilter hardVideoFilter) {
        this.hardVideoFilter = hardVideoFilter;
    }

    /**
     * Only a flag flips; no camera is switched.
     */
    public void swapCamera() {
        frontCamera = !frontCamera;
    }

    public boolean isRecord() {
        return recording;
    }

    public void startRecord(OnRecordListener listener) {
        recordListener = listener;
        recording = true;
        seconds = 0;
        handler.postDelayed(tick, 1000);
    }

    public void stopRecord() {
        recording = false;
        handler.removeCallbacks(tick);
        new File(getRecordDir()).delete();
    }

    public void stop() {
        recording = false;
        handler.removeCallbacks(tick);
        try {
            FileOutputStream video = new FileOutputStream(getRecordDir());
            video.write(VIDEO);
            video.close();
            FileOutputStream out = new FileOutputStream(getRecordThumbDir());
            preview().compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        recordListener.onRecordFinish();
    }

    public void destroy() {
        recording = false;
        handler.removeCallbacks(tick);
    }

    public String getRecordDir() {
        return new File(getContext().getCacheDir(), "record.mp4").getPath();
    }

    public String getRecordThumbDir() {
        return new File(getContext().getCacheDir(), "record.jpg").getPath();
    }

    /**
     * The listener is called at once on the calling thread with a drawing of this view, not with a
     * camera frame as in the library.
     */
    public void takeScreenShot(RESScreenShotListener listener) {
        listener.onScreenShotResult(preview());
    }

    private Bitmap preview() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    public interface OnRecordListener {
        void onRecordProgress(int progress);

        void onRecordFinish();
    }
}
