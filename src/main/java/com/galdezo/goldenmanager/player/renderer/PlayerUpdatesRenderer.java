/*
 * Turns PlayerUpdateBundle rows into list views through the RowRenderer contract. getItemViewType
 * maps each bundle's row type to one of five view types, createView inflates the matching layout
 * and binds this instance's fields to it, and render fills those fields for the row type. Because
 * binding writes into this object's fields, render on an instance draws into the views from its
 * latest createView, and newInstance hands out a fresh renderer. Player rows show the position
 * badge, name color, headshot, stats, star tier and an age computed from the birthdate.
 */
package com.galdezo.goldenmanager.player.renderer;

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
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.player.model.PlayerUpdateBundle;
import com.galdezo.goldenmanager.player.model.PlayerUpdateRowType;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.CollectionUtils;
import unnamed.ImageLoader;
import unnamed.PositionUtils;
import unnamed.RowRenderer;
import unnamed.TranslationUtils;

public class PlayerUpdatesRenderer implements RowRenderer {

  @Bind(R.id.imgHeader) ImageView imgHeader;
  @Bind(R.id.txtHeader) CustomFontTextView txtHeader;

  @Bind(R.id.txtPosition) CustomFontTextView txtPosition;
  @Bind(R.id.imgPlayer) ImageView imgPlayer;
  @Bind(R.id.txtName) CustomFontTextView txtName;

  @Bind(R.id.imgStar) ImageView imgStar;
  @Bind(R.id.txtLvl) CustomFontTextView txtLvl;
  @Bind(R.id.txtAttack) CustomFontTextView txtAttack;
  @Bind(R.id.txtPass) CustomFontTextView txtPass;
  @Bind(R.id.txtDefense) CustomFontTextView txtDefense;
  @Bind(R.id.txtAge) CustomFontTextView txtAge;

  @Bind(R.id.txtEmtpy) CustomFontTextView txtEmpty;

  @Override
  public int getViewTypeCount() {
    // Must equal the number of distinct values getViewType returns, which are 0 to 4.
    return 5;
  }

  @Override
  public int getItemViewType(Object dataModel) {
    return getViewType((PlayerUpdateBundle) dataModel);
  }

  public int getViewType(PlayerUpdateBundle playerUpdateBundle) {
    // Stays -1 for any row type no case lists. A null row type makes the enum switch throw
    // NullPointerException.
    int posType = -1;

    PlayerUpdateRowType playerUpdateRowType = playerUpdateBundle.getPlayerUpdateRowType();

    // Replace and update variants share a layout. For example, HEADER_REPLACE and HEADER_UPDATE
    // both give 0 and differ only in what renderRow writes into it.
    switch (playerUpdateRowType) {
      case HEADER_REPLACE:
      case HEADER_UPDATE:
        posType = 0;
        break;
      case SUB_HEADER:
        posType = 1;
        break;
      case PLAYER_REPLACE_OLD:
      case PLAYER_UPDATE_OLD:
        posType = 2;
        break;
      case PLAYER_REPLACE_NEW:
      case PLAYER_UPDATE_NEW:
        posType = 3;
        break;
      case EMPTY_REPLACE:
      case EMPTY_UPDATE:
        posType = 4;
        break;
    }

    return posType;
  }

  @Override
  public View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
    // Any viewType outside 0 to 4, including the -1 from getViewType, matches no case and leaves
    // view null for the check below.
    View view = null;
    switch (viewType) {
      case 0:
        view = inflater.inflate(R.layout.player_update_header, parent, false);
        break;
      case 1:
        view = inflater.inflate(R.layout.player_update_subheader, parent, false);
        break;
      case 2:
        view = inflater.inflate(R.layout.player_update_row_old, parent, false);
        break;
      case 3:
        view = inflater.inflate(R.layout.player_update_row_new, parent, false);
        break;
      case 4:
        view = inflater.inflate(R.layout.player_update_empty, parent, false);
        break;
    }

    if (null == view) {
      throw new IllegalStateException("This view must be instantiated");
    }

    // Rebinds this instance's fields to the new view. Fields whose ids are absent from this layout
    // become null, which is why renderRow only touches the fields for the row's own type.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public Object newInstance() {
    return create();
  }

  @Override
  public void render(Context context, Object dataModel, int adapterInnerPosition, int adapterOuterPosition) {
    renderRow(context, (PlayerUpdateBundle) dataModel, adapterInnerPosition, adapterOuterPosition);
  }

  public PlayerUpdatesRenderer create() {
    return new PlayerUpdatesRenderer();
  }

  /**
   * SUB_HEADER has no case here, so its layout is shown exactly as inflated.
   */
  public void renderRow(Context ctx, PlayerUpdateBundle playerUpdateBundle, int viewAdapterPosition, int fullAdapterPosition) {
    PlayerUpdateRowType playerUpdateRowType = playerUpdateBundle.getPlayerUpdateRowType();

    switch (playerUpdateRowType) {

      case HEADER_REPLACE:
        imgHeader.setImageDrawable(ctx.getResources().getDrawable(R.drawable.plus));
        txtHeader.setText(ctx.getString(R.string.playerUpdate_headerReplace));
        break;
      case HEADER_UPDATE:
        imgHeader.setImageDrawable(ctx.getResources().getDrawable(R.drawable.recycle));
        txtHeader.setText(ctx.getString(R.string.playerUpdate_headerUpdate));
        break;
      case PLAYER_REPLACE_OLD:
      case PLAYER_REPLACE_NEW:
      case PLAYER_UPDATE_OLD:
      case PLAYER_UPDATE_NEW:
        renderPlayerRow(ctx, playerUpdateBundle, playerUpdateRowType);
        break;
      case EMPTY_REPLACE:
        txtEmpty.setText(ctx.getString(R.string.playerUpdate_replaceEmtpy));
        break;

      case EMPTY_UPDATE:
        txtEmpty.setText(ctx.getString(R.string.playerUpdate_updateEmpty));
        break;
    }
  }

  /**
   * Requires a view from the player row layouts, since it writes to every player field.
   */
  private void renderPlayerRow(Context ctx, PlayerUpdateBundle playerUpdateBundle, PlayerUpdateRowType playerUpdateRowType) {
    Player p = playerUpdateBundle.getPlayer();
    Resources res = ctx.getResources();

    // A player with no star position gets a nonfatal report. Its badge text is cleared and
    // background resource 0 removes the badge background.
    if (CollectionUtils.isEmpty(p.getStarPositionIds())) {
      Crashlytics.logException(new IllegalStateException("player " + p.getId() + ", name: " + p.getName() + " has not STAR POSITION IDS --> FAIL"));
      txtPosition.setText("");
      txtPosition.setActivated(false);
      txtPosition.setBackgroundResource(0);
    } else {
      // Uses only the first star position id as the translation key suffix. For example, id 7
      // gives the key "positions.short_names.7".
      txtPosition.setText(TranslationUtils.getString(ctx, "positions.short_names." + String.valueOf(p.getStarPositionIds().get(0))));
      txtPosition.setActivated(true);
    }

    txtName.setText(p.getPublicName());

    // The incoming replacement is shown green and the outgoing player red. Both update row types
    // use the normal text color.
    if (playerUpdateRowType == PlayerUpdateRowType.PLAYER_REPLACE_NEW) {
      txtName.setTextColor(res.getColor(R.color.green_card));
    } else if (playerUpdateRowType == PlayerUpdateRowType.PLAYER_REPLACE_OLD) {
      txtName.setTextColor(res.getColor(R.color.red_card));
    } else {
      txtName.setTextColor(res.getColor(R.color.txt_color));
    }

    // the position background needs a star position; players without one were only logged above
    if (!CollectionUtils.isEmpty(p.getStarPositionIds())) {
      int pos = PositionUtils.getPositionGroup(p.getStarPositionIds().get(0));
      // A group outside 0 to 3 matches no case and leaves the background as it was.
      switch (pos) {
        case 0:
          txtPosition.setBackgroundResource(R.drawable.position_goalkeeper);
          break;
        case 1:
          txtPosition.setBackgroundResource(R.drawable.position_defender);
          break;
        case 2:
          txtPosition.setBackgroundResource(R.drawable.position_midfielder);
          break;
        case 3:
          txtPosition.setBackgroundResource(R.drawable.position_forward);
          break;
      }
    }

    // Shows the placeholder while the headshot loads, and the same image if loading fails.
    ImageLoader.with(ctx)
        .load(p.getBigHeadshotUrl())
        .placeholder(R.drawable.player_profile_test)
        .error(R.drawable.player_profile_test)
        .into(imgPlayer);

    txtAttack.setText(String.valueOf(p.getAttack()));
    txtPass.setText(String.valueOf(p.getPassing()));
    txtDefense.setText(String.valueOf(p.getDefense()));

    // Star types 1 to 3 each pick a star image and a matching level color. Any other value removes
    // the star and uses the normal text color.
    if (p.getStarType() == 1) {
      imgStar.setImageDrawable(res.getDrawable(R.drawable.star_yellow));
      txtLvl.setTextColor(res.getColor(R.color.fifa));
    } else if (p.getStarType() == 2) {
      imgStar.setImageDrawable(res.getDrawable(R.drawable.star_silver));
      txtLvl.setTextColor(res.getColor(R.color.yellow_silver));
    } else if (p.getStarType() == 3) {
      imgStar.setImageDrawable(res.getDrawable(R.drawable.star_gold));
      txtLvl.setTextColor(res.getColor(R.color.orange_gold));
    } else {
      imgStar.setImageDrawable(null);
      txtLvl.setTextColor(res.getColor(R.color.txt_color));
    }

    txtLvl.setText(String.valueOf(p.getLevel()));

    // The birthdate must be in "yyyy-MM-dd" form. If parsing fails the exception is reported and
    // the age stays empty.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    String parsedAge = "";

    try {
      Date date = simpleDateFormat.parse(p.getBirthdate());

      Calendar dob = Calendar.getInstance();
      dob.setTime(date);

      Calendar today = Calendar.getInstance();

      // Starts from the year difference and subtracts one if this year's birthday has not yet
      // come. For example, with a year difference of 24, the same month, today on day 14 and the
      // birthday on day 15, the age is 24 - 1 = 23.
      int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
      if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)) {
        age--;
      } else if (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
        age--;
      }

      parsedAge = String.valueOf(age);
    } catch (ParseException e) {
      Crashlytics.logException(new IllegalStateException("birthdate not parsed correctly: " + e.toString()));
    }

    // Shows an empty string when the birthdate could not be parsed.
    txtAge.setText(parsedAge);
  }
}
