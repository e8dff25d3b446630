package com.galdezo.goldenmanager.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionActivity;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.activity.DetailActivity;
import com.galdezo.goldenmanager.activity.ImageChooserActivity;
import com.galdezo.goldenmanager.activity.VisibleTopFullscreenActivity;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.feature.FeatureManager;
import com.galdezo.goldenmanager.feedback.FeedbackBundle;
import com.galdezo.goldenmanager.feedback.activity.DivisionFeedbackActivity;
import com.galdezo.goldenmanager.feedback.activity.FeedbackActivity;
import com.galdezo.goldenmanager.feedback.activity.NextMatchFeedbackActivity;
import com.galdezo.goldenmanager.feedback.activity.PositionsFeedbackActivity;
import com.galdezo.goldenmanager.feedback.activity.ScoreboardFeedbackActivity;
import com.galdezo.goldenmanager.feedback.activity.TrainingFeedbackActivity;
import com.galdezo.goldenmanager.gmnews.activity.GMNewsActivity;
import com.galdezo.goldenmanager.guide.FrankSuitcaseGuideStepActivity;
import com.galdezo.goldenmanager.ingametutorial.activity.BidInGameTutorialActivity;
import com.galdezo.goldenmanager.ingametutorial.activity.DirectPurchaseAccessInGameTutorialActivity;
import com.galdezo.goldenmanager.ingametutorial.activity.TourInGameTutorialActivity;
import com.galdezo.goldenmanager.ingotshop.activity.IngotsActivity;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.login.model.LoginBundle;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.activity.EmotionalMessageActivity;
import com.galdezo.goldenmanager.message.activity.MaintenanceActivity;
import com.galdezo.goldenmanager.message.activity.MessageActivity;
import com.galdezo.goldenmanager.message.activity.NoInternetMessageActivity;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.message.model.emotional.EmotionalMessage;
import com.galdezo.goldenmanager.model.pojos.gmnews.GMNews;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.tutorial.InGameTutorialMessage;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.navigation.Navigation;
import com.galdezo.goldenmanager.offers.activity.OffersActivity;
import com.galdezo.goldenmanager.store.StoreActivity;

/**
 * GLOBAL NAVIGATION DELEGATE
 */
public class Navigator {

  /**
   * SHOW MONEY STORE CONFIRMATION POPUP
   *
   * @param activity The ACTIVITY CONTEXT
   * @param coins    The amount of coins
   * @param price    The price
   */
  public static void showMoneyStoreConfirmationPopup(final Activity activity, final long coins, final long price) {
    // These extras are merged flat into the MessageActivity intent, so the key names must match
    // what that screen reads.
    final PopUpMessage confirmMessage = new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.BUY_MONEY).build();
    // Bundle data
    final Bundle bundle = new Bundle();
    bundle.putLong("args.notification.buy_money.coins", coins);
    bundle.putLong("args.notification.buy_money.price", price);

    // The three popup helpers share request code 111803035, so a result handler cannot tell them
    // apart by code alone.
    showScreenMessageWithResult(activity, confirmMessage, 111803035, bundle);
  }

  public static void showLoginErrorPopup(final Activity activity, final String errorCode) {
    final PopUpMessage confirmMessage = new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.ERROR_LOGIN).build();
    final Bundle bundle = new Bundle();
    bundle.putString("args_popup_login_error_code", errorCode);


    showScreenMessageWithResult(activity, confirmMessage, 111803035, bundle);
  }

  /**
   * SHOW A POPUP MESSAGE
   *
   * @param activity the activity context
   */
  public static void showPopUpMessage(final Activity activity, final PopUpMessage popupMessage) {
    showScreenMessageWithResult(activity, popupMessage, 111803035, null);
  }

  /**
   * SHOW SCREEN MESSAGE WITH RESULT REQUEST CODE
   *
   * @param activity    The {@link Activity} context to launch a new one
   * @param screenError The message to display
   * @param requestCode The result request code
   */
  public static void showScreenMessageWithResult(final Activity activity, final PopUpMessage screenError, final int requestCode) {
    showScreenMessageWithResult(activity, screenError, requestCode, null);
  }

  /**
   * SHOW SCREEN MESSAGE WITH RESULT REQUEST CODE
   *
   * @param activity    The {@link Activity} context to launch a new one
   * @param screenError The message to display
   * @param requestCode The result request code
   */
  public static void showScreenMessageWithResult(final Activity activity, final PopUpMessage screenError, final int requestCode,
                                                 final Bundle sharedData) {
    // The result comes back to activity's onActivityResult under requestCode.
    final Intent intent = getMessageIntent(activity, screenError, sharedData);
    activity.startActivityForResult(intent, requestCode);
    // Called right after launching, so the new screen slides up and the current one has no exit
    // animation.
    activity.overridePendingTransition(R.anim.slide_up, 0);
  }

  /**
   * GET MESSAGE INTENT
   *
   * @param activity     The {@link Activity} context to launch a new one
   * @param screenError  The message to display
   * @param sharedExtras Extras sharing
   */
  private static Intent getMessageIntent(final Activity activity, final PopUpMessage screenError, final Bundle sharedExtras) {
    final Intent intent = new Intent(activity, MessageActivity.class);
    intent.putExtra("arg.message", screenError);


    // Added after the message extra, so an "arg.message" key in sharedExtras would replace the
    // message. Null means the message only.
    if (sharedExtras != null) {
      intent.putExtras(sharedExtras);
    }

    return intent;
  }

  public static void navigateToMaintenance(Context context, final LoginBundle loginBundle) {

    // A null context does nothing.
    if (context != null) {
      Intent intentToLaunch = MaintenanceActivity.getCallingIntent(context, loginBundle);
      context.startActivity(intentToLaunch);
    }
  }

  public static void navigateToInGameTutorial(Activity parent, final InGameTutorialMessage inGameInfoBundle) {

    // Only BID is routed, and every other tutorial type is dropped silently. inGameInfoBundle and
    // its tutorial value must be non-null, since switching on a null enum throws.
    switch (inGameInfoBundle.getInGameTutorial()) {
      case BID:
        navigateToBidInGameTutorial(parent, inGameInfoBundle);
        break;
      default:
        break;
    }
  }

  public static void navigateToTourInGameTutorial(Activity parent, InGameTutorialMessage inGameInfoBundle) {
    if (parent != null) {
      Intent intentToLaunch = TourInGameTutorialActivity.getCallingIntent(parent, inGameInfoBundle);
      // Tour, bid and direct-purchase tutorials each use a distinct request code, and result
      // handlers must match these exact values.
      navigateToTutorialForResult(parent, intentToLaunch, 837310715);
    }
  }

  public static void navigateToBidInGameTutorial(Activity parent, InGameTutorialMessage inGameInfoBundle) {
    if (parent != null) {
      Intent intent = BidInGameTutorialActivity.getCallingIntent(parent, inGameInfoBundle);
      navigateToTutorialForResult(parent, intent, 130512065);
    }
  }

  private static void navigateToTutorialForResult(Activity parent, Intent intent, int requestCode) {
    if (parent != null) {
      parent.startActivityForResult(intent, requestCode);
      // Fades the tutorial in and leaves the parent without an exit animation.
      parent.overridePendingTransition(android.R.anim.fade_in, 0);
    }
  }


  public static void navigateToAchievements(final Activity parent, final GoogleApiClient googleApiClient) {
    if (parent != null) {
      // The intent comes from Play Games for the given client, and its result returns under
      // 12401155.
      Intent intent = Games.Achievements.getAchievementsIntent(googleApiClient);
      parent.startActivityForResult(intent, 12401155);
    }
  }

  public static void navigateToEmotional(final Activity parent, final EmotionalMessage emotionalMessage) {
    if (parent != null) {
      Intent intentToLaunch = EmotionalMessageActivity.getCallingIntent(parent, emotionalMessage);
      // The result returns under 132928015.
      parent.startActivityForResult(intentToLaunch, 132928015);
      parent.overridePendingTransition(R.anim.slide_up, 0);
    }
  }

  public static void navigateToGMNews(final Activity parent, final GMNews gmNewsBundle) {
    if (parent != null) {
      Intent intentToLaunch = GMNewsActivity.getCallingIntent(parent, gmNewsBundle);
      parent.startActivityForResult(intentToLaunch, 165819035);
    }
  }

  public static void navigateToAction(final Activity activity, int type) {
    // Same as the three-argument form with no action object.
    navigateToAction(activity, type, null);
  }

  /**
   * Intent launcher to AlignmentType
   *
   * @param activity     The {@link Activity} context to launch a new one
   * @param alignmentRef The idx/ref to the types used in the container
   */
  public static void navigateToAction(final Activity activity, int alignmentRef, Parcelable actionParam) {
    // A null activity does nothing. The type extra is always set, and the object extra only when
    // non-null.
    if (activity != null) {

      Intent intent = new Intent(activity, ActionActivity.class);
      intent.putExtra("arg.fragment.type", alignmentRef);
      if (actionParam != null) intent.putExtra("arg.fragment.object", actionParam);
      activity.startActivity(intent);
      activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
  }

  /**
   * Intent launcher to AlignmentType
   *
   * @param activity       The {@link Activity} context to launch a new one
   * @param alignmentRef   The idx/ref to the types used in the container
   * @param alignmentTitle The title resource
   * @param bgColor        The background color resource
   */
  public static void navigateToVisibleTopActivity(final Activity activity, int alignmentRef, int alignmentTitle, int bgColor) {
    // Title and colour are resource ids passed through unresolved. Results return under
    // 1541140415.
    if (activity != null) {
      Intent intent = new Intent(activity, VisibleTopFullscreenActivity.class);
      intent.putExtra("arg.fragment.type", alignmentRef);
      intent.putExtra("args.title", alignmentTitle);
      intent.putExtra("args.color", bgColor);
      activity.startActivityForResult(intent, 1541140415);
      activity.overridePendingTransition(R.anim.slide_up, 0);
    }
  }


  /**
   * Launch the ingots shop
   *
   * @param activity The activity context
   */
  public static void navigateToIngotShop(final Activity activity) {
    if (activity != null) {
      Intent intent;

      // Same A/B test as the money store. StoreActivity opens with 1 here and with 0 in
      // navigateToMoneyStore, and both branches report under 1638455.
      boolean storesActive = FeatureManager.isABTestActive("currencies_stores_android");
      if (storesActive) {
        intent = StoreActivity.getIntent(activity, 1);
      } else {
        intent = new Intent(activity, IngotsActivity.class);
      }

      activity.startActivityForResult(intent, 1638455);
      // The override applies to the launch just made, so it must follow it.
      if (!storesActive) {
        activity.overridePendingTransition(R.anim.slide_up, 0);
      }
    }
  }

  /**
   * Launch money exchange shop
   *
   * @param activity The activity context
   */
  public static void navigateToMoneyStore(final Activity activity) {
    if (activity != null) {
      // The fallback branch returns results under 1541140415 rather than 1638455, so handlers must
      // accept both codes while the test decides the path.
      if (FeatureManager.isABTestActive("currencies_stores_android")) {
        Intent intent = StoreActivity.getIntent(activity, 0);
        activity.startActivityForResult(intent, 1638455);
      } else {
        navigateToVisibleTopActivity(activity, 4, R.string.alignment_money_exchange_money_store, R.color.dark_green);
      }
    }
  }


  /**
   * LAUNCH OFFERS ACTIVITY
   *
   * @param activity    The activity context
   * @param sectionFrom The section the offers are opened from
   */
  public static void navigateToOffers(final Activity activity, final String sectionFrom) {
    if (activity != null) {

      // sectionFrom is passed to OffersActivity unchanged.
      final Intent intent = OffersActivity.getCallingIntentForOffersStore(activity, sectionFrom);

      // Results return under 122819105, and the slide-up is applied after launch.
      activity.startActivityForResult(intent, 122819105);
      activity.overridePendingTransition(R.anim.slide_up, 0);
    }
  }

  /**
   * Intent launcher to Home
   *
   * @param currentActivity The {@link Activity} context to launch a new one
   */
  public static void navigateToHome(Activity currentActivity, Navigation navigation) {

    if (currentActivity != null) {

      final Intent intent = new Intent(currentActivity, BaseActivity.class);
      // CLEAR_TOP finishes any activities above an existing BaseActivity in the task, so returning
      // home does not stack another copy on top.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // Without navigation, the home screen opens with no extra_navigation extra.
      if (navigation != null) {
        intent.putExtra("extra_navigation", navigation);
      }

      currentActivity.startActivity(intent);
    }
  }

  /**
   * Navigate to google play with the application URI
   *
   * @param activity The {@link Activity} context to launch a new one
   */
  public static void navigateToPlayStore(Activity activity) {
    if (activity != null) {
      Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
      // The market scheme targets the Play Store app. If nothing handles it, the same intent is
      // retried with the web URL. If that also throws, the exception escapes and finish is
      // skipped.
      try {
        intent.setData(Uri.parse("market://details?id=com.galdezo.goldenmanager"));
        activity.startActivity(intent);
      } catch (ActivityNotFoundException e) {
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.galdezo.goldenmanager"));
        activity.startActivity(intent);
      }
      //close the calling activity
      activity.finish();
    }
  }

  /**
   * Navigate to ScoreboardFeedbackActivity to show the results feedback of the match
   *
   * @param activity The {@link Activity} context to launch a new one
   */
  public static void navigateToScoreboardFeedback(Activity activity) {
    if (activity != null) {
      // Feedback screens are started without a result and slide up over the caller.
      Intent intent = new Intent(activity, ScoreboardFeedbackActivity.class);
      activity.startActivity(intent);
      activity.overridePendingTransition(R.anim.slide_up, 0);
    }
  }

  /**
   * Navigate to DivisionFeedbackActivity to show the result of the division matches
   *
   * @param activity The {@link Activity} context to launch a new one
   */
  public static void navigateToDivisionFeedback(Activity activity) {
    if (activity != null) {
      Intent intent = new Intent(activity, DivisionFeedbackActivity.class);
      activity.startActivity(intent);
      activity.overridePendingTransition(R.anim.slide_up, 0);
    }
  }

  /**
   * Navigate to PositionsFeedbackActivity to show the players position
   *
   * @param activity The {@link Activity} context to launch a new one
   */
  public static void navigateToPositionFeedback(Activity activity, Player player) {
    if (activity != null) {
      Intent intent = new Intent(activity, PositionsFeedbackActivity.class);
      // A null player is stored as a null extra.
      intent.putExtra("arg.player", player);
      activity.startActivity(intent);
      activity.overridePendingTransition(R.anim.slide_up, 0);
    }
  }

  /**
   * Navigate to TrainingFeedbackActivity to show a results of ask trainer
   *
   * @param activity The {@link Activity} context to launch a new one
   */
  public static void navigateToTrainingFeedback(Activity activity, GlobalHelper.TrainingTypeEnum trainingTypeEnum) {
    if (activity != null) {
      Intent intent = new Intent(activity, TrainingFeedbackActivity.class);
      // The enum goes in as a Serializable extra and must be read back the same way.
      intent.putExtra("arg.training.type", trainingTypeEnum);
      activity.startActivity(intent);
      activity.overridePendingTransition(R.anim.slide_up, 0);
    }
  }

  /**
   * Navigate to NextMatchFeedbackActivity
   *
   * @param activity The {@link Activity} context to launch a new one
   */
  public static void navigateToNextMatchFeedback(Activity activity, Team rivalTeam, CompetitionsHelper.Type competitionType, String matchDay, boolean playingHome) {
    if (activity != null) {
      Intent intent = new Intent(activity, NextMatchFeedbackActivity.class);
      // All four match details are put unconditionally, null values included.
      intent.putExtra("arg.rival.team", rivalTeam);

      intent.putExtra("arg.competition.type", competitionType);
      intent.putExtra("arg.match.day", matchDay);
      intent.putExtra("arg.playing.home", playingHome);
      activity.startActivity(intent);
      activity.overridePendingTransition(R.anim.slide_up, 0);
    }
  }

  /**
   * Navigate to NoInternetMessageActivity
   *
   * @param activity The {@link Activity} context to launch a new one
   */
  public static void navigateToNoInternetMessage(Activity activity) {
    // There is no null check here, so activity must be non-null.
    Intent noNetActivityIntent = new Intent(activity, NoInternetMessageActivity.class);
    activity.startActivity(noNetActivityIntent);
  }

  public static void navigateToImageChooser(final Activity activity) {
    Intent intent = new Intent(activity, ImageChooserActivity.class);
    // The result returns under 1213170315, and the chooser slides in from the left.
    activity.startActivityForResult(intent, 1213170315);
    activity.overridePendingTransition(R.anim.slide_in_left, 0);
  }

  /**
   * NAVIGATE TO FEEDBACK ACTIVITY
   *
   * @param activity The {@link Activity} context to launch a new one
   */
  public static void navigateToFeedbackActivity(final Activity activity, final FeedbackBundle feedbackBundle) {
    if (activity != null) {
      final Intent intent = new Intent(activity, FeedbackActivity.class);

      // Without a bundle the extra is absent rather than null.
      if (feedbackBundle != null) {
        intent.putExtra("arg.bundle", feedbackBundle);
      }

      activity.startActivity(intent);
      activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
  }

  public static void navigateToFrankSuitcaseMarketStepActivity(final Activity parent) {
    if (parent != null) {
      // Started without a result and without a transition override.
      Intent intent = new Intent(parent, FrankSuitcaseGuideStepActivity.class);
      parent.startActivity(intent);
    }
  }


  public static void navigateToDirectPurchaseInGameTutorial(Activity parent, InGameTutorialMessage inGameInfoBundle) {
    if (parent != null) {
      Intent intent = DirectPurchaseAccessInGameTutorialActivity.getCallingIntent(parent, inGameInfoBundle);
      // 130412065 differs from the bid tutorial's 130512065, so handlers must compare exact
      // values.
      navigateToTutorialForResult(parent, intent, 130412065);
    }
  }

  public static void navigateToPlayerComparison(final Activity activity, TeamPlayerBundle playerRivals, int playerComparisonBg) {
    // activity must be non-null. No transition is overridden here.
    activity.startActivity(DetailActivity.getPlayerComparisonIntent(activity, playerRivals, playerComparisonBg));
  }
}
