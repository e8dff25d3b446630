/*
 * Shows the world tour tutorial: it inflates a title, icon text and description layout straight
 * into the container, fills them from fixed string resources rather than the message's
 * description, and fades the description block in over 1500 ms. Any tap closes it and stores the
 * tour flag in TutorialPrefs. It sets no animation listener, so it leaves the container's
 * clickability as it was.
 */
package com.galdezo.goldenmanager.ingametutorial.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.cesards.android.popeyetext.TextComposer;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.ingametutorial.TutorialPrefs;
import com.galdezo.goldenmanager.model.pojos.tutorial.InGameTutorialMessage;

public class TourInGameTutorialActivity extends BaseInGameTutorialActivity {

  public static Intent getCallingIntent(final Context context, final InGameTutorialMessage inGameTutorialMessage) {
    final Intent callingIntent = new Intent(context, TourInGameTutorialActivity.class);

    callingIntent.putExtra("intent.extra.param.ingame.info.bundle", inGameTutorialMessage);
    return callingIntent;
  }

  @Override protected void markTutorialAsShown(InGameTutorialMessage inGameTutorialMessage) {
    new TutorialPrefs(this).setTourTutorialShown(true);
  }

  @Override protected void drawTutorialViews(InGameTutorialMessage inGameTutorialMessage) {
    lytRootContainer.setInGameTutorial(inGameTutorialMessage.getInGameTutorial());
    // With attachToRoot true the call returns lytRootContainer itself, so the findViewById calls
    // below search the whole container.
    View view = layoutInflater.inflate(R.layout.activity_title_description_ingame_tutorial, lytRootContainer, true);
    TextView title = (TextView) view.findViewById(R.id.single_match_title);
    title.setText(getString(R.string.notifications_ingametutorials_tour_title));

    TextView txtImage = (TextView) view.findViewById(R.id.single_match_text_image);
    txtImage.setText(getString(R.string.gmfont_world_tour));

    TextView txtDescription = (TextView) view.findViewById(R.id.txt_description);
    setDescriptionText(txtDescription);
    View container = view.findViewById(R.id.lyt_description_container);
    container.animate().alpha(1.0f).setDuration(1500L).start();
  }

  private void setDescriptionText(TextView txtDescription) {
    // TextComposer turns the string resource into styled text, which is passed with
    // BufferType.SPANNABLE so the TextView holds it as spannable text.
    Spanned spanned =
        new TextComposer.Builder(txtDescription).text(R.string.notifications_ingametutorials_tour_description)
            .compose()
            .getSpanned();
    txtDescription.setText(spanned, TextView.BufferType.SPANNABLE);
  }

  @Override protected void onTutorialClick() {
    closeTutorial();
  }
}
