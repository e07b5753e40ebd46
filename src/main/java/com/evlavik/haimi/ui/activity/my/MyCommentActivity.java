/*
 * Hosts two tabs of comments, each a MyCommentFragment told by its type argument which list to
 * show, swapped into one container. Both fragments are created once and kept in fragments: index 0
 * backs the meComment tab and index 1 the commentMe tab. The tab handlers restyle the two labels
 * and their underlines, then replace the container's content with the chosen fragment. A marker
 * image is shown when the launching bundle sets hasCommentMe. clearCount hides it and posts a
 * CountEvent of zero on the event bus.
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
import com.evlavik.haimi.ui.fragment.me.MyCommentFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCommentActivity extends BaseActivity {

    @Bind(R.id.fd_me_comment_tv)
    TextView meCommentTv;
    @Bind(R.id.fd_me_comment_view)
    View meCommentView;

    @Bind(R.id.fd_comment_me_tv)
    TextView commentMeTv;
    @Bind(R.id.fd_comment_me_img)
    ImageView commentMeImg;
    @Bind(R.id.fd_comment_me_view)
    View commentMeView;

    private List<Fragment> fragments;

    private boolean hasCommentMe;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key reads as false, which leaves the marker image hidden.
        hasCommentMe = extras.getBoolean("hasCommentMe");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_comment;
    }

    @Override
    protected void initViewsAndEvents() {

        fragments = new ArrayList<>();
        MyCommentFragment meComment = new MyCommentFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 4);
        meComment.setArguments(bundle1);
        fragments.add(meComment);
        MyCommentFragment commentMe = new MyCommentFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 3);
        commentMe.setArguments(bundle2);
        fragments.add(commentMe);
        // The first tab's fragment is shown at start, matching the initial tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.ac_content, fragments.get(0)).commit();

        if (hasCommentMe) {
            commentMeImg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Public so that code outside the activity can call it. It hides the marker and then
     * broadcasts a count of zero.
     */
    public void clearCount() {
        commentMeImg.setVisibility(View.GONE);
        EventBus.getDefault().post(new CountEvent(0));
    }


    /**
     * Highlights this tab with the main text color, a main-colored underline and 18sp text, and
     * dims the other tab with the time color, a white underline and 16sp text. It then swaps in
     * fragment 0; commentMe mirrors this with index 1.
     */
    @OnClick(R.id.fd_me_comment_lyt)
    void meComment() {
        meCommentTv.setTextColor(getResources().getColor(R.color.colorText));
        meCommentView.setBackgroundColor(getResources().getColor(R.color.colorMain));
        meCommentTv.setTextSize(18.0F);
        commentMeTv.setTextColor(getResources().getColor(R.color.colorTime));
        commentMeView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        commentMeTv.setTextSize(16.0F);
        getSupportFragmentManager().beginTransaction().replace(R.id.ac_content, fragments.get(0)).commit();
    }


    @OnClick(R.id.fd_comment_me_lyt)
    void commentMe() {
        commentMeTv.setTextColor(getResources().getColor(R.color.colorText));
        commentMeView.setBackgroundColor(getResources().getColor(R.color.colorMain));
        commentMeTv.setTextSize(18.0F);
        meCommentTv.setTextColor(getResources().getColor(R.color.colorTime));
        meCommentView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        meCommentTv.setTextSize(16.0F);
        getSupportFragmentManager().beginTransaction().replace(R.id.ac_content, fragments.get(1)).commit();
    }

    @OnClick(R.id.actionbar_back)
    void onClick(View view) {
        // Only the back view is bound to this handler, so this check always passes here.
        if (view.getId() == R.id.actionbar_back) {
            finish();
        }
    }


}
