/*
 * Searches a remote music API by keyword, lists the songs page by page and lets the user add each
 * song to a server-side collection or remove it. refresh clears the list and resets to page one.
 * search fetches the next page into the same list the adapter shows. The adapter's load-more and
 * the pull-to-refresh layout both lead into these two methods. Collection changes, whether made
 * with the row button or on the details screen, flip the item's flag and set RESULT_OK so the
 * caller can tell something changed.
 */
package com.evlavik.haimi.ui.activity.my;

import com.evlavik.haimi.utils.http.ServerConfig;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.SearchSongModel;
import com.evlavik.haimi.model.request.SongRequestObject;
import com.evlavik.haimi.model.request.SongRequestParam;
import com.evlavik.haimi.model.response.SearchSongResponseObject;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;
import com.hyphenate.easeui.model.BaseResponseObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class SongSearchActivity extends BaseActivity {
    @Bind(R.id.as_search_et) //搜索框
    EditText searchEt;
    @Bind(R.id.as_song_list)//音乐内容列表
    RecyclerView songList;
    @Bind(R.id.as_refresh_lyt)// 下拉刷新布局
    XRefreshLayout refreshLyt;

    /**
     * The adapter wraps the songs list itself, so rows change by editing songs and then calling
     * notifyDataSetChanged.
     */
    private BaseQuickAdapter<SearchSongModel, BaseViewHolder> mAdapter;
    private List<SearchSongModel> songs;
    /**
     * Kept while the details screen is open so that its result can be written back to this same
     * item.
     */
    private SearchSongModel choose;//选择的音乐
    private HttpUtils httpUtils;
    /**
     * Next page number to request; it starts at 1 and only advances when a page returns songs.
     */
    private int page;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_song_search;
    }

    @Override
    protected void initViewsAndEvents() {
        page = 1;
        songs = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<SearchSongModel, BaseViewHolder>(R.layout.item_song_search,songs) {
            @Override
            protected void convert(BaseViewHolder helper, final SearchSongModel item) {
                TextView submitTv = helper.getView(R.id.is_submit_tv);//状态
                ImageView img = helper.getView(R.id.is_img);//音乐图片
                // The button's text, color and background follow the item's collection flag, so
                // changing the flag and notifying the adapter redraws the button.
                if (item.isCollection()){
                    submitTv.setText("已添加");
                    submitTv.setTextColor(getResources().getColor(R.color.colorTime));
                    submitTv.setBackgroundResource(R.drawable.bg_ellipse_border);
                }else {
                    submitTv.setText("添加");
                    submitTv.setTextColor(getResources().getColor(R.color.colorText));
                    submitTv.setBackgroundResource(R.drawable.bg_ellipse_black);
                }
                if (StringUtils.isEmpty(item.getPic_small())){
                    GlideUtils.showImg(img,R.mipmap.default_img);
                }else {
                    GlideUtils.showImg(img,item.getPic_small());
                }
                helper.setText(R.id.is_title_tv, StringUtils.avoidNull(item.getTitle()));
                helper.setText(R.id.is_info_tv,StringUtils.avoidNull(item.getAuthor()));
                submitTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A collected song is removed by posting type 1 with its id in a list. An
                        // uncollected one is added with type 0 and its title, author, picture, id
                        // and info. Both requests go to the same endpoint.
                        if (item.isCollection()){

                            SongRequestObject requestObject = new SongRequestObject();
                            SongRequestParam param = new SongRequestParam();
                            param.setType(1);
                            List<String > ids = new ArrayList<>();
                            ids.add(item.getSong_id());
                            param.setSongIds(ids);
                            requestObject.setParam(param);
                            httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1053", new HttpTool.HttpCallBack<BaseResponseObject>() {
                                @Override
                                public void onSuccess(BaseResponseObject resp) {
                                    // The flag is changed only after the server accepts the
                                    // request, and RESULT_OK tells the opening screen that the
                                    // collection changed.
                                    setResult(RESULT_OK);
                                    item.setCollection(false);
                                    mAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(String msg, String errorCode) {
                                    // On error only a toast is shown, and the item and its button
                                    // stay as they were.
                                    showToast(msg);

                                }
                            });

                        }else {
                            SongRequestObject requestObject = new SongRequestObject();
                            SongRequestParam param = new SongRequestParam();
                            param.setType(0);
                            param.setImgUrl(item.getPic_small());
                            param.setSong(item.getTitle());
                            param.setSongId(item.getSong_id());
                            param.setSingerName(item.getAuthor());
                            param.setInfo(item.getSong_info());

                            requestObject.setParam(param);
                            httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1053", new HttpTool.HttpCallBack<BaseResponseObject>() {
                                @Override
                                public void onSuccess(BaseResponseObject resp) {
                                    setResult(RESULT_OK);
                                    item.setCollection(true);
                                    mAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(String msg, String errorCode) {
                                    showToast(msg);

                                }
                            });
                        }
                    }
                });
            }
        };
        songList.setLayoutManager(new LinearLayoutManager(this));
        songList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the details screen with request code 48, and onActivityResult matches that
                // code to update the chosen item.
                choose = songs.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("songId",choose.getSong_id());
                bundle.putString("songName",choose.getTitle());
                bundle.putString("songInfo",choose.getSong_info());
                bundle.putString("imgUrl",choose.getPic_small());
                bundle.putString("singerName",choose.getAuthor());
                bundle.putBoolean("collection",choose.isCollection());
                goForResult(SongDetailsActivity.class, bundle, 48);

            }
        });
        // Load-more calls search directly, which requests the current page number and appends the
        // results.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                search();
            }
        }, songList);
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Any editor action runs a fresh search when the box has text. The keyboard is
                // hidden either way, and returning true consumes the action.
                String key = StringUtils.getEditString(searchEt);
                if (!TextUtils.isEmpty(key)){
                    showLoading();
                    refresh();
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                return true;
            }
        });

    }

    /**
     * Clearing the list and rewinding to page 1 before the search keeps results for a new keyword
     * from being appended to the old ones.
     */
    private void refresh(){
        songs.clear();
        page = 1;
        mAdapter.notifyDataSetChanged();
        search();
    }

    private void search(){
        if (httpUtils == null){
            httpUtils = new HttpUtils();
        }
        String key = StringUtils.getEditString(searchEt);
        RequestParams params = new RequestParams();
        // The keyword is URI-encoded, and 30 songs are asked for per page.
        String url = String.format("https://musicapi.qianqian.com/v1/restserver/ting?method=baidu.ting.search.merge&isNew=1&query=%s&page_size=30&page_no=%d&type=-1&format=json&from=android&from=android&version=6.0.7",Uri.encode(key),page);
        httpUtils.send(HttpRequest.HttpMethod.GET, ServerConfig.map(url), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // refreshLyt is nulled by unbind, so responses that arrive after teardown are
                // ignored.
                if (refreshLyt != null){
                    hideLoading();
                    if (refreshLyt.isRefreshing()){
                        refreshLyt.setRefreshing(false);
                    }
                    SearchSongResponseObject result = JSON.parseObject(responseInfo.result, SearchSongResponseObject.class);
                    if (result.getError_code() == 22000){
                        // Songs are appended, and the page advances, only when the page holds at
                        // least one song.
                        if (result.getResult() != null && result.getResult().getSong_info() != null && result.getResult().getSong_info().getSong_list() != null && result.getResult().getSong_info().getSong_list().size() > 0){
                            songs.addAll(result.getResult().getSong_info().getSong_list());
                            mAdapter.notifyDataSetChanged();
                            page ++;
                        }
                        // With a total of 75, successive pages bring the list to 30, 60 and then
                        // 75 songs. The first two calls allow another load and the third ends
                        // loading. A missing result or song info also ends loading.
                        if (result.getResult() != null && result.getResult().getSong_info() != null && songs.size() < result.getResult().getSong_info().getTotal()){
                            mAdapter.loadMoreComplete();
                        }else {
                            mAdapter.loadMoreEnd();
                        }
                    }else {
                        // Any code other than 22000 marks this load as failed.
                        mAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (refreshLyt != null){
                    hideLoading();
                    if (refreshLyt.isRefreshing()){
                        refreshLyt.setRefreshing(false);
                    }
                    mAdapter.loadMoreFail();
                }
            }
        });

    }

    @OnClick(R.id.as_cancel_tv)
    void cancel(){
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the details screen's result is handled. Its collection extra updates the chosen
        // item, falling back to the current flag when the extra is absent, and RESULT_OK is passed
        // up to this screen's caller.
        if (resultCode == RESULT_OK && requestCode == 48 && choose != null){
            choose.setCollection(data.getBooleanExtra("collection",choose.isCollection()));
            mAdapter.notifyDataSetChanged();
            setResult(RESULT_OK);
        }
    }
}
