package org.alrania.plugin.sdk;

/**
 * A LogMessage represents a message that is logged.
 * <p>
 * Implementations of this interface should return non-{@code null} values for both
 * {@link #getMessage()} and {@link #getSeverity()} methods.
 *
 */
public interface LogMessage {

  /**
   * A string representing the contents of this message.
   *
   * @return the message contents
   */
  String getMessage();

  /**
   * @return the severity of this message
   */
  MessageSeverity getSeverity();

  /**
   * Equals method. Both message and severity are compared.
   */
  @Override
  boolean equals(Object obj);
}
