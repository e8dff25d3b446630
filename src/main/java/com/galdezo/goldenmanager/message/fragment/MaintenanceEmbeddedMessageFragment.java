/*
 * Shows an embedded message built from the GARDENERS bundle, restyled with a blue title and an
 * image-only action button. Views are bound on creation and styled once the view exists. Events
 * from the embedded view then pass through a sound effect to onActionButtonClicked, which opens a
 * browser for the one call to action it handles.
 */
package com.galdezo.goldenmanager.message.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.generic.LoadingButton;

public class MaintenanceEmbeddedMessageFragment extends BaseFragment {
    //<editor-fold desc="Instances and Views">
    @Bind(R.id.fragment_gardeners_message_emv) EmbeddedMessageView embeddedMessageView;
    //</editor-fold>

    //<editor-fold desc="Fragment Override methods">

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        super.onFragmentCreateView(inflater, container, savedInstanceState);
        View containerView = inflater.inflate(R.layout.fragment_gardeners_message, container, false);
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        super.onFragmentViewCreated(view, savedInstanceState);
        // Both the styling and the subscription rely on the binding done in onFragmentCreateView.
        setupEmbeddedMessage();
        setupBindings();
    }

    protected void setupEmbeddedMessage() {
        // getActivity supplies the context for the drawables, so this must run while the fragment
        // is attached.
        Context context = getActivity();
        embeddedMessageView.initDataLoweredImage(MessageSettings.PopupMessageBundle.GARDENERS);
        embeddedMessageView.setTitleColor(getResources().getColor(R.color.twitter_blue));
        LoadingButton loadingButton = embeddedMessageView.getActionButton();
        loadingButton.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_twitter_blue));
        // The button's text title is hidden so that only the image set below shows.
        loadingButton.getTextTitle().setVisibility(View.GONE);
        loadingButton.setImageDrawable(context, R.drawable.avatar_social_twitter);
    }
    //</editor-fold>

    //<editor-fold desc="User interaction">
    private void setupBindings() {
        embeddedMessageView.events()
                .takeUntil(destroyed())
                .map(pair -> pair.first)
                .doOnNext(ignored -> MusicManager.playFX(R.raw.selection_2))
                .subscribe(bundle -> onActionButtonClicked(bundle));
    }

    final void onActionButtonClicked(MessageSettings.PopupMessageBundle notificationEventBundle) {
        // Only TWITTER is handled, by starting an ACTION_VIEW intent on a fixed profile URL. Any
        // other call to action does nothing.
        switch (notificationEventBundle.messageCallToAction) {
            case TWITTER:
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://twitter.com/ExampleStudio/"));
                startActivity(browserIntent);
                break;
        }


    }

    //</editor-fold>
}
