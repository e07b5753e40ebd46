// Stand-in for convenientbanner's OnItemClickListener (not served by any registry): called with the clicked page's item index.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
