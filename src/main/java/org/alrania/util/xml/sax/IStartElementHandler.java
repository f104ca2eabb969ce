package org.alrania.util.xml.sax;

/**
 * Called at the start tag of each element it is registered for.
 */
public interface IStartElementHandler {

  void handleStart(IKongaSaxParser parser) throws KongaSaxParserException;
}
