/*
 * Connects the activity's view fields and click handlers to its layout. bind finds each required
 * view through the finder, casts it into the matching field of the target, and attaches debouncing
 * click listeners: the confirm text calls sure(), and both group headers call onClick(View).
 * unbind clears the six fields again. bind has to run before the activity touches any of these
 * fields.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class ChooseFriendActivity$$ViewBinder<T extends ChooseFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.af_friend_list, "field 'friendList'");
    target.friendList = finder.castView(view, R.id.af_friend_list, "field 'friendList'");
    view = finder.findRequiredView(source, R.id.af_fans_list, "field 'fansList'");
    target.fansList = finder.castView(view, R.id.af_fans_list, "field 'fansList'");
    // The one view lookup both fills sureTv and receives the listener that calls sure().
    view = finder.findRequiredView(source, R.id.af_sure_tv, "field 'sureTv' and method 'sure'");
    target.sureTv = finder.castView(view, R.id.af_sure_tv, "field 'sureTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    view = finder.findRequiredView(source, R.id.image_friend, "field 'imageFriend'");
    target.imageFriend = finder.castView(view, R.id.image_friend, "field 'imageFriend'");
    view = finder.findRequiredView(source, R.id.image_fans, "field 'imageFans'");
    target.imageFans = finder.castView(view, R.id.image_fans, "field 'imageFans'");
    view = finder.findRequiredView(source, R.id.friends_choose, "field 'friends_choose'");
    target.friends_choose = finder.castView(view, R.id.friends_choose, "field 'friends_choose'");
    // The two header views are not kept in fields. Each gets its own listener, and both forward
    // the clicked view to the same onClick, which switches on the view id.
    view = finder.findRequiredView(source, R.id.text_friends, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_fans, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the six fields are set to null here; the click listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.friendList = null;
    target.fansList = null;
    target.sureTv = null;
    target.imageFriend = null;
    target.imageFans = null;
    target.friends_choose = null;
  }
}
