package com.galdezo.goldenmanager.message.inbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Holds and fills one inbox row in a RecyclerView. newInstance inflates the row layout, and the
 * constructor makes the whole row clickable and binds its child views. The adapter then calls
 * render for each message to set the image, title, date, text and unread marker. Clicks are
 * forwarded to an optional listener as the row's adapter position.
 */
public class InboxRenderer extends RecyclerView.ViewHolder implements View.OnClickListener {

  private OnItemClickListener clickListener;
  @Bind(R.id.inbox_list_item_new_flag_cftv) CustomFontTextView newFlag;
  @Bind(R.id.inbox_list_item_iv) ImageView image;
  @Bind(R.id.inbox_list_item_title_cftv) CustomFontTextView title;
  @Bind(R.id.inbox_list_item_date_cftv) CustomFontTextView date;
  @Bind(R.id.inbox_list_item_text_cftv) CustomFontTextView text;

  private final DateTimeFormatter dateFormat = DateTimeFormat.forPattern("d MMM");

  private View itemView;

  /**
   * ButterKnife.bind must run here, before render, or the annotated fields stay null.
   */
  public InboxRenderer(View itemView) {
    super(itemView);

    this.itemView = itemView;
    itemView.setOnClickListener(this);

    ButterKnife.bind(this, itemView);
  }

  public static InboxRenderer newInstance(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false, so the RecyclerView adds the row itself while the parent still
    // supplies layout parameters.
    final View inflatedView = inflater.inflate(R.layout.inbox_list_item, parent, false);
    return new InboxRenderer(inflatedView);
  }

  public void render(InboxMessage inboxMessage) {
    final Context context = itemView.getContext();

    // A negative value means there is no local drawable, so the message loads its own image into
    // the view. Zero or above is used as a resource id.
    final int imageResId = inboxMessage.getImage(context);
    if (imageResId < 0) {
      inboxMessage.loadImage(context, image);
    } else {
      renderThumbnail(imageResId);
    }
    renderTitle(inboxMessage.getTitle(context));
    renderDate(inboxMessage.getCreated());
    renderText(inboxMessage.getInfo(context));
    renderNewFlag(inboxMessage.isRead());
  }

  private void renderThumbnail(int src) {
    image.setImageResource(src);
  }

  private void renderTitle(String titleResId) {
    title.setText(titleResId);
  }

  /**
   * The date is shown with the "d MMM" pattern in the default locale, so 5 March of any year
   * prints as "5 Mar" in English and the year is dropped.
   */
  private void renderDate(final Date date) {
    final DateTime dateTime = new DateTime(date);
    this.date.setText(dateFormat.print(dateTime));
  }

  private void renderText(String textResId) {
    text.setText(textResId);
  }

  private void renderNewFlag(boolean read) {
    if (read) {
      // INVISIBLE rather than GONE keeps the marker's space, so read and unread rows keep the same
      // layout.
      newFlag.setVisibility(View.INVISIBLE);
    } else {
      newFlag.setVisibility(View.VISIBLE);
    }
  }

  public void setClickListener(OnItemClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override public void onClick(View v) {
    if (clickListener != null) {
      // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row is not bound to an
      // item, and that value is passed on unchanged.
      clickListener.onItemClick(v, getAdapterPosition());
    }
  }

  public interface OnItemClickListener {
    void onItemClick(View v, int position);
  }
}
