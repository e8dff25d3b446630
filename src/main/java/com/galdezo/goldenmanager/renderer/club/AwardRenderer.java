/*
 * Renders one award row: competition colour, award name, placing, date, trophy image and division
 * label. inflate inflates the row and binds this instance's fields to it, so a renderer serves one
 * row, and newInstance supplies a new one each time. bind then fills those fields from an
 * AwardBundle. It picks the placing colour, sets trophy padding by placing, loads the trophy from
 * a local resource or a URL, and sets the division text. It also routes clicks on the division
 * views to ClubViewModel.openDivision.
 */
package com.galdezo.goldenmanager.renderer.club;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.base.adapter.interfaces.MultiWonder;
import com.galdezo.goldenmanager.fragment.club.ClubViewModel;
import com.galdezo.goldenmanager.model.bundle.club.AwardBundle;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.squareup.picasso.Picasso;

import rx.Observable;

/**
 * Render for {@link  AwardBundle}
 */
public class AwardRenderer implements MultiWonder<AwardBundle, AwardRenderer> {

    @Bind(R.id.view_lateral_position_color) View positionColor;
    @Bind(R.id.img_trophy) ImageView imgTrophy;
    @Bind(R.id.txt_type) CustomFontTextView txtType;
    @Bind(R.id.txt_place) CustomFontTextView txtPlace;
    @Bind(R.id.txt_date) CustomFontTextView txtDate;
    @Bind(R.id.txt_division_icon) CustomFontTextView txtDivisionIcon;
    @Bind(R.id.txt_division) CustomFontTextView txtDivision;

    /**
     * There is only one layout, so every item maps to view type 0.
     */
    @Override public int getViewTypeCount() {
        return 1;
    }

    @Override public int getViewType(AwardBundle item) {
        return 0;
    }

    @Override public View inflate(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View row;
        row = inflater.inflate(R.layout.row_award, parent, false);
        ButterKnife.bind(this, row);
        return row;
    }

    @Override public void bind(Context context, AwardBundle item, int viewType, int index) {
        // A bundle with no competition type falls back to the dark gray shape for the side strip.
        int bg = item.getCompetitionType() != null ? item.getCompetitionType().getResourceColor() : R.drawable.shape_gray_dark_gray;
        positionColor.setBackgroundResource(bg);
        txtType.setText(item.getAwardName());
        txtPlace.setText(item.getPlace());

        // Padding is chosen by the first matching case, in this order: winner, then loser position
        // (league or not), then second place, then any other placing. It is applied after the
        // image is set, so it shrinks or enlarges the space the trophy image gets inside its view.
        int horizontal = 0;
        int vertical = 0;
        if (item.isWinner()) {
            txtPlace.setTextColor(context.getResources().getColor(R.color.main_yellow));
            horizontal = context.getResources().getDimensionPixelSize(R.dimen.spacing_x_large);
            vertical = context.getResources().getDimensionPixelSize(R.dimen.spacing_large);
        } else {
            if (item.isLoserPosition()) {
                if (item.isLeague()) {
                    horizontal = context.getResources().getDimensionPixelSize(R.dimen.spacing_2x_large);
                    vertical = context.getResources().getDimensionPixelSize(R.dimen.spacing_2x_large);
                } else {
                    horizontal = context.getResources().getDimensionPixelSize(R.dimen.spacing_2x_large);
                    vertical = context.getResources().getDimensionPixelSize(R.dimen.spacing_3x_large);
                }
            } else if (item.isSecondPlace()) {
                horizontal = context.getResources().getDimensionPixelSize(R.dimen.spacing_large);
                vertical = context.getResources().getDimensionPixelSize(R.dimen.spacing_x_large);
            } else {
                horizontal = context.getResources().getDimensionPixelSize(R.dimen.spacing_2x_large);
                vertical = context.getResources().getDimensionPixelSize(R.dimen.spacing_3x_large);
            }
            // Every branch sets a text colour, so the placing colour depends only on the current
            // item.
            txtPlace.setTextColor(context.getResources().getColor(R.color.white));
        }

        // A resource id of -1 or less means no local image. If there is no URL either, the image
        // view is cleared.
        if (item.getAwardImageResourceId() > -1) {
            imgTrophy.setImageResource(item.getAwardImageResourceId());
        } else if (item.getAwardImageUrl() != null) {
            Picasso.with(context).load(item.getAwardImageUrl()).into(imgTrophy);
        } else {
            // Cancelling the pending Picasso request stops an earlier URL load from filling the
            // view after it is cleared here.
            Picasso.with(context).cancelRequest(imgTrophy);
            imgTrophy.setImageDrawable(null);
        }
        imgTrophy.setPadding(horizontal, vertical, horizontal, vertical);

        txtDate.setText(item.getDate());
        setPrizeDivision(context, item);

        // A click on either the shield icon or the division text leads to the same openDivision
        // call, made on a new ClubViewModel.
        Observable<Object> divisionClick = RxView.clicks(txtDivisionIcon).mergeWith(RxView.clicks(txtDivision));
        divisionClick.subscribe(aVoid -> new ClubViewModel().openDivision());

    }

    /**
     * At most one of the two division views is visible. Friends leagues hide both. For other
     * awards, an award that is neither a GM cup nor on tour shows its level text in the icon view.
     * GM cup and on-tour awards show the upper-cased level text in txtDivision.
     */
    private void setPrizeDivision(Context context, AwardBundle item) {
        if (item.isFriendsLeague()) {
            txtDivisionIcon.setVisibility(View.GONE);
            txtDivision.setVisibility(View.GONE);
        } else {
            boolean isShield = !item.isGmCup() && !item.isOnTour();

            txtDivisionIcon.setVisibility(isShield ? View.VISIBLE : View.GONE);
            if (isShield) {
                txtDivisionIcon.setText(item.getLevelText());
                setDivisionColor(context, txtDivisionIcon, item);
            } else {
                txtDivision.setText(item.getLevelText().toUpperCase());
                setDivisionColor(context, txtDivision, item);
            }
            txtDivision.setVisibility(isShield ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Picks the text colour by competition kind. GM cup colours come from the level code. On-tour
     * colours come from a colour resource named after the level text, and are applied only when
     * the lookup returns a positive id; otherwise the text keeps its colour. Other non-friends
     * awards use Utils.getColorByLevel.
     */
    private void setDivisionColor(Context context, TextView txtView, AwardBundle item) {
        String levelResource = item.getLevelCode();
        if (item.isGmCup()) {
            txtView.setTextColor(getGmcupColor(context, levelResource));
        } else if (item.isOnTour()) {
            int colorId = Utils.getResourceByName(context, "color", item.getLevelText());
            if (colorId > 0) {
                txtView.setTextColor(context.getResources().getColor(colorId));
            }
        } else if (!item.isFriendsLeague()) {
            txtView.setTextColor(Utils.getColorByLevel(context, item.getLevelCode()));
        }
    }

    /**
     * The level code is compared, ignoring case, with the levels_1 and levels_2 strings. A match
     * with levels_1 gives gold, a match with levels_2 gives silver, and any other code gives
     * bronze.
     */
    private int getGmcupColor(Context context, String levelResource) {
        int colorId;
        if (levelResource.equalsIgnoreCase(context.getString(R.string.levels_1))) {
            colorId = R.color.gold;
        } else if (levelResource.equalsIgnoreCase(context.getString(R.string.levels_2))) {
            colorId = R.color.silver;
        } else {
            colorId = R.color.bronze;
        }
        return context.getResources().getColor(colorId);
    }

    /**
     * Because inflate binds fields to this instance, each row needs its own renderer.
     */
    @Override public AwardRenderer newInstance() {
        return new AwardRenderer();
    }
}
