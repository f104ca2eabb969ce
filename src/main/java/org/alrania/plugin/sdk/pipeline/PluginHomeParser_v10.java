/*
 * Reads the text of a PluginHome element during SAX parsing and keeps it as a File, which
 * getPluginHome returns. Attributes are ignored, and the path stays null until the element value
 * has been handled.
 */
package org.alrania.plugin.sdk.pipeline;

import java.io.File;

import org.alrania.util.xml.sax.KongaSaxParserException;
import org.xml.sax.Attributes;

final class PluginHomeParser_v10 extends AbstractElementHandler {
    PluginHomeParser_v10() {
        super("PluginHome");
    }

    private File m_pluginHome;

    File getPluginHome() {
        return m_pluginHome;
    }

    @Override
    protected void handleAttributes(Attributes attributes) throws KongaSaxParserException {
    }

    @Override
    protected void handleElementValue(String text) throws KongaSaxParserException {
        // A null text is rejected with an error naming the element, so a parsed element never
        // leaves the path unset.
        if (text == null) throw new KongaSaxParserException("Missing element value: " + getElementName());

        m_pluginHome = new File(text);
    }
}
