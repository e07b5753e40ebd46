/*
 * Shows one product's details and drives buying it. initViewsAndEvents reads the product id from
 * the arguments and posts a detail request, whose success callback stores shopDetail and fills the
 * header views and the WebView. The add-to-cart and buy-now buttons need a logged-in user; they
 * record the chosen flow in isShopCar and open one shared popup. Its getChildView callback wires
 * the spec list, the quantity controls and the confirm button. Confirming either posts an
 * add-to-cart request and opens the cart screen, or packs the chosen SKU into a one-shop order
 * passed as JSON to OrderConfirmFragment.
 */
package com.evlavik.haimi.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.ShopAddCarRequestObject;
import com.evlavik.haimi.model.request.ShopAddCarRequestParam;
import com.evlavik.haimi.model.request.ShopDetailRequestObject;
import com.evlavik.haimi.model.request.ShopDetailRequestParam;
import com.evlavik.haimi.model.response.ShopDetailResponseObject;
import com.evlavik.haimi.model.response.ShopDetailResponseParam;
import com.evlavik.haimi.model.response.ShopDetailSkuOptionResponseParam;
import com.evlavik.haimi.model.response.shopcart.ShopcartInfo;
import com.evlavik.haimi.model.response.shopcart.ShopcartListResponseParam;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.fragment.OrderManager.OrderConfirmFragment;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.PopupWindow.CommonPopupWindow;
import com.evlavik.haimi.view.expandRecycleView.SearchPositionSortAdapter;
import com.evlavik.haimi.view.expandRecycleView.SelectBean;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment implements CommonPopupWindow.ViewInterface so that the popup built in onViewClicked
 * calls getChildView with its content view.
 */
public class HomeGoodsDetailFragment extends BaseFragment implements CommonPopupWindow.ViewInterface {
    @Bind(R.id.title_tv_message)
    TextView titleTvMessage;
    @Bind(R.id.fhgd_img_iv)
    ImageView fhgdImgIv;
    @Bind(R.id.fhgd_name_tv)
    TextView fhgdNameTv;
    @Bind(R.id.fhgd_money_tv)
    TextView fhgdMoneyTv;
    @Bind(R.id.fhgd_number_tv)
    TextView fhgdNumberTv;
    @Bind(R.id.fhgd_bus_tv)
    TextView fhgdBusTv;
    @Bind(R.id.fhgd_recyclerView)
    RecyclerView fhgdRecyclerView;
    @Bind(R.id.fhgd_info_tv)
    TextView fhgdInfoTv;
    @Bind(R.id.aw_web)
    WebView mWeb;
    /**
     * Stays null when the arguments lack the key. It is sent with both the detail request and the
     * add-to-cart request.
     */
    private String proId;
    /**
     * Set only in the detail request's success callback. initData and every popup handler
     * dereference it, so they depend on that request having succeeded.
     */
    private ShopDetailResponseParam shopDetail;
    private CommonPopupWindow popupWindow;
    /**
     * Parallel lists for SearchPositionSortAdapter: group titles here, and in map the options of
     * the group at the same index. Both are filled on the first getChildView.
     */
    private  List<String> cityTitle;
    private List<List<ShopDetailSkuOptionResponseParam>> map;
    /**
     * Holds the latest selection reported by the adapter. When it is empty, the quantity and buy
     * handlers stop with a toast.
     */
    private SparseArray<SelectBean> mSparseArrays;
    /**
     * Holds the SKU option picked in the spec list, or null after the selection is cleared. The
     * buy handler reads its stock, price, skuId and skuInfo.
     */
    private ShopDetailSkuOptionResponseParam chooseShop;
    private int isShopCar;//0为加入购物车，1为立即购买
    private  List<ShopcartInfo> recordList;
    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_home_goods_detail;
    }
    @Override
    protected void initViewsAndEvents() {
        setCustomTitle("商品详情");
        Bundle bundle=getArguments();
        // Without the key, proId stays null and the request below is still sent.
        if(bundle.containsKey("proId")){
            proId=bundle.getString("proId");
        }
        // Views are filled later, in initData, once the response arrives.
        requestShopDetail();
    }
  /**
   * Runs from the detail success callback. Double.valueOf throws NumberFormatException on a
   * non-numeric price string. ""+getName() shows the text "null" for a null name. The HTML
   * description is rendered from the string itself, with a null base URL.
   */
  private void initData(){
      fhgdNameTv.setText(""+shopDetail.getName());
      fhgdMoneyTv.setText(getResources().getString(R.string.rmb)+ StringUtils.formatMoney(Double.valueOf(shopDetail.getPrice())));
      fhgdNumberTv.setText("月销："+shopDetail.getSaleNum()+"件");
      GlideUtils.showImg(fhgdImgIv,shopDetail.getImgurl());
      mWeb.loadDataWithBaseURL(null, shopDetail.getInfo(), "text/html", "utf-8", null);
  }

    /**
     * showLoading is balanced by hideLoading in both callbacks. On error only a toast is shown,
     * and shopDetail keeps its previous value.
     */
    private void requestShopDetail() {
        ShopDetailRequestObject requestObject = new ShopDetailRequestObject(new ShopDetailRequestParam(proId));
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/app_interface/do?c=1044", new HttpTool.HttpCallBack<ShopDetailResponseObject>() {
            @Override
            public void onSuccess(ShopDetailResponseObject resp) {
                hideLoading();
                shopDetail=resp.getRecord();//这个地方是商品详情
                initData();

            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }


    @Override
    public void onDestroy() {
        // onDestroyView runs first and ButterKnife.unbind sets mWeb to null there, so after a
        // normal view teardown this block is skipped.
        if (mWeb != null) {
            mWeb.stopLoading();
            mWeb.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The WebView is stopped and destroyed before unbind, because unbind clears the mWeb field
        // that holds the reference.
        super.onDestroyView();
        if (mWeb != null) {
            mWeb.stopLoading();
            mWeb.destroy();
        }
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.actionbar_back)
    public void onViewClicked() {
        getFragmentManager().popBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        // Fills the @Bind fields from the root view that BaseFragment returns.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick({R.id.fh_ljgm, R.id.fh_gwc_tv})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.fh_gwc_tv://加入购物车
                if(App.getUser_2()==null){
                    go(LoginActivity.class);
                    return;

                }else{
                    isShopCar=0;

                }

                break;
            case R.id.fh_ljgm://立即购物
                if(App.getUser_2()==null){
                    go(LoginActivity.class);
                    return;
                }else{
                    isShopCar=1;
                }

                break;

        }
        // The popup is built on the first tap and reused afterwards. The buy listener reads
        // isShopCar when it is clicked, so it follows whichever button last opened the popup.
        if (popupWindow == null) {
            popupWindow = new CommonPopupWindow.Builder(getActivity())
                    .setView(R.layout.pop_goods_detail)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimUp)
                    .setBackGroundLevel(0.5f)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .create();
        }
        // The y offset equals minus the popup's height, which moves it up by its own height from
        // the drop-down position below the tapped button.
        popupWindow.showAsDropDown(view, 0, -popupWindow.getHeight());
    }

    /**
     * Only the pop_goods_detail layout is handled. The handlers are closures over this view's
     * widgets, so the quantity lives in goodsNumTv's text and the shown price in moneyTv.
     */
    @Override
    public void getChildView(View view, int layoutResId) {

        // The loop runs once, giving one group with a blank title whose options are the product's
        // SKU list.
        if(cityTitle==null){
            cityTitle=new ArrayList<>();
            map=new ArrayList<>();
            for (int i = 0; i <1; i++) {
                  cityTitle.add("  ");
                  map.add(shopDetail.getSkuOptionList());//这个是规格的集合
           }

        }
        switch (layoutResId) {
            case R.layout.pop_goods_detail:
                ImageView goodsIv=view.findViewById(R.id.pgd_img_iv);
                TextView dissIv=view.findViewById(R.id.pgd_diss_iv);
                RecyclerView recyclerview_id=view.findViewById(R.id.pgd_recyclerView);
                Button buyBtn=view.findViewById(R.id.pgd_buy_btn);
                TextView moneyTv=view.findViewById(R.id.pgd_money_tv);
                TextView addTv=view.findViewById(R.id.pgd_add_tv);
                TextView numberTv=view.findViewById(R.id.pgd_number_tv);
                TextView reduceTv=view.findViewById(R.id.pgd_reduce_tv);
                TextView goodsNumTv=view.findViewById(R.id.pgd_goodnum_tv);
                moneyTv.setText(getResources().getString(R.string.rmb)+StringUtils.formatMoney(Double.valueOf(shopDetail.getPrice())));
                numberTv.setText("月销："+shopDetail.getSaleNum()+"件");
                GlideUtils.cornerImg(goodsIv,shopDetail.getImgurl());
                final SearchPositionSortAdapter searchPositionSortAdapter=new SearchPositionSortAdapter(getActivity(),cityTitle, map);
                recyclerview_id.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerview_id.setAdapter(searchPositionSortAdapter);
                // Starts empty, so the quantity and buy handlers refuse with a toast until a spec
                // is picked.
                if(mSparseArrays==null){
                    mSparseArrays=new SparseArray<>();
                }
                // An empty selection resets chooseShop to null and the label to the product price.
                // Otherwise the entry at key 1 supplies the index: if its currentPos is 2,
                // chooseShop becomes skuOptionList.get(2) and moneyTv shows that option's price.
                searchPositionSortAdapter.setOnItemThreeClickListener(new SearchPositionSortAdapter.OnItemThreeClickListener() {
                    @Override
                    public void ThreeOnclickListener(SparseArray<SelectBean> mSparseArray) {
                        mSparseArrays=mSparseArray;
                        if(mSparseArrays.size()==0){
                            chooseShop=null;
                            moneyTv.setText(getResources().getString(R.string.rmb)+StringUtils.formatMoney(Double.valueOf(shopDetail.getPrice())));
                        }else{
                            chooseShop=shopDetail.getSkuOptionList().get(mSparseArrays.get(1).getCurrentPos());
                            moneyTv.setText(getResources().getString(R.string.rmb)+StringUtils.formatMoney(Double.valueOf(shopDetail.getSkuOptionList().get(mSparseArrays.get(1).getCurrentPos()).getPrice())));

                        }
                    }
                });
                // Decrements only above 1, so the quantity never goes below 1: 2 becomes 1, and 1
                // stays 1.
                reduceTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mSparseArrays.size()==0){
                            showToast("请先选择规格");
                            return;
                        }
                        int number=Integer.valueOf(goodsNumTv.getText().toString());
                        if(number>1){
                            goodsNumTv.setText(""+--number);
                        }
                    }
                });
                // Increments only while the quantity is below the selected option's stock. With
                // stock 3, the quantity goes from 2 to 3, and at 3 the toast is shown instead.
                addTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mSparseArrays.size()==0){
                            showToast("请先选择规格");
                            return;
                        }
                      int number=Integer.valueOf(goodsNumTv.getText().toString());
                       ShopDetailSkuOptionResponseParam shopDetailSkuOptionResponseParam=shopDetail.getSkuOptionList().get(mSparseArrays.get(1).getCurrentPos());
                       int stock=Integer.valueOf(shopDetailSkuOptionResponseParam.getStock());
                       if(stock<=number){
                           showToast("该商品最多可以购买"+stock+",没有更多库存了");
                           return;
                       }
                       goodsNumTv.setText(""+(++number));
                    }
                });
                goodsIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // The popup is dismissed before validation, so a missing spec or a quantity above
                // stock closes it and shows a toast. A quantity equal to stock passes; with stock
                // 3, quantity 3 is accepted and 4 is rejected.
                buyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(popupWindow!=null){
                            popupWindow.dismiss();
                        }
                        if(mSparseArrays.size()==0){
                            showToast("请先选择规格");
                            return;
                        }

                        int stock=Integer.valueOf(chooseShop.getStock());
                        int number=Integer.valueOf(goodsNumTv.getText().toString());
                        if(number>stock){
                            showToast("该商品最多可以购买"+stock+",没有更多库存了");
                            return;
                        }
                        if(isShopCar==0){//添加到购物车
                            // The quantity is sent as the text of goodsNumTv, together with the
                            // chosen SKU id.
                            requestShopCar(goodsNumTv.getText().toString(),chooseShop.getSkuId());
                        }else {//跳转页面
                            if(recordList!=null){
                                recordList.clear();
                                recordList=null;
                            }
                            // Buy-now builds one shop holding one item, with fees taken from the
                            // product detail. The total is quantity times the SKU price; for
                            // example, 2 × 19.5 gives 39.0.
                            recordList = new ArrayList<>();
                            ShopcartInfo shopcartInfo = new ShopcartInfo();
                            shopcartInfo.setShopId(""+shopDetail.getShopId());
                            shopcartInfo.setFreeSendFee(Double.valueOf(shopDetail.getFreeFee()));
                            shopcartInfo.setSendFee(Double.valueOf(shopDetail.getKdfee()));
                            shopcartInfo.setShopName(""+shopDetail.getShopName());
                            shopcartInfo.setTotalPrice(number*Double.valueOf(chooseShop.getPrice()));
                            ShopcartListResponseParam shopcartListResponseParam = new ShopcartListResponseParam();
                            shopcartListResponseParam.setNum(number);
                            shopcartListResponseParam.setProId(shopDetail.getProId());
                            shopcartListResponseParam.setPrice(Double.valueOf(chooseShop.getPrice()));
                            shopcartListResponseParam.setProImg(shopDetail.getImgurl());
                            shopcartListResponseParam.setSkuId(chooseShop.getSkuId());
                            shopcartListResponseParam.setSkuInfo(chooseShop.getSkuInfo());
                            shopcartListResponseParam.setProName(shopDetail.getName());
                            List<ShopcartListResponseParam> item = new ArrayList<>();
                            item.add(shopcartListResponseParam);
                            shopcartInfo.setGoodsList(item);
                            OrderConfirmFragment fragment = new OrderConfirmFragment();
                            Bundle bundle = new Bundle();
                            // The order reaches OrderConfirmFragment as a fastjson string under
                            // the key goodsList.
                            bundle.putString("goodsList", JSON.toJSONString(shopcartInfo));
                            fragment.setArguments(bundle);
                            goFragment(HomeGoodsDetailFragment.this, fragment, "OrderConfirmFragment");

                        }
                    }
                });
                // This only closes the popup. mSparseArrays, chooseShop and the quantity text keep
                // their values for the next opening of the same popup.
                dissIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(popupWindow!=null){
                            popupWindow.dismiss();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Posts the quantity, the SKU id and proId. On success it opens HomeShoppingCarFragment, and
     * on error it shows the message from the server.
     */
    private void requestShopCar(String num,String skuId){
        DMLog.d("请求添加到购物车");
        ShopAddCarRequestObject requestObject=new ShopAddCarRequestObject(new ShopAddCarRequestParam(num,skuId,proId));
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/app_interface/do?c=1051", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                DMLog.d("添加到购物车成功");
                hideLoading();
                goFragment(HomeGoodsDetailFragment.this,new HomeShoppingCarFragment(),"HomeShoppingCarFragment");
            }
            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }
}
