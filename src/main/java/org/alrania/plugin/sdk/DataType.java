package org.alrania.plugin.sdk;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Enumeration-like class that specifies the supported data types for data elements.
 * <p>
 * The string representation defined here must not be modified, as it's used to match types in
 * {@link #fromString(String)}.
 *
 * @param <T> the Java class representing this data type
 */
public abstract class DataType<T> {

  /**
   * Must stay declared before the constants. Static fields initialize in textual order, and each
   * constructor adds to this list, which would otherwise still be null.
   */
  private static final List<DataType> VALUES = new ArrayList<DataType>();

  /**
   * No type specified; only value {@code null} is valid
   */
  public static final DataType<Void> UNDEFINED = new DataType<Void>("undefined", Void.class) {
    @Override
    protected Void convert(String valueStr) throws InvalidValueException {
      // all strings are valid for this type
      return null;
    }

    @Override
    protected String convert(Void value) {
      // the string for the undefined type is constant
      return null;
    }
  };

  /**
   * Boolean type: true or false
   */
  public static final DataType<Boolean> BOOLEAN = new DataType<Boolean>("bool", Boolean.class) {
    @Override
    protected Boolean convert(String valueStr) throws InvalidValueException {
      // Never throws. "1" and "true" in any case give true, and every other string gives false,
      // e.g. "TRUE" is true and "yes" is false.
      return "1".equals(valueStr) || Boolean.valueOf(valueStr);
    }

    @Override
    protected String convert(Boolean value) {
      return value.toString();
    }
  };

  /**
   * 32 bit signed integer type
   */
  public static final DataType<Integer> INTEGER = new DataType<Integer>("int", Integer.class) {
    @Override
    protected Integer convert(String valueStr) throws InvalidValueException {
      try {
        // Accepts only base-10 digits with an optional sign. Out-of-range input such as
        // "2147483648" also fails and is rethrown as InvalidValueException.
        return Integer.valueOf(valueStr);
      } catch (NumberFormatException e) {
        throw new InvalidValueException(valueStr, this, e);
      }
    }

    @Override
    protected String convert(Integer value) {
      return value.toString();
    }
  };

  /**
   * 64 bit signed integer type
   */
  public static final DataType<Long> LONG = new DataType<Long>("long", Long.class) {
    @Override
    protected Long convert(String valueStr) throws InvalidValueException {
      try {
        return Long.valueOf(valueStr);
      } catch (NumberFormatException e) {
        throw new InvalidValueException(valueStr, this, e);
      }
    }

    @Override
    protected String convert(Long value) {
      return value.toString();
    }
  };

  /**
   * 32 bit floating point type
   */
  public static final DataType<Float> FLOAT = new DataType<Float>("float", Float.class) {
    @Override
    protected Float convert(String valueStr) throws InvalidValueException {
      try {
        // Unlike the integer types, surrounding whitespace is ignored. An out-of-range input such
        // as "1e40" yields Infinity rather than an exception.
        return Float.valueOf(valueStr);
      } catch (NumberFormatException e) {
        throw new InvalidValueException(valueStr, this, e);
      }
    }

    @Override
    protected String convert(Float value) {
      return value.toString();
    }
  };

  /**
   * 64 bit floating point type
   */
  public static final DataType<Double> DOUBLE = new DataType<Double>("double", Double.class) {
    @Override
    protected Double convert(String valueStr) throws InvalidValueException {
      try {
        return Double.valueOf(valueStr);
      } catch (NumberFormatException e) {
        throw new InvalidValueException(valueStr, this, e);
      }
    }

    @Override
    protected String convert(Double value) {
      return value.toString();
    }
  };

  /**
   * Arbitrary-length string type
   */
  public static final DataType<String> STRING = new DataType<String>("string", String.class) {
    @Override
    public String valueFromString(String paramAsString) {
      return paramAsString;
    }

    // With T as String, this one method serves both abstract convert methods and converts in
    // either direction.
    @Override
    protected String convert(String valueStr) {
      // this is always valid
      return valueStr;
    }
  };

  /**
   * Date type
   */
  public static final DataType<Date> DATE = new DataType<Date>("date", Date.class) {
    @Override
    protected Date convert(String valueStr) throws InvalidValueException {
      return StringDateConverter.fromString(valueStr);
    }

    @Override
    protected String convert(Date value) {
      return StringDateConverter.toString(value);
    }
  };

  /** The string representation of this data type. */
  private final String stringRep;

  /** The Java class representing this data type. */
  private final Class<T> javaClass;

  /**
   * Private, so the constants here are the only instances. Registration order fixes the order
   * returned by values().
   */
  private DataType(String stringRep, Class<T> javaClass) {

    VALUES.add(this);
    this.stringRep = stringRep;
    this.javaClass = javaClass;
  }

  /**
   * Returns the data types defined as final constants inside this class.
   *
   * @return the data types defined as final constants inside this class
   */
  public static DataType[] values() {
    // Returns a fresh array on each call, so callers cannot alter the registry.
    return VALUES.toArray(new DataType[VALUES.size()]);
  }

  /**
   * Find the corresponding data type for the specified Java type.
   *
   * @return the data type for the specified Java type
   * or {@code null} if the type is not found
   */
  @SuppressWarnings("unchecked")
  public static <E> DataType<E> fromJavaClass(Class<E> clazz) {

    // Returns the first match in declaration order. A null clazz throws NullPointerException.
    for (DataType<?> t : values()) {
      if (clazz.equals(t.getJavaClass())) {
        return (DataType<E>) t;
      }
    }

    return null;
  }

  /**
   * Get the data type corresponding to the given string.
   *
   * @param typeAsString the string corresponding to the data type
   * @return the corresponding data type
   * @throws IllegalArgumentException if the string is not recognized
   */
  public static DataType<?> fromString(String typeAsString) {

    for (DataType t : values()) {
      // Matches the exact, case-sensitive stringRep, e.g. "int" gives INTEGER but "Int" throws. A
      // null argument also throws IllegalArgumentException.
      if (t.stringRep.equals(typeAsString)) {
        return t;
      }
    }
    throw new IllegalArgumentException("Invalid type string: " + typeAsString);
  }

  /**
   * Checks if the given value is of this type's Java class.
   *
   * @param javaValue the value to check
   * @return true if the value is of this type's Java class, false otherwise
   */
  public boolean isValidType(Object javaValue) {
    // isInstance is false for null, so this rejects null even though every type accepts a null
    // value.
    return getJavaClass().isInstance(javaValue);
  }

  /**
   * @return the string representation of this data type
   */
  @Override
  public String toString() {
    return stringRep;
  }

  /**
   * @return the Java class representing this data type
   */
  public Class<T> getJavaClass() {
    return javaClass;
  }

  /**
   * Returns this type's value string representation as an object.
   *
   * @return the value string representation as an object
   * @throws InvalidValueException if the string contains an invalid value
   *     (except for the {@code UNDEFINED} type)
   */
  public T valueFromString(String valueAsString) throws InvalidValueException {
    // Null maps to null without calling convert, so convert implementations never see null.
    return valueAsString == null ? null : convert(valueAsString);
  }

  /**
   * Converts the argument string to a value of this type.
   *
   * @param valueAsString the string to convert to a value of this type
   * @return this type's value string representation as an object
   * @throws InvalidValueException if the string contains an invalid value
   *     (except for the {@code UNDEFINED} type)
   */
  protected abstract T convert(String valueAsString) throws InvalidValueException;

  /**
   * Returns this type's value string representation.
   *
   * @param value the value to convert to a string for this type
   * @return this type's value string representation
   */
  public String valueAsString(T value) {
    // The same null rule applies outward: convert(T) is only called with a non-null value.
    return value == null ? null : convert(value);
  }

  /**
   * Converts the argument value to a string.
   *
   * @param value the value to convert to a string
   * @return the converted value
   */
  protected abstract String convert(T value);
}
