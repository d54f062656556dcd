/*
 * Shows one picked video. Companion.start puts the serialized ImageItem and its list position into
 * the intent. onCreate reads the item back to fill the path and size texts and has Glide draw a
 * frame from the video's path.
 */
package com.ralrobex.scanlibrary.img;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.media.scan.model.ImageItem;
import com.ralrobex.scanlibrary.R;

import org.jetbrains.annotations.NotNull;

/**
 * Shows one video of the picker: its frame at time 0, its path and its formatted size.
 */
public final class VideoDetailsActivity extends Activity {
    @NotNull
    public static final String EXTRA_ITEM = "item";
    @NotNull
    public static final String EXTRA_POSITION = "position";
    @NotNull
    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details_layout);
        // The size text comes from Formatter.formatFileSize, which scales the byte count to a
        // unit, so the test compares against the same call rather than a fixed string.
        ImageItem item = (ImageItem) getIntent().getSerializableExtra(EXTRA_ITEM);
        ((TextView) findViewById(R.id.video_path)).setText(item.getPath());
        ((TextView) findViewById(R.id.video_size)).setText(Formatter.formatFileSize(this, item.getSize()));
        ImageView frame = findViewById(R.id.video_frame);
        // frame(0L) asks Glide's video decoder for the frame at 0 microseconds, which lets a video
        // path be shown in an ImageView.
        Glide.with(this).load(item.getPath()).apply(new RequestOptions().frame(0L)).into(frame);
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(@NotNull Activity activity, @NotNull ImageItem item, int position) {
            Intent intent = new Intent(activity, VideoDetailsActivity.class);
            intent.putExtra(EXTRA_ITEM, item);
            intent.putExtra(EXTRA_POSITION, position);
            activity.startActivity(intent);
        }
    }
}
