/*
 * Shows the signed-in member's album as a three-column grid and lets the member delete a picture,
 * open a pager preview, or upload newly picked pictures. requestAlbum fills the pics list, which
 * is also the adapter's data, and it runs at start, on load-more and after a successful save.
 * Upload runs in three steps: upload opens the picker, onActivityResult passes the selection to
 * uploadImg, and uploadImg pushes the files to object storage on a worker thread. saveImg then
 * posts the stored paths to the server, and pics is cleared and reloaded. Each network step shows
 * the loading indicator and hides it in both callbacks.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.joggle.object.request.MemberDelPhotoRequestObject;
import com.evlavik.haimi.joggle.object.request.MemberUpPhotoRequestObject;
import com.evlavik.haimi.joggle.object.request.MultifileListRequestObject;
import com.evlavik.haimi.joggle.object.response.MultifileListResponseObject;
import com.evlavik.haimi.joggle.param.request.MemberDelPhotoRequestParam;
import com.evlavik.haimi.joggle.param.request.MemberUpPhotoRequestParam;
import com.evlavik.haimi.joggle.param.request.MultifileListRequestParam;
import com.evlavik.haimi.joggle.param.response.MultifileListResponseParam;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.PictureUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.utils.oss.OSSFileBean;
import com.evlavik.haimi.utils.oss.OSSFileResultBean;
import com.evlavik.haimi.utils.oss.OSSUploadFile;
import com.hyphenate.easeui.model.BaseResponseObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 我的相册
 */
public class MyAlbumActivity extends BaseActivity {

    /**
     * Filled in by MyAlbumActivity$$ViewBinder.bind and set to null by its unbind.
     */
    @Bind(R.id.aa_pic_list)
    RecyclerView picList;
    @Bind(R.id.aa_upload_tv)
    TextView uploadTv;

    /**
     * Grid adapter whose data is the pics list itself, so a change to pics shows only after a
     * notify call on this adapter.
     */
    private BaseQuickAdapter<MultifileListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Pictures loaded so far, in server order. The adapter, the delete handler, the load-more
     * check and the preview bundle all share this list.
     */
    private List<MultifileListResponseParam> pics;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_album;
    }

    @Override
    protected void initViewsAndEvents() {
        // pics must exist before the adapter is built, because the adapter keeps this same list as
        // its data.
        pics = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<MultifileListResponseParam, BaseViewHolder>(R.layout.item_album, pics) {
            @Override
            protected void convert(BaseViewHolder helper, final MultifileListResponseParam item) {
                ImageView img = helper.getView(R.id.id_pic);
                ImageView deleteImg = helper.getView(R.id.id_delete_img);
                // Passes the record's file URL and a default mipmap image to GlideUtils for this
                // tile.
                GlideUtils.showImg(img, R.mipmap.aiya_default, item.getFileurl());
                // A new listener is set on every bind, so the captured item always matches the
                // record that the recycled tile shows now.
                deleteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletion happens only after the user confirms. Cancel only closes the
                        // dialog.
                        new AlertDialog.Builder(MyAlbumActivity.this)   //设置对话框标题
                                .setTitle("温馨提示")   //设置对话框显示的内容
                                .setMessage("确定要删除该图片")   //设置取消按钮及点击事件
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        dialogInterface.dismiss();
                                    }
                                })   //设置确定按钮及点击事件
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        dialogInterface.dismiss();
                                        //请求删除图片
                                        MemberDelPhotoRequestParam param = new MemberDelPhotoRequestParam();
                                        // The server is told which picture to delete by its record
                                        // id, not by its URL.
                                        param.setImgid(item.getRecordId());
                                        MemberDelPhotoRequestObject requestObject = new MemberDelPhotoRequestObject();
                                        requestObject.setParam(param);
                                        showLoading();
                                        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1084", new HttpTool.HttpCallBack<BaseResponseObject>() {
                                                    @Override
                                                    public void onSuccess(BaseResponseObject resp) {
                                                        // The entry is removed from the local list instead
                                                        // of reloading the album, and notifyDataSetChanged
                                                        // then redraws the grid.
                                                        pics.remove(item);
                                                        hideLoading();
                                                        showToast("删除成功");
                                                        mAdapter.notifyDataSetChanged();
                                                    }

                                                    @Override
                                                    public void onError(String message, String errorCode) {
                                                        hideLoading();
                                                        showToast(message);
                                                    }
                                                });
                                    }
                                })
                                .create()   //创建AlertDialog对象
                                .show();   //显示对话框
                    }
                });
            }
        };
        // Tapping a tile opens the preview at that tile's index, with request code 48.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The keys imgs and position must match what MyAlbumPreviewActivity reads in
                // getBundleExtras. The cast relies on pics being an ArrayList.
                bundle.putSerializable("imgs", (Serializable) pics);
                bundle.putInt("position", position);
                goForResult(MyAlbumPreviewActivity.class, bundle, 48);
            }
        });
        // Three columns per row.
        picList.setLayoutManager(new GridLayoutManager(this, 3));
        picList.setAdapter(mAdapter);
        // When the grid scrolls to its end, load-more calls requestAlbum again, and the results
        // are appended to pics.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestAlbum();
            }
        }, picList);
        // First load. It runs only after the adapter and its listeners are in place, so the first
        // response has a list and a grid to fill.
        requestAlbum();
    }

    /**
     * Builds the list request from the logged-in member's id and two fixed type codes. On success
     * it appends the returned records and tells the adapter whether more can be loaded.
     */
    private void requestAlbum() {
        MultifileListRequestObject requestObject = new MultifileListRequestObject();
        MultifileListRequestParam param = new MultifileListRequestParam();
        param.setObjid(App.getUser_2().getMemberId());
        param.setObjtype("2");
        param.setType("0");
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1039", new HttpTool.HttpCallBack<MultifileListResponseObject>() {
            @Override
            public void onSuccess(MultifileListResponseObject resp) {
                hideLoading();
                // An empty page leaves pics and the grid untouched.
                if (resp != null && resp.getRecordList().size() > 0) {
                    pics.addAll(resp.getRecordList());
                    mAdapter.notifyDataSetChanged();
                }
                // Load-more stops once the local count reaches the server's total. For example,
                // with a total of 12 and 9 loaded, loadMoreComplete is called; the next 3 bring
                // the count to 12, and loadMoreEnd stops further requests.
                if (pics.size() >= resp.getTotalCount()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                // A failed fetch also ends load-more, so scrolling does not request the list
                // again.
                mAdapter.loadMoreEnd();
                showToast(message);
            }
        });
    }

    /**
     * Upload step two turns each picked media item into a file and sends the batch to object
     * storage. The upload button stays disabled until saveImg or the failure callback enables it
     * again.
     */
    private void uploadImg(final List<LocalMedia> imgs) {
        uploadTv.setClickable(false);
        showLoading();
        // Building the file list and starting the OSS upload run on a new thread, not on the
        // calling thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<OSSFileBean> fileBeanList = new ArrayList<>();
                for (LocalMedia item : imgs) {
                    OSSFileBean ossFileBean = new OSSFileBean();
                    // Uses the compressed copy first. An empty compressed path means the original
                    // was chosen, so the original path is used instead.
                    if (!StringUtils.isEmpty(item.getCompressPath())) {
                        ossFileBean.setFile(new File(item.getCompressPath()));
                    } else {//选择的是原图
                        ossFileBean.setFile(new File(item.getPath()));
                    }
                    fileBeanList.add(ossFileBean);
                }
                // The destination folder comes from the app's data index under MEMBER_IMG. On
                // success, the result list is handed to saveImg.
                getOssInstence().uploadFileList(fileBeanList, (String) App.getDataIndex().get("MEMBER_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> list) {
                        saveImg(list);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        uploadTv.setClickable(true);
                        hideLoading();
                        showToast(errorMsg);
                    }
                });
            }
        }).start();
    }

    /**
     * Upload step three registers the uploaded files in the member's album by posting their stored
     * paths, one per upload result, in list order.
     */
    private void saveImg(LinkedList<OSSFileResultBean> list) {
        MemberUpPhotoRequestParam param = new MemberUpPhotoRequestParam();
        List<String> imgList = new ArrayList<>();
        for (OSSFileResultBean item : list) {
            imgList.add(item.getFilePath());
        }
        param.setImglist(imgList);
        MemberUpPhotoRequestObject requestObject = new MemberUpPhotoRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1083", new HttpTool.HttpCallBack<BaseResponseObject>() {
                    @Override
                    public void onSuccess(BaseResponseObject resp) {
                        uploadTv.setClickable(true);
                        hideLoading();
                        showToast("上传成功");
                        // pics is cleared before requestAlbum, so the reload does not append onto
                        // the old entries and the grid is rebuilt from the first record.
                        pics.clear();
                        mAdapter.notifyDataSetChanged();
                        // Marks this activity's result as RESULT_OK for the screen that started
                        // it.
                        setResult(RESULT_OK);
                        requestAlbum();
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        // Enables upload again so the user can pick and send the pictures once
                        // more.
                        uploadTv.setClickable(true);
                        hideLoading();
                        showToast(message);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results are acted on, and only when the picker returns RESULT_OK with at
        // least one item.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (RESULT_OK == resultCode) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        uploadImg(selectList);
                    }
                }
                break;
        }
    }

    @OnClick(R.id.aa_upload_tv)
    void upload() {
        // Upload step one opens the multiple-picture picker. The chosen items reach uploadImg
        // through onActivityResult.
        PictureUtils.chooseMultiplePic(MyAlbumActivity.this, 9, null);
    }

}
