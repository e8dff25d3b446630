package com.galdezo.goldenmanager.signup.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.adapter.WBaseAdapter;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.pojos.user.Avatar;
import com.galdezo.goldenmanager.model.response.user.AvatarsResponse;
import com.galdezo.goldenmanager.renderer.signup.AvatarsRenderer;
import com.galdezo.goldenmanager.util.AnimationUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.RequestManager;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Avatar picker shown by ImageChooserActivity. The chosen avatar id goes back to the caller as the
 * "arg.avatar.id" extra of a RESULT_OK result.
 */
public class ImageChooserFragment extends BaseFragment {

    @Bind(R.id.grid_profile_images) GridView avatarGrid;

    private GenericCollection<Avatar> avatarCollection;
    private WBaseAdapter<Avatar, AvatarsRenderer> adapter;

    /**
     * True while the selection animation runs. Clicks and cancel are ignored then, so only one
     * avatar is reported.
     */
    private boolean animating = false;

    public static ImageChooserFragment newInstance() {
        return new ImageChooserFragment();
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_pickup, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        loadAvatars();
    }

    @OnClick(R.id.btn_cancel)
    void onCancel() {
        MusicManager.playFX(R.raw.cancelar_y_cerrar);
        if (!animating) {
            getActivity().onBackPressed();
        }
    }

    @OnItemClick(R.id.grid_profile_images)
    void onAvatarClick(View view, int position) {
        MusicManager.playFX(R.raw.selection_2);
        if (!animating) {
            // Clears the enlarged item before animating the clicked one.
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
        AnimatorSet selectSet = AnimationUtils.getScaleAnimator(view, 1.3F, 1.3F, 0.0F, -7.0F, 1000);
        selectSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                view.setBackgroundResource(R.drawable.avatar_glow);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The choice is returned only once the glow and zoom have finished.
                animating = false;
                Activity activity = getActivity();
                if (activity == null) return;
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("arg.avatar.id", avatar.getId()));
                activity.finish();
            }
        });
        selectSet.start();
    }

    /**
     * Uses the avatars kept in the session or, if there are none, requests them.
     */
    private void loadAvatars() {
        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
        ArrayList<Avatar> avatars = goldenSession.getAvatars();
        if (avatars != null && !avatars.isEmpty()) {
            showAvatars(avatars);
            return;
        }
        RequestManager.performRequest(null, null, 91824114)
                .map(response -> ((AvatarsResponse) response).getAvatars())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(destroyed())
                .subscribe(list -> {
                    goldenSession.setAvatars(list);
                    showAvatars(list);
                }, this::manageGenericError);
    }

    private void showAvatars(ArrayList<Avatar> avatars) {
        avatarCollection = new GenericCollection<>(avatars);
        adapter = new WBaseAdapter<>(getActivity(), avatarCollection, new AvatarsRenderer());
        avatarGrid.setAdapter(adapter);
        if (!avatars.isEmpty()) {
            selectCurrentAvatar(avatars);
        }
    }

    /**
     * Enlarges the user's current avatar, or the first one when the user has none.
     */
    private void selectCurrentAvatar(ArrayList<Avatar> avatars) {
        String avatarId = BaseApplication.getInstance().getGoldenSession().getUser() == null ? null
                : BaseApplication.getInstance().getGoldenSession().getUser().getAvatarId();
        Avatar selected = avatars.get(0);
        for (Avatar avatar : avatars) {
            if (avatar.getId().equalsIgnoreCase(avatarId)) {
                selected = avatar;
                break;
            }
        }
        selected.setScale(true);
        adapter.notifyDataSetChanged();
    }
}
