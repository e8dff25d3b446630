/*
 * Connects a SponsorRenderer's two folder images, sponsor image, new-offer label and title to
 * views in the given source by id, and nulls them on unbind. Each lookup is required, so the
 * sponsor layout must contain all five ids or the bind fails. The renderer's bind relies on every
 * field being non-null.
 */
package com.galdezo.goldenmanager.renderer.finances;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class SponsorRenderer$$ViewBinder<T extends SponsorRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sponsor_folder_1, "field 'folderMainView'");
    target.folderMainView = finder.castView(view, R.id.sponsor_folder_1, "field 'folderMainView'");
    view = finder.findRequiredView(source, R.id.sponsor_folder_2, "field 'folderAuxView'");
    target.folderAuxView = finder.castView(view, R.id.sponsor_folder_2, "field 'folderAuxView'");
    view = finder.findRequiredView(source, R.id.sponsor_sponsor, "field 'sponsorView'");
    target.sponsorView = finder.castView(view, R.id.sponsor_sponsor, "field 'sponsorView'");
    view = finder.findRequiredView(source, R.id.sponsor_new_offer, "field 'newOfferView'");
    target.newOfferView = finder.castView(view, R.id.sponsor_new_offer, "field 'newOfferView'");
    // The title view is bound like the others, and the renderer also reads its default text and
    // margin right after this bind.
    view = finder.findRequiredView(source, R.id.txt_static_sponsor, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.txt_static_sponsor, "field 'titleView'");
  }

  /**
   * After unbind, the renderer must not be bound to data until its fields are bound again.
   */
  @Override public void unbind(T target) {
    target.folderMainView = null;
    target.folderAuxView = null;
    target.sponsorView = null;
    target.newOfferView = null;
    target.titleView = null;
  }
}
