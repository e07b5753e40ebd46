/*
 * Shows a paged list of notices with swipe-to-refresh, load-more, and deletion of one notice or
 * all of them. initViewsAndEvents builds the adapter over mList and fetches the first page.
 * requestFK appends each page and advances fkPage, while refresh empties the list and resets
 * paging before fetching again. A swipe delete or the title's clear button stores the target in
 * curPosition (-1 for all) and noticeId, then opens a confirm sheet. The sheet's callback sends
 * the delete request, and its success removes that row or clears the list.
 */
package com.evlavik.haimi.ui.fragment.dynamic;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.member.GZRequestObject;
import com.evlavik.haimi.model.request.member.GZRequestParam;
import com.evlavik.haimi.model.response.dynamic.DynamicNoticeListResponseObject;
import com.evlavik.haimi.model.response.dynamic.DynamicNoticeListResponseParam;
import com.evlavik.haimi.model.response.event.EaseEvent;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;
import com.evlavik.haimi.view.deleteRecycleView.DeleteRecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.Subscribe;

public class DynamicInformationFragment extends BaseFragment implements PromptButtonListener {
    @Bind(R.id.fc_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.fhc_list)
    DeleteRecyclerView recyclerView;
    @Bind(R.id.title_tv_message)
    TextView titleTvMessage;
    @Bind(R.id.title_right)
    TextView titleRight;

    /**
     * Backing list shared by the adapter, the paging callback and the delete handlers; it is
     * changed in place, so the adapter shows each change after notifyDataSetChanged.
     */
    private List<DynamicNoticeListResponseParam> mList;
    /**
     * Paging state sent with every request; page moves forward by one per successful fetch, and
     * firstQueryTime is taken from the latest response.
     */
    private PaginationBaseObject fkPage;
    private BaseQuickAdapter<DynamicNoticeListResponseParam, BaseViewHolder> mFKAdapter;
    private PromptDialog promptDialog;
    /**
     * Row chosen for deletion, or -1 when the whole list is to be cleared; it is read again by
     * requestNoticeDelete and by its success callback.
     */
    private int curPosition;
    private String noticeId;


    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_dynamic_notice;
    }


    public static DynamicInformationFragment newInstance() {
        return new DynamicInformationFragment();
    }


    @Override
    protected void initViewsAndEvents() {
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("清除");
        titleTvMessage.setText("全部提醒");
        // The dialog lives in a field, so a later view creation for the same fragment reuses it
        // rather than building a new one.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity());
        }
        promptDialog.getAlertDefaultBuilder().sheetCellPad(13).round(0);
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mList = new ArrayList<>();
        fkPage = new PaginationBaseObject();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        mFKAdapter = new BaseQuickAdapter<DynamicNoticeListResponseParam, BaseViewHolder>(R.layout.item_dynamic_notice, mList) {
            @Override
            protected void convert(BaseViewHolder helper, DynamicNoticeListResponseParam item) {
                // Rows with type "3" show a fixed drawable in the head image; all other rows load
                // the member's image.
                if ("3".equals(item.getType())) {
                    GlideUtils.cornerImg((ImageView) helper.getView(R.id.itb_head_img), R.drawable.icon_dt_qbtx_sh);
                } else {
                    GlideUtils.cornerImg((ImageView) helper.getView(R.id.itb_head_img), item.getMemberimg());
                }
                TextView content = helper.getView(R.id.itb_content_tv);
                ImageView contentIv = helper.getView(R.id.itb_content_iv);
                // The attached image is hidden with GONE when there is no file URL, so rows
                // without one collapse that space.
                if (TextUtils.isEmpty(item.getFileurl())) {
                    contentIv.setVisibility(View.GONE);
                } else {
                    contentIv.setVisibility(View.VISIBLE);
                    GlideUtils.cornerImg(contentIv, item.getFileurl());
                }
                if ("1".equals(item.getMemebertype())) {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img,R.drawable.icon_pthy);
                } else if ("2".equals(item.getMemebertype())) {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img,R.drawable.icon_byhy);
                } else {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.INVISIBLE);
                }
                helper.setText(R.id.itb_name_tv, item.getMembername());
                helper.setText(R.id.itb_time_tv, DateUtils.getTimeByCurrentTime(item.getCreateDate()));
                helper.setText(R.id.itb_content_tv, item.getContent());

            }
        };
        // Reaching the end of the list calls requestFK again, which fetches the page stored in
        // fkPage and appends it.
        mFKAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestFK();
            }
        }, recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setOnItemClickListener(new com.evlavik.haimi.view.deleteRecycleView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onDeleteClick(int position) {
                // position indexes mList directly; the id is read now, because the confirmation
                // arrives later through onClick.
                noticeId = mList.get(position).getNoticeId();
                curPosition = position;
                showDialog();
            }
        });
        recyclerView.setAdapter(mFKAdapter);
        requestFK();
    }

    private void refresh() {
        // Clearing and notifying before the request keeps old rows off screen; page 1 with a null
        // firstQueryTime makes requestFK start the list over.
        mList.clear();
        mFKAdapter.notifyDataSetChanged();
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
        // curPosition == -1 means all notices are to be cleared
        String title = "清除全部提醒";
        // Any index other than -1 means a single row is to be deleted, so the sheet uses the
        // single-delete wording.
        if (curPosition != -1) {
            title = "删除这条提醒";
        }
        PromptButton cancle = new PromptButton("取消", null);
        cancle.setTextColor(Color.parseColor("#c085d1"));
        // The sheet has three buttons: cancel has no listener, and the third has empty text, so
        // onClick ignores it.
        promptDialog.showAlertSheet("", true, cancle,
                new PromptButton(title, DynamicInformationFragment.this),
                new PromptButton("", DynamicInformationFragment.this));
    }

    @Override
    public void onClick(PromptButton button) {
        // Only the title button carries both text and this listener, so it alone starts the delete
        // request.
        if (!TextUtils.isEmpty(button.getText())) {
            //进行删除
            requestNoticeDelete();
        }
    }

    private void requestFK() {
        GZRequestObject requestObject = new GZRequestObject();
        GZRequestParam param = new GZRequestParam();
        requestObject.setParam(param);
        requestObject.setPagination(fkPage);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/app_interface/do?c=1006", new HttpTool.HttpCallBack<DynamicNoticeListResponseObject>() {
            @Override
            public void onSuccess(DynamicNoticeListResponseObject resp) {
                // The refresh spinner and loading indicator are cleared on both success and error,
                // so neither stays shown after a failed fetch.
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                List<DynamicNoticeListResponseParam> list = resp.getRecordList();
                // A null or empty page adds nothing, but page and firstQueryTime still advance
                // below.
                if (list != null && list.size() > 0) {
                    mList.addAll(list);
                    mFKAdapter.notifyDataSetChanged();
                }
                fkPage.setPage(fkPage.getPage() + 1);
                fkPage.setFirstQueryTime(resp.getFirstQueryTime());
                // Load-more stays on only while rows remain and the last page held at least 10
                // rows. With totalCount 25 and pages of 10, the second page leaves 20 < 25 with 10
                // rows and continues; the third returns 5 rows and ends loading.
                if (mList.size() < resp.getTotalCount() && list != null && list.size()>=10) {
                    mFKAdapter.loadMoreComplete();
                } else {
                    mFKAdapter.loadMoreEnd();
                }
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

    private void requestNoticeDelete() {
        GZRequestObject requestObject = new GZRequestObject();
        GZRequestParam param = new GZRequestParam();
        // -1 sends a clear-all request; any other position sends a single delete carrying the
        // stored noticeId.
        if (curPosition == -1) {
            param.setType("1");//清除
        } else {
            param.setType("0");//按id删除
            param.setObjid(noticeId);
        }
        requestObject.setParam(param);
        requestObject.setPagination(fkPage);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/app_interface/do?c=1054", new HttpTool.HttpCallBack<DynamicNoticeListResponseObject>() {
            @Override
            public void onSuccess(DynamicNoticeListResponseObject resp) {
                hideLoading();
                DMLog.d("删除提醒成功!" + curPosition);
                // The local list changes only after the server reports success, using the same
                // curPosition that chose the request type; on error the list is left as it was.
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
     * Logs each EaseEvent it receives and changes no state.
     */
    @Subscribe
    public void refreshUI(EaseEvent event) {
        DMLog.d("refreshUI");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the @Bind fields and click handlers from the inflated root; onDestroyView
        // unbinds, which sets those fields back to null.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.actionbar_back, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                goBackFragment();
                break;
            case R.id.title_right:
                // Clearing is offered only when the list holds notices; otherwise a toast is shown
                // and no dialog opens.
                if (mList != null && mList.size() > 0) {
                    // -1 marks the clear-all case for both showDialog and requestNoticeDelete.
                    curPosition = -1;
                    showDialog();
                } else {
                    showToast("暂无提醒！");
                }

                break;
        }
    }

}
