/*
 * Shows a single sponsor offer. The texts depend on the offer type, the prize amounts depend on
 * the player's team level, and the signed and accepted flags decide which controls show and
 * whether they are coloured green or red. Tapping accept builds a request holding only the offer
 * id and starts task 129. onEvent then handles that task's result. On success it re-sends the sign
 * response as task 111212034, which SponsorsFragment uses to reorder its grid, and then navigates
 * back. sponsorRequest is the shared marker: task 129 events are handled only once signOffer has
 * set it.
 */
package com.galdezo.goldenmanager.fragment.finances;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.model.pojos.finances.LevelAmount;
import com.galdezo.goldenmanager.model.pojos.finances.SponsorOffer;
import com.galdezo.goldenmanager.model.request.finances.SponsorShipForSign;
import com.galdezo.goldenmanager.model.request.finances.SponsorShipRequest;
import com.galdezo.goldenmanager.model.response.finances.SponsorshipSignResponse;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.NotificationsCenter;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import de.greenrobot.event.EventBus;

/**
 * Shows one sponsor offer and lets the user sign it. The caller must set the offer, name, post
 * text and signed/accepted flags before the view is created, because onActivityCreated renders
 * them straight away; they are kept in the saved state for a recreated fragment.
 */
public class SponsorOfferFragment extends BaseFragment {
    /**
     * These view fields are filled by the view injector in onCreateView and nulled in
     * onDestroyView, so they are only valid while the view exists.
     */
    TextView offerNameView;
    TextView offerStyleView;
    TextView repeatingView;
    TextView ingotsPrizeView;
    TextView moneyPrizeView;
    TextView offerInfoView;
    View acceptButton;
    CustomFontTextView acceptText;
    TextView postView;
    TextView signatureView;
    TextView checkView;
    TextView txtSigned;
    View viewDark;
    /**
     * This stays null until signOffer runs. onEvent ignores task 129 events while it is null.
     */
    public SponsorShipRequest sponsorRequest;
    public SponsorOffer offer;
    /**
     * Holds the last successful sign response, which is forwarded unchanged to the sponsors list.
     */
    SponsorshipSignResponse signResponse;
    String offerName;
    String postText;
    /**
     * signed decides whether the accept controls or the result marker are shown. accepted only
     * picks between the green and red results, and refreshViews reads it only when signed is true.
     */
    boolean signed, accepted;
    /**
     * These are positive/negative pairs of resource ids. refreshViews chooses one member of each
     * pair from accepted.
     */
    int colorPositive = R.color.dark_green;
    int colorNegative = R.color.red;
    int checkIcon = R.string.gmfont_check;
    int crossIcon = R.string.gmfont_cross;
    int positiveBackground = R.drawable.bg_green_rounded;
    int negativeBackground = R.drawable.bg_red_rounded;
    int signedText = R.string.club_sponsors_signed_contract;
    int rejectedText = R.string.club_sponsors_rejected;

    @Override
    public String getFragmentTag() {
        return SponsorOfferFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_sponsor_offer, container, false);
        // Injection must happen before returning, because onActivityCreated reads these fields
        // right away in refreshViews.
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * offer must be non-null here, since its id is the only content of the request. Each call
     * replaces sponsorRequest, and acceptText shows a loading state until onEvent stops it.
     */
    public void signOffer() {
        MusicManager.playSound(R.raw.selection_2);
        sponsorRequest = new SponsorShipRequest();
        SponsorShipForSign sponsoship = new SponsorShipForSign();
        sponsoship.setAccepted_offer_id(offer.getId());
        sponsorRequest.setSponsorship(sponsoship);
        // Task id 129 is the same value onEvent filters on. That is how the response is matched
        // back to this request.
        new GenericTask(getActivity(), null, sponsorRequest, 129).start();
        acceptText.startLoading();
    }

    @Override
    public void onEvent(GenericEvent event) {
        Integer eventTask = event.getTaskId();
        // Any task 129 event that arrives before signOffer has run is dropped, because
        // sponsorRequest is still null.
        if (eventTask == 129 && sponsorRequest != null) {
            if (event.getStatus().equalsIgnoreCase("on_error")) {
                // Views are only touched while the base activity is running. Otherwise the error
                // is dropped silently.
                if (getBaseActivity().isRunning()) {
                    acceptText.stopLoading();
                    NotificationsCenter.showError(getActivity(), event.getMessage());
                }
            } else if (sponsorRequest != null) {
                signResponse = (SponsorshipSignResponse) event.getData();
                // The ids are compared as strings, ignoring case. A response naming a different
                // offer id counts as a failed sign. This local accepted shadows the field, so the
                // field and the rendered check mark are not updated here.
                boolean accepted = signResponse.getSponsorship().getAccepted_offer_id().equalsIgnoreCase(sponsorRequest.getSponsorship().getAccepted_offer_id());
                acceptText.stopLoading();
                if (accepted) {
                    // Forward the signed sponsorship to the sponsors list
                    GenericEvent e = new GenericEvent("on_success");
                    e.setData(signResponse);
                    // 111212034 is the task id that SponsorsFragment.onEvent treats as a signed
                    // contract. There it plays the signing sound and reorders the grid.
                    e.setTaskId(111212034);
                    EventBus.a().d(e);
                    // The forwarded event is handed to EventBus before navigating back, so the
                    // list has the new data when it returns to the screen.
                    getBaseActivity().goBack();
                } else {
                    NotificationsCenter.showError(getActivity(), "Error signing the sponsorship");
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fragment the system recreates after rotation gets its fields back from the saved
        // state, since the setters only ran on the original instance.
        if (savedInstanceState != null) {
            // These keys must match the ones written in onSaveInstanceState.
            offer = savedInstanceState.getParcelable("offer");
            offerName = savedInstanceState.getString("offerName");
            postText = savedInstanceState.getString("postText");
            signed = savedInstanceState.getBoolean("signed");
            accepted = savedInstanceState.getBoolean("accepted");
        }
        // offer must be set by this point, through the setter or the saved state, because
        // refreshViews dereferences it without a null check.
        refreshViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the display inputs are saved. sponsorRequest is not, so a recreated fragment
        // ignores task 129 events until signOffer runs again.
        outState.putParcelable("offer", offer);
        outState.putString("offerName", offerName);
        outState.putString("postText", postText);
        outState.putBoolean("signed", signed);
        outState.putBoolean("accepted", accepted);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * The type strings are matched case-sensitively. Any other type sets the style text to a
     * single space and leaves the info and repeating views as inflated. For example, with
     * signed=true and accepted=false, the accept button and text are hidden, the check view shows
     * a red cross, txtSigned shows the rejected text on the red background, the signature is
     * hidden, and the dark overlay is shown.
     */
    private void refreshViews() {
        offerNameView.setText(offerName);
        postView.setText(postText);
        if (offer.getType().equals("dedication_offer")) {
            offerStyleView.setText(getString(R.string.club_sponsors_offers_each_day));
            offerInfoView.setText(getString(R.string.club_sponsors_offers_dedication_offer_description));
            // The repeating view gets the same string as the style view, here "each day".
            repeatingView.setText(getString(R.string.club_sponsors_offers_each_day));
        } else if (offer.getType().equals("fixed_fee_offer")) {
            offerStyleView.setText(getString(R.string.club_sponsors_offers_fixed_fee));
            offerInfoView.setText(getString(R.string.club_sponsors_offers_fixed_fee_offer_description));
            repeatingView.setText(getString(R.string.club_sponsors_offers_fixed_fee));
        } else offerStyleView.setText(" ");
        ingotsPrizeView.setText(getIngotsText());
        moneyPrizeView.setText(getMoneyText());
        acceptButton.setVisibility(isSigned() ? View.GONE : View.VISIBLE);
        acceptText.setVisibility(isSigned() ? View.GONE : View.VISIBLE);
        checkView.setVisibility(isSigned() ? View.VISIBLE : View.GONE);
        txtSigned.setVisibility(isSigned() ? View.VISIBLE : View.GONE);
        if (isSigned()) {
            checkView.setTextColor(isAccepted() ? getResources().getColor(colorPositive) : getResources().getColor(colorNegative));
            checkView.setText(isAccepted() ? getString(checkIcon) : getString(crossIcon));
            txtSigned.setTextColor(isAccepted() ? getResources().getColor(colorPositive) : getResources().getColor(colorNegative));
            txtSigned.setBackgroundResource(isAccepted() ? positiveBackground : negativeBackground);
            txtSigned.setText(isAccepted() ? getString(signedText) : getString(rejectedText));
            signatureView.setVisibility(isAccepted() ? View.VISIBLE : View.GONE);
            viewDark.setVisibility(!isAccepted() ? View.VISIBLE : View.GONE);
        } else {
            // Without a signature, neither the overlay nor the signature view is shown, whatever
            // accepted holds.
            viewDark.setVisibility(View.GONE);
            signatureView.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the first LevelAmount whose level code equals the team's level, using a case-sensitive
     * match. For example, with team level "B" and amounts [A: 5, B: 10], the result is "10". With
     * no matching level the result is "0".
     */
    private String getIngotsText() {
        long amount = 0;
        String level = BaseApplication.getInstance().getGameData().getMyTeam().getLevel();

        for (LevelAmount levelAmount : offer.getLevel_amounts()) {
            if (levelAmount.getLevel_code().equals(level)) {
                amount = levelAmount.getIngots();
                break;
            }
        }
        return String.valueOf(amount);
    }

    /**
     * Uses the same level lookup as getIngotsText but reads the money amount and formats it
     * through Utils.formatMoney. With no match, a formatted 0 is shown.
     */
    private String getMoneyText() {
        long amount = 0;
        String level = BaseApplication.getInstance().getGameData().getMyTeam().getLevel();

        for (LevelAmount levelAmount : offer.getLevel_amounts()) {
            if (levelAmount.getLevel_code().equals(level)) {
                amount = levelAmount.getMoney();
                break;
            }
        }
        return Utils.formatMoney(amount);
    }

    public void setOffer(SponsorOffer offer) {
        this.offer = offer;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public void setPostText(String postText) {
        this.postText = postText;
    }

    public boolean isSigned() {
        return signed;
    }

    /**
     * The setters only store values. The views change on the next refreshViews call, which runs in
     * onActivityCreated.
     */
    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

}
