/*
 * Shows a monthly member ranking in a pull-to-refresh list that loads one page at a time. onCreate
 * reads a type from the arguments. That type picks the row layout, the score shown on each row and
 * the type sent to the server. initViewsAndEvents builds the adapter over a members list that the
 * network callbacks also fill, wires the listeners, then requests the first page. Each successful
 * response appends rows and moves the shared pagination object forward. Pull-to-refresh and a tap
 * on the empty view reset that object and the list, then request again.
 */
package com.evlavik.haimi.ui.fragment.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.MemberTopListRequestObject;
import com.evlavik.haimi.model.request.MemberTopListRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.AdResponseParam;
import com.evlavik.haimi.model.response.MemberTopListResponseObject;
import com.evlavik.haimi.model.response.MemberTopListResponseParam;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.my.ProfileActivity;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-月-排行榜
 */
public class HomeTopMonthKingFragment extends BaseFragment {
    @Bind(R.id.fhdk_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.fhdk_recyclerView)
    RecyclerView fhTopNiceRecyclerView;
    /**
     * Stays 0 unless the arguments supply it. Only 1 picks the minfo row layout, and any value
     * other than 0 shows the CaiFuNum score.
     */
    private int type = 0;
    /**
     * The one pagination object sent with every request. refresh rewinds it, and a non-empty
     * response advances it.
     */
    private PaginationBaseObject page;
    /**
     * The adapter is given this same list instance, so clearing or appending here changes the
     * adapter's data; notifyDataSetChanged must follow for the screen to update.
     */
    private List<MemberTopListResponseParam> members;
    private BaseQuickAdapter<MemberTopListResponseParam, BaseViewHolder> mAdapter;
    private List<AdResponseParam> ads;

    // 测试图片数据
    private String[] images = {
            "http://img2.imgtn.bdimg.com/it/u=3093785514,1341050958&fm=21&gp=0.jpg",
            "http://img.zcool.cn/community/017fcc5535f1710000001e3101c50c.jpg",
            "http://d.3987.com/sqmy_131219/001.jpg",
            "http://image.tianjimedia.com/uploadImages/2015/028/54/MDITV70FEUU0.jpg",
            "http://img0.imgtn.bdimg.com/it/u=1277472950,3572595680&fm=214&gp=0.jpg",
            "http://s8.sinaimg.cn/mw690/006LDoUHzy7auXEdd7V57&690",
            "http://f.hiphotos.baidu.com/image/pic/item/09fa513d269759ee50f1971ab6fb43166c22dfba.jpg"
    };

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_home_day_king;
    }

    @Override
    protected void initViewsAndEvents() {
        // The order matters: initMember creates the list, adapter and page that initListener and
        // requestMemberList use, so calling those first would hit null fields.
        initMember();
        initListener();
        requestMemberList();
    }

    /**
     * 初始化红人
     */
    private void initMember() {
        members = new ArrayList<>();
        fhTopNiceRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        int resId = R.layout.item_topking_winfo;
        if (type == 1) {
            resId = R.layout.item_topking_minfo;
        }
        mAdapter = new BaseQuickAdapter<MemberTopListResponseParam, BaseViewHolder>(resId, members) {
            @Override
            protected void convert(BaseViewHolder helper, MemberTopListResponseParam item) {
                TextView ageTv = helper.getView(R.id.itb_age_tv);
                // Any sex value other than 0 gets the woman background; 0 gets the blue one.
                if (item.getSex() != 0) { // 女 红色
                    helper.setBackgroundRes(R.id.itb_age_tv, R.drawable.bg_corner_woman);
                } else { // 男 蓝色
                    helper.setBackgroundRes(R.id.itb_age_tv, R.drawable.bg_corner_blue);
                }
                // The age is shown with an Lv prefix, so an age of 25 reads "Lv25".
                ageTv.setText("Lv" + item.getAge());

                GlideUtils.cornerImg((ImageView) helper.getView(R.id.itb_head_img), item.getImgUrl());

                // Type "1" and "2" each pick a badge image. Any other type hides the badge with
                // INVISIBLE, which keeps its space in the row.
                if (item.getType().equals("1")) {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img, R.drawable.icon_pthy);
                } else if (item.getType().equals("2")) {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img, R.drawable.icon_byhy);
                } else {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.INVISIBLE);
                }

                helper.setText(R.id.itb_name_tv, item.getNickname());
                // Type 0 shows the MeiLiNum score; every other type shows CaiFuNum.
                if (type == 0) {
                    helper.setText(R.id.itb_age_sex1_tv, item.getMeiLiNum());
                } else {
                    helper.setText(R.id.itb_age_sex1_tv, item.getCaiFuNum());
                }

                // Rows 0 to 2 show medal images and hide the number text. Later rows show a
                // one-based rank, so position 3 reads "4". Each branch sets both visibilities
                // because recycled rows keep the state they had before.
                if (helper.getPosition() == 0) {
                    helper.getView(R.id.itb_number_iv).setVisibility(View.VISIBLE);
                    helper.getView(R.id.itb_number_tv).setVisibility(View.GONE);
                    helper.setImageResource(R.id.itb_number_iv, R.drawable.icon_ph_1); // 设置数字为图片的样式
                } else if (helper.getPosition() == 1) {
                    helper.getView(R.id.itb_number_iv).setVisibility(View.VISIBLE);
                    helper.getView(R.id.itb_number_tv).setVisibility(View.GONE);
                    helper.setImageResource(R.id.itb_number_iv, R.drawable.icon_ph_2); // 设置数字为图片的样式
                } else if (helper.getPosition() == 2) {
                    helper.getView(R.id.itb_number_iv).setVisibility(View.VISIBLE);
                    helper.getView(R.id.itb_number_tv).setVisibility(View.GONE);
                    helper.setImageResource(R.id.itb_number_iv, R.drawable.icon_ph_3); // 设置数字为图片的样式
                } else {
                    helper.getView(R.id.itb_number_iv).setVisibility(View.GONE);
                    helper.getView(R.id.itb_number_tv).setVisibility(View.VISIBLE);
                    helper.setText(R.id.itb_number_tv, (helper.getPosition() + 1) + ""); // 设置数字
                }

                LinearLayout rightLL = helper.getView(R.id.itb_bottom_line_ll);
                // Only the last row drops its divider; with 10 members that is position 9.
                if (helper.getPosition() == members.size() - 1) { // 最后一条消息无分割线
                    rightLL.setBackground(null);
                } else {
                    rightLL.setBackgroundResource(R.drawable.bottom_border_white);
                }
                DMLog.d(mData.size() + ";position===" + helper.getPosition());


            }
        };

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A guest is sent to login. A tap on the user's own entry opens their profile, and
                // any other entry opens its detail page with the memberId key.
                if (App.getUser_2() != null) { // 已登录 跳转详情
                    if (members.get(position).getMemberid().equals(App.getUser_2().getMemberId())) {
                        // 点的是自己 //跳转至自己的个人中心
                        go(ProfileActivity.class);
                    } else {
                        // 点的不是自己
                        Bundle bundle = new Bundle();
                        bundle.putString("memberId", members.get(position).getMemberid());
                        go(MemberDetailActivity.class, bundle);
                    }
                } else { // 去登陆
                    go(LoginActivity.class);
                }
            }
        });

        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        fhTopNiceRecyclerView.setAdapter(mAdapter);

        // Created here, after the adapter, so it exists before the first request reads it.
        page = new PaginationBaseObject();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // 下拉刷新
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // 加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestMemberList();
            }
        }, fhTopNiceRecyclerView);

        // The adapter shows this view while the list is empty; tapping it reloads from page 1.
        View emptyView = getLayoutInflater().inflate(R.layout.rv_nodata_empty, null);
        mAdapter.setEmptyView(emptyView);

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });
    }

    private void refresh() {
        // Rewinds to page 1 and drops the stored first-query time. The list is cleared and redrawn
        // before the request, so the new results are not appended to the old rows.
        page.setPage(1);
        page.setFirstQueryTime(null);
        members.clear();
        mAdapter.notifyDataSetChanged();

        requestMemberList();
    }

    private void requestMemberList() {
        MemberTopListRequestParam param = new MemberTopListRequestParam();
        // The type is sent as text; the query type "2" is fixed for the monthly ranking.
        param.setType(type + "");
        param.setQueryType("2");// 按月排行

        MemberTopListRequestObject requestObject = new MemberTopListRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(page);
        // The request holds the shared page object itself, so whatever values it has when the
        // request is sent are what go out.
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1027", new HttpTool.HttpCallBack<MemberTopListResponseObject>() {
            @Override
            public void onSuccess(MemberTopListResponseObject resp) {
                // Both callbacks stop the refresh spinner, whichever action started the load.
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                // A null or empty record list leaves the page and the first-query time unchanged,
                // so the next load-more asks for the same page again.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    members.addAll(resp.getRecordList());
                    // Each non-empty response moves the page forward by one. The response's
                    // first-query time is kept for the requests that follow.
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // More loading is allowed only while the total has not been reached and the
                // response held at least 10 records. With a total of 25, responses of 10 and 10
                // call loadMoreComplete, and a last response of 5 calls loadMoreEnd. A null record
                // list also ends loading.
                if (resp.getRecordList() != null && members.size() < resp.getTotalCount() && resp.getRecordList().size() >= 10) {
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
                // loadMoreFail lets the list offer the same page again after an error.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the type stays 0; getInt also gives 0 for a missing key.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds refreshLyt and the RecyclerView to the root view through the generated binder.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone.
        ButterKnife.unbind(this);
    }
}
