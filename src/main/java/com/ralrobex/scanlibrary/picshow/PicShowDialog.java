/*
 * A dialog that shows an image loaded by Glide from a path or URL together with an image decoded
 * from Base64 text, each in its own view. The layout is inflated and bound once in the
 * constructor, so showImages can be called any time after construction.
 */
package com.ralrobex.scanlibrary.picshow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;

import com.bumptech.glide.Glide;
import com.ralrobex.scanlibrary.R;
import com.ralrobex.scanlibrary.databinding.PicShowBinding;

import org.jetbrains.annotations.NotNull;

public final class PicShowDialog extends Dialog {

    private PicShowBinding binding;

    public PicShowDialog(@NotNull Context context, int theme) {
        super(context, theme);
        initView();
    }

    private void initView() {
        // Inflates with a null parent and then binds, so the root view has no parent when
        // setContentView adds it.
        binding = PicShowBinding.bind(LayoutInflater.from(getContext()).inflate(R.layout.activity_picshow_layout, null));
        setContentView(binding.getRoot());
    }

    public final void showImages(@NotNull String oldPic, @NotNull String newPic) {
        // Base64.decode throws IllegalArgumentException on text that is not valid Base64, and
        // decodeByteArray returns null if the bytes are not a decodable image.
        byte[] imageBytes = Base64.decode(newPic, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

        Glide.with(getContext()).load(oldPic).into(binding.oldImage);
        Glide.with(getContext()).load(bitmap).into(binding.newImage);
    }
}
