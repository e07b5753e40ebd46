/*
 * Shows one system message passed in the extras under "msg": getBundleExtras reads it, and
 * initViewsAndEvents fills the title, time and content views.
 */
package com.evlavik.haimi.ui.activity.home;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.response.SystemMessageResponseParam;
import com.evlavik.haimi.utils.comm.StringUtils;

/**
 * 系统消息详情
 */
public class SystemDetailsActivity extends BaseActivity {
    @Bind(R.id.ad_title_tv)
    TextView titleTv;
    @Bind(R.id.ad_time_tv)
    TextView timeTv;
    @Bind(R.id.ad_content_tv)
    TextView contentTv;

    private SystemMessageResponseParam msg;
    @Override
    protected void getBundleExtras(Bundle extras) {
        // Assumes extras are present and that "msg" holds a serializable
        // SystemMessageResponseParam.
        msg= (SystemMessageResponseParam) extras.getSerializable("msg");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_system_details;
    }

    @Override
    protected void initViewsAndEvents() {
        // The date is set as returned, while the name and info go through avoidNull.
        timeTv.setText(msg.getCreateDate());
        titleTv.setText(StringUtils.avoidNull(msg.getName()));
        contentTv.setText(StringUtils.avoidNull(msg.getInfo()));
    }
}
