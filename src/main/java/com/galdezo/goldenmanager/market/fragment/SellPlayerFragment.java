/*
 * Shows the player being sold and the server's offer for them, and sells the player when the
 * action button in the embedded message view is tapped. The player arrives as a parcelable
 * argument. onFragmentActivityCreated fills the views, starts the offers request and wires the
 * button, in that order. The offers result returns through onEvent, which derives the offer shown
 * from the sale price and a percentage. A successful sale through PlayerTransactionViewModel
 * finishes the host activity with RESULT_OK.
 */
package com.galdezo.goldenmanager.market.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.base.exception.EmptyArgumentsException;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.market.PlayerTransactionViewModel;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.player.update.model.PlayerOffer;
import com.galdezo.goldenmanager.player.update.model.PlayerOffersResponse;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.AnimationUtils;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SellPlayerFragment extends BaseFragment {
    @Bind(R.id.img_profile) ImageView imgProfile;
    @Bind(R.id.img_flag) ImageView imgFlag;
    @Bind(R.id.img_star) ImageView imgStar;
    @Bind(R.id.txt_name) TextView txtName;
    @Bind(R.id.txt_value) TextView txtValue;
    @Bind(R.id.txt_lvl) TextView txtLVL;
    @Bind(R.id.txt_offer_a) TextView txtOfferA;
    @Bind(R.id.embeddedMessageView) EmbeddedMessageView embeddedMessageView;

    /**
     * Read from the arguments in setInitData. player feeds the display and the offer sum, and
     * teamPlayer is what the sale sends.
     */
    TeamPlayerBundle teamPlayerBundle;
    PlayerTransactionViewModel playerTransactionViewModel;
    /**
     * Runs the delayed profile rotation on the main thread. Its pending callbacks are dropped in
     * onFragmentDestroyView so the rotation never touches an unbound view.
     */
    private final Handler imageHandler = new Handler(Looper.getMainLooper());

    /**
     * The key used here must match the one setInitData reads, or the fragment throws on start.
     */
    public static SellPlayerFragment newInstance(final TeamPlayerBundle teamPlayerBundle) {
        SellPlayerFragment fragment = new SellPlayerFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg.team.player.bundle", teamPlayerBundle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sell_player, container, false);
        // Binding here sets the view fields before onFragmentActivityCreated writes to them.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        // setInitData must run first: it sets teamPlayerBundle and playerTransactionViewModel,
        // which the click pipeline in setupBindings uses.
        setInitData();
        initActionBar();
        setupBindings();
    }

    private void setInitData() {
        // The progress indicator stays up until showPlayerOfferInfo hides it on a non-empty offer
        // list.
        showProgress();
        Bundle bundle = getArguments();
        // Missing arguments or a missing bundle fail at once with EmptyArgumentsException instead
        // of a later NullPointerException.
        if (bundle == null) throw new EmptyArgumentsException("This fragment needs arguments");

        teamPlayerBundle = bundle.getParcelable("arg.team.player.bundle");
        if (teamPlayerBundle == null) throw new EmptyArgumentsException("This fragment needs a player deal bundle");

        // Request the player offers; the result arrives in onEvent
        new GenericTask(getActivity(), null, null, 133605035).execute();

        playerTransactionViewModel = new PlayerTransactionViewModel();

        Player player = teamPlayerBundle.player;
        txtName.setText(player.getPublicName());
        txtName.setSelected(true);

        Picasso.with(getActivity()).load(player.getBigHeadshotUrl())
                .placeholder(R.drawable.player_placeholder)
                .error(R.drawable.player_placeholder)
                .into(imgProfile);
        Picasso.with(getActivity())
                .load(Utils.getFlagResourceByCountryName(getActivity(), player.getCountryFlagName()))
                .placeholder(R.drawable.zz_flag_placeholder)
                .error(R.drawable.zz_flag_placeholder)
                .into(imgFlag);

        // Star types 1, 2 and 3 pick the bronze, silver and gold star and the matching level
        // colour. For example, type 2 shows the silver star with silver level text. Any other
        // value leaves the star's visibility as the layout sets it and makes the level text white.
        if (player.getStarType() == 1L) {
            imgStar.setVisibility(View.VISIBLE);
            imgStar.setImageResource(R.drawable.star_bronze);
            txtLVL.setTextColor(getActivity().getResources().getColor(R.color.bronze));
        } else if (player.getStarType() == 2L) {
            imgStar.setVisibility(View.VISIBLE);
            imgStar.setImageResource(R.drawable.star_silver);
            txtLVL.setTextColor(getActivity().getResources().getColor(R.color.silver));
        } else if (player.getStarType() == 3L) {
            imgStar.setVisibility(View.VISIBLE);
            imgStar.setImageResource(R.drawable.star_golden);
            txtLVL.setTextColor(getActivity().getResources().getColor(R.color.gold));
        } else {
            txtLVL.setTextColor(getActivity().getResources().getColor(R.color.white));
        }

        txtLVL.setText(String.valueOf(player.getLevel()));
        txtValue.setText(String.valueOf(Utils.coolFormat(player.getSalePrice(), 0)));

        // The embedded message view holds the btn_action button that setupBindings listens to, so
        // it must be initialised first.
        embeddedMessageView.initData(MessageSettings.PopupMessageBundle.PLAYER_OFFER);
        embeddedMessageView.setVisibility(View.VISIBLE);
    }

    /**
     * Each step is skipped when getActionBarActivity returns null.
     */
    private void initActionBar() {
        ActionBarActivity actionBarActivity = getActionBarActivity();
        if (actionBarActivity != null) {
            actionBarActivity.setHomeAsUpVisibility(true);
            actionBarActivity.showActionBarCentral(1);
            actionBarActivity.setActionBarTitle(getString(R.string.gmfont_market));
        }
    }

    private void setupBindings() {
        // Each throttled tap starts a sale request; a failed sale shows its error and ends only
        // that request, so a later tap tries again. takeUntil stops listening to taps once the
        // fragment is destroyed; a sale still in flight completes, so the session drops the sold
        // player, but only a fragment that is still added is told.
        throttledClick(embeddedMessageView.findViewById(R.id.btn_action))
                .takeUntil(destroyed())
                .flatMap(ignored -> playerTransactionViewModel.sellPlayer(teamPlayerBundle.teamPlayer)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(this::manageGenericError)
                        .onErrorResumeNext(Observable.empty()))
                .filter(ignored -> isAdded())
                .subscribe(
                        ignored -> onPlayerSold(),
                        this::manageGenericError
                );
    }

    /**
     * The confirmation shows at once, and the activity closes 400 ms later with RESULT_OK. The
     * activity is captured before the delay, so the delayed step uses that same instance.
     */
    private void onPlayerSold() {
        ActionBarActivity actionBarActivity = getActionBarActivity();
        if (actionBarActivity != null) actionBarActivity.showActionBarCentral(3);
        Activity activity = getActivity();
        CroutonManager.showConfirmationCrouton(activity, getString(R.string.common_data_status_player_sold));
        doAfterDelay(400, ignored -> {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        });
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        // Nulls the view fields, then clears the handler so a queued rotation cannot run against
        // the now-null imgProfile.
        ButterKnife.unbind(this);
        imageHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onEvent(GenericEvent event) {
        int requestType = event.getRequestType();
        boolean isOnError = event.getType().equals("on_error");
        if (isOnError) {
            switch (requestType) {
                case 133605035:
                case 1132060415:
                    showError(event);
                    break;
            }
        } else {
            switch (requestType) {
                case 133605035:
                    PlayerOffersResponse playerOfferResponse = (PlayerOffersResponse) event.getResponseObject();
                    List<PlayerOffer> offers = playerOfferResponse.getPlayerOffers();
                    // An empty offer list is treated like a failed request: the alert shows and
                    // the progress stays.
                    if (offers.isEmpty()) showError(event);
                    else showPlayerOfferInfo(offers);
                    break;
            }
        }
    }

    private void showPlayerOfferInfo(List<PlayerOffer> offers) {
        hideProgress();
        // Only the first offer is used. The list is known to be non-empty because onEvent checks
        // it.
        PlayerOffer offer = offers.get(0);
        float offerA;
        Player player = teamPlayerBundle.player;
        // The offer is the sale price scaled by the percentage. For example, a price of 2,000,000
        // at 75 gives 2,000,000 × 0.75 = 1,500,000. The float divisor keeps the fraction instead
        // of truncating it.
        offerA = player.getSalePrice() * (offer.getPercentage() / 100.0F);
        txtOfferA.setText(String.valueOf(Utils.coolFormat(offerA, 0)));

        int duration = getResources().getInteger(R.integer.animation_time_long);
        // After one animation duration, the headshot tilts to -7 degrees, with an overshoot, over
        // that same duration.
        imageHandler.postDelayed(() ->
                AnimationUtils.rotateViewAnimatedWithOvershoot(imgProfile, 0, -7, duration), duration);
    }

    /**
     * The alert is shown only while the action bar activity reports itself visible.
     */
    private void showError(GenericEvent event) {
        ActionBarActivity actionBarActivity = getActionBarActivity();
        if (actionBarActivity.isVisible())
            CroutonManager.showAlertCrouton(getActivity(), event.getError());
    }
}
