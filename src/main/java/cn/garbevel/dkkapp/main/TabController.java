/*
 * Builds and switches the main screen's bottom-tab pages. setup decides the page list from the
 * base_is_open_ad switch and reuses fragments the manager restored. select only records an index,
 * and bind then adds any missing pages and shows that one while hiding the rest. Call setup, then
 * select, then bind. Pages are hidden rather than removed, so each keeps its state and gets
 * onHiddenChanged.
 */
package cn.garbevel.dkkapp.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.discover.fragments.MusicFragment;
import cn.garbevel.dkkapp.discover.fragments.TaskFragment;
import cn.garbevel.dkkapp.discover.fragments.WithDrawFragment;
import io.reactivex.disposables.CompositeDisposable;
import lib.base.data.config.AbConfigReader;

/**
 * The home screen's tab pages: home feed, tasks and withdraw with ads on; home feed and withdraw
 * with ads off. The selected page is shown and the others hidden, so each gets onHiddenChanged.
 */
public class TabController {
    private static final String TAG_PREFIX = "main_tab_";
    private final FragmentActivity activity;
    private final List<Fragment> pages = new ArrayList<>();
    /**
     * Defaults to 0, the home feed.
     */
    private int selected;

    public TabController(FragmentActivity activity, CompositeDisposable disposables) {
        this.activity = activity;
    }

    /** Finds the pages a restored screen still holds, or makes them. */
    public void setup() {
        FragmentManager manager = activity.getSupportFragmentManager();
        pages.clear();
        List<Fragment> made = new ArrayList<>();
        made.add(new MusicFragment());
        // The switch is read once per setup; a change later only takes effect on the next setup.
        if (AbConfigReader.getBoolean("base_is_open_ad")) {
            made.add(new TaskFragment());
        }
        made.add(WithDrawFragment.newInstance());
        // Tags follow position. Example: with ads on, main_tab_0 is home, main_tab_1 tasks and
        // main_tab_2 withdraw; with ads off, withdraw is main_tab_1.
        for (int i = 0; i < made.size(); i++) {
            // A page the manager kept after recreation is reused, so no duplicate is added beside
            // it.
            Fragment kept = manager.findFragmentByTag(TAG_PREFIX + i);
            pages.add(kept != null ? kept : made.get(i));
        }
    }

    public void select(int index) {
        // An out-of-range index is ignored; the choice is applied only by the next bind.
        if (index >= 0 && index < pages.size()) {
            selected = index;
        }
    }

    /** Adds the pages not yet added and shows only the selected one. */
    public void bind(FragmentManager manager) {
        // Skipped when state is saved or the activity is finishing. The selection stays and is
        // applied on a later bind.
        if (manager.isStateSaved() || activity.isFinishing()) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < pages.size(); i++) {
            Fragment page = pages.get(i);
            // Only new pages are added, under their position tag, so setup can find them again
            // after recreation.
            if (!page.isAdded()) {
                transaction.add(R.id.main_container, page, TAG_PREFIX + i);
            }
            if (i == selected) {
                transaction.show(page);
            } else {
                transaction.hide(page);
            }
        }
        // Runs synchronously, so isAdded is already true when bind runs next; a late call after
        // state saving does not throw.
        transaction.commitNowAllowingStateLoss();
    }
}
