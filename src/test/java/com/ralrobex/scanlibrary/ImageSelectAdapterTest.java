/*
 * Checks the picker's list adapter inside a real RecyclerView on a Robolectric activity. Each test
 * starts with a PNG picture under DCIM/Camera as row 0 and a 5000-byte video file as row 1, then
 * inspects the row views. The tests cover the size and source texts, the select icon and its
 * listener, opening each row's screen behind a one-second guard, and the source label taken from
 * the path's folders.
 */
package com.ralrobex.scanlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.media.scan.model.ImageItem;
import com.ralrobex.scanlibrary.img.PicStyleActivity;
import com.ralrobex.scanlibrary.img.VideoDetailsActivity;
import com.ralrobex.scanlibrary.img.select.ImageSelectAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Native graphics mode lets Bitmap.compress write a real PNG for Glide to decode, which the
 * picture-screen check waits for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSelectAdapterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Activity activity;
    private ImageItem picture;
    private ImageItem video;
    private ImageSelectAdapter adapter;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // The DCIM/Camera folder is what makes row 0's source label read 相册.
        File png = new File(folder.newFolder("DCIM", "Camera"), "a.png");
        try (OutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        picture = new ImageItem(png.getPath(), png.length(), 0);
        File mp4 = folder.newFile("b.mp4");
        // For the video, only its length counts: 5000 bytes give the size text the test expects.
        Files.write(mp4.toPath(), new byte[5000]);
        video = new ImageItem(mp4.getPath(), 5000, 1);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = new ImageSelectAdapter(new ArrayList<>(Arrays.asList(picture, video)), activity);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Laid out here, before the main looper runs, so that no load has reached the rows yet.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @After
    public void tearDown() {
        // Glide is one per process, but Robolectric makes a new Application for each test.
        Glide.tearDown();
    }

    /**
     * A holder exists only for rows that are laid out; setUp's 480 by 800 layout gives one to both
     * rows.
     */
    private View row(int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Compares drawables by the resource id they were created from, which Robolectric's shadow
     * records, since two drawables of one resource are different objects.
     */
    private int drawableId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Runs without idling the main looper, so row 0 still shows the default_icon placeholder
     * rather than the decoded PNG.
     */
    @Test
    public void rowsShowSizeSourceAndPlaceholder() {
        assertEquals(Formatter.formatFileSize(activity, picture.getSize()), ((TextView) row(0, R.id.item_size)).getText().toString());
        assertEquals("相册", ((TextView) row(0, R.id.from_source)).getText().toString());
        assertEquals(View.VISIBLE, row(0, R.id.from_source).getVisibility());
        assertEquals(View.GONE, row(1, R.id.from_source).getVisibility());
        assertEquals(Formatter.formatFileSize(activity, 5000), ((TextView) row(1, R.id.item_size)).getText().toString());
        assertEquals(R.drawable.default_icon, drawableId((ImageView) row(0, R.id.item_img)));
    }

    /**
     * Each click flips both the item's selected flag and the icon, and passes the listener the
     * list of selected items.
     */
    @Test
    public void selectIconFlipsIconFlagAndList() {
        List<List<ImageItem>> heard = new ArrayList<>();
        adapter.setOnItemSelectClickListener(heard::add);
        ImageView icon = (ImageView) row(0, R.id.select_icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(R.drawable.select_default_icon, drawableId(icon));

        icon.performClick();
        assertTrue(picture.isSelected());
        assertEquals(R.drawable.select_true_icon, drawableId(icon));
        assertEquals(Arrays.asList(picture), heard.get(0));

        icon.performClick();
        assertFalse(picture.isSelected());
        assertEquals(R.drawable.select_default_icon, drawableId(icon));
        // assertSame shows the adapter hands out one shared list, so heard.get(0) is empty by now
        // as well.
        assertSame(heard.get(0), heard.get(1));
        assertTrue(heard.get(1).isEmpty());
    }

    /**
     * A click within a second of the last opening starts nothing. Row 1's click right after row
     * 0's is ignored, and after 1001 ms the same click opens the video screen.
     */
    @Test
    public void itemLayoutOpensItsScreenOncePerInterval() throws Exception {
        row(0, R.id.item_layout).performClick();
        Intent pictureIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicStyleActivity.class.getName(), pictureIntent.getComponent().getClassName());
        assertEquals(picture.getPath(), pictureIntent.getStringExtra(PicStyleActivity.EXTRA_PATH));
        row(1, R.id.item_layout).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Waits 1001 ms of real time, so that the next click falls outside the one-second window.
        Thread.sleep(1001);
        row(1, R.id.item_layout).performClick();
        Intent videoIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), videoIntent.getComponent().getClassName());
        assertEquals(video.getPath(), ((ImageItem) videoIntent.getSerializableExtra(VideoDetailsActivity.EXTRA_ITEM)).getPath());
        assertEquals(1, videoIntent.getIntExtra(VideoDetailsActivity.EXTRA_POSITION, -1));

        // Replays the recorded intents into the real screens. The picture screen must get a
        // drawable once the looper has run Glide's load, and the video screen must show the path
        // and formatted size.
        ImageView shown = Robolectric.buildActivity(PicStyleActivity.class, pictureIntent).setup().get().findViewById(R.id.pic_image);
        Await.until(() -> shown.getDrawable() != null);
        Activity details = Robolectric.buildActivity(VideoDetailsActivity.class, videoIntent).setup().get();
        assertEquals(video.getPath(), ((TextView) details.findViewById(R.id.video_path)).getText().toString());
        assertEquals(Formatter.formatFileSize(activity, 5000), ((TextView) details.findViewById(R.id.video_size)).getText().toString());
    }

    /**
     * The cases expect the label of whichever known folder comes first in the path: Pictures
     * before cache, cache before emoji, emoji before weibo, and 微信 before Camera. Lowercase camera
     * matches nothing, so weibo decides, and a path with no known folder gets 未知.
     */
    @Test
    public void sourceLabelFollowsFirstMatchingFolder() {
        String[][] cases = {
            {"/sdcard/tencent/微信/Camera/a.jpg", "微信"},
            {"/sdcard/DCIM/Camera/a.jpg", "相册"},
            {"/sdcard/Pictures/cache/a.jpg", "相册"},
            {"/data/cache/emoji/a.jpg", "缓存"},
            {"/sdcard/emoji/weibo/a.gif", "表情"},
            {"/sdcard/weibo/a.jpg", "微博"},
            {"/sdcard/camera/weibo/a.jpg", "微博"},
            {"/sdcard/Download/a.jpg", "未知"},
        };
        List<ImageItem> items = new ArrayList<>();
        for (String[] c : cases) {
            items.add(new ImageItem(c[0], 1, 0));
        }
        ImageSelectAdapter labels = new ImageSelectAdapter(items, activity);
        for (int i = 0; i < cases.length; i++) {
            // Builds and binds each holder directly, without layout, so every case gets a fresh
            // row.
            ImageSelectAdapter.ItemHolder holder = labels.onCreateViewHolder(list, 0);
            labels.onBindViewHolder(holder, i);
            // The path is the assertion message, so a failure names the case that broke.
            assertEquals(cases[i][0], cases[i][1], ((TextView) holder.itemView.findViewById(R.id.from_source)).getText().toString());
        }
    }
}
