/*
 * Reports the plugin specification version for a plugin XML file by returning
 * PluginSpecificationVersion.current().
 */
package org.alrania.plugin.sdk;

import java.io.File;

public class PluginSpecificationVersionExtractor {

  public PluginSpecificationVersionExtractor() { }
  
  public Version getVersionFromXml(File pluginXmlFile) throws AlraniaPluginException {
    return PluginSpecificationVersion.current();
  }
  
}
