package org.alrania.plugin.sdk;

import java.io.File;

/**
 * Plug-in file input: input data for one invocation in the form of a <code>java.io.File</code>.
 *
 */
public interface InputFile {

  /**
   * @return the file that this object wraps
   */
  File getFile();

  /**
   * Equals method.
   */
  @Override
  boolean equals(Object obj);
}
