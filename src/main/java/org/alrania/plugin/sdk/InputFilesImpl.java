/*
 * Forwards every InputFiles operation to a FileCollection, which copies any starting list and
 * rejects null files on add.
 */
package org.alrania.plugin.sdk;

import java.util.List;

/**
 * Implementation of the {@link InputFiles} interface.
 *
 */
final class InputFilesImpl implements InputFiles {

  private final FileCollection<InputFile> m_delegate;

  InputFilesImpl() {
    // Passing null gives the delegate an empty list to start from.
    this(null);
  }

  InputFilesImpl(List<InputFile> files) {
    m_delegate = new FileCollection<InputFile>(files);
  }

  @Override
  public Iterable<InputFile> getFiles() {
    return m_delegate.getFiles();
  }

  @Override
  public void add(InputFile file) {
    m_delegate.addFile(file);
  }

  @Override
  public boolean isEmpty() {
    return m_delegate.isEmpty();
  }

  @Override
  public int size() {
    return m_delegate.size();
  }
}
