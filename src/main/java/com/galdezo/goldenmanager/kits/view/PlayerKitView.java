/*
 * Shows a player figure with a kit image layered on it, inflated from a layout into this
 * FrameLayout. Every constructor runs init, and changeKit swaps only the kit image.
 */
package com.galdezo.goldenmanager.kits.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class PlayerKitView extends FrameLayout {

    @Bind(R.id.img_model)
    ImageView imgModel;
    @Bind(R.id.img_kit)
    ImageView imgKit;


    public PlayerKitView(Context context) {
        super(context);
        init(context, null);
    }

    public PlayerKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PlayerKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attaching to this view makes the layout's children its own. Binding must come after,
        // because it looks the two image views up among them.
        LayoutInflater.from(context).inflate(R.layout.view_player_kit, this, true);
        ButterKnife.bind(this);
    }

    public void changeKit(@DrawableRes int res) {
        imgKit.setImageDrawable(ContextCompat.getDrawable(getContext(), res));
    }
}
