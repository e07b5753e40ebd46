/*
 * Shows a paged list of system notices with swipe-to-refresh, load-more, a tap that opens a
 * notice's detail page, and deletion of one notice or of all of them. initViewsAndEvents builds
 * the adapter over mList and asks for the first page. requestFK appends each fetched page to mList
 * and advances the shared fkPage cursor, while refresh empties the list and rewinds that cursor.
 * Deleting works through shared state: curPosition and noticeId are set before showDialog, and the
 * sheet button callback onClick sends requestNoticeDelete, which reads them again when the server
 * answers.
 */
package com.evlavik.haimi.ui.activity.my;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.member.GZRequestObject;
import com.evlavik.haimi.model.request.member.GZRequestParam;
import com.evlavik.haimi.model.response.SystemMessageResponseParam;
import com.evlavik.haimi.model.response.dynamic.DynamicNoticeListResponseObject;
import com.evlavik.haimi.model.response.dynamic.DynamicNoticeListResponseParam;
import com.evlavik.haimi.model.response.event.EaseEvent;
import com.evlavik.haimi.ui.activity.home.SystemDetailsActivity;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;
import com.evlavik.haimi.view.deleteRecycleView.DeleteRecyclerView;
import com.evlavik.haimi.view.deleteRecycleView.OnItemClickListener;
import com.hyphenate.easeui.adapter.RecyclerItemCallback;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.Subscribe;

public class SystemMessageActivity extends BaseActivity implements PromptButtonListener{
    @Bind(R.id.fc_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.fhc_list)
    DeleteRecyclerView recyclerView;
    /**
     * The adapter renders mList and holds that same list object, so rows change by editing mList
     * and then calling a notify method.
     */
    private BaseQuickAdapter<DynamicNoticeListResponseParam, BaseViewHolder> mFKAdapter;
    private List<DynamicNoticeListResponseParam> mList;
    private List<DynamicNoticeListResponseParam> mOldList;
    /**
     * Paging cursor sent with every list request: the page number and the first-query time
     * returned by the server. refresh resets both.
     */
    private PaginationBaseObject fkPage;
    RecyclerItemCallback recyclerItemCallback;
    private PromptDialog promptDialog;
    @Bind(R.id.title_tv_message)
    TextView titleTvMessage;
    @Bind(R.id.title_right)
    TextView titleRight;
    /**
     * Id of the notice chosen for a single delete. It is set in onDeleteClick and read by
     * requestNoticeDelete.
     */
    private String noticeId;
    //判断是否全部清除提醒  -1 清除全部
    private int curPosition;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_dynamic_notice;
    }

    @Override
    protected void initViewsAndEvents() {
        // The dialog is created once and kept. The builder call styles its sheet cells.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.getAlertDefaultBuilder().sheetCellPad(13).round(0);
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // The lists and the cursor are created here, before the first requestFK at the end of this
        // method uses them.
        mList = new ArrayList<>();
        mOldList = new ArrayList<>();
        fkPage = new PaginationBaseObject();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        mFKAdapter = new BaseQuickAdapter<DynamicNoticeListResponseParam, BaseViewHolder>(R.layout.item_dynamic_notice, mList) {

            @Override
            protected void convert(BaseViewHolder helper, DynamicNoticeListResponseParam item) {
                helper.getView(R.id.item_head_fl).setVisibility(View.GONE);
                TextView contentTv = helper.getView(R.id.itb_content_tv);
                ImageView contentIv = helper.getView(R.id.itb_content_iv);
                // An empty or null file URL hides the image. Otherwise the image is made visible
                // again, because a recycled row may have hidden it earlier.
                if (TextUtils.isEmpty(item.getFileurl())) {
                    contentIv.setVisibility(View.GONE);
                } else {
                    contentIv.setVisibility(View.VISIBLE);
                    GlideUtils.cornerImg(contentIv, item.getFileurl());
                }
                //会员类型  1  普通会员  2 必嘉会员
                if ("1".equals(item.getMemebertype())) {
                    //显示图标
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img, R.drawable.icon_pthy);
                } else if ("2".equals(item.getMemebertype())) {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img, R.drawable.icon_byhy);
                } else {
                    // Any other member type, including null, hides the badge with INVISIBLE rather
                    // than GONE, so its space stays in the row.
                    helper.getView(R.id.itb_hy_img).setVisibility(View.INVISIBLE);
                }
                helper.setText(R.id.itb_name_tv, "系统消息");
                helper.setText(R.id.itb_time_tv, DateUtils.getTimeByCurrentTime(item.getCreateDate()));
                helper.setText(R.id.itb_content_tv, item.getContent());

            }
        };
        // The adapter calls this when the list is scrolled to its end while load-more is still
        // enabled. It fetches the next page using the current fkPage.
        mFKAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestFK();
            }
        }, recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 详情读 msg：标题、时间、内容，同列表行所示
                SystemMessageResponseParam msg = new SystemMessageResponseParam();
                msg.setName("系统消息");
                msg.setCreateDate(mList.get(position).getCreateDate());
                msg.setInfo(mList.get(position).getContent());
                Bundle bundle = new Bundle();
                bundle.putSerializable("msg", msg);
                go(SystemDetailsActivity.class, bundle);
            }

            @Override
            public void onDeleteClick(int position) {
                // Only remembers which notice and which row to delete. Nothing is sent until a
                // sheet button with text is pressed.
                noticeId = mList.get(position).getNoticeId();
                curPosition = position;
                showDialog();
            }
        });
        recyclerView.setAdapter(mFKAdapter);
        requestFK();
    }

    /**
     * Clears both lists and the callback, and rebinds the empty list. It then rewinds fkPage to
     * page 1 with no first-query time, so requestFK fetches from the start, as on first load.
     */
    private void refresh() {
        mList.clear();
        mOldList.clear();
        recyclerItemCallback = null;
        mFKAdapter.setNewData(mList);
        fkPage.setPage(1);
        fkPage.setFirstQueryTime(null);
        requestFK();
    }

    @Override
    public void onResume() {
        super.onResume();
        DMLog.d("onResume");
    }

    private void showDialog() {
        String content = "清除全部提醒";
        // A curPosition of -1, set by the title button, means clear all. Any row position means
        // delete only that row.
        if (curPosition != -1) {
            content = "删除这条提醒";
        }
        PromptButton faHuoBtn = new PromptButton("取消", null);
        faHuoBtn.setTextColor(Color.parseColor("#c085d1"));

        // The cancel button has no listener. The other two call back into onClick on this
        // activity, which acts only on a button with non-empty text.
        promptDialog.showAlertSheet("", true, faHuoBtn, new PromptButton(content, this),
                new PromptButton("", this));

    }


    private void requestFK() {
        GZRequestObject requestObject = new GZRequestObject();
        GZRequestParam param = new GZRequestParam();
        param.setType("5");
        requestObject.setParam(param);
        requestObject.setPagination(fkPage);
        showLoading();
        // On success the page is appended and the load-more state is set. The page number and
        // firstQueryTime advance after every success, even an empty one. A failure leaves fkPage
        // unchanged, so the same page is requested again.
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1006", new HttpTool.HttpCallBack<DynamicNoticeListResponseObject>() {

            @Override
            public void onSuccess(DynamicNoticeListResponseObject resp) {
                // Stops the swipe spinner only when the request came from a pull-to-refresh.
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                List<DynamicNoticeListResponseParam> news = resp.getRecordList();
                if (null != news && news.size() > 0) {
                    mList.addAll(news);
                    mFKAdapter.notifyDataSetChanged();
                    // More pages remain only if fewer rows are loaded than the server's total and
                    // this page was full (10 or more). For example, with a total of 25, pages 1
                    // and 2 bring 10 each and get loadMoreComplete; page 3 brings 5, mList reaches
                    // 25 and loading ends.
                    if (mList.size() < resp.getTotalCount() && news.size() >= 10) {
                        mFKAdapter.loadMoreComplete();
                    } else {
                        // On the first page loadMoreEnd(true) hides the end-of-list footer, so a
                        // short single page shows none. Later pages show it.
                        if (fkPage.getPage() == 1) {
                            mFKAdapter.loadMoreEnd(true);
                        } else {
                            mFKAdapter.loadMoreEnd();
                        }
                    }
                } else {
                    if (fkPage.getPage() == 1) {
                        mFKAdapter.loadMoreEnd(true);
                    } else {
                        mFKAdapter.loadMoreEnd();
                    }
                }
                // The cursor moves on, and the server's first query time is kept and sent with the
                // following pages.
                fkPage.setPage(fkPage.getPage() + 1);
                fkPage.setFirstQueryTime(resp.getFirstQueryTime());
            }


            @Override
            public void onError(String message, String errorCode) {
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * 删除提醒
     **/

    private void requestNoticeDelete() {
        GZRequestObject requestObject = new GZRequestObject();
        GZRequestParam param = new GZRequestParam();
        // Reads the curPosition and noticeId that were stored before the dialog opened.
        if (curPosition == -1) {
            //删除全部
            param.setType("1");
        } else {
            //删除当条
            param.setType("0");
            param.setObjid(noticeId);
        }

        requestObject.setParam(param);
        requestObject.setPagination(fkPage);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1054", new HttpTool.HttpCallBack<DynamicNoticeListResponseObject>() {

            @Override
            public void onSuccess(DynamicNoticeListResponseObject resp) {
                hideLoading();
                DMLog.d("删除提醒成功!" + curPosition);
                // curPosition is read again when the answer arrives. A row position removes that
                // one row from mList, and -1 empties the whole list.
                if (curPosition != -1) {
                    mList.remove(curPosition);
                } else {
                    mList.clear();
                }
                mFKAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * 接收 EventBus 事件
     */
    @Subscribe
    public void refreshUI(EaseEvent event) {
        DMLog.d("refreshUI");

    }

    /**
     * Back closes the screen. The right title button asks to clear all notices by setting
     * curPosition to -1 for showDialog and requestNoticeDelete, but only when mList has rows;
     * otherwise a toast says there are none.
     */
    @OnClick({R.id.actionbar_back, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.title_right:
                if (null != mList && mList.size() > 0) {
                    curPosition = -1;
                    showDialog();
                } else {
                    showToast("暂无提醒！");
                }
                break;
        }
    }

    /**
     * Callback for both listening sheet buttons. The button with empty text is ignored; the other
     * sends the delete, for one row or for all depending on curPosition.
     */
    @Override
    public void onClick(PromptButton promptButton) {
        if (!TextUtils.isEmpty(promptButton.getText())) {
            requestNoticeDelete();
        }
    }
}
