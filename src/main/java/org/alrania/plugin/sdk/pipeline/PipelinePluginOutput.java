package org.alrania.plugin.sdk.pipeline;

import org.alrania.plugin.sdk.LogMessage;
import org.alrania.plugin.sdk.OutputFiles;

/**
 * When the plugin completes, it may offer the resulting files to Alrania. For example,
 * if a file is modified, it can be sent back into the running pipeline. The plugin may simply
 * modify the file in place. The collection of modified files is considered to be
 * the plugin's output.
 */
public interface PipelinePluginOutput
{
    /**
     * <p>
     * Returns {@code true} if the plugin has at least one replacement file, or
     * {@code false} if there are no replacement files.
     * </p>
     * 
     * @return A boolean value of {@code true} or {@code false}.
     */
    boolean hasReplacementFiles();

    /**
     * The output files collection is available to plugins that wish to modify
     * the document handled by Alrania and pass it into the pipeline
     * continuing after the plugin is finished. List each file and its origin here.
     * This method retrieves the collection for direct modification.
     *
     * @return {@link OutputFiles} object containing the files output from
     *         manipulation by the plugin.
     * 
     * @see OutputFiles
     * @see OutputFile
     */
    OutputFiles getOutputFiles();

    /**
     * Retrieves an instance of a {@link LogMessage} object. This object may be
     * set by the plugin. If the plugin throws an {@link Exception}, it is
     * replaced by a message built from that exception.
     *
     * @return {@link LogMessage} object containing information to be written
     *         to the project log.
     *
     * @see LogMessage
     */
    LogMessage getLogMessage();

    /**
     * Sets the log message for this plugin invocation.
     *
     * @param message
     *            {@link LogMessage} object to overwrite any previously logged
     *            message, as part of this pipeline plugin execution.
     *
     * @see LogMessage
     */
    void setLogMessage(LogMessage message);
}
