package cn.garbevel.dkkapp.widget.dialog;

// Reloads the daily tasks when the countdown dialog reports back.
class WithdrawDoneRefresherAlt implements WithdrawCountdownDialog.TimedClickListener {
    final DailyTaskDialog owner;

    WithdrawDoneRefresherAlt(DailyTaskDialog owner) {
        this.owner = owner;
    }

    /**
     * Confirm-listener counterpart of WithdrawDoneRefresher. It does the same refetch and also
     * ignores both arguments.
     */
    @Override
    public void onClick2(Object code, long elapsed) {
        if (owner.taskPresenter != null) {
            owner.taskPresenter.fetchDailyTask();
        }
    }
}
