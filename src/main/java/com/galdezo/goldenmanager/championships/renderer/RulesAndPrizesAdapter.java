/*
 * Fills a RecyclerView with a competition's rules and prizes: a trophy header, one first-place
 * row, one row holding second and third place side by side, a row for each further prize list, and
 * a closing rules text. getItemViewType picks the row kind from the adapter position alone,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder hands a prize
 * holder the list at index position minus one. Every holder is an inner class reading the
 * adapter's final competitionType, metalName and levelCompetition, so all rows of one adapter
 * follow the same competition branch. Holders bind their views through ButterKnife in their
 * constructors and resolve strings and drawables by composed resource names through Utils.
 */
package com.galdezo.goldenmanager.championships.renderer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.model.bundle.RulesAndPrizesBundle;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.util.ArrayList;

/**
 * The adapter shows rows.size() plus two items; the two extra are the header at position 0 and the
 * rules row at the last position, which is why any prize row reads rows.get(position - 1). Each
 * inner list holds the bundles for one prize row.
 */
public class RulesAndPrizesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //region CONSTANTS
    private static final int NUM_STATIC_ROWS = 2;
    /**
     * View type ids; they only need to differ from each other, since getItemViewType produces them
     * and only onCreateViewHolder switches on them.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FIRST = 2;
    private static final int TYPE_SECOND_AND_THIRD = 3;
    private static final int TYPE_OTHERS = 4;
    private static final int TYPE_RULES = 5;
    //endregion

    //region VARIABLES
    private final ArrayList<ArrayList<RulesAndPrizesBundle>> rows;
    /**
     * Fixed for the adapter's life; it decides which branch every holder's bind takes and which
     * colours, resource names and trophies are used.
     */
    private final CompetitionsHelper.Type competitionType;
    /**
     * Metal suffix used for the header's metal label and colour and for the first and second
     * trophy drawable names; when null or empty the first trophy name gets no suffix.
     */
    private final String metalName;
    /**
     * Division identifier; when null or empty the header shows the metal label instead of the
     * division icon.
     */
    private final String levelCompetition;
    //endregion

    public RulesAndPrizesAdapter(ArrayList<ArrayList<RulesAndPrizesBundle>> rows,
                                 CompetitionsHelper.Type competitionType,
                                 String metalName,
                                 String levelCompetition) {
        // The list is stored as given, not copied, so later changes by the caller change what the
        // adapter reads.
        this.rows = rows;
        this.competitionType = competitionType;
        this.metalName = metalName;
        this.levelCompetition = levelCompetition;
    }

    //region MANDATORY OVERRIDES
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with attachToRoot false because RecyclerView attaches the row view
        // itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Stays null only for a view type outside the five constants, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.row_prize_tophies_header, parent, false);
                viewHolder = new HeaderViewHolder(view);
                break;
            case TYPE_FIRST:
                view = inflater.inflate(R.layout.row_prize_first, parent, false);
                viewHolder = new FirstViewHolder(view);
                break;
            case TYPE_SECOND_AND_THIRD:
                view = inflater.inflate(R.layout.row_prize_second_third, parent, false);
                // The inflated root is cast to ViewGroup because that holder's constructor takes
                // one; a layout whose root is not a ViewGroup would throw ClassCastException here.
                viewHolder = new SecondAndThirdViewHolder((ViewGroup) view);
                break;
            case TYPE_OTHERS:
                view = inflater.inflate(R.layout.row_prize_normal, parent, false);
                viewHolder = new OthersViewHolder(view);
                break;
            case TYPE_RULES:
                view = inflater.inflate(R.layout.row_rules_big_text, parent, false);
                viewHolder = new RulesViewHolder(view);
                break;
        }
        return viewHolder;
    }

    /**
     * Dispatches by holder class rather than by view type; header and rules rows take no data,
     * while the three prize holders take rows.get(position - 1) because position 0 is the header.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind();
        } else if (holder instanceof FirstViewHolder) {
            // Position 1 maps to rows.get(0).
            final ArrayList<RulesAndPrizesBundle> item = rows.get(position - 1);
            ((FirstViewHolder) holder).bind(item);
        } else if (holder instanceof SecondAndThirdViewHolder) {
            // Position 2 maps to rows.get(1), which must hold at least two bundles since
            // SecondAndThirdViewHolder reads indexes 0 and 1.
            final ArrayList<RulesAndPrizesBundle> item = rows.get(position - 1);
            ((SecondAndThirdViewHolder) holder).bind(item);
        } else if (holder instanceof OthersViewHolder) {
            // Positions from 3 up to the one before the rules row map to rows.get(2) onward; only
            // the first bundle of each list is shown.
            final ArrayList<RulesAndPrizesBundle> item = rows.get(position - 1);
            ((OthersViewHolder) holder).bind(item);
        } else if (holder instanceof RulesViewHolder) {
            ((RulesViewHolder) holder).bind();
        }
    }

    /**
     * The two static rows wrap the prize rows: with four prize lists the adapter has six items.
     */
    @Override
    public int getItemCount() {
        return rows.size() + NUM_STATIC_ROWS;
    }

    /**
     * Rules is tested before first and second, so it wins a tie. With rows of size 4 the count is
     * 6: header at 0, first at 1, second-and-third at 2, others at 3 and 4, rules at 5. With an
     * empty rows the count is 2 and position 1 is the rules row; with one list, position 2 is the
     * rules row, so no prize holder is asked for an index rows does not have.
     */
    @Override
    public int getItemViewType(int position) {
        final boolean isHeader = position == 0;
        final boolean isFirst = position == 1;
        final boolean isSecond = position == 2;
        // getItemCount() - 1 is the last adapter position.
        final boolean isRules = position == (getItemCount() - 1);

        return isHeader ? TYPE_HEADER
                : isRules ? TYPE_RULES
                : isFirst ? TYPE_FIRST
                : isSecond ? TYPE_SECOND_AND_THIRD
                : TYPE_OTHERS;
    }
    //endregion

    //region INNER CLASSES
    class RulesViewHolder extends RecyclerView.ViewHolder {
        /**
         * Item view of the closing rules row, kept so bind can reach a Context for string lookups.
         */
        private final View view;

        //region VIEWS
        @Bind(R.id.row_rules_big_text_header_cftv)
        TextView txtHeader;
        @Bind(R.id.row_rules_big_text_cftv)
        TextView txtRulesText;
        @Bind(R.id.row_rules_friends_league_container_ll)
        View rulesFriendsLeague;
        //endregion

        public RulesViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            // The @Bind fields stay null until this call, so nothing may use them earlier in the
            // constructor.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Colours the header with the competition colour, loads the rules body by a resource name
         * built from the competition type, and shows the friends-league block only for
         * FRIENDS_LEAGUE.
         */
        public void bind() {
            Context context = view.getContext();

            txtHeader.setBackgroundResource(competitionType.getResourceColor());
            txtHeader.setText(context.getString(R.string.calendar_rules_and_prizes_competition_rules));

            // With getType() returning T, the name looked up is
            // calendar.rules_and_prizes.content.T_html.
            String resName = "calendar.rules_and_prizes.content." + competitionType.getType() + "_html";
            String rulesText = Utils.getStringResourceByName(context, resName);
            txtRulesText.setText(rulesText);

            boolean visible = competitionType == CompetitionsHelper.Type.FRIENDS_LEAGUE;
            // GONE rather than INVISIBLE, so other competitions leave no blank space where the
            // friends-league block would be.
            rulesFriendsLeague.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Row for a prize list after third place; only its first bundle is shown. Official leagues
     * show the position, a mini cup tinted by position band and the qualifying competition;
     * friends leagues show only the position; other competitions hide position, mini cup and
     * promotion parts and label bundle positions 3 and 4 with tournament round strings.
     */
    class OthersViewHolder extends RecyclerView.ViewHolder {
        private final View view;

        //region VIEWS
        @Bind(R.id.row_prize_normal_position_normal_cftv)
        TextView txtPositionNormal;
        @Bind(R.id.row_prize_normal_mini_cup_normal_cftv)
        TextView txtMiniCupNormal;
        @Bind(R.id.row_prize_normal_classification_normal_cftv)
        TextView txtClassificationCupNormal;
        /**
         * Bound as a TextView although named like an image; bind rotates and tints it like an
         * icon.
         */
        @Bind(R.id.img_promotion_relegation_normal)
        TextView txtImgPromotionRelegationNormal;
        @Bind(R.id.row_prize_normal_promotion_relegation_normal_cftv)
        TextView txtPromotionRelegationNormal;
        @Bind(R.id.row_prize_normal_ingots_prize_normal_cftv)
        TextView txtIngotsPrize;
        @Bind(R.id.row_prize_normal_ingot_iv)
        ImageView ingotIcon;
        @Bind(R.id.row_prize_normal_money_prize_normal_cftv)
        TextView txtMoneyPrizeNormal;
        @Bind(R.id.row_prize_normal_relegation_normal_ll)
        LinearLayout layoutRelegationNormal;
        //endregion

        private final ColorStateList defaultMiniCupColors;

        public OthersViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
            // Captures the layout's mini cup text colours before any bind tints them, so each bind
            // can reset a recycled holder to these colours before a band colour is applied.
            defaultMiniCupColors = txtMiniCupNormal.getTextColors();
        }

        public void bind(ArrayList<RulesAndPrizesBundle> rulesAndPrizesBundles) {
            Context context = view.getContext();
            // Only index 0 is read, so the list must not be empty.
            RulesAndPrizesBundle item = rulesAndPrizesBundles.get(0);
            // Money is shown even when zero, unlike the ingots below and unlike the first, second
            // and third rows, which hide a zero amount.
            txtMoneyPrizeNormal.setText(Utils.getMoneyFormatted(item.getMoney()));
            int ingots = item.getIngots();
            // Zero ingots hide both text and icon; the else branch shows both again, so a recycled
            // holder does not keep the hidden state from an earlier row.
            if (ingots == 0) {
                txtIngotsPrize.setVisibility(View.GONE);
                ingotIcon.setVisibility(View.GONE);
            } else {
                txtIngotsPrize.setText(String.valueOf(ingots));
                txtIngotsPrize.setVisibility(View.VISIBLE);
                ingotIcon.setVisibility(View.VISIBLE);
            }
            boolean isOfficialLeague = competitionType == CompetitionsHelper.Type.LEAGUE;
            boolean isFriendsLeague = competitionType == CompetitionsHelper.Type.FRIENDS_LEAGUE;
            if (isOfficialLeague) {
                txtPositionNormal.setVisibility(View.VISIBLE);
                txtMiniCupNormal.setVisibility(View.VISIBLE);
                txtPositionNormal.setText(item.getTxtPosition());
                // The three counts split the bundle's position into consecutive bands: with
                // champions 2, challenge 3 and kerad 1, positions 1-2 get CHAMPIONS_LEAGUE and
                // violet, 3-5 CHALLENGE_LEAGUE and red, 6 KERAD_TOURNEY and light blue, and 7
                // onward none of them.
                int champions = competitionType.getChampions();
                int challenge = competitionType.getChallenge();
                int kerad = competitionType.getKerad();
                // Reset before the band checks so that a recycled holder whose new position falls
                // outside every band shows the default colour and an empty cup name.
                txtMiniCupNormal.setTextColor(defaultMiniCupColors);
                txtClassificationCupNormal.setText("");
                boolean isChampionsPosition = item.getPosition() <= champions;
                if (isChampionsPosition) {
                    txtPromotionRelegationNormal.setVisibility(View.GONE);
                    txtMiniCupNormal.setTextColor(context.getResources().getColor(R.color.gm_violet));
                    txtClassificationCupNormal.setText(context.getString(CompetitionsHelper.Type.CHAMPIONS_LEAGUE.getCompetitionNameResource()));
                }
                boolean isChallengePosition = item.getPosition() > champions && item.getPosition() <= champions + challenge;
                if (isChallengePosition) {
                    txtPromotionRelegationNormal.setVisibility(View.GONE);
                    txtMiniCupNormal.setTextColor(context.getResources().getColor(R.color.red));
                    txtClassificationCupNormal.setText(context.getString(CompetitionsHelper.Type.CHALLENGE_LEAGUE.getCompetitionNameResource()));
                }
                boolean isKeradTourney = item.getPosition() > champions + challenge && item.getPosition() <= champions + challenge + kerad;
                if (isKeradTourney) {
                    txtMiniCupNormal.setTextColor(context.getResources().getColor(R.color.light_blue));
                    txtClassificationCupNormal.setText(context.getString(CompetitionsHelper.Type.KERAD_TOURNEY.getCompetitionNameResource()));
                }
                // Runs after the band checks and sets the promotion text's visibility in both
                // branches, so its result is what the row finally shows, whatever the band checks
                // set before.
                boolean hasRelegationOrPromotion = item.isPromotion() || item.isRelegation();
                if (hasRelegationOrPromotion) {
                    layoutRelegationNormal.setVisibility(View.VISIBLE);
                    txtPromotionRelegationNormal.setVisibility(View.VISIBLE);
                    txtImgPromotionRelegationNormal.setVisibility(View.VISIBLE);
                    txtPromotionRelegationNormal.setText(context.getString(item.isPromotion() ? R.string.calendar_rules_and_prizes_promotion : R.string.calendar_rules_and_prizes_relegation));
                    // The same glyph is shown unrotated and nephirits-coloured for promotion and
                    // turned 180 degrees and red for relegation.
                    txtImgPromotionRelegationNormal.setRotation(item.isPromotion() ? 0 : 180);
                    txtImgPromotionRelegationNormal.setTextColor(context.getResources().getColor(item.isPromotion() ? R.color.nephirits : R.color.red));
                } else {
                    layoutRelegationNormal.setVisibility(View.GONE);
                    txtPromotionRelegationNormal.setVisibility(View.GONE);
                    txtImgPromotionRelegationNormal.setVisibility(View.GONE);
                }
            } else if (isFriendsLeague) {
                txtPositionNormal.setVisibility(View.VISIBLE);
                txtPositionNormal.setText(item.getTxtPosition());
                txtPromotionRelegationNormal.setVisibility(View.GONE);
                txtImgPromotionRelegationNormal.setVisibility(View.GONE);
                txtMiniCupNormal.setVisibility(View.GONE);
                layoutRelegationNormal.setVisibility(View.GONE);
            } else {
                txtPositionNormal.setVisibility(View.GONE);
                txtPromotionRelegationNormal.setVisibility(View.GONE);
                txtImgPromotionRelegationNormal.setVisibility(View.GONE);
                txtMiniCupNormal.setVisibility(View.GONE);
                layoutRelegationNormal.setVisibility(View.GONE);
                if (item.getPosition() == 3) {
                    txtClassificationCupNormal.setText(context.getResources().getString(R.string.common_tournament_round_4));
                } else if (item.getPosition() == 4) {
                    txtClassificationCupNormal.setText(context.getResources().getString(R.string.common_tournament_round_8));
                } else {
                    txtClassificationCupNormal.setText("");
                }
            }
        }
    }

    /**
     * Holds two copies of the same sub-layout inside one row, each filled by its own Row object;
     * bind sends bundle 0 to the second-place block and bundle 1 to the third-place block.
     */
    class SecondAndThirdViewHolder extends RecyclerView.ViewHolder {

        //region VIEWS
        @Bind(R.id.row_prize_second_third_second_position)
        ViewGroup secondView;
        @Bind(R.id.row_prize_second_third_third_position)
        ViewGroup thirdView;
        //endregion

        //region VARIABLES
        private final Row second;
        private final Row third;
        //endregion

        public SecondAndThirdViewHolder(ViewGroup itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The Rows are built after ButterKnife.bind because secondView and thirdView are null
            // before it; each Row binds its fields inside its own container, so the shared ids
            // resolve to different views.
            second = new Row(secondView);
            third = new Row(thirdView);
        }

        public void bind(ArrayList<RulesAndPrizesBundle> rulesAndPrizesBundles) {
            // Needs at least two bundles; index 0 fills second place and index 1 third place.
            second.bind(rulesAndPrizesBundles.get(0));
            third.bind(rulesAndPrizesBundles.get(1));
        }

        /**
         * A group of views under one container, not a ViewHolder; it reads competitionType from
         * the adapter through the enclosing holder.
         */
        class Row {

            //region VIEWS
            @Bind(R.id.row_prize_second_third_item_info_champion_cftv)
            TextView txtChampion;
            @Bind(R.id.row_prize_second_third_item_info_ingots_prize_cftv)
            TextView txtIngotsPrize;
            @Bind(R.id.row_prize_second_third_item_info_ingots_prize_icon_iv)
            ImageView ingotsPrizeIcon;
            @Bind(R.id.row_prize_second_third_item_info_money_prize_cftv)
            TextView txtMoneyPrize;
            @Bind(R.id.row_prize_second_third_item_info_money_prize_icon_iv)
            ImageView moneyPrizeIcon;
            @Bind(R.id.row_prize_second_third_item_info_classification_cup_cftv)
            TextView txtClassificationCup;
            @Bind(R.id.row_prize_second_third_item_info_promotion_relegation_icon_cftv)
            TextView imgPromotionRelegation;
            @Bind(R.id.row_prize_second_third_item_info_promotion_relegation_cftv)
            TextView txtPromotionRelegation;
            @Bind(R.id.row_prize_second_third_item_info_classification_ll)
            LinearLayout layoutClassification;
            @Bind(R.id.row_prize_second_third_item_info_relegation_ll)
            LinearLayout layoutRelegation;

            //endregion
            private View view;

            /**
             * Stores the container for Context lookups and binds the fields found under it.
             */
            public Row(View itemView) {
                view = itemView;
                ButterKnife.bind(this, itemView);
            }

            public void bind(RulesAndPrizesBundle item) {
                Context context = view.getContext();
                // isLeague decides between the ordinal and the qualification text at the end;
                // isOfficialLeague, true only for LEAGUE, controls the classification block.
                boolean isLeague = competitionType.isLeague();
                boolean isOfficialLeague = competitionType == CompetitionsHelper.Type.LEAGUE;

                long money = item.getMoney();
                txtMoneyPrize.setText(Utils.getMoneyFormatted(money));
                // Zero money hides both amount and icon, any other amount shows both; visibility
                // is set on every bind, so recycled rows follow the new bundle.
                txtMoneyPrize.setVisibility(money == 0 ? View.GONE : View.VISIBLE);
                moneyPrizeIcon.setVisibility(money == 0 ? View.GONE : View.VISIBLE);

                int ingots = item.getIngots();
                txtIngotsPrize.setText(String.valueOf(ingots));
                txtIngotsPrize.setVisibility(ingots == 0 ? View.GONE : View.VISIBLE);
                ingotsPrizeIcon.setVisibility(ingots == 0 ? View.GONE : View.VISIBLE);

                layoutClassification.setVisibility(isOfficialLeague ? View.VISIBLE : View.GONE);

                layoutClassification.setVisibility(isOfficialLeague ? View.VISIBLE : View.GONE);
                // The champion label's visibility set here is overridden at the end of this
                // method, which always makes it visible.
                txtChampion.setVisibility(isLeague ? View.GONE : View.VISIBLE);
                if (isOfficialLeague) {
                    // setText with an int loads that string resource, here the CHAMPIONS_LEAGUE
                    // name.
                    txtClassificationCup.setText(CompetitionsHelper.Type.CHAMPIONS_LEAGUE.getCompetitionNameResource());
                }
                boolean hasRelegationOrPromotion = item.isPromotion() || item.isRelegation();
                // Shown only when the bundle is a promotion or relegation; promotion takes the
                // unrotated glyph in nephirits, relegation the glyph turned 180 degrees in red.
                if (hasRelegationOrPromotion) {
                    layoutRelegation.setVisibility(View.VISIBLE);
                    txtPromotionRelegation.setVisibility(View.VISIBLE);
                    imgPromotionRelegation.setVisibility(View.VISIBLE);
                    txtPromotionRelegation.setText(context.getString(item.isPromotion() ? R.string.calendar_rules_and_prizes_promotion : R.string.calendar_rules_and_prizes_relegation));
                    imgPromotionRelegation.setRotation(item.isPromotion() ? 0 : 180);
                    imgPromotionRelegation.setTextColor(context.getResources().getColor(item.isPromotion() ? R.color.nephirits : R.color.red));
                } else {
                    layoutRelegation.setVisibility(View.GONE);
                    txtPromotionRelegation.setVisibility(View.GONE);
                    imgPromotionRelegation.setVisibility(View.GONE);
                }
                String positionChampion;
                // For position 2 the looked-up name is ordinals.ordinal_2 in leagues and
                // common.tournament_qualification.2 otherwise.
                if (isLeague) {
                    positionChampion = Utils.getStringResourceByName(context, "ordinals.ordinal_" + item.getPosition());
                } else {
                    positionChampion = Utils.getStringResourceByName(context, "common.tournament_qualification." + item.getPosition());
                }
                txtChampion.setText(positionChampion);
                // Set after the text, so the label ends visible whatever the earlier isLeague
                // check chose.
                txtChampion.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Row for first place: it reads bundle 0, hides zero money or ingots, shows the
     * CHAMPIONS_LEAGUE classification only for LEAGUE, shows a promotion or relegation block when
     * the bundle has one, and tints the carpet with the competition's plain colour.
     */
    class FirstViewHolder extends RecyclerView.ViewHolder {
        private View view;

        //region VIEWS
        @Bind(R.id.row_prize_first_champion_cftv)
        TextView txtChampion;
        @Bind(R.id.row_prize_first_ingots_prize_cftv)
        TextView txtIngotsPrize;
        @Bind(R.id.row_prize_first_ingots_prize_icon_iv)
        ImageView ingotsPrizeIcon;
        @Bind(R.id.row_prize_first_money_prize_cftv)
        TextView txtMoneyPrize;
        @Bind(R.id.row_prize_first_money_prize_icon_iv)
        ImageView moneyPrizeIcon;
        @Bind(R.id.row_prize_first_classification_cup_cftv)
        TextView txtClassificationCup;
        @Bind(R.id.row_prize_first_promotion_relegation_icon_cftv)
        TextView imgPromotionRelegation;
        @Bind(R.id.row_prize_first_promotion_relegation_cftv)
        TextView txtPromotionRelegation;
        @Bind(R.id.row_prize_first_classification_ll)
        LinearLayout layoutClassification;
        @Bind(R.id.row_prize_first_relegation_ll)
        LinearLayout layoutRelegation;
        @Bind(R.id.row_prize_first_carpet_v)
        View carpet;

        //endregion

        public FirstViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }

        public void bind(ArrayList<RulesAndPrizesBundle> rulesAndPrizesBundles) {
            Context context = view.getContext();
            // The list must hold at least one bundle; only index 0 is read.
            RulesAndPrizesBundle item = rulesAndPrizesBundles.get(0);
            boolean isOfficialLeague = competitionType == CompetitionsHelper.Type.LEAGUE;

            long money = item.getMoney();
            txtMoneyPrize.setText(Utils.getMoneyFormatted(money));
            txtMoneyPrize.setVisibility(money == 0 ? View.GONE : View.VISIBLE);
            moneyPrizeIcon.setVisibility(money == 0 ? View.GONE : View.VISIBLE);

            int ingots = item.getIngots();
            txtIngotsPrize.setText(String.valueOf(ingots));
            txtIngotsPrize.setVisibility(ingots == 0 ? View.GONE : View.VISIBLE);
            ingotsPrizeIcon.setVisibility(ingots == 0 ? View.GONE : View.VISIBLE);

            // The classification layout is hidden for every type but LEAGUE, so its text is only
            // filled for LEAGUE.
            layoutClassification.setVisibility(isOfficialLeague ? View.VISIBLE : View.GONE);
            if (isOfficialLeague) {
                txtClassificationCup.setText(CompetitionsHelper.Type.CHAMPIONS_LEAGUE.getCompetitionNameResource());
            }

            boolean hasRelegationOrPromotion = item.isPromotion() || item.isRelegation();
            // Same promotion/relegation handling as the second and third rows: unrotated nephirits
            // glyph for promotion, glyph turned 180 degrees in red for relegation, and the whole
            // block hidden when neither applies.
            if (hasRelegationOrPromotion) {
                layoutRelegation.setVisibility(View.VISIBLE);
                txtPromotionRelegation.setVisibility(View.VISIBLE);
                imgPromotionRelegation.setVisibility(View.VISIBLE);
                txtPromotionRelegation.setText(context.getString(item.isPromotion() ? R.string.calendar_rules_and_prizes_promotion : R.string.calendar_rules_and_prizes_relegation));
                imgPromotionRelegation.setRotation(item.isPromotion() ? 0 : 180);
                imgPromotionRelegation.setTextColor(context.getResources().getColor(item.isPromotion() ? R.color.nephirits : R.color.red));
            } else {
                layoutRelegation.setVisibility(View.GONE);
                txtPromotionRelegation.setVisibility(View.GONE);
                imgPromotionRelegation.setVisibility(View.GONE);
            }
            txtChampion.setVisibility(View.VISIBLE);
            // First place always shows the qualification_0 string, unlike the second and third
            // rows, whose text comes from the bundle's position.
            txtChampion.setText(R.string.common_tournament_qualification_0);
            int color = context.getResources().getColor(competitionType.getResourceColorPlain());
            // MULTIPLY scales the background drawable's colours by the competition colour, so the
            // carpet takes that colour's tint.
            carpet.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Top row: either the metal label or the division icon, the three trophy images and a carpet
     * tinted with the competition colour.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final View view;

        //region VIEWS
        @Bind(R.id.row_prize_tophies_header_carpet_v)
        View carpet;
        @Bind(R.id.row_prize_tophies_header_first_trophy_iv)
        ImageView firstTrophy;
        @Bind(R.id.row_prize_tophies_header_second_trophy_iv)
        ImageView secondTrophy;
        @Bind(R.id.row_prize_tophies_header_third_trophy_iv)
        ImageView thirdTrophy;
        @Bind(R.id.row_prize_tophies_header_competition_level_cftv)
        CustomFontTextView level;
        @Bind(R.id.row_prize_tophies_header_competition_metal_cftv)
        CustomFontTextView metal;

        //endregion

        public HeaderViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }

        public void bind() {

            Context context = view.getContext();

            if (competitionType == CompetitionsHelper.Type.FRIENDS_LEAGUE) {
                // INVISIBLE keeps the space of the metal and level views in the layout while
                // hiding them.
                metal.setVisibility(View.INVISIBLE);
                level.setVisibility(View.INVISIBLE);
            } else if (TextUtils.isEmpty(levelCompetition)) {
                metal.setText(Utils.getStringResourceByName(context, "levels.metal." + metalName));
                metal.setTextColor(Utils.getColorByMetal(context, metalName));
                metal.setVisibility(View.VISIBLE);
                level.setVisibility(View.INVISIBLE);
            } else {
                // With a division given, Utils.setDivisionIcon fills the level view and the metal
                // label is hidden.
                Utils.setDivisionIcon(context, level, levelCompetition);
                level.setVisibility(View.VISIBLE);
                metal.setVisibility(View.INVISIBLE);
            }

            String firstTrophyResId = competitionType.getType();
            // With getType() T and metalName M, the first trophy drawable name is T_M, or just T
            // when metalName is null or empty.
            if (!TextUtils.isEmpty(metalName)) firstTrophyResId += "_" + metalName;
            firstTrophy.setImageDrawable(Utils.getDrawableResourceByName(context, firstTrophyResId));

            // Friends leagues leave the second and third trophies as the layout defines them;
            // other types load T_position_2_M and T_position_3, the third name never carrying the
            // metal.
            if (competitionType != CompetitionsHelper.Type.FRIENDS_LEAGUE) {
                String secondTrophyResId = competitionType.getType() + "_position_2_" + metalName;
                String thirdTrophyResId = competitionType.getType() + "_position_3";
                secondTrophy.setImageDrawable(Utils.getDrawableResourceByName(context, secondTrophyResId));
                thirdTrophy.setImageDrawable(Utils.getDrawableResourceByName(context, thirdTrophyResId));
            }

            int color = context.getResources().getColor(competitionType.getResourceColorPlain());
            // Tints the carpet the same way as the first-place row, multiplying its background by
            // the competition's plain colour.
            carpet.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }
    //endregion

}
