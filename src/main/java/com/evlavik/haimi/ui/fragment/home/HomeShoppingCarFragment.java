/*
 * Shows the user's shopping cart as a list whose adapter keeps a per-item selection map (value 1
 * means selected), and keeps the selected quantity and price in step with it. initViewsAndEvents
 * builds fresh lists and the adapter, then fetches the cart; the adapter calls back refreshPrice
 * when the selection changes and addReduceProduct when a quantity changes. getClearShop recomputes
 * the selected items, totalCount and totalPrice, and the delete callback and the pay path read
 * those fields after it runs. Delete and the title-right action post the selected cart ids to a
 * delete endpoint, and pay passes the selected goods and total as JSON to the order confirmation
 * fragment.
 */
package com.evlavik.haimi.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.shopcart.ShopcartDelRequestObject;
import com.evlavik.haimi.model.request.shopcart.ShopcartDelRequestParam;
import com.evlavik.haimi.model.request.shopcart.ShopcartEditRequestObject;
import com.evlavik.haimi.model.request.shopcart.ShopcartEditRequestParam;
import com.evlavik.haimi.model.request.shopcart.ShopcartListRequestObject;
import com.evlavik.haimi.model.response.shopcart.ShopcartInfo;
import com.evlavik.haimi.model.response.shopcart.ShopcartListResponseObject;
import com.evlavik.haimi.model.response.shopcart.ShopcartListResponseParam;
import com.evlavik.haimi.ui.adapter.CartAdapter;
import com.evlavik.haimi.ui.fragment.OrderManager.OrderConfirmFragment;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 首页-购物车
 */
public class HomeShoppingCarFragment extends BaseFragment implements CartAdapter.RefreshPriceInterface {


    /**
     * These fields are filled by the generated binder in onCreateView and are null outside the
     * bound view's lifetime.
     */
    @Bind(R.id.actionbar_back)
    ImageButton             actionbarBack;
    @Bind(R.id.title_tv_message)
    TextView                titleTvMessage;
    @Bind(R.id.title_right)
    TextView                titleRight;
    @Bind(R.id.listview)
    ListView                listView;
    @Bind(R.id.all_chekbox)
    CheckBox                allChekbox;
    @Bind(R.id.tv_total_price)
    TextView                tvTotalPrice;
    @Bind(R.id.tv_delete)
    TextView                tvDelete;
    @Bind(R.id.tv_go_to_pay)
    TextView                tvGoToPay;

    private CartAdapter                          adapter;//购物车适配器
    /**
     * This same list object is handed to the adapter, so adding to it or removing from it changes
     * what the list shows once notifyDataSetChanged is called.
     */
    private List<ShopcartListResponseParam>      shopcartInfoList;//购物车商品
    /**
     * Rebuilt by getClearShop from the current selection; the delete success callback removes
     * exactly these items from the cart list.
     */
    private List<ShopcartListResponseParam>      shopDeletefoList;//待删除商品
    /**
     * Holds the server's record list; only the first record is read, both for its goods and as the
     * carrier sent to checkout.
     */
    private List<ShopcartInfo>                   recordList;
    /**
     * Created once and reused, so each quantity edit overwrites the previous request's values
     * before posting.
     */
    private ShopcartEditRequestParam             shopcartEditRequestParam;//购物车增减商品
    /**
     * Sum of num × price over selected items, in the units of the item price strings.
     */
    private double totalPrice=0;//总价
    private int    totalCount=0;//总数

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_home_car;
    }

    @Override
    protected void initViewsAndEvents() {

        // The fragment can outlive its view, so a re-entry replaces the lists with empty ones
        // instead of appending a second copy of the cart.
        if(shopcartInfoList!=null){
            shopcartInfoList.clear();
            shopcartInfoList=null;
            recordList=null;
        }
        if(shopcartEditRequestParam==null){
            shopcartEditRequestParam=new ShopcartEditRequestParam();
        }

        shopcartInfoList=new ArrayList<>();
        recordList=new ArrayList<>();

        titleTvMessage.setText("购物车");
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("清空");

        adapter=new CartAdapter(getActivity(),shopcartInfoList);
        adapter.setRefreshPriceInterface(this);
        listView.setAdapter(adapter);

        // Fetched only after the adapter is attached, because the success callback fills
        // shopcartInfoList and notifies this adapter.
        requestShopList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        // The base class inflates the view and this binds the annotated fields to it; the fields
        // must be bound before any code touches the widgets.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.actionbar_back, R.id.title_right, R.id.all_chekbox, R.id.tv_delete, R.id.tv_go_to_pay})
    public void onViewClicked(View view) {
        // The delete, clear and pay branches all need totalCount > 0, that is, at least one
        // selected unit as last computed by priceControl or getClearShop.
        switch (view.getId()) {
            case R.id.actionbar_back:
                /**
                 * 返回按钮
                 */
                goBackFragment();
                break;
            case R.id.title_right:
                /**
                 * 清空
                 */
                if(totalCount>0){
                    // Only the ids currently selected are sent, because getClearShop builds the
                    // list from the selection map; it also refreshes shopDeletefoList, which the
                    // success callback removes from the cart.
                    requestShopDELETE(getClearShop());
                }else{
                    showToast("请选择要删除的商品~");
                }
                break;
            case R.id.all_chekbox:
                /**
                 * 全选
                 */
                AllTheSelected();
                break;
            case R.id.tv_delete:
                /**
                 * 删除商品
                 */
                if(totalCount>0){
                    checkDelete(adapter.getPitchOnMap());
                }else{
                    showToast("请选择要删除的商品~");
                }
                break;
            case R.id.tv_go_to_pay:
                /**
                 * 去付款按钮
                 */
                if(totalCount>0){
                    // Called for its side effects: it rebuilds shopDeletefoList, totalCount and
                    // totalPrice from the selection, and the returned ids are not needed here.
                    getClearShop();
                    // The first record carries the selected goods and their total, and is
                    // serialized to JSON under the key "goodsList" for the confirmation fragment.
                    recordList.get(0).setGoodsList(shopDeletefoList);
                    recordList.get(0).setTotalPrice(totalPrice);
                    OrderConfirmFragment orderConfirmFragment=new OrderConfirmFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsList", JSON.toJSONString(recordList.get(0)));
                    orderConfirmFragment.setArguments(bundle);
                    goFragment(this,orderConfirmFragment,"OrderConfirmFragment");
                }else{
                    showToast("请选择要付款的商品~");
                }
                break;
        }
    }

    /**
     * 获取选中的商品
     */
    private List<String> getClearShop(){

        if(shopDeletefoList!=null){
            shopDeletefoList.clear();
            shopDeletefoList=null;
        }
        totalCount=0;
        totalPrice=0.00;

        shopDeletefoList=new ArrayList<>();
        List<String> goods=new ArrayList<>();
        Map<String, Integer> pitchOnMap = adapter.getPitchOnMap();
        for (int i = 0; i <shopcartInfoList.size() ; i++) {
            if(pitchOnMap.get(shopcartInfoList.get(i).getShopcartId()) == 1) {
                goods.add(shopcartInfoList.get(i).getShopcartId());
                shopDeletefoList.add(shopcartInfoList.get(i));
                totalCount += Integer.valueOf(shopcartInfoList.get(i).getNum());
                double goodsPrice = Integer.valueOf(shopcartInfoList.get(i).getNum()) * Double.valueOf(shopcartInfoList.get(i).getPrice());
                totalPrice+=goodsPrice;
            }
        }
        return goods;
    }

    /**
     * 金额控制
     */
    private void priceControl(Map<String, Integer> pitchOnMap){

        totalCount=0;
        totalPrice=0.00;

        for (int i = 0; i <shopcartInfoList.size() ; i++) {
            if (pitchOnMap.get(shopcartInfoList.get(i).getShopcartId()) == 1) {
                totalCount+= Integer.valueOf(shopcartInfoList.get(i).getNum());
                double goodsPrice=Integer.valueOf(shopcartInfoList.get(i).getNum())*Double.valueOf(shopcartInfoList.get(i).getPrice());
                totalPrice+=goodsPrice;
            }
        }
        tvTotalPrice.setText("¥  " + StringUtils.formatMoney(totalPrice));
        tvGoToPay.setText("付款("+totalCount+")");
    }

    @Override
    public void refreshPrice(Map<String, Integer> pitchOnMap){
        priceControl(pitchOnMap);
    }

    @Override
    public void addReduceProduct(String shopId,int num, int actionType) {
        shopcartEditRequestParam.setActionType(actionType+"");
        shopcartEditRequestParam.setNum(num);
        shopcartEditRequestParam.setShopcartId(shopId);
        requestShopEdit();
    }

    /**
     * 删除选中商品
     */
    private void checkDelete(Map<String, Integer> map) {
        // The selected items and their map keys are collected first, while the selection still
        // marks them.
        List<ShopcartListResponseParam> deleteFoList=new ArrayList<>();
        Map<String,Integer> deleteFoMap=new HashMap<>();
        for (int i = 0; i <shopcartInfoList.size() ; i++) {
            if(map.get(shopcartInfoList.get(i).getShopcartId()) == 1){
                deleteFoList.add(shopcartInfoList.get(i));
                deleteFoMap.put(shopcartInfoList.get(i).getShopcartId(),map.get(shopcartInfoList.get(i).getShopcartId()));
            }
        }
        // Must run before the items are removed from shopcartInfoList, since getClearShop reads
        // the selection from that list.
        requestShopDELETE(getClearShop());
        // Local removal happens right away without waiting for the server response, so the rows
        // disappear even if the delete request later fails.
        shopcartInfoList.removeAll(deleteFoList);
        map.keySet().removeAll(deleteFoMap.keySet());
        // The removed items are no longer in the list, so the totals come from the remaining items
        // and their selection values.
        priceControl(map);
        adapter.notifyDataSetChanged();
    }

    /**
     * 全选和全不选
     */
    private void AllTheSelected() {
        Map<String, Integer> map = adapter.getPitchOnMap();
        // anySelected is set when any entry is selected, and anyUnselected when any entry is
        // unselected. If all are selected, everything is cleared. A mixed or empty selection
        // selects all. An empty map changes nothing.
        boolean anySelected = false,anyUnselected=false;
        Iterator<Map.Entry<String, Integer>> iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = iter.next();
            // The raw entry's value is converted through its string form to an Integer before the
            // comparison with 1.
            if (Integer.valueOf(entry.getValue()+"") == 1){
                anySelected=true;
            }else{
                anyUnselected=true;
            }
        }
        if(anySelected&&!anyUnselected) {
            for (int i = 0; i < shopcartInfoList.size(); i++) {
                map.put(shopcartInfoList.get(i).getShopcartId(),0);
            }
            allChekbox.setChecked(false);
        }else if(anySelected&&anyUnselected){
            for (int i = 0; i < shopcartInfoList.size(); i++) {
                map.put(shopcartInfoList.get(i).getShopcartId(),1);
            }
            allChekbox.setChecked(true);
        }else if(!anySelected&&anyUnselected){//选择全部
            for (int i = 0; i < shopcartInfoList.size(); i++) {
                map.put(shopcartInfoList.get(i).getShopcartId(),1);
            }
            allChekbox.setChecked(true);
        }
        // The totals and labels are refreshed from the updated map before the adapter redraws with
        // it.
        priceControl(map);
        adapter.setPitchOnMap(map);
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取购物车数据
     */
    private void requestShopList() {

        ShopcartListRequestObject object=new ShopcartListRequestObject();
        httpTool.post(object,"http://203.0.113.1:8080/aiya_interface/do?c=1048",new HttpTool.HttpCallBack<ShopcartListResponseObject>() {
            public void onSuccess(ShopcartListResponseObject resp) {
                hideLoading();
                DMLog.d("-------"+(resp.getRecordList()==null?0:resp.getRecordList().size()));
                // A null or empty record list leaves the cart empty and recordList as the empty
                // list made in initViewsAndEvents.
                if(resp.getRecordList()!=null&&resp.getRecordList().size()>0){
                    recordList=resp.getRecordList();
                    // Only the first record's goods are shown, appended to the list that
                    // initViewsAndEvents has just emptied.
                    shopcartInfoList.addAll(resp.getRecordList().get(0).getGoodsList());//一个购物车
                    adapter.notifyDataSetChanged(shopcartInfoList);
                    DMLog.d("刷新完成。。。");
                }
            }
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * 购物车商品编辑
     */
    private void requestShopEdit(){

        // Sends whatever addReduceProduct last placed in the shared parameter; success only logs
        // and changes no local state.
        ShopcartEditRequestObject object=new ShopcartEditRequestObject();
        object.setParam(shopcartEditRequestParam);
        httpTool.post(object,"http://203.0.113.1:8080/aiya_interface/do?c=1049",new HttpTool.HttpCallBack<BaseResponseObject>() {
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                DMLog.d("-------加减商品成功");
            }
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * 删除或者清空购物车
     * @param shopcartIdList 待删除商品
     */
    private void requestShopDELETE(List<String> shopcartIdList){
        // The success callback reads shopDeletefoList when the response arrives, so it removes the
        // items from the latest getClearShop run; after checkDelete those items are already gone
        // and removeAll finds nothing.
        ShopcartDelRequestObject object=new ShopcartDelRequestObject();
        object.setParam(new ShopcartDelRequestParam(shopcartIdList));
        httpTool.post(object,"http://203.0.113.1:8080/aiya_interface/do?c=1050",new HttpTool.HttpCallBack<BaseResponseObject>() {
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                DMLog.d("-------商品清空成功");
                tvTotalPrice.setText("¥  0.00");
                tvGoToPay.setText("付款(0)");
                // Both totals and both labels are reset together so the pay and delete checks on
                // totalCount agree with what is shown.
                totalCount=0;
                totalPrice=0.00;
                shopcartInfoList.removeAll(shopDeletefoList);
                adapter.notifyDataSetChanged(shopcartInfoList);
            }
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

}
