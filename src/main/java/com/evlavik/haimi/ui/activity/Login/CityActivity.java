/*
 * Lets the user pick one city from a list supplied by the caller and returns it as the activity
 * result. getBundleExtras reads the list and province name, then initViewsAndEvents builds an
 * adapter over that list. Clicking a row puts its CityModel under the "city" key and finishes with
 * RESULT_OK. Typing in the search box swaps the adapter's data between the full list and a
 * substring-filtered copy.
 */
package com.evlavik.haimi.ui.activity.Login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.response.CityModel;
import com.evlavik.haimi.ui.adapter.BasicAdapter;
import com.evlavik.haimi.ui.adapter.ViewHolder;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 选择城市，可按名称搜索
 */
public class CityActivity extends BaseActivity {
    @Bind(R.id.ac_search_et)
    ClearEditText searchEt;
    @Bind(R.id.ac_city_list)
    ListView cityList;
    @Bind(R.id.ac_province_tv)
    TextView provinceTv;
    private List<CityModel> citys;
    private BasicAdapter<CityModel> mAdapter;
    private String province;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_city;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void getBundleExtras(Bundle extras) {
        // The caller must put the city list under "city", because filterCity iterates it directly
        // and would throw on a null list as soon as the user types.
        citys = (List<CityModel>) extras.getSerializable("city");
        province = extras.getString("province");
    }

    @Override
    protected void initViewsAndEvents() {
        provinceTv.setText(province);
        mAdapter = new BasicAdapter<CityModel>(this, citys, R.layout.item_province_city) {
            @Override
            protected void render(ViewHolder holder, final CityModel item, int position) {
                holder.setText(R.id.ipc_name_txt, item.getCityName());
                // The listener is set again on every render because rows are reused, and the final
                // item ties each listener to the city the row shows now.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("city", item);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        };
        cityList.setAdapter(mAdapter);
        searchEt.setTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onChanged() {
                String key = StringUtils.getEditString(searchEt);
                // An empty key restores the original list object, so clearing the search shows
                // every city again in its original order.
                if (StringUtils.isEmpty(key)) {
                    mAdapter.setDataList(citys);
                } else {
                    mAdapter.setDataList(filterCity(key));
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds a new list of the cities whose name contains key as a case-sensitive substring, in
     * input order; for example key "zhou" keeps "Hangzhou" and drops "Beijing".
     */
    private List<CityModel> filterCity(String key) {
        List<CityModel> data = new ArrayList<>();
        for (CityModel item : citys) {
            if (item.getCityName().contains(key))
                data.add(item);
        }
        return data;
    }

}
