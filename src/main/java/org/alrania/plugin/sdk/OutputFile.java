package org.alrania.plugin.sdk;

import java.io.File;

/**
 * Interface that models one item of plug-in file output.
 * <p>
 * {@code InputFiles} used in an {@code OutputFile} implementation allow tracking the origin of
 * the output for an input file, which may have:
 * <ul>
 *   <li>0 output: the input didn't result in output file</li>
 *   <li>1 output: the input resulted in one output file</li>
 *   <li>N outputs: the input resulted in N output files</li>
 * </ul>
 * For example, a file with 1000 records may result in no files at all, in a single file with the
 * filtered records, in three files with each filtered records or even in 1000 files with
 * processed records.
 * </p>
 *
 */
public interface OutputFile {

  /**
   * @return the file that this object wraps
   */
  File getFile();

  /**
   * Retrieves the origin inputs of this output.
   *
   * @return the origin file that resulted in this output file
   * @see #addOriginFile(InputFile)
   */
  InputFiles getOriginFiles();

  /**
   * Adds an origin file to this output file.
   * <p>
   * Adding a new origin is useful when modifying the output file on the fly to update the
   * result of different origin files.
   *
   * @param inputFile the origin file to add
   * @throws IllegalArgumentException if {@code inputFile} is {@code null}
   */
  void addOriginFile(InputFile inputFile);

  /**
   * Returns the log message for this output, possibly {@code null}.
   *
   * @return the message for the operation that resulted in this output of the plug-in
   * @see #setLogMessage(LogMessage)
   * @see LogMessageFactory#newLogMessage(String, MessageSeverity)
   */
  LogMessage getLogMessage();

  /**
   * Assigns the log message for this output, possibly {@code null}.
   *
   * @param logMessage the message for the operation that resulted in this output of the plug-in
   * @see #getLogMessage()
   * @see LogMessageFactory#newLogMessage(String, MessageSeverity)
   */
  void setLogMessage(LogMessage logMessage);
}
