/*
 * Picks the version extractor for a given plugin specification version; each extractor reports the
 * pipeline specification version for plugin.xml, input.xml and output.xml.
 */
package org.alrania.plugin.sdk.pipeline;

import java.io.File;

import org.alrania.plugin.sdk.AlraniaPluginException;
import org.alrania.plugin.sdk.Version;

abstract class PipelinePluginSpecificationVersionExtractor
{
    static PipelinePluginSpecificationVersionExtractor getExtractor(Version version) throws AlraniaPluginException
    {
        // Only exactly 1.0 is accepted; 1.1 or 2.0 fall through to the exception, whose message
        // includes the version's string form.
        if (version.getMajorVersion() == 1 && version.getMinorVersion() == 0)
            return new PipelinePluginSpecificationVersionExtractor_v10();

        throw new AlraniaPluginException("Cannot handle version " + version +
                                           " of the Alrania Plugin Specification.");
    }

    public abstract Version fromPluginXml(File pluginXmlFile) throws AlraniaPluginException;

    public abstract Version fromInputXml(File inputXmlFile) throws AlraniaPluginException;

    public abstract Version fromOutputXml(File outputXmlFile) throws AlraniaPluginException;
}
