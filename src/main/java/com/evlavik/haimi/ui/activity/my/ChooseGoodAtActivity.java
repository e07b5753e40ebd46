/*
 * Lets the user pick up to ten skills, either by tapping cards in a grid or by typing a
 * comma-separated list, and saves the result to the server. The goodAt list of names is the shared
 * selection. Grid taps add or remove names and rewrite the text box from it, the text listener
 * rebuilds it from the typed text, and requestData marks a loaded card chosen when its name is in
 * it. save checks the box's text rather than goodAt and sends it as one comma-terminated string,
 * then closes with RESULT_OK.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.evlavik.haimi.view.ClearEditText;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择技能界面
 */
public class ChooseGoodAtActivity extends BaseActivity {

    @Bind(R.id.title_right)
    TextView saveTv;

    @Bind(R.id.aj_good_at_et)
    ClearEditText goodAtEt;

    @Bind(R.id.aj_good_at_grid)
    GridView goodAtGrid;

    private BasicAdapter<CardModel> adapter;
    /**
     * Cards shown in the grid, filled only by requestData. The adapter is built on this same list,
     * so adding to it and calling notifyDataSetChanged refreshes the grid.
     */
    private List<CardModel> goodAts;

    /**
     * Selected skill names in order. Typed text can put names here that match no card.
     */
    private List<String> goodAt=new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle bundle) {
        String [] goodAtStr=bundle.getStringArray("goodAt");
        // A missing or empty array leaves goodAt empty, so the box starts blank.
        if(goodAtStr!=null&&goodAtStr.length>0){
            goodAt.addAll(Arrays.asList(goodAtStr));
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_good_at;
    }

    @Override
    protected void initViewsAndEvents() {

        saveTv.setText("保存");
        saveTv.setVisibility(View.VISIBLE);

        // The text-changed listener is attached further down, so this first setText does not
        // re-parse goodAt.
        String goodAtStr = showGoodAt();
        goodAtEt.setText(goodAtStr);
        goodAtEt.setSelection(goodAtStr.length());

        goodAts=new ArrayList<>();
        adapter = new BasicAdapter<CardModel>(this, goodAts, R.layout.item_choose_card) {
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
        goodAtGrid.setAdapter(adapter);
        goodAtGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap toggles the card. Removing is always allowed; adding is refused once ten
                // names are held, and the card stays unchosen.
                CardModel item = goodAts.get(position);
                if(item.isChoose()){
                    item.setChoose(false);
                    goodAt.remove(item.getName());


                }else{
                    if(goodAt.size()>=10){
                        showToast("最多只能选10个擅长技能");
                        return;
                    }
                    item.setChoose(true);
                    // The name may already be present from the passed-in extras or from typing, so
                    // it is not added twice.
                    if(!goodAt.contains(item.getName())){
                        goodAt.add(item.getName());
                    }


                }

                String goodAtStr = showGoodAt();
                goodAtEt.setText(goodAtStr);
                goodAtEt.setSelection(goodAtStr.length());


                adapter.notifyDataSetChanged();
            }
        });

        goodAtEt.setTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onChanged() {
                // goodAt is rebuilt from the text, split on ASCII commas only. Cards whose name is
                // missing are deselected, but a typed name never selects a card. Example: cards a
                // and c chosen, text "a,b" gives goodAt [a, b]; c is cleared, a stays chosen and b
                // matches no card.
                String content = StringUtils.getEditString(goodAtEt);
                goodAt.clear();
                if(TextUtils.isEmpty(content)){
                    for (CardModel model:goodAts){
                        model.setChoose(false);
                    }
                }else{
                    String[] array=content.split(",");
                    goodAt.addAll(Arrays.asList(array));
                    for (CardModel model:goodAts){
                        if(!goodAt.contains(model.getName())){
                            model.setChoose(false);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        requestData();
    }

    /**
     * Joins goodAt with commas and no trailing comma, e.g. [a, b, c] becomes "a,b,c"; an empty
     * list gives "". goodAt is set when declared, so the null branch is not reached.
     */
    private String showGoodAt(){
        String goodAtStr = "";
        if(goodAt!=null){
            StringBuilder sb=new StringBuilder();
            for (int i=0;i<goodAt.size();i++){
                if(i==0){
                    sb.append(goodAt.get(i));
                }else{
                    sb.append(",");
                    sb.append(goodAt.get(i));
                }
            }
            goodAtStr = sb.toString();
        }
        return goodAtStr;
    }

    private void requestData(){
        CardRequestParam param = new CardRequestParam();
        param.setType("2");
        CardRequestObject requestObject = new CardRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1097", new HttpTool.HttpCallBack<CardResponseObject>() {
            @Override
            public void onSuccess(CardResponseObject resp) {
                hideLoading();
                // A null or empty record list leaves the grid empty with no message.
                if(resp.getRecordList()!=null&&resp.getRecordList().size()>0){
                    for (String s : resp.getRecordList()){
                        CardModel cardModel =new CardModel(s);
                        // Selection is taken from goodAt as it stands when the response arrives,
                        // so names typed meanwhile are reflected.
                        if(goodAt.contains(s)){
                            cardModel.setChoose(true);
                        }
                        goodAts.add(cardModel);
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
        // The box's text is what gets validated and sent, not goodAt.
        String goodAtStr = StringUtils.getEditString(goodAtEt);
        if(TextUtils.isEmpty(goodAtStr)){
            showToast("请选择您一个擅长的技能");
            return;
        }
        // The empty case has already returned, so length-1 is at least 0. Both ASCII and
        // full-width trailing commas are refused, e.g. "a,b,".
        if(goodAtStr.lastIndexOf(",")==goodAtStr.length()-1||goodAtStr.lastIndexOf("，")==goodAtStr.length()-1){
            showToast("不能有空的擅长技能，请重新输入");
            return;
        }
        StringBuilder sb=new StringBuilder();
        // Splits on either comma. "a，b,c" gives three skills, while "a,,b" or ",a" yields an empty
        // entry that the loop below refuses.
        String[] skills = goodAtStr.split(",|，");
        if(skills.length>10){
            showToast("最多只能选10个擅长技能");
            return;
        }
        for (String s:skills){
            if(StringUtils.isEmpty(s)){
                showToast("不能有空的擅长技能，请重新输入");
                return;
            }
            // Each skill is followed by an ASCII comma, so "a，b" is sent as "a,b,".
            sb.append(s);
            sb.append(",");
        }

        AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
        param.setGoodAt(sb.toString());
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
