/*
 * Builds two custom, non-cancelable modal dialogs on an Activity: a two-button prompt and a
 * one-button notice. Each method creates an AlertDialog and shows it. It then replaces the
 * window's content and styling with a layout resource and wires the buttons to an
 * RHDialogListener. Without a listener, a tap just dismisses the dialog. With one, the listener
 * owns the dialog and must dismiss it itself, because the fallback dismiss does not run.
 */
package com.tallavia.rhlibs;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class RHDialogManager {
    // 显示提示弹窗
    public static void showDialog(final Activity context, String title, String msg, String cancelStr, String agreeStr, final RHDialogListener dialogListener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // show() runs first so the AlertDialog has built its default content; the custom layout
        // set afterwards replaces it.
        dialog.show();
        // The back key and outside taps no longer close the dialog, so only the button handlers
        // end it.
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        if(window != null) {
            window.setContentView(R.layout.rh_dialog);
            window.setGravity(Gravity.CENTER);
            // A ColorDrawable with color 0 is fully transparent, so only the layout's own
            // background is visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The flags field is assigned, not OR-ed, so FLAG_DIM_BEHIND becomes the only window
            // flag; dimAmount 0.5 dims the screen behind to half brightness.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.5f;
            window.setAttributes(params);

            // 标题
            TextView txtTitle = window.findViewById(R.id.tv_title);
            txtTitle.setText(title);

            // 内容
            TextView txtMsg = window.findViewById(R.id.tv_msg);
            txtMsg.setText(msg);

            // 取消按钮
            TextView tvCancel = window.findViewById(R.id.tv_cancel);
            tvCancel.setText(cancelStr);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dialogListener != null) {
                        // With a listener present, the dialog stays open unless the listener
                        // dismisses it.
                        dialogListener.onCancelClick(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });

            // 同意按钮
            TextView tvAgree = window.findViewById(R.id.tv_agree);
            tvAgree.setText(agreeStr);
            tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialogListener != null) {
                        dialogListener.onOkClick(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    // 显示面板
    public static void showPanel(final Activity context, String title, String msg, String okStr, final RHDialogListener dialogListener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        if(window != null) {
            window.setContentView(R.layout.rh_panel);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.5f;
            window.setAttributes(params);

            // 标题
            TextView txtTitle = window.findViewById(R.id.tv_title);
            txtTitle.setText(title);

            // 内容
            TextView txtMsg = window.findViewById(R.id.tv_msg);
            txtMsg.setText(msg);

            // 知道了
            TextView tvOK = window.findViewById(R.id.tv_close);
            tvOK.setText(okStr);
            tvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dialogListener != null) {
                        // The panel's one button reports through onCancelClick, so callers of
                        // showPanel put their action there; onOkClick is never called from this
                        // method.
                        dialogListener.onCancelClick(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Both callbacks receive the dialog so they can dismiss it; onOkClick fires only from
     * showDialog's agree button.
     */
    public interface RHDialogListener {
        void onCancelClick(AlertDialog dialog);
        void onOkClick(AlertDialog dialog);
    }
}
