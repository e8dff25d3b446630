/*
 * Hosts the store screen: once game data checks out it shows a StoreTabStripFragment on the
 * requested page. It also listens for free_ingots rewarded-video results and alerts the user when
 * one fails. The drawer and detail-panel hooks do nothing or return fixed values, and both home
 * and the action bar icon finish the activity.
 */
package com.galdezo.goldenmanager.store;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.monetization.MonetizationResultBundle;
import com.galdezo.goldenmanager.monetization.MonetizationViewModel;
import com.galdezo.goldenmanager.util.CroutonManager;

import rx.android.schedulers.AndroidSchedulers;

/**
 * StoreTabStripFragment Activity
 */
public class StoreActivity extends ActionBarActivity {

  /**
   * Builds the launch intent; onCreate reads the page back and passes it to the fragment, where 1
   * opens the ingot tab.
   */
  public static Intent getIntent(Activity activity, int page) {
    Intent intent = new Intent(activity, StoreActivity.class);
    intent.putExtra(StoreTabStripFragment.ARGS_PAGE, page);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BaseApplication application = BaseApplication.getInstance();
    // If game data is not valid the game is restarted, and no layout, fragment or video listener
    // is set up.
    if (!application.isGameDataValid()) {
      application.restartGame(this);
    } else {
      setContentView(R.layout.detail_activity);
      // Defaults to page 0, the money tab, when the intent carries no page.
      int page = getIntent().getIntExtra(StoreTabStripFragment.ARGS_PAGE, 0);
      FragmentTransaction ft = getFragmentManager().beginTransaction();
      Fragment f = StoreTabStripFragment.newInstance(page);
      ft.replace(R.id.content, f).commit();

      listenFreeIngotsWithVideoResults();
    }
  }

  @Override public void onResume() {
    super.onResume();
    if (BaseActivity.showNextMessage != null) {
      // Emits null on the static showNextMessage stream each time the screen resumes, but only
      // once that stream exists.
      BaseActivity.showNextMessage.onNext(null);
    }
  }

  private void listenFreeIngotsWithVideoResults() {
    // Only free_ingots results, matched ignoring case, reach manageVideoResponseStatus on the main
    // thread. The subscription ends when the activity is destroyed, and the error handler is
    // empty.
    new MonetizationViewModel()
        .videoCompletedEvents()
        .takeUntil(destroyed())
        .filter(result -> result.getVideoType().equalsIgnoreCase("free_ingots"))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((this::manageVideoResponseStatus),
            throwable -> {
            });
  }

  final void manageVideoResponseStatus(MonetizationResultBundle monetizationResultBundle) {
    // Only ERROR and ABORTED show an alert crouton; every other status is ignored.
    switch (monetizationResultBundle.getStatus()) {
      case ERROR:
      case ABORTED:
        CroutonManager.showAlertCrouton(this, getString(R.string.common_error_try_again));
        break;
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override protected void onActionBarIconClick() {
    finish();
  }

  @Override public void disableDrawer() {

  }

  @Override public void enableDrawer() {

  }

  @Override public void manageDrawer() {

  }

  @Override public int getDrawerPositionVisible() {
    return -1;
  }

  @Override public void closeDetailFragment() {

  }

  @Override public boolean isDetailOpened() {
    return false;
  }

  @Override public void closeDrawer() {

  }

  @Override public boolean isDrawerOpened() {
    return false;
  }

  @Override protected void navigateToDashboard() {
  }
}
