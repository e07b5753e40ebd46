/*
 * Binds the four views of the delete-member screen to fields of the target activity by resource
 * id. A required view that is missing fails the bind. Debounced clicks on the confirm text go to
 * the activity's delete method, and unbind clears the same four fields.
 */
package com.evlavik.haimi.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class DeteleGroupFriendsActivity$$ViewBinder<T extends DeteleGroupFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_friends, "field 'listFriends'");
    target.listFriends = finder.castView(view, R.id.list_friends, "field 'listFriends'");
    view = finder.findRequiredView(source, R.id.search_friends, "field 'search'");
    target.search = finder.castView(view, R.id.search_friends, "field 'search'");
    view = finder.findRequiredView(source, R.id.af_num_tv, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.af_num_tv, "field 'numTv'");
    view = finder.findRequiredView(source, R.id.af_sure_tv, "field 'sureTv' and method 'delete'");
    target.sureTv = finder.castView(view, R.id.af_sure_tv, "field 'sureTv'");
    // The listener goes on the view found for af_sure_tv, so one view is both the sureTv field and
    // the click target. The debouncing listener filters rapid repeated taps before they reach
    // delete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views, so nothing touches them
    // after unbind.
    target.listFriends = null;
    target.search = null;
    target.numTv = null;
    target.sureTv = null;
  }
}
