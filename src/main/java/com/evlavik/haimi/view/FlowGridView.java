/*
 * Three-column grid of selectable option labels that expands to its full height so it can sit
 * inside a scrolling parent. Callers pass a list of CardModel through setOptionList; the inner
 * adapter reads that same list for counts and rows and colours each label by its chosen flag. Item
 * clicks are turned into the CardModel at the clicked position.
 */
package com.evlavik.haimi.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.model.CardModel;
import com.evlavik.haimi.utils.comm.WindowUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项格子(每行3个，展开全部行)。选中的项(isChoose)用主题色底白字
 */
public class FlowGridView extends GridView {

    /**
     * Shared by the adapter and the click wrapper; setOptionList replaces the reference, so later
     * edits to the caller's list show after the next notify or redraw.
     */
    private List<CardModel> options = new ArrayList<>();
    private OptionAdapter adapter = new OptionAdapter();

    public FlowGridView(Context context) {
        this(context, null);
    }

    public FlowGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(3);
        setHorizontalSpacing(WindowUtils.dp2px(8));
        setVerticalSpacing(WindowUtils.dp2px(8));
        setAdapter(adapter);
    }

    public void setOptionList(List<CardModel> options) {
        // Precondition: the list is not null, since getCount reads its size.
        this.options = options;
        adapter.notifyDataSetChanged();
    }

    /**
     * Overload taking the model-based listener; the model is looked up at click time, so it
     * follows whatever list is current.
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(options.get(position));
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A very large AT_MOST height lets the grid measure every row and report their total
        // height instead of scrolling inside its parent.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    private class OptionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public CardModel getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views here are always TextViews created below, so the cast holds for this
            // adapter.
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setSingleLine(true);
                int padding = WindowUtils.dp2px(8);
                tv.setPadding(padding, padding, padding, padding);
            }
            CardModel model = options.get(position);
            tv.setText(model.getName());
            // Colours are set on every bind, not only on creation, so a recycled view never keeps
            // the previous item's chosen look.
            tv.setTextColor(model.isChoose() ? Color.WHITE : 0xFF333333);
            tv.setBackgroundColor(model.isChoose() ? getResources().getColor(R.color.colorMain) : 0xFFEEEEEE);
            return tv;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CardModel model);
    }
}
