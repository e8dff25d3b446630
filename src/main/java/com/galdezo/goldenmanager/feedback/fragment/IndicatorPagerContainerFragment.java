/*
 * Hosts a swipeable pager of title fragments listed in a FeedbackBundle, with a shared title bar,
 * a close button and a dot indicator. newInstance stores the bundle in the arguments. After the
 * activity is created, initData checks the bundle and hands it to initViews, which builds one page
 * per fragment type, shows the first page's title and wires page changes to update the title, play
 * a sound and notify pages that implement OnFragmentTabSelected. When the view is destroyed while
 * the activity keeps running, the pages are removed from the activity's fragment manager before
 * the views are unbound.
 */
package com.galdezo.goldenmanager.feedback.fragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.adapter.superadapter.TabStripPagerAdapter;
import com.galdezo.goldenmanager.base.exception.EmptyArgumentsException;
import com.galdezo.goldenmanager.feedback.FeedbackBundle;
import com.galdezo.goldenmanager.feedback.FeedbackFragmentType;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.util.ArrayUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.LockableViewPager;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import me.relex.circleindicator.CircleIndicator;

import rx.Observable;

/**
 * Feedback container. A pager with a page indicator and different contents.
 */
public class IndicatorPagerContainerFragment extends BaseFragment {

    @Bind(R.id.close) CustomFontTextView close;
    @Bind(R.id.title) CustomFontTextView title;
    @Bind(R.id.indicator) CircleIndicator indicator;
    @Bind(R.id.pager) LockableViewPager pager;
    @Bind(R.id.lyt_container) RelativeLayout container;

    /**
     * This is created in initViews, and both the page listener and removeAllFragments read it, so
     * they rely on initViews having run.
     */
    private TabStripPagerAdapter adapter;

    //region Lifecycle

    public static IndicatorPagerContainerFragment newInstance(FeedbackBundle feedbackBundle) {
        IndicatorPagerContainerFragment fragment = new IndicatorPagerContainerFragment();

        Bundle args = new Bundle();
        args.putParcelable("arg.bundle", feedbackBundle);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_indicator_pager_container, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        // initData runs first, so an invalid bundle throws before the close button is wired.
        initData();
        bindViews();
    }

    //endregion

    private void bindViews() {
        // Each click finishes the host activity, which closes the whole feedback screen rather
        // than only this fragment.
        RxView.clicks(close).subscribe(ignored -> getActivity().finish());
    }

    //region Manager view

    private void initData() {
        Bundle bundle = getArguments();

        // This rejects missing arguments, a missing bundle, or a bundle with no fragment types.
        // The empty check also ensures that get(0) in initViews has an element.
        if (bundle == null || bundle.get("arg.bundle") == null || ArrayUtils.isEmpty(((FeedbackBundle) bundle.get("arg.bundle")).getFragments())) {
            throw new EmptyArgumentsException(getString(R.string.activity_arguments));
        }

        // The chain casts the stored value back to FeedbackBundle and drops null. Errors in the
        // chain go to manageGenericError.
        Observable.just(bundle.get("arg.bundle"))
                .map(o -> (FeedbackBundle) o)
                .filter(feedbackBundle -> feedbackBundle != null)
                .subscribe(this::initViews, this::manageGenericError);
    }

    final void initViews(FeedbackBundle bundle) {
        // Pages live in the activity's fragment manager, not a child manager, which is why
        // removeAllFragments must remove them from that manager explicitly.
        adapter = new TabStripPagerAdapter(getActivity().getFragmentManager());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // For example, swiping to position 1 plays the selection sound, shows page 1's title
            // and calls that page's onPageSelected if it implements OnFragmentTabSelected.
            @Override public void onPageSelected(int position) {
                MusicManager.playFX(R.raw.selection_2);
                TitleFragment fragment = ((TitleFragment) adapter.getItem(position));
                title.setText(fragment.getTitle());

                if (fragment instanceof OnFragmentTabSelected) {
                    ((OnFragmentTabSelected) fragment).onPageSelected();
                }
            }

            @Override public void onPageScrollStateChanged(int state) {
            }
        });

        for (FeedbackFragmentType fragment : bundle.getFragments()) {
            TitleFragment instance = FeedbackFragmentType.getFragment(fragment);
            // Each page is tagged with its class's simple name, so two entries of the same type
            // share a tag.
            adapter.add(instance, instance.getClass().getSimpleName());
        }

        pager.setAdapter(adapter);
        // ViewPager reports no selection for the initial page, so the first title is set here from
        // the first type's titleId.
        title.setText(getString(bundle.getFragments().get(0).titleId));

        // With a single page the indicator is never attached, and its visibility stays as the
        // layout sets it.
        if (bundle.getFragments().size() > 1) {
            indicator.setVisibility(View.VISIBLE);
            indicator.setViewPager(pager);
        }
    }

    /**
     * This removes every page still added to the activity's fragment manager in one transaction.
     * Any exception while building or committing it is caught and ignored, so view teardown
     * continues.
     */
    public void removeAllFragments() {
        FragmentTransaction tx = getActivity().getFragmentManager().beginTransaction();

        try {
            for (int i = 0; i < adapter.getCount(); i++) {
                Fragment fragment = adapter.getItem(i);
                if (fragment != null && fragment.isAdded()) {
                    tx.remove(fragment);
                }
            }

            tx.commit();
        } catch (Exception e) {
        }
    }

    @Override public void onFragmentDestroyView() {
        super.onFragmentDestroyView();

        // A finishing activity takes its fragments down with it, so explicit removal is needed
        // only when this fragment's view alone is destroyed.
        if (!getActivity().isFinishing()) {
            removeAllFragments();
        }

        ButterKnife.unbind(this);
    }

    //endregion

    public interface OnFragmentTabSelected {
        /**
         * The page listener calls this on the page that has just become selected.
         */
        void onPageSelected();
    }
}
