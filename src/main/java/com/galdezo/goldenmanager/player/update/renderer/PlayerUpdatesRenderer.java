/*
 * Renders the rows of a player-updates list: header, sub-header, old or new player, empty message
 * and footer rows. getViewType maps each PlayerUpdateBundle's row type to one of six view types.
 * inflate builds that type's layout and binds its views into this instance's fields, and bind then
 * fills those views from the bundle. inflate must run before bind, because bind writes to fields
 * only inflate sets. Each instance holds the views of a single row, so newInstance hands out a
 * fresh renderer per row.
 */
package com.galdezo.goldenmanager.player.update.renderer;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.base.adapter.interfaces.MultiWonder;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.player.update.model.PlayerUpdateBundle;
import com.galdezo.goldenmanager.player.update.model.PlayerUpdateRowType;
import com.galdezo.goldenmanager.util.ArrayUtils;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * {@link MultiWonder} for player updates.
 */
public class PlayerUpdatesRenderer implements MultiWonder<PlayerUpdateBundle, PlayerUpdatesRenderer> {


    @Bind(R.id.row_update_player_header_image)
    ImageView imgHeader;
    @Bind(R.id.row_update_player_header_text)
    CustomFontTextView txtHeader;




    @Bind(R.id.txt_position)
    CustomFontTextView txtPosition;
    @Bind(R.id.img_player)
    ImageView imgPlayer;
    @Bind(R.id.txt_name)
    CustomFontTextView txtName;
    @Bind(R.id.img_star)
    ImageView imgStar;
    @Bind(R.id.txt_lvl)
    CustomFontTextView txtLvl;
    @Bind(R.id.txt_attack)
    CustomFontTextView txtAttack;
    @Bind(R.id.txt_pass)
    CustomFontTextView txtPass;
    @Bind(R.id.txt_defense)
    CustomFontTextView txtDefense;
    @Bind(R.id.txt_age)
    CustomFontTextView txtAge;


    @Bind(R.id.txt_empty)
    CustomFontTextView txtEmpty;



    /**
     * Chooses what to draw from the bundle's row type. Header rows set only the header icon and
     * title, and empty rows set only the message text. The four player row types all go to
     * drawPlayer, which receives the row type to pick the name colour. SUB_HEADER and FOOTER have
     * no case here, so bind writes nothing into those rows.
     */
    @Override
    public void bind(Context context, PlayerUpdateBundle item, int viewType, int position) {

        PlayerUpdateRowType playerUpdateRowType = item.getPlayerUpdateRowType();

        switch (playerUpdateRowType) {

            case HEADER_REPLACE:
                imgHeader.setImageDrawable(context.getResources().getDrawable(R.drawable.substitution));
                txtHeader.setText(context.getString(R.string.player_updates_replacements_title));
                break;

            case HEADER_UPDATE:
                imgHeader.setImageDrawable(context.getResources().getDrawable(R.drawable.updates));
                txtHeader.setText(context.getString(R.string.player_updates_updates_title));
                break;

            case PLAYER_REPLACE_OLD:
            case PLAYER_REPLACE_NEW:
            case PLAYER_UPDATE_OLD:
            case PLAYER_UPDATE_NEW:
                drawPlayer(context, item, playerUpdateRowType);
                break;

            case EMPTY_REPLACE:
                txtEmpty.setText(context.getString(R.string.player_updates_replacements_empty));
                break;

            case EMPTY_UPDATE:
                txtEmpty.setText(context.getString(R.string.player_updates_updates_empty));
                break;
        }

    }

    /**
     * Fills every player view in one pass. It sets position, name, headshot, attack, passing,
     * defence, star tier, level and age, each from a getter on the bundle's Player.
     */
    private void drawPlayer(Context context, PlayerUpdateBundle playerUpdateBundle, PlayerUpdateRowType viewType) {

        final Player player = playerUpdateBundle.getPlayer();

        Resources res = context.getResources();

        // With no star positions the failure is only logged, and the position text and background
        // are cleared.
        if (ArrayUtils.isEmpty(player.getStarPositionIds())) {
            Crashlytics.logException(new IllegalStateException("player " + player.getId() + ", name: " + player.getName() + " has not STAR POSITION IDS --> FAIL"));
            txtPosition.setText("");
            txtPosition.setActivated(false);
            txtPosition.setBackgroundResource(0);
        } else {
            // Only the first star position id is shown. Its short label is looked up as a string
            // resource named "positions.short_names." followed by that id. Marking the view
            // activated pairs with the deactivated state set in the empty branch.
            txtPosition.setText(Utils.getStringResourceByName(context, "positions.short_names." + player.getStarPositionIds().get(0)));
            txtPosition.setActivated(true);
        }

        txtName.setText(player.getPublicName());
        // New players in a replacement appear green and replaced ones red. Update rows stay white.
        // Every branch sets a colour, so a reused row never keeps an earlier one.
        if (viewType == PlayerUpdateRowType.PLAYER_REPLACE_NEW) {
            txtName.setTextColor(res.getColor(R.color.light_green));
        } else if (viewType == PlayerUpdateRowType.PLAYER_REPLACE_OLD) {
            txtName.setTextColor(res.getColor(R.color.light_red));
        } else {
            txtName.setTextColor(res.getColor(R.color.white));
        }

        // The background is picked from the position type of the first star position id. Types 0
        // to 3 give goalkeeper, defender, midfielder and forward gradients. Any other value leaves
        // the background as it was. When there are no ids, the background was already cleared
        // above.
        if (!ArrayUtils.isEmpty(player.getStarPositionIds())) {
            switch (PlayerUtils.getPlayerPositionTypeByPosition(player.getStarPositionIds().get(0))) {
                case 0:
                    txtPosition.setBackgroundResource(R.drawable.gradient_goalkeeper_rounded);
                    break;
                case 1:
                    txtPosition.setBackgroundResource(R.drawable.gradient_defender_rounded);
                    break;
                case 2:
                    txtPosition.setBackgroundResource(R.drawable.gradient_midfielder_rounded);
                    break;
                case 3:
                    txtPosition.setBackgroundResource(R.drawable.gradient_forward_rounded);
                    break;
            }
        }


        // The placeholder shows while the headshot loads and also stays if loading fails.
        Picasso.with(context).load(player.getBigHeadshotUrl())
                .placeholder(R.drawable.player_placeholder)
                .error(R.drawable.player_placeholder)
                .into(imgPlayer);

        txtAttack.setText(String.valueOf(player.getAttack()));
        txtPass.setText(String.valueOf(player.getPassing()));
        txtDefense.setText(String.valueOf(player.getDefense()));
        // Star types 1, 2 and 3 select bronze, silver and gold for both the star icon and the
        // level colour. Any other value removes the star and resets the level text to white.
        if (player.getStarType() == 1) {
            imgStar.setImageDrawable(res.getDrawable(R.drawable.star_bronze));
            txtLvl.setTextColor(res.getColor(R.color.bronze));
        } else if (player.getStarType() == 2) {
            imgStar.setImageDrawable(res.getDrawable(R.drawable.star_silver));
            txtLvl.setTextColor(res.getColor(R.color.silver));
        } else if (player.getStarType() == 3) {
            imgStar.setImageDrawable(res.getDrawable(R.drawable.star_golden));
            txtLvl.setTextColor(res.getColor(R.color.gold));
        } else {
            imgStar.setImageDrawable(null);
            txtLvl.setTextColor(res.getColor(R.color.white));
        }

        txtLvl.setText(String.valueOf(player.getLevel()));


        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String age = "";

        try {
            Date birth = formatter.parse(player.getBirthdate());
            Calendar birthday = Calendar.getInstance();
            birthday.setTime(birth);

            Calendar today = Calendar.getInstance();
            // The year difference is lowered by one when this year's birthday has not yet come.
            // For example, birth month 6 day 15 and today month 6 day 10, with a year difference
            // of 24: the months match and 10 < 15, so the age is 23.
            int years = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
            if (today.get(Calendar.MONTH) < birthday.get(Calendar.MONTH)) {
                years--;
            } else if (today.get(Calendar.MONTH) == birthday.get(Calendar.MONTH)) {
                if (today.get(Calendar.DAY_OF_MONTH) < birthday.get(Calendar.DAY_OF_MONTH)) {
                    years--;
                }
            }

            age = String.valueOf(years);

        } catch (ParseException e) {
            // On a parse failure the error is only logged. The age stays the empty string, so the
            // age text is cleared rather than left stale.
            Crashlytics.logException(new IllegalStateException("birthdate not parsed correctly: " + e.toString()));
        }
        txtAge.setText(age);
    }

    /**
     * Must match the six values, 0 to 5, that getViewType returns and inflate handles.
     */
    @Override
    public int getViewTypeCount() {

        return 6;
    }

    /**
     * Each pair of replace and update row types shares one view type, because they use the same
     * layout. For example, PLAYER_REPLACE_OLD and PLAYER_UPDATE_OLD both give 2. Any row type not
     * listed yields -1.
     */
    @Override
    public int getViewType(PlayerUpdateBundle item) {
        int type;
        switch (item.getPlayerUpdateRowType()) {

            case HEADER_REPLACE:
            case HEADER_UPDATE:
                type = 0;
                break;

            case SUB_HEADER:
                type = 1;
                break;

            case PLAYER_REPLACE_OLD:
            case PLAYER_UPDATE_OLD:
                type = 2;
                break;

            case PLAYER_REPLACE_NEW:
            case PLAYER_UPDATE_NEW:
                type = 3;
                break;

            case EMPTY_REPLACE:
            case EMPTY_UPDATE:
                type = 4;
                break;

            case FOOTER:
                type = 5;
                break;

            default:
                type = -1;
        }

        return type;
    }

    /**
     * Inflates the layout for view types 0 to 5 without attaching it to parent. A type outside
     * that range, such as -1 from getViewType, leaves v null and triggers the
     * IllegalStateException.
     */
    @Override
    public View inflate(LayoutInflater inflater, ViewGroup parent, int viewType) {

        View v = null;

        switch (viewType) {
            case 0:
                v = inflater.inflate(R.layout.row_update_player_header, parent, false);
                break;
            case 1:
                v = inflater.inflate(R.layout.row_update_player_subheader, parent, false);
                break;
            case 2:
                v = inflater.inflate(R.layout.row_update_player_old, parent, false);
                break;
            case 3:
                v = inflater.inflate(R.layout.row_update_player_new, parent, false);
                break;
            case 4:
                v = inflater.inflate(R.layout.row_update_player_empty, parent, false);
                break;
            case 5:
                v = inflater.inflate(R.layout.row_update_footer, parent, false);
                break;


        }
        if (v == null) throw new IllegalStateException("This view must be instantiated");
        // Binding after inflation populates this instance's fields. Fields whose ids are missing
        // from the chosen layout stay null.
        ButterKnife.bind(PlayerUpdatesRenderer.this, v);

        return v;
    }

    /**
     * A new instance is needed per row because the bound view fields belong to one inflated row.
     */
    @Override
    public PlayerUpdatesRenderer newInstance() {
        return new PlayerUpdatesRenderer();
    }
}
