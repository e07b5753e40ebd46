/*
 * Shows the signed-in user's profile summary and sends taps on its rows to other screens. onResume
 * fills avatar, nickname, number, badge and the ToggleButton from App.getUser_2(), then
 * refreshUser fetches the record again and overwrites the cached user and the toggle. Every tap
 * goes through onClick, which first redirects users with no login or no nickname. The toggle sends
 * isVisible through perfectInfo, and the business row asks the server for shop state. The contact
 * row opens a dialog that dials SERVICE_PHONE from App.getDataIndex(), loading that map with
 * requestDataIndex when it is empty.
 */
package com.evlavik.haimi.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.request.AlterUserInfoRequestObject;
import com.evlavik.haimi.model.request.AlterUserInfoRequestParam;
import com.evlavik.haimi.model.request.AppDicInfoParam;
import com.evlavik.haimi.model.request.AppDicInfoRequestObject;
import com.evlavik.haimi.model.request.ShopDetailsRequestObject;
import com.evlavik.haimi.model.request.ShopDetailsRequestParam;
import com.evlavik.haimi.model.request.UserInfoRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestParam;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.model.response.ShopDetailsResponseObject;
import com.evlavik.haimi.model.response.ShopDetailsResponseParam;
import com.evlavik.haimi.model.response.event.CountEvent;
import com.evlavik.haimi.model.response.event.EaseEvent;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.Login.PerfectInfoActivity;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.activity.my.AccountActivity;
import com.evlavik.haimi.ui.activity.my.BusinessCenterActivity;
import com.evlavik.haimi.ui.activity.my.BusinessCheckInActivity;
import com.evlavik.haimi.ui.activity.my.BusinessUnderCheckInActivity;
import com.evlavik.haimi.ui.activity.my.FriendActivity;
import com.evlavik.haimi.ui.activity.my.HaiBiActivity;
import com.evlavik.haimi.ui.activity.my.HaiDouRechargeActivity;
import com.evlavik.haimi.ui.activity.my.MemberCenterActivity;
import com.evlavik.haimi.ui.activity.my.MoreSettingActivity;
import com.evlavik.haimi.ui.activity.my.MyCollectionActivity;
import com.evlavik.haimi.ui.activity.my.MyCommentActivity;
import com.evlavik.haimi.ui.activity.my.MyOrderActivity;
import com.evlavik.haimi.ui.activity.my.ProfileActivity;
import com.evlavik.haimi.ui.activity.my.SafeActivity;
import com.evlavik.haimi.ui.activity.my.ShareRewardActivity;
import com.evlavik.haimi.ui.activity.order.MyOrderListActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MeFragment extends BaseFragment {
    @Bind(R.id.head_img)
    ImageView headImg;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.haimi_no_tv)
    TextView haimiNoTv;
    /**
     * Shown checked when the user's isinvisible flag is "1" and unchecked when it is "0".
     */
    @Bind(R.id.button_yin)
    ToggleButton fw_chang;

    @Bind(R.id.layout_ysfw)
    RelativeLayout ysfw;

    @Bind(R.id.itb_hy_img)
    ImageView itb_hy_img;

    /**
     * Value sent on the next toggle tap, always the opposite of the flag just read: stored "0"
     * gives "1", stored "1" gives "0". It stays null until onResume or refreshUser sees one of
     * those two values.
     */
    private String isVisible;


    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_me;
    }

    /**
     * Hides the ysfw row for type 0 users and shows it for other types. With no user, the layout's
     * own visibility is kept. onResume repeats the same check on every resume.
     */
    @Override
    protected void initViewsAndEvents() {
        if (App.getUser_2() != null) {
            if (App.getUser_2().getType() == 0) {
                ysfw.setVisibility(View.GONE);
            } else {
                ysfw.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Sends isVisible as the isinvisible field of an alter-user-info request. Whatever this
     * callback writes locally, refreshUser then replaces the cached user with the server's copy,
     * so the final toggle state follows the server.
     */
    private void perfectInfo() {


        AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
        param.setIsinvisible(isVisible);


        AlterUserInfoRequestObject requestObject = new AlterUserInfoRequestObject();
        requestObject.setParam(param);

        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1003", new HttpTool.HttpCallBack<BaseResponseObject>() {

            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                // Worked case: if "1" was sent, the cached flag becomes "0"; if "0" was sent, it
                // becomes "1". Any other value changes nothing before the refresh.
                if (isVisible.equals("0")) {
                    showToast("取消隐身成功");
                    App.getUser_2().setIsinvisible("1");
                } else if (isVisible.equals("1")) {
                    showToast("设置隐身成功");
                    App.getUser_2().setIsinvisible("0");

                }
                refreshUser();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });


    }

    /**
     * 刷新一次个人信息
     */
    private void refreshUser() {
        UserInfoRequestObject requestObject = new UserInfoRequestObject();
        // Needs a logged-in user, since getMemberId is called on App.getUser_2(). Both callers
        // only run when that is non-null.
        UserInfoRequestParam param = new UserInfoRequestParam(App.getUser_2().getMemberId());
        param.setFwType(1);
        param.setLoginType(0);
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1002", new HttpTool.HttpCallBack<LoginResponseObject>() {

            // Replaces the in-memory user with the server record and then resyncs the toggle and
            // isVisible from it. This can flip the toggle shortly after onResume has set it from
            // the cached copy.
            @Override
            public void onSuccess(LoginResponseObject resp) {
                //保存一下用户信息
                App.setUser(resp.getRecord());
                // Persisting the record lets later launches start from the same data as the
                // in-memory App user.
                SaveUserTool.saveObject(resp.getRecord());

                // 同步隐身开关状态
                if (resp.getRecord().getIsinvisible().equals("0")) {
                    fw_chang.setChecked(false);
                    isVisible = "1";
                } else if (resp.getRecord().getIsinvisible().equals("1")) {
                    fw_chang.setChecked(true);
                    isVisible = "0";
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                // On failure only a toast appears. The toggle, isVisible and cached user keep
                // their current values.
                showToast(message);
            }
        });
    }


    /**
     * Runs on every resume, so returning from a profile, login or membership screen redraws this
     * view from the current App user.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (App.getUser_2() == null) {

            // Logged out: default avatar, a prompt to sign in, an empty number, and the
            // MainActivity dot switched off. That cast requires this fragment to be hosted by
            // MainActivity.
            GlideUtils.circleImg(headImg, R.mipmap.icon_man_head);
            nameTv.setText("点击登录");
            haimiNoTv.setText("");
            // 未登录
            ((MainActivity) getActivity()).meDot(false);
        } else {
            // 头像
            if (!StringUtils.isEmpty(App.getUser_2().getImgUrl())) {
                // Sex 0 uses the woman placeholder and any other value the man placeholder. When a
                // URL exists the placeholder is passed along with it; otherwise only the
                // placeholder is loaded.
                if (App.getUser_2().getSex() == 0) {
                    GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head, App.getUser_2().getImgUrl());
                } else {

                    GlideUtils.circleImg(headImg, R.mipmap.icon_man_head, App.getUser_2().getImgUrl());

                }

            } else {
                if (App.getUser_2().getSex() == 0) {
                    GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head);
                } else {

                    GlideUtils.circleImg(headImg, R.mipmap.icon_man_head);
                }
            }

            // Type 1 and type 2 each get their own badge. Every other type, including 0, gets
            // INVISIBLE, which keeps the badge's space in the layout.
            if (App.getUser_2().getType() == 1) {
                itb_hy_img.setVisibility(View.VISIBLE);
                itb_hy_img.setImageResource(R.drawable.icon_pthy_wd);

            } else if (App.getUser_2().getType() == 2) {
                itb_hy_img.setVisibility(View.VISIBLE);
                itb_hy_img.setImageResource(R.drawable.icon_byhy);
            } else {
                itb_hy_img.setVisibility(View.INVISIBLE);
            }

            // 昵称
            nameTv.setText(StringUtils.avoidNull(App.getUser_2().getNickName()));
            // 好米号
            haimiNoTv.setText(StringUtils.avoidNull(App.getUser_2().getAiyaNo()));

            // Type 0 gets a grey nickname and hides ysfw; any other type gets a purple nickname
            // and shows it.
            if (App.getUser_2().getType() == 0) {
                nameTv.setTextColor(Color.parseColor("#3a444e"));
                ysfw.setVisibility(View.GONE);
            } else {
                nameTv.setTextColor(Color.parseColor("#C52AFE"));
                ysfw.setVisibility(View.VISIBLE);

            }



            // Example: a cached flag of "1" checks the toggle and sets isVisible to "0". A flag
            // that is neither "0" nor "1" leaves both unchanged.
            if (App.getUser_2().getIsinvisible().equals("0")) {
                fw_chang.setChecked(false);
                isVisible = "1";
            } else if (App.getUser_2().getIsinvisible().equals("1")) {
                fw_chang.setChecked(true);
                isVisible = "0";
            }
            // Refreshed on every resume, so the cached user is at most one resume out of date.
            refreshUser();
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }


    @Subscribe
    public void refreshUI(final EaseEvent event) {
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
            }
        });
    }

    @Subscribe
    public void refreshUI(final CountEvent event) {
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
            }
        });
    }


    /**
     * 获取服务器上的一些系统常量信息
     */
    private void requestDataIndex() {

        // Asks the server for the named constants and shows a loading state until the callback.
        showLoading();
        List<String> paramList = new ArrayList<String>();
        paramList.add("PRODUCT_IMG");
        paramList.add("SHOP_IMG");
        paramList.add("RESOURCE_PATH");
        paramList.add("MEMBER_IMG");
        paramList.add("CATEGORY_IMG");
        paramList.add("AD_IMG");
        paramList.add("SYS_PROTOCOL");
        paramList.add("SERVICE_PHONE");
        paramList.add("ABOUT_US");
        paramList.add("SHARE_LINK");
        paramList.add("RECOMMEND_CONTENT");
        paramList.add("ALIYUN_UPLOAD_ID");
        paramList.add("ALIYUN_UPLOAD_KEY");
        paramList.add("ALIYUN_UPLOAD_ENDPOINT");
        paramList.add("ALIYUN_UPLOAD_BUCKETNMAE");
        // 提现手续费
        paramList.add("WITHDRAW_FEE");

        paramList.add("WEIXIN_PAY_NOTIFY_URL");

        // 视频/语音/虎粉--价格
        paramList.add("VIDEO_MONEY");
        paramList.add("VOICE_MONEY");
        paramList.add("HUFEN_MONEY");

        // 差价
        paramList.add("DI_HUFEN_MONEY");
        paramList.add("DI_VOICE_MONEY");
        paramList.add("DI_VIDEO_MONEY");

        paramList.add("WITHDRAW_MULTIPLE"); // 提现比例
        paramList.add("MEMBER_HELP"); // 会员协议
        paramList.add("BANGDAN_HELP"); // 榜单协议
        paramList.add("DIYIDI_HELP"); // 第一滴协议
        paramList.add("EXCHANGE_HELP"); // 礼品兑换协议
        paramList.add("DYNAMIC_IMG");
        paramList.add("GROUPS_IMG");


        AppDicInfoParam param = new AppDicInfoParam();
        param.setRequestType(paramList);

        AppDicInfoRequestObject response = new AppDicInfoRequestObject();
        response.setParam(param);
        // On success the map is refilled and the number is dialed right away. This lets the
        // dialog's send button finish its job when the constants were not loaded yet.
        httpTool.post(response, "http://203.0.113.10:8080/aiya_interface/do?c=1021", new HttpTool.HttpCallBack<DataIndexResponseObject>() {

            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                hideLoading();
                // Cleared first so keys that are absent from this response do not survive from an
                // earlier load.
                App.getDataIndex().clear();
                for (DataIndexResponseParam data : resp.getDataList()) {
                    App.getDataIndex().put(data.getName(), data.getContent());
                }
                if (StringUtils.isEmpty(App.getDataIndex().get("SERVICE_PHONE"))) {
                    showToast("暂无客服电话");
                } else {
                    // ACTION_DIAL only opens the dialer with the number filled in. The user still
                    // places the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + App.getDataIndex().get("SERVICE_PHONE"))));
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * The id list matches the sixteen ids wired in the binder. The two checks below run before the
     * switch for every one of them.
     */
    @OnClick({R.id.head_lyt, R.id.layout_czzx,R.id.button_yin, R.id.layout_hyzx, R.id.layout_zh, R.id.layout_my_order,
            R.id.layout_share, R.id.layout_more_setting, R.id.layout_lxkf,R.id.layout_aqsz, R.id.layout_haibi,
            R.id.layout_venue_order, R.id.layout_collect, R.id.layout_friend, R.id.layout_comment, R.id.layout_business})
    void onClick(View v) {
        // No user: go to login. A logged-in user with a null or empty nickname goes to
        // PerfectInfoActivity instead. Both return before any row's own action runs.
        if (App.getUser_2() == null) {
            go(LoginActivity.class);
            return;
        }
        if (TextUtils.isEmpty(App.getUser_2().getNickName())) {
            //如果为空，用户没完善信息
            go(PerfectInfoActivity.class);
            return;
        }
        switch (v.getId()) {
            // A ToggleButton flips its checked state before this listener runs, so perfectInfo
            // sends isVisible, which was computed from the state before the tap. If a check above
            // returned early, the flip still shows until the next onResume resyncs it.
            case R.id.button_yin:
                perfectInfo();
                break;
            case R.id.layout_aqsz:
                go(SafeActivity.class);
                break;
            case R.id.layout_czzx:
               go(HaiDouRechargeActivity.class);
                break;
            case R.id.head_lyt:
                // 个人信息
                go(ProfileActivity.class);
                break;
            case R.id.layout_hyzx:
                // 会员中心
                go(MemberCenterActivity.class);
                break;
            case R.id.layout_zh:
                // 账户
                go(AccountActivity.class);
                break;
            case R.id.layout_my_order:
                // 我的订单
                go(MyOrderListActivity.class);
                break;
            case R.id.layout_haibi:
                // 金币明细
                go(HaiBiActivity.class);
                break;
            case R.id.layout_venue_order:
                // 场所订单
                go(MyOrderActivity.class);
                break;
            case R.id.layout_collect:
                // 我的收藏
                go(MyCollectionActivity.class);
                break;
            case R.id.layout_friend:
                // 好友（没有新申请数的来源，不显示红点）
                Bundle friendBundle = new Bundle();
                friendBundle.putBoolean("hasApply", false);
                go(FriendActivity.class, friendBundle);
                break;
            case R.id.layout_comment:
                // 我的评论（没有新评论数的来源，不显示红点）
                Bundle commentBundle = new Bundle();
                commentBundle.putBoolean("hasCommentMe", false);
                go(MyCommentActivity.class, commentBundle);
                break;
            case R.id.layout_business:
                // 商家中心
                requestShopState();
                break;
            case R.id.layout_share:
                // 分享有奖
                go(ShareRewardActivity.class);
                break;
            case R.id.layout_more_setting:
                // 设置
                go(MoreSettingActivity.class);
                break;
            case R.id.layout_lxkf:
                // Opens the contact dialog; the phone number is read only when its send button is
                // tapped.
                showFailDialog();

                break;

            default:
                break;
        }
    }

    /**
     * 商家入口：没有店铺去入驻，待审核或审核不通过去审核页，审核通过后去商家中心
     */
    private void requestShopState() {
        // Sends an empty shop-details request. A null record goes to check-in, shopState 0 or 4
        // goes to the under-review page, and any other state goes to the business center.
        showLoading();
        ShopDetailsRequestObject requestObject = new ShopDetailsRequestObject();
        requestObject.setParam(new ShopDetailsRequestParam());
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1035", new HttpTool.HttpCallBack<ShopDetailsResponseObject>() {

            @Override
            public void onSuccess(ShopDetailsResponseObject resp) {
                hideLoading();
                ShopDetailsResponseParam shop = resp.getRecord();
                if (shop == null) {
                    go(BusinessCheckInActivity.class);
                } else if (shop.getShopState() == 0 || shop.getShopState() == 4) {
                    go(BusinessUnderCheckInActivity.class);
                } else {
                    go(BusinessCenterActivity.class);
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                // Only errorCode "-1" shows the message. Every other code, including null, counts
                // as having no shop and opens check-in. Writing the constant first avoids calling
                // equals on a null code.
                if ("-1".equals(errorCode)) {
                    showToast(message);
                } else {
                    // 没有店铺
                    go(BusinessCheckInActivity.class);
                }
            }
        });
    }

    /**
     * Built lazily on the first contact tap and reused afterwards, so its listeners are attached
     * only once.
     */
    private Dialog shopFailDialog;

    /**
     * The dialog uses the current activity and cannot be dismissed by an outside touch. Cancel
     * only dismisses it, while send dismisses it and then dials.
     */
    private void showFailDialog() {
        if (shopFailDialog == null) {
            shopFailDialog = new Dialog(getActivity(), R.style.NoTitleDialogStyle);
            shopFailDialog.setContentView(R.layout.dialog_shop_fail);
            shopFailDialog.setCanceledOnTouchOutside(false);
            TextView cancelTv = (TextView) shopFailDialog.findViewById(R.id.cancel_tv);
            TextView sendTv = (TextView) shopFailDialog.findViewById(R.id.send_tv);
            cancelTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    shopFailDialog.dismiss();
                }
            });
            sendTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    shopFailDialog.dismiss();

                    // An empty map means the constants have not been loaded yet. requestDataIndex
                    // then loads them and dials by itself; otherwise the cached SERVICE_PHONE is
                    // used or a toast reports it is missing.
                    if (App.getDataIndex().size() <= 0) {
                        requestDataIndex();
                    } else {
                        if (StringUtils.isEmpty(App.getDataIndex().get("SERVICE_PHONE"))) {
                            showToast("暂无客服电话");
                        } else {
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + App.getDataIndex().get("SERVICE_PHONE"))));
                        }
                    }
                }
            });


        }
        shopFailDialog.show();
    }

    /**
     * Built once and kept for reuse, just like shopFailDialog.
     */
    private Dialog shopDisableDialog;

    /**
     * Same flow as showFailDialog but with the dialog_shop_disable layout: cancel dismisses, and
     * send dismisses and then dials or loads the constants first.
     */
    private void showDisableDialog() {
        if (shopDisableDialog == null) {
            shopDisableDialog = new Dialog(getActivity(), R.style.NoTitleDialogStyle);
            shopDisableDialog.setContentView(R.layout.dialog_shop_disable);
            shopDisableDialog.setCanceledOnTouchOutside(false);
            TextView cancelTv = (TextView) shopDisableDialog.findViewById(R.id.cancel_tv);
            TextView sendTv = (TextView) shopDisableDialog.findViewById(R.id.send_tv);
            cancelTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    shopDisableDialog.dismiss();
                }
            });
            sendTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    shopDisableDialog.dismiss();

                    if (App.getDataIndex().size() <= 0) {
                        requestDataIndex();
                    } else {
                        if (StringUtils.isEmpty(App.getDataIndex().get("SERVICE_PHONE"))) {
                            showToast("暂无客服电话");
                        } else {
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + App.getDataIndex().get("SERVICE_PHONE"))));
                        }
                    }
                }
            });


        }
        shopDisableDialog.show();
    }

}
