/*
 * Lists the user's saved delivery addresses and hands the tapped one back through an
 * AddressChooseEvent. initViewsAndEvents builds the adapter over the members list and loads it
 * once; the request callback appends into that same list. Because isBindEventBusHere returns true,
 * an AddressEvent posted by the add or edit screen reaches refreshUI, which clears and reloads.
 * The toolbar's manage button opens OrderManagerUpdateAddressFragment, and the add button opens
 * the add form.
 */
package com.evlavik.haimi.ui.fragment.OrderManager;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.evlavik.haimi.model.response.event.AddressChooseEvent;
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

public class OrderManagerChooseAddressFragment extends BaseFragment {
    @Bind(R.id.actionbar_back)
    ImageButton actionbarBack;
    @Bind(R.id.title_tv_message)
    TextView titleTvMessage;
    @Bind(R.id.fomc_recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.title_right)
    TextView titleRight;
    @Bind(R.id.fh_refresh_lyt)
    XRefreshLayout refreshLyt;
    
    /**
     * Backing list shared by the adapter and the request callback. Responses are appended, so a
     * reload must clear it first or rows would repeat.
     */
    private List<AddrListResponseParam> members;
    private BaseQuickAdapter<AddrListResponseParam, BaseViewHolder> mAdapter;
    private PaginationBaseObject page;


    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_order_manager_chooseaddress;
    }

    @Override
    protected void initViewsAndEvents() {
        titleTvMessage.setText("选择收货地址");
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("管理");
        page=new PaginationBaseObject();
        // Pull-to-refresh only ends the spinner; actual reloads come through refreshUI.
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLyt.setRefreshing(false);
            }
        });
        refreshLyt.setRefreshing(false);
        members = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(WindowUtils.dp2px(5));
        mRecyclerView.addItemDecoration(spaceItemDecoration);
        mAdapter = new BaseQuickAdapter<AddrListResponseParam, BaseViewHolder>(R.layout.item_order_choose_address, members) {
            @Override
            protected void convert(BaseViewHolder helper, AddrListResponseParam item) {
                DMLog.d("========="+item.getName());
                // The default badge shows for "1"; GONE removes it from the layout so the row
                // takes no empty space.
                if (item.getIsDefault().equals("1")){
                    ((TextView)helper.getView(R.id.ioca_default_tv)).setVisibility(View.VISIBLE);
                }else{
                    ((TextView)helper.getView(R.id.ioca_default_tv)).setVisibility(View.GONE);
                }
                // Name and phone are joined by two spaces; city text and detail are joined with no
                // separator, so addr "A" and info "B" show as "AB".
                helper.setText(R.id.ioca_userinfo_tv,item.getName()+"  "+item.getPhone());
                helper.setText(R.id.ioca_address_tv,item.getAddr()+item.getInfo());

            }
        };
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, int position) {

                // The tapped record is sent as JSON, the same shape the add form parses from its
                // "info" argument, and then the picker closes.
                EventBus.getDefault().post(new AddressChooseEvent(JSON.toJSONString(members.get(position))));
                goBackFragment();

            }
        });


        mRecyclerView.setAdapter(mAdapter);
        requestaAddressList();
    }

    /**
     * 清空列表并重新加载
     */
    private void refresh() {
        // Clearing and notifying before the request keeps the old rows from mixing with the
        // appended response.
        members.clear();
        mAdapter.notifyDataSetChanged();
        requestaAddressList();
    }


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }


    /**
     * MAIN delivery keeps the adapter updates on the UI thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUI(AddressEvent event) {//更新界面数据
        refresh();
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
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.actionbar_back})
    public void onViewClicked() {
        goBackFragment();
    }

    @OnClick({R.id.title_right, R.id.fomc_add_address_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_right:
                goFragment(this, new OrderManagerUpdateAddressFragment(), "OrderManagerUpdateAddressFragment");
                break;
            case R.id.fomc_add_address_tv:
                goFragment(this, new OrderManagerAddAdressFragment(), "OrderManagerUpdateAddressFragment");
                break;
        }
    }


    /**
     * 查询用户收货地址列表
     */
    private void requestaAddressList() {
        showLoading();
        // An empty base request fetches the whole list in one call. On success the rows are
        // appended and the spinner stopped; on error the list is left as it was and the message is
        // shown.
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10:8080/interface/do?c=1014",
                new HttpTool.HttpCallBack<AddrListResponseObject>() {
            @Override
            public void onSuccess(AddrListResponseObject addrListResponseObject) {
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                members.addAll(addrListResponseObject.getRecordList());
                mAdapter.notifyDataSetChanged();
                hideLoading();
                DMLog.d("-------14查询用户收地址列表成功");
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
}
