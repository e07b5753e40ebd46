/*
 * Hosts a four-page dynamics screen: a pager of hot, follow, video and friend-circle pages
 * switched by four tab layouts, plus a message icon and a publish icon. initViewsAndEvents builds
 * the pages and pager once the views are bound. onViewClicked keeps the underlines, curId and the
 * pager page in step, and checks App.getUser_2() for the follow tab and both icons. Publishing
 * opens a bottom sheet whose action buttons come back to onClick. The record-video path asks for
 * permissions with eventType and only goes on when a matching PermissionsEvent reaches refreshUI.
 */
package com.evlavik.haimi.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.response.event.PermissionsEvent;
import com.evlavik.haimi.model.response.event.TopEvent;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.dynamic.DynamicPushActivity;
import com.evlavik.haimi.ui.activity.dynamic.NoticeActivity;
import com.evlavik.haimi.ui.activity.dynamic.VedioRecordActivity;
import com.evlavik.haimi.ui.activity.dynamic.VideoListActivity;
import com.evlavik.haimi.ui.adapter.TabFragmentAdapter;
import com.evlavik.haimi.ui.fragment.dynamic.DynamicHotFragment;
import com.evlavik.haimi.ui.fragment.dynamic.DynamicImportantFragment;
import com.evlavik.haimi.ui.fragment.dynamic.DynamicVideoFragment;
import com.evlavik.haimi.ui.fragment.dynamic.SecondDynamicFragment;
import com.evlavik.haimi.utils.DMPermissions;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.view.DisabledScrollViewPager;
import com.luck.picture.lib.permissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/***
 * 动态下的页面
 */
public class DynamicFragment extends BaseFragment implements PromptButtonListener {
    @Bind(R.id.fd_hot_tv)
    TextView fdHotTv;
    @Bind(R.id.fd_hot_view)
    View fdHotView;
    @Bind(R.id.fd_hot_lyt)
    LinearLayout fdHotLyt;
    @Bind(R.id.fd_gz_tv)
    TextView fdGzTv;
    @Bind(R.id.fd_gz_view)
    View fdGzView;
    @Bind(R.id.fd_gz_lyt)
    LinearLayout fdGzLyt;
    @Bind(R.id.fd_video_tv)
    TextView fdVideoTv;
    @Bind(R.id.fd_video_view)
    View fdVideoView;
    @Bind(R.id.fd_video_lyt)
    LinearLayout fdVideoLyt;
    @Bind(R.id.fd_second_tv)
    TextView fdSecondTv;
    @Bind(R.id.fd_second_view)
    View fdSecondView;
    @Bind(R.id.fd_second_lyt)
    LinearLayout fdSecondLyt;
    @Bind(R.id.fd_content)
    DisabledScrollViewPager contentPager;
    /**
     * Layout id of the selected tab, starting at the hot tab; clicking the tab already selected
     * does nothing.
     */
    private int curId;
    /**
     * Created once and reused, so a later call of initViewsAndEvents keeps the same dialog.
     */
    private PromptDialog promptDialog;
    /**
     * Reset to false each time the sheet opens and set true by the first button press, so only one
     * press per sheet is acted on.
     */
    private boolean goPic;//防止多个点击事件
    private RxPermissions rxPermissions;
    /**
     * Request type handed to DMPermissions.requestVideo and compared with each PermissionsEvent,
     * so only answers carrying this type open the recorder.
     */
    private int eventType;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void initViewsAndEvents() {
        rxPermissions = new RxPermissions(getActivity());
        if (promptDialog == null)
            promptDialog = new PromptDialog(getActivity());
        // Sheet cells padded by 13 with square corners; this is applied on every call, even when
        // the dialog already existed.
        promptDialog.getAlertDefaultBuilder().sheetCellPad(13).round(0);

        // The order of the adds fixes each page's index, which onViewClicked passes to
        // setCurrentItem; titles must stay in the same order.
        List<Fragment> fragments = new ArrayList<>();
        String[] titles = {"热门", "关注","视频","交友圈"};
        fragments.add(new DynamicHotFragment());
        fragments.add(new DynamicImportantFragment());
        fragments.add(new DynamicVideoFragment());
        fragments.add(new SecondDynamicFragment());
        // The child fragment manager is used because the pages live inside this fragment.
        TabFragmentAdapter tabAdapter = new TabFragmentAdapter(fragments, titles, getChildFragmentManager());
        contentPager.setAdapter(tabAdapter);
        // The limit equals the page count, so all four pages stay alive and switching tabs does
        // not recreate them.
        contentPager.setOffscreenPageLimit(fragments.size());
        // Matches the pager's starting page 0, so a first click on the hot tab is ignored.
        curId=R.id.fd_hot_lyt;
        // The same field is passed to requestVideo in onClick and checked in refreshUI, so the two
        // always agree.
        eventType=10082;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * No threadMode is given, so EventBus calls this on whichever thread posted the event.
     */
    @Subscribe
    public void refreshUI(PermissionsEvent event){
        // Only events carrying the same type as the request sent in onClick open the recorder; all
        // others are ignored.
        if(event.getType()==eventType){
            DMLog.d("有相机权限，去拍照"+eventType);
            Bundle bundle=new Bundle();
            bundle.putString("type","1");//去拍摄
            go(VedioRecordActivity.class, bundle);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields and click handlers from the view the base class returned; code
        // touching those fields needs this first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields after the base teardown, so tab code must not run once the view
        // is gone.
        ButterKnife.unbind(this);
    }

    /**
     * Tab cases map to pages in the order the fragments were added: hot is 0, follow is 1, video
     * is 2, the friend circle is 3.
     */
    @OnClick({R.id.fd_msg_img, R.id.fd_photo_img, R.id.fd_gz_lyt, R.id.fd_hot_lyt, R.id.fd_video_lyt, R.id.fd_second_lyt})
    public void onViewClicked(View view) {
        // Each tab case returns early when its tab is already current, so repeated taps neither
        // reset the underline nor post events again.
        switch (view.getId()) {
            case R.id.fd_hot_lyt:
                if (curId == R.id.fd_hot_lyt) return;
                curId = R.id.fd_hot_lyt;
                fdHotView.setVisibility(View.VISIBLE);
                fdGzView.setVisibility(View.INVISIBLE);
                fdVideoView.setVisibility(View.INVISIBLE);
                fdSecondView.setVisibility(View.INVISIBLE);
                contentPager.setCurrentItem(0);
                break;
            case R.id.fd_gz_lyt:
                if (curId == R.id.fd_gz_lyt) return;
                // Without a logged-in user, the follow tab opens login and leaves curId, the
                // underline and the page unchanged.
                if (App.getUser_2() == null) {
                    go(LoginActivity.class);
                    return;
                }
                curId = R.id.fd_gz_lyt;
                fdHotView.setVisibility(View.INVISIBLE);
                fdGzView.setVisibility(View.VISIBLE);
                fdVideoView.setVisibility(View.INVISIBLE);
                fdSecondView.setVisibility(View.INVISIBLE);
                contentPager.setCurrentItem(1);
                // Posted after the page switch and only on a real change to the follow tab; the
                // other tabs post nothing.
                EventBus.getDefault().post(new TopEvent(4));
                break;
            case R.id.fd_video_lyt:
                if (curId == R.id.fd_video_lyt) return;
                curId = R.id.fd_video_lyt;
                fdHotView.setVisibility(View.INVISIBLE);
                fdGzView.setVisibility(View.INVISIBLE);
                fdVideoView.setVisibility(View.VISIBLE);
                fdSecondView.setVisibility(View.INVISIBLE);
                contentPager.setCurrentItem(2);
                break;
            case R.id.fd_second_lyt:
                if (curId == R.id.fd_second_lyt) return;
                curId = R.id.fd_second_lyt;
                fdHotView.setVisibility(View.INVISIBLE);
                fdGzView.setVisibility(View.INVISIBLE);
                fdVideoView.setVisibility(View.INVISIBLE);
                fdSecondView.setVisibility(View.VISIBLE);
                contentPager.setCurrentItem(3);
                break;
            case R.id.fd_msg_img://消息页面
                // Logged-out users are sent to login instead of the notice list.
                if (App.getUser_2() != null)
                    go(NoticeActivity.class);
                else
                    go(LoginActivity.class);
                break;

            case R.id.fd_photo_img://发布动态
                DMLog.d("----"+goPic);
                if (App.getUser_2() != null) {
                    // Type 0 with sex 0 is refused outright. Type 0 with any other sex may publish
                    // only once an index face is set. Any other type goes straight to the sheet.
                    if(App.getUser_2().getType()==0&&App.getUser_2().getSex()==0){
                        showToast( "您还不是会员，无法发布动态哦！");
                        return;
                    }
                    if(App.getUser_2().getType()==0&&App.getUser_2().getSex()!=0){
                        // An empty or null index face stops publishing here, for example type 0,
                        // sex 1 and no face shows the toast.
                        if(TextUtils.isEmpty(App.getUser_2()!=null?App.getUser_2().getIndexFace():"")  ){
                            showToast( "您还没上传过靓照，无法发布动态！");
                            return;
                        }
                    }
                    // Reset before the sheet opens so the first button pressed in this new sheet
                    // is handled.
                    goPic=false;
                    choosePic();
                    return;
                }
                // Reached only when no user is logged in, since every logged-in path has returned
                // above.
                go(LoginActivity.class);
                break;
        }

    }


    /**
     * Dismisses any open dialog and shows a fresh bottom sheet with a cancel button and three
     * actions; only the three actions call back this fragment's onClick.
     */
    void choosePic() {
        if (promptDialog != null) promptDialog.dismiss();
        PromptButton cancle = new PromptButton("取消", null);
        cancle.setTextColor(Color.parseColor("#c085d1"));
        // The button texts are what onClick compares against, so renaming a label here needs the
        // same change in onClick.
        promptDialog.showAlertSheet("", true, cancle
                , new PromptButton("文字/图片", this)
                , new PromptButton("录制视频", this)
                , new PromptButton("手机视频", this));
    }

    /**
     * Routes the sheet actions by their label text: record video asks for permissions, phone video
     * opens VideoListActivity, and any other label, here 文字/图片, opens DynamicPushActivity. goPic
     * makes any later press ignored until choosePic resets it.
     */
    @Override
    public void onClick(PromptButton promptButton) {
        Bundle bundle = new Bundle();
        if(goPic){
            return;
        }
        goPic=true;
        if ("录制视频".equals(promptButton.getText())) {
            // This branch starts no activity itself; the recorder opens only when refreshUI later
            // sees a PermissionsEvent of type eventType.
            DMPermissions per = new DMPermissions(getActivity());
            per.requestVideo(eventType);
        } else if ("手机视频".equals(promptButton.getText())) {
            bundle.putString("type", "0");//去拍摄
            go(VideoListActivity.class, bundle);
        } else {
            bundle.putString("type", "0");//去拍摄
            go(DynamicPushActivity.class, bundle);
        }
    }

}
