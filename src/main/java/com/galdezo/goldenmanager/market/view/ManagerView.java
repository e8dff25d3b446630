/*
 * Shows a manager's avatar with an optional friend badge and highlight frame, and reports when the
 * avatar request finishes. showManager makes the view visible and, given both users, starts the
 * Picasso load and sets the badge. The load's callback pushes a signal into a BehaviorSubject that
 * callers observe through getOnManagerLoadedObservable.
 */
package com.galdezo.goldenmanager.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class ManagerView extends LinearLayout {

  @Bind(R.id.img_profile) ImageView imgProfile;

  @Bind(R.id.img_fb) ImageView imgFb;

  private boolean facebookFriend;

  private boolean highlighted;

  /**
   * Emits on both success and failure of the avatar load, so subscribers learn that loading ended,
   * not that it worked. As a BehaviorSubject it replays the latest signal to late subscribers.
   */
  private final BehaviorSubject<Void> onManagerLoadedSubject;

  public ManagerView(Context context, AttributeSet attrs) {
    super(context, attrs);

    onManagerLoadedSubject = BehaviorSubject.create();
    inflate(getContext(), R.layout.manager_view, this);
    ButterKnife.bind(this);
  }

  public void setFacebookFriend(long userId) {
    if (imgFb != null) {
      facebookFriend = PlayerUtils.isUserMyFriend(userId);
      // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift between
      // friends and others.
      imgFb.setVisibility(facebookFriend ? VISIBLE : INVISIBLE);
    }
  }

  public void setHighlighted(boolean highlighted) {
    this.highlighted = highlighted;
    if (imgProfile != null) {
      int backgroundResource = highlighted ? R.drawable.gradient_darker_gray_to_nearly_black_green_rounded_border : 0;
      imgProfile.setBackgroundResource(backgroundResource);
    }
  }

  public Observable<Void> getOnManagerLoadedObservable() {
    return onManagerLoadedSubject.asObservable();
  }

  public void setImageFromUrl(String url) {
    Callback callback = new Callback() {
      @Override public void onSuccess() {
        onManagerLoadedSubject.onNext(null);
      }

      @Override public void onError() {
        onManagerLoadedSubject.onNext(null);
      }
    };

    Picasso.with(this.getContext()).load(url).placeholder(R.drawable.com_facebook_profile_picture_blank_square)
      .error(R.drawable.com_facebook_profile_picture_blank_square)
      .into(this.imgProfile, callback);
  }

  public void showManager(User manager, User user) {
    setVisibility(VISIBLE);
    // The view becomes visible even when either user is null, and in that case it keeps its
    // previous image and badge.
    if (manager != null && user != null) {
      setImageFromUrl(manager.getAvatarUrl());
      setFacebookFriend(manager.getId());
    }
  }


}
