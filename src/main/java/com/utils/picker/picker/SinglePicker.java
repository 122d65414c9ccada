/*
 * Shows one column of the items' String.valueOf labels, starting on row 0. On confirm it passes
 * the chosen index and the item at that index to the listener, if one is set.
 */
package com.utils.picker.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.utils.picker.listeners.OnItemPickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 单项选择器：确定后回调所选的序号和条目
 */
public class SinglePicker<T> extends ConfirmPicker {
    private final T[] items;
    private boolean itemMatch;
    private OnItemPickListener<T> onItemPickListener;
    private Column column;

    public SinglePicker(Activity activity, T[] items) {
        super(activity);
        this.items = items;
    }

    /** The column fills the dialog's width instead of a fixed width in the middle. */
    public void setItemMatch() {
        itemMatch = true;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    @Override
    View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The column tracks its own selected row, which onSubmit reads, so no tap handling is
        // needed here.
        column = new Column(position -> {
        });
        // The column takes the full dialog width when setItemMatch was called; otherwise it is
        // 160dp wide and centred.
        layout.addView(column.view, new LinearLayout.LayoutParams(
                itemMatch ? ViewGroup.LayoutParams.MATCH_PARENT : dp(160), ViewGroup.LayoutParams.MATCH_PARENT));
        // Labels follow the array's order, so a row index is also the index into items.
        List<String> labels = new ArrayList<>();
        for (T item : items) {
            labels.add(String.valueOf(item));
        }
        column.setItems(labels, 0);
        return layout;
    }

    @Override
    void onSubmit() {
        if (onItemPickListener != null) {
            onItemPickListener.onItemPicked(column.selected, items[column.selected]);
        }
    }
}
