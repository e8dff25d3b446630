/*
 * Shows a reward-claim screen for a WalletReward passed in the launching intent. createIntent
 * stores the reward as an extra, and onCreate reads it back and adds
 * ClaimRewardNotificationFragment on first creation. Back presses go to that fragment first, and
 * if it does not consume them, its collect action runs instead of the activity closing. The
 * fragment ends the flow through ClaimRewardListener.onClaimFinished, which closes the activity
 * with a fade.
 */
package com.galdezo.goldenmanager.notification.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galdezo.goldenmanager.model.pojos.user.WalletReward;
import com.galdezo.goldenmanager.notification.fragment.ClaimRewardListener;
import com.galdezo.goldenmanager.notification.fragment.ClaimRewardNotificationFragment;

import unnamed.MissingWalletRewardException;

public class ClaimRewardNotificationActivity extends Activity implements ClaimRewardListener
{
    /**
     * Extra key shared by createIntent and onCreate; both must use the same value.
     */
    private static final String ARG_WALLET_REWARD = "arg.wallet_reward";

    public static Intent createIntent(final Context context, final WalletReward walletReward)
    {
        Intent intent = new Intent(context, ClaimRewardNotificationActivity.class);
        intent.putExtra(ARG_WALLET_REWARD, walletReward);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Only on first creation; after recreation the framework restores the tagged fragment, so
        // adding it again would stack a duplicate.
        if (savedInstanceState == null)
        {
            Bundle extras = getIntent().getExtras();
            if (extras == null)
            {
                throw new MissingWalletRewardException();
            }

            WalletReward walletReward = extras.getParcelable(ARG_WALLET_REWARD);
            Fragment fragment = ClaimRewardNotificationFragment.newInstance(walletReward);
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The tag lets onBackPressed find this fragment with findFragmentByTag.
            fragmentTransaction.add(android.R.id.content, fragment, ClaimRewardNotificationFragment.TAG);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onBackPressed()
    {
        FragmentManager fragmentManager = getFragmentManager();
        ClaimRewardNotificationFragment fragment = (ClaimRewardNotificationFragment) fragmentManager.findFragmentByTag(ClaimRewardNotificationFragment.TAG);
        // With the fragment present and handleBackPress returning false, back triggers
        // onCollectClick rather than closing, so the activity waits for onClaimFinished; only with
        // no fragment does default back handling run.
        if (fragment == null || !fragment.handleBackPress())
        {
            if (fragment != null)
            {
                fragment.onCollectClick();
            }
            else
            {
                overridePendingTransition(0, android.R.anim.fade_out);
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClaimFinished()
    {
        // No enter animation and a system fade-out for the exit.
        overridePendingTransition(0, android.R.anim.fade_out);
        finish();
    }
}
