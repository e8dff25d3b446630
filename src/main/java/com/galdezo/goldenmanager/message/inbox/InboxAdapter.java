/*
 * Backs a RecyclerView of inbox messages with a list it keeps by reference, creating InboxRenderer
 * holders and passing their item clicks on to an optional listener. Each mutator changes that same
 * list and then fires the matching RecyclerView notification, so the caller's list and the
 * displayed rows stay in step; add inserts at the top, while remove and update act on single
 * positions.
 */
package com.galdezo.goldenmanager.message.inbox;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class InboxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements InboxRenderer.OnItemClickListener {
    /**
     * Kept by reference: set, add, remove and update replace or mutate the list that was passed
     * in, and getInboxMessages returns that same list.
     */
    private ArrayList<InboxMessage> messages;
    private OnItemClickListener clickListener;

    public InboxAdapter(ArrayList<InboxMessage> messages) {
        this.messages = messages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InboxRenderer inboxRenderer = InboxRenderer.newInstance(LayoutInflater.from(parent.getContext()), parent);
        // The adapter receives each renderer's clicks itself and relays them through onItemClick.
        inboxRenderer.setClickListener(this);
        return inboxRenderer;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so this cast holds for all positions.
        InboxRenderer inboxRenderer = (InboxRenderer) holder;
        inboxRenderer.render(messages.get(position));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Clicks that arrive before setOnItemClickListener is called are dropped.
        if (clickListener != null) {
            clickListener.onItemClick(view, position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The row id is the message's hashCode; RecyclerView uses these ids to match rows across
        // changes once stable ids are enabled.
        return getItem(position).hashCode();
    }

    public void set(ArrayList<InboxMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    public void add(List<InboxMessage> newMessages) {
        // New messages go in at index 0 in their given order. A batch of 3 fills positions 0 to 2
        // and older rows shift down by 3, which matches the range notification.
        this.messages.addAll(0, newMessages);
        notifyItemRangeInserted(0, newMessages.size());
    }

    public void remove(InboxMessage messageToRemove) {
        // indexOf matches by equals, so nothing happens when no equal message is present. The
        // index is read before removal because notifyItemRemoved needs the old position.
        int index = this.messages.indexOf(messageToRemove);
        if (index >= 0) {
            this.messages.remove(messageToRemove);
            notifyItemRemoved(index);
        }
    }

    public InboxMessage getItem(int position) {
        // Returns null instead of throwing for positions outside 0..size-1, such as -1
        // (RecyclerView.NO_POSITION).
        return (position < 0 || position >= messages.size()) ? null : messages.get(position);
    }

    public ArrayList<InboxMessage> getInboxMessages() {
        return this.messages;
    }

    public void update(int index, InboxMessage updatedMessage) {
        // index must lie within the list, because ArrayList.set throws otherwise.
        messages.set(index, updatedMessage);
        notifyItemChanged(index);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }
}
