/*
 * Shows one member's posts, chosen by the memberId extra, in a pull-to-refresh list that loads
 * further pages from the server as the user scrolls. initViewsAndEvents builds the row adapter
 * over the shared dynamics list, wires refresh and load-more to requestDynamic, and sends the
 * first request. requestDynamic appends each non-empty page and advances the shared page object,
 * while refresh resets that object and empties the list first. Each row shows its counters and
 * sends a like toggle through requestDZ; the taps that open details, gifts or profiles send a user
 * who is not logged in to LoginActivity instead.
 */
package com.evlavik.haimi.ui.activity.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.aiya.baidu.BaiduLocationTool;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.dynamic.DynamicListRequestObject;
import com.evlavik.haimi.model.request.dynamic.DynamicListRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.member.GZRequestObject;
import com.evlavik.haimi.model.request.member.GZRequestParam;
import com.evlavik.haimi.model.response.dynamic.DynamicListResponseObject;
import com.evlavik.haimi.model.response.dynamic.DynamicListResponseParam;
import com.evlavik.haimi.model.response.member.MyGiftListResponseObject;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.dynamic.DynamicDetailsActivity;
import com.evlavik.haimi.ui.activity.my.ProfileActivity;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;
import com.evlavik.haimi.view.expandRecycleView.GridViewInScroll;

import java.util.ArrayList;
import java.util.List;

public class MemberDynamicActivity extends BaseActivity {

    @Bind(R.id.ad_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.ad_dynamic_list)
    RecyclerView dynamicList;
    /**
     * Built by showInviteDialog on first use and reused after that.
     */
    private Dialog inviteDialog;

    /**
     * Backing list of the row adapter: requestDynamic appends to it, refresh clears it, and the
     * row click reads from it by position, so it must stay the same instance the adapter was
     * given.
     */
    private List<DynamicListResponseParam> dynamics;

    private BaiduLocationTool baiduLocationTool;
    private double lat;
    private double lon;

    private BaseQuickAdapter<DynamicListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Pagination state sent with every list request; requestDynamic advances it after a non-empty
     * page, and refresh resets it to page 1 with no first-query time.
     */
    private PaginationBaseObject page;

    private String memberId;


    @Override
    protected void getBundleExtras(Bundle bundle) {
        // memberId selects whose posts requestDynamic asks for; if the extra is absent, getString
        // leaves it null.
        memberId = bundle.getString("memberId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_member_dynamic;
    }

    @Override
    protected void initViewsAndEvents() {
        // The list has to exist before the adapter is built over it, because the adapter and the
        // callbacks share this one instance.
        dynamics = new ArrayList<>();
        dynamicList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<DynamicListResponseParam, BaseViewHolder>(
                R.layout.fragment_dynamichot_item_layout, dynamics) {
            @Override
            protected void convert(final BaseViewHolder helper, final DynamicListResponseParam item) {
                TextView tv = helper.getView(R.id.itb_age_tv);
                // Sex "1" gets the bg_corner_woman background; any other value gets
                // bg_corner_blue.
                if (item.getSex().equals("1")) {
                    helper.setBackgroundRes(R.id.itb_age_tv, R.drawable
                            .bg_corner_woman);
                } else {
                    helper.setBackgroundRes(R.id.itb_age_tv, R.drawable
                            .bg_corner_blue);
                }
                tv.setText("Lv" + item.getAge());
                GlideUtils.cornerImg((ImageView) helper.getView(R.id.itb_head_img), item.getImgUrl());
                // Member types "1" and "2" each show their own badge; any other value hides the
                // badge with INVISIBLE, which keeps its space in the row.
                if (item.getMemberType().equals("1")) {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img, R.drawable.icon_pthy);
                } else if (item.getMemberType().equals("2")) {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img, R.drawable.icon_byhy);
                } else {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.INVISIBLE);
                }

                // Zantype "0" shows the dz_icon_dt_xz icon and anything else shows dz_icon_dt_wxz;
                // requestDZ flips the same flag and icon after a successful call, so the two must
                // agree.
                if ("0".equals(item.getZantype())) {
                    ((TextView) helper.getView(R.id.fdil_dz_tv)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.dz_icon_dt_xz), null,
                            null, null);
                } else {
                    ((TextView) helper.getView(R.id.fdil_dz_tv)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.dz_icon_dt_wxz), null,
                            null, null);
                }
                helper.setText(R.id.itb_content_tv, item.getContent());
                helper.setText(R.id.itb_name_tv, item.getNickName());
                helper.setText(R.id.itb_age_sex1_tv, "" + item.getMeiLiNum());
                helper.setText(R.id.itb_age_sex2_tv, "" + item.getCaiFuNum());
                helper.setText(R.id.fdil_time_tv, DateUtils.showDistanceTime(item.getCreateDate()));
                // The like count is written as plain digits because requestDZ later parses this
                // text back to an integer to adjust it.
                helper.setText(R.id.fdil_dz_tv, "" + item.getZanNum());
                helper.setText(R.id.fdil_lw_tv, "" + item.getGiftNum());
                helper.setText(R.id.fdil_ly_tv, "" + item.getCommentNum());

                // Listeners are set again on every bind, because a recycled row view would
                // otherwise keep the item captured by an earlier bind.
                helper.getView(R.id.fdil_dz_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestDZ(v, item);
                    }
                });

                helper.getView(R.id.fdil_lw_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DMLog.e("礼物点击");
                        // Sending a gift needs a logged-in user; the gift screen gets the poster's
                        // memberId and is started for a result under request code 0x30.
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
                            // Type is "0" when the post has no home image and "1" otherwise. The
                            // grid click and the row click repeat this rule, so all three places
                            // must change together.
                            if (TextUtils.isEmpty(item.getHomeImg())){
                                bundle.putString("type","0");//文字 图片
                            }else {
                                bundle.putString("type","1");//视频
                            }
                            go(DynamicDetailsActivity.class, bundle);
                        } else {
                            go(LoginActivity.class);
                        }
                    }
                });
                helper.getView(R.id.itb_head_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DMLog.e("头像" + helper.getPosition());
                        if (App.getUser_2() != null) {
                            // Tapping one's own avatar opens ProfileActivity; any other member's
                            // avatar opens MemberDetailActivity with that member's id.
                            if (item.getMemberId().equals(App.getUser_2().getMemberId())) {//自己
                                go(ProfileActivity.class);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("memberId", item.getMemberId());
                                go(MemberDetailActivity.class, bundle);
                            }
                        } else {
                            go(LoginActivity.class);
                        }

                    }
                });


                GridViewInScroll gridView = helper.getView(R.id.gridView);
                List<String> datas = new ArrayList<>();
                // A post counts as video only when it has a home image and its first image-list
                // entry ends in .mp4, and then the grid shows only the home image. Because of the
                // short-circuit, the image list is read only when a home image is set, and it must
                // then hold at least one entry. Otherwise the grid shows every entry of the image
                // list.
                if (!TextUtils.isEmpty(item.getHomeImg()) && item.getImgList().get(0).endsWith(".mp4")) {//视频
                    DMLog.d("视频动态 ");
                    datas.add(item.getHomeImg());
                } else {//图文 纯文字
                    DMLog.d("图文动态 ");
                    datas = item.getImgList();
                }

                // A new grid adapter is made on each bind; this local mAdapter shadows the
                // activity's row-adapter field.
                GridViewAdapter mAdapter = new GridViewAdapter(MemberDynamicActivity.this, datas);
                gridView.setAdapter(mAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (App.getUser_2() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("recordId", item.getRecordId());
                            if (TextUtils.isEmpty(item.getHomeImg())){
                                bundle.putString("type","0");//文字 图片
                            }else {
                                bundle.putString("type","1");//视频
                            }
                            go(DynamicDetailsActivity.class, bundle);
                        } else {
                            go(LoginActivity.class);
                        }
                    }
                });
            }

        };
        dynamicList.setAdapter(mAdapter);
        // Row taps read the post from dynamics at the tapped position, using the same type rule as
        // the comment and grid taps.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (App.getUser_2() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("recordId", dynamics.get(position).getRecordId());
                    if (TextUtils.isEmpty(dynamics.get(position).getHomeImg())){
                        bundle.putString("type","0");//文字 图片
                    }else {
                        bundle.putString("type","1");//视频
                    }
                    go(DynamicDetailsActivity.class, bundle);
                } else {
                    go(LoginActivity.class);
                }
            }
        });
        //刷新
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                DMLog.d("onRefresh=====");
                // Refresh restarts at page 1 with no first-query time and empties the list before
                // it requests, so the returned page replaces the old rows instead of adding to
                // them.
                page.setPage(1);
                page.setFirstQueryTime(null);
                dynamics.clear();
                mAdapter.notifyDataSetChanged();
                requestDynamic();
            }
        });

        // 加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestDynamic();
            }
        }, dynamicList);
        mAdapter.disableLoadMoreIfNotFullPage();
        // page is created only here: after the listeners above, which use it only once they fire,
        // and before the first requestDynamic, which sends it.
        page = new PaginationBaseObject();
        baiduLocationTool = BaiduLocationTool.newInstance(this);
        // Either callback of requestDynamic hides this loading indicator.
        showLoading();
        requestDynamic();
    }

    /**
     * Sends the opposite of the item's current like state: zantype "1" sends type "0" and any
     * other value sends type "1", with objtype "0" and the post's record id. Example: zantype "0"
     * with count text "5" sends type "1"; on success zantype becomes "1", the icon becomes
     * dz_icon_dt_wxz and the text becomes "4".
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
                // On success the flag, the icon and the count on the tapped view flip together. On
                // error only a toast is shown and the item is left as it was.
                if (item.getZantype().equals("0")) {
                    item.setZantype("1");
                    ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.dz_icon_dt_wxz), null,
                            null, null);
                    ((TextView) v).setText("" + (Integer.valueOf(((TextView) v).getText().toString()) - 1));
                } else {
                    item.setZantype("0");
                    ((TextView) v).setText("" + (Integer.valueOf(((TextView) v).getText().toString()) + 1));
                    ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.dz_icon_dt_xz), null,
                            null, null);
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
     * Grid-cell adapter over image URLs. It passes 0 as the resource id because getView inflates
     * gridview_item_layout itself.
     */
    class GridViewAdapter extends ArrayAdapter<String> {

        public GridViewAdapter(Context context, List<String> datas) {
            super(context, 0, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // A recycled cell is reused and only its image is reloaded; a new cell is inflated
            // without a parent.
            if (v == null) {
                v = LayoutInflater.from(getContext()).inflate(R.layout.gridview_item_layout, null);
            }
            String url = getItem(position);
            ImageView imageview = (ImageView) v.findViewById(R.id.imageview);
            GlideUtils.showImg(imageview, url);

            return v;
        }


    }

    /**
     * The dialog is built once with outside taps disabled as a way to cancel it; its confirm text
     * only dismisses it, and every later call just shows it again.
     */
    private void showInviteDialog() {
        if (inviteDialog == null) {
            inviteDialog = new Dialog(this, R.style.NoTitleDialogStyle);
            inviteDialog.setContentView(R.layout.dialog_open_invite);
            inviteDialog.setCanceledOnTouchOutside(false);
            TextView sureTv = (TextView) inviteDialog.findViewById(R.id.sure_tv);
            sureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    inviteDialog.dismiss();
                }
            });
        }
        inviteDialog.show();
    }

    private void requestDynamic() {
        DynamicListRequestParam param = new DynamicListRequestParam();

        DynamicListRequestObject requestObject = new DynamicListRequestObject();
        param.setMemberId(memberId);

        // Each request asks for memberId's posts with type "3" and the current page object.
        param.setType("3");
        requestObject.setParam(param);
        requestObject.setPagination(page);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1040", new HttpTool.HttpCallBack<DynamicListResponseObject>() {
            @Override
            public void onSuccess(DynamicListResponseObject resp) {
                // Success hides both the loading indicator and any running pull-to-refresh spinner
                // before it handles the data.
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // Only a non-empty page is appended. It advances the page number and stores the
                // server's first-query time for the requests that follow, while a null or empty
                // record list leaves the page unchanged.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    dynamics.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }

                // Loading more stops for good once the loaded count reaches totalCount. Example:
                // totalCount 25 with 10 rows loaded calls loadMoreComplete, so scrolling requests
                // the next page; once 25 rows are loaded, or with totalCount 0 and no rows,
                // loadMoreEnd is called.
                if (dynamics.size() >= resp.getTotalCount()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }

            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // The load-more state is marked as failed while the page and the list stay as they
                // were, so the next attempt asks for the same page.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

}
