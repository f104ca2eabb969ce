package org.alrania.plugin.sdk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Collection of files used as delegate by the file collection implementations.
 * <p>
 * The supported modifications are adding to the collection and clearing it.
 *
 */
final class FileCollection<T> {

  private final List<T> m_files;

  protected FileCollection(List<T> list) {
    // Copies the given list, so later changes to it are not seen. A null list starts the
    // collection empty.
    m_files = list != null ? new ArrayList<T>(list) : new ArrayList<T>();
  }

  Iterable<T> getFiles() {

    return new Iterable<T>() {
      @Override
      public Iterator<T> iterator() {
        // A new copy is made per iterator() call, so each iteration sees the files present when it
        // starts.
        return new ArrayList<T>(m_files).iterator();
      }
    };
  }

  void addFile(T file) {
    if (file == null) {
      throw new IllegalArgumentException("file cannot be null.");
    }
    m_files.add(file);
  }

  int size() {
    return m_files.size();
  }

  boolean isEmpty() {
    return m_files.isEmpty();
  }

  void clear() {
    m_files.clear();
  }
}
