/*
 * Shows the guide layout and raises a start counter in the user shared preferences. Tapping the
 * start view opens MainActivity through goAndFinish.
 */
package com.evlavik.haimi.ui.activity;

import android.content.SharedPreferences;
import android.view.View;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.base.Constants;

/**
 * description: 引导页，第一次启动时显示，并记下启动次数
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViewsAndEvents() {
        SharedPreferences sharedPreferences = App.getAppUserSharedPreferences();
        // A missing key reads as 0, so the first visit stores 1.
        int startCount = sharedPreferences.getInt(Constants.Keys.START_COUNT, 0);
        // commit writes synchronously before the listener is set. The count rises every time this
        // screen initialises, not only on the first launch.
        sharedPreferences.edit().putInt(Constants.Keys.START_COUNT, startCount + 1).commit();
        findViewById(R.id.ag_start_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goAndFinish(MainActivity.class);
            }
        });
    }
}
