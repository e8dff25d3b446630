/*
 * Builds RoomPlayer display objects from Account objects. It reads the id, avatar and country from
 * the user, and the nickname, level and team details from the team.
 */
package com.galdezo.goldenmanager.friends_league.join_room.mapper;

import com.galdezo.goldenmanager.account.model.Account;
import com.galdezo.goldenmanager.friends_league.join_room.RoomPlayer;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.player.PlayerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoomPlayerMapper {

    private static RoomPlayer transform(Account account) {
        RoomPlayer roomPlayer = new RoomPlayer();
        User user = account.getUser();
        Team team = account.getTeam();
        // The player's id is the user id, not the team id; the team id is stored separately below.
        roomPlayer.setId(user.getId());
        roomPlayer.setAvatarUrl(user.getAvatarUrl());
        roomPlayer.setManagerNickname(team.getManagerNickname());
        roomPlayer.setLevel(team.getLevel());
        roomPlayer.setCountryFlagName(user.getCountryFlagName());
        // Friendship is looked up by user id when the mapping runs, so the flag shows the state at
        // the moment the list is built.
        roomPlayer.setFriend(PlayerUtils.isUserMyFriend(user.getId()));
        roomPlayer.setTeamId(team.getId());
        roomPlayer.setTeamName(team.getName());
        roomPlayer.setAccount(account);
        return roomPlayer;
    }

    public static List<RoomPlayer> transform(Map<String, Account> accounts) {
        ArrayList<RoomPlayer> roomPlayers = new ArrayList<>();
        // Map keys are ignored; an empty map gives an empty list.
        for (Account account : accounts.values()) {
            roomPlayers.add(transform(account));
        }

        return roomPlayers;
    }

}
