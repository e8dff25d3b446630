/*
 * Shows the support screen, which displays the user id with the app version and offers three
 * Zendesk entry points: help center, a contact form and the user's existing tickets. The user's
 * global id is read once when the fragment is created and then reused by the title text and by
 * each feedback configuration. The view is inflated and bound before initViews runs, because
 * initViews writes to the bound info view.
 */
package com.galdezo.goldenmanager.support;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.zendesk.sdk.feedback.ui.ContactZendeskActivity;
import com.zendesk.sdk.requests.RequestActivity;
import com.zendesk.sdk.support.SupportActivity;

public class SupportFragment extends BaseFragment {

    @Bind(R.id.fragment_support_info_cftv)
    CustomFontTextView info;

    private long globalUserId;

    @Override
    public void onFragmentCreate(Bundle savedInstanceState) {
        super.onFragmentCreate(savedInstanceState);
        // This runs before any view exists, so the id is ready before the title is built or a
        // button can be tapped; it needs the session to already hold a user.
        globalUserId = BaseApplication.getInstance().getGoldenSession().getUser().getGlobalUserId();
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_support, container, false);
        ButterKnife.bind(this, containerView);

        return containerView;
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        super.onFragmentViewCreated(view, savedInstanceState);
        initViews();
        // The screen has no data to load, so the progress indicator is hidden as soon as the views
        // are filled.
        hideProgress();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        clearMenuSelectedSection();
    }

    @OnClick(R.id.fragment_support_help_lb)
    void onHelpClick() {
        // Help center and contact form both get a new configuration built with the same id, so any
        // ticket sent from either one carries the user id in its subject.
        new SupportActivity.Builder()
                .withContactConfiguration(new CustomFeedbackConfiguration(globalUserId))
                .show(getActivity());
    }

    @OnClick(R.id.fragment_support_contact_lb)
    void onContactClick() {
        ContactZendeskActivity.startActivity(getActivity(), new CustomFeedbackConfiguration(globalUserId));
    }

    @OnClick(R.id.fragment_support_tickets_lb)
    void onTicketsClick() {
        // The tickets screen gets no configuration from here; it opens with whatever identity the
        // Zendesk setup already holds.
        Intent requestIntent = new Intent(getActivity(), RequestActivity.class);
        startActivity(requestIntent);
    }

    private void initViews() {
        info.setText(getTitle());
    }

    private String getTitle() {
        // With isDebug false the commit suffix is never added, so id 42 gives "User: 42 - App
        // Version: 1.13.3".
        String versionName = "1.13.3";
        String commitSha = "0293a19";
        boolean isDebug = false;
        return "User: " + globalUserId
                + " - App Version: " + versionName
                + (isDebug ? "-" + commitSha : "");
    }
}
