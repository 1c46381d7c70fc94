package util;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import toast.ToastUtil;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivityStackTest {

    @Before
    public void setUp() {
        ToastUtil.application = RuntimeEnvironment.getApplication();
    }

    /** A key never put answers the caller's default, in the default's type. */
    @Test
    public void missingKeysAnswerTheDefault() {
        assertEquals("", ActivityStack.get("", "token"));
        assertEquals(0, ActivityStack.get(0, "user_sex"));
        assertEquals(0L, ActivityStack.get(0L, "install_time"));
        assertEquals(false, ActivityStack.get(false, "is_login"));
        assertEquals("0", ActivityStack.getPreference("0", "is_debug_status"));
    }

    /** What is put (value first, key second) comes back in its own type, under every name of the store. */
    @Test
    public void valuesComeBackInTheirType() {
        ActivityStack.put("https://api.example", "cup_api_domain");
        ActivityStack.put(2, "user_sex");
        ActivityStack.put(1700000000000L, "install_time");
        ActivityStack.put(true, "is_login");
        ActivityStack.put(12.5, "vip_dialog_money");
        ActivityStack.putValue("u1", "user_name");
        ActivityStack.putLong(99L, "deadline_reward_no_ad");

        assertEquals("https://api.example", ActivityStack.get("", "cup_api_domain"));
        assertEquals(2, ActivityStack.get(0, "user_sex"));
        assertEquals(1700000000000L, ActivityStack.get(0L, "install_time"));
        assertEquals(true, ActivityStack.get(false, "is_login"));
        assertEquals(12.5, ActivityStack.get(0.0, "vip_dialog_money"));
        assertEquals("u1", ActivityStack.getValue("", "user_name"));
        assertEquals(99L, ActivityStack.getValue(0L, "deadline_reward_no_ad"));

        // A later put replaces the value; a value of another type than the default answers the default.
        ActivityStack.put("", "cup_api_domain");
        assertEquals("", ActivityStack.get("x", "cup_api_domain"));
        assertEquals(0L, ActivityStack.get(0L, "user_name"));
    }
}
