/*
 * Stand-in for the private library com.xw.privatelib: the popup of a profile card's manage icon,
 * offering Report and Block.
 */
package com.xw.privatelib;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

public class ManagerDialog {

    public interface CallBack {
        void onCallBack();
    }

    private final Activity activity;
    private CallBack callBack;

    public ManagerDialog(Activity activity) {
        this.activity = activity;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Shows the popup below the given view, on a background of the given colour. Either action
     * toasts, closes the popup and calls the callback.
     */
    public void showPopupwindow(View view, String color) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor(color));
        PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (String action : new String[]{"Report", "Block"}) {
            TextView item = new TextView(activity);
            item.setText(action);
            item.setTextColor(Color.WHITE);
            item.setPadding(48, 24, 48, 24);
            item.setOnClickListener(v -> {
                Toast.makeText(activity, action + " succeeded", Toast.LENGTH_SHORT).show();
                popupWindow.dismiss();
                if (callBack != null) {
                    callBack.onCallBack();
                }
            });
            layout.addView(item);
        }
        popupWindow.showAsDropDown(view);
    }
}
