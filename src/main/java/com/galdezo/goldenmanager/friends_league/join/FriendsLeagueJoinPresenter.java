/*
 * Decides whether a league code may be joined. A code is valid when it is non-empty and made only
 * of letters or digits, and joinable when it is also exactly four characters long. The view calls
 * it for text changes, join, the public choice and view readiness, and it answers through the View
 * interface.
 */
package com.galdezo.goldenmanager.friends_league.join;

import android.text.TextUtils;

public class FriendsLeagueJoinPresenter {

    private View view;
    private String leagueCodePending;

    public FriendsLeagueJoinPresenter(View view) {
        this.view = view;
    }

    public void onCodeReceived(String code) {
        leagueCodePending = code;
    }

    public void onViewReady() {
        if (validateCode(leagueCodePending)) {
            view.clearError();
            view.enableButton();
            view.showLeagueCode(leagueCodePending);
        } else {
            view.clearError();
            view.disableButton();
        }
        // Cleared after use so a later onViewReady does not show the same code again.
        leagueCodePending = "";
    }

    public void onJoinClicked(String code) {
        boolean fullCode = code.length() == 4;
        if (validateCode(code) && fullCode) {
            view.clearError();
            view.navigateToLeagueRoom(code);
        } else {
            view.showError();
            view.disableButton();
        }
    }

    /**
     * For example, "AB1" disables the button and clears the error, "AB-" disables it and shows the
     * error, "" only disables, and "AB12" enables.
     */
    public void onCodeChanged(String newCode) {
        boolean validCode = validateCode(newCode);
        boolean fullCode = newCode.length() == 4;
        boolean emptyCode = newCode.length() == 0;
        if (validCode && fullCode) {
            view.clearError();
            view.enableButton();
        } else {
            view.disableButton();
            if (validCode) {
                view.clearError();
            } else if (!emptyCode) {
                view.showError();
            }
        }
    }

    public void onPublicClicked() {
        // The literal "public" is sent without validation.
        view.navigateToLeagueRoom("public");
    }

    /**
     * Without the Unicode flag, \p{Alnum} matches only ASCII letters and digits.
     */
    private boolean validateCode(String text) {
        return text != null && !TextUtils.isEmpty(text) && text.matches("^[\\p{Alnum}]+$");
    }

    public interface View {
        void clearError();
        void showError();

        void enableButton();
        void disableButton();

        void navigateToLeagueRoom(String code);

        void showLeagueCode(String code);
    }
}
