/*
 * Parses server messages in two steps: Gson reads them into MessageEntity, and MessageModelMapper
 * turns that into MessageModel. MessageMapper then turns a model into a Message subclass, or into
 * null. EmotionalMessageManager keeps a static queue, so each test empties it afterwards. Purchase
 * confirmations come from a WalletTransaction through PurchaseMapper.
 */
package com.galdezo.goldenmanager.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.data.message.entity.MessageEntity;
import com.galdezo.goldenmanager.domain.message.mapper.MessageModelMapper;
import com.galdezo.goldenmanager.domain.message.model.MessageModel;
import com.galdezo.goldenmanager.message.inbox.ExtendedInboxMessage;
import com.galdezo.goldenmanager.message.manager.EmotionalMessageManager;
import com.galdezo.goldenmanager.message.mapper.MessageMapper;
import com.galdezo.goldenmanager.message.model.Message;
import com.galdezo.goldenmanager.message.model.emotional.EmotionalMessage;
import com.galdezo.goldenmanager.message.model.emotional.purchase.CurrencyStorePurchaseEmotionalMessage;
import com.galdezo.goldenmanager.message.model.emotional.purchase.Purchase;
import com.galdezo.goldenmanager.message.model.emotional.purchase.PurchaseMapper;
import com.galdezo.goldenmanager.model.pojos.user.WalletTransaction;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules messages rest on: parsing server messages, the order the queue shows them in, purchase confirmations. */
@RunWith(RobolectricTestRunner.class)
public class MessageRulesTest {

    private static MessageModel model(String json) {
        // Gson reads the lenient JSON used in these tests, with unquoted keys and single-quoted
        // strings.
        return new MessageModelMapper().transform(new Gson().fromJson(json, MessageEntity.class));
    }

    private static Message message(String json) {
        // Returns null when the display type and category name no known kind, as the last check in
        // parsingPicksTheMessageKindByDisplayTypeAndCategory shows.
        return new MessageMapper(BaseApplication.getInstance()).transform(model(json));
    }

    @After
    public void emptyQueue() {
        // The queue is static, so a message left behind would come out first in the next test.
        EmotionalMessageManager.clearQueue();
    }

    @Test
    public void parsingReadsActionPrizeAndTime() {
        MessageModel model = model("{id:'m1', display_type:'emotional', category:'promotion', created_at:1500000000,"
                + " metadata:{money:5, ingots:1, action:{type:'deep_link', url:'offersmarket', params:'?from=msg'},"
                + " prize_badge:{enabled:true, money:9000, ingots:7}}}");
        // The url is prefixed with the app scheme, and the params are appended as they stand.
        assertEquals("goldenmanager://offersmarket?from=msg", model.getMetadata().getActionNavigation().toString());
        // The prize badge amounts win over the top-level money of 5 and ingots of 1.
        assertEquals(9000, model.getMetadata().getMoney());
        assertEquals(7, model.getMetadata().getIngots());
        // created_at is in seconds and becomes milliseconds: 1500000000 times 1000.
        assertEquals(1500000000000L, model.getCreated().getTime());
    }

    @Test
    public void parsingPicksTheMessageKindByDisplayTypeAndCategory() {
        assertTrue(message("{id:'m2', display_type:'inbox', category:'league_report', metadata:{level:'3A', place:2}}")
                instanceof ExtendedInboxMessage);
        assertTrue(message("{id:'m3', display_type:'emotional', category:'sponsors_reminder'}") instanceof EmotionalMessage);
        // An unknown category gives null rather than a generic message.
        assertNull(message("{id:'m4', display_type:'inbox', category:'something_new'}"));
    }

    @Test
    public void queueShowsPurchasesFirstThenOlderMessages() {
        Message newer = message("{id:'new', display_type:'emotional', category:'sponsors_reminder', created_at:2000}");
        Message older = message("{id:'old', display_type:'emotional', category:'sponsors_reminder', created_at:1000}");
        // A money package of 450000 money and no ingots.
        WalletTransaction transaction = new Gson().fromJson(
                "{id:'wt1', product_sku:'coins_1', money:450000, ingots:0, product_type:'money_package'}", WalletTransaction.class);
        CurrencyStorePurchaseEmotionalMessage purchase =
                new CurrencyStorePurchaseEmotionalMessage(BaseApplication.getInstance(), new PurchaseMapper().transform(transaction));
        EmotionalMessageManager.addMessageToQueue((EmotionalMessage) newer);
        EmotionalMessageManager.addMessageToQueue((EmotionalMessage) older);
        EmotionalMessageManager.addMessageToQueue(purchase);
        // The purchase comes out first even though it was queued last.
        assertSame(purchase, EmotionalMessageManager.nextMessage());
        // Among the other messages, created_at 1000 comes before 2000, so the older one goes
        // first.
        assertSame(older, EmotionalMessageManager.nextMessage());
        assertSame(newer, EmotionalMessageManager.nextMessage());
    }

    @Test
    public void purchaseConfirmationsKnowTheProductType() {
        Gson gson = new Gson();
        assertEquals(Purchase.Type.INGOTS_PACK, new PurchaseMapper().transform(
                gson.fromJson("{id:'a', product_type:'ingots_package'}", WalletTransaction.class)).getType());
        assertEquals(Purchase.Type.OFFER, new PurchaseMapper().transform(
                gson.fromJson("{id:'b', product_type:'offer_pack'}", WalletTransaction.class)).getType());
        // With no product_type, the type falls back to UNKNOWN.
        assertEquals(Purchase.Type.UNKNOWN, new PurchaseMapper().transform(
                gson.fromJson("{id:'c'}", WalletTransaction.class)).getType());
    }

    @Test
    public void parsingDeepLinkWithNullParams() {
        MessageModel model = model("{id:'m6', display_type:'emotional', category:'promotion',"
                + " metadata:{action:{type:'deep_link', url:'sponsors', params:null}}}");
        // Null params add nothing after the section name.
        assertEquals("goldenmanager://sponsors", model.getMetadata().getActionNavigation().toString());
    }
}
