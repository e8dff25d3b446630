/*
 * Feeds a RecyclerView for a friends league room. Row 0 is a header with a countdown, name, code,
 * prize and visibility. Rows 1 to roomSize are player slots, and the last row is a footer offering
 * to make the room public. Each setter stores its value in an adapter field and notifies only the
 * rows that show it, and the inner holders read those fields directly when they bind. League name
 * editing and its error message use int payloads, so only those parts of the header refresh. One
 * CountDownTimer is shared through the timer field: a full header bind restarts it, onDestroyView
 * stops it, and user actions go back through ClickListener.
 */
package com.galdezo.goldenmanager.friends_league.join_room;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.jakewharton.rxbinding.view.RxView;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.util.ViewUtils;
import com.galdezo.goldenmanager.view.PlayersRemainingView;
import com.galdezo.goldenmanager.view.generic.CustomFontEditText;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

import rx.Subscription;

public class FriendsLeagueRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType. HEADER is also passed as position 0 to
     * notifyItemChanged, which holds only because the header always sits at position 0.
     */
    private static final int HEADER = 0;
    private static final int FOOTER = 1;
    private static final int USER = 2;

    /**
     * Prints a time Period as two-digit hours, minutes and seconds joined by colons. For example,
     * 3,725,000 ms with millis removed is 1 h 2 min 5 s and prints as 01:02:05.
     */
    private static final PeriodFormatter FORMAT_HOURS_MINUTES_SECONDS = new PeriodFormatterBuilder()
            .printZeroIfSupported().minimumPrintedDigits(2)
            .appendHours()
            .printZeroIfSupported().minimumPrintedDigits(2)
            .appendSeparator(":")
            .appendMinutes()
            .printZeroIfSupported().minimumPrintedDigits(2)
            .appendSeparator(":")
            .appendSeconds().minimumPrintedDigits(2)
            .toFormatter();

    /**
     * Callbacks from the rows back to the adapter's owner. onRoomExpired fires when the header
     * countdown reaches zero.
     */
    public interface ClickListener {

        void onLeagueNameTextChanged(String updatedName);

        void onChangeLeagueNameClick();

        void onLeaveRoomClick();

        void onPlayerClick(RoomPlayer roomPlayer);

        void onMakePublicClick();

        void onRoomExpired();
    }

    private ClickListener listener;
    private String name;
    private String roomCode;
    private List<RoomPlayer> players;
    /**
     * Number of player slots in the room. It drives getItemCount and the view types, whatever the
     * number of joined players.
     */
    private int roomSize;
    private long prize;
    private boolean isPublic;
    private CountDownTimer timer;
    /**
     * Expiry in seconds on the server clock. -1 means not yet set, and then the header starts no
     * countdown.
     */
    private long expirationTime = -1;
    /**
     * When true, the header shows the edit field in place of the name label and records text
     * changes.
     */
    private boolean leagueNameEditing;
    private String editedLeagueName;
    /**
     * Text shown under the league name. Null or empty hides it.
     */
    private String leagueNameError;

    /**
     * The list is kept by reference, so clearPlayers empties this same list object.
     */
    public FriendsLeagueRoomAdapter(List<RoomPlayer> players, ClickListener listener) {
        this.players = players;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder viewHolder = null;

        // A viewType other than the three constants leaves viewHolder null.
        switch (viewType) {
            case HEADER: {
                View view = inflater.inflate(R.layout.friends_league_room_header, parent, false);
                viewHolder = new HeaderViewHolder(view);
                break;
            }
            case FOOTER: {
                View view = inflater.inflate(R.layout.row_friends_room_footer, parent, false);
                viewHolder = new FooterViewHolder(view);
                break;
            }
            case USER: {
                View view = inflater.inflate(R.layout.row_friends_league_room_user, parent, false);
                viewHolder = new PlayerViewHolder(view);
                break;
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Example with roomSize 4 and two players: position 0 is the header, 1 and 2 show players,
        // 3 and 4 are empty slots, and 5 is the footer.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind();
        } else if (holder instanceof PlayerViewHolder) {
            // Player rows come after the header row.
            int playerPosition = position - 1;
            // Slots past the joined players get null, which PlayerViewHolder renders as an empty
            // grey row.
            RoomPlayer player = playerPosition < players.size() ? players.get(playerPosition) : null;
            ((PlayerViewHolder) holder).bind(player, position);
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {

        // Without payloads, the base implementation calls the two-argument onBindViewHolder,
        // giving a full rebind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (Object payload : payloads) {
                // Payloads must be the Integer constants from HeaderViewHolder and affect only the
                // header. Each is a partial update that skips the countdown restart a full bind
                // performs.
                int intPayload = (Integer) payload;
                if (holder instanceof HeaderViewHolder) {
                    HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                    switch (intPayload) {
                        case HeaderViewHolder.UPDATE_LEAGUE_NAME_EDIT_MODE:
                            headerHolder.updateLeagueNameEditModeStatus();
                            break;
                        case HeaderViewHolder.UPDATE_LEAGUE_NAME_ERROR:
                            headerHolder.updateLeagueNameError();
                            break;
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One header row and one footer row around the player rows.
        return (roomSize + 1 + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 1 through roomSize are player rows and roomSize + 1 is the footer. With
        // roomSize 0 there is only a header at 0 and a footer at 1.
        return position == 0 ? HEADER : (position <= roomSize ? USER : FOOTER);
    }

    /**
     * Rebinds the header and positions 1 through roomSize + 1, which covers the player rows and
     * the footer.
     */
    public void setPlayers(List<RoomPlayer> players) {
        this.players = players;
        // The header shows players.size(), so it is refreshed along with the rows.
        notifyItemChanged(HEADER);
        notifyItemRangeChanged(1, roomSize + 1);
    }

    public void clearPlayers() {
        // Empties the list in place rather than replacing it. A full refresh follows, since every
        // slot becomes empty.
        players.clear();
        notifyDataSetChanged();
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
        // A full header rebind restarts the countdown from the new value.
        notifyItemChanged(HEADER);
    }

    public void setName(String name) {
        this.name = name;
        notifyItemChanged(HEADER);
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
        notifyItemChanged(HEADER);
    }

    public void setRoomSize(int roomSize) {
        this.roomSize = roomSize;
        // The new size changes getItemCount and the type of each row, so every row is refreshed.
        notifyDataSetChanged();
    }

    public void setPrize(long prize) {
        this.prize = prize;
        notifyItemChanged(HEADER);
    }

    public void setRoomPublic(boolean isPublic) {
        // getItemCount depends only on roomSize, so this is roomSize + 1.
        final int footerPosition = getItemCount() - 1;
        this.isPublic = isPublic;
        // Need to also notify the header because both display visibility state.
        notifyItemChanged(HEADER);
        notifyItemChanged(footerPosition);
    }

    /**
     * Stops the shared countdown so that neither onTick nor onFinish runs afterwards.
     */
    public void onDestroyView() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void setLeagueEditing(boolean editing) {
        leagueNameEditing = editing;
        // Payload update: only the edit-mode part of the header changes, and the countdown is not
        // restarted.
        notifyItemChanged(HEADER, HeaderViewHolder.UPDATE_LEAGUE_NAME_EDIT_MODE);
    }

    public String getEditedLeagueName() {
        // Holds the last text typed while editing was on. It is null until the first such change
        // and is not reset when editing ends.
        return editedLeagueName;
    }

    public void showLeagueNameError(String errorCode) {
        leagueNameError = errorCode;
        // The string is displayed as given. updateLeagueNameError shows it or hides the error
        // line.
        notifyItemChanged(HEADER, HeaderViewHolder.UPDATE_LEAGUE_NAME_ERROR);
    }

    public void hideLeagueNameError() {
        // A null error counts as empty in updateLeagueNameError, so the message is hidden.
        showLeagueNameError(null);
    }

    /**
     * An inner, non-static class, so it reads and writes adapter fields such as name, timer and
     * leagueNameEditing.
     */
    final class HeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Payload values passed to notifyItemChanged and handled in the three-argument
         * onBindViewHolder. They share values with the view type constants but are a separate set.
         */
        public static final int UPDATE_LEAGUE_NAME_EDIT_MODE = 0;
        public static final int UPDATE_LEAGUE_NAME_ERROR = 1;

        @Bind(R.id.friends_league_room_header_time_cftv)
        CustomFontTextView timeRemainingText;
        @Bind(R.id.friends_league_room_header_players_remaining_info_cftv)
        CustomFontTextView playersRemainingInfo;
        @Bind(R.id.friends_league_room_header_league_name_error_cftv)
        CustomFontTextView errorInfo;
        @Bind(R.id.friends_league_room_header_league_name_cfed)
        CustomFontEditText leagueNameEditText;
        @Bind(R.id.friends_league_room_header_league_name_cftv)
        CustomFontTextView leagueName;
        @Bind(R.id.friends_league_room_header_pen_icon_cftv)
        CustomFontTextView editLeagueNameIcon;
        @Bind(R.id.friends_league_room_header_code_cftv)
        CustomFontTextView codeText;
        @Bind(R.id.friends_league_room_header_players_remaining_prv)
        PlayersRemainingView playersLeft;
        @Bind(R.id.friends_league_room_header_prize_label_cftv)
        CustomFontTextView prizeLabelText;
        @Bind(R.id.friends_league_room_header_prize_cftv)
        CustomFontTextView prizeText;
        @Bind(R.id.friends_league_room_header_league_visibility_cftv)
        CustomFontTextView visibilityText;
        @Bind(R.id.friends_league_room_header_visibility_color_indicator_v)
        View visibilityColor;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields and wires onLeagueNameClick and onLeagueNameTextChange to
            // their views.
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.friends_league_room_header_pen_icon_cftv, R.id.friends_league_room_header_league_name_cftv})
        void onLeagueNameClick() {
            // Only reports the click. Edit mode changes only when the owner calls
            // setLeagueEditing.
            listener.onChangeLeagueNameClick();
        }

        @SuppressWarnings("unused")
        @OnTextChanged(R.id.friends_league_room_header_league_name_cfed)
        void onLeagueNameTextChange(CharSequence league) {
            // Changes outside edit mode are ignored, including the setText(name) done when leaving
            // edit mode, so resetting the field never reports a rename.
            if (leagueNameEditing) {
                editedLeagueName = league.toString();
                if (listener != null) {
                    listener.onLeagueNameTextChanged(league.toString());
                }
            }
        }

        public void bind() {

            // Edit mode and error state are applied first from the current fields, so a full
            // rebind keeps them in step.
            updateLeagueNameEditModeStatus();
            updateLeagueNameError();
            // The countdown restarts on each full bind because remaining time is worked out from
            // the server clock at start.
            if (expirationTime != -1) {
                startTimeRemainingCountDown();
            }

            Resources resources = visibilityText.getResources();

            playersRemainingInfo.setText(resources.getString(R.string.friends_league_room_players_remaining_info, roomSize));

            playersLeft.setTotalPlayers(roomSize);

            // A null name leaves whatever the label already shows.
            if (name != null) {
                leagueName.setText(name);
            }

            codeText.setText(roomCode);
            // Shows the joined count against the roomSize total set just above.
            playersLeft.setCurrentPlayers(players.size());
            prizeLabelText.setText(resources.getString(R.string.awards_places_place_1) + ":");
            prizeText.setText(String.valueOf(prize));

            // Public rooms are shown in green and private rooms in gold. The footer hides its
            // make-public controls based on the same flag.
            if (isPublic) {
                visibilityColor.setBackgroundResource(R.drawable.gradient_green_green_50);
                visibilityText.setText(R.string.friends_league_visibility_public);
                visibilityText.setTextColor(resources.getColor(R.color.gm_green));
            } else {
                visibilityColor.setBackgroundResource(R.drawable.gradient_gold_gold_50);
                visibilityText.setText(R.string.friends_league_visibility_private);
                visibilityText.setTextColor(resources.getColor(R.color.gm_gold));
            }
        }

        private void startTimeRemainingCountDown() {

            // Only one timer exists for the adapter. Cancelling the old one stops rebinds from
            // running several countdowns at once.
            if (timer != null) {
                timer.cancel();
            }

            // Server time in milliseconds is divided by 1000 to match expirationTime in seconds,
            // and the difference is turned back into milliseconds. For example, expiry 1,000,060 s
            // and now 1,000,000 s give 60,000 ms.
            long nowTime = BaseApplication.getInstance().getServerTime() / 1000;
            long timeRemainingInMillis = (expirationTime - nowTime) * 1000;

            // Ticks once a second. If the room has already expired, the duration is zero or
            // negative, so CountDownTimer finishes at once and onRoomExpired is called.
            timer = new CountDownTimer(timeRemainingInMillis, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    // If the text view field has been cleared, the timer cancels itself instead of
                    // updating it.
                    if (timeRemainingText != null) {
                        // Millis are removed so the Period holds whole hours, minutes and seconds
                        // only.
                        PeriodType periodType = PeriodType.time().withMillisRemoved();
                        Period period = new Period(millisUntilFinished, periodType);
                        timeRemainingText.setText(FORMAT_HOURS_MINUTES_SECONDS.print(period));
                    } else {
                        cancel();
                    }
                }

                @Override
                public void onFinish() {
                    if (timeRemainingText != null) {
                        PeriodType periodType = PeriodType.time().withMillisRemoved();
                        // Forces 00:00:00, since the last tick can land up to a second before the
                        // end.
                        Period period = new Period(0, periodType);
                        timeRemainingText.setText(FORMAT_HOURS_MINUTES_SECONDS.print(period));
                    }
                    
                    if (listener != null) {
                        listener.onRoomExpired();
                    }
                }
            };

            timer.start();
        }

        public void updateLeagueNameEditModeStatus() {

            if (leagueNameEditing) {
                leagueName.setVisibility(View.GONE);
                leagueNameEditText.setVisibility(View.VISIBLE);
                // Focus and the keyboard are raised so typing can start at once.
                leagueNameEditText.requestFocus();
                ViewUtils.showKeyboard(leagueNameEditText);
            } else {
                leagueName.setVisibility(View.VISIBLE);
                // Resets the field to the saved name so discarded edits do not reappear. The
                // watcher ignores this because editing is already off.
                leagueNameEditText.setText(name);
                leagueNameEditText.setVisibility(View.GONE);
                leagueNameEditText.clearFocus();
                // Requires the header to have been inflated with an Activity context; otherwise
                // the cast throws ClassCastException.
                ViewUtils.hideKeyboard((Activity) leagueNameEditText.getContext());
            }
        }

        public void updateLeagueNameError() {
            Context context = editLeagueNameIcon.getContext();
            Resources resources = context.getResources();
            if (TextUtils.isEmpty(leagueNameError)) {
                // INVISIBLE rather than GONE keeps the error line's space, so the header does not
                // shift when an error appears.
                errorInfo.setVisibility(View.INVISIBLE);
                editLeagueNameIcon.setTextColor(resources.getColor(R.color.white));
            } else {
                errorInfo.setVisibility(View.VISIBLE);
                editLeagueNameIcon.setTextColor(resources.getColor(R.color.red));
                errorInfo.setText(leagueNameError);
            }
        }
    }

    /**
     * One holder per slot. Its Rx subscriptions live with the holder and are replaced on each
     * bind.
     */
    final class PlayerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.row_friends_league_room_position_cftv)
        CustomFontTextView positionText;
        @Bind(R.id.row_friends_league_user_info_riv)
        RoundedImageView image;
        @Bind(R.id.row_friends_league_user_info_country_flag_iv)
        ImageView flagIcon;
        @Bind(R.id.row_friends_league_user_info_facebook_iv)
        ImageView facebookIcon;
        @Bind(R.id.row_friends_league_user_info_team_name_cftv)
        CustomFontTextView teamName;
        @Bind(R.id.row_friends_league_user_info_user_name_cftv)
        CustomFontTextView userName;
        @Bind(R.id.row_friends_league_room_division_cftv)
        CustomFontTextView division;
        @Bind(R.id.row_friends_league_room_abandon_cftv)
        CustomFontTextView abandonButton;
        private View view;
        private RoomPlayer player;
        private Subscription clickSubscription;
        private Subscription abandonSubscription;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }

        public void bind(RoomPlayer roomPlayer, int position) {

            Context context = view.getContext();
            player = roomPlayer;

            // A recycled holder drops its earlier subscriptions first, so clicks do not reach an
            // old player or fire twice.
            if (clickSubscription != null) {
                clickSubscription.unsubscribe();
            }

            if (abandonSubscription != null) {
                abandonSubscription.unsubscribe();
            }

            // The adapter position doubles as the 1-based slot number because the header occupies
            // position 0.
            positionText.setText(String.valueOf(position));

            // An empty slot gets a grey avatar, hidden details and no new subscription, so the row
            // does not react to clicks.
            if (roomPlayer == null) {

                Picasso.with(context)
                        .load(R.color.gm_gray_70)
                        .placeholder(R.color.gm_gray_70)
                        .into(image);

                facebookIcon.setVisibility(View.GONE);
                flagIcon.setVisibility(View.GONE);
                teamName.setVisibility(View.GONE);
                userName.setVisibility(View.GONE);
                division.setVisibility(View.GONE);
                abandonButton.setVisibility(View.GONE);
                view.setBackgroundResource(R.drawable.gradient_silver_70_black);

            } else {

                Picasso.with(context)
                        .load(roomPlayer.getAvatarUrl())
                        .placeholder(R.color.gm_gray_70)
                        .error(R.color.gm_gray_70)
                        .into(image);

                flagIcon.setImageResource(Utils.getFlagResourceByCountryName(context, roomPlayer.getCountryFlagName()));
                flagIcon.setVisibility(View.VISIBLE);
                facebookIcon.setVisibility(roomPlayer.isFriend() ? View.VISIBLE : View.GONE);
                teamName.setText(roomPlayer.getTeamName());
                teamName.setVisibility(View.VISIBLE);
                userName.setText(roomPlayer.getManagerNickname());
                String level = roomPlayer.getLevel();
                Utils.setDivisionIcon(context, division, level);

                long currentUserId = BaseApplication.getInstance().getGoldenSession().getUser().getGlobalUserId();
                // The current user's row gets a highlighted background and the abandon button;
                // other rows get a row click instead.
                final boolean isMe = roomPlayer.getAccount().getUser().getGlobalUserId() == currentUserId;

                view.setBackgroundResource(isMe ? R.drawable.gradient_gm_silver_gm_silver_50 : R.drawable.gm_silver_black_row);

                userName.setVisibility(View.VISIBLE);
                division.setVisibility(View.VISIBLE);
                abandonButton.setVisibility(isMe ? View.VISIBLE : View.GONE);

                if (isMe) {
                    // throttleFirst passes the first click and drops others within the next 2
                    // seconds. Clicks are also dropped while listener is null.
                    abandonSubscription = RxView.clickEvents(abandonButton)
                            .filter(ignore -> listener != null)
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .doOnNext(ignored -> MusicManager.playFX(R.raw.selection_2))
                            .subscribe(ignored -> listener.onLeaveRoomClick());
                } else {
                    // Reports the player field as it is at click time, which is the player from
                    // the latest bind.
                    clickSubscription = RxView.clickEvents(view)
                            .filter(ignore -> listener != null)
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .doOnNext(ignored -> MusicManager.playFX(R.raw.selection_2))
                            .subscribe(ignored -> listener.onPlayerClick(player));
                }
            }
        }
    }

    final class FooterViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.friends_league_room_make_public_info_cftv)
        CustomFontTextView makePublicInfo;
        @Bind(R.id.friends_league_room_make_public_cftv)
        CustomFontTextView makePublic;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The click listener is set again on each bind. Both controls are hidden once the room is
         * public.
         */
        public void bind() {
            makePublicInfo.setVisibility(isPublic ? View.GONE : View.VISIBLE);
            makePublic.setVisibility(isPublic ? View.GONE : View.VISIBLE);
            makePublic.setOnClickListener(view -> listener.onMakePublicClick());
        }
    }
}
