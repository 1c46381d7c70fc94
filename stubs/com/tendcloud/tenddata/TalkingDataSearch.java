// Stand-in for the TalkingData analytics SDK: a search the user made.
package com.tendcloud.tenddata;

public final class TalkingDataSearch extends TalkingDataRecord {
    private TalkingDataSearch() {
    }

    public static TalkingDataSearch createSearch() {
        return new TalkingDataSearch();
    }

    public TalkingDataSearch setCategory(String category) { set("category", category); return this; }

    public TalkingDataSearch setContent(String content) { set("content", content); return this; }

    public TalkingDataSearch setItemId(String itemId) { set("itemId", itemId); return this; }

    public TalkingDataSearch setItemLocationId(String itemLocationId) { set("itemLocationId", itemLocationId); return this; }

    public TalkingDataSearch setDestination(String destination) { set("destination", destination); return this; }

    public TalkingDataSearch setOrigin(String origin) { set("origin", origin); return this; }

    public TalkingDataSearch setStartDate(long startDate) { set("startDate", startDate); return this; }

    public TalkingDataSearch setEndDate(long endDate) { set("endDate", endDate); return this; }
}
