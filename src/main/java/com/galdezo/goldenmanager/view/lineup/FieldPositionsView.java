/*
 * Shows a table of pitch position squares, each tagged with its position id as a string.
 * updateLineup puts a coloured star on lineup positions and shows every square whose id is in the
 * squad. It can hide the rest, and it records the shown ids in currentLineup in positionsList
 * order. getRenderedBitmap captures the table as a bitmap. Every square must carry a numeric
 * string tag, because tags are parsed as Long and used to find views.
 */
package com.galdezo.goldenmanager.view.lineup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare;

import java.util.ArrayList;
import java.util.List;

public class FieldPositionsView extends TableLayout {

    List<CustomFontTextViewSquare> positionsList;
    /**
     * Null until the first updateLineup call, then replaced with a new list on each call.
     */
    ArrayList<Long> currentLineup;

    public FieldPositionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.field_positions, this, true);
        ButterKnife.a(this);
    }

    /**
     * position picks the star colour, with 3 for gold, 2 for silver and 1 for dark orange; 0
     * leaves lineup squares without a star. squad decides which squares count as available.
     */
    public void updateLineup(ArrayList<Long> lineup, ArrayList<Long> squad, long position,
            boolean hideUnselected, boolean notResetBackground) {

        if (lineup != null) {
            for (Long id : lineup) {
                CustomFontTextView iconView =
                        (CustomFontTextView) this.findViewWithTag(String.valueOf(id));
                iconView.setVisibility(View.VISIBLE);
                // For example, position 2 gives R.color.silver; the colour is applied only when
                // position is not 0.
                int colorPosition = position == 3 ? R.color.gold
                        : position == 2 ? R.color.silver : position == 1 ? R.color.dark_orange : 0;

                if (position != 0) {
                    iconView.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                            "fonts/" + getContext().getString(R.string.font_GM)));
                    iconView.setText(getContext().getString(R.string.gmfont_star));
                    iconView.setTextColor(getResources().getColor(colorPosition));
                    iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources()
                            .getDimension(R.dimen.icon_text_x_small));
                    // Top padding is 15 raw pixels, not scaled by screen density.
                    iconView.setPadding(0, 15, 0, 0);
                }
            }
        }

        currentLineup = new ArrayList<>();
        List<Long> unavailablePositions = new ArrayList<>();

        for (CustomFontTextViewSquare square : positionsList) {
            // The tag must be a String holding a long number, or Long.valueOf throws
            // NumberFormatException.
            Long position1 = Long.valueOf((String) square.getTag());
            if (containsId(String.valueOf(position1), squad)) {
                currentLineup.add(position1);
            } else {
                unavailablePositions.add(position1);
            }
            // This runs after the star loop, so a square that got a star above has its star text
            // cleared too.
            if (notResetBackground) {
                square.setText("");
            }
        }
        // Squad positions are made visible even if an earlier call hid them.
        for (Long positionId : currentLineup) {
            View iconView = this.findViewWithTag(String.valueOf(positionId));
            iconView.setVisibility(View.VISIBLE);
        }

        // INVISIBLE keeps the hidden squares' table cells, so the grid does not shift.
        if (hideUnselected) {
            for (Long positionId : unavailablePositions) {
                View iconView = this.findViewWithTag(String.valueOf(positionId));
                iconView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Scans the list linearly and compares as strings, so the tag "5" matches 5L; a null list
     * throws NullPointerException.
     */
    private boolean containsId(String positionId, ArrayList<Long> positionsList) {
        for (Long id : positionsList) {
            if (positionId.equalsIgnoreCase(String.valueOf(id))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bitmap grabbed from this view.
     */
    public Bitmap getRenderedBitmap() {
        // The bitmap returned belongs to the view's drawing cache, which is rebuilt when the view
        // changes.
        this.setDrawingCacheEnabled(true);
        this.buildDrawingCache();
        Bitmap b = this.getDrawingCache();
        return b;
    }

    /**
     * Returns the stored list itself rather than a copy, and null before any updateLineup call.
     */
    public ArrayList<Long> getCurrentLineup() {
        return currentLineup;
    }
}
