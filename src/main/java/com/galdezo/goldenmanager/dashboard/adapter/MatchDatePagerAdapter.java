/*
 * Supplies a ViewPager with one page per calendar bundle, each showing the match's day of month in
 * a text view coloured with its competition's colour. The page whose position equals the stored
 * next-match index gets a ring background tinted with that colour, and passed matches elsewhere
 * are struck through. Tapping a date sends an event carrying the page position through
 * EventManager.
 */
package com.galdezo.goldenmanager.dashboard.adapter;

import android.graphics.PorterDuff;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.model.bundle.MatchCalendarBundle;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare;

import java.util.ArrayList;

public class MatchDatePagerAdapter extends PagerAdapter {

  final ArrayList<MatchCalendarBundle> bundleList;
  /**
   * Compared with each page position when the page is built; a value outside 0 to getCount()-1
   * gives no page the ring.
   */
  private int nextMatchPosition;

  public MatchDatePagerAdapter(
      final ArrayList<MatchCalendarBundle> bundleList, final int nextMatchPosition) {
    this.bundleList = bundleList;
    this.nextMatchPosition = nextMatchPosition;
  }

  @Override public Object instantiateItem(final ViewGroup container, final int position) {
    final View view = View.inflate(container.getContext(), R.layout.page_match_date, null);
    final MatchCalendarBundle matchCalendarBundle = bundleList.get(position);
    final Match match = matchCalendarBundle.getMatch();
    final boolean isNextMatch = nextMatchPosition == position;

    final CompetitionsHelper.Type competitionType = matchCalendarBundle.getCompetitionType();
    final int color = view.getContext().getResources().getColor(competitionType.getResourceColorPlain());

    final CustomFontTextViewSquare textView = (CustomFontTextViewSquare) view.findViewById(R.id.txt_date);

    textView.setText(match.getStartTimeDayInMonth());

    // The ring takes precedence, so a passed match at the next-match position is not struck
    // through.
    if (isNextMatch) {
      textView.setBackgroundResource(R.drawable.white_ring_bg);
      // MULTIPLY tints the white ring, so white times the competition colour yields that colour.
      textView.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    } else if (match.isPassed()) {
      textView.setStrikethrough();
    }

    textView.setTextColor(color);
    view.setTag(position);
    container.addView(view);

    // Each listener captures its own page position, so a tap reports that index with a fixed
    // numeric code.
    textView.setOnClickListener(view1 -> EventManager.sendEvent(position, 1455207114));

    return view;
  }

  @Override public void destroyItem(final ViewGroup container, final int position, final Object object) {
    container.removeView((View) object);
  }

  @Override public int getCount() {
    return bundleList.size();
  }

  /**
   * Each page object is the inflated view itself, the same one instantiateItem returns and
   * destroyItem removes.
   */
  @Override public boolean isViewFromObject(final View view, final Object object) {
    return view == object;
  }

  /**
   * Pages read this index only when instantiated, so existing pages show the new position only
   * once recreated.
   */
  public void updateNextMatchPosition(final int nextMatchPosition) {
    this.nextMatchPosition = nextMatchPosition;
  }
}
