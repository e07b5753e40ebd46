/*
 * Shows the invitations passed in the "invites" extra as a swipeable card deck and closes once the
 * deck runs out. One list, dataList, backs the adapter and is also handed to the swipe callback,
 * and every action on a card removes it from that list and refreshes the adapter. Swipes and the
 * like and dislike buttons also post a new state for the card's activity through editInviteState.
 * Tapping the card or its detail button opens a detail screen instead.
 */
package com.evlavik.haimi.ui.activity.home;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.InviteStateRequestObject;
import com.evlavik.haimi.model.request.InviteStateRequestParam;
import com.evlavik.haimi.model.response.InviteListResponseParam;
import com.evlavik.haimi.ui.activity.my.InvitationDetailActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.cardswipelayout.CardItemTouchHelperCallback;
import com.evlavik.haimi.view.cardswipelayout.CardLayoutManager;
import com.evlavik.haimi.view.cardswipelayout.OnSwipeListener;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

/**
 * 首页邀约页面
 */
public class HomeInviteActivity extends BaseActivity {

    @Bind(R.id.fh_recyclerView)
    RecyclerView recyclerView;

    /**
     * Shared by the adapter, the swipe callback and the click handlers; any code that removes a
     * card removes it here and must then notify myAdapter.
     */
    private List<InviteListResponseParam> dataList;
    private BaseQuickAdapter<InviteListResponseParam,BaseViewHolder> myAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_invite;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        dataList = (List<InviteListResponseParam>) extras.getSerializable("invites");
    }

    @Override
    protected void initViewsAndEvents() {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        myAdapter = new BaseQuickAdapter<InviteListResponseParam, BaseViewHolder>(R.layout.item_home_invite, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, final InviteListResponseParam item) {
                ImageView headImg = helper.getView(R.id.ih_head_img);
                if(StringUtils.isEmpty(item.getImgUrl())){
                    // With no image URL, only the placeholder is shown; both branches round the
                    // corners with radius 15.
                    GlideUtils.cornerImg(headImg, R.mipmap.default_img,15);
                }else{
                    GlideUtils.cornerImg(headImg, R.mipmap.default_img,item.getImgUrl(),15);
                }
                TextView ageTv = helper.getView(R.id.ih_sex_tv);
                // This label shows "Lv" plus the age value and is colored by sex: 0 picks the
                // woman background, any other value the blue one.
                ageTv.setText("Lv" + item.getAge());
                if (item.getSex() == 0) {
                    ageTv.setBackgroundResource(R.drawable.bg_corner_woman);
                } else {
                    ageTv.setBackgroundResource(R.drawable.bg_corner_blue);
                }

                helper.setText(R.id.ih_name_tv, item.getNickName());
                helper.setText(R.id.ih_constellations_tv, item.getConstellation());
                helper.setText(R.id.ih_address_tv, "金据点：" + item.getActAdds());
                helper.setText(R.id.ih_time_tv, "时间：" + item.getActTime());
                helper.setText(R.id.ih_money_tv, NumberFormatTool.floatFormat(item.getActGold()));
                helper.getView(R.id.ih_detail_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("actId", item.getActId());
                        bundle.putString("type", "邀约我的");
                        go(InvitationDetailActivity.class, bundle);

                        // As the card's own tap: the card leaves the deck, and the deck closes after the last.
                        dataList.remove(item);
                        myAdapter.notifyDataSetChanged();
                        if(dataList.size()<=0){
                            finish();
                        }
                    }
                });
            }
        };
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Both ids are read before the entry is removed below, because after removal the
                // same position refers to a different card or lies past the end.
                bundle.putString("memberId",dataList.get(position).getMemberId());
                bundle.putString("actId",dataList.get(position).getActId());
                go(InvitePeopleDetailActivity.class,bundle);

                //消除数据
                dataList.remove(position);
                myAdapter.notifyDataSetChanged();
                if(dataList.size()<=0){
                    finish();
                }
            }
        });
        recyclerView.setAdapter(myAdapter);

        // The callback receives the adapter and the very list instance it displays, so swipe
        // handling works on exactly the cards shown.
        CardItemTouchHelperCallback cardCallback = new CardItemTouchHelperCallback<InviteListResponseParam>(recyclerView.getAdapter(), dataList);
        cardCallback.setOnSwipedListener(new OnSwipeListener<InviteListResponseParam>() {

            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                // Fades the card while it is dragged: a ratio of 0.5 gives alpha 0.9, and a ratio
                // of 1 gives 0.8; the sign of the ratio is ignored.
                viewHolder.itemView.setAlpha(1 - Math.abs(ratio) * 0.2f);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, InviteListResponseParam o, int direction) {
                // Resets the fade, since the view holder can be reused to show another card.
                viewHolder.itemView.setAlpha(1f);
                // Direction 1 sends state 4, the same as disLike; every other direction sends
                // state 1, the same as like.
                if(direction ==1){
                    editInviteState(4,o.getActId());
                }else{
                    editInviteState(1,o.getActId());
                }

            }

            @Override
            public void onSwipedClear() {
                finish();
            }
        });
        ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);
        final CardLayoutManager cardLayoutManager = new CardLayoutManager(recyclerView, touchHelper);
        recyclerView.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(recyclerView);
    }


    /**
     * 修改邀约状态
     * @param state
     * @param actId
     */
    private void editInviteState(int state,String actId) {
        InviteStateRequestParam param = new InviteStateRequestParam();
        // The state goes out as its decimal string, e.g. 4 becomes "4", together with the card's
        // activity id.
        param.setState(""+ state);
        param.setActId(actId);
        InviteStateRequestObject requestObject = new InviteStateRequestObject();
        requestObject.setParam(param);
        // The reply is not inspected. Both outcomes hide the loading indicator, an error is also
        // shown to the user, and the card has already been removed locally.
        httpTool.post(requestObject, "http://203.0.113.10:8080/api_interface/do?c=1020", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.dislike_img)
    void disLike() {
        // Acts on the first card, index 0. It leaves the list before its state is posted, and the
        // screen closes once nothing is left.
        InviteListResponseParam param = dataList.remove(0);
        myAdapter.notifyDataSetChanged();

        editInviteState(4,param.getActId());
        if(dataList.size()<=0){
            finish();
        }
    }

    @OnClick(R.id.like_img)
    void like() {
        // Same steps as disLike, but posts state 1.
        InviteListResponseParam param = dataList.remove(0);
        myAdapter.notifyDataSetChanged();

        editInviteState(1,param.getActId());
        if(dataList.size()<=0){
            finish();
        }
    }

    @OnClick(R.id.close_img)
    void close(){
        // Leaves any remaining cards without posting a state for them.
        finish();
    }

}
