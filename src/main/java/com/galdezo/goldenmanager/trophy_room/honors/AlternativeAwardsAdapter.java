/*
 * PagerAdapter that builds one plain ImageView page per AwardBundle in the given list, adds it to
 * the pager's container and returns the view itself as the page key. destroyItem removes that same
 * view, and isViewFromObject matches by identity. The list is held by reference, so changes to it
 * change getCount.
 */
package com.galdezo.goldenmanager.trophy_room.honors;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galdezo.goldenmanager.model.bundle.club.AwardBundle;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Honors carousel: one page per alternative award, showing its trophy from a drawable or from the
 * award's image URL.
 */
public class AlternativeAwardsAdapter extends PagerAdapter {

    private final List<AwardBundle> awards;

    public AlternativeAwardsAdapter(List<AwardBundle> awards) {
        this.awards = awards;
    }

    @Override
    public int getCount() {
        return awards.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AwardBundle award = awards.get(position);
        ImageView trophy = new ImageView(container.getContext());
        trophy.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A drawable id above -1 wins over the URL, and with neither the page stays empty. For
        // example, id -1 with a URL loads the URL through Picasso.
        if (award.getAwardImageResourceId() > -1) {
            trophy.setImageResource(award.getAwardImageResourceId());
        } else if (award.getAwardImageUrl() != null) {
            Picasso.with(container.getContext()).load(award.getAwardImageUrl()).into(trophy);
        }
        container.addView(trophy);
        return trophy;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, so identity is the whole match.
        return view == object;
    }
}
