/*
 * Displays a manager as a profile picture, plus an icon shown for a Facebook friend and an
 * optional highlighted background. The constructor inflates the layout and injects both image
 * views. setFacebookFriend and setHighlighted skip their view update while the needed field is
 * null.
 */
package com.galdezo.goldenmanager.view.market;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.squareup.picasso.Picasso;

public class ManagerView extends LinearLayout {

    ImageView profileImage;
    ImageView facebookIcon;

    private boolean facebookFriend;
    private boolean highlighted;

    /**
     * Uses INVISIBLE rather than GONE, so the icon keeps its space and the layout does not shift.
     * The result is also kept in facebookFriend.
     */
    public void setFacebookFriend(long managerId) {
        if (getContext() != null && facebookIcon != null) {
            facebookFriend = PlayerUtils.isFacebookFriend(getContext(), managerId);
            facebookIcon.setVisibility(facebookFriend ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Background resource 0 removes the background, so passing false clears the highlight.
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        if (profileImage != null) {
            profileImage.setBackgroundResource(highlighted ? R.drawable.gradient_darker_gray_to_nearly_black_green_rounded_border : 0);
        }
    }

    public ManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.manager_view, this);
        ButterKnife.inject(this);
    }

    /**
     * Picasso loads the image asynchronously into profileImage. Both chained calls receive the
     * same default profile drawable.
     */
    public void setImageFromUrl(String url) {
        Picasso.with(getContext())
                .load(url)
                .a(R.drawable.com_facebook_profile_default_icon)
                .b(R.drawable.com_facebook_profile_default_icon)
                .into(profileImage);
    }

    /**
     * Always makes the view visible, even when a user is null. The image and the friend icon are
     * updated only when both users are present.
     */
    public void bind(User loggedUser, User manager) {
        setVisibility(VISIBLE);
        if (loggedUser != null && manager != null) {
            setImageFromUrl(loggedUser.getAvatarUrl());
            setFacebookFriend(loggedUser.getId());
        }
    }
}
