package org.alrania.plugin.sdk.pipeline;

import org.alrania.util.xml.sax.IEndElementHandler;
import org.alrania.util.xml.sax.IKongaSaxParser;
import org.alrania.util.xml.sax.IStartElementHandler;
import org.alrania.util.xml.sax.KongaSaxParserException;
import org.xml.sax.Attributes;

/**
 * Base class for any class handling an XML element.
 */
abstract class AbstractElementHandler implements
        IStartElementHandler,
        IEndElementHandler
{
    /**
     * The name of the element this handler is able to handle.
     */
    private final String m_elementName;

    protected AbstractElementHandler(String elementName)
    {
        m_elementName = elementName;
    }

    protected final String getElementName()
    {
        return m_elementName;
    }

    /**
     * The parser's current local name must equal this handler's element name; for any other
     * element the call does nothing.
     */
    @Override
    public final void handleStart(IKongaSaxParser parser)
            throws KongaSaxParserException
    {
        if (canHandle(parser))
        {
            handleAttributes(parser.getCurrentAttributes());
        }
    }

    /**
     * The element text is passed on only at the end tag, with the same name check as the start
     * tag.
     */
    @Override
    public final void handleEnd(IKongaSaxParser parser)
            throws KongaSaxParserException
    {
        if (canHandle(parser))
        {
            handleElementValue(parser.getCurrentElementValue());
        }
    }

    abstract protected void handleAttributes(Attributes attributes)
            throws KongaSaxParserException;

    abstract protected void handleElementValue(String elementValue)
            throws KongaSaxParserException;

    /**
     *
     * @param attributes
     * @param attributeName
     * @return Never <code>null</code>, never empty.
     * @throws KongaSaxParserException
     *             If the attribute value is <code>null</code> or empty.
     */
    protected final String getRequiredAttribute(
            Attributes attributes,
            String attributeName)
            throws KongaSaxParserException
    {
        String attributeValue = attributes.getValue(attributeName);
        // An empty value is treated like a missing one, so an attribute such as Name="" fails here
        // too.
        if ((attributeValue != null) && (attributeValue.length() != 0))
        {
            return attributeValue;
        }

        throw new KongaSaxParserException("The attribute " + attributeName
                + " is missing from the element " + getElementName());
    }

    /**
     * @return The attribute value, or <code>def</code> if the attribute is
     *         absent.
     */
    protected final String getOptionalAttribute(
            Attributes attributes,
            String attributeName,
            String def)
    {
        String attributeValue = attributes.getValue(attributeName);
        // Unlike getRequiredAttribute, an empty value is returned as is. Only a missing attribute
        // yields def.
        if (attributeValue != null)
        {
            return attributeValue;
        }

        return def;
    }

    /**
     * @return The attribute parsed as a boolean, or <code>def</code> if the
     *         attribute is absent or empty.
     */
    protected final boolean getBooleanAttribute(
            Attributes attributes,
            String attributeName,
            boolean def)
    {
        String attributeValue = attributes.getValue(attributeName);
        if ((attributeValue == null) || (attributeValue.length() <= 0))
        {
            return def;
        }
        // Only "true", in any case, gives true. Other non-empty text such as "yes" or "1" gives
        // false, not def.
        return Boolean.valueOf(attributeValue).booleanValue();
    }

    private boolean canHandle(IKongaSaxParser parser)
    {
        // The match is exact and case-sensitive, so "dataelement" is not handled by a
        // "DataElement" handler.
        return parser.getCurrentLocalName().equals(m_elementName);
    }
}
