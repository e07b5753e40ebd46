/*
 * Shows one text passed in the extras under "content" in a single text view. The value goes
 * through StringUtils.avoidNull before it is displayed, which covers a missing key.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.utils.comm.StringUtils;

public class StrongholdActActivity extends BaseActivity {
    @Bind(R.id.aa_content_tv)
    TextView contentTv;
    private String content;
    @Override
    protected void getBundleExtras(Bundle extras) {
        content = extras.getString("content");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_stronghold_act;
    }

    @Override
    protected void initViewsAndEvents() {
        contentTv.setText(StringUtils.avoidNull(content));
    }
}
