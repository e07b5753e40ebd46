/*
 * Shows a paged list of the user's orders, filtered by a state taken from the arguments, and lets
 * the user pay, unsubscribe or review from each row. initViewsAndEvents builds the adapter over
 * the shared orders list, then calls requestOrder, which appends each page and advances the shared
 * page object; load-more and pull-to-refresh both reuse requestOrder. Row buttons act on the row's
 * current state: paying opens a password dialog that calls payMoney on the item saved in choose,
 * unsubscribing posts state "3", and reviewing starts ShopCommentActivity, whose result marks
 * choose as commented. Each server success changes the item in place and refreshes the adapter
 * rather than reloading the list.
 */
package com.evlavik.haimi.ui.fragment.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.request.OrderEditRequestObject;
import com.evlavik.haimi.model.request.OrderEditRequestParam;
import com.evlavik.haimi.model.request.OrderListRequestObject;
import com.evlavik.haimi.model.request.OrderListRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.OrderListResponseObject;
import com.evlavik.haimi.model.response.OrderListResponseParam;
import com.evlavik.haimi.ui.activity.my.HaiBiRechargeActivity;
import com.evlavik.haimi.ui.activity.my.OrderDetailsActivity;
import com.evlavik.haimi.ui.activity.my.SetPayPswActivity;
import com.evlavik.haimi.ui.activity.my.ShopCommentActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.ClearEditText;
import com.evlavik.haimi.view.XRefreshLayout;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseFragment{

    @Bind(R.id.inv_recycle)
    RecyclerView orderList;
    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;

    private BaseQuickAdapter<OrderListResponseParam,BaseViewHolder> mAdapter;
    /**
     * Pagination cursor sent with every list request; requestOrder bumps its page and stores the
     * server's first query time after each non-empty page, and a refresh resets both.
     */
    private PaginationBaseObject page;
    /**
     * Backing list handed to the adapter, so adding to or clearing it and then notifying the
     * adapter is how rows change.
     */
    private List<OrderListResponseParam> orders;
    /**
     * Order whose pay dialog or review screen is open; payMoney and onActivityResult act on it
     * after the click handler has already returned.
     */
    private OrderListResponseParam choose;
    /**
     * State filter read from the arguments and sent unchanged on every list request; it stays null
     * when no bundle or key was given.
     */
    private String state;
    /**
     * Created on the first payment and reused afterwards, so its views are looked up and its
     * listeners bound only once.
     */
    private Dialog payDialog;

    @Override
    protected void getExtraArguments(Bundle bundle) {
        if(bundle!=null){
            state = bundle.getString("state");
        }
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void initViewsAndEvents() {
        initList();
        // The loading indicator shown here is hidden by either callback of this first
        // requestOrder.
        showLoading();
        requestOrder();
    }
    private void initList() {
        orders = new ArrayList<>();
        // Each row maps the item's state to a label, a colour and an action button: "0" pay, "1"
        // unsubscribe, "2" review unless isComment is "1", while "3" and any other value show no
        // button.
        mAdapter= new BaseQuickAdapter<OrderListResponseParam, BaseViewHolder>(R.layout.item_my_order,orders) {
            @Override
            protected void convert(BaseViewHolder helper, final OrderListResponseParam item) {

                ImageView img = helper.getView(R.id.io_img);
                TextView stateTv = helper.getView(R.id.io_state_tv);
                TextView submitTv = helper.getView(R.id.io_submit_tv);
                helper.setText(R.id.io_shop_name, StringUtils.avoidNull(item.getShopName()));
                if(TextUtils.equals(item.getState(),"0")){
                    stateTv.setText("待付款");
                    stateTv.setTextColor(getResources().getColor(R.color.color_money));
                    submitTv.setText("立即付款");
                    submitTv.setVisibility(View.VISIBLE);
                }else if(TextUtils.equals(item.getState(),"1")){
                    stateTv.setText("待消费");
                    stateTv.setTextColor(getResources().getColor(R.color.colorMain));
                    submitTv.setText("退订服务");
                    submitTv.setVisibility(View.VISIBLE);
                }else if(TextUtils.equals(item.getState(),"2")){
                    stateTv.setText("已消费");
                    stateTv.setTextColor(getResources().getColor(R.color.colorHint));
                    // A reviewed order ("1") hides its button, so the review screen can't be
                    // opened again from this row.
                    if(TextUtils.equals(item.getIsComment(),"1")){
                        submitTv.setVisibility(View.GONE);
                    }else{
                        submitTv.setText("立即评价");
                        submitTv.setVisibility(View.VISIBLE);
                    }
                }else  if(TextUtils.equals(item.getState(),"3")){
                    stateTv.setText("已退订");
                    stateTv.setTextColor(getResources().getColor(R.color.colorHint));
                    submitTv.setVisibility(View.GONE);
                }else{
                    stateTv.setText("已取消");
                    stateTv.setTextColor(getResources().getColor(R.color.colorHint));
                    submitTv.setVisibility(View.GONE);
                }
                // An empty image url falls back to the bundled default image instead of asking
                // Glide to load nothing.
                if(StringUtils.isEmpty(item.getGoodImgUrl())){
                    GlideUtils.cornerImg(img,R.mipmap.default_img);
                }else{
                    GlideUtils.cornerImg(img,item.getGoodImgUrl());
                }
                helper.setText(R.id.io_title_tv, StringUtils.avoidNull(item.getGoodName()));
                helper.setText(R.id.io_time_tv,"服务时段: "+item.getBusStartHours()+"-"+item.getBusEndHours());
                helper.setText(R.id.io_money_tv, NumberFormatTool.floatFormat(item.getGold()));
                helper.setText(R.id.io_create_time_tv, StringUtils.avoidNull(item.getOrderTime()));

                // The listener is rebound on every bind because recycled views carry the previous
                // item; the state is read again at click time, so a row changed by a server call
                // acts on its new state.
                submitTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(TextUtils.equals(item.getState(),"0")){
                            // Saved so payMoney, which runs later from the dialog's editor action,
                            // knows which order to pay.
                            choose = item;
                            showDialog();
                        }else if(TextUtils.equals(item.getState(),"1")){
                            AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle("温馨提示")
                                    .setMessage("您确定要退订?")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                            // The confirm button closes the dialog first, then
                                            // starts the request, which shows its own loading
                                            // indicator.
                                            unsubscribe(item);
                                        }
                                    }).create();
                            dialog.show();
                        }else if(TextUtils.equals(item.getState(),"2")){
                            choose = item;
                            Bundle bundle = new Bundle();
                            bundle.putString("shopId",item.getShopId());
                            bundle.putString("orderId",item.getOrderId());
                            bundle.putString("shopName",item.getShopName());
                            // Request code 32 is the one onActivityResult checks before marking
                            // choose as commented.
                            goForResult(ShopCommentActivity.class,bundle,32);
                        }
                    }
                });
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with only the order id; the detail activity loads the
                // rest itself.
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderId",orders.get(position).getOrderId());
                go(OrderDetailsActivity.class,bundle);
            }
        });
        orderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderList.setAdapter(mAdapter);
        // Load-more reuses requestOrder; the next page number comes from the shared page object,
        // so nothing is passed here.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestOrder();
            }
        }, orderList);
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh empties the list before the request is sent, so rows vanish while
                // loading, and it rewinds page to 1 with no first query time so the next response
                // starts a fresh list rather than appending.
                orders.clear();
                mAdapter.notifyDataSetChanged();
                page.setPage(1);
                page.setFirstQueryTime(null);
                requestOrder();
            }
        });
        mAdapter.disableLoadMoreIfNotFullPage();
        // page is created here, after the listeners are registered but before initViewsAndEvents
        // calls requestOrder, so every request and refresh finds it set.
        page =new PaginationBaseObject();
    }
    /**
     * Posts state "3" for the order to the edit endpoint; on success the row flips locally to "3",
     * which hides its button on rebind without reloading the list.
     */
    private void unsubscribe(final OrderListResponseParam order){
        OrderEditRequestParam param = new OrderEditRequestParam();
        param.setOrderId(order.getOrderId());
        param.setState("3");
        OrderEditRequestObject requestObject = new OrderEditRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1090", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                // The order object lives in orders, so changing it here is enough for the notify
                // below to redraw its row.
                order.setState("3");
                SaveUserTool.saveObject(App.getUser_2());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Opens the payment password dialog for choose, building it only on first use.
     */
    private void showDialog() {
        if (payDialog == null) {
            payDialog = new Dialog(getActivity(), R.style.NoTitleDialogStyle);
            payDialog.setContentView(R.layout.dialog_input_pay_pwd);
            // Outside taps don't close it; the close button, the forget link and a submitted
            // password are the only ways out.
            payDialog.setCanceledOnTouchOutside(false);
            ImageButton closeImg = (ImageButton) payDialog.findViewById(R.id.dp_close_img);
            final ClearEditText pwdEt = (ClearEditText) payDialog.findViewById(R.id.dp_pwd_et);
            TextView forgetTv = (TextView) payDialog.findViewById(R.id.dp_forget_tv);
            closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    payDialog.dismiss();
                }
            });
            forgetTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The forget link closes the dialog before opening SetPayPswActivity, so the
                    // dialog isn't left behind when the user returns.
                    payDialog.dismiss();
                    go(SetPayPswActivity.class);
                }
            });
            // A keyboard action submits the password; an empty one only shows a toast and keeps
            // the dialog open. Returning false leaves the event unconsumed, so the editor's
            // default handling still runs.
            pwdEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    String pwd = StringUtils.getEditString(pwdEt);
                    if (TextUtils.isEmpty(pwd)) {
                        showToast("请输入密码");
                    } else {
                        payMoney(pwd);
                        payDialog.dismiss();
                    }
                    return false;
                }
            });
        }
        payDialog.show();
    }
    /**
     * Posts state "1" together with the password for choose to the same endpoint unsubscribe uses;
     * on success choose moves to "1", so its row switches to the unsubscribe button.
     */
    private void payMoney(String pwd){
        OrderEditRequestParam param = new OrderEditRequestParam();
        param.setOrderId(choose.getOrderId());
        param.setState("1");
        param.setPayPwd(pwd);
        OrderEditRequestObject requestObject = new OrderEditRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1090", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                choose.setState("1");
                mAdapter.notifyDataSetChanged();
                SaveUserTool.saveObject(App.getUser_2());
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                // Only this error code gets a dialog showing the server message with a button to
                // HaiBiRechargeActivity; every other error is shown as a toast.
                if(TextUtils.equals(errorCode,"103702")){
                    AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle("温馨提示")
                            .setMessage(message)
                            .setPositiveButton("去充值", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    go(HaiBiRechargeActivity.class);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).create();
                    dialog.show();
                }else{
                    showToast(message);
                }
            }
        });
    }
    /**
     * Requests one page of orders of type "0" filtered by state, using the shared page object as
     * the cursor, and appends the result to orders.
     */
    private void requestOrder(){
        OrderListRequestObject requestObject = new OrderListRequestObject();
        OrderListRequestParam param = new OrderListRequestParam();
        param.setType("0");
        param.setState(state);
        requestObject.setParam(param);
        requestObject.setPagination(page);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1031", new HttpTool.HttpCallBack<OrderListResponseObject>() {
            @Override
            public void onSuccess(OrderListResponseObject resp) {
                hideLoading();
                // Both callbacks stop the refresh spinner, since this method serves the first
                // load, load-more and pull-to-refresh alike.
                if(refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }
                // Only a non-empty page advances the cursor, so an empty response leaves page
                // where it was and the same page is asked for next time.
                if(resp.getRecordList()!=null&&resp.getRecordList().size()>0){
                    orders.addAll(resp.getRecordList());
                    page.setPage(page.getPage()+1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // More pages are offered only while fewer rows are held than totalCount and the
                // last page had at least 10 records. Example: with a total of 25 and pages of 10,
                // after two loads orders holds 20 < 25 and the page had 10, so load-more stays on;
                // the third load returns 5, so loadMoreEnd stops it.
                if(orders.size() < resp.getTotalCount()&&resp.getRecordList()!=null&&resp.getRecordList().size()>=10){
                    mAdapter.loadMoreComplete();
                }else{
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                if(refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }
                // Since page wasn't advanced on failure, retrying load-more asks for the same page
                // again.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 32 marks choose as reviewed, which hides its review
        // button when the row is rebound.
        if(resultCode==Activity.RESULT_OK&&requestCode==32){
            choose.setIsComment("1");
            mAdapter.notifyDataSetChanged();
        }
    }
}
