/*
 * Fills MessageGuideView's bound fields from its child views by resource id, and clears them
 * again. bind looks up each id in source through the finder's required lookup, which fails with
 * the quoted field description if a view is missing, then casts it to the field's type. unbind
 * nulls the same five fields, so the target stops holding references to its views.
 */
package com.galdezo.goldenmanager.guide.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class MessageGuideView$$ViewBinder<T extends MessageGuideView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.guide_message_tv, "field 'textTV'");
        target.textTV = finder.castView(view, R.id.guide_message_tv, "field 'textTV'");
        view = finder.findRequiredView(source, R.id.guide_message_next_fl, "field 'nextButton'");
        // nextButton is declared as a plain View, so the found view is assigned without a cast.
        target.nextButton = view;
        view = finder.findRequiredView(source, R.id.guide_message_text_container_ll, "field 'textContainerLl'");
        target.textContainerLl = finder.castView(view, R.id.guide_message_text_container_ll, "field 'textContainerLl'");
        view = finder.findRequiredView(source, R.id.guide_message_image_container_sv, "field 'imageContainerScrollView'");
        target.imageContainerScrollView = finder.castView(view, R.id.guide_message_image_container_sv, "field 'imageContainerScrollView'");
        view = finder.findRequiredView(source, R.id.guide_message_image_iv, "field 'imageIv'");
        target.imageIv = finder.castView(view, R.id.guide_message_image_iv, "field 'imageIv'");
    }

    /**
     * After this runs, every bound field reads null, so the target's methods that touch them must
     * not run until bind is called again.
     */
    @Override public void unbind(T target) {
        target.textTV = null;
        target.nextButton = null;
        target.textContainerLl = null;
        target.imageContainerScrollView = null;
        target.imageIv = null;
    }
}
