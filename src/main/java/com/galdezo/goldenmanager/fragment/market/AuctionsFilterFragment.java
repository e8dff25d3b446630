/*
 * Edits a MarketFilter in place. The star buttons toggle ids 1, 2 and 3 in its star list, and the
 * positions view holds the selected positions, which are copied into the filter on apply. Apply
 * posts the filter as a successful GenericEvent with task id 113704024 on the default EventBus and
 * finishes the activity. Cancel finishes without posting, but star toggles have already been
 * written into the filter object. setFilter must be called before onActivityCreated, which reads
 * the filter to restore the button states.
 */
package com.galdezo.goldenmanager.fragment.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.model.pojos.market.MarketFilter;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.market.FilterFieldPositionsView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AuctionsFilterFragment extends BaseFragment implements FilterFieldPositionsView
        .OnFieldFilterChangedListener {

    CustomFontTextView bronzeButton;
    CustomFontTextView silverButton;
    CustomFontTextView goldenButton;
    FilterFieldPositionsView positionsView;
    TextView emptyText;
    /**
     * Set by setFilter, then changed directly by the star buttons and by clearFilter.
     */
    private MarketFilter filter;

    public AuctionsFilterFragment() {
    }

    @Override
    public String getFragmentTag() {
        return AuctionsFilterFragment.class.getSimpleName();
    }

    @Override
    public void onEvent(GenericEvent evt) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_auctions_filter, container, false);
        // Views are injected as soon as the layout is inflated, so the fields are set by the time
        // onActivityCreated binds them.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bindFilterState();
    }

    private void bindFilterState() {
        positionsView.setOnFieldFilterChangedListener(this);
        bronzeButton.setOnClickListener(clickListener);
        silverButton.setOnClickListener(clickListener);
        goldenButton.setOnClickListener(clickListener);

        // All three buttons start dimmed, then the ones whose star ids are in the filter are lit.
        // Ids other than 1, 2 and 3 are ignored.
        deactivate(bronzeButton);
        deactivate(silverButton);
        deactivate(goldenButton);

        positionsView.setSelectedPositions(filter.getSelectedPositionsFilter());

        for (long starId : (ArrayList<Long>) filter.getSelectedPlayerStarFilter().clone()) {
            if (starId == 1L) {
                activate(bronzeButton);
            } else if (starId == 2L) {
                activate(silverButton);
            } else if (starId == 3L){
                activate(goldenButton);
            }
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The view's tag holds the star id as a string, expected to match the ids used in
            // bindFilterState. A tag that is not a number string throws.
            long starId = Long.parseLong((String) v.getTag());
            MusicManager.playSound(R.raw.selection_2);
            // Any toggle shows the apply button.
            emptyText.setVisibility(View.VISIBLE);

            if (v.isActivated()) {
                deactivate(v);
                // Long.valueOf makes remove work by value; a primitive argument would pick
                // remove(int index) instead.
                filter.getSelectedPlayerStarFilter().remove(Long.valueOf(starId));
            } else {
                activate(v);
                // The contains check keeps each star id in the list at most once.
                if (!filter.getSelectedPlayerStarFilter().contains(starId)) {
                    filter.getSelectedPlayerStarFilter().add(starId);
                }
            }

        }
    };

    private void activate(View v) {
        v.setAlpha(1f);
        v.setActivated(true);
    }

    private void deactivate(View v) {
        v.setAlpha(0.3f);
        v.setActivated(false);
    }

    public void applyFilter() {
        MusicManager.playSound(R.raw.aceptar);
        // Positions are written into the filter only here, and in clearFilter.
        filter.setSelectedPositionsFilter(positionsView.getSelectedPositions());

        GenericEvent emitterEvent = new GenericEvent("on_success");
        emitterEvent.setTaskId(113704024);
        emitterEvent.setData(filter);
        EventBus.getDefault().post(emitterEvent);
        // The activity finishes right after the event is posted.
        getActivity().finish();
    }

    /**
     * Clears stars and positions in place and dims every control. Nothing is posted until apply is
     * pressed, but the filter object has already changed.
     */
    public void clearFilter() {
        MusicManager.playSound(R.raw.cancelar_y_cerrar);
        filter.getSelectedPlayerStarFilter().clear();
        // The view's own list is emptied, and that same list is then set as the filter's
        // positions.
        positionsView.getSelectedPositions().clear();
        filter.setSelectedPositionsFilter(positionsView.getSelectedPositions());
        positionsView.deactivateAll();
        deactivate(bronzeButton);
        deactivate(silverButton);
        deactivate(goldenButton);
        emptyText.setVisibility(View.VISIBLE);
    }

    public void cancel() {
        MusicManager.playSound(R.raw.cancelar_y_cerrar);
        getActivity().finish();
    }

    public void setFilter(MarketFilter filter) {
        this.filter = filter;
    }

    @Override
    public void onFilterChanged() {
        // Any change in positions shows the apply button, as star toggles do.
        emptyText.setVisibility(View.VISIBLE);
    }
}
