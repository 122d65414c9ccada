/*
 * Builds a bottom-anchored dialog whose title bar holds Cancel and Confirm and whose 200dp body
 * comes from a subclass's makeCenterView. Subclasses build one or more Column lists there. Each
 * Column is an adapter over string labels that tracks its chosen row and reports taps. Confirm
 * dismisses the dialog and then calls onSubmit, where the subclass reads what the columns hold.
 * Colours are read while show builds the views, so the setters take effect only when called before
 * show.
 */
package com.utils.picker.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选择器：标题栏“取消 / 确定”，下面是一列或几列可选的条目
 */
abstract class ConfirmPicker {
    final Activity activity;
    private int lineColor = 0xFFE0E0E0;
    private int submitTextColor = 0xFF0099CC;
    private int selectedTextColor = Color.BLACK;
    private int unSelectedTextColor = Color.GRAY;
    /**
     * Set anew by each show call; the button listeners reach the dialog through this field when
     * they are clicked.
     */
    private Dialog dialog;

    ConfirmPicker(Activity activity) {
        this.activity = activity;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public void setUnSelectedTextColor(int unSelectedTextColor) {
        this.unSelectedTextColor = unSelectedTextColor;
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(activity);
        // Cancel uses the unselected text colour, so setUnSelectedTextColor restyles it as well as
        // the unchosen rows.
        TextView cancel = makeButton("取消", unSelectedTextColor);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView submit = makeButton("确定", submitTextColor);
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            onSubmit();
        });
        top.addView(cancel);
        // A zero-width spacer with weight 1 takes all spare width, which pushes Confirm to the
        // right edge.
        top.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1f));
        top.addView(submit);
        root.addView(top);
        root.addView(makeLine(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // The subclass builds its columns here, before the dialog exists, and each Column reads
        // lineColor in its constructor.
        root.addView(makeCenterView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(200)));

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // Docked at the bottom and stretched to the full screen width, with the height
            // following the content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /** The columns between the title bar and the bottom. */
    abstract View makeCenterView();

    /** “确定”: hands the chosen items to the listener. */
    abstract void onSubmit();

    /**
     * Converts density-independent pixels to pixels for this screen and truncates: at density
     * 2.75, dp(16) is 44.0 and gives 44, while dp(10) is 27.5 and gives 27.
     */
    int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    private TextView makeButton(String text, int color) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setPadding(dp(16), dp(12), dp(16), dp(12));
        return button;
    }

    private View makeLine() {
        View line = new View(activity);
        line.setBackgroundColor(lineColor);
        return line;
    }

    interface OnColumnSelected {
        void onSelected(int position);
    }

    /**
     * One column: a list whose chosen row is drawn in the selected colour; tapping a row chooses it.
     */
    class Column extends BaseAdapter {
        final ListView view = new ListView(activity);
        private List<String> items = new ArrayList<>();
        /**
         * Index of the chosen row; setItems keeps it between 0 and size - 1, and it stays 0 for an
         * empty list.
         */
        int selected;

        Column(OnColumnSelected listener) {
            view.setDivider(new ColorDrawable(lineColor));
            view.setDividerHeight(1);
            view.setAdapter(this);
            // A tap first redraws the column with the tapped row chosen and then tells the
            // listener, so the listener already sees the new selected value.
            view.setOnItemClickListener((parent, v, position, id) -> {
                setItems(items, position);
                listener.onSelected(position);
            });
        }

        void setItems(List<String> items, int selected) {
            this.items = items;
            // Clamps the requested row: with 5 items, 9 becomes 4 and -3 becomes 0.
            this.selected = Math.max(0, Math.min(selected, items.size() - 1));
            notifyDataSetChanged();
            // Scrolls so the chosen row sits about two rows below the top: row 6 puts row 4 first,
            // and rows 0 to 2 leave the list at its top.
            view.setSelection(Math.max(0, this.selected - 2));
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public String getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every styling call runs on each bind; otherwise a reused view
            // would keep the previous row's size and colour.
            TextView textView = convertView == null ? new TextView(activity) : (TextView) convertView;
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, dp(10), 0, dp(10));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == selected ? 18 : 15);
            textView.setTextColor(position == selected ? selectedTextColor : unSelectedTextColor);
            textView.setText(items.get(position));
            return textView;
        }
    }
}
