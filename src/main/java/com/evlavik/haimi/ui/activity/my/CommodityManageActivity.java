/*
 * Hosts the on-shelf goods list fragment and adds a title-bar button that opens the add-goods
 * screen for a result. When a goods item is added successfully, the list in the same fragment
 * instance is refreshed.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.ui.fragment.me.PutAwayFragment;

/**
 * 商品管理: 已上架商品(编辑、下架、删除)，右上角添加商品，添加成功后刷新列表
 */
public class CommodityManageActivity extends BaseActivity {

    /**
     * Kept as a field so that onActivityResult can refresh the same fragment instance that was put
     * into the container.
     */
    private PutAwayFragment putAwayFragment;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_commodity_manage;
    }

    @Override
    protected void initViewsAndEvents() {
        setCustomTitle("商品管理");
        TextView addTv = (TextView) findViewById(R.id.title_right);
        addTv.setText("添加");
        addTv.setVisibility(View.VISIBLE);
        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0x40 is the request code matched in onActivityResult below. Both places must
                // change together.
                goForResult(AddGoodsActivity.class, 0x40);
            }
        });
        putAwayFragment = new PutAwayFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.acm_container, putAwayFragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for this request code refreshes the list. A cancelled add leaves
        // the list as it is.
        if (resultCode == RESULT_OK && requestCode == 0x40) {
            putAwayFragment.addRefresh();
        }
    }
}
