package org.alrania.plugin.sdk;

/**
 * Exception thrown by the plug-in methods.
 *
 */
public class AlraniaPluginException extends Exception {

  /**
   * Default constructor
   */
  public AlraniaPluginException() {
    // no action needed
  }

  /**
   * Constructs an exception with a given detail message and the underlying cause.
   *
   * @param msg the message to add to the exception
   * @param cause the cause of the exception
   * @see Exception#Exception(String, Throwable)
   */
  public AlraniaPluginException(String msg, Throwable cause) {
    // This is a checked exception, so plug-in code must catch or declare it. This form keeps msg
    // as the message instead of deriving it from cause.
    super(msg, cause);
  }

  /**
   * Constructs an exception with a given detail message.
   *
   * @param msg the message to add to the exception
   * @see Exception#Exception(String)
   */
  public AlraniaPluginException(String msg) {
    super(msg);
  }

  /**
   * Constructs an exception with the underlying cause.
   *
   * @param cause the cause of the exception
   * @see Exception#Exception(Throwable)
   */
  public AlraniaPluginException(Throwable cause) {
    // When cause is non-null, the message becomes cause.toString(), as with Exception(Throwable).
    super(cause);
  }
}
