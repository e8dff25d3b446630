/*
 * Shows a single sponsor offer (name, post, type texts, the prizes for the team's current level
 * and its signed state) and sends a sign request when the accept text is tapped. onCreateView
 * binds the views, onActivityCreated restores the fields if needed and fills the views through
 * updateViews, and onEvent receives the server's answer to the sign call. A result whose accepted
 * offer id matches the one sent is re-posted on the event bus and the screen closes; a mismatch or
 * an error opens a message dialog instead.
 */
package com.galdezo.goldenmanager.finances;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.model.pojos.finances.LevelAmount;
import com.galdezo.goldenmanager.model.pojos.finances.SponsorOffer;
import com.galdezo.goldenmanager.model.request.finances.SponsorShipForSign;
import com.galdezo.goldenmanager.model.request.finances.SponsorShipRequest;
import com.galdezo.goldenmanager.model.response.finances.SponsorshipSignResponse;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import unnamed.BusEvent;
import unnamed.EventBus;
import unnamed.MessageDialogs;
import unnamed.MoneyFormatter;
import unnamed.ServerRequest;
import unnamed.SoundManager;

/**
 * Shows one sponsor offer and lets the user sign it. setOffer, setOfferName, setOfferPost,
 * setSigned and setAccepted must be called before the view is created, because updateViews reads
 * them in onActivityCreated; they are kept in the saved state for a recreated fragment.
 */
public class SponsorOfferFragment extends BaseFragment {

    @Bind(R.id.txt_offer_name)
    TextView txtOfferName;

    @Bind(R.id.txt_offer_style)
    TextView txtOfferStyle;

    @Bind(R.id.txt_repeating)
    TextView txtRepeating;

    @Bind(R.id.txt_ingots_prize)
    TextView txtIngotsPrize;

    @Bind(R.id.txt_money_prize)
    TextView txtMoneyPrize;

    @Bind(R.id.txt_offer_info)
    TextView txtOfferInfo;

    @Bind(R.id.btn_accept)
    View btnAccept;

    @Bind(R.id.txt_accept)
    CustomFontTextView txtAccept;

    @Bind(R.id.txt_offer_post)
    TextView txtOfferPost;

    @Bind(R.id.txt_signature)
    TextView txtSignature;

    @Bind(R.id.txt_check)
    TextView txtCheck;

    @Bind(R.id.txt_signed)
    TextView txtSigned;

    @Bind(R.id.view_dark)
    View viewDark;

    /**
     * Read without a null check by updateViews, the prize lookups and onAcceptTextOfferClick, so
     * it must be set or restored before the activity-created step and before any tap on accept.
     */
    public SponsorOffer offer;
    String offerName;
    String offerPost;
    boolean signed;
    boolean accepted;
    /**
     * Holds the last successful sign response, which onEvent forwards in its new bus event.
     */
    SponsorshipSignResponse signResponse;
    /**
     * Stays null until the user taps accept; onEvent uses this to ignore sign results that this
     * instance never requested.
     */
    public SponsorShipRequest sponsorshipRequest;

    /**
     * These are resource ids, not resolved values; updateViews uses the green set for an accepted
     * offer and the red set for a rejected one.
     */
    final int greenColor = R.color.dark_green;
    final int redColor = R.color.red;
    final int checkIcon = R.string.gmfont_check;
    final int crossIcon = R.string.gmfont_cross;
    final int greenBackground = R.drawable.bg_green_rounded;
    final int redBackground = R.drawable.bg_red_rounded;
    final int signedText = R.string.club_sponsors_signed_contract;
    final int rejectedText = R.string.club_sponsors_rejected;


    public SponsorOfferFragment() {
    }

    @Override
    public String getFragmentTag() {
        return SponsorOfferFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sponsor_offer, container, false);
        // After this call the @Bind fields hold the layout's views; they are null before it and
        // again after onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sends only the chosen offer's id to the server and shows a loading state on the accept text;
     * the reply arrives asynchronously through onEvent under the same request code.
     */
    @OnClick(R.id.txt_accept)
    public void onAcceptTextOfferClick() {
        SoundManager.play(R.raw.selection_2);
        sponsorshipRequest = new SponsorShipRequest();
        SponsorShipForSign sponsorShipForSign = new SponsorShipForSign();
        sponsorShipForSign.setAccepted_offer_id(offer.getId());
        sponsorshipRequest.setSponsorship(sponsorShipForSign);
        // request code of the sign call
        new ServerRequest(getActivity(), null, sponsorshipRequest, 1142060415).execute();
        txtAccept.startLoading();
    }

    @Override
    public void onEvent(BusEvent event) {
        // Events with any other request code are ignored here.
        if (event.getRequestCode() == 1142060415) {
            if (event.getAction().equalsIgnoreCase("on_error")) {
                // Errors are shown only if this instance sent a request and the main activity is
                // still active, so no dialog opens on a screen that is gone.
                if (sponsorshipRequest != null && getMainActivity().isActive()) {
                    txtAccept.stopLoading();
                    MessageDialogs.show(getActivity(), event.getMessage());
                }
            } else {
                if (sponsorshipRequest != null) {
                    signResponse = (SponsorshipSignResponse) event.getData();
                    // Compares the accepted offer id the server returns with the id that was sent,
                    // ignoring case; for example, sending "abc" and receiving "ABC" counts as the
                    // same offer.
                    boolean isTheSame = signResponse.getSponsorship().getAcceptedOfferId().equalsIgnoreCase(sponsorshipRequest.getSponsorship().getAccepted_offer_id());
                    txtAccept.stopLoading();
                    if (isTheSame) {
                        // pass the signed sponsorship on to the sponsors list
                        BusEvent newEvent = new BusEvent("on_success");
                        newEvent.setData(signResponse);
                        // This code is the one SponsorsFragment.onEvent handles by playing the
                        // signing sound and refreshing its grid with updateAfterSignature.
                        newEvent.setRequestCode(111212034);
                        EventBus.getInstance().post(newEvent);
                        // Leaves the offer screen only after a matching signature; a mismatch
                        // keeps the user here with the error dialog.
                        getMainActivity().goBack();
                    } else {
                        MessageDialogs.show(getActivity(), "Error signing the sponsorship");
                    }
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
            offer = savedInstanceState.getParcelable("offer");
            offerName = savedInstanceState.getString("offerName");
            offerPost = savedInstanceState.getString("offerPost");
            signed = savedInstanceState.getBoolean("signed");
            accepted = savedInstanceState.getBoolean("accepted");
        }
        // Runs after the restore so that updateViews sees the restored fields on a recreated
        // fragment as well as the setter values on a new one.
        updateViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys written here must match the ones read in onActivityCreated, and the offer is
        // stored as a Parcelable.
        super.onSaveInstanceState(outState);
        outState.putParcelable("offer", offer);
        outState.putString("offerName", offerName);
        outState.putString("offerPost", offerPost);
        outState.putBoolean("signed", signed);
        outState.putBoolean("accepted", accepted);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so updateViews must not run after this point.
        ButterKnife.unbind(this);
    }


    /**
     * Fills every bound view from offer, offerName, offerPost, signed and accepted; the view
     * fields must already be bound and offer must be set.
     */
    private void updateViews() {
        txtOfferName.setText(offerName);
        txtOfferPost.setText(offerPost);
        // A switch on a String throws a NullPointerException when the value is null, so the offer
        // type must be present.
        switch (offer.getType()) {
            case "dedication_offer": {
                txtOfferStyle.setText(getString(R.string.club_sponsors_offers_each_day));
                txtOfferInfo.setText(getString(R.string.club_sponsors_offers_dedication_offer_description));
                txtRepeating.setText(getString(R.string.club_sponsors_offers_each_day));
                break;
            }
            case "fixed_fee_offer": {
                txtOfferStyle.setText(getString(R.string.club_sponsors_offers_fixed_fee));
                txtOfferInfo.setText(getString(R.string.club_sponsors_offers_fixed_fee_offer_description));
                txtRepeating.setText(getString(R.string.club_sponsors_offers_fixed_fee));
                break;
            }
            // For any other type only the style text changes, set to a single space; the info and
            // repeating texts keep whatever the layout gives them.
            default: {
                txtOfferStyle.setText(" ");
                break;
            }
        }
        txtIngotsPrize.setText(getIngotsPrize());
        txtMoneyPrize.setText(getMoneyPrize());
        // An unsigned offer shows the accept button and text and hides the check and signed
        // labels; a signed offer shows the reverse.
        btnAccept.setVisibility(isSigned() ? View.GONE : View.VISIBLE);
        txtAccept.setVisibility(isSigned() ? View.GONE : View.VISIBLE);
        txtCheck.setVisibility(isSigned() ? View.VISIBLE : View.GONE);
        txtSigned.setVisibility(isSigned() ? View.VISIBLE : View.GONE);
        // With signed and accepted both true this gives a green check, the signed-contract text on
        // a green background, a visible signature and a hidden dark overlay; with signed true and
        // accepted false it gives a red cross, the rejected text on red, no signature and the dark
        // overlay shown.
        if (isSigned()) {
            txtCheck.setTextColor(isAccepted() ? getResources().getColor(greenColor) : getResources().getColor(redColor));
            txtCheck.setText(getString(isAccepted() ? checkIcon : crossIcon));
            txtSigned.setTextColor(isAccepted() ? getResources().getColor(greenColor) : getResources().getColor(redColor));
            txtSigned.setBackgroundResource(isAccepted() ? greenBackground : redBackground);
            txtSigned.setText(getString(isAccepted() ? signedText : rejectedText));
            txtSignature.setVisibility(isAccepted() ? View.VISIBLE : View.GONE);
            viewDark.setVisibility(isAccepted() ? View.GONE : View.VISIBLE);
        } else {
            viewDark.setVisibility(View.GONE);
            txtSignature.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the first level amount whose level code equals the team's current level and returns
     * its ingots as text, or "0" if none matches; for example, team level "B" with amounts A:10
     * and B:25 gives "25".
     */
    private String getIngotsPrize() {
        long ingots = 0;
        String level = BaseApplication.getInstance().getGameData().getMyTeam().getLevel();
        for (LevelAmount levelAmount : offer.getLevel_amounts()) {
            if (levelAmount.getLevel_code().equals(level)) {
                ingots = levelAmount.getIngots();
                break;
            }
        }
        return String.valueOf(ingots);
    }

    /**
     * Uses the same level lookup as getIngotsPrize but reads the money amount and formats it with
     * MoneyFormatter; with no matching level it formats 0.
     */
    private String getMoneyPrize() {
        long money = 0;
        String level = BaseApplication.getInstance().getGameData().getMyTeam().getLevel();
        for (LevelAmount levelAmount : offer.getLevel_amounts()) {
            if (levelAmount.getLevel_code().equals(level)) {
                money = levelAmount.getMoney();
                break;
            }
        }
        return MoneyFormatter.format(money);
    }

    public void setOffer(SponsorOffer offer) {
        this.offer = offer;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public void setOfferPost(String offerPost) {
        this.offerPost = offerPost;
    }

    public boolean isSigned() {
        return signed;
    }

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
