/*
 * Lists squad players in a RecyclerView, grouping the rows under sticky section headers. Each
 * row's header id comes from the first of the player's star position ids. The id falls into one of
 * four bands, and it also indexes headerSections to pick the header's text and background. Every
 * row is the same player row type; setRowData fills in position badge, name, eligibility dimming,
 * status icons, headshot, star tier and stats.
 */
package com.galdezo.goldenmanager.lineup.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.lineup.adapter.viewholder.SquadPlayerViewHolder;
import com.galdezo.goldenmanager.lineup.adapter.viewholder.SquadRowViewHolderHeader;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.util.Utils;
import com.squareup.picasso.Picasso;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;

public class SquadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<SquadRowViewHolderHeader> {

	final Resources res;
	private final ArrayList<TeamPlayerBundle> teamPlayerBundles;
	private final Context context;
	/**
	 * Filled in the constructor in sectionId order (ATTACKERS 0 to GOALKEEPERS 3), because
	 * onBindHeaderViewHolder indexes it by sectionId; reordering the adds would mislabel headers.
	 */
	private ArrayList<SquadSectionType> headerSections = new ArrayList<>();

	public SquadAdapter(Context context, ArrayList<TeamPlayerBundle> teamPlayerBundles) {
		this.context = context;
		this.teamPlayerBundles = teamPlayerBundles;
		res = this.context.getResources();
		headerSections.add(new SquadSectionType(SectionType.ATTACKERS, R.drawable.gradient_lightred_darkred, context.getString(R.string.positions_headers_attackers)));
		headerSections.add(new SquadSectionType(SectionType.MIDFIELDERS, R.drawable.gradient_midfielder, context.getString(R.string.positions_headers_midfielders)));
		headerSections.add(new SquadSectionType(SectionType.DEFENDERS, R.drawable.gradient_defender, context.getString(R.string.positions_headers_defenders)));
		headerSections.add(new SquadSectionType(SectionType.GOALKEEPERS, R.drawable.shape_ac_lightgreen_darkgreen, context.getString(R.string.positions_headers_goalkeepers)));
	}

	public ArrayList<TeamPlayerBundle> getTeamPlayerBundles() {
		return teamPlayerBundles;
	}

	@Override
	public int getItemViewType(int position) {
		// Only player rows exist as items; headers are drawn by the sticky-headers library, not as
		// adapter rows.
		return 1;
	}

	@Override
	public int getItemCount() {
		return teamPlayerBundles.size();
	}

	@Override
	public long getHeaderId(int position) {
		// Adjacent rows that return the same id share one sticky header.
		return getHeaderType(position);
	}

	/**
	 * Only the first star position id counts; an empty list or a null first element makes this
	 * throw.
	 */
	private long getHeaderType(int position) {
		TeamPlayerBundle teamPlayerBundle = teamPlayerBundles.get(position);
		Long starPosition = teamPlayerBundle.getPlayer().getStarPositionIds().get(0);

		// The bands are checked from low to high: 3 gives GOALKEEPERS (3), 7 gives DEFENDERS (2),
		// 12 gives MIDFIELDERS (1), and 25 or above gives ATTACKERS (0).
		return starPosition < 5 ? SectionType.GOALKEEPERS.sectionId :
		starPosition < 10 ? SectionType.DEFENDERS.sectionId :
		starPosition < 25 ? SectionType.MIDFIELDERS.sectionId :
		SectionType.ATTACKERS.sectionId;
	}

	@Override
	public SquadRowViewHolderHeader onCreateHeaderViewHolder(ViewGroup viewGroup) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header_squad, viewGroup, false);
		return new SquadRowViewHolderHeader(view);
	}

	@Override
	public void onBindHeaderViewHolder(SquadRowViewHolderHeader rowViewHolderHeader, int position) {
		long headerType = getHeaderType(position);
		// The header type is always 0 to 3, so the cast and the lookup stay inside the four
		// sections.
		SquadSectionType section = headerSections.get((int) headerType);
		rowViewHolderHeader.txtHeader.setText(section.headerText);
		rowViewHolderHeader.txtHeader.setBackgroundResource(section.backgroundResource);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_squad_player, viewGroup, false);
		return new SquadPlayerViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		SquadPlayerViewHolder holder = (SquadPlayerViewHolder) viewHolder;
		setRowData(holder, position);
	}

	private void setRowData(SquadPlayerViewHolder holder, int position) {

		TeamPlayerBundle teamPlayerBundle = teamPlayerBundles.get(position);

		// The label is found by building a resource name from the id; position id 7 looks up
		// "positions.short_names.7".
		holder.txtPosition.setText(Utils.getStringResourceByName(context, "positions.short_names." + teamPlayerBundle.player.getStarPositionIds().get(0)));
		holder.txtPosition.setActivated(true);

		holder.txtPosition.setBackgroundResource(getPositionDrawableId(teamPlayerBundle.player.getStarPositionIds().get(0)));

		holder.txtName.setText(teamPlayerBundle.player.getPublicName());
		// Selecting the name lets a single-line TextView marquee a long name, if its layout
		// enables that.
		holder.txtName.setSelected(true);

		// A red card or any non-zero injury id makes the player ineligible, and the name is drawn
		// in half-transparent white.
		boolean playerNotElegible = teamPlayerBundle.teamPlayer.isRedCard() ||
		teamPlayerBundle.teamPlayer.getInjuryId() != 0;
		holder.txtName.setTextColor(playerNotElegible ? res.getColor(R.color.white_transparent_50) : res.getColor(R.color.white));

		holder.imgRedCard.setVisibility(teamPlayerBundle.teamPlayer.isRedCard() ? View.VISIBLE : View.GONE);

		holder.imgCaptain.setVisibility(teamPlayerBundle.isCaptain ? View.VISIBLE : View.GONE);

		holder.imgInjury.setVisibility(teamPlayerBundle.teamPlayer.getInjuryId() == 0 ? View.GONE : View.VISIBLE);

		// The placeholder shows while the headshot loads and also stays if loading fails.
		Picasso.with(context)
						.load(teamPlayerBundle.player.getBigHeadshotUrl())
						.placeholder(R.drawable.player_placeholder)
						.error(R.drawable.player_placeholder)
						.into(holder.imgPlayer);

		setPlayerStars(teamPlayerBundle, holder);

		holder.txtLevel.setText(String.valueOf(teamPlayerBundle.player.getLevel()));
		holder.txtLevelAttack.setText(String.valueOf(teamPlayerBundle.player.getAttack()));
		holder.txtLevelPass.setText(String.valueOf(teamPlayerBundle.player.getPassing()));
		holder.txtLevelDefense.setText(String.valueOf(teamPlayerBundle.player.getDefense()));

		holder.txtAge.setText(teamPlayerBundle.getAge());

		// INVISIBLE keeps the starter icon's space, so rows line up whether or not the player
		// starts.
		holder.imgStarter.setVisibility(teamPlayerBundle.isStarter() ? View.VISIBLE : View.INVISIBLE);
	}

	private void setPlayerStars(TeamPlayerBundle teamPlayerBundle, SquadPlayerViewHolder holder) {

		// Star types other than 1 to 3 keep 0 and white; setImageResource(0) clears any star left
		// from a recycled row.
		int startResId = 0;
		int colorId = R.color.white;


		if (teamPlayerBundle.player.getStarType() == 1) {
			startResId = R.drawable.star_bronze;
			colorId = R.color.bronze;
		} else if (teamPlayerBundle.player.getStarType() == 2) {
			startResId = R.drawable.star_silver;
			colorId = R.color.silver;
		} else if (teamPlayerBundle.player.getStarType() == 3) {
			startResId = R.drawable.star_golden;
			colorId = R.color.gold;
		}

		holder.imgStar.setImageResource(startResId);
		holder.txtLevel.setTextColor(res.getColor(colorId));
	}

	/**
	 * Maps PlayerUtils' position type to a rounded badge: 0 goalkeeper, 1 defender, 2 midfielder,
	 * 3 forward.
	 */
	private int getPositionDrawableId(Long position) {
		int positionType = PlayerUtils.getPlayerPositionTypeByPosition(position);
		int idDrawable = -1;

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
}
