/*
 * Shows one extended inbox message in full. The message arrives as a Parcelable argument,
 * onFragmentCreate wraps it in an InboxExtendedPresenter, and once the views are bound the
 * presenter fills the screen through the InboxExtendedPresenter.View methods below. The button
 * click goes back to the presenter, which either navigates or calls close. The fragment itself
 * only sets view contents and visibility, and the presenter decides what to show.
 */
package com.galdezo.goldenmanager.message.inbox;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.LoadingButton;

public class InboxExtendedFragment extends BaseFragment implements InboxExtendedPresenter.View {
    private final static String TAG = InboxExtendedFragment.class.getSimpleName();
    /**
     * Bundle key that newInstance writes and onFragmentCreate reads.
     */
    private static final String ARG_INBOX_MESSAGE = "inbox_message";

    @Bind(R.id.fragment_inbox_extended_info_cftv)
    CustomFontTextView text;
    @Bind(R.id.fragment_inbox_extended_gradient)
    View gradient;
    @Bind(R.id.fragment_inbox_extended_image_iv)
    ImageView image;
    @Bind(R.id.fragment_inbox_extended_bg_iv)
    ImageView background;
    @Bind(R.id.fragment_inbox_extended_prize_container_ll)
    View prizeContainer;
    @Bind(R.id.txt_money_prize)
    CustomFontTextView moneyText;
    @Bind(R.id.img_money)
    View moneyImg;
    @Bind(R.id.txt_ingots_prize)
    CustomFontTextView ingotsText;
    @Bind(R.id.img_ingots)
    View ingotsImg;
    @Bind(R.id.txt_plus)
    View plus;
    @Bind(R.id.fragment_inbox_extended_title_cftv)
    CustomFontTextView title;
    @Bind(R.id.fragment_inbox_extended_title_gradient_iv)
    ImageView titleGradient;
    @Bind(R.id.fragment_inbox_extended_lb)
    LoadingButton button;

    /**
     * Stays null when no message argument arrived, which is why the lifecycle callbacks check it.
     */
    private InboxExtendedPresenter presenter;

    /**
     * Create the fragment through this factory; without the argument, onFragmentCreate leaves the
     * screen straight away.
     */
    public static InboxExtendedFragment newInstance(ExtendedInboxMessage message) {
        InboxExtendedFragment fragment = new InboxExtendedFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_INBOX_MESSAGE, message);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onFragmentCreate(Bundle savedInstanceState) {
        super.onFragmentCreate(savedInstanceState);

        ExtendedInboxMessage inboxMessage = null;
        // getArguments is null when the fragment was built without newInstance.
        if (getArguments() != null) {
            inboxMessage = getArguments().getParcelable(ARG_INBOX_MESSAGE);
        }
        if (inboxMessage == null) {
            Log.e(TAG, "InboxMessage is null");
            // Leaves the screen instead of showing an empty one. The return skips creating the
            // presenter, so later callbacks find it null.
            getActivity().onBackPressed();
            return;
        }
        presenter = new InboxExtendedPresenter(this, inboxMessage);
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inbox_extended, container, false);
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        super.onFragmentViewCreated(view, savedInstanceState);
        // Fields are bound before onViewReady because every View method writes to them.
        ButterKnife.bind(this, view);
        hideProgress();

        if (presenter != null) {
            // Fills the screen from the message once the views exist.
            presenter.onViewReady();
        }
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();

        if (presenter != null) {
            // Tells the presenter the view is gone, after the base class has handled its own
            // teardown.
            presenter.onViewDestroyed();
        }
    }

    @OnClick(R.id.fragment_inbox_extended_lb)
    void onButtonClick() {
        // Reached through the debounced click listener set up when the views are bound.
        presenter.onButtonClick();
    }

    @Override
    public void showTitle(String title) {
        this.title.setText(title);
    }

    @Override
    public void showImage(int resourceId) {
        this.image.setImageResource(resourceId);
    }

    @Override
    public void setTitleHighlightVisibility(boolean visible) {
        // GONE removes the highlight from the layout instead of only making it invisible.
        if (visible) {
            titleGradient.setVisibility(View.VISIBLE);
        } else {
            titleGradient.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGradient(Drawable drawable) {
        gradient.setBackground(drawable);
    }

    @Override
    public void showBackground(int resourceId) {
        background.setImageResource(resourceId);
    }

    @Override
    public void showReward(long ingots, long money) {
        // A zero amount hides its text and icon; a non-zero one shows them again.
        boolean hasMoney = money != 0;
        boolean hasIngots = ingots != 0;

        if (hasMoney) {
            // Money is formatted with Utils.coolFormat(money, 0), while ingots below are printed
            // as plain digits.
            moneyText.setText(Utils.coolFormat(money, 0));
            moneyText.setVisibility(View.VISIBLE);
            moneyImg.setVisibility(View.VISIBLE);
        } else {
            moneyText.setVisibility(View.GONE);
            moneyImg.setVisibility(View.GONE);
        }
        if (hasIngots) {
            ingotsText.setText(String.valueOf(ingots));
            ingotsText.setVisibility(View.VISIBLE);
            ingotsImg.setVisibility(View.VISIBLE);
        } else {
            ingotsText.setVisibility(View.GONE);
            ingotsImg.setVisibility(View.GONE);
        }
        // The plus sign separates two amounts, so it shows only when both are non-zero; for
        // example, ingots 5 and money 0 shows only the ingots text and icon.
        if (hasMoney && hasIngots) {
            plus.setVisibility(View.VISIBLE);
        } else {
            plus.setVisibility(View.GONE);
        }
        // The container is made visible at the end, which undoes any earlier hideReward.
        prizeContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideReward() {
        // Hides money, ingots and the plus sign together by hiding their shared container.
        prizeContainer.setVisibility(View.GONE);
    }

    @Override
    public void showInfo(String info) {
        text.setText(info);
    }

    @Override
    public void hideInfo() {
        text.setVisibility(View.GONE);
    }

    @Override
    public void showButton(String buttonText) {
        button.setText(buttonText);
    }

    @Override
    public void close() {
        // Closes the screen by triggering the host activity's back press, the same way
        // onFragmentCreate does when no message is given.
        getActivity().onBackPressed();
    }
}
