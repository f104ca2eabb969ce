/*
 * Extractor for version 1.0: all three methods ignore the given file and return the current
 * pipeline specification version, 1.0, so every document is taken to use that version.
 */
package org.alrania.plugin.sdk.pipeline;

import java.io.File;

import org.alrania.plugin.sdk.AlraniaPluginException;
import org.alrania.plugin.sdk.Version;

final class PipelinePluginSpecificationVersionExtractor_v10 extends
        PipelinePluginSpecificationVersionExtractor
{
    public Version fromInputXml(File inputXmlFile) throws AlraniaPluginException
    {
        return PipelinePluginSpecificationVersion.current();
    }

    public Version fromOutputXml(File outputXmlFile) throws AlraniaPluginException
    {
        return PipelinePluginSpecificationVersion.current();
    }

    public Version fromPluginXml(File pluginXmlFile) throws AlraniaPluginException
    {
        return PipelinePluginSpecificationVersion.current();
    }
}
