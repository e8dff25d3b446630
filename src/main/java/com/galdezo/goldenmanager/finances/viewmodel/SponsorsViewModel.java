/*
 * Chooses which popup message the sponsors screen shows from the current match calendar state and
 * whether the session has an official league, then pushes that choice into
 * innerNotificationSubject, which comes from EmbeddedMessageNavigationViewModel.
 */
package com.galdezo.goldenmanager.finances.viewmodel;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.navigation.viewmodel.EmbeddedMessageNavigationViewModel;

@SuppressWarnings("ConstantConditions")
public class SponsorsViewModel extends EmbeddedMessageNavigationViewModel {

    //region PUBLIC API
    public void checkSponsorsStatus() {
        GlobalHelper.MatchesCalendarState state = MatchesCalendarManager.state;
        boolean onJustRegistered = state == GlobalHelper.MatchesCalendarState.JUST_REGISTERED;
        boolean onPreseason = state == GlobalHelper.MatchesCalendarState.PRESEASON;
        boolean onUnAssigned = state == GlobalHelper.MatchesCalendarState.UNASSIGNED;
        boolean leagueUnAvailable = BaseApplication.getInstance().getGoldenSession().getOfficialLeague() == null;

        // The preseason group is checked first, so it wins over UNASSIGNED. For example,
        // UNASSIGNED with a null official league yields SPONSORS_PRESEASON, not
        // FINANCES_PRESEASON.
        if (onJustRegistered || onPreseason || leagueUnAvailable) {
            innerNotificationSubject.onNext(MessageSettings.PopupMessageBundle.SPONSORS_PRESEASON);
        } else {
            if (onUnAssigned) {
                innerNotificationSubject.onNext(MessageSettings.PopupMessageBundle.FINANCES_PRESEASON);
            } else {
                // NONE is sent for any other calendar state when an official league exists.
                innerNotificationSubject.onNext(MessageSettings.PopupMessageBundle.NONE);
            }
        }
    }
    //endregion
}
