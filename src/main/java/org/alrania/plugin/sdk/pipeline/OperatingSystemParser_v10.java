/*
 * Records the name and version from an OperatingSystem element's start. They are exposed through
 * an OperatingSystemInfo view that reads the fields on each call.
 */
package org.alrania.plugin.sdk.pipeline;

import org.alrania.plugin.sdk.OperatingSystemInfo;
import org.alrania.util.xml.sax.KongaSaxParserException;
import org.xml.sax.Attributes;

/**
 * Sets up SAX elements handlers for handling elements like this:
 *
 * <pre>
 *      <OperatingSystem Name="Windows XP" />
 * </pre>
 */
class OperatingSystemParser_v10 extends AbstractElementHandler
{
    private String m_name;
    private String m_version;

    OperatingSystemParser_v10()
    {
        super("OperatingSystem");
    }

    @Override
    protected void handleAttributes(Attributes attributes)
            throws KongaSaxParserException
    {
        m_name = getRequiredAttribute(attributes, "Name");
        // An absent Version becomes an empty string. If no OperatingSystem element is seen at all,
        // both getters return null.
        m_version = getOptionalAttribute(attributes, "Version", "");
    }

    @Override
    protected void handleElementValue(String elementValue)
            throws KongaSaxParserException
    {
    }

    OperatingSystemInfo getOperatingSystemInfo()
    {
        return new OperatingSystemInfo()
        {
            public String getName()
            {
                return m_name;
            }

            public String getVersion()
            {
                return m_version;
            }
        };
    }
}
