/*
 * Fills and clears the lytList field of a PlayersUpdateFragment. bind looks up the required view
 * by its numeric id and casts it, and unbind sets the field back to null.
 */
package com.galdezo.goldenmanager.player.fragment;

import android.view.View;

// Generated code from Butter Knife. Do not modify!
public class PlayersUpdateFragment$$ViewBinder<T extends com.galdezo.goldenmanager.player.fragment.PlayersUpdateFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131558757, "field 'lytList'");
        target.lytList = finder.castView(view, 2131558757, "field 'lytList'");
    }

    @Override public void unbind(T target) {
        // This null is what onChangesLoaded checks before it fills the list.
        target.lytList = null;
    }
}
