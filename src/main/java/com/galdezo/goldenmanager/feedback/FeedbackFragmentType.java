/*
 * Lists the feedback pages that can be shown. Each constant holds the string resource id of its
 * page title. getFragment turns a constant into the fragment that displays it, pairing a page
 * layout with that title.
 */
package com.galdezo.goldenmanager.feedback;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.feedback.fragment.GenericFeedbackFragment;
import com.galdezo.goldenmanager.feedback.fragment.TitleFragment;
import com.galdezo.goldenmanager.kits.fragment.LFPFeedbackFragment;

public enum  FeedbackFragmentType{
    GM_PLAYERS(R.string.feedback_gm_players_title),
    NEW_SIGNINGS(R.string.feedback_new_signings_title),
    OFFICIAL_LFP(R.string.kits_notification_lfp_help_info_title);

    /**
     * String resource id, passed to the page fragment as its title.
     */
    public final int titleId;

    FeedbackFragmentType(int titleId) {
        this.titleId = titleId;
    }

    /**
     * Obtains the fragment associated to the type
     */
    public static TitleFragment getFragment(FeedbackFragmentType feedbackFragmentType) {
        TitleFragment fragment;
        // Switching on a null argument throws NullPointerException.
        switch (feedbackFragmentType) {
            case GM_PLAYERS:
                fragment = GenericFeedbackFragment.newInstance(R.layout.fragment_gm_players, feedbackFragmentType.titleId);
                break;
            case NEW_SIGNINGS:
                fragment = GenericFeedbackFragment.newInstance(R.layout.fragment_new_signings, feedbackFragmentType.titleId);
                break;
            case OFFICIAL_LFP:
                // Only this page uses LFPFeedbackFragment. The other two use
                // GenericFeedbackFragment with their own layout.
                fragment = LFPFeedbackFragment.newInstance(R.layout.fragment_lfp_help, feedbackFragmentType.titleId);
                break;
            // Only reached by a constant that has no case of its own. Such a constant falls back
            // to the GM players layout but keeps its own title.
            default:
                fragment = GenericFeedbackFragment.newInstance(R.layout.fragment_gm_players, feedbackFragmentType.titleId);
                break;
        }
        return fragment;
    }
}
