/*
 * Gives pipeline code its own subtype of AlraniaPluginException, so it can be thrown wherever that
 * type is declared and is caught by PipelinePlugin's AlraniaPluginException handlers.
 */
package org.alrania.plugin.sdk.pipeline;

import org.alrania.plugin.sdk.AlraniaPluginException;

/**
 * Pipeline-specific AlraniaPluginException. Each constructor only passes its arguments to the
 * superclass.
 */
public class PipelinePluginException extends AlraniaPluginException
{
    public PipelinePluginException()
    {
        super();
    }

    public PipelinePluginException(String s, Throwable throwable)
    {
        super(s, throwable);
    }

    public PipelinePluginException(String s)
    {
        super(s);
    }

    public PipelinePluginException(Throwable throwable)
    {
        super(throwable);
    }
}
