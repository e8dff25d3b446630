/*
 * Shows the avatars in a grid and returns the one the user taps to the calling activity. After
 * activity creation, the avatars come from the session, or are requested and shown when onEvent
 * receives the response. showAvatars builds the adapter and marks the user's current avatar as
 * scaled. A tap moves that mark, plays a selection animation, and at its end sets RESULT_OK with
 * the avatar id under "arg.avatar.id" and finishes the activity. The animating flag stops taps and
 * cancel from acting while that animation runs.
 */
package com.galdezo.goldenmanager.signup.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.adapter.WBaseAdapter;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.pojos.user.Avatar;
import com.galdezo.goldenmanager.model.response.user.AvatarsResponse;
import com.galdezo.goldenmanager.renderer.signup.AvatarsRenderer;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.AnimationUtils;
import com.galdezo.goldenmanager.util.MusicManager;

import java.util.ArrayList;

/**
 * Fragment for pick up an avatar.
 */
public class ImageChooserFragment extends BaseFragment {

    public static final String TAG = ImageChooserFragment.class.getSimpleName();

    /**
     * Bound by ButterKnife.bind in onFragmentCreateView.
     */
    GridView avatarGrid;

    /**
     * Both are replaced together on each showAvatars call and are null before it, so onAvatarClick
     * relies on showAvatars having run.
     */
    private GenericCollection<Avatar> avatarCollection;
    private WBaseAdapter<Avatar, AvatarsRenderer> adapter;

    /**
     * True from the selection animation's start to its end.
     */
    private boolean animating = false;

    /**
     * Creates a new avatar chooser fragment.
     *
     * @return the fragment.
     */
    public static ImageChooserFragment newInstance() {
        return new ImageChooserFragment();
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_pickup, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        loadAvatars();
    }

    /**
     * Cancel the avatar selection.
     */
    public void onCancel() {
        MusicManager.playFX(R.raw.cancelar_y_cerrar);
        // The sound plays even while animating. Only leaving the screen is skipped.
        if (!animating) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Called when an avatar item is clicked.
     *
     * @param view the clicked item view.
     * @param position the clicked item position.
     */
    public void onAvatarClick(View view, int position) {
        MusicManager.playFX(R.raw.selection_2);
        if (!animating) {
            // Clears only the first scaled avatar. selectCurrentAvatar marks at most one, so this
            // removes the previous mark before the tapped item animates.
            for (int i = 0; i < avatarCollection.size(); i++) {
                Boolean scale = avatarCollection.get(i).getScale();
                if (scale != null && scale) {
                    avatarCollection.get(i).setScale(false);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            // The avatar is taken from the adapter at the tapped position, paired with the tapped
            // item's view.
            animateSelection(view, adapter.getItem(position));
        }
    }

    private void animateSelection(final View view, final Avatar avatar) {
        AnimatorSet selectSet =
                AnimationUtils.getScaleAnimator(view, 1.3F, 1.3F, 0.0F, -7.0F, 1000);
        selectSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                view.setBackgroundResource(R.drawable.avatar_glow);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The choice goes back to the caller only once the glow and zoom have finished.
                animating = false;
                // The result intent carries only the avatar id, and finishing the activity
                // delivers it to the caller.
                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("arg.avatar.id", avatar.getId()));
                getActivity().finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        selectSet.start();
    }

    @Override
    public void onEvent(GenericEvent event) {
        int eventType = event.getRequestType();
        // Error events are ignored, so a failed request leaves the grid as it was.
        if (!event.getType().equalsIgnoreCase("on_error")) {
            // Avatars response
            if (eventType == 91824114) {
                showAvatars(((AvatarsResponse) event.getResponseObject()).getAvatars());
            }
        }
    }

    /**
     * Loads the avatars kept in the session or, if missing, requests them.
     */
    private void loadAvatars() {
        ArrayList<Avatar> avatars = BaseApplication.getInstance().getGoldenSession().getAvatars();
        // A non-empty session list is shown without any request, and the request code matches the
        // one onEvent checks.
        if (!avatars.isEmpty()) {
            showAvatars(avatars);
        } else {
            new GenericTask(getActivity(), null, null, 91824114).execute();
        }
    }

    /**
     * Shows every avatar.
     *
     * @param avatars the avatars.
     */
    private void showAvatars(ArrayList<Avatar> avatars) {
        avatarCollection = new GenericCollection<>(avatars);
        adapter = new WBaseAdapter<>(getActivity(), avatarCollection, new AvatarsRenderer());
        avatarGrid.setAdapter(adapter);
        // Skipped for an empty list, because selectCurrentAvatar indexes 0 when the user has no
        // avatar id.
        if (!avatars.isEmpty()) {
            selectCurrentAvatar(avatars);
        }
    }

    /**
     * Selects current avatar giving a zoom image offset.
     *
     * @param avatars the avatar list.
     */
    private void selectCurrentAvatar(ArrayList<Avatar> avatars) {
        String avatarId = BaseApplication.getInstance().getGoldenSession().getUser().getAvatarId();
        // The id match is case-insensitive: with ids "a1" and "A2" and a user avatar id "a2", the
        // second entry is scaled. A non-null id with no match leaves every avatar unscaled.
        if (avatarId != null) {
            for (int i = 0; i < avatars.size(); i++) {
                if (avatars.get(i).getId().equalsIgnoreCase(avatarId)) {
                    avatars.get(i).setScale(true);
                    break;
                }
            }
        } else {
            avatars.get(0).setScale(true);
        }
        // The refresh makes the renderer redraw the items with the new scale flag.
        adapter.notifyDataSetChanged();
    }
}
