/*
 * Wraps a non-null File and bases equality and hash code on that File alone, so two wrappers of
 * equal paths compare equal.
 */
package org.alrania.plugin.sdk;

import java.io.File;

/**
 * Basic implementation of the {@link InputFile} interface.
 *
 */
final class InputFileImpl implements InputFile{

  private final File m_file;

  InputFileImpl(String fileName) {
    this(new File(fileName));
  }

  InputFileImpl(File file) {
    if (file == null) {
      throw new IllegalArgumentException("file cannot be null.");
    }
    m_file = file;
  }

  @Override
  public File getFile() {
    return m_file;
  }

  @Override
  public boolean equals(Object obj) {

    if (obj == this) {
      return true;
    }

    // Accepts any InputFile implementation and compares its file with File.equals.
    return obj instanceof InputFile && ((InputFile) obj).getFile().equals(m_file);
  }

  @Override
  public int hashCode() {
    return m_file.hashCode();
  }
}
