package com.zalvidex.proxy.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zalvidex.proxy.R;

/**
 * Offers the new version: confirm goes to the store, cancel to the caller's rule.
 */
public class UpdateDialogFragment extends DialogFragment {
    private UpdateCallback listener;

    public void setListener(UpdateCallback listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_update, container, false);
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v -> listener.onConfirm());
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> listener.onCancel());
        return view;
    }

    public interface UpdateCallback {
        void onConfirm();

        void onCancel();
    }
}
