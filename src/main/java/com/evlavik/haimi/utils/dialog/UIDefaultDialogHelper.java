/*
 * Shows a non-cancelable two-button AlertDialog and keeps it in the static dialog field so button
 * listeners can dismiss it; each new call replaces the field with the newest dialog.
 */
package com.evlavik.haimi.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * 默认询问弹窗。按钮点击交给调用方的监听(由调用方关闭 dialog 并置空)
 */
public class UIDefaultDialogHelper {

    public static Dialog dialog;

    /**
     * 带"取消"和确认按钮，取消只关闭弹窗
     */
    public static void showDefaultAskAlert(Activity activity, String msg, String okText, View.OnClickListener okListener) {
        showDefaultAskAlert(activity, msg, okText, "取消", okListener, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on the field still pointing at this dialog; a later show replaces it.
                dialog.dismiss();
                dialog = null;
            }
        });
    }

    public static void showDefaultAskAlert(Activity activity, String msg, String okText, String cancelText,
                                           View.OnClickListener okListener, View.OnClickListener cancelListener) {
        AlertDialog alert = new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(okText, (DialogInterface.OnClickListener) null)
                .setNegativeButton(cancelText, (DialogInterface.OnClickListener) null)
                .create();
        dialog = alert;
        // Buttons exist only after show(), so their listeners are attached afterwards; a View
        // listener set this way replaces the default close-on-click, so the dialog stays open
        // until a listener dismisses it.
        alert.show();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(okListener);
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(cancelListener);
    }
}
