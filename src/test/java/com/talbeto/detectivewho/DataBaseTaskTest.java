package com.talbeto.detectivewho;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ProgressBar;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBaseTaskTest {

    @Test
    public void listenerHearsWhenTheLoadingWaitEnds() {
        AtomicBoolean finished = new AtomicBoolean();
        ProgressBar bar = new ProgressBar(RuntimeEnvironment.getApplication());
        new DataBaseTask(bar, () -> finished.set(true)).execute();
        long end = System.currentTimeMillis() + 10000;
        while (!finished.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(finished.get());
    }
}
