/*
 * Lays out a match lineup that the user edits by drag and drop. Pitch slots (the FieldPlayerViews
 * of LineupView) and the children of two horizontal lists, substitutes and discarded, are
 * registered as drag sources and prioritised drop targets. On drop, FieldManagerDragListener
 * exchanges player bundles between slots and list collections, then calls
 * OnInteractionListener.onDropEvent, so setOnInteractionListener must run before any drop. A left
 * drawer holding the lists slides vertically on click, fling, or a drag hovering over its handle,
 * and a right DrawerView toggles its sections. Substitution bookkeeping reads changedCollection
 * from the last pitch-list drop, records newly benched ids in tempSubstitutions and lights up to
 * three check labels.
 */
package com.galdezo.goldenmanager.lineup.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.jakewharton.rxbinding.view.ViewClickEvent;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.adapter.WBaseAdapter;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.lineup.renderer.PlayersRenderer;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.util.AnimationUtils;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.util.ViewUtils;
import com.galdezo.goldenmanager.view.DragAndDropRelativeLayout;
import com.galdezo.goldenmanager.view.DragAndDropViewGroupDelegate;
import com.galdezo.goldenmanager.view.drawer.DrawerView;
import com.galdezo.goldenmanager.view.drawer.model.DrawerIcon;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.lucasr.twowayview.TwoWayView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as its own touch listener for the drawer handle and the substitutes label. It is also the
 * gesture listener that turns flings on those views into drawer opens and closes.
 */
public class FieldManagerView extends DragAndDropRelativeLayout implements GestureDetector.OnGestureListener, View.OnTouchListener {
  @Bind(R.id.lineup) LineupView lineupView;
  @Bind(R.id.substitution_checks) LinearLayout substitutionChecks;
  @Bind(R.id.left_drawer) View leftDrawer;
  @Bind(R.id.right_drawer) DrawerView rightDrawer;
  @Bind(R.id.grid_substitutes) TwoWayView gridSubstitutes;
  @Bind(R.id.grid_discarded) TwoWayView gridDiscarded;
  @Bind(R.id.img_left_drawer_indicator) ImageView imgLeftDrawerIndicator;
  @Bind(R.id.left_drawer_handle) LinearLayout leftDrawerHandle;
  @Bind(R.id.container_not_picked) LinearLayout notPickedContainer;

  @Bind(R.id.check_left) CustomFontTextView substitutionCheck1;
  @Bind(R.id.check_central) CustomFontTextView substitutionCheck2;
  @Bind(R.id.check_right) CustomFontTextView substitutionCheck3;
  @Bind(R.id.txt_substitutes) CustomFontTextView txtSubstitutes;

  public LineupView.OnInteractionListener lineupInteractionListener;
  private OnLeftDrawerStateChangeListener onLeftDrawerStateChangeListener;


  private FieldManagerDelegate delegate;

  private OnInteractionListener onInteractionListener;

  /**
   * These collections back the two list adapters. onDrop edits the lists they hold in place
   * through getAll(), and refreshPositions then notifies the adapters.
   */
  private GenericCollection<TeamPlayerBundle> substitutesCollection;
  private GenericCollection<TeamPlayerBundle> discardedCollection;
  private WBaseAdapter<TeamPlayerBundle, PlayersRenderer> substitutesAdapter, discardedAdapter;

  private GestureDetector gestureScanner;

  /**
   * onListSwipe is true while a list is being scrolled and blocks new drags.
   * leftDrawerStateChanging is true while a drawer animation runs, so drag hovering does not
   * restart it. lockRedCarded makes isRedCarded refuse moves of red-carded players.
   */
  private boolean isRightDrawerLocked = false, isLeftDrawerOpened = false, onListSwipe = false, disabledListeners = false,
      lockRedCarded, leftDrawerStateChanging;

  /**
   * flingingView is the view onTouch last saw, which onFling uses to tell which handle was flung.
   * destinationView is the FieldPlayerView the drag currently hovers over; onDragExited clears it
   * and onDrop reads it.
   */
  private View flingingView, destinationView;

  /**
   * Holds the list collection that the last drop between pitch and list wrote into; it stays null
   * until such a drop. activateBenched treats null as nothing to do.
   */
  private GenericCollection<TeamPlayerBundle> changedCollection = null;

  /**
   * Holds the ids of list players that activateBenched marked as benched. It is also passed to
   * delegate.activateListener when deciding which list children get drag registrations.
   */
  private ArrayList<String> tempSubstitutions = new ArrayList<String>();

  /**
   * A value of -1 means no drop has happened yet, so the first drop always plays its sound.
   */
  private long lastDropSound = -1;
  /**
   * Set when a drop moves a player and reset at each drag start.
   * shouldAnimateShadowToOriginalPosition returns its negation, so the shadow flies back only when
   * nothing moved.
   */
  private boolean playerChanged;

  /**
   * These are translationY offsets for the closed left drawer. drawerHeightDouble is used while
   * the not-picked container is visible, drawerHeight otherwise.
   */
  private int drawerHeight, drawerHeightDouble;
  private int veryShortAnimationTime;

  /**
   * onDrop sets this to the view that received a new player. isLastPlayerDroppedInWrongPosition
   * reads it once and then clears it.
   */
  private FieldPlayerView checkWrongPositionPlayerView;

  /**
   * Used as the background of a slot while a drag hovers over it; onDragExited and onDragEnded
   * reset the background to 0.
   */
  private final int enterShape = R.drawable.shape_border_golden_rounded;

  public FieldManagerView(Context context) {
    super(context);
    init(context);
  }

  public FieldManagerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public FieldManagerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  /**
   * Every constructor calls this. The layout is inflated with this view as its root and attached
   * before ButterKnife.bind, because binding looks up the ids among this view's children.
   * Dimensions and the animation time are read once here.
   */
  private void init(Context context) {
    LayoutInflater.from(context).inflate(R.layout.field_view, this, true);
    ButterKnife.bind(this);

    delegate = new FieldManagerDelegate();

    drawerHeight = getResources().getDimensionPixelOffset(R.dimen.bottom_drawer_height);
    drawerHeightDouble = getResources().getDimensionPixelOffset(R.dimen.bottom_drawer_height_double);
    veryShortAnimationTime = getResources().getInteger(R.integer.animation_time_x_short);

    gestureScanner = new GestureDetector(context, this);
    // The DragAndDropRelativeLayout base routes drag events to this listener for all views
    // registered through addDragView and addTargetView.
    setDragListener(new FieldManagerDragListener());
  }

  public void setOnInteractionListener(OnInteractionListener onInteractionListener) {
    this.onInteractionListener = onInteractionListener;
  }

  public void setOnLeftDrawerStateChangeListener(OnLeftDrawerStateChangeListener onLeftDrawerStateChangeListener) {
    this.onLeftDrawerStateChangeListener = onLeftDrawerStateChangeListener;
  }

  public LineupView getLineupView() {
    return lineupView;
  }

  /**
   * The adapter wraps the given collection. Only the list children that exist right now are
   * registered as drag views; children laid out later are registered when a scroll settles, when
   * the drawer opens, or in updateDrag.
   */
  public void setSubstitutes(PlayersRenderer playersRenderer, GenericCollection<TeamPlayerBundle> substitutesCollection) {
    this.substitutesCollection = substitutesCollection;
    substitutesAdapter = new WBaseAdapter<>(getContext(), this.substitutesCollection, playersRenderer);
    gridSubstitutes.setAdapter(substitutesAdapter);
    gridSubstitutes.setItemMargin(getResources().getDimensionPixelSize(R.dimen.gallery_spacing));
    setOnScrollListenerToTwoWayView(gridSubstitutes);
    setItemAsDragView(gridSubstitutes);
  }

  public TwoWayView getSubstitutesView() {
    return gridSubstitutes;
  }

  public void setSubstitutesOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
    gridSubstitutes.setOnItemClickListener(onItemClickListener);
  }

  /**
   * The delay of animation_time_2x_short lets the list lay out its children before they are
   * registered. new Handler() binds to the calling thread's looper, so this method is expected to
   * be called on the main thread.
   */
  public void updateDrag() {
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        setItemAsDragTarget(gridSubstitutes, 2);
        setItemAsDragView(gridSubstitutes);
        addTargetView(notPickedContainer, 1);
        disabledListeners = false;
      }
    }, getResources().getInteger(R.integer.animation_time_2x_short));
  }

  /**
   * Needs setSubstitutes to have run first, because it notifies the adapter created there.
   */
  public void refreshSubstitutesList(GenericCollection<TeamPlayerBundle> substitutesCollection) {
    this.substitutesCollection = substitutesCollection;
    substitutesAdapter.notifyDataSetChanged();
  }

  /**
   * Needs setDiscarded to have run first, because it notifies the adapter created there.
   */
  public void refreshDiscardedList(GenericCollection<TeamPlayerBundle> discardedCollection) {
    this.discardedCollection = discardedCollection;
    discardedAdapter.notifyDataSetChanged();
  }

  public void setDiscarded(PlayersRenderer playersRenderer, GenericCollection<TeamPlayerBundle> discardedCollection) {
    this.discardedCollection = discardedCollection;
    discardedAdapter = new WBaseAdapter<>(getContext(), this.discardedCollection, playersRenderer);
    gridDiscarded.setAdapter(discardedAdapter);
    gridDiscarded.setItemMargin(getResources().getDimensionPixelSize(R.dimen.gallery_spacing));
    setOnScrollListenerToTwoWayView(gridDiscarded);
    setItemAsDragView(gridDiscarded);
  }

  public void setDiscardedOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
    gridDiscarded.setOnItemClickListener(onItemClickListener);
  }

  /**
   * Every pitch slot becomes both a drag source and a drop target with priority 0, and its
   * position type is refreshed. Substitute children become targets with priority 2. The drawer
   * handle and the substitutes label are also priority-2 targets, so a dragged player hovering
   * over them opens or closes the drawer in onDragEntered. The not-picked container gets priority
   * 1.
   */
  public void loadField(LineupView.OnInteractionListener lineupInteractionListener, ArrayList<Long> players,
      ArrayList<TeamPlayerBundle> teamPlayerBundles) {

    this.lineupInteractionListener = lineupInteractionListener;
    lineupView.setOnInteractionListener(this.lineupInteractionListener);
    lineupView.setVisiblePositions(players, teamPlayerBundles);
    for (FieldPlayerView fieldPlayerView : lineupView.getFieldPlayerViews()) {
      addDragView(fieldPlayerView);
      addTargetView(fieldPlayerView, 0);
      delegate.updatePositionType(fieldPlayerView);
    }
    setItemAsDragTarget(gridSubstitutes, 2);
    setItemAsDragView(gridSubstitutes);

    addTargetView(leftDrawerHandle, 2);
    addTargetView(txtSubstitutes, 2);

    addTargetView(notPickedContainer, 1);
    disabledListeners = false;
  }

  /**
   * lineupInteractionListener is kept, so enableTouchListeners gives the lineup view the same
   * listener back.
   */
  public void disableTouchListeners() {
    // The lineup listener is cleared and every slot is disabled. The substitute list loses its
    // registrations, and lockLeftDrawer closes the drawer and drops the handle and label as
    // targets.
    lineupView.setOnInteractionListener(null);
    for (FieldPlayerView fieldPlayerView : lineupView.getFieldPlayerViews()) {
      fieldPlayerView.setEnabled(false);
    }
    disableSubstitutesListeners();
    lockLeftDrawer();
    disabledListeners = true;
  }

  /**
   * Re-registers everything that disableTouchListeners removed. The substitute list's
   * registrations are removed first and then added back for its current children.
   */
  public void enableTouchListeners() {
    lineupView.setOnInteractionListener(lineupInteractionListener);
    for (FieldPlayerView fieldPlayerView : lineupView.getFieldPlayerViews()) {
      fieldPlayerView.setEnabled(true);
      addDragView(fieldPlayerView);
      addTargetView(fieldPlayerView, 0);
      delegate.updatePositionType(fieldPlayerView);
    }

    disableSubstitutesListeners();
    setItemAsDragTarget(gridSubstitutes, 2);
    setItemAsDragView(gridSubstitutes);

    addTargetView(notPickedContainer, 1);
    addTargetView(notPickedContainer, 1);
    unlockLeftDrawer();
    disabledListeners = false;
  }

  /**
   * Like the add loops, these remove loops only touch children for which delegate.activateListener
   * returns true.
   */
  public void disableSubstitutesListeners() {
    removeItemAsDragTarget(gridSubstitutes);
    removeItemAsDragView(gridSubstitutes);
  }

  /**
   * Works as a one-shot check after a drop. The slot's tag must be a numeric string, because
   * Long.valueOf throws NumberFormatException otherwise. The field is cleared once a String tag is
   * read, so a second call returns false until the next drop sets it again. A non-String tag
   * leaves the field set.
   */
  public boolean isLastPlayerDroppedInWrongPosition() {
    if (checkWrongPositionPlayerView != null) {
      Object playerTag = checkWrongPositionPlayerView.getTag();
      if (playerTag instanceof String) {
        final String position = (String) playerTag;
        final long positionNumber = Long.valueOf(position);
        GlobalHelper.PositionType positionType = delegate.checkPositionType(positionNumber, checkWrongPositionPlayerView.getTeamPlayerBundle().player);
        checkWrongPositionPlayerView = null;
        if (positionType == GlobalHelper.PositionType.WRONG) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * getChildCount covers only the list items currently laid out, not the whole collection. Each
   * child is kept only if it is a FieldPlayerView and delegate.activateListener accepts it against
   * tempSubstitutions.
   */
  private void setItemAsDragTarget(TwoWayView twoWayView, int dropPriority) {
    for (int index = 0; index < twoWayView.getChildCount(); index++) {
      View view = twoWayView.getChildAt(index);
      if (view instanceof FieldPlayerView && delegate.activateListener(view, tempSubstitutions)) {
        addTargetView(view, dropPriority);
      }
    }
  }

  private void removeItemAsDragTarget(TwoWayView twoWayView) {
    for (int index = 0; index < twoWayView.getChildCount(); index++) {
      View view = twoWayView.getChildAt(index);
      if (view instanceof FieldPlayerView && delegate.activateListener(view, tempSubstitutions)) {
        removeTargetView(view);
      }
    }
  }

  private void setItemAsDragView(TwoWayView twoWayView) {
    for (int index = 0; index < twoWayView.getChildCount(); index++) {
      View view = twoWayView.getChildAt(index);
      if (view instanceof FieldPlayerView && delegate.activateListener(view, tempSubstitutions)) {
        addDragView(view);
      }
    }
  }

  private void removeItemAsDragView(TwoWayView twoWayView) {
    for (int index = 0; index < twoWayView.getChildCount(); index++) {
      View view = twoWayView.getChildAt(index);
      if (view instanceof FieldPlayerView && delegate.activateListener(view, tempSubstitutions)) {
        removeDragView(view);
      }
    }
  }

  /**
   * Casts the lineup's layout params to MarginLayoutParams, so the parent layout must supply
   * margin params. The bottom margin is set to 50 dp converted to pixels.
   */
  public void setSmallerField() {
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lineupView.getLayoutParams();
    params.bottomMargin = ViewUtils.dpToPx(getContext(), 50);
    lineupView.setLayoutParams(params);
  }

  /**
   * State 1 sets onListSwipe, which makes shouldCaptureView refuse drags while the list moves.
   * State 0 clears the flag and re-registers the children as drag views, since scrolling can bring
   * new children into view. Any other state leaves the flag as it is.
   */
  private void setOnScrollListenerToTwoWayView(TwoWayView twoWayView) {
    twoWayView.setOnScrollListener(new TwoWayView.OnScrollListener() {
      @Override public void onScrollStateChanged(TwoWayView twoWayView, int scrollState) {
        switch (scrollState) {
          case 0: {
            setItemAsDragView(twoWayView);
            onListSwipe = false;
            break;
          }
          case 1: {
            onListSwipe = true;
            break;
          }
        }
      }

      @Override public void onScroll(TwoWayView twoWayView, int i, int i1, int i2) {
      }
    });
  }

  public boolean isDisabledListeners() {
    return disabledListeners;
  }

  public ArrayList<String> getTempSubstitutions() {
    return tempSubstitutions;
  }

  /**
   * The given list replaces the current one by reference, so later adds and clears act on the
   * caller's list.
   */
  public void setTempSubstitutions(ArrayList<String> tempSubstitutions) {
    this.tempSubstitutions = tempSubstitutions;
  }

  /**
   * For each temporary id, one check label is greyed and the matching entry in changedCollection
   * is unbenched. For example, with ids [a, b] and checks 1 and 2 lit, the first pass greys check
   * 2 and the second greys check 1. Afterwards, each pitch slot for which the delegate finds an
   * original substitute gets that bundle back with substituted false, and the temporary list is
   * emptied.
   */
  public void cancelLineupSubstitutions(ArrayList<String> originalSubstitutes) {
    for (String matchPlayerId : tempSubstitutions) {
      clearSubstitutionCheckInOrder();
      GenericCollection<TeamPlayerBundle> actualSubstitutes = getChangedCollection();
      for (int i = 0; i < actualSubstitutes.size(); i++) {
        TeamPlayerBundle substitute = actualSubstitutes.get(i);
        if (matchPlayerId.equalsIgnoreCase(substitute.getMatchPlayer().getId())) {
          substitute.getMatchPlayer().setBenched(false);
        }
      }
    }
    for (FieldPlayerView fieldPlayerView : lineupView.getFieldPlayerViews()) {
      TeamPlayerBundle substitute = delegate.getSubstituteFromFieldPlayerView(originalSubstitutes, fieldPlayerView);
      if (substitute != null) {
        substitute.getMatchPlayer().setSubstituted(false);
        fieldPlayerView.setTeamPlayerBundle(substitute);
      }
    }

    tempSubstitutions.clear();
  }

  /**
   * activateBenched runs first and updates the list collection. activateSubstituted then updates
   * the pitch slots, undoing the bench flag on any benched player who is back on the pitch.
   */
  public void manageSubstitutionChecksWhenDropEvent(ArrayList<String> originalSubstitutes) {
    activateBenched(originalSubstitutes);
    activateSubstituted(originalSubstitutes);
  }

  /**
   * Every player in the changed list collection loses the substituted flag. Any player whose id is
   * not among the original substitutes is marked benched, and is recorded once. For example, with
   * originals [s1, s2] and the list now [s1, p7], p7 is benched, added to tempSubstitutions and
   * lights one check, while s1 is left unbenched. A repeat drop does not light a second check for
   * p7 because of the contains test.
   */
  private void activateBenched(ArrayList<String> originalSubstitutes) {
    GenericCollection<TeamPlayerBundle> actualSubstitutes = getChangedCollection();
    if (actualSubstitutes != null) {
      for (int i = 0; i < actualSubstitutes.size(); i++) {
        TeamPlayerBundle substitute = actualSubstitutes.get(i);
        if (!originalSubstitutes.contains(substitute.getMatchPlayer().getId())) {
          substitute.getMatchPlayer().setBenched(true);
          if (!tempSubstitutions.contains(substitute.getMatchPlayer().getId())) {
            tempSubstitutions.add(substitute.getMatchPlayer().getId());
            addSubstitutionCheck();
          }
        }
        substitute.getMatchPlayer().setSubstituted(false);
      }
    }
  }

  /**
   * Empty slots are skipped. A benched player found on the pitch has been moved back, so the bench
   * flag, one check and the id are all undone, and substituted is set only if the id is an
   * original substitute. Otherwise, a slot for which the delegate returns an original substitute
   * is marked substituted.
   */
  private void activateSubstituted(ArrayList<String> originalSubstitutes) {
    for (FieldPlayerView fieldPlayerView : lineupView.getFieldPlayerViews()) {
      if (!fieldPlayerView.isEmpty()) {
        TeamPlayerBundle substitute = fieldPlayerView.getTeamPlayerBundle();
        if (fieldPlayerView.getTeamPlayerBundle().getMatchPlayer().isBenched()) {
          substitute.getMatchPlayer().setBenched(false);
          boolean isSubstituted = originalSubstitutes.contains(fieldPlayerView.getTeamPlayerBundle().getMatchPlayer().getId());
          substitute.getMatchPlayer().setSubstituted(isSubstituted);
          fieldPlayerView.setTeamPlayerBundle(substitute);
          clearSubstitutionCheckInOrder();
          tempSubstitutions.remove(substitute.getMatchPlayer().getId());
        } else {
          substitute = delegate.getSubstituteFromFieldPlayerView(originalSubstitutes, fieldPlayerView);
          if (substitute != null) {
            substitute.getMatchPlayer().setSubstituted(true);
            fieldPlayerView.setTeamPlayerBundle(substitute);
          }
        }
      }
    }
  }

  public void enableCentralView() {
    substitutionChecks.setVisibility(VISIBLE);
  }

  /**
   * Lights the first check, from left to right, that is not already white. With all three white
   * the call does nothing, so at most three checks ever show. For example, with only check 1 lit,
   * check 2 becomes white.
   */
  public void addSubstitutionCheck() {
    int whiteColor = getResources().getColor(R.color.white);
    if (substitutionCheck1.getCurrentTextColor() != whiteColor) {
      substitutionCheck1.setTextColor(whiteColor);
    } else if (substitutionCheck2.getCurrentTextColor() != whiteColor) {
      substitutionCheck2.setTextColor(whiteColor);
    } else if (substitutionCheck3.getCurrentTextColor() != whiteColor) {
      substitutionCheck3.setTextColor(whiteColor);
    }
  }

  /**
   * Greys every check that is white.
   */
  public void clearSubstitutionChecks() {
    int whiteColor = getResources().getColor(R.color.white);
    int blackColor = getResources().getColor(R.color.darker_gray);
    if (substitutionCheck3.getCurrentTextColor() == whiteColor) {
      substitutionCheck3.setTextColor(blackColor);
    }
    if (substitutionCheck2.getCurrentTextColor() == whiteColor) {
      substitutionCheck2.setTextColor(blackColor);
    }
    if (substitutionCheck1.getCurrentTextColor() == whiteColor) {
      substitutionCheck1.setTextColor(blackColor);
    }
  }

  /**
   * Greys only the rightmost white check, which reverses the order of addSubstitutionCheck. For
   * example, with checks 1 and 2 lit, only check 2 goes grey.
   */
  public void clearSubstitutionCheckInOrder() {
    int whiteColor = getResources().getColor(R.color.white);
    int blackColor = getResources().getColor(R.color.darker_gray);
    if (substitutionCheck3.getCurrentTextColor() == whiteColor) {
      substitutionCheck3.setTextColor(blackColor);
    } else if (substitutionCheck2.getCurrentTextColor() == whiteColor) {
      substitutionCheck2.setTextColor(blackColor);
    } else if (substitutionCheck1.getCurrentTextColor() == whiteColor) {
      substitutionCheck1.setTextColor(blackColor);
    }
  }

  public GenericCollection<TeamPlayerBundle> getChangedCollection() {
    return changedCollection;
  }

  public boolean isRightDrawerEnabled() {
    return rightDrawer.getVisibility() == View.VISIBLE;
  }

  public boolean isLeftDrawerEnabled() {
    return leftDrawer.getVisibility() == View.VISIBLE;
  }

  /**
   * isRightDrawerLocked is what openRightDrawer tests; setLock is applied to the drawer view as
   * well.
   */
  public void lockRightDrawer() {
    rightDrawer.setLock(true);
    isRightDrawerLocked = true;
  }

  public void unlockRightDrawer() {
    rightDrawer.setLock(false);
    isRightDrawerLocked = false;
  }

  /**
   * Takes effect only while the drawer is GONE, so the tint, touch listeners and offset are
   * applied once. When non-convocated players are hidden, their container is hidden too and the
   * drawer drops only by drawerHeight. Later opens and closes choose the offset from that
   * container's visibility.
   */
  public void enableLeftDrawer(boolean showNonConvocated) {
    if (leftDrawer.getVisibility() == View.GONE) {
      leftDrawer.setVisibility(View.VISIBLE);

      // tint the handle background with the lineup green
      int greenLineupColor = getResources().getColor(R.color.green_lineup);
      // The MULTIPLY filter tints the handle's existing background drawable instead of replacing
      // it.
      leftDrawerHandle.getBackground().setColorFilter(greenLineupColor, PorterDuff.Mode.MULTIPLY);

      leftDrawerHandle.setOnTouchListener(this);
      txtSubstitutes.setOnTouchListener(this);

      if (showNonConvocated) {
        moveViewVertically(leftDrawer, 0, drawerHeightDouble);
      } else {
        notPickedContainer.setVisibility(View.GONE);
        moveViewVertically(leftDrawer, 0, drawerHeight);
      }
    }
  }

  /**
   * The drawer is closed first, then the handle is dimmed, removed as a target with the label, and
   * made unclickable. A drag hovering over the handle therefore no longer opens the drawer.
   */
  public void lockLeftDrawer() {
    closeLeftDrawer();
    leftDrawerHandle.setAlpha(0.5f);
    removeTargetView(leftDrawerHandle);
    removeTargetView(txtSubstitutes);
    leftDrawerHandle.setClickable(false);
  }

  /**
   * The handle and label are re-registered at priority 2, matching loadField.
   */
  public void unlockLeftDrawer() {
    leftDrawerHandle.setAlpha(1f);
    addTargetView(leftDrawerHandle, 2);
    addTargetView(txtSubstitutes, 2);
    leftDrawerHandle.setClickable(true);
  }

  /**
   * Works only on the first call, while the drawer is GONE. Handle clicks are observed on the main
   * thread, so handleRightDrawerClick runs where view changes are allowed.
   */
  public void enableRightDrawer(List<DrawerIcon> icons) {
    if (rightDrawer.getVisibility() == View.GONE) {
      rightDrawer.setVisibility(View.VISIBLE);
      rightDrawer.addSections(icons);

      rightDrawer.clickHandle()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<ViewClickEvent>() {
            @Override public void call(ViewClickEvent ignore) {
              handleRightDrawerClick();
            }
          });
    }
  }

  public Observable<DrawerIcon> rightDrawerSectionClick() {
    return rightDrawer.clickSection();
  }

  public void closeDrawers() {
    closeLeftDrawer();
    closeRightDrawer();
  }

  /**
   * Does nothing unless the drawer is open. isLeftDrawerOpened turns false at once, so a second
   * call during the animation is ignored. leftDrawerStateChanging stays true until the animation
   * end callback, which also calls onClose. The indicator image rotates from 180 back to 0.
   */
  public void closeLeftDrawer() {
    if (isLeftDrawerOpened) {
      MusicManager.playFX(R.raw.plegar_pestana);
      AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override public void onAnimationEnd(Animator animation) {
          leftDrawerStateChanging = false;
          if (onLeftDrawerStateChangeListener != null) {
            onLeftDrawerStateChangeListener.onClose();
          }
        }
      };
      if (notPickedContainer.getVisibility() == View.VISIBLE) {
        animateViewVertically(leftDrawer, 0, drawerHeightDouble, animatorListener);
      } else {
        animateViewVertically(leftDrawer, 0, drawerHeight, animatorListener);
      }
      leftDrawerStateChanging = true;
      isLeftDrawerOpened = false;
      AnimationUtils.rotateViewAnimated(imgLeftDrawerIndicator, 180, 0, veryShortAnimationTime);
    }
  }

  public void closeRightDrawer() {
    rightDrawer.hideSections();
  }

  /**
   * Animates translationY between the two values with deceleration over veryShortAnimationTime.
   */
  private void animateViewVertically(View view, float fromYDelta, float toYDelta, Animator.AnimatorListener animatorListener) {
    ObjectAnimator moveVertically =
        ObjectAnimator.ofFloat(view, "translationY", new float[] { fromYDelta, toYDelta });
    moveVertically.setInterpolator(new DecelerateInterpolator());
    moveVertically.setDuration(veryShortAnimationTime);
    moveVertically.start();
    moveVertically.addListener(animatorListener);
  }

  private void moveViewVertically(View view, float fromY, float toY) {
    AnimationUtils.moveVerticallyAnimated(view, fromY, toY, 0);
  }

  public void handleRightDrawerClick() {
    if (rightDrawer.isOpened()) {
      closeRightDrawer();
    } else {
      openRightDrawer();
    }
  }

  /**
   * Does nothing while the drawer is hidden or locked. bringToFront, followed by the parent's
   * requestLayout and invalidate, makes the drawer draw above its siblings. An open left drawer is
   * closed so that only one drawer is open.
   */
  private void openRightDrawer() {
    if (isRightDrawerEnabled() && !isRightDrawerLocked) {
      rightDrawer.bringToFront();
      rightDrawer.getParent().requestLayout();
      rightDrawer.invalidate();
      rightDrawer.showSections();

      if (isLeftDrawerOpened) {
        closeLeftDrawer();
      }
    }
  }

  /**
   * Does not check whether the drawer is already open; its callers (the click toggle, onFling and
   * onDragEntered) do that. The list children are registered here because the drawer is about to
   * show them, and the discarded list only if it is visible. The drawer slides from its closed
   * offset to 0, the indicator turns to 180, and the right drawer is closed.
   */
  public void openLeftDrawer() {
    if (isLeftDrawerEnabled()) {
      MusicManager.playFX(R.raw.desplegar_pestana);
      setItemAsDragView(gridSubstitutes);
      if (gridDiscarded.getVisibility() == View.VISIBLE) {
        setItemAsDragTarget(gridDiscarded, 2);
        setItemAsDragView(gridDiscarded);
      }

      AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override public void onAnimationEnd(Animator animation) {
          leftDrawerStateChanging = false;
          if (onLeftDrawerStateChangeListener != null) {
            onLeftDrawerStateChangeListener.onOpen();
          }
        }
      };
      leftDrawer.bringToFront();
      if (notPickedContainer.getVisibility() == View.VISIBLE) {
        leftDrawerStateChanging = true;
        animateViewVertically(leftDrawer, drawerHeightDouble, 0, animatorListener);
      } else {
        animateViewVertically(leftDrawer, drawerHeight, 0, animatorListener);
      }
      isLeftDrawerOpened = true;
      AnimationUtils.rotateViewAnimated(imgLeftDrawerIndicator, 0, 180, veryShortAnimationTime);
      closeRightDrawer();
    }
  }

  public void setLockRedCarded(boolean lockRedCarded) {
    this.lockRedCarded = lockRedCarded;
  }

  /**
   * The generated binder calls this through a debouncing listener, so rapid repeat clicks on the
   * handle do not toggle twice.
   */
  @OnClick(R.id.left_drawer_handle) public void onLeftDrawerClicked() {
    if (isLeftDrawerOpened) {
      closeLeftDrawer();
    } else {
      openLeftDrawer();
    }
  }

  public boolean isViewSubstitutesGrid(AdapterView<?> adapterView) {
    return adapterView == gridSubstitutes;
  }

  @Override public boolean onDown(MotionEvent motionEvent) {
    return false;
  }

  @Override public void onShowPress(MotionEvent motionEvent) {
  }

  @Override public boolean onSingleTapUp(MotionEvent motionEvent) {
    return false;
  }

  @Override public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v2) {
    return false;
  }

  @Override public void onLongPress(MotionEvent motionEvent) {
  }

  /**
   * Compares the raw screen Y of the down and up events. A larger Y at the end means a downward
   * fling, which closes the drawer; a smaller Y means an upward fling, which opens it. For
   * example, a fling on the left handle from y=900 to y=600 opens the drawer if it is closed.
   * flingingView comes from onTouch, and views with other ids fall through without effect. The
   * method always returns true.
   */
  @Override public boolean onFling(MotionEvent motionEventSource, MotionEvent motionEventTarget, float v2, float v3) {
    switch (flingingView.getId()) {
      case R.id.left_drawer_handle: {
        if (motionEventSource.getRawY() < motionEventTarget.getRawY()) {
          if (isLeftDrawerOpened) {
            closeLeftDrawer();
          }
        } else if (motionEventSource.getRawY() > motionEventTarget.getRawY() && !isLeftDrawerOpened) {
          openLeftDrawer();
        }
        break;
      }
      case R.id.right_drawer_handle: {
        if (motionEventSource.getRawY() < motionEventTarget.getRawY()) {
          closeRightDrawer();
        } else if (motionEventSource.getRawY() > motionEventTarget.getRawY()) {
          if (!rightDrawer.isOpened()) {
            openRightDrawer();
          }
        }
        break;
      }
    }
    return true;
  }

  /**
   * Records the touched view before feeding the event to the gesture detector, so onFling knows
   * which view the gesture belongs to.
   */
  @Override public boolean onTouch(View view, MotionEvent motionEvent) {
    flingingView = view;
    return gestureScanner.onTouchEvent(motionEvent);
  }

  /**
   * Both adapters are notified if they exist, and every pitch slot is invalidated so that it
   * redraws its new bundle after a drop.
   */
  private void refreshPositions() {
    if (substitutesAdapter != null) {
      substitutesAdapter.notifyDataSetChanged();
    }
    if (discardedAdapter != null) {
      discardedAdapter.notifyDataSetChanged();
    }
    for (View view : lineupView.getFieldPlayerViews()) {
      view.invalidate();
    }
  }

  /**
   * Returns true only when lockRedCarded is set and the player carries a red card.
   */
  private boolean isRedCarded(TeamPlayerBundle teamPlayerBundle) {
    return lockRedCarded && teamPlayerBundle.getTeamPlayer().isRedCard();
  }

  //region -- INNER CLASSES --

  private class FieldManagerDragListener extends DragAndDropViewGroupDelegate.DragListener {
    /**
     * Both fields are captured in onDragStarted. onDragEntered, onDragEnded and onDrop use them to
     * tell whether the drag began in a list or on the pitch.
     */
    private ViewGroup originViewGroup;
    private FieldPlayerView originFieldPlayerView;

    /**
     * Refuses a drag while a list is scrolling, for views not yet measured, and for slots without
     * a player bundle.
     */
    @Override protected boolean shouldCaptureView(View view) {
      return !onListSwipe && view.getWidth() > 0 && view.getHeight() > 0
          && view instanceof FieldPlayerView
          && ((FieldPlayerView) view).getTeamPlayerBundle() != null;
    }

    /**
     * The origin's content is hidden while its shadow is dragged. A player taken from a list gets
     * its compatible positions marked with setCompatiblePositions; one taken from the pitch uses
     * setAllCompatiblePositions.
     */
    @Override protected void onDragStarted(View view) {
      MusicManager.playFX(R.raw.coger);
      if (view instanceof FieldPlayerView) {
        originFieldPlayerView = (FieldPlayerView) view;
        originViewGroup = (ViewGroup) view.getParent();
        closeRightDrawer();
        if (originFieldPlayerView != null && originFieldPlayerView.getTeamPlayerBundle() != null) {
          originFieldPlayerView.setContentVisibility(false);
          if (originViewGroup instanceof TwoWayView) {
            lineupView.setCompatiblePositions(originFieldPlayerView.getTeamPlayerBundle().player.getStarPositionIds(),
                originFieldPlayerView.getTeamPlayerBundle().player.getCompatiblePositionIds());
          } else {
            lineupView.setAllCompatiblePositions(originFieldPlayerView.getTeamPlayerBundle().player.getStarPositionIds(),
                originFieldPlayerView.getTeamPlayerBundle().player.getCompatiblePositionIds());
          }
        }
        playerChanged = false;
      }
    }

    /**
     * The sound timestamp is updated on every drop, so a fast series of drops stays silent. For
     * example, drops at 1000 ms and 1150 ms play the sound only once. The origin's content is
     * shown again only for a pitch origin that still holds a player; list origins are redrawn
     * through refreshPositions.
     */
    @Override public void onDragEnded(View target, View origin) {
      long currentTime = System.currentTimeMillis();
      // avoid repeating the drop sound within 200 ms
      if (lastDropSound == -1 || (currentTime - lastDropSound) > 200L) {
        MusicManager.playFX(R.raw.soltar);
      }
      lastDropSound = currentTime;

      lineupView.resetCompatiblePositions();
      if (target instanceof FieldPlayerView) {
        if (!(originViewGroup instanceof TwoWayView) && originFieldPlayerView != null && !originFieldPlayerView.isEmpty()) {
          originFieldPlayerView.setContentVisibility(true);
        }
        target.setBackgroundResource(0);
        refreshPositions();
      }
    }

    /**
     * A negative dy means the drag is moving up. Hovering over the closed handle opens the drawer
     * with a short vibration, and moving up over the label while the drawer is open closes it, but
     * neither happens during a running animation. Hovering over a pitch slot closes an open
     * drawer. A drag from a list over an empty slot gets no highlight and leaves destinationView
     * unchanged. Any other slot, on the pitch or in a list, is highlighted and becomes
     * destinationView.
     */
    @Override public void onDragEntered(View target, View origin, int left, int top, int dx, int dy) {

      boolean isDraggingUp = dy < 0;
      ViewGroup destView = target != null ? (ViewGroup) target.getParent() : null;

      if (target == leftDrawerHandle && !isLeftDrawerOpened && !leftDrawerStateChanging) {
        openLeftDrawer();
        Utils.vibrateShort(getContext());
      } else if (target == txtSubstitutes && isLeftDrawerOpened && isDraggingUp && !leftDrawerStateChanging) {
        closeLeftDrawer();
      } else if (!(destView instanceof TwoWayView) && target instanceof FieldPlayerView) {
        if (isLeftDrawerOpened && !leftDrawerStateChanging) {
          closeLeftDrawer();
        }
        if (originViewGroup instanceof TwoWayView) {
          FieldPlayerView fieldPlayerView = (FieldPlayerView) target;
          if (fieldPlayerView.isEmpty()) {
            target.setBackgroundResource(0);
            return;
          }
        }
        target.setBackgroundResource(enterShape);
        destinationView = target;
        Utils.vibrateShort(getContext());
      } else if (target instanceof FieldPlayerView) {
        target.setBackgroundResource(enterShape);
        destinationView = target;
        Utils.vibrateShort(getContext());
      }
    }

    /**
     * Clearing destinationView means a release outside any slot changes no placement in onDrop.
     */
    @Override public void onDragExited(View target, View origin, int left, int top, int dx, int dy) {
      if (target instanceof FieldPlayerView) {
        target.setBackgroundResource(0);
        destinationView = null;
      }
    }

    @Override protected boolean shouldAnimateShadowToOriginalPosition() {
      return !playerChanged;
    }

    /**
     * The origin collection comes from the origin list, substitutes or discarded, or is null for
     * the pitch. A drop onto a list slot exchanges bundles between collections and slots. A drop
     * onto a pitch slot either takes a list player or swaps two pitch players. onDropEvent is
     * called at the end even when nothing changed, except when the swap path returns early.
     */
    @Override public void onDrop(View target, View origin) {
      ViewGroup destinationViewGroup = target != null ? (ViewGroup) target.getParent() : null;
      TwoWayView originTwoWayView = null, destinationTwoWayView;
      GenericCollection<TeamPlayerBundle> originCollection = null, destinationCollection;
      if (originViewGroup instanceof TwoWayView) {
        originTwoWayView = (TwoWayView) originViewGroup;
        if (originTwoWayView == gridSubstitutes) {
          originCollection = substitutesCollection;
        } else {
          originCollection = discardedCollection;
        }
      }

      if (destinationView instanceof FieldPlayerView) {
        FieldPlayerView destinationPlayerView = (FieldPlayerView) destinationView;

        TeamPlayerBundle originPlayerBundle = originFieldPlayerView.getTeamPlayerBundle();
        TeamPlayerBundle destinationPlayerBundle = destinationPlayerView.getTeamPlayerBundle();

        if (destinationViewGroup instanceof TwoWayView) {
          destinationCollection = null;
          destinationTwoWayView = (TwoWayView) destinationViewGroup;
          if (destinationTwoWayView == gridSubstitutes) {
            destinationCollection = substitutesCollection;
          } else if (destinationTwoWayView == gridDiscarded) {
            destinationCollection = discardedCollection;
          }
          // destinationIndex stays 0 if the target list is neither known grid.
          int destinationIndex = 0;
          if (destinationCollection != null) {
            destinationIndex = destinationCollection.getPosition(destinationPlayerBundle);
          }
          if (originTwoWayView != null && originCollection != null) {
            int originIndex = originCollection.getPosition(originPlayerBundle);
            // Within one list the two entries swap. For example, with substitutes [A, B, C],
            // dropping A onto C gives [C, B, A]. If an index is out of range, the swap throws, the
            // catch logs the details to Crashlytics and returns before onDropEvent.
            if (originTwoWayView == destinationTwoWayView && originCollection.size() > Math.max(originIndex, destinationIndex)) {
              try {
                Collections.swap(originCollection.getAll(), originIndex, destinationIndex);
                playerChanged = true;
              } catch (IndexOutOfBoundsException ex) {
                GoldenSession session = BaseApplication.getInstance().getGoldenSession();
                String msg = "IndexOutOfBoundsException, tried to move pos: " + originIndex +
                    "\n\nto: " + destinationIndex +
                    "\n\norigin collection size: " + originCollection.size() +
                    "\n\ndestination collection size: " + (destinationCollection == null ? "null" : destinationCollection.size()) +
                    session +
                    "\n\nActivity stack: " + GMUtils.getActivityStackLog() +
                    "\n\nFragment stack: ";
                Crashlytics.logException(new IllegalStateException(msg));
                return;
              }
            } else {
              // Between two lists, each collection's entry is replaced in place. Removing and then
              // inserting at the saved index keeps every other item's position.
              if (destinationCollection != null) {
                destinationCollection.remove(destinationPlayerBundle);
                destinationCollection.getAll().add(destinationIndex, originPlayerBundle);
              }
              originCollection.remove(originPlayerBundle);
              originCollection.getAll().add(originIndex, destinationPlayerBundle);
              playerChanged = true;
            }
          } else if (!isRedCarded(originPlayerBundle) && !isRedCarded(destinationPlayerBundle)) {
            // A pitch player dropped onto a list slot takes that slot, and the list player takes
            // the pitch slot. The move is refused if either player is red-carded under
            // lockRedCarded. The destination becomes changedCollection for the benched
            // bookkeeping.
            if (destinationCollection != null) {
              destinationCollection.remove(destinationPlayerBundle);
              destinationCollection.getAll().add(destinationIndex, originPlayerBundle);
            }
            changedCollection = destinationCollection;

            originFieldPlayerView.setTeamPlayerBundle(destinationPlayerBundle);
            if (originFieldPlayerView.getTeamPlayerBundle() != null) {
              delegate.updatePositionType(originFieldPlayerView);
              checkWrongPositionPlayerView = originFieldPlayerView;
            }
            playerChanged = true;
          }
        } else {
          if (originTwoWayView != null) {
            if (!isRedCarded(originPlayerBundle) && !isRedCarded(destinationPlayerBundle)) {
              // The list slot receives the pitch slot's bundle, which may be null for an empty
              // slot. The pitch slot receives the list player and is queued for the wrong-position
              // check. An origin index below 0 means the player was not found in its collection,
              // so only a report is logged.
              final int originIndex = originCollection.getPosition(originPlayerBundle);
              if (originIndex >= 0) {
                originCollection.remove(originPlayerBundle);
                originCollection.getAll().add(originIndex, destinationPlayerBundle);
                changedCollection = originCollection;

                destinationPlayerView.setTeamPlayerBundle(originPlayerBundle);
                checkWrongPositionPlayerView = destinationPlayerView;
                playerChanged = true;
              } else {
                GoldenSession session = BaseApplication.getInstance().getGoldenSession();
                String msg = "Dropped goal keeper in good position \n\noriginTeamPlayerBundle: " +
                    originPlayerBundle
                    + "\n\ndestinationTeamPlayerBundle: " + destinationPlayerBundle + "\n\n" +
                    session +
                    "\n\nActivity stack: " + GMUtils.getActivityStackLog() +
                    "\n\nFragment stack: ";
                Crashlytics.logException(new IllegalStateException(msg));
              }
            }
          } else if (!isGoalKeeperEmpty(originFieldPlayerView, destinationPlayerView)) {
            // swap positions in field
            originFieldPlayerView.setTeamPlayerBundle(destinationPlayerBundle);
            destinationPlayerView.setTeamPlayerBundle(originPlayerBundle);
            checkWrongPositionPlayerView = destinationPlayerView;
            if (originFieldPlayerView.getTeamPlayerBundle() != null) {
              delegate.updatePositionType(originFieldPlayerView);
            }
            playerChanged = true;
          }
          // Runs for every drop onto a pitch slot, even if the swap was refused.
          delegate.updatePositionType(destinationPlayerView);
        }
      }
      onInteractionListener.onDropEvent();
    }

    /**
     * Returns true when the origin slot's tag parses to position 2 and the destination slot has no
     * player. For example, tag "2" dropped onto an empty slot gives true, and the swap is skipped.
     * A tag that is not a String, or not numeric, makes the catch return true as well.
     */
    private boolean isGoalKeeperEmpty(FieldPlayerView originFieldPlayerView, FieldPlayerView destinationPlayerView) {
      boolean isGoalKeeperDropped = false;
      boolean isDropPositionEmpty = true;
      try {
        String starPosition = (String) originFieldPlayerView.getTag();
        long originPosition = Long.valueOf(starPosition);
        // position 2 is the goal keeper
        isGoalKeeperDropped = originPosition == 2L;
      } catch (Exception exp) {
        return isDropPositionEmpty;
      }
      if (!isGoalKeeperDropped || destinationPlayerView.getTeamPlayerBundle() != null) {
        isDropPositionEmpty = false;
      }
      return isDropPositionEmpty;
    }
  }

  /**
   * onDrop calls this at the end of every drop that completes.
   */
  public interface OnInteractionListener {
    void onDropEvent();
  }

  /**
   * onOpen and onClose fire from the end of the open and close animations, not when the request is
   * made.
   */
  public interface OnLeftDrawerStateChangeListener {
    void onOpen();

    void onClose();
  }

  //endregion

}
