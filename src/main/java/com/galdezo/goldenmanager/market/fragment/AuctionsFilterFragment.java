/*
 * Edits a market filter made of star levels (bronze, silver, golden) and field positions, then
 * hands it back to the caller. setFilter must supply the filter before onFragmentActivityCreated,
 * because setInitData reads it to set the initial button states. Tapping a star button changes the
 * filter's star list at once. Apply also copies the positions from FilterFieldPositionsView, posts
 * the filter on the default EventBus and closes the activity. Delete clears both criteria, and
 * cancel just closes the activity.
 */
package com.galdezo.goldenmanager.market.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.market.view.FilterFieldPositionsView;
import com.galdezo.goldenmanager.model.pojos.market.MarketFilter;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AuctionsFilterFragment extends BaseFragment implements FilterFieldPositionsView.OnFieldFilterChangedListener {

  @Bind(R.id.btn_bronze)
  CustomFontTextView btnBronze;
  @Bind(R.id.btn_silver)
  CustomFontTextView btnSilver;
  @Bind(R.id.trainings_train_completion)
  CustomFontTextView btnGolden;
  @Bind(R.id.filter_field_positions)
  FilterFieldPositionsView filterFieldPositionsView;
  @Bind(R.id.btn_check)
  TextView btnCheck;
  @Bind(R.id.btn_delete)
  TextView btnDelete;

  /**
   * This is the object passed to setFilter, not a copy, so star toggles change the caller's filter
   * right away.
   */
  private MarketFilter marketFilter;

  /**
   * One listener is shared by all three star buttons. Each button's tag must be a numeric string,
   * which becomes the star value: 1, 2 or 3 as used in setInitData.
   */
  final View.OnClickListener metalClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      long selectedBar = Long.parseLong((String) v.getTag());
      MusicManager.playFX(R.raw.selection_2);
      // Any toggle shows both the apply and the delete button.
      btnCheck.setVisibility(View.VISIBLE);
      btnDelete.setVisibility(View.VISIBLE);
      if (v.isActivated()) {
        desactivateView(v);
        // The cast to Long calls remove(Object), so the star value is removed rather than the
        // element at that index.
        marketFilter.getSelectedPlayerStarFilter().remove((Long) selectedBar);
      } else {
        activateView(v);
        // Checks first, so selecting again never adds the same value twice.
        if (!marketFilter.getSelectedPlayerStarFilter().contains(selectedBar)) {
          marketFilter.getSelectedPlayerStarFilter().add((Long) selectedBar);
        }
      }
    }
  };

  /**
   * Full opacity with the activated flag marks a star selected, and 0.3 opacity marks it
   * unselected. The click listener reads this flag to decide which way to toggle.
   */
  private void activateView(View v) {
    v.setAlpha(1);
    v.setActivated(true);
  }

  private void desactivateView(View v) {
    v.setAlpha(.3f);
    v.setActivated(false);
  }

  // ===========================================================
  // Fragment Override Methods (Android Lifecycle)
  // ===========================================================

  @Override
  public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_auctions_filter, container, false);
    ButterKnife.bind(this, v);
    return v;
  }

  /**
   * Empty because this screen reacts to no events.
   */
  @Override
  public void onEvent(GenericEvent event) {
  }

  @Override
  public void onFragmentActivityCreated(Bundle savedInstanceState) {
    super.onFragmentActivityCreated(savedInstanceState);
    setInitData();
  }

  // ===========================================================
  // Private Methods
  // ===========================================================

  private void setInitData() {
    filterFieldPositionsView.setOnFieldFilterChangedListener(this);

    btnBronze.setOnClickListener(metalClickListener);
    btnSilver.setOnClickListener(metalClickListener);
    btnGolden.setOnClickListener(metalClickListener);

    // Dims all three buttons first, so only the stars in the filter end up highlighted.
    desactivateView(btnBronze);
    desactivateView(btnSilver);
    desactivateView(btnGolden);

    filterFieldPositionsView.setSelectedPositions(marketFilter.getSelectedPositionsFilter());

    // Loops over a clone of the star list. The values 1, 2 and 3 light bronze, silver and golden,
    // and any other value is skipped.
    for (long metal : (ArrayList<Long>) marketFilter.getSelectedPlayerStarFilter().clone()) {
      if (metal == 1) {
        activateView(btnBronze);
      } else if (metal == 2) {
        activateView(btnSilver);
      } else if (metal == 3) {
        activateView(btnGolden);
      }
    }
  }

  @OnClick(R.id.btn_check)
  public void onApplyClicked() {
    MusicManager.playFX(R.raw.aceptar);
    // Positions are copied into the filter only here, while the star list has been edited as the
    // user went along.
    marketFilter.setSelectedPositionsFilter(filterFieldPositionsView.getSelectedPositions());

    // Sends an "on_success" event with this request type and the filter as the response object.
    // Listeners compare the request type to pick out this result.
    GenericEvent genericEvent = new GenericEvent("on_success");
    genericEvent.setRequestType(113704024);
    genericEvent.setResponseObject(marketFilter);
    EventBus.getDefault().post(genericEvent);

    // Closes the host activity right after posting the event.
    getActivity().finish();
  }

  @OnClick(R.id.btn_delete)
  public void onDeleteClicked() {
    MusicManager.playFX(R.raw.cancelar_y_cerrar);
    // Clears the view's selected-positions list in place, then stores that same empty list in the
    // filter before resetting the view.
    marketFilter.getSelectedPlayerStarFilter().clear();
    filterFieldPositionsView.getSelectedPositions().clear();
    marketFilter.setSelectedPositionsFilter(
        filterFieldPositionsView.getSelectedPositions());
    filterFieldPositionsView.resetSelectedPositions();
    desactivateView(btnBronze);
    desactivateView(btnSilver);
    desactivateView(btnGolden);
    // Apply stays visible so the empty filter can still be sent. Delete is hidden because nothing
    // is left to clear.
    btnCheck.setVisibility(View.VISIBLE);
    btnDelete.setVisibility(View.INVISIBLE);
  }

  @OnClick(R.id.btn_cancel)
  public void onCancelClicked() {
    MusicManager.playFX(R.raw.cancelar_y_cerrar);
    getActivity().finish();
  }

  // ===========================================================
  // Public Methods
  // ===========================================================

  public void setFilter(MarketFilter marketFilter) {
    this.marketFilter = marketFilter;
  }

  @Override
  public void onFieldFilterChanged() {
    // A position change shows both the apply and the delete button, the same as a star toggle
    // does.
    btnDelete.setVisibility(View.VISIBLE);
    btnCheck.setVisibility(View.VISIBLE);
  }
}
