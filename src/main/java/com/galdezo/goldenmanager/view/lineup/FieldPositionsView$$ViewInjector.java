/*
 * Collects the position squares of a FieldPositionsView into its positionsList and clears that
 * list on reset. Each square is looked up by its layout id and cast to CustomFontTextViewSquare.
 * The list follows the fixed order written here, from gk through rw, 22 entries in all.
 */
package com.galdezo.goldenmanager.view.lineup;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare;

public class FieldPositionsView$$ViewInjector {
  /**
   * The array's order becomes the list order that FieldPositionsView.updateLineup walks. Every
   * lookup uses the same "positionsList" label, and a view of another type under any of these ids
   * fails the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.view.lineup.FieldPositionsView target, Object source) {
    target.positionsList = ButterKnife.Finder.a(new CustomFontTextViewSquare[]{
        (CustomFontTextViewSquare) finder.a(source, R.id.gk, "positionsList"),
        (CustomFontTextViewSquare) finder.a(source, R.id.lb, "positionsList"),
        (CustomFontTextViewSquare) finder.a(source, R.id.cb1, "positionsList"),
        (CustomFontTextViewSquare) finder.a(source, R.id.cb2, "positionsList"),
        (CustomFontTextViewSquare) finder.a(source, R.id.cb3, "positionsList"),
        (CustomFontTextViewSquare) finder.a(source, R.id.rb, "positionsList"),
        (CustomFontTextViewSquare) finder.a(source, R.id.dm1, "positionsList"),
        (CustomFontTextViewSquare) finder.a(source, R.id.dm2, "positionsList"),
        (CustomFontTextViewSquare) finder.a(source, R.id.dm3, "positionsList"),
        (CustomFontTextViewSquare) finder.a(source, R.id.lm, "positionsList"),
        (CustomFontTextViewSquare) finder.a(source, R.id.cm1, "positionsList"),
        (CustomFontTextViewSquare) finder.a(source, R.id.cm2, "positionsList"),
        (CustomFontTextViewSquare) finder.a(source, R.id.cm3, "positionsList"),
        (CustomFontTextViewSquare) finder.a(source, R.id.rm, "positionsList"),
        (CustomFontTextViewSquare) finder.a(source, R.id.am1, "positionsList"),
        (CustomFontTextViewSquare) finder.a(source, R.id.am2, "positionsList"),
        (CustomFontTextViewSquare) finder.a(source, R.id.am3, "positionsList"),
        (CustomFontTextViewSquare) finder.a(source, R.id.lw, "positionsList"),
        (CustomFontTextViewSquare) finder.a(source, R.id.cf1, "positionsList"),
        (CustomFontTextViewSquare) finder.a(source, R.id.cf2, "positionsList"),
        (CustomFontTextViewSquare) finder.a(source, R.id.cf3, "positionsList"),
        (CustomFontTextViewSquare) finder.a(source, R.id.rw, "positionsList")});
  }

  /**
   * After this the view holds no square references, and updateLineup would throw on its null list.
   */
  public static void reset(com.galdezo.goldenmanager.view.lineup.FieldPositionsView target) {
    target.positionsList = null;
  }
}
