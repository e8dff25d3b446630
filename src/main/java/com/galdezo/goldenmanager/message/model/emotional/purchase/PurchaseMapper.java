/*
 * Converts a wallet transaction into the Purchase value the purchase message is built from. It
 * copies the id, pack identifier, amounts and product image unchanged and turns the product type
 * string into a Purchase.Type.
 */
package com.galdezo.goldenmanager.message.model.emotional.purchase;

import com.galdezo.goldenmanager.model.pojos.user.WalletTransaction;
import com.zendesk.util.StringUtils;

public class PurchaseMapper {


    public Purchase transform(WalletTransaction walletTransaction) {
        Purchase purchase = new Purchase();
        purchase.setId(walletTransaction.getId());
        purchase.setType(getType(walletTransaction));
        purchase.setPack(walletTransaction.getProductIdentifier());
        purchase.setMoney(walletTransaction.getMoney());
        purchase.setIngots(walletTransaction.getIngots());
        purchase.setProductImage(walletTransaction.getProductImage());
        return purchase;
    }

    private Purchase.Type getType(WalletTransaction walletTransaction) {
        Purchase.Type type;
        String productType = walletTransaction.getProductType();

        // The emptiness check comes before the switch. An empty product type becomes UNKNOWN, and
        // so does any string other than the three listed below.
        if (StringUtils.isEmpty(productType)) {
            type = Purchase.Type.UNKNOWN;
        } else {
            switch (productType) {
                case "money_package":
                    type = Purchase.Type.MONEY_PACK;
                    break;
                case "ingots_package":
                    type = Purchase.Type.INGOTS_PACK;
                    break;
                case "offer_pack":
                    type = Purchase.Type.OFFER;
                    break;
                default:
                    type = Purchase.Type.UNKNOWN;
                    break;
            }
        }
        return type;
    }

}
