package org.alrania.util.xml;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Builds an XML document as a string, one element at a time. Each element is opened inside the
 * one that is still open, and elements that hold elements are indented by their depth.
 */
public class XmlStringBuilder {

  private static final String INDENT = "  ";

  private final StringBuilder m_xml = new StringBuilder();
  /** Names of the open elements, innermost last. */
  private final List<String> m_openElements = new ArrayList<String>();
  /** Whether the start tag of the innermost element is unfinished, so it still takes attributes. */
  private boolean m_startTagOpen;
  /** Whether the last thing written is a child element, so the end tag goes on a line of its own. */
  private boolean m_afterChild;

  public XmlStringBuilder() {
    // starts as an empty document
  }

  /**
   * Opens an element inside the innermost open element, or as the root.
   */
  public void addElement(String name) {
    finishStartTag();
    if (m_xml.length() > 0) {
      newLine(m_openElements.size());
    }
    m_xml.append('<').append(name);
    m_openElements.add(name);
    m_startTagOpen = true;
  }

  /**
   * Adds an attribute to the element just opened. The value is escaped for XML.
   */
  public void addAttribute(String name, String value) {
    m_xml.append(' ').append(name).append("=\"")
        .append(StringEscapeUtils.escapeXml(value)).append('"');
  }

  /**
   * Writes the text of the innermost open element as given: the caller escapes it.
   */
  public void setElementValue(String text) {
    finishStartTag();
    m_xml.append(text);
    m_afterChild = false;
  }

  /**
   * Closes the innermost open element.
   */
  public void closeElement() {
    String name = m_openElements.remove(m_openElements.size() - 1);
    if (m_startTagOpen) {
      m_xml.append("/>");
      m_startTagOpen = false;
    } else {
      if (m_afterChild) {
        newLine(m_openElements.size());
      }
      m_xml.append("</").append(name).append('>');
    }
    m_afterChild = true;
  }

  public String getXml() {
    return m_xml.toString();
  }

  private void finishStartTag() {
    if (m_startTagOpen) {
      m_xml.append('>');
      m_startTagOpen = false;
    }
  }

  private void newLine(int depth) {
    m_xml.append('\n');
    for (int i = 0; i < depth; i++) {
      m_xml.append(INDENT);
    }
  }
}
