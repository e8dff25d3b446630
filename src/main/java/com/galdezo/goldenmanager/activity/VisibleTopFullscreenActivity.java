/*
 * Full-screen overlay that shows one store fragment chosen by an intent extra, with a title and
 * background colour also taken from the intent. With no extras it shows the coins and ingots store
 * on dark green. Tapping the outside background or the close button, or pressing back, fades the
 * background, finishes the activity and slides it down. While resumed it registers with
 * EmotionalMessageManager as a full-screen blocker that holds back every priority message except
 * currency store purchase messages.
 */
package com.galdezo.goldenmanager.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.message.manager.EmotionalMessageManager;
import com.galdezo.goldenmanager.message.model.emotional.PriorityMessage;
import com.galdezo.goldenmanager.message.model.emotional.purchase.CurrencyStorePurchaseEmotionalMessage;
import com.galdezo.goldenmanager.shop.fragment.MoneyStoreFragment;
import com.galdezo.goldenmanager.shop.fragment.PromotionFragment;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class VisibleTopFullscreenActivity extends RootActivity implements EmotionalMessageManager.FullScreenBlocker {

    @Bind(R.id.outside_bg)
    protected View outsideBg;

    @Bind(R.id.title)
    protected CustomFontTextView titleView;

    @Bind(R.id.container)
    protected RelativeLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_bellow_actionbar);
        // Binding must follow setContentView so the views exist, and must come before initViews,
        // which uses titleView, container and outsideBg.
        ButterKnife.bind(this);
        initViews(getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added after super.onResume and removed in onPause, so the blocker applies only while
        // this screen is in the foreground.
        EmotionalMessageManager.addFullScreenBlocker(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EmotionalMessageManager.removeFullScreenBlocker(this);
    }

    private void initViews (Intent intent) {
        // With no extras, type 4 opens the money store; type 5 opens the promotion fragment, and
        // any other type leaves the content area empty.
        int fragmentType = intent.getIntExtra("arg.fragment.type", 4);
        int title = intent.getIntExtra("args.title", R.string.alignment_coins_packages_ingots_store);
        int bgColor = intent.getIntExtra("args.color", R.color.dark_green);

        titleView.setText(getString(title));
        container.setBackgroundColor(getResources().getColor(bgColor));
        initFragment(fragmentType);
        // Fades the outside background to full opacity over the long animation time, starting from
        // whatever alpha the layout gives it.
        fadeInBackground();
    }

    private boolean fadeInBackground() {
        outsideBg.animate().alpha(1.0f)
                .setDuration(getResources().getInteger(R.integer.animation_time_long))
                .start();
        return true;
    }

    private boolean fadeOutBackground() {
        outsideBg.animate().alpha(0.0f)
                .setDuration(getResources().getInteger(R.integer.animation_time_long))
                .start();
        return true;
    }

    private void initFragment (int fragmentType) {
        switch (fragmentType) {
            case 4:
                replaceFragment(MoneyStoreFragment.newInstance());
                break;
            case 5:
                replaceFragment(PromotionFragment.newInstance());
                break;
        }
    }

    /**
     * Unlike the RootActivity helpers, this gives the fragment no tag and does not update
     * mainFragment; a null fragment is only logged to Crashlytics.
     */
    public void replaceFragment(Fragment fragment) {
        final FragmentManager fragmentManager = getFragmentManager();
        if (fragment != null) {
            // We replace at R.id.content
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.content, fragment);
            // The entry is pushed, but onBackPressed closes the whole activity instead of popping
            // it.
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            Crashlytics.log(Log.ERROR,"GoldenManager","fragment is null - replaceMainFragment (VisibleTopFullscreenActivity) LastFragment is: "+GMUtils.getFragmentInStackLog(fragmentManager));
        }
    }

    protected void close() {
        // The fade is only started; finish() does not wait for it.
        fadeOutBackground();
        this.finish();
        // Called right after finish to set the transition: no enter animation for the screen
        // beneath and slide_down for this one.
        overridePendingTransition(0, R.anim.slide_down);
    }

    @OnClick({R.id.outside_bg, R.id.close})
    void onCloseClick () {
        close();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * Returns true for every other message type, so all of them are reported as blocked while this
     * screen is resumed.
     */
    @Override
    public boolean shouldBlockFullScreenMessages(PriorityMessage message) {
        //Credit updates cannot be blocked
        return !(message instanceof CurrencyStorePurchaseEmotionalMessage);
    }
}
