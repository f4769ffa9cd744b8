/*
 * Runs widget helpers inside Robolectric activities. The static loading dialog is shown and
 * dismissed, and a BaseDialog inflates a layout given by id. The permission helper answers at once
 * for a granted permission and through its helper fragment's result for a refused one. The
 * data-binding mapper is checked to declare no layouts of its own.
 */
package cn.xngapp.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.garbevel.live.LiveDataBinderMapper;
import cn.talmevo.common.b.PermissionHelper;
import cn.xngapp.widget.dialog.BaseDialog;
import cn.xngapp.widget.progress.ToastProgressDialog;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void loadingOverlayShowsAndHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // show and dismiss are static and dismiss takes no dialog, so the class keeps the dialog
        // it shows; the test reaches that instance through ShadowDialog.getLatestDialog.
        ToastProgressDialog.show(activity, "正在升级中,请稍候...", false);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("正在升级中,请稍候...", ((TextView) shown.findViewById(R.id.progress_message)).getText().toString());
        ToastProgressDialog.dismiss();
        assertFalse(shown.isShowing());
    }

    @Test
    public void baseDialogShowsALayoutGivenById() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Any layout id works here; the progress dialog's layout is reused so a known view id can
        // be looked up afterwards.
        BaseDialog dialog = new BaseDialog(activity, R.layout.toast_progress_dialog);
        dialog.setFullWidth(true);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.progress_message));
    }

    @Test
    public void permissionHelperReportsGrantedAndRefused() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        // Granting through the application's shadow makes the permission check pass, so the true
        // result is already in the list when requestPermissions returns.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PermissionHelper.requestPermissions(activity, new String[] {Manifest.permission.READ_PHONE_STATE}, results::add);
        assertEquals(List.of(true), results);

        PermissionHelper.requestPermissions(activity, new String[] {Manifest.permission.CAMERA}, results::add);
        // CAMERA is not granted, so the helper issues a system request, which the activity's
        // shadow records; the callback fires only once a result is delivered below.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The fragment the helper added is taken as the first one in the manager; feeding it a
        // denied result for CAMERA makes the callback append false after the earlier true.
        Fragment asker = activity.getSupportFragmentManager().getFragments().get(0);
        asker.onRequestPermissionsResult(42, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(List.of(true, false), results);
    }

    @Test
    public void liveMapperDeclaresNoLayoutsAndHandsOnToItsDependencies() {
        LiveDataBinderMapper mapper = new LiveDataBinderMapper();
        // The mapper hands on to two dependency mappers and answers 0 or null for any layout tag,
        // BR id or binder of its own; BR id 0 is the only name it knows.
        assertEquals(2, mapper.collectDependencies().size());
        assertEquals(0, mapper.getLayoutId("layout/any_0"));
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals("_all", mapper.convertBrIdToString(0));
        assertNull(mapper.convertBrIdToString(1));
        assertNull(mapper.getDataBinder(null, new View[0], 1));
    }
}
