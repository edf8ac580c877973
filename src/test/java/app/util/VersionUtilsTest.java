/*
 * Checks that VersionUtils.compareVersions returns -1, 0 or 1. It compares dot-separated parts as
 * numbers and takes missing parts as zero.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VersionUtilsTest {

    @Test
    public void versionsCompareNumberByNumberAndMissingPartsCountAsZero() {
        assertEquals(0, VersionUtils.compareVersions("1.2.3", "1.2.3"));
        assertEquals(0, VersionUtils.compareVersions("1.2", "1.2.0"));
        assertEquals(0, VersionUtils.compareVersions("1.2.0.0", "1.2"));
        assertEquals(1, VersionUtils.compareVersions("1.2.1", "1.2"));
        assertEquals(-1, VersionUtils.compareVersions("1.2", "1.2.0.1"));
        // 10 is greater than 9 as a number, so a text comparison would give the opposite answer.
        assertEquals(1, VersionUtils.compareVersions("1.10", "1.9"));
        // The first part decides, since 2 is less than 10.
        assertEquals(-1, VersionUtils.compareVersions("2.9.9", "10.0"));
        assertEquals(-1, VersionUtils.compareVersions("1.3.0", "1.4"));
    }
}
