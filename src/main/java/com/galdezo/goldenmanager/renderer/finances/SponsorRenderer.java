/*
 * Renders one sponsor card from a SponsorBundle, with separate looks for federation sponsors and
 * other sponsors. inflate loads the card, binds the fields, and records the title's default text
 * and top margin. bind either restores those defaults or replaces them with the federation text
 * and margin. It then chooses folder images: signed when a sponsorship exists, otherwise new for
 * non-federation sponsors. Federation cards that are not signed keep their federation folders.
 */
package com.galdezo.goldenmanager.renderer.finances;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.base.adapter.interfaces.MultiWonder;
import com.galdezo.goldenmanager.model.bundle.finances.SponsorBundle;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

/**
 * Render for {@link  SponsorBundle}
 */
public class SponsorRenderer implements MultiWonder<SponsorBundle, SponsorRenderer> {

    @Bind(R.id.sponsor_folder_1) ImageView folderMainView;
    @Bind(R.id.sponsor_folder_2) ImageView folderAuxView;
    @Bind(R.id.sponsor_sponsor) ImageView sponsorView;
    @Bind(R.id.sponsor_new_offer) CustomFontTextView newOfferView;
    @Bind(R.id.txt_static_sponsor) CustomFontTextView titleView;

    /**
     * Both defaults are taken from the freshly inflated layout. This lets bind undo the federation
     * title text and margin when the card shows a non-federation sponsor.
     */
    private CharSequence defaultTitleText;
    private int defaultTitleTopMargin;

    @Override public int getViewTypeCount() {
        return 1;
    }

    @Override public int getViewType(SponsorBundle item) {
        return 0;
    }

    @Override public View inflate(LayoutInflater inflater, ViewGroup parent, int viewType) {
        final View row = inflater.inflate(R.layout.sponsor_view, parent, false);
        ButterKnife.bind(this, row);
        defaultTitleText = titleView.getText();
        defaultTitleTopMargin = ((RelativeLayout.LayoutParams) titleView.getLayoutParams()).topMargin;
        return row;
    }

    @Override public void bind(Context context, SponsorBundle item, int viewType, int index) {
        // Add labels and icons to sponsor according to type of sponsor admitted
        String type = item.getSponsor().getType();
        // The type check ignores case, so "Federation" also takes the federation branch.
        if (!type.equalsIgnoreCase("federation")) {
            sponsorView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setTextColor(context.getResources().getColor(R.color.bronze_stripe_color3));
            titleView.setText(defaultTitleText);
            RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            titleParams.topMargin = defaultTitleTopMargin;
            titleView.setLayoutParams(titleParams);
            newOfferView.setVisibility(View.VISIBLE);

            String sponsor_id = item.getSponsor().getLabel();
            // Dashes in the label become underscores before the drawable lookup, because Android
            // resource names cannot contain dashes. For example, "gold-star" becomes "gold_star".
            sponsor_id = sponsor_id.replace("-", "_");
            Drawable sponsor = Utils.getDrawableResourceByName(context, sponsor_id);
            sponsorView.setImageDrawable(sponsor);
        } else {
            // INVISIBLE hides the sponsor image and offer label but keeps their space, so the
            // card's layout does not shift.
            sponsorView.setVisibility(View.INVISIBLE);
            newOfferView.setVisibility(View.INVISIBLE);
            folderMainView.setImageDrawable(context.getResources().getDrawable(R.drawable.folder_federation_1));
            folderAuxView.setImageDrawable(context.getResources().getDrawable(R.drawable.folder_federation_2));
            titleView.setText(context.getString(R.string.club_sponsors_sponsor_type_federation));
            titleView.setTextColor(context.getResources().getColor(R.color.white_transparent_60));
            RelativeLayout.LayoutParams margin = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            // setMargins also sets the left, right and bottom margins to zero, not only the top.
            margin.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.sponsor_federation_text_margin_top), 0, 0);
            titleView.setLayoutParams(margin);
        }

        // Folder icons depends on sponsor status
        if (item.getSponsorship() != null) {
            newOfferView.setVisibility(View.INVISIBLE);
            folderMainView.setImageDrawable(context.getResources().getDrawable(R.drawable.folder_signed_1));
            folderAuxView.setImageDrawable(context.getResources().getDrawable(R.drawable.folder_signed_2));
        } else if (!type.equalsIgnoreCase("federation")) {
            folderMainView.setImageDrawable(context.getResources().getDrawable(R.drawable.folder_new_1));
            folderAuxView.setImageDrawable(context.getResources().getDrawable(R.drawable.folder_new_2));
        }
    }

    @Override public SponsorRenderer newInstance() {
        return new SponsorRenderer();
    }
}
