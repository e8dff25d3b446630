/*
 * Shows sponsors in a grid, or an embedded message in its place when the view model reports a
 * status other than NONE. On each resume the view model checks the status, and a NONE result
 * starts two requests in sequence whose results arrive through onEvent. The sponsors response is
 * sorted into sponsorBundles, and the sponsorships response is then attached to those bundles
 * before a new adapter is built. A sign response later reorders the adapter's contents, and
 * tapping an item opens one of two detail screens.
 */
package com.galdezo.goldenmanager.finances.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.base.adapter.WBaseAdapter;
import com.galdezo.goldenmanager.finances.viewmodel.SponsorsViewModel;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.model.bundle.finances.SponsorBundle;
import com.galdezo.goldenmanager.model.pojos.finances.Sponsor;
import com.galdezo.goldenmanager.model.pojos.finances.SponsorOffer;
import com.galdezo.goldenmanager.model.pojos.finances.Sponsorship;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.response.finances.SponsorShipsResponse;
import com.galdezo.goldenmanager.model.response.finances.SponsorsResponse;
import com.galdezo.goldenmanager.model.response.finances.SponsorshipSignResponse;
import com.galdezo.goldenmanager.navigation.Navigation;
import com.galdezo.goldenmanager.renderer.finances.SponsorRenderer;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.MusicManager;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

public class SponsorsFragment extends BaseFragment {

  @Bind(R.id.sponsors_grid) GridView gridView;
  @Bind(R.id.inner_notification_view) EmbeddedMessageView embeddedMessageView;

  /**
   * Created anew in refreshSponsorUI, and updateSponsorsData writes into it, so a sign response
   * can only be handled after a sponsorships response has arrived.
   */
  private WBaseAdapter<SponsorBundle, SponsorRenderer> adapter;
  private SponsorShipsResponse sponsorshipsResponse;
  private SponsorsResponse sponsorResponse;
  private SponsorsViewModel sponsorsViewModel;

  /**
   * Reused across responses: parseSponsors clears it before refilling it, and parseSponsorships
   * attaches to its entries, while updateSponsorsData reorders only the adapter's contents and not
   * this list.
   */
  final ArrayList<SponsorBundle> sponsorBundles = new ArrayList<>();

  public static SponsorsFragment newInstance() {
    return new SponsorsFragment();
  }

  @Override public void onFragmentCreate(Bundle savedInstanceState) {
    super.onFragmentCreate(savedInstanceState);
    sponsorsViewModel = new SponsorsViewModel();
  }

  @Override public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View containerView = inflater.inflate(R.layout.fragment_sponsors, container, false);
    ButterKnife.bind(this, containerView);
    return containerView;
  }

  @Override public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
    super.onFragmentViewCreated(view, savedInstanceState);
    setupBindings();
  }

  @Override public void onFragmentResume() {
    super.onFragmentResume();
    initActionBar();
    // Runs on every resume, so each resume with a NONE status requests the sponsors again through
    // manageStatus and initData.
    sponsorsViewModel.checkSponsorsStatus();
  }

  private void initActionBar() {
    ActionBarActivity actionBarActivity = getActionBarActivity();
    actionBarActivity.setHomeAsUpVisibility(true);
    actionBarActivity.hideActionBarExtra();
    actionBarActivity.showActionBarCentral(1);
    actionBarActivity.setActionBarTitle(getString(R.string.gmfont_sponsors));
    actionBarActivity.enableDrawer();
  }

  private void setupBindings() {
    // Delivered on the main thread because manageStatus touches views; takeUntil ends the
    // subscription when the fragment is destroyed.
    sponsorsViewModel.notificationObservable()
        .observeOn(AndroidSchedulers.mainThread())
        .takeUntil(destroyed())
        .subscribe(o -> manageStatus(o));
  }

  final void manageStatus(MessageSettings.PopupMessageBundle popupMessageBundle) {
    // NONE loads the grid; any other bundle replaces the grid with the message and hides the
    // progress, since no request follows in that case.
    if (popupMessageBundle.equals(MessageSettings.PopupMessageBundle.NONE)) {
      initData();
    } else {
      showInnerNotificationView(popupMessageBundle);
      hideProgress();
    }
  }

  public void showInnerNotificationView(MessageSettings.PopupMessageBundle popupMessageBundle) {
    gridView.setVisibility(View.GONE);
    embeddedMessageView.initData(popupMessageBundle);
    embeddedMessageView.setVisibility(View.VISIBLE);
  }

  private void initData() {
    gridView.setVisibility(View.VISIBLE);
    embeddedMessageView.setVisibility(View.GONE);

    // The response arrives later in onEvent; the listener below is set again on each call and
    // replaces the earlier one.
    requestSponsors();

    gridView.setOnItemClickListener((parent, view, position, id) -> {
      MusicManager.playFX(R.raw.carpeta);
      SponsorBundle sponsorBundle = (SponsorBundle) gridView.getItemAtPosition(position);
      // Federation sponsors open their own detail screen without the bundle, while others pass the
      // tapped bundle to SponsorDetailFragment.
      if (sponsorBundle.getSponsor().getType().equalsIgnoreCase("federation")) {
        new Navigation(SponsorDetailFederationFragment.class.getSimpleName()) {
          @Override public Fragment createFragment() {
            return SponsorDetailFederationFragment.newInstance();
          }
        }.navigate(getActivity());
      } else {
        new Navigation(SponsorDetailFragment.class.getSimpleName()) {
          @Override public Fragment createFragment() {
            return SponsorDetailFragment.newInstance(sponsorBundle);
          }
        }.navigate(getActivity());
      }
    });
  }

  @Override public void onEvent(GenericEvent event) {
    int requestType = event.getRequestType();
    boolean errorResponse = event.getType().equals("on_error");

    // Errors for the three request types this fragment issues end handling here, and the alert and
    // progress hiding happen only while the base activity is visible. Errors for any other request
    // type match no switch case, so they are ignored.
    if (errorResponse && (requestType == 1140060415 || requestType == 1141060415 || requestType == 111212034)) {
      if (getBaseActivity().isVisible()) {
        CroutonManager.showAlertCrouton(getActivity(), event.getError());
        hideProgress();
      }
      return;
    }

    switch (requestType) {
      case 1140060415:
        sponsorResponse = (SponsorsResponse) event.getResponseObject();
        parseSponsors();
        // Sponsorships are requested only after the sponsors are parsed, because parseSponsorships
        // matches them against sponsorBundles.
        requestSponsorships();
        break;
      case 1141060415:
        sponsorshipsResponse = (SponsorShipsResponse) event.getResponseObject();
        parseSponsorships();
        refreshSponsorUI();
        hideProgress();
        break;
      case 111212034:
        MusicManager.playFX(R.raw.firma_contrato);
        SponsorshipSignResponse sponsorshipSignResponse = (SponsorshipSignResponse) event.getResponseObject();
        // The sign response carries the updated sponsor and its sponsorship, which are merged into
        // the current bundles.
        updateSponsorsData(sponsorshipSignResponse);
        break;
    }
  }

  private void requestSponsors() {
    new GenericTask(getActivity(), null, null, 1140060415).execute();
  }

  private void requestSponsorships() {
    new GenericTask(getActivity(), null, null, 1141060415).execute();
  }

  // Sponsors without a sponsorship go first, signed ones after them and the federation last.
  private void parseSponsors() {
    if (!sponsorBundles.isEmpty()) {
      sponsorBundles.clear();
    }
    SponsorBundle sponsorBundleFederation = null;
    // Suppose the response order is A unsigned, B signed, C unsigned and F federation. A goes to
    // index 0, B is appended, and C goes to index 0, giving C, A, B; F is then appended, so
    // unsigned sponsors end up in reverse response order.
    for (Sponsor sponsor : sponsorResponse.getSponsors()) {
      SponsorBundle sponsorBundle = new SponsorBundle();
      sponsorBundle.setSponsor(sponsor);
      for (SponsorOffer sponsorOffer : sponsorResponse.getSponsor_offers()) {
        // Each offer is checked against each sponsor by id, and an offer whose id matches no
        // sponsor is dropped.
        boolean sameSponsor = sponsor.getId() == sponsorOffer.getSponsor_id();
        if (sameSponsor) {
          sponsorBundle.addSponsorOffer(sponsorOffer);
        }
      }
      boolean isFederation = sponsorBundle.getSponsor().getType().equalsIgnoreCase("federation");
      boolean hasSponsorship = sponsorBundle.getSponsor().getSponsorshipId() != -1L;
      if (isFederation) {
        sponsorBundleFederation = sponsorBundle;
      } else if (hasSponsorship) {
        sponsorBundles.add(sponsorBundle);
      } else {
        sponsorBundles.add(0, sponsorBundle);
      }
    }
    sponsorBundles.add(sponsorBundleFederation);
  }

  private void parseSponsorships() {
    for (Sponsorship sponsorship : sponsorshipsResponse.getSponsorships()) {
      for (SponsorBundle sponsorBundle : sponsorBundles) {
        // If several sponsorships share a sponsor id, the last one in the response stays on the
        // bundle.
        boolean isSponsorshipFromSponsor = sponsorship.getSponsorId() == sponsorBundle.getSponsor().getId();
        if (isSponsorshipFromSponsor) {
          sponsorBundle.setSponsorship(sponsorship);
        }
      }
    }
  }

  private void updateSponsorsData(SponsorshipSignResponse sponsorshipSignResponse) {
    ArrayList<SponsorBundle> newSponsorOrder = new ArrayList<>();
    int unsignedCount = 0;
    SponsorBundle sponsorBundleFederation = null;
    for (SponsorBundle sponsorBundle : sponsorBundles) {
      Sponsor sponsorOfBundle = sponsorBundle.getSponsor();
      // Only the first sponsor of the sign response is matched. Its sponsor and the response's
      // sponsorship replace those of the bundle with the same id, and the signed state below is
      // read from the replaced sponsor.
      Sponsor sponsorOfResponse = sponsorshipSignResponse.getSponsors().get(0);
      if (sponsorOfBundle.getId() == sponsorOfResponse.getId()) {
        sponsorBundle.setSponsor(sponsorOfResponse);
        sponsorBundle.setSponsorship(sponsorshipSignResponse.getSponsorship());
      }

      boolean isFederation = sponsorBundle.getSponsor().getType().equalsIgnoreCase("federation");
      boolean hasSponsorship = sponsorBundle.getSponsor().getSponsorshipId() != -1L;
      if (isFederation) {
        sponsorBundleFederation = sponsorBundle;
      } else if (hasSponsorship) {
        newSponsorOrder.add(sponsorBundle);
      } else {
        // unsignedCount keeps the unsigned sponsors at the front in their current order. For C, A,
        // B, F with A just signed, C goes to index 0, A and B are appended and F comes last,
        // giving C, A, B, F.
        newSponsorOrder.add(unsignedCount++, sponsorBundle);
      }
    }
    newSponsorOrder.add(sponsorBundleFederation);

    // Replaces the contents of the existing adapter instead of building a new one, and leaves
    // sponsorBundles in its old order.
    adapter.clear();
    adapter.addAll(newSponsorOrder);
  }

  private void refreshSponsorUI() {
    GenericCollection<SponsorBundle> sponsors = new GenericCollection<>();
    sponsors.addAll(sponsorBundles);
    SponsorRenderer sponsorRenderer = new SponsorRenderer();
    adapter = new WBaseAdapter<>(getActivity(), sponsors, sponsorRenderer);
    gridView.setAdapter(adapter);
  }
}
