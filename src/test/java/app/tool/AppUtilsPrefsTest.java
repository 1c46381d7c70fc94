/*
 * Runs against a Robolectric application and checks login state and user keys through AppUtils and
 * ActivityStack, which reads a key with a default value and writes a value under a key.
 */
package app.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import toast.ToastUtil;
import util.ActivityStack;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppUtilsPrefsTest {

    @Before
    public void setUp() {
        // Robolectric creates a new application for every test, so the static is pointed at the
        // current one before each test.
        ToastUtil.application = RuntimeEnvironment.getApplication();
    }

    /** Login state and the user's keys live in the preference store; logging out overwrites them. */
    @Test
    public void loginStateAndLogoutGoThroughThePreferences() {
        assertFalse(AppUtils.isLoggedIn());
        AppUtils.setLoggedIn(true);
        ActivityStack.put("tok1", "token");
        ActivityStack.put(5, "points_num");
        assertTrue(AppUtils.isLoggedIn());

        // A nonzero sessionFlag before logout shows that clearUserInfo resets it to 0.
        AppUtils.sessionFlag = 1;
        AppUtils.clearUserInfo();
        assertFalse(AppUtils.isLoggedIn());
        assertEquals(0, AppUtils.sessionFlag);
        // The token reads "" and not the passed default "x", points_num reads 0 and not -1, and
        // notice_giving reads 2 although the test never wrote it.
        assertEquals("", ActivityStack.get("x", "token"));
        assertEquals(0, ActivityStack.get(-1, "points_num"));
        assertEquals(2, ActivityStack.get(0, "notice_giving"));
    }
}
