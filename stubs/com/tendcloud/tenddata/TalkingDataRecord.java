// Stand-in for the TalkingData analytics SDK: the fields of a profile, order, cart, search or
// transaction, kept in order so that the log shows them.
package com.tendcloud.tenddata;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

abstract class TalkingDataRecord {
    final Map<String, Object> fields = new LinkedHashMap<>();
    final List<Map<String, Object>> items = new ArrayList<>();

    final void set(String name, Object value) {
        fields.put(name, value);
    }

    final void item(String itemId, String category, String name, int unitPrice, int amount) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("itemId", itemId);
        item.put("category", category);
        item.put("name", name);
        item.put("unitPrice", unitPrice);
        item.put("amount", amount);
        items.add(item);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + fields + (items.isEmpty() ? "" : items.toString());
    }
}
