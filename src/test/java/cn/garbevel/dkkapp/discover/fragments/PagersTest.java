/*
 * Builds three pager adapters inside a bare FragmentActivity and checks what their pages show. It
 * covers the quiz pager's answers, streak and rebinding, the recommend pager's looping player, and
 * the topic pager's fragments. list makes a RecyclerView with a vertical linear layout the content
 * view and drains the main looper so the first pages are bound. drawableId reads the resource a
 * view's drawable was created from, so images are compared by id. The beans come from inline JSON
 * parsed with Gson.
 */
package cn.garbevel.dkkapp.discover.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.discover.bean.MusicBean;
import cn.garbevel.dkkapp.discover.bean.RecommendBean;
import cn.garbevel.dkkapp.discover.bean.TopicsInfoBean;
import cn.garbevel.dkkapp.utils.CountdownFormatter;
import cn.garbevel.dkkapp.videopager.VideoPagerAdapter;
import lib.base.data.config.AbConfigReader;

@RunWith(RobolectricTestRunner.class)
public class PagersTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh activity.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();

    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView view = new RecyclerView(activity);
        view.setLayoutManager(new LinearLayoutManager(activity));
        view.setAdapter(adapter);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static int drawableId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void quizPagerMarksRightAndWrongAndDrawsTheStreak() {
        // The streak starts at 9, so one right answer takes it to 10, drawn as the digits 1 and 0.
        AbConfigReader.put("answer_tight", 9);
        List<MusicBean.ContentBean> quiz = new ArrayList<>(new Gson().fromJson(
                "{\"content\":[{\"id\":\"q1\",\"url\":\"http://127.0.0.1/v1.mp4\",\"answer1\":\"猫\",\"answer2\":\"狗\",\"right\":0},"
                        + "{\"id\":\"q2\",\"url\":\"http://127.0.0.1/v2.mp4\",\"answer1\":\"山\",\"answer2\":\"海\",\"right\":1}]}",
                MusicBean.class).getContent());
        // The second question is held back and appended later, to test a page added after the
        // first binding.
        MusicBean.ContentBean next = quiz.remove(1);
        QuizAdapter adapter = new QuizAdapter(activity, quiz);
        List<String> picked = new ArrayList<>();
        // Records whether the first answer was picked, plus the page position; repeated is not
        // recorded.
        adapter.setAnswerListener((view, first, position, repeated) -> picked.add(first + "@" + position));
        View page = list(adapter).getChildAt(0);
        assertEquals("猫", ((TextView) page.findViewById(R.id.answer1)).getText().toString());

        // answer1 is right for q1 (right is 0), so the streak goes from 9 to 10 and the
        // right-answer toast shows.
        page.findViewById(R.id.answer1_layout).performClick();
        assertEquals(List.of("true@0"), picked);
        assertEquals(10, AbConfigReader.getInt("answer_tight"));
        assertEquals(activity.getString(R.string.answer), ShadowToast.getTextOfLatestToast());
        assertEquals(CountdownFormatter.getDigitDrawable(1), drawableId(page.findViewById(R.id.digital_first)));
        assertEquals(CountdownFormatter.getDigitDrawable(0), drawableId(page.findViewById(R.id.digital_second)));

        // A second click on an answered page only toasts; the listener is not called again.
        page.findViewById(R.id.answer2_layout).performClick();
        assertEquals("该题已经答了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, picked.size());

        quiz.add(next);
        adapter.notifyDataSetChanged();
        // The page's parent is the RecyclerView made by list.
        RecyclerView pages = (RecyclerView) page.getParent();
        pages.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        View second = pages.findViewHolderForAdapterPosition(1).itemView;
        // answer1 is wrong for q2 (right is 1), so the streak resets to 0 and the wrong mark
        // shows.
        second.findViewById(R.id.answer1_layout).performClick();
        assertEquals(0, AbConfigReader.getInt("answer_tight"));
        assertEquals(activity.getString(R.string.answer_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, second.findViewById(R.id.answer_wrong).getVisibility());

        adapter.notifyItemChanged(1); // scrolled back: the answered page is bound again
        shadowOf(Looper.getMainLooper()).idle();
        second = pages.findViewHolderForAdapterPosition(1).itemView;
        // After rebinding, the picked wrong answer keeps the wrong background and the other answer
        // keeps the plain one.
        assertEquals(R.drawable.inspire_wrong_bg, shadowOf(second.findViewById(R.id.answer1_layout).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.item_study_answer_bg, shadowOf(second.findViewById(R.id.answer2_layout).getBackground()).getCreatedFromResId());
    }

    @Test
    public void recommendPagerPlaysThroughTheVideoProxyInALoop() {
        RecommendBean bean = new Gson().fromJson(
                "{\"ret\":1,\"data\":{\"list\":[{\"v_url\":\"http://127.0.0.1:1/a.mp4\",\"title\":\"推荐一\",\"url\":\"http://127.0.0.1:1/a.jpg\"}]}}",
                RecommendBean.class);
        RecommendAdapter adapter = new RecommendAdapter(activity, bean.getData().getList());
        // The player's data source holds the bound video url, the title and the looping flag.
        JzvdStdTikTok player = list(adapter).getChildAt(0).findViewById(R.id.player);
        assertEquals("http://127.0.0.1:1/a.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals("推荐一", player.jzDataSource.title);
        assertTrue(player.jzDataSource.looping);
    }

    @Test
    public void topicPagerShowsOneVideoAPageWithItsTitle() {
        ArrayList<TopicsInfoBean.DataBean.ListBean> videos = new ArrayList<>(new Gson().fromJson(
                "{\"data\":{\"list\":[{\"title\":\"话题一\",\"url\":\"http://127.0.0.1:1/t1.mp4\"},{\"title\":\"话题二\",\"url\":\"http://127.0.0.1:1/t2.mp4\"}]}}",
                TopicsInfoBean.class).getData().getList());
        ViewPager pager = new ViewPager(activity);
        // A ViewPager whose pages are fragments needs a view id as their container; generateViewId
        // gives a unique one.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        VideoPagerAdapter adapter = new VideoPagerAdapter(activity.getSupportFragmentManager());
        pager.setAdapter(adapter);
        // The videos are set after the adapter is attached, and the looper drain then creates the
        // current page's fragment.
        adapter.setVideos(videos);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, adapter.getCount());
        assertEquals("话题二", adapter.getPageTitle(1));
        // Fragment 0 belongs to the first page, so it shows the first video's title.
        TextView title = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.video_title);
        assertEquals("话题一", title.getText().toString());
    }
}
