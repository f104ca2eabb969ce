/*
 * Collects parser warnings in order, keeping duplicates; PipelinePlugin logs each through its
 * default logger after run returns.
 */
package org.alrania.plugin.sdk.pipeline;

import java.util.ArrayList;
import java.util.List;

class ParsingWarnings
{
    private final List<String> m_warnings = new ArrayList<String>();

    public void addWarning(String warning)
    {
        m_warnings.add(warning);
    }

    public boolean hasWarnings()
    {
        return !m_warnings.isEmpty();
    }

    public Iterable<String> getWarnings()
    {
        // Returns the backing list itself, not a copy.
        return m_warnings;
    }
}
