/*
 * Tests LogMessageFactory: one shortcut per severity, null text turned into an empty message, a
 * null severity refused, and equality and hash code taken from the text and the severity together.
 */
package org.alrania.plugin.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class LogMessageTest {

  @Test
  public void factoryGivesEachSeverity() {
    assertEquals(MessageSeverity.INFORMATION, LogMessageFactory.information("i").getSeverity());
    assertEquals(MessageSeverity.WARNING, LogMessageFactory.warning("w").getSeverity());
    assertEquals(MessageSeverity.ERROR, LogMessageFactory.error("e").getSeverity());
  }

  @Test
  public void nullMessageBecomesEmptyAndNullSeverityIsRefused() {
    assertEquals("", LogMessageFactory.error(null).getMessage());
    assertThrows(IllegalArgumentException.class,
        () -> LogMessageFactory.newLogMessage("m", null));
  }

  @Test
  public void messagesAreEqualByTextAndSeverity() {
    LogMessage message = LogMessageFactory.warning("disk full");

    // A message from newLogMessage equals one from the shortcut with the same text and severity;
    // changing either the severity or the text breaks equality.
    assertEquals(LogMessageFactory.newLogMessage("disk full", MessageSeverity.WARNING), message);
    assertEquals(LogMessageFactory.warning("disk full").hashCode(), message.hashCode());
    assertNotEquals(LogMessageFactory.error("disk full"), message);
    assertNotEquals(LogMessageFactory.warning("disk ok"), message);
  }
}
