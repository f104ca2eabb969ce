/*
 * Builds Version instances either from numeric parts, with the missing parts set to zero, or from
 * text. fromString normalizes the text and splits it at the first dash into dotted numbers and a
 * comment. It then parses up to four numbers and hands them to VersionImpl, whose range checks can
 * still throw.
 */
package org.alrania.plugin.sdk;

public final class VersionFactory {

  private VersionFactory() {
    throw new UnsupportedOperationException();
  }

  public static Version fromMajorAndMinor(int major, int minor) {
    return new VersionImpl(major, minor, 0, 0);
  }

  public static Version fromMajorAndMinorAndPatch(int major, int minor, int patch) {
    return new VersionImpl(major, minor, patch, 0);
  }

  /**
   * Any non-numeric part, such as in "1.x" or an empty string, becomes an IllegalArgumentException
   * that names the original text.
   */
  public static Version fromString(String fullVersionString) throws IllegalArgumentException {
    String versionString = guardForBackwardsCompability(fullVersionString);
    try {
      final int dashIndex = versionString.indexOf("-");
      final int[] numbers = parseVersionString(dashIndex == -1 ? versionString : versionString.substring(0,dashIndex));
      final String comment = dashIndex == -1 ? "" : getComment(versionString.substring(dashIndex+1));
      return new VersionImpl(numbers[0], numbers[1], numbers[2], numbers[3], comment);
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException(
          "The string " + fullVersionString + " cannot be parsed into a valid version.", e);
    }
  }

  /**
   * With no dash present, the first space marks the comment: "1.2 beta" becomes "1.2-beta", while
   * "1.2" and "1.0-rc" come back only trimmed.
   */
  private static String guardForBackwardsCompability(String s) {
    String trimmedString = s.trim();
    // If the string contains a dash, leave it unchanged
    if(trimmedString.indexOf("-")>=0) {
      return trimmedString;
    } else {
      // If the string does not contain a dash, look for a space instead to identify the comment
      int spaceIndex = trimmedString.indexOf(" ");
      if(spaceIndex<0) {
        return trimmedString;
      } else {
        // If a space was found, replace it with a dash
        String versionPart = trimmedString.substring(0,spaceIndex).trim();
        String commentPart = trimmedString.substring(spaceIndex+1).trim();
        return versionPart + "-" + commentPart;
      }
    }
  }

  /**
   * Missing parts default to zero and parts after the fourth are ignored: "3" gives [3,0,0,0] and
   * "1.2.3.4.5" gives [1,2,3,4].
   */
  private static int[] parseVersionString(String versionString) throws NumberFormatException {
    final String[] versionDigits = versionString.trim().split("\\.");
    final int major = Integer.parseInt(versionDigits[0]);
    int minor = 0;
    int patch = 0;
    int build = 0;
    if (versionDigits.length > 1) {
      minor = Integer.parseInt(versionDigits[1]);
      if (versionDigits.length > 2) {
        patch = Integer.parseInt(versionDigits[2]);
      }
      if (versionDigits.length > 3) {
        build = Integer.parseInt(versionDigits[3]);
      }
    }
    return new int[] {major, minor, patch, build };
  }

  /**
   * Drops a leading "- ", so "1.0-- rc" splits into "1.0" and "- rc", and the comment becomes
   * "rc".
   */
  private static String getComment(String comment) {
    String actualComment;
    if (comment == null) {
      actualComment = "";
    } else {
      actualComment = comment.trim();
      if (actualComment.startsWith("- ")) {
        actualComment = actualComment.substring(2);
      }
    }
    return actualComment;
  }

}
