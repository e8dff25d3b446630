/*
 * Fetches the users who own a list of teams and stores them in the app session. Nothing is
 * returned to the caller, and errors are only logged through logError.
 */
package com.galdezo.goldenmanager.users;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.response.user.UsersResponse;
import com.galdezo.goldenmanager.util.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.schedulers.Schedulers;

public class UsersViewModel extends BaseViewModel {

    public void getUsersFromTeams(List<Team> teams) {
        Map<String, List<String>> requestParams = new HashMap<>();
        ArrayList<String> userIds = getUserIdsFromTeams(teams);
        requestParams.put("ids[]", userIds);
        // The response is cast to UsersResponse, and the users are saved in doOnNext, which is why
        // subscribe's onNext is empty.
        RequestManager.performRequest(requestParams, null, R.id.GET_USERS)
                .map(object -> ((UsersResponse) object).getUsers())
                .doOnNext(users -> BaseApplication.getInstance().getGoldenSession().addUsers(users))
                .subscribeOn(Schedulers.computation())
                .subscribe(response -> {
                }, throwable -> logError(throwable));
    }

    /**
     * The HashSet drops repeated user ids, so teams sharing an owner send one id. The list does
     * not keep the order of the teams.
     */
    private ArrayList<String> getUserIdsFromTeams(List<Team> teams) {
        Set<String> userIdsSet = new HashSet<>();
        for (Team team : teams) {
            userIdsSet.add(String.valueOf(team.getUserId()));
        }
        return new ArrayList<>(userIdsSet) ;
    }
}
