package org.alrania.plugin.sdk;

/**
 * Interface for collections of {@code DataElement}s.
 * <p>
 * All of the element collections used within the plug-in invocation consist
 * of implementations of this interface. They delegate to an internal collection.
 *
 */
public interface DataElements {

  /**
   * @return the number of data elements in the collection
   */
  int size();

  /**
   * Checks whether the collection is empty.
   *
   * @return whether the collection is empty
   */
  boolean isEmpty();

  /**
   * Method that returns a copy of the collection of data elements. This is an explicit separation
   * of the collection in the plug-in configuration and the collection in the plug-in.
   *
   * @return an iterable with the collection of data elements
   */
  Iterable<DataElement<?>> getDataElements();

  /**
   * Returns the data element with the given name, but only if its value is of the specified
   * type.
   *
   * @return the data element with the given name and type
   * or {@code null} if not existing or the type does not match
   */
  <T> DataElement<T> get(String name, DataType<T> type);

  /**
   * Checks whether there's a data element with the given name and data type.
   *
   * @return whether there's a data element with the given name and
   *         type
   */
  <T> boolean contains(String name, DataType<T> type);

  /**
   * Adds the given data element to this collection.
   *
   * @param dataElement the data element to add
   */
  void add(DataElement<?> dataElement);
}
