/*
 * Shows one order's status timeline and its details under two fixed tabs, filled from a single
 * network request. getExtraArguments reads the order id, and initViewsAndEvents builds the tabs
 * and starts requestOrderUpdate. On success the callback stores the record in infoResponseParam
 * and calls initData, which fills both lists and every text view from it. The tab listener only
 * switches visibility between statusRecyclerView and detailLl; both are populated together, once
 * per response. ButterKnife attaches the view fields in onCreateView and clears them in
 * onDestroyView.
 */
package com.evlavik.haimi.ui.fragment.OrderManager;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.goodsorder.GoodsOrderListRequestObject;
import com.evlavik.haimi.model.request.goodsorder.GoodsOrderListRequestParam;
import com.evlavik.haimi.model.response.goodsorder.GoodsDetailsResponeParam;
import com.evlavik.haimi.model.response.goodsorder.GoodsOrderInfoResponseObject;
import com.evlavik.haimi.model.response.goodsorder.GoodsOrderInfoResponseParam;
import com.evlavik.haimi.model.response.goodsorder.OrderStatusResponeParam;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.comm.WindowUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.DisabledScrollViewPager;
import com.evlavik.haimi.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

//我的订单详情
public class OrderDetailFragment extends BaseFragment {
    @Bind(R.id.actionbar_back)
    ImageButton actionbarBack;
    @Bind(R.id.title_tv_message)
    TextView titleTvMessage;
    @Bind(R.id.sliding_tabs)
    TabLayout tabLayout;
    @Bind(R.id.am_content_lyt)
    DisabledScrollViewPager contentLyt;
    /**
     * Tab captions in display order: index 0 is order status and index 1 is order details,
     * matching the position check in the tab listener.
     */
    private String[] tabTitles = {"订单状态", "订单详情"};
    private ArrayList<Fragment> fragments;
    /**
     * Adapter for the goods rows, built in initData over goodsList.
     */
    private BaseQuickAdapter<GoodsDetailsResponeParam, BaseViewHolder> mAdapter;
    private List<GoodsDetailsResponeParam> goodsList;
    @Bind(R.id.fmod_recyclerView)
    RecyclerView mRecyclerView;
        @Bind(R.id.fmod_psf_tv)
    TextView mPsfTv;
        @Bind(R.id.fmod_all_money_tv)
    TextView mAllMoneyTv;
        @Bind(R.id.fmod_pay_money_tv)
    TextView mPayMoneyTv;
    @Bind(R.id.fmod_address_tv)
    TextView mAddressTv;
    @Bind(R.id.fmod_order_id_tv)
    TextView mOrderIdTv;
    @Bind(R.id.fmod_order_time_tv)
    TextView mOrderTimeTv;
    @Bind(R.id.fmod_pay_type_tv)
    TextView mPayTypeTv;
    @Bind(R.id.fmod_kd_id_tv)
    TextView mKdIdTv;
    @Bind(R.id.fmod_kd_name_tv)
    TextView mKdNameTv;
    @Bind(R.id.fmod_status_recyclerView)
    RecyclerView statusRecyclerView;
    @Bind(R.id.fmod_detail_ll)
    LinearLayout detailLl;
    /**
     * Order record shown on screen; the success callback replaces it with the response record
     * before initData reads it.
     */
    private GoodsOrderInfoResponseParam infoResponseParam;
    private BaseQuickAdapter<OrderStatusResponeParam, BaseViewHolder> statusAdapter;
    /**
     * Order id taken from the arguments; it stays null when the bundle has no orderId key and is
     * sent as is in the request.
     */
    private String orderId;

    public static OrderDetailFragment newInstance() {
        return new OrderDetailFragment();
    }

    @Override
    protected void getExtraArguments(Bundle bundle) {
        // The value is copied only when the key exists, so a missing key leaves orderId unchanged.
        if (bundle.containsKey("orderId")) {
           orderId = bundle.getString("orderId");
        }
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_my_order_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        titleTvMessage.setText("订单详情");
        // MODE_FIXED divides the bar width evenly, here between the two tabs.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab mTab = tabLayout.newTab();
            mTab.setText(tabTitles[i]);
            tabLayout.addTab(mTab);
            // The listener is set inside the loop, so each pass replaces the previous one, and the
            // one left after the loop handles both tabs. Position 0 shows the status list and
            // hides the details; any other position does the reverse.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getPosition() == 0) {
                        statusRecyclerView.setVisibility(View.VISIBLE);
                        detailLl.setVisibility(View.GONE);
                    } else {
                        statusRecyclerView.setVisibility(View.GONE);
                        detailLl.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
        // An empty record stays in place until the response arrives, so infoResponseParam is not
        // null while the request is pending.
        infoResponseParam = new GoodsOrderInfoResponseParam();
       requestOrderUpdate();

    }

    /**
     * Posts the order id to the order info endpoint while the loading indicator is shown. Both
     * callbacks hide the indicator. Success hands the record to initData; failure shows the server
     * message as a toast.
     */
    private void requestOrderUpdate() {
        GoodsOrderListRequestParam param = new GoodsOrderListRequestParam();
        param.setOrderId(orderId);
        GoodsOrderListRequestObject requestObject = new GoodsOrderListRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1032",
                new HttpTool.HttpCallBack<GoodsOrderInfoResponseObject>() {
                    @Override
                    public void onSuccess(GoodsOrderInfoResponseObject resp) {
                        hideLoading();
                        // The response record replaces the empty one created in
                        // initViewsAndEvents, and initData reads only this field.
                        infoResponseParam = resp.getRecord();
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
     * Binds infoResponseParam to the screen: the status list, money lines, address, order id and
     * time, payment label, courier fields and goods list. Each call also adds one item decoration
     * to each RecyclerView. It runs once per successful response.
     */
    private void initData() {
        List<OrderStatusResponeParam> statusList = infoResponseParam.getStatusList();
        statusRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Spaces rows by 1dp, converted to pixels for the screen density.
        statusRecyclerView.addItemDecoration(new SpaceItemDecoration(WindowUtils.dp2px(1)));
        //            设置ADAPTER
        statusAdapter = new BaseQuickAdapter<OrderStatusResponeParam, BaseViewHolder>(R.layout.fragment_my_order_status, statusList) {
            @Override
            protected void convert(BaseViewHolder helper, OrderStatusResponeParam item) {
                helper.setText(R.id.fomos_step_name_tv,item.getStatusName());
                helper.setText(R.id.fmos_step_time_tv,item.getHappenDate());
                helper.setText(R.id.fomos_step_info_tv,item.getInfo());

            }
        };
        // ALPHAIN fades rows in as they first appear.
        statusAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        statusRecyclerView.setAdapter(statusAdapter);
        mPsfTv.setText("¥" + StringUtils.formatMoney(infoResponseParam.getSendFee()));
        mAllMoneyTv.setText("总计¥" + StringUtils.formatMoney(infoResponseParam.getTotalPrice()));
        // The span starts at index 2, just after the two-character prefix, so only the currency
        // sign and the amount turn red. If formatMoney returns "12.50", the text is 8 characters
        // long and indices 2 to 8 cover "¥12.50".
        SpannableString spannableString = new SpannableString("实付¥" + StringUtils.formatMoney(infoResponseParam.getPrice()));
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff0000"));
        spannableString.setSpan(span, 2, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mPayMoneyTv.setText(spannableString);
        // Joins name, phone and address with single spaces; string concatenation prints any null
        // part as "null".
        mAddressTv.setText(infoResponseParam.getMemberName() + " " + infoResponseParam.getPhone() + " " + infoResponseParam.getAddr());
        mOrderIdTv.setText(infoResponseParam.getOrderId());
        mOrderTimeTv.setText(infoResponseParam.getCreateDate());
        // Codes 0, 1 and 2 each map to a fixed label; any other code leaves mPayTypeTv with
        // whatever text it already has.
        if (infoResponseParam.getPayMethod() == 0) {
        mPayTypeTv.setText("微信支付");
        } else if (infoResponseParam.getPayMethod() == 1) {
            mPayTypeTv.setText("支付宝支付");
        } else if (infoResponseParam.getPayMethod() == 2) {
            mPayTypeTv.setText("金豆");
        }
        mKdIdTv.setText(infoResponseParam.getKdCode());
        mKdNameTv.setText(infoResponseParam.getKdName());
        goodsList = infoResponseParam.getGoodsList();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(WindowUtils.dp2px(1)));
        //            设置ADAPTER
        mAdapter = new BaseQuickAdapter<GoodsDetailsResponeParam, BaseViewHolder>(R.layout.item_order_confirm_product, goodsList) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsDetailsResponeParam item) {
                ImageView headView = helper.getView(R.id.iv_adapter_list_pic);
                // Logs the data size and adapter position under tag "main" on every row bind.
                Log.d("main",mData.size()+";position==="+helper.getPosition());
                // Loads the product image into the row's image view through GlideUtils'
                // rounded-corner helper.
                GlideUtils.cornerRcImg(headView, item.getProImg());
                helper.setText(R.id.tv_goods_name, item.getProName());
                helper.setText(R.id.tv_type_size, item.getSkuInfo());
                helper.setText(R.id.tv_goods_price, "¥" + StringUtils.formatMoney(item.getPrice()));
                helper.setText(R.id.tv_num, "X" + item.getNum());
            }
        };
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view, and binding it here fills the @Bind fields before the
        // view is returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is destroyed.
        ButterKnife.unbind(this);
    }


    /**
     * Back-button handler, wired by the view binder through a debouncing listener; it leaves this
     * screen via goBackFragment.
     */
    @OnClick(R.id.actionbar_back)
    public void onViewClicked() {
        goBackFragment();
    }
}
