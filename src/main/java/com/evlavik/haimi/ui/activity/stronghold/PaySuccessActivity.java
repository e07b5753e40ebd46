/*
 * Confirms a finished purchase and suggests nearby shops. getBundleExtras copies the shop name,
 * coupon code, shop type, reward gold and order id that OnlineBookActivity sends.
 * initViewsAndEvents shows these values and sets up an adapter over an empty list. It then starts
 * a location lookup, and the result triggers a request for nearby shops of the same type. The
 * results go into the list shared with the adapter, and tapping a row opens that shop's details.
 * The coupon code can also be shared by SMS or shown as a QR image.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.evlavik.aiya.R;
import com.evlavik.aiya.baidu.BaiduLocationTool;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.StrongholdListRequestObject;
import com.evlavik.haimi.model.request.StrongholdListRequestParam;
import com.evlavik.haimi.model.response.StrongholdListResponseObject;
import com.evlavik.haimi.model.response.StrongholdListResponseParam;
import com.evlavik.haimi.ui.adapter.BasicAdapter;
import com.evlavik.haimi.ui.adapter.ViewHolder;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.utils.qrcode.QRCodeTool;

import java.util.ArrayList;
import java.util.List;

public class PaySuccessActivity extends BaseActivity {

    @Bind(R.id.aps_address_list)
    ListView addressList;
    /**
     * These are filled from the extras. shopType also filters the nearby-shop request, and code
     * feeds both the SMS text and the QR image.
     */
    private String shopName;
    private String code;
    private String shopType;
    private float money;
    private String orderId;
    @Bind(R.id.as_name_tv)
    TextView shopNameTv;
    @Bind(R.id.as_code_tv)
    TextView codeTv;
    @Bind(R.id.as_return_tv)
    TextView returnTv;

    /**
     * The same list instance is handed to mAdapter, so adding to it and calling
     * notifyDataSetChanged refreshes the rows.
     */
    private List<StrongholdListResponseParam> strongholds;
    private BasicAdapter<StrongholdListResponseParam> mAdapter;
    private Dialog qrCodeDialog;

    @Override
    protected void getBundleExtras(Bundle extras) {
        shopName = extras.getString("shopName");
        code = extras.getString("code");
        shopType = extras.getString("shopType");
        // getFloat returns 0 when "money" is absent.
        money = extras.getFloat("money");
        orderId = extras.getString("orderId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initViewsAndEvents() {
        shopNameTv.setText(shopName);
        codeTv.setText(code);
        // The float is joined in Java's default form, so 5f shows as "5.0".
        returnTv.setText("消费成功后您将获得"+money+"金币");
        addressList.setFocusable(false);
        strongholds = new ArrayList<>();
        mAdapter = new BasicAdapter<StrongholdListResponseParam>(this,strongholds,R.layout.item_invite_stronghold) {
            @Override
            protected void render(ViewHolder viewHolder, StrongholdListResponseParam item, int position) {
                ImageView headImg = (ImageView)viewHolder.getSubView(R.id.is_head_img);
                RatingBar scoreBar = (RatingBar)viewHolder.getSubView(R.id.is_score_bar);
                // An empty image URL shows the default image. Any other URL is loaded into the
                // head image.
                if(StringUtils.isEmpty(item.getImgUrl())){
                    GlideUtils.showImg(headImg,R.mipmap.default_img);
                }else{
                    GlideUtils.showImg(headImg,item.getImgUrl());
                }
                scoreBar.setRating(item.getScore());
                viewHolder.setText(R.id.is_name_tv, StringUtils.avoidNull(item.getName()));
                viewHolder.setText(R.id.is_address_tv, StringUtils.avoidNull(item.getAddress()));
                // The formatted distance is followed directly by the location address, with no
                // separator between them.
                viewHolder.setText(R.id.is_distance_tv,NumberFormatTool.numberFormat(item.getDistance()) + StringUtils.avoidNull(item.getLocationAddr()));
                viewHolder.setText(R.id.is_hot_tv,item.getSaleNum()+"人消费");
                viewHolder.setText(R.id.is_shop_type_tv, StringUtils.avoidNull(item.getShopType()));
                // The shop type selects the badge background and text color. Three specific type
                // strings have their own style, and any other value gets the main style.
                if(TextUtils.equals(StringUtils.avoidNull(item.getShopType()),"KTV")){
                    viewHolder.setBackgroundImage(R.id.is_shop_type_tv,R.drawable.bg_corner_border_ktv);
                    viewHolder.setTextColor(R.id.is_shop_type_tv,R.color.colorKtv);
                }else if(TextUtils.equals(StringUtils.avoidNull(item.getShopType()),"酒吧")){
                    viewHolder.setBackgroundImage(R.id.is_shop_type_tv,R.drawable.bg_corner_border_bar);
                    viewHolder.setTextColor(R.id.is_shop_type_tv,R.color.colorBar);
                }else if(TextUtils.equals(StringUtils.avoidNull(item.getShopType()),"清吧")){
                    viewHolder.setBackgroundImage(R.id.is_shop_type_tv,R.drawable.bg_corner_border_qbar);
                    viewHolder.setTextColor(R.id.is_shop_type_tv,R.color.colorQBar);
                }else{
                    viewHolder.setBackgroundImage(R.id.is_shop_type_tv,R.drawable.bg_corner_border_main);
                    viewHolder.setTextColor(R.id.is_shop_type_tv,R.color.colorMain);
                }
                // A shop without goodInfo shows a fixed placeholder line instead of a good name.
                if(item.getGoodInfo() != null){
                    viewHolder.setText(R.id.is_good_info, StringUtils.avoidNull(item.getGoodInfo().goodName));
                }else{
                    viewHolder.setText(R.id.is_good_info,"暂无优惠活动");
                }
            }
        };
        addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // Position i indexes strongholds directly, which matches the rows because the
                // adapter renders this same list.
                bundle.putString("shopId", strongholds.get(i).getShopId());
                go(StrongholdDetailsActivity.class,bundle);
            }
        });
        addressList.setAdapter(mAdapter);
        BaiduLocationTool baiduLocationTool = BaiduLocationTool.newInstance(this);
        // The location arrives asynchronously. Each location delivered to this listener sends a
        // shop request for that latitude and longitude.
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                requestStronghold(bdLocation.getLatitude(),bdLocation.getLongitude());
            }
        });
    }

    private void requestStronghold(double lat,double lon){
        StrongholdListRequestParam param = new StrongholdListRequestParam();
        StrongholdListRequestObject requestObject = new StrongholdListRequestObject();
        param.setLat(lat);
        param.setLon(lon);
        param.setShopType(shopType);
        requestObject.setParam(param);
        PaginationBaseObject page = new PaginationBaseObject();
        // Asks for a single page of four rows.
        page.setRows(4);
        requestObject.setPagination(page);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1019", new HttpTool.HttpCallBack<StrongholdListResponseObject>() {
            @Override
            public void onSuccess(StrongholdListResponseObject resp) {
                // A null or empty record list leaves the shown list as it is. Otherwise the
                // records are appended and the adapter is told to redraw.
                if(resp.getRecordList() != null && resp.getRecordList().size() > 0){
                    strongholds.addAll(resp.getRecordList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                showToast(message);
            }
        });
    }

    @OnClick(R.id.as_share_tv)
    void share(){
        // ACTION_SENDTO with a bare "smsto:" URI opens a messaging app without a recipient. The
        // order id and coupon code are prefilled through "sms_body".
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(Uri.parse("smsto:"));
        sendIntent.putExtra("sms_body", "【金迷】"+shopName+"商家订单为"+orderId+"，消费劵码为"+code+"，请在结账时出示");
        startActivity(sendIntent);
    }

    @OnClick(R.id.as_qr_code_img)
    void showQrCode(){
        // The dialog and its QR image are built only on the first tap, since code does not change
        // after getBundleExtras.
        if (qrCodeDialog == null) {
            qrCodeDialog = new Dialog(this, R.style.NoTitleDialogStyle);
            qrCodeDialog.setContentView(R.layout.dialog_qr_code);
            qrCodeDialog.setCanceledOnTouchOutside(false);
            ImageButton cancelImg = (ImageButton)qrCodeDialog.findViewById(R.id.close_img);
            ImageView codeImg = (ImageView)qrCodeDialog.findViewById(R.id.code_img);
            cancelImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    qrCodeDialog.dismiss();
                }
            });
            // createQRImage is asked for an 800 by 800 image of the coupon code. Only when it
            // returns true is the bitmap decoded from QRCodeTool.USER_SCAN_CODE_FILE. On false the
            // image view keeps its layout content.
            boolean result = QRCodeTool.createQRImage(code, 800, 800, null);
            if(result){
                codeImg.setImageBitmap(BitmapFactory.decodeFile(QRCodeTool.USER_SCAN_CODE_FILE));
            }
        }
        qrCodeDialog.show();
    }
}
