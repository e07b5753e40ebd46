/*
 * Wires the province screen's search box and province list from the inflated layout into its
 * fields, and clears them again on unbind.
 */
package com.evlavik.haimi.ui.activity.Login;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.ClearEditText;

public class ProvinceActivity$$ViewBinder<T extends ProvinceActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with the quoted field name when the id is absent from the
     * layout, and castView reports the same name if the view has the wrong type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ap_search_et, "field 'searchEt'");
        target.searchEt = (ClearEditText) finder.castView(view, R.id.ap_search_et, "field 'searchEt'");
        view = (View) finder.findRequiredView(source, R.id.ap_province_list, "field 'provinceList'");
        target.provinceList = (ListView) finder.castView(view, R.id.ap_province_list, "field 'provinceList'");
    }

    @Override
    public void unbind(T target) {
        target.searchEt = null;
        target.provinceList = null;
    }
}
