package org.alrania.plugin.sdk;

import java.io.File;
import java.util.ArrayList;

/**
 * Factory class for the {@code OutputFile} classes.
 *
 */
public final class OutputFileFactory {

  private OutputFileFactory() {
    throw new UnsupportedOperationException();
  }

  /**
   * Constructs an output file from an input file using the same full path.
   * <p>Same as calling newOutputFile(inputFile.getFile(), inputFile).</p>
   *
   * @param inputFile the input file whose full path is used as origin in the new output file
   * @return a new output file
   */
  public static OutputFile newOutputFile(InputFile inputFile) {
    // The output keeps the input's path, with that input as its only origin.
    return newOutputFile(inputFile.getFile(), inputFile);
  }

  /**
   * Constructs a file with the given path without any inputs.
   * <p>Same as calling newOutputFile(File, InputFiles) without inputs.</p>
   *
   * @param file the file path
   * @return an output file with the specified name
   * @see #newOutputFile(File,InputFile)
   * @see #newOutputFile(java.io.File, InputFiles)
   */
  public static OutputFile newOutputFile(File file) {
    // Starts with an empty origin collection, to which origins can be added later.
    return new OutputFileImpl(file);
  }

  /**
   * Constructs a file with the given path with one input.
   * <p>Same as calling newOutputFile(File, InputFiles) with a collection with exactly
   * one element.</p>
   *
   * @param file the file path
   * @param inputFile the origin file that resulted in this file
   * @return an output file with the specified name
   * @see #newOutputFile(File)
   * @see #newOutputFile(java.io.File, InputFiles)
   */
  public static OutputFile newOutputFile(File file, InputFile inputFile) {
    InputFiles inputs = InputFileFactory.newInputFileCollection();
    // A null inputFile fails here with IllegalArgumentException. A null file fails afterwards in
    // OutputFileImpl.
    inputs.add(inputFile);
    return newOutputFile(file, inputs);
  }

  /**
   * Constructs a file with the given path with many inputs.
   *
   * @param file the file path
   * @param inputFiles the origin files that resulted in this file
   * @return an output file with the specified name
   * @see #newOutputFile(File)
   * @see #newOutputFile(File,InputFile)
   */
  public static OutputFile newOutputFile(File file, InputFiles inputFiles) {
    // The given collection is kept, not copied, so later additions to it also appear as this
    // output's origins. A null collection gives an empty one.
    return new OutputFileImpl(file, inputFiles);
  }

  /**
   * Constructs an empty file collection that can be modified using
   * {@link OutputFiles#add(OutputFile)}.
   *
   * @return a new empty file collection
   */
  public static OutputFiles newOutputFileCollection() {
    return new OutputFilesImpl(new ArrayList<OutputFile>());
  }
}
