package org.alrania.plugin.sdk;

/**
 * Implementation of the {@link OperatingSystemInfo} interface.
 *
 */
final class OperatingSystemInfoImpl implements OperatingSystemInfo {

  private final String m_name;
  private final String m_version;

  OperatingSystemInfoImpl(String name, String version) {
    if (name == null) {
      // The name is required, while a null version is tolerated, so neither getter returns null.
      throw new IllegalArgumentException("name cannot be null.");
    }
    m_name = name;
    m_version = version != null ? version : ""; // a missing version becomes an empty string
  }

  @Override
  public String getName() {
    return m_name;
  }

  @Override
  public String getVersion() {
    return m_version;
  }
}
