package com.galdezo.goldenmanager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

/**
 * Row of dots (6 by default) indicating whether the user has more players to add.
 * These dots are colored white (transparent) or white regarding to the number of players in the selection
 */
public class PlayersRemainingView extends LinearLayout {

    /**
     * Field initializers run after super(), so the resources are available here. These colors are
     * the defaults that XML attributes can override.
     */
    private int onColor = ResourcesCompat.getColor(getResources(), R.color.white, getContext().getTheme());
    private int offColor = ResourcesCompat.getColor(getResources(), R.color.white_transparent_50,
            getContext().getTheme());
    /**
     * When neither XML nor a setter changes them, the view shows six dots with none filled.
     */
    private int totalPlayers = 6;
    private int currentPlayers = 0;

    public PlayersRemainingView(Context context) {
        super(context);
        initialize(null);
    }

    public PlayersRemainingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public PlayersRemainingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(attrs);
    }

    /**
     * Check if there are some open parameters and parse them, then render the values
     */
    private void initialize(AttributeSet attrs) {
        if (attrs != null) parseAttributes(attrs);
        renderValues();
    }

    /**
     * Parse the XML layout to retrieve the open attributes
     */
    private void parseAttributes(AttributeSet attrs) {
        TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.PlayersRemainingView);
        // The styleable indices are 0 for the total, 1 for the on color, 2 for the off color and 3
        // for the current count.
        onColor = styledAttrs.getColor(1, onColor);
        offColor = styledAttrs.getColor(2, offColor);
        totalPlayers = styledAttrs.getInt(0, totalPlayers);
        currentPlayers = styledAttrs.getInt(3, currentPlayers);
        styledAttrs.recycle();
    }

    /**
     * Check the number of childs and set the right number of childs
     */
    private void renderValues() {
        //Number of childs is different from totalPlayers
        if(getChildCount() != totalPlayers){
            // Children are rebuilt only when their count differs from totalPlayers, so changing
            // only the current count reuses the existing dots.
            invalidateViews();
        }
        //Paint everything according the allowed number of players
        for (int i = 0; i < totalPlayers; i++) {
            // Each inflated item's root has to be a CustomFontTextView for this cast to work.
            CustomFontTextView circle = (CustomFontTextView) getChildAt(i);
            // This is the same as i < currentPlayers. With 6 in total and 2 current, dots 0 and 1
            // use the on color and dots 2 to 5 use the off color. A count above the total colors
            // every dot on, and zero or less colors every dot off.
            if (i <= currentPlayers-1) {
                circle.setTextColor(onColor);
            } else {
                circle.setTextColor(offColor);
            }
        }
    }

    /**
     * This method is used to match the number of childs
     */
    private void invalidateViews() {
        // Every dot is discarded and then reinflated, one item per player.
        removeAllViews();
        for (int i = 0; i < totalPlayers; i++) {
            inflate(getContext(), R.layout.players_remaining_view_item, this);
        }
    }

    /**
     * This method is used to set the equivalence between the view and its attribute
     * Synchronize them and set {@link #renderValues()}
     * @param currentPlayers Current number of players
     */
    public void setCurrentPlayers(int currentPlayers){
        this.currentPlayers = currentPlayers;
        renderValues();
    }
    public int getCurrentPlayers(){
        return currentPlayers;
    }
    /**
     * This method is used to set the equivalence between the view and its attribute.
     * Synchronize them and set {@link #renderValues()}
     */
    public void setTotalPlayers(int totalPlayers){
        // A new total triggers a rebuild of the dots on the next render.
        this.totalPlayers = totalPlayers;
        renderValues();
    }
    public int getTotalPlayers(){
        return totalPlayers;
    }
}
