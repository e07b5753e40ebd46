// Stand-in for the RichText library (not served by any registry): renders HTML into a TextView with android.text.Html.
package com.zzhoujay.richtext;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class RichText {

    private String html;

    private RichText(String html) {
        this.html = html;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    public void into(TextView textView) {
        textView.setText(Html.fromHtml(html == null ? "" : html));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
