/*
 * Shows one shop's details, chosen by the "shopId" extra, as a RecyclerView. The shop info sits in
 * a header view, and the goods on sale are the rows. One request loads the shop record. showShop
 * then fills the header, replaces the goods list and refreshes the adapter, which shares that
 * list. Tapping a row opens the service details for that goods item, and the header's phone and
 * notice rows open the dialer and the notice screen.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.ShopDetailsRequestObject;
import com.evlavik.haimi.model.request.ShopDetailsRequestParam;
import com.evlavik.haimi.model.response.ServiceListResponseParam;
import com.evlavik.haimi.model.response.ShopDetailsResponseObject;
import com.evlavik.haimi.model.response.ShopDetailsResponseParam;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家(据点)详情: 店铺信息和在售服务，点服务进入服务详情
 */
public class StrongholdDetailsActivity extends BaseActivity {

    private String shopId;
    /**
     * Backing list owned by mAdapter. It is cleared and refilled in place so that the adapter
     * keeps the same reference.
     */
    private List<ServiceListResponseParam> goods;
    private BaseQuickAdapter<ServiceListResponseParam, BaseViewHolder> mAdapter;
    private ImageView img;
    private TextView nameTv, infoTv, timeTv, addressTv, phoneTv, noticeTv, goodsTv;

    @Override
    protected void getBundleExtras(Bundle extras) {
        shopId = extras.getString("shopId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_stronghold_details;
    }

    @Override
    protected void initViewsAndEvents() {
        setCustomTitle("商家详情");
        goods = new ArrayList<>();
        // Each row shows an image with a placeholder, the name, the service hours joined as
        // "start-end", and the gold price formatted by NumberFormatTool.
        mAdapter = new BaseQuickAdapter<ServiceListResponseParam, BaseViewHolder>(R.layout.item_stronghold_good, goods) {
            @Override
            protected void convert(BaseViewHolder helper, ServiceListResponseParam item) {
                GlideUtils.showImg((ImageView) helper.getView(R.id.isg_img), R.mipmap.default_img, item.getImgUrl());
                helper.setText(R.id.isg_name_tv, StringUtils.avoidNull(item.getName()));
                helper.setText(R.id.isg_time_tv, "服务时段: " + StringUtils.avoidNull(item.getBusStartHours()) + "-" + StringUtils.avoidNull(item.getBusEndHours()));
                helper.setText(R.id.isg_money_tv, NumberFormatTool.floatFormat(item.getGold()) + "金币");
            }
        };
        // The header is inflated without a parent and added to the adapter, so it scrolls with the
        // goods list and is built before any data arrives.
        View header = getLayoutInflater().inflate(R.layout.header_stronghold_details, null);
        img = (ImageView) header.findViewById(R.id.hsd_img);
        nameTv = (TextView) header.findViewById(R.id.hsd_name_tv);
        infoTv = (TextView) header.findViewById(R.id.hsd_info_tv);
        timeTv = (TextView) header.findViewById(R.id.hsd_time_tv);
        addressTv = (TextView) header.findViewById(R.id.hsd_address_tv);
        phoneTv = (TextView) header.findViewById(R.id.hsd_phone_tv);
        noticeTv = (TextView) header.findViewById(R.id.hsd_notice_tv);
        goodsTv = (TextView) header.findViewById(R.id.hsd_goods_tv);
        mAdapter.addHeaderView(header);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Looks up the goods item in the backing list by the position the adapter passes
                // in, and hands its goodId to the details screen.
                bundle.putString("goodId", goods.get(position).getGoodId());
                go(ServiceDetailsActivity.class, bundle);
            }
        });
        RecyclerView recycle = (RecyclerView) findViewById(R.id.asd_recycle);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(mAdapter);
        requestShop();
    }

    private void requestShop() {
        ShopDetailsRequestParam param = new ShopDetailsRequestParam();
        param.setShopId(shopId);
        ShopDetailsRequestObject requestObject = new ShopDetailsRequestObject();
        requestObject.setParam(param);
        showLoading();
        // There is no retry. On error the header stays empty and only a toast is shown.
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1035", new HttpTool.HttpCallBack<ShopDetailsResponseObject>() {
            @Override
            public void onSuccess(ShopDetailsResponseObject resp) {
                hideLoading();
                showShop(resp.getRecord());
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    private void showShop(final ShopDetailsResponseParam shop) {
        // Once the data is in, the generic title is replaced with the shop name.
        setCustomTitle(StringUtils.avoidNull(shop.getName()));
        GlideUtils.showImg(img, R.mipmap.default_img, shop.getImgUrl());
        nameTv.setText(StringUtils.avoidNull(shop.getName()));
        // Score and monthly sales are put into the text as they are; only the average spend goes
        // through floatFormat.
        infoTv.setText(StringUtils.avoidNull(shop.getShopType()) + "  评分 " + shop.getScore()
                + "  月售 " + shop.getSaleNum() + "  人均 " + NumberFormatTool.floatFormat(shop.getPerConsumption()));
        timeTv.setText("营业时间: " + StringUtils.avoidNull(shop.getBusStartHours()) + "-" + StringUtils.avoidNull(shop.getBusEndHours()));
        // The two address parts are joined with no separator.
        addressTv.setText("地址: " + StringUtils.avoidNull(shop.getAddress()) + StringUtils.avoidNull(shop.getLocationAddr()));
        phoneTv.setText("电话: " + StringUtils.avoidNull(shop.getPhone()));
        phoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call. The number is read from the shop record when the row is tapped.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shop.getPhone())));
            }
        });
        noticeTv.setText("公告: " + StringUtils.avoidNull(shop.getNotice()));
        noticeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The full notice text goes to the next screen under the key "content".
                bundle.putString("content", shop.getNotice());
                go(StrongholdActActivity.class, bundle);
            }
        });
        goods.clear();
        if (shop.getGoodsList() != null) {
            goods.addAll(shop.getGoodsList());
        }
        // The header count follows the refilled list. For example, 3 goods give "在售服务(3)", and an
        // empty or null goods list gives the "none on sale" text.
        goodsTv.setText(goods.isEmpty() ? "暂无在售服务" : "在售服务(" + goods.size() + ")");
        mAdapter.notifyDataSetChanged();
    }
}
