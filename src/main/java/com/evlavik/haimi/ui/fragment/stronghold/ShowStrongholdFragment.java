/*
 * Shop list identical to StrongholdFragment, except that search() reads the name from
 * ShowStrongholdActivity's search box, so the host must be that activity.
 */
package com.evlavik.haimi.ui.fragment.stronghold;

import com.evlavik.haimi.ui.activity.stronghold.ShowStrongholdActivity;
import com.evlavik.haimi.ui.fragment.home.StrongholdFragment;
import com.evlavik.haimi.utils.comm.StringUtils;

/**
 * ShowStrongholdActivity 中的金据点列表：与 StrongholdFragment 相同，搜索词取自该界面的搜索框
 */
public class ShowStrongholdFragment extends StrongholdFragment {

    @Override
    protected String getSearchText() {
        return StringUtils.getEditString(((ShowStrongholdActivity) getActivity()).searchEt);
    }
}
