package org.alrania.plugin.sdk.pipeline;

import java.io.File;

import org.alrania.plugin.sdk.DataElements;
import org.alrania.plugin.sdk.AlraniaServerInfo;
import org.alrania.plugin.sdk.OperatingSystemInfo;
import org.alrania.plugin.sdk.Operation;
import org.alrania.plugin.sdk.Version;

/**
 * Plugin object providing access to context variables related to plugin execution.
 */
public interface PipelinePluginContext
{
    /**
     * Returns the version of the Alrania Plugin Specification used by this
     * plugin. That is, for version 1.0, the return
     * value here will be "1.0"
     * 
     * @return {@link Version} information pertaining to the plugin
     *         specification being used.
     */
    Version getPluginSpecVersion();

    /**
     * Returns the version of the Alrania Plugin Specification for 
     * pipeline plugins which is used by this plugin. That is, for version 1.0, the return
     * value here will be "1.0"
     * 
     * @return {@link Version} information pertaining to the pipeline plugin
     *         specification being used.
     */
    Version getPipelinePluginSpecVersion();

    /**
     * Returns the data elements associated with the current plugin
     * execution.
     * 
     * @return Data element object for this plugin execution.
     */
    DataElements getDataElements();

    /**
     * Returns the {@link Operation} object pertaining to
     * the current plugin run.
     *
     * @return {@link Operation} object indicating the operation being
     *         executed when the plugin was run.
     */
    Operation getOperation();

    /**
     * Returns the AlraniaServerInfo object containing information about the
     * server that is invoking the plugin.
     *
     * @return {@link AlraniaServerInfo} object that holds information
     *         pertaining to the server, such as its home directory.
     *
     * @see AlraniaServerInfo
     */
    AlraniaServerInfo getAlraniaServerInfo();

    /**
     * Returns the OperatingSystemInfo object containing information about the
     * operating system from which the plugin is being invoked.
     *
     * @return {@link OperatingSystemInfo} object that identifies the operating
     *         environment of the current system.
     *
     * @see OperatingSystemInfo
     */
    OperatingSystemInfo getOperatingSystemInfo();

    /**
     * Returns the root of the plugin deployment location.
     * 
     * @return {@link File} object with a path matching the
     *         installation location of the plugin.
     */
    File getPluginHome();

    /**
     * Returns information about where the plugin is located within the
     * Alrania pipeline. This object provides information about the entity
     * being run and the relative position of the plugin for that entity.
     * 
     * @return {@link PipelinePosition} object describing the plugin's position
     * 		   within the pipeline.
     */
    PipelinePosition getPipelinePosition();
}
