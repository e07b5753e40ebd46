/*
 * Shows a license picture, lets the user replace it with one from a picker, and hands its path
 * back to the caller. picPath holds the current path. It is seeded from the "path" extra, replaced
 * when the picker returns a file, and returned by complete.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.PictureUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 选择执照图片界面
 */
public class ChooseLicenseActivity extends BaseActivity {

    @Bind(R.id.title_right)
    TextView addTv;

    @Bind(R.id.al_img)
    ImageView img;

    private String picPath ;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        picPath = bundle.getString("path");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_license;
    }

    @Override
    protected void initViewsAndEvents() {

        addTv.setText("添加");
        addTv.setVisibility(View.VISIBLE);

        // The preview is drawn only when a path was passed in; otherwise the image view is left as
        // laid out.
        if(!StringUtils.isEmpty(picPath)){
            GlideUtils.showImg(img,picPath);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled. The first chosen item is used, and its
        // compressed path is preferred when one was made.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia media=selectList.get(0);
                        if(media.isCompressed()){
                            picPath=media.getCompressPath();
                        }else{
                            picPath=media.getPath();
                        }
                        GlideUtils.showImg(img,picPath);
                    }
                    break;
            }
        }
    }

    @OnClick(R.id.title_right)
    void addPic(){
        PictureUtils.chooseSinglePic(this);
    }

    @OnClick(R.id.al_complete_tv)
    void complete(){
        // complete requires a picture. The result intent carries it under the same "path" key that
        // getBundleExtras reads.
        if(StringUtils.isEmpty(picPath)){
            showToast("请选择图片");
            return;
        }
        Intent intent=new Intent();
        intent.putExtra("path",picPath);
        setResult(RESULT_OK,intent);
        finish();
    }


}
