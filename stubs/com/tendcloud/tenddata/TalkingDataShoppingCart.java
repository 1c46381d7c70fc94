// Stand-in for the TalkingData analytics SDK: a shopping cart and its items.
package com.tendcloud.tenddata;

public final class TalkingDataShoppingCart extends TalkingDataRecord {
    private TalkingDataShoppingCart() {
    }

    public static TalkingDataShoppingCart createShoppingCart() {
        return new TalkingDataShoppingCart();
    }

    public TalkingDataShoppingCart addItem(String itemId, String category, String name, int unitPrice, int amount) {
        item(itemId, category, name, unitPrice, amount);
        return this;
    }
}
