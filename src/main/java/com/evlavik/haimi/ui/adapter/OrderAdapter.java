/*
 * Displays a flattened order list in a RecyclerView, with one extra footer row appended after the
 * last element. getItemViewType picks each element's row type from its runtime class: an order
 * header, a payment bar, or otherwise a goods line. onCreateViewHolder builds a plain view for
 * each type, and onBindViewHolder fills it and wires its clicks. Goods taps go to onItemClick, and
 * payment-bar buttons go to onPayClick with PAY, RECEIVE or CANCEL. The footer text is the
 * adapter's only own state; loadMoreComplete, loadMoreEnd and isFirst change it and rebind just
 * the footer row.
 */
package com.evlavik.haimi.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.model.bean.GoodsOrderInfo;
import com.evlavik.haimi.model.bean.OrderPayInfo;
import com.evlavik.haimi.model.response.goodsorder.GoodsDetailsResponeParam;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.comm.WindowUtils;

import java.util.List;

/**
 * 商品订单列表，数据是 OrderDataHelper 展开的混合列表: 订单头(GoodsOrderInfo)、商品(GoodsDetailsResponeParam)、
 * 支付栏(OrderPayInfo)，最后一行是加载更多的提示。
 * 订单状态: 0 待付款(取消订单 type 3 / 去付款 type 0)，1 待发货，3 待收货(确认收货 type 2)，2 已完成，4 已取消
 */
public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_FOOTER is not backed by any list element; it is the extra position equal to
     * list.size().
     */
    private static final int TYPE_HEAD = 0, TYPE_GOODS = 1, TYPE_PAY = 2, TYPE_FOOTER = 3;
    /**
     * Action codes passed as the type argument of onPayClick, so the listener can tell which
     * payment-bar button was tapped.
     */
    public static final int PAY = 0, RECEIVE = 2, CANCEL = 3;

    private Context context;
    /**
     * Filled and changed by the caller. Positions are read straight from it, so the caller must
     * notify the adapter after each change.
     */
    private List<Object> list;
    private OnItemClickListener listener;
    /**
     * Empty text hides the footer row in onBindViewHolder, so no footer shows until one of the
     * load-more methods sets text.
     */
    private String footerText = "";

    public OrderAdapter(Context context, List<Object> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 还有下一页
     */
    public void loadMoreComplete() {
        setFooter("上拉加载更多");
    }

    /**
     * 没有更多了
     */
    public void loadMoreEnd() {
        setFooter("没有更多了");
    }

    /**
     * 只有第一页，不显示底部提示
     */
    public void isFirst() {
        setFooter("");
    }

    private void setFooter(String text) {
        footerText = text;
        // The footer sits at position list.size(); with 5 elements it is position 5, so only that
        // row is rebound.
        notifyItemChanged(list.size());
    }

    @Override
    public int getItemCount() {
        // One more than the list for the footer, so an empty list still yields a single, hidden
        // footer row.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == list.size()) {
            return TYPE_FOOTER;
        }
        Object item = list.get(position);
        if (item instanceof GoodsOrderInfo) {
            return TYPE_HEAD;
        } else if (item instanceof OrderPayInfo) {
            return TYPE_PAY;
        }
        // Any element that is neither a header nor a pay bar is treated as goods and later cast to
        // GoodsDetailsResponeParam.
        return TYPE_GOODS;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_FOOTER) {
            // The footer is built in code instead of inflated. Its LayoutParams are set explicitly
            // because the view is never added to parent here.
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, WindowUtils.dp2px(10), 0, WindowUtils.dp2px(10));
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = tv;
        } else {
            int layout = viewType == TYPE_HEAD ? R.layout.item_order_head
                    : viewType == TYPE_PAY ? R.layout.item_order_pay : R.layout.item_order_goods;
            view = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used. Child views
        // are looked up again on every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        switch (holder.getItemViewType()) {
            case TYPE_FOOTER:
                ((TextView) view).setText(footerText);
                // GONE rather than INVISIBLE, so an empty footer takes no space.
                view.setVisibility(footerText.length() == 0 ? View.GONE : View.VISIBLE);
                break;
            case TYPE_HEAD:
                GoodsOrderInfo head = (GoodsOrderInfo) list.get(position);
                ((TextView) view.findViewById(R.id.ioh_shop_name_tv)).setText(StringUtils.avoidNull(head.getShopName()));
                ((TextView) view.findViewById(R.id.ioh_status_tv)).setText(statusText(head.getStatus()));
                break;
            case TYPE_GOODS:
                GoodsDetailsResponeParam goods = (GoodsDetailsResponeParam) list.get(position);
                GlideUtils.cornerImg((ImageView) view.findViewById(R.id.iog_img), R.mipmap.default_img, goods.getProImg());
                ((TextView) view.findViewById(R.id.iog_name_tv)).setText(goods.getProName());
                ((TextView) view.findViewById(R.id.iog_sku_tv)).setText(StringUtils.avoidNull(goods.getSkuInfo()));
                ((TextView) view.findViewById(R.id.iog_price_tv)).setText("¥" + StringUtils.formatMoney(goods.getPrice()));
                ((TextView) view.findViewById(R.id.iog_num_tv)).setText("x" + goods.getNum());
                // The listener is set again on every bind because rows are recycled. It reads
                // getAdapterPosition at click time, so the position is still current after rows
                // above it move.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(v, holder.getAdapterPosition());
                        }
                    }
                });
                break;
            case TYPE_PAY:
                OrderPayInfo pay = (OrderPayInfo) list.get(position);
                ((TextView) view.findViewById(R.id.iop_total_tv)).setText("合计: ¥" + StringUtils.formatMoney(pay.getTotalAmount()));
                TextView cancelTv = (TextView) view.findViewById(R.id.iop_cancel_tv);
                TextView submitTv = (TextView) view.findViewById(R.id.iop_submit_tv);
                // Cancel is visible only while awaiting payment (status "0"). Its click handler
                // below is attached for every status, but a GONE view cannot be tapped.
                cancelTv.setVisibility("0".equals(pay.getStatus()) ? View.VISIBLE : View.GONE);
                if ("0".equals(pay.getStatus())) {
                    submitTv.setVisibility(View.VISIBLE);
                    submitTv.setText("去付款");
                    setPayClick(submitTv, holder, PAY);
                } else if ("3".equals(pay.getStatus())) {
                    submitTv.setVisibility(View.VISIBLE);
                    submitTv.setText("确认收货");
                    setPayClick(submitTv, holder, RECEIVE);
                } else {
                    // Any other status, including null, hides the main button. The GONE state must
                    // be set explicitly because a recycled row may still be showing it.
                    submitTv.setVisibility(View.GONE);
                }
                setPayClick(cancelTv, holder, CANCEL);
                break;
        }
    }

    /**
     * Captures the holder rather than a position, so onPayClick gets the position at tap time
     * together with the fixed action code.
     */
    private void setPayClick(View button, final RecyclerView.ViewHolder holder, final int type) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPayClick(v, holder.getAdapterPosition(), type);
                }
            }
        });
    }

    private static String statusText(String status) {
        if ("0".equals(status)) {
            return "待付款";
        } else if ("1".equals(status)) {
            return "待发货";
        } else if ("3".equals(status)) {
            return "待收货";
        } else if ("2".equals(status)) {
            return "已完成";
        } else if ("4".equals(status)) {
            return "已取消";
        }
        // An unknown or null status gives an empty label; "0".equals(null) is false, so null does
        // not throw.
        return "";
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        /**
         * type is one of PAY, RECEIVE or CANCEL.
         */
        void onPayClick(View view, int position, int type);
    }
}
