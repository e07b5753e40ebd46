/*
 * Shows video posts in a two-column staggered grid, fetched page by page from the dynamic-list
 * endpoint with type "2" and null city and sex. initViewsAndEvents builds the request filter, then
 * the adapter and grid, then the pull-to-refresh and load-more listeners, and finally fires the
 * first request. That order matters because each step relies on fields set by the one before.
 * Every fetch shares the members list, the page cursor and the adapter: a successful reply appends
 * records and advances the cursor, while a pull-to-refresh resets all three and fetches again.
 * Position 0 holds a local placeholder drawn as a featured tile that opens a members-only screen;
 * other tiles open the post's details, and taps without a logged-in user go to login.
 */
package com.evlavik.haimi.ui.fragment.dynamic;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.dynamic.DynamicListRequestObject;
import com.evlavik.haimi.model.request.dynamic.DynamicListRequestParam;
import com.evlavik.haimi.model.request.member.GZRequestObject;
import com.evlavik.haimi.model.request.member.GZRequestParam;
import com.evlavik.haimi.model.response.dynamic.DynamicListResponseObject;
import com.evlavik.haimi.model.response.dynamic.DynamicListResponseParam;
import com.evlavik.haimi.model.response.member.MyGiftListResponseObject;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.dynamic.DynamicDetailsActivity;
import com.evlavik.haimi.ui.activity.dynamic.DynamicVideoImportantActivity;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DynamicVideoFragment extends BaseFragment {

    @Bind(R.id.fh_recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.fh_refresh_lyt)
    XRefreshLayout refreshLyt;

    /**
     * The list handed to this adapter is the same members list that the fetch callbacks mutate,
     * which is why each change to members is followed by notifyDataSetChanged.
     */
    private BaseQuickAdapter<DynamicListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Rows in display order; once the first page has loaded, index 0 is the featured placeholder,
     * so real records start at index 1.
     */
    private List<DynamicListResponseParam> members;
    private DynamicListRequestParam param;
    /**
     * Paging cursor sent with every list request: the page number and the first query time
     * returned by the server, advanced only on a non-empty reply.
     */
    private PaginationBaseObject page;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_dynamic_video;
    }

    @Override
    protected void initViewsAndEvents() {
        // One filter object is reused by every request; type "2" selects the list kind, while city
        // and sex are set to null.
        param = new DynamicListRequestParam();
        param.setCityId(null);
        param.setSex(null);
        param.setType("2");

        initMember();
        initListener();
        requestMemberList();
    }

    private void initMember() {
        members = new ArrayList<>();
        // Two vertical columns; auto-measure lets the grid size itself to its items.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        mAdapter = new BaseQuickAdapter<DynamicListResponseParam, BaseViewHolder>(R.layout.item_dynamic_video, members) {
            @Override
            protected void convert(BaseViewHolder helper, DynamicListResponseParam item) {
                final ImageView headView = helper.getView(R.id.ih_head_img);
                // the first item is the "featured" entry
                if (helper.getPosition() == 0) {
                    // The placeholder shows the alternate image view and hides the info bar; it
                    // loads no image or text, since its item carries only a nickname.
                    helper.getView(R.id.ih_head_img).setVisibility(View.GONE);
                    helper.getView(R.id.ih_head1_img).setVisibility(View.VISIBLE);
                    helper.getView(R.id.idv_ll).setVisibility(View.GONE);
                } else {
                    // Views are recycled, so the placeholder branch's visibility changes must be
                    // undone for every ordinary row; images and name are loaded only here because
                    // only real records carry them.
                    helper.getView(R.id.ih_head_img).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ih_head1_img).setVisibility(View.GONE);
                    helper.getView(R.id.idv_ll).setVisibility(View.VISIBLE);
                    GlideUtils.cornerImg(headView,item.getHomeImg());
                    GlideUtils.circleImg2((ImageView)helper.getView(R.id.ih_member_img) ,item.getImgUrl());
                    helper.setText(R.id.ih_name_tv,item.getNickName());
                }
            }
        };

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no logged-in user, every tap goes to the login screen before the position
                // is examined.
                if(App.getUser_2()!=null) {
                    if(position == 0){
                        // Type 0 users get a toast refusing access; any other type opens the
                        // featured screen.
                        if(App.getUser_2().getType() != 0){
                            go(DynamicVideoImportantActivity.class);
                        }else {
                            showToast("只有会员才能观看热门精选");
                        }
                    }else {
                        Bundle bundle = new Bundle();
                        // The position indexes members directly, which matches the adapter because
                        // the placeholder sits at index 0 in both.
                        bundle.putString("recordId", members.get(position).getRecordId());
                        bundle.putString("type","1");
                        go(DynamicDetailsActivity.class, bundle);
                    }
                }else {
                    go(LoginActivity.class);
                }
            }
        });

        mAdapter.openLoadAnimation(1);
        recyclerView.setAdapter(mAdapter);
        // page is created last, but still before requestMemberList reads it in initViewsAndEvents.
        page = new PaginationBaseObject();
    }

    private void initListener() {
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // Load-more fires the same request; the cursor already points at the next page because
        // each non-empty reply advanced it.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestMemberList();
            }
        }, recyclerView);
    }

    /**
     * Resets the cursor so the next reply is treated as page 1 and re-adds the placeholder; the
     * list is cleared and notified first so the grid never shows stale rows beside new ones.
     */
    private void refresh() {
        page.setPage(1);
        page.setFirstQueryTime(null);
        members.clear();
        mAdapter.notifyDataSetChanged();
        requestMemberList();
    }

    /**
     * Toggles a like on one post and updates its counter view in place, so zantype must not be
     * null and v must be a TextView whose text parses as an integer. Zantype "1" sends type "0"
     * and anything else sends "1"; objtype "0" plus the record id names the post. On success, a
     * zantype of "0" decrements the count and sets the unselected icon, and any other value
     * increments it and sets the selected icon, e.g. "12" becomes "11" or "13".
     */
    private void requestDZ(final View v, final DynamicListResponseParam item) {
        GZRequestParam param = new GZRequestParam();
        if(item.getZantype().equals("1")){
            param.setType("0");
        }else {
            param.setType("1");
        }
        param.setObjtype("0");
        param.setObjid(item.getRecordId());

        GZRequestObject requestObject = new GZRequestObject();
        requestObject.setParam(param);
        showLoading();
        // The loading indicator shown just before this post is hidden in both callbacks.
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1082", new HttpTool.HttpCallBack<MyGiftListResponseObject>() {
            @Override
            public void onSuccess(MyGiftListResponseObject resp) {
                hideLoading();
                if(item.getZantype().equals("0")){
                    ((TextView)v).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.dz_icon_dt_wxz),null,null,null);
                    ((TextView)v).setText(""+(Integer.valueOf(((TextView)v).getText().toString()).intValue()-1));
                }else {
                    ((TextView)v).setText(""+(Integer.valueOf(((TextView)v).getText().toString()).intValue()+1));
                    ((TextView)v).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.dz_icon_dt_xz),null,null,null);
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Posts the shared filter and the current cursor; the callback then sets both the list content
     * and the load-more state.
     */
    private void requestMemberList() {
        DynamicListRequestObject requestObject = new DynamicListRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(page);

        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1040", new HttpTool.HttpCallBack<DynamicListResponseObject>() {
            @Override
            public void onSuccess(DynamicListResponseObject resp) {
                // Stops the pull-to-refresh spinner whether this reply came from a refresh, the
                // first load or a load-more.
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                // The page counter reads 1 only for the first reply after a reset, so the
                // placeholder is added once, ahead of that page's records.
                if (page.getPage() == 1) {
                    // placeholder entry shown as the featured item at position 0
                    DynamicListResponseParam param = new DynamicListResponseParam();
                    param.setNickName("#给你好看#");
                    members.add(param);
                    mAdapter.notifyDataSetChanged();
                }
                // The page and first query time advance only on a non-empty reply, so an empty
                // reply leaves the cursor where it was.
                if (resp.getRecordList() != null && resp.getRecordList().size()>0) {
                    members.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                    DMLog.d("动态视频刷新完成。。。");
                }
                // More pages are expected only when the reply held at least 10 records and
                // members, which includes the placeholder, does not exceed the server total. With
                // a total of 25 and pages of 10, 10 and 5, members grows to 11, 21 and 26, so the
                // first two replies keep load-more open and the third ends it.
                if (members.size() <= resp.getTotalCount() && resp.getRecordList() != null && resp.getRecordList().size()>=10) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                // Puts the load-more footer into its failed state; the cursor is untouched, so the
                // next request asks for the same page.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }
}
