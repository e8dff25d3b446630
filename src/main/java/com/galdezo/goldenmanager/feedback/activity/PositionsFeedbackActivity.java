/*
 * Shows which field positions a player can play, reading the Player from the arg.player intent
 * extra. initData marks the player's compatible and star positions on the filter view and shows a
 * star image when one exists for the star type. It then fills up to four text slots, each pairing
 * an abbreviation with a description, star positions first and compatible ones after, never
 * showing the same position twice; drawText writes a single slot.
 */
package com.galdezo.goldenmanager.feedback.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.android.common.Pair;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.market.view.FilterFieldPositionsView;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

public class PositionsFeedbackActivity extends RootActivity {

  @Bind(R.id.filter_field_positions) FilterFieldPositionsView filterFieldPositions;
  @Bind(R.id.img_star) ImageView imgStar;
  @Bind(R.id.txt_position_1_abbr) CustomFontTextView txtPosition1Abbr;
  @Bind(R.id.txt_position_1_description) CustomFontTextView txtPosition1Description;
  @Bind(R.id.txt_position_2_abbr) CustomFontTextView txtPosition2Abbr;
  @Bind(R.id.txt_position_2_description) CustomFontTextView txtPosition2Description;
  @Bind(R.id.txt_position_3_abbr) CustomFontTextView txtPosition3Abbr;
  @Bind(R.id.txt_position_3_description) CustomFontTextView txtPosition3Description;
  @Bind(R.id.txt_position_4_abbr) CustomFontTextView txtPosition4Abbr;
  @Bind(R.id.txt_position_4_description) CustomFontTextView txtPosition4Description;
  @Bind(R.id.txt_star_description) CustomFontTextView txtStarDescription;

  @SuppressWarnings("unused")
  @OnClick(R.id.feedback_close)
  public void onCloseClick() {
    MusicManager.playFX(R.raw.cancelar_y_cerrar);
    finish();
    overridePendingTransition(0, R.anim.slide_down);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_positions_feedback);
    ButterKnife.bind(this);
    initData();
  }

  private void initData() {
    // Slots in display order; i below indexes the next free slot, so the four entries bound how
    // many distinct positions can be shown.
    ArrayList<Pair<CustomFontTextView, CustomFontTextView>> positions = new ArrayList<>();
    // Position keys already written to a slot; matching uses the position field, so ids that map
    // to the same key share one slot.
    ArrayList<String> tutorialPositions = new ArrayList<>();
    positions.add(new Pair<>(txtPosition1Abbr, txtPosition1Description));
    positions.add(new Pair<>(txtPosition2Abbr, txtPosition2Description));
    positions.add(new Pair<>(txtPosition3Abbr, txtPosition3Description));
    positions.add(new Pair<>(txtPosition4Abbr, txtPosition4Description));

    int i = 0;
    Player player = getIntent().getParcelableExtra("arg.player");
    if (player == null) {
      throw new IllegalStateException(getString(R.string.activity_arguments_error));
    }

    final long starType = player.getStarType();
    final List<Long> compatiblePositionIds = player.getCompatiblePositionIds();
    final List<Long> starPositionIds = player.getStarPositionIds();

    filterFieldPositions.setSelectedPositions(compatiblePositionIds);
    filterFieldPositions.setSelectedPositionsWithStar(starPositionIds, starType);

    Drawable star = GMUtils.getStarImageByPosition(this, starType);
    // When no star image exists for the star type, the star image and its description keep the
    // visibility the layout gave them.
    if (star != null) {
      imgStar.setImageDrawable(star);
      imgStar.setVisibility(View.VISIBLE);
      txtStarDescription.setVisibility(View.VISIBLE);
    }

    // Each distinct position takes the next free slot; repeated positions are skipped
    for (long starPositionId : starPositionIds) {
      GlobalHelper.PlayerPosition playerPosition = GMUtils.getPlayerInfoByPosition(starPositionId);
      if (!tutorialPositions.contains(playerPosition.position)) {
        Pair<CustomFontTextView, CustomFontTextView> pair = positions.get(i);
        tutorialPositions.add(playerPosition.position);
        drawText(pair, playerPosition);
        // This runs for every new star position, so with several of them the star's background
        // ends up as that of the last one added.
        imgStar.setBackgroundDrawable(getResources().getDrawable(playerPosition.background));
        i++;
      }
    }

    // Compatible positions fill the slots left after the star ones; for example, star ids mapping
    // to P and compatible ids mapping to P and Q put P in slot 1 and Q in slot 2, leaving slots 3
    // and 4 untouched.
    for (long compatiblePositionId : compatiblePositionIds) {
      GlobalHelper.PlayerPosition playerPosition = GMUtils.getPlayerInfoByPosition(compatiblePositionId);
      if (!tutorialPositions.contains(playerPosition.position)) {
        Pair<CustomFontTextView, CustomFontTextView> pair = positions.get(i);
        tutorialPositions.add(playerPosition.position);
        drawText(pair, playerPosition);
        i++;
      }
    }
  }

  /**
   * Both views are made visible because slots that are never reached keep their layout state; the
   * abbreviation view also takes the position's background drawable.
   */
  private void drawText(Pair<CustomFontTextView, CustomFontTextView> pair, GlobalHelper.PlayerPosition playerPosition) {
    pair.first.setVisibility(View.VISIBLE);
    pair.first.setText(playerPosition.shortTextPosRes);
    pair.first.setBackgroundDrawable(getResources().getDrawable(playerPosition.background));

    pair.second.setVisibility(View.VISIBLE);
    pair.second.setText(playerPosition.textPosRes);
  }
}
