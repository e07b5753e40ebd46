package com.evlavik.haimi.view.expandRecycleView;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.model.response.ShopDetailSkuOptionResponseParam;
import com.evlavik.haimi.utils.comm.WindowUtils;

import java.util.List;

/**
 * 商品规格选择: 每组一个标题和一格规格，每组单选(再点一次取消)。
 * 选中结果以 组序号+1 为键放在 SparseArray 里回调
 */
public class SearchPositionSortAdapter extends RecyclerView.Adapter<SearchPositionSortAdapter.GroupHolder> {

    private Context context;
    private List<String> titles;
    private List<List<ShopDetailSkuOptionResponseParam>> groups;
    private SparseArray<SelectBean> selected = new SparseArray<>();
    private OnItemThreeClickListener listener;

    public SearchPositionSortAdapter(Context context, List<String> titles, List<List<ShopDetailSkuOptionResponseParam>> groups) {
        this.context = context;
        this.titles = titles;
        this.groups = groups;
    }

    public void setOnItemThreeClickListener(OnItemThreeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = WindowUtils.dp2px(10);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setTextColor(0xFF333333);
        GridViewInScroll grid = new GridViewInScroll(context);
        grid.setNumColumns(3);
        grid.setHorizontalSpacing(padding);
        grid.setVerticalSpacing(padding);
        layout.addView(title);
        layout.addView(grid);
        return new GroupHolder(layout, title, grid);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        final int key = position + 1;
        final List<ShopDetailSkuOptionResponseParam> options = groups.get(position);
        holder.title.setText(titles.get(position));
        holder.grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return options.size();
            }

            @Override
            public Object getItem(int i) {
                return options.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                TextView tv = (TextView) convertView;
                if (tv == null) {
                    tv = new TextView(context);
                    tv.setGravity(Gravity.CENTER);
                    int padding = WindowUtils.dp2px(6);
                    tv.setPadding(padding, padding, padding, padding);
                }
                boolean chosen = selected.get(key) != null && selected.get(key).getCurrentPos() == i;
                tv.setText(String.valueOf(options.get(i).getSkuInfo()));
                tv.setTextColor(chosen ? Color.WHITE : 0xFF333333);
                tv.setBackgroundColor(chosen ? context.getResources().getColor(R.color.colorMain) : 0xFFEEEEEE);
                return tv;
            }
        });
        holder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                if (selected.get(key) != null && selected.get(key).getCurrentPos() == i) {
                    selected.remove(key);
                } else {
                    selected.put(key, new SelectBean(i));
                }
                notifyDataSetChanged();
                if (listener != null) {
                    listener.ThreeOnclickListener(selected);
                }
            }
        });
    }

    public static class GroupHolder extends RecyclerView.ViewHolder {
        TextView title;
        GridViewInScroll grid;

        GroupHolder(View itemView, TextView title, GridViewInScroll grid) {
            super(itemView);
            this.title = title;
            this.grid = grid;
        }
    }

    public interface OnItemThreeClickListener {
        void ThreeOnclickListener(SparseArray<SelectBean> selected);
    }
}
