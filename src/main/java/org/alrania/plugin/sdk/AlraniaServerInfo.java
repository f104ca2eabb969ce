package org.alrania.plugin.sdk;

import java.io.File;

/**
 * Interface  with information about the Alrania Server.
 *
 */
public interface AlraniaServerInfo {

  /**
   * @return the version of the Alrania Server
   */
  Version getVersion();

  /**
   * @return the installation directory of the Alrania Server
   */
  File getServerHome();
}
