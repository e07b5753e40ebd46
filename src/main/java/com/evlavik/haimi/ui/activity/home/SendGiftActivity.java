/*
 * Shows a four-column grid of gifts that can be sent to another member, under a header with the
 * recipient's profile and the current user's balance. The recipient comes from the intent either
 * as a JSON user or as an id, in which case requestInfo fetches the profile. Two tab views pick
 * gift type "0" or "1", and each switch reloads the list from page 1 through requestGift. Tapping
 * a gift opens a quantity dialog that fills the shared param, money and giftNum. sendGift then
 * reads these fields to post the send, deduct the local balance and message the recipient over
 * Hyphenate chat.
 */
package com.evlavik.haimi.ui.activity.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.request.MyGiftListRequestObject;
import com.evlavik.haimi.model.request.MyGiftListRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.SendGiftRequestObject;
import com.evlavik.haimi.model.request.SendGiftRequestParam;
import com.evlavik.haimi.model.request.UserInfoRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestParam;
import com.evlavik.haimi.model.response.GiftListResponseObject;
import com.evlavik.haimi.model.response.GiftListResponseParam;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.ui.activity.my.HaiDouRechargeActivity;
import com.evlavik.haimi.ui.activity.my.SetPayPswActivity;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.ClearEditText;
import com.evlavik.haimi.view.XRefreshLayout;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.ArrayList;
import java.util.List;

public class SendGiftActivity extends BaseActivity {
    @Bind(R.id.asg_recycler)
    RecyclerView giftGrid;
    @Bind(R.id.ag_buy_money_tv)
    TextView buyMoneyTv;
    @Bind(R.id.ag_buy_tv)
    TextView buyTv;
    @Bind(R.id.ag_refresh_lyt)
    XRefreshLayout refreshLyt;
    private BaseQuickAdapter<GiftListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Backing list handed to the adapter at construction, so it is always cleared and appended in
     * place rather than replaced.
     */
    private List<GiftListResponseParam> gifts;
    /**
     * Pagination cursor sent with every gift request. Restarts reset it to page 1 with no first
     * query time, and each non-empty batch advances it.
     */
    private PaginationBaseObject page;
    private UserModel member;
    private Dialog payDialog, buyDialog;
    /**
     * Gift type sent to the server: "0" for the asg_ptgif_tv tab and "1" for asg_hygif_tv. "1"
     * also triggers the member-only check when sending.
     */
    private String type = "0";
    /**
     * Send parameters filled in steps: the dialog's send button sets gift id and quantity, and
     * sendGift adds the recipient id just before posting.
     */
    private SendGiftRequestParam param;
    private String memberId;
    /**
     * Id of the selected tab view, so a tap on the tab already showing does nothing.
     */
    private int curId;
    private ImageView headImg;
    private TextView nameTv, ageSexTv, distanceTv, myMoneyTv, addMoneyTv;
    /**
     * Cost of the pending send, read from the dialog's total and subtracted from the local balance
     * after a successful send.
     */
    private double money;
    private int giftNum;
    private GiftListResponseParam chooseGift;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With no memberId extra, the recipient arrives as a JSON string under "member" and is
        // parsed into UserModel. Otherwise only the id is kept, and member stays null until
        // requestInfo succeeds.
        if (TextUtils.isEmpty(extras.getString("memberId"))) {
            String members = extras.getString("member");
            member = JSON.parseObject(members, UserModel.class);
        } else {
            memberId = extras.getString("memberId");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_send_gift;
    }

    @OnClick({R.id.asg_hygif_tv, R.id.asg_ptgif_tv})
    public void onViewClicked(View view) {
        if (curId == view.getId()) {
            return;
        }
        curId = view.getId();
        switch (view.getId()) {
            case R.id.asg_ptgif_tv:
                type = "0";

                break;

            case R.id.asg_hygif_tv:
                type = "1";
                break;
        }
        // Clearing the list and resetting the cursor to page 1 with no first query time makes
        // requestGift load the new type from the start instead of appending to the old list.
        gifts.clear();
        mAdapter.notifyDataSetChanged();
        page.setFirstQueryTime(null);
        page.setPage(1);
        requestGift();
    }

    @Override
    protected void initViewsAndEvents() {
        giftNum = 1;
        curId = R.id.asg_ptgif_tv;
        param = new SendGiftRequestParam();
        gifts = new ArrayList<>();
        giftGrid.setLayoutManager(new GridLayoutManager(this, 4));
        // Binds each gift cell: a rounded image that falls back to the default placeholder when
        // the URL is empty, the name with nulls avoided, and the price as text.
        mAdapter = new BaseQuickAdapter<GiftListResponseParam, BaseViewHolder>(R.layout.item_send_gift, gifts) {
            @Override
            protected void convert(BaseViewHolder helper, GiftListResponseParam item) {
                ImageView img = helper.getView(R.id.ig_img);
                if (StringUtils.isEmpty(item.getImgUrl())) {
                    GlideUtils.cornerImg(img, R.mipmap.default_img);
                } else {
                    GlideUtils.cornerImg(img, item.getImgUrl());
                }
                helper.setText(R.id.ig_name_tv, StringUtils.avoidNull(item.getName()));
                helper.setText(R.id.ig_money_tv, item.getMoney() + "");
            }
        };
        // With a parsed recipient, the header and listeners are built now. Otherwise initData runs
        // from requestInfo's success callback, and until then the grid has no adapter, so gifts
        // loaded in the meantime appear once the profile arrives.
        if (member != null) {
            initData();
        } else {
            requestInfo();
        }
        // page must exist before requestGift puts it in the request. initData only registers
        // listeners that read page later, so creating it here still comes before any use.
        page = new PaginationBaseObject();
        requestGift();
    }

    private void initData() {
        // Inflated without a parent and added as the adapter's header, so the recipient info
        // scrolls with the grid.
        View headView = getLayoutInflater().inflate(R.layout.header_send_gift, null);
        headImg = headView.findViewById(R.id.ag_head_img);
        nameTv = headView.findViewById(R.id.ag_name_tv);
        ageSexTv = headView.findViewById(R.id.ag_age_sex_tv);
        distanceTv = headView.findViewById(R.id.ag_distance_tv);
        myMoneyTv = headView.findViewById(R.id.ag_my_money_tv);
        addMoneyTv = headView.findViewById(R.id.ag_add_money_tv);

        ageSexTv.setText("Lv" + member.getAge());
        nameTv.setText(StringUtils.avoidNull(member.getNickName()));
        // Sex 1 picks the woman placeholder and badge background, and any other value picks the
        // man ones. When a URL exists, the placeholder is passed along with it.
        if (member.getSex() == 1) {
            if (StringUtils.isEmpty(member.getImgUrl())) {
                GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head);
            } else {
                GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head, member.getImgUrl());
            }
            ageSexTv.setBackgroundResource(R.drawable.bg_corner_woman);
        } else {
            if (StringUtils.isEmpty(member.getImgUrl())) {
                GlideUtils.circleImg(headImg, R.mipmap.icon_man_head);
            } else {
                GlideUtils.circleImg(headImg, R.mipmap.icon_man_head, member.getImgUrl());
            }
            ageSexTv.setBackgroundResource(R.drawable.bg_corner_blue);

        }
        // The balance shown is the logged-in user's, from App.getUser_2(), not the recipient's.
        // sendGift rewrites this same view after a send.
        myMoneyTv.setText(App.getUser_2().getMoney() + "");
        distanceTv.setText(DateUtils.showTime(member.getLastLoginDate()));

        addMoneyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goForResult(HaiDouRechargeActivity.class, 0x30);
            }
        });
        mAdapter.addHeaderView(headView);
        giftGrid.setAdapter(mAdapter);
        // Pull-to-refresh restarts the list the same way a tab switch does: clear in place, reset
        // the cursor, request page 1.
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                gifts.clear();
                mAdapter.notifyDataSetChanged();
                page.setFirstQueryTime(null);
                page.setPage(1);
                requestGift();
                DMLog.d("request1");
            }
        });
        // Registering with giftGrid lets the adapter watch for scrolling to the end. requestGift
        // closes each success with loadMoreEnd and each failure with loadMoreFail.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                DMLog.d("request2");
            }
        }, giftGrid);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the tapped gift in chooseGift, which both sendDialog and sendGift read.
                chooseGift = gifts.get(position);
                sendDialog();
            }
        });
    }


    /**
     * Fetches the recipient's profile by memberId. On success it stores the record as member and
     * builds the header through initData; on failure it only shows the message.
     */
    private void requestInfo() {
        final UserInfoRequestObject requestObject = new UserInfoRequestObject();
        UserInfoRequestParam param = new UserInfoRequestParam(memberId);
        param.setFwType(1);
        param.setLoginType(0);
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1002", new HttpTool.HttpCallBack<LoginResponseObject>() {
            @Override
            public void onSuccess(LoginResponseObject resp) {
                hideLoading();
                member = resp.getRecord();
                initData();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Posts the current type and page cursor. On success it appends both recordList and
     * recordList2 to gifts, and each non-empty list advances the page by one and stores the
     * server's first query time. For example, page 1 with both lists non-empty leaves the cursor
     * at page 3.
     */
    private void requestGift() {
        showLoading();
        MyGiftListRequestParam param = new MyGiftListRequestParam();
        param.setType(type);
        MyGiftListRequestObject requestObject = new MyGiftListRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(page);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1043", new HttpTool.HttpCallBack<GiftListResponseObject>() {
            @Override
            public void onSuccess(GiftListResponseObject resp) {
                hideLoading();
                // Stops the pull-to-refresh spinner when this request came from a refresh.
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    gifts.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }

                if (resp.getRecordList2() != null && resp.getRecordList2().size() > 0) {
                    gifts.addAll(resp.getRecordList2());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // Load-more is marked ended after every successful response, even an empty one, so
                // no further page is requested by scrolling.
                mAdapter.loadMoreEnd(true);
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    /**
     * Sums the prices of gifts whose choose flag is set; returns 0 when none is set or the list is
     * empty.
     */
    private int calculate() {
        int money = 0;
        for (GiftListResponseParam item : gifts) {
            if (item.isChoose()) {
                money += item.getMoney();
            }
        }
        return money;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a fresh quantity dialog for chooseGift each time, dismissing any previous one. It
     * resets money to 0 and giftNum to 1 so values from an earlier gift do not carry over.
     */
    private void sendDialog() {
        if (buyDialog != null) {
            buyDialog.dismiss();
            buyDialog = null;
        }
        money = 0;
        giftNum = 1;
        buyDialog = new Dialog(this, R.style.NoTitleDialogStyle);
        buyDialog.setContentView(R.layout.dialog_send_gift);

        ImageView giftBtn = buyDialog.findViewById(R.id.dsg_img_iv);
        GlideUtils.showImg(giftBtn, chooseGift.getImgUrl());

        final EditText pwdEt = buyDialog.findViewById(R.id.dsg_num_tv);
        final TextView nameTv = buyDialog.findViewById(R.id.dsg_name_tv);
        final TextView moneyTv = buyDialog.findViewById(R.id.dsg_money_tv);
        Button sendBtn = buyDialog.findViewById(R.id.dsg_send_btn);
        nameTv.setText(chooseGift.getName() + "");
        moneyTv.setText(chooseGift.getMoney() + "");
        // The quantity field starts at "1", matching giftNum, while moneyTv starts at one unit's
        // price.
        pwdEt.setText("1");
        pwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("输入过程中执行该方法", "文字变化");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("输入前确认执行该方法", "开始输入");
            }

            // Recomputes the total on each edit. Empty text gives quantity 0 and total "0". An
            // integer gives giftNum times the price: 3 at a price of 20 gives 60. Text that fails
            // integer parsing is parsed as a double for the total only, and giftNum keeps its
            // previous value.
            @Override
            public void afterTextChanged(Editable s) {
                Log.e("输入结束执行该方法", "输入结束");
                String num = StringUtils.getEditString(pwdEt);
                if (TextUtils.isEmpty(num)) {
                    giftNum = 0;
                    moneyTv.setText("0");
                } else {
                    try {
                        giftNum = Integer.valueOf(num);
                        moneyTv.setText((giftNum * chooseGift.getMoney()) + "");
                    } catch (NumberFormatException e) {
                        moneyTv.setText((Double.valueOf(num) * chooseGift.getMoney()) + "");
                    }
                }
            }
        });
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order. Type "1" gifts need a user whose type is not 0, the
                // quantity must be non-empty, and the shown total must not exceed the local
                // balance.
                if ("1".equals(type) && App.getUser_2().getType() == 0) {
                    showToast("该礼物为会员礼物，只有会员才能赠送!");
                } else if (TextUtils.isEmpty(StringUtils.getEditString(pwdEt))) {
                    showToast("请先选择数量!");
                } else {
                    // The cost is read back from moneyTv, so it is whatever afterTextChanged last
                    // computed. This same money is subtracted from the balance once the send
                    // succeeds.
                    money = Double.valueOf(moneyTv.getText().toString());
                    if (App.getUser_2().getMoney() < money) {
                        showToast("您的金币不足，请充值后再赠送!");
                    } else {
                        param.setGiftId(chooseGift.getGiftId());
                        // The quantity is sent as the raw text of the field, not as giftNum.
                        param.setNum(StringUtils.getEditString(pwdEt));
                        // The dialog is dismissed and its reference dropped before the request, so
                        // a new one is built on the next tap.
                        buyDialog.dismiss();
                        buyDialog = null;
                        sendGift();
                    }
                }
            }
        });
        buyDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing on pause and dropping the reference means sendDialog builds a new dialog on
        // the next gift tap.
        if (buyDialog != null) {
            buyDialog.dismiss();
            buyDialog = null;
        }
    }

    /**
     * Builds the pay-password dialog once and reuses it. Close and forgot-password both dismiss
     * it, and forgot-password also opens SetPayPswActivity. An editor action with a non-empty
     * password calls sendGift.
     */
    private void showDialog() {
        if (payDialog == null) {
            payDialog = new Dialog(this, R.style.NoTitleDialogStyle);
            payDialog.setContentView(R.layout.dialog_input_pay_pwd);
            payDialog.setCanceledOnTouchOutside(false);
            ImageButton closeImg = payDialog.findViewById(R.id.dp_close_img);
            final ClearEditText pwdEt = payDialog.findViewById(R.id.dp_pwd_et);
            TextView forgetTv = payDialog.findViewById(R.id.dp_forget_tv);
            closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    payDialog.dismiss();
                }
            });

            forgetTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    payDialog.dismiss();
                    go(SetPayPswActivity.class);
                }
            });
            pwdEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    String pwd = StringUtils.getEditString(pwdEt);
                    if (TextUtils.isEmpty(pwd)) {
                        showToast("请输入密码");
                    } else {
                        sendGift();
                        payDialog.dismiss();
                    }
                    // Returning false leaves the editor action's default handling in place.
                    return false;
                }
            });
        }
        payDialog.show();
    }

    /**
     * Needs member to be set, because the recipient id comes from it. buyTv is made unclickable
     * for the duration of the request and restored in both callbacks.
     */
    private void sendGift() {
        param.setMemberId(member.getMemberId());
        SendGiftRequestObject requestObject = new SendGiftRequestObject();
        requestObject.setParam(param);
        buyTv.setClickable(false);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1047", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                buyTv.setClickable(true);
                hideLoading();
                // Deducts money from the local balance instead of fetching it again, then saves
                // the updated user object with SaveUserTool.
                App.getUser_2().setMoney(App.getUser_2().getMoney() - money);
                myMoneyTv.setText(App.getUser_2().getMoney() + "");
                SaveUserTool.saveObject(App.getUser_2());
                showToast("礼物赠送成功");
                // Notifies the recipient with a chat text message addressed to member's phone,
                // naming the gift and giftNum.
                EMMessage message = EMMessage.createTxtSendMessage("给你赠送了" + chooseGift.getName()+"×"+giftNum+ "，快去礼物列表查看吧~", member.getPhone());
                EMClient.getInstance().chatManager().sendMessage(message);
            }

            @Override
            public void onError(String message, String errorCode) {
                buyTv.setClickable(true);
                hideLoading();
                // For this error code, a dialog shows the server's message with a button that
                // opens the recharge screen. Any other error only shows a toast.
                if (TextUtils.equals(errorCode, "101604")) {
                    new AlertDialog.Builder(SendGiftActivity.this)
                            .setTitle("温馨提示")//标题
                            .setMessage(message)//内容
                            .setPositiveButton("去充值", new DialogInterface.OnClickListener() {//添加确定按钮
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {//确定按钮的响应事件
                                    dialogInterface.dismiss();
                                    goForResult(HaiDouRechargeActivity.class, 0x30);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {//响应事件
                            dialog.dismiss();
                        }
                    }).create().show();
                } else {
                    showToast(message);
                }
            }
        });
    }

    /**
     * Collects the ids of gifts whose choose flag is set. With none, it shows a toast and stops;
     * otherwise it calls sendGift with param as last filled.
     */
    @OnClick(R.id.ag_buy_tv)
    void buyGift() {
        List<String> giftIds = new ArrayList<>();
        int money = 0;
        for (GiftListResponseParam item : gifts) {
            if (item.isChoose()) {
                giftIds.add(item.getGiftId());
                money += item.getMoney();
            }
        }
        if (giftIds.size() <= 0) {
            showToast("请选择礼物");
            return;
        }
        sendGift();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and @OnClick handlers through the generated ViewBinder after
        // super.onCreate has run.
        ButterKnife.bind(this);
    }
}
