/*
 * Lets the user set one job, either by tapping a card from a server-loaded grid or by typing, and
 * saves it. The job string passed in seeds the edit box and marks the matching card once
 * requestData loads the cards. Taps keep at most one card chosen and copy its name into the box,
 * while typing leaves the cards untouched. save sends whatever text the box holds.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.CardModel;
import com.evlavik.haimi.model.request.AlterUserInfoRequestObject;
import com.evlavik.haimi.model.request.AlterUserInfoRequestParam;
import com.evlavik.haimi.model.request.CardRequestObject;
import com.evlavik.haimi.model.request.CardRequestParam;
import com.evlavik.haimi.model.response.CardResponseObject;
import com.evlavik.haimi.ui.adapter.BasicAdapter;
import com.evlavik.haimi.ui.adapter.ViewHolder;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择职业界面
 */
public class ChooseJobActivity extends BaseActivity {

    @Bind(R.id.title_right)
    TextView saveTv;

    @Bind(R.id.aj_job_et)
    EditText jobEt;

    @Bind(R.id.aj_job_grid)
    GridView jobGrid;

    private BasicAdapter<CardModel> adapter;
    private List<CardModel> jobs;

    /**
     * Job passed in by the caller; it may be null, hence avoidNull before it is shown.
     */
    private String job;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        job = bundle.getString("job");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_job;
    }

    @Override
    protected void initViewsAndEvents() {

        saveTv.setText("保存");
        saveTv.setVisibility(View.VISIBLE);
        jobEt.setText(StringUtils.avoidNull(job));
        jobEt.setSelection(StringUtils.avoidNull(job).length());
        jobs=new ArrayList<>();
        adapter = new BasicAdapter<CardModel>(this, jobs, R.layout.item_choose_card) {
            @Override
            protected void render(ViewHolder holder, CardModel item, int position) {
                if(item.isChoose()){
                    holder.setBackgroundImage(R.id.ic_content_tv,R.drawable.bg_ellipse_main_red);
                    holder.setTextColor(R.id.ic_content_tv,R.color.colorWhite);
                }else{
                    holder.setBackgroundImage(R.id.ic_content_tv,R.drawable.bg_ellipse_border);
                    holder.setTextColor(R.id.ic_content_tv,R.color.colorText);
                }
                holder.setText(R.id.ic_content_tv,item.getName());
            }
        };
        jobGrid.setAdapter(adapter);
        jobGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CardModel item = jobs.get(position);
                // Tapping an unchosen card clears every other card first, so only one stays
                // chosen. Tapping the chosen card changes nothing, so a selection cannot be
                // removed by tapping.
                if(!item.isChoose()){
                    for (CardModel model:jobs){
                        model.setChoose(false);
                    }
                    item.setChoose(true);
                    jobEt.setText(item.getName());
                    jobEt.setSelection(item.getName().length());
                }
                adapter.notifyDataSetChanged();
            }
        });

        requestData();
    }

    private void requestData(){
        CardRequestParam param = new CardRequestParam();
        param.setType("0");
        CardRequestObject requestObject = new CardRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1097", new HttpTool.HttpCallBack<CardResponseObject>() {
            @Override
            public void onSuccess(CardResponseObject resp) {
                hideLoading();
                if(resp.getRecordList()!=null&&resp.getRecordList().size()>0){
                    for (String s : resp.getRecordList()){
                        CardModel cardModel =new CardModel(s);
                        // TextUtils.equals treats a null job as matching no card, so nothing is
                        // preselected.
                        if(TextUtils.equals(s,job)){
                            cardModel.setChoose(true);
                        }
                        jobs.add(cardModel);
                    }
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(String errorMsg,String errorType) {
                hideLoading();
                showToast(errorMsg);
            }
        });
    }

    @OnClick(R.id.title_right)
    void save(){
        String jobStr = StringUtils.getEditString(jobEt);
        // Only empty text is refused; anything else is sent unchanged, even if it matches no card.
        if(TextUtils.isEmpty(jobStr)){
            showToast("请输入职业");
            return;
        }
        AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
        param.setJob(jobStr);
        AlterUserInfoRequestObject requestObject = new AlterUserInfoRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1003", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                // On success the activity closes with RESULT_OK and no extras.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String errorMsg,String errorType) {
                hideLoading();
                showToast(errorMsg);
            }
        });
    }




}
