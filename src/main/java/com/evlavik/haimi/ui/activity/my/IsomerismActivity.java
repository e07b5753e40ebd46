/*
 * Edits the user's opposite-sex preference, a free-text value, with a list of suggestions to pick
 * from. The current value arrives in the extras and seeds the edit text. A request for the type
 * "6" card list then fills the suggestions and marks any entry equal to that value. Tapping a
 * suggestion makes it the single chosen entry and copies its name into the edit text. Saving posts
 * whatever the edit text holds and returns RESULT_OK to the caller on success.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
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
 * 我的 异性偏好
 */
public class IsomerismActivity extends BaseActivity {


    @Bind(R.id.title_right)
    TextView saveTv;

    @Bind(R.id.av_content_et)
    EditText contentEt;
    @Bind(R.id.av_list)
    ListView listView;

    /**
     * Suggestions in display order, filled only by requestData and changed in place by the click
     * handler. Each change is followed by notifyDataSetChanged so the list redraws.
     */
    private List<CardModel> isomerisms;
    private BasicAdapter<CardModel> adapter;
    /**
     * Value from the "isomerism" extra, used to seed the edit text and to preselect the matching
     * suggestion. save() declares a local with the same name, so saving does not update this
     * field.
     */
    private String isomerism;

    @Override
    protected void getBundleExtras(Bundle extras) {
        isomerism = extras.getString("isomerism");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_love_view;
    }

    @Override
    protected void initViewsAndEvents() {
        // The title-bar view acts as the save action here; its click reaches save() through the
        // binder.
        saveTv.setText("保存");
        saveTv.setVisibility(View.VISIBLE);

        isomerisms = new ArrayList<>();
        adapter = new BasicAdapter<CardModel>(this, isomerisms, R.layout.item_love_view) {
            @Override
            protected void render(ViewHolder holder, CardModel item, int position) {
                // Chosen rows get the main red background with white text, and the others get the
                // plain background with normal text. Both branches set both attributes because
                // list rows are reused.
                if (item.isChoose()) {
                    holder.setBackgroundImage(R.id.iv_content_tv, R.drawable.bg_corner_main_red);
                    holder.setTextColor(R.id.iv_content_tv, R.color.colorWhite);
                } else {
                    holder.setBackgroundImage(R.id.iv_content_tv, R.drawable.bg_corner_bg_2);
                    holder.setTextColor(R.id.iv_content_tv, R.color.colorText);
                }
                holder.setText(R.id.iv_content_tv, item.getName());
            }
        };
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CardModel item = isomerisms.get(position);
                // Tapping an unchosen row clears every flag before setting its own, so at most one
                // row is chosen. For example, with B chosen, tapping C leaves only C chosen, puts
                // "C" in the edit text and places the cursor after its single character. Tapping
                // the row that is already chosen changes nothing, so any text typed since is kept.
                if (!item.isChoose()) {
                    for (CardModel model : isomerisms) {
                        model.setChoose(false);
                    }
                    item.setChoose(true);
                    contentEt.setText(item.getName());
                    contentEt.setSelection(item.getName().length());
                }
                adapter.notifyDataSetChanged();

            }
        });


        // avoidNull is applied to both the text and the length passed to setSelection, so the
        // cursor lands at the end of the seeded text.
        contentEt.setText(StringUtils.avoidNull(isomerism));
        contentEt.setSelection(StringUtils.avoidNull(isomerism).length());

        requestData();
    }

    private void requestData() {

        CardRequestParam param = new CardRequestParam();
        // Type "6" is sent as given to select which card list the server returns.
        param.setType("6");
        CardRequestObject requestObject = new CardRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1097", new HttpTool.HttpCallBack<CardResponseObject>() {
            @Override
            public void onSuccess(CardResponseObject resp) {
                hideLoading();
                // A null or empty list leaves the suggestions empty without any message, and the
                // edit text still works on its own.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    CardModel cardModel;
                    for (String item : resp.getRecordList()) {
                        cardModel = new CardModel(item);
                        // TextUtils.equals accepts null, so a missing extra matches no entry. If
                        // the current value was typed freely and is not in the list, no row starts
                        // chosen; if it appears more than once, each copy is marked.
                        if (TextUtils.equals(item, isomerism)) {
                            cardModel.setChoose(true);
                        }
                        isomerisms.add(cardModel);
                    }
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });

    }

    @OnClick(R.id.title_right)
    void save() {
        String isomerism = StringUtils.getEditString(contentEt);
        // Blank input stops here with a prompt, and no request is made.
        if (TextUtils.isEmpty(isomerism)) {
            showToast("请输入您喜欢的异性类型");
            return;
        }

        AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
        param.setIsomerism(isomerism);

        AlterUserInfoRequestObject requestObject = new AlterUserInfoRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1003", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                // On success the activity finishes at once with RESULT_OK for the caller. On error
                // the screen stays open with the entered text, so the user can try again.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });

    }

}
