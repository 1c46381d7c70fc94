/*
 * Holds the generic type List<VodTopic> that ItemListCallback passes to Gson.
 */
package app.source.callback;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.model.VodTopic;

class ItemListTypeToken extends TypeToken<List<VodTopic>> {
    public ItemListTypeToken() {}
}
