package org.alrania.util.xml.sax;

import org.xml.sax.Attributes;

/**
 * What an element handler can read of the element that the parser has just started or ended.
 */
public interface IKongaSaxParser {

  String getCurrentLocalName();

  Attributes getCurrentAttributes();

  /**
   * @return the text directly inside the current element, or {@code null} if it has none
   */
  String getCurrentElementValue();
}
