/*
 * Shows an author page in its own activity. start parks all arguments in static fields and
 * launches the activity, and initData moves them into instance fields and clears the statics. The
 * author id comes from the info's card, or else from the given card. Without an id the activity
 * finishes; otherwise an AuthorFragmentFactory built from the data supplies the fragment placed in
 * the layout frame.
 */
package com.bytedance.sdk.dp.host.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.internal.model.AuthorCard;
import com.bytedance.sdk.dp.internal.model.AuthorInfo;
import com.bytedance.sdk.dp.proguard.author.AuthorCallback;
import com.bytedance.sdk.dp.proguard.author.AuthorFragmentFactory;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.WindowHelper;

import java.util.Map;

public class DPAuthor2Activity extends BaseActivity {

    /**
     * One shared slot per argument: a second start before the first activity's onCreate overwrites
     * the values, and once initData has cleared them a later onCreate of this class finds nothing
     * and finishes.
     */
    private static AuthorInfo pendingAuthorInfo;
    private static AuthorCard pendingAuthorCard;
    private static String pendingSource;
    private static String pendingTitle;
    private static AuthorCallback pendingCallback;
    private static Map<String, Object> pendingExtras;

    public static void start(
            AuthorInfo info, AuthorCard card,
            String source, String title,
            @NonNull AuthorCallback callback,
            Map<String, Object> extras) {
        pendingAuthorInfo = info;
        pendingAuthorCard = card;
        pendingSource = source;
        pendingTitle = title;
        pendingCallback = callback;
        pendingExtras = extras;
        Intent intent = new Intent(InnerManager.getContext(), DPAuthor2Activity.class);
        // Starting an activity from a non-Activity context needs this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        InnerManager.getContext().startActivity(intent);
    }

    private AuthorInfo authorInfo;
    private AuthorCard authorCard;
    private String authorId;
    private String title;
    private String tag;
    private AuthorCallback callback;
    private Map<String, Object> extras;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.ttdp_anim_right_in, R.anim.ttdp_anim_no_anim);
        super.onCreate(savedInstanceState);
        // The base class may already have finished the activity on a plugin mismatch.
        if (isFinishing()) {
            return;
        }
        if (!initData()) {
            LG.d("DPAuthor2Activity", "initData error then call finish");
            finish();
            return;
        }
        showAuthorFragment();
    }

    private boolean initData() {
        authorInfo = pendingAuthorInfo;
        authorCard = pendingAuthorCard;
        // The source argument is stored in title and the title argument in tag, the order in which
        // setParams takes them.
        title = pendingSource;
        tag = pendingTitle;
        callback = pendingCallback;
        extras = pendingExtras;
        pendingAuthorInfo = null;
        pendingAuthorCard = null;
        pendingSource = null;
        pendingTitle = null;
        pendingCallback = null;
        pendingExtras = null;

        // Example: an info whose card has id "a1", with no card given, yields authorId "a1" and
        // that card as authorCard; with both given, the id still comes from the info's card.
        if (authorInfo != null && authorInfo.getAuthorCard() != null) {
            authorId = authorInfo.getAuthorCard().getId();
            if (authorCard == null) {
                authorCard = authorInfo.getAuthorCard();
            }
        } else if (authorCard != null) {
            authorId = authorCard.getId();
        }

        // False when neither object arrived or no non-empty id was found, for example a card alone
        // whose id is empty.
        return (authorInfo != null || authorCard != null) && !TextUtils.isEmpty(authorId);
    }

    private void showAuthorFragment() {
        AuthorFragmentFactory factory = new AuthorFragmentFactory();
        factory.bindData(authorInfo, authorCard);
        factory.setParams(callback, title, tag, extras);
        replaceFragment(R.id.ttdp_author2_frame, factory.getFragment());
    }

    @Override
    protected void setupWindow(@Nullable Window window) {
        // Works on the activity itself, so the window argument is not used.
        WindowHelper.makeTranslucent(this);
        WindowHelper.setDarkMode(this);
        WindowHelper.setStatusBarColor(this, Color.TRANSPARENT);
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_act_author2;
    }
}
