/*
 * Shows one sponsor offer with the team's prize for it, and either an accept control or the
 * outcome of a decided offer. Tapping accept builds a sign request for the offer's id and runs it
 * as a GenericTask tagged with a numeric request code. The reply comes back through onEvent, which
 * checks that code and compares the accepted id returned with the one sent. On a match it posts a
 * success event under a second code and closes the detail view. initData builds the whole display
 * once, from fields that the owner set or that were restored from the saved state.
 */
package com.galdezo.goldenmanager.finances.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import de.greenrobot.event.EventBus;

/**
 * Detail view for one sponsor offer. The setters for offer, name, post text and both signed flags
 * must be called before the activity-created callback, because initData reads them once, there;
 * they are kept in the saved state for a recreated fragment.
 */
public class SponsorOfferFragment extends BaseFragment {

    @Bind(R.id.txt_accept)
    CustomFontTextView txtAccept;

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
     * This is non-null only after this instance has sent a sign request, and onEvent uses that to
     * ignore replies it did not ask for. It is not written to the saved state, so a recreated
     * fragment ignores a reply to its predecessor's request.
     */
    public SponsorShipRequest sponsorShipRequest;
    public SponsorOffer offer;
    String offerName;
    String offerPostText;
    /**
     * When sponsorOfferSigned is true, theOfferSigned chooses between the signed look (green
     * check, signature) and the rejected look (red cross, dark overlay). When sponsorOfferSigned
     * is false, theOfferSigned is never read.
     */
    boolean sponsorOfferSigned;
    boolean theOfferSigned;
    SponsorshipSignResponse sponsorshipSignResponse;

    /**
     * These are resource ids, not the colors, strings or drawables themselves; initData resolves
     * them through getResources and getString.
     */
    final int DARK_GREEN_COLOR = R.color.dark_green;
    final int RED_COLOR = R.color.red;
    final int GMFONT_CHECK = R.string.gmfont_check;
    final int GMFONT_CROSS = R.string.gmfont_cross;
    final int BG_GREEN_ROUNDED = R.drawable.bg_green_rounded;
    final int BG_RED_ROUNDED = R.drawable.bg_red_rounded;
    final int ST_SIGNED_CONTRACT = R.string.club_sponsors_signed_contract;
    final int ST_REJECTED_CONTRACT =  R.string.club_sponsors_rejected;

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_sponsor_offer, container, false);
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    @OnClick(R.id.txt_accept)
    public void onAcceptTextOfferClick() {
        MusicManager.playFX(R.raw.selection_2);
        // Each tap makes a fresh request. Keeping it in the field marks this fragment as the
        // sender and lets onEvent compare the returned id with the one sent.
        sponsorShipRequest = new SponsorShipRequest();
        SponsorShipForSign sponsorShipForSign = new SponsorShipForSign();
        // offer must already be set, through setOffer or the restored state, or this line throws a
        // NullPointerException.
        sponsorShipForSign.setAccepted_offer_id(offer.getId());
        sponsorShipRequest.setSponsorship(sponsorShipForSign);
        // The numeric request code is the tag onEvent matches the reply against.
        new GenericTask(getActivity(), null, sponsorShipRequest, 1142060415).execute();
        // The progress indicator stays on until onEvent handles the reply for this request code.
        txtAccept.showProgress();
    }

    @Override
    public void onEvent(GenericEvent event) {
        // Events carrying any other request code pass through this method untouched.
        if (event.getRequestType() == 1142060415) {
            if (event.getType().equalsIgnoreCase("on_error")) {
                // An error is shown only if this fragment sent a request and its activity is still
                // visible, so no alert is raised over another screen.
                if(sponsorShipRequest != null && getBaseActivity().isVisible()) {
                    txtAccept.hideProgress();
                    CroutonManager.showAlertCrouton(getActivity(), event.getError());
                }
            } else {
                if (sponsorShipRequest != null) {
                    sponsorshipSignResponse = (SponsorshipSignResponse) event.getResponseObject();
                    String acceptOfferResponse = sponsorshipSignResponse.getSponsorship().getAcceptedOfferId();
                    String acceptOfferSent = sponsorShipRequest.getSponsorship().getAccepted_offer_id();
                    // The ids are compared ignoring case, so a sent "ab12" and a returned "AB12"
                    // count as a match.
                    boolean sponsorshipSignCorrect = acceptOfferResponse.equalsIgnoreCase(acceptOfferSent);
                    txtAccept.hideProgress();
                    if (sponsorshipSignCorrect){
                        // A new event with its own request code passes the sign response on to
                        // other subscribers before the detail view is closed.
                        GenericEvent eventContractSignedResult = new GenericEvent("on_success");
                        eventContractSignedResult.setResponseObject(sponsorshipSignResponse);
                        eventContractSignedResult.setRequestType(111212034);
                        EventBus.getDefault().post(eventContractSignedResult);
                        getBaseActivity().closeDetailFragment();
                    } else {
                        // On a mismatch the fragment stays open and the accept text is usable
                        // again, because its progress was already hidden above.
                        CroutonManager.showAlertCrouton(getActivity(), "Error signing the sponsorship");
                    }

                }
            }
        }

    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        // A fragment the system recreates (rotation, process restore) gets its fields back from
        // the saved state, since the setters only ran on the original instance.
        if (savedInstanceState != null) {
            offer = savedInstanceState.getParcelable("offer");
            offerName = savedInstanceState.getString("offerName");
            offerPostText = savedInstanceState.getString("offerPostText");
            sponsorOfferSigned = savedInstanceState.getBoolean("sponsorOfferSigned");
            theOfferSigned = savedInstanceState.getBoolean("theOfferSigned");
        }
        // This runs on every creation, so a restored fragment rebuilds its display from the
        // restored fields as well.
        initData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the display inputs are kept here; the pending request and its response are not
        // saved.
        outState.putParcelable("offer", offer);
        outState.putString("offerName", offerName);
        outState.putString("offerPostText", offerPostText);
        outState.putBoolean("sponsorOfferSigned", sponsorOfferSigned);
        outState.putBoolean("theOfferSigned", theOfferSigned);
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        // This releases the bound views, and the view fields stay null until the next bind.
        ButterKnife.unbind(this);
    }

    private void initData() {
        txtOfferName.setText(offerName);
        txtOfferPost.setText(offerPostText);
        // offer.getType() must not be null, because switching on a null String throws a
        // NullPointerException.
        switch (offer.getType()) {
            case "dedication_offer":
                txtOfferStyle.setText(getString(R.string.club_sponsors_offers_each_day));
                txtOfferInfo.setText(getString(R.string.club_sponsors_offers_dedication_offer_description));
                txtRepeating.setText(getString(R.string.club_sponsors_offers_each_day));
                break;
            case "fixed_fee_offer":
                txtOfferStyle.setText(getString(R.string.club_sponsors_offers_fixed_fee));
                txtOfferInfo.setText(getString(R.string.club_sponsors_offers_fixed_fee_offer_description));
                txtRepeating.setText(getString(R.string.club_sponsors_offers_fixed_fee));
                break;
            // An unknown type blanks only the style label; the info and repeating labels keep
            // whatever text the layout gives them.
            default:
                txtOfferStyle.setText(" ");

        }

        txtIngotsPrize.setText(getMyIngots());
        txtMoneyPrize.setText(getMyMoney());

        // These four toggles depend only on sponsorOfferSigned: the accept controls show when it
        // is false, and the check mark and signed label show when it is true.
        btnAccept.setVisibility(isSponsorOfferSigned()? View.GONE : View.VISIBLE);
        txtAccept.setVisibility(isSponsorOfferSigned()? View.GONE : View.VISIBLE);
        txtCheck.setVisibility(isSponsorOfferSigned()? View.VISIBLE : View.GONE);
        txtSigned.setVisibility(isSponsorOfferSigned()? View.VISIBLE : View.GONE);
        /// Set Signature
        if (isSponsorOfferSigned()){
            // When theOfferSigned is true, this gives a green check, a green label on a green
            // background, the signed text and a visible signature. When it is false, it gives a
            // red cross, the rejected text and the dark overlay.
            txtCheck.setTextColor(isTheOfferSigned()? getResources().getColor(DARK_GREEN_COLOR):getResources().getColor(RED_COLOR));
            txtCheck.setText(getString(isTheOfferSigned()? GMFONT_CHECK : GMFONT_CROSS));
            txtSigned.setTextColor(isTheOfferSigned()? getResources().getColor(DARK_GREEN_COLOR):getResources().getColor(RED_COLOR));
            txtSigned.setBackgroundResource(isTheOfferSigned()? BG_GREEN_ROUNDED : BG_RED_ROUNDED );
            txtSigned.setText(getString(isTheOfferSigned()?  ST_SIGNED_CONTRACT : ST_REJECTED_CONTRACT));
            txtSignature.setVisibility(isTheOfferSigned()? View.VISIBLE : View.GONE);
            viewDark.setVisibility(isTheOfferSigned()? View.GONE : View.VISIBLE);


        } else {
            // Nothing is decided yet, so the overlay and signature stay hidden; txtCheck and
            // txtSigned were already hidden above.
            viewDark.setVisibility(View.GONE);
            txtSignature.setVisibility(View.GONE);
        }
    }

    /**
     * Scans the offer's level amounts for the first entry whose level code equals the team's
     * current level, and returns 0 if none matches. For example, team level "B" with entries A→10
     * and B→50 gives "50".
     */
    private String getMyIngots() {
        long ingots = 0;
        // This needs a session with a team loaded, and it reads the level again on each call.
        String level = BaseApplication.getInstance().getGoldenSession().getMyTeam().getLevel();
        for (LevelAmount levelAmount : offer.getLevel_amounts()) {
            if (levelAmount.getLevel_code().equals(level)) {
                ingots = levelAmount.getIngots();
                break;
            }
        }
        return String.valueOf(ingots);
    }

    /**
     * Uses the same lookup as getMyIngots but for money; a missing level gives 0, which is still
     * passed through Utils.getMoneyFormatted.
     */
    private String getMyMoney() {
        long money = 0;
        String level = BaseApplication.getInstance().getGoldenSession().getMyTeam().getLevel();
        for (LevelAmount levelAmount : offer.getLevel_amounts()) {
            if (levelAmount.getLevel_code().equals(level)) {
                money = levelAmount.getMoney();
                break;
            }
        }
        return Utils.getMoneyFormatted(money);
    }

    public void setOffer(SponsorOffer offer) {
        this.offer = offer;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public void setOfferPostText(String offerPostText) {
        this.offerPostText = offerPostText;
    }

    public boolean isSponsorOfferSigned() {
        return sponsorOfferSigned;
    }

    /**
     * When this is true the accept text is GONE and cannot be tapped, so onAcceptTextOfferClick
     * runs only for offers with this flag false.
     */
    public void setSponsorOfferSigned(boolean sponsorOfferSigned) {
        this.sponsorOfferSigned = sponsorOfferSigned;
    }

    public boolean isTheOfferSigned() {
        return theOfferSigned;
    }

    public void setTheOfferSigned(boolean theOfferSigned) {
        this.theOfferSigned = theOfferSigned;
    }


}
