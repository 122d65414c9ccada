/*
 * Shows local videos as square tiles with a cover image and duration, and tracks at most one
 * selected tile. Callers fill the list with addAll, empty it with clear, and read the choice with
 * getSingleSelected. A click toggles mSelected and refreshes only the old and new tiles. The
 * selected tile's accent background shows through its padding as a border.
 */
package com.zennelix.site.mvp.ui.web.act;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennelix.site.R;
import com.zennelix.site.mvp.ui.web.act.video.TCVideoFileInfo;
import com.zennelix.site.utils.TimerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频选择列表的适配器：方形封面加时长，单选，选中项带边框
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    private Context mContext;
    private List<TCVideoFileInfo> mVideos = new ArrayList<>();
    /**
     * Index into mVideos, or -1 for no selection. clear() resets it; addAll() leaves it as is,
     * since appending does not move earlier items.
     */
    private int mSelected = -1;

    public VideoAdapter(Context context) {
        mContext = context;
    }

    public void addAll(List<TCVideoFileInfo> videos) {
        mVideos.addAll(videos);
        notifyDataSetChanged();
    }

    public void clear() {
        mVideos.clear();
        mSelected = -1;
        notifyDataSetChanged();
    }

    public TCVideoFileInfo getSingleSelected() {
        // The range check handles an index that no longer fits the list; the method returns null
        // when nothing is selected.
        return mSelected >= 0 && mSelected < mVideos.size() ? mVideos.get(mSelected) : null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 每行 4 个，宽高都取屏宽的四分之一
        int size = mContext.getResources().getDisplayMetrics().widthPixels / 4;
        // Padding is 1/20 of the tile: on a 1080 px wide screen the tile is 270 px and the padding
        // 13 px.
        int padding = size / 20;
        FrameLayout item = new FrameLayout(mContext);
        item.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        item.setPadding(padding, padding, padding, padding);
        ImageView cover = new ImageView(mContext);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(cover, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        TextView duration = new TextView(mContext);
        duration.setTextColor(Color.WHITE);
        duration.setPadding(padding, 0, padding, padding);
        item.addView(duration, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
        return new ViewHolder(item, cover, duration);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TCVideoFileInfo info = mVideos.get(position);
        // Glide decodes a still frame from the local video file to use as the cover.
        Glide.with(mContext).load(info.getFilePath()).into(holder.cover);
        holder.duration.setText(TimerUtils.longToMS(info.getDuration()));
        // The background is set on every bind, so a recycled tile does not keep an old highlight.
        holder.itemView.setBackgroundColor(position == mSelected
                ? ContextCompat.getColor(mContext, R.color.colorAccent) : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(v -> {
            // 再点一次已选中的项取消选择
            int clicked = holder.getAdapterPosition();
            int old = mSelected;
            mSelected = clicked == mSelected ? -1 : clicked;
            // Example: tapping tile 3 while tile 1 is selected refreshes tiles 1 and 3. Tapping
            // tile 3 again sets -1 and refreshes only tile 3.
            if (old >= 0) {
                notifyItemChanged(old);
            }
            notifyItemChanged(clicked);
        });
    }

    @Override
    public int getItemCount() {
        return mVideos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView duration;

        ViewHolder(FrameLayout itemView, ImageView cover, TextView duration) {
            super(itemView);
            this.cover = cover;
            this.duration = duration;
        }
    }
}
