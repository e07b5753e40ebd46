/*
 * A full-screen pager over the album pictures handed in by MyAlbumActivity, with a page counter
 * and a title-bar action that sets the current picture as the main picture. getBundleExtras reads
 * the list and the start index. initViewsAndEvents builds one zoomable view per picture up front
 * and serves them through a PagerAdapter. onPageSelected keeps the counter in step with the page,
 * and tapping any photo closes the screen.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.joggle.param.response.MultifileListResponseParam;
import com.evlavik.haimi.model.request.SettingBgRequestObject;
import com.evlavik.haimi.model.request.SettingBgRequestParam;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class MyAlbumPreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, PhotoViewAttacher.OnPhotoTapListener {

    @Bind(R.id.gallery)
    ViewPager gallery;
    @Bind(R.id.index_text)
    TextView indexText;
    @Bind(R.id.title_right)
    TextView optionsTv;

    /**
     * Album records from the caller. Index i is both page i and entry i of imgViews.
     */
    private ArrayList<MultifileListResponseParam> imageUrls;
    /**
     * One PhotoView per record, created once and reused whenever the pager adds a page back.
     */
    private List<PhotoView> imgViews;
    /**
     * Start page from the caller. A value of -1 hides the counter and leaves the pager on page 0.
     */
    private int currentPosition;
    /**
     * Page index captured when the main-picture request is sent.
     */
    private int position;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // These keys must match the ones MyAlbumActivity puts in the bundle. A missing position
        // reads as 0.
        imageUrls = (ArrayList<MultifileListResponseParam>) extras.getSerializable("imgs");
        currentPosition = extras.getInt("position");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_photo_view;
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    @Override
    protected void initViewsAndEvents() {
        if (imageUrls == null || imageUrls.size() == 0) {
            finish();
        }
        // The counter starts at 1/n. For a non-zero start page, setCurrentItem below changes the
        // page, and onPageSelected rewrites the counter; for example, start page 2 of 5 shows 3/5.
        indexText.setText(String.format("%d/%d", 1, imageUrls.size()));
        imgViews = new ArrayList<>(imageUrls.size());
        for (MultifileListResponseParam url : imageUrls) {
            PhotoView img = new PhotoView(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            img.setLayoutParams(layoutParams);
            GlideUtils.showImgInside(img, url.getFileurl());
            // Each photo gets this activity as its tap listener, so a tap on any photo closes the
            // preview.
            img.setOnPhotoTapListener(this);
            imgViews.add(img);
        }
        gallery.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls == null ? 0 : imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view. imgViews keeps it, so instantiateItem can add the same
                // instance back later.
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are never created here, only looked up by index, so getCount and imgViews
                // must have the same size.
                PhotoView view = imgViews.get(position);
                container.addView(view);
                return view;
            }
        });
        // The listener is registered before setCurrentItem, so the jump to the start page reaches
        // onPageSelected.
        gallery.addOnPageChangeListener(this);
        if (currentPosition == -1) {
            indexText.setVisibility(View.GONE);
        } else {
            indexText.setVisibility(View.VISIBLE);
            gallery.setCurrentItem(currentPosition);
        }
        optionsTv.setVisibility(View.VISIBLE);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Turns the zero-based page into a one-based counter; for example, page 0 of 4 shows 1/4.
        indexText.setText(String.format("%d/%d", position + 1, imgViews.size()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        finish();
    }

    @OnClick(R.id.title_right)
    void option() {
        //设置主图
        position = gallery.getCurrentItem();
        // Stays disabled until a callback in submitBg enables it again, so one tap sends one
        // request.
        optionsTv.setClickable(false);
        // Sends the record id of the visible page with the flag 1.
        submitBg("1", imageUrls.get(position).getRecordId());
    }

    /**
     * Posts the image id and the flag. Both outcomes hide the loading indicator and enable the
     * action again, and only an error shows a message.
     */
    private void submitBg(String isBg, String imgId) {
        SettingBgRequestParam param = new SettingBgRequestParam();
        param.setImgId(imgId);
        param.setIsBg(isBg);
        SettingBgRequestObject requestObject = new SettingBgRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1093", new HttpTool.HttpCallBack<BaseResponseObject>() {
                    @Override
                    public void onSuccess(BaseResponseObject resp) {
                        hideLoading();
                        optionsTv.setClickable(true);
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        hideLoading();
                        optionsTv.setClickable(true);
                        showToast(message);
                    }
                });
    }

}
