/*
 * Shows selected video posts (type "2", isselect "1") in a two-column staggered grid under a title
 * bar, fetched page by page from the same list endpoint as the main video tab. Setup in
 * initViewsAndEvents sets the title and filter, then the adapter and grid, then the refresh and
 * load-more listeners, then the first request, because each step uses fields the earlier ones
 * create. Every request callback shares the members list, the page cursor and the adapter, and a
 * pull-to-refresh resets them before fetching again. There is no placeholder row, so adapter
 * positions map straight onto records. Views are bound in onCreateView and released in
 * onDestroyView.
 */
package com.evlavik.haimi.ui.fragment.dynamic;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.dynamic.DynamicListRequestObject;
import com.evlavik.haimi.model.request.dynamic.DynamicListRequestParam;
import com.evlavik.haimi.model.response.dynamic.DynamicListResponseObject;
import com.evlavik.haimi.model.response.dynamic.DynamicListResponseParam;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.dynamic.DynamicDetailsActivity;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DynamicVideoImportantFragment extends BaseFragment {


    @Bind(R.id.fh_recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.fh_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.title_tv_message)
    TextView titleTvMessage;

    private BaseQuickAdapter<DynamicListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Records in display order with no placeholder, so an adapter position equals the record
     * index.
     */
    private List<DynamicListResponseParam> members;
    private DynamicListRequestParam param;
    /**
     * Paging cursor holding the page number and the server's first query time; it advances only on
     * a non-empty reply and is reset by refresh.
     */
    private PaginationBaseObject page;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_dynamic_video_important;
    }

    /**
     * Takes no arguments; the fragment reads nothing from a bundle.
     */
    public static DynamicVideoImportantFragment newInstance() {
        return new DynamicVideoImportantFragment();
    }

    @Override
    protected void initViewsAndEvents() {
        titleTvMessage.setText("视频");
        param = new DynamicListRequestParam();
        param.setCityId(null);
        param.setSex(null);
        param.setType("2");
        // isselect "1" is the only filter difference from the main video tab's request.
        param.setIsselect("1");

        initMember();
        initListener();
        requestMemberList();
    }

    private void initMember() {
        members = new ArrayList<>();
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        mAdapter = new BaseQuickAdapter<DynamicListResponseParam, BaseViewHolder>(R.layout.item_dynamic_video, members) {
            @Override
            protected void convert(BaseViewHolder helper, DynamicListResponseParam item) {
                    // Every row here is a real record, so only the info bar is forced visible; the
                    // two head image views are not toggled and keep the visibility set by the item
                    // layout.
                    helper.getView(R.id.idv_ll).setVisibility(View.VISIBLE);
                    GlideUtils.cornerImg(((ImageView)helper.getView(R.id.ih_head_img)),item.getHomeImg());
                    GlideUtils.circleImg2((ImageView)helper.getView(R.id.ih_member_img) ,item.getImgUrl());
                    helper.setText(R.id.ih_name_tv,item.getNickName());
            }
        };

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A logged-in user opens the details of the tapped record; otherwise the tap goes
                // to login.
                if(App.getUser_2()!=null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("recordId", members.get(position).getRecordId());
                    bundle.putString("type","1");
                    go(DynamicDetailsActivity.class, bundle);
                }else {
                    go(LoginActivity.class);
                }
            }
        });

        mAdapter.openLoadAnimation(1);
        recyclerView.setAdapter(mAdapter);
        page = new PaginationBaseObject();
    }

    private void initListener() {
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // Load-more reuses the same request; the cursor already points at the following page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestMemberList();
            }
        }, recyclerView);
    }

    /**
     * Resets the cursor, then empties the list and notifies before fetching, so old rows vanish at
     * once and the next reply is requested as page 1.
     */
    private void refresh() {
        page.setPage(1);
        page.setFirstQueryTime(null);
        members.clear();
        mAdapter.notifyDataSetChanged();
        requestMemberList();
    }

    /**
     * Posts the shared filter and cursor; the reply sets both the list content and the load-more
     * state.
     */
    private void requestMemberList() {
        DynamicListRequestObject requestObject = new DynamicListRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(page);

        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1040", new HttpTool.HttpCallBack<DynamicListResponseObject>() {
            @Override
            public void onSuccess(DynamicListResponseObject resp) {
                // Unbinding in onDestroyView nulls refreshLyt, so a reply that arrives after the
                // view is gone must not touch it.
                if (refreshLyt != null && refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                // The cursor and first query time move only on a non-empty reply.
                if (resp.getRecordList() != null && resp.getRecordList().size()>0) {
                    members.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                    DMLog.d("动态视频刷新完成。。。");
                }
                // Load-more stays open only for a reply of at least 10 records while members does
                // not exceed the total. With a total of 25 and pages of 10, 10 and 5, members
                // becomes 10, 20 and 25; the first two replies keep it open and the third ends it
                // because only 5 came back.
                if (members.size() <= resp.getTotalCount() && resp.getRecordList() != null && resp.getRecordList().size()>=10) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                if (refreshLyt != null && refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                // Leaves the cursor unchanged, so the next load-more asks for the same page.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the base class is the source in which the binding finds the
        // annotated fields and the back button.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding after the base teardown nulls the view fields, which is why the request
        // callbacks null-check refreshLyt.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Reached through the debounced listener that the binder sets on the back button.
     */
    @OnClick(R.id.actionbar_back)
    public void onViewClicked() {
        goBackFragment();
    }
}
