/*
 * Shows members in a two-column staggered grid under a looping ad banner, with swipe refresh,
 * paging and a member filter. initViewsAndEvents builds the adapter and page state, attaches
 * listeners, then sends the ad request and the first member request. Member pages are appended to
 * members, and the page counter advances on each non-empty reply. refresh resets the counter,
 * clears the list and bumps memberRequestGen so that replies to earlier requests are dropped. The
 * filter screen is opened for a result, and the MemberFilterModel it returns drives the next
 * refresh; clearing the filter also refreshes.
 */
package com.evlavik.haimi.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.aiya.baidu.BaiduLocationTool;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.MemberFilterModel;
import com.evlavik.haimi.model.request.AdRequestObject;
import com.evlavik.haimi.model.request.AdRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.MemberListRequestObject;
import com.evlavik.haimi.model.request.MemberListRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.AdResponseObject;
import com.evlavik.haimi.model.response.AdResponseParam;
import com.evlavik.haimi.model.response.HomeUnReadMsgResponseObject;
import com.evlavik.haimi.model.response.MemberListResponseObject;
import com.evlavik.haimi.model.response.MemberListResponseParam;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.WebActivity;
import com.evlavik.haimi.ui.activity.home.FilterMemberActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.my.ProfileActivity;
import com.evlavik.haimi.ui.activity.stronghold.StrongholdDetailsActivity;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.BannerViewImageHolder;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeHotFragment extends BaseFragment {

    private  String[] images = new String[]{
            "http://img2.imgtn.bdimg.com/it/u=3093785514,1341050958&fm=21&gp=0.jpg",
            "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3352476279,504930141&fm=11&gp=0.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1533189446450&di=bfc41ab6f132e6ec494d1791702d60b8&imgtype=0&src=http%3A%2F%2Fimg.zcool.cn%2Fcommunity%2F0121bb5608950d32f875a132611ce7.jpg%401280w_1l_2o_100sh.jpg",
            "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=3252749138,514895732&fm=15&gp=0.jpg",
            "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3953948936,144019767&fm=27&gp=0.jpg",
    };

    @Bind(R.id.fh_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.fh_ad_view)
    ConvenientBanner adView;
    @Bind(R.id.fh_filter_type_tv)
    TextView filterTypeTv;
    @Bind(R.id.fh_appBar)
    AppBarLayout mAppBarLyt;
    @Bind(R.id.fh_recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.fh_clear_filter_img)
    ImageButton clearFilterImg;

    private BaseQuickAdapter<MemberListResponseParam,BaseViewHolder> mAdapter;
    private List<MemberListResponseParam> members;
    /**
     * Null means no filter, and the type and age range are then left unset in the member request.
     */
    private MemberFilterModel filterModel;
    private double lat;
    private double lon;
    private BaiduLocationTool baiduLocationTool;
    /**
     * Page number and first query time sent with each member request; a non-empty reply advances
     * both, and refresh resets them.
     */
    private PaginationBaseObject page;
    /**
     * Ads from the last non-empty ad reply. Banner positions index straight into this list because
     * the banner's image list is built in the same order.
     */
    private List<AdResponseParam> ads;
    /**
     * Maps an image URL to the pixel height of the bitmap decoded for it, so a rebound cell can be
     * sized before Glide delivers and the staggered columns do not jump.
     */
    private HashMap<String ,Integer> dataMap = new HashMap<>();
    /**
     * Generation of member requests. Each request captures the value when it is sent, and refresh
     * increments it, so a reply whose captured value no longer matches belongs to a list that was
     * cleared and is ignored.
     */
    private int memberRequestGen;
    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_home_hot;
    }

    @Override
    protected void initViewsAndEvents() {
        // Order matters: initMember creates members, mAdapter and page, which initListener and
        // requestMemberList then use.
        initMember();
        initListener();
        requestAd();
        requestMemberList();
    }

    private void initMember(){
        members=new ArrayList<>();
        //设置瀑布流布局管理器，用于实现瀑布流
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        mAdapter = new BaseQuickAdapter<MemberListResponseParam, BaseViewHolder>(R.layout.item_home_hot,members) {
            @Override
            protected void convert(BaseViewHolder helper, final MemberListResponseParam item) {
                //按会员类型显示标签
                if (item.getType().equals("1")) {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img,R.drawable.icon_pthy);
                } else if (item.getType().equals("2")) {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img,R.drawable.icon_byhy);
                }else {
                    // Recycled holders can still show a badge from an earlier item, so types other
                    // than 1 and 2 hide it explicitly.
                    helper.getView(R.id.itb_hy_img).setVisibility(View.GONE);
                }
                final ImageView headView = helper.getView(R.id.ih_head_img);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.lz_mrt_160)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.lz_mrt_160);
                if(dataMap.containsKey(item.getIndexFace())){
                    //已经加载过一次，图片已经有缓存，故防止高度跳变
                    LinearLayout.LayoutParams linearParams =  (LinearLayout.LayoutParams) headView.getLayoutParams();
                    linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    linearParams.height = dataMap.get(item.getIndexFace());
                    headView.setLayoutParams(linearParams);
                }
                // The bitmap goes through a custom target so its height can be recorded in dataMap
                // before it is shown. The first load of a URL is not pre-sized; later binds of the
                // same URL are.
                Glide.with(App.getInst()).asBitmap().load(item.getIndexFace()).apply(options).into(new BitmapImageViewTarget(headView) {

                    @Override
                    protected void setResource(Bitmap resource) {
                        DMLog.d("===="+resource);
                        if (headView != null && resource != null) {
                            if(!dataMap.containsKey(item.getIndexFace())){
                                // Only the first decoded height per URL is kept.
                                dataMap.put(item.getIndexFace()+"",resource.getHeight());
                            }
                            headView.setImageBitmap(resource);
                        }
                    }
                });
                helper.setText(R.id.ih_name_tv,item.getNickname());
                helper.setText(R.id.ih_age_tv,"Lv"+item.getAge());
                helper.setText(R.id.ih_time_distance_tv,DateUtils.showDistanceTime(item.getLastLoginDate())+" ");
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Requires a logged-in user. Tapping one's own record opens the profile, and any
                // other record opens its detail with the record id passed as memberId. With no
                // user, the login screen opens.
                if(App.getUser_2()!=null){
                    if(members.get(position).getRecordId().equals(App.getUser_2().getMemberId())){
                        go(ProfileActivity.class);
                        return;
                    }
                    Bundle bundle=new Bundle();
                    bundle.putString("memberId",members.get(position).getRecordId());
                    go(MemberDetailActivity.class,bundle);
                }else {
                    go(LoginActivity.class);
                }

            }
        });
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(mAdapter);
        mAppBarLyt.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded. Refresh is allowed only
                // then, so a downward swipe while the bar is collapsed opens the bar instead of
                // starting a refresh; any refresh indicator still showing is cancelled.
                if (verticalOffset >= 0) {
                    refreshLyt.setEnabled(true);
                } else {
                    refreshLyt.setRefreshing(false);
                    refreshLyt.setEnabled(false);
                }
            }
        });
        // Created here so that page state exists before the first requestMemberList.
        page = new PaginationBaseObject();
    }





    private void initListener(){
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more just requests again, because page already points past the last page
                // received.
                requestMemberList();
            }
        }, recyclerView);
        //广告点击跳转
        adView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Does nothing until an ad reply has filled ads. Types 0 and 1 both open the web
                // screen with the ad's title and content, with showType 1 and 0 respectively; any
                // other type treats content as a shop id and opens the stronghold detail.
                if(ads!=null&&ads.size()>0){
                    final AdResponseParam item=ads.get(position);
                    if(item.getType()==0){
                        Bundle bundle_link=new Bundle();
                        bundle_link.putString("title",item.getTitle());
                        bundle_link.putInt("showType",1);
                        bundle_link.putString("content",item.getContent());
                        go(WebActivity.class, bundle_link);
                    } else if(item.getType()==1){
                        Bundle bundle = new Bundle();
                        bundle.putString("title",item.getTitle());
                        bundle.putInt("showType",0);
                        bundle.putString("content",item.getContent());
                        go(WebActivity.class, bundle);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("shopId",item.getContent());
                        go(StrongholdDetailsActivity.class, bundle);
                    }

                }
            }
        });

    }


    private void refresh(){
        // Ads are fetched again only if none have arrived yet, since requestAd leaves ads
        // untouched when it fails or gets an empty list.
        if(ads==null||ads.size()==0){
            requestAd();
        }
        // Bumped before the list is cleared so that any member reply still in flight is discarded
        // rather than appended to the fresh list.
        memberRequestGen++;
        page.setPage(1);
        // Page 1 with no first query time starts the listing over.
        page.setFirstQueryTime(null);
        members.clear();
        mAdapter.notifyDataSetChanged();
        requestMemberList();
    }




    private void requestMemberList(){
        MemberListRequestParam param = new MemberListRequestParam();
        if(filterModel!=null){
            param.setType(filterModel.getType());
            param.setStartAge(filterModel.getStartAge());
            param.setEndAge(filterModel.getEndAge());
        }
        param.setLat(lat);
        param.setLon(lon);
        MemberListRequestObject requestObject = new MemberListRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(page);
        // Captured now and compared in both callbacks.
        final int gen = memberRequestGen;
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1026", new HttpTool.HttpCallBack<MemberListResponseObject>() {
            @Override
            public void onSuccess(final MemberListResponseObject resp) {
                // A refresh has happened since this request was sent, so its result is thrown
                // away; the newer request owns the loading and refresh indicators.
                if(gen!=memberRequestGen){
                    return;
                }
                if(refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                // A null or empty list leaves page and members unchanged, so the next load-more
                // asks for the same page again.
                if(resp.getRecordList()!=null && resp.getRecordList().size()>0){
                    members.addAll(resp.getRecordList());
                    page.setPage(page.getPage()+1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                    DMLog.d("刷新完成。。。");
                }

                // More pages are expected only when fewer members are held than the reported total
                // and this reply carried at least 10 records. Example: a total of 25 with pages of
                // 10, 10 and 5 gives complete, complete, then end at 25 of 25. A first reply of 8
                // out of 100 ends paging at once.
                if(members.size()<resp.getTotalCount() && resp.getRecordList()!=null && resp.getRecordList().size()>=10){
                    mAdapter.loadMoreComplete();
                }else{
                    mAdapter.loadMoreEnd();
                }

            }

            @Override
            public void onError(String message, String errorCode) {
                if(gen!=memberRequestGen){
                    return;
                }
                if(refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                // page was not advanced, so a retried load-more asks for the same page.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    private void requestAd(){
        AdRequestParam param = new AdRequestParam();
        param.setPosition(0);
        AdRequestObject requestObject = new AdRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1005", new HttpTool.HttpCallBack<AdResponseObject>() {
            @Override
            public void onSuccess(AdResponseObject resp) {
                // A null or empty list keeps any previous banner and ads as they are.
                if(resp.getAdList()!=null && resp.getAdList().size()>0){
                    ads = resp.getAdList();
                    final List<String> img = new ArrayList<>();
                    for (AdResponseParam item : resp.getAdList()) {
                        img.add(item.getImgurl());
                        DMLog.d("-----"+item.getImgurl());
                    }
                    DMLog.d("广告信息获取成功"+img.size());
                    // A single image is shown without looping or an indicator; two or more images
                    // loop with dots drawn from the two indicator drawables.
                    if(img.size()==1){
                        adView.setPages(
                                new CBViewHolderCreator<BannerViewImageHolder>() {
                                    @Override
                                    public BannerViewImageHolder createHolder() {
                                        return new BannerViewImageHolder();
                                    }
                                }, img).setCanLoop(false);
                    }else {
                        adView.setPages(
                                new CBViewHolderCreator<BannerViewImageHolder>() {
                                    @Override
                                    public BannerViewImageHolder createHolder() {
                                        return new BannerViewImageHolder();
                                    }
                                }, img).setPageIndicator(new int[]{R.drawable.bg_dot_white, R.drawable.bg_dot_main});
                    }

                }
            }

            @Override
            public void onError(String message, String errorCode) {

            }
        });
    }

    private void requestUnReadMsg(){

        httpTool.post(new BaseRequestObject(), "http://203.0.113.10:8080/aiya_interface/do?c=1100", new HttpTool.HttpCallBack<HomeUnReadMsgResponseObject>() {
            @Override
            public void onSuccess(HomeUnReadMsgResponseObject resp) {

            }

            @Override
            public void onError(String message, String errorCode) {

            }
        });
    }

    @OnClick(R.id.fh_filter_tv)
    void filter(){
        // Passes the current filter, possibly null, so the filter screen can start from it; 32 is
        // the request code that onActivityResult checks.
        Bundle bundle = new Bundle();
        bundle.putSerializable("filter",filterModel);
        goForResult(FilterMemberActivity.class,bundle,32);
    }

    @OnClick(R.id.fh_clear_filter_img)
    void clearFilter(){
        // Resets the label and hides the clear button, then drops the filter and reloads page 1
        // without a filter.
        filterTypeTv.setText("全部靓照");
        clearFilterImg.setVisibility(View.GONE);
        filterModel = null;
        showLoading();
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result for request 32 is applied. The returned filter replaces the
        // current one, and the list restarts at page 1.
        if(resultCode==Activity.RESULT_OK && requestCode==32){
           filterModel = (MemberFilterModel)data.getSerializableExtra("filter");
           showLoading();
           refresh();
        }
    }
    @Override
    public void onResume() {
        // The banner auto-advances every 5000 ms only while the fragment is resumed; onPause stops
        // it.
        super.onResume();
        //开启轮播
        adView.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        adView.stopTurning();
    }
}
