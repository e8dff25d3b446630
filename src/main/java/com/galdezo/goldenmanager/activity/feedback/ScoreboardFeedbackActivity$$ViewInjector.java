/*
 * Binds the scoreboard view into ScoreboardFeedbackActivity and sends taps on the close control to
 * closeScreen; reset drops the scoreboard reference. inject has to run before populateScoreboard
 * touches scoreboardView, and the found view must be a ScoreboardView or the cast throws.
 */
package com.galdezo.goldenmanager.activity.feedback;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.ScoreboardView;

public class ScoreboardFeedbackActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder findfinder, ScoreboardFeedbackActivity target, Object source)
    {
        target.scoreboardView = (ScoreboardView) findfinder.a(source, R.id.lyt_scoreboard, "field 'scoreboardView'");
        findfinder.a(source, R.id.feedback_close, "method 'onCloseFeedback'").setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void a(View view)
            {
                target.closeScreen();
            }
        });
    }

    public static void reset(ScoreboardFeedbackActivity target)
    {
        target.scoreboardView = null;
    }
}
