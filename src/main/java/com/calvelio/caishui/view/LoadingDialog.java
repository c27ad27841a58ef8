/*
 * Builds a spinner dialog in the app's dialog style but does not show it; the caller is
 * responsible for showing and dismissing it.
 */
package com.calvelio.caishui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calvelio.caishui.R;
import com.calvelio.caishui.utils.StringUtil;

public class LoadingDialog {

    /**
     * A spinner with an optional message below it. Back closes it, a touch outside does not.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView tvMsg = v.findViewById(R.id.txt_loading_msg);
        // Only null or "" hides the message view, because the text is not trimmed; a
        // whitespace-only message keeps the view visible.
        if (StringUtil.isEmpty(msg)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setText(msg);
        }
        // The dialog takes its window look from R.style.dialog, and the inflated view becomes its
        // whole content.
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
