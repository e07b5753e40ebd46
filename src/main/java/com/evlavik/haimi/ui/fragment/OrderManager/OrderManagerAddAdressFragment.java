/*
 * Form for creating a new delivery address or editing an existing one. initViewsAndEvents picks
 * the mode from the "info" argument, pre-fills the fields from that JSON, and starts a location
 * lookup that fills the city only while it is still empty. The city can also be picked in
 * ProvinceActivity, whose result sets both the shown text and cityCode. On save,
 * requestaAddressList validates the inputs, then either posts an add request or, in edit mode,
 * fills the param field and hands off to requestaAddressUpdate. Both paths post an AddressEvent on
 * success and go back.
 */
package com.evlavik.haimi.ui.fragment.OrderManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.evlavik.aiya.R;
import com.evlavik.aiya.baidu.BaiduLocationTool;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.memberaddr.AddrAddRequestObject;
import com.evlavik.haimi.model.request.memberaddr.AddrAddRequestParam;
import com.evlavik.haimi.model.request.memberaddr.AddrEditRequestObject;
import com.evlavik.haimi.model.request.memberaddr.AddrEditRequestParam;
import com.evlavik.haimi.model.response.event.AddressEvent;
import com.evlavik.haimi.model.response.memberaddr.AddrListResponseObject;
import com.evlavik.haimi.model.response.memberaddr.AddrListResponseParam;
import com.evlavik.haimi.ui.activity.Login.ProvinceActivity;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.comm.Validator;
import com.evlavik.haimi.utils.http.HttpTool;

import org.greenrobot.eventbus.EventBus;

public class OrderManagerAddAdressFragment extends BaseFragment {
    @Bind(R.id.actionbar_back)
    ImageButton actionbarBack;
    @Bind(R.id.title_tv_message)
    TextView titleTvMessage;
    @Bind(R.id.fomc_add_name_et)
    EditText fomcAddNameEt;
    @Bind(R.id.fomc_add_phone_et)
    TextView fomcAddPhoneEt;
    @Bind(R.id.fomc_add_city_et)
    TextView fomcAddCityEt;
    @Bind(R.id.fomc_add_addresslast_et)
    EditText fomcAddAddresslastEt;
    @Bind(R.id.fomc_add_code_et)
    EditText fomcAddCodeEt;
    @Bind(R.id.fomc_add_default_cb)
    CheckBox fomcAddDefaultCb;
    @Bind(R.id.fomc_add_save_tv)
    TextView saveBtn;

    private BaiduLocationTool baiduLocationTool;
    /**
     * True only when the fragment was opened with an "info" argument; at save time it selects the
     * edit request over the add request.
     */
    private boolean isUpdate;
    /**
     * Area id sent with the request. It can be written by three sources: the edited record, the
     * location fix (only while the city text is empty), and the province picker. The last one to
     * run wins.
     */
    private String cityCode;
    /**
     * Edit payload. It carries the record's addrId from initViewsAndEvents and is filled with the
     * form values at save time; in add mode only its isDefault is ever set.
     */
    private AddrEditRequestParam param;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_order_manager_addaddress;
    }

    @Override
    protected void initViewsAndEvents() {
        // Arguments are absent when the form is opened for a new address, as the choose-address
        // screen does, so the null check leads to add mode.
        Bundle bundle = this.getArguments();
        isUpdate=false;
        param=new AddrEditRequestParam();
        if (bundle!=null&&bundle.containsKey("info")){
            isUpdate=true;
            titleTvMessage.setText("修改收货地址");
            // The record arrives as a JSON string and is parsed back into the list item type; its
            // addrId is kept so the edit request targets the same record.
            AddrListResponseParam data = JSON.parseObject(bundle.getString("info"), AddrListResponseParam.class);
            param.setAddrId(data.getAddrId());
            fomcAddNameEt.setText(data.getName());
            fomcAddCityEt.setText(data.getAddr());
            cityCode = data.getAreaId();
            fomcAddAddresslastEt.setText(data.getInfo());
            fomcAddPhoneEt.setText(data.getPhone());
            fomcAddCodeEt.setText(data.getCode());
            // "1" marks the default address; any other value leaves the box unchecked, which
            // matches the "1"/"0" written back on save.
            if (data.getIsDefault().equals("1")){
                fomcAddDefaultCb.setChecked(true);
            }else {
                fomcAddDefaultCb.setChecked(false);
            }
        }else{
            titleTvMessage.setText("新增收货地址");
        }
        //定位获取当前城市
        baiduLocationTool = BaiduLocationTool.newInstance(getActivity());
        // The fix can arrive after onDestroyView has nulled the fields, hence the null check.
        // Filling only an empty city keeps a pre-filled record or a user's pick intact: when
        // editing a record whose city is already set, the fix is ignored.
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (fomcAddCityEt!=null && TextUtils.isEmpty(fomcAddCityEt.getText().toString().trim())){
                    fomcAddCityEt.setText(bdLocation.getCity() + "");
                    cityCode=bdLocation.getCityCode();
                    DMLog.d(bdLocation.getAddrStr() + "====" + bdLocation.getCityCode() + "-===");
                }
            }
        });
        fomcAddDefaultCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding must follow so the fields point into this
        // rootView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // After unbind, every bound field is null, which is why the location callback checks
        // fomcAddCityEt.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.actionbar_back})
    public void goBack() {
        goBackFragment();
    }

    @OnClick({R.id.fomc_add_city_et, R.id.fomc_add_save_tv})
    public void onViewClicked(View view) {
        // The city field opens the province picker with "all" set and request code 32. Save runs
        // the same validation in both modes; the mode split happens inside requestaAddressList.
        switch (view.getId()) {
            case R.id.fomc_add_city_et:
                Bundle bundle=new Bundle();
                bundle.putBoolean("all",true);
                goForResult(ProvinceActivity.class,bundle,32);
                break;

            case R.id.fomc_add_save_tv:
                if(isUpdate){
                    requestaAddressList();
                }else{
                    requestaAddressList();
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick returns another result code, so the current city text and cityCode stay
        // as they were.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {

                // Matches the request code passed to goForResult; the picker returns the id in
                // "cityId" and the display name in "cityName".
                case 32:
                    cityCode=data.getStringExtra("cityId");
                    fomcAddCityEt.setText(data.getStringExtra("cityName"));
                    break;

            }
        }
    }

    /**
     * 校验输入并新增或修改用户收货地址
     */
    private void requestaAddressList() {
        // The checks run in order: name, phone present, phone format, city, detail address. The
        // first failure shows one toast and stops. Postal code and the default flag are never
        // required.
        if (TextUtils.isEmpty(fomcAddNameEt.getText().toString().trim())) {
            showToast("请输入姓名");
            return;
        }
        if (StringUtils.isEmpty(fomcAddPhoneEt.getText().toString().trim())) {
            showToast("请输入手机号");
            return;
        }
        // 验证手机号码格式是否正确
        if (!Validator.isValidatedPhone(fomcAddPhoneEt.getText().toString().trim())) {
            showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(fomcAddCityEt.getText().toString().trim())) {
            showToast("请选择城市");
            return;
        }

        if (TextUtils.isEmpty(fomcAddAddresslastEt.getText().toString().trim())) {
            showToast("请输入详情地址");
            return;
        }

        // The local param hides the field of the same name, so this.param is used below for the
        // edit payload. The add payload is built in both modes.
        AddrAddRequestObject addrAddRequestObject = new AddrAddRequestObject();
        AddrAddRequestParam param = new AddrAddRequestParam();
        param.setPhone(fomcAddPhoneEt.getText().toString().trim());
        param.setName(fomcAddNameEt.getText().toString().trim());
        param.setAddr(fomcAddCityEt.getText().toString().trim());
        param.setCode(fomcAddCodeEt.getText().toString().trim());
        param.setInfo(fomcAddAddresslastEt.getText().toString().trim());
        param.setAreaId(""+cityCode);
        // The checkbox is encoded as "1"/"0" into both payloads, the same encoding
        // initViewsAndEvents reads.
        if (fomcAddDefaultCb.isChecked()){
            param.setIsDefault("1");
            this.param.setIsDefault("1");
        }else{
            param.setIsDefault("0");
            this.param.setIsDefault("0");
        }
        // Edit mode copies the same trimmed values into this.param, which already holds addrId,
        // and returns before the add request is sent.
        if(isUpdate){
            this.param.setPhone(fomcAddPhoneEt.getText().toString().trim());
            this.param.setName(fomcAddNameEt.getText().toString().trim());
            this.param.setAddr(fomcAddCityEt.getText().toString().trim());
            this.param.setCode(fomcAddCodeEt.getText().toString().trim());
            this.param.setInfo(fomcAddAddresslastEt.getText().toString().trim());
            this.param.setAreaId(""+cityCode);
            this.param.setIsDefault(param.getIsDefault());
            requestaAddressUpdate();
            return;
        }

        addrAddRequestObject.setParam(param);
        showLoading();
        // On success it hides the loader, posts AddressEvent(1) so the list screen's refreshUI
        // reloads, and goes back. On error it only hides the loader and shows the server message,
        // so the form stays open for another try.
        httpTool.post(addrAddRequestObject, "http://203.0.113.10:8080/interface/do?c=1011", //新增用户收货地址
                new HttpTool.HttpCallBack<AddrListResponseObject>() {
                    @Override
                    public void onSuccess(AddrListResponseObject addrListResponseObject) {
                        hideLoading();
                        DMLog.d("-------11新增用户收货地址成功");
                        showToast("添加收货地址成功");
                        EventBus.getDefault().post(new AddressEvent(1));
                        goBackFragment();
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        hideLoading();
                        showToast(message);
                    }
                });
    }


    /**
     * 修改用户收货地址接口
     */
    private void requestaAddressUpdate() {
        // Sends this.param as filled by requestaAddressList; it is meant to be called only from
        // there, after validation.
        AddrEditRequestObject addrEditRequestObject=new AddrEditRequestObject();
        addrEditRequestObject.setParam(param);
        showLoading();
        httpTool.post(addrEditRequestObject, "http://203.0.113.10:8080/interface/do?c=1012",
                new HttpTool.HttpCallBack<AddrListResponseObject>() {
            @Override
            public void onSuccess(AddrListResponseObject addrListResponseObject) {
                hideLoading();
                showToast("修改收货地址成功");
                // The same event as the add path, so the list screen reloads either way before
                // this screen goes back.
                EventBus.getDefault().post(new AddressEvent(1));
                DMLog.d("-------12修改用户收货地址接口");
                goBackFragment();
            }
            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }


}
