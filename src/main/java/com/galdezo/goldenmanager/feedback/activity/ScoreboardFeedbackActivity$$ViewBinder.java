/*
 * Connects a ScoreboardFeedbackActivity to its inflated layout. bind finds the scoreboard view and
 * the close button in the given source, stores the scoreboard in the activity's field and sends
 * clicks on the button to onCloseFeedback. unbind clears that field again.
 */
package com.galdezo.goldenmanager.feedback.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.scoreboard.view.ScoreboardView;

public class ScoreboardFeedbackActivity$$ViewBinder<T extends ScoreboardFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyt_scoreboard, "field 'scoreboardView'");
    target.scoreboardView = (ScoreboardView) finder.castView(view, R.id.lyt_scoreboard, "field 'scoreboardView'");
    view = finder.findRequiredView(source, R.id.feedback_close, "method 'onCloseFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseFeedback();
      }
    });
  }

  @Override public void unbind(T target) {
    target.scoreboardView = null;
  }
}
