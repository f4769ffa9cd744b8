package cn.garbevel.dkkapp.widget.dialog;

// Reloads the daily tasks when the countdown dialog reports back.
class WithdrawDoneRefresher implements WithdrawCountdownDialog.TimedClickListener {
    final DailyTaskDialog owner;

    WithdrawDoneRefresher(DailyTaskDialog owner) {
        this.owner = owner;
    }

    /**
     * Close and confirm listener for the countdown dialog. It ignores both arguments and refetches
     * only while the owner has a presenter.
     */
    @Override
    public void onClick(Object code, long elapsed) {
        if (owner.taskPresenter != null) {
            owner.taskPresenter.fetchDailyTask();
        }
    }
}
