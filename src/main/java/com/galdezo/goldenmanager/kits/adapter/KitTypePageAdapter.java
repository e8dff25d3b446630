/*
 * Pages a list of kit bundles in a ViewPager, one inflated page per bundle. Each page shows the
 * bundle's crest, a mark when it is equipped and, behind a feature flag, a flag for new packs.
 * Taps on a crest are published as the page position through the pagerClick observable.
 */
package com.galdezo.goldenmanager.kits.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.feature.FeatureManager;
import com.galdezo.goldenmanager.kits.model.pojo.KitBundle;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class KitTypePageAdapter extends PagerAdapter {

    private Context context;
    private List<KitBundle> bundles;
    /**
     * A publish subject only passes on taps made after a subscriber has subscribed.
     */
    private final PublishSubject<Integer> pagerClick = PublishSubject.create();

    public KitTypePageAdapter(Context context, List<KitBundle> bundles) {
        this.context = context;
        this.bundles = bundles;
    }

    public Observable<Integer> pagerClick() {
        return pagerClick.asObservable();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(container.getContext(), R.layout.view_kit_type, null);
        KitBundle kitBundle = bundles.get(position);
        ImageView imgType = (ImageView) view.findViewById(R.id.img_type);
        ImageView newFlag = (ImageView) view.findViewById(R.id.view_kit_type_new_flag_iv);
        CustomFontTextView txtMark = (CustomFontTextView) view.findViewById(R.id.txt_mark);

        if (kitBundle.isEquipped()) {
            txtMark.setVisibility(View.VISIBLE);
        } else {
            txtMark.setVisibility(View.GONE);
        }
        imgType.setImageDrawable(ContextCompat.getDrawable(context, kitBundle.getType().crestResourceId));
        // The position is stored as the view tag so the click lambda can read it back; a tap on
        // the third page emits 2.
        imgType.setTag(position);
        imgType.setOnClickListener(v -> pagerClick.onNext((Integer) v.getTag()));

        // When the flag is off, the new-pack flag keeps the visibility set in the layout.
        if (FeatureManager.isFeatureFlipActive("laliga_2017_flag_android")) {
            newFlag.setVisibility(kitBundle.isNewPack() ? View.VISIBLE : View.GONE);
        }

        // The page view itself is returned as the page key, which isViewFromObject matches by
        // identity.
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return bundles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so notifyDataSetChanged destroys and rebuilds
        // all pages instead of keeping the old ones.
        return POSITION_NONE;
    }
}
