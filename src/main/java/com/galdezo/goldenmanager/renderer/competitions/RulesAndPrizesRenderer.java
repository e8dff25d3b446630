/*
 * Renders the rows of a competition's rules-and-prizes list, where each RulesAndPrizesBundle maps
 * to one of five row kinds. getViewType picks the kind, createView inflates that kind's layout and
 * injects its widgets into this object's fields, and bindRow fills those fields from the bundle,
 * handing prize rows to bindPrizeFirst or bindPrizeNormal. Every inject overwrites the widget
 * fields, so a bind only reaches the view most recently created on the same instance, and
 * getWonder hands out fresh instances. Prize rows differ between leagues, where positions map to
 * qualification, promotion and relegation zones, and cups.
 */
package com.galdezo.goldenmanager.renderer.competitions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.adapter.interfaces.MultiWonder;
import com.galdezo.goldenmanager.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.model.bundle.competitions.RulesAndPrizesBundle;
import com.galdezo.goldenmanager.util.Utils;

public class RulesAndPrizesRenderer implements MultiWonder<RulesAndPrizesBundle> {

    /**
     * The five row kinds below are numbered 0 to 4, so their count equals ITEM_COUNT and each kind
     * doubles as the viewType id.
     */
    final static int ITEM_COUNT = 5;
    final static int EMPTY_ROW = 0;
    final static int HEADER_ROW = 1;
    final static int PRIZE_FIRST_ROW = 2;
    final static int PRIZE_NORMAL_ROW = 3;
    final static int TEXT_ROW = 4;

    /**
     * Set by RulesAndPrizesRenderer$$ViewInjector on every createView and read by the bind
     * methods; fields ending in Normal serve bindPrizeNormal, the rest serve the header,
     * first-prize and rules text rows.
     */
    TextView headerText;
    TextView rulesText;
    TextView positionText;
    ImageView trophyImage;
    TextView firstText;
    TextView prizeText;
    TextView ingotsPrizeText;
    TextView moneyPrizeText;
    TextView miniCupText;
    TextView classificationCupText;
    View positionColorView;
    TextView promotionRelegationIcon;
    TextView promotionRelegationText;
    View separatorView0;
    View separatorView1;
    View separatorView2;
    LinearLayout classificationLayout;
    LinearLayout relegationLayout;
    View positionColorNormalView;
    View separatorViewNormal;
    TextView positionTextNormal;
    TextView miniCupTextNormal;
    TextView classificationTextNormal;
    TextView promotionRelegationIconNormal;
    TextView promotionRelegationTextNormal;
    TextView moneyPrizeTextNormal;
    LinearLayout relegationLayoutNormal;

    @Override
    public int getViewType(RulesAndPrizesBundle bundle) {
        // The flags are tested in the order title, firsts, normal, so a bundle with several set
        // takes the first match; a null bundle gives EMPTY_ROW and a bundle with none set falls
        // through to TEXT_ROW.
        return bundle == null ? EMPTY_ROW : bundle.isTypeTitle() ? HEADER_ROW : bundle.isTypeFirsts() ? PRIZE_FIRST_ROW : bundle.isTypeNormal() ? PRIZE_NORMAL_ROW : TEXT_ROW;
    }

    @Override
    public Object getWonder() {
        // Returns a new renderer, not this one, so each caller gets widget fields that no other
        // row overwrites.
        return createRenderer();
    }

    @Override
    public int getItemCount() {
        return ITEM_COUNT;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = null;
        // A viewType outside 0 to 4 matches no case, so view is still null when it reaches
        // ButterKnife.inject.
        switch (viewType) {
            case EMPTY_ROW:
                view = inflater.inflate(R.layout.row_empty_separator, parent, false);
                break;
            case HEADER_ROW:
                view = inflater.inflate(R.layout.header_squad, parent, false);
                break;
            case PRIZE_FIRST_ROW:
                view = inflater.inflate(R.layout.row_prize_first, parent, false);
                break;
            case PRIZE_NORMAL_ROW:
                view = inflater.inflate(R.layout.row_prize_normal, parent, false);
                break;
            case TEXT_ROW:
                view = inflater.inflate(R.layout.row_rules_big_text, parent, false);
                break;
        }

        // Rebinds every widget field of this renderer to the new view, replacing references to any
        // row inflated earlier.
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void bindRow(Context context, RulesAndPrizesBundle bundle, int viewType, int position) {
        // Works on the fields set by the last createView, so viewType must be the kind of that
        // view. EMPTY_ROW binds nothing, which matters because getViewType gives that kind to a
        // null bundle.
        switch (viewType) {
            case EMPTY_ROW:
                break;
            case HEADER_ROW:
                headerText.setBackgroundResource(bundle.getCompetitionType().getBackgroundResource());
                headerText.setText(bundle.getTxtHeader());
                break;
            case PRIZE_FIRST_ROW:
                bindPrizeFirst(context, bundle, position);
                break;
            case PRIZE_NORMAL_ROW:
                bindPrizeNormal(context, bundle);
                break;
            case TEXT_ROW:
            default:
                // The key is built from the competition's key name: a key name K reads
                // calendar.rules_and_prizes.content.K_html. The default label also sends any
                // unknown viewType here.
                String content = Utils.getStringByKey(context, "calendar.rules_and_prizes.content." + bundle.getCompetitionType().getKeyName() + "_html");
                // String.format with no arguments still treats the text as a format string, so a
                // %% in the resource shows as a single %.
                rulesText.setText(String.format(content));
                break;
        }
    }

    public RulesAndPrizesRenderer createRenderer() {
        return new RulesAndPrizesRenderer();
    }

    /**
     * Binds the top-prize rows. Money and ingots are set on every row; for leagues (isLeague,
     * treated as double round robin) the position, colour bar, extra separators and the
     * classification and relegation blocks are shown, and for cups they are hidden. The position
     * argument is not read; the bundle's own position drives the branches, and the trophy icon
     * name they build is applied at the end.
     */
    public void bindPrizeFirst(Context context, RulesAndPrizesBundle bundle, int position) {
        moneyPrizeText.setText(Utils.formatMoney(bundle.getMoney()));
        ingotsPrizeText.setText(String.valueOf(bundle.getIngots()));

        boolean isDoubleRoundRobinCompetition = bundle.getCompetitionType().isLeague();
        positionText.setVisibility(isDoubleRoundRobinCompetition ? View.VISIBLE : View.GONE);
        positionText.setText(isDoubleRoundRobinCompetition ? bundle.getTxtPosition() : "");
        positionColorView.setVisibility(isDoubleRoundRobinCompetition ? View.VISIBLE : View.GONE);
        positionColorView.setVisibility(isDoubleRoundRobinCompetition ? View.VISIBLE : View.GONE);
        // The colour bar takes the champions league gradient on every first-prize row, including
        // cup rows where it is hidden.
        positionColorView.setBackgroundResource(R.drawable.gradient_competitions_champions_league);
        separatorView1.setVisibility(isDoubleRoundRobinCompetition ? View.VISIBLE : View.GONE);
        separatorView2.setVisibility(isDoubleRoundRobinCompetition ? View.VISIBLE : View.GONE);
        classificationLayout.setVisibility(isDoubleRoundRobinCompetition ? View.VISIBLE : View.GONE);
        relegationLayout.setVisibility(isDoubleRoundRobinCompetition ? View.VISIBLE : View.GONE);

        // Position 0 takes the medal branch in every competition, while position 1 joins it only
        // in leagues, so a league's top two rows share that branch.
        final boolean isFirst = bundle.getPosition() == 0;
        final boolean isSecondAndDoubleRoundRobinCompetition = bundle.getPosition() == 1 && isDoubleRoundRobinCompetition;

        String iconName;

        if (isFirst || isSecondAndDoubleRoundRobinCompetition) {

            separatorView0.setVisibility(View.VISIBLE);

            // The icon is named keyName + "_" + the lowercased metal name, which is not translated,
            // so leagues and cups match their drawable in every locale.
            iconName = bundle.getCompetitionType().getKeyName() + "_" + bundle.getMetalName().toLowerCase();
            String textPrize = context.getString(bundle.getCompetitionType().getNameResId()) + "\n";
            // The index is shifted down for the league runner-up, so position 0 and league
            // position 1 both read common.tournament_qualification.0.
            String tournamentQualificationText = isSecondAndDoubleRoundRobinCompetition ? "common.tournament_qualification." + (bundle.getPosition() - 1) : "common.tournament_qualification." + bundle.getPosition();
            textPrize = textPrize.concat(Utils.getStringByKey(context, tournamentQualificationText));

            firstText.setVisibility(View.VISIBLE);
            firstText.setText(textPrize);

            // The classification line names the champions league on both medal rows, whatever the
            // competition.
            textPrize = context.getString(R.string.common_tournament_qualification_text) + " " + context.getString(CompetitionsHelper.Type.CHAMPIONS_LEAGUE.getNameResId());
            classificationCupText.setText(textPrize);

            promotionRelegationIcon.setTextColor(context.getResources().getColor(R.color.nephirits));
            promotionRelegationText.setText(context.getString(R.string.calendar_rules_and_prizes_promotion));
        } else {
            separatorView0.setVisibility(isDoubleRoundRobinCompetition ? View.GONE : View.VISIBLE);
            firstText.setVisibility(isDoubleRoundRobinCompetition ? View.GONE : View.VISIBLE);

            // Leagues give position 2 a metal-named icon and later positions position_3; cups do
            // the same one place earlier because their position 1 did not take the medal branch.
            // For example, a league row at position 2 with metal name M gives
            // keyName_position_2_M.
            String imgSuffix = isDoubleRoundRobinCompetition ? bundle.getPosition() == 2 ? "position_2_" + bundle.getMetalName() : "position_3" : bundle.getPosition() == 1 ? "position_2_" + bundle.getMetalName() : "position_3";
            iconName = bundle.getCompetitionType().getKeyName() + "_" + imgSuffix;

            // League rows outside the medal branch repeat its classification and promotion texts;
            // cup rows instead show their position's qualification text in firstText.
            if (isDoubleRoundRobinCompetition) {
                String classificationCupString = context.getString(R.string.common_tournament_qualification_text) + " " + context.getString(CompetitionsHelper.Type.CHAMPIONS_LEAGUE.getNameResId());
                classificationCupText.setText(classificationCupString);

                promotionRelegationIcon.setTextColor(context.getResources().getColor(R.color.nephirits));
                promotionRelegationText.setText(context.getString(R.string.calendar_rules_and_prizes_promotion));

            } else {

                // A cup row at position 1, for example, reads common.tournament_qualification.1.
                String textPrize = Utils.getStringByKey(context, "common.tournament_qualification." + bundle.getPosition());
                firstText.setText(textPrize);

            }

        }

        // Both branches above assign iconName, so it is always set before the drawable is looked
        // up by that name.
        trophyImage.setImageDrawable(Utils.getDrawableByName(context, iconName));
    }

    /**
     * Binds every other prize row. For leagues it shows the position, mini cup and colour bar,
     * colours the row by the qualification zone its position falls in, and marks promotion or
     * relegation; for cups it hides all of these and labels positions 3 and 4 only.
     */
    public void bindPrizeNormal(Context context, RulesAndPrizesBundle bundle) {
        String textPrize;

        moneyPrizeTextNormal.setText(Utils.formatMoney(bundle.getMoney()));

        if (bundle.getCompetitionType().isLeague()) {
            positionTextNormal.setVisibility(View.VISIBLE);
            miniCupTextNormal.setVisibility(View.VISIBLE);
            positionColorNormalView.setVisibility(View.VISIBLE);

            positionTextNormal.setText(bundle.getTxtPosition());

            int championsLeaguePositions = bundle.getCompetitionType().getChampionsLeaguePositions();
            int chalengeLeaguePositions = bundle.getCompetitionType().getChallengeLeaguePositions();
            int keradTourneyPositions = bundle.getCompetitionType().getKeradTourneyPositions();

            // The zones are consecutive ranges from the top: with 2 champions, 3 challenge and 4
            // kerad places, positions up to 2 are champions, 3 to 5 challenge, 6 to 9 kerad, and
            // 10 or later in no zone.
            boolean championsPosition = bundle.getPosition() <= championsLeaguePositions;
            boolean chalengeTourneyPosition = bundle.getPosition() > championsLeaguePositions && bundle.getPosition() <= (championsLeaguePositions + chalengeLeaguePositions);
            boolean keradTourneyPosition = bundle.getPosition() > (championsLeaguePositions + chalengeLeaguePositions) && bundle.getPosition() <= (championsLeaguePositions + chalengeLeaguePositions + keradTourneyPositions);

            // The ranges do not overlap, so at most one of these three blocks runs; a position in
            // no zone leaves the colour bar, mini cup colour and classification text as they
            // already were on this view.
            if (championsPosition) {
                promotionRelegationTextNormal.setVisibility(View.GONE);
                positionColorNormalView.setBackgroundResource(CompetitionsHelper.Type.CHAMPIONS_LEAGUE.getBackgroundResource());
                miniCupTextNormal.setTextColor(context.getResources().getColor(R.color.violet));
                textPrize = context.getString(CompetitionsHelper.Type.CHAMPIONS_LEAGUE.getNameResId());
                classificationTextNormal.setText(textPrize);
            }

            if (chalengeTourneyPosition) {
                promotionRelegationTextNormal.setVisibility(View.GONE);
                positionColorNormalView.setBackgroundResource(CompetitionsHelper.Type.CHALLENGE_LEAGUE.getBackgroundResource());
                miniCupTextNormal.setTextColor(context.getResources().getColor(R.color.red));
                textPrize = context.getString(CompetitionsHelper.Type.CHALLENGE_LEAGUE.getNameResId());
                classificationTextNormal.setText(textPrize);
            }

            if (keradTourneyPosition) {
                positionColorNormalView.setBackgroundResource(CompetitionsHelper.Type.KERAD_TOURNEY.getBackgroundResource());
                miniCupTextNormal.setTextColor(context.getResources().getColor(R.color.light_blue));
                textPrize = context.getString(CompetitionsHelper.Type.KERAD_TOURNEY.getNameResId());
                classificationTextNormal.setText(textPrize);
            }

            // Promoted covers positions from the top up to getPromotionPositions inclusive; with 2
            // promotion places that is positions up to 2.
            final boolean promoted = bundle.getPosition() <= bundle.getCompetitionType().getPromotionPositions();
            // the last positions of the table are relegated
            final boolean relegated = bundle.getPosition() > bundle.getCompetitionType().getTeamCount() - bundle.getCompetitionType().getRelegationPositions();

            // Relegated covers positions above teamCount minus relegation places: with 20 teams
            // and 3 places, positions 18 to 20. Both zones show the same layout, separator, text
            // and icon together.
            if (promoted || relegated) {
                relegationLayoutNormal.setVisibility(View.VISIBLE);
                separatorViewNormal.setVisibility(View.VISIBLE);
                promotionRelegationTextNormal.setVisibility(View.VISIBLE);
                promotionRelegationIconNormal.setVisibility(View.VISIBLE);

                // If a position is both promoted and relegated, the promotion text and colour win;
                // the icon keeps its rotation for promotion and turns 180 degrees for relegation,
                // so one icon points either way.
                textPrize = promoted ? context.getString(R.string.calendar_rules_and_prizes_promotion) : context.getString(R.string.calendar_rules_and_prizes_relegation);
                promotionRelegationTextNormal.setText(textPrize);
                promotionRelegationIconNormal.setRotation(promoted ? 0f : 180f);
                promotionRelegationIconNormal.setTextColor(promoted ? context.getResources().getColor(R.color.nephirits) : context.getResources().getColor(R.color.red));

            } else {
                relegationLayoutNormal.setVisibility(View.GONE);
                separatorViewNormal.setVisibility(View.GONE);
                promotionRelegationTextNormal.setVisibility(View.GONE);
                promotionRelegationIconNormal.setVisibility(View.GONE);
            }

        } else { //Cup competitions
            separatorViewNormal.setVisibility(View.GONE);
            positionTextNormal.setVisibility(View.GONE);
            promotionRelegationTextNormal.setVisibility(View.GONE);
            promotionRelegationIconNormal.setVisibility(View.GONE);
            miniCupTextNormal.setVisibility(View.GONE);
            positionColorNormalView.setVisibility(View.GONE);
            relegationLayoutNormal.setVisibility(View.GONE);

            // Only cup positions 3 and 4 get a label, the round-of-4 and round-of-8 strings; any
            // other position leaves classificationTextNormal unchanged.
            if (bundle.getPosition() == 3) {
                classificationTextNormal.setText(context.getResources().getString(R.string.common_tournament_round_4));
            } else if (bundle.getPosition() == 4) {
                classificationTextNormal.setText(context.getResources().getString(R.string.common_tournament_round_8));
            }
        }
    }
}
