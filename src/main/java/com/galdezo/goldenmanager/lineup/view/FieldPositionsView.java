/*
 * Shows a football field as a table of position cells and styles each cell on every call as a
 * coloured star glyph, a short position name, a blank, or an invisible cell. The constructor
 * inflates the layout, binds the cells into positionsList and reads the text and star sizes.
 * showPositions then matches each cell's numeric tag against the given lists and passes styling to
 * setPositionAsStar or setPositionAsCompatible. The last non-null compatible list is kept for
 * getCurrentLineup, and getRenderedBitmap snapshots the whole view.
 */
package com.galdezo.goldenmanager.lineup.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TableLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FieldPositionsView extends TableLayout {

    /**
     * Field initializers run after super returns, so resources can be read here. This value is
     * both the blur radius and the vertical offset of the star shadow.
     */
    final int SHADOWSIZE = getResources().getInteger(R.integer.shadow_size);

    @Bind({
            R.id.gk,
            R.id.lb, R.id.cb1, R.id.cb2, R.id.cb3, R.id.rb,
            R.id.dm1, R.id.dm2, R.id.dm3,
            R.id.lm, R.id.cm1, R.id.cm2, R.id.cm3, R.id.rm,
            R.id.am1, R.id.am2, R.id.am3,
            R.id.lw, R.id.cf1, R.id.cf2, R.id.cf3, R.id.rw
    })
    List<CustomFontTextViewSquare> positionsList;

    /**
     * These are defaults in pixels, which the constructor replaces with the view's own attributes
     * when those are set.
     */
    float textSize = getContext().getResources().getDimension(R.dimen.text_small);
    float starSize = getContext().getResources().getDimension(R.dimen.text_icon_x_small);
    ArrayList<Long> visibleCompatiblePositions;

    public FieldPositionsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.field_positions, this, true);
        // Binding must come after inflate, because the cells exist only once field_positions is
        // attached to this view.
        ButterKnife.bind(this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FieldPositionsView);
        // Indexes 0 and 1 are the first two attributes of the FieldPositionsView styleable, and
        // the resource defaults apply when an attribute is absent.
        textSize = ta.getDimension(0, textSize);
        starSize = ta.getDimension(1, starSize);
        ta.recycle();

        // Preview in the layout editor.
        if (isInEditMode()) {
            showPositions(Arrays.asList(15L, 16L, 17L, 18L), Arrays.asList(19L, 12L), 3L,
                    false, false);
        }
    }

    /**
     * Shows the given positions on the field, hiding all others.
     *
     * @param starPositions       The positions where we want to show a star.
     * @param compatiblePositions The compatible positions to show.
     * @param star                The star to show
     */
    public void showPositions(List<Long> starPositions,
                              List<Long> compatiblePositions, long star,
                              boolean isFormations, boolean mustHideText) {

        if (compatiblePositions != null) {
            // The list is kept as a copy, so a null argument leaves the previous lineup in place,
            // and the field stays null until the first non-null call.
            visibleCompatiblePositions = new ArrayList<>(compatiblePositions);
        }

        for (CustomFontTextViewSquare customFontTextView : positionsList) {
            // Each cell's tag must be a numeric string, since a missing or non-numeric tag throws
            // when it is parsed.
            Long position = Long.valueOf((String) customFontTextView.getTag());

            // Star positions are checked first, so a position in both lists takes the star branch.
            // A star value of 0 shows the short name instead.
            if (starPositions != null && listHasTag(String.valueOf(position), starPositions)) {
                customFontTextView.setVisibility(VISIBLE);

                if (star != 0) {
                    setPositionAsStar(star, customFontTextView);
                } else {
                    setPositionAsCompatible(customFontTextView, PlayerUtils.getPositionShortNameByPosition(getContext(), position));
                }
            } else if (compatiblePositions != null && listHasTag(String.valueOf(position), compatiblePositions)) {
                // mustHideText only clears the text and leaves whatever font, colour and shadow
                // the cell kept from an earlier call.
                if (mustHideText) {
                    customFontTextView.setText("");
                } else {
                    setPositionAsCompatible(customFontTextView, PlayerUtils.getPositionShortNameByPosition(getContext(), position));
                    if (isInEditMode()) {
                        customFontTextView.setText(R.string.positions_short_names_CM);
                    }
                }

                customFontTextView.setVisibility(VISIBLE);
            } else {
                customFontTextView.setVisibility(INVISIBLE);
            }
        }
    }

    private void setPositionAsStar(long star, CustomFontTextViewSquare customFontTextView) {
        int starColorResource = R.color.white;

        // For example, star 2 gives silver, and any value other than 1, 2 or 3 keeps the colour
        // white.
        if (star == 3) {
            starColorResource = R.color.gold;
        } else if (star == 2) {
            starColorResource = R.color.silver;
        } else if (star == 1) {
            starColorResource = R.color.dark_orange;
        }

        customFontTextView.setTypeface(Typeface
                .createFromAsset(getContext().getAssets(), "fonts/gmfont-webfont.ttf"));
        customFontTextView.setText(getContext().getString(R.string.gmfont_star));
        customFontTextView.setTextColor(getResources().getColor(starColorResource));
        customFontTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, starSize);

        customFontTextView.setShadowLayer(SHADOWSIZE, 0, SHADOWSIZE, getResources()
                .getColor(R.color.black_transparent_50));
    }

    private void setPositionAsCompatible(CustomFontTextViewSquare customFontTextView, String positionShortNameByPosition) {

        customFontTextView.setTypeface(Typeface
                .createFromAsset(getContext().getAssets(), "fonts/Signika-Regular-webfont.ttf"));
        customFontTextView.setText(positionShortNameByPosition);
        customFontTextView.setTextColor(getResources().getColor(R.color.white));
        customFontTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // The shadow is reset because cells are reused across calls and may still carry the star
        // shadow.
        customFontTextView.setShadowLayer(0, 0, 0, getResources().getColor(R.color.transparent));
    }

    private boolean listHasTag(String tag, List<Long> compatiblePositions) {
        for (Long compatiblePosition : compatiblePositions) {
            // The check compares string forms, so tag "15" matches 15L, while a tag with a leading
            // zero such as "015" would not match.
            if (tag.equalsIgnoreCase(String.valueOf(compatiblePosition))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns on the drawing cache and rebuilds it. The returned bitmap belongs to that cache, and
     * caching stays enabled afterwards.
     */
    public Bitmap getRenderedBitmap() {
        setDrawingCacheEnabled(true);
        buildDrawingCache();
        return getDrawingCache();
    }

    public ArrayList<Long> getCurrentLineup() {
        // Returns the stored list itself rather than a copy, so changes made by the caller alter
        // the kept lineup.
        return visibleCompatiblePositions;
    }
}
