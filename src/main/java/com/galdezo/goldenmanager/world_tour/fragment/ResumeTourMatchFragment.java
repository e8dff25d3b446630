/*
 * In onCreate it reads the match and a background resource from the arguments. Once the view
 * exists it loads and blurs the background, and each time the fragment resumes it schedules
 * navigation. The pending navigation sits on a TaskHandler that onPause empties, so leaving the
 * screen cancels it and returning reschedules it from the current time. Both image callbacks check
 * that the fragment is still attached and bound before they touch the view.
 */
package com.galdezo.goldenmanager.world_tour.fragment;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.match_summary.fragment.MatchSummaryTabStripFragment;
import com.galdezo.goldenmanager.navigation.Navigation;

import unnamed.BlurUtils;
import unnamed.ImageLoader;
import unnamed.ImageTarget;
import unnamed.TaskHandler;

/**
 * This fragment blurs the received background on a ImageView in order to
 * set a background. Then waits until match gets played to navigate to the
 * match summary. If the match is already played navigates immediately.
 */
public class ResumeTourMatchFragment extends BaseFragment {

    private static final String TAG = ResumeTourMatchFragment.class.getSimpleName();

    @Bind(R.id.fragment_resume_tour_match_bg)
    ImageView backgroundImageView;

    /**
     * Holds the delayed openMatchSummary posted by navigateWhenReady. It lives as long as the
     * fragment instance.
     */
    private TaskHandler handler = new TaskHandler();
    private Match match;
    /**
     * A drawable resource id. It is used both as the image to load and as the error image.
     */
    private int background;

    public static ResumeTourMatchFragment newInstance(final Match match, final int background) {
        final Bundle args = new Bundle();
        args.putParcelable("arg_match", match);
        args.putInt("arg_background", background);
        final ResumeTourMatchFragment tourMatchFragment = new ResumeTourMatchFragment();
        tourMatchFragment.setArguments(args);
        return tourMatchFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        // Relies on newInstance having set the arguments.
        match = args.getParcelable("arg_match");
        background = args.getInt("arg_background");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_resume_tour_match, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadBackground();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the delay is recomputed each time from the current clock.
        navigateWhenReady();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Passing null removes every pending callback and message, so the summary never opens
        // while the fragment is paused.
        handler.removeCallbacksAndMessages(null);
    }

    private void navigateWhenReady() {
        // If now is 30000 ms before the match date, the value is -30000 and the summary opens
        // after 35000 ms. At or after the match date it opens at once.
        long timeSinceMatch = getTimeSinceMatch();

        if (timeSinceMatch >= 0) {
            openMatchSummary();
        } else { //Match has not been played yet: wait until it starts plus 5 seconds.
            handler.postDelayed(this::openMatchSummary, Math.abs(timeSinceMatch) + 5000);
        }
    }

    private void loadBackground() {
        // The same resource is given as source and as error, so a failed load still shows the
        // unblurred image.
        ImageLoader.with(getActivity())
           .load(background)
           .error(background)
           .into(new ImageTarget() {
               @Override
               public void onBitmapLoaded(Bitmap bitmap, ImageLoader.LoadedFrom loadedFrom) {
                   // The load can finish after the fragment detached or after unbind nulled the
                   // view, and both cases are skipped.
                   if (getActivity() != null && backgroundImageView != null) {
                       setBlurredBackground(bitmap);
                       onContentLoaded();
                   }
               }

               @Override
               public void onBitmapFailed(Drawable errorDrawable) {
                   if (getActivity() != null && backgroundImageView != null) {
                       backgroundImageView.setImageDrawable(errorDrawable);
                       onContentLoaded();
                   }
               }

               @Override
               public void onPrepareLoad(Drawable placeHolderDrawable) {
                   // Nothing is shown while the image loads.
                   return;
               }

               private void setBlurredBackground(Bitmap image) {
                   // Lower the current thread's priority before blurring.
                   int previousPriority = Process.getThreadPriority(Process.myTid());
                   Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                   Bitmap blurImage = BlurUtils.blur(image, 12);
                   // Restores the earlier priority so the calling thread does not stay at
                   // background priority after the blur.
                   Process.setThreadPriority(previousPriority);
                   backgroundImageView.setImageBitmap(blurImage);
               }
           });
    }

    private long getTimeSinceMatch() {
        // Positive once the match date has passed. Date.getTime is in milliseconds, so the
        // application's current time must be too.
        return BaseApplication.getInstance().getCurrentTime() - match.getMatchDate().getTime();
    }

    protected void openMatchSummary() {
        // Each call builds a one-off Navigation named after MatchSummaryTabStripFragment. Its
        // fragment shows this match, and it navigates from the current activity.
        new Navigation(MatchSummaryTabStripFragment.class.getSimpleName()) {
            @Override
            public Fragment createFragment() {
                return MatchSummaryTabStripFragment.newInstance(match, true);
            }
        }.navigate(getActivity());
    }
}
