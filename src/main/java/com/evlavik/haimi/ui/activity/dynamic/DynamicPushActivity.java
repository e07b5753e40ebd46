/*
 * Hosts DynamicPushFragment in R.id.main and passes it the "type" extra. For type "1" it also
 * passes the video URL and the cover image URL; for any other type both stay empty strings. The
 * fragment is saved and restored under the key "DynamicPushFragment". The back key is offered to
 * the fragment first.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.ui.fragment.dynamic.DynamicPushFragment;
import com.evlavik.haimi.utils.comm.DMLog;

public class DynamicPushActivity extends BaseActivity {

    private DynamicPushFragment mMainFragment;

    private String type;
    /**
     * Empty defaults mean that for a non-video post the fragment receives empty strings rather
     * than null.
     */
    private String videoUrl = "";
    private String videoImgUrl="" ;

    @Override
    protected int getContentViewLayoutID() {

        return R.layout.activity_home_shopmarket;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, "DynamicPushFragment", mMainFragment);
    }
    @Override
    protected void getBundleExtras(Bundle extras) {
         type =  extras.getString("type");
         // When type is absent, "1".equals returns false. When type is "1" but a URL extra is
         // missing, getString returns null and overwrites the empty default.
         if("1".equals(type)){
             videoImgUrl =  extras.getString("videoImgUrl");
             videoUrl =  extras.getString("videoUrl");
         }
    }
    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DMLog.d("onCreate");

        if (savedInstanceState != null)
        {
            mMainFragment = (DynamicPushFragment) getSupportFragmentManager().getFragment(savedInstanceState, "DynamicPushFragment");
        }
        else
        {
            mMainFragment = DynamicPushFragment.newInstance();

        }
        // Arguments are set for both a new and a restored fragment, from the values read out of
        // the extras.
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("videoUrl", videoUrl);
        bundle.putString("videoImgUrl", videoImgUrl);
        mMainFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.main, mMainFragment).commit();

        ButterKnife.bind(this);

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ispress = false;
        // Only the key-down event of the back key is offered to the fragment.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            if (mMainFragment != null) {
                ispress =  mMainFragment.canBack();
                // A true result from canBack means the fragment has handled back itself, so the
                // activity skips its default handling.
                if(ispress ){
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
