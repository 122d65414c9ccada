/*
 * Shows a string array as a tappable list: getInstance stores the items in the arguments under
 * "param1", setCallBack is chained onto the returned fragment, and onCreateDialog reads the items
 * back and builds an AlertDialog whose click handler reports the row to the callback.
 */
package com.zennelix.site.base.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * A list of choices; the tapped row's position and text go to the CallBack, then the dialog closes.
 */
public class MenuDialogFragment extends DialogFragment {

    /**
     * Optional; with none set, a tap only closes the dialog.
     */
    private CallBack mCallBack;

    public static MenuDialogFragment getInstance(String[] items) {
        MenuDialogFragment fragment = new MenuDialogFragment();
        Bundle args = new Bundle();
        // Kept in the arguments so the list is still there when the system recreates the fragment.
        args.putStringArray("param1", items);
        fragment.setArguments(args);
        return fragment;
    }

    public MenuDialogFragment setCallBack(CallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = getArguments().getStringArray("param1");
        return new AlertDialog.Builder(getActivity())
                .setItems(items, (dialog, which) -> {
                    if (mCallBack != null) {
                        // which is the row index, so items[which] is its text; tapping the second
                        // row of {"Copy", "Share"} passes (1, "Share").
                        mCallBack.onItemClick(which, items[which]);
                    }
                })
                .create();
    }

    public interface CallBack {
        void onItemClick(int position, String item);
    }
}
