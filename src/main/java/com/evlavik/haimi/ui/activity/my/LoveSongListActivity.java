/*
 * Shows the current member's favourited songs as a paged list and lets the user open, delete or
 * add songs. requestSong() pages through the server list, appending each result to songs, which
 * backs mAdapter. page carries the page number and first query time between calls, and refresh()
 * resets it. A long press confirms, then deleteVoice() removes one song on the server and from
 * songs. The add button opens SongSearchActivity for request code 64; an OK result sets RESULT_OK
 * here too and reloads from page 1.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.SongListRequestObject;
import com.evlavik.haimi.model.request.SongListRequestParam;
import com.evlavik.haimi.model.request.SongRequestObject;
import com.evlavik.haimi.model.request.SongRequestParam;
import com.evlavik.haimi.model.response.SongListResponseObject;
import com.evlavik.haimi.model.response.SongListResponseParam;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏声音
 */
public class LoveSongListActivity extends BaseActivity{

    /**
     * These fields are package-visible because LoveSongListActivity$$ViewBinder assigns them
     * directly.
     */
    @Bind(R.id.al_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.al_song_list)
    RecyclerView songList;
    @Bind(R.id.title_right)
    TextView addTv;

    /**
     * The adapter is built on this same list, so the code adds or removes items here and then
     * calls notifyDataSetChanged to redraw.
     */
    private List<SongListResponseParam> songs;
    private BaseQuickAdapter<SongListResponseParam,BaseViewHolder> mAdapter;
    /**
     * Paging cursor shared by every requestSong call. It moves forward only after a non-empty
     * page, and refresh() resets it to page 1 with no first query time.
     */
    private PaginationBaseObject page;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_song_list;
    }

    @Override
    protected void initViewsAndEvents() {

        addTv.setText("添加");
        addTv.setVisibility(View.VISIBLE);

        songs = new ArrayList<>();

        mAdapter = new BaseQuickAdapter<SongListResponseParam, BaseViewHolder>(R.layout.item_song,songs) {
            @Override
            protected void convert(BaseViewHolder helper, SongListResponseParam item) {

                // The label is the song name plus "-singer" when a singer is present: song "A"
                // with singer "B" shows "A-B", and with no singer just "A".
                helper.setText(R.id.is_name_tv,StringUtils.avoidNull(item.getSong()) +(StringUtils.isEmpty(item.getSingerName())?"":"-"+item.getSingerName()));

                // In BaseQuickAdapter setGone(id, true) shows the view. State 1 shows a pause
                // icon, state 3 shows the progress view in place of the icon, and any other state
                // shows the play icon.
                if (item.getState()==1){
                    helper.setImageResource(R.id.is_state_img,R.mipmap.icon_lg_pause);
                    helper.setGone(R.id.is_state_img,true);
                    helper.setGone(R.id.is_progress,false);

                }else if (item.getState()==3){
                    helper.setGone(R.id.is_state_img,false);
                    helper.setGone(R.id.is_progress,true);
                }else {
                    helper.setImageResource(R.id.is_state_img,R.mipmap.icon_lg_paly);
                    helper.setGone(R.id.is_state_img,true);
                    helper.setGone(R.id.is_progress,false);
                }

            }
        };

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The record id is passed to SongPlayActivity under the key "songId".
                bundle.putString("songId",songs.get(position).getRecordId());
                go(SongPlayActivity.class,bundle);
            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {

                AlertDialog.Builder builder = new AlertDialog.Builder(LoveSongListActivity.this)
                        .setTitle("温馨提示")
                        .setMessage("您确定要删除该歌曲")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                deleteVoice(songs.get(position));
                            }
                        });

                builder.create().show();

                // Returning true consumes the long press so the item click does not also open the
                // player.
                return true;
            }
        });

        songList.setLayoutManager(new LinearLayoutManager(this));

        songList.setAdapter(mAdapter);

        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // The load-more listener is tied to songList and asks for the page held in page, which the
        // previous success advanced.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestSong();
            }
        }, songList);

        // page must exist before the first requestSong call, because that call puts it into the
        // request.
        page = new PaginationBaseObject();

        requestSong();

    }

    /**
     * Clears the rows and redraws before the reset, so old rows are gone while the new first page
     * loads. Page 1 with a null first query time asks the server for a fresh listing.
     */
    private void refresh(){
        songs.clear();
        mAdapter.notifyDataSetChanged();
        page.setPage(1);
        page.setFirstQueryTime(null);
        requestSong();
    }

    /**
     * 删除收藏
     */
    private void deleteVoice(final SongListResponseParam item){
        SongRequestObject requestObject = new SongRequestObject();
        SongRequestParam requestParam = new SongRequestParam();
        requestParam.setType(1);
        List<String> list = new ArrayList<>();
        list.add(item.getRecordId());
        requestParam.setSongIds(list);

        requestObject.setParam(requestParam);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1053", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                // RESULT_OK tells the screen that opened this one that the favourites changed.
                setResult(RESULT_OK);
                songs.remove(item);
                mAdapter.notifyDataSetChanged();
            }
            @Override
            public void onError(String message,String code) {
                hideLoading();
                showToast(message);
            }
        });
    }


    /**
     * Builds the request from the logged-in member's id and the shared page cursor, then merges
     * the response into songs.
     */
    private void requestSong(){
        SongListRequestParam requestParam = new SongListRequestParam();
        requestParam.setMemberId(App.getUser_2().getMemberId());

        SongListRequestObject requestObject = new SongListRequestObject();
        requestObject.setPagination(page);
        requestObject.setParam(requestParam);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1089", new HttpTool.HttpCallBack<SongListResponseObject>() {
            @Override
            public void onSuccess(SongListResponseObject resp) {
                hideLoading();
                if (refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }
                // An empty or missing record list leaves the page number unchanged, so the next
                // load asks for the same page again.
                if (resp.getRecordList()!=null && resp.getRecordList().size()>0){
                    songs.addAll(resp.getRecordList());
                    page.setPage(page.getPage()+1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // The footer ends once the loaded count reaches the server's total. With
                // totalCount 25 and pages of 10: after two pages 20 < 25 calls loadMoreComplete,
                // and after a third page of 5, 25 >= 25 calls loadMoreEnd.
                if (songs.size()>=resp.getTotalCount()){
                    mAdapter.loadMoreEnd();
                }else {
                    mAdapter.loadMoreComplete();
                }
            }
            @Override
            public void onError(String message,String code) {
                hideLoading();
                if (refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }
                // Marks the load-more footer as failed so the adapter stops treating a load as in
                // progress.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 64 matches the request code used by add(), and only an OK result reloads. The result is
        // also passed up so this screen's caller sees the change.
        if(resultCode == RESULT_OK&& requestCode == 64) {
            setResult(RESULT_OK);
            showLoading();
            refresh();
        }
    }

    /**
     * The title-bar button opens the song search screen, expecting a result under code 64.
     */
    @OnClick(R.id.title_right)
    void add(){
        goForResult(SongSearchActivity.class,64);
    }

}
