/*
 * Backs the shopping-cart list and keeps each line's checked state in a map from shopcartId to 1
 * or 0. Checking a box updates the map and asks the listener to recompute the price. The plus and
 * minus buttons change the line's quantity locally, redraw, recompute the price and then hand the
 * new quantity and action to the listener to submit. The listener must be set before any row is
 * clicked.
 */
package com.evlavik.haimi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.model.response.shopcart.ShopcartListResponseParam;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车列表。选中状态放在 pitchOnMap(shopcartId -> 1 选中 / 0 未选)；
 * 勾选和加减数量时通知界面重算金额，加减再交给界面提交(actionType 1 加 / 2 减，num 为新数量)
 */
public class CartAdapter extends BaseAdapter {

    public static final int ACTION_ADD = 1, ACTION_REDUCE = 2;

    private Context context;
    private List<ShopcartListResponseParam> list;
    /**
     * Entries are only ever added. A shopcartId removed from the list keeps its old state in the
     * map.
     */
    private Map<String, Integer> pitchOnMap = new HashMap<>();
    private RefreshPriceInterface refreshPriceInterface;

    public CartAdapter(Context context, List<ShopcartListResponseParam> list) {
        this.context = context;
        // The list is required to be non-null, because the loop in the overload iterates it
        // directly.
        notifyDataSetChanged(list);
    }

    public void notifyDataSetChanged(List<ShopcartListResponseParam> list) {
        this.list = list;
        for (ShopcartListResponseParam item : list) {
            // New lines start unchecked, and lines already known keep their checked state across
            // list refreshes.
            if (!pitchOnMap.containsKey(item.getShopcartId())) {
                pitchOnMap.put(item.getShopcartId(), 0);
            }
        }
        notifyDataSetChanged();
    }

    public Map<String, Integer> getPitchOnMap() {
        return pitchOnMap;
    }

    /**
     * The replacement map should contain a key for every shopcartId. getView unboxes the stored
     * value directly, and a missing key would throw there.
     */
    public void setPitchOnMap(Map<String, Integer> pitchOnMap) {
        this.pitchOnMap = pitchOnMap;
    }

    public void setRefreshPriceInterface(RefreshPriceInterface refreshPriceInterface) {
        this.refreshPriceInterface = refreshPriceInterface;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ShopcartListResponseParam getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart, parent, false);
        }
        final ShopcartListResponseParam item = list.get(position);
        final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.icart_check_cb);
        ImageView img = (ImageView) convertView.findViewById(R.id.icart_img);
        ((TextView) convertView.findViewById(R.id.icart_name_tv)).setText(item.getProName());
        ((TextView) convertView.findViewById(R.id.icart_sku_tv)).setText(StringUtils.avoidNull(item.getSkuInfo()));
        ((TextView) convertView.findViewById(R.id.icart_price_tv)).setText("¥" + StringUtils.formatMoney(item.getPrice()));
        ((TextView) convertView.findViewById(R.id.icart_num_tv)).setText(String.valueOf(item.getNum()));
        GlideUtils.cornerImg(img, R.mipmap.default_img, item.getProImg());
        // Only 1 counts as checked.
        checkBox.setChecked(pitchOnMap.get(item.getShopcartId()) == 1);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled when the click arrives, so its new state is
                // written straight into the map.
                pitchOnMap.put(item.getShopcartId(), checkBox.isChecked() ? 1 : 0);
                refreshPriceInterface.refreshPrice(pitchOnMap);
            }
        });
        convertView.findViewById(R.id.icart_add_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeNum(item, item.getNum() + 1, ACTION_ADD);
            }
        });
        convertView.findViewById(R.id.icart_reduce_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity never drops below 1. At 1 the minus button does nothing and the
                // listener is not called.
                if (item.getNum() > 1) {
                    changeNum(item, item.getNum() - 1, ACTION_REDUCE);
                }
            }
        });
        return convertView;
    }

    private void changeNum(ShopcartListResponseParam item, int num, int actionType) {
        // The item is changed in memory before the listener submits it. If the submission fails,
        // the shown quantity stays at the new value unless the caller reloads the list.
        item.setNum(num);
        notifyDataSetChanged();
        refreshPriceInterface.refreshPrice(pitchOnMap);
        // For example, plus on a line with quantity 2 calls addReduceProduct(id, 3, ACTION_ADD)
        // after the price refresh.
        refreshPriceInterface.addReduceProduct(item.getShopcartId(), num, actionType);
    }

    public interface RefreshPriceInterface {
        void refreshPrice(Map<String, Integer> pitchOnMap);

        void addReduceProduct(String shopcartId, int num, int actionType);
    }
}
