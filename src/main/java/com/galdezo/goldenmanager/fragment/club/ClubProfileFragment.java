/*
 * Lets the user rename their club and its stadium, charging ingots for each field that changes.
 * initData takes the starting values from the session's team. On every edit, ContextChangeListener
 * gets the price from ClubProfileViewModel, switches the action bar's edit mode and enables the
 * save button only when the input is changed, non-blank and valid. onSaveProfileClick checks the
 * wallet and sends a team request, and onEvent handles the replies by storing the returned team or
 * restoring the original values. The team field must be set by initData before any reset or save
 * runs.
 */
package com.galdezo.goldenmanager.fragment.club;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cesards.android.flotable.hint.edittext.FlotableHintEditText;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.request.TeamRequest;
import com.galdezo.goldenmanager.model.response.TeamResponse;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.ViewUtils;
import com.galdezo.goldenmanager.view.generic.GoldenButton;

public class ClubProfileFragment extends BaseFragment {

    @Bind(R.id.club_profile_name) FlotableHintEditText nameView;
    @Bind(R.id.club_profile_stadium) FlotableHintEditText stadiumView;
    @Bind(R.id.club_profile_save) GoldenButton saveView;

    private ClubProfileViewModel clubProfileViewModel;
    private Team team;
    /**
     * One instance serves both text fields, so either field's edits run the same price and button
     * logic.
     */
    private final ContextChangeListener contextChangeListener;

    /**
     * Ingot cost of the pending edit, written by the text listener and compared with the wallet on
     * save; it is 0 while nothing has changed.
     */
    private int totalPrice = 0;

    public static ClubProfileFragment newInstance() {
        return new ClubProfileFragment();
    }

    public ClubProfileFragment() {
        super();
        this.contextChangeListener = new ContextChangeListener();
    }

    @Override
    public void onFragmentCreate(Bundle savedInstanceState) {
        super.onFragmentCreate(savedInstanceState);
        // Created here so it exists before onFragmentActivityCreated calls initData, which passes
        // it the team.
        clubProfileViewModel = new ClubProfileViewModel();
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_club_profile, container, false);
        // Fills the @Bind fields through the generated binder; initData relies on them being set.
        ButterKnife.bind(this, convertView);
        return convertView;
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        // Closes the keyboard and leaves edit mode so the activity's action bar is not left in
        // edit state after this screen's views are gone.
        closeVirtualKeyboardIfNeeded();
        ActionBarActivity actionBarActivity = getActionBarActivity();
        actionBarActivity.desactivateEditMode();
    }

    @Override
    public void onEvent(GenericEvent event) {
        // Any failed request stops the spinner started on save; the alert is shown only while the
        // base activity is visible.
        if (event.getType().equals("on_error")) {
            saveView.hideProgress();
            if (getBaseActivity().isVisible()) {
                CroutonManager.showAlertCrouton(getActivity(), event.getError());
            }
        } else if (event.getRequestType() == 113711024) {
            resetParameters();
        } else if (event.getRequestType() == 1147060415) {
            saveView.hideProgress();
            TeamResponse teamResponse = (TeamResponse) event.getResponseObject();
            team = teamResponse.getTeam();
            clubProfileViewModel.onTeamUpdate(teamResponse);
            resetParameters();
            CroutonManager.showConfirmationCrouton(getActivity(), getString(R.string.common_data_status_saved));
        } else if (event.getRequestType() == 113709024) {
            PopUpMessage popUpNotification = (PopUpMessage) event.getResponseObject();
            // Only popups of the accept/discard half-screen size lead to a save; other popup sizes
            // are ignored here.
            if (popUpNotification.getMessageSize() == MessageSettings.MessageSize.HALF_SCREEN_ACCEPT_DISCARD) {
                onSaveProfileClick();
            }
        } else if (event.getRequestType() == 113708024) {
            resetParameters();
        } else if (event.getRequestType() == 112220104) {
            closeVirtualKeyboardIfNeeded();
        }
    }

    /*
    * Private Methods
    * ***************
    * */
    private void resetParameters() {
        // Makes the team's current name and stadium the new baseline, so the listener sees no
        // change, then puts the button back to price 0 and disabled and leaves edit mode.
        nameView.setInitialValue(team.getName());
        stadiumView.setInitialValue(team.getStadiumName());
        saveView.setPrice("0");
        saveView.disableView();
        ActionBarActivity actionBarActivity = getActionBarActivity();
        actionBarActivity.desactivateEditMode();
        actionBarActivity.setActionBarTitle(getString(R.string.gmfont_club_profile));
        ViewUtils.hideKeyboard(getActivity());
    }

    @OnClick(R.id.club_profile_save)
    public void onSaveProfileClick() {
        closeVirtualKeyboardIfNeeded();
        // For example, a wallet of 50 ingots with a pending name change costing 100 opens the
        // ingots-needed popup and sends nothing.
        long currentIngots = BaseApplication.getInstance().getGoldenSession().getWallet().getAvailableIngots();
        if (currentIngots < totalPrice)
            Navigator.showPopUpMessage(getActivity(), new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.INGOTS_NEEDED).build());
        else {
            saveView.showProgress();
            TeamRequest requestTeam = new TeamRequest();
            // The request carries a new Team holding only the id and the two edited strings, not
            // the session's team object.
            Team auxTeam = new Team();
            auxTeam.setId(team.getId());
            auxTeam.setStadiumName(stadiumView.getTextString());
            auxTeam.setName(nameView.getTextString());
            requestTeam.setTeam(auxTeam);
            // The code ties the reply to the onEvent branch that stores the returned team.
            new GenericTask(getActivity(), null, requestTeam, 1147060415).execute();
        }
    }

    private void initData() {
        // The session's team gives both the form's starting values and the prices the view model
        // uses.
        team = BaseApplication.getInstance().getGoldenSession().getMyTeam();
        clubProfileViewModel.onNewTeam(team);
        ActionBarActivity actionBarActivity = getActionBarActivity();
        actionBarActivity.setHomeAsUpVisibility(true);
        actionBarActivity.hideActionBarExtra();
        actionBarActivity.showActionBarCentral(1);
        actionBarActivity.setActionBarTitle(getString(R.string.gmfont_club_profile));
        actionBarActivity.enableDrawer();
        //Set Data
        int textColor = getResources().getColor(R.color.middle_gray_transparent_85);
        nameView.setHintTextColor(textColor);
        stadiumView.setHintTextColor(textColor);
        TextView nameTextView = nameView.getTextView();
        TextView stadiumTextView = stadiumView.getTextView();
        // getDimension returns pixels, which is why the size is applied with COMPLEX_UNIT_PX.
        float textSize = getResources().getDimension(R.dimen.text_medium);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        stadiumTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        //Name and stadium
        nameView.setInitialValue(team.getName());
        nameView.setOnTextChangeListener(contextChangeListener);
        stadiumView.setInitialValue(team.getStadiumName());
        stadiumView.setOnTextChangeListener(contextChangeListener);
        saveView.setTitle(getString(R.string.buttons_save));
        saveView.setPrice("0");
        // Nothing has changed yet, so the button starts disabled at price 0.
        saveView.disableView();
        hideProgress();
    }

    private void closeVirtualKeyboardIfNeeded() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs the fragment's view for its window token, so it works only while that view still
        // exists.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    private class ContextChangeListener implements FlotableHintEditText.OnTextChangeListener {

        @Override
        public String getError(FlotableHintEditText v) {
            String currentText = v.getText().toString();
            String error = null;
            if (TextUtils.isEmpty(currentText))
                error = v.getId() == R.id.club_profile_name ?
                        getString(R.string.activerecord_errors_models_team_attributes_name_blank) :
                        getString(R.string.activerecord_errors_models_team_attributes_stadium_name_blank);
            else if (!v.isValidExpression()) {
                error = getString(R.string.activerecord_attributes_invalid_characters);
            }
            return error;
        }

        @Override
        public void onTextChanged(View v, String initialText, String currentText) {
            // Reads both fields whichever one changed, so the price and button state always
            // reflect the whole form.
            String initialName = nameView.getInitialValue();
            String initialStadium = stadiumView.getInitialValue();
            String currentName = nameView.getCurrentText();
            String currentStadium = stadiumView.getCurrentText();
            boolean sameName = initialName.equals(currentName);
            boolean sameStadium = initialStadium.equals(currentStadium);
            // For example, a changed name with the stadium unchanged adds only the name price;
            // reverting both fields gives 0.
            totalPrice = clubProfileViewModel.computeTotalPrice(sameName, sameStadium);
            saveView.setPrice(String.valueOf(totalPrice));
            //Action Bar
            ActionBarActivity actionBarActivity = getActionBarActivity();
            if(sameName && sameStadium) {
                // Edit mode is switched only when its state actually differs from the wanted one.
                if (actionBarActivity.isInEditMode())
                    actionBarActivity.desactivateEditMode();
                removeBgFilters();
                actionBarActivity.setActionBarTitle(getString(R.string.gmfont_club_profile));
            } else {
                if (!actionBarActivity.isInEditMode())
                    actionBarActivity.activateEditMode(false);
                setBgFilterColor(getResources().getColor(R.color.dark_gray));
            }
            //Colors && button enable
            boolean blankName = TextUtils.isEmpty(currentName);
            boolean blankStadium = TextUtils.isEmpty(currentStadium);
            int textColor = getResources().getColor(R.color.middle_gray_transparent_85);
            boolean validName = nameView.isValidExpression();
            if (!validName)
                nameView.setErrorExpression();
            else {
                nameView.setValidExpression();
                nameView.setHintTextColor(textColor);
            }
            boolean validStadium = stadiumView.isValidExpression();
            if (!validStadium)
                stadiumView.setErrorExpression();
            else {
                stadiumView.setValidExpression();
                stadiumView.setHintTextColor(textColor);
            }
            // Saving needs both fields non-blank and valid and at least one of them changed; for
            // example, clearing the stadium disables the button even when the name changed.
            if(blankName || blankStadium || (sameName && sameStadium) || !validName || !validStadium)
                saveView.disableView();
            else
                saveView.enableView();
        }
    }
}
