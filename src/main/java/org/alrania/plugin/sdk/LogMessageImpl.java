/*
 * Stores a message text and severity; equality and hash code derive from both, with text compared
 * by equals and severity by identity, so matching pairs hash alike.
 */
package org.alrania.plugin.sdk;

/**
 * Basic implementation of the {@link LogMessage} interface.
 *
 */
final class LogMessageImpl implements LogMessage {

  private final String m_message;
  private final MessageSeverity m_severity;

  LogMessageImpl(String message, MessageSeverity severity) {
    if (message == null) {
      // A null text is stored as an empty string, so getMessage, equals and hashCode never see
      // null.
      message = "";
    }
    if (severity == null) {
      throw new IllegalArgumentException("severity cannot be null.");
    }
    m_message = message;
    m_severity = severity;
  }

  @Override
  public String getMessage() {
    return m_message;
  }

  @Override
  public MessageSeverity getSeverity() {
    return m_severity;
  }

  @Override
  public boolean equals(Object obj) {

    if (obj == this) {
      return true;
    }

    if (obj instanceof LogMessage) {
      return equals((LogMessage) obj);
    } else {
      return false;
    }
  }

  private boolean equals(LogMessage other) {
    // Works with any LogMessage implementation; a null text from the other message makes
    // String.equals return false.
    return m_message.equals(other.getMessage()) && m_severity == other.getSeverity();
  }

  @Override
  public int hashCode() {
    int hash = 17;
    hash = 31 * hash + m_message.hashCode();
    hash = 31 * hash + m_severity.hashCode();
    return hash;
  }
}
