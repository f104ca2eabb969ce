package org.alrania.util.xml.sax;

/**
 * Thrown when an XML file cannot be read or parsed, or when an element handler rejects what it
 * reads.
 */
public class KongaSaxParserException extends Exception {

  public KongaSaxParserException(String msg) {
    super(msg);
  }

  public KongaSaxParserException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
