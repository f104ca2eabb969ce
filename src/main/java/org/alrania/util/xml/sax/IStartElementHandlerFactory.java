/*
 * Gives DefaultKongaSaxParser a handler to call at each registered start tag.
 */
package org.alrania.util.xml.sax;

public interface IStartElementHandlerFactory {

  IStartElementHandler getHandler();
}
