/*
 * Tests VersionFactory.fromString and the ordering of Version. Missing parts count as zero and are
 * still printed, so "1.2" prints with four parts. Text after the numbers, whether it follows a
 * dash or a space, is kept as a comment and printed after a dash.
 */
package org.alrania.plugin.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionTest {

  @Test
  public void fromStringReadsPartsAndComment() {
    Version version = VersionFactory.fromString("2.2.8.3767");
    assertEquals(2, version.getMajorVersion());
    assertEquals(2, version.getMinorVersion());
    assertEquals(8, version.getPatchLevel());
    assertEquals("2.2.8.3767", version.toString());
    // The comment keeps its inner space; only the separator before it becomes a dash.
    assertEquals("1.2.0.0-beta 2", VersionFactory.fromString("1.2-beta 2").toString());
    assertEquals("1.2.0.0-beta", VersionFactory.fromString("1.2 beta").toString());
  }

  @Test
  public void textThatIsNoVersionAndPartsOverTheirMaximumAreRefused() {
    assertThrows(IllegalArgumentException.class, () -> VersionFactory.fromString("latest"));
    // Each part has its own upper limit: 401 is refused as the major version, 1000 as the minor
    // version and 10000 as the patch level.
    assertThrows(IllegalArgumentException.class, () -> VersionFactory.fromString("401.0"));
    assertThrows(IllegalArgumentException.class, () -> VersionFactory.fromString("1.1000"));
    assertThrows(IllegalArgumentException.class, () -> VersionFactory.fromString("1.0.10000"));
  }

  @Test
  public void versionsAreOrderedPartByPart() {
    // Parts are compared from the first, so the large later parts of 1.9.9999.999999 cannot
    // outweigh the major version 2.
    Version older = VersionFactory.fromString("1.9.9999.999999");
    Version newer = VersionFactory.fromString("2.0");
    Version sameAsNewer = VersionFactory.fromString("2.0.0.0-final");

    assertTrue(older.compareTo(newer) < 0);
    assertTrue(newer.compareTo(older) > 0);
    // The comment "final" takes no part in ordering or equality, so it compares equal to plain
    // 2.0, and the strict tests are false while the or-same tests are true.
    assertEquals(0, newer.compareTo(sameAsNewer));
    assertEquals(newer, sameAsNewer);
    assertTrue(newer.isLaterThan(older));
    assertFalse(newer.isLaterThan(sameAsNewer));
    assertTrue(newer.isSameAsOrLaterThan(sameAsNewer));
    assertTrue(older.isEarlierThan(newer));
    assertFalse(newer.isEarlierThan(sameAsNewer));
    assertTrue(newer.isSameAsOrEarlierThan(sameAsNewer));
  }
}
