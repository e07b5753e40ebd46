/*
 * Lets the user write a review of a shop, attach up to nine pictures and submit it. pics holds the
 * chosen pictures followed by one empty LocalMedia that draws the add tile while fewer than nine
 * are chosen. submit strips that tile, uploads any pictures on a new thread, and passes the stored
 * paths to submitComment, which posts the review and finishes with RESULT_OK. While a submission
 * runs, the submit label is unclickable, and the picture taps check that flag. Both failure paths
 * put the add tile back.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.AddCommentRequestObject;
import com.evlavik.haimi.model.request.AddCommentRequestParam;
import com.evlavik.haimi.ui.adapter.BasicAdapter;
import com.evlavik.haimi.ui.adapter.ViewHolder;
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
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ShopCommentActivity extends BaseActivity {
    @Bind(R.id.ac_shop_name_tv)
    TextView shopNameTv;
    @Bind(R.id.ac_score_bar)
    RatingBar scoreBar;
    @Bind(R.id.ac_content_et)
    EditText contentEt;
    @Bind(R.id.ac_pic_grid)
    GridView picGrid;
    @Bind(R.id.title_right)
    TextView submitTv;
    /**
     * Chosen pictures plus a trailing empty add-tile entry while under nine; for example, three
     * picks give four entries.
     */
    private List<LocalMedia> pics ;
    private BasicAdapter<LocalMedia> picAdapter;
    private String shopId ;
    private String shopName ;
    private String orderId ;
    @Override
    protected void getBundleExtras(Bundle extras) {
        // shopId becomes the comment's objid and orderId its order id; shopName is only displayed.
        shopId = extras.getString("shopId");
        orderId = extras.getString("orderId");
        shopName = extras.getString("shopName");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_shop_comment;
    }

    @Override
    protected void initViewsAndEvents() {
        submitTv.setText("提交");
        submitTv.setVisibility(View.VISIBLE);
        shopNameTv.setText(StringUtils.avoidNull(shopName));
        pics = new ArrayList<>();
        // Starts with only the add tile, so the grid first shows a single add button.
        pics.add(new LocalMedia());
        picAdapter = new BasicAdapter<LocalMedia>(this, pics, R.layout.item_post_dynamic_photo) {
            @Override
            protected void render(ViewHolder holder, final LocalMedia item, final int position) {
                ImageView img = holder.getSubView(R.id.id_pic);
                // The add tile is recognised as the last entry with an empty path. It shows
                // icon_fb_add and hides the delete badge. Every other entry shows its compressed
                // image if present, else its original.
                if (position == getCount() - 1 && StringUtils.isEmpty(item.getPath())) {
                    GlideUtils.showImg(img, R.mipmap.icon_fb_add);
                    holder.gone(R.id.id_delete_img);
                } else {
                    holder.visible(R.id.id_delete_img);
                    if(!StringUtils.isEmpty(item.getCompressPath())){
                        GlideUtils.showImg(img,item.getCompressPath());
                    }else{
                        GlideUtils.showImg(img,item.getPath());
                    }
                }
                holder.onClick(R.id.id_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isClickable on submitTv doubles as the in-progress flag, so picture taps
                        // are ignored during a submission.
                        if(!submitTv.isClickable()){
                            return;
                        }
                        if (position == getCount() - 1 && StringUtils.isEmpty(item.getPath())) {
                            ArrayList<LocalMedia> list = new ArrayList<>();
                            // The picker receives a new list of the current picks, excluding the
                            // trailing add tile.
                            list.addAll(pics.subList(0, pics.size() - 1));
                            PictureUtils.chooseMultiplePic(ShopCommentActivity.this, 9, list);
                        }
                    }
                });
                holder.onClick(R.id.id_delete_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!submitTv.isClickable()){
                            return;
                        }
                        // After the picture is removed, an add tile is appended only if the list
                        // is under nine and its last entry has a non-null path. For example,
                        // deleting one of nine picks leaves eight entries whose last has a path,
                        // so the tile returns.
                        pics.remove(item);
                        if (pics.size() < 9) {
                            if (pics.get(pics.size() - 1).getPath() != null) {
                                pics.add(new LocalMedia());
                            }
                        }
                        picAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        picGrid.setAdapter(picAdapter);
    }

    @OnClick(R.id.title_right)
    void submit(){
        // An empty review text stops submission before anything is changed.
        String content = StringUtils.getEditString(contentEt);
        if(TextUtils.isEmpty(content)){
            showToast("请输入评价内容");
            return;
        }
        // The local name refers to the same list as the field, so removing the add tile here
        // changes this.pics too.
        List<LocalMedia> pics=this.pics;
        if(StringUtils.isEmpty(pics.get(pics.size()-1).getPath())){
            pics.remove(pics.size()-1);
        }
        submitTv.setClickable(false);
        showLoading();
        // With no pictures left after the tile is stripped, the comment is posted directly,
        // without an upload.
        if(this.pics.size()>0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<OSSFileBean> files = new ArrayList<>();
                    for (int i = 0 ; i< pics.size();i++) {
                        OSSFileBean ossFileBean = new OSSFileBean();
                        if (!StringUtils.isEmpty(pics.get(i).getCompressPath())) {
                            ossFileBean.setFile(new File(pics.get(i).getCompressPath()));
                        } else {
                            ossFileBean.setFile(new File(pics.get(i).getPath()));
                        }
                        files.add(ossFileBean);
                    }
                    // Review pictures are uploaded under the location stored in the data index as
                    // CATEGORY_IMG.
                    getOssInstence().uploadFileList(files, (String) App.getDataIndex().get("CATEGORY_IMG"), new OSSUploadFile.OSSResultCallback() {
                        @Override
                        public void onSuccess(LinkedList<OSSFileResultBean> list) {
                            submitComment(list);
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            hideLoading();
                            // Restores the add tile stripped in submit, unless nine pictures fill
                            // the grid.
                            if(pics.size()<9){
                                pics.add(new LocalMedia());
                            }
                            submitTv.setClickable(true);
                            showToast(errorMsg);
                        }
                    });
                }
            }).start();
        }else{
            submitComment(null);
        }
    }

    /**
     * Posts the review with the input text, shopId as objid, the order id and type "2". Image
     * paths are set only when the upload returned results, so a text-only review leaves imgArr
     * unset.
     */
    private void submitComment(LinkedList<OSSFileResultBean> list){
        String comment = StringUtils.getEditString(contentEt);
        AddCommentRequestObject requestObject = new AddCommentRequestObject();
        AddCommentRequestParam param = new AddCommentRequestParam();
        param.setContent(comment);
        param.setObjid(shopId);
        param.setOrderId(orderId);
        param.setType("2");
        if(list!=null&&list.size()>0) {
            List<String> imgs = new ArrayList<>();
            for (OSSFileResultBean item : list) {
                imgs.add(item.getFilePath());
            }
            param.setImgArr(imgs);
        }
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject,
                "http://203.0.113.10:8080/aiya_interface/do?c=1010",
                new HttpTool.HttpCallBack<BaseResponseObject>() {
                    @Override
                    public void onSuccess(BaseResponseObject resp) {
                        submitTv.setClickable(true);
                        hideLoading();
                        // RESULT_OK tells the starting screen the review was posted before this
                        // screen closes.
                        setResult(RESULT_OK);
                        ShopCommentActivity.this.finish();
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        submitTv.setClickable(true);
                        // Same add-tile restore as after an upload failure, so the user can edit
                        // and retry.
                        if(pics.size()<9){
                            pics.add(new LocalMedia());
                        }
                        hideLoading();
                        showToast(message);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful pick replaces all pictures with the returned selection, then appends the
        // add tile if fewer than nine. Choosing nine leaves no tile; choosing four gives five
        // entries.
        if (RESULT_OK == resultCode) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                pics.clear();
                pics.addAll(selectList);
                if (pics.size() < 9) {
                    pics.add(new LocalMedia());
                }
                picAdapter.notifyDataSetChanged();
            }
        }
    }
}
