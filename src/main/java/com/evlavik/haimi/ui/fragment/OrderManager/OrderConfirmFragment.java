/*
 * Shows an order confirmation screen for a cart snapshot passed as JSON under the "goodsList"
 * argument. It lists the goods with a footer that shows the shipping text and a remark field, then
 * requests the user's address list and preselects the first address. An AddressChooseEvent from
 * the event bus can replace that address. Paying builds an order request from the selected
 * address, the cart's shop id, each item's count, product and sku ids and the remark, and opens
 * ConfirmRechargeActivity for a result. A successful result pops the back stack.
 */
package com.evlavik.haimi.ui.fragment.OrderManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.goodsorder.GoodsDetailsRequestParam;
import com.evlavik.haimi.model.request.goodsorder.GoodsOrderAddRequestParam;
import com.evlavik.haimi.model.request.goodsorder.GoodsOrderInfo;
import com.evlavik.haimi.model.response.event.AddressChooseEvent;
import com.evlavik.haimi.model.response.memberaddr.AddrListResponseObject;
import com.evlavik.haimi.model.response.memberaddr.AddrListResponseParam;
import com.evlavik.haimi.model.response.shopcart.ShopcartInfo;
import com.evlavik.haimi.model.response.shopcart.ShopcartListResponseParam;
import com.evlavik.haimi.ui.activity.my.ConfirmRechargeActivity;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.comm.WindowUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderConfirmFragment extends BaseFragment {


    @Bind(R.id.actionbar_back)
    ImageButton actionbarBack;
    @Bind(R.id.title_tv_message)
    TextView titleTvMessage;

    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.tv_go_to_pay)
    TextView tvGoToPay;

    @Bind(R.id.fomc_recyclerView)
    RecyclerView mRecyclerView;
    private List<ShopcartListResponseParam> members;
    private BaseQuickAdapter<ShopcartListResponseParam, BaseViewHolder> mAdapter;
    @Bind(R.id.fomc_name_tv)
    TextView mNameTv;
    @Bind(R.id.fomc_address_tv)
    TextView mAddressTv;
    /**
     * Currently selected delivery address. It stays null until the list request returns at least
     * one record or an event arrives, and the pay handler refuses to continue while it is null.
     */
    private AddrListResponseParam addrListResponseParam;
    /**
     * Cart being ordered. The empty instance created in initViewsAndEvents is replaced by the
     * parsed argument, and its goods list backs both the adapter and the order request.
     */
    private ShopcartInfo shopcartInfo;
    /**
     * Remark text shared between the footer's text watcher, which rewrites it, and the pay
     * handler, which reads it.
     */
    private StringBuffer feedBacks;
    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_order_manager_confirm;
    }

    @Override
    protected void initViewsAndEvents() {
        titleTvMessage.setText("确认订单");


       feedBacks = new StringBuffer();
        shopcartInfo = new ShopcartInfo();
        // Expects the caller to have put the cart as JSON under "goodsList". The shop id, goods
        // list, fees and total all come from this one string.
        String list = getArguments().getString("goodsList");
        DMLog.d("----------------"+list);

        shopcartInfo = JSON.parseObject(list, ShopcartInfo.class);
        String s="¥ " + StringUtils.formatMoney(shopcartInfo.getSendFee());
        // Shipping is charged only while the free-shipping threshold is above the goods total. For
        // example, with a threshold of 99, a total of 80 and a fee of 10, the total shows
        // formatMoney(90) and the footer shows the fee. With a total of 99 or more, the total
        // shows the goods alone and the footer shows the threshold message instead.
        if(shopcartInfo.getFreeSendFee()>shopcartInfo.getTotalPrice()){
            tvTotalPrice.setText("¥ "+StringUtils.formatMoney(shopcartInfo.getTotalPrice()+shopcartInfo.getSendFee()));
        }else{
            s="满"+shopcartInfo.getFreeSendFee() +"免邮";
            tvTotalPrice.setText("¥ "+StringUtils.formatMoney(shopcartInfo.getTotalPrice()));
        }
        final String fee = s;


        members = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(WindowUtils.dp2px(5)));
        // The adapter displays shopcartInfo's goods list directly, the same list the pay handler
        // later walks, so rows and ordered items match one to one.
        mAdapter = new BaseQuickAdapter<ShopcartListResponseParam, BaseViewHolder>(R.layout.item_order_confirm_product, shopcartInfo.getGoodsList()) {
            @Override
            protected void convert(BaseViewHolder helper, ShopcartListResponseParam item) {


                ImageView headView = (ImageView) helper.getView(R.id.iv_adapter_list_pic);
                helper.setText(R.id.tv_goods_name,item.getProName());
                helper.setText(R.id.tv_type_size,item.getSkuInfo());
                // The price is a number object, turned into a double for formatMoney.
                helper.setText(R.id.tv_goods_price,"¥ "+StringUtils.formatMoney(item.getPrice().doubleValue()));
                helper.setText(R.id.tv_num,"X"+item.getNum());

                Log.d("main", mData.size()+";position==="+item.getProImg());
                GlideUtils.showImg(headView,item.getProImg());
            }
        };

        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The footer is inflated without a parent, so it gets no layout params from a container.
        // They are set explicitly below so it fills the list's width.
        View view = getLayoutInflater().inflate(R.layout.item_order_confirm_footer, null);
        TextView iocf_transmoney_tv = (TextView) view.getRootView().findViewById(R.id.iocf_transmoney_tv);
        iocf_transmoney_tv.setText(fee);

        EditText iocf_feedback = (EditText) view.getRootView().findViewById(R.id.iocf_feedback);
        // Only afterTextChanged changes state. The other two callbacks just log.
        iocf_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                Log.e("输入过程之前执行该方法", "文字变化:" + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Log.e("输入中执行该方法", "文字变化:" + s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("输入之后执行该方法", "文字变化:" + s.toString());
                // keep only the current text of the feedback field
                feedBacks.setLength(0);
                feedBacks.append(s.toString());
            }

        });

            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Added as a footer, the fee line and remark field appear after the last goods row.
            mAdapter.addFooterView(view);
            mRecyclerView.setAdapter(mAdapter);

        // Started after the list is set up, so the address fields fill in whenever the response
        // arrives.
        requestaAddressList();
    }

    /**
     * 14查询用户收地址列表
     */
    private void requestaAddressList() {
        // Every callback below calls hideLoading, so the loading indicator clears on success as
        // well as on error.
        showLoading();
        String url = "http://203.0.113.10:8080/aiya_interface/do?c=1014";
        BaseRequestObject obj = new BaseRequestObject();
        httpTool.post(obj, url, new HttpTool.HttpCallBack<AddrListResponseObject>() {
            @Override
            public void onSuccess(AddrListResponseObject resp) {
                // The first record becomes the default address. An empty or missing list leaves
                // the selection unchanged, so paying stays blocked until an address is chosen.
                if(resp.getRecordList()!=null && resp.getRecordList().size()>0){
                    addrListResponseParam = resp.getRecordList().get(0);
                    mNameTv.setText(addrListResponseParam.getName()+"  "+addrListResponseParam.getPhone());
                    mAddressTv.setText(addrListResponseParam.getAddr()+addrListResponseParam.getInfo());
                    addrId = addrListResponseParam.getAddrId();
                }
                hideLoading();
                DMLog.d("-------14查询用户收地址列表成功");
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                // On error no address is set, and the pay button keeps asking for one.
                showToast(message);
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true opts this fragment into event-bus delivery, which refreshUI depends on.
        return true;
    }
    /**
     * Runs on the main thread because it writes to TextViews. It parses the event's JSON address
     * and makes it the selection used by the pay handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUI(AddressChooseEvent event) {
        String addr = event.getAddress();
        DMLog.d("addr----"+addr);
        addrListResponseParam = JSON.parseObject(addr,AddrListResponseParam.class);
        mNameTv.setText(addrListResponseParam.getName()+"  "+addrListResponseParam.getPhone());
        mAddressTv.setText(addrListResponseParam.getAddr()+addrListResponseParam.getInfo());

    }

    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has built the view, because the finder looks the
        // ids up inside that view.
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is gone. Callbacks that arrive later, such as the
        // address response, still write to those fields.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.actionbar_back)
    public void onViewClicked() {
        goBackFragment();
    }

    /**
     * One handler serves the address row and the pay button, told apart by the clicked view's id.
     */
    @OnClick({R.id.fomc_add_address_ll, R.id.tv_go_to_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fomc_add_address_ll:
                // Opens the address chooser. The address picked there comes back to this fragment
                // through refreshUI.
                goFragment(this, new OrderManagerChooseAddressFragment(), "OrderManagerChooseAddressFragment");
                break;
            case R.id.tv_go_to_pay:
                // Blocks payment without a selected address that has a non-empty id.
                if(addrListResponseParam==null || TextUtils.isEmpty(addrListResponseParam.getAddrId())){
                    showToast("请选择收货地址！");
                    return;
                }
                GoodsOrderAddRequestParam p = new GoodsOrderAddRequestParam();
                p.setAddrId(addrListResponseParam.getAddrId());

                GoodsOrderInfo info = new GoodsOrderInfo();
                info.setShopId(shopcartInfo.getShopId());
                // An empty remark is sent as null rather than as an empty string.
                if(TextUtils.isEmpty(feedBacks.toString())){
                    info.setInfo(null);
                }else {
                    info.setInfo(feedBacks.toString());
                }
                List<GoodsDetailsRequestParam> proList = new ArrayList<>();
                // Builds one entry per cart item. A two-item cart gives a proList of size 2 inside
                // a single order entry for the cart's shop.
                for (int i = 0; i < shopcartInfo.getGoodsList().size(); i++) {
                    GoodsDetailsRequestParam goodsDetailsRequestParam = new GoodsDetailsRequestParam();
                    goodsDetailsRequestParam.setNum(shopcartInfo.getGoodsList().get(i).getNum());
                    goodsDetailsRequestParam.setProId(shopcartInfo.getGoodsList().get(i).getProId());
                    goodsDetailsRequestParam.setSkuId(shopcartInfo.getGoodsList().get(i).getSkuId());
                    proList.add(goodsDetailsRequestParam);
                }
                info.setProList(proList);
                List<GoodsOrderInfo> list = new ArrayList<>();
                list.add(info);
                p.setOrderList(list);

                Bundle bundle = new Bundle();
                // The whole order request travels to the next screen as JSON under the same
                // "goodsList" key this fragment reads its own input from.
                bundle.putString("goodsList", JSON.toJSONString(p));
                bundle.putInt("type",3);
                // Request code 48 is the value onActivityResult checks before reacting.
                goForResult(ConfirmRechargeActivity.class,bundle,48);
                break;
        }
    }
    private String addrId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Acts only on RESULT_OK. A cancelled payment leaves this screen as it is.
        if (Activity.RESULT_OK == resultCode){
            switch (requestCode){
                // returned from ConfirmRechargeActivity
               case 48:
                   showToast("支付成功！");
                // Immediately pops every back-stack entry down to and including the one named
                // "HomeGoodsDetailFragment", so the user leaves both this screen and the entries
                // above that one.
                getFragmentManager().popBackStackImmediate("HomeGoodsDetailFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);

               break;
            }

        }
    }


}
