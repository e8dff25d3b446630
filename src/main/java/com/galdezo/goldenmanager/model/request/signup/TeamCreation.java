/*
 * Wraps one Team for a request; the team stays null until setTeam is called.
 */
package com.galdezo.goldenmanager.model.request.signup;

import com.galdezo.goldenmanager.model.pojos.user.Team;

public class TeamCreation {
    private Team team;

    public void setTeam(Team team) {
        this.team = team;
    }
}
