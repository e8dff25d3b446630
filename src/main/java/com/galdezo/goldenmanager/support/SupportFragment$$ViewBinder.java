/*
 * Wires the support screen's views for ButterKnife: it stores the info text view in the fragment
 * and routes three button clicks to the fragment's handler methods. Binding needs the fragment's
 * inflated layout as the source, and unbinding clears only the stored view reference.
 */
package com.galdezo.goldenmanager.support;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

public class SupportFragment$$ViewBinder<T extends SupportFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, so the layout and this binder must keep
    // the same ids; the quoted text only names the field in that failure message.
    view = finder.findRequiredView(source, R.id.fragment_support_info_cftv, "field 'info'");
    target.info = finder.castView(view, R.id.fragment_support_info_cftv, "field 'info'");
    view = finder.findRequiredView(source, R.id.fragment_support_help_lb, "method 'onHelpClick'");
    // The debouncing listener lets quick repeated taps trigger a single call, so one tap does not
    // open the same support screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHelpClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_support_contact_lb, "method 'onContactClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onContactClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_support_tickets_lb, "method 'onTicketsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTicketsClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // Click listeners stay on the views, so only the field reference needs clearing to release the
    // view from the fragment.
    target.info = null;
  }
}
