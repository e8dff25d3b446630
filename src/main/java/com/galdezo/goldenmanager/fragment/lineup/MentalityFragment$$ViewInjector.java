/*
 * Binds the views of a MentalityFragment to its fields and wires its three buttons. inject fills
 * four fields and attaches click handlers that call saveMentality, onDeleteClicked or
 * onCancelClicked on the target, and reset sets those four fields back to null.
 */
package com.galdezo.goldenmanager.fragment.lineup;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class MentalityFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.fragment.lineup.MentalityFragment target, Object source) {
    View view;
    target.pager = ((ViewPager) finder.a(source, R.id.pager_mentality, "field 'pagerMentality'"));
    target.mentalityImage = ((ImageView) finder.a(source, R.id.img_mentality, "field 'imgMentality'"));
    // The view found here is kept as checkButton and also gets the handler that calls
    // saveMentality.
    view = (View) finder.a(source, R.id.btn_check, "field 'btnCheck' and method 'onApplyClicked'");
    target.checkButton = ((CustomFontTextView) view);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.saveMentality();
      }
    });
    target.container = ((FrameLayout) finder.a(source, R.id.lyt_mentality_container, "field 'lytMentalityContainer'"));
    // The delete and cancel buttons only get listeners and are not stored, so reset has nothing to
    // clear for them.
    view = (View) finder.a(source, R.id.btn_delete, "method 'onDeleteClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onDeleteClicked();
      }
    });
    view = (View) finder.a(source, R.id.btn_cancel, "method 'onCancelClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onCancelClicked();
      }
    });
  }

  /**
   * Only the four field references set by inject are cleared here.
   */
  public static void reset(com.galdezo.goldenmanager.fragment.lineup.MentalityFragment target) {
    target.pager = null;
    target.mentalityImage = null;
    target.checkButton = null;
    target.container = null;
  }
}
