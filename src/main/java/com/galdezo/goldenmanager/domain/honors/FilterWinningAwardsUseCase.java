/*
 * Sorts a list of awards into winning categories by type, keeping only awards marked as winners.
 * Official competition types go into per-competition buckets, friends league awards go into their
 * own list, and world cup or tour awards go into the self-ordering alternative list. The whole
 * sort runs once, when the observable is built, and the observable emits a single WinningAwards.
 */
package com.galdezo.goldenmanager.domain.honors;

import com.galdezo.goldenmanager.domain.base.interactor.UseCase;
import com.galdezo.goldenmanager.domain.club.model.AwardModel;

import java.util.List;

import rx.Observable;

public class FilterWinningAwardsUseCase extends UseCase<WinningAwards> {
    private List<AwardModel> awards;

    public FilterWinningAwardsUseCase(List<AwardModel> awards) {
        this.awards = awards;
    }

    @Override
    protected Observable<WinningAwards> buildUseCaseObservable() {
        return Observable.just(transform(awards));
    }

    private WinningAwards transform(List<AwardModel> awards) {
        WinningAwards winningAwards = new WinningAwards();

        FriendsLeagueAwards friendsLeagueAwards = winningAwards.getFriendsLeagueAwards();
        AlternativeCompetitionAwards alternativeAwards = winningAwards.getAlternativeAwards();

        for (AwardModel award : awards) {
            if (!award.isWinner()) {
                continue;
            }

            // Lowercasing makes the type match case-insensitive. Types that fit no case and are
            // neither world cup nor tour are dropped.
            String type = award.getType().toLowerCase();

            switch (type) {
                case "league":
                case "champions":
                case "challenge":
                case "kerad":
                case "local_cup":
                    // These five keys are exactly the ones WinningAwards creates, so the lookup
                    // finds a bucket for each.
                    winningAwards.getOfficialAwards().get(type).addAward(award);
                    break;
                case "friends_league":
                    friendsLeagueAwards.getAwards().add(award);
                    break;
                default:
                    if ("world_cup".equals(type) || award.isTour()) {
                        alternativeAwards.getAwards().add(award);
                    }
                    break;
            }
        }

        return winningAwards;
    }
}
