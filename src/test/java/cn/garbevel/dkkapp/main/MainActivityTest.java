package cn.garbevel.dkkapp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.testing.TestServer;
import lib.base.data.config.AbConfigReader;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void smoke() {
        TestServer.newDevice();
        AbConfigReader.put("base_is_open_ad", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        TestServer.settle();
        assertEquals("提现", ((TextView) activity.findViewById(R.id.tv_withdraw)).getText().toString());
    }
}
