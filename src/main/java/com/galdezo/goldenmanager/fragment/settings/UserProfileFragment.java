/*
 * Shows and edits the manager profile: the team's manager nickname in a validated text field and
 * the user's avatar. Once the activity exists it reads user and team from the application session,
 * fills the name and requests the avatar list, whose result reaches onEvent, is stored in the
 * session and leads to avatar display plus an animation. A changed valid name or a picked avatar
 * turns on the activity's edit mode; confirm events send a user update for the avatar, followed by
 * a team update when the name differs, and discard events restore both. Event handler, text
 * listener and reset helpers share user, team, selectedAvatar and avatarChanged.
 */
package com.galdezo.goldenmanager.fragment.settings;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cesards.android.flotable.hint.edittext.FlotableHintEditText;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.model.pojos.UserEdit;
import com.galdezo.goldenmanager.model.pojos.user.Avatar;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.model.request.UpdateTeamRequest;
import com.galdezo.goldenmanager.model.request.UpdateUserRequest;
import com.galdezo.goldenmanager.model.response.TeamResponse;
import com.galdezo.goldenmanager.model.response.user.AvatarsResponse;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.ClippedPictureView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.util.ArrayList;

public class UserProfileFragment extends BaseFragment {

    @Bind(R.id.txt_header)
    CustomFontTextView txtHeader;
    @Bind(R.id.user_profile)
    FlotableHintEditText userProfile;
    @Bind(R.id.img_pen)
    ImageView imgPen;
    @Bind(R.id.img_tie)
    ImageView imgTie;
    @Bind(R.id.avatar_view)
    ClippedPictureView avatarView;
    /**
     * Host activity cached by initActionBar; edit-mode state is kept there, not in this fragment.
     */
    private BaseActivity baseActivity;
    private User user;
    private Team team;
    /**
     * Avatar sent on confirm; null means no avatar update is sent, which resetAvatar arranges when
     * the user already has a large avatar URL.
     */
    private Avatar selectedAvatar;
    /**
     * Read from arguments in initData before initActionBar uses it to disable or enable the
     * drawer.
     */
    private boolean isDetail;
    /**
     * Created by animateViews and emptied of pending posts when the view or the fragment is
     * destroyed.
     */
    private Handler animationHandler;
    /**
     * Set after an avatar pick so the name listener keeps edit mode on even when the typed name
     * equals the stored nickname.
     */
    private boolean avatarChanged;

    public static UserProfileFragment newInstance(boolean isDetail) {
        return newInstance(isDetail, false);
    }

    /**
     * Both keys are read back in initData and onFragmentActivityCreated with the same literals, so
     * renaming one means changing both places.
     */
    public static UserProfileFragment newInstance(boolean isDetail, boolean openPictureSelector) {
        UserProfileFragment fragment = new UserProfileFragment();
        Bundle args = new Bundle();
        args.putBoolean("arg.is_detail", isDetail);
        args.putBoolean("arg_open_picture_selector", openPictureSelector);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.img_profile)
    public void onClubProfileClick() {
        MusicManager.playFX(R.raw.selection_2);
        Navigator.navigateToImageChooser(getActivity());
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_user_profile, container, false);
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        initData();

        Bundle args = getArguments();
        if (args != null) {
            // When requested, the image chooser opens right away, without a click on img_profile.
            boolean openSelector = args.getBoolean("arg_open_picture_selector");
            if (openSelector) {
                Navigator.navigateToImageChooser(getActivity());
            }
        }
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            isDetail = arguments.getBoolean("arg.is_detail", false);
        }

        initActionBar();
        // user and team must be set here because resetName reads the team's nickname and later
        // events update both.
        BaseApplication application = BaseApplication.getInstance();
        user = application.getGoldenSession().getUser();
        team = application.getGoldenSession().getMyTeam();

        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel dimension is applied without further
        // scaling.
        int labelSize = getResources().getDimensionPixelSize(R.dimen.text_medium);
        userProfile.getTextView().setTextSize(0, labelSize);

        resetName();
        // Requests the avatar list; its success and its failure both come back to onEvent with
        // request type 91824114.
        userProfile.setOnTextChangeListener(new ManagerNameChangeListener());
        (new GenericTask(getActivity(), null, null, 91824114))
                .execute();
    }

    private void initActionBar() {
        baseActivity = getBaseActivity();
        baseActivity.setActionBarTitle(getString(R.string.gmfont_edit_profile));
        baseActivity.showActionBarCentral(7);
        baseActivity.getActionBarTitleView().setText(R.string.user_profile_manager_profile);
        baseActivity.setHomeAsUpVisibility(true);
        if (isDetail) {
            baseActivity.disableDrawer();
        } else {
            baseActivity.enableDrawer();
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        clearMenuSelectedSection();
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        // Pending delayed animation is dropped before unbinding, since its runnable reads imgTie,
        // imgPen and avatarView.
        if (animationHandler != null) {
            animationHandler.removeCallbacksAndMessages(null);
        }
        ButterKnife.unbind(this);
        // Leaves the activity's edit mode so it does not stay active after this view is gone.
        desactivateEditMode();
    }

    @Override
    public void onEvent(GenericEvent event) {
        int requestType = event.getRequestType();
        // Error events are handled only while attached to an activity; each request type gets its
        // own feedback and other types are ignored.
        if (event.getType().equalsIgnoreCase("on_error")) {
            Activity activity = getActivity();
            if (activity != null) {
            switch (requestType) {
                case 91824114: {
                    CroutonManager.showAlertCrouton(activity, getString(R.string.common_error_try_again));
                    hideProgress();
                    break;
                }
                case 101124114: {
                    // A failed user update shows the TEAM_CREATION popup instead of an alert
                    // crouton.
                    Navigator.showPopUpMessage(getActivity(), new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.TEAM_CREATION).build());
                    break;
                }
                case 135813114: {
                    CroutonManager.showAlertCrouton(activity, getString(R.string.common_error_try_again));
                    getActionBarActivity().hideActionBarProgress();
                    break;
                }
            }
        }
        } else {
            // Read once here; the update cases compare it with the stored nickname or send it as
            // the new one.
            String currentProfileText = userProfile.getCurrentText();
            switch (requestType) {
                case 91824114: {
                    AvatarsResponse avatarsResponse = (AvatarsResponse) event.getResponseObject();
                    // Avatars are kept in the session so resetAvatar and findAvatar can read them
                    // later.
                    BaseApplication.getInstance().getGoldenSession()
                            .setAvatars(avatarsResponse.getAvatars());
                    updateViews();
                    break;
                }
                case 101124114: {
                    // Successful user update: the local user takes the chosen avatar, then a team
                    // request is sent only if the typed name differs from the stored nickname;
                    // otherwise the save ends here.
                    avatarChanged = false;
                    if (selectedAvatar != null) {
                        user.setLargeAvatarUrl(selectedAvatar.getLarge());
                        user.setAvatarId(selectedAvatar.getId());
                    }
                    if (!team.getManagerNickname().equals(currentProfileText)) {
                        Team requestTeam = new Team();
                        requestTeam.setManagerNickname(currentProfileText);
                        (new GenericTask(getActivity(), null, new UpdateTeamRequest(requestTeam), 135813114)).execute();
                    } else {
                        showUpdated();
                    }
                    break;
                }
                case 113703024: {
                    // Two confirm event types lead to the same handler.
                    onConfirmChangeClick(event, currentProfileText);
                    break;
                }
                case 113708024: {
                    PopUpMessage popUpMessage = (PopUpMessage) event.getResponseObject();
                    // Only a popup of the accept/discard size counts as discarding; other popups
                    // leave the edits in place.
                    if (popUpMessage.getMessageSize() == MessageSettings.MessageSize.HALF_SCREEN_ACCEPT_DISCARD) {
                        resetAvatar();
                        resetName();
                        desactivateEditMode();
                    }
                    break;
                }
                case 113709024: {
                    onConfirmChangeClick(event, currentProfileText);
                    break;
                }
                case 113711024: {
                    if (baseActivity.isInEditMode()) {
                        resetName();
                        resetAvatar();
                        desactivateEditMode();
                    }
                    break;
                }
                case 135813114: {
                    TeamResponse teamResponse = (TeamResponse) event.getResponseObject();
                    // The nickname is taken from the server's response rather than from the typed
                    // text.
                    team.setManagerNickname(teamResponse.getTeam().getManagerNickname());
                    showUpdated();
                    break;
                }
                case 1210170315: {
                    // A chooser pick arrives as an avatar id; an unknown id falls back to the
                    // first session avatar through findAvatar.
                    String avatarId = (String) event.getResponseObject();
                    ArrayList<Avatar> avatars = BaseApplication.getInstance().getGoldenSession().getAvatars();
                    Avatar avatar = findAvatar(avatars, avatarId);
                    selectedAvatar = avatar;
                    avatarView.loadImage(avatar.getLarge());
                    // Marks the change so the name listener does not leave edit mode when the name
                    // is unchanged.
                    avatarChanged = true;
                    activateEditMode();
                    break;
                }
            }
        }
    }

    /**
     * Does nothing while the name fails validation. With an avatar selected only the user update
     * is sent and the name update waits for its success in onEvent; with no avatar and a changed
     * name the team update goes out directly. Valid input always ends edit mode and shows the
     * action bar progress.
     */
    private void onConfirmChangeClick(GenericEvent event, String currentProfileText) {
        if (userProfile.isValidExpression()) {
            UpdateUserRequest updateUserRequest = new UpdateUserRequest();
            UserEdit user = new UserEdit();
            if (selectedAvatar != null) {
                user.setAvatarId(String.valueOf(selectedAvatar.getId()));
                updateUserRequest.setUser(user);
                GenericTask genericTask = new GenericTask(getActivity(), null, updateUserRequest, 101124114);
                // The confirm event's payload travels with the user request.
                genericTask.setSideLoadedObject(event.getResponseObject());
                genericTask.execute();
            } else if (!team.getManagerNickname().equals(currentProfileText)) {
                Team requestTeam = new Team();
                requestTeam.setManagerNickname(currentProfileText);
                (new GenericTask(getActivity(), null, new UpdateTeamRequest(requestTeam), 135813114)).execute();
            }
            desactivateEditMode();
            baseActivity.setActionBarProgressRight();
        }
    }

    /**
     * Completes a save: hides the progress shown by onConfirmChangeClick, shows a saved crouton
     * and broadcasts event 124729035 with no payload.
     */
    private void showUpdated() {
        getActionBarActivity().hideActionBarProgress();
        CroutonManager.showConfirmationCrouton(getActivity(), getString(R.string.common_data_status_saved));
        EventManager.sendEvent(null, 124729035);
    }

    /**
     * Case-insensitive id match; with no match the first avatar is returned, so callers rely on a
     * non-empty list.
     */
    private Avatar findAvatar(ArrayList<Avatar> avatars, String avatarId) {
        for (Avatar avatar : avatars) {
            if (avatarId.equalsIgnoreCase(avatar.getId())) {
                return avatar;
            }
        }
        return avatars.get(0);
    }

    private void updateViews() {
        resetAvatar();
        hideProgress();
        animateViews();
    }

    /**
     * Waits animTime, then plays five animations together for animTime with deceleration. Offsets
     * use integer math on widths read when the runnable runs: an 80 px tie moves to -80*3/4 = -60
     * px and a 40 px pen to 40*4 = 160 px, while rotations go to 25, -30 and -7 degrees.
     */
    private void animateViews() {
        final int animTime = getResources().getInteger(R.integer.animation_time_long);
        animationHandler = new Handler();

        animationHandler.postDelayed(() -> {
            ObjectAnimator tieTranslator = ObjectAnimator.ofFloat(imgTie, "translationX",
                    new float[]{0, -imgTie.getWidth() * 3 / 4});
            ObjectAnimator tieRotator = ObjectAnimator.ofFloat(imgTie, "rotation",
                    new float[]{0, 25});
            ObjectAnimator penTranslator = ObjectAnimator.ofFloat(imgPen, "translationX",
                    new float[]{0, imgPen.getWidth() * 4});
            ObjectAnimator penRotator = ObjectAnimator.ofFloat(imgPen, "rotation",
                    new float[]{0, -30});
            ObjectAnimator profileRotator = ObjectAnimator.ofFloat(avatarView, "rotation",
                    new float[]{0, -7});

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(animTime);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.playTogether(tieTranslator, tieRotator, penTranslator, penRotator, profileRotator);
            animatorSet.start();
        }, animTime);
    }

    /**
     * Only enters edit mode and darkens the background when the activity is not already in edit
     * mode, so repeated calls change nothing.
     */
    public void activateEditMode() {
        if (!baseActivity.isInEditMode()) {
            baseActivity.activateEditMode(true);
            setBgFilterColor(getResources().getColor(R.color.dark_gray));
        }
    }

    /**
     * Restores the title and removes background filters only when leaving edit mode, so calls
     * outside edit mode do nothing.
     */
    public void desactivateEditMode() {
        if (baseActivity.isInEditMode()) {
            baseActivity.desactivateEditMode();
            baseActivity.setActionBarTitle(getString(R.string.gmfont_edit_profile));
            removeBgFilters();
        }
    }

    /**
     * Prefers the user's stored large avatar URL and clears selectedAvatar so a confirm sends no
     * avatar; without a URL it shows and selects the first session avatar, so a confirm would send
     * that one. With neither, the view is left as is, but avatarChanged is still cleared.
     */
    private void resetAvatar() {
        ArrayList<Avatar> avatars = BaseApplication.getInstance().getGoldenSession().getAvatars();
        String selectedAvatarUrl = user.getLargeAvatarUrl();
        if (selectedAvatarUrl != null) {
            avatarView.loadImage(selectedAvatarUrl);
            selectedAvatar = null;
        } else if (avatars.size() > 0) {
            Avatar avatar = avatars.get(0);
            avatarView.loadImage(avatar.getLarge());
            selectedAvatar = avatar;
        }
        avatarChanged = false;
    }

    private void resetName() {
        userProfile.setText(team.getManagerNickname());
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        if (animationHandler != null) {
            animationHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Validates the nickname on each edit, marks the field valid or in error, toggles edit mode
     * and supplies the error text.
     */
    class ManagerNameChangeListener implements FlotableHintEditText.OnTextChangeListener {

        @Override
        public void onTextChanged(View v, String initialText, String currentText) {
            // Skips all work when detached, since getResources and getString need an attached
            // fragment.
            if (isAdded()) {
                int textColor = getResources().getColor(R.color.middle_gray_transparent_85);
                boolean validProfile = userProfile.isValidExpression();
                if (!validProfile) {
                    userProfile.setErrorExpression();
                } else {
                    userProfile.setValidExpression();
                    userProfile.setHintTextColor(textColor);

                    // Typing back the stored nickname leaves edit mode only if no avatar was
                    // picked; any other valid text enters it. Example: stored "Boss", typing
                    // "Boss2" enters edit mode and deleting the "2" leaves it.
                    if (team.getManagerNickname().equals(currentText)
                            && baseActivity.isInEditMode()
                            && !avatarChanged) {
                        desactivateEditMode();
                    } else if (!baseActivity.isInEditMode()) {
                        activateEditMode();
                    }
                }
            }
        }

        @Override
        public String getError(FlotableHintEditText v) {
            // Empty text gets the blank-name message before the character check; null means no
            // error, including when detached.
            if (isAdded()) {
                String currentText = v.getText().toString();
                if (TextUtils.isEmpty(currentText)) {
                    return getString(R.string.signup_club_profile_manager_name_blank);
                } else if (!v.isValidExpression()) {
                    return getString(R.string.activerecord_attributes_invalid_characters);
                }
            }
            return null;
        }
    }
}
