/*
 * Shows the shop's photo album as a three-column grid and lets the user delete photos or add new
 * ones. On start, requestAlbum fetches the album and appends the records to pics, the list the
 * grid adapter reads from. Deleting asks for confirmation, posts the image id, then drops the
 * entry locally. Adding runs from the picker to onActivityResult, then to uploadImg, which uploads
 * the chosen files to object storage on a new thread, then to saveImg, which posts the stored
 * paths and reloads the whole album. The upload label stays unclickable from the start of an
 * upload until the chain ends in success or a failure.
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
import com.evlavik.haimi.model.request.AddImageRequestObject;
import com.evlavik.haimi.model.request.AddImageRequestParam;
import com.evlavik.haimi.model.request.AlbumRequestObject;
import com.evlavik.haimi.model.request.AlbumRequestParam;
import com.evlavik.haimi.model.request.DeleteImageRequestObject;
import com.evlavik.haimi.model.request.DeleteImageRequestParam;
import com.evlavik.haimi.model.response.AlbumResponseObject;
import com.evlavik.haimi.model.response.AlbumResponseParam;
import com.evlavik.haimi.ui.activity.PicturePreviewActivity;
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

public class ShopCenterAlbumActivity extends BaseActivity {
    @Bind(R.id.aa_pic_list)
    RecyclerView picList;
/**
 * Built in initViewsAndEvents over pics; each change to pics in this class is followed by
 * notifyDataSetChanged on it so the grid redraws.
 */
private BaseQuickAdapter<AlbumResponseParam,BaseViewHolder> mAdapter;
/**
 * Album records in display order, used by the adapter, the delete handler, the preview launcher
 * and the reload after saving.
 */
private List<AlbumResponseParam> pics;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_album;
    }

    @Override
    protected void initViewsAndEvents() {
        pics = new ArrayList<>();
        // item_album is inflated per record; convert binds one record's image and its delete
        // button.
        mAdapter = new BaseQuickAdapter<AlbumResponseParam, BaseViewHolder>(R.layout.item_album,pics) {
            @Override
            protected void convert(BaseViewHolder helper, final AlbumResponseParam item) {
                ImageView img = helper.getView(R.id.id_pic);
                ImageView deleteImg = helper.getView(R.id.id_delete_img);
                // Loads the record's image URL, with default_img as the placeholder.
                GlideUtils.showImg(img,R.mipmap.default_img,item.getImgUrl());
                // A new listener is attached each time a row is bound and captures that row's
                // item, so a recycled view deletes the record it currently shows.
                deleteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //删除
                        new AlertDialog.Builder(ShopCenterAlbumActivity.this).setTitle("温馨提示").setMessage("确定要删除该图片").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Only the confirming button sends the delete; the request carries
                                // a one-element id list holding this record's image id.
                                dialogInterface.dismiss();
                                DeleteImageRequestParam param = new DeleteImageRequestParam();
                                List<String> imgs = new ArrayList<>();
                                imgs.add(item.getImgId());
                                param.setImgIds(imgs);
                                DeleteImageRequestObject requestObject = new DeleteImageRequestObject();
                                requestObject.setParam(param);
                                showLoading();
                                httpTool.post(requestObject,
                                        "http://203.0.113.10:8080/aiya_interface/do?c=1051",
                                        new HttpTool.HttpCallBack<BaseResponseObject>() {
                                            @Override
                                            public void onSuccess(BaseResponseObject resp) {
                                                // On success the record is removed from pics locally
                                                // instead of refetching the album; hideLoading runs
                                                // before the redraw.
                                                pics.remove(item);
                                                hideLoading();
                                                mAdapter.notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onError(String message, String errorCode) {
                                                hideLoading();
                                                showToast(message);
                                            }
                                        });
                            }
                        }).create().show();
                    }
                });
            }
        };
        // Three columns per row.
        picList.setLayoutManager(new GridLayoutManager(this,3));
        picList.setAdapter(mAdapter);
        // Tapping a photo opens the preview with the URLs of all album photos. For example,
        // tapping the third of five photos passes five URLs and position 2.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> imgs = new ArrayList<>();
                for (AlbumResponseParam item:pics){
                    imgs.add(item.getImgUrl());
                }
                Bundle bundle  =new Bundle();
                // The ArrayList satisfies the Serializable cast that putSerializable requires.
                bundle.putSerializable("imgs",(Serializable) imgs);
                bundle.putInt("position",position);
                go(PicturePreviewActivity.class,bundle);
            }
        });
        //请求相册列表
        requestAlbum();
    }

    /**
     * Fetches the album with an empty parameter object and appends the result to pics. It never
     * clears pics itself, so a caller that reloads must clear first, as saveImg does.
     */
    private void requestAlbum(){
        AlbumRequestObject requestObject = new AlbumRequestObject();
        AlbumRequestParam param  =new AlbumRequestParam();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject,
                "http://203.0.113.10:8080/aiya_interface/do?c=1052",
                new HttpTool.HttpCallBack<AlbumResponseObject>() {
                    @Override
                    public void onSuccess(AlbumResponseObject resp) {
                        hideLoading();
                        // A null response or an empty record list leaves pics and the grid
                        // unchanged, though the loading indicator is still hidden.
                        if(resp!=null){
                            if(resp.getRecordList().size()>0){
                                pics.addAll(resp.getRecordList());
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        hideLoading();
                        showToast(message);
                    }
                });
    }

    @OnClick(R.id.aa_upload_tv)
    void upload(){
        // Opens the picture picker with 9 and no preselected items; the chosen files come back
        // through onActivityResult.
        PictureUtils.chooseMultiplePic(ShopCenterAlbumActivity.this, 9, null);
    }
    @Bind(R.id.aa_upload_tv)
    TextView uploadTv;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // Only a successful PictureConfig.CHOOSE_REQUEST result is handled; anything else is ignored.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Uploading starts only when the picker returned at least one item.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if(selectList!=null&&selectList.size()>0){
                    uploadImg(selectList);
                }

            }
        }
    }

    /**
     * Uploads the picked files, then hands the stored results to saveImg.
     */
    private void uploadImg(final List<LocalMedia> imgs){

        // Disabling the upload label blocks a second pick while this upload runs. Each ending path
        // (storage failure, save success, save error) makes it clickable again.
        uploadTv.setClickable(false);
        showLoading();
        // The File objects are built and the storage upload is started on a new thread rather than
        // the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<OSSFileBean> fileBeanList = new ArrayList<>();
                for (LocalMedia item : imgs){
                    OSSFileBean ossFileBean = new OSSFileBean();
                    // The compressed copy is uploaded when the picker produced one; otherwise the
                    // original path is used.
                    if(!StringUtils.isEmpty(item.getCompressPath())){
                        ossFileBean.setFile(new File(item.getCompressPath()));
                    }else{
                        ossFileBean.setFile(new File(item.getPath()));
                    }
                    fileBeanList.add(ossFileBean);
                }
                // The target location comes from the app's data index under SHOP_IMG, cast to
                // String.
                getOssInstence().uploadFileList(fileBeanList, (String) App.getDataIndex().get("SHOP_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> list) {
                        // The result list goes straight to saveImg, which turns it into a server
                        // request.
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
     * Registers the uploaded files with the album. Each result's file path is collected in order
     * into imgList and posted as one add-image request.
     */
    private void saveImg(LinkedList<OSSFileResultBean> list){
        AddImageRequestParam param = new AddImageRequestParam();
        List<String> imgList = new ArrayList<>();
        for (OSSFileResultBean item : list){
            imgList.add(item.getFilePath());
        }
        param.setImgList(imgList);
        AddImageRequestObject requestObject = new AddImageRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject,
                "http://203.0.113.10:8080/aiya_interface/do?c=1050",
                new HttpTool.HttpCallBack<BaseResponseObject>() {
                    @Override
                    public void onSuccess(BaseResponseObject resp) {
                        uploadTv.setClickable(true);
                        hideLoading();
                        showToast("上传成功");
                        // Clearing before requestAlbum matters because requestAlbum appends.
                        // Without it, each existing photo would appear twice after an upload.
                        pics.clear();
                        mAdapter.notifyDataSetChanged();
                        requestAlbum();
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        uploadTv.setClickable(true);
                        hideLoading();
                        showToast(message);
                    }
                });
    }
}
