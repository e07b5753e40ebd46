/*
 * Shows two short leaderboards side by side: a charm ranking (request type "0") in the nice list
 * and a wealth ranking (request type "1") in the rich list, each holding at most three members.
 * initViewsAndEvents builds both adapters over the members and thMembers lists, then
 * requestMemberList posts both requests; each callback clears its list, copies up to three records
 * and refreshes its adapter. A TopEvent of type 0, or a tap on an empty view, reloads both lists,
 * and tapping a row opens the member's own profile, another member's details or the login screen.
 * Tapping a header opens the full ranking screen with the matching type.
 */
package com.evlavik.haimi.ui.fragment.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.MemberTopListRequestObject;
import com.evlavik.haimi.model.request.MemberTopListRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.MemberTopListResponseObject;
import com.evlavik.haimi.model.response.MemberTopListResponseParam;
import com.evlavik.haimi.model.response.event.TopEvent;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.home.HomeTopKingctivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.my.ProfileActivity;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTopKingFragment extends BaseFragment {

    /**
     * The four view fields are filled by the generated view binder in onCreateView and set back to
     * null in onDestroyView.
     */
    @Bind(R.id.fh_top_nice)
    TextView fhTopNice;
    @Bind(R.id.fh_top_nice_recyclerView)
    RecyclerView fhTopNiceRecyclerView;
    @Bind(R.id.fh_top_rich)
    TextView fhTopRich;
    @Bind(R.id.fh_top_rich_recyclerView)
    RecyclerView fhTopRichRecyclerView;
    /**
     * mAdapter holds the members list by reference, so the callbacks change members in place and
     * then notify the adapter.
     */
    private BaseQuickAdapter<MemberTopListResponseParam, BaseViewHolder> mAdapter;
    private List<MemberTopListResponseParam> members;
    private BaseQuickAdapter<MemberTopListResponseParam, BaseViewHolder> mRichAdapter;
    /**
     * thMembers plays the same role for mRichAdapter and the wealth ranking.
     */
    private List<MemberTopListResponseParam> thMembers;
    /**
     * page is created once in initMember and sent unchanged with both requests.
     */
    private PaginationBaseObject page;

    /**
     * isLoad is false until initMember finishes, so an event that arrives before setup does not
     * reach adapters that do not exist yet.
     */
    private boolean isLoad;

    private String images[] = {"http://img2.imgtn.bdimg.com/it/u=3093785514,1341050958&fm=21&gp=0.jpg",
            "http://img.zcool.cn/community/017fcc5535f1710000001e3101c50c.jpg",
            "http://d.3987.com/sqmy_131219/001.jpg",
            "http://image.tianjimedia.com/uploadImages/2015/028/54/MDITV70FEUU0.jpg",
            "http://img0.imgtn.bdimg.com/it/u=1277472950,3572595680&fm=214&gp=0.jpg",
            "http://s8.sinaimg.cn/mw690/006LDoUHzy7auXEdd7V57&690",
            "http://f.hiphotos.baidu.com/image/pic/item/09fa513d269759ee50f1971ab6fb43166c22dfba.jpg"};



    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_home_topking;
    }

    /**
     * Returning true lets the base class attach this fragment to the event bus; dataUpdate is only
     * called while that is in place.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }


    /**
     * Runs on the main thread because it touches views. Only events of type 0 reload, and only
     * after setup; for example, type 1 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataUpdate(TopEvent event){
        DMLog.d("更新榜单");
        if(isLoad&&event.getType()==0){
            showLoading();
            requestMemberList();
        }
    }


    /**
     * initMember has to run first because the request callbacks write into the lists and adapters
     * it creates.
     */
    @Override
    protected void initViewsAndEvents() {
        initMember();
        requestMemberList();
    }

    private void initMember() {
        members = new ArrayList<>();
        thMembers = new ArrayList<>();
        fhTopNiceRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        fhTopRichRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Rows are recycled, so convert sets or resets every view on each call rather than relying
        // on what the previous row left.
        mAdapter = new BaseQuickAdapter<MemberTopListResponseParam, BaseViewHolder>(R.layout.item_topking_winfo, members) {
            @Override
            protected void convert(BaseViewHolder helper, MemberTopListResponseParam data) {

                LinearLayout rightLL = helper.getView(R.id.itb_bottom_line_ll);
                TextView ageTv = helper.getView(R.id.itb_age_tv);

                // A sex value of 0 gets the blue background; any other value gets the woman
                // background.
                if (data.getSex() != 0) {
                    helper.setBackgroundRes(R.id.itb_age_tv, R.drawable.bg_corner_woman);

                } else {
                    helper.setBackgroundRes(R.id.itb_age_tv, R.drawable.bg_corner_blue);
                }
                // For example, an age of 5 is shown as "Lv5".
                ageTv.setText("Lv" + data.getAge());

                GlideUtils.cornerImg(
                        (ImageView) helper.getView(R.id.itb_head_img)
                        , data.getImgUrl());

                // Types "1" and "2" show one of two badge icons; any other type hides the badge
                // with INVISIBLE, which keeps its space in the row.
                if (data.getType().equals("1")) {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img, R.drawable.icon_pthy);
                } else if (data.getType().equals("2")) {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img, R.drawable.icon_byhy);
                } else {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.INVISIBLE);
                }

                helper.setText(R.id.itb_name_tv, data.getNickname());
                helper.setText(R.id.itb_age_sex1_tv, data.getMeiLiNum());
                // The divider is restored before the position check, because a recycled row that
                // was third before has had its background cleared.
                restoreDivider(rightLL);

                // Only the first three positions get rank icons, which covers every row since each
                // list is capped at three; the third row also loses its bottom divider.
                if (helper.getPosition() == 0) {
                    helper.setImageResource(R.id.itb_number_iv, R.drawable.icon_ph_1);

                } else if (helper.getPosition() == 1) {
                    helper.setImageResource(R.id.itb_number_iv, R.drawable.icon_ph_2);
                } else if (helper.getPosition() == 2) {
                    helper.setImageResource(R.id.itb_number_iv, R.drawable.icon_ph_3);
                    rightLL.setBackground(null);
                }
                DMLog.d(mData.size() + ";position===" + helper.getPosition());
            }
        };
        // A user who is not logged in is sent to login; tapping your own entry (the member id
        // equals the logged-in id) opens your profile; any other entry opens member details with
        // "memberId" in the bundle.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(App.getUser_2()!=null){
                    if(members.get(position).getMemberid().equals(App.getUser_2().getMemberId())){
                        go(ProfileActivity.class);
                    }else{
                        Bundle bundle=new Bundle();
                        bundle.putString("memberId",members.get(position).getMemberid());
                        go(MemberDetailActivity.class,bundle);
                    }
                }else{
                    go(LoginActivity.class);
                }
            }
        });
        mAdapter.openLoadAnimation(1);
        fhTopNiceRecyclerView.setAdapter(mAdapter);

        // Two separate empty views are inflated because a view can only have one parent, and each
        // adapter attaches its own.
        View emptyView = getLayoutInflater().inflate(R.layout.rv_nodata_empty, null);
        View emptyView1 = getLayoutInflater().inflate(R.layout.rv_nodata_empty, null);
        mAdapter.setEmptyView(emptyView);
        // Tapping the empty state reloads both rankings, not just this list.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                requestMemberList();
            }
        });


        mRichAdapter = new BaseQuickAdapter<MemberTopListResponseParam, BaseViewHolder>(R.layout.item_topking_minfo, thMembers) {
            @Override
            protected void convert(BaseViewHolder helper, MemberTopListResponseParam data) {

                TextView ageTv = helper.getView(R.id.itb_age_tv);

                if (data.getSex() != 0) {
                    helper.setBackgroundRes(R.id.itb_age_tv, R.drawable.bg_corner_woman);
                } else {
                    helper.setBackgroundRes(R.id.itb_age_tv, R.drawable.bg_corner_blue);
                }
                ageTv.setText("Lv" + data.getAge());

                GlideUtils.cornerImg(
                        (ImageView) helper.getView(R.id.itb_head_img)
                        , data.getImgUrl());
                if (data.getType().equals("1")) {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img, R.drawable.icon_pthy);
                } else if (data.getType().equals("2")) {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img, R.drawable.icon_byhy);
                } else {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.INVISIBLE);
                }

                helper.setText(R.id.itb_name_tv, data.getNickname());

                // The rich rows show the wealth count where the nice rows show the charm count;
                // the rest of the row logic is the same.
                helper.setText(R.id.itb_age_sex1_tv, data.getCaiFuNum());
                restoreDivider((LinearLayout) helper.getView(R.id.itb_bottom_line_ll));
                if (helper.getPosition() == 0) {
                    helper.setImageResource(R.id.itb_number_iv, R.drawable.icon_ph_1);

                } else if (helper.getPosition() == 1) {
                    helper.setImageResource(R.id.itb_number_iv, R.drawable.icon_ph_2);
                } else if (helper.getPosition() == 2) {
                    helper.setImageResource(R.id.itb_number_iv, R.drawable.icon_ph_3);
                    // This is the same itb_bottom_line_ll view that restoreDivider has just reset,
                    // so the divider is cleared only on the third row.
                    LinearLayout leftLL = helper.getView(R.id.itb_bottom_line_ll);
                    leftLL.setBackground(null);
                }
                Log.d("main", mData.size() + ";position===" + helper.getPosition());
            }
        };
        mRichAdapter.setEmptyView(emptyView1);

        mRichAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(App.getUser_2()!=null){
                    if(thMembers.get(position).getMemberid().equals(App.getUser_2().getMemberId())){
                        go(ProfileActivity.class);
                    }else{
                        Bundle bundle=new Bundle();
                        bundle.putString("memberId",thMembers.get(position).getMemberid());
                        go(MemberDetailActivity.class,bundle);
                    }
                }else{
                    go(LoginActivity.class);
                }
            }
        });

        emptyView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                requestMemberList();
            }
        });

        mRichAdapter.openLoadAnimation(1);
        fhTopRichRecyclerView.setAdapter(mRichAdapter);

        page = new PaginationBaseObject();

        // Set last, so dataUpdate reloads only once both adapters and page exist.
        isLoad=true;

    }

    /**
     * The first call stores the layout's original background as a tag under the itb_bottom_line_ll
     * key, and every call puts that background back. For example, a row bound at position 2 has
     * its background cleared; when it is reused at position 0, the stored drawable is restored.
     */
    private void restoreDivider(LinearLayout ll) {
        if (ll.getTag(R.id.itb_bottom_line_ll) == null) {
            ll.setTag(R.id.itb_bottom_line_ll, ll.getBackground());
        }
        ll.setBackground((Drawable) ll.getTag(R.id.itb_bottom_line_ll));
    }
    /**
     * Sends two posts to the same endpoint. The second reuses the same param and requestObject
     * after changing the type to "1".
     */
    private void requestMemberList() {
        MemberTopListRequestParam param = new MemberTopListRequestParam();
        param.setType("0");//魅力
        param.setQueryType("0");
        MemberTopListRequestObject requestObject = new MemberTopListRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(page);
        httpTool.post(requestObject, "http://203.0.113.10:8080/app_interface/do?c=1027", new HttpTool.HttpCallBack<MemberTopListResponseObject>() {
            @Override
            public void onSuccess(MemberTopListResponseObject resp) {
                hideLoading();

                // The list is cleared and the adapter notified before refilling; if the response
                // has no records, the list stays empty and the empty view shows.
                if (members != null && members.size() > 0) {
                    members.clear();
                    mAdapter.notifyDataSetChanged();
                }
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {

                    // Keeps at most three records: 10 records gives the first 3, and 2 records
                    // gives both.
                    if (resp.getRecordList().size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            members.add(resp.getRecordList().get(i));
                        }
                    } else {
                        members.addAll(resp.getRecordList());
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // Marks that there are no more pages, so the list does not try to load more.
                mAdapter.loadMoreEnd(true);
            }

            @Override
            public void onError(String message, String errorCode) {
                // On failure the list keeps its previous contents and the server message is shown
                // as a toast.
                hideLoading();
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });

        //请求天豪
        param.setType("1");
        requestObject.setParam(param);
        requestObject.setPagination(page);
        httpTool.post(requestObject, "http://203.0.113.10:8080/app_interface/do?c=1027", new HttpTool.HttpCallBack<MemberTopListResponseObject>() {
            @Override
            public void onSuccess(MemberTopListResponseObject resp) {
                // Each callback hides the loading indicator on its own, so it goes away when the
                // first of the two responses returns.
                hideLoading();

                if (thMembers != null && thMembers.size() > 0) {
                    thMembers.clear();

                    mRichAdapter.notifyDataSetChanged();
                }

                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    if (resp.getRecordList().size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            thMembers.add(resp.getRecordList().get(i));
                        }
                    } else {

                        thMembers.addAll(resp.getRecordList());
                    }
                    mRichAdapter.notifyDataSetChanged();
                }

                mRichAdapter.loadMoreEnd(true);

            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                mRichAdapter.loadMoreFail();
                showToast(message);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after super.onCreateView has produced the root view, so the fields are set
        // before the base class's setup uses them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super.onDestroyView; it nulls the bound fields through the view binder's
        // unbind.
        ButterKnife.unbind(this);
    }

    /**
     * The type values match the request types used here: 0 for charm, 1 for wealth. Any other id
     * does nothing.
     */
    @OnClick({R.id.fh_top_nice, R.id.fh_top_rich})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.fh_top_nice:
                bundle.putInt("type", 0);
                go(HomeTopKingctivity.class, bundle);
                break;
            case R.id.fh_top_rich:
                bundle.putInt("type", 1);
                go(HomeTopKingctivity.class, bundle);
                break;
        }
    }
}
