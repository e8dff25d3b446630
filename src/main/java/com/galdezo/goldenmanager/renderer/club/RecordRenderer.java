/*
 * Renders one club record row as a MultiWonder: createView inflates row_record and lets
 * ButterKnife fill the view fields, and bindView casts the untyped bundle to a RecordBundle and
 * hands it to bindRecord. bindRecord colors the side strip by competition type, sizes the trophy
 * padding by result and shows the division either as tinted text or as an icon. Each instance
 * keeps the views of the row it last created, so createView must run before bindRecord, and
 * getWonder hands out fresh instances.
 */
package com.galdezo.goldenmanager.renderer.club;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.adapter.interfaces.MultiWonder;
import com.galdezo.goldenmanager.model.bundle.club.RecordBundle;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class RecordRenderer implements MultiWonder {

    /**
     * Package-visible rather than private so the injector in the same package can assign them;
     * they stay null until createView runs.
     */
    View positionColor;
    ImageView imgTrophy;
    CustomFontTextView txtType;
    CustomFontTextView txtPlace;
    CustomFontTextView txtDate;
    CustomFontTextView txtDivisionIcon;
    CustomFontTextView txtDivision;


    @Override
    public int getViewType(Object bundle) {
        // Every record maps to view type 0, because getPosition ignores its argument; a bundle
        // that is not a RecordBundle throws ClassCastException.
        return getPosition((RecordBundle) bundle);
    }

    @Override
    public Object getWonder() {
        // Returns a new renderer on each call rather than this one, so different rows don't share
        // view references.
        return createRenderer();
    }

    @Override
    public void bindView(Context context, Object bundle, int position, int viewType) {
        bindRecord(context, (RecordBundle) bundle, position, viewType);
    }

    public void bindRecord(Context context, RecordBundle recordBundle, int position, int viewType) {
        int positionColorResource;
        // A null competition type falls back to the gray gradient, so the strip always gets a
        // background.
        if (recordBundle.getCompetitionType() != null) {
            positionColorResource = recordBundle.getCompetitionType().getBackgroundResId();
        } else {
            positionColorResource = R.drawable.gradient_gray_to_darker_gray;
        }
        positionColor.setBackgroundResource(positionColorResource);

        //type
        txtType.setText(recordBundle.getAwardName());

        //place and trophy
        txtPlace.setText(recordBundle.getPlace());
        // The padding insets the trophy inside its ImageView, so larger padding draws a smaller
        // trophy. Every branch below assigns both values, which Java's definite-assignment rule
        // requires before setPadding.
        int horizontalPadding, verticalPadding;
        // Winner is checked first, so a bundle also flagged as loser or second place still gets
        // winner styling: yellow text with padding_medium_large horizontally and padding_medium
        // vertically.
        if (recordBundle.isWinner()) {
            txtPlace.setTextColor(context.getResources().getColor(R.color.main_yellow));
            horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.padding_medium_large);
            verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.padding_medium);
        } else {
            // Loser positions: league records get padding_large on both axes, while others get
            // padding_large left and right and padding_very_large top and bottom.
            if (recordBundle.isLoserPosition()) {
                if (recordBundle.isLeague()) {
                    horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.padding_large);
                    verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.padding_large);
                } else {
                    horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.padding_large);
                    verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.padding_very_large);
                }
            } else if (recordBundle.isSecondPlace()) {
                horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.padding_medium);
                verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.padding_medium_large);
            } else {
                horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.padding_large);
                verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.padding_very_large);
            }
            // Every non-winner case shares white text; only winners get main yellow.
            txtPlace.setTextColor(context.getResources().getColor(R.color.white));
        }
        imgTrophy.setImageResource(recordBundle.getAwardImageResourceId());
        imgTrophy.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        //date
        txtDate.setText(recordBundle.getDate());

        //division
        String levelCode = recordBundle.getLevelCode();
        // Both branches set both visibilities, so a row bound earlier in the other mode is
        // switched over correctly.
        if (recordBundle.isGmCup()) {
            txtDivisionIcon.setVisibility(View.GONE);
            txtDivision.setText(recordBundle.getLevelText());
            // Compares case-insensitively with the levels_1 and levels_2 strings: levels_1 gives
            // gold, levels_2 silver and any other code bronze. levelCode must not be null here, or
            // equalsIgnoreCase throws.
            int levelResource = levelCode.equalsIgnoreCase(context.getString(R.string.levels_1)) ? R.color.gold : levelCode.equalsIgnoreCase(context.getString(R.string.levels_2)) ? R.color.silver : R.color.bronze;
            txtDivision.setTextColor(context.getResources().getColor(levelResource));
            txtDivision.setVisibility(View.VISIBLE);
        } else {
            txtDivision.setVisibility(View.GONE);
            int color = Utils.getLevelColor(context, recordBundle.getLevelCode());
            txtDivisionIcon.setTextColor(color);
            txtDivisionIcon.setText(recordBundle.getLevelText());
            txtDivisionIcon.setVisibility(View.VISIBLE);

        }
    }

    public void onDivisionClick() {
        // Sends a fixed event id with a null first argument through EventManager; both division
        // views reach this method.
        EventManager.sendEvent(null, 152222015);
    }

    @Override
    public int getItemCount() {
        // A single view type, matching getPosition's constant 0.
        return 1;
    }

    public int getPosition(RecordBundle recordBundle) {
        return 0;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the list container attaches the row itself; the parent is
        // passed only so the root's layout params resolve.
        View view = inflater.inflate(R.layout.row_record, viewGroup, false);
        // Fills this renderer's view fields from the new row; bindRecord dereferences them, so it
        // must not run before this call.
        ButterKnife.inject(this, view);
        return view;
    }

    public RecordRenderer createRenderer() {
        return new RecordRenderer();
    }

}
