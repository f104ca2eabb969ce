/*
 * Non-instantiable holder of the specification version, 1.0; each call builds a new, equal
 * Version.
 */
package org.alrania.plugin.sdk;

public final class PluginSpecificationVersion {
  
  private PluginSpecificationVersion() {
    throw new UnsupportedOperationException();
  }
  
  public static Version current() {
    return VersionFactory.fromMajorAndMinor(1, 0);
  }

}
