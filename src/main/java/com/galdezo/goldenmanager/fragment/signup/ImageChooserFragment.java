package com.galdezo.goldenmanager.fragment.signup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.adapter.superadapter.WBaseAdapter;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.interfaces.OnSignupInteractionListener;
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

    GridView avatarGrid;

    private OnSignupInteractionListener interactionListener;
    private GenericCollection<Avatar> avatarCollection;
    private WBaseAdapter<Avatar, AvatarsRenderer> adapter;

    /**
     * True while the selection animation runs. Clicks and cancel are ignored then, so only one
     * avatar is reported.
     */
    private boolean animating = false;

    /**
     * Creates a new avatar chooser fragment with an avatar list.
     *
     * @param avatars list of avatars.
     *
     * @return the fragment.
     */
    public static ImageChooserFragment newInstance(ArrayList<Avatar> avatars) {
        ImageChooserFragment dialogFragment = new ImageChooserFragment();
        Bundle args = new Bundle();
        // Stored under arg.avatars. A null list makes loadAvatars request the avatars instead.
        args.putParcelableArrayList("arg.avatars", avatars);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            interactionListener = (OnSignupInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    activity.toString() + getString(R.string.fragment_signup_listener_error));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_pickup, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadAvatars();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Cancel the avatar selection.
     */
    public void onCancel() {
        MusicManager.a(R.raw.cancelar_y_cerrar);
        // The sound plays even while animating. Only the listener call is skipped, and it passes a
        // null avatar.
        if (!animating) {
            interactionListener.a((Avatar) null);
        }
    }

    /**
     * Called when an avatar item is clicked.
     *
     * @param view the clicked item view.
     * @param position the clicked item position.
     */
    public void onAvatarClick(View view, int position) {
        MusicManager.a(R.raw.selection_2);
        if (!animating) {
            // Clears the enlarged item before animating the clicked one. It stops at the first
            // match because only one is set at a time.
            for (int i = 0; i < avatarCollection.size(); i++) {
                Boolean scale = avatarCollection.get(i).getScale();
                if (scale != null && scale) {
                    avatarCollection.get(i).setScale(false);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            animateSelection(view, adapter.getItem(position));
        }
    }

    private void animateSelection(final View view, final Avatar avatar) {
        // Scales the clicked view by 1.3 on both axes over 1000 ms.
        AnimatorSet selectSet =
                AnimationUtils.a(view, 1.3F, 1.3F, 0.0F, -7.0F, 1000);
        selectSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                view.setBackgroundResource(R.drawable.avatar_glow);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The choice reaches the listener only once the glow and zoom have finished.
                animating = false;
                interactionListener.a(avatar);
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
        int eventType = event.d();
        // Errors are ignored. Only the avatars response is handled.
        if (!event.a().equalsIgnoreCase("on_error")) {
            // Avatars response
            if (eventType == 91824114) {
                showAvatars(((AvatarsResponse) event.c()).getAvatars());
            }
        }
    }

    @Override
    public String c() {
        return TAG;
    }

    /**
     * Loads avatars from arguments or, if missing, requests them.
     */
    private void loadAvatars() {
        Bundle args = getArguments();
        if (args != null) {
            ArrayList<Avatar> avatars = args.getParcelableArrayList("arg.avatars");
            if (avatars != null) {
                showAvatars(avatars);
            } else {
                new GenericTask(getActivity(), null, null, 91824114).a();
            }
        } else {
            new GenericTask(getActivity(), null, null, 91824114).a();
        }
    }

    /**
     * Shows every avatar.
     *
     * @param avatars the avatars.
     */
    private void showAvatars(ArrayList<Avatar> avatars) {
        // Each call replaces the collection and adapter. An empty list gives an empty grid with
        // nothing enlarged.
        avatarCollection = new GenericCollection<>(avatars);
        adapter = new WBaseAdapter<>(getActivity(), avatarCollection, new AvatarsRenderer());
        avatarGrid.setAdapter(adapter);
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
        Avatar avatar = interactionListener.d();
        if (avatar != null) {
            for (int i = 0; i < avatars.size(); i++) {
                // Ids are compared ignoring case. If none matches, nothing is enlarged.
                if (avatars.get(i).getId().equalsIgnoreCase(avatar.getId())) {
                    avatars.get(i).setScale(true);
                    break;
                }
            }
        } else {
            // Without a current avatar the first is enlarged, the same default the club screen
            // shows.
            avatars.get(0).setScale(true);
        }
        adapter.notifyDataSetChanged();
    }
}
