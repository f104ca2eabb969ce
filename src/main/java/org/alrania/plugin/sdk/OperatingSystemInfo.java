package org.alrania.plugin.sdk;

/**
 * Interface with information about the operating system where the Alrania Server is running on.
 *
 */
public interface OperatingSystemInfo {

  /**
   * Returns the operating system name.
   * <p>
   * The operating system name is not guaranteed to have any particular format.
   *
   * @return the operating system name.
   */
  String getName();

  /**
   * Returns the operating system version.
   * <p>
   * The operating system version is not guaranteed to have any particular format.
   *
   * @return the operating system version
   */
  String getVersion();
}
