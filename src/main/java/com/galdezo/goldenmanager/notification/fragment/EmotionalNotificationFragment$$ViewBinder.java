/*
 * Connects EmotionalNotificationFragment to its inflated layout. bind looks up each view by
 * numeric id in source, casts it into the matching target field and attaches debounced click
 * listeners that call the fragment's handlers. unbind clears those fields again. The fragment
 * calls bind from onCreateView and unbind from onDestroyView, so the fields can only be used
 * between those two calls.
 */
package com.galdezo.goldenmanager.notification.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by the fragment type, so this binder also accepts subclasses of the fragment.
 */
public class EmotionalNotificationFragment$$ViewBinder<T extends com.galdezo.goldenmanager.notification.fragment.EmotionalNotificationFragment>
    implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each castView must come straight after its own
    // findRequiredView, before the next lookup overwrites view.
    View view;
    // findRequiredView does not return null for a missing id; it fails and quotes the given
    // description, so every listed view must exist in the layout.
    view = finder.findRequiredView(source, 2131558883, "field 'txtEmotionalTitle'");
    target.txtEmotionalTitle = finder.castView(view, 2131558883, "field 'txtEmotionalTitle'");
    view = finder.findRequiredView(source, 2131558884, "field 'imgEmotionalImage'");
    target.imgEmotionalImage = finder.castView(view, 2131558884, "field 'imgEmotionalImage'");
    view = finder.findRequiredView(source, 2131558890, "field 'imgAward'");
    target.imgAward = finder.castView(view, 2131558890, "field 'imgAward'");
    view = finder.findRequiredView(source, 2131558889, "field 'imgFlash'");
    target.imgFlash = finder.castView(view, 2131558889, "field 'imgFlash'");
    view = finder.findRequiredView(source, 2131558900, "field 'btnEmotionalCallToAction' and method 'onCallToActionClick'");
    target.btnEmotionalCallToAction = finder.castView(view, 2131558900, "field 'btnEmotionalCallToAction'");
    // The listener goes on the same view that was just cast into btnEmotionalCallToAction; the
    // debouncing listener drops rapid repeat clicks, so the handler does not run twice in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallToActionClick();
      }
    });
    view = finder.findRequiredView(source, 2131558891, "field 'txtEmotionalMessage'");
    target.txtEmotionalMessage = finder.castView(view, 2131558891, "field 'txtEmotionalMessage'");
    view = finder.findRequiredView(source, 2131558881, "field 'lytContainer'");
    target.lytContainer = finder.castView(view, 2131558881, "field 'lytContainer'");
    view = finder.findRequiredView(source, 2131558892, "field 'txtPrizeHeader'");
    target.txtPrizeHeader = finder.castView(view, 2131558892, "field 'txtPrizeHeader'");
    view = finder.findRequiredView(source, 2131558895, "field 'txtMoneyPrize'");
    target.txtMoneyPrize = finder.castView(view, 2131558895, "field 'txtMoneyPrize'");
    view = finder.findRequiredView(source, 2131558896, "field 'imgMoney'");
    target.imgMoney = finder.castView(view, 2131558896, "field 'imgMoney'");
    view = finder.findRequiredView(source, 2131558893, "field 'lytMoney'");
    target.lytMoney = finder.castView(view, 2131558893, "field 'lytMoney'");
    view = finder.findRequiredView(source, 2131558894, "field 'txtPlus'");
    target.txtPlus = finder.castView(view, 2131558894, "field 'txtPlus'");
    view = finder.findRequiredView(source, 2131558898, "field 'txtIngotsPrize'");
    target.txtIngotsPrize = finder.castView(view, 2131558898, "field 'txtIngotsPrize'");
    view = finder.findRequiredView(source, 2131558899, "field 'imgIngots'");
    target.imgIngots = finder.castView(view, 2131558899, "field 'imgIngots'");
    view = finder.findRequiredView(source, 2131558897, "field 'lytIngots'");
    target.lytIngots = finder.castView(view, 2131558897, "field 'lytIngots'");
    // Both help views share onHelpClick, so tapping either one toggles the help text.
    view = finder.findRequiredView(source, 2131558885, "field 'txtHelpIcon' and method 'onHelpClick'");
    target.txtHelpIcon = finder.castView(view, 2131558885, "field 'txtHelpIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClick();
      }
    });
    view = finder.findRequiredView(source, 2131558886, "field 'txtHelpInfo' and method 'onHelpClick'");
    target.txtHelpInfo = finder.castView(view, 2131558886, "field 'txtHelpInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClick();
      }
    });
    // The close view is looked up only for its listener, so no field stores it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, 2131558882, "method 'onCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling all 17 fields drops the fragment's references to the views; the listeners attached
    // in bind are not removed here.
    target.txtEmotionalTitle = null;
    target.imgEmotionalImage = null;
    target.imgAward = null;
    target.imgFlash = null;
    target.btnEmotionalCallToAction = null;
    target.txtEmotionalMessage = null;
    target.lytContainer = null;
    target.txtPrizeHeader = null;
    target.txtMoneyPrize = null;
    target.imgMoney = null;
    target.lytMoney = null;
    target.txtPlus = null;
    target.txtIngotsPrize = null;
    target.imgIngots = null;
    target.lytIngots = null;
    target.txtHelpIcon = null;
    target.txtHelpInfo = null;
  }
}
