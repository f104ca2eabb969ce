package org.alrania.plugin.sdk;

/**
 * Interface for plug-in file input collections.
 * <p>
 * All of the file collections used within the plug-in invocation consist
 * of implementations of this interface. They delegate to an internal collection.
 *
 */
public interface InputFiles {

  /**
   * @return the number of files in the collection
   */
  int size();

  /**
   * Checks whether the collection is empty.
   *
   * @return whether the collection is empty
   */
  boolean isEmpty();

  /**
   * Method that returns a copy of the collection of files. This is an explicit separation
   * of the collection in the plug-in configuration and the collection in the plug-in.
   *
   * @return an iterable with the collection of files
   */
  Iterable<InputFile> getFiles();

  /**
   * Adds the given file to this collection.
   *
   * @param inputFile the file to add
   * @throws IllegalArgumentException if {@code inputFile} is {@code null}
   */
  void add(InputFile inputFile);
}
