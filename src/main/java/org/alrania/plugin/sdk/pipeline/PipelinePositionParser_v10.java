/*
 * Parses the PipelinePosition element, taking the relative position from the Relative attribute
 * and the entity type from the element text.
 */
package org.alrania.plugin.sdk.pipeline;

import org.alrania.util.xml.sax.KongaSaxParserException;
import org.xml.sax.Attributes;

final class PipelinePositionParser_v10 extends AbstractElementHandler
{
    private String m_entityType;
    private String m_relativePosition;

    PipelinePositionParser_v10()
    {
        // Passes the element name PipelinePosition to the base handler.
        super("PipelinePosition");
    }

    PipelinePosition getPipelinePosition()
    {
        // The anonymous instance reads the parser's fields on each call, so it reflects values
        // parsed even after it was created.
        return new PipelinePosition()
        {
            public String getEntityType()
            {
                return m_entityType;
            }
            
            public String getRelativePosition()
            {
                return m_relativePosition;
            }
        };
    }

    protected void handleAttributes(Attributes attributes) throws KongaSaxParserException
    {
        // A missing Relative attribute yields "unknown", the value PipelinePosition documents for
        // an unspecified position.
        m_relativePosition = getOptionalAttribute(attributes, "Relative", "unknown");
    }

    protected void handleElementValue(String elementValue) throws KongaSaxParserException
    {
        // Empty values are accepted as they are.
        m_entityType = elementValue;
    }
}
