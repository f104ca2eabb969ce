/*
 * Implements OutputFiles by forwarding every operation to a FileCollection built over the list
 * given at construction. The File-based add overloads create the OutputFile through
 * OutputFileFactory, register it through add(OutputFile) so every addition takes the same path,
 * and return it so the caller can update the entry it just added.
 */
package org.alrania.plugin.sdk;

import java.io.File;
import java.util.List;

final class OutputFilesImpl implements OutputFiles {

  private final FileCollection<OutputFile> m_delegate;

  OutputFilesImpl(List<OutputFile> files) {
    m_delegate = new FileCollection<OutputFile>(files);
  }

  @Override
  public void add(OutputFile outputFile) {
    m_delegate.addFile(outputFile);
  }

  @Override
  public OutputFile add(File file, InputFile inputFile) {
    OutputFile outputFile = OutputFileFactory.newOutputFile(file, inputFile);
    add(outputFile);
    return outputFile;
  }

  @Override
  public OutputFile add(File file) {
    OutputFile outputFile = OutputFileFactory.newOutputFile(file);
    add(outputFile);
    return outputFile;
  }

  @Override
  public Iterable<OutputFile> getFiles() {
    return m_delegate.getFiles();
  }

  @Override
  public boolean isEmpty() {
    return m_delegate.isEmpty();
  }

  @Override
  public int size() {
    return m_delegate.size();
  }

  @Override
  public void clear() {
    m_delegate.clear();
  }
  
}
