/*
 * Copies views from an inflated auction-history row into the matching fields of an
 * AuctionsHistoryRenderer, and clears them again in unbind. ButterKnife finds this class by the
 * target's name plus the $$ViewBinder suffix when the renderer calls ButterKnife.bind in inflate.
 * That means bind here runs before the renderer's own bind fills the views, and unbind drops the
 * references so the row's views are no longer held.
 */
package com.galdezo.goldenmanager.renderer.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class AuctionsHistoryRenderer$$ViewBinder<T extends AuctionsHistoryRenderer>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is optional, so a layout with no view for an id sets the field to null instead
    // of making binding fail; castView then casts the view to the field's declared type, and the
    // description string is only used in its error message.
    view = finder.findOptionalView(source, R.id.txt_position, null);
    target.txtPosition = finder.castView(view, R.id.txt_position, "field 'txtPosition'");
    view = finder.findOptionalView(source, R.id.img_player, null);
    target.imgPlayer = finder.castView(view, R.id.img_player, "field 'imgPlayer'");
    view = finder.findOptionalView(source, R.id.img_flag, null);
    target.imgFlag = finder.castView(view, R.id.img_flag, "field 'imgFlag'");
    view = finder.findOptionalView(source, R.id.txt_name, null);
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findOptionalView(source, R.id.img_star, null);
    target.imgStar = finder.castView(view, R.id.img_star, "field 'imgStar'");
    view = finder.findOptionalView(source, R.id.txt_lvl, null);
    target.txtLvl = finder.castView(view, R.id.txt_lvl, "field 'txtLvl'");
    view = finder.findOptionalView(source, R.id.txt_price, null);
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findOptionalView(source, R.id.txt_action, null);
    target.txtAction = finder.castView(view, R.id.txt_action, "field 'txtAction'");
    view = finder.findOptionalView(source, R.id.txt_date, null);
    target.txtDate = finder.castView(view, R.id.txt_date, "field 'txtDate'");
    view = finder.findOptionalView(source, R.id.txt_time, null);
    target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
  }

  @Override public void unbind(T target) {
    target.txtPosition = null;
    target.imgPlayer = null;
    target.imgFlag = null;
    target.txtName = null;
    target.imgStar = null;
    target.txtLvl = null;
    target.txtPrice = null;
    target.txtAction = null;
    target.txtDate = null;
    target.txtTime = null;
  }
}
