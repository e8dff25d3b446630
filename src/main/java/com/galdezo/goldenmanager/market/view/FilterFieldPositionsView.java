/*
 * Shows a table of position buttons and keeps selectedPositions, a list of numeric position codes,
 * in step with which buttons are activated. A tap goes through onClick, which reads the code from
 * the button's tag and calls updateSelectedByPosition. That method toggles a whole group of
 * buttons and adds or removes the group's codes, after which onClick notifies the registered
 * listener, which can read getSelectedPositions. setSelectedPositions and
 * setSelectedPositionsWithStar restore a selection from outside, the latter also drawing a star
 * image chosen by starType.
 */
package com.galdezo.goldenmanager.market.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.ButterKnife.Action;
import butterknife.ButterKnife.Setter;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare;

import java.util.ArrayList;
import java.util.List;

import static butterknife.ButterKnife.apply;

/**
 * Custom TableLayout to filter players by field position.
 */
public class FilterFieldPositionsView extends TableLayout {

    //Bindings
    @Bind(R.id.gk) List<CustomFontTextViewSquare> positionsListGK;

    @Bind(R.id.lb) List<CustomFontTextViewSquare> positionsListLB;
    /**
     * Central groups bind three views to one list, so a single apply call activates or stars all
     * three together.
     */
    @Bind({R.id.cb1, R.id.cb2, R.id.cb3}) List<CustomFontTextViewSquare> positionsListCB;
    @Bind(R.id.rb) List<CustomFontTextViewSquare> positionsListRB;

    @Bind({R.id.dm1, R.id.dm2, R.id.dm3}) List<CustomFontTextViewSquare> positionsListDM;
    @Bind(R.id.lm) List<CustomFontTextViewSquare> positionsListLM;
    @Bind({R.id.cm1, R.id.cm2, R.id.cm3}) List<CustomFontTextViewSquare> positionsListCM;
    @Bind(R.id.rm) List<CustomFontTextViewSquare> positionsListRM;
    @Bind({R.id.am1, R.id.am2, R.id.am3}) List<CustomFontTextViewSquare> positionsListAM;

    @Bind(R.id.lw) List<CustomFontTextViewSquare> positionsListLW;
    @Bind({R.id.cf1, R.id.cf2, R.id.cf3}) List<CustomFontTextViewSquare> positionsListCF;
    @Bind(R.id.rw) List<CustomFontTextViewSquare> positionsListRW;

    /**
     * Static because it needs no instance state; it ignores the index, so every view in a list
     * receives the same value.
     */
    static final Setter<View, Boolean> ACTIVATED = (view, value, index) -> view.setActivated(value);

    /**
     * Null until set; while it is null, onClick ignores taps completely, so the user cannot toggle
     * any button.
     */
    private OnFieldFilterChangedListener onFieldFilterChangedListener;

    public interface OnFieldFilterChangedListener {
        void onFieldFilterChanged();
    }

    public void setOnFieldFilterChangedListener(OnFieldFilterChangedListener onFieldFilterChanged) {
        this.onFieldFilterChangedListener = onFieldFilterChanged;
    }

    /**
     * Holds individual codes: a central group chosen by tap appears as all three codes, e.g. [6,
     * 7, 8].
     */
    private ArrayList<Long> selectedPositions = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so a caller's changes alter the state that later
     * updates test against.
     */
    public ArrayList<Long> getSelectedPositions() {
        return selectedPositions;
    }

    /**
     * Read by SET_STAR each time it runs; it stays 0 until setSelectedPositionsWithStar assigns
     * it.
     */
    private long starType = 0L;

    /**
     * An instance field because it needs getContext() and starType; it sets the same image as the
     * top compound drawable of every view in the list.
     */
    final Action<CustomFontTextViewSquare> SET_STAR =
            (view, index) -> {
                Drawable imgStar = GMUtils.getStarImageByPosition(getContext(), starType);
                view.setCompoundDrawablesWithIntrinsicBounds(null, imgStar, null, null);
            };

    public FilterFieldPositionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflate, then bind, then reset: the lists stay null until ButterKnife.bind fills them,
        // and apply needs them filled.
        inflate(getContext(), R.layout.filter_field_positions, this);
        ButterKnife.bind(this);

        resetSelectedPositions();
    }

    /**
     * Clears the views' activated state and empties selectedPositions.
     */
    public void resetSelectedPositions() {
        selectedPositions.clear();
        apply(positionsListGK, ACTIVATED, false);
        apply(positionsListLB, ACTIVATED, false);
        apply(positionsListCB, ACTIVATED, false);
        apply(positionsListRB, ACTIVATED, false);
        apply(positionsListDM, ACTIVATED, false);
        apply(positionsListLM, ACTIVATED, false);
        apply(positionsListCM, ACTIVATED, false);
        apply(positionsListRM, ACTIVATED, false);
        apply(positionsListAM, ACTIVATED, false);
        apply(positionsListLW, ACTIVATED, false);
        apply(positionsListCF, ACTIVATED, false);
        apply(positionsListRW, ACTIVATED, false);
    }

    public void setSelectedPositions(List<Long> selectedPositions) {
        // The copy becomes the stored selection exactly as given. Each code is then already
        // present, so the contains check in updateSelectedByPosition adds nothing and the loop
        // only activates views. Passing [7] stores [7] but lights all three CB views. Views
        // activated earlier are not turned off here.
        this.selectedPositions = new ArrayList<>(selectedPositions);
        for (long pos : selectedPositions) {
            updateSelectedByPosition(pos, true, false);
        }
    }

    public void setSelectedPositionsWithStar(List<Long> selectedPositions, long starType) {
        // Assigned before the loop because SET_STAR reads it during each update. The selection is
        // not replaced first: starting from an empty selection, passing [7] adds 6, 7 and 8.
        this.starType = starType;
        for (long pos : selectedPositions) {
            updateSelectedByPosition(pos, true, true);
        }
    }

    @OnClick({
            //GK
            R.id.gk,
            //Defence
            R.id.lb, R.id.cb1, R.id.cb2, R.id.cb3, R.id.rb,
            //Medium defence
            R.id.dm1, R.id.dm2, R.id.dm3, R.id.lm,
            //Medium cente/attack
            R.id.cm1, R.id.cm2, R.id.cm3, R.id.rm, R.id.am1, R.id.am2, R.id.am3,
            //Forward
            R.id.lw, R.id.cf1, R.id.cf2, R.id.cf3, R.id.rw,
    })
    public void onClick(CustomFontTextViewSquare txt) {
        if (onFieldFilterChangedListener != null) {
            MusicManager.playFX(R.raw.selection_2);

            // The tag must be a String holding an integer, or the cast or Integer.parseInt throws.
            // The new state is the opposite of the tapped view's current one, and a group shares
            // one state, so tapping any view of a group toggles the whole group.
            String tag = (String) txt.getTag();
            updateSelectedByPosition(Integer.parseInt(tag), !txt.isActivated(), false);

            // Called only after the update, so the listener already sees the changed selection.
            onFieldFilterChangedListener.onFieldFilterChanged();
        }
    }

    /**
     * Codes 2, 5, 9, 15, 19, 25 and 29 map to one view each; 6-8, 11-13, 16-18, 21-23 and 26-28
     * each map to a three-view group. Any other code, such as 3, changes no view.
     */
    public void updateSelectedByPosition(long position, boolean activated, boolean starred) {
        //Central positions come in groups of three codes that are toggled together
        ArrayList<Long> positions = new ArrayList<>();

        if (position == 2L) {
            apply(positionsListGK, ACTIVATED, activated);
            positions.add(2L);
            // The star is applied whether activated is true or false; in this class the only
            // caller passing starred as true also passes activated as true.
            if (starred) apply(positionsListGK, SET_STAR);
        } else if (position == 5L) {
            apply(positionsListLB, ACTIVATED, activated);
            positions.add(5L);
            if (starred) apply(positionsListLB, SET_STAR);
        } else if (position == 6L
                || position == 7L
                || position == 8L) {
            apply(positionsListCB, ACTIVATED, activated);
            positions.add(6L);
            positions.add(7L);
            positions.add(8L);
            if (starred) apply(positionsListCB, SET_STAR);
        } else if (position == 9L) {
            apply(positionsListRB, ACTIVATED, activated);
            positions.add(9L);
            if (starred) apply(positionsListRB, SET_STAR);
        } else if (position == 11L
                || position == 12L
                || position == 13L) {
            apply(positionsListDM, ACTIVATED, activated);
            positions.add(11L);
            positions.add(12L);
            positions.add(13L);
            if (starred) apply(positionsListDM, SET_STAR);
        } else if (position == 15L) {
            apply(positionsListLM, ACTIVATED, activated);
            positions.add(15L);
            if (starred) apply(positionsListLM, SET_STAR);
        } else if (position == 16L
                || position == 17L
                || position == 18L) {
            apply(positionsListCM, ACTIVATED, activated);
            positions.add(16L);
            positions.add(17L);
            positions.add(18L);
            if (starred) apply(positionsListCM, SET_STAR);
        } else if (position == 19L) {
            apply(positionsListRM, ACTIVATED, activated);
            positions.add(19L);
            if (starred) apply(positionsListRM, SET_STAR);
        } else if (position == 21L
                || position == 22L
                || position == 23L) {
            apply(positionsListAM, ACTIVATED, activated);
            positions.add(21L);
            positions.add(22L);
            positions.add(23L);
            if (starred) apply(positionsListAM, SET_STAR);
        } else if (position == 25L) {
            apply(positionsListLW, ACTIVATED, activated);
            positions.add(25L);
            if (starred) apply(positionsListLW, SET_STAR);
        } else if (position == 26L
                || position == 27L
                || position == 28L) {
            apply(positionsListCF, ACTIVATED, activated);
            positions.add(26L);
            positions.add(27L);
            positions.add(28L);
            if (starred) apply(positionsListCF, SET_STAR);
        } else if (position == 29L) {
            apply(positionsListRW, ACTIVATED, activated);
            positions.add(29L);
            if (starred) apply(positionsListRW, SET_STAR);
        }

        // When activating, the membership test looks only at the code passed in. Re-activating any code of a group
        // adds nothing, so there are no duplicates. Deactivating any one code removes all three:
        // with [6, 7, 8] selected, updateSelectedByPosition(7, false, false) leaves []. An unknown
        // code leaves the list unchanged because positions stays empty.
        if (activated) {
            if (!selectedPositions.contains(position))
                selectedPositions.addAll(positions);
        } else {
            selectedPositions.removeAll(positions);
        }
    }
}
