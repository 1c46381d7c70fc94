/*
 * Holds the generic type List<FilterOptions.SortOption> so Gson keeps the element type at runtime.
 */
package app.callback;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.model.FilterOptions;

class SortItemListToken extends TypeToken<List<FilterOptions.SortOption>> {
    public SortItemListToken() {}
}
