// Stand-in for the TalkingData analytics SDK: a transaction between two parties.
package com.tendcloud.tenddata;

public final class TalkingDataTransaction extends TalkingDataRecord {
    private TalkingDataTransaction() {
    }

    public static TalkingDataTransaction createTransaction() {
        return new TalkingDataTransaction();
    }

    public TalkingDataTransaction setTransactionId(String id) { set("transactionId", id); return this; }

    public TalkingDataTransaction setCategory(String category) { set("category", category); return this; }

    public TalkingDataTransaction setContent(String content) { set("content", content); return this; }

    public TalkingDataTransaction setAmount(int amount) { set("amount", amount); return this; }

    public TalkingDataTransaction setPersonA(String personA) { set("personA", personA); return this; }

    public TalkingDataTransaction setPersonB(String personB) { set("personB", personB); return this; }

    public TalkingDataTransaction setCurrencyType(String currencyType) { set("currencyType", currencyType); return this; }

    public TalkingDataTransaction setStartDate(long startDate) { set("startDate", startDate); return this; }

    public TalkingDataTransaction setEndDate(long endDate) { set("endDate", endDate); return this; }
}
