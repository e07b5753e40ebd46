/*
 * Lets a user pick one name from a server-supplied list and save it to their profile as body.
 * requestData fills the grid. Taps on the grid keep at most one item chosen and copy its name into
 * body. save rejects an empty choice and otherwise posts body as a profile update.
 */
package com.evlavik.haimi.ui.activity.my;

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
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.ArrayList;
import java.util.List;

public class BodyActivity extends BaseActivity {

    @Bind(R.id.title_right)
    TextView saveTv;
    @Bind(R.id.ab_body_grid)
    GridView bodyGrid;
    /**
     * This list backs the grid adapter. Each CardModel pairs a name with its chosen flag, and
     * render reads that flag.
     */
    private List<CardModel> bodys;
    private BasicAdapter<CardModel> adapter;
    /**
     * Holds the chosen name, which stays null until the first tap on an item.
     */
    private String body;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_body;
    }

    @Override
    protected void initViewsAndEvents() {
        saveTv.setText("保存");
        saveTv.setVisibility(View.VISIBLE);
        bodys = new ArrayList<>();
        adapter = new BasicAdapter<CardModel>(this, bodys, R.layout.item_choose_card) {
            @Override
            protected void render(ViewHolder holder, CardModel item, int position) {
                // A chosen item is drawn on a filled background with white text. The others get an
                // outlined background and the normal text color.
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
        bodyGrid.setAdapter(adapter);
        bodyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CardModel item = bodys.get(i);
                // Tapping the item that is already chosen changes nothing, so a choice cannot be
                // cleared. Tapping another item clears every flag first. For example, with A
                // chosen, a tap on B leaves only B chosen and sets body to "B".
                if (!item.isChoose()) {
                    for (CardModel m : bodys) {
                        m.setChoose(false);
                    }
                    item.setChoose(true);
                    body=item.getName();
                }
                adapter.notifyDataSetChanged();
            }
        });
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        CardRequestParam param = new CardRequestParam();
        param.setType("5");
        CardRequestObject requestObject = new CardRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1097", new HttpTool.HttpCallBack<CardResponseObject>() {
            @Override
            public void onSuccess(CardResponseObject resp) {
                hideLoading();
                // A null or empty list leaves the grid as it is. New names are appended, not
                // swapped in, so a second fetch would add duplicates.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    for (String name : resp.getRecordList()) {
                        CardModel model = new CardModel(name);
                        bodys.add(model);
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
        // Save needs a tap on the grid first, because body is set only by the click handler.
        if (StringUtils.isEmpty(body)) {
            showToast("请选择您一个最满意的部位");
            return;
        }
        AlterUserInfoRequestParam param=new AlterUserInfoRequestParam();
        // The profile update param carries only the body field.
        param.setBody(body);
        AlterUserInfoRequestObject requestObject=new AlterUserInfoRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1003", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                // On success the caller gets RESULT_OK with no data attached, and the screen
                // closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                // On failure the screen stays open with the choice kept, so save can be tapped
                // again.
                hideLoading();
                showToast(message);
            }
        });
    }
}
