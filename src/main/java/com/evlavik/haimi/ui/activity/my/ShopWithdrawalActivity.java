/*
 * Shows the shop's withdrawal screen: the shop's avatar, name and type, the available amount
 * passed in by the caller, a list of payout accounts, and an amount field that shows the fee as
 * the user types. initViewsAndEvents sets up the list and the fee listener, then starts the shop
 * and account requests. The fee rate comes from the app-wide data index map, which
 * requestDataIndex loads first when that map is empty. Tapping an account opens
 * ModifyAccountActivity for a result, and a successful return reloads the accounts.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.AccentModel;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.ShopDetailsRequestObject;
import com.evlavik.haimi.model.request.ShopDetailsRequestParam;
import com.evlavik.haimi.model.response.AccentResponseObject;
import com.evlavik.haimi.model.response.BankInfo;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.model.response.ShopDetailsResponseObject;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺提现
 */
public class ShopWithdrawalActivity extends BaseActivity {
    /**
     * Available amount read from the extra "money"; Bundle.getFloat gives 0 when the extra is
     * absent. It is only displayed, in moneyTv, once the shop request succeeds.
     */
    private float money;
    /**
     * Fee rate parsed from the data index entry "WITHDRAW_FEE". It stays 0 until that entry is
     * parsed, so until then every fee shows as 0.
     */
    private float poundage;
    /**
     * Fee for the amount currently typed, recomputed on every text change as amount times
     * poundage.
     */
    private float fee;
    private BankInfo bankInfo;
    /**
     * Backing list of mAdapter. It is changed in place and followed by notifyDataSetChanged, so it
     * must not be swapped for a new list after the adapter is built.
     */
    private List<AccentModel> accents;
    private BaseQuickAdapter<AccentModel, BaseViewHolder> mAdapter;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        money = bundle.getFloat("money");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_shop_withdrawal;
    }

    @Override
    protected void initViewsAndEvents() {
        // The layout manager and adapter are attached before requestAccentInfo runs at the end,
        // because its callback clears accents and notifies mAdapter.
        hdRecycle.setLayoutManager(new LinearLayoutManager(this));
        accents = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<AccentModel, BaseViewHolder>(R.layout.item_withdrawal, accents) {
            @Override
            protected void convert(BaseViewHolder helper, final AccentModel item) {
            }
        };
        // On an item tap, shows the real-name notice and starts ModifyAccountActivity with request
        // code 0x30, the code onActivityResult checks before reloading accounts.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                new AlertDialog.Builder(ShopWithdrawalActivity.this)
                        .setTitle("温馨提示")
                        .setMessage("绑定银行卡需要实名认证，请先完成实名认证")
                        .setPositiveButton("去完成", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startActivity(new Intent(ShopWithdrawalActivity.this, RealNameActivity.class));
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bankInfo", bankInfo);
                goForResult(ModifyAccountActivity.class, bundle, 0x30);
            }
        });
        hdRecycle.setAdapter(mAdapter);
        // When the shared data index is empty it is fetched and the fee rate is set in that
        // request's callback; otherwise the rate is read from the cached map at once.
        if (App.getDataIndex().size() <= 0) {
            requestDataIndex();
        } else {
            try {
                // A missing "WITHDRAW_FEE" key makes Float.valueOf receive null and throw, and a
                // non-numeric value throws NumberFormatException. Both are swallowed, leaving
                // poundage at its previous value, which is 0 at first.
                poundage = Float.valueOf((String) App.getDataIndex().get("WITHDRAW_FEE"));
            } catch (Exception ignored) {
            }
        }
        moneyEt.setTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onChanged() {
                String money = StringUtils.getEditString(moneyEt);
                // Empty text and a lone "." would make Float.valueOf throw, so the fee line is
                // hidden for them instead. Example: typing "200" with a rate of 0.005 gives a fee
                // of 1.0, which NumberFormatTool.floatFormat formats into the fee line.
                if (TextUtils.isEmpty(money) || TextUtils.equals(money, ".")) {
                    poundageTv.setVisibility(View.GONE);
                } else {
                    fee = Float.valueOf(money) * poundage;
                    String str = "应缴手续费:" + NumberFormatTool.floatFormat(fee);
                    poundageTv.setText(str);
                    poundageTv.setVisibility(View.VISIBLE);
                }
            }
        });
        requestShop();
        requestAccentInfo();
    }


    private void requestDataIndex() {
        BaseRequestObject requestObject = new BaseRequestObject();
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1021", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject o) {
                // The shared map is cleared before refilling, so names missing from the new list
                // do not linger. The rate is then read the same way as in initViewsAndEvents.
                App.getDataIndex().clear();
                for (DataIndexResponseParam param : o.getDataList())
                    App.getDataIndex().put(param.getName(), param.getContent());
                try {
                    poundage = Float.valueOf((String) App.getDataIndex().get("WITHDRAW_FEE"));
                } catch (Exception ignored) {
                }
            }

            // On failure nothing is shown and poundage keeps its value, so fees are computed with
            // the current rate, or 0 if it was never parsed.
            @Override
            public void onError(String msg, String errorCode) {
            }
        });
    }

    private void requestShop() {
        ShopDetailsRequestObject requestObject = new ShopDetailsRequestObject();
        ShopDetailsRequestParam param = new ShopDetailsRequestParam();
        requestObject.setParam(param);
        // showLoading here is matched by hideLoading in both callbacks, so the loading state ends
        // on success and failure alike.
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1035", new HttpTool.HttpCallBack<ShopDetailsResponseObject>() {
            @Override
            public void onSuccess(ShopDetailsResponseObject o) {
                hideLoading();
                // The avatar is loaded only when the record has an image URL; otherwise headImg
                // keeps what the layout gives it.
                if (!StringUtils.isEmpty(o.getRecord().getImgUrl()))
                    GlideUtils.circleImg(headImg, o.getRecord().getImgUrl());
                nameTv.setText(o.getRecord().getName());
                shopTypeTv.setText(o.getRecord().getShopType());
                // The amount shown comes from the "money" extra, not from the response.
                moneyTv.setText(NumberFormatTool.floatFormat(money));
            }

            @Override
            public void onError(String msg, String errorCode) {
                hideLoading();
                showToast(msg);
            }
        });

    }

    private void requestAccentInfo() {
        BaseRequestObject baseRequestObject = new BaseRequestObject();
        httpTool.post(baseRequestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1064", new HttpTool.HttpCallBack<AccentResponseObject>() {
            @Override
            public void onSuccess(AccentResponseObject o) {
                // accents is refilled in place and the adapter notified, so repeated calls, such
                // as the one from onActivityResult, replace the list's contents rather than append
                // to them.
                accents.clear();
                AccentModel bank = new AccentModel();
                accents.add(bank);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg, String errorCode) {
                showToast(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: 0x30 ties the result to the account screen started from the
        // list, and RESULT_OK skips the reload when that screen returned any other result code.
        if (resultCode == RESULT_OK && requestCode == 0x30) {
            requestAccentInfo();
        }
    }

    @OnClick(R.id.sure_charge_tv)
    void withdraw() {
        // With no accounts, the user is told to add one and nothing else happens.
        if (accents.size() <= 0) {
            showToast("请添加账户信息");
            return;
        }
        int checkedItem = -1;
        for (AccentModel model : accents) {
        }
        if (checkedItem == -1) {
            showToast("请选择提现账户");
            return;
        }
        // The positive button opens RealNameActivity; the negative one only dismisses the dialog.
        new AlertDialog.Builder(ShopWithdrawalActivity.this)
                .setTitle("温馨提示")
                .setMessage("您还没有实名认证，请先完成实名认证")
                .setPositiveButton("去完成", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivity(new Intent(ShopWithdrawalActivity.this, RealNameActivity.class));
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * These fields are filled by ShopWithdrawalActivity$$ViewBinder.bind and set to null by its
     * unbind.
     */
    @Bind(R.id.hd_recycle)
    RecyclerView hdRecycle;
    @Bind(R.id.aw_head_img)
    ImageView headImg;
    @Bind(R.id.aw_name_tv)
    TextView nameTv;
    @Bind(R.id.aw_shop_type_tv)
    TextView shopTypeTv;
    @Bind(R.id.aw_money_tv)
    TextView moneyTv;
    @Bind(R.id.aw_money_et)
    ClearEditText moneyEt;
    @Bind(R.id.aw_poundage_tv)
    TextView poundageTv;
    @Bind(R.id.sure_charge_tv)
    TextView sureTv;
}
