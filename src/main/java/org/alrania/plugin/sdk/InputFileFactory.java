package org.alrania.plugin.sdk;

import java.io.File;

/**
 * Factory class for the {@code InputFile} classes.
 *
 */
public final class InputFileFactory {

  /**
   * Constructs an input file wrapping the given file.
   *
   * @param file the file
   * @return an input file for the specified file
   */
  public static InputFile newInputFile(File file) {
    // A null file is rejected with IllegalArgumentException by InputFileImpl.
    return new InputFileImpl(file);
  }

  /**
   * Constructs an empty file collection that can be modified using
   * {@link InputFiles#add(InputFile)}.
   *
   * @return a new empty file collection
   */
  public static InputFiles newInputFileCollection() {
    // Each call returns a new, independent empty collection.
    return new InputFilesImpl();
  }
}
