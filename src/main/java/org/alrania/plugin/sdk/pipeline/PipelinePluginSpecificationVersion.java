package org.alrania.plugin.sdk.pipeline;

import org.alrania.plugin.sdk.Version;
import org.alrania.plugin.sdk.VersionFactory;

/**
 * Provides information about the releases of Alrania Plugin Specification for
 * pipeline plugins.
 */
public class PipelinePluginSpecificationVersion
{
    /**
     * Static-only class; the constructor throws, so even reflection cannot create an instance.
     */
    private PipelinePluginSpecificationVersion()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the latest version of the pipeline plugin specification.
     * 
     * @return An instance of {@link Version} representing the latest version of
     *         the Alrania Plugin Specification for pipeline plugins.
     */
    public static Version current()
    {
        // Version 1.0. Also used for error reports written before input.xml has been parsed.
        return VersionFactory.fromMajorAndMinor(1, 0);
    }
}
