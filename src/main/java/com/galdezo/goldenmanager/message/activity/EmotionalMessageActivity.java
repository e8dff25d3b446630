/*
 * Shows one emotional message full screen: getCallingIntent stores it in the "arg.message" extra,
 * onCreate reads it back and hosts the fragment the message supplies, and back or close() plays
 * the message's exit sound, finishes and slides the screen down.
 */
package com.galdezo.goldenmanager.message.activity;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.base.exception.EmptyExtrasException;
import com.galdezo.goldenmanager.message.fragment.emotional.EmotionalMessageFragment;
import com.galdezo.goldenmanager.message.model.emotional.EmotionalMessage;
import com.galdezo.goldenmanager.util.MusicManager;

public class EmotionalMessageActivity extends RootActivity {

    private EmotionalMessage emotionalMessage;

    public static Intent getCallingIntent(Context context, EmotionalMessage emotionalMessage) {
        Intent callingIntent = new Intent(context, EmotionalMessageActivity.class);
        callingIntent.putExtra("arg.message", emotionalMessage);
        return callingIntent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();

        // An activity started without extras has no message to show, so it fails here at once
        // rather than later on a null message.
        if (extras == null) throw new EmptyExtrasException();

        FragmentTransaction ft = getFragmentManager().beginTransaction();

        // The message is read on every creation, recreation included, because close() needs it for
        // the exit sound.
        emotionalMessage = (EmotionalMessage) extras.get("arg.message");
        EmotionalMessageFragment emotionalMessageFragment = emotionalMessage.getFragment();

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            ft.add(android.R.id.content, emotionalMessageFragment).addToBackStack(null).commit();
        }
    }

    public void close() {
        int outMusicRes = emotionalMessage.getOutMusicRes();
        MusicManager.playFX(outMusicRes);
        finish();
        overridePendingTransition(0, R.anim.slide_down);
    }

    @Override public void onBackPressed() {
        close();
    }
}
