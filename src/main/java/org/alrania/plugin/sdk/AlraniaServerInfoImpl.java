/*
 * Holds the server version and installation directory given at construction and returns them
 * unchanged; both are required, so neither getter of a constructed instance returns null.
 */
package org.alrania.plugin.sdk;

import java.io.File;

/**
 * Basic implementation of the {@link AlraniaServerInfo} interface.
 *
 */
final class AlraniaServerInfoImpl implements AlraniaServerInfo {

  private final Version m_version;
  private final File m_serverHome;

  /**
   * Rejects null for either argument with IllegalArgumentException before any field is assigned.
   */
  AlraniaServerInfoImpl(Version version, File serverHome) {
    if (version == null) {
      throw new IllegalArgumentException("version cannot be null.");
    }
    if (serverHome == null) {
      throw new IllegalArgumentException("serverHome cannot be null.");
    }
    m_version = version;
    m_serverHome = serverHome;
  }

  @Override
  public File getServerHome() {
    return m_serverHome;
  }

  @Override
  public Version getVersion() {
    return m_version;
  }
}
