/*
 * Lets the user edit their view on love, either by typing or by picking one of the server's preset
 * phrases. The current text arrives in the extras, fills the edit field and marks a matching
 * preset as chosen. Picking a preset makes it the only chosen row and copies its text into the
 * field. A text watcher keeps a remaining-characters counter in step. save() sends the text as a
 * user-info change and finishes with RESULT_OK.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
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
 * 爱情观
 */
public class LoveViewActivity extends BaseActivity{

    /**
     * These fields are package-visible because LoveViewActivity$$ViewBinder assigns them directly.
     */
    @Bind(R.id.av_content_et)
    EditText contentEt;
    @Bind(R.id.av_num_tv)
    TextView numTv;
    @Bind(R.id.av_list)
    ListView listView;
    @Bind(R.id.title_right)
    TextView saveTv;

    /**
     * The value handed in under "loveView". It prefills the edit field and picks out the preset
     * that equals it.
     */
    private String loveView;
    private BasicAdapter<CardModel> adapter;
    /**
     * Backing list of the ListView adapter; rows are added here and then the adapter is notified.
     */
    private List<CardModel> loveViews;

    @Override
    protected void getBundleExtras(Bundle extras) {
        loveView = extras.getString("loveView");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_love_view;
    }

    @Override
    protected void initViewsAndEvents() {

        saveTv.setText("保存");
        saveTv.setVisibility(View.VISIBLE);

        loveViews = new ArrayList<>();

        adapter = new BasicAdapter<CardModel>(this,loveViews,R.layout.item_love_view) {
            @Override
            protected void render(ViewHolder holder, CardModel item, int position) {
                // The chosen row gets the red background with white text, and every other row gets
                // the plain background with normal text.
                if (item.isChoose()){
                    holder.setBackgroundImage(R.id.iv_content_tv,R.drawable.bg_corner_main_red);
                    holder.setTextColor(R.id.iv_content_tv,R.color.colorWhite);
                }else {
                    holder.setBackgroundImage(R.id.iv_content_tv,R.drawable.bg_corner_bg_2);
                    holder.setTextColor(R.id.iv_content_tv,R.color.colorText);
                }

                holder.setText(R.id.iv_content_tv,item.getName());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CardModel item = loveViews.get(i);
                // Tapping the row that is already chosen changes nothing but the redraw. Otherwise
                // every row is cleared before one is set, so a tap leaves a single chosen row.
                if (!item.isChoose()){
                    for (CardModel model:loveViews){
                        model.setChoose(false);
                    }
                    item.setChoose(true);
                    contentEt.setText(item.getName());
                    // Moving the cursor to the end after setText lets the user keep typing after
                    // the chosen phrase; setText also fires the watcher, so the counter updates.
                    contentEt.setSelection(item.getName().length());
                }
                adapter.notifyDataSetChanged();
            }
        });

        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String content = StringUtils.getEditString(contentEt);
                // The counter shows 50 minus the current length: 12 typed characters show "38".
                numTv.setText((50-content.length())+"");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Prefilling after the watcher is attached makes the counter reflect the initial text
        // straight away.
        contentEt.setText(StringUtils.avoidNull(loveView));
        contentEt.setSelection(StringUtils.avoidNull(loveView).length());

        requestData();
    }

    /**
     * Fetches the type "4" preset phrases and wraps each in a CardModel. A null or empty list
     * leaves the presets unchanged.
     */
    private void requestData(){
        CardRequestParam requestParam = new CardRequestParam();
        requestParam.setType("4");

        CardRequestObject requestObject = new CardRequestObject();
        requestObject.setParam(requestParam);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1097", new HttpTool.HttpCallBack<CardResponseObject>() {
            @Override
            public void onSuccess(CardResponseObject resp) {
                hideLoading();
                if (resp.getRecordList()!=null && resp.getRecordList().size()>0){
                    for (String item:resp.getRecordList()){
                        CardModel cardModel = new CardModel(item);
                        // TextUtils.equals handles null, so a missing loveView simply matches no
                        // preset.
                        if (TextUtils.equals(item,loveView)){
                            cardModel.setChoose(true);
                        }
                        loveViews.add(cardModel);
                    }

                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError(String message,String code) {
                hideLoading();
                showToast(message);
            }
        });

    }

    /**
     * Rejects blank text with a toast before any request. Only the loveView field is set on the
     * change request, and success returns RESULT_OK to the caller and closes the screen.
     */
    @OnClick(R.id.title_right)
    void save(){
        String loveViewStr = StringUtils.getEditString(contentEt);
        if (TextUtils.isEmpty(loveViewStr)){
            showToast("请输入您对爱情的看法");
            return;
        }
        AlterUserInfoRequestParam requestParam = new AlterUserInfoRequestParam();
        requestParam.setLoveView(loveViewStr);


        AlterUserInfoRequestObject requestObject = new AlterUserInfoRequestObject();
        requestObject.setParam(requestParam);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1003", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                setResult(RESULT_OK);
                finish();
            }
            @Override
            public void onError(String message,String code) {
                hideLoading();
                showToast(message);
            }
        });
    }
}
