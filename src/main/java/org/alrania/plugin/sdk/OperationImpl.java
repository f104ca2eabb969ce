/*
 * Describes an operation by name, GUID and database ID, with name and GUID required to be
 * non-null. Two instances are equal when all three values match, and the check accepts any
 * Operation implementation.
 */
package org.alrania.plugin.sdk;

/**
 * Basic implementation of the {@link Operation} interface.
 *
 */
final class OperationImpl implements Operation {

  private final String m_name;
  private final String m_guid;
  private final long m_databaseId;

  OperationImpl(String name, String guid, long databaseId) {

    if (name == null) {
      throw new IllegalArgumentException("name cannot be null.");
    }
    if (guid == null) {
      throw new IllegalArgumentException("guid cannot be null.");
    }

    m_name = name;
    m_guid = guid;
    m_databaseId = databaseId;
  }

  @Override
  public long getDatabaseId() {
    return m_databaseId;
  }

  @Override
  public String getGuid() {
    return m_guid;
  }

  @Override
  public String getName() {
    return m_name;
  }

  @Override
  public boolean equals(Object obj) {

    if (obj == this) {
      return true;
    } else if (obj instanceof Operation) {
      return equals((Operation) obj);
    } else {
      return false;
    }
  }

  private boolean equals(Operation other) {
    return m_name.equals(other.getName())
        && m_guid.equals(other.getGuid())
        && m_databaseId == other.getDatabaseId();
  }

  @Override
  public int hashCode() {
    int hash = 17;
    hash = 31 * hash + m_name.hashCode();
    // Later fields use multiplier 17 rather than 31; equal objects still hash alike because all
    // three fields feed the hash.
    hash = 17 * hash + m_guid.hashCode();
    // Folds the 64-bit ID into an int by XOR of its high and low halves; for example ID 4294967297
    // (2^32 + 1) gives 1 ^ 1 = 0.
    hash = 17 * hash + (int) (m_databaseId ^ (m_databaseId >>> 32));
    return hash;
  }

  @Override
  public String toString() {
    return "Operation [Name = " + getName() + "] [GUID = " + getGuid() + "] "
        + "[Database ID = " + getDatabaseId() + "]";
  }
}
