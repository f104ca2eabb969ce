package org.alrania.plugin.sdk;

/**
 * Marker interface for any implementation of a Alrania plug-in.
 *
 */
public interface AlraniaPlugin {
  // no methods
}
