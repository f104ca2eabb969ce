package org.alrania.plugin.sdk;

/**
 * An operation represents a process definition that can be executed.
 *
 */
public interface Operation {

  /**
   * @return the name of this operation
   */
  String getName();

  /**
   * @return the GUID of this operation
   */
  String getGuid();

  /**
   * @return the database ID of this operation
   */
  long getDatabaseId();
}
