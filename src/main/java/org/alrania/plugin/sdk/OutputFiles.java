/*
 * Contract for a mutable collection of OutputFile entries, with add overloads that build the entry
 * from a File.
 */
package org.alrania.plugin.sdk;

import java.io.File;

public interface OutputFiles {
  
  public int size();
  public boolean isEmpty();
  public Iterable<OutputFile> getFiles();
  public void add(OutputFile file);
  public OutputFile add(File file);
  public OutputFile add(File file, InputFile inputFile);
  public void clear();
  
}
