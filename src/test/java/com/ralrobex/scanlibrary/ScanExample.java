/*
 * Runs the library as an app would and prints each result instead of asserting. It lists the files
 * named in scan.images through ImageSelectAdapter and clicks the first row, then starts the
 * activity that click asked for. It then uses OcrViewModel to get a token, runs paragraph OCR and
 * a styled transform on the first file, and shows that file beside the styled Base64 answer in
 * PicShowDialog.
 */
package com.ralrobex.scanlibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.media.scan.model.ImageItem;
import com.ralrobex.scanlibrary.bean.CurrencyInfoBean;
import com.ralrobex.scanlibrary.bean.WordInfoBean;
import com.ralrobex.scanlibrary.img.select.ImageSelectAdapter;
import com.ralrobex.scanlibrary.ocr.OcrViewModel;
import com.ralrobex.scanlibrary.picshow.PicShowDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The library used as an app would, with Robolectric as its Android host (see README):
 * mvn -B test -Dtest=ScanExample -Dscan.api.base=URL -Dscan.images=a.png,b.mp4 -Dscan.key=K -Dscan.secret=S
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanExample {
    @Test
    public void run() throws Exception {
        List<ImageItem> items = new ArrayList<>();
        // scan.images is required: if it is unset, getProperty gives null and split throws.
        for (String name : System.getProperty("scan.images").split(",")) {
            File file = new File(name).getAbsoluteFile();
            // The last argument is 1 when the whole name ends in a listed video extension, in any
            // case, and 0 otherwise, so b.MP4 gives 1 and a.png gives 0. A file that does not
            // exist still gets an item, with length 0.
            items.add(new ImageItem(file.getPath(), file.length(), name.matches("(?i).*\\.(mp4|3gp|webm|mkv|mov)") ? 1 : 0));
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageSelectAdapter adapter = new ImageSelectAdapter(items, activity);
        adapter.setOnItemSelectClickListener(selects -> System.out.println("selected: " + selects.size() + " item(s)"));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Rows are made on a later layout pass, not by setAdapter, so the code waits for one child
        // view per item before reading them.
        Await.until(() -> list.getChildCount() == items.size());
        for (int i = 0; i < items.size(); i++) {
            TextView source = list.getChildAt(i).findViewById(R.id.from_source);
            // A from_source view that is not shown is printed as (video) instead of its text.
            System.out.println("row " + i + ": " + items.get(i).getPath() + " size "
                + ((TextView) list.getChildAt(i).findViewById(R.id.item_size)).getText()
                + " label " + (source.isShown() ? source.getText() : "(video)"));
        }
        list.getChildAt(0).findViewById(R.id.select_icon).performClick();
        list.getChildAt(0).findViewById(R.id.item_layout).performClick();
        // Robolectric records the Intent instead of starting anything; if the click started no
        // activity this gives null and the next line throws.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The activity class named by the Intent is built and set up with that same Intent, so it
        // is created with the extras the row passed.
        Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup();
        System.out.println("opened: " + opened.getComponent().getShortClassName() + " " + opened.getExtras());

        OcrViewModel ocr = new OcrViewModel(RuntimeEnvironment.getApplication());
        // This observer is never removed, so errors are printed for the rest of the run.
        ocr.getErrorLiveData().observeForever(error -> System.out.println("error: " + error));
        String token = Await.next(ocr.getTokenLiveData(),
            () -> ocr.fetchAccessToken(System.getProperty("scan.key"), System.getProperty("scan.secret"))).getAccess_token();
        System.out.println("token: " + token);
        String picture = items.get(0).getPath();
        // The token from the first call is reused for both recognition requests, and both send the
        // first item's path.
        WordInfoBean words = Await.next(ocr.getWordInfoLiveData(), () -> ocr.recognizeParagraph(token, picture, 0));
        System.out.println("words: " + words.getWords_result_num() + " line(s)");
        for (WordInfoBean.Words line : words.getWords_result()) {
            System.out.println("  " + line.getWords());
        }
        CurrencyInfoBean styled = Await.next(ocr.getCurrencyLiveData(), () -> ocr.recognizeStyled(token, picture, 8, "cartoon"));
        System.out.println("styled: log_id " + styled.getLog_id() + ", image " + styled.getImage().length() + " Base64 chars");

        PicShowDialog dialog = new PicShowDialog(activity, android.R.style.Theme_DeviceDefault_Dialog);
        dialog.show();
        dialog.showImages(picture, styled.getImage());
        ImageView before = dialog.findViewById(R.id.old_image);
        ImageView after = dialog.findViewById(R.id.new_image);
        Await.until(() -> before.getDrawable() != null && after.getDrawable() != null);
        System.out.println("dialog: shows " + picture + " beside the styled answer");
    }
}
