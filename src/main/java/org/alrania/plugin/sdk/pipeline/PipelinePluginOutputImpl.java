/*
 * Mutable result that a plugin fills during run: a fresh output file collection plus one optional
 * log message, both read later by the output writer.
 */
package org.alrania.plugin.sdk.pipeline;

import org.alrania.plugin.sdk.LogMessage;
import org.alrania.plugin.sdk.OutputFileFactory;
import org.alrania.plugin.sdk.OutputFiles;

final class PipelinePluginOutputImpl implements PipelinePluginOutput
{
    private final OutputFiles m_outputFiles;

    /**
     * Stays null until set; a null message means no top-level Log element is written.
     */
    private LogMessage        m_logMessage;

    PipelinePluginOutputImpl()
    {
        m_outputFiles = OutputFileFactory.newOutputFileCollection();
    }

    public LogMessage getLogMessage()
    {
        return m_logMessage;
    }

    public void setLogMessage(LogMessage message)
    {
        m_logMessage = message;
    }

    public OutputFiles getOutputFiles()
    {
        return m_outputFiles;
    }

    public boolean hasReplacementFiles()
    {
        // True once any output file is added; this alone decides whether output.xml gets a Files
        // element.
        return !m_outputFiles.isEmpty();
    }
}
