/*
 * Shows a paged, pull-to-refresh list of visitors for a member. initViewsAndEvents reads the
 * optional memberId argument, builds the adapter over mList, then asks for a location fix; each
 * fix stores lat/lon and calls requestFK, which posts the current page and appends the results.
 * Load-more and pull-to-refresh both go through requestFK and share fkPage, mList and requestSeq.
 * refresh increments requestSeq, resets paging and clears the list, so responses to requests sent
 * before it are dropped. Tapping a row opens the viewer's own profile, another member's detail, or
 * login when no user is signed in.
 */
package com.evlavik.haimi.ui.fragment.dynamic;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.aiya.baidu.BaiduLocationTool;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.member.FKRequestObject;
import com.evlavik.haimi.model.request.member.FKRequestParam;
import com.evlavik.haimi.model.response.dynamic.DynamicVisitorListResponseObject;
import com.evlavik.haimi.model.response.dynamic.DynamicVisitorListResponseParam;
import com.evlavik.haimi.model.response.event.EaseEvent;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.my.ProfileActivity;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class DynamicFKFragment extends BaseFragment {

    @Bind(R.id.fc_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.fhc_list)
    RecyclerView recyclerView;
    @Bind(R.id.title_tv_message)
    TextView titleTvMessage;

    private BaseQuickAdapter<DynamicVisitorListResponseParam, BaseViewHolder> mFKAdapter;
    private List<DynamicVisitorListResponseParam> mList;
    private String memberId;
    /**
     * Coordinates from the latest location fix, sent with every request; they stay 0.0 until a fix
     * arrives.
     */
    private double lon;
    private double lat;
    private BaiduLocationTool baiduLocationTool;
    /**
     * Paging sent with each request. The page goes back to 1 on refresh and advances only when a
     * full page arrives. firstQueryTime stays null until a page that has more results, which the
     * end-of-list branches use to tell the cases apart.
     */
    private PaginationBaseObject fkPage;
    /**
     * Generation counter: requestFK captures it when sending, and both callbacks return early if
     * refresh has since incremented it. This keeps old pages from being appended after a reset.
     */
    private int requestSeq;
    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_dynamic_fk;
    }

    @Override
    protected void initViewsAndEvents() {
        baiduLocationTool = BaiduLocationTool.newInstance(getActivity());
        titleTvMessage.setText("访客");
        // memberId stays null when the argument is absent, and is sent as the request's objId
        // either way.
        if (getArguments()!=null&&getArguments().containsKey("memberId")){
            memberId = getArguments().getString("memberId");
        }

        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Backing list shared with the adapter; refresh and onSuccess change it directly and then
        // notify the adapter.
        mList = new ArrayList<>();
        fkPage = new PaginationBaseObject();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        mFKAdapter = new BaseQuickAdapter<DynamicVisitorListResponseParam, BaseViewHolder>(R.layout.item_dynamic_fk,mList) {
            @Override
            protected void convert(BaseViewHolder helper, DynamicVisitorListResponseParam item) {
                TextView age = helper.getView(R.id.itb_women_name_tv);
                // Sex "1" gets the woman background and every other value the blue one. The text
                // is "Lv" plus the age field, so an age of 5 shows "Lv5".
                if (item.getSex().equals("1")){
                    helper.setBackgroundRes(R.id.itb_women_name_tv,R.drawable.bg_corner_woman);
                }else{
                    helper.setBackgroundRes(R.id.itb_women_name_tv,R.drawable.bg_corner_blue);
                }
                age.setText("Lv"+item.getAge());
                GlideUtils.cornerImg((ImageView) helper.getView(R.id.itb_head_img),item.getImgUrl());
                // Types "1" and "2" pick different badge icons. Any other type hides the badge but
                // keeps its space, because INVISIBLE is used rather than GONE.
                if (item.getType().equals("1")){
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img,R.drawable.icon_pthy);
                }else if (item.getType().equals("2")){
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img,R.drawable.icon_byhy);
                }else{
                    helper.getView(R.id.itb_hy_img).setVisibility(View.INVISIBLE);
                }
                helper.setText(R.id.itb_2name_tv,item.getNickName());
                helper.setText(R.id.itb_name_tv, StringUtils.getDistance(item.getDistance()));
                helper.setText(R.id.itb_time_tv, DateUtils.showDistanceTime(item.getCreateDate()));
            }
        };
        mFKAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no signed-in user every tap goes to login. Otherwise the viewer's own entry
                // opens the profile screen, and any other entry passes its member id to the detail
                // screen.
                if (App.getUser_2()!=null){
                    if (mList.get(position).getMemberId().equals(App.getUser_2().getMemberId())){
                        go(ProfileActivity.class);
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putString("memberId",mList.get(position).getMemberId());
                        go(MemberDetailActivity.class,bundle);
                    }
                }else{
                    go(LoginActivity.class);
                }

            }
        });
        mFKAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestFK();
            }
        });
        recyclerView.setAdapter(mFKAdapter);
        // The indicator stays up until the first response or error after the location fix calls
        // hideLoading.
        showLoading();
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                requestFK();
            }
        });
    }

    private void refresh() {
        // Incrementing first makes any in-flight request, including a pending load-more, discard
        // its result. Paging is then reset and the list emptied before a fresh location fix
        // requests page 1.
        requestSeq++;
        mFKAdapter.setEnableLoadMore(true);
        fkPage.setPage(1);//重置页码
        fkPage.setFirstQueryTime(null);//重置第一查询时间
        mList.clear();
        mFKAdapter.notifyDataSetChanged();
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                requestFK();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        DMLog.d("访客"+"onResume");
    }

    private void requestFK() {
        FKRequestParam param = new FKRequestParam();
        // Type "1" is fixed for this screen; objId is the member whose visitors are requested.
        param.setType("1");
        param.setObjId(memberId);
        param.setLat(lat);
        param.setLon(lon);

        FKRequestObject requestObject = new FKRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(fkPage);
        // Snapshot of the generation for this request, compared in both callbacks.
        final int seq = requestSeq;
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1042", new HttpTool.HttpCallBack<DynamicVisitorListResponseObject>() {
            @Override
            public void onSuccess(DynamicVisitorListResponseObject resp) {
                if (seq != requestSeq) {
                    return;
                }
                // Stops the pull-to-refresh spinner; load-more responses arrive while it is not
                // spinning, so the check skips them.
                if (refreshLyt.isRefreshing()) {//主要用于下拉刷新，加载更多不要这个
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                List<DynamicVisitorListResponseParam> list = resp.getRecordList();
                if (list != null && list.size() > 0){
                    mList.addAll(list);
                    mFKAdapter.notifyDataSetChanged();
                }
                // More pages are assumed only if fewer items are held than the server total and
                // this page was full, meaning 10 or more items. For example, a total of 25 with 10
                // received moves the page from 1 to 2 and stores the server's first query time for
                // later pages. A final page of 5 falls to the end branches.
                if (mList.size() < resp.getTotalCount() && list != null && list.size() >= 10) {
                    fkPage.setPage(fkPage.getPage() + 1);  //获取下一页的时候，页数加一
                    fkPage.setFirstQueryTime(resp.getFirstQueryTime()); //获取下一页的时候，将第一次查询的时间设置进去
                    mFKAdapter.loadMoreComplete();
                } else if (fkPage.getFirstQueryTime() == null) {//第一次查询就没数据
                    mFKAdapter.loadMoreEnd(true);
                } else {//后续查询已经没数据
                    mFKAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                if (seq != requestSeq) {
                    return;
                }
                if (refreshLyt.isRefreshing()) {//主要用于下拉刷新，加载更多不要这个
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                // Paging state is untouched on failure, so the next requestFK asks for the same
                // page again.
                mFKAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    /**
     * 是否在fragment使用EventBus
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Receives events because isBindEventBusHere returns true; the handler only logs.
     */
    @Subscribe
    public void refreshUI(EaseEvent event) {
        DMLog.d("refreshUI");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound after the base class inflates the view and unbound in onDestroyView, so
        // they are valid only between the two.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
    }

    @OnClick(R.id.actionbar_back)
    public void onViewClicked() {
        // Back-button handler, attached through the generated binder's debounced listener.
        goBackFragment();
    }
}
