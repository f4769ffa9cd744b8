/*
 * Robolectric tests for two small author views. Each test builds a real activity, constructs the
 * view from it, and checks the text or background the view sets up on its own.
 */
package com.bytedance.sdk.dp.host.core.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthorViewsTest {

    @Test
    public void tipViewShowsKeyAndValue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DPAuthorTipView tip = new DPAuthorTipView(activity);
        // setKeyValue is expected to put its first argument in the key TextView and its second in
        // the value TextView, both found by id in the view's inflated layout.
        tip.setKeyValue("粉丝", "1.2w");
        assertEquals("粉丝", ((TextView) tip.findViewById(R.id.ttdp_view_author_follow_key)).getText().toString());
        assertEquals("1.2w", ((TextView) tip.findViewById(R.id.ttdp_view_author_follow_value)).getText().toString());
    }

    @Test
    public void errorViewAsksForARetryOnTheAuthorBackground() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DPAuthorErrorView error = new DPAuthorErrorView(activity);
        assertEquals("加载失败，点击重试", error.getText().toString());
        // The background must be a ColorDrawable whose color equals the author activity background
        // resource, so any other kind of background would make this cast fail.
        assertEquals(activity.getResources().getColor(R.color.ttdp_draw_author_activity_bg),
                ((ColorDrawable) error.getBackground()).getColor());
    }
}
