/*
 * The tasks tab. It loads the withdraw tasks through DiscoverPresenter into a list shared with
 * TaskAdapter, and reloads each time the tab is shown again. A tap posts an AutoJump on
 * update_main_bottom_jump, which the main screen uses to switch tabs. A finished task jumps to
 * withdraw, an unfinished one to home.
 */
package cn.garbevel.dkkapp.discover.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.discover.bean.TaskListBean;
import cn.garbevel.dkkapp.discover.presenter.DiscoverPresenter;
import cn.garbevel.dkkapp.main.bean.AutoJump;
import cn.garbevel.dkkapp.signin.adapter.TaskAdapter;
import cn.talmevo.common.base.BaseFragment;

/**
 * The task tab: the withdraw tasks with their video progress. A task still to do leads to the
 * home feed, a finished one to the withdraw tab where its amount is withdrawn.
 */
public class TaskFragment extends BaseFragment implements DiscoverPresenter.ResultCallback<TaskListBean> {
    /**
     * Bottom tab positions. With the task tab present at 1, withdraw sits at 2, matching
     * TabController's order when ads are on.
     */
    static final int TAB_HOME = 0;
    static final int TAB_WITHDRAW = 2;
    private final DiscoverPresenter presenter = new DiscoverPresenter();
    /**
     * The adapter holds this same list, so it is refilled in place and never replaced.
     */
    private final List<TaskListBean.DataBean> tasks = new ArrayList<>();
    private TaskAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    protected String getPageName() {
        return "taskPage";
    }

    @Override
    protected void initView() {
        RecyclerView list = getView().findViewById(R.id.task_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new TaskAdapter(requireActivity(), tasks);
        adapter.setOnTaskClickListener((task, position) -> {
            AutoJump jump = new AutoJump();
            // Example: need_times 5 with 5 done gives TAB_WITHDRAW; with 4 done it gives TAB_HOME.
            jump.setIndex(task.getHave_finish_times() >= task.getNeed_times() ? TAB_WITHDRAW : TAB_HOME);
            LiveEventBus.get("update_main_bottom_jump").post(jump);
        });
        list.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The callback is set before the first fetch so the answer has a receiver.
        presenter.setTaskListCallback(this);
        presenter.fetchTaskList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // TabController hides the tab rather than removing it, so this is where a tab that is
        // shown again picks up fresh progress.
        if (!hidden) {
            presenter.fetchTaskList();
        }
    }

    @Override
    public void onSuccess(TaskListBean bean) {
        // Clearing before adding replaces the whole list, so a task the server drops does not stay
        // on screen.
        tasks.clear();
        tasks.addAll(bean.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }
}
