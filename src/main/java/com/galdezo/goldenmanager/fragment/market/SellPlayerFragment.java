/*
 * Shows a player the user can sell, with the price and an offer of half that price, and carries
 * out the sale when the confirming event arrives. The caller must pass the player through
 * setTeamPlayerBundle before the view is built, because populateViews and the sale request both
 * read it. onEvent is driven by GenericEvent ids: one id starts a GenericTask sale request, and
 * the same task id comes back as the success or error event. On success the wallets and the first
 * squad in the response are written into the application session, and a follow-up event is posted
 * on the default EventBus.
 */
package com.galdezo.goldenmanager.fragment.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.NotificationHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.model.pojos.lineup.Squad;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.request.market.SaleRequest;
import com.galdezo.goldenmanager.model.response.market.SaleResponse;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.AnimationUtils;
import com.galdezo.goldenmanager.util.NotificationsCenter;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.notification.InnerNotificationView;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

public class SellPlayerFragment extends BaseFragment {

    ImageView imgProfile;
    ImageView imgFlag;
    ImageView imgStar;
    TextView txtName;
    TextView txtValue;
    TextView txtLevel;
    TextView txtOffer;
    InnerNotificationView innerNotificationView;

    /**
     * Set only through setTeamPlayerBundle. It is not restored from the arguments or the saved
     * state, so it is null if the fragment is recreated without the caller setting it again.
     */
    TeamPlayerBundle teamPlayerBundle;

    @Override
    public String getFragmentName() {
        return SellPlayerFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sell_player, container, false);
        // Fills the view fields through the generated injector. It has to run before
        // onActivityCreated calls populateViews.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onEvent(GenericEvent genericEvent) {
        boolean error = genericEvent.getStatus().equals("on_error");
        int eventType = genericEvent.getEventId();
        if (error && eventType == 118) {

            // The alert is shown only while the activity reports itself active. Otherwise the
            // error is dropped without any notice.
            if (getBaseActivity().isActive()) {
                NotificationsCenter.showAlert(getActivity(), genericEvent.getError());
            }

        } else if (eventType == 118) {

            SaleResponse saleResponse = (SaleResponse) genericEvent.getData();
            // The response's wallets replace the application-wide wallets before the squad is
            // updated.
            BaseApplication.getInstance().setWallets(saleResponse.getWallets());

            //Remove team player from substitutes
            Squad squad = saleResponse.getSquads().get(0);
            // Removes the sold player's team-player id from the first squad's substitute list.
            // That squad then replaces the one held in the session, and refreshSquad is called
            // after the session holds it.
            squad.getSubstituteTeamPlayerIds().remove(saleResponse.getPlayer_sale().getTeam_player_id());
            BaseApplication application = BaseApplication.getInstance();
            application.getSession().setSquad(squad);
            application.refreshSquad();

            GenericEvent event = new GenericEvent("on_success");
            // Posts a success event with id 113710024 to every subscriber on the default bus once
            // the session has been updated.
            event.setEventId(113710024);

            EventBus.getDefault().post(event);

        } else if (eventType == 113708024) {

            //Request the player sale...
            new GenericTask(getActivity(), null, new SaleRequest(teamPlayerBundle.teamPlayer.id, 0L), 118).start();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The views are filled here rather than in onCreateView, once the activity exists. Both
        // getActivity() and teamPlayerBundle must be non-null at this point.
        populateViews();
    }

    private void populateViews() {

        final int animationTimeLong = getResources().getInteger(R.integer.animation_time_long);
        // Waits animation_time_long milliseconds, then animates the profile image between 0 and -7
        // for the same duration.
        imgProfile.postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimationUtils.animateBetween(imgProfile, 0F, -7F, animationTimeLong);
            }
        }, animationTimeLong);

        Player player = teamPlayerBundle.player;

        txtName.setText(player.getPublicName());
        // Selecting the TextView lets a marquee ellipsize run, if the layout sets one, so long
        // names can scroll.
        txtName.setSelected(true);

        // Uses the same drawable while loading and when loading fails, so the image slot is never
        // left empty.
        Picasso.with(getActivity())
                .load(player.getBigHeadshotUrl())
                .placeholder(R.drawable.player_placeholder)
                .error(R.drawable.player_placeholder)
                .into(imgProfile);

        Picasso.with(getActivity())
                .load(Utils.getFlagResource(getActivity(), player.getCountryFlagName()))
                .placeholder(R.drawable.flag_placeholder)
                .error(R.drawable.flag_placeholder)
                .into(imgFlag);

        // Star types 1, 2 and 3 show a bronze, silver or gold star and colour the level text to
        // match. Any other value leaves the star's visibility as the layout defines it and colours
        // the level white.
        if (player.getStarType() == 1) {
            imgStar.setVisibility(View.VISIBLE);
            imgStar.setImageResource(R.drawable.star_bronze);
            txtLevel.setTextColor(getActivity().getResources().getColor(R.color.bronze));
        } else if (player.getStarType() == 2) {
            imgStar.setVisibility(View.VISIBLE);
            imgStar.setImageResource(R.drawable.star_silver);
            txtLevel.setTextColor(getActivity().getResources().getColor(R.color.silver));
        } else if (player.getStarType() == 3) {
            imgStar.setVisibility(View.VISIBLE);
            imgStar.setImageResource(R.drawable.star_golden);
            txtLevel.setTextColor(getActivity().getResources().getColor(R.color.gold));
        } else {
            txtLevel.setTextColor(getActivity().getResources().getColor(R.color.white));
        }

        txtLevel.setText(String.valueOf(player.getLevel()));
        txtValue.setText(String.valueOf(Utils.formatNumber(player.getSalePrice(), 0)));
        // The offer is half the sale price. For example, a sale price of 1000 is shown as a value
        // of 1000 and an offer of 500.
        txtOffer.setText(String.valueOf(Utils.formatNumber(player.getSalePrice() / 2, 0)));

        // Notifications
        innerNotificationView.showNotification(NotificationHelper.NotificationEventBundle.PLAYER_OFFER);
        // The view is made visible after the notification content is set.
        innerNotificationView.setVisibility(View.VISIBLE);
    }


    /**
     * Must be called before the fragment reaches onActivityCreated and before the sale event
     * arrives. Both steps read this bundle without a null check.
     */
    public void setTeamPlayerBundle(TeamPlayerBundle teamPlayerBundle) {
        this.teamPlayerBundle = teamPlayerBundle;
    }
}
