/*
 * Sells a team player through RequestManager and then updates the shared session so the player
 * leaves the squad, both player maps and the lineup. sellPlayer casts each response to
 * SaleResponse and runs onPlayerSold on it before passing it on to subscribers.
 */
package com.galdezo.goldenmanager.market;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.lineup.model.Squad;
import com.galdezo.goldenmanager.lineup.model.TeamPlayer;
import com.galdezo.goldenmanager.model.request.market.SaleRequest;
import com.galdezo.goldenmanager.model.response.market.SaleResponse;
import com.galdezo.goldenmanager.util.RequestManager;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class PlayerTransactionViewModel extends BaseViewModel {

  public PlayerTransactionViewModel() {
  }

  /**
   * The second SaleRequest argument is always 0L, and the request code passed to RequestManager is
   * fixed.
   */
  public Observable<SaleResponse> sellPlayer(TeamPlayer teamPlayer) {
    return RequestManager.performRequest(null,
        new SaleRequest(teamPlayer.id, 0L),
        1132060415).map(new Func1<Object, SaleResponse>() {
      @Override public SaleResponse call(Object response) {
        return (SaleResponse) response;
      }
    }).doOnNext(new Action1<SaleResponse>() {
      @Override public void call(SaleResponse saleResponse) {
        onPlayerSold(saleResponse);
      }
    });
  }

  /**
   * Takes the first squad in the response as the new squad. playerSold is looked up before its
   * entry is removed from teamPlayers, because its player id is needed for the removal from the
   * players map. The squad is set before generateLineup runs, so the lineup is rebuilt from the
   * updated session.
   */
  final void onPlayerSold(SaleResponse response) {
    BaseApplication.getInstance().updateWallet(response.getWallets());
    Squad newSquad = response.getSquads().get(0);
    long soldTeamPlayerId = response.getPlayerSale().getTeamPlayerId();
    //remove from lineup
    BaseApplication application = BaseApplication.getInstance();
    TeamPlayer playerSold =
        application.getGoldenSession().getTeamPlayers().get(soldTeamPlayerId);
    newSquad.getSubstituteTeamPlayerIds().remove(Long.valueOf(soldTeamPlayerId));
    application.getGoldenSession().getPlayers().remove(Long.valueOf(playerSold.getPlayerId()));
    application.getGoldenSession().getTeamPlayers().remove(Long.valueOf(soldTeamPlayerId));
    application.getGoldenSession().setSquad(newSquad);
    application.generateLineup();
  }
}
