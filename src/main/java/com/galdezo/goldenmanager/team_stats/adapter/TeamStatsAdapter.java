/*
 * Feeds a RecyclerView with sticky section headers from one TeamStatsDataBundle. The bundle's row
 * list drives the item count and view types. The header id splits field players (0) from
 * everything else (1), and the bundle's season total row fills the field player header. Each item
 * type maps to its own view holder and layout; binding fills the shared player columns and then
 * the stat columns for that type. The bundle can be swapped through the setter; notifying the
 * adapter afterwards is left to the caller.
 */
package com.galdezo.goldenmanager.team_stats.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.team_stats.adapter.viewholder.TeamStatRowViewHolderHeader;
import com.galdezo.goldenmanager.team_stats.adapter.viewholder.TeamStatsRowGoalkeeperPlayerViewHolder;
import com.galdezo.goldenmanager.team_stats.adapter.viewholder.TeamStatsRowPlayerViewHolder;
import com.galdezo.goldenmanager.team_stats.adapter.viewholder.TeamStatsRowViewHolder;
import com.galdezo.goldenmanager.team_stats.adapter.viewholder.TeamStatsRowViewHolderFooter;
import com.galdezo.goldenmanager.team_stats.model.bundle.TeamStatsDataBundle;
import com.galdezo.goldenmanager.team_stats.model.bundle.TeamStatsPlayerRowBundle;
import com.galdezo.goldenmanager.team_stats.model.bundle.TeamStatsSeasonTotalRowBundle;
import com.galdezo.goldenmanager.team_stats.model.bundle.TeamStatsStatisticsBundle;
import com.galdezo.goldenmanager.util.Utils;
import com.squareup.picasso.Picasso;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

/**
 * Season stats of a team, one row per player: field players first under the season total header,
 * then goalkeepers under their own header, then the legend footer (the FOOTER row the fragment
 * appends). Rows must come sorted so that goalkeepers are last.
 */
public class TeamStatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<TeamStatRowViewHolderHeader> {

    /**
     * View type codes that getHeaderId and onCreateViewHolder both rely on; any type other than
     * footer or goalkeeper falls back to the field player layout.
     */
    private static final int TYPE_PLAYER = 1;
    private static final int TYPE_GOALKEEPER = 2;
    private static final int TYPE_FOOTER = 3;

    private final Context context;
    /**
     * Not final, so it can be replaced through the setter; every lookup reads this field fresh, so
     * a new bundle takes effect on the next bind.
     */
    private TeamStatsDataBundle teamStatsDataBundle;

    public TeamStatsAdapter(Context context, TeamStatsDataBundle teamStatsDataBundle) {
        this.context = context;
        this.teamStatsDataBundle = teamStatsDataBundle;
    }

    public TeamStatsDataBundle getTeamStatsDataBundle() {
        return teamStatsDataBundle;
    }

    public void setTeamStatsDataBundle(TeamStatsDataBundle teamStatsDataBundle) {
        this.teamStatsDataBundle = teamStatsDataBundle;
    }

    @Override
    public int getItemCount() {
        // The row list must not be null; it already contains the FOOTER marker row, so no extra
        // item is added for the footer.
        return teamStatsDataBundle.getTeamStatsPlayerRowBundles().size();
    }

    @Override
    public int getItemViewType(int position) {
        TeamStatsPlayerRowBundle row = teamStatsDataBundle.getTeamStatsPlayerRowBundles().get(position);
        // Checked first so that the marker row is never treated as a player.
        if (row.equals(TeamStatsPlayerRowBundle.FOOTER)) return TYPE_FOOTER;
        return row.isGoalkeeper() ? TYPE_GOALKEEPER : TYPE_PLAYER;
    }

    /**
     * 0 for field players, 1 for goalkeepers; the footer shares the goalkeeper header.
     */
    @Override
    public long getHeaderId(int position) {
        // For rows [player, player, goalkeeper, FOOTER] this gives ids 0, 0, 1, 1, so the footer
        // stays under the goalkeeper section.
        return getItemViewType(position) == TYPE_PLAYER ? 0 : 1;
    }

    @Override
    public TeamStatRowViewHolderHeader onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_team_stats, parent, false);
        return new TeamStatRowViewHolderHeader(view);
    }

    @Override
    public void onBindHeaderViewHolder(TeamStatRowViewHolderHeader holder, int position) {
        // The section comes from the position's header id, so every row of a section binds the
        // same header.
        boolean fieldPlayers = getHeaderId(position) == 0;
        // Header views are reused, so both parts are set every time.
        holder.lytHeaderTotal.setVisibility(fieldPlayers ? View.VISIBLE : View.GONE);
        holder.lytHeaderGoalkeepers.setVisibility(fieldPlayers ? View.GONE : View.VISIBLE);
        if (!fieldPlayers) {
            // The goalkeeper header shows only its title and returns before any season total data
            // is read.
            holder.txtHeaderGoalkeepers.setText(R.string.positions_headers_goalkeepers);
            return;
        }
        // Only the field player header uses the season total row, and it is read without a null
        // check, so the bundle must provide it along with its statistics.
        TeamStatsSeasonTotalRowBundle total = teamStatsDataBundle.getTeamStatsSeasonTotalRowBundle();
        TeamStatsStatisticsBundle stats = total.getTeamStatsStatisticsBundle();
        // With no competition type the generic team stats title is shown; otherwise the
        // competition's own name resource is used.
        holder.txtHeaderTotal.setText(total.getCompetitionType() != null
                ? context.getString(total.getCompetitionType().getCompetitionNameResource())
                : context.getString(R.string.stats_team_stats_title));
        // With no kit type, crest and kit are left untouched, so a reused header keeps the images
        // it showed before.
        if (total.getKitType() != null) {
            holder.imgCrest.setImageResource(total.getKitType().crestResourceId);
            holder.imgPlayerMan.setImageResource(total.getKitType().kitResourceId);
        }
        // Totals are shown as plain numbers, without the best-value highlight that player rows
        // get.
        holder.txtSeasonTotalMatches.setText(String.valueOf(stats.getMatchesPlayed()));
        holder.txtSeasonTotalGoals.setText(String.valueOf(stats.getGoals()));
        holder.txtSeasonTotalAssits.setText(String.valueOf(stats.getAssists()));
        holder.txtSeasonTotalRecoveries.setText(String.valueOf(stats.getRecoveries()));
        holder.txtSeasonTotalManOfMatchTimes.setText(String.valueOf(stats.getManOfTheMatchTimes()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Footer and goalkeeper get their own holders; TYPE_PLAYER and any other value get the
        // field player holder.
        switch (viewType) {
            case TYPE_FOOTER:
                return new TeamStatsRowViewHolderFooter(inflater.inflate(R.layout.row_team_stats_footer, parent, false));
            case TYPE_GOALKEEPER:
                return new TeamStatsRowGoalkeeperPlayerViewHolder(inflater.inflate(R.layout.row_team_stats_goalkeeper, parent, false));
            default:
                return new TeamStatsRowPlayerViewHolder(inflater.inflate(R.layout.row_team_stats_player, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder is matched by class; it carries no player data and shows only the
        // legend title.
        if (holder instanceof TeamStatsRowViewHolderFooter) {
            ((TeamStatsRowViewHolderFooter) holder).txtHeader.setText(R.string.match_summary_legend);
            return;
        }
        // Rows are read by adapter position, so the list order is the display order.
        TeamStatsPlayerRowBundle row = teamStatsDataBundle.getTeamStatsPlayerRowBundles().get(position);
        // The cast requires both player holder types to be TeamStatsRowViewHolder, which provides
        // the columns both layouts share.
        TeamStatsRowViewHolder rowHolder = (TeamStatsRowViewHolder) holder;
        setPlayerData(rowHolder, row);

        TeamStatsStatisticsBundle stats = row.getTeamStatsStatisticsBundle();
        // The first column is matches played for both kinds of player and is never highlighted.
        setStat(rowHolder.txtFirstStat, stats.getMatchesPlayed(), false);
        // Field players get five columns (matches, goals, assists, recoveries, man of the match).
        // Goalkeepers get four, with saves and penalty saves in their place. Only the field holder
        // has txtFifthStat, hence its own cast.
        if (holder instanceof TeamStatsRowPlayerViewHolder) {
            setStat(rowHolder.txtSecondStat, stats.getGoals(), stats.isBestGoaler());
            setStat(rowHolder.txtThirdStat, stats.getAssists(), stats.isBestAssister());
            setStat(rowHolder.txtFourthStat, stats.getRecoveries(), stats.isBestRecoverier());
            setStat(((TeamStatsRowPlayerViewHolder) holder).txtFifthStat, stats.getManOfTheMatchTimes(),
                    stats.isBestManOfTheMatch());
        } else {
            setStat(rowHolder.txtSecondStat, stats.getSaves(), stats.isBestSaves());
            setStat(rowHolder.txtThirdStat, stats.getPenaltySaves(), stats.isBestPenaltySaver());
            setStat(rowHolder.txtFourthStat, stats.getManOfTheMatchTimes(), stats.isBestManOfTheMatch());
        }
    }

    private void setPlayerData(TeamStatsRowViewHolder holder, TeamStatsPlayerRowBundle row) {
        // Fills the columns both player layouts share; the row's player must not be null.
        Player player = row.getPlayer();
        // The position code feeds both the short name, looked up by resource name (code 3 reads
        // positions.short_names.3), and the background gradient.
        long position = row.getPlayerPosition();
        holder.txtPosition.setText(Utils.getStringResourceByName(context, "positions.short_names." + position));
        holder.txtPosition.setActivated(true);
        holder.txtPosition.setBackgroundResource(getPositionDrawableId(position));
        holder.txtName.setText(player.getPublicName());
        holder.txtName.setSelected(true);
        holder.txtLevel.setText(String.valueOf(player.getLevel()));

        // The starter icon uses INVISIBLE so its space is kept; the other badges use GONE and
        // collapse.
        holder.imgStarter.setVisibility(row.isInLineup() ? View.VISIBLE : View.INVISIBLE);
        holder.imgCaptain.setVisibility(row.isCaptain() ? View.VISIBLE : View.GONE);
        holder.imgInjury.setVisibility(row.isInjury() ? View.VISIBLE : View.GONE);
        GlobalHelper.PlayerIssueType cardType = row.getCardType();
        // A card badge shows only for a card type that has a drawable and is not INJURED, since
        // injury has its own icon above.
        boolean hasCard = cardType != null && cardType.backgroundResource != 0
                && cardType != GlobalHelper.PlayerIssueType.INJURED;
        holder.imgCard.setVisibility(hasCard ? View.VISIBLE : View.GONE);
        if (hasCard) holder.imgCard.setImageResource(cardType.backgroundResource);

        // The placeholder covers both loading and failure, so a recycled row never keeps the
        // previous player's headshot.
        Picasso.with(context)
                .load(player.getBigHeadshotUrl())
                .placeholder(R.drawable.player_placeholder)
                .error(R.drawable.player_placeholder)
                .into(holder.imgPlayer);

        // Star types 1 to 3 are bronze, silver and gold; others clear a star left on a recycled row.
        int starResId = 0;
        int colorId = R.color.white;
        if (player.getStarType() == 1) {
            starResId = R.drawable.star_bronze;
            colorId = R.color.bronze;
        } else if (player.getStarType() == 2) {
            starResId = R.drawable.star_silver;
            colorId = R.color.silver;
        } else if (player.getStarType() == 3) {
            starResId = R.drawable.star_golden;
            colorId = R.color.gold;
        }
        // The level text color follows the star: white with no star, otherwise bronze, silver or
        // gold.
        holder.imgStar.setImageResource(starResId);
        holder.txtLevel.setTextColor(context.getResources().getColor(colorId));
    }

    /**
     * A nonzero stat flagged best gets the white ring; zero is drawn in half-transparent white.
     */
    private void setStat(TextView textView, int stat, boolean best) {
        textView.setText(String.valueOf(stat));
        // With goals 4 flagged best, the cell gets the ring in white; with goals 0 flagged best,
        // it gets no ring and half-transparent text.
        textView.setBackgroundResource(stat != 0 && best ? R.drawable.white_ring_bordered_transparent_30_bg : 0);
        textView.setTextColor(context.getResources().getColor(stat != 0 ? R.color.white : R.color.white_transparent_50));
    }

    private int getPositionDrawableId(long position) {
        // Maps the position code through its position group, 0 goalkeeper through 3 forward, to
        // that group's gradient.
        switch (PlayerUtils.getPlayerPositionTypeByPosition(position)) {
            case 0:
                return R.drawable.gradient_goalkeeper_rounded;
            case 1:
                return R.drawable.gradient_defender_rounded;
            case 2:
                return R.drawable.gradient_midfielder_rounded;
            case 3:
                return R.drawable.gradient_forward_rounded;
            default:
                return -1;
        }
    }
}
