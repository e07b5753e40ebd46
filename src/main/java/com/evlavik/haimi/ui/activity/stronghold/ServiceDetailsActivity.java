/*
 * Shows one service good and lets the user book it. The good id comes from the extras. A list of
 * detail images is set up, with a header view that holds every text section. A details request is
 * then posted. On success, the callback fills the header from the returned record, appends the
 * image addresses to the list that backs the adapter and stores the record. order() reads that
 * record and only opens the booking screen once it has been set, so the request must succeed
 * first. Images are fetched at full size, and each row's height follows the bitmap's proportions.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.GoodOptionModel;
import com.evlavik.haimi.model.request.ServiceDetailsRequestObject;
import com.evlavik.haimi.model.request.ServiceDetailsRequestParam;
import com.evlavik.haimi.model.response.ServiceDetailsResponseObject;
import com.evlavik.haimi.model.response.ServiceListResponseParam;
import com.evlavik.haimi.ui.adapter.BasicAdapter;
import com.evlavik.haimi.ui.adapter.ViewHolder;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.comm.WindowUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.GlideRoundTransform;
import com.evlavik.haimi.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailsActivity extends BaseActivity {
    @Bind(R.id.ad_pic_list)
    RecyclerView picList;
    @Bind(R.id.ad_money_tv)
    TextView moneyTv;
    @Bind(R.id.ad_old_money_tv)
    TextView oldMoneyTv;
    /**
     * Null when the extras lack "goodId". It is sent unchanged as the request's good id.
     */
    private String goodId;
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    /**
     * The same list object is handed to the adapter, so it is filled in place and followed by a
     * notify. Replacing it would leave the adapter on the old list.
     */
    private List<String> pics;
    /**
     * Centre crop, the default image as both placeholder and error image, and
     * GlideRoundTransform(3). It is shared by every image row.
     */
    private RequestOptions options;
    /**
     * These views live in the inflated header, not in the activity layout, so they are looked up
     * with findViewById instead of being bound by annotation.
     */
    private NoScrollListView optionList;
    private TextView optionContentTv, serviceTimeTv, validDateTv, withoutDateTv, appointmentTv, ruleTv, infoTv, warmTipsTv, picTv;
    /**
     * Stays null until a details request succeeds. order() uses it as the sign that the data is
     * loaded.
     */
    private ServiceListResponseParam info;

    @Override
    protected void getBundleExtras(Bundle extras) {
        goodId = extras.getString("goodId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_service_details;
    }

    @Override
    protected void initViewsAndEvents() {
        pics = new ArrayList<>();
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_img)
                .transform(new GlideRoundTransform(3));
        // Each item is an image address string. The layout gives one ImageView per row.
        mAdapter= new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_details_img, pics) {
            @Override
            protected void convert(final BaseViewHolder helper, String item) {
                ImageView img = helper.getView(R.id.idi_img);
                // The full-size bitmap goes to a custom target, not straight into the view, so the
                // row height can be set from the image's own proportions before the bitmap is
                // shown. A reused row first cancels the load that its earlier item started.
                Glide.with(App.getInst()).clear((Target<?>) img.getTag(R.id.idi_img));
                // The returned target is kept as the view's tag so the next bind of this row can
                // clear it.
                img.setTag(R.id.idi_img, Glide.with(App.getInst())
                        .asBitmap()
                        .load(item)
                        .apply(options)
                        .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // scale the view height to a 320dp width, keeping the bitmap's aspect ratio
                                int bWidth = resource.getWidth();
                                int bHeight = resource.getHeight();
                                int width = WindowUtils.dp2px(320);
                                Log.e("====",bWidth+" "+bHeight+" "+width);
                                // Multiplying before dividing keeps integer precision. For
                                // example, a 1200×800 bitmap with width 960 gives 960*800/1200 =
                                // 640 px. Any remainder is truncated.
                                int height = width* bHeight / bWidth;
                                ViewGroup.LayoutParams para = img.getLayoutParams();
                                para.height = height;
                                img.setLayoutParams(para);
                                if (img != null) {
                                        img.setImageBitmap(resource);
                                }
                            }
                        }));
            }
        };
        // The header is inflated without a parent and added to the adapter. It scrolls above the
        // image rows inside the same RecyclerView.
        View v = getLayoutInflater().inflate(R.layout.header_service_details, null);
        optionList = v.findViewById(R.id.option_list);
        optionContentTv = v.findViewById(R.id.option_content_tv);
        serviceTimeTv = v.findViewById(R.id.service_time_tv);
        validDateTv = v.findViewById(R.id.service_valid_date_tv);
        withoutDateTv = v.findViewById(R.id.service_without_date_tv);
        appointmentTv = v.findViewById(R.id.service_appointment_tv);
        ruleTv = v.findViewById(R.id.service_rule_tv);
        infoTv = v.findViewById(R.id.service_info_tv);
        warmTipsTv = v.findViewById(R.id.service_warm_tips_tv);
        picTv = v.findViewById(R.id.pic_tv);
        mAdapter.addHeaderView(v);
        picList.setLayoutManager(new LinearLayoutManager(this));
        picList.setAdapter(mAdapter);
        // The request runs last because its callback writes into the header views and the adapter
        // created above.
        requestDetails();
    }

    /**
     * Wraps goodId in the request parameter, shows the loading indicator and posts the request.
     * Each callback hides the indicator before doing anything else.
     */
    private void requestDetails() {
        ServiceDetailsRequestObject requestObject = new ServiceDetailsRequestObject();
        ServiceDetailsRequestParam param = new ServiceDetailsRequestParam();
        param.setGoodId(goodId);
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1042", new HttpTool.HttpCallBack<ServiceDetailsResponseObject>() {
            @Override
            public void onSuccess(ServiceDetailsResponseObject resp) {
                hideLoading();
                info = resp.getRecord();
                moneyTv.setText(NumberFormatTool.floatFormat(info.getGold()));
                oldMoneyTv.setText("¥"+ StringUtils.avoidNull(info.getOriginalPrice()));
                // The option list appears only for a non-empty detail list, and it then replaces
                // optionContentTv. Otherwise both keep whatever visibility the layout gives them.
                if (info.getDetailList()!=null&&info.getDetailList().size()>0){
                    optionList.setVisibility(View.VISIBLE);
                    // Each option row shows name, sku and a price prefixed with the yuan sign.
                    // Null values are passed through avoidNull.
                    optionList.setAdapter(new BasicAdapter<GoodOptionModel>(ServiceDetailsActivity.this,info.getDetailList(), R.layout.item_good_option_show) {
                        @Override
                        protected void render(ViewHolder holder, GoodOptionModel item, int position) {
                            holder.setText(R.id.name_tv, StringUtils.avoidNull(item.getName()));
                            holder.setText(R.id.sku_tv, StringUtils.avoidNull(item.getSku()));
                            holder.setText(R.id.money_tv,"¥"+ StringUtils.avoidNull(item.getPrice()));
                        }
                    });
                    optionContentTv.setVisibility(View.GONE);
                }
                // Start and end hours are joined as start-end.
                serviceTimeTv.setText(info.getBusStartHours()+"-"+info.getBusEndHours());
                validDateTv.setText(StringUtils.avoidNull(info.getEffectivetime()));
                withoutDateTv.setText(StringUtils.avoidNull(resp.getRecord().getExceptdate()));
                appointmentTv.setText(StringUtils.avoidNull(resp.getRecord().getOrderinfo()));
                ruleTv.setText(StringUtils.avoidNull(resp.getRecord().getRules()));
                infoTv.setText(StringUtils.avoidNull(resp.getRecord().getService()));
                warmTipsTv.setText(StringUtils.avoidNull(resp.getRecord().getGoodtips()));
                // Images are appended to the shared list and the adapter is notified so the rows
                // rebuild. With no images, only the picture caption is hidden.
                if (info.getImgList()!=null&&info.getImgList().size()>0){
                    pics.addAll(resp.getRecord().getImgList());
                    mAdapter.notifyDataSetChanged();
                }else {
                    picTv.setVisibility(View.GONE);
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
     * Does nothing until info is loaded. Otherwise it passes the whole record, serialised under
     * "info", to OnlineBookActivity.
     */
    @OnClick(R.id.ad_order_tv)
    void order(){
        if (info!=null){
            Bundle bundle = new Bundle();
            bundle.putSerializable("info",info);
            go(OnlineBookActivity.class,bundle);
        }
    }
}
