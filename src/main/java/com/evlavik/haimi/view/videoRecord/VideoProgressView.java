package com.evlavik.haimi.view.videoRecord;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录制界面顶部的进度条位置(录制进度由拍摄按钮显示)
 */
public class VideoProgressView extends View {

    public VideoProgressView(Context context) {
        super(context);
    }

    public VideoProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
