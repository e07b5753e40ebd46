/*
 * Pages through a member's song list, using the member id from the launching extras, and opens the
 * player for a tapped song. requestSong posts the shared page object. Each non-empty reply is
 * appended, advances the page number and stores the first-query time for the next call. refresh
 * resets that paging state and bumps requestSeq so replies to earlier requests are dropped. The
 * first load, load-more and pull-to-refresh all go through requestSong.
 */
package com.evlavik.haimi.ui.activity.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.SongListRequestObject;
import com.evlavik.haimi.model.request.SongListRequestParam;
import com.evlavik.haimi.model.response.SongListResponseObject;
import com.evlavik.haimi.model.response.SongListResponseParam;
import com.evlavik.haimi.ui.activity.my.SongPlayActivity;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MemberLoveSongListActivity extends BaseActivity {
    @Bind(R.id.al_song_list)
    RecyclerView songList;
    @Bind(R.id.al_refresh_lyt)
    XRefreshLayout refreshLyt;
    private BaseQuickAdapter<SongListResponseParam, BaseViewHolder> mAdapter;
    private List<SongListResponseParam> songs;
    /**
     * Paging cursor shared by every request; onSuccess advances it and refresh resets it.
     */
    private PaginationBaseObject page;
    private String memberId;
    /**
     * Generation counter: each request captures its value, and its callbacks act only if the value
     * still matches.
     */
    private int requestSeq;

    @Override
    protected void getBundleExtras(Bundle extras) {
        memberId = extras.getString("memberId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_song_list;
    }

    @Override
    protected void initViewsAndEvents() {
        songs = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<SongListResponseParam, BaseViewHolder>(R.layout.item_song, songs) {
            @Override
            protected void convert(BaseViewHolder helper, SongListResponseParam item) {
                // Shows the song name followed by "-" and the singer, or the song alone when the
                // singer is empty.
                helper.setText(R.id.is_name_tv, StringUtils.avoidNull(item.getSong()) + (StringUtils.isEmpty(item.getSingerName()) ? "" : "-" + item.getSingerName()));
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes songs directly because the adapter displays that same list.
                bundle.putString("songId", songs.get(position).getRecordId());
                go(SongPlayActivity.class, bundle);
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
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestSong();
            }
        }, songList);

        // requestSong reads page, so it is created before the first request.
        page = new PaginationBaseObject();
        showLoading();
        requestSong();
    }

    private void refresh() {
        // Incrementing first makes any reply still in flight stale. For example, a load-more sent
        // at seq 0 that returns after this refresh sees requestSeq 1 and returns without appending
        // old-page items.
        requestSeq++;
        songs.clear();
        mAdapter.notifyDataSetChanged();
        // The next request asks for page 1 with no saved first-query time.
        page.setPage(1);
        page.setFirstQueryTime(null);
        requestSong();
    }

    private void requestSong() {
        // Captured as final so the callbacks can compare it with requestSeq when they run.
        final int seq = requestSeq;
        final SongListRequestParam param = new SongListRequestParam();
        param.setMemberId(memberId);
        SongListRequestObject requestObject = new SongListRequestObject();
        requestObject.setPagination(page);
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1089", new HttpTool.HttpCallBack<SongListResponseObject>() {
            @Override
            public void onSuccess(SongListResponseObject resp) {
                // Stale reply: the list, spinner and footer are left to the newer request.
                if (seq != requestSeq) {
                    return;
                }
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    songs.addAll(resp.getRecordList());
                    // The page advances only when records arrive, so an empty reply asks for the
                    // same page on the next load-more.
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // Example: with a totalCount of 25 and 20 songs loaded, loadMoreComplete is
                // called; once a reply brings the count to 25, loadMoreEnd stops further requests.
                if (songs.size() >= resp.getTotalCount()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                if (seq != requestSeq) {
                    return;
                }
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // Marks the load-more footer as failed; the page was not advanced, so the next
                // load-more asks for the same page again.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }
}
