/*
 * Lets the user edit a member search filter and hands it back to the caller. A MemberFilterModel
 * arrives in the "filter" extra or is created with defaults, and its values are copied into the
 * views. From then on, every chooser and listener writes straight into that one model object while
 * updating the matching label. City comes back from ProvinceActivity through onActivityResult, sex
 * from a bottom popup, age and height from two-column option pickers, and sort and video from a
 * radio group and a checkbox. search returns the model under the same "filter" key and closes the
 * screen.
 */
package com.evlavik.haimi.ui.activity.home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.MemberFilterModel;
import com.evlavik.haimi.ui.activity.Login.ProvinceActivity;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.comm.WindowUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 筛选页面
 */
public class FilterMemberActivity extends BaseActivity {

    @Bind(R.id.af_city_tv)
    TextView cityTv;
    @Bind(R.id.af_sort_rg)
    RadioGroup sortRg;
    @Bind(R.id.af_sex_tv)
    TextView sexTv;
    @Bind(R.id.af_video_img)
    CheckBox videoImg;
    @Bind(R.id.af_age_tv)
    TextView ageTv;
    @Bind(R.id.af_height_tv)
    TextView heightTv;

    /**
     * initViewsAndEvents replaces a missing model with a default one, so every listener below can
     * write to it without a null check; search returns this same object.
     */
    private MemberFilterModel filterModel;
    /**
     * Each of these is built on first use and reused afterwards, so its listeners and column data
     * are set up only once.
     */
    private PopupWindow sexPop;
    private OptionsPickerView agePicker,heightPicker;

    @Override
    protected void getBundleExtras(Bundle extras) {
        filterModel = (MemberFilterModel) extras.getSerializable("filter");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_filter_member;
    }

    @Override
    protected void initViewsAndEvents() {
        setCustomTitle("筛选");
        // Restores the views from an incoming filter; an empty field leaves its view as the layout
        // defines it.
        if(filterModel!=null){
            cityTv.setText(StringUtils.avoidNull(filterModel.getCityName()));
            if(!StringUtils.isEmpty(filterModel.getType())){
                // Type "0" selects af_act_rb and any other non-empty value selects af_distance_rb,
                // matching what the sortRg listener below writes for each button.
                if(TextUtils.equals(filterModel.getType(),"0")){
                    sortRg.check(R.id.af_act_rb);
                }else{
                    sortRg.check(R.id.af_distance_rb);
                }
            }
            if(!StringUtils.isEmpty(filterModel.getSex())){
                // Sex "0" shows 女 and any other value shows 男, the same pairs the sex popup
                // writes.
                if(TextUtils.equals(filterModel.getSex(),"0")){
                    sexTv.setText("女");
                }else{
                    sexTv.setText("男");
                }
            }
            if(!StringUtils.isEmpty(filterModel.getIsVideo())){
                if(TextUtils.equals(filterModel.getIsVideo(),"0")){
                    videoImg.setChecked(false);
                }else{
                    videoImg.setChecked(true);
                }
            }
            // Both ends give a range, e.g. start "20" and end "30" show "20-30". A start alone
            // shows just the start, and an end without a start shows nothing.
            if(!StringUtils.isEmpty(filterModel.getStartAge())&&!StringUtils.isEmpty(filterModel.getEndAge())){
                ageTv.setText(filterModel.getStartAge()+"-"+filterModel.getEndAge());
            }else if(!StringUtils.isEmpty(filterModel.getStartAge())){
                ageTv.setText(filterModel.getStartAge());
            }
            if(!StringUtils.isEmpty(filterModel.getStartH())&&!StringUtils.isEmpty(filterModel.getEndH())){
                heightTv.setText(filterModel.getStartH()+"-"+filterModel.getEndH());
            }else if(!StringUtils.isEmpty(filterModel.getStartH())){
                heightTv.setText(filterModel.getStartH());
            }


        }else{
            // Without an incoming filter, the model starts from type "0", sex "0" and isVideo "1".
            filterModel = new MemberFilterModel();
            filterModel.setType("0");
            filterModel.setSex("0");
            filterModel.setIsVideo("1");
        }
        // Listeners are attached only after the restore above, so the sortRg.check and
        // videoImg.setChecked calls made during restore do not fire them.
        sortRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    // Any other id, such as -1 when the group's check is cleared, leaves type
                    // unchanged.
                    case R.id.af_act_rb:
                        filterModel.setType("0");
                        break;
                    case R.id.af_distance_rb:
                        filterModel.setType("1");
                        break;
                }
            }
        });
        videoImg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked maps to "1" and unchecked to "0", the same encoding the restore step
                // reads.
                if(b){
                    filterModel.setIsVideo("1");
                }else{
                    filterModel.setIsVideo("0");
                }
            }
        });
    }

    /**
     * 选择城市
     */
    @OnClick(R.id.af_city_tv)
    void chooseCity() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("all", true);
        // Request code 32 is the one onActivityResult matches to read the chosen city back; the
        // "all" flag is passed along for ProvinceActivity.
        goForResult(ProvinceActivity.class, bundle, 32);
    }

    /**
     * 选择性别
     */
    @OnClick(R.id.af_sex_tv)
    void chooseSex() {
        // The popup and its three listeners are built only on the first call; later calls just
        // show the existing window again.
        if (sexPop == null) {
            View view = getLayoutInflater().inflate(R.layout.pop_sex, null);
            TextView manTxt = (TextView) view.findViewById(R.id.pg_man_txt);
            TextView womanTxt = (TextView) view.findViewById(R.id.pg_woman_txt);
            TextView cancelTxt = (TextView) view.findViewById(R.id.pg_cancel_txt);
            manTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Man writes "1" and woman "0", the values the restore step maps back to these
                    // same labels.
                    filterModel.setSex("1");
                    sexTv.setText("男");
                    sexPop.dismiss();
                }
            });
            womanTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filterModel.setSex("0");
                    sexTv.setText("女");
                    sexPop.dismiss();
                }
            });
            cancelTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sexPop.dismiss();
                }
            });
            // The last argument makes the window focusable. Together with the background drawable,
            // this lets a touch outside or the back key dismiss it as well.
            sexPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            sexPop.setTouchable(true);
            sexPop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.windowTransaction)));
            // Choosing, cancelling and outside touches all end in this listener, so the dimming
            // set in chooseSex is undone whichever way the popup closes.
            sexPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowUtils.backgroundAlpha(FilterMemberActivity.this, 1.0f);
                }
            });
        }
        sexPop.showAtLocation((View) findViewById(R.id.af_root_view), Gravity.BOTTOM, 0, 0);
        // Dims the activity to half opacity while the popup is shown; onDismiss restores full
        // opacity.
        WindowUtils.backgroundAlpha(this, 0.5f);
    }


    /**
     * 选择年龄
     */
    @OnClick(R.id.af_age_tv)
    void chooseAge() {
        if (agePicker == null) {
            // Turns the age array into a two-column picker. For example, with entries A, B, C, D,
            // the first column is A, B, C (all but the last). The second column for index 0 is a
            // single blank entry, and for index i it is the entries after i, so B offers C, D and
            // C offers D.
            List<String> data = Arrays.asList(getResources().getStringArray(R.array.age));

            final  List<String> options1Data = data.subList(0, data.size() - 1);

            final  List<List<String>> options2Data = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                if (i == 0) {
                    List<String> item = new ArrayList<>();
                    item.add("");
                    options2Data.add(item);
                } else {
                    List<String> item = data.subList(i + 1, data.size());
                    options2Data.add(item);
                }
            }
        agePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The first entry clears both bounds to empty strings and shows that entry's own
                // text. Otherwise, with the example above, picking B and then D stores start B and
                // end D and shows "B-D".
                if(options1 == 0) {
                    ageTv.setText(options1Data.get(options1));
                    filterModel.setStartAge("");
                    filterModel.setEndAge("");
                }else {
                    filterModel.setStartAge(options1Data.get(options1));
                    filterModel.setEndAge(options2Data.get(options1).get(options2));
                    ageTv.setText(filterModel.getStartAge()+"-"+filterModel.getEndAge());
                }
            }
        }).setCancelText("取消")
                .setSubmitText("确认")
                .setTitleText("选择年龄段")
                .setContentTextSize(20).build();
        agePicker.setPicker(options1Data,options2Data);
    }
    agePicker.show();
}


    /**
     * 选择身高
     */
    @OnClick(R.id.af_height_tv)
    void chooseHeight() {
        // Built the same way as the age picker, but over the height array, writing startH and endH
        // instead of the age bounds.
        if (heightPicker == null) {
            List<String> data = Arrays.asList(getResources().getStringArray(R.array.height));

            final  List<String> options1Data = data.subList(0, data.size() - 1);

            final  List<List<String>> options2Data = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                if (i == 0) {
                    List<String> item = new ArrayList<>();
                    item.add("");
                    options2Data.add(item);
                } else {
                    List<String> item = data.subList(i + 1, data.size());
                    options2Data.add(item);
                }
            }
            heightPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    if(options1 == 0) {
                        filterModel.setStartH("");
                        filterModel.setEndH("");
                        heightTv.setText(options1Data.get(options1));
                    }else {
                        filterModel.setStartH(options1Data.get(options1));
                        filterModel.setEndH(options2Data.get(options1).get(options2));
                        heightTv.setText(filterModel.getStartH()+"-"+filterModel.getEndH());
                    }
                }
            }).setCancelText("取消")
                    .setSubmitText("确认")
                    .setTitleText("选择身高")
                    .setContentTextSize(20).build();
            heightPicker.setPicker(options1Data,options2Data);
        }
        heightPicker.show();
    }

    /**
     * 搜索
     */
    @OnClick(R.id.af_search_tv)
    void search() {

        // Hands back the same model instance the listeners edited, under the key getBundleExtras
        // reads, so the caller can pass the result in again next time.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("filter",filterModel);
        intent.putExtras(bundle);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled city choice leaves the current city untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 32:
                    // Id, name and type are stored together so the filter describes one city; only
                    // the name is shown.
                    filterModel.setCityId(data.getStringExtra("cityId"));
                    filterModel.setCityName(data.getStringExtra("cityName"));
                    filterModel.setCityType(data.getStringExtra("cityType"));
                    cityTv.setText(filterModel.getCityName());
                    break;
            }
        }
    }
}
