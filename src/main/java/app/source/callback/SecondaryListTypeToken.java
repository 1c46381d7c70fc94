/*
 * Carries the generic type List<TopicInfo> for Gson to use in SecondaryListCallback.
 */
package app.source.callback;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.model.TopicInfo;

class SecondaryListTypeToken extends TypeToken<List<TopicInfo>> {
    public SecondaryListTypeToken() {}
}
