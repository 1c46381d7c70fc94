// Stand-in for the TalkingData analytics SDK: an order and its items.
package com.tendcloud.tenddata;

public final class TalkingDataOrder extends TalkingDataRecord {
    private TalkingDataOrder() {
    }

    public static TalkingDataOrder createOrder(String orderId, int total, String currencyType) {
        TalkingDataOrder order = new TalkingDataOrder();
        order.set("orderId", orderId);
        order.set("total", total);
        order.set("currencyType", currencyType);
        return order;
    }

    public TalkingDataOrder addItem(String itemId, String category, String name, int unitPrice, int amount) {
        item(itemId, category, name, unitPrice, amount);
        return this;
    }
}
