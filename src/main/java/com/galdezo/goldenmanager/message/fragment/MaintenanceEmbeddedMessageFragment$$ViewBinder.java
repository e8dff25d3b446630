/*
 * Binds the single embedded message view of MaintenanceEmbeddedMessageFragment from its layout and
 * nulls it on unbind. bind fails with the quoted field description if the id is missing.
 */
package com.galdezo.goldenmanager.message.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;

public class MaintenanceEmbeddedMessageFragment$$ViewBinder<T extends MaintenanceEmbeddedMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_gardeners_message_emv, "field 'embeddedMessageView'");
    target.embeddedMessageView = finder.castView(view, R.id.fragment_gardeners_message_emv, "field 'embeddedMessageView'");
  }

  @Override public void unbind(T target) {
    target.embeddedMessageView = null;
  }
}
