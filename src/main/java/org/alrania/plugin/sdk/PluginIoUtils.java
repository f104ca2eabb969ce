package org.alrania.plugin.sdk;

import java.io.Closeable;
import java.io.IOException;

/**
 * I/O helpers shared by the file reader and writer.
 */
final class PluginIoUtils {

  private PluginIoUtils() {
    throw new UnsupportedOperationException();
  }

  /**
   * Closes the given object, if any. A failure to close is printed, not thrown, so it cannot hide
   * an exception already on its way out of a finally block.
   */
  static void close(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
}
