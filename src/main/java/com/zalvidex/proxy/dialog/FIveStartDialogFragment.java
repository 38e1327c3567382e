package com.zalvidex.proxy.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zalvidex.proxy.R;

/**
 * Asks for a five-star rating: confirm goes to the store.
 */
public class FIveStartDialogFragment extends DialogFragment {
    private FIveStartCallback listener;

    public void setListener(FIveStartCallback listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_five_star, container, false);
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v -> listener.onConfirm());
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> listener.onCancel());
        return view;
    }

    public interface FIveStartCallback {
        void onConfirm();

        void onCancel();
    }
}
