/*
 * Base for full-screen in-game tutorial screens. onCreate sets a blur transition as the window
 * background, inflates the tutorial layout and binds the root container. It then reads the
 * required info bundle from the intent and hands it to the subclass's showTutorial before starting
 * the background transition. A tap on the root calls the subclass's dismiss. Back finishes only
 * while the root is clickable. finishTutorial lets the subclass record the tutorial through
 * prepareTutorial, returns RESULT_OK and fades out. addOverlayView lets subclasses stack a view
 * exactly over another one.
 */
package com.galdezo.goldenmanager.tutorial.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.model.pojos.tutorial.InGameInfoBundle;
import com.galdezo.goldenmanager.tutorial.widget.TutorialLayout;

import unnamed.MissingExtrasException;

public abstract class BaseInGameTutorialActivity extends RootActivity {

    @Bind(R.id.lyt_tutorial_root_container) TutorialLayout lytRootContainer;

    protected LayoutInflater inflater;
    public InGameInfoBundle infoBundle;
    /**
     * A static flag shared by every instance. This class only ever clears it, in onDestroy.
     */
    public static boolean isActive = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Create transition drawable
        Resources resources = getResources();
        // The same drawable object becomes the window background and is started in
        // readIntentBundle, so the transition animates the background itself.
        TransitionDrawable transitionDrawable = (TransitionDrawable) resources.getDrawable(R.drawable.transition_default_to_blur);

        // Configure the window background.
        getWindow().setBackgroundDrawable(transitionDrawable);

        // Configure the layout.
        setContentView(R.layout.activity_tutorial_ingame);

        // Bind views.
        ButterKnife.bind(this);

        // Captured after setContentView so subclasses can inflate their tutorial views with it in
        // showTutorial.
        inflater = getLayoutInflater();

        // Runs last because showTutorial needs the bound container and the inflater.
        readIntentBundle(transitionDrawable);
    }

    @SuppressWarnings("unused")
    @OnClick (R.id.lyt_tutorial_root_container)
    public void onScreenClick() {
        dismiss();
    }

    protected void finishTutorial() {
        prepareTutorial(infoBundle);
        setResult(Activity.RESULT_OK);
        // Calls the parent back handling directly, which skips this class's onBackPressed override
        // and its clickable check.
        super.onBackPressed();

        // Zero means no enter animation, so the screen only fades out.
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    private void readIntentBundle(TransitionDrawable transitionDrawable) {
        Bundle extras = getIntent().getExtras();
        // The bundle is required. Without it, creation ends with MissingExtrasException before
        // anything is shown.
        infoBundle = (InGameInfoBundle) extras.get("intent.extra.param.ingame.info.bundle");

        if (infoBundle == null) {
            throw new MissingExtrasException();
        }

        showTutorial(infoBundle);
        transitionDrawable.startTransition(1500);
    }

    protected abstract void dismiss();

    protected abstract void prepareTutorial(InGameInfoBundle infoBundle);

    protected abstract void showTutorial(InGameInfoBundle infoBundle);

    @Override public void onBackPressed() {
        // Back is ignored while the root is not clickable, and subclasses clear that flag during
        // their entry animation.
        if(lytRootContainer.isClickable()) {
            finishTutorial();
        }
    }

    public View addOverlayView(TransitionDrawable transitionDrawable, View refView, int resId) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The four alignments pin the overlay to the edges of refView, overriding the MATCH_PARENT
        // size. The rules resolve only if refView has an id and sits in the same container.
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, refView.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, refView.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, refView.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, refView.getId());

        View overlayView = new View(this);
        // The id lets other views be positioned against this overlay.
        overlayView.setId(resId);

        // A null drawable gives an overlay with no background.
        if (transitionDrawable != null) {
            overlayView.setBackground(transitionDrawable);
        }
        lytRootContainer.addView(overlayView, layoutParams);
        return overlayView;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        isActive = false;
    }



}
