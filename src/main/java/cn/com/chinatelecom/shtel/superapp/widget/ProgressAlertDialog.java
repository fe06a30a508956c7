/*
 * Wraps an AlertDialog whose content is the dialog_progress layout and exposes show and dismiss.
 * show sets the window to a fixed 200dp width and wrap-content height.
 */
package cn.com.chinatelecom.shtel.superapp.widget;

import android.app.Activity;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.util.ConvertUtils;

public class ProgressAlertDialog {

    private AlertDialog alertDialog;

    public ProgressAlertDialog(Activity activity) {
        alertDialog = new AlertDialog.Builder(activity)
                .setView(R.layout.dialog_progress)
                .create();
    }

    public void show() {
        if (alertDialog != null) {
            // Window attributes are changed after show() so the 200dp width replaces the size the
            // dialog set up while showing.
            alertDialog.show();
            int size = ConvertUtils.dp2px(200);
            WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
            lp.width = size;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            alertDialog.getWindow().setAttributes(lp);
        }
    }

    public void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
