/*
 * Lists inbox messages with pull-to-refresh. An InboxPresenter, created in onFragmentCreate, calls
 * back through InboxPresenter.View to show, add, remove or update messages and to toggle the
 * refresh spinner and the empty-inbox message. The fragment owns the RecyclerView and creates its
 * InboxAdapter on the first showMessages or addMessage call. Swipes go to presenter.onRefresh, and
 * a row click is turned into a message before it reaches presenter.onItemClick.
 */
package com.galdezo.goldenmanager.message.inbox;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class InboxFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        InboxAdapter.OnItemClickListener, InboxPresenter.View {

    @Bind(R.id.fragment_inbox_list_srl)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.fragment_inbox_list_rv)
    RecyclerView list;
    @Bind(R.id.fragment_inbox_inner_notification_view)
    EmbeddedMessageView embeddedMessageView;

    /**
     * Kept so that addMessage can check whether the top row is fully visible.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Null until the first showMessages; list.getAdapter() is the check used for that.
     */
    private InboxAdapter adapter;
    private InboxPresenter presenter;

    public static InboxFragment newInstance() {
        return new InboxFragment();
    }

    @Override
    public void onFragmentCreate(Bundle savedInstanceState) {
        super.onFragmentCreate(savedInstanceState);

        presenter = new InboxPresenter(this, getAmazonAnalyticsManager());
    }


    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox, container, false);
        // Views are bound here, so initViews and the presenter can use them in
        // onFragmentViewCreated.
        ButterKnife.bind(this, view);

        clearMenuSelectedSection();

        return view;
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        super.onFragmentViewCreated(view, savedInstanceState);
        
        initActionBar();
        initViews();
        hideProgress();

        // Runs after initViews, so the layout manager, animator and refresh listener exist before
        // the presenter pushes data.
        presenter.onViewReady();
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();

        presenter.onViewDestroyed();
    }

    private void initViews() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(linearLayoutManager);

        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        // Insertions and removals each animate over 1000 ms.
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000);
        list.setItemAnimator(animator);

        refreshLayout.setOnRefreshListener(this);
        ViewUtils.initSwipeRefreshLayout(refreshLayout);
    }

    private void initActionBar() {
        ActionBarActivity activity = getActionBarActivity();
        activity.setActionBarExtraActive(false);
        activity.showActionBarCentral(1);
        activity.setActionBarTitle(getString(R.string.gmfont_inbox));
        activity.hideActionBarExtra();
        activity.enableDrawer();
    }

    @Override
    public void showMessages(ArrayList<InboxMessage> messages) {
        if (list.getAdapter() == null) {
            adapter = new InboxAdapter(messages);
            // Stable ids come from InboxAdapter.getItemId, which uses each message's hashCode.
            adapter.setHasStableIds(true);
            adapter.setOnItemClickListener(this);
            list.setAdapter(adapter);
        } else {
            // Later calls replace the whole list and redraw every row.
            adapter.set(messages);
        }
    }

    @Override
    public void addMessage(List<InboxMessage> messages) {
        // Creates the adapter with an empty list first so that add has a target.
        if (list.getAdapter() == null) showMessages(new ArrayList<>());
        adapter.add(messages);
        // Scrolls back to the top only when the first row was already fully visible, so new
        // messages come into view without moving a reader who had scrolled down.
        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            linearLayoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void removeMessage(InboxMessage messageToRemove) {
        // Matches by InboxMessage.equals, which also compares the read flag.
        adapter.remove(messageToRemove);
    }

    @Override
    public void updateMessage(InboxMessage updatedMessage) {
        // Compares ids rather than using equals, so a message whose read flag changed still
        // matches; every position with that id is replaced, not just the first.
        for (int i = 0; i < adapter.getInboxMessages().size(); i++) {
            InboxMessage currentMessage = adapter.getItem(i);
            if (currentMessage != null && currentMessage.getId().equals(updatedMessage.getId())) {
                adapter.update(i, updatedMessage);
            }
        }
    }

    @Override
    public void hideProgressBar() {
        // Posting runs the change later on the layout's message queue. The null check skips it if
        // unbind cleared the field in the meantime.
        refreshLayout.post(() -> {
            if (refreshLayout != null) refreshLayout.setRefreshing(false);
        });
    }

    @Override
    public void showProgressBar() {
        refreshLayout.post(() -> {
            if (refreshLayout != null) refreshLayout.setRefreshing(true);
        });
    }

    @Override
    public void showNoMessageStatus() {
        // Fills the embedded view with the no-inbox-messages content before showing it.
        embeddedMessageView.initData(MessageSettings.PopupMessageBundle.NO_INBOX_MESSAGES);
        embeddedMessageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoMessageStatus() {
        embeddedMessageView.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        presenter.onRefresh();
    }

    @Override
    public void onItemClick(View view, int position) {
        // getItem returns null for out-of-range positions such as NO_POSITION, and those clicks
        // are ignored.
        InboxMessage message = adapter.getItem(position);
        if (message != null) {
            presenter.onItemClick(message);
        }
    }
}
