package org.alrania.plugin.sdk.pipeline;

import java.io.File;
import java.io.IOException;

import org.alrania.plugin.sdk.AlraniaPluginException;
import org.alrania.plugin.sdk.Version;

abstract class OutputXmlWriter
{
    static OutputXmlWriter
        getWriter(
                Version pluginSpecVersion,
                File output)
        throws AlraniaPluginException
    {
        // Only version 1.0 has a writer. Any other major or minor throws before anything is
        // written.
        if ((pluginSpecVersion.getMajorVersion() == 1) &&
            (pluginSpecVersion.getMinorVersion() == 0))
        {
            // The output file is fixed here, and both writeXml and writeError write to it.
            return new OutputXmlWriter_v10(output);
        }

        throw new AlraniaPluginException("Cannot create an output writer for version "
                + pluginSpecVersion + " of the Alrania Pipeline Plugin Specification.");
    }

    /**
     * Writes the given information to the file provided to {@link #getWriter}.
     * @param result
     * @param context
     * @throws IOException
     *             There was an I/O error writing to output.xml.
     */
    public abstract void writeXml(
            PipelinePluginOutput result,
            PipelinePluginContext context)
            throws IOException;

    /**
     * Writes the exception to the file provided to {@link #getWriter}.
     * @param e
     * @throws IOException
     *             There was an I/O error writing to output.xml.
     */
    public abstract void writeError(Exception e)
            throws IOException;
}
