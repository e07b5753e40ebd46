package com.evlavik.haimi.ui.activity.home;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.response.event.TopEvent;
import com.evlavik.haimi.utils.comm.DMLog;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTopHelpctivity extends BaseActivity {
    @Bind(R.id.ahh_content_tv)
    TextView mContentTv;
    private int type = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_help;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataUpdate(TopEvent event) {
        DMLog.d("HomeTopHelpctivity更新信息"+event.getType());
        if(event.getType()==1){
            initData();
        }
    }
    @Override
    protected void initViewsAndEvents() {
        if (App.getDataIndex().size() <= 0) {
            requestDicDataIndex();
        } else {
            initData();
        }
    }

    private void initData() {
        if(type==1){
            RichText.fromHtml(App.getDataIndex().get("BANGDAN_HELP")).into(mContentTv);
        }else if(type==2){
            RichText.fromHtml(App.getDataIndex().get("DIYIDI_HELP")).into(mContentTv);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (null != extras) {
            type = extras.getInt("type");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
