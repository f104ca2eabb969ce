package org.alrania.util.xml.sax;

/**
 * Called at the end tag of each element it is registered for.
 */
public interface IEndElementHandler {

  void handleEnd(IKongaSaxParser parser) throws KongaSaxParserException;
}
