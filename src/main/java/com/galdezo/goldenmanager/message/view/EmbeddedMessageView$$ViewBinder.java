/*
 * Binds the eight view fields of an EmbeddedMessageView to the views with matching ids inside a
 * source view, and clears them again on unbind. bind looks up each id with findRequiredView and
 * then casts it with castView, passing a field description the finder can use in its error text.
 * unbind nulls the same fields, so the target holds no references to those views afterwards.
 */
package com.galdezo.goldenmanager.message.view;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.LoadingButton;

public class EmbeddedMessageView$$ViewBinder<T extends com.galdezo.goldenmanager.message.view.EmbeddedMessageView> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs after the layout is inflated, because EmbeddedMessageView's constructor inflates
   * embedded_message_view into itself and then calls ButterKnife.bind(this), so the source is the
   * view itself. Every id must exist in that layout. The scoreboard field receives the ViewStub
   * itself, not the view it later inflates.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_character, "field 'imgCharacter'");
    target.imgCharacter = (ImageView) finder.castView(view, R.id.img_character, "field 'imgCharacter'");
    view = (View) finder.findRequiredView(source, R.id.txt_title, "field 'title'");
    target.title = (CustomFontTextView) finder.castView(view, R.id.txt_title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.txt_message, "field 'message'");
    target.message = (CustomFontTextView) finder.castView(view, R.id.txt_message, "field 'message'");
    view = (View) finder.findRequiredView(source, R.id.btn_action, "field 'btnAction'");
    target.btnAction = (LoadingButton) finder.castView(view, R.id.btn_action, "field 'btnAction'");
    view = (View) finder.findRequiredView(source, R.id.btn_extra_action, "field 'btnExtraAction'");
    target.btnExtraAction = (LoadingButton) finder.castView(view, R.id.btn_extra_action, "field 'btnExtraAction'");
    view = (View) finder.findRequiredView(source, R.id.btn_playing_now, "field 'btnPlayingNow'");
    target.btnPlayingNow = (LoadingButton) finder.castView(view, R.id.btn_playing_now, "field 'btnPlayingNow'");
    view = (View) finder.findRequiredView(source, R.id.lyt_text, "field 'lytText'");
    target.lytText = (LinearLayout) finder.castView(view, R.id.lyt_text, "field 'lytText'");
    view = (View) finder.findRequiredView(source, R.id.scoreboard_view_stub_import, "field 'scoreboardStub'");
    target.scoreboardStub = (ViewStub) finder.castView(view, R.id.scoreboard_view_stub_import, "field 'scoreboardStub'");
  }

  /**
   * Clears exactly the fields that bind sets; scoreboardView is not bound here and is left
   * untouched.
   */
  @Override public void unbind(T target) {
    target.imgCharacter = null;
    target.title = null;
    target.message = null;
    target.btnAction = null;
    target.btnExtraAction = null;
    target.btnPlayingNow = null;
    target.lytText = null;
    target.scoreboardStub = null;
  }
}
