/*
 * Holds the input and context produced by parsing input.xml; PipelinePlugin reads both before
 * calling run.
 */
package org.alrania.plugin.sdk.pipeline;

interface ParsedInputXml
{
    PipelinePluginInput getInput();

    PipelinePluginContext getContext();
}
