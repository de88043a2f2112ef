/*
 * Loads three params entries and checks how PlatformManager picks an entry by platformType and
 * reads a key from it.
 */
package demo;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lookups that every job's ids come from. */
@RunWith(RobolectricTestRunner.class)
public class PlatformManagerTest {

    @Test
    public void lookupsMatchTheOrdinalTheFirstEntryWinsAndAMissingKeyGivesEmpty() throws Exception {
        PlatformManager manager = PlatformManager.getInstance();
        manager.setPlatformParams(new JSONArray("[{\"platformType\": 4, \"umeng\": \"u4\"},"
                + "{\"platformType\": 5, \"appKey\": \"first\", \"bannerId\": \"b5\"},"
                + "{\"platformType\": 5, \"appKey\": \"second\", \"splashId\": \"s5\"}]"));
        manager.setCurrentPlatformType(PlatformType.Muyu);

        // PlatformMuyu_233 finds the entry whose platformType is 4.
        assertEquals("u4", manager.getUMAppKey(PlatformType.PlatformMuyu_233));
        assertEquals("first", manager.getAppKey(PlatformType.Muyu));
        assertEquals("b5", manager.getCurrentBannerId());
        // Both entries of type 5 match, but the first wins for the whole lookup: splashId exists
        // only in the second, so the result is empty.
        assertEquals("", manager.getCurrentSplashId());
        assertEquals("", manager.getAppKey(PlatformType.PlatformMuyu_233));
    }
}
