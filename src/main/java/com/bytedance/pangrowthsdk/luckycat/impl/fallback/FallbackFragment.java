/*
 * Builds a fragment whose whole view is one TextView with a fixed message, created fresh on each
 * onCreateView from the inflater's context.
 */
package com.bytedance.pangrowthsdk.luckycat.impl.fallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class FallbackFragment extends Fragment {
    public FallbackFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView textView = new TextView(inflater.getContext());
        // The one-argument setTextSize takes scaled pixels, so size 40 grows with the user's font
        // scale.
        textView.setTextSize(40);
        textView.setText("default impl not found luckycat");
        return textView;
    }
}
