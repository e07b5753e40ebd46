/*
 * Lets the user switch three order-taking options on or off: mutual follow, voice and video. The
 * boxes are filled from the cached user returned by App.getUser_2(). Each toggle posts the options
 * to the server right away. All toggles share one request parameter object that lives as long as
 * the screen.
 */
package com.evlavik.haimi.ui.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.AlterUserInfoRequestObject;
import com.evlavik.haimi.model.request.AlterUserInfoRequestParam;
import com.evlavik.haimi.model.response.DIDIResponseObject;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.http.HttpTool;

/**
 * 接单设置：互粉、语音、视频
 */

public class DIDISetctivity extends BaseActivity {
    /**
     * Each toggle writes only its own field, so this object collects every option changed on this
     * screen and each request sends all of them. Options never toggled here keep the object's
     * initial values.
     */
    private AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
    @Bind(R.id.ads_hf_cb)
    CheckBox mHfCb;
    @Bind(R.id.ads_yy_cb)
    CheckBox mYyCb;
    @Bind(R.id.ads_sp_cb)
    CheckBox mSpCb;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_didi_set;
    }

    /**
     * If this runs after initViewsAndEvents, the listeners are already attached, so any box whose
     * checked state changes here also fires a save request.
     */
    @Override
    public void requetUserInfoSuccess(UserModel userModel) {
        super.requetUserInfoSuccess(userModel);
        DMLog.d("接单界面requetUserInfoSuccess");
        // The value "1" means enabled; any other value leaves the box unchecked.
        if (App.getUser_2()!= null) {
            mHfCb.setChecked(App.getUser_2().getIshufen().equals("1"));
            mYyCb.setChecked(App.getUser_2().getIsvoice().equals("1"));
            mSpCb.setChecked(App.getUser_2().getIsvideo().equals("1"));
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewsAndEvents() {
        requestUserInfo();
        // The cached values are applied before the listeners are attached, so filling the boxes
        // here sends no save request.
        if (App.getUser_2()!= null) {
            mHfCb.setChecked(App.getUser_2().getIshufen().equals("1"));
            mYyCb.setChecked(App.getUser_2().getIsvoice().equals("1"));
            mSpCb.setChecked(App.getUser_2().getIsvideo().equals("1"));
        }
        mHfCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //允许互粉
                    param.setIshufen("1");
                } else {
                    //不允许互粉
                    param.setIshufen("0");
                }
                requestDIDIPay();
            }
        });
        mYyCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //允许语音
                    param.setIsvoice("1");
                } else {
                    //不允许语音
                    param.setIsvoice("0");
                }
                requestDIDIPay();
            }
        });
        mSpCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //允许视频
                    param.setIsvideo("1");
                } else {
                    //不允许视频
                    param.setIsvideo("0");
                }
                requestDIDIPay();
            }
        });

    }
    /**
     *修改接单设置
     */
    private void requestDIDIPay() {

        // Each save builds a new request around the shared param; the loading indicator stays up
        // until either callback hides it.
        AlterUserInfoRequestObject requestObject = new AlterUserInfoRequestObject();

        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1003", new HttpTool.HttpCallBack<DIDIResponseObject>() {
            @Override
            public void onSuccess(DIDIResponseObject resp) {
                DMLog.d("DIDI_PAY_INFO---修改成功");
                hideLoading();

            }

            // On failure the check box keeps its new state, and only the server message is shown.
            @Override
            public void onError(String message, String errorCode) {
                DMLog.d("DIDI_PAY_INFO---修改失败");
                hideLoading();
                showToast(message);
            }
        });
    }

    @Override
    public void onDestroy() {
        // unbind runs after super.onDestroy and sets the three check box fields to null.
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding after super.onCreate fills the check box fields and hooks the back control to
        // onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }
}
