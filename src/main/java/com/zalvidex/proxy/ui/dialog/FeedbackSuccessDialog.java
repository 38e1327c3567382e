/*
 * Non-cancelable popup with a transparent background, added through the static show(). The user
 * closes it by tapping backView or releasing the back key. Each path calls
 * DismissCallback.onDismiss before the popup is closed. dismiss() removes the fragment through the
 * FragmentManager stored by show(), then calls the base dismiss, catching and printing any
 * exception.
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

public class FeedbackSuccessDialog extends DialogFragment {

    public DismissCallback listener;
    private View backView;
    private FragmentManager fragmentManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested here because a window feature has to be set before the dialog's content view
        // is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_feedback_success, container, false);
        backView = v.findViewById(R.id.backView);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With the dialog non-cancelable, neither back nor an outside touch closes it by default;
        // the key listener below handles back.
        setCancelable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  //设置背景为透明
        getDialog().getWindow().setWindowAnimations(R.style.dialogWindowAnim);  //设置窗口动画
        // The key listener sees keys before the dialog's own handling, and returning true consumes
        // the key.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> onKey(dialog, keyCode, event));//设置键盘事件监听

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (listener != null) {
                        listener.onDismiss();
                    }
                    // The callback runs first, so it is called while the fragment is still added.
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //处理键盘事件
    private boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean result = false;
        // Only the key-up of back is acted on, so one press (down, then up) closes once; the down
        // event returns false and passes on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            try {
                if (listener != null) {
                    listener.onDismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The cancel hook runs, then dismiss() removes the fragment, as a tap on backView does.
            onCancel(dialog);
            dismiss();
            result = true;
        }
        return result;
    }

    public void setListener(DismissCallback listener) {
        this.listener = listener;
    }

    /**
     * Stores fm so dismiss() can remove the fragment. commitAllowingStateLoss avoids the exception
     * a plain commit throws after the activity's state is saved.
     */
    public static FeedbackSuccessDialog show(FragmentManager fm, DismissCallback listener) {
        FeedbackSuccessDialog dialog = null;

        try {
            dialog = new FeedbackSuccessDialog();
            dialog.fragmentManager = fm;
            dialog.setListener(listener);
            fm.beginTransaction().add(dialog, "FeedbackSuccessDialog").commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }

    @Override
    public void dismiss() {
        try {
            if (fragmentManager != null) {
                // Removes the fragment through the manager that added it, then lets the base class
                // close the dialog.
                fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface DismissCallback {
        void onDismiss();
    }
}
