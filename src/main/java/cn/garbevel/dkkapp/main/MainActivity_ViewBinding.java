/*
 * Binds MainActivity's view fields to views looked up by id under a source view, and sends clicks
 * on nine of those views to target.onBottomClick. The constructor must run on the UI thread and
 * fills every field. A missing view or a view of the wrong type fails there, with the quoted field
 * name in the error text. Each clickable view is also kept in a private field so unbind can detach
 * its listener. unbind clears the activity's fields, then the listeners, and may be called only
 * once; a second call throws.
 */
package cn.garbevel.dkkapp.main;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.widget.BarrageView;

import com.q42.android.scrollingimageview.ScrollingImageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses a null value here to detect a repeated
   * call.
   */
  private MainActivity target;

  /**
   * These private copies of the clickable views outlive the nulling of the target's fields, so
   * unbind can still reach them to remove the listeners.
   */
  private View viewFindBtn;

  private View viewTaskBtn;

  private View viewWithdrawBtn;

  private View viewRelWithdraw;

  private View viewConlTopMoney;

  private View viewConDayWith;

  private View viewConLottery;

  private View viewIvBox;

  private View viewConlGold;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field assignment and a click listener. Plain fields
    // are looked up and cast in one call instead.
    View view;
    // findRequiredView fails if the id is absent from source. The string only labels the failing
    // field in that error.
    target.mStateView = Utils.findRequiredView(source, R.id.state_view, "field 'mStateView'");
    view = Utils.findRequiredView(source, R.id.tv_find, "field 'mFindBtn' and method 'onBottomClick'");
    target.mFindBtn = Utils.castView(view, R.id.tv_find, "field 'mFindBtn'", TextView.class);
    viewFindBtn = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    // This guards against double taps starting the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine clickable views share onBottomClick, so that method must tell them apart from
        // the view it is given.
        target.onBottomClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task, "field 'mTaskBtn' and method 'onBottomClick'");
    target.mTaskBtn = Utils.castView(view, R.id.tv_task, "field 'mTaskBtn'", TextView.class);
    viewTaskBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'mWithdrawBtn' and method 'onBottomClick'");
    target.mWithdrawBtn = Utils.castView(view, R.id.tv_withdraw, "field 'mWithdrawBtn'", TextView.class);
    viewWithdrawBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    // The three line views are bound as plain View, so no cast check is made.
    target.homeLine = Utils.findRequiredView(source, R.id.home_line, "field 'homeLine'");
    target.taskLine = Utils.findRequiredView(source, R.id.task_line, "field 'taskLine'");
    target.withdrawLine = Utils.findRequiredView(source, R.id.withdraw_line, "field 'withdrawLine'");
    // findRequiredViewAsType combines lookup and cast. If the layout holds a different widget type
    // under this id, binding fails here instead of later.
    target.mCheckBarrage = Utils.findRequiredViewAsType(source, R.id.check_barrage, "field 'mCheckBarrage'", CheckBox.class);
    target.ivTopRed = Utils.findRequiredViewAsType(source, R.id.iv_Top_red, "field 'ivTopRed'", ImageView.class);
    target.tvRedWith = Utils.findRequiredViewAsType(source, R.id.tv_red_with, "field 'tvRedWith'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_withdraw, "field 'relWithdraw' and method 'onBottomClick'");
    target.relWithdraw = Utils.castView(view, R.id.rel_withdraw, "field 'relWithdraw'", RelativeLayout.class);
    viewRelWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    // BarrageView is a project widget. Binding only needs the layout to declare this id with that
    // class.
    target.mBarrView = Utils.findRequiredViewAsType(source, R.id.barr_view, "field 'mBarrView'", BarrageView.class);
    target.relTop = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'relTop'", ConstraintLayout.class);
    target.tvRedNum = Utils.findRequiredViewAsType(source, R.id.tv_red_num, "field 'tvRedNum'", TextView.class);
    target.tvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_goldNum, "field 'tvGoldNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.con_l_top_money, "field 'conlTopMoney' and method 'onBottomClick'");
    target.conlTopMoney = Utils.castView(view, R.id.con_l_top_money, "field 'conlTopMoney'", ConstraintLayout.class);
    viewConlTopMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    target.mTvNeedMoney = Utils.findRequiredViewAsType(source, R.id.tv_needMoney, "field 'mTvNeedMoney'", TextView.class);
    target.mTvTaskTips = Utils.findRequiredViewAsType(source, R.id.tv_task_tips, "field 'mTvTaskTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.con_dayWith, "field 'mConDayWith' and method 'onBottomClick'");
    target.mConDayWith = Utils.castView(view, R.id.con_dayWith, "field 'mConDayWith'", ConstraintLayout.class);
    viewConDayWith = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    target.tvRightTips = Utils.findRequiredViewAsType(source, R.id.tv_right_tips, "field 'tvRightTips'", TextView.class);
    target.tvTodayRightProgress = Utils.findRequiredViewAsType(source, R.id.tv_today_right_progress, "field 'tvTodayRightProgress'", TextView.class);
    target.mDailyBar = Utils.findRequiredViewAsType(source, R.id.daily_bar, "field 'mDailyBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.con_lottery, "field 'mConLottery' and method 'onBottomClick'");
    target.mConLottery = Utils.castView(view, R.id.con_lottery, "field 'mConLottery'", ConstraintLayout.class);
    viewConLottery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    target.mAnswerBar = Utils.findRequiredViewAsType(source, R.id.answer_bar, "field 'mAnswerBar'", ProgressBar.class);
    target.tvAnswerProgress = Utils.findRequiredViewAsType(source, R.id.tv_answer_progress, "field 'tvAnswerProgress'", TextView.class);
    target.tvLeftTips = Utils.findRequiredViewAsType(source, R.id.tv_leftTips, "field 'tvLeftTips'", TextView.class);
    target.ivAnswerIcon = Utils.findRequiredViewAsType(source, R.id.iv_answerIcon, "field 'ivAnswerIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_Box, "field 'mIvBox' and method 'onBottomClick'");
    target.mIvBox = Utils.castView(view, R.id.iv_Box, "field 'mIvBox'", ImageView.class);
    viewIvBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.con_l_gold, "field 'conlGold' and method 'onBottomClick'");
    target.conlGold = Utils.castView(view, R.id.con_l_gold, "field 'conlGold'", ConstraintLayout.class);
    viewConlGold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    // Both wave views must be ScrollingImageView instances in the layout, or the cast check fails.
    target.waveIV1 = Utils.findRequiredViewAsType(source, R.id.wave_iv1, "field 'waveIV1'", ScrollingImageView.class);
    target.waveIV2 = Utils.findRequiredViewAsType(source, R.id.wave_iv2, "field 'waveIV2'", ScrollingImageView.class);
    target.mBarLight = Utils.findRequiredViewAsType(source, R.id.bar_light, "field 'mBarLight'", ProgressBar.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, so the clearing
   * below always happens.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable for the clearing below after the field is set to
    // null.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before anything else makes a second unbind hit the exception above
    // instead of touching released views.
    this.target = null;

    // Nulling every bound field drops the activity's references to views of the layout it no
    // longer uses.
    target.mStateView = null;
    target.mFindBtn = null;
    target.mTaskBtn = null;
    target.mWithdrawBtn = null;
    target.homeLine = null;
    target.taskLine = null;
    target.withdrawLine = null;
    target.mCheckBarrage = null;
    target.ivTopRed = null;
    target.tvRedWith = null;
    target.relWithdraw = null;
    target.mBarrView = null;
    target.relTop = null;
    target.tvRedNum = null;
    target.tvGoldNum = null;
    target.conlTopMoney = null;
    target.mTvNeedMoney = null;
    target.mTvTaskTips = null;
    target.mConDayWith = null;
    target.tvRightTips = null;
    target.tvTodayRightProgress = null;
    target.mDailyBar = null;
    target.mConLottery = null;
    target.mAnswerBar = null;
    target.tvAnswerProgress = null;
    target.tvLeftTips = null;
    target.ivAnswerIcon = null;
    target.mIvBox = null;
    target.mTvTime = null;
    target.conlGold = null;
    target.waveIV1 = null;
    target.waveIV2 = null;
    target.mBarLight = null;

    // Each anonymous listener holds the target, so removing it stops the views from keeping the
    // activity reachable. The field is nulled afterward.
    viewFindBtn.setOnClickListener(null);
    viewFindBtn = null;
    viewTaskBtn.setOnClickListener(null);
    viewTaskBtn = null;
    viewWithdrawBtn.setOnClickListener(null);
    viewWithdrawBtn = null;
    viewRelWithdraw.setOnClickListener(null);
    viewRelWithdraw = null;
    viewConlTopMoney.setOnClickListener(null);
    viewConlTopMoney = null;
    viewConDayWith.setOnClickListener(null);
    viewConDayWith = null;
    viewConLottery.setOnClickListener(null);
    viewConLottery = null;
    viewIvBox.setOnClickListener(null);
    viewIvBox = null;
    viewConlGold.setOnClickListener(null);
    viewConlGold = null;
  }
}
