/*
 * Screen where the user types a four-character league code or picks the public league, acting as
 * the View side of FriendsLeagueJoinPresenter. Every text change, editor GO action and button
 * click is forwarded to the presenter, and the presenter's answers are shown as error text and
 * join button state. A code from the arguments is handed to the presenter at first creation and
 * shown once the view is ready. A chosen code leaves the screen as an activity result.
 */
package com.galdezo.goldenmanager.friends_league.join;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.ViewClickEvent;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.util.ViewUtils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import rx.functions.Action1;

public class FriendsLeagueJoinFragment extends BaseFragment implements FriendsLeagueJoinPresenter.View {

    /**
     * Shared argument key: both tab strip fragments store their code under it, so a code given to
     * a strip reaches this page.
     */
    public static final String ARG_JOIN_LEAGUE_CODE = "arg_join_league_code";

    @Bind(R.id.fragment_friends_league_join_cftv)
    View joinLeagueButton;
    @Bind(R.id.fragment_friends_league_join_public_cftv)
    View publicLeagueButton;
    @Bind(R.id.fragment_friends_league_join_code_et)
    EditText joinCodeEditText;
    @Bind(R.id.fragment_friends_league_join_error_cftv)
    CustomFontTextView errorTextView;

    /**
     * Created in onFragmentCreate, before the view callbacks, because every listener set up in
     * onFragmentViewCreated calls it.
     */
    private FriendsLeagueJoinPresenter presenter;

    public FriendsLeagueJoinFragment() {
    }

    public static FriendsLeagueJoinFragment newInstance(String code) {
        FriendsLeagueJoinFragment fragment = new FriendsLeagueJoinFragment();

        Bundle arguments = new Bundle();
        arguments.putString(ARG_JOIN_LEAGUE_CODE, code);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onFragmentCreate(Bundle savedInstanceState) {
        super.onFragmentCreate(savedInstanceState);
        presenter = new FriendsLeagueJoinPresenter(this);
        // Only on first creation; after a recreation the presenter is new with no pending code, so
        // onViewReady disables the button.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            if (args != null) {
                String code = args.getString(ARG_JOIN_LEAGUE_CODE, "");
                // An empty or absent code is not passed on.
                if (!TextUtils.isEmpty(code)) {
                    presenter.onCodeReceived(code);
                }
            }
        }
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_friends_league_join, container, false);
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        super.onFragmentViewCreated(view, savedInstanceState);

        // Keeps the soft keyboard hidden when the screen opens instead of raising it for the code
        // field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Force caps lock and add constraint text watcher
        ViewUtils.addFilterToEditText(joinCodeEditText, new InputFilter.AllCaps());
        // onTextChanged fires for every edit, including the setText done by showLeagueCode, so the
        // presenter re-checks each new text.
        joinCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onCodeChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        joinCodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                // GO on the keyboard joins the same way as the button but is not blocked by
                // disableButton, so onJoinClicked re-checks the code itself.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    presenter.onJoinClicked(joinCodeEditText.getText().toString());
                    result = true;
                }
                return result;
            }
        });

        // Listeners are attached before onViewReady, so a code it shows through setText also runs
        // through onCodeChanged.
        setupBindings();

        presenter.onViewReady();
    }

    private void setupBindings() {
        // Clicks stop arriving once destroyed() emits. The join handler reads the field's text at
        // click time.
        throttledClick(joinLeagueButton)
                .takeUntil(destroyed())
                .subscribe(new Action1<ViewClickEvent>() {
                    @Override
                    public void call(ViewClickEvent viewClickEvent) {
                        presenter.onJoinClicked(joinCodeEditText.getText().toString());
                    }
                });
        throttledClick(publicLeagueButton)
                .takeUntil(destroyed())
                .subscribe(new Action1<ViewClickEvent>() {
                    @Override
                    public void call(ViewClickEvent viewClickEvent) {
                        presenter.onPublicClicked();
                    }
                });
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        hideProgress();
    }

    @Override
    public void clearError() {
        errorTextView.setText("");
        // INVISIBLE rather than GONE keeps the error's space in the layout, so the form does not
        // shift when errors come and go.
        errorTextView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showError() {
        errorTextView.setText(R.string.activerecord_attributes_invalid_characters);
        errorTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void enableButton() {
        joinLeagueButton.setAlpha(1.0f);
        joinLeagueButton.setClickable(true);
    }

    @Override
    public void disableButton() {
        // Dimming plus setClickable(false) both shows and enforces the disabled state;
        // enableButton undoes both.
        joinLeagueButton.setAlpha(0.3f);
        joinLeagueButton.setClickable(false);
    }

    @Override
    public void navigateToLeagueRoom(String code) {
        Activity activity = getActivity();
        // getActivity returns null while the fragment is detached, and then no result is set.
        if (activity != null) {
            // The code returns on the activity's own launch intent under "extra_join_league_code",
            // and finishing hands RESULT_OK to the caller.
            Intent intent = activity.getIntent();
            intent.putExtra("extra_join_league_code", code);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public void showLeagueCode(String code) {
        joinCodeEditText.setText(code);
    }
}
