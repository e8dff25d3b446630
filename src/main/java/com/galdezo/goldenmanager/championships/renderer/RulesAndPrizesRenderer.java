/*
 * Renders the rows of a rules-and-prizes list for a competition: each RulesAndPrizesBundle is
 * mapped to one of seven row types, createView inflates the matching layout and binds this
 * renderer's view fields to it, and render fills those fields from the bundle. Cup podium rows go
 * through bindCompetitionRow, which builds the trophy drawable name, prizes and qualification
 * text. Normal rows go through bindNormalRow, which colours positions by qualification group and
 * marks promotion or relegation. The bound fields are the only shared state, so render must come
 * after createView on the same instance and with the same row type.
 */
package com.galdezo.goldenmanager.championships.renderer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.championships.model.bundle.RulesAndPrizesBundle;

import unnamed.CompetitionType;
import unnamed.ResourceUtils;
import unnamed.RowRenderer;

public class RulesAndPrizesRenderer implements RowRenderer {

    /**
     * Row type ids run from 0 to 6 without gaps, matching the count of 7 returned by
     * getRowTypeCount; resolveRowType returns the literal 6 for RULE_TEXT.
     */
    private static final int EMPTY = 0;
    private static final int TITLE = 1;
    private static final int CUP_FIRST = 2;
    private static final int CUP_SECOND = 3;
    private static final int CUP_THIRD = 4;
    private static final int NORMAL_RULE = 5;
    private static final int RULE_TEXT = 6;

    /**
     * Every field below is filled by the binder from the layout of the last createView call, and a
     * field whose view that layout lacks is null, so bindRow only touches the fields that belong
     * to the row type it is handling.
     */
    @Bind(R.id.txt_header)
    TextView txtHeader;
    @Bind(R.id.txt_sub_header)
    View txtSubHeader;
    @Bind(R.id.txt_rules_text)
    TextView txtRulesText;
    @Bind(R.id.txt_position)
    TextView txtPosition;
    @Bind(R.id.img_trophy)
    ImageView imgTrophy;
    @Bind(R.id.txt_champion)
    TextView txtChampion;
    @Bind(R.id.txt_prize)
    TextView txtPrize;
    @Bind(R.id.txt_ingots_prize)
    TextView txtIngotsPrize;
    @Bind(R.id.txt_money_prize)
    TextView txtMoneyPrize;
    @Bind(R.id.txt_mini_cup)
    TextView txtMiniCup;
    @Bind(R.id.txt_classification_cup)
    TextView txtClassificationCup;
    @Bind(R.id.view_position_color)
    View viewPositionColor;
    /**
     * Declared as a TextView although named as an image; only its text colour is changed here.
     */
    @Bind(R.id.img_promotion_relegation)
    TextView imgPromotionRelegation;
    @Bind(R.id.txtromotion_relegation)
    TextView txtromotionRelegation;
    @Bind(R.id.view_separator_0)
    View viewSeparator0;
    @Bind(R.id.view_separator_1)
    View viewSeparator1;
    @Bind(R.id.view_separator_2)
    View viewSeparator2;
    @Bind(R.id.layout_classification)
    LinearLayout layoutClassification;
    @Bind(R.id.layout_relegation)
    LinearLayout layoutRelegation;
    //Normal
    @Bind(R.id.view_position_color_normal)
    View viewPositionColorNormal;
    @Bind(R.id.view_separator_normal)
    View viewSeparatorNormal;
    @Bind(R.id.txt_position_normal)
    TextView txtPositionNormal;
    @Bind(R.id.txt_mini_cup_normal)
    TextView txtMiniCupNormal;
    @Bind(R.id.txt_classification_cup_normal)
    TextView txtClassificationCupNormal;
    @Bind(R.id.txt_img_promotion_relegation_normal)
    TextView txtImgPromotionRelegationNormal;
    @Bind(R.id.txt_promotion_relegation_normal)
    TextView txtPromotionRelegationNormal;
    @Bind(R.id.txt_money_prize_normal)
    TextView txtMoneyPrizeNormal;
    @Bind(R.id.layout_relegation_normal)
    LinearLayout layoutRelegationNormal;

    @Override
    public Object createRenderer() {
        // A fresh renderer per call gives each row view its own set of bound fields, since
        // createView rebinds the fields of whichever instance it runs on.
        return this.newInstance();
    }

    @Override
    public int getRowType(Object o) {
        // The row object must be a RulesAndPrizesBundle; anything else fails the cast with a
        // ClassCastException.
        return this.resolveRowType((RulesAndPrizesBundle) o);
    }

    @Override
    public int getRowTypeCount() {
        // Must equal the number of row type constants, 0 to 6.
        return 7;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, int rowTypeInt) {

        View rowView = null;

        // A row type outside 0 to 6 matches no case and leaves rowView null before it is bound.
        switch (rowTypeInt) {
            case RulesAndPrizesRenderer.EMPTY:
                rowView = layoutInflater.inflate(R.layout.row_rules_empty, viewGroup, false);
                break;
            case RulesAndPrizesRenderer.TITLE:
                rowView = layoutInflater.inflate(R.layout.row_header_row, viewGroup, false);
                break;
            case RulesAndPrizesRenderer.CUP_FIRST:
                rowView = layoutInflater.inflate(R.layout.row_rules_and_prizes_cup_first, viewGroup, false);
                break;
            case RulesAndPrizesRenderer.NORMAL_RULE:
                rowView = layoutInflater.inflate(R.layout.row_rules_and_prizes_normal, viewGroup, false);
                break;
            case RulesAndPrizesRenderer.CUP_SECOND:
                rowView = layoutInflater.inflate(R.layout.row_rules_and_prizes_cup_second, viewGroup, false);
                break;
            case RulesAndPrizesRenderer.CUP_THIRD:
                rowView = layoutInflater.inflate(R.layout.row_rules_and_prizes_cup_third, viewGroup, false);
                break;
            case RulesAndPrizesRenderer.RULE_TEXT:
                rowView = layoutInflater.inflate(R.layout.row_rules_text, viewGroup, false);
                break;
        }

        // Binding here replaces every field on this instance, so the fields now point into rowView
        // and are null for views this layout does not contain.
        ButterKnife.bind(this, rowView);

        return rowView;
    }

    @Override
    public void render(Context context, Object o, int pos, int rowTypeInt) {

        // rowTypeInt must match the type passed to createView for this instance, because bindRow
        // reads only the fields that layout supplies.
        this.bindRow(context, (RulesAndPrizesBundle) o, pos, rowTypeInt);
    }

    public RulesAndPrizesRenderer newInstance() {
        return new RulesAndPrizesRenderer();
    }

    public void bindRow(final Context context, final RulesAndPrizesBundle bundle, final int pos, final int rowTypeInt) {

        switch (rowTypeInt) {

            case RulesAndPrizesRenderer.EMPTY:
                break;

            case RulesAndPrizesRenderer.TITLE:
                txtHeader.setBackgroundResource(bundle.getCompetitionType().getBackgroundResId());
                txtHeader.setText(bundle.getTxtHeader());
                txtSubHeader.setVisibility(View.GONE);
                break;

            case RulesAndPrizesRenderer.CUP_FIRST:
            case RulesAndPrizesRenderer.CUP_SECOND:
            case RulesAndPrizesRenderer.CUP_THIRD:
                bindCompetitionRow(context, bundle);
                break;

            case RulesAndPrizesRenderer.RULE_TEXT:
                // The html text is found by a key built from the competition key: a key value of
                // abc gives calendar.rules_and_prizes.content.abc_html.
                String rule = ResourceUtils.getStringByKey(context, "calendar.rules_and_prizes.content." + bundle.getCompetitionType().getKey() + "_html");
                txtRulesText.setText(rule);
                break;

            case RulesAndPrizesRenderer.NORMAL_RULE:
                bindNormalRow(context, bundle);
                break;
        }
    }

    public int resolveRowType(final RulesAndPrizesBundle bundle) {

        // Flags are tested in a fixed order and the first true one wins, so a bundle flagged both
        // empty and title becomes EMPTY; a bundle with none of the six flags set falls through to
        // 6, RULE_TEXT.
        return (bundle.isRowTypeEmpty()) ? RulesAndPrizesRenderer.EMPTY : ((bundle.isRowTypeTitle()) ? RulesAndPrizesRenderer.TITLE :
                (bundle.isRowTypeFirst()) ? RulesAndPrizesRenderer.CUP_FIRST : (bundle.isRowTypeSecond()) ? RulesAndPrizesRenderer.CUP_SECOND :
                        (bundle.isRowTypeThird()) ? RulesAndPrizesRenderer.CUP_THIRD : (bundle.isRowTypeNormal()) ? RulesAndPrizesRenderer.NORMAL_RULE : 6);
    }

    /**
     * Fills a podium row for a cup or a league. For leagues the position label, colour bar,
     * separators, classification and relegation blocks are shown; for cups they are hidden.
     * Position 0 counts as first for both, while position 1 counts as second only in a league, so
     * a cup at position 1 goes through the else branch.
     */
    private void bindCompetitionRow(final Context context, final RulesAndPrizesBundle bundle) {

        boolean isLeague = bundle.getCompetitionType().isLeague();
        boolean isFirst = bundle.getPosition() == 0;
        boolean isSecond = bundle.getPosition() == 1 && isLeague;
        String costumeName;
        String position;
        String resKey;
        String champion;

        // Money goes through the shared formatter while ingots are shown as the plain number.
        txtMoneyPrize.setText(ResourceUtils.formatMoney(bundle.getMoney()));
        txtIngotsPrize.setText(String.valueOf(bundle.getIngots()));
        txtPosition.setVisibility((isLeague) ? View.VISIBLE : View.GONE);
        txtPosition.setText((isLeague) ? bundle.getTxtPosition() : "");
        viewPositionColor.setVisibility((isLeague) ? View.VISIBLE : View.GONE);
        viewPositionColor.setVisibility((isLeague) ? View.VISIBLE : View.GONE);
        // The gradient background is set on every call, whether or not the bar is visible.
        viewPositionColor.setBackgroundResource(R.drawable.league_challenge_gradient);
        viewSeparator1.setVisibility((isLeague) ? View.VISIBLE : View.GONE);
        viewSeparator2.setVisibility((isLeague) ? View.VISIBLE : View.GONE);
        layoutClassification.setVisibility((isLeague) ? View.VISIBLE : View.GONE);
        layoutRelegation.setVisibility((isLeague) ? View.VISIBLE : View.GONE);

        if (isFirst || isSecond) {
            viewSeparator0.setVisibility(View.VISIBLE);
            // The name is the competition key, "_", then the bundle's lowercased metal name, which
            // is not translated, so leagues and cups match their drawable in every locale.
            costumeName = bundle.getCompetitionType().getKey() + "_"
                    + bundle.getMetalName().toLowerCase();
            // A league's second place reuses the first place's qualification text: position 1
            // gives key common.tournament_qualification.0, the same key that position 0 produces.
            resKey = isSecond ? "common.tournament_qualification." + (bundle.getPosition() - 1)
                    : "common.tournament_qualification." + bundle.getPosition();
            // The champion text puts the competition's name on one line and the qualification text
            // on the next.
            champion = context.getString(bundle.getCompetitionType().getNameResId()) + "\n" +
                    ResourceUtils.getStringByKey(context, resKey);
            txtChampion.setVisibility(View.VISIBLE);
            txtChampion.setText(champion);
            // The classification text joins the rules_and_his string and the champions league name
            // with a space.
            position = context.getString(R.string.rules_and_his) + " " +
                    context.getString(CompetitionType.CHAMPIONS_LEAGUE.getNameResId());
            txtClassificationCup.setText(position);
            imgPromotionRelegation.setTextColor(context.getResources().getColor(R.color.promotion_color));
            txtromotionRelegation.setText(context.getString(R.string.team_promoted));
        } else {
            // In this branch the top separator is hidden for leagues and shown for cups, and the
            // champion text is shown only for cups.
            viewSeparator0.setVisibility((isLeague) ? View.GONE : View.VISIBLE);
            txtChampion.setVisibility((!isLeague) ? View.VISIBLE : View.GONE);
            costumeName = bundle.getCompetitionType().getKey() + "_";
            // For example, a league at position 2 with metal name X gets key_position_2_X, a
            // league at position 3 gets key_position_3, and a cup at position 1 gets
            // key_position_2_X; here the metal name is used as given, without lowercasing.
            costumeName += (isLeague) ? (bundle.getPosition() == 2) ? "position_2_" + bundle.getMetalName() : "position_3" :
                    (bundle.getPosition() == 1) ? "position_2_" + bundle.getMetalName() : "position_3";
            if (isLeague) {
                position = context.getString(R.string.rules_and_his) + " " +
                        context.getString(CompetitionType.CHAMPIONS_LEAGUE.getNameResId());
                txtClassificationCup.setText(position);
                imgPromotionRelegation.setTextColor(context.getResources().getColor(R.color.promotion_color));
                txtromotionRelegation.setText(context.getString(R.string.team_promoted));
            } else {
                // A cup's remaining positions show only the qualification text for their own
                // position number, with no competition name line.
                resKey = "common.tournament_qualification." + bundle.getPosition();
                champion = ResourceUtils.getStringByKey(context, resKey);
                txtChampion.setText(champion);
            }
        }

        // The trophy drawable is looked up by the name built above
        imgTrophy.setImageDrawable(ResourceUtils.getDrawableByName(context, costumeName));
    }

    /**
     * Fills a normal rule row with its money prize. For leagues it also shows the position, the
     * colour and name of the qualification group, and any promotion or relegation mark. For cups
     * it hides the league views and names the round for positions 3 and 4.
     */
    public void bindNormalRow(final Context context, final RulesAndPrizesBundle bundle) {

        txtMoneyPrizeNormal.setText(ResourceUtils.formatMoney(bundle.getMoney()));

        if (bundle.getCompetitionType().isLeague()) {
            txtPositionNormal.setVisibility(View.VISIBLE);
            txtMiniCupNormal.setVisibility(View.VISIBLE);
            viewPositionColorNormal.setVisibility(View.VISIBLE);
            txtPositionNormal.setText(bundle.getTxtPosition());

            // The slot counts give consecutive position ranges starting at 1: with 4, 2 and 2
            // slots, positions 1 to 4 are group 1, 5 and 6 are group 2, 7 and 8 are group 3, and 9
            // or more belong to none.
            int posGroup1 = bundle.getCompetitionType().getChampionsLeagueSlots();
            int posGroup2 = bundle.getCompetitionType().getChallengeLeagueSlots();
            int posGroup3 = bundle.getCompetitionType().getKeradTourneySlots();
            int totalTeams = bundle.getCompetitionType().getTeamCount();
            boolean isGroup1 = bundle.getPosition() <= posGroup1;
            boolean isGroup2 = (bundle.getPosition() > posGroup1) && (bundle.getPosition() <= posGroup1 + posGroup2);
            boolean isGroup3 = (bundle.getPosition() > posGroup1 + posGroup2) && (bundle.getPosition() <= posGroup1 + posGroup2 + posGroup3);
            // Promotion covers the first promotion-slot positions and relegation the last
            // relegation-slot ones: with 20 teams and 3 relegation slots, positions 18 to 20 are
            // relegated.
            boolean isPromotion = bundle.getPosition() <= bundle.getCompetitionType().getPromotionSlots();
            boolean isRelegation = bundle.getPosition() > totalTeams - bundle.getCompetitionType().getRelegationSlots();

            // The group ranges do not overlap, so at most one of these three blocks runs.
            if (isGroup1) {
                txtPromotionRelegationNormal.setVisibility(View.GONE);
                viewPositionColorNormal.setBackgroundResource(CompetitionType.CHAMPIONS_LEAGUE.getBackgroundResId());
                txtMiniCupNormal.setTextColor(context.getResources().getColor(R.color.principal_komp));
                txtClassificationCupNormal.setText(context.getString(CompetitionType.CHAMPIONS_LEAGUE.getNameResId()));
            }

            if (isGroup2) {
                txtPromotionRelegationNormal.setVisibility(View.GONE);
                viewPositionColorNormal.setBackgroundResource(CompetitionType.CHALLENGE_LEAGUE.getBackgroundResId());
                txtMiniCupNormal.setTextColor(context.getResources().getColor(R.color.secondary_komp));
                txtClassificationCupNormal.setText(context.getString(CompetitionType.CHALLENGE_LEAGUE.getNameResId()));
            }

            if (isGroup3) {
                viewPositionColorNormal.setBackgroundResource(CompetitionType.KERAD_TOURNEY.getBackgroundResId());
                txtMiniCupNormal.setTextColor(context.getResources().getColor(R.color.komp_most_goals));
                txtClassificationCupNormal.setText(context.getString(CompetitionType.KERAD_TOURNEY.getNameResId()));
            }

            // A position outside every group hides the group marker and clears the cup name.
            if (!isGroup1 && !isGroup2 && !isGroup3) {
                txtMiniCupNormal.setVisibility(View.GONE);
                viewPositionColorNormal.setVisibility(View.GONE);
                txtClassificationCupNormal.setText("");
            }

            // When a position is both promoted and relegated, the promotion text, colour and 0°
            // rotation win; the relegation mark is the same view turned 180°.
            if(isPromotion || isRelegation){
                layoutRelegationNormal.setVisibility(View.VISIBLE);
                viewSeparatorNormal.setVisibility(View.VISIBLE);
                txtPromotionRelegationNormal.setVisibility(View.VISIBLE);
                txtImgPromotionRelegationNormal.setVisibility(View.VISIBLE);
                txtPromotionRelegationNormal.setText(context.getString(
                        isPromotion ? R.string.team_promoted : R.string.team_relegated));
                txtImgPromotionRelegationNormal.setRotation(isPromotion ? 0f : 180f);
                txtImgPromotionRelegationNormal.setTextColor(context.getResources().getColor(
                        isPromotion ? R.color.promotion_color : R.color.secondary_komp));
            } else {
                layoutRelegationNormal.setVisibility(View.GONE);
                viewSeparatorNormal.setVisibility(View.GONE);
                txtPromotionRelegationNormal.setVisibility(View.GONE);
                txtImgPromotionRelegationNormal.setVisibility(View.GONE);
            }
        } else {
            // Cups show none of the league views, so all of them are hidden together.
            viewSeparatorNormal.setVisibility(View.GONE);
            txtPositionNormal.setVisibility(View.GONE);
            txtPromotionRelegationNormal.setVisibility(View.GONE);
            txtImgPromotionRelegationNormal.setVisibility(View.GONE);
            txtMiniCupNormal.setVisibility(View.GONE);
            viewPositionColorNormal.setVisibility(View.GONE);
            layoutRelegationNormal.setVisibility(View.GONE);

            // Only positions 3 and 4 set a round name; any other cup position leaves the
            // classification text as it was.
            if (bundle.getPosition() == 3) {
                txtClassificationCupNormal.setText(context.getResources().getString(R.string.quarter_of_final));
            } else if (bundle.getPosition() == 4) {
                txtClassificationCupNormal.setText(context.getResources().getString(R.string.first_round));
            }
        }

    }
}
