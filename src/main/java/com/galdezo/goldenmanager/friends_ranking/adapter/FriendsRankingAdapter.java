/*
 * Shows a ranked list of friends in a RecyclerView, followed by one trailing legend row that
 * explains the colored attack, passing and defense words. The item count is the friend count plus
 * one. The position equal to the list size has type 1 (legend), every other position has type 0
 * (friend), and onCreateViewHolder inflates the matching layout. Friend rows show their position
 * as a 1-based rank, highlight the current user's own row and pass clicks, as adapter positions,
 * to the listener given at construction.
 */
package com.galdezo.goldenmanager.friends_ranking.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.friends_ranking.model.Friend;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FriendsRankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Interface definition for a callback to be invoked when a friend
     * item is clicked.
     */
    public interface ItemClickListener {
        void onItemClick(int friendPosition);
    }

    /**
     * Held as passed in; its order defines the rank shown in each row.
     */
    private List<Friend> friends;
    /**
     * May be null, in which case row clicks are ignored.
     */
    private ItemClickListener itemClickListener;

    public FriendsRankingAdapter(List<Friend> friends, ItemClickListener listener) {
        this.friends = friends;
        this.itemClickListener = listener;
    }

    /**
     * Replaces the whole list and redraws every row, the legend included, because
     * notifyDataSetChanged gives no per-item detail.
     */
    public void setFriends(List<Friend> friends) {
        this.friends = friends;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;

        // The types come from getItemViewType: with three friends, position 3 is the legend and
        // positions 0 to 2 are friends.
        if (viewType == 1) {
            View legendRow = inflater.inflate(R.layout.row_friends_ranking_legend, parent, false);
            viewHolder = new LegendViewHolder(legendRow);
        } else if (viewType == 0) {
            View friendRow = inflater.inflate(R.layout.row_friends_ranking, parent, false);
            viewHolder = new FriendViewHolder(friendRow);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The legend row needs no per-position data, because its text is built once in its
        // constructor.
        if (holder instanceof FriendViewHolder) {
            FriendViewHolder rankingViewHolder = (FriendViewHolder) holder;
            rankingViewHolder.bind(friends.get(position), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list the size is 0, so the only row, at position 0, is the legend.
        return position == friends.size() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // The extra item is the legend row that always closes the list.
        return friends.size() + 1;
    }

    /**
     * Not static, so it can reach the adapter's itemClickListener.
     */
    final class FriendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.row_friends_ranking_position_cftv)
        CustomFontTextView rankingPosition;

        @Bind(R.id.row_friends_ranking_user_riv)
        RoundedImageView profileImage;

        @Bind(R.id.row_friends_ranking_country_flag_iv)
        ImageView flagImage;

        @Bind(R.id.row_friends_ranking_facebook_iv)
        View facebookIcon;

        @Bind(R.id.row_friends_ranking_team_name_cftv)
        CustomFontTextView teamName;

        @Bind(R.id.row_friends_ranking_user_name_cftv)
        CustomFontTextView friendName;

        @Bind(R.id.row_friends_ranking_score_cftv)
        CustomFontTextView score;

        @Bind(R.id.row_friends_ranking_division_cftv)
        CustomFontTextView divisionIcon;

        /**
         * Kept so bind can get the context and set the row background.
         */
        private final View view;

        public FriendViewHolder(View itemView) {
            super(itemView);

            view = itemView;
            // The listener is set once per holder. The clicked row is resolved later through
            // getAdapterPosition, so a recycled holder reports its current position.
            itemView.setOnClickListener(this);

            ButterKnife.bind(this, itemView);
        }

        public void bind(Friend friend, int position) {
            // The rank is the zero-based position plus one: position 0 shows 1.
            rankingPosition.setText(String.valueOf(position + 1));

            Context context = view.getContext();

            // The placeholder shows while the image loads and also replaces a failed load.
            Picasso.with(context)
                    .load(friend.getProfileImageUrl())
                    .placeholder(R.drawable.player_placeholder)
                    .error(R.drawable.player_placeholder)
                    .into(profileImage);

            flagImage.setImageResource(Utils.getFlagResourceByCountryName(context, friend.getCountryAlpha2()));

            String myFacebookUid = BaseApplication.getInstance().getGoldenSession().getUser().getFacebookUid();
            // Compares against the session user's Facebook UID. The friend's UID is the receiver
            // of equals, so it must be non-null.
            boolean isMe = friend.getFacebookUid().equals(myFacebookUid);
            // The Facebook icon is hidden on the user's own row and shown on every other row.
            facebookIcon.setVisibility(isMe ? View.GONE : View.VISIBLE);

            teamName.setText(friend.getTeamName());
            friendName.setText(friend.getFullName());
            score.setText(String.valueOf(friend.getOverallScore()));

            String level = friend.getLevel();
            Utils.setDivisionIcon(context, divisionIcon, level);

            // Set on every bind, not only for the user's row, so a recycled holder does not keep a
            // previous row's highlight.
            view.setBackgroundResource(isMe ? R.drawable.shape_gray_dark_gray_90 : R.drawable.bg_gradient_gray_selector);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Static, because it uses no adapter state.
     */
    static final class LegendViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.row_friends_ranking_legend_text_cftv)
        CustomFontTextView legend;

        public LegendViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            Context context = itemView.getContext();

            String attack = context.getString(R.string.common_attack);
            String passing = context.getString(R.string.common_passing);
            String defense = context.getString(R.string.common_defense);

            // The three localized words are formatted into the description so each can be found
            // and colored below.
            String legendString = context.getString(R.string.friends_ranking_legend_description, attack, passing, defense);
            SpannableString legendSpannable = new SpannableString(legendString);

            int attackColor = context.getResources().getColor(R.color.light_red);
            setWordColor(attack, legendSpannable, attackColor);

            int passingColor = context.getResources().getColor(R.color.light_orange);
            setWordColor(passing, legendSpannable, passingColor);

            int defenseColor = context.getResources().getColor(R.color.light_blue);
            setWordColor(defense, legendSpannable, defenseColor);

            legend.setText(legendSpannable);
        }

        /**
         * Colors only the first occurrence of word, and the word must appear in the string. Both
         * ends are exclusive, so text inserted at either edge stays uncolored.
         */
        private void setWordColor(String word, SpannableString legendSpannable, int wordColor) {
            int wordIndex = legendSpannable.toString().indexOf(word);
            legendSpannable.setSpan(new ForegroundColorSpan(wordColor), wordIndex, wordIndex + word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
