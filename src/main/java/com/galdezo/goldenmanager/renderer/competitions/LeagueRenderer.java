/*
 * Renders a league standings list with four row kinds: a competition header, a subheader, a team
 * row and an empty separator. getViewType maps a bundle to a type number, and createView inflates
 * the matching layout and injects its widgets into this object's fields. bindView then writes the
 * bundle into those fields. Because the widgets live on the renderer, bindView acts on whatever
 * view createView last injected, and getWonder hands out a fresh instance for each new view.
 */
package com.galdezo.goldenmanager.renderer.competitions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.adapter.interfaces.MultiWonder;
import com.galdezo.goldenmanager.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.model.bundle.competitions.LeagueBundle;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.MusicManager;

public class LeagueRenderer implements MultiWonder<LeagueBundle>{

    /**
     * Package-visible so LeagueRenderer$$ViewInjector can assign and clear them; they stay null
     * until createView runs.
     */
    View container;
    TextView header;
    ImageView fbIcon;
    TextView position;
    TextView teamName;
    TextView points;
    TextView goalsFor;
    TextView wonMatches;
    TextView tiedMatches;
    TextView loseMatches;
    TextView goalsAgainst;
    TextView promotion;


    @Override
    public int getViewType(LeagueBundle bundle) {
        // A team row is the default. A null bundle gives 3, and isHeader1 is checked before
        // isHeader2, so a bundle flagged as both becomes header type 0.
        int type = 2;
        if(bundle==null) type = 3;
        else if(bundle.isHeader1()) type = 0;
        else if(bundle.isHeader2()) type = 1;

        return type;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup group, int viewType) {
        View v = null;

        // Each case must use the number getViewType returns for that kind of bundle, or rows
        // inflate the wrong layout.
        switch (viewType) {
            case 0:
                v = inflater.inflate(R.layout.header_group, group, false);
                break;

            case 1:
                v = inflater.inflate(R.layout.subheader_group,group,false);
                break;

            case 2:
                v = inflater.inflate(R.layout.row_league_team, group, false);
                break;

            case 3:
                v = inflater.inflate(R.layout.row_empty_separator, group, false);
                break;
        }

        // Runs for every type, so afterwards the fields refer to widgets of v and later bindView
        // calls on this renderer write into v.
        ButterKnife.inject(this, v);

        return v;
    }

    /**
     * Returns a new LeagueRenderer on each call, never this, so the widget fields of one injected
     * view are not overwritten by the next.
     */
    @Override
    public LeagueRenderer getWonder() {
        return create();
    }

    @Override
    public void bindView(Context context, final LeagueBundle bundle, int viewType, int position) {
        // viewType is expected to be the value getViewType gave for this bundle. Types 1 and 3
        // bind nothing, so the null bundle that maps to 3 is never dereferenced.
        switch (viewType) {
        /* Render header */
        case 0:
            header.setText(bundle.getHeader1Text());
            // The competition type's drawable becomes the header background, so each competition
            // gets its own header look.
            int competitionType = bundle.getCompetitionType().getDrawableResId();
            header.setBackgroundResource(competitionType);
            break;

        case 1:
            break;

        /* Render the row */
        case 2:
            teamName.setSelected(true);
            this.position.setText(bundle.getClasificationString());
            teamName.setText(bundle.getTeam().getName());
            points.setText(bundle.getPointsString());
            goalsFor.setText(bundle.getGoalsForString());
            wonMatches.setText(bundle.getWonMatchesString());
            tiedMatches.setText(bundle.getTiedMatchesString());
            loseMatches.setText(bundle.getLoseMatchesString());
            goalsAgainst.setText(bundle.getGoalsAgainstString());

            // Promotion marker: a promotion place in a double-round competition is shown unrotated
            // in nephirits colour, any other promotion place is hidden, and a relegation place is
            // turned 180 degrees and shown in red. Promotion is tested first, so a bundle flagged
            // for both follows the promotion branches.
            if(bundle.isPromotion() && bundle.getCompetitionType().isDoubleRound()){
                promotion.setRotation(0);
                promotion.setTextColor(context.getResources().getColor(R.color.nephirits));
                promotion.setVisibility(View.VISIBLE);
            }else if(bundle.isPromotion() && !bundle.getCompetitionType().isDoubleRound()){
                promotion.setVisibility(View.INVISIBLE);
            }else if(bundle.isRelegation()){
                promotion.setRotation(180);
                promotion.setTextColor(context.getResources().getColor(R.color.red));
                promotion.setVisibility(View.VISIBLE);
            }else{
                promotion.setVisibility(View.INVISIBLE);
            }

            // Position cell background in priority order: Champions League, Challenge League,
            // Kerad tourney, then the competition's own drawable for a promotion place, else a
            // dark gradient. For example, a champion that is also on a promotion place gets the
            // Champions League drawable.
            if(bundle.isChampion()){
                this.position.setBackgroundResource(CompetitionsHelper.Type.CHAMPIONS_LEAGUE.getDrawableResId());
            }else if(bundle.isChallenge()){
                this.position.setBackgroundResource(CompetitionsHelper.Type.CHALLENGE_LEAGUE.getDrawableResId());
            }else if(bundle.isKerad()){
                this.position.setBackgroundResource(CompetitionsHelper.Type.KERAD_TOURNEY.getDrawableResId());
            }else if(bundle.isPromotion()){
                this.position.setBackgroundResource(bundle.getCompetitionType().getDrawableResId());
            }else{
                this.position.setBackgroundResource(R.drawable.gradient_darker_gray_to_black);
            }

            // Each background and visibility is set on every bind, so a reused row never keeps the
            // look of the team it showed before; INVISIBLE keeps the icon's space in the row.
            container.setBackgroundResource(bundle.isMyTeam() ? R.drawable.shape_gray_dark_gray_90 : R.drawable.bg_gradient_gray_selector);
            teamName.setBackgroundResource(bundle.isMyTeam() ? R.color.transparent : R.drawable.bg_transparent_golden);
            fbIcon.setVisibility(bundle.isItsMyFbFriend() ? View.VISIBLE : View.INVISIBLE);

            // A new listener capturing this bundle is attached on each bind, so a reused row
            // reports the team it shows now. Taps on the user's own team do nothing; any other
            // team plays a sound and is sent with event code 111312024.
            teamName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!bundle.isMyTeam()){
                        MusicManager.playSound(R.raw.selection_2);
                        EventManager.sendEvent(bundle.getTeam(), 111312024);
                    }
                }
            });
            break;
        case 3:
            break;
        }
    }

    @Override
    public int getItemCount() {
        // Four, matching the type numbers 0 to 3 that getViewType returns.
        return 4;
    }

    /**
     * Factory used by getWonder; the new instance has null widget fields until its createView
     * runs.
     */
    public LeagueRenderer create() {
        return new LeagueRenderer();
    }

}
