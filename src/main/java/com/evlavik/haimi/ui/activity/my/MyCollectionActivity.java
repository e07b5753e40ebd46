/*
 * Shows the user's collected venues in a list and lets the user delete a chosen subset of them. On
 * start the activity builds the adapter, shows loading and asks the location tool for a fix. Each
 * fix triggers requestCollection, which posts the coordinates with the shared page object and
 * appends the returned records to strongholds, the list the adapter renders. The title-right
 * button toggles edit mode, and convert reads that mode to show checkboxes. Checkbox changes write
 * a choose flag onto each item, and deleteCollect gathers the flagged items, posts their collect
 * ids and removes them locally once the server confirms.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.aiya.baidu.BaiduLocationTool;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.CollectRemoveRequestObject;
import com.evlavik.haimi.model.request.CollectRemoveRequestParam;
import com.evlavik.haimi.model.request.CollectionListRequestObject;
import com.evlavik.haimi.model.request.CollectionListRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.StrongholdListResponseObject;
import com.evlavik.haimi.model.response.StrongholdListResponseParam;
import com.evlavik.haimi.ui.activity.stronghold.StrongholdDetailsActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {

    @Bind(R.id.ac_collect_list)
    RecyclerView collectList;
    @Bind(R.id.ac_delete_tv)
    TextView deleteTv;
    @Bind(R.id.title_right)
    TextView editTv;

    private BaseQuickAdapter<StrongholdListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Backing list handed to the adapter, so rows change on screen only when this list is changed
     * and notifyDataSetChanged is called.
     */
    private List<StrongholdListResponseParam> strongholds;
    /**
     * True while the checkboxes are shown. convert reads it on every row bind, so a change only
     * takes effect after notifyDataSetChanged.
     */
    private boolean edit;
    /**
     * Pagination state reused for every list request. The success handler advances its page number
     * and stores the server's first query time in it.
     */
    private PaginationBaseObject page;
    private BaiduLocationTool baiduLocationTool;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initViewsAndEvents() {
        initList();

        // Loading stays visible until a list response or an error callback arrives.
        showLoading();
        baiduLocationTool = BaiduLocationTool.newInstance(this);
        // Every location delivered to this listener sends another list request, and the records
        // from each one are appended to strongholds.
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                requestCollection(location.getLatitude(), location.getLongitude());
            }
        });

    }


    private void initList() {

        // initList runs before the location request, so strongholds, mAdapter and page already
        // exist when the first response arrives.
        collectList.setLayoutManager(new LinearLayoutManager(this));

        strongholds = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<StrongholdListResponseParam, BaseViewHolder>(R.layout.item_invite_stronghold,
                strongholds) {
            @Override
            protected void convert(BaseViewHolder helper, final StrongholdListResponseParam item) {

                ImageView headImg = helper.getView(R.id.is_head_img);
                RatingBar scoreBar = helper.getView(R.id.is_score_bar);
                CheckBox box = helper.getView(R.id.is_choose_box);
                // detach the recycled row's listener so setChecked doesn't update the previous item
                box.setOnCheckedChangeListener(null);
                // In edit mode the checkbox shows the item's stored choice. Otherwise it is hidden
                // and the item's flag is not touched.
                if (edit) {
                    box.setVisibility(View.VISIBLE);
                    box.setChecked(item.isChoose());
                } else {
                    box.setVisibility(View.GONE);
                }

                // Rows without an image URL fall back to the default image resource.
                if (StringUtils.isEmpty(item.getImgUrl())) {
                    GlideUtils.showImg(headImg, R.mipmap.default_img);
                } else {
                    GlideUtils.showImg(headImg, item.getImgUrl());
                }

                scoreBar.setRating(item.getScore());
                helper.setText(R.id.is_name_tv, StringUtils.avoidNull(item.getName()));
                helper.setText(R.id.is_address_tv, StringUtils.avoidNull(item.getAddress()));
                helper.setText(R.id.is_distance_tv, NumberFormatTool.numberFormat(item.getDistance()));
                helper.setText(R.id.is_hot_tv, item.getSaleNum() + "人消费");
                helper.setText(R.id.is_shop_type_tv, StringUtils.avoidNull(item.getShopType()));

                // The shop type text selects the badge's background and text color. The three
                // fixed type names each have their own style, and any other value gets the main
                // style.
                if (TextUtils.equals(StringUtils.avoidNull(item.getShopType()), "KTV")) {
                    helper.setBackgroundRes(R.id.is_shop_type_tv, R.drawable.bg_corner_border_ktv);
                    helper.setTextColor(R.id.is_shop_type_tv, getResources().getColor(R.color.colorKtv));
                } else if (TextUtils.equals(StringUtils.avoidNull(item.getShopType()), "酒吧")) {
                    helper.setBackgroundRes(R.id.is_shop_type_tv, R.drawable.bg_corner_border_bar);
                    helper.setTextColor(R.id.is_shop_type_tv, getResources().getColor(R.color.colorBar));
                } else if (TextUtils.equals(StringUtils.avoidNull(item.getShopType()), "清吧")) {
                    helper.setBackgroundRes(R.id.is_shop_type_tv, R.drawable.bg_corner_border_qbar);
                    helper.setTextColor(R.id.is_shop_type_tv, getResources().getColor(R.color.colorQBar));
                } else {
                    helper.setBackgroundRes(R.id.is_shop_type_tv, R.drawable.bg_corner_border_main);
                    helper.setTextColor(R.id.is_shop_type_tv, getResources().getColor(R.color.colorMain));
                }

                // Without goodInfo a fixed placeholder text is shown in place of a good name.
                if (item.getGoodInfo() != null) {
                    helper.setText(R.id.is_good_info, StringUtils.avoidNull(item.getGoodInfo().goodName));
                } else {
                    helper.setText(R.id.is_good_info, "暂无优惠活动");
                }

                // This listener is attached after setChecked, so the setChecked call above does
                // not fire it. From here on, user toggles write straight into the item's choose
                // flag, which deleteCollect reads.
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        item.setChoose(b);
                    }
                });

            }
        };

        collectList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes strongholds directly because that list is the adapter's data.
                // The shop id travels to the details screen in the bundle.
                bundle.putString("shopId", strongholds.get(position).getShopId());
                go(StrongholdDetailsActivity.class, bundle);
            }
        });

        page = new PaginationBaseObject();
        // Each list request asks for up to 1000 rows.
        page.setRows(1000);

    }


    //1060	查询收藏记录

    private void requestCollection(double lat, double lon) {

        // Builds the request from the fix's coordinates plus the shared page object, so the
        // current page number and first query time go along with it.
        CollectionListRequestParam param = new CollectionListRequestParam();
        param.setLat(lat);
        param.setLon(lon);
        CollectionListRequestObject requestObject = new CollectionListRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(page);

        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1060", new HttpTool.HttpCallBack<StrongholdListResponseObject>() {
            @Override
            public void onSuccess(StrongholdListResponseObject resp) {

                hideLoading();
                // A missing or empty record list changes nothing: the list, the page and the edit
                // button stay as they were.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    // The edit button is shown and reset to its non-edit label only once at least
                    // one record has arrived.
                    editTv.setText("编辑");
                    editTv.setVisibility(View.VISIBLE);
                    strongholds.addAll(resp.getRecordList());
                    // The page number goes up by one after each non-empty result, for example from
                    // n to n+1. The server's first query time is kept for the next request.
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });

    }

    //1062	删除收藏

    private void deleteCollect() {

        // records and choose are built side by side: records holds the ids sent to the server, and
        // choose holds the item objects to drop locally once the server succeeds.
        List<String> records = new ArrayList<>();
        final List<StrongholdListResponseParam> choose = new ArrayList<>();
        for (StrongholdListResponseParam item : strongholds) {
            if (item.isChoose()) {
                records.add(item.getCollectsId());
                choose.add(item);
            }
        }
        // If no item is flagged, a toast asks the user to pick items and no request is sent.
        if (records.size() <= 0) {
            showToast("请选择删除项");
            return;
        }

        CollectRemoveRequestParam param = new CollectRemoveRequestParam();
        CollectRemoveRequestObject requestObject = new CollectRemoveRequestObject();
        param.setRecordIds(records);
        requestObject.setParam(param);
        // The delete label is unclickable while the request runs and is restored in both
        // callbacks, so a second delete cannot start in the meantime.
        deleteTv.setClickable(false);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1062", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                deleteTv.setClickable(true);
                // Items leave the list only after the server reports success. On error the list
                // and the choices stay as they were.
                strongholds.removeAll(choose);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                deleteTv.setClickable(true);
                showToast(message);
            }
        });

    }


    @OnClick({R.id.ac_delete_tv, R.id.title_right})
    void onClick(View view) {

        // Both bound views come to this handler, and the view id decides between toggling edit
        // mode and deleting.
        switch (view.getId()) {
            case R.id.title_right:
                //编辑
                if (edit) {
                    edit = false;
                    editTv.setText("编辑");
                    mAdapter.notifyDataSetChanged();
                    for (StrongholdListResponseParam item : strongholds) {
                        item.setChoose(false);
                    }
                    deleteTv.setVisibility(View.GONE);
                } else {
                    // Entering edit mode redraws the rows so that convert shows their checkboxes,
                    // and it shows the delete button.
                    edit = true;
                    editTv.setText("完成");
                    mAdapter.notifyDataSetChanged();
                    deleteTv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ac_delete_tv:
                deleteCollect();
                break;
            default:
                break;
        }

    }

}
