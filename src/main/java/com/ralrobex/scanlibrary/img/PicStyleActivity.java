/*
 * Shows the picture at a path handed over in the starting intent. Companion.start packs the path
 * under EXTRA_PATH, and onCreate reads it back and has Glide load it into pic_image.
 */
package com.ralrobex.scanlibrary.img;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralrobex.scanlibrary.R;

import org.jetbrains.annotations.NotNull;

/**
 * Shows the picture at the path it is started with.
 */
public final class PicStyleActivity extends Activity {
    @NotNull
    public static final String EXTRA_PATH = "path";
    @NotNull
    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_style_layout);
        ImageView image = findViewById(R.id.pic_image);
        // Glide loads off the main thread and sets the drawable later, which is why the test runs
        // the main looper until pic_image has a drawable.
        Glide.with(this).load(getIntent().getStringExtra(EXTRA_PATH)).into(image);
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(@NotNull Context context, @NotNull String path) {
            Intent intent = new Intent(context, PicStyleActivity.class);
            intent.putExtra(EXTRA_PATH, path);
            context.startActivity(intent);
        }
    }
}
