/*
 * Wires the club profile layout into a ClubProfileFragment. bind finds the name, stadium and save
 * views by id and stores them in the target's fields, then sends clicks on the save view to
 * onSaveProfileClick. unbind clears those three fields so the fragment stops holding views from a
 * layout that no longer exists.
 */
package com.galdezo.goldenmanager.fragment.club;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

public class ClubProfileFragment$$ViewBinder<T extends ClubProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.club_profile_name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.club_profile_name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.club_profile_stadium, "field 'stadiumView'");
    target.stadiumView = finder.castView(view, R.id.club_profile_stadium, "field 'stadiumView'");
    view = finder.findRequiredView(source, R.id.club_profile_save, "field 'saveView' and method 'onSaveProfileClick'");
    target.saveView = finder.castView(view, R.id.club_profile_save, "field 'saveView'");
    // Butter Knife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread, so a quick double tap starts only one save.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSaveProfileClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.nameView = null;
    target.stadiumView = null;
    target.saveView = null;
  }
}
