/*
 * Wires the child views of an InnerNotificationView for ButterKnife. bind finds each view by its
 * numeric id in the source, casts it to the field's type and assigns it to the target. unbind
 * clears the same eight fields so the target stops holding the views. findRequiredView fails when
 * an id is absent, so the inflated layout must contain every one of these views. The quoted field
 * names are used only in those failure messages.
 */
package com.galdezo.goldenmanager.notification.view;

import android.view.View;

import butterknife.ButterKnife;

public class InnerNotificationView$$ViewBinder<T extends InnerNotificationView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558805, "field 'imgCharacter'");
    target.imgCharacter = finder.castView(view, 2131558805, "field 'imgCharacter'");
    view = finder.findRequiredView(source, 2131558809, "field 'title'");
    target.title = finder.castView(view, 2131558809, "field 'title'");
    view = finder.findRequiredView(source, 2131559062, "field 'message'");
    target.message = finder.castView(view, 2131559062, "field 'message'");
    view = finder.findRequiredView(source, 2131559063, "field 'btnAction'");
    target.btnAction = finder.castView(view, 2131559063, "field 'btnAction'");
    view = finder.findRequiredView(source, 2131559064, "field 'btnExtraAction'");
    target.btnExtraAction = finder.castView(view, 2131559064, "field 'btnExtraAction'");
    view = finder.findRequiredView(source, 2131559065, "field 'btnPlayingNow'");
    target.btnPlayingNow = finder.castView(view, 2131559065, "field 'btnPlayingNow'");
    view = finder.findRequiredView(source, 2131559061, "field 'lytText'");
    target.lytText = finder.castView(view, 2131559061, "field 'lytText'");
    // The stub is bound as a ViewStub. InnerNotificationView.showScoreboard later inflates it and
    // keeps the resulting view in a separate field.
    view = finder.findRequiredView(source, 2131559059, "field 'scoreboarStub'");
    target.scoreboarStub = finder.castView(view, 2131559059, "field 'scoreboarStub'");
  }

  /**
   * Unbind touches only the field references; it does not detach or change the views themselves.
   */
  @Override public void unbind(T target) {
    target.imgCharacter = null;
    target.title = null;
    target.message = null;
    target.btnAction = null;
    target.btnExtraAction = null;
    target.btnPlayingNow = null;
    target.lytText = null;
    target.scoreboarStub = null;
  }
}
