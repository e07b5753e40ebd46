/*
 * One screen serves two lists, chosen by the "titleString" intent extra: "visitor" shows visitor
 * records fetched after a location fix, and "fans" shows the member's fans with a search box. Each
 * mode has its own adapter, backing list and request method. Both modes share the RecyclerView,
 * the refresh layout and the page object, which initViewsAndEvents sets up through initView or
 * initFans. Requests post the current page, add the returned records and advance page and first
 * query time. They mark load-more as ended once the list reaches the reported total. A pull or a
 * search resets paging before reloading, and tapping a row opens the member detail screen with
 * that member's id.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.aiya.baidu.BaiduLocationTool;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.joggle.object.VisitorAndFansObject;
import com.evlavik.haimi.joggle.object.request.MyMemberListRequestObject;
import com.evlavik.haimi.joggle.object.response.MyMemberListResponseObject;
import com.evlavik.haimi.joggle.param.VisitorAndFansResponseParam;
import com.evlavik.haimi.joggle.param.request.MyMemberListRequestParam;
import com.evlavik.haimi.joggle.param.response.MyMemberListResponseParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.DynamicListResponseObject;
import com.evlavik.haimi.model.response.DynamicListResponseParam;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.ClearEditText;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class VisitorAndFansActivity extends BaseActivity {
    @Bind(R.id.title_tv_message)
    TextView title;
    @Bind(R.id.list_visitor_fans)
    RecyclerView recyclerView;
    @Bind(R.id.edit_search_fans)
    ClearEditText search;
    @Bind(R.id.refresh_layout)
    XRefreshLayout refreshLayout;

    /**
     * Visitor-mode adapter over infoList; it is only created in visitor mode, so it stays null in
     * fans mode.
     */
    private BaseQuickAdapter<DynamicListResponseParam,BaseViewHolder> adapter;
    /**
     * Fans-mode adapter over fansList; it is only created in fans mode.
     */
    private BaseQuickAdapter<MyMemberListResponseParam,BaseViewHolder> fansAdapter;
    private BaiduLocationTool baiduLocationTool;
    /**
     * Created by initView or initFans, whichever mode runs, and reset to page 1 by refresh or
     * refreshVisitor.
     */
    private PaginationBaseObject page;
    private List<DynamicListResponseParam> infoList;
    private List<MyMemberListResponseParam> fansList;

    /**
     * Latitude and longitude from the latest location fix, sent with visitor requests; both stay
     * 0.0 until the first fix arrives.
     */
    private double lat;
    private double lon;

    private String titleString;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_visitor_fans;
    }

    @Override
    protected void initViewsAndEvents() {
        titleString = getIntent().getStringExtra("titleString");
        // Only "visitor" and "fans" set up a list; any other value leaves the RecyclerView with no
        // adapter.
        if (titleString.equals("visitor")){
            title.setText("访客记录");
            initView();
            search.setVisibility(View.GONE);
        }else if (titleString.equals("fans")){
            title.setText("我的粉丝");
            search.setVisibility(View.VISIBLE);
            initFans();
            //搜索
            search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // A search key press reruns the fans query from page 1 with the box's current
                    // text. Returning false leaves the event to the editor's default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH){
                        refresh();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Sets up fans mode in this order: adapter, row click, pull-to-refresh, a fresh page object,
     * then the first request with the loading view shown.
     */
    private void initFans() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        fansList = new ArrayList<>();
        fansAdapter = new BaseQuickAdapter<MyMemberListResponseParam, BaseViewHolder>(R.layout.item_visitor_fans,fansList) {
            @Override
            protected void convert(BaseViewHolder helper, MyMemberListResponseParam item) {
                ImageView head_image = helper.getView(R.id.head_fans);
                TextView name = helper.getView(R.id.fans_name);
                TextView sex = helper.getView(R.id.fans_sex);
                TextView time = helper.getView(R.id.fans_time);
                TextView dis = helper.getView(R.id.fans_dis);
                // Sex arrives as a string here: "0" picks the male avatar and blue badge, "1" the
                // female ones, and neither branch runs for any other value. The image url is
                // passed only when it is non-empty, with the same drawable given in both calls.
                if (item.getSex().equals("0")){
                    if (StringUtils.isEmpty(item.getImgurl())) {
                        GlideUtils.cornerImg(head_image, R.mipmap.icon_man_head);
                    } else {
                        GlideUtils.cornerImg(head_image, R.mipmap.icon_man_head, item.getImgurl());
                    }
                    sex.setBackgroundResource(R.drawable.bg_corner_blue);
                    sex.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.icon_xb_boy),null);
                } else if (item.getSex().equals("1")){
                    if (StringUtils.isEmpty(item.getImgurl())) {
                        GlideUtils.cornerImg(head_image,R.mipmap.icon_woman_head);
                    } else {
                        GlideUtils.cornerImg(head_image,R.mipmap.icon_woman_head,item.getImgurl());
                    }
                    sex.setBackgroundResource(R.drawable.bg_corner_woman);
                    sex.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.icon_xb_girl),null);
                }
                // Types "1" and "2" each show their own badge icon. Other values hide it with
                // INVISIBLE, which keeps its space in the row.
                if (item.getType().equals("1")) {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img,R.drawable.icon_pthy);
                }else if (item.getType().equals("2")) {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img,R.drawable.icon_byhy);
                }else {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.INVISIBLE);
                }
                name.setText(item.getNickname());
                time.setText(DateUtils.getTimeCurrentTime(item.getCreateDate()));
                //去掉多余小数
                double d = Math.round(item.getDistance() / 100.0);
                d = d/10;
                if (item.getDistance() < 100) {
                    dis.setText("100m以内");
                } else {
                    dis.setText(d+"km");
                }
            }
        };
        recyclerView.setAdapter(fansAdapter);
        fansAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The click position indexes fansList directly, since the adapter was built over
                // that list.
                bundle.putString("memberId",fansList.get(position).getMemberid());
                go(MemberDetailActivity.class,bundle);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Created before showFans so that the first request carries a page object.
        page = new PaginationBaseObject();
        showLoading();
        showFans();
    }
    /**
     * Resets paging to page 1 with no first query time and clears the rows, so a reload or a new
     * search term starts over instead of appending.
     */
    private void refresh(){
        page.setPage(1);
        page.setFirstQueryTime(null);
        fansList.clear();
        fansAdapter.notifyDataSetChanged();
        showFans();
    }

    //我的粉丝
    private void showFans(){
        MyMemberListRequestParam param = new MyMemberListRequestParam();
        // Fixed type and query type values are sent with the trimmed search text; an empty box
        // sends an empty name.
        param.setType("1");
        param.setName(search.getText().toString().trim());
        param.setQueryType("0");

        MyMemberListRequestObject requestObject = new MyMemberListRequestObject();
        requestObject.setPagination(page);
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1062", new HttpTool.HttpCallBack<MyMemberListResponseObject>() {
            @Override
            public void onSuccess(MyMemberListResponseObject resp) {


                hideLoading();
                if (refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
                // Page and first query time advance only when records come back, so an empty page
                // is not skipped.
                if (resp.getRecordList()!= null && resp.getRecordList().size() >0){
                    fansList.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    fansAdapter.notifyDataSetChanged();
                }
                // Once fansList holds at least the reported total, load-more is marked ended;
                // otherwise it is marked complete so another page can load.
                if (fansList.size() >= resp.getTotalCount()){
                    fansAdapter.loadMoreEnd();
                }else{
                    fansAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                if (refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }

                // After the indicators are stopped, the adapter's load-more state is set to
                // failed.
                fansAdapter.loadMoreFail();
                showToast(message);
            }
        });

    }
    /**
     * Sets up visitor mode with the same row layout as fans, but it binds
     * DynamicListResponseParam, whose sex and type are ints rather than strings. The first request
     * waits for a location fix.
     */
    private void initView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        infoList = new ArrayList<>();
        adapter = new BaseQuickAdapter<DynamicListResponseParam, BaseViewHolder>(R.layout.item_visitor_fans,infoList) {
            @Override
            protected void convert(BaseViewHolder helper, DynamicListResponseParam item) {
                ImageView head_image = helper.getView(R.id.head_fans);
                TextView name = helper.getView(R.id.fans_name);
                TextView sex = helper.getView(R.id.fans_sex);
                TextView time = helper.getView(R.id.fans_time);
                TextView dis = helper.getView(R.id.fans_dis);
                // Same avatar, badge and distance rules as fans mode, but comparing ints: 0 is
                // male and 1 is female.
                if (item.getSex() == 0){
                    if (StringUtils.isEmpty(item.getImgurl())) {
                        GlideUtils.cornerImg(head_image, R.mipmap.icon_man_head);
                    } else {
                        GlideUtils.cornerImg(head_image, R.mipmap.icon_man_head, item.getImgurl());
                    }
                    sex.setBackgroundResource(R.drawable.bg_corner_blue);
                    sex.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.icon_xb_boy),null);
                } else if (item.getSex() == 1){
                    if (StringUtils.isEmpty(item.getImgurl())) {
                        GlideUtils.cornerImg(head_image,R.mipmap.icon_woman_head);
                    } else {
                        GlideUtils.cornerImg(head_image,R.mipmap.icon_woman_head,item.getImgurl());
                    }
                    sex.setBackgroundResource(R.drawable.bg_corner_woman);
                    sex.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.icon_xb_girl),null);
                }
                if (item.getType() == 1) {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img,R.drawable.icon_pthy);
                }else if (item.getType() == 2) {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img,R.drawable.icon_byhy);
                }else {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.INVISIBLE);
                }
                name.setText(item.getNickName());
                time.setText(DateUtils.getTimeCurrentTime(item.getCreateDate()));
                //去掉多余小数
                double d = Math.round(item.getDistance() / 100.0);
                d = d/10;
                if (item.getDistance() < 100) {
                    dis.setText("100m以内");
                } else {
                    dis.setText(d+"km");
                }
            }
        };
        recyclerView.setAdapter(adapter);

        baiduLocationTool = BaiduLocationTool.newInstance(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshVisitor();
            }
        });
        page = new PaginationBaseObject();
        // The loading view is shown now and hidden by the visitor request's callback, which only
        // starts once a location arrives.
        showLoading();
        //定位服务
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                lat = bdLocation.getLatitude();
                lon = bdLocation.getLongitude();

                showVisitor();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("memberId",infoList.get(position).getMemberId());
                go(MemberDetailActivity.class,bundle);
            }
        });
    }
    /**
     * Resets paging and clears the rows before reloading, using whatever coordinates were last
     * stored.
     */
    private void refreshVisitor(){
        page.setPage(1);
        page.setFirstQueryTime(null);
        infoList.clear();
        adapter.notifyDataSetChanged();
        showVisitor();
    }
    //访客记录
    private void showVisitor(){
        // The list is emptied before each request, so on success it holds only the records of this
        // response.
        infoList.clear();
        VisitorAndFansResponseParam param = new VisitorAndFansResponseParam();
        param.setObjid(App.getUser_2().getMemberId());
        // Type 0 and the stored coordinates are sent, with the current member's id as the object
        // id.
        param.setType(0);
        param.setLat(lat);
        param.setLon(lon);

        VisitorAndFansObject object = new VisitorAndFansObject();
        object.setParam(param);
        object.setPagination(page);
        httpTool.post(object, "http://203.0.113.10:8080/aiya_interface/do?c=1042", new HttpTool.HttpCallBack<DynamicListResponseObject>() {
            @Override
            public void onSuccess(DynamicListResponseObject resp) {


                hideLoading();
                if (refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
                if (resp.getRecordList()!= null && resp.getRecordList().size() >0){
                    infoList.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    adapter.notifyDataSetChanged();
                }
                // Because the list is cleared before each request, this compares one response's
                // record count with the reported total. Example: a total of 30 with 20 records
                // returned gives loadMoreComplete.
                if (infoList.size() >= resp.getTotalCount()){
                    adapter.loadMoreEnd();
                }else{
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                if (refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }

                // The adapter's load-more state is set to failed before the error message is
                // shown.
                adapter.loadMoreFail();
                showToast(message);
            }
        });
    }
}
