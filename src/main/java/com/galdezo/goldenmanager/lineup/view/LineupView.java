/*
 * Shows a lineup as a fixed grid of twenty-two FieldPlayerView slots inflated from a layout and
 * bound into twelve position-group lists. Each slot's tag is a numeric position id in string form.
 * Most methods find slots either by that tag or by walking getFieldPlayerViews, whose fixed group
 * order GK, LB, CB, RB, DM, LM, CM, RM, AM, LW, CF, RW sets the order of every list this view
 * returns. Callers fill slots with setVisiblePositions, read them back with getCurrentLineup and
 * getStarterTeamPlayersIds, and colour them with the compatible-position methods. Taps reach
 * callers through OnInteractionListener.
 */
package com.galdezo.goldenmanager.lineup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineupView extends TableLayout {

  /**
   * Setter for ButterKnife.apply that sets each view's activated state to the given value; the
   * index argument is ignored.
   */
  static final ButterKnife.Setter<View, Boolean> ACTIVATED = (view, value, index) -> view.setActivated(value);

  @Bind(R.id.gk) List<FieldPlayerView> positionsListGK;
  @Bind(R.id.lb) List<FieldPlayerView> positionsListLB;
  @Bind({ R.id.cb1, R.id.cb2, R.id.cb3 }) List<FieldPlayerView> positionsListCB;
  @Bind(R.id.rb) List<FieldPlayerView> positionsListRB;
  @Bind({ R.id.dm1, R.id.dm2, R.id.dm3 }) List<FieldPlayerView> positionsListDM;
  @Bind(R.id.lm) List<FieldPlayerView> positionsListLM;
  @Bind({ R.id.cm1, R.id.cm2, R.id.cm3 }) List<FieldPlayerView> positionsListCM;
  @Bind(R.id.rm) List<FieldPlayerView> positionsListRM;
  @Bind({ R.id.am1, R.id.am2, R.id.am3 }) List<FieldPlayerView> positionsListAM;
  @Bind(R.id.lw) List<FieldPlayerView> positionsListLW;
  @Bind({ R.id.cf1, R.id.cf2, R.id.cf3 }) List<FieldPlayerView> positionsListCF;
  @Bind(R.id.rw) List<FieldPlayerView> positionsListRW;

  /**
   * Null until setOnInteractionListener is called. onClick checks it first, so taps before then do
   * nothing.
   */
  private OnInteractionListener onInteractionListener;

  public LineupView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Inflates the slots into this TableLayout itself. Binding must come after this because the
    // bound ids exist only after inflation, and resetSelectedPositions in turn needs the bound
    // lists.
    inflate(getContext(), R.layout.lineup_positions, this);
    ButterKnife.bind(this);
    resetSelectedPositions();
  }

  public void setOnInteractionListener(OnInteractionListener onInteractionListener) {
    this.onInteractionListener = onInteractionListener;
  }

  /**
   * Returns the bound list itself, not a copy, in cm1, cm2, cm3 order.
   */
  public List<FieldPlayerView> getCMPlayers() {
    return this.positionsListCM;
  }

  public void resetSelectedPositions() {
    ButterKnife.apply(positionsListGK, ACTIVATED, false);
    ButterKnife.apply(positionsListLB, ACTIVATED, false);
    ButterKnife.apply(positionsListCB, ACTIVATED, false);
    ButterKnife.apply(positionsListRB, ACTIVATED, false);
    ButterKnife.apply(positionsListDM, ACTIVATED, false);
    ButterKnife.apply(positionsListLM, ACTIVATED, false);
    ButterKnife.apply(positionsListCM, ACTIVATED, false);
    ButterKnife.apply(positionsListRM, ACTIVATED, false);
    ButterKnife.apply(positionsListAM, ACTIVATED, false);
    ButterKnife.apply(positionsListLW, ACTIVATED, false);
    ButterKnife.apply(positionsListCF, ACTIVATED, false);
    ButterKnife.apply(positionsListRW, ACTIVATED, false);
  }

  /**
   * Pairs the x-th position id with the x-th bundle. With ids [4, 9] and one bundle, slot 4 shows
   * that bundle and slot 9 only becomes visible. Every id must match a slot tag, since
   * findViewWithTag returns null when none does. Slots are never hidden here, so slots made
   * visible earlier stay visible.
   */
  public void setVisiblePositions(ArrayList<Long> selectedPositions, ArrayList<TeamPlayerBundle> starterTeamPlayerBundle) {
    for (int x = 0; x < selectedPositions.size(); x++) {
      long pos = selectedPositions.get(x);
      FieldPlayerView fieldPlayerView = (FieldPlayerView) findViewWithTag(String.valueOf(pos));
      fieldPlayerView.setVisibility(View.VISIBLE);
      if (starterTeamPlayerBundle.size() > x) {
        fieldPlayerView.setTeamPlayerBundle(starterTeamPlayerBundle.get(x));
      }
    }
  }

  @OnClick({ R.id.gk, R.id.lb, R.id.cb1, R.id.cb2, R.id.cb3, R.id.rb, R.id.dm1, R.id.dm2, R.id.dm3, R.id.lm, R.id.cm1, R.id.cm2, R.id.cm3, R.id.rm, R.id.am1, R.id.am2, R.id.am3, R.id.lw, R.id.cf1, R.id.cf2, R.id.cf3, R.id.rw })
  public void onClick(FieldPlayerView fieldPlayerView) {
    if (onInteractionListener != null) {
      onInteractionListener.onItemClicked(fieldPlayerView.getTeamPlayerBundle());
    }
  }

  /**
   * Builds a new list on every call by joining the twelve groups, giving twenty-two views in group
   * order.
   */
  public ArrayList<FieldPlayerView> getFieldPlayerViews() {
    ArrayList<FieldPlayerView> list = new ArrayList<>();
    list.addAll(this.positionsListGK);
    list.addAll(this.positionsListLB);
    list.addAll(this.positionsListCB);
    list.addAll(this.positionsListRB);
    list.addAll(this.positionsListDM);
    list.addAll(this.positionsListLM);
    list.addAll(this.positionsListCM);
    list.addAll(this.positionsListRM);
    list.addAll(this.positionsListAM);
    list.addAll(this.positionsListLW);
    list.addAll(this.positionsListCF);
    list.addAll(this.positionsListRW);
    return list;
  }

  /**
   * Walks filled slots in getFieldPlayerViews order and takes the team player's id, falling back
   * to the match player's player id when that id is 0. getCurrentLineup skips the same empty slots
   * in the same order, so index i of both results refers to one slot, as long as no slot changes
   * between the two calls.
   */
  public ArrayList<Long> getStarterTeamPlayersIds() {
    ArrayList<Long> starterTeamPlayersIds = new ArrayList<>();
    ArrayList<FieldPlayerView> fieldPlayerViews = getFieldPlayerViews();
    for (FieldPlayerView fieldPlayerView : fieldPlayerViews) {
      if (!fieldPlayerView.isEmpty()) {
        Long starterId;
        if(fieldPlayerView.getTeamPlayerBundle().teamPlayer.getId() != 0) {
          starterId= fieldPlayerView.getTeamPlayerBundle().teamPlayer.getId();
        } else {
          starterId=fieldPlayerView.getTeamPlayerBundle().matchPlayer.getPlayerId();
        }
        starterTeamPlayersIds.add(starterId);
      }
    }
    return starterTeamPlayersIds;
  }

  /**
   * Runs three passes, and later passes win. Every slot first becomes AVAILABLE with its
   * short-name label, then star ids turn STAR, then compatible ids turn COMPATIBLE, so an id
   * present in both lists ends up COMPATIBLE. Every id must match a slot tag.
   */
  public void setAllCompatiblePositions(List<Long> starPositionIds, List<Long> compatiblePositionsId) {
    ArrayList<FieldPlayerView> fieldPlayerViews = getFieldPlayerViews();
    for (FieldPlayerView fieldPlayerView : fieldPlayerViews) {
      fieldPlayerView.setSlotBackground(GlobalHelper.FieldSlotType.AVAILABLE);
      setFieldPlayerPositionNameWithTag(fieldPlayerView, (String) fieldPlayerView.getTag());
    }
    for (Long starPositionId : starPositionIds) {
      FieldPlayerView fieldPlayerView = (FieldPlayerView) findViewWithTag(String.valueOf(starPositionId));
      fieldPlayerView.setSlotBackground(GlobalHelper.FieldSlotType.STAR);
    }
    for (Long compatiblePositionId : compatiblePositionsId) {
      FieldPlayerView fieldPlayerView = (FieldPlayerView) findViewWithTag(String.valueOf(compatiblePositionId));
      fieldPlayerView.setSlotBackground(GlobalHelper.FieldSlotType.COMPATIBLE);
    }
  }

  /**
   * Runs the same three passes as setAllCompatiblePositions, but empty slots keep both their
   * background and their label.
   */
  public void setCompatiblePositions(List<Long> starPositionIds, List<Long> compatiblePositionsId) {
    ArrayList<FieldPlayerView> fieldPlayerViews = getFieldPlayerViews();
    for (FieldPlayerView fieldPlayerView : fieldPlayerViews) {
      if (!fieldPlayerView.isEmpty()) {
        fieldPlayerView.setSlotBackground(GlobalHelper.FieldSlotType.AVAILABLE);
        setFieldPlayerPositionNameWithTag(fieldPlayerView, (String) fieldPlayerView.getTag());
      }
    }
    for (Long starPositionId : starPositionIds) {
      FieldPlayerView fieldPlayerView = (FieldPlayerView) findViewWithTag(String.valueOf(starPositionId));
      if (!fieldPlayerView.isEmpty()) {
        fieldPlayerView.setSlotBackground(GlobalHelper.FieldSlotType.STAR);
      }
    }
    for (Long compatiblePositionId : compatiblePositionsId) {
      FieldPlayerView fieldPlayerView = (FieldPlayerView) findViewWithTag(String.valueOf(compatiblePositionId));
      if (!fieldPlayerView.isEmpty()) {
        fieldPlayerView.setSlotBackground(GlobalHelper.FieldSlotType.COMPATIBLE);
      }
    }
  }

  /**
   * Resets only the background; labels set by the compatible-position methods remain.
   */
  public void resetCompatiblePositions() {
    ArrayList<FieldPlayerView> fieldPlayerViews = getFieldPlayerViews();
    for (FieldPlayerView fieldPlayerView : fieldPlayerViews) {
      fieldPlayerView.setSlotBackground(GlobalHelper.FieldSlotType.DEFAULT);
    }
  }

  public ArrayList<Long> getCurrentLineup() {
    ArrayList<Long> currentLineup = new ArrayList<>();
    ArrayList<FieldPlayerView> fieldPlayerViews = getFieldPlayerViews();
    for (FieldPlayerView fieldPlayerView : fieldPlayerViews) {
      if (!fieldPlayerView.isEmpty()) {
        // Tags must be numeric strings, because Long.parseLong throws NumberFormatException on a
        // tag it cannot parse.
        currentLineup.add(Long.parseLong((String) fieldPlayerView.getTag()));
      }
    }
    return currentLineup;
  }

  public void setFieldPlayerPositionNameWithTag(FieldPlayerView fieldPlayerView, String tag) {
    // The resource name is built from the tag, so tag "4" looks up "positions.short_names.4".
    fieldPlayerView.setTxtPositionName(Utils.getStringResourceByName(getContext(), "positions.short_names." + tag));
  }

  public interface OnInteractionListener {

    /**
     * Receives whatever getTeamPlayerBundle returns for the tapped slot.
     */
    void onItemClicked(TeamPlayerBundle teamPlayerBundle);
  }
}
