package org.alrania.plugin.sdk;

/**
 * Interface that defines a data element within a plug-in invocation.
 *
 * @param <T> the Java class representing the associated {@link DataType}
 */
public interface DataElement<T> {

  /**
   * @return the name of this data element
   */
  String getName();

  /**
   * @return the data type of this data element
   */
  DataType<T> getDataType();

  /**
   * Checks whether this data element has value {@code null}.
   *
   * @return whether this data element has a null value.
   * @see #getValue()
   */
  boolean isNull();

  /**
   * Value semantics arguments:
   *
   * <pre>
   * Boolean:   true | false | 1
   * Integer:   32 bit signed       (-2,147,483,648..2,147,483,647)
   * Long:      64 bit signed       (-9,223,372,036,854,775,808..9,223,372,036,854,775,807)
   * Float:     32 bit floating     (Same as Java float)
   * Double:    64 bit floating     (Same as Java double)
   * String:    Arbitrary-length string
   * Date:      check DataType#getJavaClass() for exact semantics
   * </pre>
   *
   * When the value is {@code null}, it means either {@link DataType#UNDEFINED UNDEFINED} or not
   * present. Except in the case of undefined type, a {@code null} value does not necessarily
   * imply that the value is undefined, however, it means the value should be treated as null.
   *
   * @return the value of this data element
   * @see #isNull()
   */
  T getValue();

  /**
   * Changes the value of this data element.
   *
   * @param value the new value of this data element
   */
  void setValue(T value);

  /**
   * Provides a string representation of this data element's value based on its data type.
   *
   * @return this data element's value as string
   * @see #getValue()
   */
  String getValueAsString();
}
