/*
 * Sets up the app process: the Baidu map SDK, the log switch, the Hyphenate chat client with
 * EaseUI, Bugly crash reporting and the UI locale. It also holds static access to the app
 * instance, the cached user and several SharedPreferences files. Chat setup runs only in the
 * process whose name matches the package name. EaseUI gets user display data from the cached user,
 * then from the local contact table, and otherwise from a background server request whose result
 * is saved to that table and announced with EventBus. Server requests are turned into JSON,
 * gzip-compressed and then DES-encrypted, and responses are handled in the reverse order.
 */
package com.evlavik.haimi.base;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.SDKInitializer;
import com.evlavik.aiya.message.CallReceiver;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.EaseUserRequestObject;
import com.evlavik.haimi.model.request.EaseUserRequestParam;
import com.evlavik.haimi.model.response.EaseUserResponseObject;
import com.evlavik.haimi.model.response.EaseUserResponseParam;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.model.response.event.EaseEvent;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.lock.SaveObjectTool;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.db.UserDao;
import com.evlavik.haimi.utils.http.CompressUtil;
import com.evlavik.haimi.utils.http.EncryptUtil;
import com.evlavik.haimi.utils.http.ServerConfig;
import com.evlavik.haimi.utils.http.SystemUtil;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.NetUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.http.entity.StringEntity;
import org.greenrobot.eventbus.EventBus;

/**
 * MultiDex is installed in attachBaseContext, and the static fields are set in onCreate, so
 * getInst and the static preference getters only work after onCreate has run.
 */
public class App extends MultiDexApplication {

    /**
     * Used both by encryptDES in buildRequestParams and by decryptDES in parseData, so requests
     * and responses depend on this one value.
     */
    private static final String DES_KEY = "YOUR_KEY";

    /**
     * Created on first use in initIM and registered for the incoming-call broadcast; the null
     * check keeps an existing instance instead of making a new one.
     */
    private CallReceiver callReceiver;
    /**
     * Null until onCreate assigns it; any static helper here that dereferences it throws if called
     * earlier.
     */
    private static App inst;
    /**
     * In-memory cache of the logged-in user, filled by setUser or lazily by getUser_2 from stored
     * user info.
     */
    private static UserModel user;
    private static List<String> paramList;
    /**
     * Nothing in this class puts entries here; getDataIndex only creates the empty map on first
     * use and hands out the same instance afterwards.
     */
    private static HashMap<String, String> DATA_INDEX;
    EMConnectionListener connectionListener;
    /**
     * Assigned in bilingual and read there for the language flag.
     */
    SharedPreferences sharedPreferencespassword;

    public static App getInst() {
        return inst;
    }

    /**
     * When the cache is empty, reads SaveUserTool's stored copy and caches it, so later calls skip
     * the read; if nothing is stored it stays null and the read is repeated on every call.
     */
    public static UserModel getUser_2() {
        if (user == null) {
            //当返回为null的时候，从本地保存的用户信息中读取
            user = SaveUserTool.openUserInfoResponseParam();
            return user;
        } else {
            return user;
        }
    }

    /**
     * Passing null clears the cache, so the next getUser_2 reloads from storage.
     */
    public static void setUser(UserModel u) {
        user = u;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run in attachBaseContext, which comes before onCreate, so classes in secondary dex
        // files are loadable by the time the SDKs below start.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls because bilingual reaches the preferences through inst and the
        // profile provider uses it for UserDao.
        inst = this;
        SDKInitializer.initialize(this);
        DMLog.setShow(true); //是否打开打印日志
        // initIM returns early outside the main process, while Bugly and the locale setup below
        // run in every process.
        initIM();
        initBugly();
        bilingual();


    }

    private static final String TAG = "App";

    /**
     * Starts MainActivity in a new task, which is needed when starting from the application
     * context; the exception text itself is the extra's key, with the value true.
     */
    protected void onUserException(String exception) {
        EMLog.e(TAG, "onUserException: " + exception);
        Intent intent = new Intent(App.getInst(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.putExtra(exception, true);
        App.getInst().startActivity(intent);
    }

    /**
     * Reads SaveObjectTool's stored user on every call and ignores the in-memory cache that
     * getUser_2 uses; no stored user means true.
     */
    public static boolean isLoggedOut() {
        UserModel confUser = SaveObjectTool.openUserInfoResponseParam();

        //判断如果没有登录则进行登录
        if (confUser == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 初始化bugly
     */
    private void initBugly() {
        // 获取当前包名
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getAppName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Only a process whose name equals the package name, or whose name could not be found,
        // uploads reports; a process named with the package plus a ":remote" suffix would not.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true, strategy);
    }

    private void initIM() {

        int pid = android.os.Process.myPid();
        String processAppName = getAppName(pid);

        // 如果APP启用了远程的service，此application:onCreate会被调用2次
        // 为了防止环信SDK被初始化2次，加此判断会保证SDK被初始化1次
        // 默认的APP会在以包名为默认的process name下运行，如果查到的process name不是APP的process name就立即返回
        if (processAppName == null || !processAppName.equalsIgnoreCase(getPackageName())) {
            return;
        }
        //默认添加好友时，是不需要验证的，改成需要验证
        EMOptions options = new EMOptions();
        options.setAcceptInvitationAlways(false);

        // With auto-login off, the SDK does not restore a chat session by itself at start-up.
        options.setAutoLogin(false);
        EaseUI.getInstance().init(getApplicationContext(), options);

        EMClient.getInstance().setDebugMode(true);

        //设置用户头像
        EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {

            @Override
            public EaseUser getUser(String username) {
                // Lookup order: if the name equals the cached user's phone, the profile is built
                // from that user; otherwise it comes from the local contact table. When neither
                // gives a result, a server fetch starts and null is returned for this call.
                if (username == null) {
                    return null;
                }
                EaseUser easeUser=null;
                if (App.getUser_2() != null) {
                    if (username.equals(App.getUser_2().getPhone())) {
                        easeUser = new EaseUser(App.getUser_2().getPhone());
                        easeUser.setSex(App.getUser_2().getSex());
                        easeUser.setAge(App.getUser_2().getAge());
                        easeUser.setNick(App.getUser_2().getNickName());
                        easeUser.setAvatar(App.getUser_2().getImgUrl());
                        return easeUser;
                    } else {
                        //从本地数据库读取
                        UserDao userDao = new UserDao(inst);
                        easeUser = userDao.getContact(username);
                        if (easeUser != null) {
                            return easeUser;
                        }
                    }
                } else {
                    //从本地数据库读取
                    UserDao userDao = new UserDao(inst);
                    easeUser = userDao.getContact(username);
                    if (easeUser != null) {
                        return easeUser;
                    }
                }
                //没有数据从网络获取
                getUserInfo(username);
                // easeUser is always null here, since every branch that found a user has already
                // returned.
                return easeUser;
            }
        });
        //设置需要监听
        EMClient.getInstance().addConnectionListener(new EMConnectionListener() {
            @Override
            public void onConnected() {

            }

            @Override
            public void onDisconnected(int error) {
                // USER_REMOVED is ignored entirely; only a login on another device sends the user
                // back to the login screen.
                if (error != EMError.USER_REMOVED) {
                    if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                        Log.e(TAG, "帐号已经在其他机器上登录");
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("ease", true);
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // clearGoMain runs before LoginActivity starts with the extra "ease" set
                        // to true; NEW_TASK is required because the start comes from the
                        // application context.
                        BaseAppManager.getInstance().clearGoMain();
                        getApplicationContext().startActivity(intent);
                        //帐号在其他设备登录，清除跳转
                    } else {
                        NetUtils.hasNetwork(App.getInst());
                    }
                }
            }
        });

        IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
        // Because of the early process check, this receiver is only registered in the main
        // process.
        if (callReceiver == null) {
            callReceiver = new CallReceiver();
        }

        //注册通话广播接收者
        registerReceiver(callReceiver, callFilter);
    }

    /**
     * 获取用户信息
     *
     * @param phone
     */
    private void getUserInfo(String phone) {
        // Asks the server for one phone's profile. The answer arrives in the xUtils callback, and
        // only a success code with a non-empty record list leads to a saved contact.
        EaseUserRequestParam easeUserRequestParam = new EaseUserRequestParam();
        List<String> phones = new ArrayList<String>();
        phones.add(phone);
        easeUserRequestParam.setPhoneList(phones);
        EaseUserRequestObject modelRequest = new EaseUserRequestObject();
        modelRequest.setParam(easeUserRequestParam);
        HttpUtils http = new HttpUtils();
        String url = "http://203.0.113.10:8080/aiya_interface/do?c=1085";
        RequestParams params = buildRequestParams(modelRequest, url);
        // The unmapped URL is what buildRequestParams logs, while the value returned by
        // ServerConfig.map is the address actually sent.
        http.send(HttpRequest.HttpMethod.POST, ServerConfig.map(url), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //获取到了
                String data = parseData(responseInfo.result);
                EaseUserResponseObject modelResponse = JSON.parseObject(data, EaseUserResponseObject.class);
                if (modelResponse == null) {
                    return;
                }
                // "00000" means success. Any other code, including a missing one (TextUtils.equals
                // treats null safely), logs the server's error message.
                if (TextUtils.equals(modelResponse.getErrorCode(), "00000")) {
                    Log.e("HTTP_NET", "http://203.0.113.10:8080/aiya_interface/do?c=1085==" + "请求的返回:----" + data);
                    // Only the first record is used, since the request carries a single phone.
                    if (modelResponse.getRecordList() != null && modelResponse.getRecordList().size() > 0) {
                        EaseUser easeUser = new EaseUser(phone);
                        easeUser.setAvatar(modelResponse.getRecordList().get(0).getImg());
                        easeUser.setNick(modelResponse.getRecordList().get(0).getNickName());
                        easeUser.setAge(modelResponse.getRecordList().get(0).getAge());
                        easeUser.setSex(modelResponse.getRecordList().get(0).getSex());
                        //保存用户
                        UserDao userDao = new UserDao(inst);
                        // The contact is saved before EaseEvent is posted, so a subscriber that
                        // looks the user up again finds it in the database.
                        userDao.saveContact(easeUser);
                        EventBus.getDefault().post(new EaseEvent());

                    }

                } else {
                    Log.e("请求失败", "http://203.0.113.10:8080/aiya_interface/do?c=1085==" + modelResponse.getErrorMsg());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * Fills the shared fields on the passed object itself, because requestParams is the same
     * reference. When no user is stored, the user id and token are empty strings. The body is
     * JSON, then gzip, then DES, then the encrypted bytes read as UTF-8 text. If encryption or
     * entity creation throws, the params are returned with the header but no body.
     */
    private RequestParams buildRequestParams(BaseRequestObject requestObject, String url) {
        String memberId = ""; //用户Id
        String userToken = "";   //用户token
        UserModel userResponseParam = SaveUserTool.openUserInfoResponseParam();
        if (userResponseParam != null) {
            memberId = userResponseParam.getMemberId();
            userToken = userResponseParam.getToken();
        }
        BaseRequestObject requestParams = requestObject;
        requestParams.setUserId(memberId);
        //这里只固定IMEI的唯一ID为设备ID
        requestParams.setAppDeviceNumber(SystemUtil.getIMEI());
        //android和ios的standTickId|android|0|ios|1
        //这里只对本app的业务负责，所以writter定为android
        requestParams.setPlatform("0");
        //PGS版本1.0也可换成APP的版本
        requestParams.setVersion("1.0");
        //用户登录返回的token
        requestParams.setToken(userToken);
        RequestParams params = new RequestParams();
        params.addHeader("Content-Type", "application/json");
        String jsonParams = JSON.toJSONString(requestParams);
        // 请求参数中含有token，不写入日志
        Log.e("请求参数", url);
        //对请求参数进行gzip压缩和DES加密
        byte[] newParams = CompressUtil.compressByGzip(jsonParams.getBytes());
        try {
            byte[] secParams = EncryptUtil.encryptDES(newParams, DES_KEY);
            params.setBodyEntity(new StringEntity(new String(secParams, "utf-8")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 将请求返回的数据解密解压缩后提取出来
     *
     * @param data 接口返回的数据
     * @return 解密解压缩后的json数据
     */
    private String parseData(String data) {
        // Undoes buildRequestParams in reverse. Any exception, including a null input failing in
        // getBytes, is caught, and the empty string is returned.
        String result = "";
        try {
            //对接口返回的数据先DES解密，再进行Gzip解压缩
            byte[] des_result = EncryptUtil.decryptDES(data.getBytes("UTF-8"), DES_KEY);
            byte[] gzip_result = CompressUtil.uncompressByGzip(des_result, "UTF-8");
            result = new String(gzip_result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Walks the running app processes and returns the name of the entry whose pid matches, or null
     * when none does.
     */
    private String getAppName(int pid) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List processes = am.getRunningAppProcesses();
        Iterator iterator = processes.iterator();
        this.getPackageManager();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (iterator.next());
            try {
                if (info.pid == pid) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    /**
     * This and the other preference getters below go through inst, so they need onCreate to have
     * run first.
     */
    public static SharedPreferences getAppUserSharedPreferences() {
        return inst.getSharedPreferences(Constants.Keys.APP_INFO, Context.MODE_PRIVATE);
    }

    /**
     * Builds the fixed list of server parameter keys once; later calls return the same list
     * object, so any change a caller makes is seen by every other caller.
     */
    public static List<String> getDataParam() {
        if (null == paramList) {
            paramList = new ArrayList<>();
            paramList.add("PRODUCT_IMG");
            paramList.add("SHOP_IMG");
            paramList.add("RESOURCE_PATH");
            paramList.add("MEMBER_IMG");
            paramList.add("CATEGORY_IMG");
            paramList.add("AD_IMG");
            paramList.add("SYS_PROTOCOL");
            paramList.add("SERVICE_PHONE");
            paramList.add("ABOUT_US");
            paramList.add("SHARE_LINK");
            paramList.add("RECOMMEND_CONTENT");
            paramList.add("ALIYUN_UPLOAD_ID");
            paramList.add("ALIYUN_UPLOAD_KEY");
            paramList.add("ALIYUN_UPLOAD_ENDPOINT");
            paramList.add("ALIYUN_UPLOAD_BUCKETNMAE");
            paramList.add("WITHDRAW_FEE");

            paramList.add("WEIXIN_PAY_NOTIFY_URL");

            paramList.add("VIDEO_MONEY");
            paramList.add("VOICE_MONEY");
            paramList.add("HUFEN_MONEY");

            paramList.add("WITHDRAW_MULTIPLE");

            //帮助中心
            paramList.add("MEMBER_HELP");
            paramList.add("BANGDAN_HELP");
            paramList.add("DIYIDI_HELP");
            paramList.add("EXCHANGE_HELP");
            paramList.add("DYNAMIC_IMG");//动态相册首页地址
            paramList.add("GROUPS_IMG");//群聊头像
            paramList.add("DI_HUFEN_MONEY");//第一滴打开聊天弹窗扣费聊币
            paramList.add("DI_VOICE_MONEY");//第一滴扣费返回语音
            paramList.add("DI_VIDEO_MONEY");//第一滴视频通话扣费
        }
        return paramList;
    }

    public static HashMap<String, String> getDataIndex() {
        if (null == DATA_INDEX) {
            DATA_INDEX = new HashMap<>();
        }
        return DATA_INDEX;
    }

    @SuppressLint("WrongConstant")
    public static SharedPreferences getAppUserSharedPreferencespassword() {
        // MODE_MULTI_PROCESS makes the framework reload the file when another process has written
        // to it; the lint suppression covers passing this flag.
        return inst.getSharedPreferences("app_password", Context.MODE_MULTI_PROCESS);
    }

    public static SharedPreferences getAppUserSharedPreferencesToken() {
        return inst.getSharedPreferences("app_token", Context.MODE_PRIVATE);
    }

    /**
     * Reads "isbilingual" from the app_password preferences. A missing key or "0" selects
     * Simplified Chinese, and any other value selects English. The application's resource
     * configuration is then updated in place.
     */
    private void bilingual(){
        sharedPreferencespassword = App.getAppUserSharedPreferencespassword();
        Configuration config = getResources().getConfiguration();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The locale is applied once here at process start, so changing the stored flag has no
        // effect on these resources until this runs again.
        if (sharedPreferencespassword.getString("isbilingual", "0").equals("0")) {

            config.locale = Locale.SIMPLIFIED_CHINESE;
        } else {

            config.locale = Locale.ENGLISH;
        }

        //app的语言为手机APP的语言。不受系统National的影响
        getResources().updateConfiguration(config, dm);
    }
}
