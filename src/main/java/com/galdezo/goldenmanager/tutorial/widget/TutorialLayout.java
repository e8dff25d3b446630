/*
 * Lays out children as a RelativeLayout, then moves two kinds of child. With a competition type
 * set, it records the season-matches child's bounds and recenters the score child horizontally
 * over them. With no competition type but a lineup tutorial set, it shifts the formation container
 * right by a dimension resource. The score can only be centered once bounds are recorded, so the
 * season-matches view must appear earlier in child order or have been stored in a previous pass.
 */
package com.galdezo.goldenmanager.tutorial.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.model.pojos.tutorial.InGameTutorial;
import com.galdezo.goldenmanager.model.pojos.tutorial.LayoutPosition;

public class TutorialLayout extends RelativeLayout {

  private InGameTutorial inGameTutorial;
  private CompetitionsHelper.Type competitionType;
  private LayoutPosition layoutPosition;

  public TutorialLayout(Context context) {
    super(context);
    initLayoutPosition();
  }

  public TutorialLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initLayoutPosition();
  }

  public TutorialLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initLayoutPosition();
  }

  @TargetApi(21)
  public TutorialLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initLayoutPosition();
  }

  private void initLayoutPosition() {
    // Every constructor calls this, so onLayout never sees a null layoutPosition.
    layoutPosition = new LayoutPosition();
  }

  public void setCompetitionType(CompetitionsHelper.Type competitionType) {
    this.competitionType = competitionType;
  }

  public void setInGameTutorial(InGameTutorial inGameTutorial) {
    this.inGameTutorial = inGameTutorial;
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);

    int count = getChildCount();
    for (int i = 0; i < count; i++) {

      View child = getChildAt(i);

      final boolean isVisible = child.getVisibility() != View.GONE;

      // The competition branch takes precedence: the tutorial shift runs only while
      // competitionType is null, and the null check also keeps the enum switch from throwing.
      if (isVisible && competitionType != null) {

        switch (competitionType) {
          case LEAGUE:
          case CHAMPIONS_LEAGUE:
          case CHALLENGE_LEAGUE:
          case IRISH_TOUR:
          case KERAD_TOURNEY:
          case GM_CUP:
            // Remember the season matches bounds and center the score horizontally over them
            if (child.getId() == R.id.fixture_info_season_matches) {
              // These are coordinates relative to this layout, and they persist across passes
              // because layoutPosition is never reset.
              layoutPosition.setLeft(child.getLeft());
              layoutPosition.setRight(child.getRight());
              layoutPosition.setTop(child.getTop());
              layoutPosition.setBottom(child.getBottom());
            } else if (child.getId() == R.id.fixture_info_score && layoutPosition.isSet()) {
              int childWidth = child.getWidth();
              // A width of zero means the child has not been measured yet, so it is left where
              // super placed it.
              if (childWidth > 0) {
                // Example: bounds left 100 and right 300 give a center of 200, and a score 81 wide
                // has half-width 40, so it is laid out from 160 to 240, one pixel narrower for odd
                // widths.
                final int centerLeftRight = (layoutPosition.getLeft() + layoutPosition.getRight()) / 2;
                final int childHalfWidth = childWidth / 2;
                child.layout(centerLeftRight - childHalfWidth, child.getTop(),
                    centerLeftRight + childHalfWidth, child.getBottom());
              }
            }
            break;
        }
      } else if (isVisible && inGameTutorial != null) {

        // Shift the formation container to the right during the lineup tutorial
        if (inGameTutorial == InGameTutorial.LINEUP
            && child.getId() == R.id.lineup_formation_container) {
          int childWidth = child.getWidth();
          if (childWidth > 0) {
            final int formationHelperWidth = getResources()
                    .getDimensionPixelSize(R.dimen.lineup_formation_container_width);
            // Both edges move by the same amount, so width and vertical bounds are kept.
            child.layout(child.getLeft() + formationHelperWidth, child.getTop(),
                child.getRight() + formationHelperWidth, child.getBottom());
          }
        }
      }
    }
  }
}
