package org.alrania.plugin.sdk;

/**
 * Enum with the supported severities for {@link LogMessage log messages}.
 *
 */
public enum MessageSeverity {

  /** Information messages. */
  INFORMATION("Information"),

  /** Warning messages. */
  WARNING("Warning"),

  /** Error messages. */
  ERROR("Error");

  /** The string representation of this severity. */
  private final String m_stringRep;

  /**
   * Constructs a severity with the given string representation.
   *
   * @param stringRep the string representation for this severity
   * @see #toString()
   */
  MessageSeverity(String stringRep) {
    m_stringRep = stringRep;
  }

  @Override
  public String toString() {
    // Returns the display form, e.g. "Warning", while name() and valueOf still use the constant
    // name WARNING.
    return m_stringRep;
  }
}
