/*
 * Shows a paged feed of posts beneath an advertisement banner, with a city filter and a sex
 * filter. initViewsAndEvents builds the shared filter param, sets up the list adapter and page
 * cursor, attaches listeners, then starts the ad request and the first feed request. The same
 * param and page objects go with every feed request: refresh resets the cursor and clears the
 * list, load-more advances the cursor, and each filter change edits param and then calls refresh.
 * Taps on likes, gifts, comments, avatars and images open other screens, and most of them send a
 * user without a login to the login screen first.
 */
package com.evlavik.haimi.ui.fragment.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.AdRequestObject;
import com.evlavik.haimi.model.request.AdRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.dynamic.DynamicListRequestObject;
import com.evlavik.haimi.model.request.dynamic.DynamicListRequestParam;
import com.evlavik.haimi.model.request.member.GZRequestObject;
import com.evlavik.haimi.model.request.member.GZRequestParam;
import com.evlavik.haimi.model.response.AdResponseObject;
import com.evlavik.haimi.model.response.AdResponseParam;
import com.evlavik.haimi.model.response.HomeUnReadMsgResponseObject;
import com.evlavik.haimi.model.response.dynamic.DynamicListResponseObject;
import com.evlavik.haimi.model.response.dynamic.DynamicListResponseParam;
import com.evlavik.haimi.model.response.member.MyGiftListResponseObject;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.Login.ProvinceActivity;
import com.evlavik.haimi.ui.activity.PicturePreviewActivity;
import com.evlavik.haimi.ui.activity.WebActivity;
import com.evlavik.haimi.ui.activity.dynamic.DynamicDetailsActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.home.SendGiftActivity;
import com.evlavik.haimi.ui.activity.my.ProfileActivity;
import com.evlavik.haimi.ui.activity.stronghold.StrongholdDetailsActivity;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.BannerViewImageHolder;
import com.evlavik.haimi.view.XRefreshLayout;
import com.evlavik.haimi.view.expandRecycleView.GridViewInScroll;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class DynamicHotFragment extends BaseFragment implements PromptButtonListener {

    /**
     * These fields are filled by the generated view binder after the layout is inflated, and
     * unbind sets them back to null.
     */
    @Bind(R.id.fh_refresh_lyt) XRefreshLayout refreshLyt;
    @Bind(R.id.fh_ad_view) ConvenientBanner adView;
    @Bind(R.id.fh_filter_type_tv) TextView filterTypeTv;
    @Bind(R.id.fh_appBar) AppBarLayout mAppBarLyt;
    @Bind(R.id.fh_recyclerView) RecyclerView recyclerView;
    @Bind(R.id.fh_filter_tv) TextView cityTv;
    /**
     * This list backs the adapter. requestMemberList appends to it and refresh clears it, and row
     * click positions index directly into it.
     */
    private List<DynamicListResponseParam> members;
    /**
     * Stays null until an ad request returns a non-empty list. Banner clicks and refresh both
     * check it before use.
     */
    private List<AdResponseParam> ads;
    /**
     * Page cursor sent with every feed request: a page number plus the first query time returned
     * by the server. refresh puts it back to page 1 with a null time.
     */
    private PaginationBaseObject page;
    /**
     * Filter sent with every feed request. City and sex start as null and are changed only by the
     * filter handlers.
     */
    private DynamicListRequestParam param;

    private BaseQuickAdapter<DynamicListResponseParam, BaseViewHolder> mAdapter;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_dynamic_hot;
    }

    @Override
    protected void initViewsAndEvents() {
        param = new DynamicListRequestParam();
        param.setCityId(null);
        param.setSex(null);
        // Type "0" is fixed for this feed. The null city and sex values match the sex field's
        // starting value of 0.
        param.setType("0");
        if (promptDialog == null)
            promptDialog = new PromptDialog(getActivity());
        promptDialog.getAlertDefaultBuilder().sheetCellPad(13).round(0f);
        // The order matters here. initMember creates the adapter and the page cursor, which
        // initListener and requestMemberList then use, so it must run first.
        initMember();
        initListener();
        requestAd();
        requestMemberList();
    }

    private void initMember() {

        members = new ArrayList<>();
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager( new LinearLayoutManager(getActivity()));
        // Rows are recycled, so every branch below sets both a state and its alternative.
        // Listeners are attached again on each bind so they capture the current item.
        mAdapter = new BaseQuickAdapter<DynamicListResponseParam, BaseViewHolder>(R.layout.fragment_dynamichot_item_layout, members) {
            @Override
            protected void convert(final BaseViewHolder helper, final DynamicListResponseParam item) {
                TextView ageTv = helper.getView(R.id.itb_age_tv);
                // Sex "1" selects the woman-styled badge background and, further down, the woman
                // default avatar. Any other value takes the blue background and the man avatar.
                if(item.getSex().equals("1")){
                    helper.setBackgroundRes(R.id.itb_age_tv,R.drawable.bg_corner_woman);
                }else{
                    helper.setBackgroundRes(R.id.itb_age_tv,R.drawable.bg_corner_blue);
                }
                ageTv.setText("Lv"+item.getAge());
                if (TextUtils.isEmpty(item.getImgUrl())) {
                    if (item.getSex().equals("1")) {
                        GlideUtils.circleImg3((ImageView) helper.getView(R.id.itb_head_img), R.drawable.ease_icon_woman);
                    } else {
                        GlideUtils.circleImg3((ImageView) helper.getView(R.id.itb_head_img), R.drawable.ease_icon_man);
                    }
                } else {
                    GlideUtils.cornerImg((ImageView) helper.getView(R.id.itb_head_img), item.getImgUrl());
                }
                ((TextView) helper.getView(R.id.itb_name_tv)).setTextColor(getResources().getColor(R.color.colorMain));
                // Member types "1" and "2" each show a badge with its own icon and keep the
                // main-colour name set just above. Other types turn the name black and hide the
                // badge with INVISIBLE, which keeps its layout space.
                if (item.getMemberType().equals("1")) {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img, R.drawable.icon_pthy);
                } else if (item.getMemberType().equals("2")) {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img, R.drawable.icon_byhy);
                } else {
                    ((TextView) helper.getView(R.id.itb_name_tv)).setTextColor(getResources().getColor(R.color.black));
                    helper.getView(R.id.itb_hy_img).setVisibility(View.INVISIBLE);
                }

                // zantype "0" means the current user has already liked this post
                if ("0".equals(item.getZantype())) {
                    ((TextView) helper.getView(R.id.fdil_dz_tv)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.dz_icon_dt_xz), null, null, null);
                } else {
                    ((TextView) helper.getView(R.id.fdil_dz_tv)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.dz_icon_dt_wxz), null, null, null);
                }
                helper.setText(R.id.itb_content_tv, item.getContent());
                helper.setText(R.id.itb_name_tv, item.getNickName());
                // Counts are appended to "" because setText with a plain int would be read as a
                // string resource id.
                helper.setText(R.id.itb_age_sex1_tv, item.getMeiLiNum() + "");
                helper.setText(R.id.itb_age_sex2_tv, item.getCaiFuNum() + "");
                helper.setText(R.id.fdil_time_tv, DateUtils.showDistanceTime(item.getCreateDate()));
                // requestDZ later parses this like-count text back to apply its change of one.
                helper.setText(R.id.fdil_dz_tv, item.getZanNum() + "");
                helper.setText(R.id.fdil_lw_tv, item.getGiftNum() + "");
                helper.setText(R.id.fdil_ly_tv, item.getCommentNum() + "");
                helper.getView(R.id.fdil_dz_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestDZ(v, item);
                    }
                });

                // Gift and comment taps both require a logged-in user. The gift screen is started
                // for a result with request code 0x30.
                helper.getView(R.id.fdil_lw_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DMLog.e("礼物点击");
                        if (App.getUser_2() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("memberId", item.getMemberId());
                            goForResult(SendGiftActivity.class, bundle, 0x30);
                        } else {
                            go(LoginActivity.class);
                        }
                    }
                });

                helper.getView(R.id.fdil_ly_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DMLog.e("留言" + helper.getPosition());
                        if (App.getUser_2() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("recordId", item.getRecordId());
                            bundle.putString("type", "0");
                            go(DynamicDetailsActivity.class, bundle);
                        } else {
                            go(LoginActivity.class);
                        }
                    }
                });

                // The avatar's member id is compared with the logged-in user's id, so tapping
                // one's own avatar opens the profile screen instead of the member detail screen.
                helper.getView(R.id.itb_head_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DMLog.e("头像" + helper.getPosition());
                        if (App.getUser_2() != null) {
                            if(item.getMemberId().equals(App.getUser_2().getMemberId())) {
                                go(ProfileActivity.class);
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("memberId", item.getMemberId());
                            go(MemberDetailActivity.class, bundle);
                        } else {
                            go(LoginActivity.class);
                        }
                    }
                });


                GridViewInScroll img = helper.getView(R.id.gridView);

                // Zero or one image gets two columns, each half the grid's current width, and two
                // or more images get three columns. Example: a grid 600 px wide holding one image
                // gets columns 300 px wide.
                if(item.getImgList() .size() <= 1) {
                    int width = img.getWidth()/2;
                    img.setColumnWidth(width);
                    img.setNumColumns(2);
                }else{
                    img.setNumColumns(3);
                }
                // A new grid adapter is built on every bind, wrapping this item's own image list.
                // Inside convert, this local hides the fragment's mAdapter field.
                DynamicHotFragment.GridViewAdapter mAdapter = new DynamicHotFragment.GridViewAdapter(getContext(),item.getImgList());
                img.setAdapter(mAdapter);
            }
        };

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (App.getUser_2() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "0");
                    // position indexes members directly because the adapter was built on that same
                    // list.
                    bundle.putString("recordId", members.get(position).getRecordId());
                    go(DynamicDetailsActivity.class, bundle);
                } else {
                    go(LoginActivity.class);
                }
            }
        });
        mAdapter.openLoadAnimation(1);
        recyclerView.setAdapter(mAdapter);
        // verticalOffset is 0 when the app bar is fully expanded and negative while it collapses.
        // Pull-to-refresh is turned on only at full expansion, and a running spinner is stopped as
        // soon as collapsing starts.
        mAppBarLyt.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    refreshLyt.setEnabled(true);
                } else {
                    refreshLyt.setRefreshing(false);
                    refreshLyt.setEnabled(false);
                }
            }
        });

        page = new PaginationBaseObject();
    }


    /**
     * Adapter for one post's image grid, created anew for each row bind.
     */
    class GridViewAdapter extends ArrayAdapter<String> {

        private List<String> datas;

        public GridViewAdapter(Context context,List<String> datas ){

            super(context, 0 ,datas);
            this.datas = datas;
        }

        @Override
        public View getView( final int position,  View convertView, ViewGroup parent) {
            if (null == convertView) {
                // Only a fresh view is inflated: exactly one image gets the taller item layout,
                // and any other count gets the standard one. A recycled convertView is reused as
                // it is.
                if(datas.size() == 1 ) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.gridview_item_high_layout, null);
                } else{
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.gridview_item_layout, null);
                }
            }
            final String url = getItem(position);
            ImageView imageview = (ImageView) convertView.findViewById(R.id.imageview);
            GlideUtils.showImg(imageview,url);

            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (App.getUser_2() != null) {
                        Bundle bundle = new Bundle();
                        // The whole image list and the tapped index are passed so the preview can
                        // open at that image. The cast needs the list's runtime type to be
                        // serializable.
                        bundle.putSerializable("imgs", (Serializable) datas);
                        bundle.putInt("position", position);
                        go(PicturePreviewActivity.class, bundle);
                    } else {
                        go(LoginActivity.class);
                    }
                }
            });

            return convertView;
        }
    }


    private void initListener() {
        // Pull-to-refresh reloads from page 1. Load-more asks requestMemberList for the next page
        // using the current cursor.
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                requestMemberList();
            }
        }, recyclerView);

        adView.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Banner type 0 opens the web screen with showType 1, and type 1 opens it with
                // showType 0. Any other type treats content as a shop id for the stronghold
                // details screen. position indexes ads, which built the banner pages in the same
                // order.
                if (ads != null && ads.size() > 0) {
                    AdResponseParam param = ads.get(position);
                    if (param.getType() == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", param.getTitle());
                        bundle.putInt("showType", 1);
                        bundle.putString("content", param.getContent());
                        go(WebActivity.class, bundle);
                    } else if (param.getType() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", param.getTitle());
                        bundle.putInt("showType", 0);
                        bundle.putString("content", param.getContent());
                        go(WebActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("shopId", param.getContent());
                        go(StrongholdDetailsActivity.class, bundle);
                    }
                }
            }
        });
    }

    private void refresh() {
        // Ads are requested again only when none have loaded, so an empty or failed first ad
        // request is retried on refresh.
        if (ads == null || ads.size() == 0) {
            requestAd();
        }
        // The cursor is reset and the list cleared before the request, so the next success fills
        // the list from page 1. The immediate notify empties the visible list in the meantime.
        page.setPage(1);
        page.setFirstQueryTime(null);
        members.clear();
        mAdapter.notifyDataSetChanged();
        requestMemberList();
    }


    /**
     * Toggles the like on a post. A zantype of "1" sends type "0" and any other value sends "1".
     * The object type is fixed at "0" and the object id is the post's record id.
     */
    private void requestDZ(final View v, final DynamicListResponseParam item) {
        GZRequestParam param = new GZRequestParam();
        if (item.getZantype().equals("1")) {
            param.setType("0");
        } else {
            param.setType("1");
        }
        param.setObjtype("0");
        param.setObjid(item.getRecordId());

        GZRequestObject requestObject = new GZRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1082", new HttpTool.HttpCallBack<MyGiftListResponseObject>() {
            @Override
            public void onSuccess(MyGiftListResponseObject resp) {
                hideLoading();
                if (item.getZantype().equals("0")) {
                    item.setZantype("1");
                    ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.dz_icon_dt_wxz), null, null, null);
                    ((TextView) v).setText((Integer.valueOf((((TextView) v).getText().toString())) - 1) + "");
                } else {
                    item.setZantype("0");
                     ((TextView) v).setText((Integer.valueOf((((TextView) v).getText().toString())) + 1) + "");
                    ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.dz_icon_dt_xz), null, null, null);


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
     * Sends the shared filter and page cursor. Because param and page are the same objects on
     * every call, filter and cursor changes made elsewhere take effect on the next request.
     */
    private void requestMemberList() {
        DynamicListRequestObject requestObject = new DynamicListRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(page);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1040", new HttpTool.HttpCallBack<DynamicListResponseObject>() {
            @Override
            public void onSuccess(DynamicListResponseObject resp) {
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                // Only a non-empty batch moves the cursor. It appends the rows, steps to the next
                // page and stores the server's first query time for later pages.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    members.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                    DMLog.d("动态热门刷新完成。。。");
                }
                // Load-more stays on only while fewer rows are held than the total and the last
                // batch had at least 10 rows. Example: a total of 25 arrives in batches of 10, 10
                // and 5. After the second batch 20 < 25 and 10 ≥ 10, so it stays on; after the
                // third, 25 is not below 25, so loading ends.
                if (members.size() < resp.getTotalCount() && resp.getRecordList() != null && resp.getRecordList().size() >= 10) {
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
                // loadMoreFail lets the adapter offer a retry. The page cursor is unchanged, so a
                // retry asks for the same page again.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    /**
     * Requests the ads for position 1 and rebuilds the banner. An empty or failed response leaves
     * both ads and the banner unchanged.
     */
    private void requestAd() {
        AdRequestParam param = new AdRequestParam();
        param.setPosition(1);
        AdRequestObject requestObject = new AdRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1005", new HttpTool.HttpCallBack<AdResponseObject>() {
            @Override
            public void onSuccess(AdResponseObject resp) {
                if (resp.getAdList() != null && resp.getAdList().size() > 0) {
                    ads = resp.getAdList();
                    List<String> img = new ArrayList<>();
                    for (AdResponseParam item : resp.getAdList()) {
                        img.add(item.getImgurl());
                        DMLog.d("-----" + item.getImgurl());
                    }
                    DMLog.d("广告信息获取成功" + img.size());
                    // A single image is shown without looping. Two or more images get indicator
                    // dots drawn with the white and main-colour drawables.
                    if (img.size() == 1) {
                        adView.setPages(new CBViewHolderCreator<BannerViewImageHolder>() {
                            @Override
                            public BannerViewImageHolder createHolder() {
                                return new BannerViewImageHolder();
                            }
                        }, img).setCanLoop(false);
                    } else {
                        adView.setPages(new CBViewHolderCreator<BannerViewImageHolder>() {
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

    private void requestUnReadMsg() {

        httpTool.post(new BaseRequestObject(), "http://203.0.113.10:8080/aiya_interface/do?c=1100", new HttpTool.HttpCallBack<HomeUnReadMsgResponseObject>() {
            @Override
            public void onSuccess(HomeUnReadMsgResponseObject resp) {
            }

            @Override
            public void onError(String message, String errorCode) {
            }
        });
    }

    /**
     * Opens the province picker for a result with code 0x20 and passes the all and dynamic flags.
     * onActivityResult applies the city that comes back.
     */
    @OnClick(R.id.fh_filter_tv)
    void filter() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("all", true);
        bundle.putBoolean("dynamic",true);
        goForResult(ProvinceActivity.class, bundle, 0x20);
    }
    @OnClick(R.id.fh_filter_type_tv)
    void sexfilter(){
        showDialog();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for code 0x20 is applied. The chosen city id goes into the shared
        // param and its name into the filter label, then the list reloads from page 1 with the
        // loading indicator shown.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0x20) {
                param.setCityId(data.getStringExtra("cityId"));
                cityTv.setText(data.getStringExtra("cityName"));
                showLoading();
                refresh();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner auto-scrolls every 5000 ms while the fragment is resumed, and onPause stops
        // it.
        adView.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        adView.stopTurning();
    }


    /**
     * Current sex filter: 0 means all, and 1 and 2 mean the first and second choices on the sheet.
     * It lets a repeat of the same choice skip the reload.
     */
    private int sex = 0;

    private PromptDialog promptDialog;

    /**
     * Builds the sheet with a cancel button that has no listener and three choice buttons that
     * report to onClick below.
     */
    private void showDialog() {
        PromptButton cancle = new PromptButton("取消", null);
        cancle.setTextColor(Color.parseColor("#c085d1"));
        promptDialog.showAlertSheet("", true, cancle, new PromptButton("男", this),new PromptButton("女", this), new PromptButton("全部",this));
    }


    @Override
    public void onClick(PromptButton promptButton) {
        // Each choice returns early if it is already selected. Otherwise it updates the label, the
        // sex field and param (null for all, "0" for the first choice, "1" for the second), then
        // reloads from page 1.
        if("全部".equals(promptButton.getText())){
            if(sex == 0 )
                return;
            else {
                sex = 0;
                param.setSex(null);
                filterTypeTv.setText("全部");
                showLoading();
                refresh();
            }
        }else if("男".equals(promptButton.getText())){
            if(sex == 1 )
                return;
            else {
                filterTypeTv.setText("男");
                sex = 1;
                param.setSex("0");
                showLoading();
                refresh();
            }
        }else if("女".equals(promptButton.getText())){
            if(sex == 2 )
                return;
            else {
                filterTypeTv.setText("女");
                sex = 2;
                param.setSex("1");
                showLoading();
                refresh();
            }
        }

    }


}
