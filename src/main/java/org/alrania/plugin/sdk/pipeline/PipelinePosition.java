package org.alrania.plugin.sdk.pipeline;

/**
 * <p>Provides information about where the plugin is located within the
 * Alrania pipeline. Information retrieved includes the entity type and
 * the relative position of the plugin.</p>
 */
public interface PipelinePosition
{
    /**
     * Returns the type of the item that this plugin is adjacent to.
     * 
     * @return Type of entity that is associated with the plugin currently
     *         running.
     */
    String getEntityType();

    /**
     * Where the plugin is located in relation to the operation the
     * plugin is being used in. If the position is not specified, the
     * return value here is {@code unknown}.
     * 
     * @return String indicating the relative location of the plugin.
     */
    String getRelativePosition();
}
