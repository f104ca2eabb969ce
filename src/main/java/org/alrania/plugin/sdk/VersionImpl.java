/*
 * Immutable version that packs major, minor, patch and build into one long, with an optional text
 * comment. Getters decode the parts from that long. Equality, hashing and all comparisons use only
 * the long, so two versions that differ only in their comment are equal. toString prints the four
 * parts separated by dots, adds "-comment" when the comment is non-empty, and formats the numbers
 * through a per-thread number format.
 */
package org.alrania.plugin.sdk;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;

final class VersionImpl implements Version {

  /**
   * Decimal slots: build in the lowest 6 digits, patch in the next 4, minor in the next 3, and
   * major above them; the _MAX limits in Version keep each part inside its slot, and 400 * 10^13
   * still fits in a long.
   */
  private static final long MAJOR_CONVERSION = (long)Math.pow(10, 13);
  private static final long MINOR_CONVERSION = (long)Math.pow(10, 10);
  private static final long PATCH_CONVERSION = (long)Math.pow(10, 6);
  private static final long BUILD_CONVERSION = (long)Math.pow(10, 0);
  
  /**
   * The "#" pattern prints integers without grouping, so a build of 123456 shows as 123456 rather
   * than with the separator that MessageFormat adds to a raw number.
   */
  private static final ThreadSafeNumberFormat NUMBER_FORMAT = 
      new ThreadSafeNumberFormat(new DecimalFormat("#"));
  private static final String STRING_FORMAT_NO_COMMENT = "{0}.{1}.{2}.{3}";
  private static final String STRING_FORMAT_WITH_COMMENT = "{0}.{1}.{2}.{3}-{4}";
  

  private final long m_versionNumber;
  private final String m_comment;
  
  VersionImpl(int majorVersion, int minorVersion, int patchLevel, int buildNumber) {
    this(majorVersion,minorVersion,patchLevel,buildNumber,null);
  }
  
  /**
   * Each part is checked against its limit before packing. The comment is trimmed, and a null
   * comment becomes empty.
   */
  VersionImpl(int majorVersion, int minorVersion, int patchLevel, int buildNumber, String comment) {
    if (majorVersion < 0 || majorVersion > MAJOR_MAX) {
      throw new IllegalArgumentException("Invalid major version number: " + majorVersion
          + ". Restriction: 0 <= major <= " + MAJOR_MAX + ".");
    }
    if (minorVersion < 0 || minorVersion > MINOR_MAX) {
      throw new IllegalArgumentException("Invalid minor version number: " + minorVersion
          + ". Restriction: 0 <= minor <= " + MINOR_MAX + ".");
    }
    if (patchLevel < 0 || patchLevel > PATCH_MAX) {
      throw new IllegalArgumentException("Invalid patch level number: " + patchLevel
          + ". Restriction: 0 <= patch <= " + PATCH_MAX + ".");
    }
    if (buildNumber < 0 || buildNumber > BUILD_MAX) {
      throw new IllegalArgumentException("Invalid build number: " + buildNumber
          + ". Restriction: 0 <= build <= " + BUILD_MAX + ".");
    }
    m_versionNumber = getVersionNumber(majorVersion,minorVersion,patchLevel,buildNumber);
    m_comment = getComment(comment);
  }
  
  /**
   * Applies the same cleanup to a comment passed in directly: it is trimmed and a leading "- " is
   * removed.
   */
  private static String getComment(String s) {
    if(s==null) {
      return "";
    } else {
      String actualComment = s.trim();
      if (actualComment.startsWith("- ")) {
        actualComment = actualComment.substring(2);
      }
      return actualComment;
    }
  }
  
  @Override
  public int getMajorVersion() {
    return getMajorVersionImpl(m_versionNumber);
  }
  
  @Override
  public int getMinorVersion() {
    return getMinorVersionImpl(m_versionNumber);
  }
  
  @Override
  public int getPatchLevel() {
    return getPatchLevelImpl(m_versionNumber);
  }
  
  public int getBuildNumber() {
    return getBuildNumberImpl(m_versionNumber);
  }

  @Override
  public long getVersionNumber() {
    return m_versionNumber;
  }
  
  private static int getMajorVersionImpl(long versionNumber) {
    return (int) (versionNumber / MAJOR_CONVERSION);
  }
  
  private static int getMinorVersionImpl(long versionNumber) {
    return (int) ((versionNumber % MAJOR_CONVERSION) / MINOR_CONVERSION);
  }
  
  private static int getPatchLevelImpl(long versionNumber) {
    return (int) ((versionNumber % MINOR_CONVERSION) / PATCH_CONVERSION);
  }
  
  private static int getBuildNumberImpl(long versionNumber) {
    return (int) ((versionNumber % PATCH_CONVERSION) / BUILD_CONVERSION);
  }
  
  @Override
  public String toString() {
    return (m_comment.length() == 0) ? toStringWithoutComment() : toStringWithComment();
  }

  private String toStringWithComment() {
    NumberFormat nf = NUMBER_FORMAT.get();
    // The numbers are passed as already formatted strings, so MessageFormat inserts them verbatim.
    return MessageFormat.format(
        STRING_FORMAT_WITH_COMMENT, 
        nf.format(getMajorVersion()), 
        nf.format(getMinorVersion()),
        nf.format(getPatchLevel()),
        nf.format(getBuildNumber()),
        m_comment);
  }

  private String toStringWithoutComment() {
    NumberFormat nf = NUMBER_FORMAT.get();
    return MessageFormat.format(
        STRING_FORMAT_NO_COMMENT, 
        nf.format(getMajorVersion()), 
        nf.format(getMinorVersion()),
        nf.format(getPatchLevel()),
        nf.format(getBuildNumber()));
  }

  @Override
  public boolean equals(Object o) {
    // Accepts any Version and compares only the numbers, so comments are ignored and other Version
    // implementations can be equal.
    if (o instanceof Version) {
      return m_versionNumber == ((Version) o).getVersionNumber();
    } else {
      return false;
    }
  }
  
  @Override
  public int hashCode() {
    // Folds the high and low 32 bits of the number, which agrees with equals because both use only
    // the number.
    return (int) (m_versionNumber ^ (m_versionNumber >>> 32));
  }

  @Override
  public boolean isLaterThan(Version other) {
    return m_versionNumber > other.getVersionNumber();
  }

  @Override
  public boolean isSameAsOrLaterThan(Version other) {
    // The negation of isEarlierThan, so equal numbers count as same-or-later.
    return !isEarlierThan(other);
  }

  @Override
  public boolean isEarlierThan(Version other) {
    return m_versionNumber < other.getVersionNumber();
  }

  @Override
  public boolean isSameAsOrEarlierThan(Version other) {
    return !isLaterThan(other);
  }

  @Override
  public int compareTo(Version other) {
    // Returns only -1, 0 or 1 and orders by number, exactly as equals does.
    if (isEarlierThan(other)) {
      return -1;
    } else if (isLaterThan(other)) {
      return 1;
    } else {
      return 0;
    }
  }

  private static long getVersionNumber(int majorVersion, int minorVersion, int patchLevel, int buildNumber) {
    return (majorVersion * MAJOR_CONVERSION
        + minorVersion * MINOR_CONVERSION
        + patchLevel * PATCH_CONVERSION
        + buildNumber * BUILD_CONVERSION);
  }

  /**
   * Gives each thread its own lazily made clone of the prototype, because NumberFormat instances
   * are not synchronized; the constructor's clone also keeps later changes to the caller's object
   * out.
   */
  private static final class ThreadSafeNumberFormat {
    private final NumberFormat m_prototype;
    private final ThreadLocal<NumberFormat> m_formats;
    
    public ThreadSafeNumberFormat(NumberFormat prototype) {
      m_prototype = (NumberFormat) prototype.clone();
      m_formats = new ThreadLocal<NumberFormat>() {
        @Override protected NumberFormat initialValue() { return (NumberFormat) m_prototype.clone(); }
      };
    }

    public NumberFormat get() {
      return m_formats.get();
    }
  }
}
