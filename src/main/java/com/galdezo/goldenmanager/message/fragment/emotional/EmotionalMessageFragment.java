/*
 * Shows a full-screen message made of a title, text, background, optional central image with a
 * rotating flash, optional money or ingot reward and action buttons, all driven by an
 * EmotionalPresenter. newInstance stores the EmotionalMessage under "arg.message",
 * onFragmentCreate reads it back and gets the presenter from it, and onFragmentCreateView inflates
 * the layout and binds the views. onFragmentActivityCreated then wires the click streams and calls
 * presenter.onViewReady, which drives the show* callbacks. The reward and central-image parts sit
 * in ViewStubs that are inflated on first use. Subclasses reuse this flow and add their own views
 * to the bound containers.
 */
package com.galdezo.goldenmanager.message.fragment.emotional;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.base.exception.EmptyArgumentsException;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.message.activity.EmotionalMessageActivity;
import com.galdezo.goldenmanager.message.model.emotional.EmotionalMessage;
import com.galdezo.goldenmanager.message.model.emotional.EmotionalPresenter;
import com.galdezo.goldenmanager.message.model.emotional.EmotionalView;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.LoadingButton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * EmotionalMessageFragment.
 */

public class EmotionalMessageFragment
    extends BaseFragment implements EmotionalView {

  //region View injection
  @Bind(R.id.img_emotional_image)
  ImageView imgBackground;

  /**
   * A tap on this view is forwarded to presenter.onCloseButtonClicked, at most once every two
   * seconds.
   */
  @Bind(R.id.txt_emotional_close)
  CustomFontTextView txtClose;
  @Bind(R.id.txt_emotional_title)
  CustomFontTextView txtTitle;
  @Bind(R.id.fragment_emotional_central_image_container_fl)
  protected FrameLayout centralImageContainer;
  @Bind(R.id.stub_emotional_image)
  ViewStub stubCentralImage;
  @Bind(R.id.stub_money)
  ViewStub stubMoney;
  @Bind(R.id.txt_emotional_message)
  CustomFontTextView txtEmotionalMessage;
  /**
   * btnAction and extraIngotsContainer are shown one at a time: showButtonText shows the button
   * and hides the container, and showExtraIngotsButton does the reverse. Both buttons call
   * presenter.actionButtonClicked.
   */
  @Bind(R.id.btn_emotional_action)
  LoadingButton btnAction;
  @Bind(R.id.view_emotional_info_video_fl)
  FrameLayout extraIngotsContainer;
  @Bind(R.id.view_emotional_info_video_lb)
  LoadingButton extraIngotsButton;
  //endregion

  protected ImageView imgCentral;
  /**
   * Null until inflateCentralImage runs or a subclass assigns it, so the flash methods need one of
   * those to have run first.
   */
  protected ImageView imgFlash;

  @Bind(R.id.lyt_emotional_container)
  protected FrameLayout lytEmotionalContainer;
  /**
   * These reward views stay null until inflateMoneyViews inflates stubMoney.
   */
  private CustomFontTextView txtMoneyPrize;
  private CustomFontTextView txtIngotsPrize;
  private CustomFontTextView txtPlus;
  private ImageView imgMoney;
  private ImageView imgIngots;

  /**
   * Created in onFragmentCreate. Every later lifecycle step and click handler assumes it is set.
   */
  private EmotionalPresenter presenter;

  //region Constructors
  public static EmotionalMessageFragment newInstance(EmotionalMessage emotionalMessage) {
    // The argument key must match the one read in onFragmentCreate. The subclasses store their
    // message under the same key.
    EmotionalMessageFragment emotionalMessageFragment = new EmotionalMessageFragment();

    Bundle args = new Bundle();
    args.putParcelable("arg.message", emotionalMessage);
    emotionalMessageFragment.setArguments(args);

    return emotionalMessageFragment;
  }
  //endregion

  //region BaseFragment methods
  @Override
  public void onFragmentCreate(Bundle savedInstanceState) {
    super.onFragmentCreate(savedInstanceState);

    Bundle args = getArguments();
    // The presenter can only be built from the message argument, so creation stops here instead of
    // failing later when the presenter is first used.
    if (args == null) {
      throw new EmptyArgumentsException();
    }

    // If the key is absent, emotionalMessage is null and the next line throws.
    EmotionalMessage emotionalMessage =
        (EmotionalMessage) args.get("arg.message");
    // The message builds its own presenter, passing this fragment as the view it will update.
    presenter = emotionalMessage.getPresenter(this, getAmazonAnalyticsManager());
  }

  @Override
  public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View containerView = inflater.inflate(R.layout.fragment_emotional, container, false);
    // Fills all @Bind fields from the inflated layout. It must run before setupBindings or any
    // presenter callback touches a view.
    ButterKnife.bind(this, containerView);
    return containerView;
  }

  @Override
  public void onFragmentActivityCreated(Bundle savedInstanceState) {
    super.onFragmentActivityCreated(savedInstanceState);

    // The click streams are subscribed before onViewReady, so the buttons are wired when the
    // presenter first renders.
    setupBindings();
    presenter.onViewReady();
  }

  @Override
  public void onFragmentDestroy() {
    super.onFragmentDestroy();

    presenter.onDestroyView();
  }

  /// PRESENTER METHODS
  @Override
  public void showTitle(SpannableString title) {
    txtTitle.setText(title);
  }

  @Override
  public void showMessage(SpannableString message) {
    // Text set as SPANNABLE stays a Spannable inside the TextView, so its spans are kept. The
    // message only becomes visible once the presenter supplies one.
    txtEmotionalMessage.setText(message, TextView.BufferType.SPANNABLE);
    txtEmotionalMessage.setVisibility(View.VISIBLE);
  }

  @Override
  public void showButtonText(String buttonTitle) {
    btnAction.setText(buttonTitle);
    btnAction.setVisibility(View.VISIBLE);
    extraIngotsContainer.setVisibility(View.GONE);
  }

  @Override
  public void showBackground(int imageResource) {
    final Drawable backgroundDrawable =
        ContextCompat.getDrawable(getActivity(), imageResource);
    imgBackground.setImageDrawable(backgroundDrawable);
  }

  @Override
  public void showBackground(String url) {
    // Picasso loads the image asynchronously, so the background appears only once the download
    // finishes.
    Picasso.with(getActivity()).load(url).into(imgBackground);
  }

  @Override
  public void showBackgroundColor(String color) {
    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
    // IllegalArgumentException for text it cannot parse.
    setBackgroundColor(Color.parseColor(color));
  }

  @Override
  public void showTransparentBackground() {
    setBackgroundColor(getResources().getColor(R.color.black_transparent_80));
  }

  @Override
  public void showReward(long money, long ingots) {
    // Safe to call more than once, because the stub is only inflated the first time.
    inflateMoneyViews();

    // A zero amount hides that amount and its icon, and any non-zero value, including a negative
    // one, is shown. For example, money 1500 and ingots 0 shows only the money formatted by
    // Utils.coolFormat and hides the plus. Money 1500 and ingots 3 shows both, with the ingots as
    // the plain number "3" and the plus between them.
    boolean hasMoney = money != 0;
    if (hasMoney) {
      txtMoneyPrize.setText(Utils.coolFormat(money, 0));
      txtMoneyPrize.setVisibility(View.VISIBLE);
      imgMoney.setVisibility(View.VISIBLE);
    } else {
      txtMoneyPrize.setVisibility(View.GONE);
      imgMoney.setVisibility(View.GONE);
    }

    boolean hasIngots = ingots != 0;
    if (hasIngots) {
      txtIngotsPrize.setText(String.valueOf(ingots));
      txtIngotsPrize.setVisibility(View.VISIBLE);
      imgIngots.setVisibility(View.VISIBLE);
    } else {
      txtIngotsPrize.setVisibility(View.GONE);
      imgIngots.setVisibility(View.GONE);
    }

    if (hasMoney && hasIngots) {
      txtPlus.setVisibility(View.VISIBLE);
    } else {
      txtPlus.setVisibility(View.GONE);
    }
  }

  @Override
  public void showCentralImage(int image, int flashColor, boolean flashDisabled) {
    // inflateCentralImage has no guard, and a ViewStub can be inflated only once. A view therefore
    // supports a single showCentralImage call of either overload.
    inflateCentralImage();

    final Drawable centralDrawable =
        ContextCompat.getDrawable(getActivity(), image);
    imgCentral.setImageDrawable(centralDrawable);

    if (flashDisabled) {
      imgFlash.setVisibility(View.GONE);
    } else {
      showFlashResource(flashColor);
    }
  }

  @Override
  public void showCentralImage(String url, int flashColor, int placeholder, boolean flashDisabled) {
    inflateCentralImage();

    RequestCreator creator = Picasso.with(getActivity()).load(url);
    // A placeholder of 0 or below means none is shown while the URL loads.
    if (placeholder > 0) {
      creator.placeholder(placeholder);
    }
    creator.into(imgCentral);

    if (flashDisabled) {
      imgFlash.setVisibility(View.GONE);
    } else {
      showFlashResource(flashColor);
    }
  }

  @Override
  public void showExtraIngotsButton() {
    btnAction.setVisibility(View.GONE);
    extraIngotsContainer.setVisibility(View.VISIBLE);
  }

  @Override
  public void closeMessage(boolean result, Bundle extras) {
    Activity activity = getActivity();

    Intent intent = new Intent();
    intent.putExtras(extras);
    // true maps to RESULT_OK and false to RESULT_CANCELED, both with the extras attached to the
    // result intent.
    activity.setResult(result ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);

    // Under any other host activity the result is set, but nothing here closes the screen.
    if (activity instanceof EmotionalMessageActivity) {
      ((EmotionalMessageActivity) activity).close();
    }
  }

  @Override
  public Observable<Void> getViewDestroyedObservable() {
    return destroyed();
  }
  //endregion

  //region Private methods
  private void setupBindings() {
    // Bind user actions
    RxView.clickEvents(txtClose)
        .throttleFirst(2, TimeUnit.SECONDS)
        .takeUntil(destroyed())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> presenter.onCloseButtonClicked());
    // The close view uses an explicit throttleFirst of two seconds: the first tap passes and taps
    // within the next two seconds are dropped. The action buttons use the base class's
    // throttledClick instead. takeUntil(destroyed()) ends each stream when the fragment is
    // destroyed, and observeOn delivers the presenter calls on the main thread.
    throttledClick(btnAction)
        .takeUntil(destroyed())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> presenter.actionButtonClicked());

    throttledClick(extraIngotsButton)
        .takeUntil(destroyed())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> presenter.actionButtonClicked());
  }

  private void setBackgroundColor(int color) {
    // The background image is hidden so the container's colour is what shows behind the content.
    imgBackground.setVisibility(View.GONE);
    lytEmotionalContainer.setBackgroundColor(color);
  }

  private void inflateCentralImage() {
    // inflate replaces the stub with its layout and returns the layout's root, which is cast to
    // FrameLayout here.
    FrameLayout lytCentralImage = (FrameLayout) stubCentralImage.inflate();

    imgFlash = (ImageView) lytCentralImage.findViewById(R.id.img_flash);
    imgCentral = (ImageView) lytCentralImage.findViewById(R.id.img_central);
  }

  private void inflateMoneyViews() {
    // After inflation the stub removes itself from its parent, so a null parent means the reward
    // views are already set up.
    if (stubMoney.getParent() != null) {
      LinearLayout lytMoney = (LinearLayout) stubMoney.inflate();

      txtMoneyPrize = (CustomFontTextView) lytMoney.findViewById(R.id.txt_money_prize);
      txtPlus = (CustomFontTextView) lytMoney.findViewById(R.id.txt_plus);
      txtIngotsPrize = (CustomFontTextView) lytMoney.findViewById(R.id.txt_ingots_prize);
      imgMoney = (ImageView) lytMoney.findViewById(R.id.img_money);
      imgIngots = (ImageView) lytMoney.findViewById(R.id.img_ingots);
    }
  }

  @SuppressWarnings("ResourceAsColor")
  protected void showFlashResource(int flashColor) {
    // flashColor is a colour resource id here. A value of 0 or below leaves the flash untinted,
    // while MULTIPLY tints it with the resolved colour.
    if (flashColor > 0) {
      imgFlash.setColorFilter(getResources().getColor(flashColor), PorterDuff.Mode.MULTIPLY);
    }
    showFlash();
  }

  /**
   * Unlike showFlashResource, this takes a colour value rather than a resource id and always
   * applies the tint.
   */
  protected void showFlashColor(int flashColor) {
    imgFlash.setColorFilter(flashColor, PorterDuff.Mode.MULTIPLY);
    showFlash();
  }

  private void showFlash() {
    Animation flashRotation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
    // The duration from the animation resource is replaced with 15 seconds before the animation
    // starts.
    flashRotation.setDuration(15000L);
    imgFlash.startAnimation(flashRotation);
    imgFlash.setVisibility(View.VISIBLE);
  }
  //endregion
}
