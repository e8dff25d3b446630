/*
 * Fills a PlayerUpdatesRenderer's view fields from the view it is given, and clears them again.
 * bind looks up each id with findOptionalView, so an id missing from that view leaves its field
 * null instead of failing. castView then converts each found View to the field's declared type,
 * and the field name is passed along for its error message. unbind sets the same fields back to
 * null, so the renderer no longer points at that view.
 */
package com.galdezo.goldenmanager.player.renderer;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

@SuppressWarnings("ALL")
public class PlayerUpdatesRenderer$$ViewBinder<T extends PlayerUpdatesRenderer> implements ViewBinder<T> {
  /**
   * Each lookup and cast runs in the same order as the fields are declared. A field whose id is
   * not in source ends up null, so one renderer bound to a header layout has null player fields
   * and the reverse.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, 2131559381, null);
    target.imgHeader = finder.castView(view, 2131559381, "field 'imgHeader'");
    view = finder.findOptionalView(source, 2131559382, null);
    target.txtHeader = finder.castView(view, 2131559382, "field 'txtHeader'");
    view = finder.findOptionalView(source, 2131558660, null);
    target.txtPosition = finder.castView(view, 2131558660, "field 'txtPosition'");
    view = finder.findOptionalView(source, 2131558658, null);
    target.imgPlayer = finder.castView(view, 2131558658, "field 'imgPlayer'");
    view = finder.findOptionalView(source, 2131558659, null);
    target.txtName = finder.castView(view, 2131558659, "field 'txtName'");
    view = finder.findOptionalView(source, 2131558596, null);
    target.imgStar = finder.castView(view, 2131558596, "field 'imgStar'");
    view = finder.findOptionalView(source, 2131558662, null);
    target.txtLvl = finder.castView(view, 2131558662, "field 'txtLvl'");
    view = finder.findOptionalView(source, 2131559232, null);
    target.txtAttack = finder.castView(view, 2131559232, "field 'txtAttack'");
    view = finder.findOptionalView(source, 2131559233, null);
    target.txtPass = finder.castView(view, 2131559233, "field 'txtPass'");
    view = finder.findOptionalView(source, 2131559234, null);
    target.txtDefense = finder.castView(view, 2131559234, "field 'txtDefense'");
    view = finder.findOptionalView(source, 2131559231, null);
    target.txtAge = finder.castView(view, 2131559231, "field 'txtAge'");
    view = finder.findOptionalView(source, 2131559380, null);
    target.txtEmpty = finder.castView(view, 2131559380, "field 'txtEmpty'");
  }

  /**
   * Covers exactly the fields that bind assigns. A field added to bind must also be cleared here,
   * or the renderer keeps a reference to the view.
   */
  @Override public void unbind(T target) {
    target.imgHeader = null;
    target.txtHeader = null;
    target.txtPosition = null;
    target.imgPlayer = null;
    target.txtName = null;
    target.imgStar = null;
    target.txtLvl = null;
    target.txtAttack = null;
    target.txtPass = null;
    target.txtDefense = null;
    target.txtAge = null;
    target.txtEmpty = null;
  }
}
