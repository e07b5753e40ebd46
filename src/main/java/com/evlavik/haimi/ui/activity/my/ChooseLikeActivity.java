/*
 * Lets the user pick up to ten hobbies, either by tapping tags in a grid or by typing a
 * comma-separated list, and saves them to the profile. The starting selection comes from the
 * "like" string array in the launch extras. initViewsAndEvents fills the text field from that
 * selection, builds the grid adapter, attaches the tap and text listeners, then fetches the tag
 * list. A tap updates the selection and rewrites the text; editing the text rebuilds the selection
 * and unmarks tags that are no longer listed. save checks the field's text, not the in-memory
 * list, posts it, and on success returns RESULT_OK and closes.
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
 * 个人中心-兴趣爱好
 */

public class ChooseLikeActivity extends BaseActivity {

    @Bind(R.id.aj_like_et)
    ClearEditText likeEt;
    @Bind(R.id.aj_like_grid)
    GridView likeGrid;
    @Bind(R.id.title_right)
    TextView saveTv;

    private BasicAdapter<CardModel> adapter;
    /**
     * Tags returned by the server. The adapter holds this same list, so appending to it and
     * calling notifyDataSetChanged shows new items, and grid positions index straight into it.
     */
    private List<CardModel> likes;
    /**
     * Selected names in the order they were added. Typed names that match no tag are included too,
     * and they count toward the limit of ten.
     */
    private List<String> like = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing or empty array leaves the selection empty.
        String[] goodAtStr = extras.getStringArray("like");
        if (goodAtStr != null && goodAtStr.length > 0)
            like.addAll(Arrays.asList(goodAtStr));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_like;
    }

    @Override
    protected void initViewsAndEvents() {
        saveTv.setText("保存");
        saveTv.setVisibility(View.VISIBLE);
        // The field is filled before the text listener is attached below, so this first fill does
        // not rebuild the selection.
        String likeStr = showLike();
        likeEt.setText(likeStr);
        // Places the cursor after the last character, so typing continues the list.
        likeEt.setSelection(likeStr.length());

        likes = new ArrayList<>();
        adapter = new BasicAdapter<CardModel>(this, likes, R.layout.item_choose_card) {
            @Override
            protected void render(ViewHolder holder, CardModel item, int position) {
                // Chosen tags get the filled red background and white text; the others get the
                // bordered style.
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
                    // Removes the first entry with this name. Typed text can still hold
                    // duplicates, because it is split without checking for them.
                    like.remove(item.getName());
                } else {
                    // The limit is checked only when adding: with ten names selected, the tap is
                    // refused and nothing changes. Deselecting has no check.
                    if (like.size() >= 10) {
                        showToast("最多只能选10个爱好");
                        return;
                    }
                    item.setChoose(true);
                    if (!like.contains(item.getName()))
                        like.add(item.getName());
                }

                // Rewrites the field from the list, e.g. with [a, b] selected, tapping c gives
                // "a,b,c".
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
                // The typed text replaces the whole selection instead of being merged into it.
                like.clear();
                if (TextUtils.isEmpty(content)) {
                    for (CardModel item : likes) {
                        item.setChoose(false);
                    }
                } else {
                    // Only the ASCII comma splits here, so "a，b" stays one name, while save
                    // accepts both kinds of comma.
                    String[] array = content.split(",");
                    like.addAll(Arrays.asList(array));
                    // Only clears flags: a tag whose name appears in the text is not marked chosen
                    // by this loop.
                    for (CardModel item : likes) {
                        if (!like.contains(item.getName())) {
                            item.setChoose(false);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        requestData();
    }

    //显示爱好
    private String showLike() {
        // Joins the selection with ASCII commas and no trailing separator, e.g. [a, b, c] gives
        // "a,b,c"; an empty list gives "".
        if (like != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < like.size(); i++) {
                if (i == 0) {
                    builder.append(like.get(i));
                } else {
                    builder.append(",");
                    builder.append(like.get(i));
                }
            }
            return builder.toString();
        }
        return "";
    }

    //爱好常量
    private void requestData() {
        CardRequestParam param = new CardRequestParam();
        // The type value picks the tag set from the shared endpoint; ChooseLoveAddressActivity
        // sends "7" instead.
        param.setType("1");
        CardRequestObject requestObject = new CardRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1097", new HttpTool.HttpCallBack<CardResponseObject>() {
            @Override
            public void onSuccess(CardResponseObject resp) {
                hideLoading();
                // A null or empty record list leaves the grid empty with no message. Names already
                // in the selection start out chosen.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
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
                // On failure the server's message is shown and the grid is left as it was.
                showToast(message);
            }
        });
    }

    @OnClick(R.id.title_right)
    void save() {
        // Validation reads the field's text, so selections made by tapping and by typing pass the
        // same checks.
        String likeStr = StringUtils.getEditString(likeEt);
        if (TextUtils.isEmpty(likeStr)) {
            showToast("请选择您一个爱好");
            return;
        }

        // Rejects a trailing comma of either kind: for "a,b,", lastIndexOf gives 3 and length-1 is
        // 3. Text with no comma gives -1, which cannot match because empty text was already
        // rejected. This check is needed because split drops trailing empty pieces, so "a,b,"
        // would otherwise pass as two names.
        if (likeStr.lastIndexOf(",") == likeStr.length() - 1 || likeStr.lastIndexOf("，") == likeStr.length() - 1) {
            showToast("不能有空的爱好，请重新输入");
            return;
        }

        StringBuilder builder = new StringBuilder();
        // Splits on the ASCII or the full-width comma, so "a，b,c" gives three names.
        String[] likeNames = likeStr.split(",|，");
        if (likeNames.length > 10) {
            showToast("最多只能选10个爱好");
            return;
        }

        for (String item : likeNames) {
            // Catches the empty pieces that split keeps, such as the middle one in "a,,b" or the
            // leading one in ",a".
            if (StringUtils.isEmpty(item)) {
                showToast("不能有空的爱好，请重新输入");
                return;
            }
            builder.append(item);
            // Every name is followed by a comma, so ["a","b"] is sent as "a,b,".
            builder.append(",");
        }

        AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
        param.setLike(builder.toString());
        AlterUserInfoRequestObject requestObject = new AlterUserInfoRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1003", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                // RESULT_OK carries no data; the caller learns only that the save succeeded.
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
