/*
 * Contract for comparable versions with major, minor and patch parts and one numeric form used for
 * ordering. The _MAX constants cap each part and are checked when VersionImpl is built.
 */
package org.alrania.plugin.sdk;

public interface Version extends Comparable<Version> {
  
  static final int MAJOR_MAX = 400;
  static final int MINOR_MAX = 999;
  static final int PATCH_MAX = 9999;
  static final int BUILD_MAX = 999999;

  public int getMajorVersion();
  public int getMinorVersion();
  public int getPatchLevel();
  public long getVersionNumber();
  @Override public boolean equals(Object other);
  public boolean isLaterThan(Version other);
  public boolean isSameAsOrLaterThan(Version other);
  public boolean isEarlierThan(Version other);
  public boolean isSameAsOrEarlierThan(Version other);
  @Override public int compareTo(Version other);

}
