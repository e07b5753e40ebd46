/*
 * Base for the app's screens. onCreate registers with BaseAppManager, passes extras to
 * getBundleExtras, sets the layout, wires an optional back button and title, binds ButterKnife,
 * creates the HttpTool, and optionally registers EventBus and the immersion bar. Only after all of
 * that does it call initViewsAndEvents, and onDestroy undoes these steps. The class also offers
 * toast, loading-dialog and navigation helpers, plus two server calls. One refreshes the stored
 * user and reports to the calling screen or fragment; the other reloads the shared data dictionary
 * and posts TopEvent(1).
 */
package com.evlavik.haimi.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.aiya.R;
import com.evlavik.haimi.model.request.AppDicInfoParam;
import com.evlavik.haimi.model.request.AppDicInfoRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestParam;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.model.response.event.TopEvent;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.utils.oss.OSSUploadFile;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * 界面基类：设置布局、绑定控件、读取参数、标题栏返回，然后调用initViewsAndEvents
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Created in onCreate and cleared in onDestroy, so its requests belong to this screen's
     * lifetime.
     */
    protected HttpTool httpTool;
    protected ImmersionBar mImmersionBar;
    /**
     * Built once by showLoading and reused for later calls.
     */
    protected Dialog loadingPop;
    /**
     * Created on the first getOssInstence call; fragments reach it through their host Activity.
     */
    private OSSUploadFile ossUploadFile;

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    /**
     * Runs before setContentView, so overrides may read extras but must not touch views.
     */
    protected void getBundleExtras(Bundle extras) {
    }

    /**
     * Returning true makes onCreate register and onDestroy unregister this screen on the default
     * EventBus. The value must be the same at both calls.
     */
    protected boolean isBindEventBusHere() {
        return false;
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseAppManager.getInstance().addActivity(this);
        // getExtras returns null when the intent carries no extras, and then getBundleExtras is
        // skipped.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        setContentView(getContentViewLayoutID());
        // Layouts without actionbar_back give null here and get no back handling.
        View back = findViewById(R.id.actionbar_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        TextView titleTv = (TextView) findViewById(R.id.title_tv_message);
        // Only an empty title is filled, using the Activity label, so a title set in the layout is
        // kept.
        if (titleTv != null && titleTv.length() == 0) {
            titleTv.setText(getTitle());
        }
        // Binding must follow setContentView because ButterKnife looks up the inflated views.
        ButterKnife.bind(this);
        httpTool = HttpTool.newInstance(this);
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // Called last, so overrides find views bound, httpTool created and EventBus registration
        // done.
        initViewsAndEvents();
    }

    @Override
    protected void onDestroy() {
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
        // The dialog is dismissed while the window still exists.
        hideLoading();
        httpTool.clear();
        ButterKnife.unbind(this);
        BaseAppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void setCustomTitle(String title) {
        TextView titleTv = (TextView) findViewById(R.id.title_tv_message);
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    /**
     * The message is applied only when the dialog is first built; later calls reuse the dialog
     * with the text it already has.
     */
    public void showLoading(String msg) {
        if (loadingPop == null) {
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage(msg);
            loadingPop = dialog;
        }
        // Nothing is shown while the screen is finishing.
        if (!isFinishing()) {
            loadingPop.show();
        }
    }

    public void hideLoading() {
        if (loadingPop != null && loadingPop.isShowing()) {
            loadingPop.dismiss();
        }
    }

    public void go(Class<?> clazz) {
        go(clazz, null);
    }

    public void go(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Starting the next screen before finishing leaves the new screen where this one was on the
     * back stack.
     */
    public void goAndFinish(Class<?> clazz) {
        go(clazz);
        finish();
    }

    public void goForResult(Class<?> clazz, int requestCode) {
        goForResult(clazz, null, requestCode);
    }

    public void goForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public OSSUploadFile getOssInstence() {
        if (ossUploadFile == null) {
            ossUploadFile = new OSSUploadFile(this);
        }
        return ossUploadFile;
    }

    /**
     * 刷新用户信息，成功后保存并回调（发起的Fragment或界面的）requetUserInfoSuccess
     */
    public void requestUserInfo() {
        requestUserInfo(null);
    }

    /**
     * Package-private entry point shared with BaseFragment. A null fragment sends the result to
     * this Activity's requetUserInfoSuccess. The method returns without a request when
     * App.getUser_2 gives no user.
     */
    void requestUserInfo(final BaseFragment fragment) {
        UserModel user = App.getUser_2();
        if (user == null) {
            return;
        }
        UserInfoRequestParam param = new UserInfoRequestParam(user.getMemberId());
        param.setFwType(1);
        param.setLoginType(0);
        UserInfoRequestObject requestObject = new UserInfoRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1002", new HttpTool.HttpCallBack<LoginResponseObject>() {
            @Override
            public void onSuccess(LoginResponseObject resp) {
                // Both the in-memory user and the saved copy are updated before the hook runs, so
                // the hook sees the new record in both places.
                App.setUser(resp.getRecord());
                SaveUserTool.saveObject(resp.getRecord());
                if (fragment != null) {
                    fragment.requetUserInfoSuccess(resp.getRecord());
                } else {
                    requetUserInfoSuccess(resp.getRecord());
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                // On error only a toast is shown, and neither success hook is called.
                showToast(message);
            }
        });
    }

    /**
     * Hook for subclasses; empty by default.
     */
    public void requetUserInfoSuccess(UserModel user) {
    }

    /**
     * 获取数据字典，成功后发出TopEvent(1)
     */
    public void requestDicDataIndex() {
        AppDicInfoRequestObject requestObject = new AppDicInfoRequestObject(new AppDicInfoParam(App.getDataParam()));
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1021", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                // The map is cleared and then refilled, so names missing from the new list are
                // dropped. With duplicate names, the last content wins.
                App.getDataIndex().clear();
                for (DataIndexResponseParam data : resp.getDataList()) {
                    App.getDataIndex().put(data.getName(), data.getContent());
                }
                // TopEvent(1) is posted only after the whole list has been stored.
                EventBus.getDefault().post(new TopEvent(1));
            }

            @Override
            public void onError(String message, String errorCode) {
                showToast(message);
            }
        });
    }
}
