/*
 * Lets a new user name the club and the manager, pick an avatar and sign by swiping, then
 * registers the club with the server. initData fills both fields from the session user and
 * requests the avatar list, and avatar events set the selected avatar and its image. A valid fling
 * locks the inputs, sets registering and sends the team-creation request. On success, a second
 * request saves the chosen avatar and carries the team response along, after which onRegisterDone
 * records the team in the session and tells the host after a delay. The registering and
 * registerSuccess flags decide in onFinishAnimation whether the form is restored.
 */
package com.galdezo.goldenmanager.signup.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cesards.android.flotable.hint.edittext.FlotableHintEditText;
import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.interfaces.OnSignupInteractionListener;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.UserEdit;
import com.galdezo.goldenmanager.model.pojos.user.Avatar;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.model.request.UpdateUserRequest;
import com.galdezo.goldenmanager.model.response.TeamResponse;
import com.galdezo.goldenmanager.model.response.user.AvatarsResponse;
import com.galdezo.goldenmanager.signup.model.request.TeamCreation;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.WeakHandler;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Creates club instance and set club name via sign views
 */
public class ClubSignupFragment extends SlideBaseFragment {

    /***********
     *  Views  *
     ***********/
    @Bind(R.id.club_profile_stadium) protected FlotableHintEditText clubProfile;
    @Bind(R.id.club_signup_profile_slider) protected RelativeLayout lytSlideUpper;
    @Bind(R.id.txt_user_name) protected FlotableHintEditText nameView;
    @Bind(R.id.signup_club_profile_pen) protected ImageView imgPen;
    @Bind(R.id.txt_arrow_1) protected CustomFontTextView txtArrow1;
    @Bind(R.id.txt_arrow_2) protected CustomFontTextView txtArrow2;
    @Bind(R.id.txt_slide) protected CustomFontTextView txtSlide;
    @Bind(R.id.txt_sign) protected CustomFontTextView txtSignature;
    @Bind(R.id.img_profile) protected ImageView profileView;
    @Bind(R.id.lay_club_created) protected FrameLayout layClubCreated;

    /**
     * Set in onRegisterDone and cleared only by an error event; while true, onFinishAnimation
     * leaves the signed views on screen.
     */
    private boolean registerSuccess = false;
    /**
     * True from createProfile until the registration chain succeeds or fails; while true, an
     * ending slide animation does not unlock the inputs, so values already sent cannot be edited.
     */
    private boolean registering = false;

    /** Interaction listeners */
    private OnSignupInteractionListener onSignupInteractionListener;

    /*****************
     *  Object data  *
     *****************/
    private ArrayList<Avatar> avatars;
    /**
     * Starts as the first avatar of the loaded list and is replaced when the user picks another;
     * its id is sent once the team is created.
     */
    private Avatar selectedAvatar;

    /**
     * Allows a class to be notified asynchronously the execution of a Runnable object.
     */
    private final WeakHandler handler = new WeakHandler(Looper.getMainLooper());

    /**
     * Default constructor
     */
    public ClubSignupFragment() {
        //mandatory empty constructor
    }

    /**
     * newInstance constructor for creating fragment
     *
     * @return a new instance of the club signup fragment
     */
    public static ClubSignupFragment newInstance() {
        return new ClubSignupFragment();
    }

    @Override
    public void onFragmentAttach(final Activity activity) {
        super.onFragmentAttach(activity);
        try {
            // The host activity must implement the listener; otherwise attach fails with a
            // ClassCastException whose message names the activity.
            onSignupInteractionListener = (OnSignupInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " " +
                    getString(R.string.fragment_signup_listener_error));
        }
    }

    @Override
    public View onFragmentCreateView(final LayoutInflater inflater, final ViewGroup container,
                                     final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_club_signup_profile, container, false);
        // Binding must follow inflation, and the views are released again by ButterKnife.unbind in
        // onFragmentDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFragmentActivityCreated(final Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        // initData works on the bound views, so it runs only after onFragmentCreateView has bound
        // them.
        initData();
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Handles the events of the requests started by this fragment.
     *
     * @param genericEvent that has arrived from the bus.
     */
    @Override
    public void onEvent(GenericEvent genericEvent) {
        int requestType = genericEvent.getRequestType();
        String eventType = genericEvent.getType();

        // Only "on_error" events, compared without case, take the failure path. Error events of
        // other request types fall through to the return, and any other event type counts as
        // success.
        if (eventType.equalsIgnoreCase("on_error")) {
            switch (requestType) {
                // A failure of either the team-creation or the avatar-update request ends
                // registration. Both flags drop, the infinite crouton from createProfile is hidden
                // and a team-creation popup is shown.
                case 101124114:
                case 134428104:
                    registerSuccess = false;
                    registering = false;
                    CroutonManager.hideInfiniteCrouton();
                    Navigator.showPopUpMessage(getActivity(),
                            new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.TEAM_CREATION).build());
                    // onFinishAnimation sees both flags false and restores the inputs: now, or when
                    // the running animation ends.
                    if (!animating) {
                        onFinishAnimation();
                    }
                    break;
            }

            return;
        }

        switch (requestType) {

            case 91824114:
                AvatarsResponse avatarsResponse = (AvatarsResponse) genericEvent.getResponseObject();
                // The list is stored on the session so the avatar-picked branch can look it up
                // there, and the first avatar becomes the default selection.
                this.avatars = avatarsResponse.getAvatars();
                BaseApplication.getInstance().getGoldenSession().setAvatars(avatars);
                selectedAvatar = avatars.get(0);
                loadProfileImage(selectedAvatar);
                break;

            case 1210170315:
                // The response object here is the id of the picked avatar. findAvatar matches it,
                // and the session user takes that avatar's id and large image URL.
                String avatarId = (String) genericEvent.getResponseObject();
                GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
                ArrayList<Avatar> avatars = goldenSession.getAvatars();
                selectedAvatar = findAvatar(avatars, avatarId);
                goldenSession.getUser().setAvatarId(selectedAvatar.getId());
                goldenSession.getUser().setLargeAvatarUrl(selectedAvatar.getLarge());
                loadProfileImage(selectedAvatar);
                break;


            case 101124114:
                // The update's own response is not used; the team comes from the object
                // side-loaded when the update was sent.
                TeamResponse teamResponse = (TeamResponse) genericEvent.getSideLoadedObject();
                onRegisterDone(teamResponse);
                break;

            case 134428104:
                // Team creation succeeded. With an avatar chosen, registering stays true while the
                // avatar update runs; without one, registration is over, so the flag drops and
                // onRegisterDone runs at once.
                registering = selectedAvatar != null;
                UpdateUserRequest updateUserRequest = new UpdateUserRequest();
                UserEdit user = new UserEdit();
                if (selectedAvatar != null) {
                    user.setAvatarId(String.valueOf(selectedAvatar.getId()));
                    updateUserRequest.setUser(user);
                    GenericTask updateAvatar = new GenericTask(getActivity(), null, updateUserRequest,
                            101124114);
                    // The team response travels as the side-loaded object, so the 101124114
                    // success branch can hand it to onRegisterDone without keeping it in a field.
                    updateAvatar.setSideLoadedObject(genericEvent.getResponseObject());
                    updateAvatar.execute();
                } else {
                    onRegisterDone((TeamResponse) genericEvent.getResponseObject());
                }
                break;
        }
    }

    @OnClick(R.id.img_profile)
    public void onClubProfileClick() {
        MusicManager.playFX(R.raw.selection_2);
        // The host receives the loaded avatar list to choose from.
        onSignupInteractionListener.onAvatarClicked(avatars);
    }


    @Override
    public void onUserFling(final MotionEvent event1, final MotionEvent event2,
                            final float velocityX, final float velocityY) {

        // Both fields are checked on every fling. The gesture must also pass isSwipeMotion and no
        // animation may be running, so a fling during the slide cannot send a second request.
        boolean isValidClubName = clubProfile.isValidExpression();
        boolean isValidManagerName = nameView.isValidExpression();

        if (isValidClubName && isValidManagerName && isSwipeMotion(event1, event2, velocityX) && !animating) {
            MusicManager.playFX(R.raw.firma_contrato);
            createProfile();
        }
    }

    @Override
    public void onFinishAnimation() {
        // Runs when the slide animation ends and from the error branch. The form comes back only
        // when no request is pending and none has succeeded: during registration the inputs stay
        // locked, and after success the signed views remain.
        if (!registering && !registerSuccess) {
            cancelAnims(false);
            profileView.setEnabled(true);
            nameView.setEditEnabled(true);
            clubProfile.setEditEnabled(true);
            showInitialViews();
        }
    }

    /*************
     *  Methods  *
     *************/

    @Override
    protected ImageView getObjectToSlide() {
        // The pen is the object the base class slides; the getters below likewise supply the
        // arrows, slide label, banner and signature that it animates.
        return imgPen;
    }

    @Override
    protected CustomFontTextView getArrow1() {
        return txtArrow1;
    }

    @Override
    protected CustomFontTextView getArrow2() {
        return txtArrow2;
    }

    @Override
    protected CustomFontTextView getTxtSlide() {
        return txtSlide;
    }

    @Override
    protected View getBannerToSlide() {
        return lytSlideUpper;
    }

    @Override
    protected View getSignature() {
        return txtSignature;
    }

    @Override
    protected void showInitialViews() {
        // After the base reset, the created-club overlay and the signature are hidden and the
        // slide hint views are reset so the user can swipe again.
        super.showInitialViews();
        layClubCreated.setVisibility(View.GONE);
        txtSignature.setVisibility(View.GONE);
        setInitialAnimationViewsState(txtSlide, txtArrow1, txtArrow2, imgPen);
    }

    @Override
    protected void hideInitialViews() {
        super.hideInitialViews();
        // The reverse of showInitialViews: the created-club overlay appears and the pen stays
        // visible.
        layClubCreated.setVisibility(View.VISIBLE);
        imgPen.setVisibility(View.VISIBLE);
    }

    @Override
    protected void animateSlidingMotion() {
        super.animateSlidingMotion();
        // Locks the avatar tap and both text fields so the values read by createProfile cannot
        // change while registration runs; onFinishAnimation unlocks them when it restores the
        // form.
        profileView.setEnabled(false);
        nameView.setEditEnabled(false);
        clubProfile.setEditEnabled(false);
    }

    private void initData() {
        int color = getResources().getColor(R.color.middle_gray_transparent_85);
        TextView clubProfileText = clubProfile.getTextView();
        float size = getResources().getDimension(R.dimen.text_medium);
        clubProfileText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

        BaseApplication application = BaseApplication.getInstance();
        GoldenSession goldenSession = application.getGoldenSession();

        final User userOnSession = goldenSession.getUser();
        // With no session user, the fields get no initial values. Instead of crashing, a non-fatal
        // report is sent that carries the session, the activity stack and the fragment stack.
        if (userOnSession == null) {
            final String errorMessage = "User in ClubSignup is null\n\n" + goldenSession + "\n\n" +
                    "Activity stack: " + GMUtils.getActivityStackLog() + "\n\n" +
                    "Fragment stack: " + GMUtils.getFragmentInStackLog(getFragmentManager());
            Crashlytics.logException(new IllegalStateException(errorMessage));
        } else {
            String firstName = userOnSession.getFirstName();
            // The club name starts from a format string filled with the user's first name, and the
            // manager name starts as the first name itself.
            clubProfile.setInitialValue(getString(R.string.signup_club_name_title, firstName));
            nameView.setInitialValue(firstName);
        }

        clubProfile.setHintTextColor(color);
        clubProfile.setOnTextChangeListener(new ClubNameChangeListener());
        // The pixel size rounds the dimension to whole pixels and is applied to both fields after
        // their listeners are attached.
        int textSize = getResources().getDimensionPixelSize(R.dimen.text_medium);
        clubProfile.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        nameView.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        nameView.setOnTextChangeListener(new ManagerNameChangeListener());
        // Requests the avatar list; the result arrives in onEvent in the 91824114 branch.
        GenericTask genericTask = new GenericTask(getActivity(), null, null, 91824114);
        genericTask.execute();
    }

    /**
     * When slide is completed we call to server to create team
     */
    private void createProfile() {

        animateSlidingMotion();//BLOCK ANIMATIONS AND TOUCH

        // Set before the task is started, so an animation that ends while the request is in flight
        // keeps the inputs locked.
        registering = true;

        Team team = new Team();
        // The team is sent with conditions accepted and registration marked complete, and its
        // names come from the current text of both fields.
        team.setAgreeConditionsAndPrivacy(true);
        team.setName(clubProfile.getCurrentText());
        team.setRegisterCompleted(true);
        team.setManagerNickname(nameView.getCurrentText());

        TeamCreation tc = new TeamCreation();
        tc.setTeam(team);

        GenericTask genericTask = new GenericTask(getActivity(), null, tc, 134428104);
        genericTask.execute();

        String registeringClub = getString(R.string.club_registering_club);
        // The crouton stays up until registration succeeds or fails.
        CroutonManager.showInfiniteInformationCrouton(getActivity(), registeringClub);
    }

    private Avatar findAvatar(ArrayList<Avatar> avatars, String avatarId) {
        // Ids compare without case: for ids "a1" and "B2" and an avatarId of "b2", the second
        // avatar is returned. With no match the first is returned, so the list must be non-empty.
        for (Avatar avatar : avatars) {
            if (avatarId.equalsIgnoreCase(avatar.getId())) {
                return avatar;
            }
        }
        return avatars.get(0);
    }

    private void loadProfileImage(Avatar avatar) {
        // Picasso loads the avatar's large image URL into profileView asynchronously.
        Picasso.with(getActivity()).load(avatar.getLarge()).into(profileView);
    }

    private void onRegisterDone(TeamResponse teamResponse) {
        // Success is marked first, so an animation that ends later leaves the signed views in
        // place.
        registerSuccess = true;
        final Team team = teamResponse.getTeam();

        // The new team is stored in the session's team map under its id and becomes the user's
        // team.
        BaseApplication.getInstance().getGoldenSession().getTeams().put(team.getId(), team);
        BaseApplication.getInstance().getGoldenSession().getUser().setTeamId(team.getId());

        CroutonManager.hideInfiniteCrouton();
        // The host's onClubRegistered runs after a delay read from animation_time_2x_long, posted
        // through the weak handler on the main looper.
        handler.postDelayed(onSignupInteractionListener::onClubRegistered, getResources()
                .getInteger(R.integer.animation_time_2x_long));
    }

    /*******************************
     *  Inner classes and Methods  *
     *******************************/

    /**
     * Club name change listener
     */
    class ClubNameChangeListener implements FlotableHintEditText.OnTextChangeListener {

        @Override
        public void onTextChanged(View clubName, String initialText, String currentText) {

            // getResources needs an attached fragment, so text changes that arrive after detach
            // are ignored.
            if (isAdded()) {
                int color = getResources().getColor(R.color.middle_gray_transparent_85);
                boolean validExpression = clubProfile.isValidExpression();
                // Invalid text puts the field into its error state; valid text clears that state
                // and restores the gray hint color that initData set.
                if (!validExpression) {
                    clubProfile.setErrorExpression();
                } else {
                    clubProfile.setValidExpression();
                    clubProfile.setHintTextColor(color);
                }
            }
        }

        @Override
        public String getError(FlotableHintEditText flotableHintEditText) {
            // Returns null when the fragment is detached or the text is non-empty and valid.
            // Otherwise empty text gives the required-club message and text that the field rejects
            // gives the invalid-characters message.
            if (isAdded()) {
                final String text = flotableHintEditText.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    return getString(R.string.signup_club_required);
                }
                if (!flotableHintEditText.isValidExpression()) {
                    return getString(R.string.activerecord_attributes_invalid_characters);
                }
            }
            return null;
        }
    }

    class ManagerNameChangeListener implements FlotableHintEditText.OnTextChangeListener {
        /**
         * Makes the same checks as ClubNameChangeListener on the manager name field, with its own
         * message for a blank name.
         */
        @Override
        public void onTextChanged(View view, String initialText, String currentText) {
            if (isAdded()) {
                int color = getResources().getColor(R.color.middle_gray_transparent_85);
                boolean validExpression = nameView.isValidExpression();
                if (!validExpression) {
                    nameView.setErrorExpression();
                } else {
                    nameView.setValidExpression();
                    nameView.setHintTextColor(color);
                }
            }
        }

        @Override
        public String getError(FlotableHintEditText flotableHintEditText) {
            if (isAdded()) {
                final String text = flotableHintEditText.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    return getString(R.string.signup_club_profile_manager_name_blank);
                }
                if (!flotableHintEditText.isValidExpression()) {
                    return getString(R.string.activerecord_attributes_invalid_characters);
                }
            }
            return null;
        }
    }
}
