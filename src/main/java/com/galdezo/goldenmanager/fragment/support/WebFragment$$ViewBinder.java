/*
 * Looks up the web view and title text view in the given source, failing when either cannot be
 * found, casts them into the fragment's fields, and nulls both in unbind so the fragment keeps no
 * view references.
 */
package com.galdezo.goldenmanager.fragment.support;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class WebFragment$$ViewBinder<T extends com.galdezo.goldenmanager.fragment.support.WebFragment> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131559064, "field 'webView'");
    target.webView = finder.castView(view, 2131559064, "field 'webView'");
    view = finder.findRequiredView(source, 2131558652, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, 2131558652, "field 'txtTitle'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.txtTitle = null;
  }
}
