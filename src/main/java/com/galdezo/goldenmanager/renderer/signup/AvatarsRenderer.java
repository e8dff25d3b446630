/*
 * Implements the MultiWonder renderer contract for avatars. newInstance yields a fresh renderer,
 * inflate creates the row layout and binds imgAvatar through ButterKnife, and bind loads the
 * avatar's large image with Picasso and applies the selection look. A single view type is
 * declared, so every item uses the same layout.
 */
package com.galdezo.goldenmanager.renderer.signup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.base.adapter.interfaces.MultiWonder;
import com.galdezo.goldenmanager.model.pojos.user.Avatar;
import com.squareup.picasso.Picasso;

/**
 * Renders one avatar of the picker grid; the selected avatar is drawn enlarged.
 */
public class AvatarsRenderer implements MultiWonder<Avatar, AvatarsRenderer> {

  @Bind(R.id.img_avatar)
  ImageView imgAvatar;

  @Override public void bind(Context context, Avatar item, int position, int viewType) {
    Picasso.with(context).load(item.getLarge()).into(imgAvatar);
    // Rows are recycled, so the scale and glow are reset for avatars that are not selected.
    boolean selected = item.getScale() != null && item.getScale();
    float scale = selected ? 1.3f : 1f;
    imgAvatar.setScaleX(scale);
    imgAvatar.setScaleY(scale);
    imgAvatar.setBackgroundResource(selected ? R.drawable.avatar_glow : 0);
  }

  @Override public int getViewTypeCount() {
    return 1;
  }

  @Override public int getViewType(Avatar item) {
    return 0;
  }

  @Override public View inflate(LayoutInflater inflater, ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.row_avatar, parent, false);
    // This call fills imgAvatar, so inflate must run before bind on the same instance.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public AvatarsRenderer newInstance() {
    return new AvatarsRenderer();
  }
}
