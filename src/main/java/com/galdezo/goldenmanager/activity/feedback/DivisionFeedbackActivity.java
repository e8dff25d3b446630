/*
 * Shows a feedback screen with nine division slots, named golden, silver and bronze A to C by
 * their ids, and marks the one where the user's team stands. onCreate inflates the layout and
 * calls ButterKnife.a(this). setupContent then reads the session's team level and user, picks the
 * matching FrameLayout, adds a round avatar to it and gives it a gold border. After that it
 * colours words in the header text and shrinks a trailing part of each tier text. The styling
 * steps rebuild text that the layout already holds. The close button plays a sound and finishes
 * the screen with a slide-down exit.
 */
package com.galdezo.goldenmanager.activity.feedback;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.makeramen.RoundedImageView;
import com.squareup.picasso.Picasso;

public class DivisionFeedbackActivity extends RootActivity {

    //region Injectable fields
    CustomFontTextView mTxtDivisionsText;

    /**
     * One text per division slot. styleTiers shrinks the part of each text that starts at its
     * tier's players string.
     */
    CustomFontTextView txtGoldenA;
    CustomFontTextView txtGoldenB;
    CustomFontTextView txtGoldenC;
    CustomFontTextView txtSilverA;
    CustomFontTextView txtSilverB;
    CustomFontTextView txtSilverC;
    CustomFontTextView txtBronzeA;
    CustomFontTextView txtBronzeB;
    CustomFontTextView txtBronzeC;
    //endregion

    //region Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_division_feedback);
        ButterKnife.a(this);
        // Runs last in onCreate, because it reads the text fields and looks up the division
        // containers in the inflated layout.
        setupContent();
    }


    public void onCloseClick() {
        MusicManager.playSound(R.raw.cancelar_y_cerrar);
        finish();
        // An enter animation of 0 means the screen underneath appears without animation, while
        // this one leaves with slide_down.
        overridePendingTransition(0, R.anim.slide_down);
    }
    //endregion

    private void setupContent() {
        Resources resources = getResources();
        // Assumes the session already holds a team with a level and a user. Neither is checked
        // before use.
        GoldenSession session = BaseApplication.getInstance().getSession();

        String myTeamLevelName = session.getMyTeam().getLevel();
        User user = session.getUser();

        // Any level name that matches none of the first eight settings falls through to bronze C,
        // so the avatar and border always land in some container.
        FrameLayout flContainer = findLevelLayout(myTeamLevelName);

        addUserAvatar(resources, user, flContainer);
        // The gold border together with the avatar marks the user's own division among the nine.
        flContainer.setBackgroundDrawable(resources.getDrawable(R.drawable.shape_rounded_border_1dp_gold));
        colorLevelNames(resources);
        styleTiers(resources);
    }

    /**
     * Shrinks the real players part of the tier texts.
     */
    private void styleTiers(Resources resources) {
        styleGoldenTexts(resources);
        styleSilverTexts(resources);
        styleBronzeTexts(resources);
    }

    private void styleBronzeTexts(Resources resources) {
        String realPlayersString = resources.getString(R.string.common_players_bronze);

        // getText().toString() drops any existing spans, so each call rebuilds the span from plain
        // text rather than stacking on an earlier one.
        String currentText = txtBronzeA.getText().toString();
        txtBronzeA.setText(applyRelativeSize(currentText, realPlayersString), TextView.BufferType.SPANNABLE);

        currentText = txtBronzeB.getText().toString();
        txtBronzeB.setText(applyRelativeSize(currentText, realPlayersString), TextView.BufferType.SPANNABLE);

        currentText = txtBronzeC.getText().toString();
        txtBronzeC.setText(applyRelativeSize(currentText, realPlayersString), TextView.BufferType.SPANNABLE);
    }

    private void styleSilverTexts(Resources resources) {
        String realPlayersString = resources.getString(R.string.common_players_silver);

        String currentText = txtSilverA.getText().toString();
        txtSilverA.setText(applyRelativeSize(currentText, realPlayersString), TextView.BufferType.SPANNABLE);

        currentText = txtSilverB.getText().toString();
        txtSilverB.setText(applyRelativeSize(currentText, realPlayersString), TextView.BufferType.SPANNABLE);

        currentText = txtSilverC.getText().toString();
        txtSilverC.setText(applyRelativeSize(currentText, realPlayersString), TextView.BufferType.SPANNABLE);
    }

    private void styleGoldenTexts(Resources resources) {
        String realPlayersString = resources.getString(R.string.common_players_golden);

        String currentText = txtGoldenA.getText().toString();
        txtGoldenA.setText(applyRelativeSize(currentText, realPlayersString), TextView.BufferType.SPANNABLE);

        currentText = txtGoldenB.getText().toString();
        txtGoldenB.setText(applyRelativeSize(currentText, realPlayersString), TextView.BufferType.SPANNABLE);

        currentText = txtGoldenC.getText().toString();
        txtGoldenC.setText(applyRelativeSize(currentText, realPlayersString), TextView.BufferType.SPANNABLE);
    }

    /**
     * Shrinks everything from the first occurrence of realPlayersString to the end of the text to
     * 70% size. The test index > 0 leaves the text unstyled both when there is no match (-1) and
     * when the match starts at position 0. For example, in "Tier A (x)" with marker "(x)", index
     * is 7 and the span covers 7..10.
     */
    private SpannableString applyRelativeSize(String currentText, String realPlayersString) {
        SpannableString result = new SpannableString(currentText);
        int index = currentText.indexOf(realPlayersString);
        if (index > 0) {
            int endIndex = currentText.length();
            result.setSpan(new RelativeSizeSpan(0.7f), index, endIndex, 0);
        }
        return result;
    }

    /**
     * Only the first occurrence of each word is coloured. A word at index 0 stays plain because
     * the test is > 0. Each span ends at index plus the word's length: a 4-letter word at 12
     * covers 12..16.
     */
    private void colorLevelNames(Resources resources) {
        String goldString = resources.getString(R.string.common_gold);
        String bronzeString = resources.getString(R.string.levels_names_3C);

        String currentText = mTxtDivisionsText.getText().toString();

        SpannableString result = new SpannableString(currentText);

        int index = currentText.indexOf(goldString);
        if (index > 0) {
            result.setSpan(
                    new ForegroundColorSpan(resources.getColor(R.color.gold)),
                    index,
                    index + goldString.length(),
                    0
            );
        }
        index = currentText.indexOf(bronzeString);
        if (index > 0) {
            result.setSpan(
                    new ForegroundColorSpan(resources.getColor(R.color.bronze)),
                    index,
                    index + bronzeString.length(),
                    0
            );
        }
        mTxtDivisionsText.setText(result, TextView.BufferType.SPANNABLE);
    }

    /**
     * Builds an oval RoundedImageView, icon_width_large square, centred vertically at the left of
     * the container with a padding_small left margin. It is added as the container's last child,
     * so the FrameLayout draws it above the existing children.
     */
    @SuppressWarnings("ConstantConditions")
    private void addUserAvatar(Resources resources, User user, FrameLayout flContainer) {
        RoundedImageView ivAvatar = new RoundedImageView(this);
        ivAvatar.setAdjustViewBounds(true);
        ivAvatar.setOval(true);

        int iconWidth = resources.getDimensionPixelSize(R.dimen.icon_width_large);
        int paddingLeft = resources.getDimensionPixelSize(R.dimen.padding_small);

        FrameLayout.LayoutParams layoutParams
                = new FrameLayout.LayoutParams(iconWidth, iconWidth, Gravity.CENTER_VERTICAL | Gravity.LEFT);
        layoutParams.leftMargin = paddingLeft;

        ivAvatar.setLayoutParams(layoutParams);

        flContainer.addView(ivAvatar);

        // The view is added before the image request runs, so its slot already has full size while
        // Picasso loads the user's large avatar URL into it.
        Picasso.with(this)
                .load(user.getLargeAvatarUrl())
                .a()
                .c()
                .into(ivAvatar);
    }

    /**
     * Compares levelName against the GlobalHelper.LevelSettings level names in golden, silver,
     * bronze order. A null levelName throws NullPointerException at the first equals.
     */
    private FrameLayout findLevelLayout(String levelName) {
        FrameLayout flContainer;

        if (levelName.equals(GlobalHelper.LevelSettings.GOLDEN_FIRST.levelName)) {
            flContainer = (FrameLayout) findViewById(R.id.fl_divisions_golden_a);
        } else if (levelName.equals(GlobalHelper.LevelSettings.GOLDEN_SECOND.levelName)) {
            flContainer = (FrameLayout) findViewById(R.id.fl_divisions_golden_b);
        } else if (levelName.equals(GlobalHelper.LevelSettings.GOLDEN_THIRD.levelName)) {
            flContainer = (FrameLayout) findViewById(R.id.fl_divisions_golden_c);
        } else if (levelName.equals(GlobalHelper.LevelSettings.SILVER_FIRST.levelName)) {
            flContainer = (FrameLayout) findViewById(R.id.fl_divisions_silver_a);
        } else if (levelName.equals(GlobalHelper.LevelSettings.SILVER_SECOND.levelName)) {
            flContainer = (FrameLayout) findViewById(R.id.fl_divisions_silver_b);
        } else if (levelName.equals(GlobalHelper.LevelSettings.SILVER_THIRD.levelName)) {
            flContainer = (FrameLayout) findViewById(R.id.fl_divisions_silver_c);
        } else if (levelName.equals(GlobalHelper.LevelSettings.BRONZE_FIRST.levelName)) {
            flContainer = (FrameLayout) findViewById(R.id.fl_divisions_bronze_a);
        } else if (levelName.equals(GlobalHelper.LevelSettings.BRONZE_SECOND.levelName)) {
            flContainer = (FrameLayout) findViewById(R.id.fl_divisions_bronze_b);
        } else {
            // Reached by bronze third and by any unrecognised level name.
            flContainer = (FrameLayout) findViewById(R.id.fl_divisions_bronze_c);
        }
        return flContainer;
    }
}
