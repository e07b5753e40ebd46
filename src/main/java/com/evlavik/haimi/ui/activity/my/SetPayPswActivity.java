/*
 * Sets the user's payment password: the screen shows the bound phone masked, sends a verification
 * code to it, and submits code plus password. Requesting a code starts a one-second countdown:
 * mRunnable runs on getCodeTv and shows timeCount, and mHandler decrements or resets it. That
 * handler state is shared with the request callback, which forces timeCount to -1 so the button
 * resets. Submission checks the inputs locally first, then posts them and keeps the submit button
 * disabled until the reply arrives. onDestroy removes any pending countdown tick.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.request.PayPwdRequestObject;
import com.evlavik.haimi.model.request.PayPwdRequestParam;
import com.evlavik.haimi.model.request.ValidationRequestObject;
import com.evlavik.haimi.model.request.ValidationRequestParam;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.easeui.model.BaseResponseObject;

/**
 * 设置支付密码页面
 */
public class SetPayPswActivity extends BaseActivity {
	@Bind(R.id.as_bind_phone_tv)
	TextView bindPhoneTv;

	@Bind(R.id.as_code_et)
	EditText codeEt;//验证码
	@Bind(R.id.as_get_code_tv)
	TextView getCodeTv;//获取验证码

	@Bind(R.id.as_pwd_et)
	EditText pwdEt;//密码
	@Bind(R.id.as_re_pwd_et)
	EditText rePwdEt;//再次输入密码

	@Bind(R.id.submit_tv)
	TextView submitTv;

	private Runnable mRunnable;
	private int timeCount;//计数
	/**
	 * Message codes read by mHandler: COUNTDOWN decrements timeCount and RESET restores the code
	 * button.
	 */
	private final int COUNTDOWN = 0x100;
	private final int RESET = 0x110;
	/**
	 * Built with the no-argument constructor, so messages are handled on the looper of the thread
	 * that creates the activity, the same thread that touches the views.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case COUNTDOWN: {
					timeCount--;
					break;
				}
				case RESET: {
					reset();
					break;
				}
				// This case casts msg.obj to String and shows it as a toast.
				case 0x120: {
					showToast((String) msg.obj);
					break;
				}
			}
		}
	};

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_set_pay_psw_layout;
	}

	@Override
	protected void initViewsAndEvents() {
		String phone = App.getUser_2().getPhone();
		// Numbers of seven characters or fewer are shown in full. Longer ones keep the first three
		// and everything from index 7 on, with four stars in between. For example, an 11-character
		// number shows characters 0–2, then "****", then characters 7–10.
		if (phone.length() <= 7) {
			bindPhoneTv.setText("已绑定手机号" + phone);
		} else {
			bindPhoneTv.setText("已绑定手机号" + phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
		}

		mRunnable = new Runnable() {
			@Override
			public void run() {
				// The COUNTDOWN message is handled before the next delayed tick, so the text reads
				// 60s, 59s … 0s and then -1s. At that point RESET replaces the text within the
				// same tick.
				getCodeTv.setText(String.format("%ds", timeCount));
				if (timeCount < 0) {
					mHandler.sendEmptyMessage(RESET);
				} else {
					mHandler.sendEmptyMessage(COUNTDOWN);
					getCodeTv.postDelayed(this, 1000);
				}
			}
		};
	}

	private void reset() {
		getCodeTv.setClickable(true);
		getCodeTv.setTextColor(getResources().getColor(R.color.colorMain));
		timeCount = 0;
		getCodeTv.setText("发送验证码");
	}

	/**
	 * Making the button unclickable blocks a second code request until reset runs.
	 */
	private void startCountdown() {
		timeCount = 60;
		getCodeTv.setClickable(false);
		getCodeTv.setTextColor(getResources().getColor(R.color.colorHint));
		getCodeTv.post(mRunnable);
	}

	@Override
	protected void onDestroy() {
		// Without removing the callback, a pending tick would keep posting itself and updating a
		// destroyed screen.
		if (getCodeTv != null && mRunnable != null) {
			getCodeTv.removeCallbacks(mRunnable);
		}
		super.onDestroy();
	}

	@OnClick(R.id.as_get_code_tv)
	void requestCode() {
		// The countdown starts before the request goes out, so the button is disabled at once.
		startCountdown();
		ValidationRequestParam requestParam = new ValidationRequestParam();
		requestParam.setPhone(App.getUser_2().getPhone());
		requestParam.setActionType(1);
		ValidationRequestObject requestObject = new ValidationRequestObject();
		requestObject.setParam(requestParam);
		httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1024", new HttpTool.HttpCallBack<BaseResponseObject>() {
			@Override
			public void onSuccess(BaseResponseObject result) {
				showToast("验证码已发出");
			}

			@Override
			public void onError(String errorInfo, String code) {
				showToast(errorInfo);
				// Setting -1 makes the next tick, within a second, send RESET so the user can
				// request again.
				timeCount = -1;
			}
		});
	}

	/**
	 * 提交设置支付密码
	 */
	@OnClick(R.id.submit_tv)
	void submit() {
		//验证码
		String code = StringUtils.getEditString(codeEt);
		// The checks run in this order: code, password, repeated password, then equality. The
		// first one that fails shows its message and stops.
		if (TextUtils.isEmpty(code)) {
			showToast("请输入验证码");
			return;
		}

		String pwd = StringUtils.getEditString(pwdEt);
		if (TextUtils.isEmpty(pwd)) {
			showToast("请输入支付密码");
			return;
		}

		String rePwd = StringUtils.getEditString(rePwdEt);
		if (TextUtils.isEmpty(rePwd)) {
			showToast("请再次输入支付密码");
			return;
		}

		if (!TextUtils.equals(pwd, rePwd)) {
			showToast("两次输入的密码不一致");
			return;
		}

		PayPwdRequestParam param = new PayPwdRequestParam();
		param.setType("0");//设置支付密码
		param.setCaptcha(code);
		param.setPayPwd(pwd);

		PayPwdRequestObject requestObject = new PayPwdRequestObject();
		requestObject.setParam(param);

		showLoading();
		// The button stays disabled until either callback runs, which prevents duplicate
		// submissions.
		submitTv.setClickable(false);
		httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1015", new HttpTool.HttpCallBack<BaseResponseObject>() {
			@Override
			public void onSuccess(final BaseResponseObject result) {
				hideLoading();
				submitTv.setClickable(true);
				// The current user object is saved before the screen closes on success.
				SaveUserTool.saveObject(App.getUser_2());
				showToast("密码设置成功");
				finish();
			}

			@Override
			public void onError(String errorInfo, String code) {
				hideLoading();
				submitTv.setClickable(true);
				showToast(errorInfo);
			}
		});
	}
}
