/*
 * Shows a grid of tappable position cells and keeps the list of position numbers currently chosen.
 * setPositionSelected maps a number to one per-position cell list, sets the activated state of
 * every cell in it, and adds or removes that list's numbers in selectedPositions together. A tap
 * reaches onPositionClicked, which toggles through the cell's tag and then notifies the listener.
 * setSelectedPositions and highlightPositions drive the same method from code. The lists are
 * filled in the constructor and must exist before any of these calls.
 */
package com.galdezo.goldenmanager.view.market;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare;

import java.util.ArrayList;
import java.util.List;

public class FilterFieldPositionsView extends TableLayout {

    /**
     * Filled by the injector. Single-cell positions get one-element lists, and the cb, dm, cm, am
     * and cf groups get three.
     */
    List<CustomFontTextViewSquare> gkPositions;

    List<CustomFontTextViewSquare> lbPositions;
    List<CustomFontTextViewSquare> cbPositions;
    List<CustomFontTextViewSquare> rbPositions;

    List<CustomFontTextViewSquare> dmPositions;
    List<CustomFontTextViewSquare> lmPositions;
    List<CustomFontTextViewSquare> cmPositions;
    List<CustomFontTextViewSquare> rmPositions;
    List<CustomFontTextViewSquare> amPositions;
    List<CustomFontTextViewSquare> lwPositions;

    List<CustomFontTextViewSquare> cfPositions;

    List<CustomFontTextViewSquare> rwPositions;


    /**
     * The live selection, holding every number of a group when the group was set through
     * setPositionSelected. Example: selecting 7 stores 6, 7 and 8.
     */
    private ArrayList<Long> selectedPositions = new ArrayList<>();

    /**
     * Order matters here. Until inject runs, the lists are null, and deactivateAll passes them to
     * ButterKnife.apply, so it has to come last.
     */
    public FilterFieldPositionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.filter_field_positions, this);
        ButterKnife.inject(this);
        deactivateAll();
    }

    private OnFieldFilterChangedListener filterChangedListener;

    public void setOnFieldFilterChangedListener(OnFieldFilterChangedListener filterChanged) {
        filterChangedListener = filterChanged;
    }

    /**
     * Returns the live list, not a copy. Changes made by a caller alter this view's selection
     * state directly.
     */
    public ArrayList<Long> getSelectedPositions() {
        return selectedPositions;
    }

    public void deactivateAll() {
        ButterKnife.apply(gkPositions, activatedSetter, false);
        ButterKnife.apply(lbPositions, activatedSetter, false);
        ButterKnife.apply(cbPositions, activatedSetter, false);
        ButterKnife.apply(rbPositions, activatedSetter, false);

        ButterKnife.apply(dmPositions, activatedSetter, false);
        ButterKnife.apply(lmPositions, activatedSetter, false);
        ButterKnife.apply(cmPositions, activatedSetter, false);
        ButterKnife.apply(rmPositions, activatedSetter, false);
        ButterKnife.apply(amPositions, activatedSetter, false);
        ButterKnife.apply(lwPositions, activatedSetter, false);

        ButterKnife.apply(cfPositions, activatedSetter, false);

        ButterKnife.apply(rwPositions, activatedSetter, false);
    }

    /**
     * Stores a copy and then iterates the argument, not the copy. Each number is already in the
     * copy, so setPositionSelected finds it present and adds no group members. Example: passing
     * [7] activates the cb cells but leaves the list as [7]. Cells activated earlier are not
     * cleared.
     */
    public void setSelectedPositions(ArrayList<Long> selectedPositions) {
        this.selectedPositions = (ArrayList<Long>) selectedPositions.clone();
        for (Long selectedPosition : selectedPositions) {
            setPositionSelected(selectedPosition, true, false);
        }
    }

    /**
     * fieldIcon is set before the loop because highlightAction reads the field when it runs. The
     * highlighted numbers are also activated and added to selectedPositions.
     */
    public void highlightPositions(ArrayList<Long> highlightedPositions, long fieldIcon) {
        this.fieldIcon = fieldIcon;
        for (Long selectedPosition : highlightedPositions) {
            setPositionSelected(selectedPosition, true, true);
        }
    }

    @SuppressWarnings("unused")
    public void onPositionClicked(CustomFontTextViewSquare view) {
        if (filterChangedListener != null) {
            MusicManager.playSound(R.raw.selection_2);
            // Selects the cell when it is inactive and deselects it when active. Example: tapping
            // an inactive cell tagged 12 activates the dm group and adds 11, 12 and 13.
            setPositionSelected(Integer.parseInt((String) view.getTag()), !view.isActivated(), false);
            filterChangedListener.onFilterChanged();
        }
    }

    /**
     * Shared by every instance. It ignores index and copies the Boolean onto View.setActivated.
     */
    static final ButterKnife.Setter<View, Boolean> activatedSetter = new ButterKnife.Setter<View, Boolean>() {
        @Override public void set(View view, Boolean value, int index) {
            view.setActivated(value);
        }
    };

    /**
     * Stays 0 until highlightPositions runs. highlightAction resolves its drawable from this value
     * on each call.
     */
    private long fieldIcon = 0;

    /**
     * Replaces the top compound drawable of each cell with the field icon; the other three sides
     * are cleared to null.
     */
    final ButterKnife.Action<CustomFontTextViewSquare> highlightAction = new ButterKnife.Action<CustomFontTextViewSquare>() {
        @Override public void apply(CustomFontTextViewSquare view, int i) {
            view.setCompoundDrawablesWithIntrinsicBounds(null, GMUtils.getFieldIconDrawable(getContext(), fieldIcon), null, null);
        }
    };


    // Central positions use three ids that are always selected together.
    public void setPositionSelected(long positionNumber, boolean selected, boolean highlight) {
        // Collects every number of the matched group. A number outside the listed ones, such as 3,
        // touches no cells and leaves references empty.
        List<Long> references = new ArrayList<>();
        if (positionNumber == 2L) {
            ButterKnife.apply(gkPositions, activatedSetter, selected);
            references.add(2L);
            if (highlight) ButterKnife.apply(gkPositions, highlightAction);
        } else if (positionNumber == 5L) {
            ButterKnife.apply(lbPositions, activatedSetter, selected);
            references.add(5L);
            if (highlight) ButterKnife.apply(lbPositions, highlightAction);
        } else if (positionNumber == 6L || positionNumber == 7L ||
                positionNumber == 8L) {
            ButterKnife.apply(cbPositions, activatedSetter, selected);
            references.add(6L);
            references.add(7L);
            references.add(8L);
            if (highlight) ButterKnife.apply(cbPositions, highlightAction);
        } else if (positionNumber == 9L) {
            ButterKnife.apply(rbPositions, activatedSetter, selected);
            references.add(9L);
            if (highlight) ButterKnife.apply(rbPositions, highlightAction);
        } else if (positionNumber == 11L || positionNumber == 12L ||
                positionNumber == 13L) {
            ButterKnife.apply(dmPositions, activatedSetter, selected);
            references.add(11L);
            references.add(12L);
            references.add(13L);
            if (highlight) ButterKnife.apply(dmPositions, highlightAction);
        } else if (positionNumber == 15L) {
            ButterKnife.apply(lmPositions, activatedSetter, selected);
            references.add(15L);
            if (highlight) ButterKnife.apply(lmPositions, highlightAction);
        } else if (positionNumber == 16L || positionNumber == 17L ||
                positionNumber == 18L) {
            ButterKnife.apply(cmPositions, activatedSetter, selected);
            references.add(16L);
            references.add(17L);
            references.add(18L);
            if (highlight) ButterKnife.apply(cmPositions, highlightAction);
        } else if (positionNumber == 19L) {
            ButterKnife.apply(rmPositions, activatedSetter, selected);
            references.add(19L);
            if (highlight) ButterKnife.apply(rmPositions, highlightAction);
        } else if (positionNumber == 21L || positionNumber == 22L ||
                positionNumber == 23L) {
            ButterKnife.apply(amPositions, activatedSetter, selected);
            references.add(21L);
            references.add(22L);
            references.add(23L);
            if (highlight) ButterKnife.apply(amPositions, highlightAction);
        } else if (positionNumber == 25L) {
            ButterKnife.apply(lwPositions, activatedSetter, selected);
            references.add(25L);
            if (highlight) ButterKnife.apply(lwPositions, highlightAction);
        } else if (positionNumber == 26L || positionNumber == 27L ||
                positionNumber == 28L) {
            ButterKnife.apply(cfPositions, activatedSetter, selected);
            references.add(26L);
            references.add(27L);
            references.add(28L);
            if (highlight) ButterKnife.apply(cfPositions, highlightAction);
        } else if (positionNumber == 29L) {
            ButterKnife.apply(rwPositions, activatedSetter, selected);
            references.add(29L);
            if (highlight) ButterKnife.apply(rwPositions, highlightAction);
        }

        // The membership check uses only the given number. Example: with [6, 7, 8] stored,
        // deselecting 6 removes all three. Selecting 7 when only 7 is stored adds nothing, and
        // deselecting 7 with only 6 stored removes nothing.
        if (selected) {
            if (!selectedPositions.contains(positionNumber)) {
                selectedPositions.addAll(references);
            }
        } else {
            if (selectedPositions.contains(positionNumber)) {
                selectedPositions.removeAll(references);
            }
        }
    }


    /**
     * Called after each tap has already updated selectedPositions, so the listener can read the
     * new state.
     */
    public interface OnFieldFilterChangedListener {
        void onFilterChanged();
    }
}
