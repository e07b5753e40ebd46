/*
 * Customizes the chat library's chat screen. Once the base view is built, it looks up the other
 * party by the conversation id. It then starts two requests at the same time: one for the
 * relationship type and one for the other party's profile, stored in friendsId, friendsType and
 * userModel. Every request body is built by buildRequestParams (JSON, gzip, DES), and every reply
 * is decoded by parseData, which runs the same steps in reverse. The extend-menu handlers read
 * friendsType and userModel to decide whether pictures, the camera, calls or gifts are allowed.
 * Until those callbacks arrive, the call and gift items do nothing, and so do the picture items in
 * single chats.
 */
package com.evlavik.haimi.ui.fragment.me;

import com.evlavik.haimi.utils.http.ServerConfig;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.joggle.object.request.CheckFriendsRequestObject;
import com.evlavik.haimi.joggle.object.response.CheckFriendsResponseObject;
import com.evlavik.haimi.joggle.param.request.CheckFriendsRequestParam;
import com.evlavik.haimi.message.VideoCallActivity;
import com.evlavik.haimi.message.VoiceCallActivity;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.EaseUserRequestObject;
import com.evlavik.haimi.model.request.EaseUserRequestParam;
import com.evlavik.haimi.model.request.UserInfoRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestParam;
import com.evlavik.haimi.model.response.EaseUserResponseObject;
import com.evlavik.haimi.model.response.EaseUserResponseParam;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.home.SendGiftActivity;
import com.evlavik.haimi.ui.activity.my.ProfileActivity;
import com.evlavik.haimi.utils.dialog.UIDefaultDialogHelper;
import com.evlavik.haimi.utils.http.CompressUtil;
import com.evlavik.haimi.utils.http.EncryptUtil;
import com.evlavik.haimi.utils.http.SystemUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.EasyUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;

/**
 * chat fragment, 继承EaseChatFragment并覆盖相应方法
 */
public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {
	/**
	 * Item ids passed to registerExtendMenuItem and matched in onExtendMenuItemClick, so they must
	 * differ from one another for each click to reach its case; REQUEST_CODE_SELECT_FILE is the
	 * request code used by selectFileFromLocal instead.
	 */
	private static final int ITEM_VIDEO_CALL = 14;
	private static final int ITEM_VOICE_CALL = 13;
	private static final int REQUEST_CODE_SELECT_FILE = 12;
	private static final int ITEM_LOCATION = 2;
	private static final int ITEM_PICTUR = 1;
	private static final int ITEM_TAKE_PICTURE = 3;
	private static final int ITEM_GIFT = 16;
	/**
	 * When true, onSetMessageAttributes adds the em_robot_message attribute to each outgoing
	 * message.
	 */
	private boolean isRobot;
	/**
	 * Profile of the other party, set only by a successful getFriendsMoney reply; it stays null
	 * until then, and the voice and video call cases check for null before reading its fees.
	 */
	private UserModel userModel;
	/**
	 * friendsId is the other party's member id from the first lookup record; friendsType is the
	 * relationship code from checkFriends, where the menu handler treats "0" to "5" as known
	 * values and ignores anything else.
	 */
	private String friendsId,friendsType;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The extra flag handed to the base onCreateView is false only when chatType is 3.
		return super.onCreateView(inflater, container, savedInstanceState, chatType != 3);
	}
	@Override
	protected void setUpView() {
		// The helper is registered before super.setUpView so it is already set while the base
		// setup runs; onMessageListInit reads chatFragmentHelper and falls back to null rows when
		// it is unset.
		setChatFragmentHelper(this);
		super.setUpView();
		titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    // When EasyUtils reports a single activity, MainActivity is started before
			    // onBackPressed closes this screen.
			    if (EasyUtils.isSingleActivity(getActivity())) {
	                Intent intent = new Intent(getActivity(), MainActivity.class);
	                startActivity(intent);
	            }
			    onBackPressed();
			}
		});

		// Starts the asynchronous chain getFriendsMessage, then checkFriends and getFriendsMoney,
		// so friendsId, friendsType and userModel are null for a while after the view appears.
		getFriendsMessage();
	}

	/**
	 * 根据phone获取对方用户信息
	 */
	private void  getFriendsMessage(){
		EaseUserRequestParam param = new EaseUserRequestParam();
		List<String>phones = new ArrayList<>();
		// The conversation id is sent as the phone to look up; the list holds just this one entry.
		phones.add(conversation.conversationId());
		if(phones.size()==0){
			return;
		}
		param.setPhoneList(phones);
		/*网络请求*/
		EaseUserRequestObject requestObject = new EaseUserRequestObject();
		requestObject.setParam(param);
		HttpUtils httpUtils = new HttpUtils();
		// The same URL string goes to buildRequestParams for logging and, mapped through
		// ServerConfig.map, serves as the request target.
		RequestParams params = buildRequestParams(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1085");
		httpUtils.send(HttpRequest.HttpMethod.POST, ServerConfig.map("http://203.0.113.10:8080/aiya_interface/do?c=1085"), params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(final ResponseInfo<String> responseInfo) {
				// parseData yields "{}" when decoding fails, which parses to an object with no
				// error code, so that case falls to the else branch and is logged.
				String string = parseData(responseInfo.result);
				EaseUserResponseObject resp = JSON.parseObject(string, EaseUserResponseObject.class);
				// "00000" is the success code checked by all three requests in this class.
				if (TextUtils.equals(resp.getErrorCode(),"00000")){//请求成功
					if(resp.getRecordList()!=null&&resp.getRecordList().size()>0){
						// Only the first record is used; an empty or missing list leaves friendsId
						// unset and skips both follow-up requests.
						EaseUserResponseParam user = resp.getRecordList().get(0);
						friendsId=user.getMemberId();
						// Both requests start at once and their callbacks can land in either
						// order; each writes its own field.
						checkFriends();
						getFriendsMoney();
					}
				}else {

					Log.e("请求失败","http://203.0.113.10:8080/aiya_interface/do?c=1085"+"=="+resp.getErrorCode());
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {

			}
		});
	}

	/**
	 * 聊天获取对方用户资料；
	 */
	private void  getFriendsMoney(){
		UserInfoRequestParam param = new UserInfoRequestParam();
		param.setMemberId(friendsId);
		param.setLoginType(0);
		param.setFwType(0);
		UserInfoRequestObject requestObject = new UserInfoRequestObject();
		requestObject.setParam(param);
		/*获取人详情*/
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = buildRequestParams(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1002");
		httpUtils.send(HttpRequest.HttpMethod.POST, ServerConfig.map("http://203.0.113.10:8080/aiya_interface/do?c=1002"), params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(final ResponseInfo<String> responseInfo) {
				String string = parseData(responseInfo.result);
				LoginResponseObject responseObject= JSON.parseObject(string,LoginResponseObject.class);
				if(TextUtils.equals(responseObject.getErrorCode(),"00000")){
					// Only a success code replaces userModel; any other reply leaves it as it was,
					// null on first load, which keeps the call items inert.
					userModel=responseObject.getRecord();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}

	/**
	 * 检查对方关系
	 */
	private void checkFriends(){
		CheckFriendsRequestParam param = new CheckFriendsRequestParam();
		param.setMemberId(friendsId);
		CheckFriendsRequestObject requestObject = new CheckFriendsRequestObject();
		requestObject.setParam(param);
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = buildRequestParams(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1079");
		httpUtils.send(HttpRequest.HttpMethod.POST, ServerConfig.map("http://203.0.113.10:8080/aiya_interface/do?c=1079"), params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(final ResponseInfo<String> responseInfo) {
				String string = parseData(responseInfo.result);
				CheckFriendsResponseObject resp = JSON.parseObject(string, CheckFriendsResponseObject.class);
				if (TextUtils.equals(resp.getErrorCode(),"00000")){//请求成功
					// This code is what onExtendMenuItemClick compares against "0" to "5".
					friendsType=resp.getRecord().getType();
					Log.e("请求失败",friendsType);
				}else {
					Log.e("请求失败","http://203.0.113.10:8080/aiya_interface/do?c=1079"+"=="+resp.getErrorMsg());
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {

			}
		});
	}
	/**
	 * Fills the shared envelope of any request object (user id, device number, platform "0",
	 * version "1.0", token) and then builds the body: JSON text, gzip, then DES with the fixed
	 * key, wrapped as a string entity.
	 */
	private RequestParams buildRequestParams(BaseRequestObject requestObject, String reqUrl){
		String memberId = "";
		String token = "";
		// This local userModel shadows the field: it is the logged-in user from SaveUserTool, not
		// the other party. With no saved user, memberId and token go out as empty strings.
		UserModel userModel = SaveUserTool.openUserInfoResponseParam();
		if (userModel != null) {
			memberId = userModel.getMemberId();
			token = userModel.getToken();
		}
		requestObject.setUserId(memberId);
		requestObject.setAppDeviceNumber( SystemUtil.getIMEI());
		requestObject.setPlatform("0");
		requestObject.setVersion("1.0");
		requestObject.setToken(token);
		RequestParams myParam =new  RequestParams();
		myParam.addHeader("Content-Type","application/json");
		String params = JSON.toJSONString(requestObject);//将Json对象转化为字符串
		// the request body carries the session token, so only the url is logged
		Log.e("请求参数",reqUrl);
		// Compression comes before encryption; parseData undoes them in the opposite order,
		// decrypting first and then unzipping.
		byte[] bytes = CompressUtil.compressByGzip(params.getBytes());
		try {
			bytes = EncryptUtil.encryptDES(bytes, "YOUR_KEY");
			// The encrypted bytes are turned into text as UTF-8, and parseData reads the reply
			// back through getBytes("UTF-8").
			StringEntity reqEntity = new StringEntity(new String(bytes, "utf-8"));
			myParam.setBodyEntity(reqEntity);
		}  catch (Exception e) {
			e.printStackTrace();
		}
		return myParam;
	}
	/**
	 * Decodes a reply by DES decryption with the same key as buildRequestParams, then gunzip, then
	 * UTF-8 text.
	 */
	private String  parseData(String result){
		String responseText = "";
		try {
			byte[] bytes = EncryptUtil.decryptDES(result.getBytes("UTF-8"), "YOUR_KEY");
			bytes = CompressUtil.uncompressByGzip(bytes, "UTF-8");
			responseText = new String(bytes,"UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a null result, yields "{}", so callers parse an empty object
			// instead of throwing here.
			responseText = "{}";
		}
		return responseText;
	}

	@Override
	protected void registerExtendMenuItem() {
		// Base items are kept. Single chats (chatType 1) add picture, location, camera, video
		// call, voice call and gift, while group chats (chatType 2) add only the first three; any
		// other chat type gets nothing extra.
		super.registerExtendMenuItem();
		//不覆盖基类已有的item定义，继续使用基类给的item，增加了视频、语音通话和礼物

			if (chatType == 1) {
				//单聊
				inputMenu.registerExtendMenuItem(R.string.attach_picture, R.drawable.ease_chat_image_selector, ITEM_PICTUR, extendMenuItemClickListener);
				inputMenu.registerExtendMenuItem(R.string.attach_location, R.drawable.ease_chat_location_selector, ITEM_LOCATION, extendMenuItemClickListener);
				inputMenu.registerExtendMenuItem(R.string.attach_take_pic, R.drawable.ease_chat_takepic_selector, ITEM_TAKE_PICTURE, extendMenuItemClickListener);
				inputMenu.registerExtendMenuItem(R.string.attach_video, R.drawable.em_chat_video_selector, ITEM_VIDEO_CALL, extendMenuItemClickListener);
				inputMenu.registerExtendMenuItem(R.string.attach_voice_call, R.drawable.em_chat_file_selector, ITEM_VOICE_CALL, extendMenuItemClickListener);
				inputMenu.registerExtendMenuItem(R.string.attach_gift, R.drawable.ease_chat_select_gift, ITEM_GIFT, extendMenuItemClickListener);
			} else if (chatType == 2) {
				//群聊
				inputMenu.registerExtendMenuItem(R.string.attach_picture, R.drawable.ease_chat_image_selector, ITEM_PICTUR, extendMenuItemClickListener);
				inputMenu.registerExtendMenuItem(R.string.attach_location, R.drawable.ease_chat_location_selector, ITEM_LOCATION, extendMenuItemClickListener);
				inputMenu.registerExtendMenuItem(R.string.attach_take_pic, R.drawable.ease_chat_takepic_selector, ITEM_TAKE_PICTURE, extendMenuItemClickListener);
			}
	}

	@Override
	public void onSetMessageAttributes(EMMessage message) {
		if(isRobot){
		    //设置消息扩展属性
			message.setAttribute("em_robot_message", isRobot);
		}
	}

	@Override
	public void onEnterToChatDetails() {

	}

	@Override
	public void onAvatarClick(String username) {
        //头像点击事件
		Bundle bundle=new Bundle();
		// Usernames here are compared with the logged-in user's phone. Your own avatar opens
		// ProfileActivity with your member id. The other party's avatar opens MemberDetailActivity
		// with friendsId, which is still null if the lookup has not finished. Any other username
		// does nothing.
		if(username.equals(App.getUser_2().getPhone())){
            //打开个人信息
			Intent intent=new Intent(getActivity(), ProfileActivity.class);
			bundle.putString("memberId",App.getUser_2().getMemberId());
			intent.putExtras(bundle);
			startActivity(intent);
		}else if(username.equals(toChatUsername)){
            //打开对方信息
			bundle.putString("memberId",friendsId);
			Intent intent=new Intent(getActivity(),MemberDetailActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	@Override
	public void onAvatarLongClick(String username) {
		inputAtUsername(username);
	}

	@Override
	public boolean onMessageBubbleClick(EMMessage message) {
		//消息框点击事件，这里不做覆盖，如需覆盖，return true
		return false;
	}

	@Override
	public void onMessageBubbleLongClick(EMMessage message) {
	    //消息框长按

    }

	@Override
	public void onCmdMessageReceived(List<EMMessage> messages) {
		super.onCmdMessageReceived(messages);
	}

	@Override
	public boolean onExtendMenuItemClick(int itemId, View view) {

		// The method returns false on every path, both for handled items after their break and for
		// unknown ids through default.
		switch (itemId) {
		case ITEM_PICTUR:
			// Single chats gate the gallery on friendsType: "1" and "2" open it, "0", "3", "4" and
			// "5" each show a toast, and null or any other value does nothing. Group chats open
			// the gallery with no check.
			if(chatType == 1 && friendsType != null){
				/*判断是否和好友*/
				if(friendsType.equals("0")){
					Toast.makeText(getActivity(),"对方未关注您，不可发送图片",Toast.LENGTH_SHORT).show();
				}else if(friendsType.equals("1")){
					// 调用android自带的图库选择图片
					selectPicFromLocal();

				}
				else if(friendsType.equals("2")){
					// 调用android自带的图库选择图片
					selectPicFromLocal();

				}else if(friendsType.equals("3")){
					Toast.makeText(getActivity(),"双方均未关注，不可发送图片",Toast.LENGTH_SHORT).show();
				}
				else if(friendsType.equals("4")){
					Toast.makeText(getActivity(),"您已将对方拉黑",Toast.LENGTH_SHORT).show();
				}
				else if(friendsType.equals("5")){
					Toast.makeText(getActivity(),"对方已将您拉黑",Toast.LENGTH_SHORT).show();
				}
			}else if(chatType == 2){
				// 调用android自带的图库选择图片
				selectPicFromLocal();
			}
			break;

		case ITEM_LOCATION:
                // Opens the map picker for a result under request code 1.
                startActivityForResult(new Intent(getActivity(), EaseBaiduMapActivity.class), 1);
            break;
		case ITEM_TAKE_PICTURE:
			// The same gate as for pictures, but "1" and "2" open the camera instead of the
			// gallery.
			if(chatType == 1 && friendsType != null){
				/*判断是否和好友*/
				if(friendsType.equals("0")){
					Toast.makeText(getActivity(),"对方未关注您，不可发送图片",Toast.LENGTH_SHORT).show();
				}else if(friendsType.equals("1")){
					// 调用android的相机拍摄照片
					selectPicFromCamera();
				}
				else if(friendsType.equals("2")){
					// 调用android的相机拍摄照片
					selectPicFromCamera();
				}else if(friendsType.equals("3")){
					Toast.makeText(getActivity(),"双方均未关注，不可发送图片",Toast.LENGTH_SHORT).show();
				}
				else if(friendsType.equals("4")){
					Toast.makeText(getActivity(),"您已将对方拉黑",Toast.LENGTH_SHORT).show();
				}
				else if(friendsType.equals("5")){
					Toast.makeText(getActivity(),"对方已将您拉黑",Toast.LENGTH_SHORT).show();
				}
			}else if(chatType == 2){
				// 调用android的相机拍摄照片
				selectPicFromCamera();
			}
			break;
		case ITEM_VOICE_CALL:
			// Needs both the callee's profile and the relationship, so a tap before both callbacks
			// arrive does nothing.
			if(userModel == null || friendsType == null) break;
			// The fee string is parsed as a double and compared with the balance. For example, a
			// fee of "10" with a balance of 8 shows the low-balance toast, while a balance of 12
			// goes on to the relationship check.
			double voiceFee = Double.valueOf(userModel.getVoiceFee());
			if(App.getUser_2().getMoney()<voiceFee){
				Toast.makeText(getActivity(),"您的金豆余额不足，请充值",Toast.LENGTH_SHORT).show();
			}else {
				/*判断是否和好友*/
				if(friendsType.equals("0")){
					startVoiceCall();
				}else if(friendsType.equals("1")){
					startVoiceCall();
				}
				else if(friendsType.equals("2")){
					startVoiceCall();
				}else if(friendsType.equals("3")){
					startVoiceCall();
				}
				else if(friendsType.equals("4")){
					Toast.makeText(getActivity(),"您已将对方拉黑",Toast.LENGTH_SHORT).show();
				}
				else if(friendsType.equals("5")){
					Toast.makeText(getActivity(),"对方已将您拉黑",Toast.LENGTH_SHORT).show();
				}
				}
			break;

		case ITEM_VIDEO_CALL:
			if(userModel == null || friendsType == null) break;
			// The same flow as the voice call, but using the video fee and startVideoCall.
			double videoFee = Double.valueOf(userModel.getVideoFee());
			if(App.getUser_2().getMoney()<videoFee){
				Toast.makeText(getActivity(),"您的金豆余额不足，请充值",Toast.LENGTH_SHORT).show();
			}else {
				/*判断是否和好友*/
				if(friendsType.equals("0")){
					startVideoCall();
				}else if(friendsType.equals("1")){
					startVideoCall();
				}
				else if(friendsType.equals("2")){
					startVideoCall();
				}else if(friendsType.equals("3")){
					startVideoCall();
				}
				else if(friendsType.equals("4")){
					Toast.makeText(getActivity(),"您已将对方拉黑",Toast.LENGTH_SHORT).show();
				}
				else if(friendsType.equals("5")){
					Toast.makeText(getActivity(),"对方已将您拉黑",Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case ITEM_GIFT:
			// Gifts need only friendsType, not userModel: "0" to "3" open the gift screen, "4" and
			// "5" toast, and anything else is ignored.
			if(friendsType == null) break;
			if(friendsType.equals("0")){
				sendGift();
			}else if(friendsType.equals("1")){
				sendGift();
			}
			else if(friendsType.equals("2")){
				sendGift();
			}else if(friendsType.equals("3")){
				sendGift();
			}
			else if(friendsType.equals("4")){
				Toast.makeText(getActivity(),"您已将对方拉黑",Toast.LENGTH_SHORT).show();
			}
			else if(friendsType.equals("5")){
				Toast.makeText(getActivity(),"对方已将您拉黑",Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			//不做覆盖
			return false;
		}
		 return false;
    }

	@Override
	public EaseCustomChatRowProvider onSetCustomChatRowProvider() {

		//使用EaseUI库默认的聊天行
		return null;
	}

	private void sendGift() {
		Intent intent=new Intent(getActivity(),SendGiftActivity.class);
		// The other party's profile is passed to SendGiftActivity as JSON text under the key
		// member.
		String item= JSON.toJSONString(userModel);
		Bundle bundle=new Bundle();
		bundle.putString("member",item);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * select file
	 */
	protected void selectFileFromLocal() {
		// Below API 19 it asks for any openable content of any type; from 19 up it opens the image
		// picker on external storage, so only images can be chosen there. Both results come back
		// under REQUEST_CODE_SELECT_FILE.
		Intent intent = null;
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);

        } else {
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        }
        startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
    }

    /**
	 * make a voice call
	 */
	protected void startVoiceCall() {
		// Without a chat-server connection only a toast appears. Otherwise a confirm dialog quotes
		// the per-minute fee, and its button closes that dialog and opens VoiceCallActivity.
		if (!EMClient.getInstance().isConnected())
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        else {
            UIDefaultDialogHelper.showDefaultAskAlert(getActivity(), "您好啊，本次语音聊天需要"+userModel.getVoiceFee()+"个金豆每分钟哦", "购买", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is held in a static field of UIDefaultDialogHelper; it is
                    // dismissed and cleared before the call screen opens.
                    if (UIDefaultDialogHelper.dialog != null) {
                        UIDefaultDialogHelper.dialog.dismiss();
                        UIDefaultDialogHelper.dialog = null;
                    }
                    // The voice fee travels under the extra named videoFee, the callee is
                    // addressed by phone, and objId carries their member id.
                    startActivity(new Intent(getActivity(), VoiceCallActivity.class).putExtra("username", userModel.getPhone()).putExtra("isComingCall", false).putExtra("videoFee",userModel.getVoiceFee()).putExtra("objId",userModel.getMemberId()));
                }
            });
            // hide the extend menu while the call dialog is shown
            inputMenu.hideExtendMenuContainer();
        }
	}

	/**
	 * make a video call
	 */
	protected void startVideoCall() {
        // The same flow as startVoiceCall, but with the video fee and VideoCallActivity.
        if (!EMClient.getInstance().isConnected())
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        else {
            UIDefaultDialogHelper.showDefaultAskAlert(getActivity(), "您好啊，本次视频聊天需要"+userModel.getVideoFee()+"个金豆每分钟哦", "购买", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UIDefaultDialogHelper.dialog != null) {
                        UIDefaultDialogHelper.dialog.dismiss();
                        UIDefaultDialogHelper.dialog = null;
                    }
                    startActivity(new Intent(getActivity(), VideoCallActivity.class).putExtra("username", userModel.getPhone()).putExtra("isComingCall", false).putExtra("videoFee", userModel.getVideoFee()).putExtra("objId", userModel.getMemberId()));
                }
            });
            // hide the extend menu while the call dialog is shown
            inputMenu.hideExtendMenuContainer();
        }
	}

	@Override
	protected void onMessageListInit() {
		// Rows come from the helper when it is set; onSetCustomChatRowProvider returns null here,
		// so the default rows are used either way.
		messageList.init(toChatUsername, chatType, chatFragmentHelper != null?chatFragmentHelper.onSetCustomChatRowProvider() : null);
		setListItemClickListener();
		
		messageList.getListView().setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touching the list hides the keyboard and the extend menu; returning false lets
				// the list still scroll and handle item clicks.
				hideKeyboard();
				inputMenu.hideExtendMenuContainer();
				return false;
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}
}
