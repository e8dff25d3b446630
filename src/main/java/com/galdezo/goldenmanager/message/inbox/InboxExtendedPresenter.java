/*
 * Decides what the extended inbox screen shows, based on an ExtendedInboxMessage, and what its
 * button does. onViewReady pushes each part to the View in turn: it skips image, gradient and
 * background when they are absent, and switches reward and info between show and hide.
 * onButtonClick navigates when the message carries a Navigation and otherwise closes the screen.
 */
package com.galdezo.goldenmanager.message.inbox;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.galdezo.goldenmanager.navigation.Navigation;

import rx.subjects.PublishSubject;

public class InboxExtendedPresenter {

    private View view;
    private ExtendedInboxMessage message;

    private final PublishSubject<Void> viewDestroyedSubject;

    public InboxExtendedPresenter(View view, ExtendedInboxMessage message) {
        this.view = view;
        this.message = message;

        viewDestroyedSubject = PublishSubject.create();
    }

    public void onViewReady() {
        // The host activity serves as the Context for every resource lookup on the message.
        Context context = view.getActivity();
        view.showTitle(message.getExtendedTitle(context));
        view.setTitleHighlightVisibility(message.hasExtendedTitleHighlight());

        int imageResId = message.getExtendedImageResId(context);
        // An id of zero or less means there is no image, and showImage is not called.
        if (imageResId > 0) view.showImage(imageResId);

        Drawable gradient = message.getExtendedGradientDrawable(context);
        if (gradient != null) view.showGradient(gradient);

        int background = message.getExtendedBackgroundResId(context);
        if (background > 0) view.showBackground(background);

        long ingots = message.getIngots();
        long money = message.getMoney();
        // Either positive amount shows the reward. For example, ingots 0 and money 500 calls
        // showReward(0, 500), and the view then hides the empty ingots part.
        if (ingots > 0 || money > 0) {
            view.showReward(ingots, money);
        } else {
            view.hideReward();
        }

        String info = message.getExtendedInfo(context);
        // TextUtils.isEmpty is true for both null and empty strings, so either case hides the info
        // text.
        if (!TextUtils.isEmpty(info)) {
            view.showInfo(info);
        } else {
            view.hideInfo();
        }

        view.showButton(message.getExtendedButtonText(context));
    }

    public void onViewDestroyed() {
        // Emits to the subject's current subscribers; a PublishSubject does not replay this to
        // anyone who subscribes later.
        viewDestroyedSubject.onNext(null);
    }

    public void onButtonClick() {
        Navigation navigation = message.getNavigation();
        if (navigation != null) {
            // The host activity is handed to the Navigation, which performs the move from there.
            navigation.navigate(view.getActivity());
        } else {
            view.close();
        }
    }

    /**
     * Implemented by InboxExtendedFragment; getActivity supplies both the Context for lookups and
     * the Activity for navigation.
     */
    public interface View {
        void showTitle(String title);
        void showImage(int imageRes);
        void setTitleHighlightVisibility(boolean visible);
        void showGradient(Drawable gradient);
        void showBackground(int background);
        void showReward(long ingots, long money);
        void hideReward();
        void showInfo(String info);
        void hideInfo();
        void showButton(String buttonText);
        void close();
        Activity getActivity();
    }

}
