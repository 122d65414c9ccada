/*
 * Shows a list of menu entries in a dialog placed at the top end corner of the screen and reports
 * which row the user tapped. getInstance stores the entry list in the fragment arguments,
 * initEventAndData reads it back and attaches one adapter, and a row tap closes the dialog before
 * the row index goes to the listener set through setOnItemClickListener. The listener lives only
 * in a field, so it must be set on the instance that is shown, and a recreated fragment does not
 * have it.
 */
package com.zennelix.site.mvp.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zennelix.site.R;
import com.zennelix.site.base.fragment.AbstractSimpleDialogFragment;
import com.zennelix.site.mvp.ui.web.MenuOperaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog button panel, return the clicking position
 */
@SuppressWarnings("ALL")
public class BtnDialogFragment extends AbstractSimpleDialogFragment {

    @BindView(R.id.dialog_list)
    ListView mDialogList;
    private List<MenuOperaBean> mMenuOperaBeans;
    private OnItemClickListener mOnItemClickListener;
    private DialogListAdapter mDialogListAdapter;

    public BtnDialogFragment() {
    }

    /**
     * Returns this so the call can be chained after getInstance.
     */
    public BtnDialogFragment setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    public static BtnDialogFragment getInstance(@NonNull ArrayList<MenuOperaBean> ops) {
        BtnDialogFragment fragment = new BtnDialogFragment();
        Bundle args = new Bundle();
        // The list goes into the arguments under param1, where initEventAndData reads it back; the
        // adapter reads its size directly, so the list must not be null.
        args.putParcelableArrayList("param1", ops);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        mMenuOperaBeans = getArguments().getParcelableArrayList("param1");

        // The adapter is created and attached only once, even if this method runs again; it reads
        // mMenuOperaBeans, so that field has to be set first, as it is just above.
        if (mDialogListAdapter == null) {
            mDialogListAdapter = new DialogListAdapter();
            mDialogList.setAdapter(mDialogListAdapter);
        }

        // The dialog is dismissed before the listener runs. The position passed on is the row
        // index, which is also the index into the list given to getInstance.
        mDialogList.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.itemClick(position);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_btn;
    }

    @Override
    public void onStart() {
        super.onStart();

        // A transparent background and wrap-content size let the layout's own shape show instead
        // of the default window background and width.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Places the window at the top and at the end side of the screen, which is the right edge
        // in left-to-right layouts.
        lp.gravity = Gravity.END | Gravity.TOP;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
    }

    private class DialogListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMenuOperaBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return mMenuOperaBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final DialogViewHolder vh;

            // A null convertView means there is no row to recycle, so a new one is inflated and
            // its holder is stored as the view's tag. Otherwise the holder is taken from the tag,
            // which avoids another findViewById.
            if (convertView == null) {
                vh = new DialogViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_tv, null);

                vh.tvBtn = convertView.findViewById(R.id.item_tv);
                convertView.setTag(vh);
            } else {
                vh = (DialogViewHolder) convertView.getTag();
            }

            vh.position = position;
            vh.tvBtn.setGravity(Gravity.CENTER);
            vh.tvBtn.setText(mMenuOperaBeans.get(position).getTitle());

            // A resource id of 0 means the entry has no icon; otherwise the icon is drawn at its
            // own size to the left of the text.
            if (mMenuOperaBeans.get(position).getRes() != 0) {
                vh.tvBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), mMenuOperaBeans.get(position).getRes()), null, null, null);
            } else {
                // A recycled row may still hold the icon of the item it showed before.
                vh.tvBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            return convertView;
        }
    }

    private class DialogViewHolder {
        TextView tvBtn;
        int position;
    }

    public interface OnItemClickListener {
        void itemClick(int position);
    }
}
