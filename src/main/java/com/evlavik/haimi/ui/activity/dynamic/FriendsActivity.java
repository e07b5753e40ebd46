/*
 * Shows one of three member lists, picked by the title string passed in the launch extras, with
 * paging, pull-to-refresh and a search box. getBundleExtras stores the title, initViewsAndEvents
 * maps it to a list type code, and initFans builds the adapter over infoList and makes the first
 * request. showFans sends the current page, type and search text and appends what comes back.
 * refresh resets paging and the list before calling showFans again. infoList, page and adapter are
 * shared by all these steps and by the network callbacks.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.joggle.object.request.MyMemberListRequestObject;
import com.evlavik.haimi.joggle.object.response.MyMemberListResponseObject;
import com.evlavik.haimi.joggle.param.request.MyMemberListRequestParam;
import com.evlavik.haimi.joggle.param.response.MyMemberListResponseParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.ClearEditText;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FriendsActivity extends BaseActivity {

    @Bind(R.id.title_tv_message)
    TextView title;  //标题

    @Bind(R.id.list_visitor_fans)
    RecyclerView recyclerView;

    @Bind(R.id.edit_search_fans)
    ClearEditText search;

    @Bind(R.id.refresh_layout)
    XRefreshLayout refreshLayout;

    private BaseQuickAdapter<MyMemberListResponseParam, BaseViewHolder> adapter;
    /**
     * Holds the adapter's rows, and click positions index straight into it. It is only changed
     * together with a notifyDataSetChanged call, so it must stay in step with what the adapter
     * shows.
     */
    private List<MyMemberListResponseParam> infoList;

    private String titleString; //标题
    /**
     * List type sent to the server: "0", "1" or "2", taken from the title. If the title matches
     * none of the three it stays null and is sent as null.
     */
    private String type;

    /**
     * Paging cursor sent with each request: a page number plus the first query time the server
     * returned. refresh resets it, and only a non-empty response advances it.
     */
    private PaginationBaseObject page;


    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // A "titleString" extra is required, because initViewsAndEvents and the click handler call
        // equals on it.
        titleString = extras.getString("titleString");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_visitor_fans;
    }

    @Override
    protected void initViewsAndEvents() {
        page = new PaginationBaseObject();
        title.setText(titleString);
        if (titleString.equals("我的关注")) {
            type = "0";
        } else if (titleString.equals("我的粉丝")) {
            type = "1";
        } else if (titleString.equals("黑名单")) {
            type = "2";
        }
        initFans();
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads the list. Returning false lets the
                // editor still do its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refresh();
                }
                return false;
            }
        });

    }

    private void initFans() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        infoList = new ArrayList<>();
        // convert styles each row. Sex "0" and "1" pick the male or female default avatar and
        // badge colours, and a non-empty imgurl is loaded over that placeholder.
        adapter = new BaseQuickAdapter<MyMemberListResponseParam, BaseViewHolder>(R.layout.item_choose_friend, infoList) {
            @Override
            protected void convert(BaseViewHolder helper, MyMemberListResponseParam item) {
                ImageView head_image = helper.getView(R.id.if_head_img);
                TextView name = helper.getView(R.id.if_name_tv);
                TextView sex = helper.getView(R.id.if_age_sex_tv);
                CheckBox checkBox = helper.getView(R.id.if_choose_box);
                // The row layout has a check box that this list does not use.
                checkBox.setVisibility(View.GONE);

                if (item.getSex().equals("0")) {
                    if (StringUtils.isEmpty(item.getImgurl())) {
                        GlideUtils.cornerImg(head_image, R.mipmap.icon_man_head);
                    } else {
                        GlideUtils.cornerImg(head_image, R.mipmap.icon_man_head, item.getImgurl());
                    }
                    sex.setBackgroundResource(R.drawable.bg_corner_blue);
                    sex.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_xb_boy), null);

                } else if (item.getSex().equals("1")) {
                    if (StringUtils.isEmpty(item.getImgurl())) {
                        GlideUtils.cornerImg(head_image, R.mipmap.icon_woman_head);
                    } else {
                        GlideUtils.cornerImg(head_image, R.mipmap.icon_woman_head, item.getImgurl());
                    }
                    sex.setBackgroundResource(R.drawable.bg_corner_woman);
                    sex.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_xb_girl), null);
                }
                // Types "1" and "2" show different badge images. Any other type hides the badge
                // with INVISIBLE, which keeps its layout space.
                if (item.getType().equals("1")) {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img, R.drawable.icon_pthy);
                } else if (item.getType().equals("2")) {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img, R.drawable.icon_byhy);
                } else {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.INVISIBLE);

                }
                name.setText(item.getNickname());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Follows and fans open the member detail page with the clicked member's id. Any
                // other title, such as the blacklist, only shows a toast.
                if (titleString.equals("我的关注") || titleString.equals("我的粉丝")) {
                    Bundle b = new Bundle();
                    b.putString("memberId", infoList.get(position).getMemberid());
                    go(MemberDetailActivity.class, b);
                } else {
                    Toast.makeText(FriendsActivity.this, "该用户缺失，无法聊天", Toast.LENGTH_SHORT).show();
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        page = new PaginationBaseObject();
        showFans();
    }

    private void refresh() {
        // Goes back to page 1 with no first query time. The old rows are cleared before the
        // request, so the response is not appended after stale rows.
        page.setPage(1);
        page.setFirstQueryTime(null);
        infoList.clear();
        adapter.notifyDataSetChanged();
        showFans();
    }

    private void showFans() {
        showLoading();
        MyMemberListRequestParam param = new MyMemberListRequestParam();
        param.setType(type);
        param.setName(search.getText().toString().trim());
        param.setQueryType("0");
        MyMemberListRequestObject object = new MyMemberListRequestObject();
        object.setPagination(page);
        object.setParam(param);
        httpTool.post(object, "http://203.0.113.1:8080/aiya_interface/do?c=1062", new HttpTool.HttpCallBack<MyMemberListResponseObject>() {
            @Override
            public void onSuccess(MyMemberListResponseObject resp) {
                hideLoading();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // Only a non-empty page advances the cursor. For example, page 1 returning rows
                // sets page to 2 and keeps the server's firstQueryTime for the next call. A null
                // or empty list leaves page unchanged.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    infoList.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    adapter.notifyDataSetChanged();
                }
                // Example: with a total of 25 and two loads of 10, the list holds 20, so load-more
                // is marked complete. After a third load of 5 it holds 25 and load-more ends.
                if (infoList.size() >= resp.getTotalCount()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // Marks the load-more footer as failed. The rows already loaded and the page
                // cursor are kept.
                adapter.loadMoreFail();
                showToast(message);
            }
        });
    }
}
