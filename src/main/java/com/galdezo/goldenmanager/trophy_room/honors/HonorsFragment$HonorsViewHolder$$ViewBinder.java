/*
 * Fills the child views of one HonorsViewHolder from a single competition container. Five views
 * are required in every container. The carpet top, laurel, plate container and plate image are
 * looked up as optional, so containers that lack them still bind and leave those fields null.
 * unbind clears all nine fields.
 */
package com.galdezo.goldenmanager.trophy_room.honors;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class HonorsFragment$HonorsViewHolder$$ViewBinder<T extends com.galdezo.goldenmanager.trophy_room.honors.HonorsFragment.HonorsViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findOptionalView returns null when the id is absent and takes no error description, and
        // casting null leaves carpetTop null; HonorsViewHolder.bind checks for that case.
        view = finder.findOptionalView(source, R.id.fragment_honors_carpet_top_iv, null);
        target.carpetTop = finder.castView(view, R.id.fragment_honors_carpet_top_iv, "field 'carpetTop'");
        // A required lookup throws if this container has no carpet view.
        view = finder.findRequiredView(source, R.id.fragment_honors_carpet_iv, "field 'carpet'");
        target.carpet = finder.castView(view, R.id.fragment_honors_carpet_iv, "field 'carpet'");
        view = finder.findRequiredView(source, R.id.fragment_honors_carpet_bronze_iv, "field 'carpetBronze'");
        target.carpetBronze = finder.castView(view, R.id.fragment_honors_carpet_bronze_iv, "field 'carpetBronze'");
        // The laurel is optional as well; bind skips all laurel handling when this field ends up
        // null.
        view = finder.findOptionalView(source, R.id.fragment_honors_laurel_iv, null);
        target.laurel = finder.castView(view, R.id.fragment_honors_laurel_iv, "field 'laurel'");
        view = finder.findRequiredView(source, R.id.fragment_honors_shadow_iv, "field 'shadow'");
        target.shadow = finder.castView(view, R.id.fragment_honors_shadow_iv, "field 'shadow'");
        view = finder.findRequiredView(source, R.id.fragment_honors_trophy_iv, "field 'trophy'");
        target.trophy = finder.castView(view, R.id.fragment_honors_trophy_iv, "field 'trophy'");
        view = finder.findRequiredView(source, R.id.fragment_honors_count_cftv, "field 'count'");
        target.count = finder.castView(view, R.id.fragment_honors_count_cftv, "field 'count'");
        // The plate container and plate image are optional separately; the view holder uses them
        // only when both were found.
        view = finder.findOptionalView(source, R.id.fragment_honors_plate_parent_fl, null);
        target.plateParent = finder.castView(view, R.id.fragment_honors_plate_parent_fl, "field 'plateParent'");
        view = finder.findOptionalView(source, R.id.fragment_honors_plate_iv, null);
        target.plate = finder.castView(view, R.id.fragment_honors_plate_iv, "field 'plate'");
    }

    /**
     * Nulls every field, the optional ones included.
     */
    @Override public void unbind(T target) {
        target.carpetTop = null;
        target.carpet = null;
        target.carpetBronze = null;
        target.laurel = null;
        target.shadow = null;
        target.trophy = null;
        target.count = null;
        target.plateParent = null;
        target.plate = null;
    }
}
