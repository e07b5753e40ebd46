/*
 * Lists interview questions for the member from App.getUser_2() and lets each be answered or
 * edited in AnswerInterviewActivity. request loads the whole list once, without paging, into the
 * list the adapter shows. The answer button and a click on an answered row both remember the row
 * in choose and start the editor with request code 0x30. onActivityResult then writes the returned
 * answer into that row and redraws the list.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.InterviewListRequestObject;
import com.evlavik.haimi.model.request.InterviewListRequestParam;
import com.evlavik.haimi.model.response.InterviewListResponseObject;
import com.evlavik.haimi.model.response.InterviewListResponseParam;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;

public class MyInterviewActivity extends BaseActivity {
    @Bind(R.id.ai_interview_list)
    RecyclerView interviewList;
    private List<InterviewListResponseParam> interviews;
    private BaseQuickAdapter<InterviewListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Row whose answer screen was opened last; onActivityResult updates it in place because the
     * result carries no position.
     */
    private InterviewListResponseParam choose;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_interview;
    }

    @Override
    protected void initViewsAndEvents() {
        interviews=new ArrayList<>();
        mAdapter=new BaseQuickAdapter<InterviewListResponseParam, BaseViewHolder>(R.layout.item_interview,interviews) {
            @Override
            protected void convert(BaseViewHolder helper,final InterviewListResponseParam item) {
                helper.setText(R.id.ii_title_tv,item.getTitle());
                if(item.getAnswerType()==0){
                    helper.setGone(R.id.ii_result_tv,false);
                    helper.setGone(R.id.ii_right_img,false);
                    helper.setGone(R.id.ii_answer_tv,true);
                }else {
                    helper.setGone(R.id.ii_result_tv,true);
                    helper.setGone(R.id.ii_right_img,true);
                    helper.setGone(R.id.ii_answer_tv,false);
                    helper.setText(R.id.ii_result_tv,item.getAnswer());
                }
                TextView answerTv=helper.getView(R.id.ii_answer_tv);
                answerTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        choose=item;
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("interview",item);
                        goForResult(AnswerInterviewActivity.class,bundle,0x30);
                    }
                });
            }
        };
        // Only rows with answer type 1 respond to a click, opening the editor with "editor" set to
        // true; unanswered rows are answered through their button instead.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InterviewListResponseParam item=interviews.get(position);
                if(item.getAnswerType()==1){
                    choose=item;
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("interview",item);
                    bundle.putBoolean("editor",true);
                    goForResult(AnswerInterviewActivity.class,bundle,0x30);
                }
            }
        });
        interviewList.setLayoutManager(new LinearLayoutManager(MyInterviewActivity.this));
        interviewList.setAdapter(mAdapter);
        request();
    }
    private void request() {
        InterviewListRequestObject requestObject=new InterviewListRequestObject();
        InterviewListRequestParam param=new InterviewListRequestParam();
        // Request type is fixed at 0. Results are appended without clearing, which gives one copy
        // of each row because request runs only from initViewsAndEvents.
        param.setType(0);
        param.setMemberId(App.getUser_2().getMemberId());
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1079", new HttpTool.HttpCallBack<InterviewListResponseObject>() {
            @Override
            public void onSuccess(InterviewListResponseObject resp) {
                hideLoading();
                // An empty or missing record list leaves the list unchanged.
                if(resp.getRecordList()!=null && resp.getRecordList().size()>0){
                    interviews.addAll(resp.getRecordList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK for 0x30, the "result" and "answerId" extras update the remembered row and
        // set its answer type to 1, which switches its layout on the next bind. An empty answerId
        // keeps the existing id. The adapter is notified even when no row was remembered.
        if(resultCode==RESULT_OK && requestCode==0x30){
            String result=data.getStringExtra("result");
            String answerId=data.getStringExtra("answerId");
            if(choose!=null){
                setResult(RESULT_OK);
               choose.setAnswer(result);
               choose.setAnswerType(1);
                if(!StringUtils.isEmpty(answerId)){
                    choose.setAnswerId(answerId);

                }
            }
            mAdapter.notifyDataSetChanged();
        }

    }
}
