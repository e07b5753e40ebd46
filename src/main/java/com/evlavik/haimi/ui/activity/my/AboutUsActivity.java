/*
 * Shows the app's version name and an HTML "about us" text rendered with RichText. The text comes
 * from the app-wide map returned by App.getDataIndex(). When that map is empty, requestDataIndex
 * fetches the whole set of named entries by POST and refills the map before rendering. getVerName
 * reads the installed package's version name.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.Bind;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.AppDicInfoParam;
import com.evlavik.haimi.model.request.AppDicInfoRequestObject;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.utils.http.HttpTool;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

public class AboutUsActivity extends BaseActivity {

    @Bind(R.id.version_tv)
    TextView version_tv;

    @Bind(R.id.aa_content_tv)
    TextView contentTv;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_about_us_layout;
    }

    @Override
    protected void initViewsAndEvents() {

        // The label is the Chinese for "version number" followed by the version name, or by
        // nothing if the lookup fails.
        version_tv.setText("版本号："+getVerName(this));

        // Only an empty map triggers a request; a non-empty map is used as is, even if it has no
        // ABOUT_US entry.
        if(App.getDataIndex().size() <= 0){
            requestDataIndex();
        }else{

            RichText.fromHtml(App.getDataIndex().get("ABOUT_US"))
                    .into(contentTv);
        }
    }

    /**
     * 获取当前版本名称
     */
    public static   String getVerName(Context context) {
        // Stays empty if the package lookup throws NameNotFoundException, so callers get "" rather
        // than null in that case.
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }
    private void requestDataIndex(){
        showLoading();
        // Asks for every named entry in one call, although this screen reads only ABOUT_US; the
        // reply fills the shared map, so the next visit skips the request.
        List<String> paramList = new ArrayList<>();
        paramList.add("PRODUCT_IMG");
        paramList.add("SHOP_IMG");
        paramList.add("RESOURCE_PATH");
        paramList.add("MEMBER_IMG");
        paramList.add("CATEGORY_IMG");
        paramList.add("AD_IMG");
        paramList.add("SYS_PROTOCOL");
        paramList.add("SERVICE_PHONE");
        paramList.add("ABOUT_US");
        paramList.add("SHARE_LINK");
        paramList.add("RECOMMEND_CONTENT");
        paramList.add("ALIYUN_UPLOAD_ID");
        paramList.add("ALIYUN_UPLOAD_KEY");
        paramList.add("ALIYUN_UPLOAD_ENDPOINT");
        paramList.add("ALIYUN_UPLOAD_BUCKETNMAE");
        paramList.add("WITHDRAW_FEE");
        paramList.add("WEIXIN_PAY_NOTIFY_URL");
        paramList.add("VIDEO_MONEY");
        paramList.add("VOICE_MONEY");
        paramList.add("HUFEN_MONEY");
        paramList.add("DI_HUFEN_MONEY");
        paramList.add("DI_VOICE_MONEY");
        paramList.add("DI_VIDEO_MONEY");
        paramList.add("WITHDRAW_MULTIPLE");
        paramList.add("MEMBER_HELP");
        paramList.add("BANGDAN_HELP");
        paramList.add("DIYIDI_HELP");
        paramList.add("EXCHANGE_HELP");
        paramList.add("DYNAMIC_IMG");
        paramList.add("GROUPS_IMG");
        AppDicInfoParam param = new AppDicInfoParam();
        param.setRequestType(paramList);
        AppDicInfoRequestObject requestObject = new AppDicInfoRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1021", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                hideLoading();
                // Clearing first means the map holds exactly the names in this reply, and the next
                // visit reads them instead of requesting again.
                App.getDataIndex().clear();
                for (DataIndexResponseParam data : resp.getDataList()) {
                    App.getDataIndex().put(data.getName(),data.getContent());
                }

                RichText.fromHtml(App.getDataIndex().get("ABOUT_US"))
                        .into(contentTv);
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                // The map is left as it was, so if it was empty the next visit requests again.
                showToast(message);
            }
        });
    }

}
