/*
 * Wires the city picker's views into a CityActivity: bind looks up the search box, city list and
 * province label by resource id and assigns them to the target's fields, and unbind clears those
 * same three fields.
 */
package com.evlavik.haimi.ui.activity.Login;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.ClearEditText;

public class CityActivity$$ViewBinder<T extends CityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description when the id is not found, so all
    // three views must exist in the layout before initViewsAndEvents uses them.
    view = finder.findRequiredView(source, R.id.ac_search_et, "field 'searchEt'");
    target.searchEt = finder.<ClearEditText>castView(view, R.id.ac_search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.ac_city_list, "field 'cityList'");
    target.cityList = finder.<ListView>castView(view, R.id.ac_city_list, "field 'cityList'");
    view = finder.findRequiredView(source, R.id.ac_province_tv, "field 'provinceTv'");
    target.provinceTv = finder.<TextView>castView(view, R.id.ac_province_tv, "field 'provinceTv'");
  }

  @Override
  public void unbind(T target) {
    target.searchEt = null;
    target.cityList = null;
    target.provinceTv = null;
  }
}
