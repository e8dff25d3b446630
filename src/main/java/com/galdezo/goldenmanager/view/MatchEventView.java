package com.galdezo.goldenmanager.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.match.util.CircleTransform;
import com.galdezo.goldenmanager.util.AnimationUtils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.squareup.picasso.Picasso;

/**
 * Abstract class which wraps a custom view. MatchEventView defines some common properties between each view in order to customize them
 * in a standardized way
 */
public abstract class MatchEventView extends RelativeLayout {

    @Bind(R.id.txt_match_summary_event_time) CustomFontTextView eventTime;
    @Bind(R.id.txt_match_summary_player_name) CustomFontTextView playerName;
    @Bind(R.id.img_match_summary_event) ImageView eventType;
    @Bind(R.id.img_match_summary_player) ImageView player;

    private boolean eventAnimated = false;

    /**
     * This constructor calls init(), so the background, padding and bound views are set.
     */
    public MatchEventView(Context context) {
        super(context);
        init();
    }

    public MatchEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MatchEventView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MatchEventView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {

        //Use a software layer
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Set the background
        setBackground(getContext().getResources().getDrawable(R.drawable.vertical_dotted_line_white_40));

        // View rendering
        renderView();

        // Bind views
        ButterKnife.bind(this);

        //Set padding
        final int spacing = getResources().getDimensionPixelOffset(R.dimen.spacing_medium);
        // The same padding is applied on all four sides.
        setPadding(spacing, spacing, spacing, spacing);
    }

    /**
     * Sets the proper player background
     *
     * @param isRival defines whether the player is rival or not
     */
    public void setPlayerBackground(boolean isRival) {
        // Rival players get the red circle and everyone else gets the blue one.
        int drawable = isRival ? R.drawable.red_darker_red_circle : R.drawable.blue_fb_blue_fourth_circle;
        player.setBackgroundResource(drawable);
    }

    /**
     * Sets the proper event using the specific icons stored in {@link com.galdezo.goldenmanager.constants.GlobalHelper.MatchEventType}
     */
    public void setEvent(GlobalHelper.MatchEventType matchEventType) {
        // Picasso loads the icon resource carried by the event type into the event image.
        Picasso.with(getContext()).load(matchEventType.imgResource).into(eventType);
    }

    public boolean isEventAnimated() {
        return eventAnimated;
    }

    /**
     * Until the image loads, and again if loading fails, the player placeholder is shown. The
     * loaded image goes through CircleTransform.
     */
    public void setPlayer(String imgUrl) {
        Picasso.with(getContext()).load(imgUrl).error(com.galdezo.goldenmanager.R.drawable.player_placeholder)
                .placeholder(R.drawable.player_placeholder).transform(new CircleTransform()).into(player);
    }

    public void setPlayerName(String text) {
        playerName.setText(text);
    }

    public void setEventTime(String text) {
        eventTime.setText(text);
    }

    /**
     * Animates each view with a fade in
     *
     * @param offset introduces some offsetting to do a progressive stagger animation
     */
    public void animateViews(int offset) {
        // The flag is set before the animations start and is never cleared here, so after the
        // first call it stays true.
        eventAnimated = true;
        // Every view in a row gets the same delay of offset * 150, so an offset of 3 gives 450.
        // The player image is not animated.
        AnimationUtils.pop(eventType, offset * 150);
        AnimationUtils.fadeIn(playerName, offset * 150);
        AnimationUtils.fadeIn(eventTime, offset * 150);
    }

    /**
     * Subclasses must implement this method defining the logic to render each view.
     */
    public abstract View renderView();
}
