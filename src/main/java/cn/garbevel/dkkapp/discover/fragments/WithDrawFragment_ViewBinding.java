/*
 * Binds WithDrawFragment's view fields and click handlers to its layout, and undoes both in
 * unbind. The constructor looks up each view by id and casts it to the field's type. Six clickable
 * views all route to the one onViewClick, which has to tell them apart by view id. Three of them,
 * iv_close, cl_header and btn_withdraw_now, get a listener but no field. unbind clears every field
 * and listener; a second call throws.
 */
package cn.garbevel.dkkapp.discover.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.dkkapp.R;
import cn.xngapp.widget.CircleImageView;

public class WithDrawFragment_ViewBinding implements Unbinder {
  private WithDrawFragment target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View viewTvToMainRetry;

  private View viewIvClose;

  private View viewClHeader;

  private View viewTvRecord;

  private View viewBtnWithdrawNow;

  private View viewBtnNextStep;

  @UiThread
  public WithDrawFragment_ViewBinding(final WithDrawFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is missing from the layout,
    // so a renamed id fails at bind time, not at first use.
    view = Utils.findRequiredView(source, R.id.tv_to_main_retry, "field 'tvRetry' and method 'onViewClick'");
    // castView checks the view's type against TextView and throws on a mismatch, naming the field.
    target.tvRetry = Utils.castView(view, R.id.tv_to_main_retry, "field 'tvRetry'", TextView.class);
    viewTvToMainRetry = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the checked cast in one step, for views that have
    // no click handler.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.withdraw_red_list, "field 'mRecyclerView'", RecyclerView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    target.tvCurrentFree = Utils.findRequiredViewAsType(source, R.id.tv_current_free, "field 'tvCurrentFree'", TextView.class);
    target.tvProgressRate = Utils.findRequiredViewAsType(source, R.id.tv_progress_rate, "field 'tvProgressRate'", TextView.class);
    target.tvFreeMoney = Utils.findRequiredViewAsType(source, R.id.tv_free_money, "field 'tvFreeMoney'", TextView.class);
    target.tvWithDes = Utils.findRequiredViewAsType(source, R.id.tv_with_des, "field 'tvWithDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClick'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    viewTvRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvMid = Utils.findRequiredViewAsType(source, R.id.tv_mid, "field 'tvMid'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivHead'", CircleImageView.class);
    target.mProgressWith = Utils.findRequiredViewAsType(source, R.id.progress_with, "field 'mProgressWith'", ProgressBar.class);
    target.mProgressNum = Utils.findRequiredViewAsType(source, R.id.progress_num, "field 'mProgressNum'", ProgressBar.class);
    target.tvLeval = Utils.findRequiredViewAsType(source, R.id.tv_level_num, "field 'tvLeval'", TextView.class);
    // The id btn_next_step is bound to the field tvGoAnswer; search by the id, not the field name.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'tvGoAnswer' and method 'onViewClick'");
    target.tvGoAnswer = Utils.castView(view, R.id.btn_next_step, "field 'tvGoAnswer'", TextView.class);
    viewBtnNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvNeedNum = Utils.findRequiredViewAsType(source, R.id.tv_need_num, "field 'tvNeedNum'", TextView.class);
    target.viewStatus = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'viewStatus'", View.class);
    target.tvFreeDes = Utils.findRequiredViewAsType(source, R.id.tv_free_des, "field 'tvFreeDes'", TextView.class);
    // No field for this view: only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_header, "method 'onViewClick'");
    viewClHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw_now, "method 'onViewClick'");
    viewBtnWithdrawNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawFragment target = this.target;
    // The target is cleared on the first call, so a second unbind fails here and does not touch
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment keeps no references to views once its view hierarchy is torn down.
    target.tvRetry = null;
    target.mRecyclerView = null;
    target.tvCondition = null;
    target.tvCurrentFree = null;
    target.tvProgressRate = null;
    target.tvFreeMoney = null;
    target.tvWithDes = null;
    target.tvRecord = null;
    target.tvMid = null;
    target.ivHead = null;
    target.mProgressWith = null;
    target.mProgressNum = null;
    target.tvLeval = null;
    target.tvGoAnswer = null;
    target.tvNeedNum = null;
    target.viewStatus = null;
    target.tvFreeDes = null;

    // Each listener holds the fragment, so removing them stops the views from keeping it alive.
    viewTvToMainRetry.setOnClickListener(null);
    viewTvToMainRetry = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewClHeader.setOnClickListener(null);
    viewClHeader = null;
    viewTvRecord.setOnClickListener(null);
    viewTvRecord = null;
    viewBtnWithdrawNow.setOnClickListener(null);
    viewBtnWithdrawNow = null;
    viewBtnNextStep.setOnClickListener(null);
    viewBtnNextStep = null;
  }
}
