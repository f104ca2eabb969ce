/*
 * The two outcomes a pipeline plugin's run can report.
 */
package org.alrania.plugin.sdk.pipeline;

public enum PluginResult {
    SUCCESS,
    FAILURE
}
