package com.hyphenate.easeui.adapter;

/**
 * 列表行回调的类型标记(界面只持有它的引用)
 */
public interface RecyclerItemCallback {
}
