/*
 * Shows a popup for one kit. newInstance passes the kit type and a primary colour as string
 * arguments, and populateViews reads them once the activity exists. They set the flash tint, the
 * kit image and the crest. A tap plays applause and tells the listener to continue, but only when
 * a listener has been set.
 */
package com.galdezo.goldenmanager.kits.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.kits.model.pojo.Kit;
import com.galdezo.goldenmanager.kits.view.PlayerKitView;

import unnamed.KitPopupListener;
import unnamed.MissingArgumentsException;
import unnamed.SoundPlayer;

public class KitPopupFragment extends BaseFragment {
    @Bind(R.id.img_flash)
    ImageView imgFlash;

    @Bind(R.id.img_crest)
    ImageView imgCrest;

    @Bind(R.id.player_kit)
    PlayerKitView playerKit;

    private String primaryColor;
    private Kit.Type kitType;
    private KitPopupListener listener = null;

    /**
     * Arguments live in a Bundle so they survive the system recreating the fragment. primaryColor
     * is expected without a leading '#', since populateViews adds it.
     */
    public static KitPopupFragment newInstance(final String type, final String primaryColor) {
        KitPopupFragment fragment = new KitPopupFragment();

        Bundle args = new Bundle();
        args.putString("args.kit.type", type);
        args.putString("args.primary_color", primaryColor);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_kits_popup, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views were bound in onCreateView, so the bound fields are non-null here.
        populateViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound view fields once the view is destroyed.
        ButterKnife.unbind(this);
    }

    private void populateViews() {
        Bundle args = getArguments();
        // The popup cannot be drawn without its type and colour, so a missing Bundle fails at
        // once.
        if (args == null) throw new MissingArgumentsException();

        kitType = Kit.Type.get(args.getString("args.kit.type"));
        primaryColor = args.getString("args.primary_color");

        // For example "1E90FF" becomes "#1E90FF". A null or malformed value makes Color.parseColor
        // throw.
        imgFlash.setColorFilter(Color.parseColor("#" + primaryColor));
        playerKit.setKit(kitType.kitResourceId);
        imgCrest.setImageDrawable(ContextCompat.getDrawable(getActivity(), kitType.crestResourceId));
    }

    @OnClick(R.id.lyt_kits_purchase_popup)
    public void onTapToContinue() {
        // With no listener a tap does nothing, not even the sound.
        if (listener != null) {
            SoundPlayer.play(R.raw.aplauso);
            listener.onContinue();
        }
    }

    /**
     * The listener is not kept in the arguments, so after the fragment is recreated it is null
     * until set again.
     */
    public void setListener(final KitPopupListener listener) {
        this.listener = listener;
    }
}
