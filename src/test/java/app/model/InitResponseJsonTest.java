package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The init answer's JSON keys, read through Gson as the app reads them. */
@RunWith(RobolectricTestRunner.class)
public class InitResponseJsonTest {
    @Test
    public void readsServerKeysAndLeavesAbsentListNull() {
        InitResponse r = new Gson().fromJson(
                "{\"is_login\":\"1\",\"playerr\":\"exo\",\"push_key\":\"k\","
                        + "\"advconf\":{\"reward_no_ad_time\":\"30\",\"topic\":[]}}", InitResponse.class);
        assertEquals("1", r.getIsLogin());
        assertEquals("exo", r.getPlayer());
        assertEquals("k", r.getPushKey());
        assertEquals("30", r.getAdvConfig().getRewardNoAdTime());
        assertEquals(0, r.getAdvConfig().getTopic().size());
        assertNull(r.getAdvList());
    }
}
