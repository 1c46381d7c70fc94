/*
 * Flattens a three-level JSON object into one list of HistoryCalendar rows. The keys of the three
 * levels become each row's year, month and day. Each innermost object supplies a count string and
 * an item list parsed with NestedListTypeToken. Rows follow the order the key iterators return,
 * and two flags on every row mark where a new year or month starts. onError and any failure while
 * walking the tree post null to the view model field.
 */
package app.source.callback;

import android.text.TextUtils;

import app.model.ApiResult;
import app.model.HistoryCalendar;

import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;

import toast.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

import util.CryptoUtil;

public final class NestedListCallback extends com.google.common.primitives.b_2 {
    public final SourceViewModel viewModel;

    public NestedListCallback(SourceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(net.CallbackResult<String> response) {
        try {
            String json = response.body;
            ApiResult resultData = new Gson().fromJson(json, ApiResult.class);

            String decrypt = CryptoUtil.decrypt(resultData.getData());
            if (TextUtils.isEmpty(decrypt)) {
                ToastUtil.show(resultData.getMsg());
            }
            // Flattens year -> month -> day; the flags mark the first entry of each year and month
            JSONObject jsonObject = new JSONObject(decrypt);
            Iterator<String> keys1 = jsonObject.keys();
            List<HistoryCalendar> list = new ArrayList<>();
            while (keys1.hasNext()) {
                String key1 = keys1.next();
                // optJSONObject returns null for a non-object value, and the keys() call on it
                // then throws, so one malformed level turns the whole result into null.
                JSONObject jsonObject1 = jsonObject.optJSONObject(key1);
                Iterator<String> keys2 = jsonObject1.keys();
                // Worked example: year Y1 with month M1 holding days D1 and D2, and month M2
                // holding D3, gives (year, month) flags of (true, true), (false, false), (false,
                // true).
                boolean showYear = true;
                while (keys2.hasNext()) {
                    String key2 = keys2.next();
                    JSONObject jsonObject2 = jsonObject1.optJSONObject(key2);
                    Iterator<String> keys3 = jsonObject2.keys();
                    boolean showMonth = true;
                    while (keys3.hasNext()) {
                        String key3 = keys3.next();
                        JSONObject jsonObject3 = jsonObject2.optJSONObject(key3);
                        // optString yields an empty string when count is missing and keeps the
                        // value as text, not as a number.
                        String count = jsonObject3.optString("count");
                        // For a JSON array optString returns its JSON text, which Gson then reads;
                        // a missing list gives an empty string and therefore a null item list.
                        String listJson = jsonObject3.optString("list");
                        Type listType = new NestedListTypeToken().getType();
                        List<HistoryCalendar.HistoryItem> itemList = new Gson().fromJson(listJson,
                                listType);
                        HistoryCalendar historyCalendar = new HistoryCalendar();
                        historyCalendar.setYear(key1);
                        historyCalendar.setMonth(key2);
                        historyCalendar.setDay(key3);
                        historyCalendar.setShowYearFlag(showYear);
                        historyCalendar.setShowMonthFlag(showMonth);
                        historyCalendar.setCount(count);
                        historyCalendar.setList(itemList);
                        list.add(historyCalendar);
                        showMonth = false;
                        showYear = false;
                    }
                }
            }
            // Posted once, after every level has been walked, so observers never see a partial
            // list.
            viewModel.netflixData.postValue(list);
        } catch (Throwable e) {
            e.printStackTrace();
            viewModel.netflixData.postValue(null);
        }
    }

    @Override
    public final void onError(net.CallbackResult<String> response) {
        // On failure, passes response.error to k_2.logHttpError and posts null to netflixData.
        ch.qos.logback.classic.spi.k_2.logHttpError(response.error);
        viewModel.netflixData.postValue(null);
    }

    @Override
    public final String convertResponse(Response response) throws Throwable {
        return response.body().string();
    }
}
