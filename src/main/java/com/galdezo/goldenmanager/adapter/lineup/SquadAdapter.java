/*
 * Backs a sectioned list of a squad with four sections in a fixed order: attackers, midfielders,
 * defenders and goalkeepers, each with its own header title and background. SectionAdapter asks
 * for section and row counts and then for header and row views. Rows are filled from a
 * TeamPlayerBundle with a position badge, name, status icons, headshot, star tier, stats and age,
 * and row views are recycled through ViewHolder tags. The captains list drives the starter icon,
 * and tapping a row hands its bundle to the optional OnItemClickListener.
 */
package com.galdezo.goldenmanager.adapter.lineup;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.adapter.superadapter.SectionAdapter;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayerBundle;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.util.Utils;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class SquadAdapter extends SectionAdapter {

    /**
     * Optional. A row tap does nothing while it is null. It is read at click time, so a listener
     * set later also works for rows already bound.
     */
    public OnItemClickListener onItemClickListener;
    /**
     * Keys 0 to 3 are the section indexes. getSectionCount returns the map size, so getRowCount,
     * getBundle and the view methods expect every index below it to be a key.
     */
    HashMap<Integer, SectionType> sections = new HashMap<>();

    private final Context context;
    /**
     * Checked with contains, so membership follows TeamPlayerBundle's equals.
     */
    private final ArrayList<TeamPlayerBundle> captains;
    /**
     * Filled in the constructor through getContext, which works only because context is assigned
     * first.
     */
    Resources resources;

    public SquadAdapter(Context context,
                        ArrayList<TeamPlayerBundle> goalkeepers,
                        ArrayList<TeamPlayerBundle> defenders,
                        ArrayList<TeamPlayerBundle> midfielders,
                        ArrayList<TeamPlayerBundle> attackers,
                        ArrayList<TeamPlayerBundle> captains) {
        super();
        this.context = context;
        this.captains = captains;
        // The keys fix the display order: attackers come first and goalkeepers last, the reverse
        // of the constructor's parameter order.
        sections.put(0, new SectionType(attackers, R.drawable.gradient_lightred_darkred, context.getString(R.string.positions_headers_attackers)));
        sections.put(1, new SectionType(midfielders, R.drawable.gradient_midfielder, context.getString(R.string.positions_headers_midfielders)));
        sections.put(2, new SectionType(defenders, R.drawable.gradient_defender, context.getString(R.string.positions_headers_defenders)));
        sections.put(3, new SectionType(goalkeepers, R.drawable.shape_ac_lightgreen_darkgreen, context.getString(R.string.positions_headers_goalkeepers)));
        resources = getContext().getResources();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public boolean hasSectionHeader(int section) {
        return true;
    }

    @Override
    public int getSectionCount() {
        return sections.size();
    }

    @Override
    public int getRowCount(int section) {
        // The section lists are held by reference and not copied here, so the current size is read
        // on each call.
        return sections.get(section).players.size();
    }

    @Override
    public Object getRowItem(int section, int position) {
        return getBundle(section, position);
    }

    public TeamPlayerBundle getBundle(int section, int position) {
        return sections.get(section).players.get(position);
    }

    @Override
    public View getRowView(int section, int position, View convertView, ViewGroup parent) {
        final TeamPlayerBundle bundle = sections.get(section).players.get(position);
        ViewHolder viewHolder;
        // A recycled view already carries its ViewHolder in its tag, so view lookups happen only
        // when a new row is inflated.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated without a parent, so the row's layout params are set explicitly below.
            convertView = LayoutInflater.from(context).inflate(R.layout.row_squad_player, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // the first row of each section also shows the sub header
        int cellHeight = context.getResources().getDimensionPixelOffset(R.dimen.cell_height);
        // Position 0 gets cell_height plus minimum_touchable_view pixels to make room for the sub
        // header. Position 1 and later get cell_height alone. Both branches set visibility because
        // a recycled row may have shown either state before.
        if (position == 0) {
            viewHolder.subHeader.setVisibility(View.VISIBLE);
            cellHeight += resources.getDimensionPixelOffset(R.dimen.minimum_touchable_view);
        } else {
            viewHolder.subHeader.setVisibility(View.GONE);
        }
        convertView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));

        // Both the short label and the badge use only the first star position id, so that list
        // must not be empty. The label key is positions.short_names. followed by the id.
        viewHolder.txtPosition.setText(Utils.getLocalizedString(getContext(), "positions.short_names." + String.valueOf(bundle.player.getStarPositionIds().get(0))));
        viewHolder.txtPosition.setActivated(true);
        viewHolder.txtPosition.setBackgroundResource(getPositionBackground(bundle.player.getStarPositionIds().get(0)));
        viewHolder.txtName.setText(bundle.player.getPublicName());
        viewHolder.txtName.setSelected(true);
        // The name is dimmed to white_transparent_50 when the player has a red card or a non-zero
        // injury id, and is full white otherwise.
        viewHolder.txtName.setTextColor(!bundle.teamPlayer.isRed_card() && bundle.teamPlayer.getInjury_id() == 0 ? resources.getColor(R.color.white) : resources.getColor(R.color.white_transparent_50));
        viewHolder.imgRedCard.setVisibility(bundle.teamPlayer.isRed_card() ? View.VISIBLE : View.GONE);
        viewHolder.imgCaptain.setVisibility(bundle.isCaptain ? View.VISIBLE : View.GONE);
        viewHolder.imgInjury.setVisibility(bundle.teamPlayer.getInjury_id() != 0 ? View.VISIBLE : View.GONE);
        // Picasso shows the placeholder while loading and on failure. It also drops any earlier
        // load aimed at this reused ImageView.
        Picasso.with(context)
                .load(bundle.player.getBigHeadshotUrl())
                .placeholder(R.drawable.player_placeholder)
                .error(R.drawable.player_placeholder)
                .into(viewHolder.imgPlayer);
        // Sets both the star image and the level colour for every tier, including none, so nothing
        // carries over from a recycled row.
        updateStarImage(bundle, viewHolder);
        viewHolder.txtLevel.setText(String.valueOf(bundle.player.getLevel()));
        viewHolder.txtLevelAttack.setText(String.valueOf(bundle.player.getAttack()));
        viewHolder.txtLevelPass.setText(String.valueOf(bundle.player.getPassing()));
        viewHolder.txtLevelDefense.setText(String.valueOf(bundle.player.getDefense()));
        viewHolder.txtAge.setText(formatAge(bundle.player.getBirthdate()));
        // The starter image is shown only for bundles found in the captains list. INVISIBLE rather
        // than GONE keeps its layout space.
        final int visibility = isCaptain(bundle) ? View.VISIBLE : View.INVISIBLE;
        viewHolder.imgStarter.setVisibility(visibility);
        // A new listener is set on each bind so the click reports this row's bundle, not the one
        // the recycled view showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(bundle);
            }
        });


        return convertView;
    }


    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        ViewHolderHeader viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolderHeader) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.header_squad, null);
            viewHolder = new ViewHolderHeader(convertView);
            convertView.setTag(viewHolder);
        }

        // The section index is boxed for the map lookup, and both lookups reach the same
        // SectionType entry.
        viewHolder.txtHeader.setText(sections.get(Integer.valueOf(section)).title);
        viewHolder.txtHeader.setBackgroundResource(sections.get(section).backgroundResId);

        return convertView;
    }

    /**
     * Receives the TeamPlayerBundle of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(TeamPlayerBundle bundle);
    }

    /**
     * The field names must match those assigned in SquadAdapter$ViewHolder$$ViewInjector. The
     * constructor fills them from the row view.
     */
    public class ViewHolder {
        LinearLayout subHeader;
        ImageView imgStarter;
        ImageView imgPlayer;
        TextView txtPosition;
        TextView txtName;
        ImageView imgRedCard;
        ImageView imgCaptain;
        ImageView imgInjury;
        ImageView imgStar;
        TextView txtLevel;
        TextView txtLevelAttack;
        TextView txtLevelPass;
        TextView txtLevelDefense;
        TextView txtAge;

        public ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }

    /**
     * Holds the header's title view, which is filled by
     * SquadAdapter$ViewHolderHeader$$ViewInjector.
     */
    public class ViewHolderHeader {
        TextView txtHeader;

        public ViewHolderHeader(View v) {
            ButterKnife.inject(this, v);
        }
    }

    /**
     * Groups one section's player list with its header background and title. The fields are final,
     * but the list itself belongs to the caller and can still change.
     */
    private final class SectionType {
        public final ArrayList<TeamPlayerBundle> players;
        public final int backgroundResId;
        public final String title;

        SectionType(ArrayList<TeamPlayerBundle> players,
                    int backgroundResId,
                    String title) {
            super();
            this.players = players;
            this.backgroundResId = backgroundResId;
            this.title = title;
        }
    }

    /**
     * Decides whether a row shows the starter image.
     */
    public boolean isCaptain(TeamPlayerBundle bundle) {
        return captains.contains(bundle);
    }

    /**
     * Star types 1, 2 and 3 pick the bronze, silver and golden star and the matching level colour.
     * Any other value clears the image with resource 0 and uses white.
     */
    private void updateStarImage(TeamPlayerBundle bundle, ViewHolder viewHolder) {
        if (bundle.player.getStarType() == 1) {
            viewHolder.imgStar.setImageResource(R.drawable.star_bronze);
            viewHolder.txtLevel.setTextColor(resources.getColor(R.color.bronze));
        } else if (bundle.player.getStarType() == 2) {
            viewHolder.imgStar.setImageResource(R.drawable.star_silver);
            viewHolder.txtLevel.setTextColor(resources.getColor(R.color.silver));
        } else if (bundle.player.getStarType() == 3) {
            viewHolder.imgStar.setImageResource(R.drawable.star_golden);
            viewHolder.txtLevel.setTextColor(resources.getColor(R.color.gold));
        } else {
            viewHolder.imgStar.setImageResource(0);
            viewHolder.txtLevel.setTextColor(resources.getColor(R.color.white));
        }
    }

    /**
     * Parses yyyy-MM-dd in the default time zone and returns whole years: the year difference,
     * minus one when this year's birthday is still ahead. For example, in the birth month with
     * today's day 14 against a birth day 15, the difference drops by one. An unparseable string
     * logs the stack trace and yields an empty string.
     */
    private String formatAge(String strBirthdate) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date birthdate = null;
        try {
            birthdate = df.parse(strBirthdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String strAge = new String();
        if (birthdate != null) {
            Calendar dob = Calendar.getInstance();
            dob.setTime(birthdate);
            Calendar today = Calendar.getInstance();
            int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
            if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)) {
                age--;
            } else if (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                    && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
                age--;
            }
            strAge = String.valueOf(age);
        }
        return strAge;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Maps the group number from PlayerUtils.getPositionGroup to a rounded gradient. Any group
     * outside 0 to 3 leaves the value at -1.
     */
    private int getPositionBackground(Long positionId) {
        int background = -1;
        // 0 goalkeeper, 1 defender, 2 midfielder, 3 forward
        switch (PlayerUtils.getPositionGroup(positionId.longValue())) {
            case 0:
                background = R.drawable.gradient_goalkeeper_rounded;
                break;
            case 1:
                background = R.drawable.gradient_defender_rounded;
                break;
            case 2:
                background = R.drawable.gradient_midfielder_rounded;
                break;
            case 3:
                background = R.drawable.gradient_forward_rounded;
                break;
        }
        return background;
    }
}
