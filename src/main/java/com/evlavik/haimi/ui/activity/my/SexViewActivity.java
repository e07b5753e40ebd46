/*
 * Edits the user's sex-view text, starting from the "sexView" extra. A counter shows how many of
 * 50 characters remain. A grid offers preset options fetched from the server, and tapping one
 * fills the text box. The sexViews list is shared by the grid, its click listener and the fetch
 * callback; after each change it is passed to the grid again to redraw. Saving posts the text and,
 * on success, returns RESULT_OK and closes.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.FlowGridView;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写对性爱的看法页面
 */
public class SexViewActivity extends BaseActivity {
	@Bind(R.id.title_right)
	TextView saveTv;
	@Bind(R.id.av_content_et)
	EditText contentEt;
	@Bind(R.id.av_num_tv)
	TextView numTv;
	@Bind(R.id.av_grid)
	FlowGridView grid;

	private String sexView;//性爱看法
	private List<CardModel> sexViews;//选项

	@Override
	protected void getBundleExtras(Bundle extras) {
		// The value may be null when the extra is absent; avoidNull below covers that case.
		sexView = extras.getString("sexView");
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_sex_view;
	}

	@Override
	protected void initViewsAndEvents() {
		saveTv.setText("保存");
		saveTv.setVisibility(View.VISIBLE);

		sexViews = new ArrayList<>();
		// The grid gets the list while it is still empty; options are appended to it when the
		// fetch succeeds.
		grid.setOptionList(sexViews);
		grid.setOnItemClickListener(new FlowGridView.OnItemClickListener() {
			@Override
			public void onItemClick(CardModel model) {
				// Single choice: every option is cleared before the tapped one is marked. The
				// tapped option's name replaces the text and the cursor moves to its end.
				for (CardModel c : sexViews) {
					c.setChoose(false);
				}
				model.setChoose(true);
				contentEt.setText(model.getName());
				contentEt.setSelection(model.getName().length());
				grid.setOptionList(sexViews);
			}
		});

		contentEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String content = StringUtils.getEditString(contentEt);
				// The count is 50 minus the current length; for example, 12 characters shows 38.
				numTv.setText("" + (50 - content.length()));
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// The watcher is registered first, so this initial text also updates the counter.
		contentEt.setText(StringUtils.avoidNull(sexView));
		contentEt.setSelection(StringUtils.avoidNull(sexView).length());

		requestData();
	}

	private void requestData() {
		CardRequestParam param = new CardRequestParam();
		param.setType("3");

		CardRequestObject requestObject = new CardRequestObject();
		requestObject.setParam(param);

		showLoading();
		httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1097", new HttpTool.HttpCallBack<CardResponseObject>() {
			@Override
			public void onSuccess(CardResponseObject result) {
				hideLoading();
				// A null or empty record list leaves the grid unchanged.
				if (result.getRecordList() != null && result.getRecordList().size() > 0) {
					for (String u : result.getRecordList()) {
						CardModel model = new CardModel(u);
						// Only an option exactly equal to the incoming text starts out selected.
						if (TextUtils.equals(u, sexView)) {
							model.setChoose(true);
						}
						sexViews.add(model);
					}
					grid.setOptionList(sexViews);
				}
			}

			@Override
			public void onError(String errorInfo, String code) {
				hideLoading();
				showToast(errorInfo);
			}
		});
	}

	@OnClick(R.id.title_right)
	void save() {
		String sexViewStr = StringUtils.getEditString(contentEt);
		// Blank text is rejected before any request is sent.
		if (TextUtils.isEmpty(sexViewStr)) {
			showToast("请输入您对性的看法");
			return;
		}

		AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
		param.setSexView(sexViewStr);

		AlterUserInfoRequestObject requestObject = new AlterUserInfoRequestObject();
		requestObject.setParam(param);

		showLoading();
		httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1003", new HttpTool.HttpCallBack<BaseResponseObject>() {
			@Override
			public void onSuccess(BaseResponseObject result) {
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void onError(String errorInfo, String code) {
				hideLoading();
				showToast(errorInfo);
			}
		});
	}
}
