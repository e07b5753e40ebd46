// Stand-in for convenientbanner's Holder (not served by any registry): makes one banner page view and fills it with its item.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
