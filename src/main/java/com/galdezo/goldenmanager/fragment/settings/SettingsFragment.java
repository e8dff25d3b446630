/*
 * Runs the settings screen: the user's avatar over a blurred copy of itself, the manager nickname,
 * sliders for effects and music volume, and a logout button. After the layout is inflated and
 * bound, initializeData sets up the action bar, loads the stored volumes into the seek bars,
 * starts the avatar and nickname loads and syncs the on/off icons. One shared seek-bar listener
 * then writes each change back to storage. Logout first opens a confirmation popup, whose answer
 * returns through onEvent and calls the LogoutManager created in initializeData.
 */
package com.galdezo.goldenmanager.fragment.settings;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cesards.android.CenteredIconTextButton;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.manager.LogoutManager;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.model.bundle.Music;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.navigation.Navigation;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.ViewUtils;
import com.galdezo.goldenmanager.view.MenuRoundedImageView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import rx.android.schedulers.AndroidSchedulers;

public class SettingsFragment extends BaseFragment {

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Bind(R.id.img_blurred_profile) MenuRoundedImageView imgBlurredProfile;
    @Bind(R.id.image_profile) RoundedImageView imgProfile;
    @Bind(R.id.txt_name) CustomFontTextView txtName;
    @Bind(R.id.tv_volume_icon) CustomFontTextView tvVolumeIcon;
    @Bind(R.id.sb_settings_effects) SeekBar sbEffects;
    @Bind(R.id.tv_settings_music_icon) CustomFontTextView tvMusicIcon;
    @Bind(R.id.sb_settings_music) SeekBar sbMusic;
    @Bind(R.id.btn_logout) CenteredIconTextButton logoutButton;

    /**
     * Set in initializeData and used by onEvent and onFragmentDestroyView; the destroy path checks
     * for null in case setup never ran.
     */
    private LogoutManager logoutManager;

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_settings, container, false);
        // Binding here, before onFragmentViewCreated runs, makes the @Bind fields non-null by the
        // time initializeData reads them.
        ButterKnife.bind(this, convertView);
        return convertView;
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        super.onFragmentViewCreated(view, savedInstanceState);

        initializeData();
        setListeners();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        clearMenuSelectedSection();
    }

    private void setListeners() {
        // Throttled taps only open the LOGGING_OUT confirmation popup; takeUntil(destroyed()) ends
        // the subscription together with the fragment.
        throttledClick(logoutButton)
                .takeUntil(destroyed())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    Navigator.showPopUpMessage(getActivity(),
                            new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.LOGGING_OUT).build());
                });
    }

    private void initializeData() {
        ActionBarActivity actionBarActivity = getActionBarActivity();
        actionBarActivity.setHomeAsUpVisibility(true);
        actionBarActivity.hideActionBarExtra();
        actionBarActivity.showActionBarCentral(5);
        actionBarActivity.setActionBarTitle(getString(R.string.gmfont_settings));
        actionBarActivity.enableDrawer();
        // The hosting activity must be a RootActivity, otherwise this cast throws
        // ClassCastException.
        logoutManager = new LogoutManager((RootActivity) getActivity());

        float effectsVolume = Music.getEffectsVolume(getActivity());
        float musicVolume = Music.getMusicVolume(getActivity());

        // Seek bar progress is counted in twentieths of the volume
        sbEffects.setProgress((int) (effectsVolume * 20));
        sbMusic.setProgress((int) (musicVolume * 20));
        // One listener serves both bars and tells them apart by id; it is attached after
        // setProgress so the initial values are not written straight back to storage.
        sbEffects.setOnSeekBarChangeListener(onSeekBarChangeListener);
        sbMusic.setOnSeekBarChangeListener(onSeekBarChangeListener);

        loadTeamInfo();
        loadProfileImages();

        hideProgress();
        // Icons are synced from the stored volumes here because the listener did not fire for the
        // initial setProgress calls.
        checkEffectVolume(effectsVolume);
        checkMusicVolume(musicVolume);
    }

    private final SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Reverses the scaling in initializeData, so progress 10 gives 0.5 and progress 20
            // gives 1.0.
            float realVolume = progress / 20f;
            if (seekBar.getId() == R.id.sb_settings_effects) {
                Music.setEffectsVolume(getActivity(), realVolume);
                checkEffectVolume(realVolume);
            } else {
                Music.setMusicVolume(getActivity(), realVolume);
                MusicManager.notifyVolumeChanged();
                checkMusicVolume(realVolume);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * Compares the icon's current text with the "on" glyph and calls setText only when the state
     * flips. For example, volume 0 with the on glyph switches to off, and volume 0.35 with any
     * other text switches to on.
     */
    private void checkEffectVolume(float realVolume) {
        String effectIcon = tvVolumeIcon.getText().toString();
        String effectIconOn = getString(R.string.gmfont_effects_on);
        String effectIconOff = getString(R.string.gmfont_effects_off);
        boolean effectAudioOn = effectIcon.equalsIgnoreCase(effectIconOn);
        if (realVolume == 0 && effectAudioOn) {
            tvVolumeIcon.setText(effectIconOff);
        } else if (realVolume > 0 && !effectAudioOn) {
            tvVolumeIcon.setText(effectIconOn);
        }
    }

    /**
     * Same flip rule as checkEffectVolume, applied to the music icon and its glyphs.
     */
    private void checkMusicVolume(float realVolume) {
        String musicIcon = tvMusicIcon.getText().toString();
        String musicIconOn = getString(R.string.gmfont_music_on);
        String musicIconOff = getString(R.string.gmfont_music_off);
        boolean musicAudioOn = musicIcon.equalsIgnoreCase(musicIconOn);
        if (realVolume == 0 && musicAudioOn) {
            tvMusicIcon.setText(musicIconOff);
        } else if (realVolume > 0 && !musicAudioOn) {
            tvMusicIcon.setText(musicIconOn);
        }
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        // Unbinding nulls the view fields, which lets the image and nickname callbacks detect that
        // the view is gone.
        ButterKnife.unbind(this);
        if (logoutManager != null) {
            logoutManager.disconnectGoogleApiClient();
        }
    }

    @Override
    public void onEvent(GenericEvent event) {
        int requestType = event.getRequestType();
        switch (requestType) {
            case 113708024:
                // This request type carries a PopUpMessage; only the LOGGING_OUT answer goes on to
                // logout, and any other popup result is ignored.
                PopUpMessage popUpMessage = (PopUpMessage) event.getResponseObject();
                if (popUpMessage.getMessageEmotionalEvent() == MessageSettings.MessageEmotionalEvent.LOGGING_OUT) {
                    logoutManager.performLogout();
                }
                break;
            case 124729035:
                // Reloads both the nickname and the avatars from the current session.
                loadTeamInfo();
                loadProfileImages();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.lyt_profile_container)
    public void onProfileClick() {
        // Plays the selection sound, then navigates to the user profile screen, tagged with its
        // simple class name and created with newInstance(true).
        MusicManager.playFX(R.raw.selection_2);
        new Navigation(UserProfileFragment.class.getSimpleName()) {
            @Override
            public Fragment createFragment() {
                return UserProfileFragment.newInstance(true);
            }
        }.navigate(getActivity());
    }

    private void loadProfileImages() {
        User user = BaseApplication.getInstance().getGoldenSession().getUser();
        // The same avatar URL is loaded twice: once into a Target that produces the blurred
        // background, and once fitted and centre-cropped into the round profile image.
        Picasso.with(getActivity())
                .load(user.getLargeAvatarUrl())
                .into(new Target() {
                    @Override
                    public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                        // The callback can arrive after the fragment has detached or unbound;
                        // these checks skip the blur in that case.
                        if (getActivity() != null && imgBlurredProfile != null) {
                            applyBlur(bitmap);
                        }
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        // On failure the blur falls back to the drawable already in the blurred
                        // view, which this cast expects to be a RoundedDrawable.
                        if (getActivity() != null && imgBlurredProfile != null) {
                            imgBlurredProfile.buildDrawingCache();
                            Bitmap icon = ((RoundedDrawable)imgBlurredProfile.getDrawable()).toBitmap();
                            applyBlur(icon);
                        }
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }

                    private void applyBlur(Bitmap bg) {
                        // Lowers the current thread's priority only around fastblur with radius 8,
                        // and restores the previous priority before the bitmap is set.
                        int previousPriority = android.os.Process.getThreadPriority(android.os.Process.myTid());
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                        Bitmap bitmap = ViewUtils.fastblur(bg, 8);
                        android.os.Process.setThreadPriority(previousPriority);
                        imgBlurredProfile.setImageBitmap(bitmap);
                    }
                });
        Picasso.with(getActivity())
                .load(user.getLargeAvatarUrl())
                .fit()
                .centerCrop()
                .into(imgProfile);
    }

    private void loadTeamInfo() {
        // The nickname appears after the animation_time_long delay; txtName is checked again
        // because unbind may null it before the runnable runs.
        txtName.postDelayed(() -> {
            Team myTeam = BaseApplication.getInstance().getGoldenSession().getMyTeam();
            String manager = myTeam.getManagerNickname();
            if (txtName != null) {
                txtName.setText(manager);
            }
        }, getResources().getInteger(R.integer.animation_time_long));
    }
}
