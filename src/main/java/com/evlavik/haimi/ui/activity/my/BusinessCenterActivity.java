/*
 * Drives a screen that, on creation, shows a loading indicator and sends two independent POST
 * requests. The first reloads the current member's record into App and persistent storage. The
 * second only clears the loading and pull-to-refresh indicators when it completes, and pulling to
 * refresh repeats just that second request. Nine tappable views open other screens through
 * onClick, and the single screen started for a result closes this one when it returns RESULT_OK.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestParam;
import com.evlavik.haimi.model.response.AccentResponseObject;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

public class BusinessCenterActivity extends BaseActivity {
    @Bind(R.id.ac_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.ac_money_tv)
    TextView moneyTv;
    @Bind(R.id.order_num_tv)
    TextView orderNumTv;
    @Bind(R.id.revenue_tv)
    TextView revenueTv;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_business_center;
    }

    @Override
    protected void initViewsAndEvents() {
        // Only requestInfo's callbacks call hideLoading; refreshUser's callbacks never do, so the
        // indicator's lifetime follows the second request alone.
        showLoading();
        requestInfo();
        refreshUser();
        // A swipe calls requestInfo again, and both of its callbacks stop the spinner, so the
        // gesture never stays in the refreshing state.
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestInfo();
            }
        });
    }


    private void refreshUser() {
        UserInfoRequestObject requestObject = new UserInfoRequestObject();
        // App.getUser_2() must return a user, because its member id selects the record the server
        // returns. On success that record replaces the in-memory user and is persisted; onError
        // does nothing, so the previous user stays.
        UserInfoRequestParam param = new UserInfoRequestParam(App.getUser_2().getMemberId());
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1002", new HttpTool.HttpCallBack<LoginResponseObject>() {
            @Override
            public void onSuccess(LoginResponseObject resp) {
                App.setUser(resp.getRecord());
                SaveUserTool.saveObject(resp.getRecord());
            }

            @Override
            public void onError(String message, String errorCode) {
            }
        });
    }

    private void requestInfo() {
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10:8080/aiya_interface/do?c=1064", new HttpTool.HttpCallBack<AccentResponseObject>() {
            @Override
            public void onSuccess(AccentResponseObject resp) {
                hideLoading();
                // The isRefreshing check lets one callback serve both the initial load, where no
                // swipe is active, and a pull-to-refresh, where the spinner must be stopped.
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 32 is the request code that goForResult uses for margin_tv. Only a RESULT_OK coming back
        // from that screen closes this one; any other result or request code is just passed to the
        // superclass.
        if (resultCode == RESULT_OK && requestCode == 32) {
            finish();
        }
    }

    @OnClick({R.id.code_confirm_tv, R.id.margin_tv, R.id.store_detail,
            R.id.add_goods_lin, R.id.ac_album_tv, R.id.act_instu_tv, R.id.goods_manage_tv, R.id.order_manager_tv, R.id.recon_tv})
    void onClick(View view) {
        // Only the nine ids in the annotation are bound, so other ids never reach this switch.
        // margin_tv alone uses goForResult, so that onActivityResult can react to its outcome.
        switch (view.getId()) {
            case R.id.code_confirm_tv:
                go(CodeConfirmActivity.class);
                break;
            case R.id.margin_tv:
                goForResult(ApplyBackMarginActivity.class, 32);
                break;
            case R.id.store_detail:
                go(StoreManagementActivity.class);
                break;
            case R.id.add_goods_lin:
                go(AddGoodsActivity.class);
                break;
            case R.id.ac_album_tv:
                go(ShopCenterAlbumActivity.class);
                break;
            case R.id.act_instu_tv:
                go(ActivitiesInstructionActivity.class);
                break;
            case R.id.goods_manage_tv:
                go(CommodityManageActivity.class);
                break;
            case R.id.order_manager_tv:
                go(OrderManagerActivity.class);
                break;
            case R.id.recon_tv:
                go(ReconciliationActivity.class);
                break;
        }
    }


}
