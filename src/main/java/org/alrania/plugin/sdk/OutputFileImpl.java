package org.alrania.plugin.sdk;

import java.io.File;

/**
 * Basic implementation of the {@link OutputFile} interface.
 *
 */
final class OutputFileImpl implements OutputFile {

  private final File m_file;
  private final InputFiles m_originFiles;
  /**
   * Starts as null. setLogMessage may replace it at any time, including with null.
   */
  private LogMessage m_message;

  /**
   * Constructs a file with empty origin files.
   *
   * @param file the file path
   */
  OutputFileImpl(File file) {
    this(file, null);
  }

  /**
   * Constructs a file with a given path and origin files.
   *
   * @param file the output file path
   * @param originFiles the input files that resulted in this output file, possibly {@code null}
   */
  OutputFileImpl(File file, InputFiles originFiles) {
    if (file == null) {
      throw new IllegalArgumentException("file cannot be null.");
    }
    m_file = file;
    // A null collection is replaced by a fresh one, so getOriginFiles never returns null and
    // addOriginFile always has a target.
    m_originFiles = originFiles == null ? new InputFilesImpl() : originFiles;
  }

  @Override
  public File getFile() {
    return m_file;
  }

  @Override
  public InputFiles getOriginFiles() {
    return m_originFiles;
  }

  @Override
  public void addOriginFile(InputFile file) {
    m_originFiles.add(file);
  }

  @Override
  public void setLogMessage(LogMessage message) {
    m_message = message;
  }

  @Override
  public LogMessage getLogMessage() {
    return m_message;
  }
}
