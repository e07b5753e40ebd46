/*
 * Generic ListView/GridView adapter over a List. It inflates layoutId for a new row and reuses the
 * ViewHolder of a recycled row. Subclasses fill each row in render(), which gets the holder, the
 * item and its position.
 */
package com.evlavik.haimi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView 通用适配器: 每行用 layoutId 布局，由 render 填数据
 */
public abstract class BasicAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> dataList;
    private int layoutId;

    public BasicAdapter(Context context, List<T> dataList, int layoutId) {
        this.context = context;
        this.dataList = dataList;
        this.layoutId = layoutId;
    }

    /**
     * Replaces the list reference and redraws. Passing null is allowed, and the adapter then
     * reports zero rows.
     */
    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be created before any data exists.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated with attachToRoot false, so the parent's layout params apply
            // without adding the row to the parent here.
            holder = new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        } else {
            // A recycled row's holder is read back from the view's tag rather than rebuilt.
            holder = (ViewHolder) convertView.getTag();
        }
        render(holder, getItem(position), position);
        return holder.getConvertView();
    }

    protected abstract void render(ViewHolder holder, T item, int position);
}
