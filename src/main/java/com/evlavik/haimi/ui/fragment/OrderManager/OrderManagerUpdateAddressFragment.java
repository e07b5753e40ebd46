/*
 * Fragment for managing the user's delivery addresses: it loads the address list from the server
 * into a RecyclerView and lets each row be made default, edited or deleted. The rows come from one
 * shared list that the adapter reads directly, so loads, clears and local removals all mutate that
 * same list and then notify the adapter. Default changes go through update, which throttles them
 * and sends an edit request; deletes remove the row locally first and then call the server. After
 * a successful edit or delete an AddressEvent of type 2 is posted, while a type 1 event received
 * here reloads the list.
 */
package com.evlavik.haimi.ui.fragment.OrderManager;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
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
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.memberaddr.AddrDelRequestObject;
import com.evlavik.haimi.model.request.memberaddr.AddrDelRequestParam;
import com.evlavik.haimi.model.request.memberaddr.AddrEditRequestObject;
import com.evlavik.haimi.model.request.memberaddr.AddrEditRequestParam;
import com.evlavik.haimi.model.response.event.AddressEvent;
import com.evlavik.haimi.model.response.memberaddr.AddrListResponseObject;
import com.evlavik.haimi.model.response.memberaddr.AddrListResponseParam;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.comm.WindowUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.SpaceItemDecoration;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 
 * 修改地址
 */

public class OrderManagerUpdateAddressFragment extends BaseFragment {

    @Bind(R.id.actionbar_back)
    ImageButton actionbarBack;
    @Bind(R.id.title_tv_message)
    TextView titleTvMessage;
    @Bind(R.id.fomc_recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Built in initViewsAndEvents over the members list, so it must not be used before that method
     * has run.
     */
    private BaseQuickAdapter<AddrListResponseParam, BaseViewHolder> mAdapter;
    @Bind(R.id.title_right)
    TextView titleRight;
    //地址
    private List<AddrListResponseParam> members;
    private PaginationBaseObject page;
    @Bind(R.id.fh_refresh_lyt)
    XRefreshLayout refreshLyt;

    /**
     * One edit-request param reused for every default change; update overwrites all of its fields
     * each time before sending.
     */
    private AddrEditRequestParam param;
    private AddrListResponseParam checkedParam;
    /**
     * Set to the row index whenever a row's default checkbox changes.
     */
    private int checkedPosition;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_order_manager_chooseaddress;
    }

    @Override
    protected void initViewsAndEvents() {
        titleTvMessage.setText("管理收货地址");
        refreshLyt.setRefreshing(false);
        // Pulling down only hides the spinner again; the list is reloaded by refresh, not by this
        // gesture.
        refreshLyt.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshLyt.setRefreshing(false);
                    }
                }
        );
        // The adapter keeps this exact list instance, so it must be created before the adapter and
        // never be reassigned afterwards.
        members = new ArrayList<>();
        param = new AddrEditRequestParam();
        checkedPosition = 0;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(WindowUtils.dp2px(5f)));
        // convert runs on every bind of a row, including rows recycled from other items, so every
        // listener is set again here.
        mAdapter = new BaseQuickAdapter<AddrListResponseParam, BaseViewHolder>(R.layout.item_order_update_address, members) {
            @Override
            protected void convert(final BaseViewHolder helper, final AddrListResponseParam item) {
                final CheckBox checkBox = helper.getView(R.id.ioca_default_cb);
                // 复用的视图上旧的监听不能被 setChecked 触发
                checkBox.setOnCheckedChangeListener(null);
                // Only an isDefault of "1" shows the box checked as the default address; any other
                // value shows it unchecked with the set-as-default label.
                if (item.getIsDefault().equals("1")) {
                    checkBox.setChecked(true);
                    checkBox.setText("默认地址");
                } else {
                    checkBox.setChecked(false);
                    checkBox.setText("设为默认");
                }
                helper.setText(R.id.ioca_userinfo_tv, item.getName() + "  " + item.getPhone());
                helper.setText(R.id.ioca_address_tv, item.getAddr()+ item.getInfo());
                // A user toggle updates the label, records the row's position and sends the new
                // default state through update; on success the whole list is reloaded.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            buttonView.setText("默认地址");

                        } else {
                            buttonView.setText("设为默认");
                        }
                        DMLog.d("checkBox----"+helper.getPosition());
                        checkedPosition = helper.getPosition();
                        update(isChecked,item);
                    }
                });
                helper.getView(R.id.ioca_update_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The whole row is passed as JSON under "info", so the opened add/edit
                        // screen starts from this address.
                        bundle.putString("info", JSON.toJSONString(item));
                        OrderManagerAddAdressFragment orderManagerAddAdressFragment = new OrderManagerAddAdressFragment();
                        orderManagerAddAdressFragment.setArguments(bundle);
                        goFragment(OrderManagerUpdateAddressFragment.this,orderManagerAddAdressFragment, "OrderManagerAddAdressFragment");
                    }
                });
                helper.getView(R.id.ioca_delete_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is removed from the list and animated out before the server
                        // call; on a failed delete the list is reloaded from the server, which
                        // brings the row back.
                        members.remove(helper.getPosition());
                        int position = helper.getPosition();
                        mAdapter.notifyItemRemoved(position);
                        requestaAddressDelete(item.getAddrId());
                    }
                });
                DMLog.d(helper.getPosition() + "-----" + item.getName());
            }
        };
        mAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mAdapter);
        // First load of the list; the list is still empty here, so the rows from the response are
        // simply appended.
        requestaAddressList();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * 地址变更后刷新列表
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUI(AddressEvent event) {
        // Only type 1 triggers a reload; the type 2 events this fragment posts after its own edits
        // and deletes are ignored here.
        switch (event.getType()) {
            case 1:
                refresh();
                break;
        }
    }

    /**
     * Clearing before the request matters because onSuccess appends with addAll; without it a
     * reload would duplicate every row.
     */
    private void refresh() {
        members.clear();
        mAdapter.notifyDataSetChanged();
        requestaAddressList();
    }

    /**
     * 14查询用户收地址
     */
    private void requestaAddressList() {
        // The list request carries an empty BaseRequestObject; the loading indicator is hidden
        // again on both success and error.
        showLoading();
        BaseRequestObject requestObject = new BaseRequestObject();
        String url = "http://203.0.113.10:8080/api_interface/do?c=1014";
        httpTool.post(requestObject, url, new HttpTool.HttpCallBack<AddrListResponseObject>() {
            @Override
            public void onSuccess(AddrListResponseObject resp) {
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // Appends to whatever the list holds, which is empty after refresh or on the first
                // load.
                members.addAll(resp.getRecordList());
                mAdapter.notifyDataSetChanged();
                hideLoading();
                DMLog.d("-------"+"14查询用户收地址列表成功");
            }

            @Override
            public void onError(String message, String errorCode) {
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * True during the two seconds after an edit request is sent; while set, further default
     * changes are dropped.
     */
    private boolean isAble;


    /**
     * For example, a check at 0 s sends a request; an uncheck at 1 s returns here with no request;
     * after the delayed reset at 2 s the next change is sent again.
     */
    public void update(final boolean isTrue,final  AddrListResponseParam item) {
        // 2秒内只提交一次修改
        if (isAble) {
            return;
        }
        isAble = true;
        // A Handler made without a looper uses the calling thread's looper, which is the main
        // thread when the call comes from the checkbox listener, so the reset runs there.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isAble = false;
            }
        }, 2000);

        // Every field is copied from the row, and isDefault comes from the new checkbox state
        // instead of the row's stored value.
        param.setAddr(item.getAddr());
        param.setAddrId(item.getAddrId());
        param.setAreaId(item.getAreaId());
        param.setCode(item.getCode());
        param.setInfo(item.getInfo());
        if (isTrue) {
            param.setIsDefault("1");
        } else {
            param.setIsDefault("0");
        }
        param.setName(item.getName());
        param.setPhone(item.getPhone());
        requestaAddressUpdate();
    }
    /**
     * Sends the shared param as it was last filled by update.
     */
    private void requestaAddressUpdate() {
        AddrEditRequestObject addrListRequestObject = new AddrEditRequestObject();
        addrListRequestObject.setParam(param);
        showLoading();
        String url = "http://203.0.113.10:8080/api_interface/do?c=1012";
        httpTool.post(addrListRequestObject, url, new HttpTool.HttpCallBack<AddrListResponseObject>() {
            @Override
            public void onSuccess(AddrListResponseObject resp) {
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                // The full reload lets the other rows show the default flags the server now holds,
                // not just the row that changed.
                refresh();
                EventBus.getDefault().post(new AddressEvent(2));
                DMLog.d("-------"+"12修改用户收货地址接口");
            }
            @Override
            public void onError(String message, String errorCode) {
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * 13删除用户收货地址
     */
    private void requestaAddressDelete(String addId) {
        showLoading();
        // The delete request body carries only the address id.
        AddrDelRequestObject addrDelRequestObject = new AddrDelRequestObject(new AddrDelRequestParam(addId));
        String url = "http://203.0.113.10:8080/api_interface/do?c=1013";
        httpTool.post(addrDelRequestObject, url, new HttpTool.HttpCallBack<AddrListResponseObject>() {
            @Override
            public void onSuccess(AddrListResponseObject resp) {
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // The row was already removed locally, so only a redraw is needed here and no
                // reload.
                mAdapter.notifyDataSetChanged();
                hideLoading();
                EventBus.getDefault().post(new AddressEvent(2));
                DMLog.d("-------"+"13删除用户收货地址接口");
            }

            @Override
            public void onError(String message, String errorCode) {
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                showToast(message);
                // The row was removed before the request, so reloading here restores the server's
                // list after a failed delete.
                refresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Runs the generated binder on the inflated root, which fills the @Bind fields and
        // attaches the click listeners.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone, through the binder's unbind.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.actionbar_back)
    public void onViewClicked() {
        goBackFragment();
    }

    /**
     * The add-address case opens the add screen without an "info" argument, unlike the edit button
     * on each row.
     */
    @OnClick({R.id.fomc_add_address_tv, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fomc_add_address_tv:
                goFragment(this, new OrderManagerAddAdressFragment(), "OrderManagerAddAdressFragment");
                break;
        }
    }
}
