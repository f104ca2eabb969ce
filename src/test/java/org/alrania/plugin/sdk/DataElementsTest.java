/*
 * Tests turning strings into typed data elements and back, the refusal of bad text, of the
 * UNDEFINED type and of null names, and lookup in a collection by name and type together. Each
 * conversion goes through DataElementFactory.newDataElementFromString. The helper convert checks
 * the element's string form and hands back its typed value, which the caller then compares.
 */
package org.alrania.plugin.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DataElementsTest {

  /** Converts text to an element of the type, checks its string form and returns its value. */
  private static <T> T convert(DataType<T> type, String text, String asString)
      throws InvalidValueException {
    DataElement<T> element = DataElementFactory.newDataElementFromString("x", type, text);
    assertEquals(asString, element.getValueAsString());
    return element.getValue();
  }

  @Test
  public void eachTypeConvertsFromAndToString() throws Exception {
    // Both "1" and upper-case "TRUE" read as true, but "yes" reads as false rather than being
    // refused; the string form is lower-case either way.
    assertEquals(Boolean.TRUE, convert(DataType.BOOLEAN, "1", "true"));
    assertEquals(Boolean.TRUE, convert(DataType.BOOLEAN, "TRUE", "true"));
    assertEquals(Boolean.FALSE, convert(DataType.BOOLEAN, "yes", "false"));
    assertEquals(Integer.valueOf(-12), convert(DataType.INTEGER, "-12", "-12"));
    // The value is above the int range, so it checks that LONG keeps all its digits.
    assertEquals(Long.valueOf(9000000000L), convert(DataType.LONG, "9000000000", "9000000000"));
    assertEquals(Float.valueOf(1.5f), convert(DataType.FLOAT, "1.5", "1.5"));
    assertEquals(Double.valueOf(2.25), convert(DataType.DOUBLE, "2.25", "2.25"));
    // Strings keep their leading and trailing spaces in both the value and the string form.
    assertEquals(" a b ", convert(DataType.STRING, " a b ", " a b "));
    // A date is accepted with a space or a T between date and time, and with or without a fraction
    // of a second. The string form drops the fraction, so the two T forms print alike, and a date
    // with no time prints as midnight.
    convert(DataType.DATE, "2026-12-18 09:30:00", "2026-12-18 09:30:00");
    convert(DataType.DATE, "2026-12-18T09:30:00.5", "2026-12-18 09:30:00");
    convert(DataType.DATE, "2026-12-18T09:30:00", "2026-12-18 09:30:00");
    convert(DataType.DATE, "2026-12-18", "2026-12-18 00:00:00");
    // Null text gives an element whose value and string form are both null, not an exception.
    assertNull(convert(DataType.INTEGER, null, null));
  }

  @Test
  public void invalidValuesAndArgumentsAreRefused() {
    // The message quotes the rejected text and names the type as int.
    assertEquals("The string \"abc\" cannot be converted to a value of type int",
        assertThrows(InvalidValueException.class,
            () -> DataElementFactory.newDataElementFromString("n", DataType.INTEGER, "abc"))
            .getMessage());
    assertEquals("The string \"18.12.2026\" cannot be converted to a value of type date",
        assertThrows(InvalidValueException.class,
            () -> DataElementFactory.newDataElementFromString("d", DataType.DATE, "18.12.2026"))
            .getMessage());
    // The UNDEFINED type and a null name are refused by both factory methods with
    // IllegalArgumentException, not InvalidValueException.
    assertThrows(IllegalArgumentException.class,
        () -> DataElementFactory.newDataElement("u", DataType.UNDEFINED, null));
    assertThrows(IllegalArgumentException.class,
        () -> DataElementFactory.newDataElementFromString("u", DataType.UNDEFINED, ""));
    assertThrows(IllegalArgumentException.class,
        () -> DataElementFactory.newDataElement(null, DataType.INTEGER, 1));
    assertThrows(IllegalArgumentException.class,
        () -> DataElementFactory.newDataElementFromString(null, DataType.INTEGER, "1"));
  }

  @Test
  public void collectionAnswersOnlyForTheRightNameAndType() {
    DataElements elements = DataElementFactory.newDataElementCollection();
    DataElement<Integer> count = DataElementFactory.newDataElement("count", DataType.INTEGER, 5);
    elements.add(count);

    // Lookup needs both the name and the type: the same name asked for as LONG answers null and
    // false, with no conversion; an unknown name also answers null.
    assertSame(count, elements.get("count", DataType.INTEGER));
    assertTrue(elements.contains("count", DataType.INTEGER));
    assertNull(elements.get("count", DataType.LONG));
    assertFalse(elements.contains("count", DataType.LONG));
    assertNull(elements.get("total", DataType.INTEGER));
  }
}
