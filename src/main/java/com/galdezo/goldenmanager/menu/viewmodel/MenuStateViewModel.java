/*
 * Keeps the last non-null MenuState in a static field and broadcasts menu events through static
 * PublishSubjects shared across the app. Updates go through updateMenu, which stores and publishes
 * the state. setMenuNavigation then reads the stored field to choose menu 0 or 1. A null state is
 * logged instead of stored.
 */
package com.galdezo.goldenmanager.menu.viewmodel;

import com.crashlytics.android.Crashlytics;
import com.galdezo.android.common.Pair;
import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.menu.model.MenuState;
import com.galdezo.goldenmanager.model.pojos.menu.MenuIconData;
import com.galdezo.goldenmanager.util.MenuStateTrackingUtils;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Simple view model to keep track of current menu state for easier navigation
 */
public class MenuStateViewModel extends BaseViewModel {

  /**
   * Stays null until updateMenu first receives a non-null state, and never returns to null
   * afterwards.
   */
  private static MenuState menuState;
  private static PublishSubject<MenuIconData> menuClickSubject = PublishSubject.create();
  private static PublishSubject<MenuState> menuStateSubject = PublishSubject.create();
  private static PublishSubject<Pair<Integer, Boolean>> menuInterNavigationSubject = PublishSubject.create();

  /**
   * Used when a fragment is resumed to update state.
   */
  public static void onFragmentResumed(MenuState menuState) {
    // updateMenu must run first because setMenuNavigation reads the field it stores.
    MenuStateViewModel.updateMenu(menuState);
    MenuStateViewModel.setMenuNavigation();
  }

  /**
   * Called when navigation is finished after closing of drawer. For now when menu is closed.
   */
  public static void onDrawerMenuClosed() {
    // Republishes the stored state to restore selections, then repeats the menu choice. If nothing
    // is stored yet, both steps log.
    MenuStateViewModel.updateMenu(menuState);
    MenuStateViewModel.setMenuNavigation();
  }

  public static void onCancelNavigation() {
    MenuStateViewModel.updateMenu(menuState);
  }

  public static void onResetSelection() {
    // Publishes an empty state and keeps it as current. Unlike the resume path, it does not pick a
    // menu.
    MenuStateViewModel.updateMenu(new MenuState(null, null));
  }

  public static MenuState getMenuState() {
    return menuState;
  }

  /**
   * setMenuNavigation sends 0 or 1, always with animate false.
   */
  public static void navigateToMenu(int menu, boolean animate) {
    menuInterNavigationSubject.onNext(new Pair<>(menu, animate));
  }

  public static Observable<MenuState> menuStateObservable() {
    return menuStateSubject.asObservable();
  }

  public static Observable<Pair<Integer, Boolean>> menuInterNavigationObservable() {
    return menuInterNavigationSubject.asObservable();
  }

  public static void menuClicked(MenuIconData menuIconData) {
    menuClickSubject.onNext(menuIconData);
  }

  public static Observable<MenuIconData> onMenuClickObservable() {
    return menuClickSubject.asObservable();
  }

  private static void logMenuStateIsNull() {
    IllegalStateException illegalStateException = new IllegalStateException("menuState is null");
    illegalStateException.fillInStackTrace();
    Crashlytics.logException(illegalStateException);
  }

  private static void updateMenu(MenuState menuState) {
    // A null argument is logged twice, once with navigation history and once as an exception, and
    // the stored state is left unchanged.
    if (menuState == null) {
      String message = "MenuStateViewModel.setMenuNavigation() -> menuState is null";
      MenuStateTrackingUtils.logCrashlyticsWithUserNavigation(message);
    }
    if (menuState != null) {
      MenuStateViewModel.menuState = menuState;
      menuStateSubject.onNext(menuState);
    } else {
      logMenuStateIsNull();
    }
  }

  private static void setMenuNavigation() {
    // For example, MenuState(left, null) sends navigateToMenu(0, false), while any state with a
    // right position sends (1, false).
    if (menuState == null) {
      String message = "MenuStateViewModel.setMenuNavigation() -> menuState is null";
      MenuStateTrackingUtils.logCrashlyticsWithUserNavigation(message);
    } else if (menuState.getMenuPositionRight() == null) {
      MenuStateViewModel.navigateToMenu(0, false);
    } else {
      MenuStateViewModel.navigateToMenu(1, false);
    }
  }
}
