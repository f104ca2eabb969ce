package org.alrania.plugin.sdk.pipeline;

import java.io.File;

import org.alrania.plugin.sdk.AlraniaServerInfo;
import org.alrania.plugin.sdk.Version;
import org.alrania.plugin.sdk.VersionFactory;
import org.alrania.util.xml.sax.KongaSaxParserException;
import org.xml.sax.Attributes;

/**
 * Sets up SAX elements handlers for handling elements like this:
 *
 * <pre>
 *      <AlraniaServer Version="2.2.8.3767" Home="/usr/alrania-server" />
 * </pre>
 */
class AlraniaServerInfoParser_v10 extends AbstractElementHandler
{
    private Version m_version;
    private File m_home;

    AlraniaServerInfoParser_v10()
    {
        super("AlraniaServer");
    }

    @Override
    protected void handleAttributes(Attributes attributes)
            throws KongaSaxParserException
    {
        extractVersion(attributes);
        extractAlraniaHome(attributes);
    }

    @Override
    protected void handleElementValue(String elementValue)
            throws KongaSaxParserException
    {
    }

    AlraniaServerInfo getAlraniaServerInfo()
    {
        // Reads the fields on every call. Until a AlraniaServer element is parsed, both getters
        // return null.
        return new AlraniaServerInfo()
        {
            public File getServerHome()
            {
                return m_home;
            }

            public Version getVersion()
            {
                return m_version;
            }
        };
    }

    private void extractVersion(Attributes attributes)
            throws KongaSaxParserException
    {
        String version = getRequiredAttribute(attributes, "Version");
        try
        {
            m_version = VersionFactory.fromString(version);
        }
        catch (IllegalArgumentException e)
        {
            // This is a runtime exception rather than KongaSaxParserException, so it is not
            // wrapped as a parse failure.
            throw new IllegalArgumentException("Invalid version: " + version);
        }
    }

    private void extractAlraniaHome(Attributes attributes)
            throws KongaSaxParserException
    {
        String home = getRequiredAttribute(attributes, "Home");

        /*
         * No check that the directory exists or is readable.
         */
        m_home = new File(home);
    }
}
