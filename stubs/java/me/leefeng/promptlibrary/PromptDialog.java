// Stand-in for promptlibrary's PromptDialog (not served by any registry): a button sheet on android.app.Dialog at the
// bottom of the screen; the first button is the cancel button, shown last; a click dismisses and calls the button's listener.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PromptDialog {

    private Activity activity;
    private Builder builder = new Builder();
    private Dialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public Builder getAlertDefaultBuilder() {
        return builder;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showAlertSheet(String title, boolean cancelable, PromptButton... buttons) {
        dismiss();
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout sheet = new LinearLayout(activity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(builder.round * density);
        sheet.setBackground(background);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = newCell(title, Color.GRAY, density);
            sheet.addView(titleView);
        }
        for (int i = 1; i < buttons.length; i++) {
            sheet.addView(newButton(buttons[i], density));
        }
        if (buttons.length > 0) {
            View gap = new View(activity);
            gap.setBackgroundColor(0xFFEEEEEE);
            sheet.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (8 * density)));
            sheet.addView(newButton(buttons[0], density));
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(sheet);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView newButton(final PromptButton button, float density) {
        TextView cell = newCell(button.getText(), button.getTextColor(), density);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (button.getListener() != null) {
                    button.getListener().onClick(button);
                }
            }
        });
        return cell;
    }

    private TextView newCell(String text, int color, float density) {
        TextView cell = new TextView(activity);
        int pad = (int) (builder.sheetCellPad * density);
        cell.setPadding(pad, pad, pad, pad);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(16);
        cell.setTextColor(color);
        cell.setText(text);
        return cell;
    }

    public static class Builder {

        private int sheetCellPad = 13;
        private float round;

        public Builder sheetCellPad(int pad) {
            sheetCellPad = pad;
            return this;
        }

        public Builder round(float round) {
            this.round = round;
            return this;
        }
    }
}
