/*
 * Shows the quick match tutorial screen. prepareTutorial records that it has been shown.
 * showTutorial inflates a shared layout into the root container, fills its title, subtitle and
 * description from string resources, and fades in the completion view. A single dismiss ends it.
 */
package com.galdezo.goldenmanager.tutorial.activity;

import android.view.View;
import android.widget.TextView;

import com.cesards.android.popeyetext.c;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.model.pojos.tutorial.InGameInfoBundle;

import unnamed.TutorialPreferences;

public class QuickMatchInGameTutorialActivity extends BaseInGameTutorialActivity {

    @Override
    protected void prepareTutorial(InGameInfoBundle infoBundle) {
        new TutorialPreferences(this).setQuickMatchTutorialShown(true);
    }

    @Override
    protected void showTutorial(InGameInfoBundle infoBundle) {
        lytRootContainer.setInGameTutorial(infoBundle.getInGameTutorial());
        // With attachToRoot true, inflate returns the root container itself, so the lookups below
        // search the whole container.
        View view = inflater.inflate(2130903054, lytRootContainer, true);
        ((TextView) view.findViewById(R.id.tvSubtitle)).setText(getString(2131231520));
        ((TextView) view.findViewById(R.id.tvTitle)).setText(getString(2131235497));
        applyHighlightedText((TextView) view.findViewById(R.id.tvDescription));
        view.findViewById(R.id.tvComplete).animate().alpha(1f).setDuration(1500L).start();
    }

    private void applyHighlightedText(TextView customTextView) {
        CharSequence spannableString = new c(customTextView)
                .a(2131231488).a().a().a(2131231489).c().a();
        // The built text is set as SPANNABLE so any spans it carries are kept.
        customTextView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    @Override
    protected void dismiss() {
        finishTutorial();
    }
}
