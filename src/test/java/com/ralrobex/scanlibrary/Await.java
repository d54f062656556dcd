package com.ralrobex.scanlibrary;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the main looper, as an app's main thread would, until the condition holds (10 s at most). */
final class Await {
    private Await() {
    }

    static void until(BooleanSupplier condition) throws InterruptedException {
        // 10 s from now. fail throws AssertionError, which ends the loop.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
            // Robolectric's paused main looper runs nothing by itself; idle() runs what is queued,
            // such as LiveData posts and Glide results.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The first value that an observer of data sees after action. */
    static <T> T next(LiveData<T> data, Runnable action) throws InterruptedException {
        List<T> seen = new ArrayList<>();
        Observer<T> observer = seen::add;
        data.observeForever(observer);
        // observeForever hands over the current value at once if one is set; clearing it keeps
        // only values set after action.
        seen.clear();
        action.run();
        until(() -> !seen.isEmpty());
        data.removeObserver(observer);
        return seen.get(0);
    }
}
