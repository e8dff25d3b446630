/*
 * Shows where a player can play, using a Player parcelable passed under "arg.player". onCreate
 * inflates the layout, binds the views and fills them. The field diagram gets all compatible
 * positions selected and the star ones highlighted by star type. The star icon and its text appear
 * only if a drawable exists for that star type. Up to four rows then list one position group each,
 * star groups first. closeScreen plays a sound, finishes the activity and slides the screen down.
 */
package com.galdezo.goldenmanager.activity.feedback;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.market.FilterFieldPositionsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity to show the positions a player can play, star positions first
 */
public class PositionsFeedbackActivity extends RootActivity {

  ImageView imgStar;
  CustomFontTextView txtPosition1Abbr;
  CustomFontTextView txtPosition1Description;
  CustomFontTextView txtPosition2Abbr;
  CustomFontTextView txtPosition2Description;
  CustomFontTextView txtPosition3Abbr;
  CustomFontTextView txtPosition3Description;
  CustomFontTextView txtPosition4Abbr;
  CustomFontTextView txtPosition4Description;
  FilterFieldPositionsView filterFieldPositions;
  CustomFontTextView txtStarDescription;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_positions_feedback);
    ButterKnife.a(this);
    populatePositions();
  }

  public void closeScreen() {
    MusicManager.playSound(R.raw.cancelar_y_cerrar);
    finish();
    overridePendingTransition(0, R.anim.slide_down);
  }

  /**
   * Fills rows in slot order with a running index i shared by both loops, and records in
   * positionFiltered each group already shown, so every group gets one row. Precondition: star and
   * compatible positions together span at most four groups, one per row pair; a fifth new group
   * would make pairs.get(i) throw IndexOutOfBoundsException. Rows never reached keep whatever
   * visibility the layout gives them.
   */
  private void populatePositions() {
    int i = 0;
    List<Pair<CustomFontTextView, CustomFontTextView>> pairs = new ArrayList<>();
    List<Long> positionFiltered = new ArrayList<>();
    pairs.add(new Pair<>(txtPosition1Abbr, txtPosition1Description));
    pairs.add(new Pair<>(txtPosition2Abbr, txtPosition2Description));
    pairs.add(new Pair<>(txtPosition3Abbr, txtPosition3Description));
    pairs.add(new Pair<>(txtPosition4Abbr, txtPosition4Description));

    // Without a player in the launching intent the screen cannot be built, so onCreate ends with
    // an IllegalStateException.
    Player player = getIntent().getParcelableExtra("arg.player");
    if (player == null) {
      throw new IllegalStateException(getString(R.string.activity_arguments_error));
    }

    long starType = player.getStarType();
    ArrayList<Long> positionsCompatible = player.getCompatiblePositionIds();
    ArrayList<Long> starPositions = player.getStarPositionIds();

    filterFieldPositions.setSelectedPositions(positionsCompatible);
    filterFieldPositions.highlightPositions(starPositions, starType);

    Drawable drawableStar = GMUtils.getStarDrawable(this, starType);
    if (drawableStar != null) {
      imgStar.setImageDrawable(drawableStar);
      imgStar.setVisibility(View.VISIBLE);
      txtStarDescription.setVisibility(View.VISIBLE);
    }

    // positions of the same group are shown only once
    for (long position : starPositions) {
      // pairs.get(i) runs only for a new group, so a repeated group takes no row pair.
      GlobalHelper.PlayerPosition playerPosition = GMUtils.getPlayerPosition(position);
      if (!positionFiltered.contains(playerPosition.positionGroup)) {
        Pair<CustomFontTextView, CustomFontTextView> pair = pairs.get(i);
        positionFiltered.add(playerPosition.positionGroup);
        showPosition(pair, playerPosition);
        // Runs once per new star group, so with several star groups the icon background ends up as
        // the last one's.
        imgStar.setBackgroundDrawable(getResources().getDrawable(playerPosition.backgroundResId));
        i++;
      }
    }

    // Continues from the i left by the star loop, so compatible groups follow the star rows.
    // Example: a star position in group A and compatible positions in groups A and B give row 1 =
    // A from the first loop. Row 2 = B comes from this loop, and A is skipped here as already
    // filtered.
    for (long position : positionsCompatible) {
      GlobalHelper.PlayerPosition playerPosition = GMUtils.getPlayerPosition(position);
      if (!positionFiltered.contains(playerPosition.positionGroup)) {
        Pair<CustomFontTextView, CustomFontTextView> pair = pairs.get(i);
        positionFiltered.add(playerPosition.positionGroup);
        showPosition(pair, playerPosition);
        i++;
      }
    }
  }

  /**
   * Sets visibility as well as content, so a row the layout hides appears once it is filled.
   */
  private void showPosition(Pair<CustomFontTextView, CustomFontTextView> pair,
      GlobalHelper.PlayerPosition playerPosition) {
    pair.first.setVisibility(View.VISIBLE);
    pair.first.setText(playerPosition.abbreviation);
    pair.first.setBackgroundDrawable(getResources().getDrawable(playerPosition.backgroundResId));
    pair.second.setVisibility(View.VISIBLE);
    pair.second.setText(playerPosition.description);
  }
}
