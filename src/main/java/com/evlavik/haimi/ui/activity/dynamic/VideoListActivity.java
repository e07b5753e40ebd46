/*
 * Lists videos from the device media store, newest first, once storage read permission is held or
 * granted. A refusal closes the screen after a hint. Picking a video writes a JPEG thumbnail into
 * the cache folder and opens VideoPlayActivity with the video path, the thumbnail path and type
 * "3". A RESULT_OK from that screen closes this one as well.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 手机视频: 列出手机里的视频，选中后生成封面图，预览(VideoPlayActivity 类型3)确认后去发布
 */
public class VideoListActivity extends BaseActivity {

    /**
     * The adapter is given this same list object, so loadVideos only has to add entries and call
     * notifyDataSetChanged.
     */
    private List<String[]> videos;
    private BaseQuickAdapter<String[], BaseViewHolder> mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void initViewsAndEvents() {
        setCustomTitle("手机视频");
        videos = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<String[], BaseViewHolder>(R.layout.item_video_list, videos) {
            @Override
            protected void convert(BaseViewHolder helper, String[] item) {
                GlideUtils.showImg((ImageView) helper.getView(R.id.ivl_img), R.mipmap.default_img, item[0]);
                // Shows only the last path segment, so /sdcard/DCIM/a.mp4 appears as a.mp4.
                helper.setText(R.id.ivl_name_tv, new File(item[0]).getName());
                helper.setText(R.id.ivl_time_tv, item[1]);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Index 0 of the entry is the file path.
                choose(videos.get(position)[0]);
            }
        });
        RecyclerView recycle = (RecyclerView) findViewById(R.id.avl_recycle);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(mAdapter);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadVideos();
        } else {
            // 80 is the request code that onRequestPermissionsResult matches.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 80);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 80) {
            // An empty grantResults array, which comes from an interrupted request, is treated the
            // same as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadVideos();
            } else {
                showToast("请到设置界面设置存储权限");
                finish();
            }
        }
    }

    /**
     * 每项为 {路径, 时长文字}，新的在前
     */
    private void loadVideos() {
        // Only DATA and DURATION are requested, so column 0 is the path and column 1 the duration
        // in milliseconds.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION},
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Integer division: 125400 ms becomes 125 s and shows "02:05". Minutes are not
                // folded into hours, so 3725 s shows "62:05".
                long seconds = cursor.getLong(1) / 1000;
                videos.add(new String[]{cursor.getString(0), String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60)});
            }
            cursor.close();
        }
        mAdapter.notifyDataSetChanged();
        // The empty-state text appears only when the query found nothing or returned a null
        // cursor.
        findViewById(R.id.avl_empty_tv).setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void choose(String path) {
        // MINI_KIND asks for the smaller thumbnail. A null result means the frame could not be
        // read, and nothing is opened.
        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
        if (thumb == null) {
            showToast("该视频无法读取");
            return;
        }
        // The timestamp gives each pick its own file name in the app cache folder.
        File thumbFile = new File(getCacheDir(), "video_thumb_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(thumbFile);
            // JPEG at quality 90 out of 100.
            thumb.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            showToast("该视频无法读取");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", path);
        bundle.putString("videoImgUrl", thumbFile.getAbsolutePath());
        bundle.putString("type", "3");
        // Request code 0x30 (48) ties this launch to the check in onActivityResult.
        goForResult(VideoPlayActivity.class, bundle, 0x30);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for this request closes the list. Backing out of the preview returns here
        // so another video can be picked.
        if (resultCode == RESULT_OK && requestCode == 0x30) {
            finish();
        }
    }
}
