package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** The API wire cipher the app and the server stand-in share. */
public class CryptoUtilTest {
    @Test
    public void roundTripsAndRefusesWhatItDidNotWrite() {
        String body = "{\"user_name\":\"演示用户\",\"token\":\"t1\"}";
        String once = CryptoUtil.encrypt(body);
        assertEquals(body, CryptoUtil.decrypt(once));
        assertNotEquals("a fresh IV each time", once, CryptoUtil.encrypt(body));
        assertEquals("", CryptoUtil.decrypt("not base64 cipher text"));
        assertEquals("", CryptoUtil.decrypt(null));
    }
}
