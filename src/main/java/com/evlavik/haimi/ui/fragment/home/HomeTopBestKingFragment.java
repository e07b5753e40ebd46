/*
 * Shows a ranked list of members, scored by charm value when type is 0 and by wealth value
 * otherwise. The type comes from the fragment argument "type", read in onCreate. Setup builds the
 * adapter over the shared members list and creates the pagination object. It then wires refresh,
 * load-more and empty-view listeners and sends the first request. Each successful request appends
 * its records to members and advances page, while refresh resets both before requesting again.
 * Tapping a row opens the user's own profile, another member's detail screen, or login when nobody
 * is signed in.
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
 * 首页榜单
 */
public class HomeTopBestKingFragment extends BaseFragment {

    @Bind(R.id.fhdk_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.fhdk_recyclerView)
    RecyclerView fhTopNiceRecyclerView;

    /**
     * 0:魅力值榜 1：财富值榜
     */
    private int type = 0;
    private List<AdResponseParam> ads;
    /**
     * The adapter displays this list directly: pages are appended to it, refresh clears it, and
     * the click listener reads from it by position.
     */
    private List<MemberTopListResponseParam> members;
    private BaseQuickAdapter<MemberTopListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Paging state sent with every request: the page number to fetch next and the first-query time
     * returned by the server. Refresh resets both.
     */
    private PaginationBaseObject page;
    private String[] images = {"http://img2.imgtn.bdimg.com/it/u=3093785514,1341050958&fm=21&gp=0.jpg",
            "http://img.zcool.cn/community/017fcc5535f1710000001e3101c50c.jpg", "http://d.3987.com/sqmy_131219/001.jpg",
            "http://image.tianjimedia.com/uploadImages/2015/028/54/MDITV70FEUU0.jpg",
            "http://img0.imgtn.bdimg.com/it/u=1277472950,3572595680&fm=214&gp=0.jpg",
            "http://s8.sinaimg.cn/mw690/006LDoUHzy7auXEdd7V57&690",
            "http://f.hiphotos.baidu.com/image/pic/item/09fa513d269759ee50f1971ab6fb43166c22dfba.jpg"};

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_home_day_king;
    }

    @Override
    protected void initViewsAndEvents() {
        // initMember must run first, because the listeners and the request use the mAdapter,
        // members and page objects it creates.
        initMember();
        initListener();

        requestMemberList();
    }


    private void initMember() {
        members = new ArrayList<>();
        fhTopNiceRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The item layout is fixed when the adapter is built, so type must already be set; type 1
        // uses the other row layout.
        int resId = R.layout.item_topking_winfo;
        if (type == 1) {
            resId = R.layout.item_topking_minfo;
        }
        mAdapter = new BaseQuickAdapter<MemberTopListResponseParam, BaseViewHolder>(resId, members) {
            @Override
            protected void convert(BaseViewHolder helper, MemberTopListResponseParam item) {
                TextView ageTv = (TextView) helper.getView(R.id.itb_age_tv);
                // Any sex value other than 0 gets the woman background, and 0 gets the blue one.
                if (item.getSex() != 0) {
                    helper.setBackgroundRes(R.id.itb_age_tv, R.drawable.bg_corner_woman);
                } else {
                    helper.setBackgroundRes(R.id.itb_age_tv, R.drawable.bg_corner_blue);
                }
                // The age value is shown as level text, for example 5 becomes "Lv5".
                ageTv.setText("Lv" + item.getAge());

                GlideUtils.cornerImg((ImageView) helper.getView(R.id.itb_head_img), item.getImgUrl());

                // Type "1" and "2" choose different badge icons. Any other value hides the badge
                // with INVISIBLE, so it still takes up its space.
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
                // The score column follows the fragment's type: 0 shows the charm number, any
                // other type shows the wealth number.
                if (type == 0) {
                    helper.setText(R.id.itb_age_sex1_tv, item.getMeiLiNum());
                } else {
                    helper.setText(R.id.itb_age_sex1_tv, item.getCaiFuNum());
                }


                // The first three positions show a medal image and hide the number text. From the
                // fourth row on, the image is gone and the text shows position + 1, for example
                // position 3 shows "4". Every branch sets both views, because recycled holders
                // keep whatever was set before.
                if (helper.getPosition() == 0) {
                    helper.getView(R.id.itb_number_iv).setVisibility(View.VISIBLE);
                    helper.getView(R.id.itb_number_tv).setVisibility(View.GONE);
                    helper.setImageResource(R.id.itb_number_iv, R.drawable.icon_ph_1);
                } else if (helper.getPosition() == 1) {
                    helper.getView(R.id.itb_number_iv).setVisibility(View.VISIBLE);
                    helper.getView(R.id.itb_number_tv).setVisibility(View.GONE);
                    helper.setImageResource(R.id.itb_number_iv, R.drawable.icon_ph_2);
                } else if (helper.getPosition() == 2) {
                    helper.getView(R.id.itb_number_iv).setVisibility(View.VISIBLE);
                    helper.getView(R.id.itb_number_tv).setVisibility(View.GONE);
                    helper.setImageResource(R.id.itb_number_iv, R.drawable.icon_ph_3);
                } else {
                    helper.getView(R.id.itb_number_iv).setVisibility(View.GONE);
                    helper.getView(R.id.itb_number_tv).setVisibility(View.VISIBLE);
                    helper.setText(R.id.itb_number_tv, "" + (helper.getPosition() + 1));
                }

                LinearLayout rightLL = (LinearLayout) helper.getView(R.id.itb_bottom_line_ll);
                // Only the last row drops its bottom border. Other rows set it back explicitly,
                // since a recycled holder may have been a last row.
                if (helper.getPosition() == members.size() - 1) {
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
                // With no signed-in user, any tap goes to login. Otherwise the tapped member id is
                // compared with the user's own to choose between the profile screen and the detail
                // screen, which receives the id under "memberId".
                if (App.getUser_2() != null) {

                    if(members.get(position).getMemberid().equals(App.getUser_2().getMemberId()))
                    {
                        go(ProfileActivity.class);
                    }
                    else
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString("memberId", members.get(position).getMemberid());
                        go(MemberDetailActivity.class, bundle);
                    }
                } else {
                    go(LoginActivity.class);
                }
            }
        });
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        fhTopNiceRecyclerView.setAdapter(mAdapter);

        // Created after the adapter and before the first request, which sends this object as the
        // pagination.
        page = new PaginationBaseObject();
    }

    private void initListener() {
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // Load-more is attached to the RecyclerView and fetches whatever page the previous success
        // advanced to.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestMemberList();
            }
        }, fhTopNiceRecyclerView);


        // The adapter shows this view while members is empty, and tapping it retries through
        // refresh.
        View emptyView = getLayoutInflater().inflate(R.layout.rv_nodata_empty, null);
        mAdapter.setEmptyView(emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    private void refresh() {
        // Setting page 1 and clearing firstQueryTime starts a new query. members is cleared and
        // the adapter notified first, so the old rows disappear before new ones are appended.
        page.setPage(1);
        page.setFirstQueryTime(null);
        members.clear();
        mAdapter.notifyDataSetChanged();
        requestMemberList();
    }

    /**
     * 获取会员列表
     */
    private void requestMemberList() {
        MemberTopListRequestParam param = new MemberTopListRequestParam();
        // Type is sent as text, for example 1 becomes "1". The query type is always "0" here.
        param.setType("" + type);
        param.setQueryType("0");

        MemberTopListRequestObject requestObject = new MemberTopListRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(page);

        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1027", new HttpTool.HttpCallBack<MemberTopListResponseObject>() {
            @Override
            public void onSuccess(MemberTopListResponseObject resp) {
                // Stops the pull-to-refresh spinner when this request came from refresh.
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                // Only a non-empty page advances the page number and stores the server's
                // firstQueryTime, so an empty response leaves paging where it was.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    members.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // Load-more stays open only while fewer members are held than totalCount and the
                // page returned at least 10 records. For example, with a total of 25, two pages of
                // 10 hold 20, which is under 25, so it continues. The third page returns 5, which
                // ends it.
                if (members.size() < resp.getTotalCount() && resp.getRecordList() != null
                        && resp.getRecordList().size() >= 10) {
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
                // page was not advanced, so a retry after loadMoreFail requests the same page
                // again.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // onCreate runs before the view is created, so the layout and score column built later
            // see this type. A missing key gives 0.
            type = bundle.getInt("type");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields refreshLyt and fhTopNiceRecyclerView from rootView through the
        // view binder.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the view is destroyed.
        ButterKnife.unbind(this);
    }
}
