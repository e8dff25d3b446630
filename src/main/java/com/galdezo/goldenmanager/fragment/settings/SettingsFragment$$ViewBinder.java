/*
 * Wires a SettingsFragment's views to its fields and later clears them. bind looks up each
 * required view by id in source, casts it to the field's type and stores it on the target. It then
 * attaches a debounced click listener to the profile container that calls onProfileClick. unbind
 * nulls the same eight fields so the fragment stops holding its views. bind must run before any of
 * these fields is read.
 */
package com.galdezo.goldenmanager.fragment.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

public class SettingsFragment$$ViewBinder<T extends com.galdezo.goldenmanager.fragment.settings.SettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so
    // every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.img_blurred_profile, "field 'imgBlurredProfile'");
    target.imgBlurredProfile = finder.castView(view, R.id.img_blurred_profile, "field 'imgBlurredProfile'");
    view = finder.findRequiredView(source, R.id.image_profile, "field 'imgProfile'");
    target.imgProfile = finder.castView(view, R.id.image_profile, "field 'imgProfile'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.tv_volume_icon, "field 'tvVolumeIcon'");
    target.tvVolumeIcon = finder.castView(view, R.id.tv_volume_icon, "field 'tvVolumeIcon'");
    view = finder.findRequiredView(source, R.id.sb_settings_effects, "field 'sbEffects'");
    target.sbEffects = finder.castView(view, R.id.sb_settings_effects, "field 'sbEffects'");
    view = finder.findRequiredView(source, R.id.tv_settings_music_icon, "field 'tvMusicIcon'");
    target.tvMusicIcon = finder.castView(view, R.id.tv_settings_music_icon, "field 'tvMusicIcon'");
    view = finder.findRequiredView(source, R.id.sb_settings_music, "field 'sbMusic'");
    target.sbMusic = finder.castView(view, R.id.sb_settings_music, "field 'sbMusic'");
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'logoutButton'");
    target.logoutButton = finder.castView(view, R.id.btn_logout, "field 'logoutButton'");
    // The profile container is looked up only to attach the listener and no field keeps it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.lyt_profile_container, "method 'onProfileClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onProfileClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgBlurredProfile = null;
    target.imgProfile = null;
    target.txtName = null;
    target.tvVolumeIcon = null;
    target.sbEffects = null;
    target.tvMusicIcon = null;
    target.sbMusic = null;
    target.logoutButton = null;
  }
}
