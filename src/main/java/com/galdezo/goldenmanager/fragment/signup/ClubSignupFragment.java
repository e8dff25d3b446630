/*
 * Collects the club name and manager nickname for signup, shows an avatar image, and submits the
 * data when the user swipes the signature slider. onAttach takes the host activity as
 * OnSignupInteractionListener, onCreateView injects the views, and onActivityCreated fills the
 * inputs and either shows the listener's avatar or requests the avatar list. A valid fling calls
 * submitSignup, which freezes the inputs and sends a team-creation task. onEvent handles the
 * results by request code, optionally chaining a user update with the avatar id, and onTeamCreated
 * updates the session before handing control back to the listener after a delay.
 */
package com.galdezo.goldenmanager.fragment.signup;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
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

import butterknife.ButterKnife;

import com.cesards.android.flotable.hint.edittext.FlotableHintEditText;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.NotificationHelper;
import com.galdezo.goldenmanager.interfaces.OnSignupInteractionListener;
import com.galdezo.goldenmanager.model.pojos.UserAvatar;
import com.galdezo.goldenmanager.model.pojos.generic.Notification;
import com.galdezo.goldenmanager.model.pojos.user.Avatar;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.model.request.UpdateUserRequest;
import com.galdezo.goldenmanager.model.request.signup.TeamCreation;
import com.galdezo.goldenmanager.model.response.competitions.TeamResponse;
import com.galdezo.goldenmanager.model.response.user.AvatarsResponse;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.NotificationsCenter;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Fragment for club and user information input.
 */
public class ClubSignupFragment extends SlideBaseFragment {

  /**
   * Filled by ClubSignupFragment$$ViewInjector and null again after onDestroyView. They are
   * package-private so the injector can assign them.
   */
  FlotableHintEditText clubProfileView;
  RelativeLayout slideUpperLayout;
  FlotableHintEditText managerNameView;
  ImageView penImage;
  CustomFontTextView arrowOneText;
  CustomFontTextView arrowTwoText;
  CustomFontTextView slideText;
  CustomFontTextView signatureText;
  ImageView profileImage;
  FrameLayout clubCreatedLayout;
  View backView;

  /**
   * Assigned in onAttach; used by openAvatarChooser, setupViews, onEvent and the delayed callback
   * in onTeamCreated.
   */
  private OnSignupInteractionListener interactionListener;
  /**
   * Assigned only by the avatar-list response in onEvent, so it stays null when setupViews showed
   * an existing avatar instead of requesting the list.
   */
  private ArrayList<Avatar> avatars;
  /**
   * Runs on the main looper so the delayed hand-off after team creation touches the UI on its own
   * thread. onDestroyView removes its pending callbacks.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  /**
   * submitSignup sets submitting and onTeamCreated sets teamCreated; an error event clears both.
   * onSlideEnd cancels the slide animation only while all three flags are false, whereas
   * submitSignup checks only locked.
   */
  private boolean teamCreated = false;
  private boolean submitting = false;
  private boolean locked = false;

  /**
   * Builds a new fragment.
   *
   * @return the fragment.
   */
  public static ClubSignupFragment setupAnimators() {
    return new ClubSignupFragment();
  }

  /**
   * Called by clicking on the club profile image to open the avatar chooser.
   */
  public void openAvatarChooser() {
    MusicManager.a(R.raw.selection_2);
    // Passes whatever avatar list is held, which is null until the avatar response has arrived.
    interactionListener.a(avatars);
  }

  /**
   * Called by back button: just perform onBackPressed in activity.
   */
  public void goBack() {
    MusicManager.a(R.raw.selection_2);
    getActivity().onBackPressed();
  }

  @Override public String c() {
    return ClubSignupFragment.class.getSimpleName();
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // A host that does not implement the listener fails here with a readable message naming the
      // activity, rather than later at the first callback.
      interactionListener = (OnSignupInteractionListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(
          activity.toString() + " " + getString(R.string.fragment_signup_listener_error));
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_club_signup_profile, container, false);
    // Binding must happen before returning the view, because setupViews in onActivityCreated reads
    // the injected fields.
    ButterKnife.inject(this, view);
    return view;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setupViews();
  }

  /**
   * Setup club and user data inputs.
   */
  private void setupViews() {
    final int hintColor = getResources().getColor(R.color.middle_gray_transparent_85);
    backView.setVisibility(View.VISIBLE);
    clubProfileView.getTextView()
        .setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_medium));

    //Club name
    User user = BaseApplication.h().a().getUser();
    clubProfileView.setHintTextColor(hintColor);
    String manager = user.getFirstName();
    clubProfileView.setInitialValue(getString(R.string.signup_club_name_title, manager));
    // Each input gets its own listener that recolours it and supplies its validation message.
    clubProfileView.setOnTextChangeListener(new ClubNameChangeListener());

    //User information
    int textSize = getResources().getDimensionPixelSize(R.dimen.text_medium);
    // Overrides the size set above with the same dimension rounded to whole pixels, so for example
    // 15.6px becomes 16px.
    clubProfileView.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    managerNameView.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    managerNameView.setInitialValue(manager);
    managerNameView.setOnTextChangeListener(new ManagerNameChangeListener());

    //Avatar
    Avatar avatar = interactionListener.d();
    // If the listener already holds an avatar it is shown at once; otherwise the list is
    // requested, and onEvent shows its first entry on arrival.
    if (avatar != null) {
      showAvatar(avatar);
    } else {
      // Avatars request
      new GenericTask(getActivity(), null, null, 91824114).a();
    }
  }

  /**
   * These getters give the base slide logic the views it animates, with signatureText serving as
   * the blurred view.
   */
  @Override protected ImageView getTabletImage() {
    return penImage;
  }

  @Override protected CustomFontTextView getArrow1Text() {
    return arrowOneText;
  }

  @Override protected CustomFontTextView getArrow2Text() {
    return arrowTwoText;
  }

  @Override protected CustomFontTextView getSlideText() {
    return slideText;
  }

  @Override protected View getSliderLayout() {
    return slideUpperLayout;
  }

  @Override
  protected View getBlurredImage() {
    return signatureText;
  }

  @Override
  public void onFling2(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
    // Submission needs both inputs to pass a() and isSwipeLeft to return true; any other fling
    // does nothing here and plays no sound.
    boolean isValid1 = clubProfileView.a();
    boolean isValid2 = managerNameView.a();
    boolean isRightSwipe = isSwipeLeft(event1, event2, velocityX);
    if (isValid1 && isValid2) {
      if (isRightSwipe) {
        MusicManager.a(R.raw.firma_contrato);
        submitSignup();
      }
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.reset(this);
    // Removing the callbacks stops a pending hand-off from onTeamCreated from running after the
    // view is gone.
    handler.removeCallbacksAndMessages(null);
  }

  @Override public void onEvent(GenericEvent event) {
    int eventType = event.d();
    // On error only the user-update and team-signup codes are handled, so a failed avatar-list
    // request leaves no avatar shown.
    if (event.a().equalsIgnoreCase("on_error")) {
      switch (eventType) {
        case 101124114: // user update
        case 134428104: // team sign up
          // Both flags are cleared before onSlideEnd, so its guard lets cancelAnimations(false)
          // run unless locked is set.
          teamCreated = false;
          submitting = false;
          NotificationsCenter.a(getActivity(),
              new Notification.Builder(NotificationHelper.NotificationEventBundle.TEAM_SIGNUP_ERROR)
                  .build());
          onSlideEnd(false);
          break;
      }
    } else {
      switch (eventType) {
        case 91824114: // avatars
          AvatarsResponse avatarsResponse = (AvatarsResponse) event.c();
          avatars = avatarsResponse.getAvatars();
          //Shows the first avatar by default.
          showAvatar(avatars.get(0));
          break;
        case 101124114: // user update
          onTeamCreated((TeamResponse) event.g());
          break;
        case 134428104: // team sign up
          //Team Created
          UpdateUserRequest updateUserRequest = new UpdateUserRequest();
          UserAvatar request = new UserAvatar();
          //Avatar change
          Avatar avatar = interactionListener.d();
          if (avatar != null) {
            request.setAvatarId(String.valueOf(avatar.getId()));
            updateUserRequest.setUser(request);
            GenericTask task = new GenericTask(getActivity(), null, updateUserRequest,
                101124114);
            task.a(event.c());
            task.a();
          } else {
            onTeamCreated((TeamResponse) event.c());
          }
          break;
      }
    }
  }

  private void onTeamCreated(TeamResponse event) {
    // teamCreated stays true, so a later onSlideEnd leaves the finished slide in place.
    teamCreated = true;
    Team team = event.getTeam();
    // Stores the new team in the session's team map under its id and points the user's team id at
    // it.
    BaseApplication.h().a().getTeams().put(team.getId(), team);
    BaseApplication.h().a().getUser().setTeamId(team.getId());
    NotificationsCenter.a();
    // The listener's e() runs animation_time_upper_very_long milliseconds later, unless
    // onDestroyView removes it first.
    handler.postDelayed(new Runnable() {
      @Override public void run() {
        interactionListener.e();
      }
    }, getResources().getInteger(R.integer.animation_time_upper_very_long));
  }

  private void showAvatar(Avatar avatar) {
    // Picasso loads the large image asynchronously into profileImage.
    Picasso.with(getActivity()).load(avatar.getLarge()).into(profileImage);
  }

  @Override protected void showSlideViews() {
    // Mirrors hideSlideViews: the created-club overlay and pen are hidden while the slide views
    // show and restored when they hide.
    clubCreatedLayout.setVisibility(View.GONE);
    penImage.setVisibility(View.GONE);
    super.showSlideViews();
  }

  @Override
  protected void onSlideEnd(boolean swiped) {
    // A slide that ends while a request is pending, after the team exists, or while locked keeps
    // its animated state.
    if (!submitting && !teamCreated && !locked) {
      cancelAnimations(swiped);
    }
  }

  @Override protected void hideSlideViews() {
    clubCreatedLayout.setVisibility(View.VISIBLE);
    penImage.setVisibility(View.VISIBLE);
    super.hideSlideViews();
  }

  @Override protected void startSlideAnimation() {
    super.startSlideAnimation();
    // Disabling the avatar image, both inputs and the back view stops any value from changing or
    // the screen from being left while the request is in flight.
    profileImage.setEnabled(false);
    managerNameView.setEditEnabled(false);
    clubProfileView.setEditEnabled(false);
    backView.setEnabled(false);
  }

  private void submitSignup() {
    if (!locked) {
      // startSlideAnimation runs first, so the inputs are already frozen when their text is read
      // below.
      startSlideAnimation();
      Team team = new Team();
      // Name and nickname come from the inputs' current text; the conditions agreement and
      // registration completion are always sent as true.
      team.setAgreeConditionsAndPrivacy(true);
      team.setName(clubProfileView.getCurrentText());
      team.setRegisterCompleted(true);
      team.setManagerNickname(managerNameView.getCurrentText());

      TeamCreation teamCreation = new TeamCreation();
      teamCreation.setTeam(team);

      // Set before the task starts, so an onSlideEnd during the request does not cancel the slide.
      submitting = true;
      NotificationsCenter.d(getActivity(), getString(R.string.club_registering_club));
      new GenericTask(getActivity(), null, teamCreation, 134428104).a();
    }
  }

  /**
   * Listener for manager name edit text.
   */
  class ManagerNameChangeListener implements FlotableHintEditText.OnTextChangeListener {

    @Override public void a(View view, String s, String s1) {
      // Runs only while the fragment is added, because getResources needs an attached fragment.
      // Text failing a() gets b(); otherwise c() is applied and the hint colour restored.
      if (isAdded()) {
        int hintColor = getResources().getColor(R.color.middle_gray_transparent_85);
        if (!managerNameView.a()) {
          managerNameView.b();
        } else {
          managerNameView.c();
          managerNameView.setHintTextColor(hintColor);
        }
      }
    }

    /**
     * Blank text returns the blank-name message and text failing a() returns the
     * invalid-characters message. Valid text, or a detached fragment, returns null.
     */
    @Override public String a(FlotableHintEditText flotableHintEditText) {
      if (isAdded()) {
        if (TextUtils.isEmpty(flotableHintEditText.getText().toString())) {
          return getString(R.string.signup_club_profile_manager_name_blank);
        }
        if (!flotableHintEditText.a()) {
          return getString(R.string.activerecord_attributes_invalid_characters);
        }
      }
      return null;
    }
  }

  /**
   * Listener for club name edit text.
   */
  class ClubNameChangeListener implements FlotableHintEditText.OnTextChangeListener {

    @Override public void a(View view, String s, String s1) {
      // Same handling as the manager listener, applied to the club name input.
      if (isAdded()) {
        int hintColor = getResources().getColor(R.color.middle_gray_transparent_85);
        if (!clubProfileView.a()) {
          clubProfileView.b();
        } else {
          clubProfileView.c();
          clubProfileView.setHintTextColor(hintColor);
        }
      }
    }

    /**
     * Same order of checks as the manager listener, except that blank text yields the
     * club-required message.
     */
    @Override public String a(FlotableHintEditText flotableHintEditText) {
      if (isAdded()) {
        if (TextUtils.isEmpty(flotableHintEditText.getText().toString())) {
          return getString(R.string.signup_club_required);
        }
        if (!flotableHintEditText.a()) {
          return getString(R.string.activerecord_attributes_invalid_characters);
        }
      }
      return null;
    }
  }
}
