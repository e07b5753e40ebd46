/*
 * Shows a paged list of songs that belong to one member, whose id arrives in the launch bundle.
 * initViewsAndEvents builds the adapter over a shared songs list, wires pull-to-refresh and
 * load-more, then fetches the first page. Each request posts the shared page object; a non-empty
 * reply is appended to songs and the page number is advanced. A request counter lets refresh drop
 * replies from requests started before it, so an old page is never appended after the list is
 * cleared. Tapping a row opens the play screen with that song.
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
import com.evlavik.haimi.model.response.MySongListResponseObject;
import com.evlavik.haimi.model.response.MySongModel;
import com.evlavik.haimi.ui.activity.my.MySongPlayActivity;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe : 用户的歌单
 */
public class MemberSongListActivity extends BaseActivity {

  @Bind(R.id.al_refresh_lyt) XRefreshLayout refreshLyt;
  @Bind(R.id.al_song_list) RecyclerView songList;

  private BaseQuickAdapter<MySongModel, BaseViewHolder> mAdapter;
  private PaginationBaseObject page;
  private List<MySongModel> songs;

  private String memberId;
  /**
   * Bumped on each refresh; every request captures its value, and its callbacks ignore the reply
   * if the value has changed since.
   */
  private int requestSeq;

  @Override protected void getBundleExtras(Bundle bundle) {
    memberId = bundle.getString("memberId");
  }

  @Override protected int getContentViewLayoutID() {
    return R.layout.activity_song_list;
  }

  @Override protected void initViewsAndEvents() {
    songs = new ArrayList<>();
    mAdapter = new BaseQuickAdapter<MySongModel, BaseViewHolder>(R.layout.item_song, songs) {
      @Override protected void convert(BaseViewHolder helper, MySongModel item) {
        // Row text is the tune name, with "-" and the member name added only when a member name is
        // present; e.g. "Song" and "Ann" give "Song-Ann", and an empty member name gives just
        // "Song".
        helper.setText(R.id.is_name_tv, StringUtils.avoidNull(item.getTuneName())
            + (StringUtils.isEmpty(item.getMemberName()) ? "" : "-" + item.getMemberName()));
      }
    };
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // songs is the adapter's backing list, so the clicked position indexes the same item that
        // is shown.
        bundle.putSerializable("song", songs.get(position));
        go(MySongPlayActivity.class, bundle);
      }
    });

    songList.setLayoutManager(new LinearLayoutManager(this));
    songList.setAdapter(mAdapter);

    refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        refresh();
      }
    });
    // Load-more reuses requestSong with the current page, which onSuccess advances after each
    // non-empty reply.
    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override public void onLoadMoreRequested() {
        requestSong();
      }
    }, songList);

    // page must exist before the first requestSong, which passes it into the request.
    page = new PaginationBaseObject();
    showLoading();
    requestSong();
  }

  private void refresh() {
    // Incrementing first makes every reply still in flight under the old value be dropped.
    requestSeq++;
    songs.clear();
    mAdapter.notifyDataSetChanged();
    // Resetting to page 1 and clearing the first-query time restarts paging from the beginning.
    page.setPage(1);
    page.setFirstQueryTime(null);
    requestSong();
  }

  private void requestSong() {
    final int seq = requestSeq;
    SongListRequestParam param = new SongListRequestParam();
    param.setMemberId(memberId);

    SongListRequestObject requestObject = new SongListRequestObject();
    requestObject.setPagination(page);
    requestObject.setParam(param);

    httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1099",
        new HttpTool.HttpCallBack<MySongListResponseObject>() {
          @Override public void onSuccess(MySongListResponseObject resp) {
            // This reply belongs to a request issued before a refresh, so it is discarded.
            if (seq != requestSeq) {
              return;
            }
            hideLoading();
            if (refreshLyt.isRefreshing()) {
              refreshLyt.setRefreshing(false);
            }

            // The page advances only on a non-empty list, so an empty reply leaves the next
            // request asking for the same page.
            if (resp.getTuneList() != null && resp.getTuneList().size() > 0) {
              songs.addAll(resp.getTuneList());
              page.setPage(page.getPage() + 1);
              // The server's first-query time is kept in page and so goes out with the following
              // requests.
              page.setFirstQueryTime(resp.getFirstQueryTime());
              mAdapter.notifyDataSetChanged();
            }

            // Load-more ends once the loaded count reaches the server total; e.g. with a total of
            // 25, 25 loaded stops paging, while 20 loaded lets the next scroll fetch more.
            if (songs.size() >= resp.getTotalCount()) {
              mAdapter.loadMoreEnd();
            } else {
              mAdapter.loadMoreComplete();
            }
          }

          @Override public void onError(String message, String errorCode) {
            if (seq != requestSeq) {
              return;
            }
            hideLoading();
            if (refreshLyt.isRefreshing()) {
              refreshLyt.setRefreshing(false);
            }
            // Marks this load-more attempt as failed in the adapter before showing the server's
            // message.
            mAdapter.loadMoreFail();
            showToast(message);
          }
        });
  }

}
