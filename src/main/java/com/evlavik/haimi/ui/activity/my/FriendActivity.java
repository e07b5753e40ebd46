/*
 * Hosts two tabs in the fd_content container. One holds a MessageTabFragment and the other a
 * FriendApplyFragment; both are built once in initViewsAndEvents and kept in fragments. Tapping a
 * tab restyles both tab headers and replaces the container's content with that tab's fragment, and
 * the first tab is shown at start. The 'hasApply' extra decides whether the badge on the second
 * tab appears, and clearCount hides it again and posts a CountEvent.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.response.event.CountEvent;
import com.evlavik.haimi.ui.fragment.me.FriendApplyFragment;
import com.evlavik.haimi.ui.fragment.me.MessageTabFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FriendActivity extends BaseActivity{

    /**
     * Index 0 is the first tab's fragment and index 1 the second's. The tab click handlers depend
     * on this order.
     */
    private  List<Fragment> fragments;
    /**
     * Read from the extras. When true, the badge on the second tab is shown at start.
     */
    private boolean hasApply;

    @Bind(R.id.fd_friend_tv)
    TextView friendTv;
    @Bind(R.id.fd_friend_view)
    View friendView;
    @Bind(R.id.fd_apply_tv)
    TextView applyTv;
    @Bind(R.id.fd_apply_img)
    ImageView applyImg;
    @Bind(R.id.fd_apply_view)
    View applyView;

    @Override
    protected void getBundleExtras(Bundle extras) {
        hasApply = extras.getBoolean("hasApply");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_friend;
    }

    @Override
    protected void initViewsAndEvents() {

        fragments = new ArrayList<>();
        fragments.add(new MessageTabFragment());
        fragments.add(new FriendApplyFragment());

        // Shows the first tab at start without calling frined(), so its header keeps the style it
        // was inflated with.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fd_content, fragments.get(0))
                .commit();

        if (hasApply){
            applyImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the badge and posts CountEvent(1) on the default EventBus to any subscriber.
     */
    public void clearCount(){
        applyImg.setVisibility(View.GONE);
        EventBus.getDefault().post(new CountEvent(1));
    }

    @OnClick(R.id.actionbar_back)
    void onClick(View v){
        // Only the back button is bound to this handler, so the id check always passes when a
        // click comes through the binder.
        if (v.getId() == R.id.actionbar_back){
            finish();
        }
    }

    @OnClick(R.id.fd_friend_lyt)
    void frined(){
        // The selected tab gets the text colour, the main-colour underline and 18sp text. The
        // other is set to the time colour, a white underline and 16sp. apply() does the mirror
        // image.
        friendTv.setTextColor(getResources().getColor(R.color.colorText));
        friendView.setBackgroundColor(getResources().getColor(R.color.colorMain));
        friendTv.setTextSize(18);

        applyTv.setTextColor(getResources().getColor(R.color.colorTime));
        applyView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        applyTv.setTextSize(16);
        // Replace instead of add leaves only one fragment in the container. The instances in
        // fragments are reused on each switch rather than recreated.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fd_content, fragments.get(0))
                .commit();
    }
    @OnClick(R.id.fd_apply_lyt)
    void apply(){
        applyTv.setTextColor(getResources().getColor(R.color.colorText));
        applyView.setBackgroundColor(getResources().getColor(R.color.colorMain));
        applyTv.setTextSize(18);

        friendTv.setTextColor(getResources().getColor(R.color.colorTime));
        friendView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        friendTv.setTextSize(16);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fd_content, fragments.get(1))
                .commit();
    }
}
