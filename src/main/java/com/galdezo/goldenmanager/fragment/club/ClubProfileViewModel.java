/*
 * Holds the team being edited and works out the ingot price of an edit from which fields changed.
 * After a successful save, it refreshes the session's team and wallet and signals clubChanged
 * subscribers. The team and the last price are static, so every instance shares them.
 */
package com.galdezo.goldenmanager.fragment.club;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.response.TeamResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class ClubProfileViewModel {

    private static BehaviorSubject<Void> clubChangedSubject = BehaviorSubject.create();
    /**
     * Weak reference: if the team is collected, computeTotalPrice returns 0.
     */
    private static WeakReference<Team> team;
    private static int totalPrice;

    public static Observable<Void> clubChanged() {
        return clubChangedSubject.asObservable();
    }

    public void onTeamUpdate(TeamResponse teamResponse) {
        onNewTeam(teamResponse.getTeam());
        BaseApplication.getInstance().updateWallet(teamResponse.getWallets());
        // Being a BehaviorSubject, it also replays the last signal to anyone who subscribes later.
        clubChangedSubject.onNext(null);
    }

    public void onNewTeam(Team newTeam) {
        team = new WeakReference<Team>(newTeam);
        if (team.get() != null) {
            ArrayList<Team> teams = new ArrayList<>();
            teams.add(newTeam);
            BaseApplication.getInstance().getGoldenSession().addTeams(teams);
        }
    }

    public int computeTotalPrice(boolean sameName, boolean sameStadium) {
        totalPrice = 0;
        // For example, with both fields changed and prices of 100 and 50, the result is 150; a
        // cleared reference gives 0.
        Team team = ClubProfileViewModel.team.get();
        if (team == null)
            return totalPrice;
        else {
            if (!sameName)
                totalPrice += team.getUpdateNameIngotsPrice();
            if (!sameStadium)
                totalPrice += team.getUpdateStadiumNameIngotsPrice();
            return totalPrice;
        }
    }

    public static int getTotalPrice() {
        return totalPrice;
    }
}
