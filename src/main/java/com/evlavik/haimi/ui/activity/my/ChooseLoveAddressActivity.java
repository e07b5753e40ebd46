/*
 * Lets the user choose up to ten favourite places, by tapping tags in a grid or typing a
 * comma-separated list, and saves them to the profile. The starting selection comes from the
 * "love" string array in the launch extras. initViewsAndEvents shows that selection in the text
 * field, builds the adapter, attaches the tap and text listeners, then fetches the tags. Taps
 * change the selection and rewrite the text; edits rebuild the selection and unmark tags that are
 * no longer listed. save validates the text itself, posts it, and on success returns RESULT_OK and
 * closes.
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
 * 个人中心-喜欢去的地方
 */

public class ChooseLoveAddressActivity extends BaseActivity {

    @Bind(R.id.aj_like_et)
    ClearEditText likeEt;
    @Bind(R.id.aj_like_grid)
    GridView likeGrid;
    @Bind(R.id.title_right)
    TextView saveTv;

    private BasicAdapter<CardModel> adapter;
    /**
     * Tags from the server. The adapter shares this list, so grid positions index into it and
     * adding items only needs notifyDataSetChanged.
     */
    private List<CardModel> likes;
    /**
     * Selected place names in the order added. Names typed in that match no tag are kept and count
     * toward the limit of ten.
     */
    private List<String> like = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {
        String[] loveStr = extras.getStringArray("love");
        // A missing or empty array means nothing starts selected.
        if (loveStr!=null&&loveStr.length>0)
            like.addAll(Arrays.asList(loveStr));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_love_address;
    }

    @Override
    protected void initViewsAndEvents() {
        saveTv.setText("保存");
        saveTv.setVisibility(View.VISIBLE);
        // The field is filled before its text listener is attached, so this fill does not reset
        // the selection.
        String likeStr = showLike();
        likeEt.setText(likeStr);
        likeEt.setSelection(likeStr.length());

        likes = new ArrayList<>();
        adapter = new BasicAdapter<CardModel>(this,likes,R.layout.item_choose_card) {
            @Override
            protected void render(ViewHolder holder, CardModel item, int position) {
                // Chosen tags are drawn filled red with white text; unchosen ones get the bordered
                // style.
                if (item.isChoose()) {
                    holder.setBackgroundImage(R.id.ic_content_tv, R.drawable.bg_ellipse_main_red);
                    holder.setTextColor(R.id.ic_content_tv, R.color.colorWhite);
                } else {
                    holder.setBackgroundImage(R.id.ic_content_tv, R.drawable.bg_ellipse_border);
                    holder.setTextColor(R.id.ic_content_tv, R.color.colorText);
                }
                holder.setText(R.id.ic_content_tv, item.getName());
            }
        };
        likeGrid.setAdapter(adapter);

        likeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CardModel item = likes.get(position);
                if (item.isChoose()) {
                    item.setChoose(false);
                    // Removes the first matching entry. Duplicates can still come from typed text,
                    // because split does not remove them.
                    like.remove(item.getName());
                } else {
                    // The limit applies only when adding, so a tap on a new tag with ten places
                    // selected is refused without changes. Deselecting is never blocked.
                    if (like.size()>=10){
                        showToast("最多只能选10个喜欢去的地方");
                        return;
                    }
                    item.setChoose(true);
                    if (!like.contains(item.getName()))
                        like.add(item.getName());
                }

                // Keeps the field in step with the list, e.g. [x, y] plus a tap on z gives
                // "x,y,z".
                String likeStr = showLike();
                likeEt.setText(likeStr);
                likeEt.setSelection(likeStr.length());
                adapter.notifyDataSetChanged();
            }
        });

        likeEt.setTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onChanged() {
                String content = StringUtils.getEditString(likeEt);
                // The parsed text becomes the whole selection, replacing earlier taps.
                like.clear();
                if (TextUtils.isEmpty(content)){
                    for (CardModel item : likes) {
                        item.setChoose(false);
                    }
                }else {
                    // Only the ASCII comma separates names here, so "x，y" counts as one name,
                    // though save accepts both kinds of comma.
                    String[] array = content.split(",");
                    like.addAll(Arrays.asList(array));
                    // Only clears flags; this loop does not mark a tag chosen when its name is
                    // typed.
                    for (CardModel item : likes) {
                        if (!like.contains(item.getName())){
                            item.setChoose(false);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        requestData();
    }

    //显示喜欢去的地方
    private String showLike() {
        // Joins names with ASCII commas and no trailing separator, e.g. [x, y] gives "x,y"; an
        // empty selection gives "".
        if (like != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < like.size(); i++) {
                if (i==0){
                    builder.append(like.get(i));
                }else {
                    builder.append(",");
                    builder.append(like.get(i));
                }
            }
            return builder.toString();
        }
        return "";
    }

    //喜欢去的地方常量
    private void requestData() {
        CardRequestParam param = new CardRequestParam();
        // The type value picks this screen's tag set from the endpoint that ChooseLikeActivity
        // also calls with "1".
        param.setType("7");
        CardRequestObject requestObject = new CardRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1097", new HttpTool.HttpCallBack<CardResponseObject>() {
            @Override
            public void onSuccess(CardResponseObject resp) {
                hideLoading();
                // A null or empty record list leaves the grid blank with no message. Names already
                // selected start out chosen.
                if (resp.getRecordList()!=null&&resp.getRecordList().size()>0){
                    for (String item : resp.getRecordList()) {
                        CardModel cardModel = new CardModel(item);
                        if (like.contains(item))
                            cardModel.setChoose(true);
                        likes.add(cardModel);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                // The server's message is shown and the grid keeps its current contents.
                showToast(message);
            }
        });
    }

    @OnClick(R.id.title_right)
    void save(){
        // Checks the field's text, so tapped and typed input go through the same rules.
        String loveStr = StringUtils.getEditString(likeEt);
        if (TextUtils.isEmpty(loveStr)){
            showToast("请选择您一个喜欢去的地方");
            return;
        }

        // Refuses text ending in either kind of comma: for "x,y,", lastIndexOf is 3, equal to
        // length-1. Text without a comma gives -1, which cannot match since empty text was already
        // refused. split drops trailing empty pieces, so without this check "x,y," would pass.
        if (loveStr.lastIndexOf(",")==loveStr.length()-1 || loveStr.lastIndexOf("，")==loveStr.length()-1){
            showToast("不能有空的喜欢去的地方，请重新输入");
            return;
        }

        StringBuilder builder = new StringBuilder();
        // Splits on both the ASCII and the full-width comma, e.g. "x，y,z" gives three places.
        String[] places=loveStr.split(",|，");
        if (places.length > 10) {
            showToast("最多只能选10个喜欢去的地方");
            return;
        }

        for (String item : places) {
            // Catches the empty pieces split keeps, such as in "x,,y" or ",x".
            if (StringUtils.isEmpty(item)){
                showToast("不能有空的喜欢去的地方，请重新输入");
                return;
            }
            builder.append(item);
            // Each place gets a trailing comma, so ["x","y"] is sent as "x,y,".
            builder.append(",");
        }

        AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
        param.setLove(builder.toString());
        AlterUserInfoRequestObject requestObject = new AlterUserInfoRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1003", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                // Only the result code reports success to the caller; no data is attached.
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
