/*
 * Base for fragments. onCreateView inflates and binds the layout, records the screen width,
 * creates an HttpTool, passes arguments to getExtraArguments and optionally registers EventBus.
 * onViewCreated then calls initViewsAndEvents. Title, OSS upload and user refresh are delegated to
 * the host, which must be a BaseActivity. The class also offers two loading dialogs and
 * navigation, including swapping fragments within one container with back-stack support.
 */
package com.evlavik.haimi.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.utils.oss.OSSUploadFile;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Fragment基类：设置布局、绑定控件、读取参数，然后调用initViewsAndEvents
 */
public abstract class BaseFragment extends Fragment {
    protected HttpTool httpTool;
    /**
     * Screen width in pixels, re-read each time the view is created.
     */
    protected float mScreenWidth;
    /**
     * loadingPop keeps its first message, while updateLoadingPop takes a new message on every
     * showUpdateLoading call.
     */
    private ProgressDialog loadingPop;
    private ProgressDialog updateLoadingPop;

    protected abstract int getContentViewLayout();

    protected abstract void initViewsAndEvents();

    /**
     * Called during onCreateView after binding, so views are available here.
     */
    protected void getExtraArguments(Bundle arguments) {
    }

    protected boolean isBindEventBusHere() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewLayout(), container, false);
        ButterKnife.bind(this, view);
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        httpTool = HttpTool.newInstance(getActivity());
        if (getArguments() != null) {
            getExtraArguments(getArguments());
        }
        // The isRegistered check matters because onCreateView runs again when the fragment comes
        // back from the back stack, while unregistering happens only in onDestroy.
        if (isBindEventBusHere() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so bindings, httpTool and arguments are ready.
        initViewsAndEvents();
    }

    @Override
    public void onDestroyView() {
        // Both dialogs are dismissed before the view is torn down.
        hideLoading();
        disMissUpdateLoading();
        super.onDestroyView();
        // Unbinding here drops the view references, since the view is rebuilt on return.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        if (isBindEventBusHere()) {
            // Unregistering in onDestroy rather than onDestroyView keeps events coming while the
            // fragment is hidden or on the back stack without a view.
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoading() {
        if (loadingPop == null) {
            loadingPop = new ProgressDialog(getActivity());
            loadingPop.setMessage("加载中...");
        }
        loadingPop.show();
    }

    public void hideLoading() {
        if (loadingPop != null && loadingPop.isShowing()) {
            loadingPop.dismiss();
        }
    }

    /**
     * The message is set on every call, so one dialog can show successive progress texts.
     */
    public void showUpdateLoading(String msg) {
        if (updateLoadingPop == null) {
            updateLoadingPop = new ProgressDialog(getActivity());
        }
        updateLoadingPop.setMessage(msg);
        updateLoadingPop.show();
    }

    public void disMissUpdateLoading() {
        if (updateLoadingPop != null && updateLoadingPop.isShowing()) {
            updateLoadingPop.dismiss();
        }
    }

    public void go(Class<?> clazz) {
        go(clazz, null);
    }

    public void go(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void goForResult(Class<?> clazz, int requestCode) {
        goForResult(clazz, null, requestCode);
    }

    public void goForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 在当前Fragment所在的容器里打开下一个Fragment，可返回
     */
    public void goFragment(Fragment from, Fragment to, String tag) {
        // The container id comes from the parent of from's view, so from must have a view attached
        // to a container that has an id.
        int containerId = ((View) from.getView().getParent()).getId();
        // Hiding instead of replacing keeps from's view and state. Because of addToBackStack,
        // popBackStack removes to and shows from again.
        getFragmentManager().beginTransaction()
                .hide(from)
                .add(containerId, to, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * 返回上一个Fragment，没有时关闭界面
     */
    public void goBackFragment() {
        // Pops one entry when the back stack has any; otherwise the host Activity is finished.
        if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * This method and the delegates below cast the host to BaseActivity.
     */
    public void setCustomTitle(String title) {
        ((BaseActivity) getActivity()).setCustomTitle(title);
    }

    public OSSUploadFile getOssInstence() {
        return ((BaseActivity) getActivity()).getOssInstence();
    }

    /**
     * Passing this sends the result to this fragment's requetUserInfoSuccess instead of the
     * Activity's.
     */
    public void requestUserInfo() {
        ((BaseActivity) getActivity()).requestUserInfo(this);
    }

    public void requetUserInfoSuccess(UserModel user) {
    }
}
