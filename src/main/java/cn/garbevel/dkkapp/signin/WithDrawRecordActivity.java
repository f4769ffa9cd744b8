/*
 * Lists the user's withdrawal records page by page. initData registers the activity as the
 * presenter's callback and asks for page 1, and the scroll listener asks for the next page
 * whenever the list cannot scroll further down. onSuccess appends each reply, advances page and
 * decides from the page size whether more remain. The loading flag keeps at most one request in
 * flight.
 */
package cn.garbevel.dkkapp.signin;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.discover.bean.WithRewardBean;
import cn.garbevel.dkkapp.discover.presenter.DiscoverPresenter;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.garbevel.dkkapp.signin.adapter.WithDrawRecordAdapter;
import cn.talmevo.common.base.BaseActivity;
import cn.talmevo.common.toast.ToastUtils;

/**
 * The user's withdrawals, newest first, 15 a page; the next page loads at the end of the list.
 */
public class WithDrawRecordActivity extends BaseActivity implements DiscoverPresenter.ResultCallback<WithRewardBean> {
    private static final int PAGE_SIZE = 15;
    private final ArrayList<WithRewardBean.DataBean> records = new ArrayList<>();
    private final DiscoverPresenter presenter = new DiscoverPresenter();
    private WithDrawRecordAdapter adapter;
    /**
     * Counts the pages already received, 0 before the first reply, so the next request is always
     * for page + 1.
     */
    private int page;
    private boolean loading;
    private boolean lastPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    protected String getPageName() {
        return "withdrawRecordPage";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RecyclerView list = findViewById(R.id.record_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WithDrawRecordAdapter(this, records);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // onScrolled fires repeatedly while the list sits at the bottom, so loadNextPage
                // relies on loading and lastPage to drop the repeats.
                if (!view.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.setWithRewardCallback(this);
        loadNextPage();
    }

    private void loadNextPage() {
        if (loading || lastPage) {
            return;
        }
        loading = true;
        // page advances only in onSuccess, so after a failure the same page is asked for again on
        // the next scroll.
        presenter.fetchWithReward(page + 1, UserSession.getMid());
    }

    @Override
    public void onSuccess(WithRewardBean bean) {
        loading = false;
        page++;
        int from = records.size();
        records.addAll(bean.getData());
        // A short page ends paging. A last page of exactly 15 leads to one more request, which
        // returns 0 records and then stops.
        lastPage = bean.getData().size() < PAGE_SIZE;
        // Only the new range is announced, starting at the old size: with 15 shown and 7 received,
        // items 15 to 21 are inserted.
        adapter.notifyItemRangeInserted(from, bean.getData().size());
        findViewById(R.id.record_empty).setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String msg) {
        loading = false;
        ToastUtils.show(msg);
    }
}
