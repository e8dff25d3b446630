/*
 * Binds each view field of KitsShopFragment to its view in the inflated layout, and clears those
 * fields again. bind looks up every id through the Finder. Where a field is typed more narrowly
 * than View, bind also casts the found view to that type. unbind sets the same seventeen fields
 * back to null, so the fragment holds no view references once its view is gone.
 */
package com.galdezo.goldenmanager.kits.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.kits.view.PlayerKitView;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.view.BetterViewAnimator;
import com.galdezo.goldenmanager.view.LockableViewPager;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.LoadingButton;

/**
 * The type parameter lets one binder fill any subclass of the fragment. Fields are assigned
 * directly from this class, so they cannot be private in the fragment.
 */
public class KitsShopFragment$$ViewBinder<T extends com.galdezo.goldenmanager.kits.fragment.KitsShopFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view handed to ButterKnife.bind. findRequiredView fails when an id is
   * missing, so every view listed here must exist in that layout. The quoted strings only name the
   * field in the failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by castView, which checks the view against the declared field type
    // before assigning it. A layout that uses a different widget class for the id therefore fails
    // here rather than later.
    view = (View) finder.findRequiredView(source, R.id.switcher_kits, "field 'switcherView'");
    target.switcherView = (BetterViewAnimator) finder.castView(view, R.id.switcher_kits, "field 'switcherView'");
    view = (View) finder.findRequiredView(source, R.id.lyt_kits, "field 'lytKits'");
    target.lytKits = (LinearLayout) finder.castView(view, R.id.lyt_kits, "field 'lytKits'");
    view = (View) finder.findRequiredView(source, R.id.lyt_kit_screen, "field 'lytKitScreen'");
    target.lytKitScreen = (FrameLayout) finder.castView(view, R.id.lyt_kit_screen, "field 'lytKitScreen'");
    view = (View) finder.findRequiredView(source, R.id.pager_kit_types, "field 'pagerKitTypes'");
    target.pagerKitTypes = (LockableViewPager) finder.castView(view, R.id.pager_kit_types, "field 'pagerKitTypes'");
    view = (View) finder.findRequiredView(source, R.id.player_kit, "field 'playerKit'");
    target.playerKit = (PlayerKitView) finder.castView(view, R.id.player_kit, "field 'playerKit'");
    // This field is declared as plain View, so the found view is assigned without a cast. The
    // bottom gradient and the crest container are handled the same way.
    view = (View) finder.findRequiredView(source, R.id.view_gradient_top, "field 'viewGradientTop'");
    target.viewGradientTop = view;
    view = (View) finder.findRequiredView(source, R.id.view_gradient_bottom, "field 'viewGradientBottom'");
    target.viewGradientBottom = view;
    view = (View) finder.findRequiredView(source, R.id.view_kit_screen_crest_container_fl, "field 'crest'");
    target.crest = view;
    view = (View) finder.findRequiredView(source, R.id.img_crest, "field 'imgCrest'");
    target.imgCrest = (ImageView) finder.castView(view, R.id.img_crest, "field 'imgCrest'");
    view = (View) finder.findRequiredView(source, R.id.view_kit_screen_crest_flag_iv, "field 'crestFlag'");
    target.crestFlag = (ImageView) finder.castView(view, R.id.view_kit_screen_crest_flag_iv, "field 'crestFlag'");
    view = (View) finder.findRequiredView(source, R.id.txt_kit_name, "field 'txtKitName'");
    target.txtKitName = (CustomFontTextView) finder.castView(view, R.id.txt_kit_name, "field 'txtKitName'");
    view = (View) finder.findRequiredView(source, R.id.btn_buy_kit, "field 'btnBuyKit'");
    target.btnBuyKit = (LoadingButton) finder.castView(view, R.id.btn_buy_kit, "field 'btnBuyKit'");
    view = (View) finder.findRequiredView(source, R.id.btn_equip, "field 'btnEquipKit'");
    target.btnEquipKit = (LoadingButton) finder.castView(view, R.id.btn_equip, "field 'btnEquipKit'");
    view = (View) finder.findRequiredView(source, R.id.lay_equipped, "field 'layEquipped'");
    target.layEquipped = (LinearLayout) finder.castView(view, R.id.lay_equipped, "field 'layEquipped'");
    view = (View) finder.findRequiredView(source, R.id.lay_lfp_banner, "field 'layLFPBanner'");
    target.layLFPBanner = (RelativeLayout) finder.castView(view, R.id.lay_lfp_banner, "field 'layLFPBanner'");
    view = (View) finder.findRequiredView(source, R.id.kits_embedded_message_view, "field 'embeddedMessageView'");
    target.embeddedMessageView = (EmbeddedMessageView) finder.castView(view, R.id.kits_embedded_message_view, "field 'embeddedMessageView'");
    view = (View) finder.findRequiredView(source, R.id.view_lfp_banner_text_info_tv, "field 'infoTextView'");
    target.infoTextView = (TextView) finder.castView(view, R.id.view_lfp_banner_text_info_tv, "field 'infoTextView'");
  }

  /**
   * Nulls every field that bind sets, so the two lists must be kept in step when a binding is
   * added or removed. Until the next bind, any fragment code that touches these views sees null.
   */
  @Override public void unbind(T target) {
    target.switcherView = null;
    target.lytKits = null;
    target.lytKitScreen = null;
    target.pagerKitTypes = null;
    target.playerKit = null;
    target.viewGradientTop = null;
    target.viewGradientBottom = null;
    target.crest = null;
    target.imgCrest = null;
    target.crestFlag = null;
    target.txtKitName = null;
    target.btnBuyKit = null;
    target.btnEquipKit = null;
    target.layEquipped = null;
    target.layLFPBanner = null;
    target.embeddedMessageView = null;
    target.infoTextView = null;
  }
}
