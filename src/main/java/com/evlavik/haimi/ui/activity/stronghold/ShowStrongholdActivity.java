/*
 * Shows shop lists in a tabbed ViewPager. The first page is an unfiltered ShowStrongholdFragment.
 * Each shop type passed in the extras adds a page whose fragment receives that type's record id
 * under "shopType". The "position" extra is an index into the shop types, so the page opened is
 * position+1. A search box replaces the title bar when the search button is tapped. The keyboard
 * action calls search() on the fragment of the current page. Changing page resets the bar back to
 * the title.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.response.ShopTypeResponseParam;
import com.evlavik.haimi.ui.adapter.TabFragmentAdapter;
import com.evlavik.haimi.ui.fragment.stronghold.ShowStrongholdFragment;

import java.util.ArrayList;
import java.util.List;

public class ShowStrongholdActivity extends BaseActivity {
    @Bind(R.id.as_type_lyt)
    XTabLayout typeLyt;
    @Bind(R.id.as_content_view)
    ViewPager contentPager;
    /**
     * fragments and titles run in parallel: index 0 is the unfiltered page, and index i+1 belongs
     * to shopTypes[i].
     */
    private List<Fragment> fragments;
    private List<ShopTypeResponseParam> shopTypes;
    private String[] titles;
    @Bind(R.id.title_tv_message)
    TextView titleTv;
    @Bind(R.id.as_search_img)
    ImageButton searchImg;
    @Bind(R.id.as_search_et)
    public EditText searchEt;
    @Bind(R.id.as_cancel_tv)
    TextView cancelTv;
    /**
     * Bundle.getInt gives 0 when the key is absent, so by default the first shop type opens, not
     * the unfiltered page.
     */
    private int position;

    @Override
    protected void getBundleExtras(Bundle extras) {
        shopTypes = (List<ShopTypeResponseParam>) extras.getSerializable("shopType");
        position = extras.getInt("position");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_stronghold;
    }

    @Override
    protected void initViewsAndEvents() {
        fragments = new ArrayList<>();
        fragments.add(new ShowStrongholdFragment());
        // Two types, for example, give three fragments and a titles array of length 3, with slots
        // 1 and 2 filled in the loop.
        if (shopTypes!=null&&shopTypes.size()>0){
            titles = new String[shopTypes.size()+1];
            for (int i = 0;i<shopTypes.size();i++){
                ShowStrongholdFragment fragment = new ShowStrongholdFragment();
                Bundle args = new Bundle();
                args.putString("shopType",shopTypes.get(i).getRecordId());
                fragment.setArguments(args);
                fragments.add(fragment);
                titles[i+1] = shopTypes.get(i).getName();
            }
        }else {
            titles = new String[1];
            // With no types, -1 makes every later position+1 point at the single unfiltered page.
            position = -1;
        }
        titles[0] = "全部";
        TabFragmentAdapter adapter = new TabFragmentAdapter(fragments, titles, getSupportFragmentManager());
        contentPager.setAdapter(adapter);
        // The limit equals the page count, so every fragment stays alive while the user swipes.
        contentPager.setOffscreenPageLimit(fragments.size());
        typeLyt.setupWithViewPager(contentPager);
        // A position of 1 selects page 2 and shows titles[2], the second type's name.
        contentPager.setCurrentItem(position + 1);
        titleTv.setText(titles[position+1]);
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Leaving a page clears and closes the search box and restores the title.
                titleTv.setText(titles[i]);
                searchEt.setText("");
                searchEt.setVisibility(View.GONE);
                cancelTv.setVisibility(View.GONE);
                titleTv.setVisibility(View.VISIBLE);
                searchImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // This relies on every entry being a ShowStrongholdFragment. Returning true
                // consumes every editor action.
                if (fragments != null && fragments.size() > 0) {
                    ShowStrongholdFragment fragment = (ShowStrongholdFragment) fragments.get(contentPager.getCurrentItem());
                    fragment.search();
                }
                return true;
            }
        });
    }

    @OnClick({R.id.actionbar_back, R.id.as_search_img, R.id.as_cancel_tv})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.as_search_img:
                titleTv.setVisibility(View.GONE);
                searchImg.setVisibility(View.GONE);
                searchEt.setVisibility(View.VISIBLE);
                cancelTv.setVisibility(View.VISIBLE);
                break;
            case R.id.as_cancel_tv:
                searchEt.setVisibility(View.GONE);
                cancelTv.setVisibility(View.GONE);
                titleTv.setVisibility(View.VISIBLE);
                searchImg.setVisibility(View.VISIBLE);
                break;
        }
    }
}
