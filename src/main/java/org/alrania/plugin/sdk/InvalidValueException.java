package org.alrania.plugin.sdk;

/**
 * Exception thrown when a string is not convertible to a data type's Java class.
 *
 */
public class InvalidValueException extends Exception {

  /**
   * Constructs a value exception with a detailed message.
   *
   * @param invalidValue the string that could not be converted
   * @param type the data type for which the conversion was requested
   */
  public InvalidValueException(String invalidValue, DataType<?> type) {
    super(getDetailedMessage(invalidValue, type));
  }

  /**
   * Constructs a value exception with a detailed message that wraps another exception.
   *
   * @param invalidValue the string that could not be converted
   * @param type the data type for which the conversion was requested
   * @param cause the original exception that was thrown when attempting the conversion
   */
  public InvalidValueException(String invalidValue, DataType<?> type, Throwable cause) {
    super(getDetailedMessage(invalidValue, type), cause);
  }

  /**
   * Constructs a detailed message for this exception.
   *
   * @param invalidValue the string that could not be converted
   * @param type the data type for which the conversion was requested
   * @return the detailed message
   */
  private static String getDetailedMessage(String invalidValue, DataType<?> type) {
    // Static because it runs inside the super(...) call, where instance methods cannot be used.
    // For example, "abc" for INTEGER gives: The string "abc" cannot be converted to a value of
    // type int.
    return "The string \"" + invalidValue + "\" cannot be converted to a value of type " + type;
  }
}
