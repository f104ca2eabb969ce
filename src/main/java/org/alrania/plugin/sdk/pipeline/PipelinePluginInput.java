package org.alrania.plugin.sdk.pipeline;

import org.alrania.plugin.sdk.InputFiles;

/**
 * Object containing any request parameters for the plugin.
 */
public interface PipelinePluginInput
{
    /**
     * Returns the collection of {@link InputFile} objects representing the files passed to
     * the Alrania plugin by the calling Alrania operation.
     * 
     * @return Collection of objects of type {@link InputFile} representing files
     *         that are to be worked on by the plugin.
     * 
     * @see InputFile
     */
    InputFiles getInputFiles();
}
