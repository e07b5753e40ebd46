/*
 * Shows a home screen: a three-page pager (photos, ranking, mall) switched by two tab layouts, a
 * row of shop-type cells filled from the server, and an icon leading to the user's own profile or
 * to login. initViewsAndEvents builds the pager and asks for the shop types. For a logged-in user
 * it also asks for the received invites, which open HomeInviteActivity when any come back. The tab
 * methods keep curId, underlines, bold text, text sizes and the pager page in step, while the
 * third tab layout opens ShopMarketActivity instead. A login reaches this screen through TopEvent
 * type 2 and through the result of request 48, and each of these refreshes the icon's visibility.
 */
package com.evlavik.haimi.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.response.InviteListResponseObject;
import com.evlavik.haimi.model.response.ShopTypeResponseObject;
import com.evlavik.haimi.model.response.event.TopEvent;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.home.BeautyGirlActivity;
import com.evlavik.haimi.ui.activity.home.HomeInviteActivity;
import com.evlavik.haimi.ui.activity.home.ShopMarketActivity;
import com.evlavik.haimi.ui.activity.stronghold.ShowStrongholdActivity;
import com.evlavik.haimi.ui.adapter.TabFragmentAdapter;
import com.evlavik.haimi.ui.fragment.OrderManager.DemolFragment;
import com.evlavik.haimi.ui.fragment.home.HomeHotFragment;
import com.evlavik.haimi.ui.fragment.home.HomeTopKingFragment;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.http.Apis;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 首页
 */
public class HomeFragment extends BaseFragment {
    @Bind(R.id.fh_hot_tv)
    TextView fhHotTv;
    @Bind(R.id.fh_hot_view)
    View fhHotView;
    @Bind(R.id.fh_hot_lyt)
    LinearLayout fhHotLyt;
    @Bind(R.id.fh_gz_tv)
    TextView fhGzTv;
    @Bind(R.id.fh_gz_view)
    View fhGzView;
    @Bind(R.id.fh_gz_lyt)
    LinearLayout fhGzLyt;
    @Bind(R.id.fh_video_tv)
    TextView fhVideoTv;
    @Bind(R.id.fh_video_view)
    View fhVideoView;
    @Bind(R.id.fh_video_lyt)
    LinearLayout fhVideoLyt;
    @Bind(R.id.fh_content)
    ViewPager contentPager;
    @Bind(R.id.fh_type_lyt)
    LinearLayout fhTypeLyt;
    @Bind(R.id.fh_msg_img)
    ImageView fhMsgImg;
    /**
     * Layout id of the selected tab; it starts at the hot tab and is changed only by dynamic and
     * circle.
     */
    private int curId;
    /**
     * Set on a login (TopEvent 2): the invites are asked when the home comes back, not at once, since a login that
     * starts a new MainActivity asks them there too, and the deck would open twice.
     */
    private boolean invitesAfterLogin;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViewsAndEvents() {
        // Icon visibility follows the login state when the view is built; later changes arrive
        // through refreshPhotoUpdate and onActivityResult.
        if (App.getUser_2() != null)
            fhMsgImg.setVisibility(View.VISIBLE);
        else
            fhMsgImg.setVisibility(View.GONE);

        List<Fragment> fragments = new ArrayList<>();
        String[] titles = {"靓照", "榜单","商城"};
        fragments.add(new HomeHotFragment());
        fragments.add(new HomeTopKingFragment());
        fragments.add(new DemolFragment());
        TabFragmentAdapter tabAdapter = new TabFragmentAdapter(fragments, titles, getChildFragmentManager());
        contentPager.setAdapter(tabAdapter);
        // The limit equals the page count, so all three pages stay alive when tabs switch.
        contentPager.setOffscreenPageLimit(fragments.size());
        // The pager starts on page 0, so the hot tab is current and its click does nothing until
        // another tab is chosen.
        curId=R.id.fh_hot_lyt;
        requestShopTypes();
        // Invites are only asked for a logged-in user; a later login sets invitesAfterLogin so
        // that onResume asks then.
        if (App.getUser_2() != null)
            requestInvites();
    }

    /**
     * 金据点类型：每个类型一格，点选打开该类型的金据点列表
     */
    private void requestShopTypes() {
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10:8080/aiya_interface/do?c=1007", new HttpTool.HttpCallBack<ShopTypeResponseObject>() {
            @Override
            public void onSuccess(final ShopTypeResponseObject resp) {
                // The reply can arrive after onDestroyView has nulled fhTypeLyt, so it stops then;
                // a null record list also leaves the row as it was.
                if (fhTypeLyt == null || resp.getRecordList() == null) return;
                // Clearing first means a repeated request replaces the cells instead of appending
                // a second set.
                fhTypeLyt.removeAllViews();
                for (int i = 0; i < resp.getRecordList().size(); i++) {
                    // Copied into a final local so each click listener keeps its own index; with
                    // three types the cells carry 0, 1 and 2.
                    final int position = i;
                    TextView typeTv = new TextView(getActivity());
                    // Width 0 with weight 1 splits the row evenly; with four types, each cell gets
                    // a quarter of the width.
                    typeTv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    typeTv.setGravity(Gravity.CENTER);
                    typeTv.setTextColor(getResources().getColor(R.color.colorText));
                    typeTv.setTextSize(14);
                    typeTv.setText(resp.getRecordList().get(i).getName());
                    typeTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // The whole list and the tapped index are passed, so the next screen
                            // gets every type and knows which one was chosen.
                            bundle.putSerializable("shopType", (Serializable) resp.getRecordList());
                            bundle.putInt("position", position);
                            go(ShowStrongholdActivity.class, bundle);
                        }
                    });
                    fhTypeLyt.addView(typeTv);
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                DMLog.d(message);
            }
        });
    }

    /**
     * 收到的邀约：有则打开邀约卡片页
     */
    private void requestInvites() {
        httpTool.post(new BaseRequestObject(), Apis.HOME_INVITE_LIST, new HttpTool.HttpCallBack<InviteListResponseObject>() {
            @Override
            public void onSuccess(InviteListResponseObject resp) {
                // Nothing opens if the fragment has no activity any more or the list is null or
                // empty.
                if (getActivity() == null || resp.getRecordList() == null || resp.getRecordList().size() <= 0) return;
                Bundle bundle = new Bundle();
                bundle.putSerializable("invites", (Serializable) resp.getRecordList());
                go(HomeInviteActivity.class, bundle);
            }

            @Override
            public void onError(String message, String errorCode) {
                DMLog.d(message);
            }
        });
    }

    /**
     * When logged in, the icon opens the user's own profile by member id; otherwise login starts
     * with request code 48, which onActivityResult checks.
     */
    @OnClick(R.id.fh_msg_img)
    void photoUPdate(){
        if (App.getUser_2() != null) {//去查看自己的信息
            Bundle bundle=new Bundle();
            bundle.putString("memberId",App.getUser_2().getMemberId());
            go(BeautyGirlActivity.class,bundle);
            return;
        }
        goForResult(LoginActivity.class, 48);
    }

    @Override
    public void onResume() {
        // The pending flag is cleared before the request, so the invites are asked once per login.
        if (App.getUser_2() != null){
            unread();
            if (invitesAfterLogin) {
                invitesAfterLogin = false;
                requestInvites();
            }
        }

        super.onResume();
    }

    private void unread() {

        List<EMConversation> list = EMClient.getInstance().chatManager().getConversationsByType(EMConversation.EMConversationType.GroupChat);
        if (list != null && list.size() > 0) {
            int unreadNum = 0;
            for (EMConversation item : list) {
                unreadNum += item.getUnreadMsgCount();
            }
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Delivered on the main thread because it changes view visibility; only type 2 is handled, so
     * the TopEvent(0) that circle posts is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPhotoUpdate(TopEvent event) {
        if (event.getType() == 2) {
            if (App.getUser_2() != null) {
                fhMsgImg.setVisibility(View.VISIBLE);
                invitesAfterLogin = true;
            } else
                fhMsgImg.setVisibility(View.GONE);
        }
    }

    /**
     * Selects the hot tab: underline shown, text bold at 18 while the other two turn normal at 16,
     * then page 0.
     */
    @OnClick(R.id.fh_hot_lyt)
    void dynamic() {
        if (curId == R.id.fh_hot_lyt) return;
        curId = R.id.fh_hot_lyt;
        fhHotView.setVisibility(View.VISIBLE);
        fhGzView.setVisibility(View.INVISIBLE);
        fhVideoView.setVisibility(View.INVISIBLE);
        fhHotTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        fhGzTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        fhVideoTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        //大小
        fhHotTv.setTextSize(18);
        fhGzTv.setTextSize(16);
        fhVideoTv.setTextSize(16);
        contentPager.setCurrentItem(0);
    }

    @OnClick(R.id.fh_gz_lyt)
    void circle() {
        if (curId == R.id.fh_gz_lyt) return;
        curId = R.id.fh_gz_lyt;
        fhHotView.setVisibility(View.INVISIBLE);
        fhGzView.setVisibility(View.VISIBLE);
        fhVideoView.setVisibility(View.INVISIBLE);
        fhGzTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        fhHotTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        fhVideoTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        fhHotTv.setTextSize(16);
        fhGzTv.setTextSize(18);
        fhVideoTv.setTextSize(16);
        contentPager.setCurrentItem(1);
        // Posted only on a real switch to page 1, since a repeat click returns before it.
        EventBus.getDefault().post(new TopEvent(0));
    }

    /**
     * Opens ShopMarketActivity, adding the member id for a logged-in user; it changes neither
     * curId, the underlines nor the pager page.
     */
    @OnClick(R.id.fh_video_lyt)
    void shopMarket(){
        if (curId == R.id.fh_video_lyt) return;
        if (App.getUser_2() != null){
            Bundle mBundle = new Bundle();
            mBundle.putString("memberId",App.getUser_2().getMemberId());
            go(ShopMarketActivity.class,mBundle);
        }else{
            go(ShopMarketActivity.class);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view just created; initViewsAndEvents and the tab
        // methods use them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why the shop-type callback checks
        // fhTypeLyt.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DMLog.d("home-onActivityResult");
        // Only a successful return from the login started with request 48 refreshes the icon; a
        // cancelled login leaves it as it was.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 48) {
                if (App.getUser_2() != null)
                    fhMsgImg.setVisibility(View.VISIBLE);
                else
                    fhMsgImg.setVisibility(View.GONE);
            }
        }
    }
}
