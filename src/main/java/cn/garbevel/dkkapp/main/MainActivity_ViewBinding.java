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
  private MainActivity target;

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

    View view;
    target.mStateView = Utils.findRequiredView(source, R.id.stateView, "field 'mStateView'");
    view = Utils.findRequiredView(source, R.id.find_btn, "field 'mFindBtn' and method 'onBottomClick'");
    target.mFindBtn = Utils.a(view, R.id.find_btn, "field 'mFindBtn'", TextView.class);
    viewFindBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_btn, "field 'mTaskBtn' and method 'onBottomClick'");
    target.mTaskBtn = Utils.a(view, R.id.task_btn, "field 'mTaskBtn'", TextView.class);
    viewTaskBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_btn, "field 'mWithdrawBtn' and method 'onBottomClick'");
    target.mWithdrawBtn = Utils.a(view, R.id.withdraw_btn, "field 'mWithdrawBtn'", TextView.class);
    viewWithdrawBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    target.homeLine = Utils.findRequiredView(source, R.id.home_line, "field 'homeLine'");
    target.taskLine = Utils.findRequiredView(source, R.id.task_line, "field 'taskLine'");
    target.withdrawLine = Utils.findRequiredView(source, R.id.withdraw_line, "field 'withdrawLine'");
    target.mCheckBarrage = Utils.c(source, R.id.check_barrage_main, "field 'mCheckBarrage'", CheckBox.class);
    target.ivTopRed = Utils.c(source, R.id.iv_top_red, "field 'ivTopRed'", ImageView.class);
    target.tvRedWith = Utils.c(source, R.id.tv_red_with, "field 'tvRedWith'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_withdraw, "field 'relWithdraw' and method 'onBottomClick'");
    target.relWithdraw = Utils.a(view, R.id.rel_withdraw, "field 'relWithdraw'", RelativeLayout.class);
    viewRelWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    target.mBarrView = Utils.c(source, R.id.barrage_view, "field 'mBarrView'", BarrageView.class);
    target.relTop = Utils.c(source, R.id.rel_top, "field 'relTop'", ConstraintLayout.class);
    target.tvRedNum = Utils.c(source, R.id.tv_red_num, "field 'tvRedNum'", TextView.class);
    target.tvGoldNum = Utils.c(source, R.id.tv_gold_num, "field 'tvGoldNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.conl_topmoney, "field 'conlTopMoney' and method 'onBottomClick'");
    target.conlTopMoney = Utils.a(view, R.id.conl_topmoney, "field 'conlTopMoney'", ConstraintLayout.class);
    viewConlTopMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    target.mTvNeedMoney = Utils.c(source, R.id.tv_need_money, "field 'mTvNeedMoney'", TextView.class);
    target.mTvTaskTips = Utils.c(source, R.id.tv_task_tips, "field 'mTvTaskTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.conl_day_with, "field 'mConDayWith' and method 'onBottomClick'");
    target.mConDayWith = Utils.a(view, R.id.conl_day_with, "field 'mConDayWith'", ConstraintLayout.class);
    viewConDayWith = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    target.tvRightTips = Utils.c(source, R.id.tv_right_tips, "field 'tvRightTips'", TextView.class);
    target.tvTodayRightProgress = Utils.c(source, R.id.tv_today_right_progress, "field 'tvTodayRightProgress'", TextView.class);
    target.mDailyBar = Utils.c(source, R.id.bar_daily, "field 'mDailyBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.conl_lottery, "field 'mConLottery' and method 'onBottomClick'");
    target.mConLottery = Utils.a(view, R.id.conl_lottery, "field 'mConLottery'", ConstraintLayout.class);
    viewConLottery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    target.mAnswerBar = Utils.c(source, R.id.bar_answer, "field 'mAnswerBar'", ProgressBar.class);
    target.tvAnswerProgress = Utils.c(source, R.id.tv_answer_progress, "field 'tvAnswerProgress'", TextView.class);
    target.tvLeftTips = Utils.c(source, R.id.tv_left_tips, "field 'tvLeftTips'", TextView.class);
    target.ivAnswerIcon = Utils.c(source, R.id.iv_answer_icon, "field 'ivAnswerIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_box, "field 'mIvBox' and method 'onBottomClick'");
    target.mIvBox = Utils.a(view, R.id.iv_box, "field 'mIvBox'", ImageView.class);
    viewIvBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    target.mTvTime = Utils.c(source, R.id.tv_justsee, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.conl_gold, "field 'conlGold' and method 'onBottomClick'");
    target.conlGold = Utils.a(view, R.id.conl_gold, "field 'conlGold'", ConstraintLayout.class);
    viewConlGold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    target.waveIV1 = Utils.c(source, R.id.main_wave1, "field 'waveIV1'", ScrollingImageView.class);
    target.waveIV2 = Utils.c(source, R.id.main_wave2, "field 'waveIV2'", ScrollingImageView.class);
    target.mBarLight = Utils.c(source, R.id.bar_light_bg, "field 'mBarLight'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
