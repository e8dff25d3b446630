/*
 * Runs a promotion view whose visibility follows a video availability stream and whose throttled
 * click closes the host activity with a result code. Once the activity exists, the view gets its
 * colored text and both streams stay subscribed until the fragment is destroyed.
 */
package com.galdezo.goldenmanager.shop.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.shop.view.PromotionView;
import com.galdezo.goldenmanager.util.ViewUtils;
import com.galdezo.goldenmanager.video.activity.VideoResultActivity;

public class PromotionFragment extends BaseFragment {

  @Bind(R.id.videos_promotion)
  PromotionView videosPromotion;

  public static PromotionFragment newInstance() {
    return new PromotionFragment();
  }

  @Override public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View containerView = inflater.inflate(R.layout.fragment_promotion, container, false);
    ButterKnife.bind(this, containerView);
    return containerView;
  }

  @Override public void onFragmentActivityCreated(Bundle savedInstanceState) {
    super.onFragmentActivityCreated(savedInstanceState);
    initViews();
    bindViews();
  }

  private void initViews() {

    videosPromotion.setText(
        ViewUtils.applySpannableColor(new SpannableString(getText(R.string.alignment_coins_packages_watch_videos)),
            getString(R.string.common_ingots), getResources().getColor(R.color.gold_yellow)));
  }

  /**
   * Only the availability code 13261355 gives VISIBLE. Any other code gives INVISIBLE, so the view
   * keeps its layout space.
   */
  private void bindViews() {
    // Show the videos promotion only while videos are available
    VideoResultActivity.getAvailabilityObservable().takeUntil(destroyed())
        .map(rc -> rc == 13261355)
        .map(available -> available ? View.VISIBLE : View.INVISIBLE)
        .subscribe(this::setVideosVisibility);

    throttledClick(videosPromotion).subscribe(click -> onVideoSelected());
  }

  public void onVideoSelected() {
    // The result is set before finish so the caller receives it. slide_down runs as the exit
    // animation, with no enter animation.
    getActivity().setResult(1536140415);
    getActivity().finish();
    getActivity().overridePendingTransition(0, R.anim.slide_down);
  }

  final void setVideosVisibility(int visibility) {
    // The guard skips repeated values, so the children are reordered once per real change.
    if (videosPromotion.getVisibility() != visibility) {
      videosPromotion.setVisibility(visibility);
      swapFirst2Views();
    }
  }

  /**
   * Moves the first child to the end: children A, B become B, A, and A, B, C become B, C, A.
   * Nothing happens before the view exists or with fewer than two children.
   */
  synchronized private void swapFirst2Views() {
    View view = getView();
    if (view != null && view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      if (viewGroup.getChildCount() > 1) {
        View child = viewGroup.getChildAt(0);
        viewGroup.removeView(child);
        viewGroup.addView(child);
      }
    }
  }
}
