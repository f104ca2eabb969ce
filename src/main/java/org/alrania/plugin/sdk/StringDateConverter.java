/*
 * Converts between dates and strings using a fixed list of strict patterns. Parsing tries each
 * pattern in order and returns the first success, or throws InvalidValueException for DATE if none
 * parse; formatting always uses the first pattern.
 */
package org.alrania.plugin.sdk;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class StringDateConverter {
  
  /**
   * A pattern is skipped when the string is shorter than it, so a 10-character string reaches only
   * the date-only pattern, and a 19-character string with T skips the millisecond pattern, which
   * needs 21.
   */
  private final static Format[] FORMATS = new Format[] {
      new Format("yyyy-MM-dd HH:mm:ss"),
      new Format("yyyy-MM-dd'T'HH:mm:ss.S"),
      new Format("yyyy-MM-dd'T'HH:mm:ss"),
      new Format("yyyy-MM-dd")
  };
  
  static Date fromString(String s) throws InvalidValueException {
    for(Format format: FORMATS) {
      if(format.isStringLongEnough(s)) {
        try {
          return format.parse(s);
        } catch(ParseException ex) {
          continue;
        }
      }
    }
    throw new InvalidValueException(s,DataType.DATE);
  }

  static String toString(Date date) {
    return FORMATS[0].format(date);
  }

  private static class Format {
    
    private final DateFormat m_dateFormat;
    private final int m_length;

    public Format(String formatString) {
      m_dateFormat = new SimpleDateFormat(formatString);
      // Strict parsing rejects out-of-range fields instead of rolling them over into the next
      // unit.
      m_dateFormat.setLenient(false);
      // Length without quote marks, since a quoted literal such as 'T' appears as one character in
      // the text.
      m_length = formatString.replaceAll("'", "").length();
    }

    public Date parse(String s) throws ParseException {
      return m_dateFormat.parse(s);
    }
    
    public String format(Date date) {
      return m_dateFormat.format(date);
    }

    public boolean isStringLongEnough(String s) {
      return s.length() >= m_length;
    }
    
  }
  
}
