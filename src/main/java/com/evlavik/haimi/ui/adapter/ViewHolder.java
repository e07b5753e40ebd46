/*
 * Wraps one list row view and caches its children by id. getSubView calls findViewById only on the
 * first lookup of an id, and every setter helper goes through that cache. The constructor stores
 * the holder as the row's tag, so an adapter can get the holder back from a recycled convertView.
 */
package com.evlavik.haimi.ui.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * BasicAdapter 的行: 缓存子 View，提供常用的设置方法
 */
public class ViewHolder {

    private View convertView;
    private SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getSubView(int id) {
        // A cache miss falls through to findViewById. If the id is not in this row, null is
        // cached, and the next lookup repeats the search.
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: a wrong target type fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) view;
    }

    public void setText(int id, String text) {
        TextView tv = getSubView(id);
        tv.setText(text);
    }

    /**
     * @param colorResId 颜色资源 id(R.color.xxx)
     */
    public void setTextColor(int id, int colorResId) {
        TextView tv = getSubView(id);
        // Expects a color resource id, not an ARGB value; the id is resolved through the row's
        // Resources.
        tv.setTextColor(convertView.getResources().getColor(colorResId));
    }

    public void setBackgroundImage(int id, int drawableResId) {
        getSubView(id).setBackgroundResource(drawableResId);
    }

    public void setImageResources(int id, int resId) {
        ImageView iv = getSubView(id);
        iv.setImageResource(resId);
    }

    public void visible(int id) {
        getSubView(id).setVisibility(View.VISIBLE);
    }

    public void gone(int id) {
        getSubView(id).setVisibility(View.GONE);
    }

    public void onClick(int id, View.OnClickListener listener) {
        getSubView(id).setOnClickListener(listener);
    }
}
