/*
 * Checks under Robolectric that PicShowDialog.showImages takes the old picture as a file path and
 * the new one as Base64 text. A 12x9 PNG goes to a temporary file and a 7x5 PNG is Base64-encoded.
 * Once both image views hold drawables, the new view's bitmap must measure 7x5.
 */
package com.ralrobex.scanlibrary;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralrobex.scanlibrary.picshow.PicShowDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicShowDialogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance, and tearing it down after each test stops the next
        // test from reusing one tied to this test's application.
        Glide.tearDown();
    }

    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Only the decoded size is checked, so a blank bitmap is enough; PNG ignores the quality
        // argument.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void showsOldPictureFromPathAndNewOneFromBase64() throws Exception {
        File old = folder.newFile("old.png");
        Files.write(old.toPath(), png(12, 9));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PicShowDialog dialog = new PicShowDialog(activity, android.R.style.Theme_DeviceDefault_Dialog);
        dialog.show();

        dialog.showImages(old.getPath(), Base64.encodeToString(png(7, 5), Base64.DEFAULT));

        ImageView oldImage = dialog.findViewById(R.id.old_image);
        ImageView newImage = dialog.findViewById(R.id.new_image);
        // The drawables may not be set yet when showImages returns, so the test waits for both
        // before reading one.
        Await.until(() -> oldImage.getDrawable() != null && newImage.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) newImage.getDrawable()).getBitmap();
        // Seeing 7x5 rather than 12x9 shows that the Base64 picture, not the file, ended up in
        // new_image.
        assertEquals(7, shown.getWidth());
        assertEquals(5, shown.getHeight());
    }
}
