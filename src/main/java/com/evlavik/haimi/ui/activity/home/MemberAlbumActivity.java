package com.evlavik.haimi.ui.activity.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.response.member.PhotoListResponseParam;
import com.evlavik.haimi.ui.activity.PicturePreviewActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MemberAlbumActivity extends BaseActivity {

    @Bind(R.id.aa_pic_list)
    RecyclerView picList;
    private BaseQuickAdapter<PhotoListResponseParam, BaseViewHolder> mAdapter;
    private List<PhotoListResponseParam> pics;

    @Override
    protected void getBundleExtras(Bundle extras) {

        pics = (List<PhotoListResponseParam>) extras.getSerializable("album");
        if (pics == null) {

            pics = new ArrayList<>();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_member_album;
    }

    @Override
    protected void initViewsAndEvents() {

        mAdapter = new BaseQuickAdapter<PhotoListResponseParam, BaseViewHolder>(R.layout.item_album, pics) {

            @Override
            protected void convert(BaseViewHolder helper, PhotoListResponseParam item) {

                ImageView img = helper.getView(R.id.id_pic);
                ImageView deleteImg = helper.getView(R.id.id_delete_img);
                GlideUtils.showImg(img, R.mipmap.default_img, item.getFileurl());
                deleteImg.setVisibility(View.GONE);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<String> pic = new ArrayList<>();
                for (int i = 0; i < pics.size(); i++) {
                    pic.add(pics.get(i).getFileurl());
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("imgs", (Serializable) pic);
                bundle.putInt("position", position);
                go(PicturePreviewActivity.class, bundle);
            }
        });
        picList.setLayoutManager(new GridLayoutManager(this, 3));
        picList.setAdapter(mAdapter);
    }
}
