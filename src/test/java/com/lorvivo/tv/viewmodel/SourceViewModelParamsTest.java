/*
 * Checks that the POST field map from commonParams and the GET query from buildQueryString carry
 * exactly the same fields, before and after a token is stored, and that each commonParams call
 * returns its own map.
 */
package com.lorvivo.tv.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lorvivo.tv.base.App;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.ActivityStack;
import util.ViewStateUtils;

@RunWith(RobolectricTestRunner.class)
public class SourceViewModelParamsTest {

    /** POST bodies carry commonParams and GET URLs buildQueryString: the same fields, before and after login. */
    @Test
    public void paramsAndQueryCarryTheSameCommonFields() {
        HashMap params = SourceViewModel.commonParams();
        // With no token stored, user_token is the empty string, not absent.
        assertEquals("", params.get("user_token"));
        // Map equality ignores order and class, so the parsed LinkedHashMap compares with the
        // HashMap entry by entry.
        assertEquals(params, query(SourceViewModel.buildQueryString()));

        // Storing a token under "token" is what the second round checks as the logged-in state.
        ActivityStack.put("tok1", "token");
        params = SourceViewModel.commonParams();
        assertEquals("tok1", params.get("user_token"));
        assertEquals(ViewStateUtils.getUuid(App.instance), params.get("user_uuid"));
        assertEquals("1101", params.get("platform"));
        assertEquals(String.valueOf(ActivityStack.getVersionCode(App.instance)), params.get("versionCode"));
        assertEquals(params, query(SourceViewModel.buildQueryString()));

        // Each call builds a fresh map, so one request's own keys never reach the next.
        params.put("id", "9");
        assertFalse(SourceViewModel.commonParams().containsKey("id"));
    }

    /**
     * Splits the part after '?' on '&', each pair at its first '=', with no URL decoding, so
     * values are compared raw; e.g. "?a=1&b=" gives {a=1, b=""}.
     */
    private static Map<String, String> query(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : query.substring(query.indexOf('?') + 1).split("&")) {
            map.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        return map;
    }
}
