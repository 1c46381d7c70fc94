/*
 * Captures the generic type List<TopicItem> so Gson can build a typed list in ClassListCallback.
 */
package app.source.callback;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.model.TopicItem;

class ClassListTypeToken extends TypeToken<List<TopicItem>> {
    public ClassListTypeToken() {}
}
