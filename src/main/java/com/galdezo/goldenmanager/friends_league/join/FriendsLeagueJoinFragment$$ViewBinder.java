/*
 * Assigns each view by id directly into FriendsLeagueJoinFragment's package-visible fields and
 * clears them again in unbind. Every id here must match a @Bind field, and both methods must cover
 * the same fields.
 */
package com.galdezo.goldenmanager.friends_league.join;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

/**
 * Binds the {@link butterknife.Bind} annotated views of FriendsLeagueJoinFragment.
 */
public class FriendsLeagueJoinFragment$$ViewBinder<T extends FriendsLeagueJoinFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the quoted field name
        // goes into that error. The two buttons stay plain Views, so they need no cast.
        view = finder.findRequiredView(source, R.id.fragment_friends_league_join_cftv, "field 'joinLeagueButton'");
        target.joinLeagueButton = view;
        view = finder.findRequiredView(source, R.id.fragment_friends_league_join_public_cftv, "field 'publicLeagueButton'");
        target.publicLeagueButton = view;
        view = finder.findRequiredView(source, R.id.fragment_friends_league_join_code_et, "field 'joinCodeEditText'");
        // castView checks that the found view fits the field's type before it is assigned.
        target.joinCodeEditText = (EditText) finder.castView(view, R.id.fragment_friends_league_join_code_et, "field 'joinCodeEditText'");
        view = finder.findRequiredView(source, R.id.fragment_friends_league_join_error_cftv, "field 'errorTextView'");
        target.errorTextView = (CustomFontTextView) finder.castView(view, R.id.fragment_friends_league_join_error_cftv, "field 'errorTextView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the views be released once the fragment's view is gone.
        target.joinLeagueButton = null;
        target.publicLeagueButton = null;
        target.joinCodeEditText = null;
        target.errorTextView = null;
    }
}
