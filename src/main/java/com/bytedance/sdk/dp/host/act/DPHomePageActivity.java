/*
 * Hosts the user-profile fragment opened from the draw page. launch puts the source and the common
 * params into the intent but stages the draw params in a static field. createFragment reads and
 * clears that field while building the profile parameters.
 */
package com.bytedance.sdk.dp.host.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.proguard.profile.ProfileFragmentProvider;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.io.Serializable;
import java.util.Map;

public class DPHomePageActivity extends FragmentContainerActivity {
    private static DPWidgetDrawParams pendingParams;

    public static void launch(Map<String, Object> param, DPWidgetDrawParams drawParams) {
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPHomePageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", "fromDrawFragment");
        // param must be a Serializable map or null, because it is cast to Serializable for the
        // intent extra.
        intent.putExtra("common_params", (Serializable) param);
        pendingParams = drawParams;
        context.startActivity(intent);
    }

    @Override
    protected Fragment createFragment() {
        // With nothing staged, the listener is null and the luck-view flag is false.
        DPWidgetUserProfileParam params = DPWidgetUserProfileParam.get()
                .listener(pendingParams != null ? pendingParams.mListener : null)
                .setDisableLuckView(pendingParams != null && pendingParams.mDisableLuckView)
                ;
        // Cleared once read, so a later start does not reuse this launch's listener.
        pendingParams = null;
        ProfileFragmentProvider provider = new ProfileFragmentProvider();
        Map<String, Object> commonParams = null;
        Intent intent = getIntent();
        if (intent != null) {
            String from = intent.getStringExtra("from");
            if (!TextUtils.isEmpty(from)) {
                provider.setFrom(from);
            }
            try {
                commonParams = (Map<String,Object>) intent.getSerializableExtra("common_params");
            } catch (Throwable ignore) {

            }
        }
        provider.setParams(params, commonParams);
        return provider.getFragment();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nulls the saved fragment state under that key, so those fragments are not restored when
        // the activity is recreated.
        outState.putParcelable("android:support:fragments", null);
    }
}
