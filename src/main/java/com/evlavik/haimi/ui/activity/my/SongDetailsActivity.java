/*
 * Shows one song's title, text and web page, and lets the user add the song to a collection or
 * remove it. The song's fields and its current collection state arrive as extras.
 * initViewsAndEvents fills the views and loads the page, and submitTv sends an add or remove
 * request depending on collection. After each success, the new state is returned to the caller as
 * the "collection" extra of a RESULT_OK result, and the button label switches.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.SongRequestObject;
import com.evlavik.haimi.model.request.SongRequestParam;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.ArrayList;
import java.util.List;

public class SongDetailsActivity extends BaseActivity {
    private String songId;
    private String songName;
    private String songInfo;
    private String imgUrl;
    private String singerName;
    /**
     * Whether the song is in the collection. It starts from the "collection" extra, which is false
     * when absent, and is flipped only in a success callback, so it follows the last accepted
     * request.
     */
    private boolean collection;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        songId = bundle.getString("songId");
        songName = bundle.getString("songName");
        songInfo = bundle.getString("songInfo");
        imgUrl = bundle.getString("imgUrl");
        singerName = bundle.getString("singerName");
        collection = bundle.getBoolean("collection");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_song_details;
    }

    @Override
    protected void initViewsAndEvents() {
        titleTv.setText(StringUtils.avoidNull(songName));
        infoTv.setText(StringUtils.avoidNull(songInfo));

        // Only the collected state needs a label change here; otherwise the layout's own label is
        // kept.
        if (collection)
            submitTv.setText("已添加");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The option bar and button are restyled only after the page finishes loading, so
                // they keep their layout styling until then.
                optionLyt.setBackgroundColor(getResources().getColor(R.color.colorSongDetails));
                submitTv.setBackgroundResource(R.drawable.bg_ellipse_border_white);
            }
        });
        WebSettings settings = webView.getSettings();
        // A wide viewport with overview mode fits the page to the screen width. The built-in zoom
        // controls are enabled but hidden, and setSupportZoom(false), set after them, turns
        // zooming off.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        // The page address is a fixed pattern with songId put in place of %s; a null songId is
        // formatted as "null".
        webView.loadUrl(String.format("http://www.xiami.com/song/%s", songId));
    }

    @OnClick(R.id.ad_submit_tv)
    void submitTv() {
        // Clicks are blocked until a response arrives, and every callback below enables them
        // again, so a second request cannot start while one is pending.
        submitTv.setClickable(false);
        if (collection) {
            SongRequestObject requestObject = new SongRequestObject();
            SongRequestParam param = new SongRequestParam();
            // Type 1 removes the song: only its id is sent, wrapped in a one-element list.
            param.setType(1);
            List<String> ids = new ArrayList<>();
            ids.add(songId);
            param.setSongIds(ids);
            requestObject.setParam(param);
            httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1053", new HttpTool.HttpCallBack<BaseResponseObject>() {
                @Override
                public void onSuccess(BaseResponseObject o) {
                    submitTv.setClickable(true);
                    collection = false;
                    Intent intent = new Intent();
                    intent.putExtra("collection", collection);
                    // The result is set but the activity stays open, so the caller receives
                    // whichever state was set last when the user leaves.
                    setResult(RESULT_OK, intent);
                    submitTv.setText("添加");
                }

                @Override
                public void onError(String msg, String errorCode) {
                    submitTv.setClickable(true);
                    showToast(msg);
                }
            });
        } else {
            SongRequestObject requestObject = new SongRequestObject();
            SongRequestParam param = new SongRequestParam();
            // Type 0 adds the song, sending its image URL, name, id, singer and text.
            param.setType(0);
            param.setImgUrl(imgUrl);
            param.setSong(songName);
            param.setSongId(songId);
            param.setSingerName(singerName);
            param.setInfo(songInfo);
            requestObject.setParam(param);
            httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1053", new HttpTool.HttpCallBack<BaseResponseObject>() {
                @Override
                public void onSuccess(BaseResponseObject o) {
                    submitTv.setClickable(true);
                    collection = true;
                    Intent intent = new Intent();
                    intent.putExtra("collection", collection);
                    setResult(RESULT_OK, intent);
                    submitTv.setText("已添加");
                }

                @Override
                public void onError(String msg, String errorCode) {
                    submitTv.setClickable(true);
                    showToast(msg);
                }
            });
        }
    }

    /**
     * These fields are filled by SongDetailsActivity$$ViewBinder.bind and set to null by its
     * unbind.
     */
    @Bind(R.id.ad_option_lyt)
    LinearLayout optionLyt;
    @Bind(R.id.ad_title_tv)
    TextView titleTv;
    @Bind(R.id.ad_info_tv)
    TextView infoTv;
    @Bind(R.id.ad_submit_tv)
    TextView submitTv;
    @Bind(R.id.ad_web)
    WebView webView;
}
