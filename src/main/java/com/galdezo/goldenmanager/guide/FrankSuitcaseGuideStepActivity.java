/*
 * Full-screen step that shows the player's current ingots and money and closes only when the
 * suitcase is tapped. When game data is invalid, it hands control to restartGame and sets no
 * layout, so the bound fields stay null in that case.
 */
package com.galdezo.goldenmanager.guide;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class FrankSuitcaseGuideStepActivity extends RootActivity {

  @Bind(R.id.suitcase_ingots_reward_cftv)
  CustomFontTextView ingots;

  @Bind(R.id.suitcase_money_reward_cftv)
  CustomFontTextView money;

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final BaseApplication app = BaseApplication.getInstance();
    if (!app.isGameDataValid()) {
      app.restartGame(this);
    } else {
      setContentView(R.layout.activity_frank_suitcase_guide_step);
      ButterKnife.bind(this);
      // Both balances are read from the session wallet once, at creation. Ingots are shown as a
      // plain number, while money goes through Utils.coolFormat with 0 as the second argument.
      final Wallet wallet = BaseApplication.getInstance().getGoldenSession().getWallet();
      final long availableIngots = wallet.getAvailableIngots();
      final long availableMoney = wallet.getAvailableMoney();
      ingots.setText(String.valueOf(availableIngots));
      money.setText(Utils.coolFormat(availableMoney, 0));
    }
  }

  @OnClick(R.id.img_suitcase) void onSuitcaseClick() {
    finish();
  }

  @Override public void onBackPressed() {
    // Back presses are ignored; the activity is only closed by clicking the suitcase.
  }
}
