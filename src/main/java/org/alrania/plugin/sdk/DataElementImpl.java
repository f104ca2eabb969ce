package org.alrania.plugin.sdk;

/**
 * Basic implementation of the {@link DataElement} interface.
 *
 */
final class DataElementImpl<T> implements DataElement<T> {

  private final DataType<T> m_type;
  private final String m_name;
  /**
   * Not final, because setValue replaces it; name and type stay fixed after construction.
   */
  private T m_value;

  /**
   * Constructs a data element with the given name and data type. The data element will have no
   * value assigned.
   *
   * @param name the name of the returned data element
   * @param type the data type of the returned data element
   */
  DataElementImpl(String name, DataType<T> type) {
    this(name, type, null);
  }

  /**
   * Constructs a data element with the given name, data type and value.
   *
   * @param name the name of the returned data element
   * @param type the data type of the returned data element
   * @param value the value of the returned data element
   */
  DataElementImpl(String name, DataType<T> type, T value) {

    m_name = name;
    m_type = type;
    m_value = value;
  }

  /**
   * Alternate constructor from a value string.
   *
   * @param name the name of the returned data element
   * @param type the data type of the returned data element
   * @param valueStr a string representation of the value of the returned data element
   * @see DataType#valueFromString(String)
   */
  static <T1> DataElementImpl<T1> fromStringValue(String name, DataType<T1> type, String valueStr)
      throws InvalidValueException {

    // Conversion runs before construction, so an InvalidValueException leaves no element behind. A
    // null string yields a null value.
    return new DataElementImpl<T1>(name, type, type.valueFromString(valueStr));
  }

  @Override
  public DataType<T> getDataType() {
    return m_type;
  }

  @Override
  public String getName() {
    return m_name;
  }

  @Override
  public T getValue() {
    return m_value;
  }

  @Override
  public boolean isNull() {
    return m_value == null;
  }

  @Override
  public void setValue(T value) {
    m_value = value;
  }

  @Override
  public String getValueAsString() {
    return m_type.valueAsString(m_value);
  }

  @Override
  public boolean equals(Object obj) {

    if (obj == this) {
      return true;
    } else if (obj instanceof DataElement<?>) {
      return equals((DataElement<?>) obj);
    } else {
      return false;
    }
  }

  private boolean equals(DataElement<?> other) {
    // Types are compared by identity because each DataType is one shared constant. Any DataElement
    // implementation can compare equal.
    return m_type == other.getDataType()
        && areEqual(m_value, other.getValue())
        && m_name.equals(other.getName());
  }

  private boolean areEqual(Object o1, Object o2) {
    return o1 == null ? o2 == null : o1.equals(o2);
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, so equal elements hash alike. Since setValue changes
    // the hash, do not mutate an element while it is a hash key.
    int hash = 17;
    hash = 31 * hash + m_name.hashCode();
    hash = 31 * hash + m_type.hashCode();
    hash = 31 * hash + (m_value != null ? m_value.hashCode() : 0);
    return hash;
  }

  @Override
  public String toString() {
    return "DataElement [Name = " + m_name + "] "
        + "[Type = " + m_type + "] [Value = " + m_value + "]";
  }
}
