/*
 * Shows the member plans the server returns, split into two lists by plan type, and opens a
 * purchase screen for the plan whose button is pressed. initViewsAndEvents starts the request and
 * builds two adapters with the same row binding. When the answer arrives, updateMember copies type
 * "1" records into ptMember and type "2" records into bjMember, then attaches each list to its
 * adapter and RecyclerView. The title's right-hand text, labelled 购买记录, opens
 * UpdateRecordActivity.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.joggle.object.UpdateMemberResponseObject;
import com.evlavik.haimi.joggle.object.request.MemberBuyConfigListRequestObject;
import com.evlavik.haimi.joggle.param.UpdateMemberResponseParam;
import com.evlavik.haimi.joggle.param.request.MemberBuyConfigListRequestParam;
import com.evlavik.haimi.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;

public class UpdateMemberActivity extends BaseActivity {

    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.list_member_pt)
    RecyclerView member_pt;
    @Bind(R.id.list_member_bj)
    RecyclerView member_bj;
    private BaseQuickAdapter<UpdateMemberResponseParam,BaseViewHolder> adapter;
    private BaseQuickAdapter<UpdateMemberResponseParam,BaseViewHolder> bjAdapter;
    private List<UpdateMemberResponseParam> updateList;
    private String objId;
    List<UpdateMemberResponseParam> ptMember = new ArrayList<>();
    List<UpdateMemberResponseParam> bjMember = new ArrayList<>();


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_update_member;
    }


    @Override
    protected void initViewsAndEvents() {
        title_right.setVisibility(View.VISIBLE);
        title_right.setText("购买记录");
        updateMember();
        member_pt.setLayoutManager(new LinearLayoutManager(this));
        member_bj.setLayoutManager(new LinearLayoutManager(this));

        updateList = new ArrayList<>();

        // Each row shows the plan title and its reward. The row's button passes the plan's record
        // id as objId, buyType 会员 and type 2 to ConfirmRechargeActivity.
        adapter = new BaseQuickAdapter<UpdateMemberResponseParam, BaseViewHolder>(R.layout.item_update_member,updateList) {
            @Override
            protected void convert(BaseViewHolder helper, final UpdateMemberResponseParam item) {
                TextView name = helper.getView(R.id.member_name);
                TextView send = helper.getView(R.id.member_send);
                TextView update = helper.getView(R.id.member_update);

                name.setText(item.getTitle());
                send.setText("赠送"+item.getReward()+"金豆");
                update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        objId = item.getRecordId();
                        bundle.putString("objId",objId);
                        bundle.putString("buyType","会员");
                        bundle.putInt("type",2);
                        go(ConfirmRechargeActivity.class,bundle);
                    }
                });
            }
        };

        // Same row binding as adapter above, used for the type "2" plans shown in member_bj.
        bjAdapter = new BaseQuickAdapter<UpdateMemberResponseParam, BaseViewHolder>(R.layout.item_update_member,updateList) {
            @Override
            protected void convert(BaseViewHolder helper, final UpdateMemberResponseParam item) {
                TextView name = helper.getView(R.id.member_name);
                TextView send = helper.getView(R.id.member_send);
                TextView update = helper.getView(R.id.member_update);

                name.setText(item.getTitle());
                send.setText("赠送"+item.getReward()+"金豆");
                update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        objId = item.getRecordId();
                        bundle.putString("objId",objId);
                        bundle.putString("buyType","会员");
                        bundle.putInt("type",2);
                        go(ConfirmRechargeActivity.class,bundle);
                    }
                });
            }
        };
    }

    private void updateMember() {
        MemberBuyConfigListRequestObject requestObject = new MemberBuyConfigListRequestObject();
        MemberBuyConfigListRequestParam param = new MemberBuyConfigListRequestParam();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1068", new HttpTool.HttpCallBack<UpdateMemberResponseObject>() {
            @Override
            public void onSuccess(UpdateMemberResponseObject resp) {
                hideLoading();
                // Records are first added to updateList, the list both adapters start with. The
                // loops below then give each adapter its own filtered list.
                if(null != resp.getRecordList() && resp.getRecordList().size()>0){
                    updateList.addAll(resp.getRecordList());
                    adapter.notifyDataSetChanged();
                    bjAdapter.notifyDataSetChanged();
                }
                // There is no paging here: every successful answer ends load-more on both
                // adapters.
                adapter.loadMoreEnd();
                bjAdapter.loadMoreEnd();
                // A null record list returns here, so neither RecyclerView gets an adapter.
                if (null == resp.getRecordList()) {
                    return;
                }

                // Each record of type "1" is added to ptMember, and setNewData and setAdapter run
                // again for each match, leaving adapter showing ptMember on member_pt. If there
                // are no type "1" records, member_pt gets no adapter.
                for (int i = 0; i < resp.getRecordList().size(); i++) {
                    if ( resp.getRecordList().get(i).getType().equals("1")){
                        ptMember.add(resp.getRecordList().get(i));
                        adapter.setNewData(ptMember);
                        member_pt.setAdapter(adapter);
                    }
                }
                // Same pass for type "2" records, which go into bjMember and are shown on
                // member_bj.
                for (int i = 0; i < resp.getRecordList().size(); i++) {
                    if ( resp.getRecordList().get(i).getType().equals("2")){
                        bjMember.add(resp.getRecordList().get(i));
                        bjAdapter.setNewData(bjMember);
                        member_bj.setAdapter(bjAdapter);
                    }
                }

            }

            @Override
            public void onError(String message, String errorCode) {
                // A failure marks load-more as failed on both adapters and shows the server's
                // message.
                hideLoading();
                adapter.loadMoreFail();
                bjAdapter.loadMoreFail();
                showToast(message);
            }
        });






    }

    /**
     * Opens UpdateRecordActivity with no extras.
     */
    @OnClick(R.id.title_right)
    void update(){
        go(UpdateRecordActivity.class);

    }





}
