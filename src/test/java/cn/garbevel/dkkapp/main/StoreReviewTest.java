/*
 * Starts MainActivity while the backend replacement is in store-review mode and checks the reduced
 * layout: ads off, the withdraw tab relabelled, the task tab and the top header gone, and only two
 * fragments added.
 */
package cn.garbevel.dkkapp.main;

import static cn.garbevel.dkkapp.testing.TestServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.garbevel.dkkapp.testing.TestServer;
import lib.base.data.config.AbConfigReader;

/** The server is in store review before the app starts (the Application asks for the config at once). */
@RunWith(RobolectricTestRunner.class)
public class StoreReviewTest {
    @BeforeClass
    public static void inReview() {
        // Set in @BeforeClass so the mode is already on when the Application for this class's test
        // is created.
        TestServer.get().storeReview(true);
    }

    @AfterClass
    public static void reviewDone() {
        // Turned off afterwards so that later test classes sharing the server start outside
        // review.
        TestServer.get().storeReview(false);
    }

    @Test
    public void aServerInStoreReviewStartsTheAppWithAdsOff() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Waits for a mid to be saved, so the start-up requests have returned before the config is
        // checked.
        TestServer.await(() -> UserSession.getMid() != 0);
        settle();
        assertFalse(AbConfigReader.getBoolean("base_is_open_ad"));
        assertEquals("我的", ((TextView) activity.findViewById(R.id.tv_withdraw)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_task).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rel_top).getVisibility());
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
    }
}
