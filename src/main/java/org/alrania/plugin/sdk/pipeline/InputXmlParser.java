package org.alrania.plugin.sdk.pipeline;

import java.io.File;

import org.alrania.plugin.sdk.AlraniaPluginException;
import org.alrania.plugin.sdk.PluginSpecificationVersionExtractor;
import org.alrania.plugin.sdk.Version;

abstract class InputXmlParser
{
    /**
     * The version of the Alrania Plugin Specification the input.xml
     * corresponds to.
     */
    private final Version pluginSpecVersion;

    protected InputXmlParser(Version pluginSpecVersion)
    {
        this.pluginSpecVersion = pluginSpecVersion;
    }

    /**
     * The file is read once to find its version before any parser is chosen. Every version other
     * than 1.0 is rejected.
     */
    static InputXmlParser
        getParser(File inputXml)
        throws AlraniaPluginException
    {
        Version specVersion = getPipelinePluginSpecificationVersion(inputXml);
        // Major and minor must both match, so 1.1 or 2.0 throws.
        if ((specVersion.getMajorVersion() == 1) &&
            (specVersion.getMinorVersion() == 0))
        {
            return new InputXmlParserImpl_v10(specVersion);
        }

        throw new AlraniaPluginException("Cannot handle input XML for version "
                + specVersion + " of the Alrania Pipeline Plugin Specification.");
    }

    /**
     * Determine the version of the Pipeline Plugin Specification of a given
     * input.xml.
     * @param inputXml
     * @throws AlraniaPluginException
     */
    private static Version getPipelinePluginSpecificationVersion(File inputXml)
            throws AlraniaPluginException
    {
        // This takes two steps. The Alrania Plugin Specification version read from the file
        // selects the extractor that then reads the Pipeline version from the same file.
        Version pluginSpecVersion =
                new PluginSpecificationVersionExtractor().getVersionFromXml(inputXml);
        return getPipelinePluginSpecificationVersion(inputXml, pluginSpecVersion);
    }

    /**
     * Resolve the Pipeline Plugin Specification from a Alrania Plugin
     * Specification.
     * @param inputXml
     * @param pluginSpecVersion
     * @throws AlraniaPluginException
     */
    private static Version
        getPipelinePluginSpecificationVersion(
                File inputXml,
                Version pluginSpecVersion)
        throws AlraniaPluginException
    {
        return PipelinePluginSpecificationVersionExtractor.getExtractor(pluginSpecVersion)
                .fromInputXml(inputXml);
    }

    /**
     * Parse the input.xml file.
     *
     * @param inputXml
     * @throws PipelinePluginException
     */
    public abstract ParsedInputXml parse(File inputXml)
            throws PipelinePluginException;

    public abstract ParsingWarnings getWarnings();

    /**
     * Return the version of the Alrania Plugin Specification the input.xml
     * corresponds to.
     */
    protected final Version getPluginSpecificationVersion()
    {
        return pluginSpecVersion;
    }
}
