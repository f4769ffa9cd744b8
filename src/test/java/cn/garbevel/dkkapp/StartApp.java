/*
 * Boots the app as a device would and dumps what its first screen shows. It resolves the launcher
 * activity from the package manager and drives it through setup and visible. Next it waits on
 * TestServer until the session has a non-zero mid and the remaining requests settle. Finally it
 * walks the view tree for visible text and renders the decor view into a PNG. The native graphics
 * mode is what makes draw produce real pixels.
 */
package cn.garbevel.dkkapp;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import cn.garbevel.dkkapp.me.user.UserSession;
import cn.garbevel.dkkapp.testing.TestServer;

/**
 * The start command: the backend replacement (started with the Application, see TestApplication),
 * then the manifest's launcher activity as the system starts it; prints the texts on screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("the manifest names a launcher activity", launch);
        // The class name comes from the manifest, so the test names no launcher class in its code.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup().visible();
        TestServer.await(() -> UserSession.getMid() != 0); // the start-up config answers
        TestServer.settle(); // the home screen takes it and its requests answer
        Activity activity = controller.get();

        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        // server.host is a system property and prints as null when it is not set.
        System.out.println("== " + launcher.getSimpleName() + " on " + System.getProperty("server.host") + "\n" + texts);

        // Sized from the laid-out root; createBitmap throws if its width or height is zero.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // A relative path, so the file lands under target in the working directory, which must
        // already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks depth-first in child order. A view that is not visible skips its whole subtree, and
     * newlines inside a text become spaces so each text is one output line.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
