/*
 * Feeds a RecyclerView with one row per player of a match summary, followed by a legend footer,
 * and groups the rows under sticky position headers. The constructor appends the NONE sentinel.
 * getItemViewType turns that sentinel into view type 2 (footer) and every other item into type 1
 * (player row). getHeaderType derives a section index 0–3 from each player's first star position.
 * That same index picks the header's entry in sections and decides whether the header and the row
 * show goalkeeper stats (saves, penalty saves) or outfield stats (goals, assists, recoveries).
 * setRowData fills a player row through the set* helpers, and each helper sets both the shown and
 * the hidden state so a recycled holder keeps nothing from its previous row.
 */
package com.galdezo.goldenmanager.match_summary.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.match_summary.adapter.viewholder.MatchSummaryMyTeamRowViewHolderHeader;
import com.galdezo.goldenmanager.match_summary.adapter.viewholder.MatchSummaryTeamStatsRowViewHolder;
import com.galdezo.goldenmanager.match_summary.adapter.viewholder.MatchSummaryTeamStatsRowViewHolderFooter;
import com.galdezo.goldenmanager.match_summary.model.MatchSummaryTeamStatsDataBundle;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.util.Utils;
import com.squareup.picasso.Picasso;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MatchSummaryTeamStatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        StickyRecyclerHeadersAdapter<MatchSummaryMyTeamRowViewHolderHeader> {

    /**
     * Used for string, drawable and color lookups and as the Picasso context; the resources field
     * below is cached from it in the constructor.
     */
    private Context context;
    private Resources resources;

    /**
     * The adapter's own list of rows, filled only in the constructor; its last entry is always the
     * NONE sentinel.
     */
    private ArrayList<MatchSummaryTeamStatsDataBundle> players = new ArrayList<>();

    /**
     * The index in this list is the header id from getHeaderType: 0 attackers, 1 midfielders, 2
     * defenders, 3 goalkeepers. Reordering it changes which header each row gets and breaks the
     * headerType == 3 goalkeeper checks in onBindHeaderViewHolder and setStats.
     */
    private static List<MatchSummaryTeamStatsSection> sections = Collections.unmodifiableList(new ArrayList<MatchSummaryTeamStatsSection>() {{
        add(new MatchSummaryTeamStatsSection(R.drawable.gradient_lightred_darkred, R.string.positions_headers_attackers));
        add(new MatchSummaryTeamStatsSection(R.drawable.gradient_midfielder, R.string.positions_headers_midfielders));
        add(new MatchSummaryTeamStatsSection(R.drawable.gradient_defender, R.string.positions_headers_defenders));
        add(new MatchSummaryTeamStatsSection(R.drawable.shape_ac_lightgreen_darkgreen, R.string.positions_headers_goalkeepers));

    }});


    public MatchSummaryTeamStatAdapter(Context context, ArrayList<MatchSummaryTeamStatsDataBundle> players) {
        this.context = context;
        // Copies the caller's entries into this list, so the footer can be appended without
        // changing the caller's list.
        this.players.addAll(players);

        // The sentinel goes after the players so the legend footer is the last item; with an empty
        // input list the adapter still shows that one item.
        this.players.add(MatchSummaryTeamStatsDataBundle.NONE);

        this.resources = this.context.getResources();

    }

    @Override
    public int getItemViewType(int position) {
        // Footer (2) for the sentinel, player row (1) for everything else; onCreateViewHolder and
        // onBindViewHolder branch on these two values.
        return players.get(position).equals(MatchSummaryTeamStatsDataBundle.NONE) ? 2 : 1;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows that return the same id share one sticky header, so the section index serves
        // directly as the id.
        return getHeaderType(position);
    }

    @Override
    public MatchSummaryMyTeamRowViewHolderHeader onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_match_summary_team_stat_header, parent, false);
        return new MatchSummaryMyTeamRowViewHolderHeader(view);
    }

    @Override
    public void onBindHeaderViewHolder(MatchSummaryMyTeamRowViewHolderHeader headerViewHolder, int position) {
        long headerType = getHeaderType(position);
        // The header id doubles as the index into sections, which holds for the 0–3 range that
        // getHeaderType returns.
        MatchSummaryTeamStatsSection section = sections.get((int) headerType);

        headerViewHolder.txtHeader.setText(context.getResources().getString(section.getHeaderTextRes()));
        headerViewHolder.txtHeader.setBackgroundResource(section.getBackgroundResource());

        // Section 3 is goalkeepers, and the footer also maps there: the first column is hidden and
        // the others label saves and penalty saves, matching the values setStats puts in the rows.
        if (headerType == 3) {
            // INVISIBLE rather than GONE keeps the column's space, like the row's hidden first
            // stat, so the other labels stay over their values.
            headerViewHolder.txtHeaderFirstStat.setVisibility(View.INVISIBLE);
            headerViewHolder.txtHeaderSecondStat.setText(R.string.gmfont_summary_saves);
            headerViewHolder.txtHeaderThirdStat.setText(R.string.gmfont_summary_penal_saves);
        } else {
            headerViewHolder.txtHeaderFirstStat.setVisibility(View.VISIBLE);
            headerViewHolder.txtHeaderFirstStat.setText(R.string.gmfont_summary_goals);
            headerViewHolder.txtHeaderSecondStat.setText(R.string.gmfont_summary_assists);
            headerViewHolder.txtHeaderThirdStat.setText(R.string.gmfont_summary_recoveries);
        }
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        if (viewType == 2) {
            view = inflater.inflate(R.layout.view_match_summary_legend, parent, false);
            viewHolder = new MatchSummaryTeamStatsRowViewHolderFooter(view);
        } else {
            view = inflater.inflate(R.layout.row_match_summary_my_team, parent, false);
            viewHolder = new MatchSummaryTeamStatsRowViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 2) {
            MatchSummaryTeamStatsRowViewHolderFooter footerViewHolder = ((MatchSummaryTeamStatsRowViewHolderFooter) holder);
            footerViewHolder.txtHeader.setText(context.getString(R.string.match_summary_legend));
        } else {
            MatchSummaryTeamStatsRowViewHolder rowHolder = (MatchSummaryTeamStatsRowViewHolder) holder;
            setRowData(rowHolder, position);
        }
    }

    private void setRowData(MatchSummaryTeamStatsRowViewHolder rowHolder, final int position) {
        MatchSummaryTeamStatsDataBundle rowData = players.get(position);
        long headerType;
        // Rows reach here only when their view type is 1, and this check also leaves a sentinel
        // row untouched.
        if (!rowData.equals(MatchSummaryTeamStatsDataBundle.NONE)) {

            headerType = getHeaderType(position);


            Player player = rowData.getPlayer();

            rowHolder.txtName.setText(player.getPublicName());
            rowHolder.txtName.setSelected(true);

            // Only the first star position is used, both for this label and, through
            // getHeaderType, for the row's section.
            Long starterPosition = player.getStarPositionIds().get(0);
            // The resource name is built from the id; for example, position 7 looks up
            // positions.short_names.7.
            String posName = Utils.getStringResourceByName(context,"positions.short_names." + starterPosition);
            rowHolder.txtPosition.setText(posName);
            rowHolder.txtPosition.setActivated(true);
            rowHolder.txtPosition.setBackgroundResource(getPositionDrawableId(starterPosition));
            // Both the captain and injury icons are set to VISIBLE or GONE on every bind, so a
            // recycled row never keeps an icon from its previous player.
            rowHolder.imgCaptain.setVisibility(rowData.isCaptain() ? View.VISIBLE : View.GONE);
            rowHolder.imgInjury.setVisibility(rowData.isInjury() ? View.VISIBLE : View.GONE);

            rowHolder.txtLevel.setText(String.valueOf(player.getLevel()));

            setCard(rowHolder, rowData.getCardType());

            // The placeholder and error drawables are the same, so the row shows it both while
            // loading and when the headshot fails.
            Picasso.with(context)
                    .load(player.getBigHeadshotUrl())
                    .placeholder(R.drawable.player_placeholder)
                    .error(R.drawable.player_placeholder)
                    .into(rowHolder.imgPlayer);

            setPlayerColorsAccordingLevel(player, rowHolder);

            setStats(headerType, rowHolder, rowData);


            setSubstitutions(rowHolder, rowData);


            // The man of the match gets a bronze row background and the best-player mark, and
            // setStats withholds the score ring from that player so the row is not marked twice.
            boolean manOfTheMatch = rowData.isManOfTheMatch();
            Drawable drawable;
            if (manOfTheMatch) {
                drawable = ContextCompat.getDrawable(context, R.drawable.bg_gradient_bronze_selector);
            } else {
                drawable = ContextCompat.getDrawable(context, R.drawable.bg_gradient_gray_selector);
            }
            rowHolder.lytMatchSummaryPlayerRow.setBackground(drawable);

            rowHolder.txtBestPlayerMark.setVisibility(manOfTheMatch ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void setCard(MatchSummaryTeamStatsRowViewHolder rowHolder, GlobalHelper.MatchEventType cardType) {
        // Null means no card and removes the image with GONE; the three card types each map to
        // their own drawable.
        if (cardType != null) {
            rowHolder.imgCard.setVisibility(View.VISIBLE);
            switch (cardType) {
                case YELLOW_CARD:
                    rowHolder.imgCard.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.yellow_card));
                    break;
                case DOUBLE_YELLOW_CARD:
                    rowHolder.imgCard.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.double_yellow_card));
                    break;
                case RED_CARD:
                    rowHolder.imgCard.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.red_card));
                    break;
            }
        } else {
            rowHolder.imgCard.setVisibility(View.GONE);
        }
    }

    private void setStats(long headerType, MatchSummaryTeamStatsRowViewHolder rowHolder, MatchSummaryTeamStatsDataBundle rowData) {
        int firstStatBackgroundColor;
        int firstStat;
        int secondStatBackgroundColor;
        int secondStat;
        int thirdStatBackgroundColor;
        int thirdStat;
        int fourthStatBackgroundColor;
        double fourthStat;

        // headerType 3 is the goalkeeper section, where rows show saves and penalty saves instead
        // of goals, assists and recoveries.
        if (headerType == 3) {
            // Goalkeepers have no first stat; -1 hides it
            firstStat = -1;
            // Passing 0 to setBackgroundResource clears the background, so a column without a
            // highlight loses any ring left from a recycled row.
            firstStatBackgroundColor = 0;
            secondStat = rowData.getSaves();
            // The white ring marks a column only when its value is nonzero and the player is
            // flagged best for it; for example, 0 saves with isBestSaves true gets no ring.
            secondStatBackgroundColor = rowData.getSaves() != 0 && rowData.isBestSaves() ?
                    R.drawable.white_ring_bordered_transparent_30_bg : 0;
            thirdStat = rowData.getPenaltySaves();
            thirdStatBackgroundColor = rowData.getPenaltySaves() != 0 && rowData.isBestPenaltySaver() ?
                    R.drawable.white_ring_bordered_transparent_30_bg : 0;

        } else {

            firstStat = rowData.getGoals();
            firstStatBackgroundColor = rowData.getGoals() != 0 && rowData.isBestGoaler() ?
                    R.drawable.white_ring_bordered_transparent_30_bg : 0;
            secondStat = rowData.getAssists();
            secondStatBackgroundColor = rowData.getAssists() != 0 && rowData.isBestAssister() ?
                    R.drawable.white_ring_bordered_transparent_30_bg : 0;
            thirdStat = rowData.getRecoveries();
            thirdStatBackgroundColor = rowData.getRecoveries() != 0 && rowData.isBestRecoverier() ?
                    R.drawable.white_ring_bordered_transparent_30_bg : 0;
        }

        fourthStat = rowData.getScore();
        // Like the other columns the score needs a nonzero value and a best flag, but it is also
        // skipped for the man of the match.
        fourthStatBackgroundColor = rowData.getScore() != 0 && rowData.isBestPlayerPerformance() && !rowData.isManOfTheMatch() ?
                R.drawable.white_ring_bordered_transparent_30_bg : 0;


        setStatInTextView(rowHolder.txtFirstStat, firstStatBackgroundColor, firstStat);
        setStatInTextView(rowHolder.txtSecondStat, secondStatBackgroundColor, secondStat);
        setStatInTextView(rowHolder.txtThirdStat, thirdStatBackgroundColor, thirdStat);
        setPlayerPerformance(rowHolder.txtFourthStat, fourthStatBackgroundColor, fourthStat);

    }

    private void setPlayerPerformance(TextView textView, int backgroundColorResId, double stat) {
        // Exactly 10.0 goes through the int path so it shows as 10; other scores print as doubles,
        // for example 7.5 as "7.5" and 7.0 as "7.0".
        if (stat == 10.0) {
            setStatInTextView(textView, backgroundColorResId, 10);
        } else {
            textView.setText(String.valueOf(stat));
            configTextView(textView, backgroundColorResId, stat);
        }
    }

    private void setStatInTextView(TextView textView, int backgroundColorResId, int stat) {
        textView.setText(String.valueOf(stat));
        configTextView(textView, backgroundColorResId, stat);

    }

    private void configTextView(TextView textView, int backgroundColorResId, double stat) {
        // -1 is the hide marker from setStats, and INVISIBLE keeps the column's space. Zero values
        // are drawn in the dimmed white and all others in full white.
        textView.setVisibility(stat != -1 ? View.VISIBLE : View.INVISIBLE);
        textView.setBackgroundResource(backgroundColorResId);
        textView.setTextColor(context.getResources().getColor(stat != 0.0 ? R.color.white : R.color.white_transparent_50));
    }

    private void setSubstitutions(MatchSummaryTeamStatsRowViewHolder rowHolder, MatchSummaryTeamStatsDataBundle rowData) {

        // The starter image is always shown; only its icon changes with the substitution state.
        rowHolder.imgStarter.setVisibility(View.VISIBLE);

        boolean substitutionIn = rowData.isSubstitutionIn();
        boolean substitutionOut = rowData.isSubstitutionOut();
        Drawable drawable;

        // Substitution in wins if both flags are set; when neither flag is set, the ball icon is
        // shown.
        if (substitutionIn) {
            drawable = ContextCompat.getDrawable(context, R.drawable.substitution_in);
        } else if (substitutionOut) {
            drawable = ContextCompat.getDrawable(context, R.drawable.substitution_out);
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.ball);
        }
        rowHolder.imgStarter.setImageDrawable(drawable);

    }


    private int getPositionDrawableId(Long position) {

        // Position types outside 0–3 leave -1.
        int idDrawable = -1;
        int positionType = PlayerUtils.getPlayerPositionTypeByPosition(position);
        switch (positionType) {
            case 0:
                idDrawable = R.drawable.gradient_goalkeeper_rounded;
                break;

            case 1:
                idDrawable = R.drawable.gradient_defender_rounded;
                break;

            case 2:
                idDrawable = R.drawable.gradient_midfielder_rounded;
                break;

            case 3:
                idDrawable = R.drawable.gradient_forward_rounded;
                break;
        }
        return idDrawable;
    }

    /**
     * Paint the player with a type of color.
     *
     * @param player    Player bundle
     * @param rowHolder Holder with all presentation information.
     */
    private void setPlayerColorsAccordingLevel(Player player, MatchSummaryTeamStatsRowViewHolder rowHolder) {

        // Star types 1–3 show a bronze, silver or gold star and tint the level text to match. Any
        // other value hides the star, clears its image with resource 0 and resets the level text
        // to white, so a recycled row keeps no star.
        int visibility, idColor, idStar;

        if (player.getStarType() == 1L) {
            visibility = View.VISIBLE;
            idStar = R.drawable.star_bronze;
            idColor = R.color.bronze;
        } else if (player.getStarType() == 2L) {
            visibility = View.VISIBLE;
            idStar = R.drawable.star_silver;
            idColor = R.color.silver;
        } else if (player.getStarType() == 3L) {
            visibility = View.VISIBLE;
            idStar = R.drawable.star_golden;
            idColor = R.color.gold;
        } else {
            visibility = View.GONE;
            idStar = 0;
            idColor = R.color.white;
        }

        rowHolder.imgStar.setImageResource(idStar);
        rowHolder.imgStar.setVisibility(visibility);
        rowHolder.txtLevel.setTextColor(resources.getColor(idColor));

    }

    private long getHeaderType(int position) {
        MatchSummaryTeamStatsDataBundle rowData = players.get(position);
        // The default is sections.size() - 1 = 3, which the sentinel keeps, so the footer sits
        // under the goalkeepers header.
        long headerType = sections.size() - 1;
        if (rowData != MatchSummaryTeamStatsDataBundle.NONE) {
            Long starPosition = rowData.getPlayer().getStarPositionIds().get(0);
            if (starPosition < 5) {
                return headerType;
            } else {
                // Thresholds on the first star position: below 5 gives 3 (goalkeepers), 5–9 gives
                // 2, 10–24 gives 1, and 25 and above gives 0; for example, position 12 gives 1
                // (midfielders).
                headerType = starPosition < 10 ? 2 : (starPosition < 25) ? 1 : 0;
            }
        }
        return headerType;
    }


}
