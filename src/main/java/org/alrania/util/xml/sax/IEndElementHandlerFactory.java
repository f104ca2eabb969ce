/*
 * Gives DefaultKongaSaxParser a handler to call at each registered end tag.
 */
package org.alrania.util.xml.sax;

public interface IEndElementHandlerFactory {

  IEndElementHandler getHandler();
}
