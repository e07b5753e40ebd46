/*
 * Shows shop listings as StrongholdFragment pages in a ViewPager with matching tabs in an
 * XTabLayout. The first page is labelled "全部", followed by one page per shop type returned by the
 * server. Pages exist only after requestShopType succeeds; until then fragments is null and the
 * search key does nothing. The title bar switches between title mode and search mode. The search
 * image opens the search box, cancel or a page change closes it, and the keyboard action calls
 * search() on the current page's fragment.
 */
package com.evlavik.haimi.ui.activity.home;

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
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.response.ShopTypeResponseObject;
import com.evlavik.haimi.ui.adapter.TabFragmentAdapter;
import com.evlavik.haimi.ui.fragment.home.StrongholdFragment;
import com.evlavik.haimi.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家首页
 */
public class StrongholdActivity extends BaseActivity {
    @Bind(R.id.as_type_lyt)
    XTabLayout typeLyt;
    @Bind(R.id.as_content_view)
    ViewPager contentPager;
    @Bind(R.id.title_tv_message)
    TextView titleTv;
    @Bind(R.id.as_search_img)
    ImageButton searchImg;
    @Bind(R.id.as_search_et)
    public EditText searchEt;
    @Bind(R.id.as_cancel_tv)
    TextView cancelTv;

    /**
     * Null until the shop type request succeeds; each index matches a pager position, and index 0
     * is the page without a shop type.
     */
    private List<Fragment> fragments;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_stronghold;
    }

    @Override
    protected void initViewsAndEvents() {
        // The request is asynchronous, so the listeners below are attached before any page exists.
        requestShopType();

        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Changing pages clears the query and returns to title mode, so text typed on one
                // page is not searched on another.
                searchEt.setText("");
                searchEt.setVisibility(View.GONE);
                cancelTv.setVisibility(View.GONE);
                titleTv.setVisibility(View.VISIBLE);
                searchImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Guards against the keyboard action firing before the shop type request has
                // returned.
                if (fragments != null && fragments.size() > 0) {
                    // The cast holds because requestShopType adds only StrongholdFragment pages.
                    StrongholdFragment fragment = (StrongholdFragment) fragments.get(contentPager.getCurrentItem());
                    fragment.search();
                }
                // Returning true consumes every editor action, including those that arrive before
                // any page exists.
                return true;
            }
        });
    }

    private void requestShopType() {
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10:8080/aiya_interface/do?c=1007", new HttpTool.HttpCallBack<ShopTypeResponseObject>() {
            @Override
            public void onSuccess(ShopTypeResponseObject resp) {
                // A fresh list is built on each success, and the first page gets no "shopType"
                // argument.
                fragments = new ArrayList<>();
                fragments.add(new StrongholdFragment());

                String[] books;

                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    // One extra slot holds the first tab's title. For example, 3 types give 4
                    // titles and 4 fragments, with type i at index i+1.
                    books = new String[resp.getRecordList().size() + 1];
                    for (int i = 0; i < resp.getRecordList().size(); i++) {
                        StrongholdFragment fragment = new StrongholdFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("shopType", resp.getRecordList().get(i).getRecordId());
                        fragment.setArguments(bundle);

                        fragments.add(fragment);
                        books[i + 1] = resp.getRecordList().get(i).getName();
                    }
                } else {
                    // A null or empty type list leaves only the first page and its title.
                    books = new String[1];
                }
                books[0] = "全部";

                TabFragmentAdapter adapter = new TabFragmentAdapter(fragments, books, getSupportFragmentManager());
                contentPager.setAdapter(adapter);
                // Setting the limit to the page count keeps every page alive, so switching tabs
                // does not rebuild them.
                contentPager.setOffscreenPageLimit(fragments.size());
                typeLyt.setupWithViewPager(contentPager);
            }

            @Override
            public void onError(String message, String code) {
                // On error no adapter is set, so the pager and tabs stay empty.
                showToast(message);
            }
        });
    }


    /**
     * Back closes the activity, and the other two ids swap between title and search mode. Unlike a
     * page change, cancel does not clear the typed text.
     */
    @OnClick({R.id.actionbar_back, R.id.as_search_img, R.id.as_cancel_tv})
    void onClick(View view) {
        switch (view.getId()) {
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
