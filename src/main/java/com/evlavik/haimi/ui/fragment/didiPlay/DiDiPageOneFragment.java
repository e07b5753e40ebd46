/*
 * Runs the mutual-follow page around two values: the free matches left (number) and the cost per
 * match (initMoney, read from the HUFEN_MONEY entry of App.getDataIndex()), shown on the fee
 * label. A tap on the image checks login, user data and balance. It then calls requestDIDI, which
 * fetches a match, lowers the free count and chains into requestDIDIPay, whose success reloads the
 * user through requestUserInfo. A success popup shows the matched member, and low funds open a
 * recharge dialog instead. Both popups hand their inflated views back through getChildView, and a
 * TopEvent or a completed login triggers a fresh user load.
 */
package com.evlavik.haimi.ui.fragment.didiPlay;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.DIDIInfoRequestObject;
import com.evlavik.haimi.model.request.DIDIInfoRequestParam;
import com.evlavik.haimi.model.request.DIDIPayRequestObject;
import com.evlavik.haimi.model.request.DIDIPayRequestParam;
import com.evlavik.haimi.model.response.DIDIResponseObject;
import com.evlavik.haimi.model.response.DIDIResponseParam;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.model.response.event.TopEvent;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.my.HaiDouRechargeActivity;
import com.evlavik.haimi.ui.activity.my.ProfileActivity;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.PopupWindow.CommonPopupWindow;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 滴滴互粉
 */
public class DiDiPageOneFragment extends BaseFragment implements CommonPopupWindow.ViewInterface {
    @Bind(R.id.fdpo_didi_iv)
    ImageView mDidiIv;
    @Bind(R.id.fdpo_feenum_tv)
    TextView mFeenumTv;
    /**
     * Set to 0 through 3 by initData from the user's difreenum and lowered by one on each
     * successful requestDIDI, so it can fall below zero; every check in this class treats such
     * values like zero through <= 0.
     */
    private int number;//剩余免费次数
    /**
     * Stays 0 until a numeric HUFEN_MONEY entry is found; requestDIDIPay sends it as the amount
     * once no free matches remain.
     */
    private int initMoney;  //每次互粉所需金豆；
    private boolean isLoad;
    private int myMoney;    //我的账户余额；
    /**
     * Kept apart from dialog so the success popup and the recharge dialog can each be dismissed by
     * their own buttons in getChildView.
     */
    private CommonPopupWindow popupWindow;    //互粉成功提示框
    private CommonPopupWindow dialog; //余额不足充值对话框
    /**
     * Holds the record from the last successful requestDIDI; requestDIDIPay and the success popup
     * both read it, and they run only after it is assigned.
     */
    private DIDIResponseParam info; //返回主体信息；

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_didi_page_one;
    }

    /**
     * Delivered on the main thread because the work it starts ends in view updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataUpdate(TopEvent event) {
        DMLog.d("DiDiPageOneFragment更新信息");
        // && binds tighter than ||, so type 1 events, such as the one DiDiPortalFragment posts
        // when its first tab is selected, pass whatever isLoad holds, while type 2 events also
        // need isLoad.
        if (isLoad && event.getType() == 2 || event.getType() == 1) {
            if (App.getDataIndex() != null && !TextUtils.isEmpty(App.getDataIndex().get("HUFEN_MONEY"))) {
                // Integer.valueOf throws NumberFormatException on a non-numeric entry; an absent
                // or empty entry leaves the earlier cost in place.
                initMoney = Integer.valueOf(App.getDataIndex().get("HUFEN_MONEY"));
            }
            if (App.getUser_2() != null) {
                requestUserInfo();
            } else {
                hideLoading();
            }
        }
    }

    @Override
    protected void initViewsAndEvents() {
        if (App.getDataIndex() != null && !TextUtils.isEmpty(App.getDataIndex().get("HUFEN_MONEY"))) {
            initMoney = Integer.valueOf(App.getDataIndex().get("HUFEN_MONEY"));
        }
        if (App.getUser_2() != null) {
            DMLog.d("获取用户信息");
            initData();
            requestUserInfo();
        }
    }

    /**
     * Maps difreenum to number and to the label. "0" shows the cost per use with the bean icon in
     * the left drawable slot, and "1" to "3" show the free count with no icon. Any other value,
     * null included, changes neither. It reads App.getUser_2() without a check, so a user must be
     * logged in.
     */
    private void initData() {
        if ("0".equals(App.getUser_2().getDifreenum())) {
            Drawable drawableRight = getResources().getDrawable(R.mipmap.icon_wd_grxx_jd);
            mFeenumTv.setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);
            number = 0;
            mFeenumTv.setText(App.getDataIndex().get("HUFEN_MONEY") + "金豆/每次");
        } else if ("1".equals(App.getUser_2().getDifreenum())) {
            number = 1;
            mFeenumTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mFeenumTv.setText("免费一次");
        } else if ("2".equals(App.getUser_2().getDifreenum())) {
            number = 2;
            mFeenumTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mFeenumTv.setText("免费两次");
        } else if ("3".equals(App.getUser_2().getDifreenum())) {
            number = 3;
            mFeenumTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mFeenumTv.setText("免费三次");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void requetUserInfoSuccess(UserModel userModel) {
        DMLog.d("滴滴互粉初始化");
        initData();
    }

    /**
     * Posts a type "0" info request with no amount and, on success, stores the record in info
     * before anything reads it. The count then drops by one and the label follows the new value:
     * starting at 2 gives 1 and "免费一次", starting at 1 gives 0 and the cost-per-use text. Payment
     * and then the success popup come after, and both depend on info.
     */
    private void requestDIDI() {
        DMLog.d("requestUserInfo");
        DIDIInfoRequestObject requestObject = new DIDIInfoRequestObject();
        DIDIInfoRequestParam param = new DIDIInfoRequestParam();
        param.setType("0");
        param.setMoney(null);
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1076", new HttpTool.HttpCallBack<DIDIResponseObject>() {
            @Override
            public void onSuccess(DIDIResponseObject resp) {
                hideLoading();
                DMLog.d("DIDI_INFO---" + resp.getRecord());
                info = resp.getRecord();
                number--;
                if (number <= 0) {
                    Drawable drawableRight = getResources().getDrawable(R.mipmap.icon_wd_grxx_jd);
                    mFeenumTv.setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);
                    mFeenumTv.setText(App.getDataIndex().get("HUFEN_MONEY") + "金豆/每次");
                } else if (number == 1) {
                    mFeenumTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    mFeenumTv.setText("免费一次");
                } else if (number == 2) {
                    mFeenumTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    mFeenumTv.setText("免费两次");
                } else if (number >= 3) {
                    mFeenumTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    mFeenumTv.setText("免费三次");
                }
                requestDIDIPay();
                popWindow(R.layout.pop_didi_normal);
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Pays for the match in info by its member id. The amount is attached only when number is
     * already at or below zero after requestDIDI's decrement. For example, with one free use left
     * the count reaches 0 and initMoney is sent; with two left it reaches 1 and no amount goes
     * out. Success calls requestUserInfo to reload the account.
     */
    private void requestDIDIPay() {
        DIDIPayRequestObject requestObject = new DIDIPayRequestObject();
        DIDIPayRequestParam param = new DIDIPayRequestParam();
        param.setType("0");
        param.setObjid(info.getMemberId());
        if (number <= 0)
            param.setMoney(initMoney + "");
        param.setTime(null);
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1072", new HttpTool.HttpCallBack<DIDIResponseObject>() {
            @Override
            public void onSuccess(DIDIResponseObject resp) {
                DMLog.d("DIDI_PAY_INFO---支付成功");
                hideLoading();
                requestUserInfo();
            }

            @Override
            public void onError(String message, String errorCode) {
                DMLog.d("DIDI_PAY_INFO---支付失败");
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Toggles the success popup. A call while it is showing only dismisses it; otherwise the popup
     * is built on first use, kept in the field and shown above the image.
     */
    private void showDialog() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        if (popupWindow == null) {
            //弹出的窗口
            popupWindow = new CommonPopupWindow.Builder(getActivity())
                    .setView(R.layout.pop_didi_normal)
                    //设置PopupWindow的View
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    //设置PopupWindow的宽高
                    .setAnimationStyle(R.style.AnimUp)
                    //设置PopupWindow的动画
                    .setBackGroundLevel(0.5f)
                    //取值范围0.0f-1.0f 值越小越暗
                    .setViewOnclickListener(this)
                    //设置PopupWindow的子View点击事件监听，接口，内部提供getChildView()方法获取子View及其id
                    .setOutsideTouchable(true)
                    //设置除PopupWindow区域外，其他区域是否可点击
                    .create();
            //开始构建
        }
        //弹出PopupWindow
        //第一个参数：锚点view，弹出框出现的一个参照view
        //第二个参数：xoff，X轴的偏移量
        //第三个参数：yoff，Y轴的偏移量
        //第四个参数：gravity，弹出的位置
        popupWindow.showAsDropDown(getView().findViewById(R.id.fdpo_didi_iv),
                0, -popupWindow.getHeight(), Gravity.CENTER);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.fdpo_didi_iv})
    public void onViewClicked(View view) {
        if (App.getUser_2() == null) {
            goForResult(LoginActivity.class, 32);
            return;
        }
        if (TextUtils.isEmpty(App.getUser_2().getDifreenum())) {
            requestUserInfo();
            return;
        }
        if (myMoney <= 0 && number <= 0 && !(App.getUser_2() != null && App.getUser_2().getMoney() >= initMoney)) {
            dialog();
        } else {
            requestDIDI();
        }
    }

    /**
     * Dismisses and drops any earlier recharge dialog before building a new one, so the field
     * never loses a dialog that is still showing. The new one sits on the fee label, lifted by its
     * own height.
     */
    private void dialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.pop_dialog_normal)
                //设置PopupWindow的View
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置PopupWindow的宽高
                .setAnimationStyle(R.style.AnimUp)
                //设置PopupWindow的动画
                .setBackGroundLevel(0.5f)
                //取值范围0.0f-1.0f 值越小越暗
                .setViewOnclickListener(this)
                //设置PopupWindow的子View点击事件监听，接口，内部提供getChildView()方法获取子View及其id
                .setOutsideTouchable(true)
                //设置除PopupWindow区域外，其他区域是否可点击
                .create();
        DMLog.d("---" + dialog.getHeight());
        dialog.showAsDropDown(getView().findViewById(R.id.fdpo_feenum_tv), 0, -dialog.getHeight(), Gravity.CENTER);
    }

    /**
     * Same dismiss, rebuild and show steps for the popup whose layout is ResId, placed on the
     * image. The builder passes the inflated view to getChildView, which fills it from info.
     */
    private void popWindow(int ResId) {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        popupWindow = new CommonPopupWindow.Builder(getActivity())
                .setView(ResId)
                //设置PopupWindow的View
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置PopupWindow的宽高
                .setAnimationStyle(R.style.AnimUp)
                //设置PopupWindow的动画
                .setBackGroundLevel(0.5f)
                //取值范围0.0f-1.0f 值越小越暗
                .setViewOnclickListener(this)
                //设置PopupWindow的子View点击事件监听，接口，内部提供getChildView()方法获取子View及其id
                .setOutsideTouchable(true)
                //设置除PopupWindow区域外，其他区域是否可点击
                .create();
        //弹出PopupWindow
        //第一个参数：锚点view，弹出框出现的一个参照view
        //第二个参数：xoff，X轴的偏移量
        //第三个参数：yoff，Y轴的偏移量
        //第四个参数：gravity，弹出的位置
        popupWindow.showAsDropDown(getView().findViewById(R.id.fdpo_didi_iv),
                0, -popupWindow.getHeight(), Gravity.CENTER);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.pop_dialog_normal:
                TextView contentTv = (TextView) view.findViewById(R.id.dialog_content_tv);
                TextView cancelBtn = (TextView) view.findViewById(R.id.pdn__page_left_tv);
                TextView sureBtn = (TextView) view.findViewById(R.id.pdn__page_right_tv);
                contentTv.setText("你的余额不足，是否充值？");
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }
                    }
                });
                // Closes and forgets the dialog before opening recharge, so the next dialog() call
                // starts from an empty field.
                sureBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }
                        go(HaiDouRechargeActivity.class);
                    }
                });
                break;
            case R.layout.pop_didi_normal:
                // Reads info, which requestDIDI has already assigned by the time popWindow is
                // called.
                ImageView headImg = (ImageView) view.findViewById(R.id.pdn_img_iv);
                ImageView pageImgIv = (ImageView) view.findViewById(R.id.pdn_page_img_iv);
                TextView nameTv = (TextView) view.findViewById(R.id.pdn_name_tv);
                TextView pageTipsTv = (TextView) view.findViewById(R.id.pdn__page_tips_tv);
                TextView leftBtn = (TextView) view.findViewById(R.id.pdn__page_left_tv);
                TextView rightBtn = (TextView) view.findViewById(R.id.pdn__page_right_tv);
                pageTipsTv.setText("互粉成功！");
                nameTv.setText(info.getName() + "");
                GlideUtils.circleImg(headImg, info.getImgurl());
                leftBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                    }
                });
                // Opens the matched member: the user's own profile when the member ids match,
                // otherwise the detail page with memberId in the bundle; with no user it opens
                // login.
                rightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                        if (App.getUser_2() != null) {
                            if (info.getMemberId().equals(App.getUser_2().getMemberId())) {
                                go(ProfileActivity.class);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("memberId", info.getMemberId());
                                go(MemberDetailActivity.class, bundle);
                            }
                        } else {
                            go(LoginActivity.class);
                        }
                    }
                });

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DMLog.d(requestCode + "onActivityResult---" + resultCode);
        if (-1 == resultCode) {
            switch (requestCode) {
                case 32:
                    requestUserInfo();
                    break;

            }
        }
    }
}
