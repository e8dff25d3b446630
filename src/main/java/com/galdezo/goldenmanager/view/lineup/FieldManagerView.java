/*
 * Hosts a lineup field and two bottom drawers, one holding substitute and discarded player
 * galleries and one opened from its own handle, and lets players move between field slots and
 * gallery items by long-press drag and drop. A touch listener starts a drag after a short hold and
 * records the dragged view and its parent. One shared drag listener then highlights targets, and
 * on a drop rewrites the field slots or the substitutes and discarded lists and records what
 * changed. Callers read that result through hasWrongPositionAndReset, getChangedCollection and
 * updateSubstitutions, which also drive three check labels and a temporary list of substituted
 * ids. Drawers slide on translationY between a hidden offset and zero, and setupLineup must run
 * before dragging works.
 */
package com.galdezo.goldenmanager.view.lineup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.adapter.superadapter.WBaseAdapter;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.renderer.lineup.PlayersRenderer;
import com.galdezo.goldenmanager.util.AnimationUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.util.ViewUtils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.util.ArrayList;
import java.util.Collections;

import org.lucasr.twowayview.TwoWayView;

public class FieldManagerView extends FrameLayout implements GestureDetector.OnGestureListener, View.OnTouchListener {

    /**
     * Assigned by the view injector during init, which is why these fields are package-private
     * rather than private.
     */
    LineupView lineupView;
    LinearLayout substitutionChecks;
    View leftDrawer;
    View rightDrawer;
    ImageView imgRightDrawerIndicator;
    LinearLayout rightDrawerHandle;
    TwoWayView gridSubstitutes;
    TwoWayView gridDiscarded;
    ImageView imgLeftDrawerIndicator;
    LinearLayout leftDrawerHandle;
    LinearLayout notPickedContainer;
    CustomFontTextView substitutionCheck1;
    CustomFontTextView substitutionCheck2;
    CustomFontTextView substitutionCheck3;
    CustomFontTextView txtSubstitutes;

    /**
     * Hidden offsets of a drawer in pixels: a drawer is closed when translated down by this amount
     * and open at zero. The double value is used for the left drawer while the not-picked
     * container is showing.
     */
    private int drawerHeight;
    private int drawerHeightDouble;
    private WBaseAdapter<TeamPlayerBundle, PlayersRenderer> substitutesAdapter;
    private WBaseAdapter<TeamPlayerBundle, PlayersRenderer> discardedAdapter;
    /**
     * The lists the galleries were last given. Drop handling edits these lists in place and then
     * asks the adapters to redraw.
     */
    private GenericCollection<TeamPlayerBundle> substitutes;
    private GenericCollection<TeamPlayerBundle> discarded;

    /**
     * One instance is shared by every field slot, gallery child and left-handle target.
     * enableInteractions replaces it with a new instance and disableInteractions sets it to null,
     * so each view keeps whichever instance it was handed.
     */
    private OnDragListener dragListener;
    private OnTouchListener touchListener;
    private GestureDetector gestureDetector;
    private OnInteractionListener interactionListener;

    private int animationDuration;

    /**
     * isDimmed blocks opening the right drawer. The two open flags hold the logical drawer state,
     * which the toggles, fling handling and drag handling read instead of the views' positions.
     */
    private boolean isDimmed = false;
    private boolean isRightDrawerOpen = false;
    private boolean isLeftDrawerOpen = false;
    /**
     * True while a gallery is being touch-scrolled, so that a press does not start a drag.
     */
    private boolean isScrolling = false;
    private boolean interactionsDisabled = false;

    /**
     * draggedPlayerView is the view a drag began from. droppedPlayerView is the slot whose
     * position fit the last drop asks to check, and hasWrongPositionAndReset clears it.
     */
    private FieldPlayerView draggedPlayerView;
    private FieldPlayerView droppedPlayerView;

    /**
     * Stored to calculate the direction of the drag
     */
    private float lastDragY;

    /**
     * If we drag a player between the lineup and a substitute/discarded slot
     * then we change the contents of a collection, and we keep a reference to it here
     */
    private GenericCollection<TeamPlayerBundle> changedCollection = null;

    public FieldManagerView(Context context) {
        super(context);
        init(context);
    }

    public FieldManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FieldManagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * dragSourceParent tells drop handling whether the drag began in a gallery or on the field.
     * touchedView is the last view routed to onTouch and is read by onFling. isDrawerAnimating is
     * set only while the left drawer opens with the not-picked container visible.
     */
    private ViewGroup dragSourceParent;
    private View touchedView;
    private boolean isDrawerAnimating;
    /**
     * Match player ids added by updateSubstitutions; each new id also highlights one check label.
     */
    private ArrayList<String> tempSubstitutions = new ArrayList<>();

    /**
     * Inflates the layout into this view and binds the fields before reading any dimensions, so
     * every constructor leaves all bound fields set. The view itself serves as the gesture
     * listener for drawer flings.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.field_view, this, true);
        ButterKnife.inject(this);

        drawerHeight = getResources().getDimensionPixelOffset(R.dimen.bottom_drawer_height);
        drawerHeightDouble = getResources().getDimensionPixelOffset(R.dimen.bottom_drawer_height_double);
        animationDuration = getResources().getInteger(R.integer.animation_time_very_short);

        gestureDetector = new GestureDetector(context, this);

        dragListener = new MyDragListener();
        touchListener = new LineUpTouchListener();
    }

    public void setOnInteractionListener(OnInteractionListener listener) {
        interactionListener = listener;
    }

    public LineupView getLineupView() {
        return lineupView;
    }

    /**
     * Builds the substitutes adapter over the given list and attaches scroll and touch handling.
     * Touch listeners reach only the children that exist at this moment; children laid out later
     * receive them when scrolling stops or the left drawer opens.
     */
    public void setSubstitutes(PlayersRenderer renderer, GenericCollection<TeamPlayerBundle> substitutes) {
        this.substitutes = substitutes;
        substitutesAdapter = new WBaseAdapter<>(getContext(),
                this.substitutes, renderer);
        gridSubstitutes.setAdapter(substitutesAdapter);
        gridSubstitutes.setItemMargin(getResources().getDimensionPixelSize(R.dimen.gallery_spacing));

        setOnScrollListenerToTwoWayView(gridSubstitutes);
        setTouchListenerOnChildren(gridSubstitutes, touchListener);
    }

    public TwoWayView getSubstitutesView() {
        return gridSubstitutes;
    }

    public void setSubstitutesOnItemClickListener(AdapterView.OnItemClickListener listener) {
        gridSubstitutes.setOnItemClickListener(listener);
    }

    /**
     * Reattaches the current listeners to the substitutes gallery's children 100 ms later, on a
     * handler bound to the calling thread's looper. Interactions count as enabled only once that
     * delayed task has run.
     */
    public void restoreDragListeners()  {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setDragListenerOnChildren(gridSubstitutes, dragListener);
                setTouchListenerOnChildren(gridSubstitutes, touchListener);

                interactionsDisabled = false;
            }
        }, 100);
    }

    /**
     * Keeps the given list for later drop handling and redraws the substitutes gallery through its
     * existing adapter, so setSubstitutes must have run first.
     */
    public void updateSubstitutes(GenericCollection<TeamPlayerBundle> subs) {
        substitutes = subs;
        substitutesAdapter.notifyDataSetChanged();
    }

    public void updateDiscarded(GenericCollection<TeamPlayerBundle> discardedCollection) {
        discarded = discardedCollection;
        discardedAdapter.notifyDataSetChanged();
    }

    public void setDiscarded(PlayersRenderer playersRenderer, GenericCollection<TeamPlayerBundle> discarded) {
        this.discarded = discarded;
        discardedAdapter = new WBaseAdapter<>(getContext(),
                this.discarded, playersRenderer);
        gridDiscarded.setAdapter(discardedAdapter);
        gridDiscarded.setItemMargin(getResources().getDimensionPixelSize(R.dimen.gallery_spacing));

        setOnScrollListenerToTwoWayView(gridDiscarded);
        setTouchListenerOnChildren(gridDiscarded, touchListener);
    }

    public void setDiscardedOnItemClickListener(AdapterView.OnItemClickListener listener) {
        gridDiscarded.setOnItemClickListener(listener);
    }

    public LineupView.OnInteractionListener lineupInteractionListener;

    /**
     * Lets the lineup view place the players, then hands every field slot the shared touch and
     * drag listeners and sets its position type. The left handle and the substitutes title also
     * receive the drag listener, so hovering a drag over them can open or close the left drawer.
     */
    public void setupLineup(LineupView.OnInteractionListener onInteractionListener,
                            ArrayList<Long> positionIds, ArrayList<TeamPlayerBundle> players) {

        lineupInteractionListener = onInteractionListener;

        lineupView.setOnInteractionListener(lineupInteractionListener);
        lineupView.showPlayers(positionIds, players);

        for (FieldPlayerView fieldPlayerView : lineupView.getFieldPlayerViews()) {
            fieldPlayerView.setOnTouchListener(touchListener);
            fieldPlayerView.setOnDragListener(dragListener);
            updatePositionType(fieldPlayerView);
        }
        setDragListenerOnChildren(gridSubstitutes, dragListener);
        setTouchListenerOnChildren(gridSubstitutes, touchListener);

        leftDrawerHandle.setOnDragListener(dragListener);
        txtSubstitutes.setOnDragListener(dragListener);

        leftDrawerHandle.setOnDragListener(dragListener);
        txtSubstitutes.setOnDragListener(dragListener);

        interactionsDisabled = false;
    }

    /**
     * Field slots are disabled but keep their old listeners, while gallery children lose theirs.
     * Because both listener fields are null afterwards, getOnDragListener and getOnTouchListener
     * return null until enableInteractions runs.
     */
    public void disableInteractions() {
        dragListener = null;
        touchListener = null;

        lineupView.setOnInteractionListener(null);
        for (FieldPlayerView fieldPlayerView : lineupView.getFieldPlayerViews()) {
            fieldPlayerView.setEnabled(false);
        }
        clearDragListeners();

        interactionsDisabled = true;
    }

    /**
     * Creates new listener instances, so any view still holding the old ones must be reassigned.
     * Gallery children are cleared first and then given the new listeners, subject to the same
     * substituted-player filter.
     */
    public void enableInteractions() {
        dragListener = new MyDragListener();
        touchListener = new LineUpTouchListener();

        lineupView.setOnInteractionListener(lineupInteractionListener);
        for (FieldPlayerView fieldPlayerView : lineupView.getFieldPlayerViews()) {
            fieldPlayerView.setEnabled(true);
            fieldPlayerView.setOnTouchListener(touchListener);
            fieldPlayerView.setOnDragListener(dragListener);
            updatePositionType(fieldPlayerView);
        }
        clearDragListeners();

        setDragListenerOnChildren(gridSubstitutes, dragListener);
        setTouchListenerOnChildren(gridSubstitutes, touchListener);

        interactionsDisabled = false;
    }

    public void clearDragListeners() {
        setDragListenerOnChildren(gridSubstitutes, null);
        setTouchListenerOnChildren(gridSubstitutes, null);
    }

    public interface OnInteractionListener {
        void onDragFinished();
        void onBottomBarItemClicked(View v);
    }

    /**
     * Sets one slot's position type from its tag, which holds the slot's position id as a string.
     * Slots without a player or without a String tag are left unchanged.
     */
    private void updatePositionType(FieldPlayerView playerView) {
        if (playerView.getTeamPlayerBundle() != null) {
            if (playerView.getTag() instanceof String) {
                long slotPosId = Long.valueOf((String) playerView.getTag());
                TeamPlayerBundle playerBundle = playerView.getTeamPlayerBundle();
                playerView.setPositionType(getPositionType(slotPosId, playerBundle.player));
            }
        }
    }

    /**
     * Star ids are checked before compatible ids, so a slot id listed in both yields STAR. For
     * slot id 5 with star ids [3] and compatible ids [5, 7] the result is COMPATIBLE; if neither
     * list contains the slot id, the result is WRONG.
     */
    private GlobalHelper.PositionType getPositionType(long slotPosId, Player player) {
        //Check if it's his star position
        for (long position : player.getStarPositionIds()) {
            if (slotPosId == position) return GlobalHelper.PositionType.STAR;
        }

        //Check if it's a compatible one
        for (long position : player.getCompatiblePositionIds()) {
            if (slotPosId == position) return GlobalHelper.PositionType.COMPATIBLE;
        }

        return GlobalHelper.PositionType.WRONG;
    }

    /**
     * Reports whether the slot recorded by the last drop now holds a player outside his star and
     * compatible positions. It then forgets that slot, so a second call without a new drop returns
     * false.
     */
    public boolean hasWrongPositionAndReset() {
        boolean hasWrongPosition = false;
        GlobalHelper.PositionType positionType = null;

        if (droppedPlayerView != null) {
            long slotPosId = Long.valueOf((String) droppedPlayerView.getTag());
            TeamPlayerBundle playerBundle = droppedPlayerView.getTeamPlayerBundle();
            positionType = getPositionType(slotPosId, playerBundle.player);
            droppedPlayerView = null;
        }

        if (positionType == GlobalHelper.PositionType.WRONG) hasWrongPosition = true;
        return hasWrongPosition;
    }

    /**
     * Attaches the listener only to non-empty player children. A child whose match player is
     * flagged substituted is skipped only when the temporary list is non-empty and does not
     * contain its id; with an empty list, every non-empty child gets the listener. Passing null
     * detaches under the same filter, so skipped children keep the listener they already had.
     */
    public void setDragListenerOnChildren(TwoWayView view, OnDragListener listener) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof FieldPlayerView) {
                FieldPlayerView fieldPlayerView = (FieldPlayerView) child;
                boolean isSubstituted = false;
                boolean isAlreadyTempSubstituted = false;
                if (!fieldPlayerView.isEmpty() && fieldPlayerView.getTeamPlayerBundle().getMatchPlayer() != null) {
                    isSubstituted = fieldPlayerView.getTeamPlayerBundle().getMatchPlayer().isSustituted();
                    if (!tempSubstitutions.isEmpty()) isAlreadyTempSubstituted = !tempSubstitutions.contains(fieldPlayerView.getTeamPlayerBundle().getMatchPlayer().getId());
                }
                if (!fieldPlayerView.isEmpty() && !(isSubstituted && isAlreadyTempSubstituted)) {
                    child.setOnDragListener(listener);
                }
            }
        }
    }

    /**
     * Applies the same filter as setDragListenerOnChildren to touch listeners, which are what let
     * a long press start a drag from a gallery item.
     */
    public void setTouchListenerOnChildren(TwoWayView view, OnTouchListener listener) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof FieldPlayerView) {
                FieldPlayerView fieldPlayerView = (FieldPlayerView) child;

                boolean isSubstituted = false;
                boolean isAlreadyTempSubstituted = false;
                if (!fieldPlayerView.isEmpty() && fieldPlayerView.getTeamPlayerBundle().getMatchPlayer() != null) {
                    isSubstituted = fieldPlayerView.getTeamPlayerBundle().getMatchPlayer().isSustituted();
                    if (!tempSubstitutions.isEmpty()) isAlreadyTempSubstituted = !tempSubstitutions.contains(fieldPlayerView.getTeamPlayerBundle().getMatchPlayer().getId());
                }
                if (!fieldPlayerView.isEmpty() && !(isSubstituted && isAlreadyTempSubstituted)) {
                    child.setOnTouchListener(listener);
                }
            }
        }
    }

    /**
     * Sets the lineup's bottom margin to 50 dp, converted to pixels for the current density. The
     * layout params are then reapplied so the new margin is laid out.
     */
    public void setLineupBottomMargin() {
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) lineupView.getLayoutParams();
        marginLayoutParams.bottomMargin = ViewUtils.dpToPx(getContext(), 50);
        lineupView.setLayoutParams(marginLayoutParams);
    }

    /**
     * When a scroll settles, touch listeners are reattached so that children created during the
     * scroll can start drags too.
     */
    private void setOnScrollListenerToTwoWayView(TwoWayView view) {
        view.setOnScrollListener(new TwoWayView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(TwoWayView twv, int newState) {
                switch (newState) {
                    case 0: // idle
                        setTouchListenerOnChildren(twv, touchListener);
                        isScrolling = false;
                        break;
                    case 1: // touch scroll
                        isScrolling = true;
                        break;
                }
            }

            @Override
            public void onScroll(TwoWayView twv, int i, int i1, int i2) {
            }
        });
    }

    public View.OnDragListener getOnDragListener() {
        return dragListener;
    }

    public View.OnTouchListener getOnTouchListener() {
        return touchListener;
    }

    public boolean isInteractionsDisabled() {
        return interactionsDisabled;
    }

    public ArrayList<String> getTempSubstitutions() {
        return tempSubstitutions;
    }

    /**
     * Stores the caller's list itself, so later edits made by this view also change that list.
     */
    public void setTempSubstitutions(ArrayList<String> tempSubstitutions) {
        this.tempSubstitutions = tempSubstitutions;
    }

    /**
     * For each temporary id, dims one check label and clears the substituted flag on matching
     * bundles in the changed list. Afterwards the left handle is re-enabled if anything was
     * reverted, and the list is emptied. With two ids, two labels are dimmed, starting from the
     * third and moving back toward the first.
     */
    public void revertTempSubstitutions() {
        for (String string : tempSubstitutions) {
            dimCheckColors();

            GenericCollection<TeamPlayerBundle> genericCollection = getChangedCollection();
            for (int i = 0; i < genericCollection.size(); i++) {
                TeamPlayerBundle bundle = genericCollection.get(i);
                //In case the user dragged a player from the LineUp to the substitution list
                if (string.equalsIgnoreCase(bundle.getMatchPlayer().getId())) {
                    bundle.getMatchPlayer().setSustituted(false);
                }
            }
        }

        if (!tempSubstitutions.isEmpty()) {
            enableLeftHandle();
        }
        tempSubstitutions.clear();
    }

    /**
     * matchPlayerIds lists the ids that should not count as substituted. Each bundle in the
     * changed list that is outside this list is flagged substituted; the first time its id is
     * seen, the id is recorded and one label is highlighted. Each field slot whose player is
     * flagged substituted is unflagged and redrawn, one label is dimmed, and its id is dropped
     * from the temporary list.
     */
    public void updateSubstitutions(ArrayList<String> matchPlayerIds) {
        //In case the user dragged a player from the LineUp to the substitution list
        GenericCollection<TeamPlayerBundle> genericCollection = getChangedCollection();
        if (genericCollection != null) {
            for (int i = 0; i < genericCollection.size(); i++) {
                TeamPlayerBundle bundle = genericCollection.get(i);
                if (!matchPlayerIds.contains(bundle.getMatchPlayer().getId())) {
                    bundle.getMatchPlayer().setSustituted(true);
                    if (!tempSubstitutions.contains(bundle.getMatchPlayer().getId())) {
                        tempSubstitutions.add(bundle.getMatchPlayer().getId());
                        highlightNextCheck();
                    }
                }
            }
        }

        //In case the user dragged a player from the substitution list to the LineUp
        for (FieldPlayerView playerView : lineupView.getFieldPlayerViews()) {
            if (!playerView.isEmpty() && playerView.getTeamPlayerBundle().getMatchPlayer().isSustituted()) {
                TeamPlayerBundle bundle = playerView.getTeamPlayerBundle();
                bundle.getMatchPlayer().setSustituted(false);
                playerView.setTeamPlayerBundle(bundle);
                dimCheckColors();
                tempSubstitutions.remove(bundle.getMatchPlayer().getId());
            }
        }
    }

    public void showSubstitutionChecks() {
        substitutionChecks.setVisibility(VISIBLE);
    }

    /**
     * Fills the labels from left to right by switching the first one not already in the highlight
     * colour. With the first label white and the second grey, the second turns white; with all
     * three white, nothing changes.
     */
    public void highlightNextCheck() {
        int highlightColor = getResources().getColor(R.color.white);

        if (substitutionCheck1.getCurrentTextColor() != highlightColor) {
            substitutionCheck1.setTextColor(highlightColor);
        } else if (substitutionCheck2.getCurrentTextColor() != highlightColor) {
            substitutionCheck2.setTextColor(highlightColor);
        } else if (substitutionCheck3.getCurrentTextColor() != highlightColor) {
            substitutionCheck3.setTextColor(highlightColor);
        }
    }

    /**
     * Dims every highlighted label at once, unlike dimCheckColors, which dims only one.
     */
    public void resetCheckColors() {
        int highlightColor = getResources().getColor(R.color.white);
        int dimColor = getResources().getColor(R.color.darker_gray);

        if (substitutionCheck3.getCurrentTextColor() == highlightColor) substitutionCheck3.setTextColor(dimColor);
        if (substitutionCheck2.getCurrentTextColor() == highlightColor) substitutionCheck2.setTextColor(dimColor);
        if (substitutionCheck1.getCurrentTextColor() == highlightColor) substitutionCheck1.setTextColor(dimColor);
    }

    /**
     * Reverses one highlightNextCheck by dimming the rightmost highlighted label. With the first
     * two white, the second turns grey; with none white, nothing changes.
     */
    public void dimCheckColors() {
        int highlightColor = getResources().getColor(R.color.white);
        int dimColor = getResources().getColor(R.color.darker_gray);

        if (substitutionCheck3.getCurrentTextColor() == highlightColor) {
            substitutionCheck3.setTextColor(dimColor);
        } else if (substitutionCheck2.getCurrentTextColor() == highlightColor) {
            substitutionCheck2.setTextColor(dimColor);
        } else if (substitutionCheck1.getCurrentTextColor() == highlightColor) {
            substitutionCheck1.setTextColor(dimColor);
        }
    }

    /**
     * The list edited by the most recent drop between the field and a gallery. It is null until
     * such a drop happens and is kept across later drops that do not touch a gallery.
     */
    public GenericCollection<TeamPlayerBundle> getChangedCollection() {
        return changedCollection;
    }

    public boolean isRightDrawerVisible() {
        return rightDrawer.getVisibility() == View.VISIBLE;
    }

    public boolean isLeftDrawerVisible() {
        return leftDrawer.getVisibility() == View.VISIBLE;
    }

    /**
     * While the handle is dimmed, openRightDrawer does nothing, so clicks and upward flings on the
     * handle have no effect.
     */
    public void dimRightDrawerHandle() {
        rightDrawerHandle.setAlpha(0.5f);
        isDimmed = true;
    }

    public void restoreRightDrawerHandle() {
        rightDrawerHandle.setAlpha(1f);
        isDimmed = false;
    }

    /**
     * Makes the left drawer visible and places it at its closed offset in one step. With match-day
     * players the double height is used; otherwise the not-picked container is hidden and the
     * single height applies. Nothing happens unless the drawer is currently GONE.
     */
    public void showLeftDrawer(boolean hasMatchDayPlayers) {
        if (leftDrawer.getVisibility() == View.GONE) {
            leftDrawer.setVisibility(View.VISIBLE);
            leftDrawerHandle.setOnTouchListener((this));
            txtSubstitutes.setOnTouchListener(this);

            if (hasMatchDayPlayers) {
                animateDrawer(leftDrawer, 0, drawerHeightDouble);
            } else {
                notPickedContainer.setVisibility(GONE);
                animateDrawer(leftDrawer, 0, drawerHeight);
            }
        }
    }

    /**
     * Fades the left handle and removes its drag listeners and its ability to be clicked, so a
     * drag hovering over it no longer opens the drawer. enableLeftHandle reverses each step using
     * the current drag listener.
     */
    public void disableLeftHandle() {
        leftDrawerHandle.setAlpha(0.5f);
        leftDrawerHandle.setOnDragListener(null);
        txtSubstitutes.setOnDragListener(null);
        leftDrawerHandle.setClickable(false);
    }

    public void enableLeftHandle() {
        leftDrawerHandle.setAlpha(1f);
        leftDrawerHandle.setOnDragListener(dragListener);
        txtSubstitutes.setOnDragListener(dragListener);
        leftDrawerHandle.setClickable(true);
    }

    /**
     * Shows the right drawer at its closed offset on the first call. From then on its handle
     * routes touches to this view's gesture detector.
     */
    public void showRightDrawer() {
        if (rightDrawer.getVisibility() == View.GONE) {
            rightDrawer.setVisibility(View.VISIBLE);
            rightDrawerHandle.setOnTouchListener((this));
            animateDrawer(rightDrawer, 0, drawerHeight);
        }
    }

    public void closeDrawers() {
        closeLeftDrawer();
        closeRightDrawer();
    }

    /**
     * Slides the drawer down to the offset it opens from, using the double height while the
     * not-picked container is visible, and turns the indicator back. Nothing happens if the drawer
     * is already closed.
     */
    public void closeLeftDrawer() {
        if (isLeftDrawerOpen) {
            MusicManager.playSound(R.raw.plegar_pestana);
            if (notPickedContainer.getVisibility() == VISIBLE) {
                animateTranslationY(leftDrawer, 0, drawerHeightDouble);
            } else {
                animateTranslationY(leftDrawer, 0, drawerHeight);
            }
            isLeftDrawerOpen = false;

            AnimationUtils.rotate(imgLeftDrawerIndicator, 180, 0, animationDuration);
        }
    }

    public void closeRightDrawer() {
        if (isRightDrawerOpen) {
            MusicManager.playSound(R.raw.plegar_pestana);
            isRightDrawerOpen = false;
            animateTranslationY(rightDrawer, 0, drawerHeight);

            AnimationUtils.rotate(imgRightDrawerIndicator, -180, 0, animationDuration);
        }
    }

    /**
     * Runs a decelerating translationY animation over the configured short duration. The end
     * listener clears isDrawerAnimating, which allows a drag hovering over the substitutes title
     * to close the drawer again.
     */
    private void animateTranslationY(View view, float start, float end) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view,
                "translationY", start, end);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.setDuration(animationDuration).start();
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isDrawerAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Positions a drawer with zero duration; used when a drawer first appears.
     */
    private void animateDrawer(View view, float start, float end) {
        AnimationUtils.translateY(view, start, end, 0L);
    }

    /**
     * Opens only when the drawer is visible and its handle is not dimmed. Bringing the drawer to
     * the front keeps it above the other one, and an open left drawer is closed so that only one
     * drawer stays open.
     */
    private void openRightDrawer() {
        if (isRightDrawerVisible() && !isDimmed) {
            MusicManager.playSound(R.raw.desplegar_pestana);
            rightDrawer.bringToFront();
            animateTranslationY(rightDrawer, drawerHeight, 0);
            isRightDrawerOpen = true;

            AnimationUtils.rotate(imgRightDrawerIndicator, 0, -180, animationDuration);

            if (isLeftDrawerOpen) closeLeftDrawer();
        }
    }

    /**
     * Before sliding up, gallery children get the touch listener again, and discarded children get
     * both drag and touch listeners when that gallery is visible, because items may have been laid
     * out since the last attach. Any open right drawer is closed afterwards so that only one
     * drawer stays open.
     */
    public void openLeftDrawer() {
        if (isLeftDrawerVisible()) {
            MusicManager.playSound(R.raw.desplegar_pestana);

            setTouchListenerOnChildren(gridSubstitutes, touchListener);
            if (gridDiscarded.getVisibility() == VISIBLE) {
                setDragListenerOnChildren(gridDiscarded, dragListener);
                setTouchListenerOnChildren(gridDiscarded, touchListener);
            }

            leftDrawer.bringToFront();

            if (notPickedContainer.getVisibility() == VISIBLE) {
                isDrawerAnimating = true;
                animateTranslationY(leftDrawer, drawerHeightDouble, 0);
            } else {
                animateTranslationY(leftDrawer, drawerHeight, 0);
            }
            isLeftDrawerOpen = true;

            AnimationUtils.rotate(imgLeftDrawerIndicator, 0, 180, animationDuration);

            if (isRightDrawerOpen) closeRightDrawer();
        }
    }

    public void toggleLeftDrawer() {
        if (isLeftDrawerOpen) {
            closeLeftDrawer();
        } else {
            openLeftDrawer();
        }
    }

    public void toggleRightDrawer() {
        if (isRightDrawerOpen) {
            closeRightDrawer();
        } else {
            openRightDrawer();
        }
    }

    void onBottomBarItemClicked(View v) {
        interactionListener.onBottomBarItemClicked(v);
    }

    public boolean isSubstitutesView(AdapterView<?> parent) {
        return parent == gridSubstitutes;
    }

    /**
     * Only onFling acts on gestures; the other callbacks either return false or do nothing.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    /**
     * Compares raw screen Y of the fling's first and last events. A downward fling, which starts
     * above where it ends, closes the drawer whose handle was touched, an upward fling opens it,
     * and equal Y does nothing. touchedView must already have been set by onTouch.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        switch (touchedView.getId()) {
            case R.id.left_drawer_handle:
                if (e1.getRawY() < e2.getRawY()) {
                    if (isLeftDrawerOpen) closeLeftDrawer();
                } else if (e1.getRawY() > e2.getRawY()) {
                    if (!isLeftDrawerOpen) openLeftDrawer();
                }
                break;
            case R.id.right_drawer_handle:
                if (e1.getRawY() < e2.getRawY()) {
                    if (isRightDrawerOpen) closeRightDrawer();
                } else if (e1.getRawY() > e2.getRawY()) {
                    if (!isRightDrawerOpen) openRightDrawer();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Receives touches on the drawer handles and the substitutes title, remembering which view was
     * touched before passing the event to the gesture detector.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        touchedView = v;

        return gestureDetector.onTouchEvent(event);
    }

    /**
     * One instance serves every drop target, so its fields are shared across all the views it is
     * attached to.
     */
    class MyDragListener implements OnDragListener {
        View currentDropTarget;

        int highlightResId = R.drawable.shape_border_golden_rounded;
        /**
         * lastDropTime spaces out the drop sound, because ACTION_DRAG_ENDED reaches every
         * listening view. isDragStartHandled lets only the first ACTION_DRAG_STARTED delivery of a
         * drag do its work.
         */
        private long lastDropTime = -1;
        private boolean isDragStartHandled = false;

        @Override
        public boolean onDrag(View v, DragEvent event) {

            GenericCollection<TeamPlayerBundle> genericCollection = null;
            int position = 0;

            // Compares this event's Y with the previous Y seen by any target or reset by a touch
            // release, so the direction is only meaningful between consecutive events on the same
            // view.
            boolean isMovingUp = (event.getY() < lastDragY);
            lastDragY = event.getY();

            ViewGroup targetParent = (ViewGroup) v.getParent();

            switch (event.getAction()) {

                //Open or close the left drawer from its handle, otherwise set target and highlight it
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Hovering over the closed left handle opens the drawer. Hovering over the
                    // substitutes title while moving up closes it, unless an opening animation is
                    // still running, which stops it from closing right after it opened.
                    if (v == leftDrawerHandle && !isLeftDrawerOpen) {
                        openLeftDrawer();
                        Utils.vibrate(getContext());
                        break;
                    }
                    if (v == txtSubstitutes && isLeftDrawerOpen && isMovingUp && !isDrawerAnimating) {
                        closeLeftDrawer();
                        break;
                    }
                    // A target on the field closes the left drawer so the field is visible. An
                    // empty field slot is not highlighted during a drag from a gallery, and the
                    // break leaves currentDropTarget unchanged.
                    if (!(targetParent instanceof TwoWayView) && v != leftDrawerHandle && v != txtSubstitutes) {
                        if (isLeftDrawerOpen) closeLeftDrawer();

                        if ((dragSourceParent instanceof TwoWayView) && v instanceof FieldPlayerView && ((FieldPlayerView) v).isEmpty()) {
                            v.setBackgroundResource(0);
                            break;
                        }
                    }
                    // Any other target is outlined and becomes the current drop target.
                    if (v != leftDrawerHandle && v != txtSubstitutes) {
                        v.setBackgroundResource(highlightResId);
                        currentDropTarget = v;
                        Utils.vibrate(getContext());
                    }
                    break;

                //Reset target and remove highlight if exiting
                case DragEvent.ACTION_DRAG_EXITED:
                    if (v != leftDrawerHandle && v != txtSubstitutes) {
                        v.setBackgroundResource(0);
                        currentDropTarget = null;
                    }
                    break;

                //Do swapping when dropped the view
                case DragEvent.ACTION_DROP:

                    TwoWayView sourceView;
                    GenericCollection<TeamPlayerBundle> sourceGenericCollection;

                    // Works out which gallery list the dragged player came from; both values stay
                    // null for a drag that began on the field.
                    if (dragSourceParent instanceof TwoWayView) {
                        sourceView = (TwoWayView) dragSourceParent;
                        if (sourceView == gridSubstitutes) {
                            sourceGenericCollection = substitutes;
                        } else {
                            sourceGenericCollection = discarded;
                        }
                    } else {
                        sourceView = null;
                        sourceGenericCollection = null;
                    }

                    // A drop with no current target, or onto a target that is not a player view,
                    // changes nothing but still reports onDragFinished.
                    if (currentDropTarget instanceof FieldPlayerView) {
                        FieldPlayerView targetView = (FieldPlayerView) currentDropTarget;
                        TeamPlayerBundle draggedPlayerBundle = draggedPlayerView.getTeamPlayerBundle();
                        TeamPlayerBundle substitutionPlayerBundle = targetView.getTeamPlayerBundle();

                        if (targetParent instanceof TwoWayView) {

                            TwoWayView targetTwoWayView = (TwoWayView) targetParent;

                            if (targetTwoWayView == gridSubstitutes) {
                                genericCollection = substitutes;
                            } else if (targetTwoWayView == gridDiscarded) {
                                genericCollection = discarded;
                            }

                            // The target bundle's index in the target gallery's list. It stays 0
                            // when the target gallery is neither of the two known galleries.
                            if (genericCollection != null) position = genericCollection.getPosition(substitutionPlayerBundle);

                            final boolean isSubstitutesOrDiscardedChanged = sourceView != null && sourceGenericCollection != null;

                            //If we are dropping something from one gallery into a gallery
                            if (isSubstitutesOrDiscardedChanged) {

                                // The dragged player's index in his own gallery. Within one
                                // gallery, the two entries swap when both indices lie inside the
                                // list; for example, TAKEN 1 and position 3 in a list of 5 swap.
                                // Otherwise each list has its moved entry replaced in place, so
                                // both players keep their indices.
                                final int TAKEN = sourceGenericCollection.getPosition(draggedPlayerBundle);

                                //If the player was dropped in the same gallery that came
                                if ((sourceView == targetTwoWayView) && sourceGenericCollection.size() > Math.max(TAKEN, position)) {
                                    Collections.swap(sourceGenericCollection.getAll(), TAKEN, position);
                                } else {

                                    //Switch players if the dragged item comes from substitutes adapter or discarded
                                    if (genericCollection != null) {
                                        genericCollection.remove(substitutionPlayerBundle);
                                        genericCollection.getAll().add(position, draggedPlayerBundle);
                                    }

                                    sourceGenericCollection.remove(draggedPlayerBundle);
                                    sourceGenericCollection.getAll().add(TAKEN, substitutionPlayerBundle);
                                }

                            } else {
                                //If there is conflict exchanging the player with a player playing as goalkeeper then don't allow it
                                if (!isConflictingPosition(draggedPlayerBundle, substitutionPlayerBundle)) {

                                    //Switch players if the dragged item comes from substitutes adapter or discarded
                                    if (genericCollection != null) {
                                        // From the field into a gallery, the gallery entry at the
                                        // target index is replaced by the dragged player.
                                        genericCollection.remove(substitutionPlayerBundle);
                                        genericCollection.getAll().add(position, draggedPlayerBundle);
                                    }
                                    // The receiving gallery becomes changedCollection. The field
                                    // slot takes the gallery player and is recorded for the fit
                                    // check only if it now holds one.
                                    changedCollection = genericCollection;

                                    draggedPlayerView.setTeamPlayerBundle(substitutionPlayerBundle);

                                    if (draggedPlayerView.getTeamPlayerBundle() != null) {
                                        updatePositionType(draggedPlayerView);
                                        droppedPlayerView = draggedPlayerView;
                                    }
                                }
                            }
                        } else {
                            //If there is conflict exchanging the player with a player playing as goalkeeper then don't allow it
                            if (!isConflictingPosition(draggedPlayerBundle, substitutionPlayerBundle)) {

                                // From a gallery onto the field, the gallery entry keeps its index
                                // but now holds the target slot's bundle, which is null for an
                                // empty slot. The slot then receives the dragged player.
                                if (sourceView != null) {
                                    int PREVIOUS_POSITION = sourceGenericCollection.getPosition(draggedPlayerBundle);

                                    sourceGenericCollection.remove(draggedPlayerBundle);
                                    sourceGenericCollection.getAll().add(PREVIOUS_POSITION, substitutionPlayerBundle);
                                    changedCollection = sourceGenericCollection;
                                    targetView.setTeamPlayerBundle(draggedPlayerBundle);

                                    droppedPlayerView = targetView;
                                } else {
                                    // Between two field slots the bundles simply swap, and the
                                    // position type of both slots is updated.
                                    draggedPlayerView.setTeamPlayerBundle(substitutionPlayerBundle);
                                    targetView.setTeamPlayerBundle(draggedPlayerBundle);

                                    droppedPlayerView = targetView;

                                    if (draggedPlayerView.getTeamPlayerBundle() != null) {
                                        updatePositionType(draggedPlayerView);
                                    }
                                }
                                updatePositionType(targetView);
                            }
                        }
                    }

                    // Runs for each drop, whether or not any players moved.
                    interactionListener.onDragFinished();
                    break;

                case DragEvent.ACTION_DRAG_ENDED:

                    long currentTime = System.currentTimeMillis();

                    // Plays the drop sound at most once per burst: on the first ending, or when
                    // more than 200 ms have passed since the previous one. For example, endings at
                    // 0 ms and 150 ms produce a single sound.
                    if (lastDropTime == -1 || (currentTime - lastDropTime) > 200) {
                        MusicManager.playSound(R.raw.soltar);
                    }

                    lastDropTime = currentTime;
                    isDragStartHandled = false;

                    lineupView.resetSlotBackgrounds();

                    // The handle and the substitutes title skip this step. On other views, a
                    // player dragged from the field becomes visible again, and the adapters redraw
                    // the edited lists.
                    if (v != leftDrawerHandle && v != txtSubstitutes) {
                        if (!(dragSourceParent instanceof TwoWayView) && !draggedPlayerView.isEmpty()) {
                            draggedPlayerView.setContentVisibility(true);
                        }
                        v.setBackgroundResource(0);
                        refreshAdapters();
                    }
                    break;

                //Hide the dragged player and highlight the slots where he can play
                case DragEvent.ACTION_DRAG_STARTED:

                    // The start event is sent to every listening view, so only the first delivery
                    // plays the sound, hides the dragged player and highlights slots.
                    // ACTION_DRAG_ENDED clears the guard for the next drag.
                    if (isDragStartHandled) break;
                    isDragStartHandled = true;

                    MusicManager.playSound(R.raw.coger);

                    //Close right drawer while dragging
                    if (isRightDrawerOpen) closeRightDrawer();

                    // A view without a bundle has no content to hide and no positions to
                    // highlight.
                    if (draggedPlayerView.getTeamPlayerBundle() == null) break;

                    draggedPlayerView.setContentVisibility(false);

                    // A gallery player's allowed slots are highlighted through
                    // highlightUnselectedSlots and a field player's through highlightSlots, both
                    // using his star and compatible ids.
                    if (dragSourceParent instanceof TwoWayView) {
                        lineupView.highlightUnselectedSlots(draggedPlayerView.getTeamPlayerBundle().player.getStarPositionIds(),
                                draggedPlayerView.getTeamPlayerBundle().player.getCompatiblePositionIds());
                    } else {
                        lineupView.highlightSlots(draggedPlayerView.getTeamPlayerBundle().player.getStarPositionIds(),
                                draggedPlayerView.getTeamPlayerBundle().player.getCompatiblePositionIds());
                    }
                    break;
            }
            return true;
        }

        /**
         * Invalidating the field slots is enough for them because their bundles were set directly.
         * The galleries need adapter notifications because their lists were edited underneath the
         * adapters.
         */
        private void refreshAdapters() {
            //Refresh views' contents to reflect the changes made
            if (substitutesAdapter != null) substitutesAdapter.notifyDataSetChanged();
            if (discardedAdapter != null) discardedAdapter.notifyDataSetChanged();
            for (View view : lineupView.getFieldPlayerViews()) {
                view.invalidate();
            }
        }
    }

    /**
     * Controls if we are trying to change a player that has goalkeeper as star
     * with a player that has other star position
     */
    public boolean isConflictingPosition(TeamPlayerBundle draggedPlayerBundle, TeamPlayerBundle substitutionPlayerBundle) {
        // Compares each player's first star position id, with a missing substitution bundle
        // counting as id 0. Exactly one side having id 2 is a conflict: dragging a 2 onto an empty
        // slot (0) returns true, while 2 onto 2 or 5 onto 7 returns false.
        long draggedPlayerStarPositionId = draggedPlayerBundle.getPlayer().getStarPositionIds().get(0);
        long substitutionPlayerStarPositionId = (substitutionPlayerBundle == null) ? 0 : substitutionPlayerBundle.getPlayer().getStarPositionIds().get(0);
        return (draggedPlayerStarPositionId == 2L && substitutionPlayerStarPositionId != 2L) ||
                (substitutionPlayerStarPositionId == 2L && draggedPlayerStarPositionId != 2L);
    }

    /**
     * Turns a 150 ms press into a drag: the press posts a delayed task, and lifting the finger or
     * moving more than 10 pixels on either axis cancels it.
     */
    class LineUpTouchListener implements OnTouchListener {
        final Handler handler = new Handler();
        View pressedView = null;

        private Point downPoint;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A press during a gallery scroll only cancels any pending task and does not
                    // record a press point.
                    if (isScrolling) {
                        handler.removeCallbacks(longPressRunnable);
                    } else {
                        pressedView = v;
                        handler.postDelayed(longPressRunnable, 150);
                        downPoint = new Point((int) event.getX(), (int) event.getY());
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    handler.removeCallbacks(longPressRunnable);
                    // Resets the direction baseline, so the next drag event compares against 0.
                    lastDragY = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Returning true within the threshold keeps move events coming. Once the
                    // movement goes past it, returning false lets the parent handle the gesture,
                    // for example as a gallery scroll.
                    if (downPoint != null && (Math.abs(downPoint.x - event.getX()) > 10 || Math.abs(downPoint.y - event.getY()) > 10)) {
                        handler.removeCallbacks(longPressRunnable);
                        return false;
                    }
                    return true;
            }
            return false;
        }

        Runnable longPressRunnable = new Runnable() {
            @Override
            public void run() {
                // Checks again when the task fires, because scrolling may have started or the slot
                // may have emptied during the delay.
                if (!isScrolling && pressedView instanceof FieldPlayerView && !((FieldPlayerView) pressedView).isEmpty()) {
                    startDragging(pressedView);
                }
            }
        };
    }

    /**
     * A zero-sized view is skipped because a drag shadow needs a positive size. The dragged view
     * and its parent are stored before startDrag because the drag listener reads them from the
     * first drag event onward. The view is also passed as local state, together with an empty
     * plain-text clip.
     */
    private void startDragging(View view) {
        if (view.getWidth() > 0 && view.getHeight() > 0 && view instanceof FieldPlayerView) {

            draggedPlayerView = (FieldPlayerView) view;
            dragSourceParent = (ViewGroup) view.getParent();

            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), view, 0);

        }
    }

}
