/*
 * Checks that TimeUtils.format turns a timestamp into a relative age, with one assertion for each
 * bucket from seconds to months.
 */
package com.fenrovo.app.common.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeUtilsTest {

    /**
     * A timestamp millis before now; a negative value gives a time in the future.
     */
    private static String ago(long millis) {
        return TimeUtils.format(System.currentTimeMillis() - millis);
    }

    @Test
    public void formatsEachAgeBucket() {
        assertEquals("5秒前", ago(5_000));
        // A time one minute ahead must still read 1秒前.
        assertEquals("1秒前", ago(-60_000));
        assertEquals("10分钟前", ago(10 * 60_000L));
        assertEquals("3小时前", ago(3 * 3_600_000L));
        assertEquals("昨天", ago(30 * 3_600_000L));
        assertEquals("5天前", ago(5 * 86_400_000L));
        // 65 days must read as 2 months.
        assertEquals("2月前", ago(65 * 86_400_000L));
    }
}
