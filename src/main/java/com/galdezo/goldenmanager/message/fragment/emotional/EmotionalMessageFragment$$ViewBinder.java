/*
 * Binds and releases the view fields of an EmotionalMessageFragment using ButterKnife's Finder.
 * bind looks up each view by its resource id in the given source and casts it into the matching
 * fragment field. unbind sets those same eleven fields back to null. The two methods must list the
 * same fields, so a field added to or removed from the fragment needs a change in both.
 */
package com.galdezo.goldenmanager.message.fragment.emotional;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class EmotionalMessageFragment$$ViewBinder<T extends EmotionalMessageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids fails binding with an
   * error that carries the quoted field description. castView converts the found View to the
   * declared type of the target field. The fields are package-visible, which is why this binder
   * sits in the fragment's package.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_emotional_image, "field 'imgBackground'");
    target.imgBackground = finder.castView(view, R.id.img_emotional_image, "field 'imgBackground'");
    view = finder.findRequiredView(source, R.id.txt_emotional_close, "field 'txtClose'");
    target.txtClose = finder.castView(view, R.id.txt_emotional_close, "field 'txtClose'");
    view = finder.findRequiredView(source, R.id.txt_emotional_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_emotional_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.stub_emotional_image, "field 'stubCentralImage'");
    target.stubCentralImage = finder.castView(view, R.id.stub_emotional_image, "field 'stubCentralImage'");
    view = finder.findRequiredView(source, R.id.stub_money, "field 'stubMoney'");
    target.stubMoney = finder.castView(view, R.id.stub_money, "field 'stubMoney'");
    view = finder.findRequiredView(source, R.id.txt_emotional_message, "field 'txtEmotionalMessage'");
    target.txtEmotionalMessage = finder.castView(view, R.id.txt_emotional_message, "field 'txtEmotionalMessage'");
    view = finder.findRequiredView(source, R.id.btn_emotional_action, "field 'btnAction'");
    target.btnAction = finder.castView(view, R.id.btn_emotional_action, "field 'btnAction'");
    view = finder.findRequiredView(source, R.id.view_emotional_info_video_fl, "field 'extraIngotsContainer'");
    target.extraIngotsContainer = finder.castView(view, R.id.view_emotional_info_video_fl, "field 'extraIngotsContainer'");
    view = finder.findRequiredView(source, R.id.view_emotional_info_video_lb, "field 'extraIngotsButton'");
    target.extraIngotsButton = finder.castView(view, R.id.view_emotional_info_video_lb, "field 'extraIngotsButton'");
    view = finder.findRequiredView(source, R.id.lyt_emotional_container, "field 'lytEmotionalContainer'");
    target.lytEmotionalContainer = finder.castView(view, R.id.lyt_emotional_container, "field 'lytEmotionalContainer'");
    // Fields are assigned one at a time in a fixed order, but no assignment depends on another, so
    // the order can change freely.
    view = finder.findRequiredView(source, R.id.fragment_emotional_central_image_container_fl, "field 'centralImageContainer'");
    target.centralImageContainer = finder.castView(view, R.id.fragment_emotional_central_image_container_fl, "field 'centralImageContainer'");
  }

  /**
   * Clearing every reference stops the fragment from holding its views after they are released.
   * The list must match the fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.imgBackground = null;
    target.txtClose = null;
    target.txtTitle = null;
    target.stubCentralImage = null;
    target.stubMoney = null;
    target.txtEmotionalMessage = null;
    target.btnAction = null;
    target.extraIngotsContainer = null;
    target.extraIngotsButton = null;
    target.lytEmotionalContainer = null;
    target.centralImageContainer = null;
  }
}
