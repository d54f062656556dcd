/*
 * Typed access to the two image views of activity_picshow_layout, each looked up by id once when
 * bind is called.
 */
package com.ralrobex.scanlibrary.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.ralrobex.scanlibrary.R;

import org.jetbrains.annotations.NotNull;

/**
 * View binding of activity_picshow_layout, written by hand in place of the Android Gradle
 * plugin's output.
 */
public final class PicShowBinding implements ViewBinding {
    @NotNull
    private final View rootView;
    @NotNull
    public final ImageView oldImage;
    @NotNull
    public final ImageView newImage;

    /**
     * Private, so bind is the only way in; it takes a root that is already inflated and does no
     * inflating itself.
     */
    private PicShowBinding(@NotNull View rootView) {
        this.rootView = rootView;
        this.oldImage = rootView.findViewById(R.id.old_image);
        this.newImage = rootView.findViewById(R.id.new_image);
    }

    @NotNull
    public static PicShowBinding bind(@NotNull View rootView) {
        return new PicShowBinding(rootView);
    }

    @NotNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
