/*
 * Binds the single header text view of SquadAdapter.ViewHolderHeader by id through the ButterKnife
 * Finder, and reset clears it back to null.
 */
package com.galdezo.goldenmanager.adapter.lineup;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class SquadAdapter$ViewHolderHeader$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SquadAdapter.ViewHolderHeader target, Object source) {
    target.txtHeader = (TextView) finder.findRequiredView(source, R.id.txt_header, "field 'txtHeader'");
  }

  public static void reset(SquadAdapter.ViewHolderHeader target) {
    target.txtHeader = null;
  }
}
