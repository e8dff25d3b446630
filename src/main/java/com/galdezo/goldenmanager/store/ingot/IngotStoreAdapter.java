/*
 * Shows the ingot store as one RecyclerView list built from timed offers, ingot packs and an
 * optional free-ingots row. setOffers, setIngotPacks and showFreeIngots each rebuild the flat rows
 * list, in which each entry pairs a view type with its product or none; getItemViewType,
 * onCreateViewHolder and onBindViewHolder then read that list by position. The clickable holders
 * report clicks to the single OnItemClickListener given to the constructor. Each offer row runs
 * its own countdown, which is started on bind or attach and cancelled on detach.
 */
package com.galdezo.goldenmanager.store.ingot;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.jakewharton.rxbinding.view.RxView;
import com.galdezo.android.common.Time;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.feature.FeatureManager;
import com.galdezo.goldenmanager.model.pojos.shop.ProductPack;
import com.galdezo.goldenmanager.offers.OffersStatusInspector;
import com.galdezo.goldenmanager.offers.model.Offer;
import com.galdezo.goldenmanager.store.ingot.model.IngotPackage;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.ViewUtils;
import com.galdezo.goldenmanager.view.countdown.CountdownFlipView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class IngotStoreAdapter extends RecyclerView.Adapter {

    /**
     * Row types returned by getItemViewType and switched on in onCreateViewHolder; each RowBundle
     * in rows carries one of them, and the two ingot types share MoneyViewHolder but inflate
     * different layouts.
     */
    private static final int TYPE_STORE_HEADER = 0;
    private static final int TYPE_STORE_FOOTER = 1;
    private static final int TYPE_STORE_INGOTS = 2;
    private static final int TYPE_STORE_SEPARATOR = 3;
    private static final int TYPE_STORE_FREE_INGOTS = 4;
    private static final int TYPE_STORE_OFFER_INGOTS = 5;
    private static final int TYPE_STORE_INGOTS_WITH_FLAG = 6;
    /**
     * Both lists start empty rather than null, so buildRows can iterate them before setIngotPacks
     * or setOffers has been called.
     */
    private List<IngotPackage> items = new ArrayList<>();
    private List<Offer> offers = new ArrayList<>();

    /**
     * Flat list that adapter positions index into; buildRows rebuilds it from scratch, and only
     * hideFreeIngots edits it in place by removing a single entry.
     */
    private final List<RowBundle> rows = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Tells buildRows whether to add the free-ingots row; showFreeIngots sets it and
     * hideFreeIngots clears it.
     */
    private boolean showFreeIngots;
    private final OffersStatusInspector offersStatusInspector;

    /**
     * The listener is shared by every clickable holder; rows stays empty, giving an empty list,
     * until one of the setters rebuilds it.
     */
    public IngotStoreAdapter(OnItemClickListener listener) {
        this.listener = listener;
        offersStatusInspector = new OffersStatusInspector();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Stays null for a type outside the seven constants, which getItemViewType cannot return
        // while rows holds only RowBundles built in this class.
        RecyclerView.ViewHolder vh = null;
        switch (type) {
            case TYPE_STORE_HEADER:
                View viewHeader = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_store_header,
                        viewGroup, false);
                vh = new HeaderViewHolder(viewHeader);
                break;
            case TYPE_STORE_FOOTER:
                View viewFooter = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_store_footer,
                        viewGroup, false);
                vh = new FooterViewHolder(viewFooter);
                break;
            case TYPE_STORE_INGOTS:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_ingot_store,
                        viewGroup, false);
                vh = new MoneyViewHolder(view);
                break;
            case TYPE_STORE_SEPARATOR:
                View viewSeparator = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_store_separator,
                        viewGroup, false);
                vh = new SeparatorViewHolder(viewSeparator);
                break;
            case TYPE_STORE_FREE_INGOTS:
                View viewRowFreeIngots = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.row_store_free_ingots,
                        viewGroup, false);
                vh = new FreeIngotsViewHolder(viewRowFreeIngots);
                break;
            case TYPE_STORE_OFFER_INGOTS:
                View viewRowOfferIngots = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_ingot_store_offer,
                        viewGroup, false);
                vh = new OfferViewHolder(viewRowOfferIngots);
                break;
            // Flagged packs reuse MoneyViewHolder with the flagged layout; MoneyViewHolder.bind
            // fills the banner only when txtFlag was found.
            case TYPE_STORE_INGOTS_WITH_FLAG:
                View viewRow = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_ingot_store_with_flag,
                        viewGroup, false);
                vh = new MoneyViewHolder(viewRow);
                break;
        }
        return vh;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        RowBundle row = rows.get(position);
        return row.type;
    }

    /**
     * Treats a null offers list as zero offers.
     */
    private int getOfferCount() {
        return offers == null ? 0 : offers.size();
    }

    public boolean hasOffers() {
        return offers != null && !offers.isEmpty();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only pack and offer rows carry data; header, footer, separator and free-ingots holders
        // have nothing to bind. The cast holds because buildRows pairs both ingot row types with
        // an IngotPackage.
        if (holder instanceof MoneyViewHolder && hasIngotsPack()) {
            IngotPackage ingotPackage = (IngotPackage) rows.get(position).product;
            ((MoneyViewHolder) holder).bind(ingotPackage);
        } else if (holder instanceof OfferViewHolder && getOfferCount() > 0) {
            // buildRows creates offer rows only from the offers list, so the product here is an
            // Offer.
            Offer offer = (Offer) rows.get(position).product;
            ((OfferViewHolder) holder).bind(offer);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof OfferViewHolder) {
            OfferViewHolder offerHolder = (OfferViewHolder) holder;
            // A holder detached earlier had its timer cancelled and nulled, so reattaching
            // restarts the countdown from the offer it last bound; a holder that was never bound
            // has a null offer and is skipped.
            if (offerHolder.countDownTimer == null && offerHolder.offer != null) {
                offerHolder.setCountDownTimer(offerHolder.offer);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof OfferViewHolder) {
            OfferViewHolder offerHolder = (OfferViewHolder) holder;
            // Cancelling stops ticks from updating an off-screen view; nulling lets
            // onViewAttachedToWindow see that a new timer is needed.
            if (offerHolder.countDownTimer != null) {
                offerHolder.countDownTimer.cancel();
                offerHolder.countDownTimer = null;
            }
        }
    }

    public boolean hasIngotsPack() {
        return items != null && !items.isEmpty();
    }

    /**
     * The packs are replaced wholesale and the whole list is redrawn, because every row after the
     * offers may shift.
     */
    public void setIngotPacks(List<IngotPackage> ingotPackages) {
        items = ingotPackages;
        buildRows();
        notifyDataSetChanged();
    }

    /**
     * Row order is offers, header, packs with a separator after the second pack, the free-ingots
     * row, then the footer. Example with one offer O, packs A to D and the free row: the loops
     * give [O,A,B,C,D,F], the separator at 1+2 gives [O,A,B,S,C,D,F], and the header at 1 plus the
     * footer give [O,H,A,B,S,C,D,F,Ft].
     */
    private void buildRows() {
        rows.clear();
        for (Offer offer : offers) {
            rows.add(new RowBundle(TYPE_STORE_OFFER_INGOTS, offer));
        }
        for (IngotPackage pack : items) {
            // A non-null pack flag selects the flagged row layout.
            int type = pack.getPackFlag() == null ? TYPE_STORE_INGOTS : TYPE_STORE_INGOTS_WITH_FLAG;
            rows.add(new RowBundle(type, pack));
        }
        if (showFreeIngots) {
            rows.add(new RowBundle(TYPE_STORE_FREE_INGOTS));
        }
        // Packs start right after the offers. The separator is inserted before the header, so both
        // indexes are counted against the list without the header.
        int ingotsStartIndex = offers.size();
        if (items.size() > 2) {
            rows.add(ingotsStartIndex + 2, new RowBundle(TYPE_STORE_SEPARATOR));
        }
        // The header and footer wrap the ingot section only when it has at least one pack or the
        // free row; offers alone get neither.
        if (!items.isEmpty() || showFreeIngots) {
            rows.add(ingotsStartIndex,new RowBundle(TYPE_STORE_HEADER));
            rows.add(new RowBundle(TYPE_STORE_FOOTER));
        }
    }

    public void showFreeIngots() {
        // The guard keeps a repeated call from adding the row twice and sending an insert
        // notification that does not match the list.
        if (!showFreeIngots) {
            showFreeIngots = true;
            buildRows();
            // With no packs, the rebuild adds the header, the free row and the footer together
            // right after the offers, hence three rows inserted starting at the offer count.
            if(!hasIngotsPack()){
                int offerCount = getOfferCount();
                notifyItemRangeInserted(offerCount, 1 + 1 + 1);
            } else{
                // Otherwise only the free row is new, and it sits just before the footer: in the
                // nine-row example from buildRows it is at index 9 - 2 = 7.
                int itemCount = getItemCount();
                notifyItemInserted(itemCount - 2);
            }
        }
    }

    public void hideFreeIngots() {
        if (showFreeIngots) {
            // Only the free row is removed, in place and without a rebuild, so the header and
            // footer stay; the flag is cleared only once a row was actually found.
            int index = getFreeIngotsIndex();
            if (index >= 0) {
                rows.remove(index);
                showFreeIngots = false;
                notifyItemRemoved(index);
            }
        }
    }

    /**
     * Searches from the end because the free row lies just before the footer; returns -1 when no
     * such row exists.
     */
    private int getFreeIngotsIndex() {
        for (int i = rows.size() - 1; i >= 0; i--) {
            RowBundle row = rows.get(i);
            if (row.type == TYPE_STORE_FREE_INGOTS) {
                return i;
            }
        }
        return -1;
    }

    public void setOffers(List<Offer> offers) {
        // The offers argument is taken only when the offers store section feature flip is active
        // and the inspector reports offers as embedded; otherwise it is ignored and the rows stay
        // as they were.
        boolean offersActive = FeatureManager.isFeatureFlipActive("offers_store_section");
        boolean areOffersEmbedded = offersStatusInspector.areOffersEmbedded();
        if (areOffersEmbedded && offersActive) {
            this.offers = offers;
            buildRows();
            notifyDataSetChanged();
        }
    }

    /**
     * One list entry: a row type and, for pack and offer rows, their product. Header, footer,
     * separator and free rows use the one-argument constructor and leave product null.
     */
    private class RowBundle {
        int type;
        ProductPack product;

        public RowBundle(int type) {
            this.type = type;
        }

        public RowBundle(int type, ProductPack product) {
            this.type = type;
            this.product = product;
        }
    }

    /**
     * Callbacks for the clickable rows: pack price containers, the free-ingots row and button, and
     * offer price containers.
     */
    public interface OnItemClickListener {
        void onIngotPackClick(IngotPackage item);

        void onVideosClick();

        void onOfferClick(Offer offer);
    }

    /**
     * Non-static so that its click handler can reach the adapter's listener.
     */
    class MoneyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.row_ingot_store_amount_cftv)
        CustomFontTextView amount;
        @Bind(R.id.row_ingot_store_amount_saving_cftv)
        CustomFontTextView saving;
        @Bind(R.id.row_ingot_store_prize_cftv)
        CustomFontTextView price;
        @Bind(R.id.row_ingot_store_prize_container_fl)
        FrameLayout priceContainer;
        @Bind(R.id.row_ingot_store_image_iv)
        ImageView imageView;
        @Bind(R.id.row_ingot_store_banner_cftv)
        CustomFontTextView txtFlag;
        private final Context context;
        private IngotPackage ingotPackage;

        public MoneyViewHolder(final View itemView) {
            super(itemView);
            context = BaseApplication.getInstance().getApplicationContext();
            ButterKnife.bind(this, itemView);
            // The handler reads ingotPackage when the click arrives, so after recycling it reports
            // whichever pack was bound last; before any bind it passes null.
            ViewUtils.throttledClick(priceContainer)
                    .subscribe(event -> {
                        listener.onIngotPackClick(ingotPackage);
                    });
        }

        public void bind(IngotPackage item) {
            this.ingotPackage = item;
            // Zero is the fallback for packs without a flag; setBackgroundResource(0) removes any
            // background that a recycled holder kept from a flagged pack.
            int priceBackground = 0;
            GlobalHelper.IngotPackFlag packFlag = item.getPackFlag();
            if (packFlag != null && txtFlag != null) {
                txtFlag.setBackgroundResource(packFlag.flagBackground);
                txtFlag.setText(context.getString(packFlag.messageId).replace('\n', ' '));
                txtFlag.setVisibility(View.VISIBLE);
                priceBackground = packFlag.priceBackground;
            }

            priceContainer.setBackgroundResource(priceBackground);

            int ingotsValue = item.getIngots();
            int savingValue = item.getSavings();
            amount.setText(String.valueOf(ingotsValue));
            // Savings show only while the A/B test is active and the saving is positive, and the
            // number shown is ingots minus savings: 1200 ingots with 200 savings displays 1000.
            if (FeatureManager.isABTestActive("currency_store_savings_android") && savingValue > 0) {
                saving.setText(String.valueOf((ingotsValue - savingValue)));
                saving.setVisibility(View.VISIBLE);
            }else{
                saving.setVisibility(View.GONE);
            }

            // Picasso shows the default pack drawable until the pack image has loaded into
            // imageView.
            Picasso.with(context).load(item.getImageResId()).placeholder(R.drawable.money_store_pack_default)
                    .into(imageView);

            price.setText(item.getPrice());
        }

    }

    /**
     * Holds one offer and its countdown timer; the adapter's attach and detach callbacks restart
     * and stop that timer.
     */
    class OfferViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.row_ingot_store_promotions_image)
        ImageView image;
        @Bind(R.id.row_ingot_store_offer_countdown_cftv)
        CountdownFlipView countdown;
        @Bind(R.id.row_ingot_store_prize_cftv)
        CustomFontTextView priceText;
        @Bind(R.id.row_ingot_store_prize_container_fl)
        View priceContainer;
        @Bind(R.id.row_ingot_store_limited_offer_cftv)
        CustomFontTextView limitedOffer;
        private final Context context;
        private Offer offer;
        private OfferCountDownTimer countDownTimer;

        public OfferViewHolder(final View itemView) {
            super(itemView);
            context = BaseApplication.getInstance().getApplicationContext();
            ButterKnife.bind(this, itemView);
            // Like the pack row, this reads offer at click time, so it reports the offer from the
            // latest bind.
            ViewUtils.throttledClick(priceContainer)
                    .subscribe(event -> listener.onOfferClick(offer));

        }

        public void bind(Offer offer) {
            this.offer = offer;
            String price = String.valueOf(offer.getPrice());
            priceText.setText(price);

            Picasso.with(context)
                    .load("https://static-resources.example/" + offer.getBigImageUrl())
                    .placeholder(R.drawable.store_offer_placeholder)
                    .into(image);

            // A recycled holder may still be running the timer for its previous offer; cancelling
            // it first keeps two timers from writing to the same countdown view.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            setCountDownTimer(offer);
        }

        /**
         * Relies on setOfferCounterTime storing the remaining time on the offer before
         * getCountdownTime is read.
         */
        private void setCountDownTimer(Offer offer) {
            if(setOfferCounterTime(offer)) {
                limitedOffer.setVisibility(View.GONE);
                countdown.setVisibility(View.VISIBLE);
                // The starting value is shown at once instead of after the first tick; the timer
                // then updates it every 1000 ms, and its finish sends zero.
                countdown.setRemainingTime(offer.getCountdownTime(), false);
                countDownTimer = new OfferCountDownTimer(offer.getCountdownTime(), 1000,
                        (timeDown, round) -> {
                            if (countdown != null) {
                                countdown.setRemainingTime(timeDown);
                            }
                        });
                countDownTimer.start();
            }else{
                countdown.setVisibility(View.GONE);
                limitedOffer.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Computes the time left until the offer ends, stores it on the offer and returns whether
         * it is under 48 whole hours.
         */
        private boolean setOfferCounterTime(Offer offer) {
            boolean showTimer = false;
            long serverTime = BaseApplication.getInstance().getServerTime();
            //Set timer only if offer ends in less than 2 days
            try {
                // getEndTime is treated as seconds and converted to milliseconds, the unit passed
                // along with the server time.
                long offerEndingTime = TimeUnit.SECONDS.toMillis(offer.getEndTime());
                long diff = Time.getDiffTimeInMillis(offerEndingTime, serverTime);
                offer.setCountdownTime(diff);
                // toHours truncates, so 47 h 59 min counts as 47 and shows the timer, while
                // exactly 48 h shows the limited-offer label.
                if (TimeUnit.MILLISECONDS.toHours(diff) < 48) {
                    showTimer = true;
                } else {
                    showTimer = false;
                }
            } catch (Exception e) {
                // Any failure is logged and leaves showTimer false, so the row falls back to the
                // limited-offer label.
                Crashlytics.log(e.getMessage());
            }
            return showTimer;
        }
    }

    /**
     * A CountDownTimer that forwards a tick only when the remaining time, rounded to whole
     * seconds, changes.
     */
    static class OfferCountDownTimer extends CountDownTimer {

        interface CountDownListener {
            void onTick(long millisUntilFinished, int time);
        }

        private final CountDownListener countDownListener;
        /**
         * -1 never equals a rounded remaining time, so the first tick is always forwarded.
         */
        private int lastSecondValue = -1;

        public OfferCountDownTimer(long millisInFuture, long countDownInterval, CountDownListener countDownListener) {
            super(millisInFuture, countDownInterval);
            this.countDownListener = countDownListener;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Rounds to the nearest second: 4499 ms gives 4 and 4501 ms gives 5. Two drifting
            // ticks at 5400 ms and 4600 ms both give 5, so the second one is dropped.
            float div = millisUntilFinished / 1000f;
            int round = Math.round(div);
            if (round != lastSecondValue) {
                countDownListener.onTick(millisUntilFinished, round);
            }
            lastSecondValue = round;
        }

        @Override
        public void onFinish() {
            // A final zero tick is sent so the display ends at zero, whatever the last rounded
            // tick showed.
            countDownListener.onTick(0, 0);
        }
    }

    /**
     * Header, footer and separator rows show fixed layouts and need neither binding nor the
     * adapter's listener, so these holders are static.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class SeparatorViewHolder extends RecyclerView.ViewHolder {
        public SeparatorViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Both the whole info row and its button request a video through onVideosClick. Each has its
     * own throttle, which keeps only the first click in any two seconds, and the selection sound
     * plays before the callback.
     */
    class FreeIngotsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.row_store_free_ingots_ib)
        ImageButton button;
        @Bind(R.id.row_money_free_ingots_info_container_ll)
        View row;

        public FreeIngotsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            RxView.clickEvents(row)
                    .throttleFirst(2L, TimeUnit.SECONDS)
                    .doOnNext(ignore -> MusicManager.playFX(R.raw.selection_2))
                    .subscribe(ignore -> listener.onVideosClick());
            RxView.clickEvents(button)
                    .throttleFirst(2L, TimeUnit.SECONDS)
                    .doOnNext(ignore -> MusicManager.playFX(R.raw.selection_2))
                    .subscribe(ignore -> listener.onVideosClick());
        }
    }
}
