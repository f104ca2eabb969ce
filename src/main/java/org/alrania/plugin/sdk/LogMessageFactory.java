package org.alrania.plugin.sdk;

/**
 * Factory class for the {@code LogMessage} classes.
 *
 */
public final class LogMessageFactory {

  private LogMessageFactory() {
    // Blocks instantiation, even by reflection; the class only holds static methods.
    throw new UnsupportedOperationException();
  }

  /**
   * Constructs a new log message from the given text and severity.
   *
   * @param message the message contents
   * @param severity the severity of the message
   * @return a new log message
   */
  public static LogMessage newLogMessage(String message, MessageSeverity severity) {
    // A null message becomes an empty string, and a null severity throws IllegalArgumentException.
    return new LogMessageImpl(message, severity);
  }

  /**
   * Convenience method for newLogMessage(theMessage, MessageSeverity.INFORMATION);
   *
   * @param message the message contents
   * @return a new log message
   */
  public static LogMessage information(String message) {
    // The shorthands delegate to newLogMessage, so they share its null handling.
    return newLogMessage(message, MessageSeverity.INFORMATION);
  }

  /**
   * Convenience method for newLogMessage(theMessage, MessageSeverity.WARNING);
   *
   * @param message the message contents
   * @return a new log message
   */
  public static LogMessage warning(String message) {
    return newLogMessage(message, MessageSeverity.WARNING);
  }

  /**
   * Convenience method for newLogMessage(theMessage, MessageSeverity.ERROR);
   *
   * @param message the message contents
   * @return a new log message
   */
  public static LogMessage error(String message) {
    return newLogMessage(message, MessageSeverity.ERROR);
  }
}
