/*
 * Shows the dynamics of the member from App.getUser_2() as a paged RecyclerView list with
 * pull-to-refresh and load-more. initViewsAndEvents builds the adapter over the dynamics list and
 * a PaginationBaseObject cursor. requestDynamic posts the member id with that cursor, appends each
 * returned page and advances the cursor. Row buttons toggle the zan state through requestDZ or
 * open DynamicDetailsActivity. A result from the details screen removes the chosen entry and
 * passes RESULT_OK on to this activity's caller.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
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
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyDynamicActivity extends BaseActivity {
    @Bind(R.id.ad_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.ad_dynamic_list)
    RecyclerView dynamicList;
    /**
     * Backing list shared with mAdapter: refresh clears it, requestDynamic appends to it and
     * onActivityResult removes from it, each followed by notifyDataSetChanged.
     */
    private List<DynamicListResponseParam> dynamics;
    private BaseQuickAdapter<DynamicListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Pagination cursor attached to every list request; refresh replaces it with a fresh object,
     * and it advances only when a response carries records.
     */
    private PaginationBaseObject page;
    /**
     * Entry last opened by an item click, kept so onActivityResult can remove it, since the result
     * carries no position.
     */
    private DynamicListResponseParam chooseDynamic;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_member_dynamic;
    }

    @Override
    protected void initViewsAndEvents() {
        dynamics=new ArrayList<>();
        dynamicList.setLayoutManager(new LinearLayoutManager(MyDynamicActivity.this));
        mAdapter=new BaseQuickAdapter<DynamicListResponseParam, BaseViewHolder>(R.layout.fragment_dynamichot_item_layout,dynamics) {
            @Override
            protected void convert(final BaseViewHolder helper,final DynamicListResponseParam item) {
                TextView ageTv= helper.getView(R.id.itb_age_tv);
                // Sex "1" puts bg_corner_woman behind the age label and any other value the blue
                // background; age 23 is shown as "Lv23".
                if(item.getSex().equals("1")){
                    helper.setBackgroundRes(R.id.itb_age_tv,R.drawable.bg_corner_woman);
                }else {
                    helper.setBackgroundRes(R.id.itb_age_tv,R.drawable.bg_corner_blue);
                }
                ageTv.setText("Lv"+item.getAge());
                GlideUtils.cornerImg(((ImageView)helper.getView(R.id.itb_head_img)), item.getImgUrl());
                // Member type "1" shows icon_pthy and "2" shows icon_byhy; any other value hides
                // the badge with INVISIBLE, which keeps its space so the row layout does not
                // shift.
                if(item.getMemberType().equals("1")){
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img,R.drawable.icon_pthy);

                }else if(item.getMemberType().equals("2")){
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img,R.drawable.icon_byhy);
                }else {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.INVISIBLE);
                }
                // Zantype "0" gets dz_icon_dt_xz and any other value dz_icon_dt_wxz; requestDZ
                // swaps the drawable on this same TextView after a successful toggle.
                if("0".equals(item.getZantype())){
                    ((TextView) helper.getView(R.id.fdil_dz_tv)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.dz_icon_dt_xz),null,null,null);
                }else {
                    ((TextView) helper.getView(R.id.fdil_dz_tv)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.dz_icon_dt_wxz),null,null,null);
                }
                helper.setText(R.id.itb_content_tv,item.getContent());
                helper.setText(R.id.itb_name_tv,item.getNickName());
                // Counts are joined with an empty string so setText receives text rather than an
                // int, which would be read as a string resource ID.
                helper.setText(R.id.itb_age_sex1_tv,item.getMeiLiNum()+"");
                helper.setText(R.id.itb_age_sex2_tv,item.getCaiFuNum()+"");
                helper.setText(R.id.fdil_time_tv,DateUtils.showDistanceTime(item.getCreateDate()));
                helper.setText(R.id.fdil_dz_tv,item.getZanNum()+"");
                helper.setText(R.id.fdil_lw_tv,item.getGiftNum()+"");
                helper.setText(R.id.fdil_ly_tv,item.getCommentNum()+"");
                // Listeners are reattached on every bind and capture this row's item, so a
                // recycled view acts on the item it currently shows.
                helper.getView(R.id.fdil_dz_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestDZ(v,item);
                    }
                });
                helper.getView(R.id.fdil_lw_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DMLog.e("礼物点击");
                    }
                });
                helper.getView(R.id.fdil_ly_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DMLog.e("留言"+helper.getPosition());
                        // Comments open only when App.getUser_2() returns a user; otherwise the
                        // tap goes to LoginActivity. The type extra is "0" when there is no home
                        // image and "1" otherwise, the same as on the item-click path.
                        if(App.getUser_2()!=null){
                            Bundle bundle=new Bundle();
                            bundle.putString("recordId",item.getRecordId());
                            bundle.putString("type", TextUtils.isEmpty(item.getHomeImg()) ? "0" : "1");
                            go(DynamicDetailsActivity.class,bundle);
                        }else {
                            go(LoginActivity.class);
                        }
                    }
                });
                helper.getView(R.id.itb_head_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        };
        dynamicList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Request code 0x30 is the one onActivityResult checks.
                chooseDynamic=dynamics.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", TextUtils.isEmpty(chooseDynamic.getHomeImg()) ? "0" : "1");
                    bundle.putString("recordId", dynamics.get(position).getRecordId());
                    goForResult(DynamicDetailsActivity.class, bundle, 0x30);
              }
        });
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A new cursor and an emptied list make the next request start from the first
                // page; notifying first clears the rows on screen while the request runs.
                page=new PaginationBaseObject();
                dynamics.clear();
                mAdapter.notifyDataSetChanged();
                requestDynamic();
            }
        });
        // Load-more and pull-to-refresh both call requestDynamic. Refresh first resets the page
        // cursor and clears the list.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestDynamic();
            }
        }, dynamicList);
        mAdapter.disableLoadMoreIfNotFullPage();
        // The cursor must exist before the first requestDynamic, which attaches it to the request
        // and advances it in the callback. Only this first load shows the loading indicator.
        page=new PaginationBaseObject();
        showLoading();
        requestDynamic();
    }

    /**
     * Sends request type "0" when zantype is "1" and "1" otherwise. On success the count is
     * recomputed from the TextView's own text instead of reloading: with zantype "0" and label
     * "5", the item becomes "1", the label "4" and the icon dz_icon_dt_wxz; in the other case the
     * count rises by one.
     */
    private void requestDZ(final View v,final DynamicListResponseParam item) {
        GZRequestParam param=new GZRequestParam();
        if(item.getZantype().equals("1")){
            param.setType("0");
        }else {
            param.setType("1");
        }
        param.setObjtype("0");
        param.setObjid(item.getRecordId());
        GZRequestObject requestObject=new GZRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1082", new HttpTool.HttpCallBack<MyGiftListResponseObject>() {
            @Override
            public void onSuccess(MyGiftListResponseObject resp) {
                hideLoading();
                if(item.getZantype().equals("0")){
                    item.setZantype("1");
                    ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.dz_icon_dt_wxz),null,null,null);
                    ((TextView) v).setText((Integer.valueOf(((TextView) v).getText().toString()) - 1)+"");
                }else {
                    item.setZantype("0");
                    ((TextView) v).setText((Integer.valueOf(((TextView) v).getText().toString()) + 1)+"");
                    ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.dz_icon_dt_xz),null,null,null);
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                // On failure the item and its label stay unchanged.
                hideLoading();
                showToast(message);
            }
        });
    }


    /**
     * Requests the page named by the shared cursor. Both callbacks hide the loading indicator and
     * stop the refresh spinner, so either outcome ends any indicator that is showing.
     */
    private void requestDynamic() {
        DynamicListRequestParam param=new DynamicListRequestParam();
        DynamicListRequestObject requestObject=new DynamicListRequestObject();
        param.setMemberId(App.getUser_2().getMemberId());
        requestObject.setParam(param);
        requestObject.setPagination(page);
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1040", new HttpTool.HttpCallBack<DynamicListResponseObject>() {
            @Override
            public void onSuccess(DynamicListResponseObject resp) {
                hideLoading();
                if(refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }
                // An empty or missing record list leaves the list and the cursor as they are, so
                // the next load-more asks for the same page again.
                if(resp.getRecordList()!=null && resp.getRecordList().size()>0){
                    dynamics.addAll(resp.getRecordList());
                    // Advances the cursor by one page and stores the response's firstQueryTime on
                    // it for the next request.
                    page.setPage(page.getPage()+1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // Load-more continues only while fewer rows are held than totalCount and this
                // batch had at least 10 records. With totalCount 25, batches of 10 and 10 each
                // call loadMoreComplete; a final batch of 5 reaches 25 rows and calls loadMoreEnd.
                if(dynamics.size()<resp.getTotalCount()&&resp.getRecordList()!=null&&resp.getRecordList().size()>=10){
                    mAdapter.loadMoreComplete();
                }else {
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                if(refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }
                // Marks load-more as failed; the cursor is unchanged, so a retry asks for the same
                // page.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for request code 0x30 with a remembered entry removes that entry, and
        // this activity then also reports RESULT_OK to its own caller.
        if(resultCode==RESULT_OK){
            if(requestCode==0x30){
                if(chooseDynamic!=null){
                    setResult(RESULT_OK);
                    dynamics.remove(chooseDynamic);
                    mAdapter.notifyDataSetChanged();
                }

            }
        }


    }
}
