/*
 * Shows each ImageItem as a row with a thumbnail, a formatted size and a source label, and lets
 * the user select rows. Tapping a row's select icon flips the selected flag stored on the item,
 * updates selectedList to match, and passes that list to the registered listener. Tapping
 * elsewhere on the row opens a detail screen, but only when isClickTooFast allows it. Type 0 items
 * load as rounded images and show the source label; other types load frame 0 as a video thumbnail
 * and hide the label. The icon is redrawn from item.isSelected() on every bind, so the selection
 * survives view recycling.
 */
package com.ralrobex.scanlibrary.img.select;

import android.app.Activity;
import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralrobex.scanlibrary.R;
import com.ralrobex.scanlibrary.databinding.ItemImgSelectBinding;
import com.ralrobex.scanlibrary.img.PicStyleActivity;
import com.ralrobex.scanlibrary.img.VideoDetailsActivity;
import com.media.scan.model.ImageItem;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.ItemHolder> {
    @NotNull
    private final Context context;
    @NotNull
    private final List<ImageItem> imageList;
    /**
     * Holds the selected items in the order they were tapped. The listener gets this same list
     * object each time, not a copy.
     */
    @NotNull
    private ArrayList<ImageItem> selectedList;
    /**
     * Time in milliseconds of the last row tap. It starts at 0, so the first tap is never treated
     * as too fast.
     */
    private long lastClickTime;
    private final int clickIntervalMs;
    private OnItemSelectClickListener onItemSelectClickListener;

    public interface OnItemSelectClickListener {
        void onSelectionChanged(@NotNull ArrayList<ImageItem> selects);
    }

    public ImageSelectAdapter(@NotNull List<ImageItem> imageList, @NotNull Context context) {
        this.imageList = imageList;
        this.context = context;
        this.selectedList = new ArrayList<>();
        this.clickIntervalMs = 1000;
    }

    private void loadImage(String url, ImageView target) {
        // Glide's RoundedCorners takes a corner radius in pixels, here 10.
        RoundedCorners roundTransform = new RoundedCorners(10);
        RequestOptions options = RequestOptions.bitmapTransform(roundTransform);
        Glide.with(this.context)
            .load(url)
            .placeholder(R.drawable.default_icon)
            .apply(options)
            .into(target);
    }

    // Labels the item by the folder name found in its path.
    private void setSourceLabel(TextView view, String path) {
        // The checks run in order and the first match wins. For example, a path containing both
        // "微信" and "cache" gets the 微信 label.
        if (path.contains("微信")) {
            view.setText("微信");
        } else if (path.contains("Camera") || path.contains("Pictures")) {
            view.setText("相册");
        } else if (path.contains("cache")) {
            view.setText("缓存");
        } else if (path.contains("emoji")) {
            view.setText("表情");
        } else if (path.contains("weibo")) {
            view.setText("微博");
        } else {
            view.setText("未知");
        }
    }

    @Override
    public void onBindViewHolder(@NotNull ItemHolder holder, int position) {
        // Returns the binding attached during DataBindingUtil.inflate in onCreateViewHolder. If
        // the view has no binding, the row is left unbound.
        ItemImgSelectBinding bind = DataBindingUtil.getBinding(holder.itemView);
        if (bind == null) {
            return;
        }

        final ImageItem item = imageList.get(position);
        bind.selectIcon.setVisibility(View.VISIBLE);
        // The long size is turned into a string and parsed back in formatSize. Because that string
        // always comes from a long, the parse cannot fail here.
        bind.itemSize.setText(formatSize(String.valueOf(item.getSize())));
        setSourceLabel(bind.fromSource, item.getPath());

        if (item.isSelected()) {
            bind.selectIcon.setImageResource(R.drawable.select_true_icon);
        } else {
            bind.selectIcon.setImageResource(R.drawable.select_default_icon);
        }

        bind.selectIcon.setOnClickListener(v -> {
            // The icon is chosen from the state before the flip on the next line, so it shows the
            // new state.
            bind.selectIcon.setImageResource(item.isSelected() ? R.drawable.select_default_icon : R.drawable.select_true_icon);
            item.setSelected(!item.isSelected());
            if (item.isSelected()) {
                // The contains checks, which rely on ImageItem.equals, keep selectedList free of
                // duplicates when a toggle repeats.
                if (!selectedList.contains(imageList.get(position))) {
                    selectedList.add(imageList.get(position));
                }
            } else {
                if (selectedList.contains(imageList.get(position))) {
                    selectedList.remove(imageList.get(position));
                }
            }
            // The listener is optional and is called after every toggle with the full current
            // selection.
            if (onItemSelectClickListener != null) onItemSelectClickListener.onSelectionChanged(selectedList);
        });

        bind.itemLayout.setOnClickListener(v -> {
            // A tap within 1000 ms of the previous row tap is dropped. Since the time is recorded
            // even for dropped taps, taps at 5000, 5500 and 6200 ms let only the first one
            // through.
            if (isClickTooFast()) {
                return;
            }
            if (item.getType() == 0) {
                PicStyleActivity.Companion.start(getContext(), imageList.get(position).getPath());
            } else {
                // Types other than 0 open the video screen, which needs the context to be an
                // Activity; any other context fails the cast.
                VideoDetailsActivity.Companion.start((Activity) getContext(), imageList.get(position), position);
            }
        });

        if (item.getType() == 0) {
            loadImage(item.getPath(), bind.itemImg);
            bind.fromSource.setVisibility(View.VISIBLE);
        } else {
            bind.fromSource.setVisibility(View.GONE);
            RequestManager videoReq = Glide.with(getContext());
            // frame(0L) asks Glide for the video frame at time zero, center-cropped, to use as the
            // thumbnail.
            RequestOptions requestOptions = new RequestOptions()
                .frame(0L)
                .centerCrop();
            videoReq.setDefaultRequestOptions(requestOptions);
            videoReq.load(item.getPath())
                .into(bind.itemImg);
        }
    }

    @NotNull
    @Override
    public ItemHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        ItemImgSelectBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_img_select_layout, parent, false);
        return new ItemHolder(binding.getRoot());
    }

    public final void setOnItemSelectClickListener(@NotNull OnItemSelectClickListener listener) {
        this.onItemSelectClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    @NotNull
    public final Context getContext() {
        return context;
    }

    @NotNull
    public final List<ImageItem> getImageList() {
        return imageList;
    }

    // True when called again within the click interval; always records the current time.
    public final boolean isClickTooFast() {
        long now = System.currentTimeMillis();
        // For example, with lastClickTime 5000 and now 5600, 600 is less than 1000, so the call
        // returns true.
        boolean tooFast = now - lastClickTime < clickIntervalMs;
        lastClickTime = now;
        return tooFast;
    }

    private String formatSize(@NotNull String sizeStr) {
        // formatFileSize turns the byte count into a short, locale-aware string in units such as
        // KB or MB.
        return Formatter.formatFileSize(context, Long.valueOf(sizeStr));
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(@NotNull View itemView) {
            super(itemView);
        }
    }
}
