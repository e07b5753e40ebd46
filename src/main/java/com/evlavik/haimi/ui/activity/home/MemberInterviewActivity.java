/*
 * Lists interview titles and answers for the member whose id arrives in the launching extras.
 * getBundleExtras stores memberId. initViewsAndEvents builds the list and adapter, then calls
 * request once. request posts type 1 with that id and appends the returned records.
 */
package com.evlavik.haimi.ui.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.InterviewListRequestObject;
import com.evlavik.haimi.model.request.InterviewListRequestParam;
import com.evlavik.haimi.model.response.InterviewListResponseObject;
import com.evlavik.haimi.model.response.InterviewListResponseParam;
import com.evlavik.haimi.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;

public class MemberInterviewActivity extends BaseActivity {
    @Bind(R.id.ai_interview_list)
    RecyclerView interviewList;
    private String memberId;
    private List<InterviewListResponseParam> interviews;
    private BaseQuickAdapter<InterviewListResponseParam, BaseViewHolder> mAdapter;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // memberId stays null if the extra is absent, and request sends it as it is.
        memberId = extras.getString("memberId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_interview;
    }

    @Override
    protected void initViewsAndEvents() {
        interviews = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<InterviewListResponseParam, BaseViewHolder>(R.layout.item_interview, interviews) {
            @Override
            protected void convert(BaseViewHolder helper, InterviewListResponseParam item) {
                helper.setText(R.id.ii_title_tv, item.getTitle());
                // setGone's flag means visible. The result view is shown and the arrow and answer
                // views are hidden, so the answer text appears in the result view set below.
                helper.setGone(R.id.ii_result_tv, true);
                helper.setGone(R.id.ii_right_img, false);
                helper.setGone(R.id.ii_answer_tv, false);
                helper.setText(R.id.ii_result_tv, item.getAnswer());
            }
        };
        interviewList.setLayoutManager(new LinearLayoutManager(this));
        interviewList.setAdapter(mAdapter);
        // The only call: with no refresh or paging, the list holds the records of a single
        // response.
        request();
    }

    private void request() {
        InterviewListRequestObject requestObject = new InterviewListRequestObject();
        InterviewListRequestParam param = new InterviewListRequestParam();
        param.setType(1);
        param.setMemberId(memberId);
        requestObject.setParam(param);
        // The loading overlay is shown for each request and hidden in both callbacks.
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1079", new HttpTool.HttpCallBack<InterviewListResponseObject>() {
            @Override
            public void onSuccess(InterviewListResponseObject resp) {
                hideLoading();
                // A null or empty record list leaves the list empty with no message, while an
                // error shows the server message as a toast.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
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
}
