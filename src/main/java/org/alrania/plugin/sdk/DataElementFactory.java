package org.alrania.plugin.sdk;

/**
 * Factory class for the {@code DataElement} classes.
 *
 */
public final class DataElementFactory {

  /**
   * Blocks instantiation, even by reflection; the class only holds static methods.
   */
  private DataElementFactory() {
    throw new UnsupportedOperationException();
  }

  /**
   * Constructs a data element with the specified name, type and value. {@code null} is supported
   * for the value, but not for the name and the type.
   *
   * @return a data element of the given name, type and value (possibly {@code null}).
   * @throws IllegalArgumentException if {@code name} or {@code type} is {@code null}
   */
  public static <T> DataElement<T> newDataElement(String name, DataType<T> type, T value) {

    if (name == null) {
      throw new IllegalArgumentException("name cannot be null.");
    }
    if (type == null) {
      throw new IllegalArgumentException("type cannot be null.");
    }
    // UNDEFINED is rejected because null is its only valid value.
    if (type == DataType.UNDEFINED) {
      throw new IllegalArgumentException("type cannot be DataType.UNDEFINED");
    }

    return new DataElementImpl<T>(name, type, value);
  }

  /**
   * Constructs a data element from another one and assigns it a different name.
   *
   * @return a data element with this data element's type and value and given name
   */
  public static <T> DataElement<T> newDataElement(String name, DataElement<T> dataElement) {
    // Only the name changes. Type and value come from the given element, and the value reference
    // is shared rather than copied, so a mutable value is seen by both elements.
    return new DataElementImpl<T>(name, dataElement.getDataType(), dataElement.getValue());
  }

  /**
   * Constructs a data element from a string.
   *
   * @return a data element
   * @see DataType#valueFromString(String)
   */
  public static <T> DataElement<T> newDataElementFromString(
      String name, DataType<T> type, String dataElementStr) throws InvalidValueException {

    if (name == null) {
      throw new IllegalArgumentException("name cannot be null.");
    }
    if (type == null) {
      throw new IllegalArgumentException("type cannot be null.");
    }
    if (type == DataType.UNDEFINED) {
      throw new IllegalArgumentException("type cannot be DataType.UNDEFINED");
    }

    // Name and type are checked first, so a bad argument fails with IllegalArgumentException
    // before any conversion. A null string gives an element with a null value.
    return DataElementImpl.fromStringValue(name, type, dataElementStr);
  }

  /**
   * Constructs an empty collection of data elements.
   *
   * @return a new empty data element collection
   */
  public static DataElements newDataElementCollection() {
    return new DataElementsImpl();
  }
}
