/*
 * Holder of the values that make up a pipeline plugin's context; every field is final and each
 * getter returns the object passed to the constructor.
 */
package org.alrania.plugin.sdk.pipeline;

import java.io.File;

import org.alrania.plugin.sdk.DataElements;
import org.alrania.plugin.sdk.AlraniaServerInfo;
import org.alrania.plugin.sdk.OperatingSystemInfo;
import org.alrania.plugin.sdk.Operation;
import org.alrania.plugin.sdk.Version;

final class PipelinePluginContextImpl implements PipelinePluginContext
{
    private final Version              m_pluginSpecVersion;
    private final Version              m_pipelinePluginSpecVersion;
    private final AlraniaServerInfo  m_serverInfo;
    private final OperatingSystemInfo  m_opSysInfo;
    private final File                 m_pluginHome;
    private final Operation            m_operation;

    private final PipelinePosition m_pipelinePosition;

    private final DataElements m_dataElements;

    /**
     * Arguments are stored as given; the two Version parameters are adjacent and of one type, so
     * swapping them still compiles.
     */
    PipelinePluginContextImpl(Version pluginSpecVersion, Version pipelinePluginSpecVersion, AlraniaServerInfo serverInfo,
            OperatingSystemInfo opSysInfo, File pluginHome, Operation operation,
            PipelinePosition pipelinePosition, DataElements dataElements)
    {
        m_pluginSpecVersion = pluginSpecVersion;
        m_pipelinePluginSpecVersion = pipelinePluginSpecVersion;
        m_serverInfo = serverInfo;
        m_opSysInfo = opSysInfo;
        m_pluginHome = pluginHome;
        m_operation = operation;
        m_pipelinePosition = pipelinePosition;
        m_dataElements = dataElements;
    }

    public Version getPluginSpecVersion()
    {
        return m_pluginSpecVersion;
    }

    /**
     * PipelinePlugin uses this to choose the output writer, and OutputXmlWriter_v10 writes it into
     * the PipelinePluginOutput element.
     */
    public Version getPipelinePluginSpecVersion()
    {
        return m_pipelinePluginSpecVersion;
    }

    /**
     * Every element in this collection is written back into output.xml.
     */
    public DataElements getDataElements()
    {
        return m_dataElements;
    }

    /**
     * PipelinePluginLogFactory places plugin logs under log/plugin in this server's home
     * directory.
     */
    public AlraniaServerInfo getAlraniaServerInfo()
    {
        return m_serverInfo;
    }

    public OperatingSystemInfo getOperatingSystemInfo()
    {
        return m_opSysInfo;
    }

    public File getPluginHome()
    {
        return m_pluginHome;
    }

    public Operation getOperation()
    {
        return m_operation;
    }

    public PipelinePosition getPipelinePosition()
    {
        return m_pipelinePosition;
    }
}
