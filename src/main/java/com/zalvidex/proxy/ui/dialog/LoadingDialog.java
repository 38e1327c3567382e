/*
 * Transparent, title-less, non-cancelable loading popup. show() creates it, stores the
 * FragmentManager and callback, and adds it with state loss allowed. A back-key release calls
 * LoadingCallback.onCancel and the fragment's onCancel hook but leaves the popup showing. Removal
 * happens only through dismiss(), which removes the fragment through the stored manager and then
 * calls the base dismiss.
 */
package com.zalvidex.proxy.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zalvidex.proxy.R;

/**
 * Loading popup shown through show(); back is the only way out for the user and is reported to the
 * callback.
 */
public class LoadingDialog extends DialogFragment {

    /**
     * Public and also set by setCallback; read only when back is released.
     */
    public LoadingCallback callback;

    /**
     * Set only by show(). If the dialog is created any other way, this is null and dismiss() goes
     * only through the base class.
     */
    private FragmentManager fragmentManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_loading, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Non-cancelable, so back reaches the key listener instead of closing the dialog.
        setCancelable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  //设置背景为透明
        getDialog().getWindow().setWindowAnimations(R.style.dialogWindowAnim);  //设置窗口动画
        getDialog().setOnKeyListener((dialog, keyCode, event) -> onKey(dialog, keyCode, event));//设置键盘事件监听
    }

    //处理键盘事件
    private boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean result = false;
        // Acting on key-up only means one press triggers one callback; the down event returns
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            try {
                if (callback != null) {
                    callback.onCancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The dialog stays added here; the callback must call dismiss() to remove it.
            onCancel(dialog);
            result = true;
        }
        return result;
    }

    public void setCallback(LoadingCallback callback) {
        this.callback = callback;
    }

    /**
     * May return null if creation fails, so callers should check before calling dismiss().
     */
    public static LoadingDialog show(FragmentManager fm, LoadingCallback callback) {
        LoadingDialog dialog = null;

        try {
            dialog = new LoadingDialog();
            dialog.fragmentManager = fm;
            dialog.setCallback(callback);
            // The fragment is added under the tag "LoadingDialog". State loss is allowed so the
            // add still commits after the activity's state is saved.
            fm.beginTransaction().add(dialog, "LoadingDialog").commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }

    @Override
    public void dismiss() {
        try {
            if (fragmentManager != null) {
                // Removes the fragment through the manager that added it before the base class
                // closes the dialog; any exception is printed, not thrown.
                fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface LoadingCallback {
        void onCancel();
    }
}
