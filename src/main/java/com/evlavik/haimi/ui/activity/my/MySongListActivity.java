/*
 * Lists the songs the current user has created, page by page, with pull-to-refresh, tap to play
 * and long-press to delete. requestSong posts the member id together with the shared pagination
 * object. Each non-empty reply is appended to songs, advances the page and stores the reply's
 * first query time. refresh clears the list and resets the pagination before asking again, and
 * deleteVoice removes one song on the server and then from the list.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.MySongRequestObject;
import com.evlavik.haimi.model.request.MySongRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.SongListRequestObject;
import com.evlavik.haimi.model.request.SongListRequestParam;
import com.evlavik.haimi.model.response.MySongListResponseObject;
import com.evlavik.haimi.model.response.MySongModel;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:我创作的歌曲列表
 */
public class MySongListActivity extends BaseActivity {
    @Bind(R.id.al_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.al_song_list)
    RecyclerView songList;

    private BaseQuickAdapter<MySongModel, BaseViewHolder> mAdapter;
    /**
     * Backing list shared with mAdapter; item clicks and long presses index into it by adapter
     * position, and every change to it is followed by notifyDataSetChanged.
     */
    private List<MySongModel> songs;
    /**
     * Pagination sent with every list request; only refresh resets it, to page 1 with no first
     * query time.
     */
    private PaginationBaseObject page;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_song_list;
    }

    @Override
    protected void initViewsAndEvents() {
        songs = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<MySongModel, BaseViewHolder>(R.layout.item_song, songs) {
            @Override
            protected void convert(BaseViewHolder helper, MySongModel item) {
                // Shows the tune name, passed through avoidNull, followed by "-" and the member
                // name when one is present; a tune "Rain" by "Singer" reads "Rain-Singer", and one
                // with no member name reads just "Rain".
                helper.setText(R.id.is_name_tv, StringUtils.avoidNull(item.getTuneName()) + (StringUtils.isEmpty(item.getMemberName()) ? "" : ("-" + item.getMemberName())));
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped song goes to MySongPlayActivity as the serializable extra "song", the
                // key that activity reads back.
                bundle.putSerializable("song", songs.get(position));
                go(MySongPlayActivity.class, bundle);
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // Asks for confirmation before deleting; only the positive button calls
                // deleteVoice.
                new AlertDialog.Builder(MySongListActivity.this)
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
                        })
                        .create()
                        .show();
                // Returning true consumes the long press, so it is not also handled as a normal
                // click.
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
        // Load-more calls requestSong with the current page, which already points past the last
        // page received.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestSong();
            }
        }, songList);
        // Must exist before the first requestSong, which sends it.
        page = new PaginationBaseObject();
        requestSong();
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Clearing the list and notifying first empties the screen, so the reply replaces the list
        // rather than extending it; the first query time is also cleared so none from the previous
        // pass is sent.
        songs.clear();
        mAdapter.notifyDataSetChanged();
        page.setPage(1);
        page.setFirstQueryTime(null);
        requestSong();
    }

    /**
     * 删除录音
     */
    private void deleteVoice(final MySongModel item) {
        MySongRequestObject requestObject = new MySongRequestObject();
        MySongRequestParam requestParam = new MySongRequestParam();
        // Sends type 1 and a tune id list holding only this song's id.
        requestParam.setType(1);
        List<String> ids = new ArrayList<>();
        ids.add(item.getTuneId());
        requestParam.setTuneId(ids);
        requestObject.setParam(requestParam);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1098", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                // Marks the result OK so the calling screen can tell that a song was deleted.
                setResult(RESULT_OK);
                // Removes by object rather than by the dialog's position; if a refresh cleared the
                // list while the request ran, nothing is removed.
                songs.remove(item);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    private void requestSong() {
        SongListRequestParam requestParam = new SongListRequestParam();
        // Restricts the list to the logged-in member returned by App.getUser_2().
        requestParam.setMemberId(App.getUser_2().getMemberId());
        SongListRequestObject requestObject = new SongListRequestObject();
        requestObject.setPagination(page);
        requestObject.setParam(requestParam);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1099", new HttpTool.HttpCallBack<MySongListResponseObject>() {
            @Override
            public void onSuccess(MySongListResponseObject resp) {
                hideLoading();
                // Ends the pull-to-refresh spinner whether this request came from refresh, the
                // first load or load-more.
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // A null or empty list leaves the page and first query time unchanged, so the next
                // load-more asks for the same page again.
                if (resp.getTuneList() != null && resp.getTuneList().size() > 0) {
                    songs.addAll(resp.getTuneList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // Stops paging once the local count reaches the server total. With a total of 25
                // and 20 songs held, loadMoreComplete allows another page; once all 25 have
                // arrived, loadMoreEnd ends paging.
                if (songs.size() >= resp.getTotalCount()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // Marks the load-more as failed; the page was not advanced, so any further request
                // asks for the same page.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }
}
