/*
 * Shows the ladder of divisions and marks the user's current one. onCreate restarts the game and
 * stops if the game data is invalid. Otherwise it inflates the layout, binds the views and calls
 * initData. initData uses the team level from the session to pick one of nine division containers.
 * It adds the user's round avatar to that container and gives it a gold border. It then restyles
 * the header and the nine division labels in place, using spans on the text the layout already
 * holds. Closing plays a sound and slides the screen down.
 */
package com.galdezo.goldenmanager.feedback.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class DivisionFeedbackActivity extends RootActivity {

    /**
     * Filled by the generated binder. Their initial text comes from the layout and is restyled by
     * the format methods.
     */
    @Bind(R.id.txt_divisions_text) CustomFontTextView mTxtDivisionsText;
    @Bind(R.id.tv_divisions_golden_a) CustomFontTextView txtGoldenA;
    @Bind(R.id.tv_divisions_golden_b) CustomFontTextView txtGoldenB;
    @Bind(R.id.tv_divisions_golden_c) CustomFontTextView txtGoldenC;
    @Bind(R.id.tv_divisions_silver_a) CustomFontTextView txtSilverA;
    @Bind(R.id.tv_divisions_silver_b) CustomFontTextView txtSilverB;
    @Bind(R.id.tv_divisions_silver_c) CustomFontTextView txtSilverC;
    @Bind(R.id.tv_divisions_bronze_a) CustomFontTextView txtBronzeA;
    @Bind(R.id.tv_divisions_bronze_b) CustomFontTextView txtBronzeB;
    @Bind(R.id.tv_divisions_bronze_c) CustomFontTextView txtBronzeC;

    @OnClick(R.id.feedback_close)
    public void onCloseClick() {
        // The sound starts before finishing, so it plays during the exit animation.
        MusicManager.playFX(R.raw.cancelar_y_cerrar);
        finish();
        // 0 means no enter animation for the screen underneath, while this one slides down.
        overridePendingTransition(0, R.anim.slide_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication application = BaseApplication.getInstance();

        // If the gamedata is not valid... there's no way to run this activity.
        if (!application.isGameDataValid()) {
            // Returning before setContentView leaves no views bound, so initData must not run on
            // this path.
            application.restartGame(this);
            return;
        }

        setContentView(R.layout.activity_division_feedback);
        // Binding must come before initData, because every format method reads the bound text
        // views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Resources res = getResources();
        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
        // The level string alone decides which container gets the avatar and border.
        String level = goldenSession.getMyTeam().getLevel();
        User user = goldenSession.getUser();
        FrameLayout containerByDivision = getContainerByDivision(level);
        loadProfileImage(res, user, containerByDivision);
        // The border is gold whatever tier the user is in.
        containerByDivision.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_rounded_border_1dp_gold));
        formatHeaderText(res);
        formatDivisionsText(res);

    }

    /**
     * The three tiers are formatted the same way and do not depend on each other.
     */
    private void formatDivisionsText(Resources res) {
        formatGoldenTexts(res);
        formatSilverTexts(res);
        formatBronzeTexts(res);
    }

    private void formatBronzeTexts(Resources res) {
        String bronze = res.getString(R.string.common_players_bronze);
        // Reads the label as inflated, so a label that has already been formatted would be
        // processed again.
        String text = txtBronzeA.getText().toString();
        txtBronzeA.setText(getSmallerText(text, bronze), TextView.BufferType.SPANNABLE);
        text = txtBronzeB.getText().toString();
        txtBronzeB.setText(getSmallerText(text, bronze), TextView.BufferType.SPANNABLE);
        text = txtBronzeC.getText().toString();
        txtBronzeC.setText(getSmallerText(text, bronze), TextView.BufferType.SPANNABLE);
    }

    private void formatSilverTexts(Resources res) {
        String silver = res.getString(R.string.common_players_silver);
        String text = txtSilverA.getText().toString();
        txtSilverA.setText(getSmallerText(text, silver), TextView.BufferType.SPANNABLE);
        text = txtSilverB.getText().toString();
        txtSilverB.setText(getSmallerText(text, silver), TextView.BufferType.SPANNABLE);
        text = txtSilverC.getText().toString();
        txtSilverC.setText(getSmallerText(text, silver), TextView.BufferType.SPANNABLE);
    }

    private void formatGoldenTexts(Resources res) {
        String golden = res.getString(R.string.common_players_golden);
        String text = txtGoldenA.getText().toString();
        txtGoldenA.setText(getSmallerText(text, golden), TextView.BufferType.SPANNABLE);
        text = txtGoldenB.getText().toString();
        txtGoldenB.setText(getSmallerText(text, golden), TextView.BufferType.SPANNABLE);
        text = txtGoldenC.getText().toString();
        txtGoldenC.setText(getSmallerText(text, golden), TextView.BufferType.SPANNABLE);
    }

    /**
     * Shrinks to 70% size everything from the first occurrence of textToReplace to the end of the
     * text. For example, with text "1st Bronze" and textToReplace "Bronze", iniPos is 4 and the
     * span covers indices 4 to 10. A match at index 0 or no match (-1) leaves the text unstyled.
     */
    private SpannableString getSmallerText(String text, String textToReplace) {
        SpannableString spannableString = new SpannableString(text);
        int iniPos = text.indexOf(textToReplace);
        if (iniPos > 0) {
            spannableString.setSpan(new RelativeSizeSpan(0.7f), iniPos, text.length(), 0);
        }
        return spannableString;
    }

    /**
     * Colors the first occurrence of the gold word in gold and the first occurrence of the
     * levels_names_3C string in bronze. As in getSmallerText, a word at index 0 or one that is
     * absent stays uncolored.
     */
    private void formatHeaderText(Resources res) {
        String txtGold = res.getString(R.string.common_gold);
        String txtBronze = res.getString(R.string.levels_names_3C);
        String text = mTxtDivisionsText.getText().toString();
        SpannableString spannableString = new SpannableString(text);
        int iniPos = text.indexOf(txtGold);
        if (iniPos > 0) {
            // The span ends at iniPos plus the word's length, so only that word changes color.
            spannableString.setSpan(new ForegroundColorSpan(res.getColor(R.color.gold)), iniPos, iniPos + txtGold.length(), 0);
        }
        iniPos = text.indexOf(txtBronze);
        if (iniPos > 0) {
            spannableString.setSpan(new ForegroundColorSpan(res.getColor(R.color.bronze)), iniPos, iniPos + txtBronze.length(), 0);
        }
        mTxtDivisionsText.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Builds an oval image view sized icon_size_large on both sides and places it at the left,
     * vertically centered, with a small left margin. The FrameLayout draws it over the container's
     * existing children, and Picasso fills it with the user's large avatar.
     */
    private void loadProfileImage(Resources res, User user, FrameLayout containerByDivision) {
        RoundedImageView roundedImageView = new RoundedImageView(this);
        roundedImageView.setAdjustViewBounds(true);
        roundedImageView.setOval(true);
        int dimensionProfile = res.getDimensionPixelSize(R.dimen.icon_size_large);
        int margin = res.getDimensionPixelSize(R.dimen.spacing_x_small);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dimensionProfile, dimensionProfile, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        layoutParams.leftMargin = margin;
        roundedImageView.setLayoutParams(layoutParams);
        containerByDivision.addView(roundedImageView);
        // Clears any Picasso load still aimed at this view before the new one starts.
        Picasso.with(this).cancelRequest(roundedImageView);
        // fit() waits until the view has its size and then scales the image to it. centerCrop
        // fills the oval by cropping the overflow.
        Picasso.with(this).load(user.getLargeAvatarUrl()).fit().centerCrop().into(roundedImageView);
    }

    /**
     * Compares the level against eight LevelSettings values in order. Any other string, including
     * an unknown level, falls through to the third bronze container. A null level throws
     * NullPointerException at the first equals.
     */
    private FrameLayout getContainerByDivision(String lvl) {
        return lvl.equals(GlobalHelper.LevelSettings.GOLDEN_FIRST.level) ? (FrameLayout) findViewById(R.id.fl_divisions_golden_a)
                : lvl.equals(GlobalHelper.LevelSettings.GOLDEN_SECOND.level) ? (FrameLayout) findViewById(R.id.fl_divisions_golden_b)
                : lvl.equals(GlobalHelper.LevelSettings.GOLDEN_THIRD.level) ? (FrameLayout) findViewById(R.id.fl_divisions_golden_c)
                : lvl.equals(GlobalHelper.LevelSettings.SILVER_FIRST.level) ?  (FrameLayout) findViewById(R.id.fl_divisions_silver_a)
                : lvl.equals(GlobalHelper.LevelSettings.SILVER_SECOND.level) ? (FrameLayout) findViewById(R.id.fl_divisions_silver_b)
                : lvl.equals(GlobalHelper.LevelSettings.SILVER_THIRD.level) ? (FrameLayout) findViewById(R.id.fl_divisions_silver_c)
                : lvl.equals(GlobalHelper.LevelSettings.BRONZE_FIRST.level) ? (FrameLayout) findViewById(R.id.fl_divisions_bronze_a)
                : lvl.equals(GlobalHelper.LevelSettings.BRONZE_SECOND.level) ? (FrameLayout) findViewById(R.id.fl_divisions_bronze_b)
                : (FrameLayout) findViewById(R.id.fl_divisions_bronze_c);
    }


}
