/*
 * Shows a list of rows in the item_order_confirm_product layout above order detail text views from
 * fragment_my_order_detail2, with the list backed by members built in memory. initViewsAndEvents
 * fills members through initData, then gives mRecyclerView a linear layout, 1dp row spacing and an
 * adapter over that list. ButterKnife attaches the view fields in onCreateView and clears them in
 * onDestroyView.
 */
package com.evlavik.haimi.ui.fragment.OrderManager;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.response.MemberListResponseParam;
import com.evlavik.haimi.utils.comm.WindowUtils;
import com.evlavik.haimi.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

//我的订单详情
public class OrderDetailInDetailFragment extends BaseFragment {


    private BaseQuickAdapter<MemberListResponseParam, BaseViewHolder> mAdapter;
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
    /**
     * Backing list for mAdapter; the adapter keeps the reference it gets at construction, so this
     * list must be filled before the adapter is built.
     */
    private List<MemberListResponseParam> members;


    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_my_order_detail2;
    }

    @Override
    protected void initViewsAndEvents() {
        // Runs before the adapter is created because the adapter takes members in its constructor;
        // reassigning members afterwards would not reach the adapter.
        initData();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(WindowUtils.dp2px(1)));
        //            设置ADAPTER
        mAdapter = new BaseQuickAdapter<MemberListResponseParam, BaseViewHolder>(R.layout.item_order_confirm_product, members) {
            @Override
            protected void convert(BaseViewHolder helper, MemberListResponseParam item) {

            }
        };
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(mAdapter);
    }
    /**
     * Builds three entries whose image URLs are "0url", "1url" and "2url", one for each loop
     * index.
     */
    private void initData() {
        members = new ArrayList<>();
        for (int i =0; i < 3; i++) {
            MemberListResponseParam memberListResponseParam = new MemberListResponseParam();
            memberListResponseParam.setImgUrl(i+"url");
            members.add(memberListResponseParam);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view inflated by the base class, before that view is returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown clears every bound view field.
        ButterKnife.unbind(this);
    }


}
