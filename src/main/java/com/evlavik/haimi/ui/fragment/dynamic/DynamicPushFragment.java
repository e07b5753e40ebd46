/*
 * Screen for composing and publishing a post with text plus either up to six picked images or one
 * video with a cover image. The arguments choose the mode, and the image grid tracks picked paths
 * followed by a trailing add slot. pushDynamic starts the flow: files are uploaded to object
 * storage on a background thread and the returned paths are collected in imgUrl. requestPic then
 * posts the text, mode and paths and leaves the screen on success. The canBack flag stays raised
 * while an upload or post is pending and is lowered when it finishes or fails.
 */
package com.evlavik.haimi.ui.fragment.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.dynamic.DynamicAddRequestParam;
import com.evlavik.haimi.model.request.dynamic.DynamicListRequestParam;
import com.evlavik.haimi.model.request.dynamic.DynamicPushRequestObject;
import com.evlavik.haimi.model.request.dynamic.MultifileModel;
import com.evlavik.haimi.ui.activity.dynamic.VideoPlayActivity;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.PictureUtils;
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

public class DynamicPushFragment extends BaseFragment {


    @Bind(R.id.title_tv_message)
    TextView titleTvMessage;
    @Bind(R.id.fdp_content_et)
    EditText mContentEt;
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    /**
     * Grid data: picked file paths in order, followed by an empty string that acts as the add slot
     * while fewer than six images are picked.
     */
    private List<String> members;
    /**
     * Remote paths returned by the upload and sent with the post; emptied after each post attempt
     * so a retry does not send them twice.
     */
    private List<MultifileModel> imgUrl;
    @Bind(R.id.fdp_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.title_right)
    TextView titleRight;
    @Bind(R.id.ig_pic_img)
    ImageView igPicImg;
    @Bind(R.id.ig_pic_rr)
    RelativeLayout igPicRr;
    /**
     * Number of picked images, which is also the grid position of the add slot; at 6 the grid has
     * no add slot.
     */
    private int choosePic;
    private PaginationBaseObject page;
    private DynamicListRequestParam param;
    private String type;
    private List<LocalMedia> selectList;
    private String videoUrl = "", videoImgUrl = "";
    /**
     * Set from the start of an upload or post until its callback completes; read through
     * canBack().
     */
    private boolean canBack;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_dynamic_push;
    }

    public static DynamicPushFragment newInstance() {
        return new DynamicPushFragment();
    }

    @Override
    protected void initViewsAndEvents() {
        // Mode defaults to "0" (text and images) when no argument is given; "1" switches to video,
        // taking the video path and cover path from the arguments.
        type = "0";
        if (getArguments() != null) {
            if (getArguments().containsKey("type"))
                type = getArguments().getString("type");
        }
        if ("1".equals(type)) {
            videoImgUrl = getArguments().getString("videoImgUrl");
            videoUrl = getArguments().getString("videoUrl");
            // Video mode shows the cover preview in place of the image grid.
            igPicRr.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            GlideUtils.showImg(igPicImg, videoImgUrl);
        }
        titleTvMessage.setText("发布动态");
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("发布");
        initMember();
    }

    private void initMember() {
        members = new ArrayList<>();
        imgUrl = new ArrayList<>();
        selectList = new ArrayList<>();
        // The starting list holds only the add slot, matching a choosePic of 0.
        members.add("");
        // Three columns, so six images fill two rows.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dynamic_push, members) {
            @Override
            protected void convert(final BaseViewHolder helper, String item) {


                // Any position other than choosePic holds a picked path and shows the image with a
                // delete button; the position equal to choosePic is the add slot.
                if (choosePic != helper.getPosition()) {
                    GlideUtils.showImg((ImageView) helper.getView(R.id.ig_pic_img), item);
                    helper.getView(R.id.ig_delete_img).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ig_delete_img).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deleting shifts later images down by one. When the grid was full
                            // (choosePic 6), an add slot is appended again: deleting one of six
                            // leaves five paths plus the slot, with choosePic 5.
                            members.remove(helper.getPosition());
                            if (choosePic == 6)
                                members.add("");
                            choosePic = choosePic - 1;
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    GlideUtils.showImg((ImageView) helper.getView(R.id.ig_pic_img), R.drawable.icon_fbdt_zjtp);
                    helper.getView(R.id.ig_delete_img).setVisibility(View.GONE);
                }
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add slot opens the picker, limited to the remaining room: with two
                // picked, up to 6 - 2 = 4 more.
                if (position == choosePic) {
                    PictureUtils.chooseMultiplePic(DynamicPushFragment.this, 6 - choosePic, null);
                }
            }
        });
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DMLog.d("onActivityResult");
        if (Activity.RESULT_OK == resultCode && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty or missing result leaves the grid unchanged.
            if (selectList != null && selectList.size() > 0) {
                // Drops the trailing add slot before appending the new paths, so paths stay
                // contiguous from position 0.
                if (members.size() <= 6 && members.size() > 0)
                    members.remove(members.size() - 1);
                String headPath;
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia localMedia = selectList.get(i);
                    // Uses the compressed file when the picker produced one, otherwise the
                    // original path.
                    if (localMedia.isCompressed()) {
                        headPath = localMedia.getCompressPath();
                    } else {
                        headPath = localMedia.getPath();
                    }
                    members.add(headPath);
                }
                // Recounts from the list size, then re-adds the slot while below six. For example,
                // [a, ""] plus two picks becomes [a, b, c], then [a, b, c, ""] with choosePic 3.
                choosePic = members.size();
                if (members.size() < 6)
                    members.add("");
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields and click handlers to the view the base class returned.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references once the view is destroyed.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.actionbar_back)
    public void onViewClicked() {

        goBackFragment();
    }

    @OnClick(R.id.title_right)
    public void pushDynamic() {

        // Text is required only in mode "0"; video mode and any other mode skip this check.
        if (type.equals("0")) {
            if (TextUtils.isEmpty(mContentEt.getText().toString().trim())) {

                showToast("请输入发布内容");
                return;
            }
        }
        // Video mode always uploads both files before posting.
        if (type.equals("1")) {
            showUpdateLoading("视频上传中");
            canBack = true;
            uploadPic();
            return;

        }
        // Image mode uploads first when any image is picked; otherwise it posts the text directly
        // with an empty cover.
        if (choosePic > 0) {
            showUpdateLoading("图片上传中");
            canBack = true;
            uploadPic();

        } else {
            showUpdateLoading("");
            requestPic("");
        }

    }

    private void uploadPic() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                List<OSSFileBean> fileList = new ArrayList<>();
                // Video mode uploads the video file first and the cover second; the success
                // callback reads the results in that order.
                if (type.equals("1")) {
                    OSSFileBean ossFileBean = new OSSFileBean();
                    ossFileBean.setFile(new File(videoUrl));

                    OSSFileBean ossFileBean1 = new OSSFileBean();
                    ossFileBean1.setFile(new File(videoImgUrl));
                    fileList.add(ossFileBean);
                    fileList.add(ossFileBean1);
                } else {
                    // Only the first choosePic entries are paths, so the add slot at index
                    // choosePic is skipped.
                    for (int i = 0; i < choosePic; i++) {
                        OSSFileBean ossFileBean = new OSSFileBean();
                        ossFileBean.setFile(new File(members.get(i)));
                        fileList.add(ossFileBean);
                    }
                }
                // The upload target folder comes from the app's data index under the DYNAMIC_IMG
                // key.
                getOssInstence().uploadFileList(fileList, (String) App.getDataIndex().get("DYNAMIC_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> fileUrlList) {
                        DMLog.d("上传成功..." + fileUrlList.size());

                        if (type.equals("1")) {
                            // The first result is added to the list as the video, and the second
                            // is passed on as the cover.
                            imgUrl.add(new MultifileModel(fileUrlList.get(0).getFilePath()));
                            requestPic(fileUrlList.get(1).getFilePath());
                        } else {
                            for (int i = 0; i < fileUrlList.size(); i++) {
                                DMLog.d("=====" + fileUrlList.get(i).getFilePath());
                                imgUrl.add(new MultifileModel(fileUrlList.get(i).getFilePath()));
                            }
                            requestPic("");
                        }
                    }

                    @Override
                    public void onFailure(String err) {
                        disMissUpdateLoading();
                        // Failure lowers canBack and shows the error; imgUrl is left as is because
                        // nothing was added to it.
                        canBack = false;
                        showToast(err);
                    }
                });

            }
        }).start();
    }

    private void requestPic(String coverImgurl) {

        DMLog.d("requestPic...");
        canBack = true;
        DynamicAddRequestParam model = new DynamicAddRequestParam();
        // With no uploaded paths the image list stays unset and the cover is set to null; video
        // mode then overwrites the cover.
        model.setType(type);
        if (imgUrl.size() > 0)
            model.setImgList(imgUrl);
        else
            model.setImgurl(null);

        if (type.equals("1")) {
            model.setImgurl(coverImgurl);
        }
        model.setInfo(mContentEt.getText().toString().trim());

        DynamicPushRequestObject param = new DynamicPushRequestObject();
        param.setParam(model);

        httpTool.post(param, "http://203.0.113.10:8080/aiya_interface/do?c=1052", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject baseResponse) {
                disMissUpdateLoading();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "动态发布成功!", Toast.LENGTH_LONG).show();
                    getActivity().setResult(Activity.RESULT_OK);
                }
                // Success resets the image state and leaves the screen; the activity result is set
                // only while the fragment is still attached.
                imgUrl.clear();
                choosePic = 0;
                canBack = false;
                goBackFragment();
            }


            @Override
            public void onError(String err, String errCode) {
                disMissUpdateLoading();
                // An error keeps the picked images in the grid so the user can retry.
                imgUrl.clear();
                canBack = false;
                showToast(err);

            }
        });

    }

    @OnClick(R.id.ig_pic_img)
    public void playVideo() {
        // Opens the player with the same video and cover paths, in mode "1".
        Bundle bundle = new Bundle();
        bundle.putString("videoImgUrl", videoImgUrl);
        bundle.putString("videoUrl", videoUrl);
        bundle.putString("type", "1");
        go(VideoPlayActivity.class, bundle);
    }

    /**
     * Reports whether an upload or post is still pending.
     */
    public boolean canBack() {

        return canBack;
    }
}
