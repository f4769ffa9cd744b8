/*
 * Binds the play_retry view into MusicFragment.tvRetry and routes its clicks, debounced, to
 * onClick; unbind removes both links again.
 */
package cn.garbevel.dkkapp.discover.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.dkkapp.R;

public class MusicFragment_ViewBinding implements Unbinder {
  private MusicFragment target;

  private View retryView;

  @UiThread
  public MusicFragment_ViewBinding(final MusicFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the layout has no play_retry view.
    view = Utils.findRequiredView(source, R.id.play_retry, "field 'tvRetry' and method 'onClick'");
    target.tvRetry = Utils.castView(view, R.id.play_retry, "field 'tvRetry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicFragment target = this.target;
    // A second unbind throws because target is cleared on the first; retryView is kept until then
    // so its listener can be removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRetry = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
