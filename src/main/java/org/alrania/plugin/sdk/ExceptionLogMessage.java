package org.alrania.plugin.sdk;

import org.apache.commons.lang.exception.ExceptionUtils;

/**
 * Convenience type for log messages to be output upon handling a Java exception.
 * <p>
 * The complete stack trace is available in the message, while {@link #getSeverity()} always
 * returns {@link MessageSeverity#ERROR}.
 *
 */
public final class ExceptionLogMessage implements LogMessage {

  private final String m_message;

  /**
   * Constructs a log message based on a Java exception.
   *
   * @param exception the exception whose stack trace is used as the log message
   */
  public ExceptionLogMessage(Exception exception) {
    // The stack trace, including chained causes, is rendered once here, so the message stays fixed
    // afterwards.
    m_message = ExceptionUtils.getStackTrace(exception);
  }

  @Override
  public String getMessage() {
    return m_message;
  }

  @Override
  public MessageSeverity getSeverity() {
    return MessageSeverity.ERROR;
  }
}
