/*
 * Shows the user's local chat conversations with a system-message header row on top, and keeps
 * both up to date with the server. setUpView loads the cached conversations once, opens a chat on
 * tap, and stores the ids of single-chat partners in memberId. Each time the page becomes visible,
 * getUserInfo2 and requestFK run. getUserInfo2 fetches profiles for memberId, saves them as local
 * contacts and marks pinned conversations. requestFK fetches the newest system notice for the
 * header. Both requests are encoded by buildRequestParams and their replies decoded by parseData,
 * and refreshUI reloads the list when a matching TopEvent arrives.
 */
package com.evlavik.haimi.ui.fragment.me;

import com.evlavik.haimi.utils.http.ServerConfig;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.EaseUserRequestObject;
import com.evlavik.haimi.model.request.EaseUserRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.member.GZRequestObject;
import com.evlavik.haimi.model.request.member.GZRequestParam;
import com.evlavik.haimi.model.response.EaseUserResponseObject;
import com.evlavik.haimi.model.response.EaseUserResponseParam;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.model.response.dynamic.DynamicNoticeListResponseObject;
import com.evlavik.haimi.model.response.dynamic.DynamicNoticeListResponseParam;
import com.evlavik.haimi.model.response.event.TopEvent;
import com.evlavik.haimi.ui.activity.ConversationActivity;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.activity.my.SystemMessageActivity;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.db.UserDao;
import com.evlavik.haimi.utils.http.CompressUtil;
import com.evlavik.haimi.utils.http.EncryptUtil;
import com.evlavik.haimi.utils.http.SystemUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/***
 * 消息
 */
public class MessageTabFragment extends EaseConversationListFragment {
	/**
	 * Scratch reference that getUserInfo2 sets to each conversation it marks as pinned.
	 */
	protected  EMConversation conversation;
	/**
	 * Filled once in setUpView from the locally cached conversation list; memberId is derived from
	 * it by index.
	 */
	protected List<EMConversation> conversationList = new ArrayList<EMConversation>();
	/**
	 * Visibility flag set by onHiddenChanged and setUserVisibleHint and read by onResume; it
	 * starts false, so the first onResume sends both requests.
	 */
	protected boolean hidden;
	/**
	 * Views in the system-message header row; assigned in setUpView and filled by the requestFK
	 * callback.
	 */
	private TextView fms_xtxx_tv,timeTv;
	private ImageView contentIv ;
	/**
	 * Holds the pin flag of the record last read in the getUserInfo2 loop.
	 */
	private String isTop ;
	/**
	 * Ids of single-chat partners only; getUserInfo2 sends them as the phone list and does nothing
	 * while the list is empty.
	 */
	private List<String> memberId = new ArrayList<>();

	@Override
	protected void initView() {
		super.initView();
		View errorView = View.inflate(getActivity(),
				R.layout.fragment_my_friend, null);
		errorItemContainer.addView(errorView);
		// Registered here so refreshUI receives TopEvent posts; the matching unregister is in
		// onDestroyView.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStart() {
		DMLog.d("onStart--->"+hidden);
		super.onStart();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		DMLog.d("onHiddenChanged--->"+hidden);
		// Coming back into view reloads partner profiles and the system notice; both calls are
		// asynchronous.
		if (!hidden){
			getUserInfo2();
		requestFK();
		}
		// Stored after the checks so that a later onResume sees the current state.
		this.hidden = hidden;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		DMLog.d("MessageTabFragment---setUserVisibleHint--->"+hidden);
		if (isVisibleToUser){
			getUserInfo2();
			requestFK();
		}
		// A page that is not visible to the user counts as hidden, so onResume skips the requests
		// for it.
		hidden = !isVisibleToUser;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		DMLog.d("MessageTabFragment---onResume--->"+hidden);
		if (!hidden){
			getUserInfo2();
		requestFK();
		}
	}

	@Subscribe
	public void refreshUI(TopEvent event) {
		// Only events of type 11 reload the list; every other type is ignored.
		if (event.getType() == 11){
			refresh();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		//注销事件
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void setUpView() {
		super.setUpView();
		// Tapping the header row opens the full system-message screen.
		getView().findViewById(R.id.fms_xtxx_ll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), SystemMessageActivity.class));
			}
		});
		fms_xtxx_tv = (TextView) getView().findViewById(R.id.itb_content_tv);
		timeTv = (TextView) getView().findViewById(R.id.itb_time_tv);
		contentIv = (ImageView) getView().findViewById(R.id.itb_content_iv);
		registerForContextMenu(conversationListView);
		//加载本地缓存的会话列表
		conversationList.addAll(loadConversationList());
		// Every conversation id is copied first, then the backward loop drops the ids of non-Chat
		// conversations. For conversations [A chat, G group, B chat], memberId goes [A, G, B] to
		// [A, B]: i=2 keeps B, i=1 removes G, i=0 keeps A.
		for (int i = 0; i < conversationList.size(); i++) {
			memberId.add(conversationList.get(i).conversationId());
		}

		// walk backwards so removals keep memberId aligned with conversationList
		for (int i = memberId.size() - 1; i >= 0; i--) {
			if (conversationList.get(i).getType() != EMConversation.EMConversationType.Chat){
				memberId.remove(i);
			}
		}
		// FriendActivity hosts this page too; only MainActivity has the unread label
		if (getActivity() instanceof MainActivity)
			((MainActivity)getActivity()).updateUnreadLabel();

		// First profile fetch, using the memberId list just built.
		getUserInfo2();
		conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				EMConversation conversation = conversationListView.getItem(position);
				String username = conversation.conversationId();
				// The chat title is the saved contact's nick, or the raw conversation id when the
				// id is not in the local contact table.
				UserDao userDao = new UserDao(getActivity());
				String chatName = "";
				if (userDao.getContact(username)!=null){
					chatName = userDao.getContact(username).getNick();
				}else {
					chatName = conversation.conversationId();
				}
				// A duration of 0 is Toast.LENGTH_SHORT.
				if (username.equals(EMClient.getInstance().getCurrentUser()))
					Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, 0).show();
				else {
					// 进入聊天页面
					Intent intent = new Intent(getActivity(), ConversationActivity.class);
					// it's single chat
					intent.putExtra("chatType", 1);
					// chatType stays 1 unless the conversation is a group: 3 for a chat room, 2
					// for any other group.
					if(conversation.isGroup()){
						if(conversation.getType() == EMConversation.EMConversationType.ChatRoom){
							// it's a chat room
							intent.putExtra("chatType", 3);
						}else{
							intent.putExtra("chatType", 2);
						}
						
					}
					// userId and chatId both carry the conversation id.
					intent.putExtra("userId", username);
					intent.putExtra("chatId", conversation.conversationId());
					intent.putExtra("chatName", chatName);
					startActivity(intent);
				}
			}
		});
		super.setUpView();
	}


	/**
	 * 获取系统消息
	 */
	private void requestFK() {
		// Asks for page 1 of type "5" notices with no first query time; only the first record
		// returned is shown.
		GZRequestObject requestObject = new GZRequestObject();
		GZRequestParam param = new GZRequestParam();
		PaginationBaseObject fkPage = new PaginationBaseObject();
		fkPage.setPage(1);
		fkPage.setFirstQueryTime(null);
		param.setType("5");
		requestObject.setParam(param);
		requestObject.setPagination(fkPage);
		HttpUtils httpUtils = new HttpUtils();
		RequestParams requestParams = buildRequestParams(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1006");
		// The target address passes through ServerConfig.map before sending.
		httpUtils.send(HttpRequest.HttpMethod.POST, ServerConfig.map("http://203.0.113.10:8080/aiya_interface/do?c=1006"), requestParams, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String str = parseData(responseInfo.result);
				DynamicNoticeListResponseObject resp = JSON.parseObject(str, DynamicNoticeListResponseObject.class);
				// Stops without touching views when the reply did not parse or the fragment's view
				// no longer exists.
				if (null == resp || null == getView()) {
					return;
				}
				List<DynamicNoticeListResponseParam> list = resp.getRecordList();
				// The header shows only when at least one notice exists. Its time and text come
				// from the first record, and its image shows only when that record has a file URL.
				if(null != list && list.size()>0){
					getView().findViewById(R.id.fms_xtxx_ll).setVisibility(View.VISIBLE);
					timeTv.setText("" + list.get(0).getCreateDate());
					fms_xtxx_tv.setText("" + list.get(0).getContent());
					if(!TextUtils.isEmpty(list.get(0).getFileurl())){
						contentIv.setVisibility(View.VISIBLE);
						GlideUtils.cornerImg(contentIv,list.get(0).getFileurl());
					}else {
						contentIv.setVisibility(View.GONE);
					}

				}else {
					getView().findViewById(R.id.fms_xtxx_ll).setVisibility(View.GONE);
				}
			}

			// Network failures are ignored, and the header keeps its previous state.
			@Override
			public void onFailure(HttpException error, String msg) {

			}
		});
	}

	private void getUserInfo2(){
		if(memberId.size()==0){
			return;
		}
		EaseUserRequestParam param = new EaseUserRequestParam();
		// The partner ids collected in setUpView go to the server as the phone list.
		param.setPhoneList(memberId);
		EaseUserRequestObject requestObject = new EaseUserRequestObject();
		requestObject.setParam(param);
		HttpUtils httpUtils = new HttpUtils();
		RequestParams requestParams = buildRequestParams(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1085");
		httpUtils.send(HttpRequest.HttpMethod.POST, ServerConfig.map("http://203.0.113.10:8080/aiya_interface/do?c=1085"), requestParams, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String str = parseData(responseInfo.result);
				EaseUserResponseObject resp = JSON.parseObject(str, EaseUserResponseObject.class);
				if (null == resp) {
					return;
				}
				// Only a reply whose error code equals "00000" is processed; any other code is
				// just logged with its message.
				if (TextUtils.equals(resp.getErrorCode(), "00000")) {
					Log.e("HTTP_NET", "http://203.0.113.10:8080/aiya_interface/do?c=1085==请求的返回:----" + str);

					UserDao userDao = new UserDao(getActivity());
					// Builds one contact per returned record, keyed by phone and carrying sex,
					// age, nick and avatar, then saves them all in one batch.
					List<EaseUser> contactList = new ArrayList<>();
					for (int i = 0; i < resp.getRecordList().size(); i++) {
						EaseUser easeUser = new EaseUser(resp.getRecordList().get(i).getPhone());
						easeUser.setSex(resp.getRecordList().get(i).getSex());
						easeUser.setAge(resp.getRecordList().get(i).getAge());
						easeUser.setNick(resp.getRecordList().get(i).getNickName());
						easeUser.setAvatar(resp.getRecordList().get(i).getImg());
						contactList.add(easeUser);
					}

					for (int i = 0; i < resp.getRecordList().size(); i++) {
						getUserInfo(resp.getRecordList().get(i).getPhone());
					}
					userDao.saveContactList(contactList);
					// Records whose pin flag is "1" get the ext field "toTop" on their
					// conversation; this loop never clears the field on other conversations.
					for (int i = 0; i < resp.getRecordList().size(); i++) {
						isTop = resp.getRecordList().get(i).getIsTop();
						if(isTop.equals("1")){
							conversation = EMClient.getInstance().chatManager().getConversation(resp.getRecordList().get(i).getPhone());
							conversation.setExtField("toTop");
						}
					}

				} else {
					Log.e("请求失败", "http://203.0.113.10:8080/aiya_interface/do?c=1085==" + resp.getErrorMsg());
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}
		});
	}

	/**
	 * 构建请求
	 */
	private RequestParams buildRequestParams(BaseRequestObject p, String url){
		// When no user is saved, the request goes out with an empty user id and token.
		String userId="";
		String token = "";
		UserModel user= SaveUserTool.openUserInfoResponseParam();
		if(null != user){
			userId=user.getMemberId();
			token = user.getToken();
		}

		//构建请求
		BaseRequestObject requestParams = p;
		requestParams.setUserId(userId);
		requestParams.setAppDeviceNumber(SystemUtil.getIMEI());
		requestParams.setPlatform("0");
		requestParams.setVersion("1.0");
		requestParams.setToken(token);
		// Body pipeline: object to JSON, JSON bytes gzip-compressed, then DES-encrypted, then
		// turned into a string entity through UTF-8.
		RequestParams params = new RequestParams();
		params.addHeader("Content-Type", "application/json");
		String jsonParams = JSON.toJSONString(requestParams);
		//压缩GzIP
		byte[] compressedBytes = CompressUtil.compressByGzip(jsonParams.getBytes());
		//加密DES
		try {
			byte[] bytes = EncryptUtil.encryptDES(compressedBytes, "YOUR_KEY");
			StringEntity stringEntity = new StringEntity(new String(bytes, "utf-8"));
			params.setBodyEntity(stringEntity);
		} catch (Exception e1) {
			// If encryption or entity creation throws, the params are returned with no body.
			e1.printStackTrace();
		}
		return params;

	}

	/**
	 * 解析返回参数
	 */
	private String parseData(String str){
		// Reverses buildRequestParams: the reply is DES-decrypted from its UTF-8 bytes, gunzipped
		// and read back as UTF-8. Any exception leaves the empty string as the result.
		String responseText = "";
		try {
			//解析DES
			byte[] decryptedBytes = EncryptUtil.decryptDES(str.getBytes("UTF-8"), "YOUR_KEY");
			//解压GzIP
			byte[] uncompressedBytes = CompressUtil.uncompressByGzip(decryptedBytes, "UTF-8");
			responseText = new String(uncompressedBytes, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseText;
	}

	/**
	 * 获取用户信息
	 */
	private EaseUser getUserInfo(String username) {
		EaseUser user = null;
		// For the logged-in user, the nick and avatar come from the app's stored user rather than
		// the contact table.
		if (username.equals(EMClient.getInstance().getCurrentUser())) {
			user = new EaseUser(username);
			user.setNick(App.getUser_2().getNickName());
			user.setAvatar(App.getUser_2().getImgUrl());
			return user;
		}
		UserDao userDao = new UserDao(getActivity());
		userDao.getContactList();
		// Other users are looked up by id in the local contact map.
		user = userDao.getContactList().get(username);
		// if user is not in your contacts, create a bare user for him/her
		if (user == null) {
			user = new EaseUser(username);
		} else {
			// A contact without a nick falls back to showing its username.
			if (TextUtils.isEmpty(user.getNick())) {
				user.setNick(user.getUsername());
			}
		}
		return user;
	}

}
