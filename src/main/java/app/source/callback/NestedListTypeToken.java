/*
 * Supplies the generic type List<HistoryCalendar.HistoryItem> for Gson in NestedListCallback.
 */
package app.source.callback;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.model.HistoryCalendar;

class NestedListTypeToken extends TypeToken<List<HistoryCalendar.HistoryItem>> {
    public NestedListTypeToken() {}
}
