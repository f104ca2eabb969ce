/*
 * Final wrapper that hands the plugin the input file collection it was built with.
 */
package org.alrania.plugin.sdk.pipeline;

import org.alrania.plugin.sdk.InputFiles;

final class PipelinePluginInputImpl implements PipelinePluginInput
{
    private final InputFiles m_inputFiles;

    PipelinePluginInputImpl(InputFiles inputFiles)
    {
        m_inputFiles = inputFiles;
    }

    public InputFiles getInputFiles()
    {
        return m_inputFiles;
    }
}
