package org.alrania.util.xml.sax;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads an XML file with the JDK's SAX parser and calls the handlers registered for each element
 * name at its start and end tags. Names are matched against the local name of the element.
 */
public class DefaultKongaSaxParser implements IKongaSaxParser {

  private final Map<String, IStartElementHandlerFactory> m_startFactories =
      new HashMap<String, IStartElementHandlerFactory>();
  private final Map<String, IEndElementHandlerFactory> m_endFactories =
      new HashMap<String, IEndElementHandlerFactory>();

  private String m_currentLocalName;
  /** Set at a start tag only; null at an end tag. */
  private Attributes m_currentAttributes;
  /** Set at an end tag only; null at a start tag. */
  private String m_currentElementValue;

  public DefaultKongaSaxParser() {
    // no handlers until they are added
  }

  public void addStartElementHandlerFactory(String elementName,
      IStartElementHandlerFactory factory) {
    m_startFactories.put(elementName, factory);
  }

  public void addEndElementHandlerFactory(String elementName, IEndElementHandlerFactory factory) {
    m_endFactories.put(elementName, factory);
  }

  /**
   * Parses the whole file, calling the registered handlers as their elements start and end. A
   * KongaSaxParserException from a handler comes out as it is; a RuntimeException from a handler
   * passes through unchanged.
   *
   * @throws KongaSaxParserException if a handler throws one, or the file cannot be read or is not
   *     well-formed XML
   */
  public void load(File file) throws KongaSaxParserException {
    try {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setNamespaceAware(true);
      factory.newSAXParser().parse(file, new ContentHandler());
    } catch (SAXException e) {
      if (e.getException() instanceof KongaSaxParserException) {
        throw (KongaSaxParserException) e.getException();
      }
      throw new KongaSaxParserException("Cannot parse " + file, e);
    } catch (IOException e) {
      throw new KongaSaxParserException("Cannot read " + file, e);
    } catch (ParserConfigurationException e) {
      throw new KongaSaxParserException("Cannot create an XML parser", e);
    }
  }

  @Override
  public String getCurrentLocalName() {
    return m_currentLocalName;
  }

  @Override
  public Attributes getCurrentAttributes() {
    return m_currentAttributes;
  }

  @Override
  public String getCurrentElementValue() {
    return m_currentElementValue;
  }

  private final class ContentHandler extends DefaultHandler {

    /** The text of each open element, innermost last; null while an element has none. */
    private final List<StringBuilder> m_texts = new ArrayList<StringBuilder>();

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
        throws SAXException {
      m_texts.add(null);
      m_currentLocalName = localName;
      m_currentAttributes = attributes;
      m_currentElementValue = null;
      IStartElementHandlerFactory factory = m_startFactories.get(localName);
      if (factory != null) {
        try {
          factory.getHandler().handleStart(DefaultKongaSaxParser.this);
        } catch (KongaSaxParserException e) {
          throw new SAXException(e);
        }
      }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
      int last = m_texts.size() - 1;
      if (m_texts.get(last) == null) {
        m_texts.set(last, new StringBuilder());
      }
      m_texts.get(last).append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
      StringBuilder text = m_texts.remove(m_texts.size() - 1);
      m_currentLocalName = localName;
      m_currentAttributes = null;
      m_currentElementValue = text == null ? null : text.toString();
      IEndElementHandlerFactory factory = m_endFactories.get(localName);
      if (factory != null) {
        try {
          factory.getHandler().handleEnd(DefaultKongaSaxParser.this);
        } catch (KongaSaxParserException e) {
          throw new SAXException(e);
        }
      }
    }
  }
}
