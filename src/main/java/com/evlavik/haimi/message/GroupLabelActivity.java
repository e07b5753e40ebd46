/*
 * Shows labels in a paged, two-column staggered grid, and handles a tap according to where the
 * screen was opened from. initViewsAndEvents creates a fresh page cursor, builds the adapter over
 * labelList, fetches the first page, and then attaches the listeners. getLabel is the one loader
 * used for the first load, load-more, pull-to-refresh and a tap on the empty view. Each page that
 * returns records is appended to labelList and advances the cursor, and refresh resets both before
 * loading again. A tap either returns the label's name and id to the caller or opens the groups
 * under that label.
 */
package com.evlavik.haimi.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.joggle.object.request.LabelListRequestObject;
import com.evlavik.haimi.joggle.object.response.LabelListResponseObject;
import com.evlavik.haimi.joggle.param.request.LabelListRequestParam;
import com.evlavik.haimi.joggle.param.response.LabelListResponseParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 标签列表
 */
public class GroupLabelActivity extends BaseActivity {
    //标签列表
    private List<LabelListResponseParam> labelList ;//标签内容
    @Bind(R.id.refresh_label)
    XRefreshLayout refreshLayout;
    @Bind(R.id.list_label)
    RecyclerView list_label;
    private BaseQuickAdapter<LabelListResponseParam, BaseViewHolder>adapter;
    /**
     * Holds fourteen hex background colours. They are added in initAdapter, before the adapter is
     * created, so convert always finds them filled.
     */
    private List<String>colors=new ArrayList<>();
    @Bind(R.id.title_iv_right)
    ImageButton title_right;
    /**
     * Read from the "father" extra. The item click compares it with "groupCreate" and "groupList";
     * any other value makes a tap do nothing.
     */
    private String father;//区分标签页面来源
    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        father = extras.getString("father");
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_group_label;
    }

    @Override
    protected void initViewsAndEvents() {
        // page must exist before getLabel runs. initAdapter must also run first, because onSuccess
        // appends to labelList and notifies the adapter, and both are created there.
        page = new PaginationBaseObject();
        initAdapter();
        getLabel();
        initListener();
    }
    /**
     * Goes back to page 1, clears the first-query time and empties the shown list before loading.
     * Without these steps the reload would append to the stale rows and ask for the wrong page.
     */
    private void refresh(){
        page.setPage(1);
        page.setFirstQueryTime(null);
        labelList.clear();
        adapter.notifyDataSetChanged();
        getLabel();
    }
    @OnClick(R.id.title_iv_right)
    void search(){
        go(SearchLabelActivity.class);
    }
/**
 * Pagination cursor sent with every label request. getLabel advances it only when a page returns
 * records.
 */
private PaginationBaseObject page;
    private void getLabel(){
        //群标签
        showLoading();
        LabelListRequestObject requestObject=new LabelListRequestObject();
        LabelListRequestParam param=new LabelListRequestParam();
        requestObject.setPagination(page);
        requestObject.setParam(param);
        // Both callbacks hide the loading indicator and stop the swipe spinner, because the same
        // request serves the first load, refresh and load-more.
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1056", new HttpTool.HttpCallBack<LabelListResponseObject>() {
            @Override
            public void onSuccess(LabelListResponseObject resp) {
                hideLoading();
                if(refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
                // A null or empty record list leaves page unchanged, so the next load-more asks
                // for the same page again.
                if(resp.getRecordList()!=null&&resp.getRecordList().size()>0){
                    labelList.addAll(resp.getRecordList());
                    page.setPage(page.getPage()+1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    adapter.notifyDataSetChanged();
                }
                // Paging ends once the loaded count reaches the server total. With a total of 25
                // and 20 loaded, loadMoreComplete allows another request; at 25, loadMoreEnd stops
                // it. A total of 0 with an empty list also ends paging at once, since 0 >= 0.
                if(labelList.size()>=resp.getTotalCount()){
                    adapter.loadMoreEnd();
                }else{
                    adapter.loadMoreComplete();
                }
            }
            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                if(refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
                // Marks the load-more as failed and leaves the cursor where it was, so the next
                // attempt asks for the same page.
                adapter.loadMoreFail();
                showToast(message);
            }
        });


    }

    private void initAdapter(){
        colors.add("#8957A1");
        colors.add("#AE5DA1");
        colors.add("#EA68A2");
        colors.add("#EB6877");
        colors.add("#E62937");
        colors.add("#EB6100");
        colors.add("#F39800");
        colors.add("#C6BB08");
        colors.add("#80B217");
        colors.add("#22AC38");
        colors.add("#17A9B2");
        colors.add("#22AC79");
        colors.add("#0D96E5");
        colors.add("#61B1FB");
        title_right.setVisibility(View.VISIBLE);
        title_right.setImageResource(R.mipmap.icon_search_grey);
        //瀑布流布局
        labelList=new ArrayList<>();
        // Two vertical columns, so items of differing heights pack into a staggered grid.
        StaggeredGridLayoutManager staggeredGridLayoutManager=new
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        list_label.setLayoutManager(staggeredGridLayoutManager);
        adapter=new BaseQuickAdapter<LabelListResponseParam,
                BaseViewHolder>(R.layout.item_group_label,labelList) {
            @Override
            protected void convert(BaseViewHolder helper, LabelListResponseParam item) {
                TextView text_item=helper.getView(R.id.text_item);
                text_item.setText(item.getName());
                // Positions 0 to 13 take the colour at their own index; for example, position 2
                // gets the third entry. From position 14 on, the colour is random, so it can
                // change each time a row is bound again.
                for (int i=0;i<colors.size();i++){
                    if(helper.getPosition()<colors.size()){
                        text_item.setBackgroundColor(Color.parseColor(colors.get(helper.getPosition())));
                    }else{
                        //通过随机获取一定范围内的随机数，并设置对应的背景
                        int min=0;//最小范围
                        int max=11;//最大范围
                        Random random=new Random();
                        // nextInt(11) yields 0 to 10, and taking the result modulo 12 leaves it
                        // unchanged, so num picks one of the first eleven colours.
                        int num=random.nextInt(max)%(max-min+1)+min;
                        text_item.setBackgroundColor(Color.parseColor(colors.get(num)));
                    }
                }

            }
        };
        list_label.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A "groupCreate" caller gets the tapped label's name and id back as RESULT_OK
                // extras, and this screen closes. A "groupList" caller instead opens
                // GroupLabelListActivity with the same two keys, which that screen reads in
                // getBundleExtras.
                if(father.equals("groupCreate")){
                    //需要创建群界面返回的数据
                    Intent intent=new Intent();
                    intent.putExtra("labelName",labelList.get(position).getName());
                    intent.putExtra("labelId",labelList.get(position).getRecordId());
                    setResult(RESULT_OK,intent);
                    finish();
                }else if(father.equals("groupList")){
                    Bundle bundle=new Bundle();
                    bundle.putString("labelName",labelList.get(position).getName());
                    bundle.putString("labelId",labelList.get(position).getRecordId());
                    go(GroupLabelListActivity.class,bundle);
                }


            }
        });
    }

    /**
     * Must run after initAdapter, because every listener here is registered on the adapter or the
     * refresh layout. Passing list_label lets the adapter call getLabel when the list scrolls to
     * its end.
     */
    private void initListener(){
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getLabel();
            }
        },list_label);
        // The empty view shows while labelList has no items. Tapping it runs the same
        // reset-and-reload as pull-to-refresh.
        View emptyView = getLayoutInflater().inflate(R.layout.rv_nodata_empty, null);
        adapter.setEmptyView(emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }
}
