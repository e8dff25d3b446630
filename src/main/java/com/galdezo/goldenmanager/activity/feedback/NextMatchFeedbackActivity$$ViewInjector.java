/*
 * Wires up the fields of NextMatchFeedbackActivity and four click handlers: close, rival profile,
 * trainings and finances. inject fills ten fields and attaches DebouncingOnClickListener instances
 * that call back into the activity. reset nulls those ten fields again, while the listeners stay
 * attached.
 */
package com.galdezo.goldenmanager.activity.feedback;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.MenuRoundedImageView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.ScoreboardView;

public class NextMatchFeedbackActivity$$ViewInjector {
    /**
     * Casts differ per field: ScoreboardView, MenuRoundedImageView, ImageView, CustomFontTextView
     * and RelativeLayout. containerView and loadingView are stored as plain View without a cast,
     * so a view of any type is accepted under those two ids.
     */
    public static void inject(ButterKnife.Finder finder, final NextMatchFeedbackActivity target, Object source) {
        target.lytScoreboardView = (ScoreboardView) finder.a(source, R.id.trainings_scoreboard, "field 'lytScoreboardView'");
        target.imgUser = (MenuRoundedImageView) finder.a(source, R.id.img_user_profile, "field 'imgUser'");
        target.imgFlag = (ImageView) finder.a(source, R.id.img_flag, "field 'imgFlag'");
        target.imgFacebook = (ImageView) finder.a(source, R.id.img_fb, "field 'imgFacebook'");
        target.txtTeam = (CustomFontTextView) finder.a(source, R.id.txt_team_name, "field 'txtTeam'");
        target.txtManager = (CustomFontTextView) finder.a(source, R.id.txt_manager_name, "field 'txtManager'");
        target.txtSubtitle = (CustomFontTextView) finder.a(source, R.id.feedback_subtitle, "field 'txtSubtitle'");
        // The shared local lets one lookup both fill financesContainerView and receive the
        // onFinanceClick listener. Its description string names the field and the method together.
        View view;
        view = finder.a(source, R.id.feedback_container_finances, "field 'financesContainerView' and method 'onFinanceClick'");
        target.financesContainerView = (RelativeLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFinanceClick();
            }
        });
        target.containerView = finder.a(source, R.id.lyt_container, "field 'containerView'");
        target.loadingView = finder.a(source, R.id.loading, "field 'loadingView'");
        // The close, profile and trainings views are not kept in fields; each only gets a listener
        // that calls the matching handler on the final target.
        finder.a(source, R.id.feedback_close, "method 'onCloseClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
        finder.a(source, R.id.feedback_container_profile, "method 'onRivalProfileClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRivalProfileClick();
            }
        });
        finder.a(source, R.id.trainings_feedback, "method 'onTrainingsClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTrainingsClick();
            }
        });
    }

    /**
     * Nulls exactly the ten fields that inject assigned.
     */
    public static void reset(NextMatchFeedbackActivity target) {
        target.lytScoreboardView = null;
        target.imgUser = null;
        target.imgFlag = null;
        target.imgFacebook = null;
        target.txtTeam = null;
        target.txtManager = null;
        target.txtSubtitle = null;
        target.financesContainerView = null;
        target.containerView = null;
        target.loadingView = null;
    }
}
