/*
 * Turns a player's awards into one trophy view model per competition and hands each model to the
 * view. onViewReady maps the awards to their domain form and runs FilterWinningAwardsUseCase off
 * the main thread. The result reaches onWinningAwards on the main thread, which shows the team
 * level, then each official competition, the friends league and any alternative awards.
 * getViewModel derives a trophy metal, a division plate and a laurel from per-metal counts, while
 * the friends league gets a fixed trophy drawable. Failures go to onError, which shows a generic
 * alert.
 */
package com.galdezo.goldenmanager.trophy_room.honors;

import android.content.Context;
import android.util.Log;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.club.mapper.AwardMapper;
import com.galdezo.goldenmanager.club.model.Award;
import com.galdezo.goldenmanager.domain.honors.FilterWinningAwardsUseCase;
import com.galdezo.goldenmanager.domain.honors.FriendsLeagueAwards;
import com.galdezo.goldenmanager.domain.honors.OfficialCompetitionAwards;
import com.galdezo.goldenmanager.domain.honors.WinningAwards;
import com.galdezo.goldenmanager.model.bundle.club.AwardBundle;
import com.galdezo.goldenmanager.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HonorsPresenter {

    /**
     * The view is the render target, but it also supplies the Context used to look up drawables by
     * name and the destroy signal that ends the subscription.
     */
    private View view;

    public HonorsPresenter(View view) {
        this.view = view;
    }

    public void onViewReady(List<Award> awards) {
        AwardMapper awardMapper = new AwardMapper();
        FilterWinningAwardsUseCase useCase = new FilterWinningAwardsUseCase(awardMapper.reverseTransform(awards)); // Filtering awards (official / !official)
        // Results are observed on the main thread because both handlers touch the view; takeUntil
        // drops the result if the view is destroyed before filtering finishes.
        useCase.execute()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(view.getDestroyViewObservable())
                .subscribe(this::onWinningAwards, this::onError);

    }

    final void onWinningAwards(WinningAwards winningAwards) {
        // Only the first character of the team level is used, so the level string must be
        // non-empty; the same letter becomes the carpet of every earned trophy.
        char level = BaseApplication.getInstance().getGoldenSession().getMyTeam().getLevel().charAt(0);
        view.showUserLevel(level);
        for (Map.Entry<String, OfficialCompetitionAwards> entry : winningAwards.getOfficialAwards().entrySet()) {
            String competition = entry.getKey();
            OfficialCompetitionAwards officialCompetitionAwards = winningAwards.getOfficialAwards().get(competition);
            HonorsViewModel viewModel = getViewModel(competition, officialCompetitionAwards, level);
            view.show(competition, viewModel);
        }

        // The friends league is always shown under this fixed key, even with zero wins, in which
        // case its model is a ghost.
        view.show("friends_league", getFriendsLeagueViewModel(winningAwards.getFriendsLeagueAwards(), level));

        // Alternative awards are mapped back to Award and wrapped in AwardBundle; the view hears
        // about them only when the mapper returns a non-null list.
        List<Award> alterAwards = new AwardMapper().transform(winningAwards.getAlternativeAwards().getAwards());
        List<AwardBundle> awardBundles = null;
        if (alterAwards != null) {
            awardBundles = new ArrayList<>();
            for (Award award : alterAwards) {
                awardBundles.add(new AwardBundle(award));
            }
            view.showAlternativeCompetitions(awardBundles);
        }

    }


    /**
     * With no wins the model is a ghost that still gets the bronze drawable. Otherwise the metal
     * is the best one won at least once, gold before silver before bronze, and the drawable is
     * competition + "_" + metal. For example, "league" won twice, only in silver, gives
     * "league_silver" with multiplier 2.
     */
    private HonorsViewModel getViewModel(String competition, OfficialCompetitionAwards officialCompetitionAwards, char level) {
        Context context = view.getViewContext();
        HonorsViewModel honorsViewModel = new HonorsViewModel();
        int totalAwards = officialCompetitionAwards.getAwardsCount();
        String metalName = "bronze";
        if (totalAwards == 0) {
            honorsViewModel.setGhost(true);
        } else {
            // Number indicating how many times a competition has been won.

            if (totalAwards > 1)
                honorsViewModel.setMultiplier(totalAwards);
            // We check the amounts of the metals for these trophies.
            Integer goldPrizes = officialCompetitionAwards.getAwardsCountByMetal().get("golden");
            Integer silverPrizes = officialCompetitionAwards.getAwardsCountByMetal().get("silver");
            Integer bronzePrizes = officialCompetitionAwards.getAwardsCountByMetal().get("bronze");
            // The per-metal map must hold all three keys, because these Integer values are unboxed
            // in the comparisons.
            if (goldPrizes > 0) {
                metalName = "golden";
            } else if (silverPrizes > 0) {
                metalName = "silver";
            } else {
                metalName = "bronze";
            }

            honorsViewModel.setTrophyShadow(true);

            honorsViewModel.setCarpet(level);

            // Division metal.
            String highestLevelAward = officialCompetitionAwards.getHighestLevelAwardByMetal(metalName);
            // The plate drawable name is "division_badge_" plus the lowercased highest-level award
            // for the chosen metal, so that award must be non-null.
            int plate = Utils.getResourceByName(context, "drawable", "division_badge_" + highestLevelAward.toLowerCase());
            honorsViewModel.setPlate(plate);
            // Laurels.
            if (!competition.equals("friends_league")) {
                String laurelName = getLaurelResourceName(totalAwards, goldPrizes, silverPrizes, bronzePrizes);
                if (laurelName != null) {
                    honorsViewModel.setLaurel(Utils.getResourceByName(context, "drawable", laurelName));
                }
            }

            honorsViewModel.setGhost(false);
        }
        // We load the correct drawable depending on the metal.
        int trophy = Utils.getResourceByName(context, "drawable", competition + "_" + metalName);
        honorsViewModel.setTrophy(trophy);

        return honorsViewModel;
    }

    /**
     * Below three wins there is no laurel (null). Three or four wins give laurel_1 or laurel_2,
     * and five or more add a metal suffix. For example, six wins with 3 gold, 2 silver and 1
     * bronze give "laurel_4_golden".
     */
    private String getLaurelResourceName(int totalAwards, Integer goldenAwards, Integer silverAwards, Integer bronzeAwards) {
        String metal = getLaurelMetal(goldenAwards, silverAwards, bronzeAwards);
        int laurelType = getLaurelType(totalAwards);
        String result;
        if (laurelType == 0) {
            result = null;
        } else {
            result = "laurel_" + laurelType;
            if (laurelType > 2) {
                result += "_" + metal;
            }
        }
        return result;
    }

    private int getLaurelType(int totalAwards) {
        int result;
        // The mapping is: 6 or more wins gives 4, 5 gives 3, 4 gives 2, 3 gives 1, and anything
        // lower gives 0.
        if (totalAwards >= 6) {
            result = 4;
        } else if (totalAwards > 4) {
            result = 3;
        } else if (totalAwards > 3) {
            result = 2;
        } else if (totalAwards > 2) {
            result = 1;
        } else {
            result = 0;
        }
        return result;
    }

    private String getLaurelMetal(Integer goldenAwards, Integer silverAwards, Integer bronzeAwards) {
        String result;
        // Picks the metal with the highest count, with ties going to golden and then silver. This
        // can differ from the trophy metal: 1 gold, 3 silver and 2 bronze give a golden trophy but
        // a silver laurel.
        if (goldenAwards >= silverAwards && goldenAwards >= bronzeAwards) {
            result = "golden";
        } else if (silverAwards >= goldenAwards && silverAwards >= bronzeAwards) {
            result = "silver";
        } else {
            result = "bronze";
        }
        return result;
    }

    /**
     * The friends league gets no plate or laurel. Its trophy drawable is set after the branch as
     * well, so a ghost still shows the friends_league image.
     */
    private HonorsViewModel getFriendsLeagueViewModel(FriendsLeagueAwards friendsLeagueAwards, char level) {
        HonorsViewModel honorsViewModel = new HonorsViewModel();
        int totalAwards = friendsLeagueAwards.getAwardsCount();
        if (totalAwards == 0) {
            honorsViewModel.setGhost(true);
        } else {
            // Number indicating how many times a competition has been won.
            if (totalAwards > 1)
                honorsViewModel.setMultiplier(totalAwards);

            honorsViewModel.setTrophy(R.drawable.friends_league);
            honorsViewModel.setTrophyShadow(true);
            honorsViewModel.setCarpet(level);
            honorsViewModel.setGhost(false);
        }
        honorsViewModel.setTrophy(R.drawable.friends_league);
        return honorsViewModel;
    }

    /**
     * Shows the generic alert before logging, so the user is told even if logging fails.
     */
    final void onError(Throwable throwable) {
        view.showCommonErrorAlert();
        Log.e(HonorsPresenter.class.getSimpleName(), "onError: ", throwable);
    }

    /**
     * The screen contract. show receives either a competition key or "friends_league" together
     * with its model.
     */
    public interface View {

        void show(String key, HonorsViewModel honorsViewModel);

        void showAlternativeCompetitions(List<AwardBundle> list);

        Observable<Void> getDestroyViewObservable();

        void showCommonErrorAlert();

        Context getViewContext();

        void showUserLevel(char level);
    }

}
