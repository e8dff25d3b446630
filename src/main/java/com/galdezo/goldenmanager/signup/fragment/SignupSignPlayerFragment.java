/*
 * Shows the player just signed during signup. newInstance stores the Player in the arguments under
 * "arg.player". The layout is then inflated and bound with ButterKnife, and once the view exists
 * initViews loads the player's big headshot with Picasso and plays a sound. The host activity must
 * implement OnSignupInteractionListener, which is captured on attach. Tapping next plays a sound,
 * switches the animator to its loading child and tells the host the player is signed, and views
 * are unbound when the view is destroyed.
 */
package com.galdezo.goldenmanager.signup.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.interfaces.OnSignupInteractionListener;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.BetterViewAnimator;
import com.squareup.picasso.Picasso;

public class SignupSignPlayerFragment extends BaseFragment {

    /**
     * Set from the host activity in onFragmentAttach and null before that, so onNextClick depends
     * on attach having already run.
     */
    private OnSignupInteractionListener onSignupInteractionListener;

    @Bind(R.id.switcher_signed_player)
    BetterViewAnimator switcherSignedPlayer;

    @Bind(R.id.img_player_purchase)
    ImageView imgPlayerPurchase;

    public static SignupSignPlayerFragment newInstance(Player player) {
        SignupSignPlayerFragment fragment = new SignupSignPlayerFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in initViews, or the headshot is never loaded.
        bundle.putParcelable("arg.player", player);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onFragmentAttach(Activity activity) {
        super.onFragmentAttach(activity);

        try {
            // Instantiate the OnSignupInteractionListener so we can send events to the host
            onSignupInteractionListener = (OnSignupInteractionListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString() + " " + getString(R.string.fragment_signup_listener_error));
        }
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_signup_sign_player, container, false);
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        super.onFragmentViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        // With no arguments or no player, the image keeps the layout's own content, but the sound
        // still plays either way.
        if (getArguments() != null) {
            Player player = getArguments().getParcelable("arg.player");
            if (player != null) {
                Picasso.with(getActivity())
                        .load(player.getBigHeadshotUrl())
                        .placeholder(R.drawable.player_placeholder)
                        .into(imgPlayerPurchase);
            }
        }
        MusicManager.playFX(R.raw.fichajes);
    }

    private void showSwitcherProgress() {
        // The field is null after ButterKnife.unbind runs in onFragmentDestroyView, so this guard
        // skips the switch once the view is gone.
        if (switcherSignedPlayer != null) {
            switcherSignedPlayer.setDisplayedChildId(R.id.view_loading);
        }
    }

    @OnClick(R.id.btn_next)
    public void onNextClick() {
        MusicManager.playFX(R.raw.selection_2);
        showSwitcherProgress();
        // The switcher shows its loading child before the host is told, so the progress state is
        // already visible while the host moves on.
        onSignupInteractionListener.onSignedPlayer();
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        // Clears the bound fields, which is why showSwitcherProgress checks switcherSignedPlayer
        // for null.
        ButterKnife.unbind(this);
    }
}
