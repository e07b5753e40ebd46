/*
 * Shows a paged list of comments fetched from a server, filtered by the fragment's type argument,
 * and lets the user open a comment's post, a member's profile or the post's images, and delete
 * their own comments. initViewsAndEvents builds the adapter and its listeners through initList,
 * then loads the first page. Load-more and pull-to-refresh both call requestComment, which posts
 * the shared page object and appends the results to the comments list that backs the adapter.
 * Refresh empties that list and rewinds page to 1 before requesting. A long press on a comment
 * owned by the logged-in user asks for confirmation and then calls deleteComment, which removes
 * the item locally once the server reports success.
 */
package com.evlavik.haimi.ui.fragment.me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.CommentListRequestObject;
import com.evlavik.haimi.model.request.CommentListRequestParam;
import com.evlavik.haimi.model.request.DeleteCommentRequestObject;
import com.evlavik.haimi.model.request.DeleteCommentRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.CommentListResponseObject;
import com.evlavik.haimi.model.response.CommentListResponseParam;
import com.evlavik.haimi.ui.activity.PicturePreviewActivity;
import com.evlavik.haimi.ui.activity.dynamic.DynamicDetailsActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.my.MyCommentActivity;
import com.evlavik.haimi.ui.adapter.BasicAdapter;
import com.evlavik.haimi.ui.adapter.ViewHolder;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyCommentFragment extends BaseFragment {


    /**
     * Set from the "type" argument and sent with every list request; it also picks which member id
     * the head click opens (4) and whether clearCount runs once (3).
     */
    private int type;
    @Bind(R.id.inv_recycle)
    RecyclerView commentList;
    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;

    /**
     * Backing list shared with mAdapter; every change to it is followed by a notify call so the
     * RecyclerView stays in sync.
     */
    private List<CommentListResponseParam> comments;
    /**
     * Pagination state carried between requests: the next page number and the first query time
     * returned by the server; it is created at the end of initList.
     */
    private PaginationBaseObject page;
    /**
     * Makes clearCount on the host activity run only on the first successful load when type is 3.
     */
    private boolean first = true;


    private BaseQuickAdapter<CommentListResponseParam,BaseViewHolder> mAdapter;

    @Override
    protected void getExtraArguments(Bundle arguments) {
        // getInt yields 0 when the "type" key is absent.
        type = arguments.getInt("type");
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void initViewsAndEvents() {
        // initList must run before requestComment, because requestComment reads page and mAdapter,
        // and both are created there.
        initList();
        showLoading();
        requestComment();
    }


    private void initList(){
        comments = new ArrayList<>();
        // convert fills one recycled row, so each branch sets visibility both ways instead of only
        // showing views.
        mAdapter = new BaseQuickAdapter<CommentListResponseParam, BaseViewHolder>(R.layout.item_my_comment,comments) {
            @Override
            protected void convert(BaseViewHolder helper, CommentListResponseParam item) {
                ImageView headImg = helper.getView(R.id.ic_head_img);
                TextView ageSexTv = helper.getView(R.id.ic_age_sex_tv);

                FrameLayout videoLyt = helper.getView(R.id.video_lyt);
                ImageView videoImg = helper.getView(R.id.video_img);

                ageSexTv.setText("Lv"+item.getAge());
                if(item.getSex()==0){//0女 1 男
                    // Without an image URL only the default head resource is drawn; with one, the
                    // resource is passed to the loader together with the URL.
                    if(StringUtils.isEmpty(item.getImgUrl())){
                        GlideUtils.circleImg(headImg,R.mipmap.icon_woman_head);
                    }else{
                        GlideUtils.circleImg(headImg,R.mipmap.icon_woman_head,item.getImgUrl());
                    }
                    ageSexTv.setBackgroundResource(R.drawable.bg_corner_woman);
                }else{
                    if(StringUtils.isEmpty(item.getImgUrl())){
                        GlideUtils.circleImg(headImg,R.mipmap.icon_man_head);
                    }else{
                        GlideUtils.circleImg(headImg,R.mipmap.icon_man_head,item.getImgUrl());
                    }
                    ageSexTv.setBackgroundResource(R.drawable.bg_corner_blue);
                }
                helper.setText(R.id.ic_name_tv, StringUtils.avoidNull(item.getNickName()));
                helper.setText(R.id.ic_time_tv, DateUtils.showTime(item.getCreateDate()));
                // setGone shows the view when its second argument is true, so empty info hides the
                // content text.
                if(TextUtils.isEmpty(item.getInfo())){
                    helper.setGone(R.id.ic_content_tv,false);
                }else{
                    helper.setGone(R.id.ic_content_tv,true);
                    helper.setText(R.id.ic_content_tv, item.getInfo());
                }
                helper.setText(R.id.ic_dynamic_content_tv, StringUtils.avoidNull(item.getContent()));
                GridView picGrid = helper.getView(R.id.ic_pic_grid);
                // Images take priority: when the item has any, the video block is hidden even if a
                // video URL exists.
                if(item.getNewsImgList()!=null&&item.getNewsImgList().size()>0){
                    picGrid.setVisibility(View.VISIBLE);
                    videoLyt.setVisibility(View.GONE);
                    List<String> imgList;
                    // At most four thumbnails are shown; for example, 7 images give subList(0,4),
                    // and the fourth cell (position 3) gets a "+3" overlay.
                    if(item.getNewsImgList().size()>4){
                        imgList = item.getNewsImgList().subList(0,4);
                    }else{
                        imgList = item.getNewsImgList();
                    }
                    picGrid.setAdapter(new BasicAdapter<String>(getActivity(),imgList ,R.layout.item_dynamic_pic) {
                        @Override
                        protected void render(ViewHolder holder, String child, int position) {
                            ImageView pic = holder.getSubView(R.id.id_pic);
                            GlideUtils.showImg(pic,child);
                            // Only the last visible cell (position 3) can show the overflow count,
                            // which is the full list size minus 4.
                            if(position>=3){
                                if(item.getNewsImgList().size()-4>0){
                                    holder.visible(R.id.ip_num_tv);
                                    holder.setText(R.id.ip_num_tv,"+"+(item.getNewsImgList().size()-4));
                                }else{//不显示
                                    holder.gone(R.id.ip_num_tv);
                                }
                            }else{
                                holder.gone(R.id.ip_num_tv);
                            }
                            // Tapping any thumbnail opens the preview with the full image list,
                            // not just the four shown, starting at the tapped position.
                            holder.onClick(R.id.id_pic, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("imgs",(Serializable)item.getNewsImgList());
                                    bundle.putInt("position",position);
                                    go(PicturePreviewActivity.class,bundle);
                                }
                            });
                        }
                    });
                    // Disables the grid's own click, focus and enabled state; taps on pictures are
                    // handled by the per-picture listeners above.
                    picGrid.setClickable(false);
                    picGrid.setFocusable(false);
                    picGrid.setEnabled(false);
                }else{
                    picGrid.setVisibility(View.GONE);
                    // With no images, the video block is shown only when a video URL exists, using
                    // its cover image or a default image.
                    if(StringUtils.isEmpty(item.getVedioUrl())){
                        videoLyt.setVisibility(View.GONE);
                    }else{
                        videoLyt.setVisibility(View.VISIBLE);
                        if(!StringUtils.isEmpty(item.getVedioImg())){
                            GlideUtils.cornerImg(videoImg,item.getVedioImg());
                        }else{
                            GlideUtils.cornerImg(videoImg, R.mipmap.default_img);
                        }
                    }
                }

                headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // With type 4 the head opens the member from getNewsMemberId; otherwise it
                        // opens the member from getMemberId.
                        if (type==4){
                            bundle.putString("memberId",item.getNewsMemberId());
                        }else {
                            bundle.putString("memberId",item.getMemberId());
                        }
                        go(MemberDetailActivity.class,bundle);
                    }
                });
            }
        };
        commentList.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentList.setAdapter(mAdapter);
        // The adapter calls this when the list nears its end; the next page number is already
        // stored in page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestComment();
            }
        },commentList);
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the list and rewinds page to 1 with no first query time, so the request
                // starts over from the first page.
                comments.clear();
                mAdapter.notifyDataSetChanged();
                page.setPage(1);
                page.setFirstQueryTime(null);
                requestComment();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestComment();
            }
        },commentList);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Opens the post the comment belongs to, passing its news id under the key
                // recordId.
                bundle.putString("recordId",comments.get(position).getNewsId());
                go(DynamicDetailsActivity.class,bundle);
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                final CommentListResponseParam item = comments.get(position);
                // Only comments whose member id matches the logged-in user can be deleted;
                // returning false for any other comment leaves the long press unhandled.
                if (App.getUser_2()!=null&& TextUtils.equals(App.getUser_2().getMemberId(),item.getMemberId())){
                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setTitle("温馨提示").setMessage("您确定要删除该评论")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    // item was captured as final when the long press happened, so
                                    // the dialog deletes the exact record that was pressed.
                                    deleteComment(item);
                                }
                            }).create();
                    dialog.show();
                    return true;
                }
                return false;
            }
        });
        // Created after the listeners are registered; requestComment sends this object's page
        // number and first query time.
        page = new PaginationBaseObject();
    }

    /**
     * Sends the comment's record id to the delete endpoint while a loading indicator shows; on
     * success it removes that same object from comments and refreshes the adapter, and on error it
     * only shows the message.
     */
    private void deleteComment(final CommentListResponseParam item){
        DeleteCommentRequestParam param = new DeleteCommentRequestParam();
        param.setRecordId(item.getRecordId());
        DeleteCommentRequestObject requestObject = new DeleteCommentRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1082", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                showToast("已删除");
                // remove(Object) drops the item by equality, so its current position does not need
                // to be known.
                comments.remove(item);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }


    /**
     * Posts the current type and page; on success it appends the returned records, advances page,
     * and stores the server's first query time for the next request.
     */
    private void requestComment(){
        CommentListRequestObject requestObject = new CommentListRequestObject();
        CommentListRequestParam param = new CommentListRequestParam();
        param.setType(type);
        requestObject.setParam(param);
        requestObject.setPagination(page);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1009", new HttpTool.HttpCallBack<CommentListResponseObject>() {
            @Override
            public void onSuccess(CommentListResponseObject resp) {
                // Casts the host to MyCommentActivity, so type 3 needs that activity as its host.
                if(type==3&&first){
                    ((MyCommentActivity)getActivity()).clearCount();
                    first = false;
                }
                hideLoading();
                // Stops the pull-to-refresh spinner when this load came from a refresh.
                if(refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }
                // A null or empty record list leaves page unchanged, so a later load-more asks for
                // the same page again.
                if(resp.getRecordList()!=null&&resp.getRecordList().size()>0){
                    comments.addAll(resp.getRecordList());
                    page.setPage(page.getPage()+1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // Once the loaded items reach the server's total, load-more ends; for example, 20
                // items out of 20 ends it, while 10 out of 20 only completes this round.
                if(comments.size()>=resp.getTotalCount()){
                    mAdapter.loadMoreEnd();
                }else{
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                if(refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }
                // loadMoreFail lets the adapter offer a retry, which requests the same page again
                // because page was not advanced.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }
}
