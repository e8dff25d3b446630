/*
 * Shows the honors tab of the trophy room: one trophy display per main competition, a carousel of
 * other competitions and the user's level badge. The award list arrives through the argument
 * bundle, and a HonorsPresenter receives it once the view exists. The presenter calls back through
 * the HonorsPresenter.View methods, which draw into holders keyed by six competition names. The
 * carousel gets its page transformer after its first layout, and bindings and holders are dropped
 * when the view is destroyed.
 */
package com.galdezo.goldenmanager.trophy_room.honors;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.percent.PercentFrameLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.club.model.Award;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.model.bundle.club.AwardBundle;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.ScreenUtils;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class HonorsFragment extends BaseFragment implements BaseTabStripFragment.OnFragmentTabSelected, HonorsPresenter.View {

    /**
     * Bundle key for the award list, read in onFragmentCreate.
     */
    private static final String ARG_AWARDS = "arg_awards";

    @Bind(R.id.fragment_honors_league_parent) PercentFrameLayout leagueParent;
    @Bind(R.id.fragment_honors_champions_parent) PercentFrameLayout championsParent;
    @Bind(R.id.fragment_honors_challenge_parent) PercentFrameLayout challengeParent;
    @Bind(R.id.fragment_honors_kerad_parent) PercentFrameLayout keradParent;
    @Bind(R.id.fragment_honors_local_cup_parent) PercentFrameLayout localCupParent;
    @Bind(R.id.fragment_honors_friends_parent) PercentFrameLayout friendsParent;
    @Bind(R.id.fragment_honors_carousel) ViewPager carousel;
    @Bind(R.id.fragment_honors_level_badge_iv) ImageView levelBadge;

    private List<Award> awards;
    private Map<String, PercentFrameLayout> views = new HashMap<>();
    /**
     * Competition key to the holder that draws that competition; show looks holders up here, so
     * they exist only between view creation and view destruction.
     */
    private Map<String, HonorsViewHolder> viewHolders = new HashMap<>();
    private AlternativeAwardsAdapter alternativeAwardsAdapter;
    private HonorsPresenter presenter;

    public HonorsFragment() {
        super();
    }

    /**
     * The list is cast to ArrayList before it is stored, so callers must pass an ArrayList of
     * Parcelable awards.
     */
    public static HonorsFragment newInstance(List<Award> awards) {
        HonorsFragment fragment = new HonorsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(ARG_AWARDS, (ArrayList<? extends Parcelable>) awards);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onFragmentCreate(Bundle savedInstanceState) {
        super.onFragmentCreate(savedInstanceState);
        presenter = new HonorsPresenter(this);
        // Reads the arguments only while awards is still unset, so a list this instance already
        // holds is kept; a new presenter is still made on every create.
        if (awards == null) {
            Bundle args = getArguments();
            if (args != null) {
                awards = args.getParcelableArrayList(ARG_AWARDS);
            }
        }
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_honors, container, false);
        // Views must be bound before the maps below are filled, or every entry would hold null.
        ButterKnife.bind(this, containerView);
        views.put("league", leagueParent);
        views.put("champions", championsParent);
        views.put("challenge", challengeParent);
        views.put("kerad", keradParent);
        views.put("local_cup", localCupParent);
        views.put("friends_league", friendsParent);
        // Each holder binds its own child views inside one container; these key strings must match
        // the competition names the presenter passes to show.
        viewHolders.put("league", new HonorsViewHolder(leagueParent));
        viewHolders.put("champions", new HonorsViewHolder(championsParent));
        viewHolders.put("challenge", new HonorsViewHolder(challengeParent));
        viewHolders.put("kerad", new HonorsViewHolder(keradParent));
        viewHolders.put("local_cup", new HonorsViewHolder(localCupParent));
        viewHolders.put("friends_league", new HonorsViewHolder(friendsParent));

        final Activity activity = getActivity();
        final int screenSize = ScreenUtils.getScreenWidth(activity);
        // A negative page margin makes neighbouring pages overlap: on a 1080-pixel-wide screen,
        // range is -1080 + 270 = -810, so adjacent pages overlap by 810 pixels.
        int range = -screenSize+ screenSize/4;
        // The transformer needs the carousel's height, which is known only after layout; the
        // listener installs it on the first layout change and then removes itself so it runs once.
        carousel.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                carousel.setPageTransformer(false, new HonorsPageTransformer(bottom - top));
                carousel.removeOnLayoutChangeListener(this);
            }
        });
        // Keeps up to five pages on each side of the current one alive, so the overlapping
        // neighbours are already built when they come into view.
        carousel.setOffscreenPageLimit(5);
        carousel.setPageMargin(range);
        return containerView;
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        // The awards are handed to the presenter only now, after the holders exist, because its
        // callbacks draw into them.
        initData();
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        // Releases the bound views and empties both maps so no holder keeps the destroyed view's
        // children.
        ButterKnife.unbind(this);
        views.clear();
        viewHolders.clear();
    }

    private void initData() {
        presenter.onViewReady(awards);
    }

    /**
     * HonorsPresenter.View contract
     */

    @Override
    public void show(String competition, HonorsViewModel honorsViewModel) {
        // competition must be one of the six keys put in onFragmentCreateView, and this must run
        // while the view exists, since the holder is used without a null check.
        viewHolders.get(competition).bind(honorsViewModel);
    }

    @Override
    public void showAlternativeCompetitions(List<AwardBundle> alternativeAwards) {
        // An empty list leaves the carousel as it is.
        if(!alternativeAwards.isEmpty()) {
            alternativeAwardsAdapter = new AlternativeAwardsAdapter(alternativeAwards);
            carousel.setAdapter(alternativeAwardsAdapter);
        }
    }

    @Override
    public void showUserLevel(char level) {
        // The level character picks a drawable by name: level 'b' looks up gm_badge_b among the
        // drawable resources.
        this.levelBadge.setImageResource(Utils.getResourceByName(getActivity(), "drawable", "gm_badge_" + level));
    }

    @Override
    public void showCommonErrorAlert() {
        CroutonManager.showAlertCrouton(getActivity(), getString(R.string.common_error_try_again));
    }

    @Override
    public Observable<Void> getDestroyViewObservable() {
        return destroyed();
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void onPageSelected() {
        // Sends an open-honors event through the Amazon analytics manager each time this tab is
        // selected.
        AmazonTrackingUtils.getInstance().sendOpenHonors(getAmazonAnalyticsManager());
    }

    /** Honors ViewHolder **/

    static final class HonorsViewHolder {

        /**
         * The Nullable fields are bound optionally because some competition containers lack these
         * views; bind checks each one before use.
         */
        @Bind(R.id.fragment_honors_carpet_top_iv) @Nullable ImageView carpetTop;
        @Bind(R.id.fragment_honors_carpet_iv) ImageView carpet;
        @Bind(R.id.fragment_honors_carpet_bronze_iv) ImageView carpetBronze;
        @Bind(R.id.fragment_honors_laurel_iv) @Nullable ImageView laurel;
        @Bind(R.id.fragment_honors_shadow_iv) ImageView shadow;
        @Bind(R.id.fragment_honors_trophy_iv) ImageView trophy;
        @Bind(R.id.fragment_honors_count_cftv) CustomFontTextView count;
        @Bind(R.id.fragment_honors_plate_parent_fl) @Nullable FrameLayout plateParent;
        @Bind(R.id.fragment_honors_plate_iv) @Nullable ImageView plate;

        public HonorsViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(HonorsViewModel honorsViewModel) {
            // Carpet code '1' shows the carpet and, if present, the top carpet; '2' shows only the
            // carpet; '3' shows only the bronze carpet; any other code hides all three. The first
            // three cases only turn views on.
            switch (honorsViewModel.getCarpet()) {
                case '1':
                    carpet.setVisibility(View.VISIBLE);
                    if (carpetTop != null) {
                        carpetTop.setVisibility(View.VISIBLE);
                    }
                    break;
                case '2':
                    carpet.setVisibility(View.VISIBLE);
                    break;
                case '3':
                    carpetBronze.setVisibility(View.VISIBLE);
                    break;
                default:
                    carpet.setVisibility(View.INVISIBLE);
                    carpetBronze.setVisibility(View.INVISIBLE);
                    if (carpetTop != null) {
                        carpetTop.setVisibility(View.INVISIBLE);
                    }
                    break;
            }

            shadow.setVisibility(honorsViewModel.getTrophyShadow() ? View.VISIBLE : View.INVISIBLE);

            // A ghost trophy is drawn at half opacity with saturation 0, which renders it in
            // greyscale; otherwise full opacity and saturation 1 leave colours unchanged. Both
            // branches set these values, so a later bind can undo an earlier ghost state.
            ColorMatrix matrix = new ColorMatrix();
            if (honorsViewModel.isGhost()) {
                trophy.setAlpha(0.5f);
                matrix.setSaturation(0);
            } else {
                trophy.setAlpha(1f);
                matrix.setSaturation(1);
            }
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
            trophy.setColorFilter(colorFilter);
            trophy.setImageResource(honorsViewModel.getTrophy());
            trophy.setVisibility(View.VISIBLE);

            // Only containers that have both plate views show a plate; a plate resource id of 0 or
            // less hides the plate container.
            if(plateParent != null && plate != null) {
                int plateId = honorsViewModel.getPlate();
                if (plateId > 0) {
                    plate.setImageResource(honorsViewModel.getPlate());
                    plateParent.setVisibility(View.VISIBLE);
                } else {
                    plateParent.setVisibility(View.INVISIBLE);
                }
            }

            int multiplier = honorsViewModel.getMultiplier();
            // A multiplier of 3 shows "x3"; a multiplier of 1 or less hides the count.
            if (multiplier > 1) {
                count.setText("x" + String.valueOf(multiplier));
                count.setVisibility(View.VISIBLE);
            } else {
                count.setVisibility(View.INVISIBLE);
            }

            if (laurel != null) {
                int laurelId = honorsViewModel.getLaurel();
                // A value of -1 means no laurel and hides the image; any other value is used as a
                // drawable resource id.
                if (laurelId != -1) {
                    laurel.setImageResource(laurelId);
                    laurel.setVisibility(View.VISIBLE);
                }else{
                    laurel.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

}
