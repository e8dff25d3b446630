/*
 * Converts rooms between the domain RoomModel and the presentation Room. The forward direction
 * copies the room fields, maps the account models to a String-keyed map of Account, and builds
 * RoomPlayer entries from that map. The reverse direction rebuilds the account map from each
 * player's account.
 */
package com.galdezo.goldenmanager.friends_league.join_room.mapper;

import com.galdezo.goldenmanager.account.mapper.AccountMapper;
import com.galdezo.goldenmanager.account.model.Account;
import com.galdezo.goldenmanager.domain.account.AccountModel;
import com.galdezo.goldenmanager.domain.friends_league.model.RoomModel;
import com.galdezo.goldenmanager.friends_league.join_room.Room;
import com.galdezo.goldenmanager.friends_league.join_room.RoomPlayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomMapper {

  public static Room transform(RoomModel roomModel) {
    Room room = new Room();
    room.setCode(roomModel.getCode());
    room.setName(roomModel.getName());
    room.setPublic(roomModel.isPublic());
    room.setPrize(roomModel.getPrize());
    room.setExpiration(roomModel.getExpiration());
    room.setMaxSlots(roomModel.getMaxSlots());
    room.setShareLink(roomModel.getShareLink());

    Map<String, Account> accounts = AccountMapper.transform(roomModel.getAccounts());
    // Player order follows the iteration order of the accounts map, since RoomPlayerMapper walks
    // its values.
    List<RoomPlayer> roomPlayers = RoomPlayerMapper.transform(accounts);

    room.setPlayers(roomPlayers);
    return room;
  }

  public static List<Room> transform(Collection<RoomModel> roomModels) {

    List<Room> rooms = new ArrayList<>();
    // Null or empty input yields an empty list, so callers never receive null.
    if (roomModels != null && !roomModels.isEmpty()) {
      for (RoomModel roomModel : roomModels) {
        rooms.add(transform(roomModel));
      }
    }
    return rooms;
  }

  public static RoomModel reverseTransform(Room room) {
    RoomModel roomModel = new RoomModel();
    roomModel.setCode(room.getCode());
    roomModel.setName(room.getName());
    roomModel.setPublic(room.isPublic());
    roomModel.setPrize(room.getPrize());
    roomModel.setExpiration(room.getExpiration());

    Map<String, AccountModel> accounts = new HashMap<>();
    for (RoomPlayer player : room.getPlayers()) {
      // Each entry is keyed by the team's global account id, so if two players share an id only
      // the later one is kept. A player whose account or team is null makes this line throw a
      // NullPointerException.
      accounts.put(player.getAccount().getTeam().getGlobalAccountId(),AccountMapper.reverseTransform(player.getAccount()));
    }
    roomModel.setAccounts(accounts);
    return roomModel;
  }
}
